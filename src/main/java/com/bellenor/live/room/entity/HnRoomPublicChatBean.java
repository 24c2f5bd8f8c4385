/*
 * Holds the data for one message item in a multi-type list, tagged by an item-type code from the
 * MSG_ constants and carrying whichever user, mic-user, gift, guard, red-packet, treasure and room
 * details that item needs. Instances come from one of many constructor overloads, each of which
 * fills a fixed subset of fields, or from the nested Builder, whose build() passes itself to a
 * copy constructor. The adapter library's multi-item interface reads getItemType to choose a
 * layout, and the getters then supply the display data. A few getters derive their values:
 * shortened names, a default red-packet state and a guard label looked up from string resources.
 * Fields that no path sets keep Java defaults, so readers must expect nulls.
 */
package com.bellenor.live.room.entity;

import android.text.TextUtils;

import com.seldarel.bean.HnUserBubbleBean;
import com.teamgame.top.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.util.AppUtils;

public class HnRoomPublicChatBean implements MultiItemEntity {


    // 公屏相关
    public static final int MSG_NOTICE = 1;//公告
    public static final int MSG_SYSTEM = 2;//系统消息
    public static final int MSG_ENTER_ROOM = 3;//进入房间消息
    public static final int MSG_NOMAL_MSG = 4;//普通消息
    public static final int MSG_COLLECT_ROOM = 5;
    public static final int MSG_SEND_GIFT = 6;//礼物消息
    public static final int MSG_WELCOME_WORD = 7;//欢迎语消息
    public static final int MSG_OVERALL_GIFT = 8;//全服礼物消息
    /**
     * No constant uses 9, so the numbering jumps from 8 to 10 here; when adding a type, pick a
     * value that is actually free rather than assuming the sequence has no gaps.
     */
    public static final int MSG_COLLECT_ROOM_HINT = 10;//收藏房间
    public static final int MSG_RADIO_GUARD = 11;//广播守护
    public static final int MSG_ENTER_ROOM_TREAD = 12;//进场踩踩
    /**
     * Codes 13 and 14 separate an open packet from a finished one by item type, while repacketType
     * inside the bean carries a similar state as "openCan" or "over"; this class does not keep the
     * two in step.
     */
    public static final int MSG_REDPACKET_OPEN = 13;//可抢红包发出
    public static final int MSG_REDPACKET_GET = 14;//红包抢完
    public static final int MSG_REDPACKET_ALL_NOTIFY = 15;//红包全服通知
    public static final int MSG_REDPACKET_ALL_NOTIFY_OTHER_ROOM = 16;//红包全服通知 别的房间跳转
    public static final int MSG_SEND_TREASURE_OPEN = 17;
    public static final int MSG_HINT_TO_SEAT = 18;//提示用户上麦
    public static final int MSG_AUTO_WELCOME = 19;//自动欢迎语
    public static final int MSG_EXIT_ROOM = 20;// 退出房间
    public static final int MSG_FOLLOW_HOST = 21;//关注主播
    public static final int MSG_LIVE_ROOM_TOPIC = 22;//用户互动话题
    public static final int MSG_LIVE_ROOM_FOLLOW_HOST = 23;//没有提示框版的 关注主播
    public static final int MSG_NOMAL_EMOTION_MSG = 24;// 普通表情消息
    public static final int MSG_ROOM_DOWN_OR_UP_SEAT = 28; //用户上下麦消息
    public static final int MSG_ROOM_JOIN_FANS_GROUP = 29;//    用户加入粉丝团消息
    /**
     * Entering is spread over several codes: 3, 12 and 32 are separate item types, so a handler
     * for one does not cover the others.
     */
    public static final int MSG_ROOM_RELATION_ENTER_ROOM = 32;// 关系房间的进场im消息
    public static final int MSG_ROOM_SEND_TREASURE = 33;//    全服宝箱礼物消息


    /**
     * The codes from here down fill 25, 26, 27, 30 and 31 but are declared after 33, so reading
     * the block top to bottom does not show the used values in order; check both groups before
     * choosing a new number.
     */
    public static final int MSG_ONE_MINUTE_LATER_REMIND = 25;
    public static final int MSG_ROOM_PK_INVITE = 27; //pk房间邀请消息
    public static final int MSG_ROOM_TURNTABLE = 26;// 转盘房间

    public static final int MSG_ROOM_NUGGET = 30;

    public static final int MSG_ROOM_SYSTEM_NOTICE = 31;// 系统消息



    //1代表公告 2代表系统消息 3代表进入房间消息 4普通信息
    //5代表收藏房间 6代表礼物消息 7欢迎词消息
    //8全服礼物消息
    //10，公告显示订阅房间
    //11，广播守护房间订阅
    //12踩着进房


    private int itemType;

    /**
     * Becomes true only through the isHouse/roomName constructors, setHouse or the Builder; in
     * those constructors roomName is passed alongside it.
     */
    private boolean isHouse = false;   //false:没有乱入房间

    /**
     * Defaults to false. Where a constructor also takes a second boolean (flag or isHouse),
     * userShowNew is the earlier of the two in the parameter list.
     */
    private boolean userShowNew = false; // false:不显示最新人气王

    /**
     * Stays null unless the tag overload, one of the overloads whose last parameter is
     * user_agent_category, the setter or the Builder supplies it.
     */
    private String user_agent_category;//普通人, 大神, 中介, 亲友, 工会, 老板的标签显示

