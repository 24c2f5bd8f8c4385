/*
 * Response model for a red packet's detail. d holds a DetailData with packet-level values stored
 * as strings and boxed longs, plus a list of DetailItem rows, each carrying an avatar, a nickname,
 * content, an id and a coin name. DetailData exposes its values only through getters and has no
 * setters, while DetailItem also exposes its fields publicly.
 */
package com.example.redpacketlibrary.bean;

import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class LyRedpacketDetailModel extends BaseResponseModel {

    private DetailData d;

    public DetailData getD() {
        return d;
    }

    // 传入的值不会被保存
    public void setD(DetailData detailData) {
    }

    /**
     * The red packet's sender name, amounts, counts and times, and its claim list.
     */
    public static class DetailData {
        private String name;
        private String coin;
        private String status;
        /**
         * Boxed Long, so either seconds value may be null, and unboxing it directly throws a
         * NullPointerException.
         */
        private Long fast_left_seconds;
        private Long left_seconds;
        /**
         * Counts and coin amounts are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        private String nums;
        private String all_nums;
        private String last_coin;
        private String get_coin;
        private List<DetailItem> list;

        public String getName() {
            return name;
        }

        public String getCoin() {
            return coin;
        }

        public String getStatus() {
            return status;
        }

        public Long getFast_left_seconds() {
            return fast_left_seconds;
        }

        public Long getLeft_seconds() {
            return left_seconds;
        }

        public String getNums() {
            return nums;
        }

        public String getAll_nums() {
            return all_nums;
        }

        public String getLast_coin() {
            return last_coin;
        }

        public String getGet_coin() {
            return get_coin;
        }

        public List<DetailItem> getList() {
            return list;
        }


        /**
         * One row of the claim list. Its fields are public, so the getters and direct field access
         * read the same values.
         */
        public static class DetailItem {

            public String avatar;
            public String nickname;
            public String content;
            public String tId;
            public String coinName;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getTId() {
                return tId;
            }

            public String getCoinName() {
                return coinName;
            }
        }
    }
}
