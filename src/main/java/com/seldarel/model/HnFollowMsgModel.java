/*
 * Holds a page of follow notices in d.list. Each row has only string fields, each with a getter
 * and a setter, so a screen can change a row in place, such as its content or time, and redraw it.
 */
package com.seldarel.model;

import java.util.List;

/**
 * A page of follow notifications.
 */
public class HnFollowMsgModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String title;
            private String content;
            /**
             * type is text, not a number, so whatever reads it compares strings.
             */
            private String type;
            /**
             * target_url is stored exactly as given; nothing here checks it.
             */
            private String target_url;
            /**
             * update_time is a string and is not parsed here, so any formatting for display is
             * left to the reader.
             */
            private String update_time;

            public String getUser_id() {
                return user_id;
            }

            /**
             * Setters assign directly with no checks, so null can be written back into any field.
             */
            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }
}
