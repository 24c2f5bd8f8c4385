/*
 * Holds the detail record for one skill listing: the outer model wraps a single DBean, whose flat
 * set of fields mixes skill, pricing, rating, voice-intro and user-profile values, plus a list of
 * EvaluateTitleListBean entries that pair a title name with a count. Everything is read and
 * written through plain accessors, and nothing is computed, validated or defaulted here. Callers
 * go through getD() and must null-check it and every String and list they read.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillDetailModel extends BaseResponseModel{

    /**
     * Stays null until setD is called, and getD returns the same reference, not a copy.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Has no initializer, so it is null rather than empty when unset. The getter returns the
         * stored list itself, so changes a caller makes to it show in this DBean.
         */
        private List<EvaluateTitleListBean> evaluate_title_list;
        /**
         * Kept as a String, not a number, and not tied to evaluate_title_list. Nothing here checks
         * that it matches the size of that list or the sum of its title_number values.
         */
        private String evaluate_count;
        private String praise;
        /**
         * As a primitive long this defaults to 0 and can never be null, unlike the String fields.
         * A caller cannot tell "never set" from an explicit 0, so code that treats 0 as a special
         * value sees both cases the same way.
         */
        private long say_hi_stay_duration;
        private String skill_name;
        private String skill_single_unit;
        /**
         * Price, score, order count and voice duration are all Strings, so any arithmetic or
         * comparison needs the caller to parse them, handling null and non-numeric text there.
         */
        private String technician_coin;
        private String technician_intro;
        private String technician_order_number;
        private String technician_score;
        private String technician_screenshot;
        private String technician_title;
        private String technician_voice_duration;
        private String technician_voice_intro;
        /**
         * The user_ fields from here down describe one user profile. Flags such as user_follow_flg
         * and user_online_flg are Strings, so a caller compares them as text rather than as
         * booleans.
         */
        private String user_avatar;
        private String user_avatar_frame;
        private String user_birth;
        private String user_charm_level;
        private String user_city;
        private String user_follow_flg;
        private String user_gender;
        private String user_id;
        private String user_nickname;
        private String user_nobility_source;
        private String user_online_flg;
        private String user_rich_level;

        public List<EvaluateTitleListBean> getEvaluate_title_list() {
            return evaluate_title_list;
        }

        public void setEvaluate_title_list(List<EvaluateTitleListBean> evaluate_title_list) {
            this.evaluate_title_list = evaluate_title_list;
        }

        public String getEvaluate_count() {
            return evaluate_count;
        }

        public void setEvaluate_count(String evaluate_count) {
            this.evaluate_count = evaluate_count;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        /**
         * Returns the primitive as stored, which is 0 when it was never set.
         */
        public long getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(long say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }

        public String getTechnician_intro() {
            return technician_intro;
        }

        public void setTechnician_intro(String technician_intro) {
            this.technician_intro = technician_intro;
        }

        public String getTechnician_order_number() {
            return technician_order_number;
        }

        public void setTechnician_order_number(String technician_order_number) {
            this.technician_order_number = technician_order_number;
        }

        public String getTechnician_score() {
            return technician_score;
        }

        public void setTechnician_score(String technician_score) {
            this.technician_score = technician_score;
        }

        public String getTechnician_screenshot() {
            return technician_screenshot;
        }

        public void setTechnician_screenshot(String technician_screenshot) {
            this.technician_screenshot = technician_screenshot;
        }

        public String getTechnician_title() {
            return technician_title;
        }

        public void setTechnician_title(String technician_title) {
            this.technician_title = technician_title;
        }

        public String getTechnician_voice_duration() {
            return technician_voice_duration;
        }

        public void setTechnician_voice_duration(String technician_voice_duration) {
            this.technician_voice_duration = technician_voice_duration;
        }

        public String getTechnician_voice_intro() {
            return technician_voice_intro;
        }

        public void setTechnician_voice_intro(String technician_voice_intro) {
            this.technician_voice_intro = technician_voice_intro;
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

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_online_flg() {
            return user_online_flg;
        }

        public void setUser_online_flg(String user_online_flg) {
            this.user_online_flg = user_online_flg;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        /**
         * Each entry pairs a title name with its count, both held as Strings. The count must be
         * parsed before it is summed or compared, since as text "10" sorts before "9".
         */
        public static class EvaluateTitleListBean {
            /**
             * Declaring the two-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor is what keeps new EvaluateTitleListBean() compiling. Without
             * it, code that creates an empty entry and then fills it through the setters would
             * break.
             */
            public EvaluateTitleListBean() {
            }

            /**
             * Stores both arguments as given, with no trimming or null check, so an entry built
             * with null keeps null.
             */
            public EvaluateTitleListBean(String technician_evaluate_title_name, String title_number) {
                this.technician_evaluate_title_name = technician_evaluate_title_name;
                this.title_number = title_number;
            }

            private String technician_evaluate_title_name;
            private String title_number;

            public String getTechnician_evaluate_title_name() {
                return technician_evaluate_title_name;
            }

            public void setTechnician_evaluate_title_name(String technician_evaluate_title_name) {
                this.technician_evaluate_title_name = technician_evaluate_title_name;
            }

            public String getTitle_number() {
                return title_number;
            }

            public void setTitle_number(String title_number) {
                this.title_number = title_number;
            }
        }
    }
}
