/*
 * Holds the string codes that appear in wire message fields (kind, direction, send status, read
 * mode, click action and call state), plus the int view codes that MessageInfo.getMsgType produces
 * from them. The strings are matched with equals, so spelling and case must match the incoming
 * data exactly. The int codes mostly come in SEND/GET pairs, one for each side of a conversation.
 */
package com.calnotix.chatui.enity;

/**
 * 消息类型
 */
public class MessageType {
    /**
     * image 图片消息
     */
    public static final String IMAGE = "image";
    /**
     * video 视频消息
     */
    public static final String VIDEO = "video";
    /**
     * 语音
     */
    public static final String AUDIO = "voice";
    //    word 文本消息
    public static final String TEXT = "word";
    //    order 下单消息
    public static final String ORDER = "order";
    //    beat 心跳消息
    public static final String BEAT = "beat";
    //    群组的类型
    public static final String GROUP = "GROUP";
    //    expression 表情消息
    public static final String EXPRESSION = "expression";
    //    gift 礼物消息
    public static final String GIFT = "gift";
    /**
     * 私信的红包消息
     */
    public static final String PRI_REDPACKET = "redpacket";
    //    say_hi：打招呼
    public static final String SAYHI = "say_hi";

    /**
     * 消息方向
     * in：收到的消息
     * out：发出的消息
     */
    public static final String IN = "in";
    /**
     * MessageInfo.getSendType only compares against IN, so any direction other than "in" counts as
     * outgoing.
     */
    public static final String OUT = "out";
    /**
     * 点对点会话
     */
    public static final String P2P = "p2p";

    /**
     * 消息发送状态
     */
    public static final String SENDFAIL = "sendFail";
    /**
     * getSendState has no branch for this value, so it lands in the default state 5, like any
     * unrecognized status.
     */
    public static final String SENDSUCCESS = "sendSuccsess";
    public static final String SENDING = "sending";

    /**
     * 房间邀请
     */
    public static final String ROOMINVITE = "room_invite";
    /**
     * 队伍邀请
     */
    public static final String TEAMINVITE = "team_room_invite";
    /**
     * 公屏礼物消息
     */
    public static final String PUBLIC_CHAT_GIFT = "public_chat_gift";
    /**
     * 公屏红包消息
     */
    public static final String PUBLIC_CHAT_REDPACKET = "public_chat_red_envelope";
    /**
     * Public chat text maps by sender to TYPE_SEND_PUBLIC_TXT (15) or TYPE_GET_PUBLIC_TXT (14).
     */
    public static final String PUBLIC_CHAT_WORD = "public_chat_word";
    /**
     * 接通语音电话
     */
    public static final String VOICE_CALL = "voice_call";


    /**
     * 封禁消息，聊天发送失败的消息
     */
    public static final String SEND_FORBIDDEN = "SEND_FORBIDDEN";

    /**
     * Maps to TYPE_QUICK_MATCH (24) whoever sent it.
     */
    public static final String QUICK_MATCH = "quick_match";

    /**
     * Relationship bound or split notices; shown like an order notice.
     */
    public static final String RELATIONSHIP = "relationship";
    /**
     * Split notices share code 6 with RELATIONSHIP and ORDER.
     */
    public static final String RELATIONSHIP_SPLIT = "relationship_split";


    /**
     * 点击类型：跳转私信chat、直接送礼物send_gift、关注follow
     */
    public static final String NOTICE_CLICK_CHAT = "chat";
    public static final String NOTICE_CLICK_GIFT = "send_gift";
    public static final String NOTICE_CLICK_FOLLOW = "follow";
    /**
     * getMsgType has no branch for "notice", so a message of that kind gets the fallback code 6.
     */
    public static final String NOTICE = "notice";


    //    消息的类型
    public static final int TYPE_GET_MESSAGE = 0;
    /**
     * These ints are what getMsgType returns, and they are not contiguous: no constant here uses
     * 16 or 25 to 30. Any table keyed by them must not assume a dense range.
     */
    public static final int TYPE_SEND_TXT = 3;
    public static final int TYPE_GET_IMAGE = 1;
    public static final int TYPE_GET_VOICE = 2;
    public static final int TYPE_SEND_IMAGE = 4;
    public static final int TYPE_SEND_VOICE = 5;
    /**
     * Code 6 also serves as the fallback for relationship notices and for every unrecognized kind.
     */
    public static final int TYPE_BE_ORDER = 6;
    public static final int TYPE_GET_GIFT = 7;
    public static final int TYPE_SEND_GIFT = 8;
    public static final int TYPE_GET_VIDEO = 9;
    public static final int TYPE_SEND_VIDEO = 10;
    public static final int TYPE_BE_INVITE = 11;
    public static final int TYPE_INVITE = 12;
    public static final int TYPE_PUBLIC_GIFT = 13;
    public static final int TYPE_GET_PUBLIC_TXT = 14;
    public static final int TYPE_SEND_PUBLIC_TXT = 15;
    public static final int TYPE_PUBLIC_REDPACKET = 17;
    /**
     * Codes 18 and 19 belong to team invites ("team_room_invite"), while 11 and 12 belong to room
     * invites ("room_invite").
     */
    public static final int TYPE_BE_INVITED = 18;
    public static final int TYPE_INVITE_TEAM = 19;
    public static final int TYPE_SEND_EXP = 20;
    public static final int TYPE_GET_EXP = 21;
    /**
     * "voice_call" messages map to these two codes: 22 when the current user sent them, 23
     * otherwise.
     */
    public static final int TYPE_SEND_VIDEO_CALL = 22;
    public static final int TYPE_GET_VIDEO_CALL = 23;
    public static final int TYPE_QUICK_MATCH = 24;
    public static final int TYPE_SEND_REDPACKET = 31;
    public static final int TYPE_GET_REDPACKET = 32;


    /**
     * HnLookImageActivity compares its "read_type" intent extra with READ_ONCE to decide whether
     * to show its time view.
     */
    public static final String READ_ONCE = "once";
    public static final String READ_DESTORY = "destroy";
    public static final String READ_NORAML = "normal";


    /**
     * 1v1 语音聊天的通话状态
     */
    public interface CallType {

        /**
         * 呼入
         */
        String Call_CallIn = "voice_chat_call_in";
        /**
         * 接听
         */
        String Call_Wheat = "voice_chat_wheat";


        /**
         * 拒绝
         */
        String Call_Refuse = "voice_chat_refuse";


        /**
         * 挂断
         */
        String Call_HangUp = "voice_chat_hang_up";


        /**
         * 自动挂断
         */
        String Call_Automatic_HangUp = "voice_chat_automatic_hang_up";


        /**
         * 接听后挂断
         */
        String Call_Answer_HangUp = "voice_chat_answer_hang_up";


        /**
         * 离线
         */
        String Call_Offline = "voice_chat_off_line";

    }
}
