/*
 * Models the response for entering a room: TtEnterRoomMessageModel adds one DBean, d, to its base
 * response type, and DBean carries the room's details, seats, owner, games and many flags. DBean
 * and every nested bean implement Parcelable, and each Parcel constructor reads values back in the
 * same order and with the same Parcel calls that its writeToParcel uses, so adding or moving a
 * field means editing both methods in step. A few getters derive values rather than return fields:
 * they turn "Y" or "1" flag strings into booleans, put "0" or "" in place of empty strings, create
 * missing beans on demand, and build a hot-rank label.
 */
package com.bellenor.live.room.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.bean.HnEnterRoomRedpacketBean;
import com.seldarel.bean.HnRoomWelcomeUserBean;
import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

/**
 * Adds a single payload object to BaseResponseModel and nothing else. This outer class does not
 * implement Parcelable itself; only the DBean it holds does, so code that needs to pass the entry
 * data through a Parcel or Intent passes getD() rather than this wrapper.
 */
public class TtEnterRoomMessageModel extends BaseResponseModel {
    /**
     * Holds every room-entry value. Nothing here creates it, so it stays null until setD is called
     * or the instance is filled from outside; callers must check getD() for null before reading
     * any room field.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Flat holder for one room entry: plain fields with getters and setters, a handful of derived
     * getters, and a Parcelable contract that writes the parcelled fields in one long fixed
     * sequence. The nested static bean classes below describe sub-objects such as the owner, each
     * seat, the share card and game switches, and are written into the same Parcel through their
     * own writeToParcel methods.
     */
    public static class DBean implements Parcelable {

        /**
         * Starts as true for beans built with the no-arg constructor. The Parcel constructor
         * replaces it with the stored byte, so a bean that was parcelled with false comes back
         * false rather than picking up this default.
         */
        private boolean isFirstJoin = true;
        private RoomOwnerInfoBean room_owner_info;
        private String room_id;
        private String room_name;

        public String getRoom_telegram_url() {
            return room_telegram_url;
        }

        public void setRoom_telegram_url(String room_telegram_url) {
            this.room_telegram_url = room_telegram_url;
        }

        private String room_telegram_url;

        private String room_number;
        /**
         * Kept as an int, so it is written with writeInt and read with readInt; swapping it to a
         * String would require changing both Parcel methods at the same position.
         */
        private int room_online_count;
        private String room_cover;

        /**
         * An int, unlike the String fields room_background_url, room_background_img and
         * room_background_source further down; the four are separate values and none is derived
         * from another in this class.
         */
        private int room_background;
        private String room_category;
        private String room_live_model;
        private String room_notice_word;
        private String room_notice_title;

        private String room_welcome_word;
        /**
         * May be null after parsing or unparcelling, but getNew_room_seat_wait_count never hands
         * out null because it creates and stores an empty bean on first read.
         */
        private TtRoomWaitNumBean new_room_seat_wait_count;
        private String room_sign_flg;
        /**
         * toString prints this value under the label agora_token, not under the field name, so a
         * search through logged output has to use that label.
         */
        private String agora_rtc_token;
        private String zego_token;
        private int heart_gift_duration;
        private int fans_group_gift_duration;
        private String room_party_flg;

        private String inviteUserId;
        private String enterType;

        private String user_enter_room_scroll_rich_level;
        private String user_enter_room_scroll_charm_level;

        private String first_recharge_reward_flg;
        private String first_recharge_reward_href;

        private String room_total_coin;
        private String room_total_rich;
        private int room_total_radio_guard;
        private String user_radio_guard_top_flg;
        private String collect_flg;
        private String wait_flg;
        private String new_wait_location;
        private String room_auth_flg;
        private String egg_open_flg;
        private String room_heart_stat_open_flg;
        private String system_notice;
        private String msg_show;

        private String user_role_flg;

        /**
         * The "0" default only holds for beans built with the no-arg constructor. The Parcel
         * constructor overwrites it with whatever string was written, so a bean whose room_step
         * was null before parcelling comes back with null, not "0".
         */
        private String room_step = "0";
        private int room_step_duration;
        private int team_battles_duration;
        private RoomTeamBattlesValueBean room_team_battles_value;

        private ShareBean share;
        /**
         * Can be null. writeTypedList writes a negative length for a null list and
         * createTypedArrayList then returns null, so null survives a Parcel round trip and readers
         * must still check for it.
         */
        private List<RoomSeatBean> room_seat;

        private List<FastChatBean> fast_chat;//快捷文字
        private List<CountDownListBean> count_down_list;
        private RoomFriendHatInfoBean room_friend_hat_info;// 友谊官帽子信息

        private UserBean user;

        private String rand_reward_id;
        /**
         * Both reward timing values are held as strings and are never parsed in this class; any
         * arithmetic on them is up to the caller, which must handle null or non-numeric text
         * itself.
         */
        private String rand_reward_end_duration; // 首次红包倒计时时间戳
        private String rand_reward_start_duration; // 当前时间戳

        private String week_rank_top_avatar;

        public OrderDemandBean getOrder_demand() {
            return order_demand;
        }

        public void setOrder_demand(OrderDemandBean order_demand) {
            this.order_demand = order_demand;
        }

        private OrderDemandBean order_demand;
        private String red_envelope_flg;
        private HnEnterRoomRedpacketBean red_envelope;//进房红包
        /**
         * Defaults to "N" for beans built with the no-arg constructor; like every parcelled field,
         * it is replaced by the stored value when the bean is rebuilt from a Parcel.
         */
        private String top_recommend_room_flg = "N";

        private RoomHotInfoBean room_hot_info;
        private HnRoomWelcomeUserBean welcome_user;//欢迎语
        private String room_background_url;

        private String host_online_flg;//主持是否在线
        private String user_follow_flg;//用户是否关注此主持
        private String on_live_flg;//是否正在语聊开麦
        /**
         * A long, so the Parcel methods use writeLong and readLong at this field's position; an
         * int read here would shift every later value.
         */
        private long live_duration;//语聊房开麦时长

        private String can_use_seat_count;

        /**
         * Declared as ArrayList rather than List because createTypedArrayList returns an
         * ArrayList, which lets the Parcel constructor assign its result directly.
         */
        private ArrayList<SeatConfig> seat_config;

        private NamingUserBean naming_user;
        private LikeCpBean like_cp;

        /**
         * Defaults to 0 for beans built with the no-arg constructor and is parcelled with writeInt
         * and readInt.
         */
        private int enter_room_day_number = 0;

        private RoomTopicBean room_topic;

        private String in_room_pk_flg;
        private String room_game_flg;
        private String room_sound_effect_level;

        private String can_pk_flg;
        /**
         * A long, parcelled with writeLong and readLong, unlike the int duration fields above it.
         */
        private long say_hi_stay_duration;//打招呼篮子旁边的时间

        private String is_certification_live;

        private String host_seat_effects_source;
        private String room_background_img;
        private String room_background_source;
        private GameStatusBean game_status;

        private String drawwheel_game_switch_open;//聚宝盆
        private String slot_game_url;//摇奖机

        /**
         * Lazily creates an empty GameStatusBean and stores it, so callers can chain calls such as
         * getGame_status().eggsGameSwitchOpen() without a null check. On an empty bean every
         * switch field is null, so each of its boolean checks returns false. Because the new bean
         * is stored, a later writeToParcel writes that non-null bean instead of null.
         */
        public GameStatusBean getGame_status() {
            if (game_status == null) {
                game_status = new GameStatusBean();
            }
            return game_status;
        }

        public void setGame_status(GameStatusBean game_status) {
            this.game_status = game_status;
        }

        public String getIs_certification_live() {
            return is_certification_live;
        }

        public void setIs_certification_live(String is_certification_live) {
            this.is_certification_live = is_certification_live;
        }

