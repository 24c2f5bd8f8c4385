/*
 * Models a response whose payload d pairs a string type with a list of entries, each describing
 * one user together with one skill and its price fields. Every field is a plain String with a
 * matching getter and setter and no conversion or default. Numbers such as the coin amount and
 * flags such as the online marker are therefore text, and whoever reads them must parse them.
 * Getters return null for any value that was never set, including the list itself.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeSkillPageModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;
        /**
         * Stored at the payload level, separate from each entry's accompany_type. This class does
         * not interpret it.
         */
        private String type;

        /**
         * Has no lazy default, unlike the room list in the skill-fun model, so it returns null
         * when unset and callers must check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getType() {
            return type;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class ListBean {
            private String accompany_type;
            /**
             * skill_coin and skill_unit are kept as given, so any sum or comparison needs parsing
             * and a plan for null or non-numeric text.
             */
            private String skill_coin;
            private String skill_name;
            private String skill_unit;
            /**
             * Held apart from user_id; nothing in this class links or compares the two ids.
             */
            private String technician_id;
            private String user_avatar;
            private String user_birth;
            /**
             * Gender, online flag and sound type are raw string codes whose allowed values are not
             * checked here.
             */
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_online_flg;
            private String user_sound_type;

            public String getAccompany_type() {
                return accompany_type;
            }

            public String getSkill_coin() {
                return skill_coin;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getSkill_unit() {
                return skill_unit;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_birth() {
                return user_birth;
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

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public String getUser_sound_type() {
                return user_sound_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public void setSkill_coin(String skill_coin) {
                this.skill_coin = skill_coin;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setSkill_unit(String skill_unit) {
                this.skill_unit = skill_unit;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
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

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public void setUser_sound_type(String user_sound_type) {
                this.user_sound_type = user_sound_type;
            }
        }
    }
}
