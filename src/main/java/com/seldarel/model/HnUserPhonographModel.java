/*
 * Holds one response payload with phonograph fields (duration, status, text, voice URL) and a
 * sample user's avatar, nickname, number, text and voice URL. The outer class inherits from
 * BaseResponseModel and adds a single nested DBean under the field d. Callers read the payload
 * through getD() and then through the plain getters on DBean. Every value, including duration and
 * status, is kept as a String with no parsing or validation, so any conversion is left to the
 * caller.
 */
package com.seldarel.model;

public class HnUserPhonographModel extends BaseResponseModel {

    /**
     * Stays null until setD is called, so getD() can return null and callers must check before
     * reading any field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so it can be created without an outer instance. Field names keep their
     * snake_case spelling, and a mapper that binds by field or setter name would see exactly these
     * names.
     */
    public static class DBean {
        /**
         * Duration is a String, not a number. A caller needing seconds or milliseconds must parse
         * it and handle null or non-numeric text.
         */
        private String phonograph_duration;
        private String phonograph_status;
        private String phonograph_text;
        private String phonograph_voice_url;
        private String sample_user_avatar;
        private String sample_user_nickname;
        private String sample_user_number;
        private String sample_user_text;
        private String sample_user_voice_url;

        public String getPhonograph_duration() {
            return phonograph_duration;
        }

        public String getPhonograph_status() {
            return phonograph_status;
        }

        public String getPhonograph_text() {
            return phonograph_text;
        }

        public String getPhonograph_voice_url() {
            return phonograph_voice_url;
        }

        public String getSample_user_avatar() {
            return sample_user_avatar;
        }

        public String getSample_user_nickname() {
            return sample_user_nickname;
        }

        public String getSample_user_number() {
            return sample_user_number;
        }

        public String getSample_user_text() {
            return sample_user_text;
        }

        public String getSample_user_voice_url() {
            return sample_user_voice_url;
        }

        public void setPhonograph_duration(String phonograph_duration) {
            this.phonograph_duration = phonograph_duration;
        }

        public void setPhonograph_status(String phonograph_status) {
            this.phonograph_status = phonograph_status;
        }

        public void setPhonograph_text(String phonograph_text) {
            this.phonograph_text = phonograph_text;
        }

        public void setPhonograph_voice_url(String phonograph_voice_url) {
            this.phonograph_voice_url = phonograph_voice_url;
        }

        public void setSample_user_avatar(String sample_user_avatar) {
            this.sample_user_avatar = sample_user_avatar;
        }

        public void setSample_user_nickname(String sample_user_nickname) {
            this.sample_user_nickname = sample_user_nickname;
        }

        public void setSample_user_number(String sample_user_number) {
            this.sample_user_number = sample_user_number;
        }

        public void setSample_user_text(String sample_user_text) {
            this.sample_user_text = sample_user_text;
        }

        public void setSample_user_voice_url(String sample_user_voice_url) {
            this.sample_user_voice_url = sample_user_voice_url;
        }
    }
}