        public long getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(long say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        public String getRoom_sound_effect_level() {
            return room_sound_effect_level;
        }

        public void setRoom_sound_effect_level(String room_sound_effect_level) {
            this.room_sound_effect_level = room_sound_effect_level;
        }

        public String getIn_room_pk_flg() {
            return in_room_pk_flg;
        }

        public void setIn_room_pk_flg(String in_room_pk_flg) {
            this.in_room_pk_flg = in_room_pk_flg;
        }

        public String getRoom_game_flg() {
            return room_game_flg;
        }

        public void setRoom_game_flg(String room_game_flg) {
            this.room_game_flg = room_game_flg;
        }

        public void setRoom_topic(RoomTopicBean room_topic) {
            this.room_topic = room_topic;
        }

        public RoomTopicBean getRoom_topic() {
            return room_topic;
        }

        public LikeCpBean getLike_cp() {
            return like_cp;
        }

        public void setLike_cp(LikeCpBean like_cp) {
            this.like_cp = like_cp;
        }

        public int getEnter_room_day_number() {
            return enter_room_day_number;
        }

        public void setEnter_room_day_number(int enter_room_day_number) {
            this.enter_room_day_number = enter_room_day_number;
        }

        public NamingUserBean getNaming_user() {
            return naming_user;
        }

        public void setNaming_user(NamingUserBean naming_user) {
            this.naming_user = naming_user;
        }

        public ArrayList<SeatConfig> getSeat_config() {
            return seat_config;
        }

        public void setSeat_config(ArrayList<SeatConfig> seat_config) {
            this.seat_config = seat_config;
        }

        public String getCan_use_seat_count() {
            return can_use_seat_count;
        }

        public void setCan_use_seat_count(String can_use_seat_count) {
            this.can_use_seat_count = can_use_seat_count;
        }

        public long getLive_duration() {
            return live_duration;
        }

        public void setLive_duration(long live_duration) {
            this.live_duration = live_duration;
        }

        public String getOn_live_flg() {
            return on_live_flg;
        }

        public void setOn_live_flg(String on_live_flg) {
            this.on_live_flg = on_live_flg;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }

        public String getHost_online_flg() {
            return host_online_flg;
        }

        public void setHost_online_flg(String host_online_flg) {
            this.host_online_flg = host_online_flg;
        }

        public String getRoom_background_url() {
            return room_background_url;
        }

        public void setRoom_background_url(String room_background_url) {
            this.room_background_url = room_background_url;
        }

        public HnRoomWelcomeUserBean getWelcome_user() {
            return welcome_user;
        }

        public void setWelcome_user(HnRoomWelcomeUserBean welcome_user) {
            this.welcome_user = welcome_user;
        }

        public RoomOwnerInfoBean getRoom_owner_info() {
            return room_owner_info;
        }

        public RoomHotInfoBean getRoom_hot_info() {
            return room_hot_info;
        }

        public void setRoom_hot_info(RoomHotInfoBean room_hot_info) {
            this.room_hot_info = room_hot_info;
        }

        public boolean drawWheelGameSwitchOpen() {
            return !TextUtils.isEmpty(slot_game_url);
        }

        public String getSlot_game_url() {
            return slot_game_url;
        }

        public void setSlot_game_url(String slot_game_url) {
            this.slot_game_url = slot_game_url;
        }

        public String getDrawwheel_game_switch_open() {
            return drawwheel_game_switch_open;
        }

        public void setDrawwheel_game_switch_open(String drawwheel_game_switch_open) {
            this.drawwheel_game_switch_open = drawwheel_game_switch_open;
        }

        public String getTop_recommend_room_flg() {
            return top_recommend_room_flg;
        }

        public void setTop_recommend_room_flg(String top_recommend_room_flg) {
            this.top_recommend_room_flg = top_recommend_room_flg;
        }

        public HnEnterRoomRedpacketBean getRed_envelope() {
            return red_envelope;
        }

        public void setRed_envelope(HnEnterRoomRedpacketBean red_envelope) {
            this.red_envelope = red_envelope;
        }

        public String getRed_envelope_flg() {
            return red_envelope_flg;
        }

        public void setRed_envelope_flg(String red_envelope_flg) {
            this.red_envelope_flg = red_envelope_flg;
        }

        public String getWeek_rank_top_avatar() {
            return week_rank_top_avatar;
        }

        public void setWeek_rank_top_avatar(String week_rank_top_avatar) {
            this.week_rank_top_avatar = week_rank_top_avatar;
        }

        public String getRand_reward_start_duration() {
            return rand_reward_start_duration;
        }

        public void setRand_reward_start_duration(String rand_reward_start_duration) {
            this.rand_reward_start_duration = rand_reward_start_duration;
        }

        public String getRand_reward_end_duration() {
            return rand_reward_end_duration;
        }

        public void setRand_reward_end_duration(String rand_reward_end_duration) {
            this.rand_reward_end_duration = rand_reward_end_duration;
        }

        public String getRand_reward_id() {
            return rand_reward_id;
        }

        public void setRand_reward_id(String rand_reward_id) {
            this.rand_reward_id = rand_reward_id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public RoomFriendHatInfoBean getRoom_friend_hat_info() {
            return room_friend_hat_info;
        }

        public void setRoom_friend_hat_info(RoomFriendHatInfoBean room_friend_hat_info) {
            this.room_friend_hat_info = room_friend_hat_info;
        }

        public List<CountDownListBean> getCount_down_list() {
            return count_down_list;
        }

        public void setCount_down_list(List<CountDownListBean> count_down_list) {
            this.count_down_list = count_down_list;
        }

        public List<FastChatBean> getFast_chat() {
            return fast_chat;
        }

        public void setFast_chat(List<FastChatBean> fast_chat) {
            this.fast_chat = fast_chat;
        }

        public List<RoomSeatBean> getRoom_seat() {
            return room_seat;
        }

        public void setRoom_seat(List<RoomSeatBean> room_seat) {
            this.room_seat = room_seat;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public RoomTeamBattlesValueBean getRoom_team_battles_value() {
            return room_team_battles_value;
        }

        public void setRoom_team_battles_value(RoomTeamBattlesValueBean room_team_battles_value) {
            this.room_team_battles_value = room_team_battles_value;
        }

        public int getTeam_battles_duration() {
            return team_battles_duration;
        }

        public void setTeam_battles_duration(int team_battles_duration) {
            this.team_battles_duration = team_battles_duration;
        }

        public int getRoom_step_duration() {
            return room_step_duration;
        }

        public void setRoom_step_duration(int room_step_duration) {
            this.room_step_duration = room_step_duration;
        }

        public String getRoom_step() {
            return room_step;
        }

        public void setRoom_step(String room_step) {
            this.room_step = room_step;
        }

        public String getUser_role_flg() {
            return user_role_flg;
        }

        public void setUser_role_flg(String user_role_flg) {
            this.user_role_flg = user_role_flg;
        }

        public String getMsg_show() {
            return msg_show;
        }

        public void setMsg_show(String msg_show) {
            this.msg_show = msg_show;
        }

        public String getSystem_notice() {
            return system_notice;
        }

        public void setSystem_notice(String system_notice) {
            this.system_notice = system_notice;
        }

        public String getRoom_heart_stat_open_flg() {
            return room_heart_stat_open_flg;
        }

        public void setRoom_heart_stat_open_flg(String room_heart_stat_open_flg) {
            this.room_heart_stat_open_flg = room_heart_stat_open_flg;
        }

        public String getEgg_open_flg() {
            return egg_open_flg;
        }

        public void setEgg_open_flg(String egg_open_flg) {
            this.egg_open_flg = egg_open_flg;
        }

        public String getRoom_auth_flg() {
            return room_auth_flg;
        }

        public void setRoom_auth_flg(String room_auth_flg) {
            this.room_auth_flg = room_auth_flg;
        }

        public String getNew_wait_location() {
            return new_wait_location;
        }

        public void setNew_wait_location(String new_wait_location) {
            this.new_wait_location = new_wait_location;
        }

        /**
         * Turns the raw string into a boolean: only the exact text "Y" yields true. For example
         * "Y" gives true, while "y", "N", "" and null all give false. The setter still takes the
         * raw string, so the getter and setter do not have matching types.
         */
        public boolean getWait_flg() {
            if ("Y".equals(wait_flg)) {
                return true;
            }

            return false;
        }

        public void setWait_flg(String wait_flg) {
            this.wait_flg = wait_flg;
        }


        public String getCollect_flg() {
            return collect_flg;
        }

        public void setCollect_flg(String collect_flg) {
            this.collect_flg = collect_flg;
        }

        public String getUser_radio_guard_top_flg() {
            return user_radio_guard_top_flg;
        }

        public void setUser_radio_guard_top_flg(String user_radio_guard_top_flg) {
            this.user_radio_guard_top_flg = user_radio_guard_top_flg;
        }

        public int getRoom_total_radio_guard() {
            return room_total_radio_guard;
        }

        public void setRoom_total_radio_guard(int room_total_radio_guard) {
            this.room_total_radio_guard = room_total_radio_guard;
        }

        public String getRoom_total_rich() {
            return room_total_rich;
        }

        public void setRoom_total_rich(String room_total_rich) {
            this.room_total_rich = room_total_rich;
        }

        public String getRoom_total_coin() {
            return room_total_coin;
        }

        public void setRoom_total_coin(String room_total_coin) {
            this.room_total_coin = room_total_coin;
        }

        public String getFirst_recharge_reward_href() {
            return first_recharge_reward_href;
        }

        public void setFirst_recharge_reward_href(String first_recharge_reward_href) {
            this.first_recharge_reward_href = first_recharge_reward_href;
        }

        public String getFirst_recharge_reward_flg() {
            return first_recharge_reward_flg;
        }

        public void setFirst_recharge_reward_flg(String first_recharge_reward_flg) {
            this.first_recharge_reward_flg = first_recharge_reward_flg;
        }

        public String getUser_enter_room_scroll_charm_level() {
            return user_enter_room_scroll_charm_level;
        }

        public void setUser_enter_room_scroll_charm_level(String user_enter_room_scroll_charm_level) {
            this.user_enter_room_scroll_charm_level = user_enter_room_scroll_charm_level;
        }

        public String getUser_enter_room_scroll_rich_level() {
            return user_enter_room_scroll_rich_level;
        }

        public void setUser_enter_room_scroll_rich_level(String user_enter_room_scroll_rich_level) {
            this.user_enter_room_scroll_rich_level = user_enter_room_scroll_rich_level;
        }

        public String getEnterType() {
            return enterType;
        }

        public void setEnterType(String enterType) {
            this.enterType = enterType;
        }

        public String getInviteUserId() {
            return inviteUserId;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        /**
         * The boolean field is named isFirstJoin while the accessors are isFirstJoin() and
         * setFirstJoin(boolean), so code that looks for accessors by field name will not find a
         * matching get or set pair.
         */
        public boolean isFirstJoin() {
            return isFirstJoin;
        }

        public void setFirstJoin(boolean firstJoin) {
            isFirstJoin = firstJoin;
        }

        /**
         * Rebuilds a bean from a Parcel filled by writeToParcel. Every read must use the same type
         * and position as the matching write: one byte, then strings, ints, longs, nested
         * parcelables and typed lists in the fixed sequence. A read of the wrong type or out of
         * order shifts all later values and can throw or leave fields garbled. Field initializers
         * run before this body, but each parcelled field is overwritten here.
         */
        public DBean(Parcel in) {
            // The flag travels as a single byte: writeToParcel stores 1 for true and 0 for false,
            // and any non-zero byte reads back as true.
            isFirstJoin = in.readByte() != 0;
            // readParcelable first reads the class name that writeParcelable stored, then loads
            // that class through the given class loader and calls its CREATOR. A null written with
            // writeParcelable reads back as null, so each nested bean here may be null after
            // unparcelling.
            room_owner_info = in.readParcelable(RoomOwnerInfoBean.class.getClassLoader());
            room_id = in.readString();
            room_name = in.readString();
            room_number = in.readString();
            room_online_count = in.readInt();
            room_cover = in.readString();
            room_background = in.readInt();
            room_category = in.readString();
            room_live_model = in.readString();
            room_notice_word = in.readString();
            room_notice_title = in.readString();
            room_welcome_word = in.readString();
            new_room_seat_wait_count = in.readParcelable(TtRoomWaitNumBean.class.getClassLoader());
            room_sign_flg = in.readString();
            agora_rtc_token = in.readString();
            zego_token = in.readString();
            heart_gift_duration = in.readInt();
            fans_group_gift_duration = in.readInt();
            room_party_flg = in.readString();
            inviteUserId = in.readString();
            enterType = in.readString();
            user_enter_room_scroll_rich_level = in.readString();
            user_enter_room_scroll_charm_level = in.readString();
            first_recharge_reward_flg = in.readString();
            first_recharge_reward_href = in.readString();
            room_total_coin = in.readString();
            room_total_rich = in.readString();
            room_total_radio_guard = in.readInt();
            user_radio_guard_top_flg = in.readString();
            collect_flg = in.readString();
            wait_flg = in.readString();
            new_wait_location = in.readString();
            room_auth_flg = in.readString();
            egg_open_flg = in.readString();
            room_heart_stat_open_flg = in.readString();
            system_notice = in.readString();
            msg_show = in.readString();
            user_role_flg = in.readString();
            room_step = in.readString();
            room_step_duration = in.readInt();
            team_battles_duration = in.readInt();
            room_team_battles_value = in.readParcelable(RoomTeamBattlesValueBean.class.getClassLoader());
            share = in.readParcelable(ShareBean.class.getClassLoader());
            // Typed lists carry no class names for their elements, so the CREATOR passed here must
            // belong to the same element type that writeTypedList wrote at this position. A
            // negative stored length, written for a null list, makes this return null.
            room_seat = in.createTypedArrayList(RoomSeatBean.CREATOR);
            fast_chat = in.createTypedArrayList(FastChatBean.CREATOR);
            count_down_list = in.createTypedArrayList(CountDownListBean.CREATOR);
            room_friend_hat_info = in.readParcelable(RoomFriendHatInfoBean.class.getClassLoader());
            user = in.readParcelable(UserBean.class.getClassLoader());
            rand_reward_id = in.readString();
            rand_reward_end_duration = in.readString();
            rand_reward_start_duration = in.readString();
            week_rank_top_avatar = in.readString();
            order_demand = in.readParcelable(OrderDemandBean.class.getClassLoader());
            red_envelope_flg = in.readString();
            red_envelope = in.readParcelable(HnEnterRoomRedpacketBean.class.getClassLoader());
            top_recommend_room_flg = in.readString();
            room_hot_info = in.readParcelable(RoomHotInfoBean.class.getClassLoader());
            welcome_user = in.readParcelable(HnRoomWelcomeUserBean.class.getClassLoader());
            room_background_url = in.readString();
            host_online_flg = in.readString();
            user_follow_flg = in.readString();
            on_live_flg = in.readString();
            // Matches writeLong(live_duration); the two long fields are the only eight-byte
            // primitives in the sequence.
            live_duration = in.readLong();
            can_use_seat_count = in.readString();
            // createTypedArrayList returns an ArrayList, which fits the concrete ArrayList type of
            // seat_config.
            seat_config = in.createTypedArrayList(SeatConfig.CREATOR);
            naming_user = in.readParcelable(NamingUserBean.class.getClassLoader());
            like_cp = in.readParcelable(LikeCpBean.class.getClassLoader());
            enter_room_day_number = in.readInt();
            room_topic = in.readParcelable(RoomTopicBean.class.getClassLoader());
            in_room_pk_flg = in.readString();
            room_game_flg = in.readString();
            room_sound_effect_level=in.readString();
            can_pk_flg=in.readString();
            say_hi_stay_duration=in.readLong();
            is_certification_live=in.readString();
            host_seat_effects_source=in.readString();
            room_background_img=in.readString();
            room_background_source=in.readString();
            // Assigns the field directly, so it may be null here even though getGame_status never
            // returns null.
            game_status=in.readParcelable(GameStatusBean.class.getClassLoader());
            drawwheel_game_switch_open=in.readString();
            slot_game_url=in.readString();
        }

        /**
         * Leaves every field at its initializer: isFirstJoin true, room_step "0",
         * top_recommend_room_flg "N", enter_room_day_number 0, and all other references null.
         */
        public DBean() {
        }

        /**
         * Android finds this field by its exact name CREATOR when a DBean is read with
         * readParcelable; it delegates to the Parcel constructor.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        public String getRoom_party_flg() {
            return room_party_flg;
        }

        public void setRoom_party_flg(String room_party_flg) {
            this.room_party_flg = room_party_flg;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public int getRoom_online_count() {
            return room_online_count;
        }

        public void setRoom_online_count(int room_online_count) {
            this.room_online_count = room_online_count;
        }

        public String getRoom_cover() {
            return room_cover;
        }

        public void setRoom_cover(String room_cover) {
            this.room_cover = room_cover;
        }

        public int getRoom_background() {
            return room_background;
        }

        public void setRoom_background(int room_background) {
            this.room_background = room_background;
        }

        public String getRoom_category() {
            return room_category;
        }

        public void setRoom_category(String room_category) {
            this.room_category = room_category;
        }

        public String getRoom_live_model() {
            return room_live_model;
        }

        public void setRoom_live_model(String room_live_model) {
            this.room_live_model = room_live_model;
        }

        public String getRoom_notice_word() {
            return room_notice_word;
        }

        public void setRoom_notice_word(String room_notice_word) {
            this.room_notice_word = room_notice_word;
        }

        public String getRoom_notice_title() {
            return room_notice_title;
        }

        public void setRoom_notice_title(String room_notice_title) {
            this.room_notice_title = room_notice_title;
        }

        public String getRoom_welcome_word() {
            return room_welcome_word;
        }

        public void setRoom_welcome_word(String room_welcome_word) {
            this.room_welcome_word = room_welcome_word;
        }

        /**
         * Creates and stores an empty TtRoomWaitNumBean when the field is null, so the result is
         * never null and repeated calls return the same object; a writeToParcel after such a call
         * writes that bean instead of null.
         */
        public TtRoomWaitNumBean getNew_room_seat_wait_count() {
            if (new_room_seat_wait_count == null) {
                new_room_seat_wait_count = new TtRoomWaitNumBean();
            }
            return new_room_seat_wait_count;
        }

        public void setNew_room_seat_wait_count(TtRoomWaitNumBean new_room_seat_wait_count) {
            this.new_room_seat_wait_count = new_room_seat_wait_count;
        }

        public String getRoom_sign_flg() {
            return room_sign_flg;
        }

        public void setRoom_sign_flg(String room_sign_flg) {
            this.room_sign_flg = room_sign_flg;
        }

        public String getAgora_rtc_token() {
            return agora_rtc_token;
        }

        public void setAgora_rtc_token(String token) {
            this.agora_rtc_token = token;
        }

        public String getZego_token() {
            return zego_token;
        }

        public void setZego_token(String zego_token) {
            this.zego_token = zego_token;
        }

        public int getHeart_gift_duration() {
            return heart_gift_duration;
        }

        public void setHeart_gift_duration(int heart_gift_duration) {
            this.heart_gift_duration = heart_gift_duration;
        }

        public int getFans_group_gift_duration() {
            return fans_group_gift_duration;
        }

        public void setFans_group_gift_duration(int fans_group_gift_duration) {
            this.fans_group_gift_duration = fans_group_gift_duration;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, the only special content this
         * value is meant to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the parcelled fields in the fixed sequence that the Parcel constructor reads. It
         * reads fields directly rather than through getters, so lazy defaults such as the empty
         * game status are not created here; null nested beans and lists are written as null. The
         * flags argument is passed on to every nested writeParcelable call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Encodes the boolean as 1 or 0 because the Parcel constructor reads one byte and
            // treats any non-zero value as true.
            dest.writeByte((byte) (isFirstJoin ? 1 : 0));
            // writeParcelable stores the bean's class name before its contents, which is what lets
            // readParcelable on the other side find the right CREATOR; a null bean is written as a
            // null marker.
            dest.writeParcelable(room_owner_info, flags);
            dest.writeString(room_id);
            dest.writeString(room_name);
            dest.writeString(room_number);
            dest.writeInt(room_online_count);
            dest.writeString(room_cover);
            dest.writeInt(room_background);
            dest.writeString(room_category);
            dest.writeString(room_live_model);
            dest.writeString(room_notice_word);
            dest.writeString(room_notice_title);
            dest.writeString(room_welcome_word);
            // Uses the raw field, not getNew_room_seat_wait_count, so a bean that never had this
            // value writes null and reads back null.
            dest.writeParcelable(new_room_seat_wait_count, flags);
            dest.writeString(room_sign_flg);
            dest.writeString(agora_rtc_token);
            dest.writeString(zego_token);
            dest.writeInt(heart_gift_duration);
            dest.writeInt(fans_group_gift_duration);
            dest.writeString(room_party_flg);
            dest.writeString(inviteUserId);
            dest.writeString(enterType);
            dest.writeString(user_enter_room_scroll_rich_level);
            dest.writeString(user_enter_room_scroll_charm_level);
            dest.writeString(first_recharge_reward_flg);
            dest.writeString(first_recharge_reward_href);
            dest.writeString(room_total_coin);
            dest.writeString(room_total_rich);
            dest.writeInt(room_total_radio_guard);
            dest.writeString(user_radio_guard_top_flg);
            dest.writeString(collect_flg);
            dest.writeString(wait_flg);
            dest.writeString(new_wait_location);
            dest.writeString(room_auth_flg);
            dest.writeString(egg_open_flg);
            dest.writeString(room_heart_stat_open_flg);
            dest.writeString(system_notice);
            dest.writeString(msg_show);
            dest.writeString(user_role_flg);
            dest.writeString(room_step);
            dest.writeInt(room_step_duration);
            dest.writeInt(team_battles_duration);
            dest.writeParcelable(room_team_battles_value, flags);
            dest.writeParcelable(share, flags);
            // writeTypedList writes the element count, or a negative count for null, and then each
            // element without its class name; the Parcel constructor must read it with
            // createTypedArrayList and the matching CREATOR.
            dest.writeTypedList(room_seat);
            dest.writeTypedList(fast_chat);
            dest.writeTypedList(count_down_list);
            dest.writeParcelable(room_friend_hat_info, flags);
            dest.writeParcelable(user, flags);
            dest.writeString(rand_reward_id);
            dest.writeString(rand_reward_end_duration);
            dest.writeString(rand_reward_start_duration);
            dest.writeString(week_rank_top_avatar);
            dest.writeParcelable(order_demand, flags);
            dest.writeString(red_envelope_flg);
            dest.writeParcelable(red_envelope, flags);
            dest.writeString(top_recommend_room_flg);
            dest.writeParcelable(room_hot_info, flags);
            dest.writeParcelable(welcome_user, flags);
            dest.writeString(room_background_url);
            dest.writeString(host_online_flg);
            dest.writeString(user_follow_flg);
            dest.writeString(on_live_flg);
            dest.writeLong(live_duration);
            dest.writeString(can_use_seat_count);
            dest.writeTypedList(seat_config);
            dest.writeParcelable(naming_user, flags);
            dest.writeParcelable(like_cp, flags);
            dest.writeInt(enter_room_day_number);
            dest.writeParcelable(room_topic, flags);
            dest.writeString(in_room_pk_flg);
            dest.writeString(room_game_flg);
            dest.writeString(room_sound_effect_level);
            dest.writeString(can_pk_flg);
            dest.writeLong(say_hi_stay_duration);
            dest.writeString(is_certification_live);
            dest.writeString(host_seat_effects_source);
            dest.writeString(room_background_img);
            dest.writeString(room_background_source);
            // Writes the field itself, so a null game status stays null in the Parcel unless
            // getGame_status was already called and stored an empty bean.
            dest.writeParcelable(game_status, flags);
            dest.writeString(drawwheel_game_switch_open);
            dest.writeString(slot_game_url);
        }

        /**
         * Owner details carried inside DBean. All values are strings and are written and read in
         * the same order, with user_frame_source sixth; there is no no-arg constructor here, so in
         * the shown code an instance is only built from a Parcel.
         */
        public static class RoomOwnerInfoBean implements Parcelable {
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_frame_source;
            private String user_sound_wave_source;
            private String user_birth;
            private String user_gender;
            private String user_rich_level;

            private String user_charm_level;
            private String user_on_room_flg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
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

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_on_room_flg() {
                return user_on_room_flg;
            }

            public void setUser_on_room_flg(String user_on_room_flg) {
                this.user_on_room_flg = user_on_room_flg;
            }


            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twelve strings in declaration order; the Parcel constructor below reads
             * them in the same order, so a new field must be added at the same position in both.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(user_avatar_frame);
                dest.writeString(user_frame_source);
                dest.writeString(user_sound_wave_source);
                dest.writeString(user_birth);
                dest.writeString(user_gender);
                dest.writeString(user_rich_level);
                dest.writeString(user_charm_level);
                dest.writeString(user_on_room_flg);
            }

            public static final Creator<RoomOwnerInfoBean> CREATOR = new Creator<RoomOwnerInfoBean>() {
                @Override
                public RoomOwnerInfoBean createFromParcel(Parcel in) {
                    return new RoomOwnerInfoBean(in);
                }

                @Override
                public RoomOwnerInfoBean[] newArray(int size) {
                    return new RoomOwnerInfoBean[size];
                }
            };

            /**
             * Reads the twelve strings in the order writeToParcel wrote them. A string written as
             * null reads back as null.
             */
            public RoomOwnerInfoBean(Parcel parcel) {
                user_id = parcel.readString();
                user_number = parcel.readString();
                user_nickname = parcel.readString();
                user_avatar = parcel.readString();
                user_avatar_frame = parcel.readString();
                user_frame_source = parcel.readString();
                user_sound_wave_source = parcel.readString();
                user_birth = parcel.readString();
                user_gender = parcel.readString();
                user_rich_level = parcel.readString();
                user_charm_level = parcel.readString();
                user_on_room_flg = parcel.readString();
            }

        }

        /**
         * One seat in the room's seat list. A seat without a user keeps user_id "0", and haveUser
         * treats both "0" and empty as no user. Several fields have non-null defaults, the two
         * string lists start empty, and the flags come back from a Parcel as whatever was written.
         */
        public static class RoomSeatBean implements Parcelable {

            /**
             * user_id : string
             * user_nickname : string
             * user_number : string
             * user_avatar : string
             * user_gender : string
             * user_avatar_frame : string
             * user_sound_wave_source : string
             * user_frame_source : string
             * user_hat_flg : string
             * room_seat_number : string
             * room_seat_heart_value : string
             * room_seat_count_down_duration : 0
             * room_seat_voice_flg : string
             * room_seat_open_flg : string
             * room_seat_like_number : string
             */


            private String user_id = "0";
            private String user_nickname;
            private String user_number;
            private String user_avatar;
            private String user_gender;
            private String user_avatar_frame;
            private String user_sound_wave_source;
            private String user_frame_source;
            /**
             * With room_seat_heart_value below, starts as "0" rather than null, so a seat built in
             * code shows zero values; a Parcel rebuild replaces both with the stored strings,
             * which may be null.
             */
            private String user_hat_flg = "0";

            private String room_seat_number;
            private String room_seat_heart_value = "0";
            private int room_seat_count_down_duration = 0;
            /**
             * Both lists start empty and non-null and have no setters. The Parcel constructor
             * replaces them with freshly created lists holding the stored strings.
             */
            private List<String> emojiEmojiIds = new ArrayList<>();
            private List<String> magicalUrls = new ArrayList<>();

            /**
             * Returns the field itself, so callers that add to or clear the returned list change
             * the seat's own list.
             */
            public List<String> getEmojiEmojiIds() {
                return emojiEmojiIds;
            }

            public List<String> getMagicalUrls() {
                return magicalUrls;
            }

            /**
             * The three voice and open flags default to "Y" for seats built in code; a Parcel
             * rebuild replaces them with the stored values.
             */
            private String room_seat_voice_flg = "Y";
            private String room_seat_open_flg = "Y";
            private String mine_seat_voice_flg = "Y";

            private String room_seat_like_number;

            /**
             * Starts false and is parcelled as one byte, 1 or 0, read back with any non-zero value
             * meaning true.
             */
            private boolean check = false;
            private String is_last_month_super_user;//上月周星
            private boolean isCp;
            private String user_avatar_frame_svga;

            public String getUser_avatar_frame_svga() {
                return user_avatar_frame_svga;
            }

            public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
                this.user_avatar_frame_svga = user_avatar_frame_svga;
            }


            public String getMine_seat_voice_flg() {
                return mine_seat_voice_flg;
            }

            public void setMine_seat_voice_flg(String mine_seat_voice_flg) {
                this.mine_seat_voice_flg = mine_seat_voice_flg;
            }

            public boolean isCp() {
                return isCp;
            }

            public void setCp(boolean cp) {
                this.isCp = cp;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            /**
             * Never returns null or "": an empty or missing seat number becomes "0". For example
             * null gives "0", "" gives "0" and "3" gives "3"; a string holding only a space is not
             * empty and is returned as it is.
             */
            public String getRoom_seat_number() {
                if (TextUtils.isEmpty(room_seat_number)) {
                    return "0";
                }
                return room_seat_number;
            }

            public void setRoom_seat_number(String room_seat_number) {
                this.room_seat_number = room_seat_number;
            }


            /**
             * A seat holds a user only when user_id is non-empty and not exactly "0". For example
             * "1024" gives true, while "0", "" and null give false; "00" is not equal to "0" and
             * gives true.
             */
            public boolean haveUser() {
                return !TextUtils.isEmpty(getUser_id()) && !"0".equals(getUser_id());
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * Returns "" instead of null when the nickname is null or empty, so callers can show
             * or concatenate it without a null check.
             */
            public String getUser_nickname() {
                if (TextUtils.isEmpty(user_nickname)) {
                    return "";
                }
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_hat_flg() {
                return user_hat_flg;
            }

            public void setUser_hat_flg(String user_hat_flg) {
                this.user_hat_flg = user_hat_flg;
            }

            public String getRoom_seat_heart_value() {
                return room_seat_heart_value;
            }

            public void setRoom_seat_heart_value(String room_seat_heart_value) {
                this.room_seat_heart_value = room_seat_heart_value;
            }

            public int getRoom_seat_count_down_duration() {
                return room_seat_count_down_duration;
            }

            public void setRoom_seat_count_down_duration(int room_seat_count_down_duration) {
                this.room_seat_count_down_duration = room_seat_count_down_duration;
            }

            public String getRoom_seat_voice_flg() {
                return room_seat_voice_flg;
            }

            public void setRoom_seat_voice_flg(String room_seat_voice_flg) {
                this.room_seat_voice_flg = room_seat_voice_flg;
            }

            public String getRoom_seat_open_flg() {
                return room_seat_open_flg;
            }

            public void setRoom_seat_open_flg(String room_seat_open_flg) {
                this.room_seat_open_flg = room_seat_open_flg;
            }

            public String getRoom_seat_like_number() {
                return room_seat_like_number;
            }

            public void setRoom_seat_like_number(String room_seat_like_number) {
                this.room_seat_like_number = room_seat_like_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Sets user_id to "0", the value haveUser reads as an empty seat, and leaves the other
             * fields at their initializers.
             */
            public RoomSeatBean() {
                user_id = "0";
            }

            /**
             * Builds a seat from id, avatar and seat number only; every other field keeps its
             * initializer, so flags stay "Y", user_hat_flg and heart value stay "0" and the
             * nickname stays null, which getUser_nickname turns into "". A null user_id here makes
             * haveUser return false.
             */
            public RoomSeatBean(String user_id, String user_avatar, String room_seat_number) {
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.room_seat_number = room_seat_number;
            }

            /**
             * Same as the three-argument constructor but also sets the nickname.
             */
            public RoomSeatBean(String user_id, String user_avatar, String user_nickname, String room_seat_number) {
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.room_seat_number = room_seat_number;
                this.user_nickname = user_nickname;
            }

            /**
             * Writes the parcelled seat values in a fixed order that the Parcel constructor
             * mirrors: identity and display strings, the seat number and heart value, the
             * count-down int, the two string lists, the flags, the check byte, and the last two
             * strings.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_nickname);
                dest.writeString(user_number);
                dest.writeString(user_avatar);
                dest.writeString(user_gender);
                dest.writeString(user_avatar_frame);
                dest.writeString(user_sound_wave_source);
                dest.writeString(user_frame_source);
                dest.writeString(user_hat_flg);
                dest.writeString(room_seat_number);
                dest.writeString(room_seat_heart_value);
                dest.writeInt(room_seat_count_down_duration);
                // writeStringList stores the list length followed by each string; the Parcel
                // constructor rebuilds each list with createStringArrayList at the same position.
                dest.writeStringList(emojiEmojiIds);
                dest.writeStringList(magicalUrls);
                dest.writeString(room_seat_voice_flg);
                dest.writeString(room_seat_open_flg);
                dest.writeString(mine_seat_voice_flg);
                dest.writeString(room_seat_like_number);
                // Encodes the boolean as 1 or 0 because the Parcel constructor reads a byte and
                // treats any non-zero value as true.
                dest.writeByte((byte) (check ? 1 : 0));
                dest.writeString(is_last_month_super_user);
                dest.writeString(user_avatar_frame_svga);
            }

            /**
             * Reads the seat values in the order writeToParcel wrote them. Initializers run first
             * but are overwritten, so a flag written as null reads back as null rather than "Y".
             */
            public RoomSeatBean(Parcel in) {
                user_id = in.readString();
                user_nickname = in.readString();
                user_number = in.readString();
                user_avatar = in.readString();
                user_gender = in.readString();
                user_avatar_frame = in.readString();
                user_sound_wave_source = in.readString();
                user_frame_source = in.readString();
                user_hat_flg = in.readString();
                room_seat_number = in.readString();
                room_seat_heart_value = in.readString();
                room_seat_count_down_duration = in.readInt();
                // Replaces the empty list from the initializer with a new ArrayList built from the
                // stored strings.
                emojiEmojiIds = in.createStringArrayList();
                magicalUrls = in.createStringArrayList();
                room_seat_voice_flg = in.readString();
                room_seat_open_flg = in.readString();
                mine_seat_voice_flg = in.readString();
                room_seat_like_number = in.readString();
                check = in.readByte() != 0;
                is_last_month_super_user = in.readString();
                user_avatar_frame_svga = in.readString();
            }

            public static final Creator<RoomSeatBean> CREATOR = new Creator<RoomSeatBean>() {
                @Override
                public RoomSeatBean createFromParcel(Parcel in) {
                    return new RoomSeatBean(in);
                }

                @Override
                public RoomSeatBean[] newArray(int size) {
                    return new RoomSeatBean[size];
                }
            };
        }

        /**
         * One preset chat phrase; holds a single string that is written and read as the only
         * Parcel value.
         */
        public static class FastChatBean implements Parcelable {
            private String fast_chat_content;

            public String getFast_chat_content() {
                return fast_chat_content;
            }

            public void setFast_chat_content(String fast_chat_content) {
                this.fast_chat_content = fast_chat_content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fast_chat_content);
            }

            public FastChatBean() {
            }

            public FastChatBean(Parcel in) {
                this.fast_chat_content = in.readString();
            }

            public static final Parcelable.Creator<FastChatBean> CREATOR = new Parcelable.Creator<FastChatBean>() {
                @Override
                public FastChatBean createFromParcel(Parcel source) {
                    return new FastChatBean(source);
                }

                @Override
                public FastChatBean[] newArray(int size) {
                    return new FastChatBean[size];
                }
            };
        }


        /**
         * One count-down entry holding an int duration and a title; the Parcel order is the int
         * first and then the string.
         */
        public static class CountDownListBean implements Parcelable {
            private int duration;

            /**
             * duration : 0
             * title : string
             */

            private String title;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The int goes before the string; the Parcel constructor reads them with readInt
                // then readString in that order.
                dest.writeInt(this.duration);
                dest.writeString(this.title);
            }

            public CountDownListBean() {
            }

            public CountDownListBean(Parcel in) {
                this.duration = in.readInt();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<CountDownListBean> CREATOR = new Parcelable.Creator<CountDownListBean>() {
                @Override
                public CountDownListBean createFromParcel(Parcel source) {
                    return new CountDownListBean(source);
                }

                @Override
                public CountDownListBean[] newArray(int size) {
                    return new CountDownListBean[size];
                }
            };
        }

        /**
         * Share card content: four strings, all written and read in the order title, content,
         * image, url.
         */
        public static class ShareBean implements Parcelable {
            private String title;
            private String content;
            private String image;
            private String url;

            /**
             * title : string
             * content : string
             * image : string
             * url : string
             */

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.content);
                dest.writeString(this.image);
                dest.writeString(this.url);
            }

            public ShareBean() {
            }

            public ShareBean(Parcel in) {
                this.title = in.readString();
                this.content = in.readString();
                this.image = in.readString();
                this.url = in.readString();
            }

            public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
                @Override
                public ShareBean createFromParcel(Parcel source) {
                    return new ShareBean(source);
                }

                @Override
                public ShareBean[] newArray(int size) {
                    return new ShareBean[size];
                }
            };
        }


        /**
         * Two int scores, red then blue, both 0 until set and parcelled with writeInt and readInt
         * in that order.
         */
        public static class RoomTeamBattlesValueBean implements Parcelable {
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.red_value);
                dest.writeInt(this.blue_value);
            }

            public RoomTeamBattlesValueBean() {
            }

            public RoomTeamBattlesValueBean(Parcel in) {
                this.red_value = in.readInt();
                this.blue_value = in.readInt();
            }

            public static final Parcelable.Creator<RoomTeamBattlesValueBean> CREATOR = new Parcelable.Creator<RoomTeamBattlesValueBean>() {
                @Override
                public RoomTeamBattlesValueBean createFromParcel(Parcel source) {
                    return new RoomTeamBattlesValueBean(source);
                }

                @Override
                public RoomTeamBattlesValueBean[] newArray(int size) {
                    return new RoomTeamBattlesValueBean[size];
                }
            };
        }


