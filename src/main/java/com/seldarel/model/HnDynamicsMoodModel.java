/*
 * Lists the selectable moods in d.list, each with an id, an icon and a word, all strings.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The moods a post can carry.
 */
public class HnDynamicsMoodModel extends BaseResponseModel {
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
            /**
             * There are no setters, so rows keep what the reply gave them, and a missing field
             * stays null.
             */
            private String mood_id;
            private String mood_icon;
            private String mood_word;

            public String getMood_id() {
                return mood_id;
            }

            public String getMood_icon() {
                return mood_icon;
            }

            public String getMood_word() {
                return mood_word;
            }
        }
    }
}
