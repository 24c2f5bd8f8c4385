/*
 * Carries nine string fields about one user, stored and returned unchanged through plain getters
 * and setters. Unlike the other models here, it neither extends BaseResponseModel nor wraps its
 * data in a nested DBean. It implements neither Parcelable nor Serializable, so it can't be put
 * into a Parcel or Bundle as it stands.
 */
package com.seldarel.model;

public class HnNowCallEarUserGetModel {

    private String user_id;
    private String user_nickname;
    private String user_number;
    private String user_gender;
    private String user_birth;
    private String user_avatar;
    private String user_constellation;
    /**
     * No accessor changes a value, so any field that was never set reads as null.
     */
    private String technician_voice_intro;
    /**
     * Held as a string even though it names a duration, so callers that need a number must parse
     * it and handle null or non-numeric text.
     */
    private String technician_voice_duration;

    public String getTechnician_voice_duration() {
        return technician_voice_duration;
    }

    public String getTechnician_voice_intro() {
        return technician_voice_intro;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_birth() {
        return user_birth;
    }

    public String getUser_constellation() {
        return user_constellation;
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

    public void setTechnician_voice_duration(String technician_voice_duration) {
        this.technician_voice_duration = technician_voice_duration;
    }

    public void setTechnician_voice_intro(String technician_voice_intro) {
        this.technician_voice_intro = technician_voice_intro;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_birth(String user_birth) {
        this.user_birth = user_birth;
    }

    public void setUser_constellation(String user_constellation) {
        this.user_constellation = user_constellation;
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
}
