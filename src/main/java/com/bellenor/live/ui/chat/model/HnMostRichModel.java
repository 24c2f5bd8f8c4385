/*
 * Holds nested data whose DBean carries two lists, ListBean records with gift and user details and
 * RuleBean title/content pairs, next to the top-level c, m, r and t values. Almost everything is
 * plain get/set state. The only logic is in the two ListBean nickname getters: each shortens a
 * stored nickname and writes the short form back, so the plain getter returns it too. No method
 * validates or copies the lists, so callers share the same List instances they pass in.
 */
package com.bellenor.live.ui.chat.model;

import android.text.TextUtils;

import java.util.List;

public class HnMostRichModel {

    private int c;
    /**
     * Stays null until setD is called, so getD can return null and callers must check before
     * reading the lists.
     */
    private DBean d;
    private String m;
    private String r;
    private String t;

    public int getC() {
        return c;
    }

    public DBean getD() {
        return d;
    }

    public String getM() {
        return m;
    }

    public String getR() {
        return r;
    }

    public String getT() {
        return t;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setT(String t) {
        this.t = t;
    }

    /**
     * Groups the two lists. Each stays null until its setter runs, and an unset list comes back as
     * null, not as an empty list.
     */
    public static class DBean {
        private List<ListBean> list;
        private List<RuleBean> rules;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The accessor pair is named getRule/setRule while the field is rules; both still read and
         * write that same list.
         */
        public List<RuleBean> getRule() {
            return rules;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRule(List<RuleBean> rules) {
            this.rules = rules;
        }

        /**
         * A plain title and content text pair with no logic.
         */
        public static class RuleBean {

            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One record in which every value is a String, including numeric-looking ones such as
         * gift_coin, gift_number, gift_total_coin and the create time; callers must parse them to
         * get numbers. The get_user_ and send_user_ prefixes each group one user's fields, and
         * each prefix has its own shortening getter.
         */
        public static class ListBean {

            private String get_user_avatar;
            private String get_user_id;
            private String get_user_nickname;
            private String get_user_number;
            private String gift_coin;
            private String gift_id;
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            /**
             * Kept as raw text; no parsing or format check happens here.
             */
            private String gift_top_msg_create_time;
            private String gift_top_msg_id;
            private String gift_total_coin;
            private String room_id;
            private String send_gift_text;
            private String send_user_avatar;
            private String send_user_id;
            private String send_user_nickname;
            private String send_user_number;

            public String getGet_user_avatar() {
                return get_user_avatar;
            }

            public String getGet_user_id() {

                return get_user_id;
            }

            public String getGet_user_nickname() {
                return get_user_nickname;
            }

            // Shortens the stored nickname in place to four characters plus ".."
            public String getGet_user_nickname_end() {
                // Null or empty nicknames come back unchanged. For example, "Alexander" (9 chars)
                // becomes "Alex..". That result is 6 chars, so a second call trims it again to the
                // same "Alex.."; repeated calls are stable. A 5-char name such as "Alice" is kept
                // whole.
                if(!TextUtils.isEmpty(get_user_nickname)){
                    if(get_user_nickname.length() > 5){
                        // After this assignment getGet_user_nickname also returns the shortened
                        // text, and the full name is gone until setGet_user_nickname is called
                        // again.
                        get_user_nickname = get_user_nickname.substring(0,4)+"..";
                        return get_user_nickname;
                    }else{
                        return get_user_nickname;
                    }
                }else {
                    return get_user_nickname;
                }
               }

            public String getGet_user_number() {
                return get_user_number;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_id() {
                return gift_id;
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

            public String getGift_top_msg_create_time() {
                return gift_top_msg_create_time;
            }

            public String getGift_top_msg_id() {
                return gift_top_msg_id;
            }

            public String getGift_total_coin() {
                return gift_total_coin;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getSend_gift_text() {
                return send_gift_text;
            }

            public String getSend_user_avatar() {
                return send_user_avatar;
            }

            public String getSend_user_id() {
                return send_user_id;
            }

            public String getSend_user_nickname() {
                return send_user_nickname;
            }

            // Shortens the stored nickname in place to four characters plus ".."
            public String getSend_user_nickname_end() {
                // Same rule as the get_user_ variant: only names longer than 5 chars are cut to
                // their first 4 plus "..". For example, "Jonathan" becomes "Jona..", and null
                // stays null.
                if(!TextUtils.isEmpty(send_user_nickname)){
                    if(send_user_nickname.length() > 5){
                        // Overwrites send_user_nickname, so getSend_user_nickname afterwards
                        // yields the short form as well.
                        send_user_nickname = send_user_nickname.substring(0,4)+"..";
                        return send_user_nickname;
                    }else{
                        return send_user_nickname;
                    }
                }else {
                    return send_user_nickname;
                }
                }

            public String getSend_user_number() {
                return send_user_number;
            }

            public void setGet_user_avatar(String get_user_avatar) {
                this.get_user_avatar = get_user_avatar;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public void setGet_user_nickname(String get_user_nickname) {
                this.get_user_nickname = get_user_nickname;
            }

            public void setGet_user_number(String get_user_number) {
                this.get_user_number = get_user_number;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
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

            public void setGift_top_msg_create_time(String gift_top_msg_create_time) {
                this.gift_top_msg_create_time = gift_top_msg_create_time;
            }

            public void setGift_top_msg_id(String gift_top_msg_id) {
                this.gift_top_msg_id = gift_top_msg_id;
            }

            public void setGift_total_coin(String gift_total_coin) {
                this.gift_total_coin = gift_total_coin;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setSend_gift_text(String send_gift_text) {
                this.send_gift_text = send_gift_text;
            }

            public void setSend_user_avatar(String send_user_avatar) {
                this.send_user_avatar = send_user_avatar;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public void setSend_user_nickname(String send_user_nickname) {
                this.send_user_nickname = send_user_nickname;
            }

            public void setSend_user_number(String send_user_number) {
                this.send_user_number = send_user_number;
            }
        }
    }
}
