/*
 * Holds one chat message as a Serializable data object: ids, session, direction, status, type,
 * time and text, plus optional nested parts for a file, a gift, an order, an intimacy relation and
 * the sending and receiving users. Nearly every member is a bare getter/setter pair, so callers
 * fill the object field by field. MessageBuilder creates outgoing messages this way: it seeds
 * session, direction, status and time, then sets the type and the part that matches it. A few
 * getters add logic: the room name is shortened for display, an empty red-packet state becomes
 * "normal" and is stored, and an empty chat duration reads as "0". The nested beans are static
 * classes, and each also implements Serializable.
 */
package com.calnotix.chatui.enity;

import android.text.TextUtils;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor is the only way to create
 * one; MessageBuilder.initSendMessage creates messages through it.
 */
public class IMMessageImpl implements Serializable {
    /**
     * Display text of the message. MessageBuilder stores the user's own text here for word, say_hi
     * and beat messages, and a localized placeholder string for image, expression, video, voice,
     * gift and red-packet messages.
     */
    private String content;
    /**
     * Send state as a string. initSendMessage starts it at "sending", and nothing in this class
     * changes it afterwards.
     */
    private String status;
    private String readType;
    private String messageId;
    /**
     * Direction as a string; every outgoing message built by MessageBuilder carries "out".
     */
    private String direct;
    private String sessionId;
    private String sessionType;
    /**
     * Primitive long, so it reads 0 until set. MessageBuilder stores whole seconds since the epoch
     * here, not milliseconds, and other code comparing times must use the same unit.
     */
    private long time;
    /**
     * Message kind as a string, such as "word", "image", "voice" or "gift" when built by
     * MessageBuilder. The kind decides which nested part is filled: file for image, expression,
     * video and voice, and gift for gift.
     */
    private String msgType;
    /**
     * Null for the text, say_hi, beat, gift and red-packet messages that MessageBuilder creates;
     * only the media and expression factories set it.
     */
    private FileBean file;
    private String title;
    /**
     * fromUser and toUser are not set by MessageBuilder, so both are null on a freshly built
     * outgoing message until a caller fills them.
     */
    private UserBean fromUser;
    private UserBean toUser;

    private String clickType;

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    /**
     * Boolean property written in the JavaBean style: the field is isTop, the setter is setTop and
     * the getter is isTop(). It defaults to false.
     */
    private boolean isTop;

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Details of an intimacy relation, attached through intimacy_relation. Every field is a
     * String, including the coin amount, the log id, the status and the end time, so callers must
     * parse any number or time themselves.
     */
    public static class RelationBean implements Serializable {

        private String declaration;
        private String end_time;
        private String intimacy_log_coin;
        private String intimacy_log_id;
        private String operate_status;
        private String relation_gift_url;
        private String relation_name;

        public String getDeclaration() {
            return declaration;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIntimacy_log_coin() {
            return intimacy_log_coin;
        }

        public void setIntimacy_log_coin(String intimacy_log_coin) {
            this.intimacy_log_coin = intimacy_log_coin;
        }

        public String getIntimacy_log_id() {
            return intimacy_log_id;
        }

        public void setIntimacy_log_id(String intimacy_log_id) {
            this.intimacy_log_id = intimacy_log_id;
        }

        public String getOperate_status() {
            return operate_status;
        }

        public void setOperate_status(String operate_status) {
            this.operate_status = operate_status;
        }

        public String getRelation_gift_url() {
            return relation_gift_url;
        }

        public void setRelation_gift_url(String relation_gift_url) {
            this.relation_gift_url = relation_gift_url;
        }

        public String getRelation_name() {
            return relation_name;
        }

        public void setRelation_name(String relation_name) {
            this.relation_name = relation_name;
        }
    }

    public String getExtra_type() {
        return extra_type;
    }

    public void setExtra_type(String extra_type) {
        this.extra_type = extra_type;
    }

    private String extra_type;
    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }

    private String textType;

    public RelationBean getIntimacy_relation() {
        return intimacy_relation;
    }

