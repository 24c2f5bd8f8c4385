/*
 * Holds a response whose d payload pairs one room id with a list of per-person skill entries.
 * DBean and ListBean only carry values: getters return fields as stored and setters store
 * references without copying. Prices, durations and flags all stay Strings. skill_single_unit is
 * the only field with a non-null starting value.
 */
package com.seldarel.model;

import java.util.List;

/**
 * getD returns null until setD runs or the field is otherwise filled, so callers must check it
 * before reading the list.
 */
public class HnHomeManitoModel extends BaseResponseModel {


    /**
     * d : {"technician_recommend_room_id":"技师推荐房间id","list":[{"technician_id":"达人id","user_avatar":"达人头像","user_gender":"性别:F,M","technician_cover":"房间封面","user_nickname":"达人昵称","technician_intro":"技师介绍","skill_name":"技能","technician_coin":"价格","technician_voice_duration":"语音时长","user_enter_room_id":"当前房间id","user_id":"达人uid","user_enter_room_show_flg":"是否显示所在房间：Y,N"}]}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Two values: a standalone room id and the entry list. Neither has a default.
     */
    public static class DBean {
        /**
         * technician_recommend_room_id : 技师推荐房间id
         * list : [{"technician_id":"达人id","user_avatar":"达人头像","user_gender":"性别:F,M","technician_cover":"房间封面","user_nickname":"达人昵称","technician_intro":"技师介绍","skill_name":"技能","technician_coin":"价格","technician_voice_duration":"语音时长","user_enter_room_id":"当前房间id","user_id":"达人uid","user_enter_room_show_flg":"是否显示所在房间：Y,N"}]
         */

        private String technician_recommend_room_id;
        /**
         * Returned as stored: null when absent, and no empty-list substitute, unlike the seat list
         * getters in HnHomeFollowModel.
         */
        private List<ListBean> list;

        public String getTechnician_recommend_room_id() {
            return technician_recommend_room_id;
        }

        public void setTechnician_recommend_room_id(String technician_recommend_room_id) {
            this.technician_recommend_room_id = technician_recommend_room_id;
        }

        /**
         * Hands out the live list, so changes through it alter this DBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One skill entry. Each getter returns its field unchanged, and each setter overwrites it
         * without checks.
         */
        public static class ListBean {
            /**
             * technician_id : 达人id
             * user_avatar : 达人头像
             * user_gender : 性别:F,M
             * technician_cover : 房间封面
             * user_nickname : 达人昵称
             * technician_intro : 技师介绍
             * skill_name : 技能
             * skill_single_unit  : 计价规则: 「1分钟」
             * -- 多少时间(分，局，度)
             * technician_coin : 价格
             * technician_voice_duration : 语音时长
             * user_enter_room_id : 当前房间id
             * user_id : 达人uid
             * user_enter_room_show_flg : 是否显示所在房间：Y,N
             */
            private String technician_skill_id;
            /**
             * A separate value from user_id and technician_skill_id; the class does not link or
             * compare them.
             */
            private String technician_id;
            private String user_avatar;
            /**
             * Free text; no check limits it to particular letters.
             */
            private String user_gender;
            private String technician_cover;
            private String user_nickname;
            private String technician_intro;
            private String skill_name;
            /**
             * A price kept as a String. Parse it before arithmetic and handle null or non-numeric
             * input.
             */
            private String technician_coin;
            /**
             * Kept as a String, with no unit applied or conversion done here.
             */
            private String technician_voice_duration;
            /**
             * Independent of technician_recommend_room_id in DBean; the two are never compared in
             * this code.
             */
            private String user_enter_room_id;
            private String user_id;
            /**
             * Raw flag text with no boolean helper here, so readers must compare it themselves and
             * decide how to treat null or unexpected casing.
             */
            private String user_enter_room_show_flg;
            private String technician_voice_intro;
            /**
             * Starts as "" so a freshly built entry reads as empty text instead of null, and
             * concatenating it never yields the text "null" unless a null is set later.
             */
            private String skill_single_unit = "";

            public String getTechnician_skill_id() {
                return technician_skill_id;
            }

            public void setTechnician_skill_id(String technician_skill_id) {
                this.technician_skill_id = technician_skill_id;
            }

            public String getTechnician_voice_intro() {
                return technician_voice_intro;
            }

            public void setTechnician_voice_intro(String technician_voice_intro) {
                this.technician_voice_intro = technician_voice_intro;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getTechnician_cover() {
                return technician_cover;
            }

            public void setTechnician_cover(String technician_cover) {
                this.technician_cover = technician_cover;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getTechnician_intro() {
                return technician_intro;
            }

            public void setTechnician_intro(String technician_intro) {
                this.technician_intro = technician_intro;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            /**
             * On a fresh instance this returns "" rather than null, unlike every other getter in
             * ListBean.
             */
            public String getSkill_single_unit() {
                return skill_single_unit;
            }

            /**
             * Accepts null, which removes the empty-string default for later reads.
             */
            public void setSkill_single_unit(String skill_single_unit) {
                this.skill_single_unit = skill_single_unit;
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            public String getTechnician_voice_duration() {
                return technician_voice_duration;
            }

            public void setTechnician_voice_duration(String technician_voice_duration) {
                this.technician_voice_duration = technician_voice_duration;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_enter_room_show_flg() {
                return user_enter_room_show_flg;
            }

            public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
                this.user_enter_room_show_flg = user_enter_room_show_flg;
            }
        }
    }
}
