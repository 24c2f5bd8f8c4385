/*
 * Holds one gift top message: data, msg and type at the top level, with data nesting the get_user
 * bean, the send_user bean and the gift bean. Unlike the chat send and history models, it does not
 * extend BaseResponseModel. HnMostRichModel.ListBean has the same detail names flattened into
 * prefixed fields, so converting between the two means copying each field by hand, and no method
 * here does that.
 */
package com.bellenor.live.ui.chat.model;

public class HnTopGiftModel {

    /**
     * Null until setData is called, so callers must check it before reading the nested beans.
     */
    private DataBean data;
    /**
     * msg and type are free text; no allowed values are checked.
     */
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
     * Every scalar value here is a String, including create_time, and the three nested beans stay
     * null until their setters run.
     */
    public static class DataBean {

        private String create_time;
        private GetUserBean get_user;
        private GiftBean gift;
        private String gift_top_msg_id;
        private String room_id;
        private String send_gift_text;
        private SendUserBean send_user;
        public String getCreate_time() {
            return create_time;
        }

        public GetUserBean getGet_user() {
            return get_user;
        }

        public GiftBean getGift() {
            return gift;
        }

        public String getGift_top_msg_id() {
            return gift_top_msg_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSend_gift_text() {
            return send_gift_text;
        }

        public SendUserBean getSend_user() {
            return send_user;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGet_user(GetUserBean get_user) {
            this.get_user = get_user;
        }

        public void setGift(GiftBean gift) {
            this.gift = gift;
        }

        public void setGift_top_msg_id(String gift_top_msg_id) {
            this.gift_top_msg_id = gift_top_msg_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSend_gift_text(String send_gift_text) {
            this.send_gift_text = send_gift_text;
        }

        public void setSend_user(SendUserBean send_user) {
            this.send_user = send_user;
        }

        /**
         * Has the same four fields as SendUserBean, but the two are distinct classes, so an
         * instance of one cannot be assigned to a field of the other type.
         */
        public static class GetUserBean {

            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }
        }

        /**
         * A separate class from the IMMessageImpl.GiftBean used by the chat models. Counts and
         * coin amounts are Strings, so they must be parsed before any numeric comparison.
         */
        public static class GiftBean {

            private String gift_coin;
            private String gift_id;
            private String gift_logo;
            private String gift_name;
            private String gift_number;
            /**
             * Stored as given; nothing recomputes it from gift_coin and gift_number or checks that
             * they agree.
             */
            private String gift_total_coin;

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

            public String getGift_total_coin() {
                return gift_total_coin;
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

            public void setGift_total_coin(String gift_total_coin) {
                this.gift_total_coin = gift_total_coin;
            }
        }

        /**
         * Mirrors GetUserBean field for field. Unlike the flattened HnMostRichModel record, it has
         * no nickname-shortening getter.
         */
        public static class SendUserBean {

            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }
        }
    }
}
