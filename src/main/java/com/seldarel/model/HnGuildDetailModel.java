/*
 * Models a server response describing one organization in detail: its cover, name, level,
 * manifesto, exit terms, the rooms it owns and its members. The payload sits in d, a DBean whose
 * private fields are read and written through getters and setters. Rooms and members are nested
 * lists of OrganizationRoomListBean and OrganizationUserListBean. Three getters of DBean turn a
 * null or empty field into "" and store it back, while the others return whatever was set, null
 * included. Admin checks use two separate codes: DBean.isAdmin tests organization_user_role for
 * "1", and each member's isAdmin tests user_role for "100", which is the value setAdminState
 * writes.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnGuildDetailModel extends BaseResponseModel {

    /**
     * Payload of the response; stays null until setD is called, so getD() can return null and
     * callers must check it before reading organization fields.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String apply_for_status;
        private String exit_day_desc;
        private String exit_desc;
        /**
         * The only numeric field of DBean; when never set it keeps the int default of 0, so a zero
         * cannot be told apart from a missing value.
         */
        private int exit_pay_coin;
        private String organization_cover;
        private String organization_create_time;
        private String organization_id;
        private String organization_level;
        private String organization_level_icon;

        private String organization_manifesto;
        private String organization_name;
        /**
         * The room and member lists are returned exactly as stored: null when unset, so a caller
         * must check before iterating, and an empty list is passed through unchanged.
         */
        private List<OrganizationRoomListBean> organization_room_list;
        private String organization_user_id;
        private List<OrganizationUserListBean> organization_user_list;
        private String organization_user_role;

        public String getApply_for_status() {
            return apply_for_status;
        }

        public String getExit_day_desc() {
            return exit_day_desc;
        }

        public String getExit_desc() {
            return exit_desc;
        }

        public int getExit_pay_coin() {
            return exit_pay_coin;
        }

        public String getOrganization_cover() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so a null field is
            // replaced by "" and written back; from then on neither this getter nor the field
            // holds null. A cover of "x.png" is returned untouched.
            if (TextUtils.isEmpty(organization_cover)) organization_cover = "";
            return organization_cover;
        }

        public String getOrganization_create_time() {
            return organization_create_time;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public String getOrganization_level() {
            return organization_level;
        }

        public String getOrganization_level_icon() {
            return organization_level_icon;
        }

        public String getOrganization_manifesto() {
            // Same null-to-empty rule as the cover: the field is overwritten with "" the first
            // time it is read while null or empty.
            if (TextUtils.isEmpty(organization_manifesto)) organization_manifesto = "";
            return organization_manifesto;
        }

        public String getOrganization_name() {
            // Normalized the same way; only cover, manifesto and name get this treatment in DBean,
            // so every other String getter here can still return null.
            if (TextUtils.isEmpty(organization_name)) organization_name = "";
            return organization_name;
        }

        public List<OrganizationRoomListBean> getOrganization_room_list() {
            return organization_room_list;
        }

        public String getOrganization_user_id() {
            return organization_user_id;
        }

        public List<OrganizationUserListBean> getOrganization_user_list() {
            return organization_user_list;
        }

        public String getOrganization_user_role() {
            return organization_user_role;
        }

        /**
         * Compares with the literal on the left, so a null role gives false instead of throwing;
         * only the exact string "1" counts, so " 1" or "01" also give false.
         */
        public boolean isAdmin() {
            return "1".equals(organization_user_role);
        }

        public void setApply_for_status(String apply_for_status) {
            this.apply_for_status = apply_for_status;
        }

        public void setExit_day_desc(String exit_day_desc) {
            this.exit_day_desc = exit_day_desc;
        }

        public void setExit_desc(String exit_desc) {
            this.exit_desc = exit_desc;
        }

        public void setExit_pay_coin(int exit_pay_coin) {
            this.exit_pay_coin = exit_pay_coin;
        }

        public void setOrganization_cover(String organization_cover) {
            this.organization_cover = organization_cover;
        }

        public void setOrganization_create_time(String organization_create_time) {
            this.organization_create_time = organization_create_time;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public void setOrganization_level(String organization_level) {
            this.organization_level = organization_level;
        }

        public void setOrganization_level_icon(String organization_level_icon) {
            this.organization_level_icon = organization_level_icon;
        }

        public void setOrganization_manifesto(String organization_manifesto) {
            this.organization_manifesto = organization_manifesto;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public void setOrganization_room_list(List<OrganizationRoomListBean> organization_room_list) {
            this.organization_room_list = organization_room_list;
        }

        public void setOrganization_user_id(String organization_user_id) {
            this.organization_user_id = organization_user_id;
        }

        public void setOrganization_user_list(List<OrganizationUserListBean> organization_user_list) {
            this.organization_user_list = organization_user_list;
        }

        public void setOrganization_user_role(String organization_user_role) {
            this.organization_user_role = organization_user_role;
        }

        /**
         * One room owned by the organization; every field is a String copied as received, with no
         * defaults or normalization.
         */
        public static class OrganizationRoomListBean {

            private String room_auth_flg;
            private String room_cover;
            private String room_cover_gif;
            private String room_id;
            private String room_name;
            private String room_number;
            private String room_open_flg;

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_number() {
                return room_number;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }
        }

        /**
         * One member of the organization. Its user_role is the only field with extra logic:
         * isAdmin reads it and setAdminState rewrites it.
         */
        public static class OrganizationUserListBean {

            private String is_leader;
            private String user_avatar;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_number;
            private String user_role;

            public String getIs_leader() {
                return is_leader;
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

            public String getUser_role() {
                return user_role;
            }

            /**
             * Admin here means user_role equal to "100", a different code from the "1" that
             * DBean.isAdmin checks; null or any other value gives false.
             */
            public boolean isAdmin() {
                return "100".equals(user_role);
            }

            /**
             * Maps the flag to "100" or "0" and overwrites whatever role was there, so isAdmin()
             * afterwards returns exactly the passed flag. Example: a role of "50" with
             * change=false becomes "0"; with change=true it becomes "100".
             */
            public void setAdminState(boolean change) {
                int state = change ? 100 : 0;
                user_role = String.valueOf(state);
            }

            public void setIs_leader(String is_leader) {
                this.is_leader = is_leader;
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

            public void setUser_role(String user_role) {
                this.user_role = user_role;
            }
        }
    }
}
