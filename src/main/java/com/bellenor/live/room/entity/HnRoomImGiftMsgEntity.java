/*
 * Holds one message as a type string, a msg string and a DataBean payload. The payload groups gift
 * fields, a FuserBean entry, room values, seat and user lists and treasure fields, with a nested
 * bean for each list or sub-object. Values go in through setters or constructors and are read back
 * by walking getData() into the nested beans. Nearly every member just stores or returns a field.
 * getGift_number falls back to "1", and FuserBean's two nickname getters shorten the name and
 * write the result back, so the order of those calls changes what later reads see.
 */
package com.bellenor.live.room.entity;

import android.text.TextUtils;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.List;

/**
 * type and msg are kept apart from data, and nothing here checks that the payload fits the type.
 * Readers must therefore check getData for null before going deeper.
 */
public class HnRoomImGiftMsgEntity {

    private DataBean data;
    private String type;
    private String msg;

    /**
     * Sets type and data but leaves msg null; the no-arg constructor below leaves all three null.
     */
    public HnRoomImGiftMsgEntity(String type, DataBean data) {
        this.type = type;
        this.data = data;
    }

    public HnRoomImGiftMsgEntity() {
    }

    /**
     * Returns the payload as stored; it is null after the no-arg constructor until setData is
     * called.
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
     * Payload for the message. Number-like values such as coin, hot value, exp, score and totals
     * are kept as Strings, so callers parse them and must handle null or non-numeric text.
     * single_duration is the only int field here and starts at 100.
     */
    public static class DataBean {

        /**
         * Nested FuserBean holding id, avatar, gender, nickname and number; it stays null when
         * nothing sets it.
         */
        private FuserBean fuser;
        private String gift_id;
        private String gift_name;
        private String gift_coin;
        private String gift_logo;
        /**
         * gift_mp4_source, gift_magical_source and gift_source are three separate strings. None is
         * preferred or checked here, so choosing between them is left to the caller.
         */
        private String gift_mp4_source;
        private String gift_magical_source;
        /**
         * The raw value may be null or empty; read it through getGift_number, which replaces both
         * with "1".
         */
        private String gift_number;
        private String gift_source;
        private String room_id;
        /**
         * Typed with TtEnterRoomMessageModel's bean, so this message and that model share one
         * shape for the value. hot_value below is a separate plain String.
         */
        private TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value;
        private String hot_value;
        /**
         * Lists are stored as given and returned without copying. They are null when unset, and
         * changes made through a getter's result alter this payload.
         */
        private List<GiftBean> gift_list;
        /**
         * Holds this class's own nested RoomSeatBean, not the
         * TtEnterRoomMessageModel.DBean.RoomSeatBean that HnMicSeatVacancy wraps. Seats from here
         * therefore cannot be handed to HnMicSeatVacancy without building the other type.
         */
        private List<RoomSeatBean> room_seat;
        /**
         * A flag kept as a String; no value of it is interpreted here.
         */
        private String gift_all_room_scroll_flg;
        /**
         * Like room_hot_value, this reuses a bean type from TtEnterRoomMessageModel.
         */
        private TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean room_friend_hat_info;
        private NewCpBean new_cp;
        /**
         * charm_exp, rich_exp, week_rank_top_avatar and room_total_rich are plain Strings passed
         * through unchanged.
         */
        private String charm_exp;
        private String rich_exp;
        private String week_rank_top_avatar;
        private String room_total_rich;
        /*红蓝队战*/
        private RoomTeamBattlesValueBean room_team_battles_value;
        /*游戏id*/
        private String game_id;
        /**
         * user_score stays a String like the other totals, so unlike single_duration it has no
         * default and is null until set.
         */
        private String user_score;
        /*礼物特效连击间隔时间*/
        private int single_duration = 100;
        /**
         * The treasure and item fields arrive side by side but are set and read one at a time,
         * with no check that they agree with each other.
         */
        private String treasure_number;
        private String treasure_icon;
        private String item_number;
        private String treasure_name;
        /**
         * Entries of the nested UserListBean, whose seat number is an int, unlike RoomSeatBean's
         * String.
         */
        private List<UserListBean> user_list;
        private String user_coin;

