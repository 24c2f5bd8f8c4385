/*
 * Holds the data for one big gift animation: sender and recipient names, gift id and name,
 * animation sources (URL, address, MP4 URL, cached SVGA path) and, for graffiti gifts, point
 * positions plus bitmaps. Three constructors fill different subsets: a simple URL-based one, a
 * full one that also carries the IM gift message payload and a per-unit duration, and a graffiti
 * one that sets the scrawl flag, points and bitmaps. Every field also has a plain getter and
 * setter. Fields the chosen constructor leaves out stay null, false or 100 until a setter fills
 * them.
 */
package com.bellenor.live.ui.gift.biganim;

import android.graphics.Bitmap;

import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiPosition;

import java.util.HashMap;
import java.util.List;

public class HnBigGiftBean {

    private String giftid;
    private String bigGiftUrl;
    private String bigGiftUrlMp4;
    private String sendUserName;
    private String bigGiftAddress;
    private String giftName;
    private String sendUserId;
    private String toUserName;
    /**
     * Stays false unless the graffiti constructor or setScrawl sets it; the other two constructors
     * force it to false.
     */
    private boolean isScrawl = false;
    private List<GraffitiPosition> mPointData;//涂鸦坐标
    private HashMap<String,Bitmap> mBitmapData;//礼物和涂鸦bitmap
    /**
     * Filled only through its setter; no constructor sets it.
     */
    private String svgaGiftCachePath;
    private HnRoomImGiftMsgEntity.DataBean bean;
    /**
     * Defaults to 100; only the full constructor or setSingleDuration changes it, so simple and
     * graffiti beans keep 100.
     */
    private int singleDuration = 100;//单体动画展示的时间
    public boolean isScrawl() {
        return isScrawl;
    }

    public void setScrawl(boolean scrawl) {
        isScrawl = scrawl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<GraffitiPosition> getmPointData() {
        return mPointData;
    }

    public void setmPointData(List<GraffitiPosition> mPointData) {
        this.mPointData = mPointData;
    }

    public HashMap<String, Bitmap> getmBitmapData() {
        return mBitmapData;
    }

    public void setmBitmapData(HashMap<String, Bitmap> mBitmapData) {
        this.mBitmapData = mBitmapData;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public HnBigGiftBean() {

    }

    /**
     * Leaves bigGiftAddress, toUserName, bigGiftUrlMp4 and bean null and singleDuration at 100.
     */
    public HnBigGiftBean(String sendUserId, String bigGiftUrl, String giftid, String giftName, String sendUserName) {
        this.bigGiftUrl = bigGiftUrl;
        this.giftid = giftid;
        this.sendUserName = sendUserName;
        this.giftName = giftName;
        this.isScrawl = false;
        this.sendUserId = sendUserId;
    }

    /**
     * Argument order differs from field order: giftId comes before bigGiftAddress and bigGiftUrl,
     * so swapping two string arguments still compiles.
     */
    public HnBigGiftBean(String sendUserId, String giftId, String bigGiftAddress, String bigGiftUrl, String giftName, String sendUserName, String toUserName, int singleDuration, HnRoomImGiftMsgEntity.DataBean bean) {
        this.giftid = giftId;
        this.bigGiftAddress = bigGiftAddress;
        this.bigGiftUrl = bigGiftUrl;
        this.giftName = giftName;
        this.sendUserName = sendUserName;
        this.toUserName = toUserName;
        this.singleDuration = singleDuration;
        this.isScrawl = false;
        this.sendUserId = sendUserId;
        this.bean = bean;
    }

    /**
     * Gift id, name, URLs and sender name stay null here; only the sender id, graffiti data and
     * message payload are kept.
     */
    public HnBigGiftBean(String sendUserId, boolean isScrawl, List<GraffitiPosition> pointData, HashMap<String, Bitmap> bitmapData, HnRoomImGiftMsgEntity.DataBean bean) {
        this.isScrawl = isScrawl;
        this.mPointData = pointData;
        this.mBitmapData = bitmapData;
        this.sendUserId = sendUserId;
        this.bean = bean;
    }


    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getSvgaGiftCachePath() {
        return svgaGiftCachePath;
    }

    public void setSvgaGiftCachePath(String svgaGiftCachePath) {
        this.svgaGiftCachePath = svgaGiftCachePath;
    }

    public HnRoomImGiftMsgEntity.DataBean getBean() {
        return bean;
    }

    public void setBean(HnRoomImGiftMsgEntity.DataBean bean) {
        this.bean = bean;
    }

    public String getBigGiftUrl() {
        return bigGiftUrl;
    }

    public void setBigGiftUrl(String bigGiftUrl) {
        this.bigGiftUrl = bigGiftUrl;
    }


    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getBigGiftAddress() {
        return bigGiftAddress;
    }

    public void setBigGiftAddress(String bigGiftAddress) {
        this.bigGiftAddress = bigGiftAddress;
    }

    public String getBigGiftUrlMp4() {
        return bigGiftUrlMp4;
    }

    public void setBigGiftUrlMp4(String bigGiftUrlMp4) {
        this.bigGiftUrlMp4 = bigGiftUrlMp4;
    }

    public int getSingleDuration() {
        return singleDuration;
    }

    public void setSingleDuration(int singleDuration) {
        this.singleDuration = singleDuration;
    }
}
