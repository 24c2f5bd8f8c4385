/*
 * Plain holder for a message with a type string, a msg string and a nested DataBean; it has only
 * getters and setters and no logic of its own.
 */
package com.bellenor.live.room.entity;

public class HnRoomTurntableRewardBean {
    private DataBean data;
    private String msg;

    private String type;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Names one gift by logo and name, with an integer count, together with a user nickname.
     */
    public static class DataBean {
        private String gift_logo;
        private String gift_name;
        /**
         * Unlike the string fields, which stay null when unset, this int stays 0 if never set.
         */
        private int gift_number;
        private String user_nickname;

        public String getGift_logo() {
            return gift_logo;
        }

        public String getGift_name() {
            return gift_name;
        }

        public int getGift_number() {
            return gift_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
