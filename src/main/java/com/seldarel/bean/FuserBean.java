/*
 * Holds one user's profile and decoration values as plain strings, plus a bubble object, with
 * getters and setters that store and return values unchanged. A few derived readers sit on top of
 * them: three nickname shorteners that cut at different lengths and append "...", getUserShowNew
 * turning the "Y"/"N" flag into a boolean, haveUserId treating empty or "0" as no user, and isCp
 * testing the CP flag. No method checks or converts input, so numeric-looking values such as
 * levels stay strings and callers must parse them.
 */
package com.seldarel.bean;

import android.text.TextUtils;

/**
 * Every field starts null except user_show_new, which starts as "N", so getUserShowNew returns
 * false on a fresh object until a setter changes it.
 */
public class FuserBean {

    /**
     当前用户的id
     */
    private String user_id;
    /**
     当前用户的number靓号
     */
    private String user_number;
    /**
     当前用户的昵称
     */
    private String user_nickname;
    /**
     当前用户的头像
     */
    private String user_avatar;
    /**
     用户是否新进
     */
    private String user_show_new = "N";
    /**
     当前用户的头像边框
     */
    private String user_avatar_frame;
    /**
     当前用户的头像边框动画
     */
    private String user_avatar_frame_svga;
    /**
     当前用户的出生年月
     */
    private String user_birth;
    /**
     用户的性别
     */
    private String user_gender;
    /**
     当前用户的个性气泡
     */
    private HnUserBubbleBean user_bubble_info;
    /**
     用户的声波图
     */
    private String user_sound_wave_source;
    /**
     当前用户的昵称边框
     */
    private String user_frame_source;
    /**
     当前用户的头衔
     */
    private String user_title_source;
    /**
     当前用户的SVIP用户动画
     */
    private String user_mount;
    /**
     当前用户的SVIP用户动画名
     */
    private String user_mount_name;
    /**
     当前用户的SVIP用户动画资源
     */
    private String user_mount_source;
    /**
     当前用户的SVIP贵族头衔
     */
    private String user_nobility_source;
    /**
     人气等级
     */
    private String user_charm_level;
    /**
     贵族等级
     */
    private String user_rich_level;
    /**
     用户是否是私聊好友
     */
    private String user_is_member;
    /**
     粉丝团用户等级
     */
    private String fans_group_user_level;
    /**
     *家族是否是CP标记
     */
    private String user_cp_flg;
    /**
     *守护等级
     */
    private String guardType;
    /**
     * 亲密度是否是CP标记
     */
    private String intimacy_relation;
    /**
     * 是否是上月超级用户标记
     */
    private String is_last_month_super_user;
    /**
     * 粉丝团名称
     */
    private String fans_group_name;

    /**
     * 守护是否announce
     */
    private String enter_room_notify;

    /**
     * 是否是官方账号
     */
    private String user_agent_category;
    /**
     * 当前用户的进场动画
     */
    private String user_entrance_effects_source;

    public String getEnter_room_notify() {
        return enter_room_notify;
    }

    public void setEnter_room_notify(String enter_room_notify) {
        this.enter_room_notify = enter_room_notify;
    }

    public String getFans_group_name() {
        return fans_group_name;
    }

    public void setFans_group_name(String fans_group_name) {
        this.fans_group_name = fans_group_name;
    }

    public String getIs_last_month_super_user() {
        return is_last_month_super_user;
    }

    public void setIs_last_month_super_user(String is_last_month_super_user) {
        this.is_last_month_super_user = is_last_month_super_user;
    }

    public String getIntimacy_relation() {
        return intimacy_relation;
    }

    public void setIntimacy_relation(String intimacy_relation) {
        this.intimacy_relation = intimacy_relation;
    }

    public String getGuardType() {
        return guardType;
    }

    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    /**
     * The id is stored raw; haveUserId below is the check that treats null, empty and "0" alike as
     * no id.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    /**
     * A nickname longer than 8 chars keeps its first 7 and gains "...", so "abcdefghij" (10 chars)
     * becomes "abcdefg...", and a 9-char name also ends as 7 chars plus dots. A name of 8 or fewer
     * is returned whole, and null or empty is returned as it is, so null stays null.
     */
    public String getUser_nickname8() {
        if (!TextUtils.isEmpty(user_nickname)) {
            if (user_nickname.length() > 8)
                return user_nickname.substring(0, 7) + "...";
        }
        return user_nickname;
    }

    /**
     * Same rule with a 12-char limit: a name over 12 keeps 11 chars plus "...", so a 13-char name
     * becomes 11 chars and "...". A name of 12 or fewer, null and empty pass through unchanged.
     */
    public String getUser_nickname12() {
        if (!TextUtils.isEmpty(user_nickname)) {
            if (user_nickname.length() > 12)
                return user_nickname.substring(0, 11) + "...";
        }
        return user_nickname;
    }

