/*
 * Describes a chat record response: a DBean carrying a list of ListBean entries, each pairing one
 * message's chat_type and content with a snapshot of a user's profile, level and flag values. The
 * types only hold data, and every field is a String with a plain getter and setter, with no
 * conversion, validation or defaulting. A field that is never set stays null. Callers read d, then
 * its list, then each entry's fields, and must null-check each step themselves, because nothing
 * here guarantees a populated tree.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomChatRecordModel extends BaseResponseModel {

    /**
     * Payload of the response; it stays null until setD is called, so getD can return null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Container for the record list; the list is stored and returned by reference, so changes made
     * through getList affect this object.
     */
    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One chat record. Numeric-looking values such as levels are held as strings, so comparing
         * or sorting them requires parsing at the call site, where a null or non-numeric value
         * must be handled.
         */
        public static class ListBean {
            /**
             * Level in the fans group, stored as text like the other level fields below.
             */
            private String fans_group_user_level;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            private String user_number;
            private String user_charm_level;
            private String user_rich_level;
            private String user_nobility_level;
            /**
             * Flag values in this block are strings rather than booleans, so each one has to be
             * matched as text by the caller.
             */
            private String user_nobility_flg;
            private String user_role_flg;
            private String user_agent_category;
            private String user_nobility_source;
            private String user_show_new;
            private String user_title_id;
            private String user_title_source;
            private String user_radio_guard_top_flg;
            private String is_last_month_super_user;
            private String fans_group_name;
            private String user_group_flg;
            /**
             * Together with content below, this is the only message data in the entry; every other
             * field describes the user.
             */
            private String chat_type;
            /**
             * Message body as stored; no escaping, trimming or length limit is applied here.
             */
            private String content;

            public String getFans_group_user_level() {
                return fans_group_user_level;
            }

            public void setFans_group_user_level(String fans_group_user_level) {
                this.fans_group_user_level = fans_group_user_level;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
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

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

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

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public String getUser_nobility_flg() {
                return user_nobility_flg;
            }

            public void setUser_nobility_flg(String user_nobility_flg) {
                this.user_nobility_flg = user_nobility_flg;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            public String getUser_agent_category() {
                return user_agent_category;
            }

            public void setUser_agent_category(String user_agent_category) {
                this.user_agent_category = user_agent_category;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public String getUser_title_id() {
                return user_title_id;
            }

            public void setUser_title_id(String user_title_id) {
                this.user_title_id = user_title_id;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            public String getUser_radio_guard_top_flg() {
                return user_radio_guard_top_flg;
            }

            public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
                this.user_radio_guard_top_flg = user_radio_guard_top_flg;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getFans_group_name() {
                return fans_group_name;
            }

            public void setFans_group_name(String fans_group_name) {
                this.fans_group_name = fans_group_name;
            }

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }

            public String getChat_type() {
                return chat_type;
            }

            public void setChat_type(String chat_type) {
                this.chat_type = chat_type;
            }

            /**
             * Returns the stored reference directly, or null when content was never set.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