        /**
         * Four strings about male and female hat seats; the Parcel order is male seat, male flag,
         * female seat, female flag.
         */
        public static class RoomFriendHatInfoBean implements Parcelable {
            private String male_hat_seat_number;
            private String male_hat_flg;
            private String female_hat_seat_number;
            private String female_hat_flg;

            public String getMale_hat_seat_number() {
                return male_hat_seat_number;
            }

            public void setMale_hat_seat_number(String male_hat_seat_number) {
                this.male_hat_seat_number = male_hat_seat_number;
            }

            public String getMale_hat_flg() {
                return male_hat_flg;
            }

            public void setMale_hat_flg(String male_hat_flg) {
                this.male_hat_flg = male_hat_flg;
            }

            public String getFemale_hat_seat_number() {
                return female_hat_seat_number;
            }

            public void setFemale_hat_seat_number(String female_hat_seat_number) {
                this.female_hat_seat_number = female_hat_seat_number;
            }

            public String getFemale_hat_flg() {
                return female_hat_flg;
            }

            public void setFemale_hat_flg(String female_hat_flg) {
                this.female_hat_flg = female_hat_flg;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.male_hat_seat_number);
                dest.writeString(this.male_hat_flg);
                dest.writeString(this.female_hat_seat_number);
                dest.writeString(this.female_hat_flg);
            }

