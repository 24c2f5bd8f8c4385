/*
 * Holds a room settings response: it extends BaseResponseModel and adds one field, d, a
 * Serializable DBean of room and user values such as counts, a success rate, a follow flag, a lock
 * sound, a game tab name and the user's profile and decorations. Every DBean field is a String
 * with a plain getter and setter; no value is parsed, checked or defaulted, so fields absent from
 * the data stay null.
 */
package com.seldarel.bean;

import com.seldarel.model.BaseResponseModel;

import java.io.Serializable;

public class HnGameRoomSetBean extends BaseResponseModel {

    /**
     * type : api_user_room_set
     * msg : 命令成功
     * d : {"total_number":"2","get_number":"0","success_rate":"0.00","is_follow":"N","lock_sound":"锁麦音源链接地址","tab_game_name":"狼人杀","user_id":"4","user_gender":"male","user_charm_level":"1","user_rich_level":"3","user_group_flg":"Y","user_show_new":"N"}
     */

    private DBean d;

    /**
     * Null until set; callers must check for null before reading DBean fields.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Serializable, so a DBean can be written as one object on its own, apart from the outer bean.
     */
    public static class DBean implements Serializable{
        /**
         * total_number : 2
         * get_number : 0
         * success_rate : 0.00
         * is_follow : N
         * lock_sound : 锁麦音源链接地址
         * tab_game_name : 狼人杀
         * user_id : 4
         * user_gender : male
         * user_charm_level : 1
         * user_rich_level : 3
         * user_group_flg : Y
         * user_show_new : N
         */

        private String total_number;
        private String get_number;
        private String success_rate;
        private String is_follow;
        private String lock_sound;
        private String tab_game_name;
        private String user_id;
        private String user_nickname;
        private String user_gender;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_frame_source;
        private String user_title_source;
        private String user_nobility_source;
        private String user_charm_level;
        private String user_rich_level;
        private String user_birth;
        private String user_bubble;
        private String user_group_flg;
        private String user_show_new;

        /**
         * Counts come back as strings such as "2"; any arithmetic needs parsing by the caller,
         * with null handled.
         */
        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getGet_number() {
            return get_number;
        }

        public void setGet_number(String get_number) {
            this.get_number = get_number;
        }

        /**
         * Keeps the text exactly as given, for example "0.00", so no rounding or reformatting
         * happens here.
         */
        public String getSuccess_rate() {
            return success_rate;
        }

        public void setSuccess_rate(String success_rate) {
            this.success_rate = success_rate;
        }

        /**
         * A "Y"/"N" style flag, "N" in the sample; unlike FuserBean there is no boolean helper, so
         * callers compare the string themselves.
         */
        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getLock_sound() {
            return lock_sound;
        }

        public void setLock_sound(String lock_sound) {
            this.lock_sound = lock_sound;
        }

        public String getTab_game_name() {
            return tab_game_name;
        }

        public void setTab_game_name(String tab_game_name) {
            this.tab_game_name = tab_game_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * user_nickname is not in the sample d above, so it stays null when a response omits it;
         * the same holds for the avatar, frame, title, nobility, birth and bubble fields.
         */
        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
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

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        /**
         * Levels are strings, "1" and "3" in the sample; compare them numerically only after
         * parsing.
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

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        /**
         * The bubble is held here as a String, while FuserBean and HnChatFriendMsgBean hold it as
         * an HnUserBubbleBean object.
         */
        public String getUser_bubble() {
            return user_bubble;
        }

        public void setUser_bubble(String user_bubble) {
            this.user_bubble = user_bubble;
        }

        /**
         * Another raw flag, "Y" in the sample; the string is returned unchanged.
         */
        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        /**
         * Unlike FuserBean's field there is no "N" default here, so the value is null until set.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }
    }
}
