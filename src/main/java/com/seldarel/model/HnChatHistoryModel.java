/*
 * Holds a chat history response. d carries one DBean with an is_stranger string and a list of
 * ListBean records. Each record keeps a chat id, creation time, user id, receiving user id, type,
 * forbid flag and an extra field, all as Strings. The classes only store and return values, so all
 * parsing and checks happen in callers.
 */
package com.seldarel.model;

import java.util.List;

public class HnChatHistoryModel extends BaseResponseModel {


    /**
     * Null until setD, so a fresh instance has neither is_stranger nor a list.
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
         * Stored on DBean rather than on each record, so one value covers the whole list.
         */
        private String is_stranger;
        /**
         * Null until setList, so an unset list and an empty list are different states for callers
         * to check.
         */
        private List<ListBean> list;

        public String getIs_stranger() {
            return is_stranger;
        }

        public void setIs_stranger(String is_stranger) {
            this.is_stranger = is_stranger;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One chat record; every field is null until its setter runs.
         */
        public static class ListBean {

            private String user_chat_create_time;
            /**
             * Kept as one plain String; nothing here parses any structure inside it.
             */
            private String user_chat_extra;
            /**
             * The forbid flag and the type are text, so checks on them compare strings rather than
             * numbers or booleans.
             */
            private String user_chat_forbid_flg;
            private String user_chat_id;
            /**
             * Each record holds both the user id and the receiving user id, so both ends of an
             * exchange are on the record itself.
             */
            private String user_chat_receive_user_id;
            private String user_chat_type;
            private String user_chat_user_id;

            public String getUser_chat_create_time() {
                return user_chat_create_time;
            }

            public void setUser_chat_create_time(String user_chat_create_time) {
                this.user_chat_create_time = user_chat_create_time;
            }

            public String getUser_chat_extra() {
                return user_chat_extra;
            }

            public void setUser_chat_extra(String user_chat_extra) {
                this.user_chat_extra = user_chat_extra;
            }

            public String getUser_chat_forbid_flg() {
                return user_chat_forbid_flg;
            }

            public void setUser_chat_forbid_flg(String user_chat_forbid_flg) {
                this.user_chat_forbid_flg = user_chat_forbid_flg;
            }

            public String getUser_chat_id() {
                return user_chat_id;
            }

            public void setUser_chat_id(String user_chat_id) {
                this.user_chat_id = user_chat_id;
            }

            public String getUser_chat_receive_user_id() {
                return user_chat_receive_user_id;
            }

            public void setUser_chat_receive_user_id(String user_chat_receive_user_id) {
                this.user_chat_receive_user_id = user_chat_receive_user_id;
            }

            public String getUser_chat_type() {
                return user_chat_type;
            }

            public void setUser_chat_type(String user_chat_type) {
                this.user_chat_type = user_chat_type;
            }

            public String getUser_chat_user_id() {
                return user_chat_user_id;
            }

            public void setUser_chat_user_id(String user_chat_user_id) {
                this.user_chat_user_id = user_chat_user_id;
            }
        }
    }
}
