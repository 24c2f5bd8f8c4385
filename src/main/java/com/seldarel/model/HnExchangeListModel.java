/*
 * Models a response whose payload d holds a list of combos plus one separate custom_exchange_combo
 * of the same ListBean type. Each combo keeps category, coin, id and consume as strings, and coin
 * falls back to "0" when read empty.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnExchangeListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Shares the ListBean type with the list entries, so it carries the same four fields and
         * the same coin fallback.
         */
        private ListBean custom_exchange_combo;
        private List<ListBean> list;

        public ListBean getCustom_exchange_combo() {
            return custom_exchange_combo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCustom_exchange_combo(ListBean custom_exchange_combo) {
            this.custom_exchange_combo = custom_exchange_combo;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String category;
            private String coin;
            private String combo_id;
            private String consume;

            public String getCategory() {
                return category;
            }

            public String getCoin() {
                // The getter writes the fallback back into the field. A null or "" coin becomes
                // "0" and stays "0" after this call. A value such as "12" is returned unchanged.
                if(TextUtils.isEmpty(coin)){
                    coin="0";
                }
                return coin;
            }

            public String getCombo_id() {
                return combo_id;
            }

            public String getConsume() {
                return consume;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setCombo_id(String combo_id) {
                this.combo_id = combo_id;
            }

            public void setConsume(String consume) {
                this.consume = consume;
            }
        }
    }
}
