/*
 * Delivers the prompts for a voice introduction as a list under d. Each ListBean carries one
 * prompt's text in voice_word_value, in the order the server sent.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The prompts shown while recording a voice introduction.
 */
public class HnVoiceWordModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String voice_word_value;

            public String getVoice_word_value() {
                return voice_word_value;
            }
        }
    }
}