    public void setIntimacy_relation(RelationBean intimacy_relation) {
        this.intimacy_relation = intimacy_relation;
    }

    public String getUser_content() {
        return user_content;
    }

    public void setUser_content(String user_content) {
        this.user_content = user_content;
    }

    public String getTechnician_title() {
        return technician_title;
    }

    public void setTechnician_title(String technician_title) {
        this.technician_title = technician_title;
    }

    public String getTechnician_content() {

        return technician_content;
    }

    public void setTechnician_content(String technician_content) {
        this.technician_content = technician_content;
    }

    /**
     * Null unless a caller sets it; no factory in MessageBuilder does.
     */
    private RelationBean intimacy_relation;

    private String user_content;

    private String technician_title;

    private String technician_content;

    /**
     * Kept as a string rather than a boolean, so callers compare its text value.
     */
    public String getIs_stranger() {
        return is_stranger;
    }

    public void setIs_stranger(String is_stranger) {
        this.is_stranger = is_stranger;
    }

    private String is_stranger;

    /**
     * Shortens room_name for display. A name longer than 7 chars keeps its first 6 and gets "..."
     * appended, so "ABCDEFGH" (8) becomes "ABCDEF...". A name of exactly 7 chars is returned
     * whole. A null or empty room_name yields "" rather than null. Lengths are counted in UTF-16
     * code units, as String.length does.
     */
    public String getRoomNameMaxLength() {
        if (!TextUtils.isEmpty(room_name)) {
            if (room_name.length() > 7) {
                String subName = room_name.substring(0, 6);
                return subName + "...";
            } else {
                return room_name;
            }
        }
        return "";
    }

    /**
     * Profile of one participant, used for both fromUser and toUser. The three-argument
     * constructor sets avatar, id and nickname, and the four-argument one adds user_number. The
     * no-argument constructor leaves every field null.
     */
    public static class UserBean implements Serializable {

        private String user_agent_category;//业务标签区分
        private String user_avatar;//头像url
        private String user_id;
        private String user_nickname;
        private String user_gender;
        private String user_number;//靓号
        private String user_rich_level;//财富等级图标url
        private String user_charm_level;//魅力等级图标url
        private String user_nobility_source;//贵族等级图标url
        private String user_frame_source;//头像框图标url
        private String user_title_source;//财富/魅力等级称号图标url
        private String user_show_new;//是否展示新用户图标，Y 为展示
        private HnUserBubbleBean user_bubble_info;

        /**
         * Returns true only for the exact string "Y"; null, "y", "N" or any other value give
         * false. Calling equals on the literal means a missing flag cannot throw a
         * NullPointerException here.
         */
        public boolean getUserShowNew() {
            if ("Y".equals(user_show_new)) {
                return true;
            }
            return false;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        /**
         * Returns the raw flag text; getUserShowNew gives the boolean reading of the same field.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public UserBean(String user_avatar, String user_id, String user_nickname) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
        }

        public UserBean(String user_avatar, String user_id, String user_nickname, String user_number) {
            this.user_avatar = user_avatar;
            this.user_id = user_id;
            this.user_nickname = user_nickname;
            this.user_number = user_number;
        }

        /**
         * Needed for callers that fill a user field by field through the setters.
         */
        public UserBean() {
        }
    }

    /**
     * The red-packet fields repacket_content, repacket_coin and repacket_state are all strings.
     * None of them is set by createRedpacketMessage, which only sets the type and content.
     */
    private String repacket_content;

    public String getRepacket_coin() {
        return repacket_coin;
    }

    public void setRepacket_coin(String repacket_coin) {
        this.repacket_coin = repacket_coin;
    }

    private String repacket_coin;

    /**
     * Lazy default: a null or empty state is overwritten with "normal" in the field itself. The
     * getter therefore has a side effect, and later reads, and any copy serialized after this
     * call, also carry "normal". Use the setter to record any other state.
     */
    public String getRepacket_state() {
        if (TextUtils.isEmpty(repacket_state)) {
            repacket_state = "normal";
        }
        return repacket_state;
    }

    public void setRepacket_state(String repacket_state) {
        this.repacket_state = repacket_state;
    }

