/*
 * Mutable holder of five values for showing or hiding a gift wall: a hint string that defaults to
 * "0", a show flag that defaults to false, and type, url and title_gift_logo, which stay null
 * unless the full constructor sets them.
 */
package com.bellenor.live.ui.gift;

/**
 * 显示隐藏送礼墙
 */

public class HnGiftWallEvent {

    //送礼墙标志
    private String hint = "0";

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
    private boolean show = false;
    private String type;
    private String url;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String title_gift_logo;

    public String getTitle_gift_logo() {
        return title_gift_logo;
    }

    public void setTitle_gift_logo(String title_gift_logo) {
        this.title_gift_logo = title_gift_logo;
    }

    /**
     * Argument order is type, hint, show, url, logo, which is not the order the fields are
     * declared in.
     */
    public HnGiftWallEvent(String type,String hint,boolean show,String url,String title_gift_logo){
        this.hint = hint;
        this.show = show;
        this.type = type;
        this.url = url;
        this.title_gift_logo = title_gift_logo;
    }
    public HnGiftWallEvent() {

    }
}