    /**
     * Set only by the (int, boolean) constructor, setCollectFlg or the Builder; otherwise it stays
     * false.
     */
    private boolean collectFlg = false;

    /**
     * No constructor overload sets this; it is true only after setFollowFlg(true) on the bean or
     * on the Builder before build().
     */
    private boolean followFlg = false;

    /**
     * Filled by the (itemType, userName, content, isUpSeat) constructor, setUpSeat or the Builder;
     * it stays false when none of these is used.
     */
    private boolean isUpSeat = false;//上麦  下麦

    /**
     * color_word and word_color are separate fields. The colour constructors take them as a pair,
     * color_word first, so swapping the call arguments swaps the stored values without any error.
     */
    private String color_word;
    private String word_color;      // 聊天室文字颜色

    /**
     * roomId comes from the roomId constructors and the room constructor with flag. roomName comes
     * from that same room constructor and from the isHouse constructors, which set no roomId, so a
     * bean can carry a name without an id.
     */
    private String roomId;
    private String roomName;    //用戶要進入的房間ID 房間名

    /**
     * userId and userNumber are independent strings. Overloads that take both fill them from
     * different arguments, and many overloads fill userId while leaving userNumber null.
     */
    private String userId;      //用户ID
    private String userNumber;  //用户ID

    private String userName;
    private String userType;//是否为主播 anchor 为主播
    private String userAvater;  //用户头像
    private String userSex;     //用户性别 1 为男 2为女
    /**
     * Levels are held as strings, not numbers, so any numeric comparison must parse them and
     * handle null. userCharmLv stays null in the mic-user overloads, which take only userRichLv.
     */
    private String userRichLv, userCharmLv;   //用户等级
    private String userNobilitySource;   //用户种类
    private String userTitleSource;   //用户称号种类
    /**
     * The mic fields form a second set of user fields, separate from userId and userName. The
     * gift, guard and red-packet overloads fill some of them, and the overload with userShowNew
     * and userMicSex sets userMicName and userMicSex but not userMicId. getUserMicNameMaxLength
     * shortens userMicName for display.
     */
    private String userMicAvatar;   //用户麦上的头像
    private String userMicId;      //用户麦上ID
    private String userMicName;   //用户麦上名字
    private String userMicSex;      //用户麦上性别 1 为男 2为女

    private String content;//发送内容
    private String giftName;//礼物名字
    /**
     * Held as a string and returned unchanged by the getter, so callers that compute with it must
     * parse it and handle null, which is its value when an overload without giftNumber is used.
     */
    private String giftNumber;//礼物数量 ，多个全局礼物连送使用
    private String giftLogo;//礼物logo
    private String giftCoin;//礼物价格
    /**
     * getGuardName compares this against "gold" and "silver"; any other value, including null,
     * yields the lowest label.
     */
    private String guardType;//守护会员等级
    /**
     * Written by setGuardName and the Builder, but getGuardName builds its text from guardType
     * instead of reading this field.
     */
    private String guardName;//守护会员等级名称
    private String repacketId;//红包ID
    /**
     * Read through getRepacketType, which turns null or "" into "openCan", and through
     * getRepacketSack, which tests for "over". A null value therefore reads as open and not over.
     */
    private String repacketType;//      openCan 可抢   over 已抢完
    /**
     * The bean has no setter for this and no constructor overload takes it, so it is filled only
     * through Builder.setIs_last_month_super_user.
     */
    private String is_last_month_super_user;//"Y:上月富豪榜前三  N:上个月不是前三"
    /**
     * An int, so it is 0 unless a day-count overload, setEnter_room_day_number or the Builder sets
     * it; a stored 0 cannot be told apart from an unset value.
     */
    private int enter_room_day_number;//------进房间天数
    /**
     * No constructor overload sets msg; only setMsg and the Builder do. It is kept apart from
     * content.
     */
    private String msg;
    private String fans_group_user_level;//      粉丝等级
    private String fans_group_name;//            粉丝路人or粉丝
    private String send_gift_text;//------发送礼物的颜色编码
    /**
     * Defaults to false, and forbidden_msg starts as an empty string. Beans built through the
     * Builder take the Builder's forbidden_msg instead, which is null unless setForbiddenMsg was
     * called.
     */
    private boolean isForbidden = false;
    private String forbidden_msg = "";

    /**
     * Filled together by the constructor whose last three parameters are treasureIcon, treasureNum
     * and treasureName, or by the Builder. treasureNum is a string, like giftNumber.
     */
    private String treasureIcon;    //宝箱图标
    private String treasureNum; //宝箱数量
    private String treasureName;    //宝箱名称
    /**
     * redpacketMsg and isLuck come only from their setters or the Builder; no constructor overload
     * takes them.
     */
    private String redpacketMsg; //红包消息
    private boolean isLuck;//个人红包是否中奖
    /**
     * Typed as Object, so readers must cast it. No constructor sets it; only setObj and the
     * Builder do.
     */
    private Object obj;//跳转类型跟房间对象
    /**
     * Holds the list reference it is given, not a copy, so later changes to that list show up
     * here. It stays null unless setGift_list or Builder.setGiftList supplies one.
     */
    private List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list;//礼物列表，多个全局礼物连送使用
    /**
     * Set only through setUserBubbleInfo or the Builder; null otherwise.
     */
    private HnUserBubbleBean userBubbleInfo;      //用戶泡泡