    private String repacket_state;

    public String getRepacket_content() {
        return repacket_content;
    }

    public void setRepacket_content(String repacket_content) {
        this.repacket_content = repacket_content;
    }

    private String team_room_id;

    public String getTeam_room_id() {
        return team_room_id;
    }

    public void setTeam_room_id(String team_room_id) {
        this.team_room_id = team_room_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Public as well as having accessors, so code can read or write it directly without going
     * through setOrder_type.
     */
    public String order_type;

    /**
     * Falls back to "0" when the field is null or empty, for example after
     * setUser_chat_duration(null). Unlike getRepacket_state, it does not write the fallback back,
     * so the field keeps its null or empty value.
     */
    public String getUser_chat_duration() {
        if (TextUtils.isEmpty(user_chat_duration)) {
            return "0";
        }
        return user_chat_duration;
    }

    public void setUser_chat_duration(String user_chat_duration) {
        this.user_chat_duration = user_chat_duration;
    }

    /**
     * The initializer makes a new message report "0" before any setter is called.
     */
    private String user_chat_duration = "0";

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    /**
     * room_name is read both by its plain getter and by getRoomNameMaxLength, which returns a
     * shortened copy and leaves the field unchanged.
     */
    private String room_id;
    private String room_name;

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    private String emotionId;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }

    public UserBean getToUser() {
        return toUser;
    }

    public void setToUser(UserBean toUser) {
        this.toUser = toUser;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftBean gift) {
        this.gift = gift;
    }

    /**
     * Filled only for gift messages. createGiftMessage uses the six-argument GiftBean constructor,
     * so the sender and receiver fields stay null there.
     */
    private GiftBean gift;

    /**
     * Gift data. Counts and experience values are strings, for example giftNum "3" rather than an
     * int. The constructors fill progressively more fields: 4 for id, logo, name and count; 6
     * adding wealth and charm experience; and 12 adding the sender's and receiver's ids, nicknames
     * and avatars. gift_source has no constructor argument and is set only through its setter.
     */
    public static class GiftBean implements Serializable {
        private String giftId;
        private String giftLogo;
        private String giftName;
        private String giftNum;

        public String getGift_source() {
            return gift_source;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        private String gift_source;

        public String getRichAddNum() {
            return richAddNum;
        }

        public void setRichAddNum(String richAddNum) {
            this.richAddNum = richAddNum;
        }

        public String getCharmAddNum() {
            return charmAddNum;
        }

        public void setCharmAddNum(String charmAddNum) {
            this.charmAddNum = charmAddNum;
        }

        private String richAddNum;//财富经验
        private String charmAddNum;//魅力经验
        private String send_user_id;
        private String send_user_nickname;
        private String send_user_avatar;
        private String get_user_id;
        private String get_user_nickname;
        private String get_user_avatar;


        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
        }

        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum, String richAddNum, String charmAddNum) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
            this.richAddNum = richAddNum;
            this.charmAddNum = charmAddNum;
        }

        public GiftBean(String giftId, String giftLogo, String giftName, String giftNum, String richAddNum, String charmAddNum, String send_user_id, String send_user_nickname, String send_user_avatar, String get_user_id, String get_user_nickname, String get_user_avatar) {
            this.giftId = giftId;
            this.giftLogo = giftLogo;
            this.giftName = giftName;
            this.giftNum = giftNum;
            this.richAddNum = richAddNum;
            this.charmAddNum = charmAddNum;
            this.send_user_id = send_user_id;
            this.send_user_nickname = send_user_nickname;
            this.send_user_avatar = send_user_avatar;
            this.get_user_id = get_user_id;
            this.get_user_nickname = get_user_nickname;
            this.get_user_avatar = get_user_avatar;
        }

