/*
 * Holds one broadcast message as fourteen String fields: user id, number, nickname, avatar and
 * gender, a room id, the content, send and remove times, a duration, a protection duration, a coin
 * value and is_last_month_super_user. It implements Android Parcelable. writeToParcel writes the
 * fields in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor. It does not extend BaseResponseModel, so it has no status fields.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnBroadCastModel implements Parcelable {


    /**
     * Every field is a String, including the times, the durations and coin, so numeric use needs
     * parsing, and parsing fails on null or non-numeric text.
     */
    private String id;
    private String user_id;
    private String user_number;
    private String user_nickname;
    private String user_avatar;
    private String user_gender;
    private String room_id;
    private String content;
    private String send_time;
    private String remove_time;
    private String duration;
    private String protection_duration;
    private String coin;
    /**
     * Adding a field needs a matching read in the Parcel constructor and a matching write in
     * writeToParcel, at the same position in both.
     */
    private String is_last_month_super_user;

    public String getCoin() {
        return coin;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getIs_last_month_super_user() {
        return is_last_month_super_user;
    }

    public String getProtection_duration() {
        return protection_duration;
    }

    public String getRemove_time() {
        return remove_time;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_last_month_super_user(String is_last_month_super_user) {
        this.is_last_month_super_user = is_last_month_super_user;
    }

    public void setProtection_duration(String protection_duration) {
        this.protection_duration = protection_duration;
    }

    public void setRemove_time(String remove_time) {
        this.remove_time = remove_time;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }


    /**
     * The only constructor, so instances are built from a Parcel. The reads must match the write
     * order exactly; reading user_number before user_id, for example, would put each value in the
     * other's field.
     */
    public HnBroadCastModel(Parcel in) {
        this.id=in.readString();
        this.user_id=in.readString();
        this.user_number=in.readString();
        this.user_nickname=in.readString();
        this.user_avatar=in.readString();
        this.user_gender=in.readString();
        this.room_id=in.readString();
        this.content=in.readString();
        this.send_time=in.readString();
        this.remove_time=in.readString();
        this.duration=in.readString();
        this.protection_duration=in.readString();
        this.coin=in.readString();
        this.is_last_month_super_user=in.readString();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all fourteen fields in declaration order, the order the constructor reads. A null
        // field is written as a null String and reads back as null.
        dest.writeString(this.id);dest.writeString(this.user_id);dest.writeString(this.user_number);dest.writeString(this.user_nickname);
        dest.writeString(this.user_avatar);dest.writeString(this.user_gender);dest.writeString(this.room_id);dest.writeString(this.content);
        dest.writeString(this.send_time);dest.writeString(this.remove_time);dest.writeString(this.duration);dest.writeString(this.protection_duration);
        dest.writeString(this.coin);dest.writeString(this.is_last_month_super_user);
    }
    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel and to make correctly
     * typed arrays.
     */
    public static final Creator<HnBroadCastModel> CREATOR = new Creator<HnBroadCastModel>() {
        @Override
        public HnBroadCastModel createFromParcel(Parcel in) {
            return new HnBroadCastModel(in);
        }

        @Override
        public HnBroadCastModel[] newArray(int size) {
            // The new array holds only nulls; the caller fills it with instances.
            return new HnBroadCastModel[size];
        }
    };

}
