/*
 * Pairs a big gift bean with a playback status and a room id, so one object can report a video
 * gift's start, end or error for a given room.
 */
package com.bellenor.live.ui.gift.biganim;

public class HnBigGiftVideoBeanWrapper {

    private HnBigGiftBean bean;
    private STATUS status;
    private String roomId;

    /**
     * There is no default: status is whatever the constructor or setStatus gives, null included.
     */
    public enum STATUS{
        START,END,ERROR
    }

    public HnBigGiftVideoBeanWrapper(HnBigGiftBean bigGiftBean, STATUS status, String roomId){
        this.bean=bigGiftBean;
        this.status=status;
        this.roomId = roomId;
    }

    public HnBigGiftBean getBean() {
        return bean;
    }

    public void setBean(HnBigGiftBean bean) {
        this.bean = bean;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