    /**
     * Leaves every field at its default: itemType 0, which matches no MSG_ code, null strings and
     * objects, false flags, enter_room_day_number 0 and forbidden_msg empty. The bean has no
     * setter for itemType, so a bean made here keeps type 0.
     */
    public HnRoomPublicChatBean() {
    }

    /**
     * Sets only the item type and leaves the rest to the setters. No constructor checks itemType
     * against the MSG_ codes or against the fields it fills, so any int is accepted.
     */
    public HnRoomPublicChatBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The three strings after the type fill userName, giftName and giftNumber in that order. The
     * (int, String, String, String, int) overload differs only by its trailing int, so a call with
     * exactly three strings binds here.
     */
    public HnRoomPublicChatBean(int itemType, String userName, String giftName, String giftNumber) {
        this.itemType = itemType;
        this.userName = userName;
        this.giftName = giftName;
        this.giftNumber = giftNumber;
    }

    /**
     * Only content is stored. A call with one string after the type binds here, while two strings
     * bind to the userId/userName overload, not to content plus another field.
     */
    public HnRoomPublicChatBean(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    // tag only distinguishes this overload and is not stored
    public HnRoomPublicChatBean(int itemType, String content, String user_agent_category, int tag) {
        // Without tag the signature would be (int, String, String), the same as the
        // userId/userName constructor below, so the int keeps the two apart.
        this.itemType = itemType;
        this.content = content;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Stores userId, then userName. userSex and the level fields stay null, so layouts for this
     * item type must cope with missing user details.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * The only constructor that sets collectFlg. Its (int, boolean) signature cannot be confused
     * with the string overloads.
     */
    public HnRoomPublicChatBean(int itemType, boolean collectFlg) {
        this.itemType = itemType;
        this.collectFlg = collectFlg;
    }

    /**
     * The argument order is content, userSex, userId, unlike the (itemType, userId, userName)
     * form. The levels stay null here; the wider overloads below add them.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userSex, String userId, boolean userShowNew) {
        this.itemType = itemType;
        this.content = content;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
    }

    /**
     * Here userName comes before content, the reverse of the overloads that start with content,
     * and the trailing boolean is isUpSeat rather than userShowNew.
     */
    public HnRoomPublicChatBean(int itemType, String userName, String content, boolean isUpSeat) {
        this.itemType = itemType;
        this.userName = userName;
        this.content = content;
        this.isUpSeat = isUpSeat;
    }


    /**
     * Deprecated variant of the next constructor, without enter_room_day_number and
     * user_agent_category, which stay 0 and null. As in the next one, userSex comes before userId
     * in the parameter list.
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String content, String userSex, String userId, String userRichLv, String userCharmLv,
                                boolean userShowNew, String userNobilitySource) {
        this.itemType = itemType;
        this.content = content;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
    }

    /**
     * Extends the deprecated form with the day count and the category. The int sits between two
     * strings, so the day number is the ninth argument and the category is the tenth.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userSex, String userId,
                                String userRichLv, String userCharmLv,
                                boolean userShowNew, String userNobilitySource, int enter_room_day_number, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
        this.enter_room_day_number = enter_room_day_number;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Same as the previous overload with fans_group_user_level and fans_group_name inserted before
     * user_agent_category, fan level first and group name second.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userSex, String userId,
                                String userRichLv, String userCharmLv,
                                boolean userShowNew, String userNobilitySource, int enter_room_day_number, String fans_group_user_level,
                                String fans_group_name, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userSex = userSex;
        this.userId = userId;
        this.userShowNew = userShowNew;
        this.userRichLv = userRichLv;
        this.userNobilitySource = userNobilitySource;
        this.userCharmLv = userCharmLv;
        this.enter_room_day_number = enter_room_day_number;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = user_agent_category;
    }


    /**
     * Carries the acting user plus the mic user's name and sex, but not userMicId or
     * userMicAvatar. Among the levels, only userRichLv is stored.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userRichLv,
                                boolean userShowNew, String userMicName, String userMicSex) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
    }

    /**
     * Same fields as the previous overload, plus user_agent_category as the last argument.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userRichLv,
                                boolean userShowNew, String userMicName, String userMicSex, String user_agent_category) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Adds the fan level and fan group name after the mic fields; user_agent_category stays null
     * here.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userRichLv,
                                boolean userShowNew, String userMicName, String userMicSex,
                                String fans_group_user_level, String fans_group_name) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }

    /**
     * Combines the two previous forms: the mic fields, then the fan level and group name, then
     * user_agent_category.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userRichLv,
                                boolean userShowNew, String userMicName, String userMicSex,
                                String fans_group_user_level, String fans_group_name, String user_agent_category) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userRichLv = userRichLv;
        this.userShowNew = userShowNew;
        this.userMicName = userMicName;
        this.userMicSex = userMicSex;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = user_agent_category;
    }


    /**
     * Deprecated full user form: content first, then the user fields. userTitleSource is the sixth
     * argument, before userSex, which differs from the order the fields are declared in, so match
     * call arguments to this parameter list.
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater, String userTitleSource
            , String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
    }

    /**
     * Deprecated like the previous constructor, with user_agent_category appended.
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater, String userTitleSource
            , String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.user_agent_category = user_agent_category;
    }


    /**
     * Full user form plus the fan level and group name. flag is not stored. Without it, the
     * parameter types would match the colour constructor below, whose color_word and word_color
     * occupy the same two slots, so this boolean decides which fields the last two strings fill.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater
            , String userTitleSource, String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv
            , String userNobilitySource, String fans_group_user_level, String fans_group_name,boolean flag) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }

    /**
     * Same as the previous constructor with user_agent_category appended. Here too, flag is not
     * stored and keeps the signature apart from the colour-plus-category overload, whose seven
     * trailing strings would otherwise match.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater
            , String userTitleSource, String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv
            , String userNobilitySource, String fans_group_user_level, String fans_group_name,boolean flag, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = user_agent_category;
    }


    /**
     * Full user form with the message colours: the last two strings go to color_word and
     * word_color. The fan fields and user_agent_category stay null.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater
            , String userTitleSource, String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv
            , String userNobilitySource, String color_word, String word_color) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
    }


    /**
     * The colour form with user_agent_category as the seventeenth argument.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource, String color_word, String word_color, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.user_agent_category = user_agent_category;
    }

    /**
     * The colour form followed by the fan level and fan group name. Its eighteen parameters
     * already differ in count or types from every other overload, so no extra boolean is needed.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color,
                                String fans_group_user_level, String fans_group_name) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }


    /**
     * The largest overload, with nineteen arguments: the colour, fan and category fields together,
     * on top of the full user form.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource,
                                String color_word, String word_color,
                                String fans_group_user_level, String fans_group_name, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.color_word = color_word;
        this.word_color = word_color;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Full user form for a user shown with another room: isHouse and roomName come last. roomId is
     * not set here, so only the room name is available.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource,
                                boolean isHouse, String roomName) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.userTitleSource = userTitleSource;
        this.roomName = roomName;
        this.isHouse = isHouse;
    }

    /**
     * Same as the previous constructor with user_agent_category appended.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater,
                                String userTitleSource,
                                String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource,
                                boolean isHouse, String roomName, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.userTitleSource = userTitleSource;
        this.userTitleSource = userTitleSource;
        this.roomName = roomName;
        this.isHouse = isHouse;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Gift form with a logo. It takes the acting user's id, name and sex, then the mic user's id
     * and name, then giftNumber and giftLogo. giftName and giftCoin stay null.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId,
                                String userMicName, String giftNumber, String giftLogo) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftLogo = giftLogo;
    }

    /**
     * Deprecated gift form that stores giftCoin and giftName instead of giftLogo. Its eight
     * strings after the type are why the red-packet mic constructor below needs its flag.
     */
    @Deprecated
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex,
                                String userMicId, String userMicName, String giftNumber, String giftCoin, String giftName) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.giftName = giftName;
    }

