/*
 * Carries a room public-message response: the d payload holds the last gift record and a list of
 * message entries. LastGiftBean names a sender and a receiver by id and nickname, with the gift's
 * name, logo, count and coin value, all as strings. ListBean holds one message's content and the
 * sender's profile fields. Its only logic is getUserShowNew, which turns the user_show_new text
 * into a boolean. Setters store values as given, with no checks.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomPubMsgModle extends BaseResponseModel {

    /**
     * Null until setD runs, so callers must check getD() before reading last_gift or list.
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
         * A single object, not a list. It is null when never set, independent of whether list
         * holds entries.
         */
        private LastGiftBean last_gift;
        /**
         * Null until set. getList returns this same reference, so edits made through it change the
         * payload.
         */
        private List<ListBean> list;

        public LastGiftBean getLast_gift() {
            return last_gift;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setLast_gift(LastGiftBean last_gift) {
            this.last_gift = last_gift;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Pairs a sender (send_user_*) with a receiver (get_user_*). The class does not check that
         * the two ids differ or that an id matches its nickname.
         */
        public static class LastGiftBean {

            private String get_user_id;
            private String get_user_nickname;
            /**
             * gift_coin and gift_number are strings, so any product of the two needs both parsed
             * first, e.g. "3" and "10" parsed give 30.
             */
            private String gift_coin;
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            private String send_user_id;
            private String send_user_nickname;

            public String getGet_user_id() {
                return get_user_id;
            }

            public String getGet_user_nickname() {
                return get_user_nickname;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public String getSend_user_id() {
                return send_user_id;
            }

            public String getSend_user_nickname() {
                return send_user_nickname;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public void setGet_user_nickname(String get_user_nickname) {
                this.get_user_nickname = get_user_nickname;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public void setSend_user_nickname(String send_user_nickname) {
                this.send_user_nickname = send_user_nickname;
            }
        }

        /**
         * One message entry. getUser_show_new and getUserShowNew read the same field, the first as
         * raw text and the second as a boolean.
         */
        public static class ListBean {

            private String content;
            private String user_avatar;
            private String user_charm_level;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_nobility_source;
            private String user_number;
            /**
             * Like the other flag fields here, kept as raw text with no boolean accessor, unlike
             * user_show_new.
             */
            private String user_radio_guard_top_flg;
            private String user_rich_level;
            private String user_role_flg;
            /**
             * Defaults to "N", so getUserShowNew is false for an entry whose flag was never set.
             */
            private String user_show_new = "N";

            public String getContent() {
                return content;
            }

            public boolean getUserShowNew() {
                // Constant-first equals is null-safe and case-sensitive: "Y" gives true, while
                // null, "N", "y" or "YES" all give false.
                if ("Y".equals(user_show_new)) {
                    return true;
                }
                return false;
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

            /**
             * Returns the raw text. This can be null after setUser_show_new(null), even though the
             * field starts as "N".
             */
            public String getUser_show_new() {
                return user_show_new;
            }

            public void setContent(String content) {
                this.content = content;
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

            /**
             * Accepts any text, but only an exact "Y" later makes getUserShowNew return true.
             */
            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }
        }
    }
}
