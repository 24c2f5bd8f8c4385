/*
 * Holds the purchase result under d: a message to show and the remaining coin balance, both
 * read-only text. The balance must be parsed before any arithmetic.
 */
package com.seldarel.model;

/**
 * Answer to buying a party licence: the coin balance left and the text to show.
 */
public class HnMallPartyLicenseBuyModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String text;
        private String user_coin;

        public String getText() {
            return text;
        }

        public String getUser_coin() {
            return user_coin;
        }
    }
}
