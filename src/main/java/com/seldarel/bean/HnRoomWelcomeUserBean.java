/*
 * Carries the profile of a user entering a room as strings: avatar, id, nickname, levels, role and
 * display flags, plus packed title and nobility descriptors. The Parcelable support lets it travel
 * between Android components. writeToParcel and the Parcel constructor share one fixed field
 * order, and CREATOR hands that constructor to the framework when it rebuilds the object.
 * getUserShowNew turns the Y/N show-new flag into a boolean, while the other accessors pass values
 * through unchanged.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HnRoomWelcomeUserBean implements Parcelable {
    //轮播地址
    private String user_avatar;
    //用户id
    private String user_id;
    //用户昵称和称号
    private String user_nickname;
    //称号来源 ，组成：$$$$$$/$$$/$$$/$$$/$$(颜色/字体/渐变色1/渐变色2/动画/icon)
    private String user_title_source;
    //性别 0保密, 1男, 2女
    private String user_gender;
    //富豪等级
    private String user_rich_level;
    //渠道平台()
    private String user_agent_category;
    //用户进场/评论角色flg ,主持/守护Top/守护/守护小
    private String user_role_flg;
    //展示新人入场flg,Y显示 / N不显示
    private String user_show_new;
    //用户展示守护置顶flg,Y显示 / N不显示
    private String user_radio_guard_top_flg;
    //靓号数字, 可能为空
    private String user_number;
    //魅力等级
    private String user_charm_level;
    //贵族来源 ，组成：$$$$$$/$$$/$$/$$$$$$$$$$/$$$/$$(颜色/字体/图标flg/图片地址/渐变色1/渐变色2)
    private String user_nobility_source;

    /**
     * Leaves all fields null until setters run, so getUserShowNew then returns false.
     */
    public HnRoomWelcomeUserBean (){

    }

    /**
     * Returns true only for an exact upper-case "Y", so null, "N", "y" or any other text gives
     * false. Calling equals on the literal avoids a NullPointerException when the flag was never
     * set.
     */
    public boolean getUserShowNew(){
        if ("Y".equals(user_show_new)){
            return true;
        }else{
            return false;
        }
    }

    public String getUser_agent_category() {
        return user_agent_category;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_charm_level() {
        return user_charm_level;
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

    public String getUser_nobility_source() {
        return user_nobility_source;
    }

    public String getUser_number() {
        return user_number;
    }

    public String getUser_radio_guard_top_flg() {
        return user_radio_guard_top_flg;
    }

    public String getUser_rich_level() {
        return user_rich_level;
    }

    public String getUser_role_flg() {
        return user_role_flg;
    }

    public String getUser_show_new() {
        return user_show_new;
    }

    public String getUser_title_source() {
        return user_title_source;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_charm_level(String user_charm_level) {
        this.user_charm_level = user_charm_level;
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

    public void setUser_nobility_source(String user_nobility_source) {
        this.user_nobility_source = user_nobility_source;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
        this.user_radio_guard_top_flg = user_radio_guard_top_flg;
    }

    public void setUser_rich_level(String user_rich_level) {
        this.user_rich_level = user_rich_level;
    }

    public void setUser_role_flg(String user_role_flg) {
        this.user_role_flg = user_role_flg;
    }

    public void setUser_show_new(String user_show_new) {
        this.user_show_new = user_show_new;
    }

    public void setUser_title_source(String user_title_source) {
        this.user_title_source = user_title_source;
    }

    /**
     * Writes all thirteen fields as strings in a fixed order. Parcel.writeString accepts null, so
     * unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor exactly. A Parcel carries
        // no field names, so swapping two writes, such as user_id and user_nickname, would
        // silently load each value into the other field on the reading side.
        dest.writeString(user_id);
        dest.writeString(user_nickname);
        dest.writeString(user_avatar);
        dest.writeString(user_title_source);
        // user_agent_category is written right after the title source.
        dest.writeString(user_agent_category);
        dest.writeString(user_gender);
        dest.writeString(user_rich_level);
        dest.writeString(user_role_flg);
        dest.writeString(user_show_new);
        dest.writeString(user_radio_guard_top_flg);
        dest.writeString(user_number);
        dest.writeString(user_charm_level);
        dest.writeString(user_nobility_source);

    }

    /**
     * Rebuilds an instance by reading the strings back in the order writeToParcel wrote them.
     * Reading one value too few or too many shifts every later field.
     */
    public HnRoomWelcomeUserBean(Parcel dest){
        this.user_id = dest.readString();
        this.user_nickname = dest.readString();
        this.user_avatar = dest.readString();
        this.user_title_source = dest.readString();
        this.user_agent_category = dest.readString();
        this.user_gender = dest.readString();
        this.user_rich_level = dest.readString();
        this.user_role_flg = dest.readString();
        this.user_show_new = dest.readString();
        this.user_radio_guard_top_flg = dest.readString();
        this.user_number = dest.readString();
        this.user_charm_level = dest.readString();
        this.user_nobility_source = dest.readString();
    }

    /**
     * The Parcelable contract requires this static field, which the framework uses to recreate
     * instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<HnRoomWelcomeUserBean> CREATOR = new Parcelable.Creator<HnRoomWelcomeUserBean>() {
        @Override
        public HnRoomWelcomeUserBean createFromParcel(Parcel source) {
            return new HnRoomWelcomeUserBean(source);
        }

        @Override
        public HnRoomWelcomeUserBean[] newArray(int size) {
            return new HnRoomWelcomeUserBean[size];
        }
    };

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
