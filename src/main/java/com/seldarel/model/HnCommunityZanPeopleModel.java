/*
 * Read-only response holder for a post's likers, with one row per user in d.items.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The users who liked a post.
 */
public class HnCommunityZanPeopleModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        /**
         * items stays null unless the reply fills it, so check it before iterating.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Levels and nobility source arrive as strings, so a caller that compares or ranks
             * them must parse them first. Any of them may be null.
             */
            private String user_charm_level;
            private String user_rich_level;
            private String user_nobility_source;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }
        }
    }
}
