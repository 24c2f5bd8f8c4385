/*
 * Value holder for one sent point. x, y and gift are fixed at construction. w and h stay 0 unless
 * their setters are called, and no getter exposes any field.
 */
package com.seldarel.bean;

import com.seldarel.model.HnGiftListModel;

/**
 * One point of a drawn (scrawl) gift as it is sent: where it sits on the sender's screen and the
 * gift drawn there. The first point also carries the sender's screen size (w, h), so the receiver
 * can scale the picture.
 */
public class HnGiftScrawlSendBean {
    private final float x;
    private final float y;
    private final HnGiftListModel.DBean.GiftBean.ItemsBean gift;
    private int w;
    private int h;

    public HnGiftScrawlSendBean(float x, float y, HnGiftListModel.DBean.GiftBean.ItemsBean gift) {
        this.x = x;
        this.y = y;
        this.gift = gift;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }
}
