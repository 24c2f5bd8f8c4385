/*
 * Creates outgoing chat messages of each kind. Every factory first calls initSendMessage, which
 * returns a new IMMessageImpl holding the session id and type, direction "out", status "sending"
 * and the current time in seconds. The factory then sets the type string, the matching file or
 * gift part, and the content. Media, expression, gift and red-packet messages get a localized
 * placeholder from string resources as content instead of user text.
 */
package com.calnotix.chatui.enity;

import com.seldarel.R;
import com.seldarel.bean.HnGiftSendSucceccBean;

import app.util.AppUtils;

/**
 * 构建消息
 *
 */
public class MessageBuilder {

    public static IMMessageImpl createImageMessage(String sessionId, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("image");
        IMMessageImpl.FileBean file = new IMMessageImpl.FileBean(filePath);
        message.setFile(file);
        message.setContent(AppUtils.getStringById(R.string.chat_msg_sent_image));
        return message;
    }

    public static IMMessageImpl createImageEmotionMessage(String sessionId, String sessionType, String fileUrl) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("expression");
        // Expressions are sent by remote URL, so the empty FileBean gets only fileUrl and no local
        // path.
        IMMessageImpl.FileBean file = new IMMessageImpl.FileBean();
        file.setFileUrl(fileUrl);
        message.setFile(file);
        message.setContent(AppUtils.getStringById(R.string.chat_msg_expression));
        return message;
    }

    public static IMMessageImpl createVideoMessage(String sessionId, String sessionType, String filePath) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("video");
        IMMessageImpl.FileBean file = new IMMessageImpl.FileBean(filePath);
        message.setFile(file);
        message.setContent(AppUtils.getStringById(R.string.chat_msg_sent_video));
        return message;
    }

    public static IMMessageImpl createAudioMessage(String sessionId, String sessionType, String filePath, long duration) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("voice");
        long realDuration = (duration > 0 && duration < 1) ? 1 : duration;
        IMMessageImpl.FileBean file = new IMMessageImpl.FileBean(realDuration, filePath);
        message.setFile(file);
        message.setContent(AppUtils.getStringById(R.string.chat_msg_sent_audio));
        return message;
    }

    /**
     * The say_hi, word and beat factories build the same shape: they differ only in the type
     * string, and the caller's text is stored unchanged as content.
     */
    public static IMMessageImpl createTextSayHiMessage(String sessionId, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("say_hi");
        message.setContent(content);
        return message;
    }

    public static IMMessageImpl createTextMessage(String sessionId, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("word");
        message.setContent(content);
        return message;
    }

    public static IMMessageImpl createTextNotifyMessage(String sessionId, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("beat");
        message.setContent(content);
        return message;
    }

    public static IMMessageImpl createGiftMessage(String sessionId, String sessionType, HnGiftSendSucceccBean bean) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("gift");
        // The gift name is formatted into the resource string. bean must be non-null, or this line
        // throws a NullPointerException before any gift is attached.
        message.setContent(AppUtils.getAppResources().getString(R.string.chat_msg_sent_gift, bean.getmGiftName()));
        // Uses the six-argument constructor, so the sender and receiver fields of the gift stay
        // null.
        IMMessageImpl.GiftBean gift = new IMMessageImpl.GiftBean(bean.getmGiftId(), bean.getmGiftUrl(), bean.getmGiftName(), bean.getSendNum(), bean.getRich_exp(), bean.getCharm_exp());
        message.setGift(gift);
        return message;
    }

    public static IMMessageImpl createRedpacketMessage(String sessionId, String sessionType, String content) {
        IMMessageImpl message = initSendMessage(sessionId, sessionType);
        message.setMsgType("redpacket");
        message.setContent(AppUtils.getStringById(R.string.chat_msg_redpacket));
        return message;
    }

    /**
     * Public, so callers can build other message kinds on the same base. Fields other than these
     * five keep their defaults: null, false, 0, and "0" for user_chat_duration.
     */
    public static IMMessageImpl initSendMessage(String sessionId, String sessionType) {
        IMMessageImpl message = new IMMessageImpl();
        message.setSessionId(sessionId);
        message.setDirect("out");
        message.setStatus("sending");
        message.setSessionType(sessionType);
        // Dividing milliseconds by 1000 in long arithmetic truncates to whole seconds; for
        // example, 12345 ms becomes 12.
        message.setTime(System.currentTimeMillis() / 1000);
        return message;
    }

}
