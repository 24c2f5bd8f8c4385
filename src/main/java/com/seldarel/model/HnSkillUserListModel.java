/*
 * Holds a paged list reply: a payload with a next-page string, one page-wide skill description and
 * a list of entries, each carrying room, profile and technician values as strings. Most getters
 * return fields as stored, but a few derive values. DBean.getList never returns null. The two
 * intro getters fall back to a fixed text. userInRoom combines two room fields. getTagData builds
 * a tag list from a comma-separated field chosen by show_flg and keeps it. Once getTagData has
 * produced tags it keeps them, so show_flg and its source field should be set before tags are
 * first read.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HnSkillUserListModel extends BaseResponseModel {

    /**
     * Null unless set; getD does not create one, so callers must check for null before reading the
     * page.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * One page of results. next_page is kept as a plain String with no parsing here. skill_info
     * describes one skill for the whole page, and list holds the entries.
     */
    public static class DBean {

        private String next_page;
        private SkillInfoBean skill_info;
        /**
         * May be null when never set or after setList(null); getList hides both cases.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            // Lazily stores a new empty ArrayList in place of null, so callers can iterate or add
            // without null checks, and anything added through the returned list stays in the
            // payload. Example: after setList(null), getList() returns a new empty list, then the
            // same list on every later call until setList is used again.
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public String getNext_page() {
            return next_page;
        }

        public SkillInfoBean getSkill_info() {
            return skill_info;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNext_page(String next_page) {
            this.next_page = next_page;
        }

        public void setSkill_info(SkillInfoBean skill_info) {
            this.skill_info = skill_info;
        }

        /**
         * Page-wide skill display values, all plain strings with no defaults, so each getter can
         * return null. ListBean has its own skill_text_color, skill_detail_bg_color,
         * skill_detail_img and skill_name for each entry; the two sets are independent, and
         * nothing here copies one into the other.
         */
        public static class SkillInfoBean {

            private String skill_text_color;
            private String skill_detail_bg_color;
            private String skill_detail_img;
            private String skill_name;
            private String skill_text_detail;

            public String getSkill_text_color() {
                return skill_text_color;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            public String getSkill_detail_img() {
                return skill_detail_img;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public String getSkill_text_detail() {
                return skill_text_detail;
            }

            public void setSkill_text_color(String skill_text_color) {
                this.skill_text_color = skill_text_color;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            public void setSkill_detail_img(String skill_detail_img) {
                this.skill_detail_img = skill_detail_img;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setSkill_text_detail(String skill_text_detail) {
                this.skill_text_detail = skill_text_detail;
            }
        }

        /**
         * One entry of the list. Because it is Serializable, each non-transient field goes into
         * its serialized form, and that includes the cached mTagData list.
         */
        public static class ListBean implements Serializable {

            private String room_id;
            /**
             * Chooses which field getTagData splits. "room" and "live" use light_show_name,
             * "technician" uses technician_skill_tags, and any other value yields no tags.
             */
            private String show_flg;
            private String room_category;
            private String room_name;
            private String room_cover;
            private String room_hot_reward_number;
            private String user_id;
            private String user_nickname;
            private String user_gender;
            private String user_birth;
            private String user_intro;
            private String user_avatar;
            private String user_image;
            private String user_online_flg;
            /**
             * Read by userInRoom together with user_enter_room_show_flg; there the value "0"
             * counts the same as an empty id.
             */
            private String user_enter_room_id;
            private String user_enter_room_show_flg;
            private String praise;
            private String skill_icon;
            private String skill_text_color;
            private String skill_detail_bg_color;
            private String skill_detail_img;
            private String technician_id;
            private String technician_score;
            private String skill_name;
            private String technician_order_number;
            private String min_price;
            /**
             * Cache for getTagData. It has no setter and is created on the first getTagData call.
             */
            private List<String> mTagData;

            private String technician_title;
            private String skill_single_unit;
            private String user_sound_type;

            private String technician_level;

            private String technician_voice_duration;

            private String technician_intro;

            /**
             * This accessor pair reads and writes technician_user_five_response, so the
             * get/setTechnician_five_response names and that field refer to the same value.
             */
            public String getTechnician_five_response() {
                return technician_user_five_response;
            }

            public void setTechnician_five_response(String technician_five_response) {
                this.technician_user_five_response = technician_five_response;
            }

            /**
             * Comma-separated tag source used when show_flg is "technician"; getTagData splits it
             * on commas without trimming spaces.
             */
            private String technician_skill_tags;

            private String technician_user_five_response;

            public String getTechnician_voice_duration() {
                return technician_voice_duration;
            }

            public void setTechnician_voice_duration(String technician_voice_duration) {
                this.technician_voice_duration = technician_voice_duration;
            }

            public String getTechnician_level() {
                return technician_level;
            }

            public void setTechnician_level(String technician_level) {
                this.technician_level = technician_level;
            }

            private String technician_voice_intro;

            public String getTechnician_voice_intro() {
                return technician_voice_intro;
            }

            public void setTechnician_voice_intro(String technician_voice_intro) {
                this.technician_voice_intro = technician_voice_intro;
            }

            public String getTechnician_skill_tags() {
                return technician_skill_tags;
            }

            public void setTechnician_skill_tags(String technician_skill_tags) {
                this.technician_skill_tags = technician_skill_tags;
            }

            public String getSkill_single_unit() {
                return skill_single_unit;
            }

            public void setSkill_single_unit(String skill_single_unit) {
                this.skill_single_unit = skill_single_unit;
            }

            public String getTechnician_title() {
                return technician_title;
            }

            public void setTechnician_title(String technician_title) {
                this.technician_title = technician_title;
            }

            public String getUser_sound_type() {
                return user_sound_type;
            }

            public void setUser_sound_type(String user_sound_type) {
                this.user_sound_type = user_sound_type;
            }

            /**
             * Comma-separated tag source used when show_flg is "room" or "live".
             */
            private String light_show_name;

            private String technician_cover;

            public String getTechnician_cover() {
                return technician_cover;
            }

            public void setTechnician_cover(String technician_cover) {
                this.technician_cover = technician_cover;
            }

            /**
             * True only when all three checks pass: the flag equals exactly "Y" (case-sensitive,
             * and null fails), the room id is neither null nor empty, and it is not "0". Example:
             * flag "Y" with id "0" gives false, flag "Y" with id "123" gives true, and flag "y"
             * gives false whatever the id. The && chain stops at the first failure, so the id is
             * not read when the flag fails.
             */
            public boolean userInRoom() {
                return "Y".equals(getUser_enter_room_show_flg()) && !TextUtils.isEmpty(getUser_enter_room_id()) && !"0".equals(getUser_enter_room_id());
            }

            public String getLight_show_name() {
                return light_show_name;
            }

            public void setLight_show_name(String light_show_name) {
                this.light_show_name = light_show_name;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getShow_flg() {
                return show_flg;
            }

            public void setShow_flg(String show_flg) {
                this.show_flg = show_flg;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_intro() {
                // TextUtils.isEmpty treats null and "" alike, so both get the fixed placeholder
                // text. A string of spaces is not empty and is returned as is. The stored field is
                // never changed, so setUser_intro(null) still reads back as the placeholder.
                if (TextUtils.isEmpty(user_intro)) {
                    return "这个人很懒，什么都没有留下~";
                }
                return user_intro;
            }

            public void setUser_intro(String user_intro) {
                this.user_intro = user_intro;
            }

            public String getTechnician_intro() {
                // Same fallback as getUser_intro, applied to technician_intro; the placeholder is
                // returned, not stored.
                if (TextUtils.isEmpty(technician_intro)) {
                    return "这个人很懒，什么都没有留下~";
                }
                return technician_intro;
            }

            public void setTechnician_intro(String technician_intro) {
                this.technician_intro = technician_intro;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_image() {
                return user_image;
            }

            public void setUser_image(String user_image) {
                this.user_image = user_image;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public String getUser_enter_room_id() {
                return user_enter_room_id;
            }

            public void setUser_enter_room_id(String user_enter_room_id) {
                this.user_enter_room_id = user_enter_room_id;
            }

            public String getUser_enter_room_show_flg() {
                return user_enter_room_show_flg;
            }

            public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
                this.user_enter_room_show_flg = user_enter_room_show_flg;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getSkill_icon() {
                return skill_icon;
            }

            public void setSkill_icon(String skill_icon) {
                this.skill_icon = skill_icon;
            }

            public String getSkill_text_color() {
                return skill_text_color;
            }

            public void setSkill_text_color(String skill_text_color) {
                this.skill_text_color = skill_text_color;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            public String getSkill_detail_img() {
                return skill_detail_img;
            }

            public void setSkill_detail_img(String skill_detail_img) {
                this.skill_detail_img = skill_detail_img;
            }

            public String getTechnician_id() {
                return technician_id;
            }

            public void setTechnician_id(String technician_id) {
                this.technician_id = technician_id;
            }

            public String getTechnician_score() {
                return technician_score;
            }

            public void setTechnician_score(String technician_score) {
                this.technician_score = technician_score;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getTechnician_order_number() {
                return technician_order_number;
            }

            public void setTechnician_order_number(String technician_order_number) {
                this.technician_order_number = technician_order_number;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            // Tags are split from a comma-separated field chosen by show_flg and cached.
            public List<String> getTagData() {
                // Created on the first call and kept. The method therefore never returns null and
                // always hands back the same list object, so callers that modify the result change
                // the cache itself.
                if (mTagData == null) {
                    mTagData = new ArrayList<>();
                }
                // A non-empty list is returned at once, without looking at show_flg or the source
                // fields again, so later changes to them do not show up. An empty list is not
                // final: the next call tries to fill it again.
                if (mTagData.size() > 0) {
                    return mTagData;
                }
                // With no show_flg no source can be chosen, so the empty list is returned and a
                // later call retries. This check also matters because a String switch throws
                // NullPointerException on null.
                if (TextUtils.isEmpty(show_flg)) {
                    return mTagData;
                }
                switch (show_flg) {
                    case "room":
                    case "live": {
                        // An empty source leaves the list empty. Splitting "" would otherwise add
                        // a single "" tag.
                        if (TextUtils.isEmpty(light_show_name)) {
                            return mTagData;
                        }
                        mTagData.clear();
                        // split takes a regex, and "," in it is a literal comma. Trailing empty
                        // pieces are dropped and spaces are kept. Example: "sing,dance," becomes
                        // ["sing", "dance"], while "sing, dance" becomes ["sing", " dance"].
                        // addAll copies the fixed-size Arrays.asList view into the ArrayList, so
                        // the cache stays resizable.
                        mTagData.addAll(Arrays.asList(light_show_name.split(",")));
                        return mTagData;
                    }
                    case "technician": {
                        if (TextUtils.isEmpty(technician_skill_tags)) {
                            return mTagData;
                        }
                        mTagData.clear();
                        // Same split rules as the room/live branch, applied to
                        // technician_skill_tags.
                        mTagData.addAll(Arrays.asList(technician_skill_tags.split(",")));
                        return mTagData;
                    }
                    default:
                        // Any other show_flg value gives an empty list, which stays open to a
                        // retry on the next call.
                        return mTagData;
                }
            }

            public String getTechnician_coin() {
                return technician_coin;
            }

            public void setTechnician_coin(String technician_coin) {
                this.technician_coin = technician_coin;
            }

            /**
             * Plain string with no default, so getTechnician_coin can return null.
             */
            private String technician_coin;

        }
    }
}
