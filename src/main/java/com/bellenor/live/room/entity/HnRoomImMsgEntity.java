/*
 * Models one room instant message as a three-part envelope: a type string, a top-level msg string
 * and a DataBean payload, each reached through plain getters and setters. DataBean gathers into
 * one flat object the fields that any message kind can carry, from gift, seat and PK values to
 * welcome, invite and intimacy data, with six nested element types for its lists and one for team
 * battle totals. Nothing here reads type, so a caller decides which DataBean fields matter for the
 * message it holds. Most accessors only store and return, but a few derive values: three getters
 * shorten names, getGift_number falls back to "1", and two boolean getters test flag strings. Two
 * of the shortening getters overwrite their own field, so the order in which callers read a name
 * changes what they see.
 */
package com.bellenor.live.room.entity;

import android.text.TextUtils;

import com.seldarel.bean.FuserBean;
import com.seldarel.bean.HnRoomWelcomeUserBean;
import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.HnRoomIntimacyRelationModel;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only the three envelope values and does no checks on them, so each stays null until
 * something sets it.
 */
public class HnRoomImMsgEntity {

    /**
     * Payload reference; null until setData runs, so every caller of getData has to check it
     * before reading any DataBean field.
     */
    private DataBean data;
    /**
     * Envelope text, a separate field from DataBean's own msg; the two are stored and returned
     * apart and nothing here copies one into the other.
     */
    private String msg;
    /**
     * Message kind as text; no method in this class branches on it, it is only stored and returned
     * for callers to switch on.
     */
    private String type;

    /**
     * Returns the stored payload object itself, not a copy, so changes made through it are seen by
     * every other holder of this entity.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Flat union of payload fields for all message kinds: one message fills only some of them, and
     * the rest keep null, zero or their initializer. Most members are one-line get/set pairs with
     * no checks; the exceptions are getRoomNameLength, getInvite_user_nickname, getGift_number,
     * getUserShowNew and getMyRoomPKValueChange, each described where it is declared.
     */
    public static class DataBean {

        /**
         * Identifier returned by getId; this class gives it no format and compares it with
         * nothing.
         */
        private String id;
        /** end_live: the rooms offered to the audience, read back through a Gson copy (HnEndLiveCommondModel). */
        private List<com.bellenor.live.live.bean.HnEndLiveCommondModel.Dataean.RecommendRoomListBean> recommend_room_list;
        /** all_platform_broadcast: the line's times and price, read back through a Gson copy (HnBroadCastModel). */
        private String send_time;
        /**
         * Text like send_time, so any time arithmetic on it needs parsing by the caller; no method
         * here reads it.
         */
        private String remove_time;
        /**
         * Text, and unrelated to single_duration, which is an int with its own start value of 100;
         * setting one never changes the other.
         */
        private String duration;
        private String coin;
        private String user_id;
        /**
         * gender and user_gender are two separate fields with separate accessors; neither is
         * filled from the other, so callers must read the one the message actually carries.
         */
        private String gender;
        private String user_nobility_source;
        /**
         * Like every field ending in _flg here, held as a String and never interpreted by this
         * class; only user_show_new and change_category have helpers that test their values.
         */
        private String room_heart_stat_open_flg;
        private String room_total_rich;
        /**
         * Primitive int, so when nothing sets it the value is 0, which cannot be told apart from a
         * real zero-second countdown; the separate countdown field is a String that starts as null
         * instead.
         */
        private int count_down_second;
        private String room_id;
        private String skill_id;
        private String accompany_type;
        private String skill_name;
        private String user_agent_category;

        private String guard_user_id;
        private String guard_user_nickname;
        private int change_number;
        /**
         * Same int default as the other counters: 0 until set, so an unset count and an empty room
         * read alike.
         */
        private int room_online_count;
        private String room_seat_voice_flg;
        private String user_avatar;
        private String user_role_flg;
        private String nameplate_level;
        private String user_charm_level;
        private String user_rich_level;
        private String treasure_number;
        /**
         * Reuses the hot-info type nested in TtEnterRoomMessageModel.DBean, so a change to that
         * type changes what this payload can hold; null until set.
         */
        private TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value;
        private String is_all_notice;
        private String content;
        private String open_flg;
        private String room_forbidden_flg;  //禁言
        private String gift_mp4_source;
        private String gift_number;     //礼物个数
        private TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean room_friend_hat_info;
        private String room_live_model;

