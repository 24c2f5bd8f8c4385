/*
 * Wraps one IMMessageImpl record so the chat list can read it through IMessage. Each getter reads
 * a field of the wrapped data and turns wire-level strings into the int codes and fallbacks the UI
 * uses. The message kind plus the sender decide the view code, and the status and direction
 * strings become small state numbers. Most getters dereference data without a check, so a message
 * must be set by the constructor, setImMessage or fromChatHistoryExtra before the object is shown.
 * The type label and rawMessage travel alongside it and default to "privateMsg" and
 * SendResults.DEFAULT.
 */
package com.calnotix.chatui.enity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hn.library.control.HnUserControl;

import java.io.File;
import java.io.Serializable;

import im.transport.SendResult;
import message.SendResults;

/**
 * 消息的实体类
 */
public class MessageInfo implements IMessage, Serializable {

    @Override
    public String getContent() {
        String content = data.getContent();
        // A null or empty content becomes "", so callers can use the result without a null check.
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * 消息的类型
     * {@link MessageType}
     *
     * @return 内容类型
     */
    @Override
    public int getMsgType() {
        // Tests run in order against the wire kind. For most kinds the sender id decides between a
        // SEND code (current user) and a GET code; for example "voice" from self gives
        // TYPE_SEND_VOICE (5), and from anyone else TYPE_GET_VOICE (2). Every sender check needs
        // getFromUser() to be non-null.
        if (MessageType.VOICE_CALL.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_VIDEO_CALL : MessageType.TYPE_GET_VIDEO_CALL;
        } else if (MessageType.TEAMINVITE.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_INVITE_TEAM : MessageType.TYPE_BE_INVITED;
        } else if (MessageType.IMAGE.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_IMAGE : MessageType.TYPE_GET_IMAGE;
        } else if (MessageType.EXPRESSION.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_EXP : MessageType.TYPE_GET_EXP;
        } else if (MessageType.AUDIO.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_VOICE : MessageType.TYPE_GET_VOICE;
        } else if (MessageType.TEXT.equals(data.getMsgType()) || MessageType.SAYHI.equals(data.getMsgType())) {
            // Plain text ("word") and greetings ("say_hi") share the same text codes, 3 when sent
            // and 0 when received.
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_TXT : MessageType.TYPE_GET_MESSAGE;
        } else if (MessageType.GIFT.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_GIFT : MessageType.TYPE_GET_GIFT;
        } else if (MessageType.VIDEO.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_VIDEO : MessageType.TYPE_GET_VIDEO;
        } else if (MessageType.ROOMINVITE.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_INVITE : MessageType.TYPE_BE_INVITE;
        } else if (MessageType.PUBLIC_CHAT_GIFT.equals(data.getMsgType())) {
            // Public gift, order, public red packet, quick match and relationship kinds return one
            // fixed code without looking at the sender.
            return MessageType.TYPE_PUBLIC_GIFT;
        } else if (MessageType.PUBLIC_CHAT_WORD.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_PUBLIC_TXT : MessageType.TYPE_GET_PUBLIC_TXT;
        } else if (MessageType.ORDER.equals(data.getMsgType())) {
            return MessageType.TYPE_BE_ORDER;
        } else if (MessageType.PUBLIC_CHAT_REDPACKET.equals(data.getMsgType())) {
            return MessageType.TYPE_PUBLIC_REDPACKET;
        } else if (MessageType.QUICK_MATCH.equals(data.getMsgType())) {
            return MessageType.TYPE_QUICK_MATCH;
        } else if (MessageType.RELATIONSHIP.equals(data.getMsgType()) || MessageType.RELATIONSHIP_SPLIT.equals(data.getMsgType())) {
            return MessageType.TYPE_BE_ORDER;
        } else if (MessageType.PRI_REDPACKET.equals(data.getMsgType())) {
            return HnUserControl.getInstance().isSelf(data.getFromUser().getUser_id()) ? MessageType.TYPE_SEND_REDPACKET : MessageType.TYPE_GET_REDPACKET;
        } else {
            // Any unmatched kind, including "beat", "notice" or a null kind, falls back to the
            // order-notice code 6.
            return MessageType.TYPE_BE_ORDER;
        }
    }

    @Override
    public long getVoiceTime() {
        // If the data or its file is missing, the resulting exception is swallowed and 1 is
        // reported, so a missing file yields a length instead of an error.
        try {
            return data.getFile().getDuration();
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * 设置内容
     *
     * @param content
     */
    @Override
    public void setContent(String content) {
        if (data != null) {
            data.setContent(content);
        }
    }

    /**
     * 文件路径
     *
     * @return
     */
    @Override
    public String getFilepath() {
        // Returns the local path only when it is set and the file still exists on disk. An empty
        // path or a deleted local copy both give null.
        if (TextUtils.isEmpty(data.getFile().getFilePath())) {
            return null;
        }
        return new File(data.getFile().getFilePath()).exists() ? data.getFile().getFilePath() : null;
    }

    @Override
    public String getFileUrl() {
        // An empty URL is normalized to null, the same way getFilepath treats an empty path.
        return TextUtils.isEmpty(data.getFile().getFileUrl()) ? null : data.getFile().getFileUrl();
    }

    @Override
    public int getSendState() {
        // Status strings map to send-state codes: SENDFAIL gives 4, SENDING gives 3 and
        // SEND_FORBIDDEN gives 9. Any other value, including SENDSUCCESS and null, gives 5.
        if (MessageType.SENDFAIL.equals(data.getStatus())) {
            return 4;
        } else if (MessageType.SENDING.equals(data.getStatus())) {
            return 3;
        } else if (MessageType.SEND_FORBIDDEN.equals(data.getStatus())) {
            return 9;
        }
        return 5;
    }

    @Override
    public int getSendType() {
        // Returns 3 when no message is wrapped, 1 for direction "in", and 2 for any other
        // direction, including "out" and null.
        return data == null ? 3 : MessageType.IN.equals(data.getDirect()) ? 1 : 2;
    }

    @Override
    public long getTime() {
        return data.getTime();
    }

    @Override
    public String getFromUserId() {
        return data.getFromUser().getUser_id();
    }

    @Override
    public String getMsgId() {
        // The id handed to the UI is the wrapped message's session id.
        return data.getSessionId();
    }


    @Override
    public boolean isShowMessageTime() {
        return false;
    }

    /**
     * Category label. It stays "privateMsg" unless setType replaces it or fromChatHistoryExtra
     * finds a "type" in the history JSON.
     */
    private String type = "privateMsg";

    @Override
    public String getSource_url() {
        // Reads the gift logo, so the wrapped message must carry a gift object.
        return data.getGift().getGiftLogo();
    }

    @Override
    public String getHeader() {
        return data.getFromUser().getUser_avatar();
    }

    @Override
    public String getRoomId() {
        return data.getRoom_id();
    }

    @Override
    public String getRoomName() {
        return data.getRoom_name();
    }

    public IMMessageImpl.UserBean getToUser() {
        return data != null ? data.getToUser() : null;
    }

    @Override
    public String getClickType() {
        return data.getClickType();
    }

    @Override
    public IMMessageImpl getImMessage() {
        return data;
    }

    public void setImMessage(IMMessageImpl data) {
        this.data = data;
    }

    /**
     * Null after the no-arg constructor until setImMessage runs. setContent, setRelationStatus,
     * getSendType, getToUser and getVoiceTime cope with null; the other accessors dereference it
     * directly.
     */
    private IMMessageImpl data;
    @Override
    public void setReadType(String readType) {
        data.setReadType(readType);
    }
    @Override
    public String getReadType() {
        return data.getReadType();
    }

    /**
     * 设置关系链消息的操作状态
     *
     * @param status
     */
    @Override
    public void setRelationStatus(String status) {
        // A no-op when there is no message or no intimacy relation, so calling it on other message
        // kinds changes nothing.
        if (data != null && data.getIntimacy_relation() != null) {
            data.getIntimacy_relation().setOperate_status(status);
        }
    }

    public MessageInfo(IMMessageImpl imMessage) {
        this.data = imMessage;
    }

    public MessageInfo() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private SendResult rawMessage = SendResults.DEFAULT;

    @Override
    public SendResult getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(SendResult rawMessage) {
        this.rawMessage = rawMessage;
    }

    public static MessageInfo fromChatHistoryExtra(String extra, Gson gsonHelper) {
        if (TextUtils.isEmpty(extra) || gsonHelper == null) {
            return null;
        }
        try {
            // getAsJsonObject throws for a JSON array or primitive, and the catch below turns that
            // into null.
            JsonObject extraObject = JsonParser.parseString(extra).getAsJsonObject();
            IMMessageImpl message;
            JsonElement dataElement = extraObject.get("data");
            // Accepts two shapes. In a wrapper such as {"type":"x","data":{...}}, the inner object
            // is deserialized. A bare message object, or a wrapper whose "data" is JSON null, is
            // deserialized from the whole string.
            if (dataElement == null || dataElement.isJsonNull()) {
                message = gsonHelper.fromJson(extra, IMMessageImpl.class);
            } else {
                message = gsonHelper.fromJson(dataElement, IMMessageImpl.class);
            }
            if (message == null) {
                return null;
            }
            MessageInfo messageInfo = new MessageInfo(message);
            // A non-null "type" replaces the default label. A non-primitive value such as an
            // object makes getAsString throw, so the whole call returns null.
            if (extraObject.has("type") && !extraObject.get("type").isJsonNull()) {
                messageInfo.setType(extraObject.get("type").getAsString());
            }
            messageInfo.setRawMessage(SendResults.DEFAULT);
            return messageInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