    /**
     * Tightest cut of the three: a name over 6 chars keeps the first 5 and adds "...", so
     * "abcdefg" becomes "abcde...". A name of 6 or fewer, null and empty are returned unchanged.
     */
    public String getUser_nicknameLength() {
        if (!TextUtils.isEmpty(user_nickname)) {
            if (user_nickname.length() > 6) {
                return user_nickname.substring(0, 5) + "...";

            }
        }
        return user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * Raw flag: returns "N" on a fresh object because of the field's initial value, and after that
     * whatever the setter stored, including null.
     */
    public String getUser_show_new() {
        return user_show_new;
    }

    /**
     * True only for exactly "Y". The values "y", "N", empty and null all give false, because
     * "Y".equals(...) is case-sensitive and returns false for null.
     */
    public boolean getUserShowNew() {
        if ("Y".equals(user_show_new)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Setting null here makes getUser_show_new return null, while getUserShowNew still returns
     * false.
     */
    public void setUser_show_new(String user_show_new) {
        this.user_show_new = user_show_new;
    }

    public String getUser_avatar_frame() {
        return user_avatar_frame;
    }

    public void setUser_avatar_frame(String user_avatar_frame) {
        this.user_avatar_frame = user_avatar_frame;
    }

    public String getUser_avatar_frame_svga() {
        return user_avatar_frame_svga;
    }

    public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
        this.user_avatar_frame_svga = user_avatar_frame_svga;
    }

    public String getUser_birth() {
        return user_birth;
    }

    public void setUser_birth(String user_birth) {
        this.user_birth = user_birth;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    /**
     * Returns the stored bubble object itself, so changes made through the returned reference show
     * in this bean.
     */
    public HnUserBubbleBean getUser_bubble_info() {
        return user_bubble_info;
    }

    public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
        this.user_bubble_info = user_bubble_info;
    }

    public String getUser_sound_wave_source() {
        return user_sound_wave_source;
    }

    public void setUser_sound_wave_source(String user_sound_wave_source) {
        this.user_sound_wave_source = user_sound_wave_source;
    }


    public String getUser_frame_source() {
        return user_frame_source;
    }

    public void setUser_frame_source(String user_frame_source) {
        this.user_frame_source = user_frame_source;
    }

    public String getUser_title_source() {
        return user_title_source;
    }

    public void setUser_title_source(String user_title_source) {
        this.user_title_source = user_title_source;
    }

    public String getUser_mount() {
        return user_mount;
    }

    public void setUser_mount(String user_mount) {
        this.user_mount = user_mount;
    }

    public String getUser_mount_name() {
        return user_mount_name;
    }

    public void setUser_mount_name(String user_mount_name) {
        this.user_mount_name = user_mount_name;
    }

    public String getUser_mount_source() {
        return user_mount_source;
    }

    public void setUser_mount_source(String user_mount_source) {
        this.user_mount_source = user_mount_source;
    }

    public String getUser_nobility_source() {
        return user_nobility_source;
    }

    public void setUser_nobility_source(String user_nobility_source) {
        this.user_nobility_source = user_nobility_source;
    }

    /**
     * Levels come back as strings such as "1"; a caller that compares them numerically must parse
     * them and handle null.
     */
    public String getUser_charm_level() {
        return user_charm_level;
    }

    public void setUser_charm_level(String user_charm_level) {
        this.user_charm_level = user_charm_level;
    }

    public String getUser_rich_level() {
        return user_rich_level;
    }

    public void setUser_rich_level(String user_rich_level) {
        this.user_rich_level = user_rich_level;
    }

    public String getUser_is_member() {
        return user_is_member;
    }

    public void setUser_is_member(String user_is_member) {
        this.user_is_member = user_is_member;
    }

    public String getFans_group_user_level() {
        return fans_group_user_level;
    }

    public void setFans_group_user_level(String fans_group_user_level) {
        this.fans_group_user_level = fans_group_user_level;
    }

    public String getUser_cp_flg() {
        return user_cp_flg;
    }

    public void setUser_cp_flg(String user_cp_flg) {
        this.user_cp_flg = user_cp_flg;
    }

    /**
     * 用户是否有id
     */
    public boolean haveUserId() {
        // "0" is treated like a missing id, so a null, empty or "0" id gives false; any other
        // string, even one made of spaces, counts as an id.
        if (TextUtils.isEmpty(user_id) || "0".equals(user_id)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 用户是否是cp
     */
    public boolean isCp() {
        // Only the exact string "Y" marks the user as CP; null, empty, "N" and lowercase "y" all
        // return false.
        if (TextUtils.isEmpty(user_cp_flg) || !"Y".equals(user_cp_flg)) {
            return false;
        } else {
            return true;
        }
    }

    public String getUser_agent_category() {
        return user_agent_category;
    }

    public void setUser_agent_category(String user_agent_category) {
        this.user_agent_category = user_agent_category;
    }

    public String getUser_entrance_effects_source() {
        return user_entrance_effects_source;
    }

    public void setUser_entrance_effects_source(String user_entrance_effects_source) {
        this.user_entrance_effects_source = user_entrance_effects_source;
    }
}
