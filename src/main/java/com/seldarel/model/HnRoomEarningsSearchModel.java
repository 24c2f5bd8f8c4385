/*
 * Holds a search result of coin records: DBean pairs an int stat_coin total with a list of
 * ListBean rows, each giving a time, a gift name and a coin amount as text. Nothing here sums the
 * rows or checks them against stat_coin.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomEarningsSearchModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Kept as an int, unlike the per-row total_coin string; it reads 0 until set.
         */
        private int stat_coin;
        private List<ListBean> list;

        public int getStat_coin() {
            return stat_coin;
        }

        public void setStat_coin(int stat_coin) {
            this.stat_coin = stat_coin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String create_time;
            private String gift_name;
            /**
             * Amount as text; callers must parse it before any arithmetic, allowing for null or
             * non-numeric values.
             */
            private String total_coin;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getTotal_coin() {
                return total_coin;
            }

            public void setTotal_coin(String total_coin) {
                this.total_coin = total_coin;
            }
        }
    }
}