            public RoomFriendHatInfoBean() {
            }

            public RoomFriendHatInfoBean(Parcel in) {
                this.male_hat_seat_number = in.readString();
                this.male_hat_flg = in.readString();
                this.female_hat_seat_number = in.readString();
                this.female_hat_flg = in.readString();
            }

            public static final Parcelable.Creator<RoomFriendHatInfoBean> CREATOR = new Parcelable.Creator<RoomFriendHatInfoBean>() {
                @Override
                public RoomFriendHatInfoBean createFromParcel(Parcel source) {
                    return new RoomFriendHatInfoBean(source);
                }

                @Override
                public RoomFriendHatInfoBean[] newArray(int size) {
                    return new RoomFriendHatInfoBean[size];
                }
            };
        }


        /**
         * The entering user's mount and entrance effect data, four strings parcelled in the order
         * user_mount, user_mount_source, user_mount_name, user_entrance_effects_source.
         * RoomTopicBean declares its own UserBean with different fields; inside RoomTopicBean that
         * name refers to the nested one, not this class.
         */
        public static class UserBean implements Parcelable {
            private String user_mount;
            private String user_mount_source;
            private String user_mount_name;
            private String user_entrance_effects_source;

            public String getUser_entrance_effects_source() {
                return user_entrance_effects_source;
            }

