/*
 * Pairs a gift id with its source URL and a local path, and is Serializable, with three public
 * string constants exposed alongside. The two-argument constructor leaves the path null, while the
 * three-argument one sets all three fields.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnGiftDownBean implements Serializable {
    /**
     * like   gift_4  下载的礼物资源地址
     */
    public static final String GIFT_ID = "gift_id_new_";
    public static final String GIFT_LIST_DATA = "gift_list_data";
    public static final String GIFT_LIST_SCRAWL_DATA = "gift_list_scrawl_data";

    private String giftId;
    private String giftSourceUrl;
    private String giftSourcePath;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftSourceUrl() {
        return giftSourceUrl;
    }

    public void setGiftSourceUrl(String giftSourceUrl) {
        this.giftSourceUrl = giftSourceUrl;
    }

    /**
     * Leaves giftId, giftSourceUrl and giftSourcePath all null.
     */
    public HnGiftDownBean() {
    }

    public HnGiftDownBean(String giftId, String giftSourceUrl) {
        super();
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
    }

    /**
     * Null until it is set through the setter or the three-argument constructor.
     */
    public String getGiftSourcePath() {
        return giftSourcePath;
    }

    public void setGiftSourcePath(String giftSourcePath) {
        this.giftSourcePath = giftSourcePath;
    }

    public HnGiftDownBean(String giftId, String giftSourceUrl, String giftSourcePath) {
        super();
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
        this.giftSourcePath = giftSourcePath;
    }
}
