/*
 * Holds under d two lists of greetings, one for women and one for men. Each row carries an int id,
 * a string say_hi_id, content, category, voice length and status. Only the rows have setters, so
 * the lists are reached through getters and edited in place. The caller flips the playing flag row
 * by row, so keeping only one row playing at a time is up to that caller.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The greetings a user sends new contacts, for women and for men; a row is a text or a voice clip (category "1", content is then its address). playing is the screen's own playback state.
 */
public class HnSkillSayHiModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> female_list;
        private List<ListBean> male_list;

        public List<ListBean> getFemale_list() {
            return female_list;
        }

        public List<ListBean> getMale_list() {
            return male_list;
        }

        public static class ListBean {
            /**
             * Each row has two ids: an int id that defaults to 0 and the text say_hi_id that
             * defaults to null. Which one a request uses is decided outside this class.
             */
            private int id;
            private String content;
            private String category;
            /**
             * The voice length is kept as text, so a caller must parse it before showing it or
             * timing playback.
             */
            private String voice_duration;
            private String status;
            private boolean playing;
            private String say_hi_id;

            public String getSay_hi_id() {
                return say_hi_id;
            }

            public void setSay_hi_id(String say_hi_id) {
                this.say_hi_id = say_hi_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getVoice_duration() {
                return voice_duration;
            }

            public void setVoice_duration(String voice_duration) {
                this.voice_duration = voice_duration;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setPlaying(boolean playing) {
                this.playing = playing;
            }
        }
    }
}
