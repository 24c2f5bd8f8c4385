/*
 * Holds a response listing records per user: d carries a total star count string and a list of
 * ListDTO entries. Each entry has the user's id, nickname and avatar, a create time, a times value
 * and a list of gift details. The gift details implement MultiItemEntity, so they can go straight
 * into a multi-type list adapter, which picks a layout from getItemType. A separate string r sits
 * beside d with its own getter and setter.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HnLiveRoomLuckyBagLogModel extends BaseResponseModel{

    /**
     * Payload of the response; null until setD assigns it.
     */
    private DDTO d;
    /**
     * A plain string kept next to d; nothing in this class reads it.
     */
    private String r;

    public DDTO getD() {
        return d;
    }

    public void setD(DDTO d) {
        this.d = d;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public static class DDTO {

        /**
         * Starts as "" so the getter returns empty text rather than null when nothing assigns a
         * value; passing null to the setter still stores null.
         */
        private String total_star_num="";
        /**
         * No default, so an absent list stays null.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public String getTotal_star_num() {
            return total_star_num;
        }

        public void setTotal_star_num(String total_star_num) {
            this.total_star_num = total_star_num;
        }
    }

    /**
     * Declared beside DDTO rather than inside it, so it is referenced as
     * HnLiveRoomLuckyBagLogModel.ListDTO.
     */
    public static class ListDTO {
        private String user_avatar;
        private String user_id;
        /**
         * The create time and times values are kept as raw strings; any date formatting or
         * counting is left to callers.
         */
        private String user_jungle_star_log_create_time;
        private String user_jungle_star_log_times;
        private String user_nickname;
        /**
         * Per-gift breakdown for this record; may be null, since the getter adds no default.
         */
        private List<UserJungleStarLogDetailDTO> user_jungle_star_log_detail;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_jungle_star_log_create_time() {
            return user_jungle_star_log_create_time;
        }

        public void setUser_jungle_star_log_create_time(String user_jungle_star_log_create_time) {
            this.user_jungle_star_log_create_time = user_jungle_star_log_create_time;
        }

        public String getUser_jungle_star_log_times() {
            return user_jungle_star_log_times;
        }

        public void setUser_jungle_star_log_times(String user_jungle_star_log_times) {
            this.user_jungle_star_log_times = user_jungle_star_log_times;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public List<UserJungleStarLogDetailDTO> getUser_jungle_star_log_detail() {
            return user_jungle_star_log_detail;
        }

        public void setUser_jungle_star_log_detail(List<UserJungleStarLogDetailDTO> user_jungle_star_log_detail) {
            this.user_jungle_star_log_detail = user_jungle_star_log_detail;
        }
    }

    /**
     * One gift line of a record; coin, id, logo, name and number are all strings.
     */
    public static class UserJungleStarLogDetailDTO implements MultiItemEntity {

        private String gift_coin;
        private String gift_id;
        private String gift_logo;
        private String gift_name;
        private String gift_number;
        /**
         * Starts at 0, so every detail reports type 0 unless setItemType changes it; a multi-type
         * adapter needs a layout registered for each value used.
         */
        private int itemType=0;

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_number() {
            return gift_number;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        /**
         * Returns the stored field as is, with no computation.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
