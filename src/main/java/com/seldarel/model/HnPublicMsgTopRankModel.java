/*
 * Holds under d the coin cost of pinning and the expected rank, both read-only text, so a caller
 * must parse either one before using it as a number.
 */
package com.seldarel.model;

/**
 * The price of pinning a public chat message and the rank it is expected to take.
 */
public class HnPublicMsgTopRankModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String top_msg_coin;
        private String expected_rank;

        public String getTop_msg_coin() {
            return top_msg_coin;
        }

        public String getExpected_rank() {
            return expected_rank;
        }
    }
}
