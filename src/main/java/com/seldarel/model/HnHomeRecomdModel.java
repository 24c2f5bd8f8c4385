/*
 * Holds a recommendation response carrying a d payload of three lists plus a separate r string.
 * Two of the list element types are nested classes borrowed from HnHomeUserAtPlayModel and
 * HnHomeCateRoomModel. Only the third, TopListBean, is defined here. Every accessor returns or
 * stores its field directly, with no checks or copies.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeRecomdModel extends BaseResponseModel {


    /**
     * d : {"user_room_list":[{"room_id":"用户房间id，","music_game_room_id":"主持人房间id，\n为空，不显示音乐达人","user_avatar":"房主头像","user_gender":"用户性别(F 女、M 男）","room_cover":"语音房封面URL：\n，为空，不显示语音房头像","room_cover_gif":"房间封面动态GifURL,为空则不显示","room_auth_flg":"每日房主认证标记,N一般房间，R房主认证前3，A房主认证","room_class":"房间职业：\n主：题，为空则不显示房间职业","room_hereditary_grade":"等级，0-99，为空则不显示"}],"recommend_list":[{"room_id":"用户房间id，","music_game_room_id":"主持人房间id，\n为空，不显示音乐达人","user_avatar":"房主头像","user_gender":"用户性别(F 女、M 男）","room_cover":"语音房封面URL：\n，为空，不显示语音房头像","room_cover_gif":"房间封面动态GifURL,为空则不显示","room_auth_flg":"每日房主认证标记,N一般房间，R房主认证前3，A房主认证","room_class":"房间职业：\n主：题，为空则不显示房间职业","room_hereditary_grade":"等级，0-99，为空则不显示"}],"top_list":[{"gif_url":"图标地址,是否改版中","icon":"图标地址","target_type":"跳转页面：rank_cate,lottery,fragment,h5","url_key":"跳转key：\ndefault_page_id,default_category_id，target_type为rank_cate为h5h5Url，lottery为空,需要区分|","page_id":"三级页面id：\n可能存在用于接口使用","category_id":"二级页面id：\n可能存在用于接口使用"}]}
     */

    private DBean d;
    /**
     * A String kept beside d with plain accessors; nothing in this class reads or interprets it.
     */
    private String r;


    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    /**
     * Each list getter returns the stored reference, so absent lists read as null. Because the
     * first two element types are defined in other model classes, any change to those classes
     * changes what this payload holds.
     */
    public static class DBean {
        private List<HnHomeUserAtPlayModel.DBean.ListBean> user_room_list;
        private List<HnHomeCateRoomModel.DBean.ListBean> recommend_list;
        private List<TopListBean> top_list;

        public List<HnHomeUserAtPlayModel.DBean.ListBean> getUser_room_list() {
            return user_room_list;
        }

        public void setUser_room_list(List<HnHomeUserAtPlayModel.DBean.ListBean> user_room_list) {
            this.user_room_list = user_room_list;
        }

        public List<HnHomeCateRoomModel.DBean.ListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<HnHomeCateRoomModel.DBean.ListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        public List<TopListBean> getTop_list() {
            return top_list;
        }

        public void setTop_list(List<TopListBean> top_list) {
            this.top_list = top_list;
        }


        /**
         * One top-row entry. target_type, page_id and category_id are carried as raw strings, and
         * any routing based on them happens where they are read.
         */
        public static class TopListBean {
            /**
             * gif_url : 图标地址,是否改版中
             * icon : 图标地址
             * target_type : 跳转页面：rank_cate,lottery,fragment,h5
             * page_id : 三级页面id：
             * 可能存在用于接口使用
             * category_id : 二级页面id：
             * 可能存在用于接口使用
             */

            private String gif_url;
            /**
             * Separate from gif_url; neither getter falls back to the other when one is null.
             */
            private String icon;
            /**
             * Free text with no enum or validation, so unknown values pass through unchanged and
             * the reader must decide how to handle them.
             */
            private String target_type;
            private String page_id;
            private String category_id;

            public String getGif_url() {
                return gif_url;
            }

            public void setGif_url(String gif_url) {
                this.gif_url = gif_url;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTarget_type() {
                return target_type;
            }

            public void setTarget_type(String target_type) {
                this.target_type = target_type;
            }

            public String getPage_id() {
                return page_id;
            }

            public void setPage_id(String page_id) {
                this.page_id = page_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }
    }
}
