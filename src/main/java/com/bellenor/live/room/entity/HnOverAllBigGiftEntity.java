/*
 * Carries the details of one gift event: the name, avatar and id of sendUser, the incomeName, and
 * the gift's name, logo and count. Every value is a String kept exactly as given, with no checks
 * or conversion. It is filled either field by field through setters or all at once through the
 * seven-argument constructor.
 */
package com.bellenor.live.room.entity;

public class HnOverAllBigGiftEntity {
    private String sendUserName;
    private String sendUserAvatar;
    private String sendUserId;
    private String incomeName;
    private String giftName;
    private String giftLogo;
    private String giftNum;

    /**
     * Leaves every field null until its setter is called.
     */
    public HnOverAllBigGiftEntity() {
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    /**
     * Arguments run in field order: the three sendUser values, then incomeName, then the three
     * gift values. All seven are Strings, so two swapped arguments still compile and are stored in
     * the wrong fields.
     */
    public HnOverAllBigGiftEntity(String sendUserName, String sendUserAvatar, String sendUserId, String incomeName, String giftName, String giftLogo, String giftNum) {
        this.sendUserName = sendUserName;
        this.sendUserAvatar = sendUserAvatar;
        this.sendUserId = sendUserId;
        this.incomeName = incomeName;
        this.giftName = giftName;
        this.giftLogo = giftLogo;
        this.giftNum = giftNum;
    }
}