        private String user_nickname;
        private String gift_logo;
        private String gift_name;
        private String special_gift_json_url;
        private String gift_source;
        private String gift_id;
        private String fans_num;
        private String send_gift_text;
        private String gift_coin;
        private String user_gender;
        private String room_open_flg;
        private String result_flg;
        private String room_category;
        private String color_word;
        /**
         * Plain text, separate from room_hot_value above, which is an object; both can be present
         * in one message and neither is computed from the other.
         */
        private String hot_value;
        private String user_number;
        private String countdown;
        /**
         * Three separate background fields exist, this int plus room_background_img and
         * room_background_source; none is derived from another, and this one is 0 when unset.
         */
        private int room_background;
        private String room_background_img;
        /**
         * wait_number, wait_count and new_wait_count are three independent stores; setting one
         * does not update the others.
         */
        private int wait_number;
        private String seat_wait_flg;
        private String action_flg;
        private String rank_index;
        private String change_room_host_value_flg;
        private String action_user_id;
        private String emoticon_id;
        /**
         * Raw room name; getRoomNameLength may overwrite it with a shortened form, after which
         * getRoom_name returns the shortened text as well.
         */
        private String room_name;
        private String room_cover;
        private String title;
        private String btn_text;
        private String fans_group_user_level;
        private String get_user_nickname;
        private String fans_group_name;
        /**
         * Nested object carrying red and blue int totals; null when never set, so callers must
         * check it before reading either side.
         */
        private RoomTeamBattlesValueBean room_team_battles_value;
        private String treasure_icon;
        private String room_notice_title;
        private String get_type;
        private String guard_category;
        private String seat_wait_category;
        private String room_rank;
        /**
         * Starts as "0" rather than null, so getRoom_step on a fresh object returns "0";
         * setRoom_step(null) replaces it with null, and nothing restores the start value.
         */
        private String room_step = "0";
        private String remark;
        private String room_auth_flg;
        private String start_time;
        private String room_notice_word;
        private String category;
        private String like_seat_number;
        private String state;
        private String skill_unit;
        private String seat_flg;
        private String get_user_id;
        private String count_down_open_flg;
        private String t_id;
        private String host_seat_effects_source;
        private String max_price;
        private String seat_number;
        private String min_price;
        /**
         * Independent of gift_number: the "1" fallback in getGift_number applies only to that
         * field, so getGift_num can still return null.
         */
        private String gift_num;
        private String user_title_source;

        private String enter_room_notify;
        private String user_show_new;
        private String room_background_source;

        /**
         * The explicit 0 equals Java's default for an int field; it changes nothing and only shows
         * the start value.
         */
        private int room_total_radio_guard = 0;
        private String user_radio_guard_top_flg;
        /**
         * Object of the external FuserBean type, stored and returned as the same reference; null
         * until set.
         */
        private FuserBean fuser;

        /**
         * Starts at 100 instead of 0, so a payload that never sets it still yields 100 from
         * getSingle_duration; GiftListBean keeps its own field with the same start value, and the
         * two are never synced.
         */
        private int  single_duration = 100;

        //pk值
        private String pk_room_name;
        /**
         * PK value as text, so callers parse it before comparing scores; when never set it is
         * null, not 0.
         */
        private String pk_value;

        /**
         * Each element pairs a seat number with the user id on that seat; the list is null rather
         * than empty when never set.
         */
        private List<LeaveSeatNumberListBean> leave_seat_number_list;

        /**
         * Two separate intimacy values follow: an entry notice of an entity type and the relation
         * itself of a model type; either may be null independently of the other.
         */
        private HnIntimacyRelationEnterNotifyEntity intimacy_relation_enter_notify;
        private HnRoomIntimacyRelationModel intimacy_relation;

        private int enter_room_day_number;//房间上麦用户在房间的天数

        /**
         * Status as text; no method here interprets it.
         */
        private String live_status;

        /**
         * getInvite_user_nickname shortens this field in place once it is longer than six
         * characters, so the full text survives only until the first such read.
         */
        private String invite_user_nickname;
        private String invite_user_gender;
        private String invite_user_id;

        private String action_black_flg;
        /**
         * Has a setter but no plain getter; its only reader is getMyRoomPKValueChange, which tests
         * it against "0".
         */
        private String change_category;
        private String content_type;
        private String current_level;
        /**
         * Only stored and returned; unlike user_show_new it has no boolean helper, so callers
         * compare the string themselves.
         */
        private String is_last_month_super_user;
        /**
         * Shares its name with the envelope's msg, but DataBean.getMsg returns this field, never
         * HnRoomImMsgEntity.msg.
         */
        private String msg;
        /**
         * old_seat_number and new_seat_number are stored separately, with no check that they
         * differ or that either is set.
         */
        private String new_seat_number;
        private String old_seat_number;
        /**
         * int, separate from the String room_step that starts at "0"; neither is derived from the
         * other, and this one is 0 when unset.
         */
        private int room_pk_step;
        private String seat_emoticon_gif;
        private int wait_count;
        private String wait_user_id;
        private HnRoomWelcomeUserBean welcome_user;

