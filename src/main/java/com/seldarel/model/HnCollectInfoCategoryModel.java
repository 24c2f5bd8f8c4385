/*
 * Wraps one response payload made of a list of time-range strings, a content URL string and a list
 * of id/title entries. All of them are set and read through plain accessors with no validation,
 * and each getter can return null.
 */
package com.seldarel.model;

import java.util.List;

public class HnCollectInfoCategoryModel extends BaseResponseModel {

    private CollectInfoCategory d;

    public CollectInfoCategory getD() {
        return d;
    }

    public void setD(CollectInfoCategory d) {
        this.d = d;
    }

    public static class CollectInfoCategory {
        /**
         * Strings are stored as received; nothing here parses them or checks the list's length or
         * order.
         */
        private List<String> time_range;
        private String content_url;
        private List<CollectInfo> list;

        public String getContent_url() {
            return content_url;
        }

        public List<CollectInfo> getList() {
            return list;
        }

        public List<String> getTime_range() {
            return time_range;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public void setList(List<CollectInfo> list) {
            this.list = list;
        }

        public void setTime_range(List<String> time_range) {
            this.time_range = time_range;
        }
    }

    /**
     * Declared directly in HnCollectInfoCategoryModel, not inside CollectInfoCategory. It is
     * distinct from HnCollectInfoListModel.CollectInfo, which has more fields, and the two are not
     * assignable to each other.
     */
    public static class CollectInfo {
        private String collect_info_id;
        private String collect_info_title;

        public String getCollect_info_id() {
            return collect_info_id;
        }

        public String getCollect_info_title() {
            return collect_info_title;
        }

        public void setCollect_info_id(String collect_info_id) {
            this.collect_info_id = collect_info_id;
        }

        public void setCollect_info_title(String collect_info_title) {
            this.collect_info_title = collect_info_title;
        }
    }
}
