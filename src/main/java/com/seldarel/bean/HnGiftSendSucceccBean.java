/*
 * Holds the details of one gift send as strings: id, name, image URL, count, two experience values
 * and an optional source. Either constructor or the setters fill them. getSendNum is the only
 * getter that changes its field on the way out. Every other getter returns the stored value
 * unchanged, including null.
 */
package com.seldarel.bean;

import android.text.TextUtils;

public class HnGiftSendSucceccBean {

    /**
     * gift_source stays null after the six-argument or no-argument constructor unless
     * setGift_source runs.
     */
    private String mGiftId, mGiftName, mGiftUrl, sendNum, rich_exp, charm_exp ,gift_source;

    /**
     * Same as the seven-argument form, except that gift_source is left null.
     */
    public HnGiftSendSucceccBean( String mGiftId, String mGiftName, String mGiftUrl, String sendNum, String rich_exp, String charm_exp) {
        this.mGiftId = mGiftId;
        this.mGiftName = mGiftName;
        this.mGiftUrl = mGiftUrl;
        this.sendNum = sendNum;
        this.rich_exp = rich_exp;
        this.charm_exp = charm_exp;
    }

    public HnGiftSendSucceccBean( String mGiftId, String mGiftName, String mGiftUrl, String sendNum, String rich_exp, String charm_exp,String gift_source) {
        this.mGiftId = mGiftId;
        this.mGiftName = mGiftName;
        this.mGiftUrl = mGiftUrl;
        this.sendNum = sendNum;
        this.rich_exp = rich_exp;
        this.charm_exp = charm_exp;
        this.gift_source = gift_source;
    }

    public HnGiftSendSucceccBean() {
    }

    public String getCharm_exp() {
        return charm_exp;
    }

    public String getGift_source() {
        return gift_source;
    }

    public String getRich_exp() {
        return rich_exp;
    }

    public String getSendNum() {
        // Null or empty counts read as "0", so the result is never null or empty. A bean built
        // with sendNum "" returns "0", while "3" comes back as is.
        if (TextUtils.isEmpty(sendNum)) {
            return "0";
        }
        return sendNum;
    }

    public String getmGiftId() {
        return mGiftId;
    }

    public String getmGiftName() {
        return mGiftName;
    }

    public String getmGiftUrl() {
        return mGiftUrl;
    }

    public void setCharm_exp(String charm_exp) {
        this.charm_exp = charm_exp;
    }

    public void setGift_source(String gift_source) {
        this.gift_source = gift_source;
    }

    public void setRich_exp(String rich_exp) {
        this.rich_exp = rich_exp;
    }

    /**
     * Stores the raw value, empty or null included; the "0" fallback is applied only on read, by
     * getSendNum.
     */
    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public void setmGiftId(String mGiftId) {
        this.mGiftId = mGiftId;
    }

    public void setmGiftName(String mGiftName) {
        this.mGiftName = mGiftName;
    }

    public void setmGiftUrl(String mGiftUrl) {
        this.mGiftUrl = mGiftUrl;
    }
}