        public String getId() {
            return id;
        }

        /**
         * Declaring fields between methods has no effect in Java; these three are ordinary
         * instance fields like those above.
         */
        private String to_user_nickname;
        private String to_user_id;
        private String to_user_avatar;

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public void setTo_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_user_avatar() {
            return to_user_avatar;
        }

        public void setTo_user_avatar(String to_user_avatar) {
            this.to_user_avatar = to_user_avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getRoom_open_flg() {
            return room_open_flg;
        }

        public void setRoom_open_flg(String room_open_flg) {
            this.room_open_flg = room_open_flg;
        }

        public String getResult_flg() {
            return result_flg;
        }

        public void setResult_flg(String result_flg) {
            this.result_flg = result_flg;
        }

        public String getRoom_category() {
            return room_category;
        }

        public void setRoom_category(String room_category) {
            this.room_category = room_category;
        }

        public String getColor_word() {
            return color_word;
        }

        public void setColor_word(String color_word) {
            this.color_word = color_word;
        }

        public String getHot_value() {
            return hot_value;
        }

        public void setHot_value(String hot_value) {
            this.hot_value = hot_value;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public int getRoom_background() {
            return room_background;
        }

        public void setRoom_background(int room_background) {
            this.room_background = room_background;
        }

        public String getRoom_background_img() {
            return room_background_img;
        }

        public void setRoom_background_img(String room_background_img) {
            this.room_background_img = room_background_img;
        }

        public String getSeat_wait_flg() {
            return seat_wait_flg;
        }

        public void setSeat_wait_flg(String seat_wait_flg) {
            this.seat_wait_flg = seat_wait_flg;
        }

        public String getAction_flg() {
            return action_flg;
        }

        public void setAction_flg(String action_flg) {
            this.action_flg = action_flg;
        }

        public String getRank_index() {
            return rank_index;
        }

        public void setRank_index(String rank_index) {
            this.rank_index = rank_index;
        }

        public String getChange_room_host_value_flg() {
            return change_room_host_value_flg;
        }

        public void setChange_room_host_value_flg(String change_room_host_value_flg) {
            this.change_room_host_value_flg = change_room_host_value_flg;
        }

        public String getAction_user_id() {
            return action_user_id;
        }

        public void setAction_user_id(String action_user_id) {
            this.action_user_id = action_user_id;
        }

        public String getEmoticon_id() {
            return emoticon_id;
        }

        public void setEmoticon_id(String emoticon_id) {
            this.emoticon_id = emoticon_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        /**
         * Stores the full name; a later getRoomNameLength call may replace it with a shortened
         * copy, and calling this setter again restores the full text.
         */
        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        /**
         * Shortens room_name in place and returns it: a name longer than nine characters is cut to
         * its first eight and given "...". For "ABCDEFGHIJ" (10 characters) the field becomes
         * "ABCDEFGH..." (11 characters). A second call sees 11 > 9 and rebuilds the same
         * "ABCDEFGH...", so repeated calls are stable. Null or empty names, and names of nine
         * characters or fewer, are returned untouched.
         */
        public String getRoomNameLength() {
            // TextUtils.isEmpty is checked first and the && short-circuits, so length() is never
            // called on a null name.
            if (!TextUtils.isEmpty(this.room_name) && this.room_name.length() > 9) {
                // Assigns the field rather than a local, which is why the cut outlives this call;
                // eight kept characters plus three dots always give an eleven-character result.
                this.room_name = this.room_name.substring(0, 8) + "...";
            }
            return room_name;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getFans_group_user_level() {
            return fans_group_user_level;
        }

        public void setFans_group_user_level(String fans_group_user_level) {
            this.fans_group_user_level = fans_group_user_level;
        }

        public String getGet_user_nickname() {
            return get_user_nickname;
        }

        public void setGet_user_nickname(String get_user_nickname) {
            this.get_user_nickname = get_user_nickname;
        }

        public String getFans_group_name() {
            return fans_group_name;
        }

        public void setFans_group_name(String fans_group_name) {
            this.fans_group_name = fans_group_name;
        }

        public RoomTeamBattlesValueBean getRoom_team_battles_value() {
            return room_team_battles_value;
        }

        public void setRoom_team_battles_value(RoomTeamBattlesValueBean room_team_battles_value) {
            this.room_team_battles_value = room_team_battles_value;
        }

        public String getTreasure_icon() {
            return treasure_icon;
        }

        public void setTreasure_icon(String treasure_icon) {
            this.treasure_icon = treasure_icon;
        }

        public String getRoom_notice_title() {
            return room_notice_title;
        }

        public void setRoom_notice_title(String room_notice_title) {
            this.room_notice_title = room_notice_title;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getGuard_category() {
            return guard_category;
        }

        public void setGuard_category(String guard_category) {
            this.guard_category = guard_category;
        }

        public String getSeat_wait_category() {
            return seat_wait_category;
        }

        public void setSeat_wait_category(String seat_wait_category) {
            this.seat_wait_category = seat_wait_category;
        }

        public String getRoom_rank() {
            return room_rank;
        }

        public void setRoom_rank(String room_rank) {
            this.room_rank = room_rank;
        }

        /**
         * Returns "0" on a fresh object because of the field initializer, not because of any logic
         * here.
         */
        public String getRoom_step() {
            return room_step;
        }

        public void setRoom_step(String room_step) {
            this.room_step = room_step;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public void setRoom_auth_flg(String room_auth_flg) {
            this.room_auth_flg = room_auth_flg;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getRoom_notice_word() {
            return room_notice_word;
        }

        public void setRoom_notice_word(String room_notice_word) {
            this.room_notice_word = room_notice_word;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLike_seat_number() {
            return like_seat_number;
        }

        public void setLike_seat_number(String like_seat_number) {
            this.like_seat_number = like_seat_number;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getSkill_unit() {
            return skill_unit;
        }

        public void setSkill_unit(String skill_unit) {
            this.skill_unit = skill_unit;
        }

        public String getSeat_flg() {
            return seat_flg;
        }

        public void setSeat_flg(String seat_flg) {
            this.seat_flg = seat_flg;
        }

        public String getGet_user_id() {
            return get_user_id;
        }

        public void setGet_user_id(String get_user_id) {
            this.get_user_id = get_user_id;
        }

        public String getCount_down_open_flg() {
            return count_down_open_flg;
        }

        public void setCount_down_open_flg(String count_down_open_flg) {
            this.count_down_open_flg = count_down_open_flg;
        }

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getGuard_user_nickname() {
            return guard_user_nickname;
        }

        public void setGuard_user_nickname(String guard_user_nickname) {
            this.guard_user_nickname = guard_user_nickname;
        }

        public String getHost_seat_effects_source() {
            return host_seat_effects_source;
        }

        public void setHost_seat_effects_source(String host_seat_effects_source) {
            this.host_seat_effects_source = host_seat_effects_source;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getSeat_number() {
            return seat_number;
        }

        public void setSeat_number(String seat_number) {
            this.seat_number = seat_number;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public String getSend_gift_text() {
            return send_gift_text;
        }

        public void setSend_gift_text(String send_gift_text) {
            this.send_gift_text = send_gift_text;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getSpecial_gift_json_url() {
            return special_gift_json_url;
        }

        public void setSpecial_gift_json_url(String special_gift_json_url) {
            this.special_gift_json_url = special_gift_json_url;
        }

        public String getGift_source() {
            return gift_source;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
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

        public String getRoom_forbidden_flg() {
            return room_forbidden_flg;
        }

        public void setRoom_forbidden_flg(String room_forbidden_flg) {
            this.room_forbidden_flg = room_forbidden_flg;
        }

        public String getGift_mp4_source() {
            return gift_mp4_source;
        }

        public void setGift_mp4_source(String gift_mp4_source) {
            this.gift_mp4_source = gift_mp4_source;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public String getRoom_total_rich() {
            return room_total_rich;
        }

        public void setRoom_total_rich(String room_total_rich) {
            this.room_total_rich = room_total_rich;
        }

        public int getCount_down_second() {
            return count_down_second;
        }

        public void setCount_down_second(int count_down_second) {
            this.count_down_second = count_down_second;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getAccompany_type() {
            return accompany_type;
        }

        public void setAccompany_type(String accompany_type) {
            this.accompany_type = accompany_type;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        public String getRoom_seat_voice_flg() {
            return room_seat_voice_flg;
        }

        public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
            this.room_seat_voice_flg = room_seat_voice_flg;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_role_flg() {
            return user_role_flg;
        }

        public void setUser_role_flg(String user_role_flg) {
            this.user_role_flg = user_role_flg;
        }

        public String getNameplate_level() {
            return nameplate_level;
        }

        public void setNameplate_level(String nameplate_level) {
            this.nameplate_level = nameplate_level;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getTreasure_number() {
            return treasure_number;
        }

        public void setTreasure_number(String treasure_number) {
            this.treasure_number = treasure_number;
        }

        public TtEnterRoomMessageModel.DBean.RoomHotInfoBean getRoom_hot_value() {
            return room_hot_value;
        }

        public void setRoom_hot_value(TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value) {
            this.room_hot_value = room_hot_value;
        }

        public String getIs_all_notice() {
            return is_all_notice;
        }

        public void setIs_all_notice(String is_all_notice) {
            this.is_all_notice = is_all_notice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOpen_flg() {
            return open_flg;
        }

        public void setOpen_flg(String open_flg) {
            this.open_flg = open_flg;
        }

        public TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean getRoom_friend_hat_info() {
            return room_friend_hat_info;
        }

        public void setRoom_friend_hat_info(TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean room_friend_hat_info) {
            this.room_friend_hat_info = room_friend_hat_info;
        }

        public String getRoom_live_model() {
            return room_live_model;
        }

        public void setRoom_live_model(String room_live_model) {
            this.room_live_model = room_live_model;
        }

        /**
         * Reads a field declared just below these accessors; Java resolves fields regardless of
         * where in the class they are declared.
         */
        public String getWeek_rank_top_avatar() {
            return week_rank_top_avatar;
        }

        public void setWeek_rank_top_avatar(String week_rank_top_avatar) {
            this.week_rank_top_avatar = week_rank_top_avatar;
        }

        private String week_rank_top_avatar;

        /**
         * Two int totals, red and blue, each 0 until set, so a missing side and a real score of
         * zero look the same; nothing here compares or sums them.
         */
        public static class RoomTeamBattlesValueBean {

            private int red_value;
            private int blue_value;

            public int getRed_value() {
                return red_value;
            }

            public void setRed_value(int red_value) {
                this.red_value = red_value;
            }

            public int getBlue_value() {
                return blue_value;
            }

            public void setBlue_value(int blue_value) {
                this.blue_value = blue_value;
            }
        }


        /**
         * Like week_rank_top_avatar, its field is declared after the accessors, which Java allows.
         */
        public String getTreasure_name() {
            return treasure_name;
        }

        public void setTreasure_name(String treasure_name) {
            this.treasure_name = treasure_name;
        }

        private String treasure_name;

        public String getWord_color() {
            return word_color;
        }

        public void setWord_color(String word_color) {
            this.word_color = word_color;
        }

        private String word_color;//消息颜色

        /**
         * For null or "" it returns "1"; for "0" or "5" it returns that text unchanged, since only
         * emptiness is tested, not the number.
         */
        public String getGift_number() {
            //礼物没有传递 默认为1
            if(TextUtils.isEmpty(gift_number)){
                // The fallback is returned but never stored, so the field stays null or empty and
                // a later setGift_number is not overridden.
                return "1";
            }
            return gift_number;
        }

        /**
         * Storing null or "" here makes getGift_number report "1" rather than the stored value.
         */
        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public String getGuard_user_id() {
            return guard_user_id;
        }

        public void setGuard_user_id(String guard_user_id) {
            this.guard_user_id = guard_user_id;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public int getRoom_online_count() {
            return room_online_count;
        }

        public void setRoom_online_count(int room_online_count) {
            this.room_online_count = room_online_count;
        }


        public int getWait_number() {
            return wait_number;
        }

        public void setWait_number(int wait_number) {
            this.wait_number = wait_number;
        }


        public int getChange_number() {
            return change_number;
        }

        public void setChange_number(int change_number) {
            this.change_number = change_number;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }


        public String getEnter_room_notify() {
            return enter_room_notify;
        }

        public void setEnter_room_notify(String enter_room_notify) {
            this.enter_room_notify = enter_room_notify;
        }

        /**
         * Raw text for callers that need more than the exact "Y" test done by getUserShowNew.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        /**
         * Exact, case-sensitive match: "Y" gives true, while "y", "N", "" and null all give false.
         * Calling equals on the literal keeps a null field from throwing.
         */
        public boolean getUserShowNew() {
            if ("Y".equals(this.user_show_new)) {
                return true;
            } else {
                return false;
            }
        }

        public String getRoom_background_source() {
            return room_background_source;
        }

        public void setRoom_background_source(String room_background_source) {
            this.room_background_source = room_background_source;
        }

        public int getRoom_total_radio_guard() {
            return room_total_radio_guard;
        }

        public void setRoom_total_radio_guard(int room_total_radio_guard) {
            this.room_total_radio_guard = room_total_radio_guard;
        }

        public String getUser_radio_guard_top_flg() {
            return user_radio_guard_top_flg;
        }

        public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
            this.user_radio_guard_top_flg = user_radio_guard_top_flg;
        }

        public FuserBean getFuser() {
            return fuser;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        /**
         * 100 unless a setter has written another value, because of the field initializer.
         */
        public int getSingle_duration() {
            return single_duration;
        }

        public void setSingle_duration(int single_duration) {
            this.single_duration = single_duration;
        }


        public String getPk_room_name() {
            return pk_room_name;
        }

        public void setPk_room_name(String pk_room_name) {
            this.pk_room_name = pk_room_name;
        }

        public String getPk_value() {
            return pk_value;
        }

        public void setPk_value(String pk_value) {
            this.pk_value = pk_value;
        }

        /**
         * Returns the stored list itself, not a copy; adding to or removing from it changes this
         * payload, and it is null until set.
         */
        public List<DataBean.LeaveSeatNumberListBean> getLeave_seat_number_list() {
            return leave_seat_number_list;
        }

        public void setLeave_seat_number_list(List<DataBean.LeaveSeatNumberListBean> leave_seat_number_list) {
            this.leave_seat_number_list = leave_seat_number_list;
        }

        public HnIntimacyRelationEnterNotifyEntity getIntimacy_relation_enter_notify() {
            return intimacy_relation_enter_notify;
        }

        public void setIntimacy_relation_enter_notify(HnIntimacyRelationEnterNotifyEntity intimacy_relation_enter_notify) {
            this.intimacy_relation_enter_notify = intimacy_relation_enter_notify;
        }

        public HnRoomIntimacyRelationModel getIntimacy_relation() {
            return intimacy_relation;
        }

        public void setIntimacy_relation(HnRoomIntimacyRelationModel intimacy_relation) {
            this.intimacy_relation = intimacy_relation;
        }

        public int getEnter_room_day_number() {
            return enter_room_day_number;
        }

        public void setEnter_room_day_number(int enter_room_day_number) {
            this.enter_room_day_number = enter_room_day_number;
        }

        public String getLive_status() {
            return live_status;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

       /**
        * Like getRoomNameLength it shortens in place, but with a six-character limit and six
        * characters kept: "abcdefgh" (8) becomes "abcdef..." (9). Calling again sees 9 > 6, cuts
        * back to "abcdef" and appends "...", giving the same text. A name of exactly six
        * characters, or a null or empty one, passes through unchanged.
        */
       public String getInvite_user_nickname(){
           if (!TextUtils.isEmpty(this.invite_user_nickname) && this.invite_user_nickname.length() > 6) {
               // Writes back to the field, so this getter and any later reader of the field both
               // get the shortened form.
               this.invite_user_nickname = this.invite_user_nickname.substring(0, 6) + "...";
           }
           return invite_user_nickname;
       }

        /**
         * Replaces any shortened text with the full name; the next getInvite_user_nickname call
         * shortens it again.
         */
        public void setInvite_user_nickname(String invite_user_nickname) {
            this.invite_user_nickname = invite_user_nickname;
        }

        public String getInvite_user_gender() {
            return invite_user_gender;
        }

        public void setInvite_user_gender(String invite_user_gender) {
            this.invite_user_gender = invite_user_gender;
        }

        public String getInvite_user_id() {
            return invite_user_id;
        }

        public void setInvite_user_id(String invite_user_id) {
            this.invite_user_id = invite_user_id;
        }

        public String getAction_black_flg() {
            return action_black_flg;
        }

        public void setAction_black_flg(String action_black_flg) {
            this.action_black_flg = action_black_flg;
        }

        /**
         * Only writer of change_category in this class; getMyRoomPKValueChange is its sole reader.
         */
        public void setChange_category(String change_category) {
            this.change_category = change_category;
        }

        // "0" marks a PK value change of this room
        public boolean getMyRoomPKValueChange() {
            // Comparing from the literal means a null category gives false instead of throwing;
            // any other text, including "0" with surrounding spaces, also gives false.
            return "0".equals(change_category);
        }

        public String getContent_type() {
            return content_type;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public String getCurrent_level() {
            return current_level;
        }

        public void setCurrent_level(String current_level) {
            this.current_level = current_level;
        }

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        /**
         * Returns DataBean's own msg, not the envelope's, even though both are named msg.
         */
        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getNew_seat_number() {
            return new_seat_number;
        }

        public void setNew_seat_number(String new_seat_number) {
            this.new_seat_number = new_seat_number;
        }

        public String getOld_seat_number() {
            return old_seat_number;
        }

        public void setOld_seat_number(String old_seat_number) {
            this.old_seat_number = old_seat_number;
        }

        public int getRoom_pk_step() {
            return room_pk_step;
        }

        public void setRoom_pk_step(int room_pk_step) {
            this.room_pk_step = room_pk_step;
        }

        public String getSeat_emoticon_gif() {
            return seat_emoticon_gif;
        }

        public void setSeat_emoticon_gif(String seat_emoticon_gif) {
            this.seat_emoticon_gif = seat_emoticon_gif;
        }

        public int getWait_count() {
            return wait_count;
        }

        public void setWait_count(int wait_count) {
            this.wait_count = wait_count;
        }

        public String getWait_user_id() {
            return wait_user_id;
        }

        public void setWait_user_id(String wait_user_id) {
            this.wait_user_id = wait_user_id;
        }

        public HnRoomWelcomeUserBean getWelcome_user() {
            return welcome_user;
        }

        public void setWelcome_user(HnRoomWelcomeUserBean welcome_user) {
            this.welcome_user = welcome_user;
        }

        /**
         * These collections start as null and stay so until set; callers should null-check before
         * iterating rather than expect an empty list.
         */
        private List<UserListBean> user_list;
        private List<GiftListBean> gift_list;
        private List<SuccessListBean> success_list;
        private List<RoomSeatBean> room_seat;
        /**
         * Object of the external TtRoomWaitNumBean type, separate from the int fields wait_number
         * and wait_count.
         */
        private TtRoomWaitNumBean new_wait_count;

        public List<SuccessTeamBean> getSuccess_team() {
            return success_team;
        }

        public void setSuccess_team(List<SuccessTeamBean> success_team) {
            this.success_team = success_team;
        }

        /**
         * Declared after its accessors; each element is the Serializable SuccessTeamBean defined
         * below.
         */
        private List<SuccessTeamBean> success_team;

        /**
         * The only nested type here that implements Serializable; all seven of its fields are
         * Strings, which are themselves Serializable, so standard Java serialization can write an
         * instance without further types. Its seat fields match those of RoomSeatBean except that
         * it has no open flag and no countdown.
         */
        public static class SuccessTeamBean implements Serializable{

            private String user_avatar;
            private String user_nickname;
            private String user_id;
            private String user_avatar_frame;
            private String room_seat_number;
            /**
             * Heart value as text; callers parse it before comparing or adding seats.
             */
            private String room_seat_heart_value;
            private String room_seat_voice_flg;

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public String getRoom_seat_voice_flg() {
                return room_seat_voice_flg;
            }

            public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
                this.room_seat_voice_flg = room_seat_voice_flg;
            }
        }

        /**
         * Returns the stored list reference, not a copy; null until setUser_list runs.
         */
        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        public List<SuccessListBean> getSuccess_list() {
            return success_list;
        }

        public void setSuccess_list(List<SuccessListBean> success_list) {
            this.success_list = success_list;
        }

        public List<RoomSeatBean> getRoom_seat() {
            return room_seat;
        }

        public void setRoom_seat(List<RoomSeatBean> room_seat) {
            this.room_seat = room_seat;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            return new_wait_count;
        }

        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
        }

        /**
         * One entry of gift_list, carrying the same gift fields as DataBean's single-gift fields.
         * Its single_duration also starts at 100, but its getGift_number has no "1" fallback, so a
         * missing count reads as null here.
         */
        public static class GiftListBean {
            /**
             * Start value 100 holds unless a setter writes another; it is independent of
             * DataBean.single_duration.
             */
            private int single_duration = 100;
            private String gift_id;
            private String gift_name;
            private String gift_logo;
            private String gift_source;
            private String gift_mp4_source;
            private String gift_coin;
            private String gift_number; //礼物数量
            private String special_gift_json_url;

            public String getSpecial_gift_json_url() {
                return special_gift_json_url;
            }

            public void setSpecial_gift_json_url(String special_gift_json_url) {
                this.special_gift_json_url = special_gift_json_url;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public String getGift_source() {
                return gift_source;
            }

            public void setGift_source(String gift_source) {
                this.gift_source = gift_source;
            }

            public String getGift_mp4_source() {
                return gift_mp4_source;
            }

            public void setGift_mp4_source(String gift_mp4_source) {
                this.gift_mp4_source = gift_mp4_source;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            /**
             * Returns the raw count, so null or "" passes through, unlike DataBean.getGift_number,
             * which substitutes "1".
             */
            public String getGift_number() {
                return gift_number;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public int getSingle_duration() {
                return single_duration;
            }

            public void setSingle_duration(int single_duration) {
                this.single_duration = single_duration;
            }
        }

        /**
         * Minimal user entry with id, nickname and avatar; no shortening or defaults are applied
         * to any of them.
         */
        public static class UserListBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }
        }

        /**
         * Describes one matched pair as a first and a second user, each with nickname, id, avatar,
         * heart value and seat number, plus one animation flag for the pair. The two nickname
         * getters shorten for display without touching the stored fields.
         */
        public static class SuccessListBean {

            private String first_user_nickname;
            private String first_user_id;
            private String first_user_avatar;
            private String first_heart_value;
            private String first_room_seat_number;
            private String second_user_nickname;
            private String second_user_id;
            private String second_user_avatar;
            private String second_heart_value;
            private String second_room_seat_number;
            /**
             * One flag for the whole pair, not one per user; stored as text and not interpreted
             * here.
             */
            private String animation_flg;

            /**
             * Returns at most four characters plus "...": "abcde" gives "abcd...", while "abcd"
             * comes back as is. The field is never written here, so each call works from the full
             * stored name, unlike the in-place shortening getters in DataBean.
             */
            public String getFirst_user_nickname() {
                // Null or empty is returned before length() is reached, so a missing nickname
                // yields null or "" and never an exception.
                if (TextUtils.isEmpty(this.first_user_nickname)) return this.first_user_nickname;
                if (this.first_user_nickname.length() > 4) {
                    return this.first_user_nickname.substring(0, 4) + "...";
                } else {
                    return this.first_user_nickname;
                }
            }

            public void setFirst_user_nickname(String first_user_nickname) {
                this.first_user_nickname = first_user_nickname;
            }

            public String getFirst_user_id() {
                return first_user_id;
            }

            public void setFirst_user_id(String first_user_id) {
                this.first_user_id = first_user_id;
            }

            public String getFirst_user_avatar() {
                return first_user_avatar;
            }

            public void setFirst_user_avatar(String first_user_avatar) {
                this.first_user_avatar = first_user_avatar;
            }

            public String getFirst_heart_value() {
                return first_heart_value;
            }

            public void setFirst_heart_value(String first_heart_value) {
                this.first_heart_value = first_heart_value;
            }

            public String getFirst_room_seat_number() {
                return first_room_seat_number;
            }

            public void setFirst_room_seat_number(String first_room_seat_number) {
                this.first_room_seat_number = first_room_seat_number;
            }

            /**
             * Same rule as getFirst_user_nickname, applied to the second user: more than four
             * characters gives the first four plus "...", and the stored field is left intact.
             */
            public String getSecond_user_nickname() {
                if (TextUtils.isEmpty(this.second_user_nickname)) return this.second_user_nickname;
                if (this.second_user_nickname.length() > 4) {
                    return this.second_user_nickname.substring(0, 4) + "...";
                } else {
                    return this.second_user_nickname;
                }
            }

            public void setSecond_user_nickname(String second_user_nickname) {
                this.second_user_nickname = second_user_nickname;
            }

            public String getSecond_user_id() {
                return second_user_id;
            }

            public void setSecond_user_id(String second_user_id) {
                this.second_user_id = second_user_id;
            }

            public String getSecond_user_avatar() {
                return second_user_avatar;
            }

            public void setSecond_user_avatar(String second_user_avatar) {
                this.second_user_avatar = second_user_avatar;
            }

            public String getSecond_heart_value() {
                return second_heart_value;
            }

            public void setSecond_heart_value(String second_heart_value) {
                this.second_heart_value = second_heart_value;
            }

            public String getSecond_room_seat_number() {
                return second_room_seat_number;
            }

            public void setSecond_room_seat_number(String second_room_seat_number) {
                this.second_room_seat_number = second_room_seat_number;
            }

            public String getAnimation_flg() {
                return animation_flg;
            }

            public void setAnimation_flg(String animation_flg) {
                this.animation_flg = animation_flg;
            }
        }

        /**
         * State of one seat in room_seat: occupant, seat number, heart value, open and voice
         * flags, countdown and avatar frame. Every value is text, so callers parse the heart value
         * and countdown before doing arithmetic.
         */
        public static class RoomSeatBean {

            private String user_nickname;
            private String user_id;
            private String room_seat_number;
            private String room_seat_heart_value;
            private String room_seat_open_flg;
            private String room_seat_voice_flg;
            private String user_avatar;
            /**
             * Countdown kept as a String here, unlike DataBean.count_down_second, which is an int;
             * unset means null rather than 0.
             */
            private String room_seat_count_down_duration;
            private String user_avatar_frame;


            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public String getRoom_seat_open_flg() {
                return room_seat_open_flg;
            }

            public void setRoom_seat_open_flg(String room_seat_open_flg) {
                this.room_seat_open_flg = room_seat_open_flg;
            }

            public String getRoom_seat_voice_flg() {
                return room_seat_voice_flg;
            }

            public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
                this.room_seat_voice_flg = room_seat_voice_flg;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getRoom_seat_count_down_duration() {
                return room_seat_count_down_duration;
            }

            public void setRoom_seat_count_down_duration(String room_seat_count_down_duration) {
                this.room_seat_count_down_duration = room_seat_count_down_duration;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }
        }

        /**
         * Pairs a seat number with the id of the user on that seat, as two plain strings with no
         * checks or defaults.
         */
        public static class LeaveSeatNumberListBean {

            private String room_seat_number;
            private String room_seat_user_id;

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public String getRoom_seat_user_id() {
                return room_seat_user_id;
            }

            public void setRoom_seat_user_id(String room_seat_user_id) {
                this.room_seat_user_id = room_seat_user_id;
            }
        }

    }
}
