/*
 * Holds the lucky-bag setup from a response: d holds one Config, which carries star counts, a
 * price, a rule link and two lists, one of ExchangeConfig entries and one of PoolConfig entries.
 * All three nested types are plain holders whose setters store what they get and whose getters
 * return it unchanged, with no parsing, checks or copying.
 */
package com.seldarel.model;

import java.util.List;

public class HnLuckyBagConfigModel extends BaseResponseModel {

    /**
     * Null until setD runs, so readers must check it before reaching into Config.
     */
    private Config d;

    public Config getD() {
        return d;
    }

    public void setD(Config d) {
        this.d = d;
    }

    public static class Config {

        /**
         * The only field here with an initializer: an unset total reads as an empty string, while
         * bag_price and rule_url read as null.
         */
        private String total_star_num = "";
        /**
         * An int, unlike the string total, so an unset value reads as 0 and needs no parsing.
         */
        private int jungle_star_num;
        private String bag_price;
        private String rule_url;
        /**
         * Both lists stay null until their setters run, so a missing list and an empty one are
         * different states for callers.
         */
        private List<ExchangeConfig> exchange_conf;
        private List<PoolConfig> pool_conf;

        public String getTotal_star_num() {
            return total_star_num;
        }

        public void setTotal_star_num(String total_star_num) {
            this.total_star_num = total_star_num;
        }

        public int getJungle_star_num() {
            return jungle_star_num;
        }

        public void setJungle_star_num(int jungle_star_num) {
            this.jungle_star_num = jungle_star_num;
        }

        public String getBag_price() {
            return bag_price;
        }

        public void setBag_price(String bag_price) {
            this.bag_price = bag_price;
        }

        public String getRule_url() {
            return rule_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show up in this Config.
         */
        public List<ExchangeConfig> getExchange_conf() {
            return exchange_conf;
        }

        public void setExchange_conf(List<ExchangeConfig> exchange_conf) {
            this.exchange_conf = exchange_conf;
        }

        public List<PoolConfig> getPool_conf() {
            return pool_conf;
        }

        public void setPool_conf(List<PoolConfig> pool_conf) {
            this.pool_conf = pool_conf;
        }


    }

    public static class ExchangeConfig {

        private String gift_coin;
        private String gift_id;
        private String gift_logo;
        private String gift_name;
        /**
         * Kept as text like the total; numeric use needs a parse by the caller, and
         * Integer.parseInt throws on null, an empty string or other non-numeric text.
         */
        private String star_num;

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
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

        public String getStar_num() {
            return star_num;
        }

        public void setStar_num(String star_num) {
            this.star_num = star_num;
        }
    }

    /**
     * The same gift fields as ExchangeConfig, with gift_number and rate in place of star_num; the
     * two types share no base class, so a change to the gift fields in one does not reach the
     * other.
     */
    public static class PoolConfig {

        private String gift_coin;
        private String gift_id;
        private String gift_logo;
        private String gift_name;
        private String gift_number;
        /**
         * Stored as given; this class neither parses it nor checks any range.
         */
        private String rate;

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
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

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