            public void setUser_entrance_effects_source(String user_entrance_effects_source) {
                this.user_entrance_effects_source = user_entrance_effects_source;
            }

            public String getUser_mount() {
                return user_mount;
            }

            public void setUser_mount(String user_mount) {
                this.user_mount = user_mount;
            }

            public String getUser_mount_source() {
                return user_mount_source;
            }

            public void setUser_mount_source(String user_mount_source) {
                this.user_mount_source = user_mount_source;
            }

            public String getUser_mount_name() {
                return user_mount_name;
            }

            public void setUser_mount_name(String user_mount_name) {
                this.user_mount_name = user_mount_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_mount);
                dest.writeString(this.user_mount_source);
                dest.writeString(this.user_mount_name);
                dest.writeString(this.user_entrance_effects_source);
            }

            public UserBean() {
            }

            public UserBean(Parcel in) {
                this.user_mount = in.readString();
                this.user_mount_source = in.readString();
                this.user_mount_name = in.readString();
                this.user_entrance_effects_source = in.readString();
            }

            public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }


        /**
         * Twelve string fields with a no-arg constructor, a Parcel constructor and writeToParcel
         * that all keep the declaration order; haveId tells whether the demand carries an id.
         */
        public static class OrderDemandBean implements Parcelable {
            private String id;
            private String user_id;
            private String skill_id;
            private String gender;
            private String min_price;
            private String max_price;
            private String remark;
            private String state;
            private String create_time;
            private String skill_name;
            private String accompany_type;
            private String skill_unit;
            public OrderDemandBean() {

            }

            /**
             * Reads the twelve strings in the same order writeToParcel writes them, id first and
             * skill_unit last.
             */
            public OrderDemandBean(Parcel in) {
                id = in.readString();
                user_id = in.readString();
                skill_id = in.readString();
                gender = in.readString();
                min_price = in.readString();
                max_price = in.readString();
                remark = in.readString();
                state = in.readString();
                create_time = in.readString();
                skill_name = in.readString();
                accompany_type = in.readString();
                skill_unit = in.readString();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getMax_price() {
                return max_price;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public String getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(String skill_unit) {
                this.skill_unit = skill_unit;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(user_id);
                dest.writeString(skill_id);
                dest.writeString(gender);
                dest.writeString(min_price);
                dest.writeString(max_price);
                dest.writeString(remark);
                dest.writeString(state);
                dest.writeString(create_time);
                dest.writeString(skill_name);
                dest.writeString(accompany_type);
                dest.writeString(skill_unit);
            }

            public static final Creator<OrderDemandBean> CREATOR = new Creator<OrderDemandBean>() {
                @Override
                public OrderDemandBean createFromParcel(Parcel in) {
                    return new OrderDemandBean(in);
                }

                @Override
                public OrderDemandBean[] newArray(int size) {
                    return new OrderDemandBean[size];
                }
            };

            /**
             * True only when id is non-empty and not exactly "0". For example "57" gives true,
             * while null, "" and "0" give false.
             */
            public boolean haveId() {
                return !TextUtils.isEmpty(id) && !"0".equals(id);
            }
        }


        /**
         * Rank and hot value for the room, used by DBean.getRoomHotInfoValue to build a display
         * label; all values are strings.
         */
        public static class RoomHotInfoBean implements Parcelable {
            private String rank_index;
            private String hot_value;
            private String countdown;
            /**
             * room_id : string
             */
            private String room_id;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }


            public RoomHotInfoBean() {
            }

            /**
             * Sets only rank and hot value; room_id and countdown stay null.
             */
            public RoomHotInfoBean(String rank_index, String hot_value) {
                this.rank_index = rank_index;
                this.hot_value = hot_value;
            }

            public String getRank_index() {
                return rank_index;
            }

            public void setRank_index(String rank_index) {
                this.rank_index = rank_index;
            }

            public String getHot_value() {
                return hot_value;
            }

            public void setHot_value(String hot_value) {
                this.hot_value = hot_value;
            }

            public String getCountdown() {
                return countdown;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes rank_index, hot_value and room_id in that order, and the Parcel constructor
             * reads the same three in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.rank_index);
                dest.writeString(this.hot_value);
                dest.writeString(this.room_id);
            }

            public RoomHotInfoBean(Parcel in) {
                this.rank_index = in.readString();
                this.hot_value = in.readString();
                this.room_id = in.readString();
            }

            public static final Parcelable.Creator<RoomHotInfoBean> CREATOR = new Parcelable.Creator<RoomHotInfoBean>() {
                @Override
                public RoomHotInfoBean createFromParcel(Parcel source) {
                    return new RoomHotInfoBean(source);
                }

                @Override
                public RoomHotInfoBean[] newArray(int size) {
                    return new RoomHotInfoBean[size];
                }
            };
        }

        /**
         * Builds the hot-rank label from room_hot_info in four cases, checked in order. No hot
         * info gives the fixed label, two spaces and "0". Both values empty gives the fixed label
         * alone. Only a rank, such as "5", gives "5". Only a hot value, such as "1200", gives the
         * text DensityUtils.formatNumber makes from "1200". Both set gives the rank, two spaces,
         * then the formatted hot value.
         */
        public String getRoomHotInfoValue() {
            if (room_hot_info == null) {
                return "未上榜" + "  " + "0";
            }

            // Both empty: the bare label, without the "0" that the null case adds.
            if (TextUtils.isEmpty(room_hot_info.getHot_value()) && TextUtils.isEmpty(room_hot_info.getRank_index())) {
                return "未上榜";
            }

            // Rank only: the rank text is returned as it is, without formatting.
            if (TextUtils.isEmpty(room_hot_info.getHot_value()) && !TextUtils.isEmpty(room_hot_info.getRank_index())) {
                return room_hot_info.getRank_index();
            }

            // Hot value only: it passes through DensityUtils.formatNumber, while a rank is never
            // formatted.
            if (TextUtils.isEmpty(room_hot_info.getRank_index()) && !TextUtils.isEmpty(room_hot_info.getHot_value())) {
                return DensityUtils.formatNumber(room_hot_info.getHot_value());
            }

            // Reached only when both values are non-empty, since the three checks above cover
            // every case with at least one empty value.
            return room_hot_info.getRank_index() + "  " + DensityUtils.formatNumber(room_hot_info.getHot_value());

        }


        /**
         * The room's naming user, five strings. The Parcel order is room_id, user_id, user_number,
         * user_nickname, user_avatar, which is not the order the fields are declared in.
         */
        public static class NamingUserBean implements Parcelable {
            /**
             * room_id : string
             * user_id : string
             * user_avatar : string
             * user_number : string
             * user_nickname : string
             */

            private String room_id;
            private String user_id;
            private String user_avatar;
            private String user_number;
            private String user_nickname;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes user_number and user_nickname before user_avatar, unlike the field
             * declarations; the Parcel constructor reads in this same order, and that shared order
             * is what must be kept.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.room_id);
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
            }

            public NamingUserBean() {
            }

            public NamingUserBean(Parcel in) {
                this.room_id = in.readString();
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
            }

            public static final Parcelable.Creator<NamingUserBean> CREATOR = new Creator<NamingUserBean>() {
                @Override
                public NamingUserBean createFromParcel(Parcel source) {
                    return new NamingUserBean(source);
                }

                @Override
                public NamingUserBean[] newArray(int size) {
                    return new NamingUserBean[size];
                }
            };
        }

        /**
         * Seat rule entry: a charm level label, an int seat count and a display string for that
         * count. There is no no-arg constructor, so in the shown code it is only built from a
         * Parcel.
         */
        public static class SeatConfig implements Parcelable {
            private String charm_level_show;
            private int can_open_seat_number;
            private String can_open_seat_number_show;

            public String getCharm_level_show() {
                return charm_level_show;
            }

            public void setCharm_level_show(String charm_level_show) {
                this.charm_level_show = charm_level_show;
            }

            public int getCan_open_seat_number() {
                return can_open_seat_number;
            }

            public void setCan_open_seat_number(int can_open_seat_number) {
                this.can_open_seat_number = can_open_seat_number;
            }

            public String getCan_open_seat_number_show() {
                return can_open_seat_number_show;
            }

            public void setCan_open_seat_number_show(String can_open_seat_number_show) {
                this.can_open_seat_number_show = can_open_seat_number_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.charm_level_show);
                dest.writeInt(this.can_open_seat_number);
                dest.writeString(this.can_open_seat_number_show);
            }

            /**
             * Reads a string, then an int, then a string, mirroring writeToParcel.
             */
            public SeatConfig(Parcel in) {
                this.charm_level_show = in.readString();
                this.can_open_seat_number = in.readInt();
                this.can_open_seat_number_show = in.readString();
            }

            public static final Parcelable.Creator<SeatConfig> CREATOR = new Parcelable.Creator<SeatConfig>() {
                @Override
                public SeatConfig createFromParcel(Parcel source) {
                    return new SeatConfig(source);
                }

                @Override
                public SeatConfig[] newArray(int size) {
                    return new SeatConfig[size];
                }
            };

        }

        /**
         * Five strings about a follow relation, parcelled in the order id, user, target user,
         * create time, update time. The DBean field user_follow_flg is a String, not this type.
         */
        public static class UserFollowFlg implements Parcelable {
            private String user_follow_id;
            private String user_id;
            private String to_user_id;

            public String getUser_follow_id() {
                return user_follow_id;
            }

            public void setUser_follow_id(String user_follow_id) {
                this.user_follow_id = user_follow_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getUser_follow_create_time() {
                return user_follow_create_time;
            }

            public void setUser_follow_create_time(String user_follow_create_time) {
                this.user_follow_create_time = user_follow_create_time;
            }

            public String getUser_follow_update_time() {
                return user_follow_update_time;
            }

            public void setUser_follow_update_time(String user_follow_update_time) {
                this.user_follow_update_time = user_follow_update_time;
            }

            /**
             * Declared after their accessors but parcelled last, in the order create time then
             * update time.
             */
            private String user_follow_create_time;
            private String user_follow_update_time;

            public UserFollowFlg(Parcel in) {
                user_follow_id = in.readString();
                user_id = in.readString();
                to_user_id = in.readString();
                user_follow_create_time = in.readString();
                user_follow_update_time = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_follow_id);
                dest.writeString(user_id);
                dest.writeString(to_user_id);
                dest.writeString(user_follow_create_time);
                dest.writeString(user_follow_update_time);
            }

            public static final Parcelable.Creator<UserFollowFlg> CREATOR = new Parcelable.Creator<UserFollowFlg>() {
                @Override
                public UserFollowFlg createFromParcel(Parcel source) {
                    return new UserFollowFlg(source);
                }

                @Override
                public UserFollowFlg[] newArray(int size) {
                    return new UserFollowFlg[size];
                }
            };
        }

        /**
         * Topic data for the room: a user, a list of topics and two strings. The Parcel order is
         * user, topic list, status, wait count, which differs from declaration order but is the
         * same in both Parcel methods.
         */
        public static class RoomTopicBean implements Parcelable {
            private String room_topic_status;
            private String wait_chat_count;

            public String getRoom_topic_status() {
                return room_topic_status;
            }

            public void setRoom_topic_status(String room_topic_status) {
                this.room_topic_status = room_topic_status;
            }

            public String getWait_chat_count() {
                return wait_chat_count;
            }

            public void setWait_chat_count(String wait_chat_count) {
                this.wait_chat_count = wait_chat_count;
            }

            /**
             * This UserBean is the nested RoomTopicBean.UserBean with id, number, nickname and
             * avatar, not DBean.UserBean, which has mount fields.
             */
            private UserBean user;
            private List<TopicBean> topic;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<TopicBean> getTopic() {
                return topic;
            }

            public void setTopic(List<TopicBean> topic) {
                this.topic = topic;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads in write order: the nested user via readParcelable, the topic list via
             * createTypedArrayList with TopicBean.CREATOR, then the two strings. A null user or
             * list written earlier reads back as null.
             */
            public RoomTopicBean(Parcel in) {
                // UserBean.class here resolves to the nested RoomTopicBean.UserBean, since the
                // inner name hides DBean.UserBean inside this class.
                user = in.readParcelable(UserBean.class.getClassLoader());
                topic = in.createTypedArrayList(TopicBean.CREATOR);
                room_topic_status = in.readString();
                wait_chat_count = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(user, flags);
                dest.writeTypedList(topic);
                dest.writeString(room_topic_status);
                dest.writeString(wait_chat_count);
            }

            public static final Parcelable.Creator<RoomTopicBean> CREATOR = new Parcelable.Creator<RoomTopicBean>() {
                @Override
                public RoomTopicBean createFromParcel(Parcel source) {
                    return new RoomTopicBean(source);
                }

                @Override
                public RoomTopicBean[] newArray(int size) {
                    return new RoomTopicBean[size];
                }
            };

            /**
             * A topic's user with four strings, parcelled in declaration order: id, number,
             * nickname, avatar.
             */
            public static class UserBean implements Parcelable {
                /**
                 * user_id : string
                 * user_number : string
                 * user_nickname : string
                 * user_avatar : string
                 */

                private String user_id;
                private String user_number;
                private String user_nickname;
                private String user_avatar;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_number() {
                    return user_number;
                }

                public void setUser_number(String user_number) {
                    this.user_number = user_number;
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


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.user_id);
                    dest.writeString(this.user_number);
                    dest.writeString(this.user_nickname);
                    dest.writeString(this.user_avatar);
                }

                public UserBean() {
                }

                public UserBean(Parcel in) {
                    this.user_id = in.readString();
                    this.user_number = in.readString();
                    this.user_nickname = in.readString();
                    this.user_avatar = in.readString();
                }

                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel source) {
                        return new UserBean(source);
                    }

                    @Override
                    public UserBean[] newArray(int size) {
                        return new UserBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * One topic with four strings, parcelled in declaration order: id, category id,
             * content, category title.
             */
            public static class TopicBean implements Parcelable {

                /**
                 * room_topic_id : string
                 * room_topic_category_id : string
                 * room_topic_content : string
                 * room_topic_category_title : string
                 */

                private String room_topic_id;
                private String room_topic_category_id;
                private String room_topic_content;
                private String room_topic_category_title;

                public String getRoom_topic_id() {
                    return room_topic_id;
                }

                public void setRoom_topic_id(String room_topic_id) {
                    this.room_topic_id = room_topic_id;
                }

                public String getRoom_topic_category_id() {
                    return room_topic_category_id;
                }

                public void setRoom_topic_category_id(String room_topic_category_id) {
                    this.room_topic_category_id = room_topic_category_id;
                }

                public String getRoom_topic_content() {
                    return room_topic_content;
                }

                public void setRoom_topic_content(String room_topic_content) {
                    this.room_topic_content = room_topic_content;
                }

                public String getRoom_topic_category_title() {
                    return room_topic_category_title;
                }

                public void setRoom_topic_category_title(String room_topic_category_title) {
                    this.room_topic_category_title = room_topic_category_title;
                }


                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.room_topic_id);
                    dest.writeString(this.room_topic_category_id);
                    dest.writeString(this.room_topic_content);
                    dest.writeString(this.room_topic_category_title);
                }

                public TopicBean() {
                }

                public TopicBean(Parcel in) {
                    this.room_topic_id = in.readString();
                    this.room_topic_category_id = in.readString();
                    this.room_topic_content = in.readString();
                    this.room_topic_category_title = in.readString();
                }

                public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
                    @Override
                    public TopicBean createFromParcel(Parcel source) {
                        return new TopicBean(source);
                    }

                    @Override
                    public TopicBean[] newArray(int size) {
                        return new TopicBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }

        /**
         * Paired user data with three strings, parcelled in the order id, name, avatar.
         */
        public static class LikeCpBean implements Parcelable {
            private String cp_user_id;
            private String cp_user_name;
            private String cp_user_avatar;

            public String getCp_user_id() {
                return cp_user_id;
            }

            public void setCp_user_id(String cp_user_id) {
                this.cp_user_id = cp_user_id;
            }

            public String getCp_user_name() {
                return cp_user_name;
            }

            public void setCp_user_name(String cp_user_name) {
                this.cp_user_name = cp_user_name;
            }

            public String getCp_user_avatar() {
                return cp_user_avatar;
            }

            public void setCp_user_avatar(String cp_user_avatar) {
                this.cp_user_avatar = cp_user_avatar;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cp_user_id);
                dest.writeString(this.cp_user_name);
                dest.writeString(this.cp_user_avatar);
            }

            public LikeCpBean() {
            }

            public LikeCpBean(Parcel in) {
                this.cp_user_id = in.readString();
                this.cp_user_name = in.readString();
                this.cp_user_avatar = in.readString();
            }

            public static final Parcelable.Creator<LikeCpBean> CREATOR = new Parcelable.Creator<LikeCpBean>() {
                @Override
                public LikeCpBean createFromParcel(Parcel source) {
                    return new LikeCpBean(source);
                }

                @Override
                public LikeCpBean[] newArray(int size) {
                    return new LikeCpBean[size];
                }
            };
        }


        public String getHost_seat_effects_source() {
            return host_seat_effects_source;
        }

        public void setHost_seat_effects_source(String host_seat_effects_source) {
            this.host_seat_effects_source = host_seat_effects_source;
        }


        public String getCan_pk_flg() {
            return can_pk_flg;
        }

        public void setCan_pk_flg(String can_pk_flg) {
            this.can_pk_flg = can_pk_flg;
        }


        public String getRoom_background_img() {
            return room_background_img;
        }

        public void setRoom_background_img(String room_background_img) {
            this.room_background_img = room_background_img;
        }

        public String getRoom_background_source() {
            return room_background_source;
        }

        public void setRoom_background_source(String room_background_source) {
            this.room_background_source = room_background_source;
        }

        /**
         * Four game switch strings, each with a boolean check. A switch counts as on only when its
         * string is exactly "1"; null, "0", "01" or "true" all count as off. All four are
         * parcelled in the order mining, turntable, eggs, draw wheel.
         */
        public static class GameStatusBean implements Parcelable {



            private String mining_game_switch_open;
            private String turntable_game_switch_open;
            private String eggs_game_switch_open;
            private String drawwheel_game_switch_open;

            public String getDrawwheel_game_switch_open() {
                return drawwheel_game_switch_open;
            }

            public void setDrawwheel_game_switch_open(String drawwheel_game_switch_open) {
                this.drawwheel_game_switch_open = drawwheel_game_switch_open;
            }

            public String getMining_game_switch_open() {
                return mining_game_switch_open;
            }

            /**
             * For example "1" gives true, while null, "0" and " 1" give false.
             */
            public boolean miningGameSwitchOpen() {
                return "1".equals(mining_game_switch_open);
            }


            public void setMining_game_switch_open(String mining_game_switch_open) {
                this.mining_game_switch_open = mining_game_switch_open;
            }

            public String getTurntable_game_switch_open() {
                return turntable_game_switch_open;
            }
            /**
             * Same rule as the mining switch: only the exact string "1" counts as on.
             */
            public boolean turntableGameSwitchOpen() {
                return "1".equals(turntable_game_switch_open);
            }


            public void setTurntable_game_switch_open(String turntable_game_switch_open) {
                this.turntable_game_switch_open = turntable_game_switch_open;
            }

            public String getEggs_game_switch_open() {
                return eggs_game_switch_open;
            }

            /**
             * Same rule: only "1" counts as on, so an empty bean from DBean.getGame_status reports
             * false.
             */
            public boolean eggsGameSwitchOpen() {
                return "1".equals(eggs_game_switch_open);
            }

            public void setEggs_game_switch_open(String eggs_game_switch_open) {
                this.eggs_game_switch_open = eggs_game_switch_open;
            }
            /**
             * Reads this bean's own drawwheel_game_switch_open field; the DBean field with the
             * same name is a separate value that this check does not look at.
             */
            public boolean drawWheelGameSwitchOpen() {
                return "1".equals(drawwheel_game_switch_open);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.mining_game_switch_open);
                dest.writeString(this.turntable_game_switch_open);
                dest.writeString(this.eggs_game_switch_open);
                dest.writeString(this.drawwheel_game_switch_open);
            }

            public GameStatusBean() {
            }

            public GameStatusBean(Parcel in) {
                this.mining_game_switch_open = in.readString();
                this.turntable_game_switch_open = in.readString();
                this.eggs_game_switch_open = in.readString();
                this.drawwheel_game_switch_open = in.readString();
            }

            /**
             * Refills an existing instance from a Parcel, reading the four strings in the same
             * order as the Parcel constructor and writeToParcel.
             */
            public void readFromParcel(Parcel parcel) {
                this.mining_game_switch_open = parcel.readString();
                this.turntable_game_switch_open = parcel.readString();
                this.eggs_game_switch_open = parcel.readString();
                this.drawwheel_game_switch_open = parcel.readString();
            }


            public static final Parcelable.Creator<GameStatusBean> CREATOR = new Parcelable.Creator<GameStatusBean>() {
                @Override
                public GameStatusBean createFromParcel(Parcel source) {
                    return new GameStatusBean(source);
                }

                @Override
                public GameStatusBean[] newArray(int size) {
                    return new GameStatusBean[size];
                }
            };

            /**
             * Lists the draw wheel switch first, ahead of the order the fields are parcelled in;
             * the output is only for reading and is never parsed here.
             */
            @Override
            public String toString() {
                return "GameStatusBean{" +
                        "drawwheel_game_switch_open='" + drawwheel_game_switch_open + '\'' +
                        ", mining_game_switch_open='" + mining_game_switch_open + '\'' +
                        ", turntable_game_switch_open='" + turntable_game_switch_open + '\'' +
                        ", eggs_game_switch_open='" + eggs_game_switch_open + '\'' +
                        '}';
            }
        }

        /**
         * Prints the fields mostly in Parcel order, with nested beans shown through their own
         * toString. agora_rtc_token appears under the label agora_token.
         */
        @Override
        public String toString() {
            return "DBean{" +
                    "isFirstJoin=" + isFirstJoin +
                    ", room_owner_info=" + room_owner_info +
                    ", room_id='" + room_id + '\'' +
                    ", room_name='" + room_name + '\'' +
                    ", room_number='" + room_number + '\'' +
                    ", room_online_count=" + room_online_count +
                    ", room_cover='" + room_cover + '\'' +
                    ", room_background=" + room_background +
                    ", room_category='" + room_category + '\'' +
                    ", room_live_model='" + room_live_model + '\'' +
                    ", room_notice_word='" + room_notice_word + '\'' +
                    ", room_notice_title='" + room_notice_title + '\'' +
                    ", room_welcome_word='" + room_welcome_word + '\'' +
                    ", new_room_seat_wait_count=" + new_room_seat_wait_count +
                    ", room_sign_flg='" + room_sign_flg + '\'' +
                    ", agora_token='" + agora_rtc_token + '\'' +
                    ", zego_token='" + zego_token + '\'' +
                    ", heart_gift_duration=" + heart_gift_duration +
                    ", fans_group_gift_duration=" + fans_group_gift_duration +
                    ", room_party_flg='" + room_party_flg + '\'' +
                    ", inviteUserId='" + inviteUserId + '\'' +
                    ", enterType='" + enterType + '\'' +
                    ", user_enter_room_scroll_rich_level='" + user_enter_room_scroll_rich_level + '\'' +
                    ", user_enter_room_scroll_charm_level='" + user_enter_room_scroll_charm_level + '\'' +
                    ", first_recharge_reward_flg='" + first_recharge_reward_flg + '\'' +
                    ", first_recharge_reward_href='" + first_recharge_reward_href + '\'' +
                    ", room_total_coin='" + room_total_coin + '\'' +
                    ", room_total_rich='" + room_total_rich + '\'' +
                    ", room_total_radio_guard=" + room_total_radio_guard +
                    ", user_radio_guard_top_flg='" + user_radio_guard_top_flg + '\'' +
                    ", collect_flg='" + collect_flg + '\'' +
                    ", wait_flg='" + wait_flg + '\'' +
                    ", new_wait_location='" + new_wait_location + '\'' +
                    ", room_auth_flg='" + room_auth_flg + '\'' +
                    ", egg_open_flg='" + egg_open_flg + '\'' +
                    ", room_heart_stat_open_flg='" + room_heart_stat_open_flg + '\'' +
                    ", system_notice='" + system_notice + '\'' +
                    ", msg_show='" + msg_show + '\'' +
                    ", user_role_flg='" + user_role_flg + '\'' +
                    ", room_step='" + room_step + '\'' +
                    ", room_step_duration=" + room_step_duration +
                    ", team_battles_duration=" + team_battles_duration +
                    ", room_team_battles_value=" + room_team_battles_value +
                    ", share=" + share +
                    ", room_seat=" + room_seat +
                    ", fast_chat=" + fast_chat +
                    ", count_down_list=" + count_down_list +
                    ", room_friend_hat_info=" + room_friend_hat_info +
                    ", user=" + user +
                    ", rand_reward_id='" + rand_reward_id + '\'' +
                    ", rand_reward_end_duration='" + rand_reward_end_duration + '\'' +
                    ", rand_reward_start_duration='" + rand_reward_start_duration + '\'' +
                    ", week_rank_top_avatar='" + week_rank_top_avatar + '\'' +
                    ", order_demand=" + order_demand +
                    ", red_envelope_flg='" + red_envelope_flg + '\'' +
                    ", red_envelope=" + red_envelope +
                    ", top_recommend_room_flg='" + top_recommend_room_flg + '\'' +
                    ", room_hot_info=" + room_hot_info +
                    ", welcome_user=" + welcome_user +
                    ", room_background_url='" + room_background_url + '\'' +
                    ", host_online_flg='" + host_online_flg + '\'' +
                    ", user_follow_flg='" + user_follow_flg + '\'' +
                    ", on_live_flg='" + on_live_flg + '\'' +
                    ", live_duration=" + live_duration +
                    ", can_use_seat_count='" + can_use_seat_count + '\'' +
                    ", seat_config=" + seat_config +
                    ", naming_user=" + naming_user +
                    ", like_cp=" + like_cp +
                    ", enter_room_day_number=" + enter_room_day_number +
                    ", room_topic=" + room_topic +
                    ", in_room_pk_flg='" + in_room_pk_flg + '\'' +
                    ", room_game_flg='" + room_game_flg + '\'' +
                    ", room_sound_effect_level='" + room_sound_effect_level + '\'' +
                    ", can_pk_flg='" + can_pk_flg + '\'' +
                    ", say_hi_stay_duration=" + say_hi_stay_duration +
                    ", is_certification_live='" + is_certification_live + '\'' +
                    ", host_seat_effects_source='" + host_seat_effects_source + '\'' +
                    ", room_background_img='" + room_background_img + '\'' +
                    ", room_background_source='" + room_background_source + '\'' +
                    ", game_status=" + game_status +
                    '}';
        }
    }
}
