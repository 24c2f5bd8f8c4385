/*
 * Models a response with two lists of room entries, list and recommend_list, for a list view with
 * several row types. ListBean implements MultiItemEntity from the BaseRecyclerViewAdapterHelper
 * library, whose multi-type adapters call getItemType to choose a layout, and Serializable so
 * entries can travel as serialized objects. Besides ordinary rooms, the extra constructors build
 * two kinds of placeholder entries: ListBean("-1") yields a see-more item and ListBean(carousel,
 * true) a banner header. The toString methods nest, so printing the model prints every list entry.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnHomeCateRoomModel extends BaseResponseModel {

    /**
     * Item type codes returned by getItemType; an adapter registers a layout per code, so the
     * three values must stay distinct.
     */
    public static final int ROOM_NORMAL = 1; //普通房
    public static final int ROOM_MORE = 2;//查看更多
    public static final int ROOM_Banner = 3;//Banner头

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Printing the model prints d, whose own toString prints both lists and, through them, every
     * ListBean.
     */
    @Override
    public String toString() {
        return "HnHomeCateRoomModel{" +
                "d=" + d +
                '}';
    }

    public static class DBean {

        /**
         * Main room list, returned as stored and null when unset.
         */
        private List<ListBean> list;
        /**
         * Second list of the same entry type; the two lists are independent and either may be
         * null.
         */
        private List<ListBean> recommend_list;

        public List<ListBean> getList() {
            return list;
        }

        public List<ListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRecommend_list(List<ListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }

        @Override
        public String toString() {
            return "DBean{" +
                    "list=" + list +
                    ", recommend_list=" + recommend_list +
                    '}';
        }

        /**
         * One row of a room list. Apart from carousel and haveBanner, which serve the banner
         * header, and the lazily created seat list, all fields are Strings held as received.
         */
        public static class ListBean implements MultiItemEntity, Serializable {
            private String room_party_category_id;
            private String user_nickname;
            private String room_id;
            private String room_number;
            private String room_name;
            private String room_cover;
            private String room_cover_layer;
            private String room_auth_flg;
            private String room_live_model;
            private String room_open_flg;
            private String room_category;
            /**
             * Counts such as online count, hot value and score are Strings; parse them before any
             * arithmetic.
             */
            private String room_online_count;
            private String room_hot_reward_number;
            private String room_selection_flg;
            private String room_user_id;
            private String user_role_flg;
            private String in_pk_flg;
            private String score;
            private String party_tag_bg;
            private String room_tag_icon;
            private String room_hot_value;
            private String pk_title;
            private String room_show_tag;
            /**
             * Never null once read through getRoom_seat_list, which creates an empty list on
             * demand.
             */
            private List<String> room_seat_list;
            /**
             * Banner slides, set by the two-argument constructor or by setCarousel; null unless
             * one of those set it.
             */
            private List<HnBannerModel.DBean.CarouselBean> carousel;
            /**
             * Among the shown methods only the two-argument constructor sets this flag; every
             * other entry keeps the default false.
             */
            private boolean haveBanner = false;//是否是Banner头
            private String user_rich_level;

            public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
                return carousel;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            @Override
            public int getItemType() {
                // The banner flag is checked first, so a banner entry is ROOM_Banner (3) even if
                // its room_id is "-1". Otherwise room_id "-1" selects ROOM_MORE (2) and anything
                // else ROOM_NORMAL (1): ListBean("-1") gives 2, a room with id "1234" gives 1, and
                // one with a null id also gives 1 because the literal sits on the left of equals.
                if (haveBanner)
                    return ROOM_Banner;
                else
                    return "-1".equals(getRoom_id()) ? ROOM_MORE : ROOM_NORMAL;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public String getPk_title() {
                return pk_title;
            }

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public String getRoom_category() {
                return room_category;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            /**
             * Returns room_cover_layer, the same value as getRoom_cover_layer; there is no
             * separate gif field, so setRoom_cover_layer changes what both getters return.
             */
            public String getRoom_cover_gif() {
                return room_cover_layer;
            }

            public String getRoom_cover_layer() {
                return room_cover_layer;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_live_model() {
                return room_live_model;
            }

            public String getRoom_name() {
                return room_name;
            }

            public String getRoom_number() {
                return room_number;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public String getRoom_party_category_id() {
                return room_party_category_id;
            }

            public List<String> getRoom_seat_list() {
                // Creates an empty list on first read and stores it, so callers can iterate
                // without a null check; later calls return that same list, so items a caller adds
                // stay in the bean.
                if (room_seat_list == null) {
                    room_seat_list = new ArrayList<>();
                }
                return room_seat_list;
            }

            public String getRoom_selection_flg() {
                return room_selection_flg;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public String getRoom_tag_icon() {
                return room_tag_icon;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public String getScore() {
                return score;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getUser_role_flg() {
                return user_role_flg;
            }

            /**
             * Replaces the banner slides after construction; it does not touch haveBanner, so
             * setting a carousel on an ordinary room leaves its item type unchanged.
             */
            public void setCarousel(List<HnBannerModel.DBean.CarouselBean> carousel) {
                this.carousel = carousel;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public void setParty_tag_bg(String party_tag_bg) {
                this.party_tag_bg = party_tag_bg;
            }

            public void setPk_title(String pk_title) {
                this.pk_title = pk_title;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public void setRoom_cover_layer(String room_cover_layer) {
                this.room_cover_layer = room_cover_layer;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public void setRoom_live_model(String room_live_model) {
                this.room_live_model = room_live_model;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public void setRoom_party_category_id(String room_party_category_id) {
                this.room_party_category_id = room_party_category_id;
            }

            /**
             * Accepts null; the next getRoom_seat_list call then replaces it with a fresh empty
             * list.
             */
            public void setRoom_seat_list(List<String> room_seat_list) {
                this.room_seat_list = room_seat_list;
            }

            public void setRoom_selection_flg(String room_selection_flg) {
                this.room_selection_flg = room_selection_flg;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }

            public void setRoom_tag_icon(String room_tag_icon) {
                this.room_tag_icon = room_tag_icon;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_role_flg(String user_role_flg) {
                this.user_role_flg = user_role_flg;
            }

            @Override
            public String toString() {
                // Reads room_seat_list directly rather than through its getter, so it prints null
                // when the list was never read or set.
                return "ListBean{" +
                        "room_party_category_id='" + room_party_category_id + '\'' +
                        ", user_nickname='" + user_nickname + '\'' +
                        ", room_id='" + room_id + '\'' +
                        ", room_number='" + room_number + '\'' +
                        ", room_name='" + room_name + '\'' +
                        ", room_cover='" + room_cover + '\'' +
                        ", room_cover_layer='" + room_cover_layer + '\'' +
                        ", room_auth_flg='" + room_auth_flg + '\'' +
                        ", room_live_model='" + room_live_model + '\'' +
                        ", room_open_flg='" + room_open_flg + '\'' +
                        ", room_category='" + room_category + '\'' +
                        ", room_online_count='" + room_online_count + '\'' +
                        ", room_hot_reward_number='" + room_hot_reward_number + '\'' +
                        ", room_selection_flg='" + room_selection_flg + '\'' +
                        ", room_user_id='" + room_user_id + '\'' +
                        ", user_role_flg='" + user_role_flg + '\'' +
                        ", in_pk_flg='" + in_pk_flg + '\'' +
                        ", score='" + score + '\'' +
                        ", party_tag_bg='" + party_tag_bg + '\'' +
                        ", room_tag_icon='" + room_tag_icon + '\'' +
                        ", room_hot_value='" + room_hot_value + '\'' +
                        ", pk_title='" + pk_title + '\'' +
                        ", room_show_tag='" + room_show_tag + '\'' +
                        ", room_seat_list=" + room_seat_list +
                        ", carousel=" + carousel +
                        ", haveBanner=" + haveBanner +
                        '}';
            }

            /**
             * Needed explicitly because other constructors are declared; without it the class
             * would have no no-argument constructor.
             */
            public ListBean() {
            }

            /**
             * Builds an entry holding only an id; passing "-1" makes getItemType return ROOM_MORE,
             * while every other field stays null.
             */
            public ListBean(String room_id) {
                this.room_id = room_id;
            }

            /**
             * Builds the banner header entry; with haveBanner true, getItemType returns
             * ROOM_Banner whatever the other fields hold, and all room fields stay null.
             */
            public ListBean(List<HnBannerModel.DBean.CarouselBean> carousel, boolean haveBanner) {
                this.carousel = carousel;
                this.haveBanner = haveBanner;
            }
        }
    }
}
