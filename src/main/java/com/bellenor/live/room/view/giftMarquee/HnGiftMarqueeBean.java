/*
 * Carries one gift event for the marquee: sender, receiver, gift name, count, image URL and coin
 * value, all kept as strings.
 */
package com.bellenor.live.room.view.giftMarquee;

public class HnGiftMarqueeBean {

    private String sendName;                       //送礼-名字
    private String incomeName;                     //收礼-名字
    private String giftName;                       //礼物-名字
    private String giftNum;                          //礼物-个数
    private String giftLogo;                         //礼物-地址
    private String giftCoin;                         //礼物-价值

    /**
     * Leaves every field null until its setter is called; the other constructor fills all six at
     * once.
     */
    public HnGiftMarqueeBean() {

    }

    public HnGiftMarqueeBean(String sendName, String incomeName, String giftName, String giftNum, String giftLogo, String giftCoin) {
        this.sendName = sendName;
        this.incomeName = incomeName;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.giftLogo = giftLogo;
        this.giftCoin = giftCoin;
    }

    public String getGiftCoin() {
        return giftCoin;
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

    public String getSendName() {
        return sendName;
    }

    /**
     * Returns Object's identity hash, and equals is not overridden, so two beans with identical
     * fields still differ. MarqueeView tags each item view with this value and hands it back from
     * getPosition.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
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

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

}