    /**
     * Adds send_gift_text after giftName to the deprecated gift form; giftLogo stays null here.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId, String userMicName, String giftNumber,
                                String giftCoin, String giftName, String send_gift_text, long sendTime) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.giftName = giftName;
        this.send_gift_text = send_gift_text;
    }

    /**
     * Guard form: the acting user's id and name, the mic user's id and name, then guardType, which
     * getGuardName maps to a label. userSex stays null here.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userMicId, String userMicName, String guardType) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.guardType = guardType;
    }

    /**
     * Red-packet form: content, then repacketId and repacketType, then the full user fields
     * without userTitleSource. A null or empty repacketType still reads as "openCan" through the
     * getter.
     */
    public HnRoomPublicChatBean(int itemType, String content, String repacketId, String repacketType, String userId, String userName,
                                String userAvater, String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource) {
        this.itemType = itemType;
        this.content = content;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
    }

    /**
     * Same as the previous constructor with user_agent_category appended.
     */
    public HnRoomPublicChatBean(int itemType, String content, String repacketId, String repacketType, String userId, String userName,
                                String userAvater, String userSex, String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Red-packet form with the acting user, the mic user's id, name and avatar, the packet id and
     * type, and then content. flag is not stored; without it, the eight strings would match the
     * deprecated gift constructor above.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userMicId,
                                String userMicName, String userMicAvatar, String repacketId, String repacketType, String content, boolean flag) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.userMicAvatar = userMicAvatar;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.content = content;
    }

    /**
     * The previous form plus the fan level and group name. Here flag separates it from the
     * treasure constructor, which also takes ten strings after the type.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userMicId,
                                String userMicName, String userMicAvatar, String repacketId, String repacketType, String content, boolean flag, String fans_group_user_level, String fans_group_name) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.userMicAvatar = userMicAvatar;
        this.repacketId = repacketId;
        this.repacketType = repacketType;
        this.content = content;
        this.fans_group_user_level = fans_group_user_level;
        this.fans_group_name = fans_group_name;
    }

    /**
     * Full user form with roomId last. userTitleSource is not a parameter here, unlike in the
     * isHouse/roomName form.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater, String userSex
            , String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource, String roomId) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.roomId = roomId;
    }

    /**
     * Same as the previous constructor with user_agent_category after roomId.
     */
    public HnRoomPublicChatBean(int itemType, String content, String userId, String userName, String userAvater, String userSex
            , String userRichLv, String userType, boolean userShowNew,
                                String guardType, String userNumber, String userCharmLv, String userNobilitySource, String roomId, String user_agent_category) {
        this.itemType = itemType;
        this.content = content;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.userSex = userSex;
        this.userType = userType;
        this.userShowNew = userShowNew;
        this.guardType = guardType;
        this.userRichLv = userRichLv;
        this.userNumber = userNumber;
        this.userCharmLv = userCharmLv;
        this.userNobilitySource = userNobilitySource;
        this.roomId = roomId;
        this.user_agent_category = user_agent_category;
    }

    /**
     * Room form with userId, userName, userAvater, roomId and roomName. flag is not stored; it
     * keeps the signature apart from the guard constructor, which also takes five strings.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userAvater, String roomId,
                                String roomName, boolean flag) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userAvater = userAvater;
        this.roomId = roomId;
        this.roomName = roomName;
    }

    /**
     * Treasure form: the acting user and the mic user, giftNumber and giftName, then the three
     * treasure fields. giftCoin and giftLogo stay null.
     */
    public HnRoomPublicChatBean(int itemType, String userId, String userName, String userSex, String userMicId, String userMicName,
                                String giftNumber, String giftName, String treasureIcon, String treasureNum, String treasureName) {
        this.itemType = itemType;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userMicId = userMicId;
        this.userMicName = userMicName;
        this.giftNumber = giftNumber;
        this.giftName = giftName;
        this.treasureIcon = treasureIcon;
        this.treasureNum = treasureNum;
        this.treasureName = treasureName;
    }


    /**
     * Read by the multi-item adapter to pick the layout. The bean has no setter for itemType, so
     * the value fixed at construction or by the Builder stays for the bean's lifetime.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Returns the same fixed English text on every call, with a space on each side; no field is
     * involved.
     */
    public String getHintTrad() {
        return " followed ";
    }

    public String getColor_word() {
        return color_word;
    }

    public void setColor_word(String color_word) {
        this.color_word = color_word;
    }

    public String getWord_color() {
        return word_color;
    }

    public void setWord_color(String word_color) {
        this.word_color = word_color;
    }

    /**
     * Null when the bean came from an overload without content, such as the gift, guard or
     * treasure forms.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns "" for a null or empty name, the name unchanged up to 6 characters, and otherwise
     * the first 5 characters plus "...". For example, the 7-character "abcdefg" becomes
     * "abcde...", which is 8 characters long. Lengths count UTF-16 chars, so a name of six CJK
     * characters is kept whole.
     */
    public String getUserNameMaxLength() {
        if (!TextUtils.isEmpty(getUserName())) {
            if (getUserName().length() > 6) {
                return getUserName().substring(0, 5) + "...";
            } else {
                return getUserName();
            }
        }
        return "";
    }

    public String getUserAvater() {
        return userAvater;
    }

    public void setUserAvater(String userAvater) {
        this.userAvater = userAvater;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }


    public String getUserRichLv() {
        return userRichLv;
    }

    public void setUserRichLv(String userRichLv) {
        this.userRichLv = userRichLv;
    }


    public String getUserCharmLv() {
        return userCharmLv;
    }

    public void setUserCharmLv(String userCharmLv) {
        this.userCharmLv = userCharmLv;
    }

    public String getUserNobilitySource() {
        return userNobilitySource;
    }

    public void setUserNobilitySource(String userNobilitySource) {
        this.userNobilitySource = userNobilitySource;
    }

    public String getUserTitleSource() {
        return userTitleSource;
    }

    public void setUserTitleSource(String userTitleSource) {
        this.userTitleSource = userTitleSource;
    }

    public String getUserMicId() {//麦上用戶ID
        return userMicId;
    }

    public void setUserMicId(String userMicId) {
        this.userMicId = userMicId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserMicName() {
        return userMicName;
    }

    public void setUserMicName(String userMicName) {
        this.userMicName = userMicName;
    }

    /**
     * Applies the same rule as getUserNameMaxLength to userMicName: null or empty gives "",
     * "abcdef" stays as it is, and "abcdefgh" becomes "abcde...".
     */
    public String getUserMicNameMaxLength() {
        if (!TextUtils.isEmpty(getUserMicName())) {
            if (getUserMicName().length() > 6) {
                return getUserMicName().substring(0, 5) + "...";
            } else {
                return getUserMicName();
            }
        }
        return "";
    }

    public String getUserMicSex() {
        return userMicSex;
    }

    public void setUserMicSex(String userMicSex) {
        this.userMicSex = userMicSex;
    }

    public String getUserMicAvatar() { //麦上用戶头像
        return userMicAvatar;
    }

    public void setUserMicAvatar(String userMicAvatar) {
        this.userMicAvatar = userMicAvatar;
    }

    public String getRepacketId() {
        return repacketId;
    }

    public void setRepacketId(String repacketId) {
        this.repacketId = repacketId;
    }

    /**
     * A null or empty repacketType is reported as "openCan", so a bean built without a packet type
     * looks like an open packet; setRepacketType(null) has the same effect.
     */
    public String getRepacketType() {
        if (TextUtils.isEmpty(repacketType)) {
            return "openCan";
        }
        return repacketType;
    }

    public void setRepacketType(String repacketType) {
        this.repacketType = repacketType;
    }

    public void setUserShowNew(boolean userShowNew) {
        this.userShowNew = userShowNew;
    }

    public boolean isUserShowNew() {
        return userShowNew;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    /**
     * May be null, since no constructor overload sets the list.
     */
    public List<HnRoomImGiftMsgEntity.DataBean.GiftBean> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list) {
        this.gift_list = gift_list;
    }

    public boolean isHouse() {
        return isHouse;
    }

    public void setHouse(boolean isHouse) {
        this.isHouse = isHouse;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isCollectFlg() {
        return collectFlg;
    }

    public void setCollectFlg(boolean collectFlg) {
        this.collectFlg = collectFlg;
    }

    public boolean isFollowFlg() {
        return followFlg;
    }

    public void setFollowFlg(boolean followFlg) {
        this.followFlg = followFlg;
    }

    public boolean isUpSeat() {
        return isUpSeat;
    }

    public void setUpSeat(boolean isUpSeat) {
        this.isUpSeat = isUpSeat;
    }

    /**
     * True only for the exact string "over". The literal comes first, so a null repacketType gives
     * false rather than throwing. It reads the field directly, not getRepacketType, though the
     * "openCan" default would give false as well.
     */
    public boolean getRepacketSack() {
        return "over".equals(repacketType);
    }

    public String getSend_gift_text() {
        return send_gift_text;
    }

    public void setSend_gift_text(String send_gift_text) {
        this.send_gift_text = send_gift_text;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }

    public String getForbidden_msg() {
        return forbidden_msg;
    }

    public void setForbidden_msg(String forbidden_msg) {
        this.forbidden_msg = forbidden_msg;
    }

    public String getTreasureIcon() {
        return treasureIcon;
    }

    public void setTreasureIcon(String treasureIcon) {
        this.treasureIcon = treasureIcon;
    }

    public String getTreasureNum() {
        return treasureNum;
    }

    public void setTreasureNum(String treasureNum) {
        this.treasureNum = treasureNum;
    }

    public String getTreasureName() {
        return treasureName;
    }

    public void setTreasureName(String treasureName) {
        this.treasureName = treasureName;
    }

    public String getRedpacketMsg() {
        return redpacketMsg;
    }

    public void setRedpacketMsg(String redpacketMsg) {
        this.redpacketMsg = redpacketMsg;
    }

    public boolean isLuck() {
        return isLuck;
    }

    public void setLuck(boolean isLuck) {
        this.isLuck = isLuck;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Chooses a string resource from guardType: "gold" gives radio_guard_lv_3, "silver" gives
     * radio_guard_lv_2, and anything else, including null or "bronze", gives radio_guard_lv_1. The
     * comparisons are case-sensitive, so "Gold" also falls to level 1. Every branch overwrites the
     * initial "".
     */
    public String getGuardName() {
        String text = "";
        if ("gold".equals(getGuardType())) {
            text = AppUtils.getStringById(R.string.radio_guard_lv_3);
        } else if ("silver".equals(getGuardType())) {
            text = AppUtils.getStringById(R.string.radio_guard_lv_2);
        } else {
            text = AppUtils.getStringById(R.string.radio_guard_lv_1);
        }
        return text;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    /**
     * Returns the value copied from the Builder. Since there is no matching setter, beans made
     * with the constructor overloads return null here.
     */
    public String getIs_last_month_super_user() {
        return is_last_month_super_user;
    }

    public String getFans_group_name() {
        return fans_group_name;
    }

    public void setFans_group_name(String fans_group_name) {
        this.fans_group_name = fans_group_name;
    }

    public String getFans_group_user_level() {
        return fans_group_user_level;
    }

    public void setFans_group_user_level(String fans_group_user_level) {
        this.fans_group_user_level = fans_group_user_level;
    }

    public String getUser_agent_category() {
        return user_agent_category;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
    }

    public void setEnter_room_day_number(int enter_room_day_number) {
        this.enter_room_day_number = enter_room_day_number;
    }

    public int getEnter_room_day_number() {
        return enter_room_day_number;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public HnUserBubbleBean getUserBubbleInfo() {
        return userBubbleInfo;
    }

    public void setUserBubbleInfo(HnUserBubbleBean userBubbleInfo) {
        this.userBubbleInfo = userBubbleInfo;
    }

    /**
     * A mutable collector for the bean's fields. Each setter stores one value and returns the
     * Builder so calls can chain, and build() hands the Builder to the public copy constructor.
     * The Builder can be reused: build() may be called again after more setters, giving a new bean
     * each time.
     */
    public static class Builder {

        private int itemType;

        private String content;
        private String treasureIcon, treasureNum, treasureName;

        private String word_color;
        private String userId, userNumber, userName, userAvater, userSex, userRichLv, userCharmLv, userNobilitySource, userTitleSource,userType;

        private Object obj;//跳转类型跟房间对象

        private boolean isHouse = false;//是否为乱入房间
        private boolean userShowNew = false; //是否显示最新人气王角

        private boolean collectFlg = false; //收藏
        private boolean followFlg = false;
        private boolean isUpSeat = false; //上麦  下麦
        private String tread_on_text = "  踩着  ";

        private String userMicId, userMicName, userMicAvatar,userMicSex;

        private String giftName;//礼物名字
        private String giftNumber;//礼物数量 ，多个全局礼物连送使用
        private String giftLogo;//礼物logo
        private String giftCoin;//礼物价格
        private String color_word;//送礼物内容
        private List<Object> objectList;
        private String is_last_month_super_user;//"Y:上月富豪榜前三  N:上个月不是前三"

        private String guardType, guardName;//守护会员等级
        private String roomId, roomName;

        private String repacketType, repacketId;
        private String redpacketMsg;//红包文字
        private boolean isLuck;//个人红包是否中奖
        private String fans_group_user_level;//      粉丝等级
        private String fans_group_name;//            粉丝路人or粉丝

        private String user_agent_category;//普通人，普通人 这种图标

        private int enter_room_day_number;//------进房间天数
        private String send_gift_text;//------发送礼物的颜色编码
        private boolean isForbidden = false;
        /**
         * Unlike the bean's field, this starts as null. The copy constructor copies it over the
         * bean's "" default, so built beans return null from getForbidden_msg unless
         * setForbiddenMsg was called.
         */
        private String forbidden_msg;
        private HnUserBubbleBean userBubbleInfo;      //用戶泡泡
        /**
         * Kept by reference and passed by reference to each bean built, so every bean from this
         * Builder shares the same list object.
         */
        private List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list;
        public Builder() {
        }


        public Builder setRepacketId(String repacketId) {
            this.repacketId = repacketId;
            return this;
        }

        /**
         * Leaving this unset gives beans whose getRepacketType reports "openCan" and whose
         * getRepacketSack is false.
         */
        public Builder setRepacketType(String repacketType) {
            this.repacketType = repacketType;
            return this;
        }

        /**
         * Fills color_word; setWord_color fills the separate word_color field, and both reach the
         * bean under the same names.
         */
        public Builder setColor_word(String color_word) {
            this.color_word = color_word;
            return this;
        }

        /**
         * If this is never called, built beans get itemType 0, which no MSG_ code uses, and the
         * bean has no setter to change it later.
         */
        public Builder setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setUserMicSex(String userMicSex) {
            this.userMicSex = userMicSex;
            return this;
        }

        public Builder setTreasureIcon(String treasureIcon) {
            this.treasureIcon = treasureIcon;
            return this;
        }

        public Builder setTreasureNum(String treasureNum) {
            this.treasureNum = treasureNum;
            return this;
        }

        public Builder setTreasureName(String treasureName) {
            this.treasureName = treasureName;
            return this;
        }


        public Builder setWord_color(String word_color) {
            this.word_color = word_color;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUserNumber(String userNumber) {
            this.userNumber = userNumber;
            return this;
        }




        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserAvater(String userAvater) {
            this.userAvater = userAvater;
            return this;
        }

        public Builder setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setFollowFlg(boolean followFlg) {
            this.followFlg = followFlg;
            return this;
        }

        public Builder setUserSex(String userSex) {
            this.userSex = userSex;
            return this;
        }


        public Builder setUserRichLv(String userRichLv) {
            this.userRichLv = userRichLv;
            return this;
        }

        public Builder setUserCharmLv(String userCharmLv) {
            this.userCharmLv = userCharmLv;
            return this;
        }

        public Builder setUserNobilitySource(String userNobilitySource) {
            this.userNobilitySource = userNobilitySource;
            return this;
        }

        public Builder setUserTitleSource(String userTitleSource) {
            this.userTitleSource = userTitleSource;
            return this;
        }

        public Builder setUserMicId(String userMicId) {
            this.userMicId = userMicId;
            return this;
        }

        public Builder setUserMicName(String userMicName) {
            this.userMicName = userMicName;
            return this;
        }

        public Builder setUserMicAvatar(String userMicAvatar) {
            this.userMicAvatar = userMicAvatar;
            return this;
        }

        /**
         * Writes the msg field, which is declared further down among the setters; it is copied
         * into the bean's msg, which is kept apart from content.
         */
        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * The day count is an int, so 0 remains if this is not called.
         */
        public Builder setEnter_room_day_number(int enter_room_day_number) {
            this.enter_room_day_number = enter_room_day_number;
            return this;
        }

        public Builder setFans_group_name(String fans_group_name) {
            this.fans_group_name = fans_group_name;
            return this;
        }

        public Builder setFans_group_user_level(String fans_group_user_level) {
            this.fans_group_user_level = fans_group_user_level;
            return this;
        }

        public Builder setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
            return this;
        }

        public Builder setGiftName(String giftName) {
            this.giftName = giftName;
            return this;
        }

        public Builder setGiftNumber(String giftNumber) {
            this.giftNumber = giftNumber;
            return this;
        }

        public Builder setGiftLogo(String giftLogo) {
            this.giftLogo = giftLogo;
            return this;
        }

        public Builder setGiftCoin(String giftCoin) {
            this.giftCoin = giftCoin;
            return this;
        }

        public Builder setHouse(boolean isHouse) {
            this.isHouse = isHouse;
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder setGuardType(String guardType) {
            this.guardType = guardType;
            return this;
        }

        /**
         * The stored name reaches the bean's guardName field, but the bean's getGuardName builds
         * its text from guardType, so call setGuardType to control the label.
         */
        public Builder setGuardName(String guardName) {
            this.guardName = guardName;
            return this;
        }

        public Builder setUserShowNew(boolean userShowNew) {
            this.userShowNew = userShowNew;
            return this;
        }

        public Builder setCollectFlg(boolean collectFlg) {
            this.collectFlg = collectFlg;
            return this;
        }

        private String msg;

        /**
         * Returns void, unlike the other setters, so it cannot appear inside a setter chain and
         * must be called as a separate statement on the Builder.
         */
        public void setObjectList(List<Object> objectList) {
            this.objectList = objectList;
        }

        public Builder setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
            return this;
        }


        /**
         * Maps to the bean's isUpSeat; false is kept unless this is called with true.
         */
        public Builder setUpSeat(boolean upSeat) {
            isUpSeat = upSeat;
            return this;
        }

        public Builder setTread_on_text(String tread_on_text) {
            this.tread_on_text = tread_on_text;
            return this;
        }

        //SEND_GIFT
        public Builder setSend_gift_text(String send_gift_text) {
            this.send_gift_text = send_gift_text;
            return this;
        }

        /**
         * Named differently from the bean's setForbidden; the value reaches isForbidden.
         */
        public Builder setIsForbidden(boolean isForbidden) {
            this.isForbidden = isForbidden;
            return this;
        }

        /**
         * Called setForbiddenMsg here but copied into forbidden_msg; leaving it unset yields null
         * in the bean, not the "" the other constructors leave.
         */
        public Builder setForbiddenMsg(String forbidden_msg) {
            this.forbidden_msg = forbidden_msg;
            return this;
        }

        /**
         * Any object is accepted; readers of the bean's getObj must cast it.
         */
        public Builder setObj(Object obj) {
            this.obj = obj;
            return this;
        }

        /**
         * Reads back the object given to setObj before build() is called.
         */
        public Object getObj() {
            return obj;
        }

        public Builder setUserBubbleInfo(HnUserBubbleBean userBubbleInfo) {
            this.userBubbleInfo = userBubbleInfo;
            return this;
        }

        /**
         * Keeps the list reference, not a copy, so the list is shared with every bean built
         * afterwards.
         */
        public Builder setGiftList(List<HnRoomImGiftMsgEntity.DataBean.GiftBean> gift_list) {
            this.gift_list = gift_list;
            return this;
        }

        public Builder setRedpacketMsg(String redpacketMsg) {
            this.redpacketMsg = redpacketMsg;
            return this;
        }

        public Builder setLuck(boolean luck) {
            isLuck = luck;
            return this;
        }

        /**
         * Reads back the flag given to setLuck before build() is called.
         */
        public boolean isLuck() {
            return isLuck;
        }

        /**
         * Creates a new bean on every call by passing this Builder to the copy constructor.
         * Strings are immutable, but gift_list, obj and userBubbleInfo are the same object
         * references in every bean built from this Builder.
         */
        public HnRoomPublicChatBean build() {

            return new HnRoomPublicChatBean(this);
        }
    }

    /**
     * Copies each Builder field that has a bean counterpart, reading the Builder's private fields
     * directly, which Java allows because Builder is nested in this class. These assignments run
     * after the field initializers, so the Builder's values win: forbidden_msg ends null and the
     * booleans end false unless they were set.
     */
    public HnRoomPublicChatBean(Builder builder) {
        this.itemType = builder.itemType;
        this.treasureIcon = builder.treasureIcon;
        this.treasureNum = builder.treasureNum;
        this.treasureName = builder.treasureName;
        this.content = builder.content;

        this.color_word = builder.color_word;
        this.word_color = builder.word_color;
        this.userId = builder.userId;
        this.userNumber = builder.userNumber;
        this.userName = builder.userName;
        this.userAvater = builder.userAvater;
        this.userSex = builder.userSex;
        this.userRichLv = builder.userRichLv;
        this.userCharmLv = builder.userCharmLv;
        this.userNobilitySource = builder.userNobilitySource;
        this.userTitleSource = builder.userTitleSource;
        this.userType = builder.userType;
        this.userMicId = builder.userMicId;
        this.userMicName = builder.userMicName;
        this.userMicAvatar = builder.userMicAvatar;
        this.userMicSex = builder.userMicSex;
        this.giftName = builder.giftName;
        this.giftNumber = builder.giftNumber;
        this.giftLogo = builder.giftLogo;
        this.giftCoin = builder.giftCoin;
        this.guardType = builder.guardType;
        this.guardName = builder.guardName;
        this.roomId = builder.roomId;
        this.roomName = builder.roomName;
        this.isHouse = builder.isHouse;
        this.userShowNew = builder.userShowNew;
        this.collectFlg = builder.collectFlg;
        this.followFlg = builder.followFlg;
        this.isUpSeat = builder.isUpSeat;
        // Copied as it is; a null here later reads as "openCan" through getRepacketType.
        this.repacketType = builder.repacketType;
        this.repacketId = builder.repacketId;
        this.redpacketMsg = builder.redpacketMsg;
        this.enter_room_day_number = builder.enter_room_day_number;
        this.msg = builder.msg;
        this.fans_group_user_level = builder.fans_group_user_level;
        this.fans_group_name = builder.fans_group_name;
        this.user_agent_category = builder.user_agent_category;
        this.send_gift_text = builder.send_gift_text;
        this.isForbidden = builder.isForbidden;
        this.forbidden_msg = builder.forbidden_msg;
        // Only the reference is copied, so the bean and the Builder point at the same list.
        this.gift_list = builder.gift_list;
        this.isLuck = builder.isLuck;
        this.obj = builder.obj;
        this.userBubbleInfo = builder.userBubbleInfo;
        this.is_last_month_super_user = builder.is_last_month_super_user;
    }
}