        /**
         * Leaves every field null so a caller can fill the gift field by field.
         */
        public GiftBean() {

        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftLogo() {
            return giftLogo;
        }

        public void setGiftLogo(String giftLogo) {
            this.giftLogo = giftLogo;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public String getSend_user_id() {
            return send_user_id;
        }

        public void setSend_user_id(String send_user_id) {
            this.send_user_id = send_user_id;
        }

        public String getSend_user_nickname() {
            return send_user_nickname;
        }

        public void setSend_user_nickname(String send_user_nickname) {
            this.send_user_nickname = send_user_nickname;
        }

        public String getSend_user_avatar() {
            return send_user_avatar;
        }

        public void setSend_user_avatar(String send_user_avatar) {
            this.send_user_avatar = send_user_avatar;
        }

        public String getGet_user_id() {
            return get_user_id;
        }

        public void setGet_user_id(String get_user_id) {
            this.get_user_id = get_user_id;
        }

        public String getGet_user_nickname() {
            return get_user_nickname;
        }

        public void setGet_user_nickname(String get_user_nickname) {
            this.get_user_nickname = get_user_nickname;
        }

        public String getGet_user_avatar() {
            return get_user_avatar;
        }

        public void setGet_user_avatar(String get_user_avatar) {
            this.get_user_avatar = get_user_avatar;
        }
    }

    /**
     * Local and remote locations of a media file, plus a duration. The image, video and voice
     * factories store a local filePath, while the expression factory stores only a remote fileUrl.
     */
    public static class FileBean implements Serializable {

        private String videoCoverPath;//本地路径
        private String videoCoverUrl;//网络路径
        private String fileUrl;//文件url
        private String filePath;//本地文件路径

        /**
         * Primitive long, so it is 0 unless a constructor or setDuration supplies a value; among
         * the factories only createAudioMessage passes one.
         */
        private long duration;

        public FileBean() {
        }

        public FileBean(String filePath) {
            this.filePath = filePath;
        }

        public FileBean(long duration, String filePath) {
            this.duration = duration;
            this.filePath = filePath;
        }

        public FileBean(long duration, String filePath, String videoCoverPath) {
            this.duration = duration;
            this.filePath = filePath;
            this.videoCoverPath = videoCoverPath;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getVideoCoverPath() {
            return videoCoverPath;
        }

        public void setVideoCoverPath(String videoCoverPath) {
            this.videoCoverPath = videoCoverPath;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Null unless a caller attaches an order; MessageBuilder never sets it.
     */
    private OrderBean order;

    /**
     * Order details carried inside a message. Most values are strings, including the count, the
     * per-unit coin and both times. action_status and order_count_down_duration are ints and read
     * 0 when never set.
     */
    public static class OrderBean implements Serializable {

        private String order_id;
        private String order_dot;
        private String order_status;
        private String order_skill_unit;

        public int getAction_status() {
            return action_status;
        }

        public void setAction_status(int action_status) {
            this.action_status = action_status;
        }

        private int action_status;

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        private String skill_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_dot() {
            return order_dot;
        }

        public void setOrder_dot(String order_dot) {
            this.order_dot = order_dot;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_skill_unit() {
            return order_skill_unit;
        }

        public void setOrder_skill_unit(String order_skill_unit) {
            this.order_skill_unit = order_skill_unit;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        private String order_count;

        public String getOrder_single_coin() {
            return order_single_coin;
        }

        public void setOrder_single_coin(String order_single_coin) {
            this.order_single_coin = order_single_coin;
        }

        public String getOrder_appointment_time() {
            return order_appointment_time;
        }

        public void setOrder_appointment_time(String order_appointment_time) {
            this.order_appointment_time = order_appointment_time;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        private String order_single_coin;
        private String order_appointment_time;
        private String skill_name;
        private String skill_single_unit;

        public String getOrder_accompany_type() {
            return order_accompany_type;
        }

        public void setOrder_accompany_type(String order_accompany_type) {
            this.order_accompany_type = order_accompany_type;
        }

        private String order_accompany_type;

        public String getOrder_create_time() {
            return order_create_time;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public int getOrder_count_down_duration() {
            return order_count_down_duration;
        }

        public void setOrder_count_down_duration(int order_count_down_duration) {
            this.order_count_down_duration = order_count_down_duration;
        }

        private String order_create_time;
        private int order_count_down_duration;

    }
}
