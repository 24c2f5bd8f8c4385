/*
 * Carries a payload of two lists: topics, each an id and a name, and voice words, each an id, a
 * title and a value. getD() returns the single DBean, whose getTopic() and getVoice_word() hand
 * back the stored lists. Each element is a plain holder of String values.
 */
package com.seldarel.model;

import java.util.List;

public class HnVoiceRecodContentModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Both lists are stored and returned by reference with no copy, so changes made through a
         * getter's result alter this object. Either list is null until its setter runs.
         */
        private List<TopicBean> topic;
        private List<VoiceWordBean> voice_word;

        public List<TopicBean> getTopic() {
            return topic;
        }

        public List<VoiceWordBean> getVoice_word() {
            return voice_word;
        }

        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public void setVoice_word(List<VoiceWordBean> voice_word) {
            this.voice_word = voice_word;
        }

        public static class TopicBean {
            private String topic_id;
            private String topic_name;

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }
        }

        /**
         * All three values are Strings. Nothing here ties voice_word_id to any topic_id or checks
         * for duplicate ids within the list.
         */
        public static class VoiceWordBean {
            private String voice_word_id;
            private String voice_word_title;
            private String voice_word_value;

            public String getVoice_word_id() {
                return voice_word_id;
            }

            public String getVoice_word_title() {
                return voice_word_title;
            }

            public String getVoice_word_value() {
                return voice_word_value;
            }

            public void setVoice_word_id(String voice_word_id) {
                this.voice_word_id = voice_word_id;
            }

            public void setVoice_word_title(String voice_word_title) {
                this.voice_word_title = voice_word_title;
            }

            public void setVoice_word_value(String voice_word_value) {
                this.voice_word_value = voice_word_value;
            }
        }
    }
}
