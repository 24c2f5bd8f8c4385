/*
 * Holds a typed message envelope whose DataBean carries many optional values. These are sender and
 * receiver ids, nickname and avatar, content and timestamps, plus ornament, room, reward and
 * switch values. Two nested objects round it out: ExtraBean and an order-center list entry from
 * HnSkillOrderCenterModel. No method transforms data: every getter returns the stored field and
 * every setter replaces it. Nothing in the class requires any field to be set, so readers should
 * expect null for objects and strings and 0 for the numeric fields.
 */
package com.seldarel.bean;

import com.seldarel.model.HnSkillOrderCenterModel;

public class HnImMessageBean {

    /**
     * Outer message kind; DataBean keeps its own separate type field, and the class never links
     * the two.
     */
    private String type;
    private String msg;
    /**
     * Null until setData runs, so nested reads need a null check first.
     */
    private DataBean data;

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
     * Flat payload with many optional fields; each getter returns the raw stored value with no
     * defaults or conversion.
     */
    public static class DataBean {

        private String user_avatar;
        private String user_id;
        private String user_nickname;
        private String content;
        /**
         * Both times are kept as strings, so any ordering or arithmetic needs parsing by the
         * caller.
         */
        private String create_time;
        private String update_time;
        private String msg_show;
        /**
         * A primitive long, so it reads 0, not null, when never set.
         */
        private long MsgSeq;
        private String id;
        /**
         * switch_gift, state and switch_mall are strings, not booleans; this class does not
         * interpret them and leaves comparisons to callers.
         */
        private String switch_gift;
        private String state;
        private String ornament_source;
        private String ornament_id;
        private String ornament_static_img;
        private String target_url;
        private String title;
        private String switch_mall;
        /**
         * Held as one string; any splitting into separate ids happens outside this class.
         */
        private String room_ids;
        /**
         * Both durations are primitive ints that default to 0; the class attaches no unit to them
         * and checks no relation between start and end.
         */
        private int end_duration;
        private int start_duration;
        private String from_user_id;
        private String to_user_id;
        private String rand_reward_id;
        private String rand_reward_name;
        private String rand_reward_title;
        private String rand_reward_cover;
        /**
         * Independent of the outer envelope's type field, so the two can hold different values.
         */
        private String type;

        /**
         * Nested object that stays null unless setExtra runs.
         */
        private ExtraBean extra;

        /**
         * Reuses a list-entry type from the order-center model, so changes to that class change
         * what this message can carry.
         */
        private HnSkillOrderCenterModel.DBean.ListBean order_center;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getEnd_duration() {
            return end_duration;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns 0 when no sequence was set.
         */
        public long getMsgSeq() {
            return MsgSeq;
        }

        public String getMsg_show() {
            return msg_show;
        }

        public HnSkillOrderCenterModel.DBean.ListBean getOrder_center() {
            return order_center;
        }

        public String getOrnament_id() {
            return ornament_id;
        }

        public String getOrnament_source() {
            return ornament_source;
        }

        public String getOrnament_static_img() {
            return ornament_static_img;
        }

        public String getRand_reward_cover() {
            return rand_reward_cover;
        }

        public String getRand_reward_id() {
            return rand_reward_id;
        }

        public String getRand_reward_name() {
            return rand_reward_name;
        }

        public String getRand_reward_title() {
            return rand_reward_title;
        }

        public String getRoom_ids() {
            return room_ids;
        }

        public int getStart_duration() {
            return start_duration;
        }

        public String getState() {
            return state;
        }

        public String getSwitch_gift() {
            return switch_gift;
        }

        public String getSwitch_mall() {
            return switch_mall;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getTitle() {
            return title;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getType() {
            return type;
        }

        public String getUpdate_time() {
            return update_time;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEnd_duration(int end_duration) {
            this.end_duration = end_duration;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public void setFrom_user_id(String from_user_id) {
            this.from_user_id = from_user_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Parameter and field differ only in letter case, so the bare name resolves to the field.
         * If both were spelled alike, this line would assign the parameter to itself unless this
         * is added.
         */
        public void setMsgSeq(long msgSeq) {
            MsgSeq = msgSeq;
        }

        public void setMsg_show(String msg_show) {
            this.msg_show = msg_show;
        }

        /**
         * Stores the given reference, so the object is shared with the caller rather than copied.
         */
        public void setOrder_center(HnSkillOrderCenterModel.DBean.ListBean order_center) {
            this.order_center = order_center;
        }

        public void setOrnament_id(String ornament_id) {
            this.ornament_id = ornament_id;
        }

        public void setOrnament_source(String ornament_source) {
            this.ornament_source = ornament_source;
        }

        public void setOrnament_static_img(String ornament_static_img) {
            this.ornament_static_img = ornament_static_img;
        }

        public void setRand_reward_cover(String rand_reward_cover) {
            this.rand_reward_cover = rand_reward_cover;
        }

        public void setRand_reward_id(String rand_reward_id) {
            this.rand_reward_id = rand_reward_id;
        }

        public void setRand_reward_name(String rand_reward_name) {
            this.rand_reward_name = rand_reward_name;
        }

        public void setRand_reward_title(String rand_reward_title) {
            this.rand_reward_title = rand_reward_title;
        }

        public void setRoom_ids(String room_ids) {
            this.room_ids = room_ids;
        }

        public void setStart_duration(int start_duration) {
            this.start_duration = start_duration;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSwitch_gift(String switch_gift) {
            this.switch_gift = switch_gift;
        }

        public void setSwitch_mall(String switch_mall) {
            this.switch_mall = switch_mall;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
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

        /**
         * Nested extra payload: a recharge count as an int and three string values, none of them
         * required.
         */
        public static class ExtraBean {

            /**
             * Primitive, so an absent count reads 0, not null.
             */
            private int user_recharge_times;
            /**
             * Coin amounts are strings; no numeric conversion happens here.
             */
            private String user_coin;
            private String user_technician_coin;
            /**
             * Kept as a string like the other ids and never checked against order_center.
             */
            private String technician_order_id;

            public String getTechnician_order_id() {
                return technician_order_id;
            }

            public String getUser_coin() {
                return user_coin;
            }

            public int getUser_recharge_times() {
                return user_recharge_times;
            }

            public String getUser_technician_coin() {
                return user_technician_coin;
            }

            public void setTechnician_order_id(String technician_order_id) {
                this.technician_order_id = technician_order_id;
            }

            public void setUser_coin(String user_coin) {
                this.user_coin = user_coin;
            }

            public void setUser_recharge_times(int user_recharge_times) {
                this.user_recharge_times = user_recharge_times;
            }

            public void setUser_technician_coin(String user_technician_coin) {
                this.user_technician_coin = user_technician_coin;
            }
        }

    }
}