        /**
         * Kept as a String, so if two values are compared directly they order as text, where "10"
         * comes before "9".
         */
        private String rank_index;

        /*是否是旧的夺宝奇兵满屏动效*/
        private String old_treasure_show;

        /**
         * Stored as given; nothing here loads or validates the value.
         */
        private String special_gift_json_url;

        public String getRank_index() {
            return rank_index;
        }

        /**
         * old_treasure_show is a String, not a boolean, so any test of it compares text.
         */
        public void setOld_treasure_show(String old_treasure_show) {
            this.old_treasure_show = old_treasure_show;
        }

        public String getOld_treasure_show() {
            return old_treasure_show;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public String getTreasure_number() {
            return treasure_number;
        }

        public String getTreasure_icon() {
            return treasure_icon;
        }

        public String getItem_number() {
            return item_number;
        }

        public String getTreasure_name() {
            return treasure_name;
        }

        public String getGift_all_room_scroll_flg() {
            return gift_all_room_scroll_flg;
        }

        public TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean getRoom_friend_hat_info() {
            return room_friend_hat_info;
        }

        public TtEnterRoomMessageModel.DBean.RoomHotInfoBean getRoom_hot_value() {
            return room_hot_value;
        }

        public void setRoom_hot_value(TtEnterRoomMessageModel.DBean.RoomHotInfoBean room_hot_value) {
            this.room_hot_value = room_hot_value;
        }

        public FuserBean getFuser() {
            return fuser;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_coin() {
            return gift_coin;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public String getGift_mp4_source() {
            return gift_mp4_source;
        }

        public String getGift_magical_source() {
            return gift_magical_source;
        }

        /**
         * Returns "1" when gift_number is null or empty, since TextUtils.isEmpty checks both, and
         * the stored text otherwise: "" gives "1" and "5" gives "5". The field itself is not
         * changed, and any other text, including "0", passes through as is.
         */
        public String getGift_number() {
            if (TextUtils.isEmpty(gift_number)) return "1";
            return gift_number;
        }

        public String getGift_source() {
            return gift_source;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getHot_value() {
            return hot_value;
        }

        public List<GiftBean> getGift_list() {
            return gift_list;
        }

        public List<RoomSeatBean> getRoom_seat() {
            return room_seat;
        }

        public NewCpBean getNew_cp() {
            return new_cp;
        }

        public String getCharm_exp() {
            return charm_exp;
        }

        public String getRich_exp() {
            return rich_exp;
        }

        public String getWeek_rank_top_avatar() {
            return week_rank_top_avatar;
        }

        public String getRoom_total_rich() {
            return room_total_rich;
        }

        public RoomTeamBattlesValueBean getRoom_team_battles_value() {
            return room_team_battles_value;
        }

        public String getUser_score() {
            return user_score;
        }

        /**
         * Returns the field, which holds 100 until setSingle_duration replaces it.
         */
        public int getSingle_duration() {
            return single_duration;
        }

        public String getSpecial_gift_json_url() {
            return special_gift_json_url;
        }

        public void setRank_index(String rank_index) {
            this.rank_index = rank_index;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public void setTreasure_number(String treasure_number) {
            this.treasure_number = treasure_number;
        }

        public void setTreasure_icon(String treasure_icon) {
            this.treasure_icon = treasure_icon;
        }

        public void setItem_number(String item_number) {
            this.item_number = item_number;
        }

        public void setTreasure_name(String treasure_name) {
            this.treasure_name = treasure_name;
        }

        public void setGift_all_room_scroll_flg(String gift_all_room_scroll_flg) {
            this.gift_all_room_scroll_flg = gift_all_room_scroll_flg;
        }

        public void setRoom_friend_hat_info(TtEnterRoomMessageModel.DBean.RoomFriendHatInfoBean room_friend_hat_info) {
            this.room_friend_hat_info = room_friend_hat_info;
        }

        public void setNew_cp(NewCpBean new_cp) {
            this.new_cp = new_cp;
        }

        public void setCharm_exp(String charm_exp) {
            this.charm_exp = charm_exp;
        }

        public void setRich_exp(String rich_exp) {
            this.rich_exp = rich_exp;
        }

        public void setWeek_rank_top_avatar(String week_rank_top_avatar) {
            this.week_rank_top_avatar = week_rank_top_avatar;
        }

        public void setRoom_total_rich(String room_total_rich) {
            this.room_total_rich = room_total_rich;
        }

        public void setRoom_team_battles_value(RoomTeamBattlesValueBean room_team_battles_value) {
            this.room_team_battles_value = room_team_battles_value;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_coin(String gift_coin) {
            this.gift_coin = gift_coin;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public void setGift_mp4_source(String gift_mp4_source) {
            this.gift_mp4_source = gift_mp4_source;
        }

        public void setGift_magical_source(String gift_magical_source) {
            this.gift_magical_source = gift_magical_source;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setHot_value(String hot_value) {
            this.hot_value = hot_value;
        }

        public void setGift_list(List<GiftBean> gift_list) {
            this.gift_list = gift_list;
        }

        public void setRoom_seat(List<RoomSeatBean> room_seat) {
            this.room_seat = room_seat;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        /**
         * Stores any int, including zero or negative values, with no range check.
         */
        public void setSingle_duration(int single_duration) {
            this.single_duration = single_duration;
        }

        public void setSpecial_gift_json_url(String special_gift_json_url) {
            this.special_gift_json_url = special_gift_json_url;
        }


        /**
         * Plain holder for the fuser entry. The two shortening getters below are its only members
         * with logic.
         */
        public static class FuserBean {

            private String user_id;
            private String user_avatar;
            private String user_gender;
            private String user_nickname;
            private String user_number;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }


            /**
             * Shortens a name longer than 8 characters to its first 7 plus "...", writes that back
             * into user_nickname and returns it. For example, "abcdefghij" (10) becomes
             * "abcdefg...". Because the field is overwritten, later getUser_nickname calls return
             * the short form, while a second call here yields the same text again. A name of
             * exactly 8 characters passes through unchanged, as does a null or empty one. Lengths
             * count UTF-16 chars.
             */
            public String getUser_nickname8() {
                if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 8) {
                    user_nickname = user_nickname.substring(0, 7) + "...";
                }
                return user_nickname;
            }

            /**
             * Follows the same pattern with a limit of 6: a longer name keeps its first 5
             * characters plus "..." and is written back, so "abcdefg" becomes "abcde...". Call
             * order matters because both getters overwrite the same field. After this one,
             * getUser_nickname8 sees 8 characters and leaves the name alone. After
             * getUser_nickname8, this one cuts "abcdefg..." further to "abcde...".
             */
            public String getUser_nicknameLength() {
                if (!TextUtils.isEmpty(user_nickname) && user_nickname.length() > 6) {
                    user_nickname = user_nickname.substring(0, 5) + "...";
                }
                return user_nickname;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            /**
             * Setting the nickname again is the only way in this class to restore a full name
             * after either shortening getter has overwritten it.
             */
            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }
        }

        /**
         * Both scores are primitive ints, so unlike the String fields they can never be null.
         */
        public static class RoomTeamBattlesValueBean {
            /**
             * blue_value : 0
             * red_value : 0
             */

            private int blue_value;
            private int red_value;

            public int getBlue_value() {
                return blue_value;
            }

            public int getRed_value() {
                return red_value;
            }

            public void setBlue_value(int blue_value) {
                this.blue_value = blue_value;
            }

            public void setRed_value(int red_value) {
                this.red_value = red_value;
            }
        }

        public static class GiftListBean {

            private String gift_coin;
            private String gift_id;
            private String gift_logo;
            private String gift_name;
            private String gift_number;

            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

        }

        /**
         * Every seat field, including the heart value and the countdown duration, is a String
         * stored as given. Callers parse these values and must allow for null.
         */
        public static class RoomSeatBean {

            /**
             * The seat number is text here, while UserListBean keeps room_seat_number as an int.
             */
            private String room_seat_number;
            private String room_seat_voice_flg;
            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String room_seat_open_flg;
            private String room_seat_heart_value;
            private String room_seat_count_down_duration;
            private String user_avatar_frame;

            public String getRoom_seat_number() {
                return room_seat_number;
            }

            public String getRoom_seat_voice_flg() {
                return room_seat_voice_flg;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getRoom_seat_open_flg() {
                return room_seat_open_flg;
            }

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public String getRoom_seat_count_down_duration() {
                return room_seat_count_down_duration;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
                this.room_seat_voice_flg = room_seat_voice_flg;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setRoom_seat_open_flg(String room_seat_open_flg) {
                this.room_seat_open_flg = room_seat_open_flg;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public void setRoom_seat_count_down_duration(String room_seat_count_down_duration) {
                this.room_seat_count_down_duration = room_seat_count_down_duration;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }
        }

        /**
         * Holds only an avatar and a user id for the new_cp field.
         */
        public static class NewCpBean {
            private String user_avatar;
            private String user_id;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Entry type for gift_list; it repeats DataBean's gift fields and adds gift_score. Unlike
         * DataBean, its getGift_number has no fallback and returns null or empty text exactly as
         * stored.
         */
        public static class GiftBean {

            private String gift_coin;
            private String gift_id;
            private String gift_logo;
            private String gift_magical_source;
            private String gift_mp4_source;
            private String gift_name;
            private String gift_number;
            private String gift_score;
            private String gift_source;

            /**
             * Starts at 0, not at the 100 that DataBean's single_duration starts with, so the two
             * differ when neither is set.
             */
            private int single_duration;

            public GiftBean() {
            }

            /**
             * Sets only gift_id, leaving every other String field null and single_duration at 0.
             */
            public GiftBean(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_logo() {
                return gift_logo;
            }

            public String getGift_magical_source() {
                return gift_magical_source;
            }

            public String getGift_mp4_source() {
                return gift_mp4_source;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_number() {
                return gift_number;
            }

            public String getGift_score() {
                return gift_score;
            }

            public String getGift_source() {
                return gift_source;
            }

            public int getSingle_duration() {
                return single_duration;
            }

            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }

            public void setGift_magical_source(String gift_magical_source) {
                this.gift_magical_source = gift_magical_source;
            }

            public void setGift_mp4_source(String gift_mp4_source) {
                this.gift_mp4_source = gift_mp4_source;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }

            public void setGift_score(String gift_score) {
                this.gift_score = gift_score;
            }

            public void setGift_source(String gift_source) {
                this.gift_source = gift_source;
            }

            public void setSingle_duration(int single_duration) {
                this.single_duration = single_duration;
            }
        }

        /**
         * Entry type for user_list; intimacy_relation, avatar, id and nickname are Strings kept as
         * given.
         */
        public static class UserListBean {
            private String intimacy_relation;
            /**
             * An int, so an unset value reads 0 rather than null.
             */
            private int room_seat_number;
            private String user_avatar;
            private String user_id;
            private String user_nickname;

            public String getIntimacy_relation() {
                return intimacy_relation;
            }

            public int getRoom_seat_number() {
                return room_seat_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setIntimacy_relation(String intimacy_relation) {
                this.intimacy_relation = intimacy_relation;
            }

            public void setRoom_seat_number(int room_seat_number) {
                this.room_seat_number = room_seat_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
