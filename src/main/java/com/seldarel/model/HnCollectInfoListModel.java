/*
 * Wraps one response payload holding a list of entries. Each entry has an id, a title, purpose
 * text and its own list of scene records. Data is reached by going down through getD, getList and
 * getCollect_info_scene, and each of these can return null when its value was never set, so every
 * level needs a null check.
 */
package com.seldarel.model;

import java.util.List;

public class HnCollectInfoListModel extends BaseResponseModel {

    private CollectInfoDetail d;

    public CollectInfoDetail getD() {
        return d;
    }

    public void setD(CollectInfoDetail d) {
        this.d = d;
    }

    public static class CollectInfoDetail {
        private List<CollectInfo> list;

        public List<CollectInfo> getList() {
            return list;
        }

        public void setList(List<CollectInfo> list) {
            this.list = list;
        }
    }

    /**
     * Shares its simple name with HnCollectInfoCategoryModel.CollectInfo but is a separate type
     * with purpose and scene fields added; imports and qualified names must pick the intended one.
     */
    public static class CollectInfo {

        private String collect_info_id;
        private String collect_info_title;
        private String collect_info_purpose;



        /**
         * May be null or empty independently of the other fields of the same entry.
         */
        private List<CollectInfoScene> collect_info_scene;

        public String getCollect_info_id() {
            return collect_info_id;
        }

        public String getCollect_info_purpose() {
            return collect_info_purpose;
        }

        public List<CollectInfoScene> getCollect_info_scene() {
            return collect_info_scene;
        }

        public String getCollect_info_title() {
            return collect_info_title;
        }

        public void setCollect_info_id(String collect_info_id) {
            this.collect_info_id = collect_info_id;
        }

        public void setCollect_info_purpose(String collect_info_purpose) {
            this.collect_info_purpose = collect_info_purpose;
        }

        public void setCollect_info_scene(List<CollectInfoScene> collect_info_scene) {
            this.collect_info_scene = collect_info_scene;
        }

        public void setCollect_info_title(String collect_info_title) {
            this.collect_info_title = collect_info_title;
        }


    }

    public static class CollectInfoScene {

        private String collect_info_scene_remark;
        /**
         * Held as a String; callers needing a number must parse it and handle null or non-numeric
         * text.
         */
        private String collect_info_times;

        public String getCollect_info_scene_remark() {
            return collect_info_scene_remark;
        }

        public String getCollect_info_times() {
            return collect_info_times;
        }

        public void setCollect_info_scene_remark(String collect_info_scene_remark) {
            this.collect_info_scene_remark = collect_info_scene_remark;
        }

        public void setCollect_info_times(String collect_info_times) {
            this.collect_info_times = collect_info_times;
        }
    }
}
