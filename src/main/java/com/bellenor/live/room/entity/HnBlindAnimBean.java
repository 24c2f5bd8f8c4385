/*
 * Holds the data for one animation run: a success-list entry, a start and an end mic-seat
 * location, and an SVGA file name that is set on its own. Each getter and setter reads or writes
 * one field as given.
 */
package com.bellenor.live.room.entity;

public class HnBlindAnimBean {
    private HnRoomImMsgEntity.DataBean.SuccessListBean successBean;
    private HnMicSeatLocationEntity sendLoc;
    private HnMicSeatLocationEntity toLoc;
    private String svgaName;

    /**
     * The constructor takes only three values and leaves svgaName null, so getSvgaName returns
     * null until setSvgaName has been called.
     */
    public HnBlindAnimBean(HnRoomImMsgEntity.DataBean.SuccessListBean successBean, HnMicSeatLocationEntity sendLoc, HnMicSeatLocationEntity toLoc) {
        this.successBean = successBean;
        this.sendLoc = sendLoc;
        this.toLoc = toLoc;
    }

    public HnMicSeatLocationEntity getSendLoc() {
        return sendLoc;
    }

    public HnRoomImMsgEntity.DataBean.SuccessListBean getSuccessBean() {
        return successBean;
    }

    public String getSvgaName() {
        return svgaName;
    }

    public HnMicSeatLocationEntity getToLoc() {
        return toLoc;
    }

    public void setSendLoc(HnMicSeatLocationEntity sendLoc) {
        this.sendLoc = sendLoc;
    }

    public void setSuccessBean(HnRoomImMsgEntity.DataBean.SuccessListBean successBean) {
        this.successBean = successBean;
    }

    public void setSvgaName(String svgaName) {
        this.svgaName = svgaName;
    }

    public void setToLoc(HnMicSeatLocationEntity toLoc) {
        this.toLoc = toLoc;
    }
}
