/*
 * Carries six guard price strings in three tiers (gold, silver and bronze), each with a price
 * field and a single_day field. The values are only stored and returned. No tier is derived from
 * another, so each value comes only from whatever set it.
 */
package com.seldarel.model;

/**
 * @ClassName HnRadioGuradPirceModel
 * @Description 电台守护价格model
 */
public class HnRadioGuradPirceModel  extends BaseResponseModel{

    /**
     * Null until setD is called.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * All six values are strings. A caller computing a cost, for example from a
     * radio_room_guard_gold_price of "300", must parse it and handle null or non-numeric text.
     */
    public static class DBean {

        /**
         * Each tier is two separate fields, and nothing here keeps a price and its single_day
         * value consistent.
         */
        private String radio_room_guard_gold_price;
        private String radio_room_guard_bronze_price;
        private String radio_room_guard_silver_price;
        private String radio_room_guard_gold_single_day;
        private String radio_room_guard_bronze_single_day;
        private String radio_room_guard_silver_single_day;


        /**
         * The getters and setters run bronze, gold, silver instead of field order; each reads or
         * writes only its own field.
         */
        public String getRadio_room_guard_bronze_price() {
            return radio_room_guard_bronze_price;
        }

        public String getRadio_room_guard_bronze_single_day() {
            return radio_room_guard_bronze_single_day;
        }

        public String getRadio_room_guard_gold_price() {
            return radio_room_guard_gold_price;
        }

        public String getRadio_room_guard_gold_single_day() {
            return radio_room_guard_gold_single_day;
        }

        public String getRadio_room_guard_silver_price() {
            return radio_room_guard_silver_price;
        }

        public String getRadio_room_guard_silver_single_day() {
            return radio_room_guard_silver_single_day;
        }
        public void setRadio_room_guard_bronze_price(String radio_room_guard_bronze_price) {
            this.radio_room_guard_bronze_price = radio_room_guard_bronze_price;
        }

        public void setRadio_room_guard_bronze_single_day(String radio_room_guard_bronze_single_day) {
            this.radio_room_guard_bronze_single_day = radio_room_guard_bronze_single_day;
        }

        public void setRadio_room_guard_gold_price(String radio_room_guard_gold_price) {
            this.radio_room_guard_gold_price = radio_room_guard_gold_price;
        }

        public void setRadio_room_guard_gold_single_day(String radio_room_guard_gold_single_day) {
            this.radio_room_guard_gold_single_day = radio_room_guard_gold_single_day;
        }

        public void setRadio_room_guard_silver_price(String radio_room_guard_silver_price) {
            this.radio_room_guard_silver_price = radio_room_guard_silver_price;
        }

        public void setRadio_room_guard_silver_single_day(String radio_room_guard_silver_single_day) {
            this.radio_room_guard_silver_single_day = radio_room_guard_silver_single_day;
        }
    }
}
