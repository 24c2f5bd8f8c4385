/*
 * Models the recharge page response. d holds a DBean with contact strings, a top-level channel
 * list, the combo list, the current user's coin data and a second recharge option described by the
 * tb_ fields. Each RechargeComboBean carries its own list of RechargePaymentChannelBean, the same
 * type as the top-level list, plus ExtRewardBean extras. Most members are plain accessors; the
 * logic lies in getTb_recharge_open, which rewrites its flag from the URL, in haveTaoBaoRecharge,
 * and in the Object overloads that turn an id or coin value into a String.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.List;

public class HnRechargeModel extends BaseResponseModel {

    /**
     * Null until set; callers must check it before reaching into DBean.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String connect_phone;
        private String connect_wechat;
        /**
         * tb_recharge_discount, tb_recharge_open and tb_recharge_url work as a group: the URL has
         * only a setter and is read solely inside getTb_recharge_open.
         */
        private String tb_recharge_discount;
        private String tb_recharge_open;
        private String tb_recharge_url;
        private UserBean user;
        /**
         * Both lists are stored as given and may be null; no copy is made, so edits through a
         * getter change the stored list.
         */
        private List<RechargePaymentChannelBean> recharge_category;
        private List<RechargeComboBean> recharge_combo;

        public String getConnect_phone() {
            return connect_phone;
        }

        public String getConnect_wechat() {
            return connect_wechat;
        }

        public List<RechargePaymentChannelBean> getRecharge_category() {
            return recharge_category;
        }

        public List<RechargeComboBean> getRecharge_combo() {
            return recharge_combo;
        }

        public String getTb_recharge_discount() {
            return tb_recharge_discount;
        }

        /**
         * This getter writes as well as reads. When tb_recharge_url is null or empty, it
         * overwrites tb_recharge_open with "N" before returning it. With url "" and open "Y", the
         * call returns "N" and the field stays "N". With a non-empty url, the stored open value
         * comes back unchanged, even when it is null. The result therefore depends on
         * setTb_recharge_url having run before the call.
         */
        public String getTb_recharge_open() {

            // TextUtils.isEmpty treats null and "" alike, so either one clears the flag.
            if(TextUtils.isEmpty(tb_recharge_url)){
                tb_recharge_open = "N";
            }

            return tb_recharge_open;
        }

        public UserBean getUser() {
            return user;
        }

        public void setConnect_phone(String connect_phone) {
            this.connect_phone = connect_phone;
        }

        public void setConnect_wechat(String connect_wechat) {
            this.connect_wechat = connect_wechat;
        }

        public void setRecharge_category(List<RechargePaymentChannelBean> recharge_category) {
            this.recharge_category = recharge_category;
        }

        public void setRecharge_combo(List<RechargeComboBean> recharge_combo) {
            this.recharge_combo = recharge_combo;
        }

        public void setTb_recharge_discount(String tb_recharge_discount) {
            this.tb_recharge_discount = tb_recharge_discount;
        }

        public void setTb_recharge_open(String tb_recharge_open) {
            this.tb_recharge_open = tb_recharge_open;
        }

        /**
         * Setting a non-empty URL after a call that forced "N" does not bring back the earlier
         * flag; setTb_recharge_open must be called again.
         */
        public void setTb_recharge_url(String tb_recharge_url) {
            this.tb_recharge_url = tb_recharge_url;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Holds the paying user's figures; both coin balances are Strings, so a caller must parse
         * them and handle null or non-numeric text.
         */
        public static class UserBean {
            private String device_first_recharge_url;
            private String user_avatar;
            private String user_coin;
            private String user_id;
            /**
             * A raw String flag with no default and no boolean helper; compare its value directly.
             */
            private String user_is_first_recharge;
            private String user_nickname;
            private String user_technician_coin;

            public String getDevice_first_recharge_url() {
                return device_first_recharge_url;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_coin() {
                return user_coin;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_is_first_recharge() {
                return user_is_first_recharge;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_technician_coin() {
                return user_technician_coin;
            }

            public void setDevice_first_recharge_url(String device_first_recharge_url) {
                this.device_first_recharge_url = device_first_recharge_url;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_coin(String user_coin) {
                this.user_coin = user_coin;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_is_first_recharge(String user_is_first_recharge) {
                this.user_is_first_recharge = user_is_first_recharge;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_technician_coin(String user_technician_coin) {
                this.user_technician_coin = user_technician_coin;
            }
        }

        /**
         * Describes one payment channel; the same type appears both in DBean's top-level list and
         * inside each combo's payment_channels.
         */
        public static class RechargePaymentChannelBean {
            private String badge;
            /**
             * The three boolean flags default to false, so a channel whose setters are never
             * called counts as neither default nor recommended and as having no tutorial.
             */
            private boolean is_recommended;
            private String name;
            private String icon;
            private boolean is_default;
            private String payment_channel_id;
            private String order_url;
            /**
             * An int that is 0 when unset; nothing here sorts by it, so any ordering happens where
             * the list is used.
             */
            private int sort;
            private boolean has_tutorial;

            public String getBadge() {
                return badge;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getOrder_url() {
                return order_url;
            }

            public String getPayment_channel_id() {
                return payment_channel_id;
            }

            public int getSort() {
                return sort;
            }

            public boolean isHas_tutorial() {
                return has_tutorial;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public boolean isIs_recommended() {
                return is_recommended;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public void setHas_tutorial(boolean has_tutorial) {
                this.has_tutorial = has_tutorial;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public void setIs_recommended(boolean is_recommended) {
                this.is_recommended = is_recommended;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder_url(String order_url) {
                this.order_url = order_url;
            }

            /**
             * For a call with a bare null literal, Java picks this String overload as the more
             * specific one, so the field becomes null here rather than "".
             */
            public void setPayment_channel_id(String payment_channel_id) {
                this.payment_channel_id = payment_channel_id;
            }

            /**
             * Accepts any object and stores its String.valueOf form: Integer 12 becomes "12" and
             * Double 12.0 becomes "12.0". A null passed through an Object-typed reference becomes
             * "" instead of null.
             */
            public void setPayment_channel_id(Object payment_channel_id) {
                this.payment_channel_id = null == payment_channel_id ? "" : String.valueOf(payment_channel_id);
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * One purchasable combo. Fee and coin amounts are Strings, and the per-combo channel list
         * and ext_reward list may be null.
         */
        public static class RechargeComboBean {
            private String user_recharge_is_first;
            private String first_reward_vip_day;
            private String recharge_combo_coin;
            private String recharge_combo_give_coin;
            private String apple_id;
            private String recharge_combo_id;
            /**
             * Read by haveTaoBaoRecharge, where null and "" both count as absent.
             */
            private String user_recharge_tao_pay_url;
            private String recharge_combo_fee;
            private String user_recharge_combo_lottery_num;
            private List<RechargePaymentChannelBean> payment_channels;
            private List<ExtRewardBean> ext_reward;

            public String getApple_id() {
                return apple_id;
            }

            public List<ExtRewardBean> getExt_reward() {
                return ext_reward;
            }

            public String getFirst_reward_vip_day() {
                return first_reward_vip_day;
            }

            public List<RechargePaymentChannelBean> getPayment_channels() {
                return payment_channels;
            }

            public String getRecharge_combo_coin() {
                return recharge_combo_coin;
            }

            public String getRecharge_combo_fee() {
                return recharge_combo_fee;
            }

            public String getRecharge_combo_give_coin() {
                return recharge_combo_give_coin;
            }

            public String getRecharge_combo_id() {
                return recharge_combo_id;
            }

            public String getUser_recharge_combo_lottery_num() {
                return user_recharge_combo_lottery_num;
            }

            public String getUser_recharge_is_first() {
                return user_recharge_is_first;
            }

            public String getUser_recharge_tao_pay_url() {
                return user_recharge_tao_pay_url;
            }

            /**
             * Returns true only when user_recharge_tao_pay_url is neither null nor empty; a lone
             * space " " still counts as present, since TextUtils.isEmpty does not trim.
             */
            public boolean haveTaoBaoRecharge() {
                if (TextUtils.isEmpty(user_recharge_tao_pay_url)) {
                    return false;
                } else {
                    return true;
                }
            }

            public void setApple_id(String apple_id) {
                this.apple_id = apple_id;
            }

            public void setExt_reward(List<ExtRewardBean> ext_reward) {
                this.ext_reward = ext_reward;
            }

            public void setFirst_reward_vip_day(String first_reward_vip_day) {
                this.first_reward_vip_day = first_reward_vip_day;
            }

            public void setPayment_channels(List<RechargePaymentChannelBean> payment_channels) {
                this.payment_channels = payment_channels;
            }

            public void setRecharge_combo_coin(String recharge_combo_coin) {
                this.recharge_combo_coin = recharge_combo_coin;
            }

            public void setRecharge_combo_fee(String recharge_combo_fee) {
                this.recharge_combo_fee = recharge_combo_fee;
            }

            public void setRecharge_combo_give_coin(String recharge_combo_give_coin) {
                this.recharge_combo_give_coin = recharge_combo_give_coin;
            }

            public void setRecharge_combo_id(String recharge_combo_id) {
                this.recharge_combo_id = recharge_combo_id;
            }

            public void setUser_recharge_combo_lottery_num(String user_recharge_combo_lottery_num) {
                this.user_recharge_combo_lottery_num = user_recharge_combo_lottery_num;
            }

            public void setUser_recharge_is_first(String user_recharge_is_first) {
                this.user_recharge_is_first = user_recharge_is_first;
            }

            public void setUser_recharge_tao_pay_url(String user_recharge_tao_pay_url) {
                this.user_recharge_tao_pay_url = user_recharge_tao_pay_url;
            }

            /**
             * Follows the same rule as the channel id overload: a non-null value such as Long 500
             * is stored as "500", and an Object-typed null becomes "". A call with a bare null
             * literal binds to the String overload instead and stores null.
             */
            public void setRecharge_combo_coin(Object recharge_combo_coin) {
                this.recharge_combo_coin = recharge_combo_coin == null ? "" : String.valueOf(recharge_combo_coin);
            }

            /**
             * Lets a numeric id be stored as text: Integer 7 becomes "7", and an Object-typed null
             * becomes "".
             */
            public void setRecharge_combo_id(Object recharge_combo_id) {
                this.recharge_combo_id = recharge_combo_id == null ? "" : String.valueOf(recharge_combo_id);
            }

            /**
             * One extra reward tied to a combo. The ids and value are ints that are 0 when unset,
             * so a real 0 cannot be told apart from a missing value.
             */
            public static class ExtRewardBean {
                private int category_id;
                private int reward_id;
                private String reward_img;
                private int reward_value;
                private String reward_name;
                private String reward_unit;

                public int getCategory_id() {
                    return category_id;
                }

                public int getReward_id() {
                    return reward_id;
                }

                public String getReward_img() {
                    return reward_img;
                }

                public String getReward_name() {
                    return reward_name;
                }

                public String getReward_unit() {
                    return reward_unit;
                }

                public int getReward_value() {
                    return reward_value;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setReward_id(int reward_id) {
                    this.reward_id = reward_id;
                }

                public void setReward_img(String reward_img) {
                    this.reward_img = reward_img;
                }

                public void setReward_name(String reward_name) {
                    this.reward_name = reward_name;
                }

                public void setReward_unit(String reward_unit) {
                    this.reward_unit = reward_unit;
                }

                public void setReward_value(int reward_value) {
                    this.reward_value = reward_value;
                }
            }
        }
    }
}
