/*
 * Holds the data of one user-dialog response: the outer class carries a single DBean under d, and
 * DBean carries text flags, names, image references and levels, two int counters, a bubble object
 * and a list of UserTechnicianBean entries. Values enter only through setters and leave through
 * getters. No method checks or converts a value, except getUserShowNew, which turns the stored Y/N
 * text into a boolean.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户弹窗
 */
public class TtUserMessageDialogModel extends BaseResponseModel {

    /**
     * Null until setD is called, and getD returns whatever was last set, so callers that read
     * nested fields must check it for null first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * DBean and UserTechnicianBean both implement Serializable, but Java serialization also writes
     * the non-transient user_bubble_info and user_technician fields. A non-null bubble object
     * whose class is not serializable would therefore make writing the whole DBean fail.
     */
    public static class DBean implements Serializable {
        /**
         * Because of this initializer, a DBean whose setUser_show_new is never called reads "N"
         * from getUser_show_new and false from getUserShowNew, rather than null.
         */
        private String user_show_new = "N";//是否是新用户 Y 是，N 否
        /**
         * Most fields are plain Strings with no initializer, so each getter returns null until its
         * setter runs. Values that look like flags or levels stay as raw text and are never parsed
         * here.
         */
        private String is_last_month_super_user;
        private String organization_level_icon;
        private String organization_name;
        private String owner_host_flg;
        private String owner_role_flg;
        private String profile_svga;
        private String room_black_flg;
        private String room_category;
        private String room_chat_forbidden_flg;
        private String room_heart_stat_open_flg;
        private String room_host_user_id;
        /**
         * One of only two int fields, the other being user_stars. Unlike the Strings it reads 0
         * when never set, so a stored 0 cannot be told apart from a value that was never supplied.
         */
        private int room_seat_count_down_duration;
        private String room_seat_flg;
        private String room_seat_number;
        private String room_seat_voice_flg;
        private String user_agent_category;
        private String user_avatar;
        private String user_avatar_frame;
        private String user_avatar_frame_svga;
        private String user_birth;
        /**
         * The setter and getter pass the same object reference through without copying, so changes
         * made through the returned object show in this DBean.
         */
        private HnUserBubbleBean user_bubble_info;
        private String user_charm_level;
        private String user_follow_flg;
        private String user_frame_source;
        private String user_gender;
        private String user_id;
        private String user_nickname;
        private String user_nobility_source;
        private String user_number;
        private String user_rich_level;
        private String user_role_flg;
        private int user_stars;
        private String user_title_source;
        /**
         * May be null or empty. The list is stored and returned as the same reference, so a caller
         * that adds or removes elements changes this bean's contents.
         */
        private List<UserTechnicianBean> user_technician;

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public String getOrganization_level_icon() {
            return organization_level_icon;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        public String getOwner_host_flg() {
            return owner_host_flg;
        }

        public String getOwner_role_flg() {
            return owner_role_flg;
        }

        public String getProfile_svga() {
            return profile_svga;
        }

        public String getRoom_black_flg() {
            return room_black_flg;
        }

        public String getRoom_category() {
            return room_category;
        }

        public String getRoom_chat_forbidden_flg() {
            return room_chat_forbidden_flg;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public String getRoom_host_user_id() {
            return room_host_user_id;
        }

        public int getRoom_seat_count_down_duration() {
            return room_seat_count_down_duration;
        }

        public String getRoom_seat_flg() {
            return room_seat_flg;
        }

        public String getRoom_seat_number() {
            return room_seat_number;
        }

        public String getRoom_seat_voice_flg() {
            return room_seat_voice_flg;
        }

        /**
         * Only the exact, case-sensitive text "Y" gives true. "N", "y", "" and null all give
         * false. Because the constant "Y" is the receiver of equals, a null field after
         * setUser_show_new(null) returns false instead of throwing. For example,
         * setUser_show_new("Y") gives true, and setUser_show_new("yes") gives false.
         */
        public boolean getUserShowNew() {
            if ("Y".equals(user_show_new)) {
                return true;
            } else {
                return false;
            }
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public String getUser_frame_source() {
            return user_frame_source;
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

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public String getUser_role_flg() {
            return user_role_flg;
        }

        /**
         * Reads the same field as getUserShowNew, so the two always agree: after
         * setUser_show_new("Y") this returns "Y" and the boolean form returns true.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public int getUser_stars() {
            return user_stars;
        }

        public List<UserTechnicianBean> getUser_technician() {
            return user_technician;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        public void setOrganization_level_icon(String organization_level_icon) {
            this.organization_level_icon = organization_level_icon;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public void setOwner_host_flg(String owner_host_flg) {
            this.owner_host_flg = owner_host_flg;
        }

        public void setOwner_role_flg(String owner_role_flg) {
            this.owner_role_flg = owner_role_flg;
        }

        public void setProfile_svga(String profile_svga) {
            this.profile_svga = profile_svga;
        }

        public void setRoom_black_flg(String room_black_flg) {
            this.room_black_flg = room_black_flg;
        }

        public void setRoom_category(String room_category) {
            this.room_category = room_category;
        }

        public void setRoom_chat_forbidden_flg(String room_chat_forbidden_flg) {
            this.room_chat_forbidden_flg = room_chat_forbidden_flg;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public void setRoom_host_user_id(String room_host_user_id) {
            this.room_host_user_id = room_host_user_id;
        }

        public void setRoom_seat_count_down_duration(int room_seat_count_down_duration) {
            this.room_seat_count_down_duration = room_seat_count_down_duration;
        }

        public void setRoom_seat_flg(String room_seat_flg) {
            this.room_seat_flg = room_seat_flg;
        }

        public void setRoom_seat_number(String room_seat_number) {
            this.room_seat_number = room_seat_number;
        }

        public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
            this.room_seat_voice_flg = room_seat_voice_flg;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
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

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public void setUser_role_flg(String user_role_flg) {
            this.user_role_flg = user_role_flg;
        }

        /**
         * Accepts any text, including null, with no check that it is Y or N. Anything other than
         * exactly "Y" makes getUserShowNew return false.
         */
        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public void setUser_stars(int user_stars) {
            this.user_stars = user_stars;
        }

        /**
         * Stores the caller's list itself rather than a copy, so later changes to that list are
         * visible through getUser_technician.
         */
        public void setUser_technician(List<UserTechnicianBean> user_technician) {
            this.user_technician = user_technician;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        /**
         * One element of user_technician. Every field, technician_coin and
         * technician_voice_duration included, is kept as text with no parsing. Any numeric use
         * needs the caller to convert the value and to handle null or malformed text.
         */
        public static class UserTechnicianBean implements Serializable {

            /**
             * Each field stays null until its setter is called, because none has an initializer.
             */
            private String current_order_demand_flg;
            private String skill_id;
            private String skill_name;
            private String skill_single_unit;
            private String technician_coin;
            private String technician_cover;
            private String technician_id;
            private String technician_intro;
            private String technician_screenshot;
            private String technician_title;
            private String technician_voice_duration;
            private String technician_voice_intro;

            public String getCurrent_order_demand_flg() {
                return current_order_demand_flg;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getSkill_single_unit() {
                return skill_single_unit;
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public String getTechnician_cover() {
                return technician_cover;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public String getTechnician_intro() {
                return technician_intro;
            }

            public String getTechnician_screenshot() {
                return technician_screenshot;
            }

            public String getTechnician_title() {
                return technician_title;
            }

            /**
             * Returns the stored text unchanged, and null if the setter was never called, so
             * conversion to a number is left entirely to the caller.
             */
            public String getTechnician_voice_duration() {
                return technician_voice_duration;
            }

            public String getTechnician_voice_intro() {
                return technician_voice_intro;
            }

            public void setCurrent_order_demand_flg(String current_order_demand_flg) {
                this.current_order_demand_flg = current_order_demand_flg;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setSkill_single_unit(String skill_single_unit) {
                this.skill_single_unit = skill_single_unit;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            public void setTechnician_cover(String technician_cover) {
                this.technician_cover = technician_cover;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public void setTechnician_intro(String technician_intro) {
                this.technician_intro = technician_intro;
            }

            public void setTechnician_screenshot(String technician_screenshot) {
                this.technician_screenshot = technician_screenshot;
            }

            public void setTechnician_title(String technician_title) {
                this.technician_title = technician_title;
            }

            public void setTechnician_voice_duration(String technician_voice_duration) {
                this.technician_voice_duration = technician_voice_duration;
            }

            public void setTechnician_voice_intro(String technician_voice_intro) {
                this.technician_voice_intro = technician_voice_intro;
            }
        }
    }
}
