/*
 * Lists the special numbers on sale in d.list. Each row is read-only, with string id, number, name
 * and price.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The special user numbers the mall sells.
 */
public class HnGoodNumberModel extends BaseResponseModel {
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
            private String special_number_id;
            /**
             * The number is kept as a string, so leading zeros are preserved.
             */
            private String special_number;
            private String special_number_name;
            /**
             * The price is text. A caller that compares it with a coin balance must parse it, and
             * a missing value stays null.
             */
            private String special_number_coin;

            public String getSpecial_number_id() {
                return special_number_id;
            }

            public String getSpecial_number() {
                return special_number;
            }

            public String getSpecial_number_name() {
                return special_number_name;
            }

            public String getSpecial_number_coin() {
                return special_number_coin;
            }
        }
    }
}
