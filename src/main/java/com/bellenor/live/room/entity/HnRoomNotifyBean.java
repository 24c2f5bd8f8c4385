package com.bellenor.live.room.entity;

/**
 * Data holder for one room notification. notifyType says which fields are filled in, and the
 * Notify_ constants are the known type values. Each constructor sets only its own subset of fields
 * and leaves the rest null, so readers must null-check any field their notifyType does not fill.
 */
public class HnRoomNotifyBean {
    /**
     * Some constants equal their own name and others use a shorter lower-camel value. Compare
     * against the constant, not the constant's name.
     */
    public static final String Notify_Alchemical = "Notify_Alchemical";//炼造有人炼造成功
    public static final String Notify_EggSingleRoom = "eggSingleRoom";//砸蛋 跑马灯
    public static final String Notify_BoxGiftRoom = "boxGiftRoom";//盲盒礼物
    public static final String Notify_GiftAllRoom = "giftAllRoom";//全体麦礼物
    public static final String Notify_EggAllRoom = "eggAllRoom";//全体麦砸蛋
    public static final String Notify_Nugget = "Notify_Nugget";//金块
    public static final String Notify_TurntableReward = "turntableReward";//大转盘中奖
    public static final String Notify_TreasureChest = "TreasureChest";//宝箱
    /**
     * Only the turntable constructor and setLuck write this flag. Every other constructor leaves
     * it false, even those taking a boolean.
     */
    private boolean isLuck;

    /**
     * The trailing int only makes this signature differ from the other String overloads. Its value
     * is not stored. This is the only constructor that fills treasureName and treasureNum.
     */
    public HnRoomNotifyBean(String notifyType, String userName, String otherUserName,
                            String giftName, String giftIcon, String giftNumber,
                            String treasureName, String treasureNum,int i) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.treasureName = treasureName;
        this.treasureNum = treasureNum;
    }
    /**
     * notifyType :
     * userId : 1
     * userName : test
     * userAvatar :
     * otherUserId : 2
     * otherUserName : test2
     * giftName : gift
     * giftIcon :
     * giftNumber : 5 送多少个
     * giftCoin : 5  送专 币
     * boxIcon :
     * boxNumber : 10 获得盒子数量
     * msg :
     */
    private String notifyType;

    private String userId;
    private String userName;
    private String userAvatar;
    private String otherUserId;
    private String otherUserName;
    private String treasureName;
    private String treasureNum;

    private String giftName;
    private String giftIcon;
    private String giftNumber;
    private String giftCoin;

    private String boxIcon;
    private String boxNumber;
    private String msg;
    private String roomId;
    /**
     * Template text for the message, with format placeholders. Filled only by the constructors
     * that take send_gift_text or by the setter.
     */
    private String send_gift_text;//"转%s的%d倍"  "恭喜%s收到%s的钻石如意，获得%d金币"

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxNumber() {
        return boxNumber;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public String getMsg() {
        return msg;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSend_gift_text() {
        return send_gift_text;
    }

    public String getTreasureName() {
        return treasureName;
    }

    public String getTreasureNum() {
        return treasureNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLuck() {
        return isLuck;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public void setBoxNumber(String boxNumber) {
        this.boxNumber = boxNumber;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public void setLuck(boolean luck) {
        isLuck = luck;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSend_gift_text(String send_gift_text) {
        this.send_gift_text = send_gift_text;
    }

    public void setTreasureName(String treasureName) {
        this.treasureName = treasureName;
    }

    public void setTreasureNum(String treasureNum) {
        this.treasureNum = treasureNum;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 砸蛋 名字 礼物名 转专是 用 字符串拼起来
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     */
    @Deprecated
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
    }

    /**
     * 砸蛋 如意
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param send_gift_text
     * @param b 占位没用
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin,String send_gift_text,boolean b) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.send_gift_text = send_gift_text;
    }
    /**
     * 全体麦 砸蛋
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param isLuck 没用 占位
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String giftName, String giftIcon, String giftNumber, String giftCoin,boolean isLuck,String msg ) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.msg = msg;
    }
    /**
     *  砸蛋 元宝块
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param send_gift_text
     * @param roomId
     * @param isLuck 没用占位
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin,String roomId,String send_gift_text,boolean isLuck) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
        this.send_gift_text = send_gift_text;
    }
    /**
     * 砸蛋盲盒 名字 礼物名 转专是 用 字符串拼起来
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param roomId
     */
    @Deprecated
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin,String roomId) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.roomId = roomId;
    }

    /**
     * 盲盒送礼物(收到)
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param boxIcon
     * @param boxNumber
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin, String boxIcon, String boxNumber) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.boxIcon = boxIcon;
        this.boxNumber = boxNumber;
    }

    /**
     * 盲盒送礼物
     * @param notifyType
     * @param userName
     * @param userAvatar
     * @param otherUserName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     * @param giftCoin
     * @param boxIcon
     * @param boxNumber
     * @param roomId
     */
    public HnRoomNotifyBean(String notifyType, String userName, String userAvatar, String otherUserName, String giftName, String giftIcon, String giftNumber, String giftCoin, String boxIcon, String boxNumber, String roomId) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.otherUserName = otherUserName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
        this.giftCoin = giftCoin;
        this.boxIcon = boxIcon;
        this.boxNumber = boxNumber;
        this.roomId = roomId;
    }
    /**
     * 炼造
     * @param notifyType
     * @param userName
     * @param giftName
     * @param giftIcon
     * @param giftNumber
     */
    public HnRoomNotifyBean(String notifyType, String userName, String giftName, String giftIcon, String giftNumber) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftNumber = giftNumber;
    }

    /**
     * 转大转盘
     * @param notifyType
     * @param userName
     * @param giftName
     * @param giftCoin
     * @param giftIcon
     * @param isLuck
     */
    public HnRoomNotifyBean(String notifyType, String userName, String giftName,String giftCoin, String giftIcon,  boolean isLuck) {
        this.notifyType = notifyType;
        this.userName = userName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.giftCoin = giftCoin;
        this.isLuck = isLuck;
    }
}
