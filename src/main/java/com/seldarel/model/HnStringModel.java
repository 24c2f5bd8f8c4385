/*
 * Wraps one payload whose fields cover account, room, balance, naming and invitation values. The
 * fields are mostly strings, plus some ints and a boolean, so one type can carry many kinds of
 * values, and any field left unset reads as null, 0 or false. The payload is reached through getD
 * or its alias getData, and both return the same reference. Nearly every member is a plain
 * accessor. The exceptions are a lazily created wait-count object and three fields given starting
 * values on construction: invite_count_down is 60, isAll is false and pos is 0.
 */
package com.seldarel.model;

import com.seldarel.bean.TtRoomWaitNumBean;

public class HnStringModel extends BaseResponseModel {

    /**
     * Null unless set; neither getter creates it, so callers must check for null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    /** The same payload under the name that HnMallBiz reads. */
    public DBean getData() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * The getters return raw values with no parsing, so number-like strings such as user_coin or
     * user_score must be converted by the caller, and null must be handled first. int fields such
     * as game_id and team_id read 0 when never set.
     */
    public static class DBean {

        private String account;
        private String category;
        private String exists_flg;
        private int game_id;
        private String room_id;
        private String ifsc;
        private String status;
        private String msg;
        private String user_coin;
        private String user_score;
        private String real_name;
        private String set_flg;
        private String user_nickname;
        private String userId;
        private int team_id;
        private String love_wall_comment_number;
        private String love_wall_like_number;
        private String invite_flg;
        private String is_hang_up; // 是否房间挂机


        /**
         * Starts at 60 when a DBean is constructed. setInvite_count_down replaces it with any int,
         * including 0 or a negative value, because no range is checked.
         */
        private int invite_count_down = 60; //邀麦倒数时间
        private TtRoomWaitNumBean new_wait_count;

        private String music_lead_id;
        private int room_total_radio_guard;   // 房间充值守护
        /**
         * Starts false; it is read through isAll() and written through setAll().
         */
        private boolean isAll = false;
        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        /**
         * Starts at 0, and setPos accepts any int with no bounds check.
         */
        private int pos = 0;

        public String getInvite_flg() {
            return invite_flg;
        }

        public String getIs_hang_up() {
            return is_hang_up;
        }

        public boolean isAll() {
            return isAll;
        }

        public void setAll(boolean all) {
            isAll = all;
        }

        private String technician_open_flg;

        public String getTechnician_open_flg() {
            return technician_open_flg;
        }

        public void setTechnician_open_flg(String technician_open_flg) {
            this.technician_open_flg = technician_open_flg;
        }

        public String getExists_flg() {
            return exists_flg;
        }

        public void setExists_flg(String exists_flg) {
            this.exists_flg = exists_flg;
        }

        public String getSet_flg() {
            return set_flg;
        }

        public void setSet_flg(String set_flg) {
            this.set_flg = set_flg;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getGame_id() {
            return game_id;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getIfsc() {
            return ifsc;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getTeam_id() {
            return team_id;
        }

        public void setTeam_id(int team_id) {
            this.team_id = team_id;
        }

        public String getLove_wall_comment_number() {
            return love_wall_comment_number;
        }

        public void setLove_wall_comment_number(String love_wall_comment_number) {
            this.love_wall_comment_number = love_wall_comment_number;
        }

        public String getLove_wall_like_number() {
            return love_wall_like_number;
        }

        public void setLove_wall_like_number(String love_wall_like_number) {
            this.love_wall_like_number = love_wall_like_number;
        }

        public int getInvite_count_down() {
            return invite_count_down;
        }

        public void setInvite_count_down(int invite_count_down) {
            this.invite_count_down = invite_count_down;
        }

        public void setInvite_flg(String invite_flg) {
            this.invite_flg = invite_flg;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            // Creates and stores an empty TtRoomWaitNumBean on the first read when none is set, so
            // this getter never returns null and later reads return the same object. After
            // setNew_wait_count(null), the next read creates a fresh one.
            if (new_wait_count == null) {
                new_wait_count = new TtRoomWaitNumBean();
            }
            return new_wait_count;
        }

        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
        }


        public String getMusic_lead_id() {
            return music_lead_id;
        }

        public void setMusic_lead_id(String music_lead_id) {
            this.music_lead_id = music_lead_id;
        }

        /**
         * An int, so it reads 0 when never set; it is never null.
         */
        public int getRoom_total_radio_guard() {
            return room_total_radio_guard;
        }

        public void setRoom_total_radio_guard(int room_total_radio_guard) {
            this.room_total_radio_guard = room_total_radio_guard;
        }

        public void setIs_hang_up(String is_hang_up) {
            this.is_hang_up = is_hang_up;
        }

    }
}
