/*
 * Carries one payload of eight String fields: a voice URL, a duration, a text, and user id,
 * number, nickname, gender and avatar fields. Every field has a plain getter and setter with no
 * checks, so an unset value reads as null.
 */
package com.seldarel.model;

/**
 * @ClassName HnPhonographModel
 * @Description 唱片机model
 */
public class HnPhonographModel extends BaseResponseModel {

    /**
     * Null until setD is called; check it before reading nested fields.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every field is a String, phonograph_duration included. A caller timing playback must parse
     * it and handle null or empty text.
     */
    public static class DBean {

        private String phonograph_voice_url;
        private String user_avatar;
        private String user_number;
        private String user_gender;
        /**
         * Text, not a number. A value such as "15" must be parsed before it is used as a length,
         * and this class does not fix its unit.
         */
        private String phonograph_duration;
        private String phonograph_text;
        private String user_id;
        private String user_nickname;

        public String getPhonograph_voice_url() {
            return phonograph_voice_url;
        }

        public void setPhonograph_voice_url(String phonograph_voice_url) {
            this.phonograph_voice_url = phonograph_voice_url;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getPhonograph_duration() {
            return phonograph_duration;
        }

        public void setPhonograph_duration(String phonograph_duration) {
            this.phonograph_duration = phonograph_duration;
        }

        public String getPhonograph_text() {
            return phonograph_text;
        }

        public void setPhonograph_text(String phonograph_text) {
            this.phonograph_text = phonograph_text;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
