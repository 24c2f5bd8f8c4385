/*
 * Holds the recommended songs under d as a list of rows, each with an id, name, original singer
 * and recommend category. Every level has a getter and setter, so the list can be swapped or rows
 * edited after loading, and getList hands out the stored list itself.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Recommended songs shown in song search.
 */
public class HnMusicRecommendModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String music_id;
            /**
             * Name and singer are separate fields, so any display line that joins them, such as
             * the name followed by the singer, is built by the caller.
             */
            private String music_name;
            private String music_original_singer;
            /**
             * The category is kept as raw text; grouping or filtering by it is left to callers.
             */
            private String music_recommend_category;

            public String getMusic_id() {
                return music_id;
            }

            public void setMusic_id(String music_id) {
                this.music_id = music_id;
            }

            public String getMusic_name() {
                return music_name;
            }

            public void setMusic_name(String music_name) {
                this.music_name = music_name;
            }

            public String getMusic_original_singer() {
                return music_original_singer;
            }

            public void setMusic_original_singer(String music_original_singer) {
                this.music_original_singer = music_original_singer;
            }

            public String getMusic_recommend_category() {
                return music_recommend_category;
            }

            public void setMusic_recommend_category(String music_recommend_category) {
                this.music_recommend_category = music_recommend_category;
            }
        }
    }
}
