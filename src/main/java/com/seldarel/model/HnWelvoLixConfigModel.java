/*
 * Carries a configuration reply: a payload of URL and resource strings plus a nested bubble
 * description whose gif list holds six corner-named strings. Every member is a plain accessor with
 * no defaults, no lazy creation and no parsing, so any getter can return null. Callers must check
 * each level in turn: getD, then getBubble_info, then getUser_bubble_gif_list. Values are returned
 * exactly as stored.
 */
package com.seldarel.model;

public class HnWelvoLixConfigModel extends BaseResponseModel {

    /**
     * Null unless setD stores one; getD does not create it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every field is a String or a nested bean, and none has an initializer, so all start as null.
     */
    public static class DBean {

        /**
         * Null when not set, so it must be checked before any bubble detail is read.
         */
        private BubbleInfoBean bubble_info;
        private String profile_svga;
        private String online_svga;
        /**
         * Returned exactly as stored, with nothing joined or appended here.
         */
        private String ornament_source_prefix;
        private String h5_url;
        private String anchor_center_url;
        private String opinion_collection_url;
        /**
         * Kept as a String, not a boolean, so callers compare its text and must handle null.
         */
        private String is_last_month_super_user;

        public BubbleInfoBean getBubble_info() {
            return bubble_info;
        }

        public void setBubble_info(BubbleInfoBean bubble_info) {
            this.bubble_info = bubble_info;
        }

        public String getProfile_svga() {
            return profile_svga;
        }

        public void setProfile_svga(String profile_svga) {
            this.profile_svga = profile_svga;
        }

        public String getOnline_svga() {
            return online_svga;
        }

        public void setOnline_svga(String online_svga) {
            this.online_svga = online_svga;
        }

        public String getOrnament_source_prefix() {
            return ornament_source_prefix;
        }

        public void setOrnament_source_prefix(String ornament_source_prefix) {
            this.ornament_source_prefix = ornament_source_prefix;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getAnchor_center_url() {
            return anchor_center_url;
        }

        public void setAnchor_center_url(String anchor_center_url) {
            this.anchor_center_url = anchor_center_url;
        }

        public String getOpinion_collection_url() {
            return opinion_collection_url;
        }

        public void setOpinion_collection_url(String opinion_collection_url) {
            this.opinion_collection_url = opinion_collection_url;
        }

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        /**
         * Groups three independent values: user_bubble_source, the nested gif list and
         * user_bubble_9patch. Any of them may be null, and none falls back to another.
         */
        public static class BubbleInfoBean {

            private String user_bubble_source;
            private UserBubbleGifListBean user_bubble_gif_list;
            private String user_bubble_9patch;

            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            public UserBubbleGifListBean getUser_bubble_gif_list() {
                return user_bubble_gif_list;
            }

            public void setUser_bubble_gif_list(UserBubbleGifListBean user_bubble_gif_list) {
                this.user_bubble_gif_list = user_bubble_gif_list;
            }

            public String getUser_bubble_9patch() {
                return user_bubble_9patch;
            }

            public void setUser_bubble_9patch(String user_bubble_9patch) {
                this.user_bubble_9patch = user_bubble_9patch;
            }

            /**
             * Six string slots, one per corner name, with two extra bottom slots suffixed _2. A
             * null slot stays null, with no fallback to the matching slot without the suffix.
             */
            public static class UserBubbleGifListBean {

                private String left_top;
                private String right_top;
                private String left_bottom;
                private String right_bottom;
                private String left_bottom_2;
                private String right_bottom_2;

                public String getLeft_top() {
                    return left_top;
                }

                public void setLeft_top(String left_top) {
                    this.left_top = left_top;
                }

                public String getRight_top() {
                    return right_top;
                }

                public void setRight_top(String right_top) {
                    this.right_top = right_top;
                }

                public String getLeft_bottom() {
                    return left_bottom;
                }

                public void setLeft_bottom(String left_bottom) {
                    this.left_bottom = left_bottom;
                }

                public String getRight_bottom() {
                    return right_bottom;
                }

                public void setRight_bottom(String right_bottom) {
                    this.right_bottom = right_bottom;
                }

                public String getLeft_bottom_2() {
                    return left_bottom_2;
                }

                public void setLeft_bottom_2(String left_bottom_2) {
                    this.left_bottom_2 = left_bottom_2;
                }

                public String getRight_bottom_2() {
                    return right_bottom_2;
                }

                public void setRight_bottom_2(String right_bottom_2) {
                    this.right_bottom_2 = right_bottom_2;
                }
            }
        }
    }
}
