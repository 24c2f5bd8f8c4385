/*
 * Holds a gift URL and two integer points, a send point (SendX, SendY) and a target point (ToX,
 * ToY), with getters, setters and a toString that prints all five.
 */
package com.bellenor.live.room.entity;

public class TtSmallRoomGiftBean {
    private String url; //url gift

    private  int SendX;

    public int getSendX() {
        return SendX;
    }

    public int getSendY() {
        return SendY;
    }

    public int getToX() {
        return ToX;
    }

    public int getToY() {
        return ToY;
    }

    public String getUrl() {
        return url;
    }

    public void setSendX(int sendX) {
        SendX = sendX;
    }

    public void setSendY(int sendY) {
        SendY = sendY;
    }

    public void setToX(int toX) {
        ToX = toX;
    }

    public void setToY(int toY) {
        ToY = toY;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private  int SendY;
    private  int ToX;
    private  int ToY;

    @Override
    public String toString() {
        return "TtSmallRoomGiftBean{" +
                "url='" + url + '\'' +
                ", sendX=" + SendX +
                ", sendY=" + SendY +
                ", toX=" + ToX +
                ", toY=" + ToY +
                '}';
    }



    /**
     * Sets only the send point; url stays null and ToX and ToY stay 0 until their setters run.
     */
    public TtSmallRoomGiftBean(int sendX,int sendY) {
        SendX = sendX;
        SendY = sendY;

    }

    /**
     * Parameters take the target point before the send point: (url, 10, 20, 30, 40) gives ToX 10,
     * ToY 20, SendX 30, SendY 40.
     */
    public TtSmallRoomGiftBean(String url,int toX,int toY,int sendX,int sendY) {
        this.url = url;
        SendX = sendX;
        SendY = sendY;
        ToX = toX;
        ToY = toY;

    }
}
