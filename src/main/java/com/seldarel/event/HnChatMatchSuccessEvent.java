/*
 * Carries a result made of a type string, a message and a nested DataBean with two sets of user
 * fields, one plain and one prefixed success_, plus a quick_match_id. Every field is a String set
 * through setters and may be null. The only logic is DataBean.haveUser, which lets a reader check
 * whether the success_ user is a real one before using its nickname, number or avatar.
 */
package com.seldarel.event;

import android.text.TextUtils;

public class HnChatMatchSuccessEvent {
    private String type;
    /**
     * Stays null until setData is called, so readers of getData must handle a missing payload.
     */
    private DataBean data;
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The user_ fields and the success_user_ fields mirror each other one for one, and nothing
     * links the two sets except being set on the same object.
     */
    public static class DataBean {
        private String user_id;
        private String user_nickname;
        private String user_number;
        private String user_avatar;
        private String success_user_id;
        private String success_user_nickname;
        private String success_user_number;
        private String success_user_avatar;
        private String quick_match_id;

        /**
         * Returns false for null or empty text and for the two sentinel strings "0" and "-1". Any
         * other text counts as present, so "42" gives true, and " " also gives true because
         * TextUtils.isEmpty checks only for null or zero length.
         */
        public boolean haveUser() {
            return !TextUtils.isEmpty(success_user_id) && !"0".equals(success_user_id) && !"-1".equals(success_user_id);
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

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getSuccess_user_id() {
            return success_user_id;
        }

        public void setSuccess_user_id(String success_user_id) {
            this.success_user_id = success_user_id;
        }

        public String getSuccess_user_nickname() {
            return success_user_nickname;
        }

        public void setSuccess_user_nickname(String success_user_nickname) {
            this.success_user_nickname = success_user_nickname;
        }

        public String getSuccess_user_number() {
            return success_user_number;
        }

        public void setSuccess_user_number(String success_user_number) {
            this.success_user_number = success_user_number;
        }

        public String getSuccess_user_avatar() {
            return success_user_avatar;
        }

        public void setSuccess_user_avatar(String success_user_avatar) {
            this.success_user_avatar = success_user_avatar;
        }

        public String getQuick_match_id() {
            return quick_match_id;
        }

        public void setQuick_match_id(String quick_match_id) {
            this.quick_match_id = quick_match_id;
        }
    }
}
