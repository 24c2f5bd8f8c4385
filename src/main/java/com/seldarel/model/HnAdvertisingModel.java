/*
 * Holds a start-ad response. d carries one DBean with the ad's id, name, source, source category,
 * target category, target info, an int duration and two flag strings. The two public constants
 * hold "externally" and "room". HnBannerModel defines Externally and Room with the same values.
 */
package com.seldarel.model;

public class HnAdvertisingModel extends BaseResponseModel {

    /**
     * Same value as HnBannerModel.Externally, and ClickRoom matches HnBannerModel.Room. The two
     * classes keep their own copies, so editing one leaves the other unchanged.
     */
    public static final String ClickBanner="externally";
    public static final String ClickRoom="room";

    /**
     * Null until setD; a fresh instance has no DBean.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * duration is a primitive int, so it reads 0 when never set. Every other field here is a
         * String and reads null.
         */
        private int duration;
        /**
         * The flags are held as text rather than booleans, so any check on them compares strings.
         */
        private String new_device_flg;
        private String share_flg;
        private String start_ad_id;
        private String start_ad_name;
        private String start_ad_source;
        private String start_ad_source_category;
        private String start_ad_target_category;
        private String start_ad_target_info;

        public int getDuration() {
            return duration;
        }

        public String getNew_device_flg() {
            return new_device_flg;
        }

        public String getShare_flg() {
            return share_flg;
        }

        public String getStart_ad_id() {
            return start_ad_id;
        }

        public String getStart_ad_name() {
            return start_ad_name;
        }

        public String getStart_ad_source() {
            return start_ad_source;
        }

        public String getStart_ad_source_category() {
            return start_ad_source_category;
        }

        public String getStart_ad_target_category() {
            return start_ad_target_category;
        }

        public String getStart_ad_target_info() {
            return start_ad_target_info;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setNew_device_flg(String new_device_flg) {
            this.new_device_flg = new_device_flg;
        }

        public void setShare_flg(String share_flg) {
            this.share_flg = share_flg;
        }

        public void setStart_ad_id(String start_ad_id) {
            this.start_ad_id = start_ad_id;
        }

        public void setStart_ad_name(String start_ad_name) {
            this.start_ad_name = start_ad_name;
        }

        public void setStart_ad_source(String start_ad_source) {
            this.start_ad_source = start_ad_source;
        }

        public void setStart_ad_source_category(String start_ad_source_category) {
            this.start_ad_source_category = start_ad_source_category;
        }

        public void setStart_ad_target_category(String start_ad_target_category) {
            this.start_ad_target_category = start_ad_target_category;
        }

        public void setStart_ad_target_info(String start_ad_target_info) {
            this.start_ad_target_info = start_ad_target_info;
        }
    }
}
