/*
 * Holds the live-page room list response: d carries a list of ListBean rows. ListBean doubles as
 * an adapter row through MultiItemEntity. A row built with a carousel and haveBanner true reports
 * item type 3, and any other row reports type 1, so banner and room rows can share one list. Room
 * data is held entirely as strings, and getUserNickNameInLength8 shortens the nickname in place.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播页列表
 */
public class HnLiveRoomModel extends BaseResponseModel {

    /**
     * Payload of the response; null until setD assigns it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Wraps the room list; getList returns null when no list was set.
     */
    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Either a banner row (carousel plus haveBanner) or a room row (the string fields below);
         * one class serves both so they can sit in the same list.
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * Carousel items from the banner model; only banner rows set it, and room rows leave
             * it null.
             */
            private List<HnBannerModel.DBean.CarouselBean> carousel;
            /**
             * Defaults to false; this flag alone decides the value getItemType returns.
             */
            private boolean haveBanner=false;
            /**
             * Builds a banner row; passing false still attaches the carousel, but the row reports
             * type 1 like a room.
             */
            public ListBean(List<HnBannerModel.DBean.CarouselBean> carousel,boolean haveBanner) {
                this.carousel = carousel;
                this.haveBanner=haveBanner;
            }
            /**
             * Used for room rows; haveBanner stays false, carousel stays null, and the string
             * fields stay null until set.
             */
            public ListBean(){

            }
            public List<HnBannerModel.DBean.CarouselBean> getCarousel() {
                return carousel;
            }

            public void setCarousel(List<HnBannerModel.DBean.CarouselBean> carousel) {
                this.carousel = carousel;
            }

            public boolean isHaveBanner() {
                return haveBanner;
            }

            public void setHaveBanner(boolean haveBanner) {
                this.haveBanner = haveBanner;
            }

            /**
             * Every room field, including flags such as in_pk_flg and numbers such as hot values
             * and online counts, is a string, so tests compare text values and arithmetic needs
             * parsing.
             */
            private String authenticate_user;

            private String in_pk_flg;
            private String live_room_category_bg_image;
            private String live_room_category_name;
            private String live_room_title;
            private String party_tag_bg;
            private String room_cover;
            private String room_cover_gif;
            private String room_hot_rank;
            private String room_hot_reward_number;
            private String room_hot_sort;
            private String room_hot_value;
            private String room_id;
            private String room_online_count;
            private String room_show_tag;
            private String user_gender;
            private String user_nickname;

            public String getAuthenticate_user() {
                return authenticate_user;
            }

            public void setAuthenticate_user(String authenticate_user) {
                this.authenticate_user = authenticate_user;
            }

            public String getIn_pk_flg() {
                return in_pk_flg;
            }

            public void setIn_pk_flg(String in_pk_flg) {
                this.in_pk_flg = in_pk_flg;
            }

            public String getLive_room_category_bg_image() {
                return live_room_category_bg_image;
            }

            public void setLive_room_category_bg_image(String live_room_category_bg_image) {
                this.live_room_category_bg_image = live_room_category_bg_image;
            }

            public String getLive_room_category_name() {
                return live_room_category_name;
            }

            public void setLive_room_category_name(String live_room_category_name) {
                this.live_room_category_name = live_room_category_name;
            }

            public String getLive_room_title() {
                return live_room_title;
            }

            public void setLive_room_title(String live_room_title) {
                this.live_room_title = live_room_title;
            }

            public String getParty_tag_bg() {
                return party_tag_bg;
            }

            public void setParty_tag_bg(String party_tag_bg) {
                this.party_tag_bg = party_tag_bg;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_cover_gif() {
                return room_cover_gif;
            }

            public void setRoom_cover_gif(String room_cover_gif) {
                this.room_cover_gif = room_cover_gif;
            }

            public String getRoom_hot_rank() {
                return room_hot_rank;
            }

            public void setRoom_hot_rank(String room_hot_rank) {
                this.room_hot_rank = room_hot_rank;
            }

            public String getRoom_hot_reward_number() {
                return room_hot_reward_number;
            }

            public void setRoom_hot_reward_number(String room_hot_reward_number) {
                this.room_hot_reward_number = room_hot_reward_number;
            }

            public String getRoom_hot_sort() {
                return room_hot_sort;
            }

            public void setRoom_hot_sort(String room_hot_sort) {
                this.room_hot_sort = room_hot_sort;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getRoom_show_tag() {
                return room_show_tag;
            }

            public void setRoom_show_tag(String room_show_tag) {
                this.room_show_tag = room_show_tag;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * Returns "" for null or empty. Past 8 chars it keeps the first 8 and appends "..",
             * and it also writes that result back into user_nickname, so getUser_nickname then
             * returns the shortened form. For example, 10 chars become 8 + 2 = 10. A second call
             * cuts the same first 8 chars again, so repeated calls give the same text.
             */
            public String getUserNickNameInLength8(){
                if(TextUtils.isEmpty(user_nickname)){
                    return "";
                }else {
                    if(user_nickname.length()>8){
                        return user_nickname=user_nickname.substring(0,8)+"..";
                    }else {
                        return user_nickname;
                    }
                }
            }

            /**
             * Returns 3 when haveBanner is true and 1 otherwise; a multi-type adapter maps these
             * values to the banner and room layouts.
             */
            @Override
            public int getItemType() {
                if (haveBanner){
                    return 3;
                }else {
                    return 1;
                }
            }
        }
    }
}
