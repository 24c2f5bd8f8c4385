/*
 * Holds a list of gift records: DBean wraps ListBean rows, each naming a sending user, a receiving
 * user, the gift's logo and name, a count, a coin total and a creation time. Every value is stored
 * as a String with plain accessors. Nothing here relates the count to the coin total or orders the
 * rows.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomGiftListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Sender and receiver are each given by an id and nickname pair; the two pairs are
             * independent and are not checked against each other.
             */
            private String send_user_id;
            private String send_user_nickname;
            private String get_user_id;
            private String get_user_nickname;
            private String gift_logo;
            private String gift_name;
            /**
             * Count and coin total are text, so sums or products need parsing at the call site,
             * where null or non-numeric values must be handled.
             */
            private String gift_number;
            private String gift_total_coin;
            private String create_time;

            public String getSend_user_id() {
                return send_user_id;
            }

            public void setSend_user_id(String send_user_id) {
                this.send_user_id = send_user_id;
            }

            public String getSend_user_nickname() {
                return send_user_nickname;
            }

            public void setSend_user_nickname(String send_user_nickname) {
                this.send_user_nickname = send_user_nickname;
            }

            public String getGet_user_id() {
                return get_user_id;
            }

            public void setGet_user_id(String get_user_id) {
                this.get_user_id = get_user_id;
            }

            public String getGet_user_nickname() {
                return get_user_nickname;
            }

            public void setGet_user_nickname(String get_user_nickname) {
                this.get_user_nickname = get_user_nickname;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public String getGift_total_coin() {
                return gift_total_coin;
            }

            public void setGift_total_coin(String gift_total_coin) {
                this.gift_total_coin = gift_total_coin;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
