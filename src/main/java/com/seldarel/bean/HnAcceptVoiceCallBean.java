/*
 * Models a reply whose type and msg are strings and whose data is a nested User carrying an order
 * id and a user's basic profile; toString renders both levels. The sample in the doc comment shows
 * data holding only order_id, so in such a reply the user fields stay null.
 */
package com.seldarel.bean;

public class HnAcceptVoiceCallBean {

    /**
     * type : api_fun_user_accept_live_chat
     * msg : 接听语音
     * data : {"order_id":"356326"}
     */

    private String type;
    private String msg;
    /**
     * Null when the payload has no data object; toString then prints "data=null" through string
     * concatenation rather than failing.
     */
    private User data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HnAcceptVoiceCallBean{" +
                "type='" + type + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Declared static, so it needs no enclosing HnAcceptVoiceCallBean instance and can be created
     * on its own.
     */
    public static class User {
        /**
         * order_id : 356326
         */

        private String order_id;
        private String user_id;
        private String user_number;
        private String user_nickname;
        private String user_avatar;
        private String user_gender;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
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

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        @Override
        public String toString() {
            return "User{" +
                    "order_id='" + order_id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", user_number='" + user_number + '\'' +
                    ", user_nickname='" + user_nickname + '\'' +
                    ", user_avatar='" + user_avatar + '\'' +
                    '}';
        }
    }
}
