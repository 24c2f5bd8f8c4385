/*
 * Holds a room's id, cover, room type and user type, plus a hostIsLive flag that starts false.
 * ROOM_Type_Party is the one room-type value named here; the class itself never compares roomType
 * against it.
 */
package com.seldarel.bean;

public class HnRoomFloatBean {

    private String roomId;


    private String roomCover;
    private String roomType;
    private String roomUserType;
    /**
     * Neither constructor sets this; only setHostIsLive changes it.
     */
    private boolean hostIsLive=false;
    public static final String ROOM_Type_Party="party";
    /**
     * Fills all four strings; hostIsLive still starts false.
     */
    public HnRoomFloatBean(String roomId, String roomCover, String roomType, String roomUserType) {
        this.roomId = roomId;
        this.roomCover = roomCover;
        this.roomType = roomType;
        this.roomUserType = roomUserType;
    }

    /**
     * Sets only id and type; cover and user type stay null, so readers of getRoomCover and
     * getRoomUserType must handle null.
     */
    public HnRoomFloatBean(String roomId,  String roomType) {
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomUserType() {
        return roomUserType;
    }

    public boolean isHostIsLive() {
        return hostIsLive;
    }

    public void setHostIsLive(boolean hostIsLive) {
        this.hostIsLive = hostIsLive;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomUserType(String roomUserType) {
        this.roomUserType = roomUserType;
    }
}
