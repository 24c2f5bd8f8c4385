/*
 * Holds the payload of a login or user-info response: HnLoginModel adds one field, d, to
 * BaseResponseModel, and d is a DBean that carries the account's profile, balances, flags and
 * settings, plus several nested beans. Data only flows in through setters or a deserializer and
 * out through getters, with almost no logic between them. A few getters reshape values on read:
 * user_account and user_pwd turn null into an empty string, five_response_desc turns null into an
 * empty list, the avatar frame is trimmed, and user_show_new is read as a boolean. Two of those
 * getters write the new value back into the field, so toString output can change after they are
 * called. UnreadBean derives its total from three counters, and AccountListBean and
 * FiveResponseDescBean each write and read their strings in one fixed order.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper whose only addition to BaseResponseModel is the payload field d; all account
 * data is reached through getD().
 */
public class HnLoginModel extends BaseResponseModel {

    /**
     * Stays null until setD or a deserializer fills it, so callers must check getD() before use.
     * getD returns this same reference, so changes made through the returned DBean show up for
     * every holder of this model.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Describes only the payload: with d null the output is HnLoginModel{d=null}. This override
     * does not call super, so no state from BaseResponseModel appears in it.
     */
    @Override
    public String toString() {
        return "HnLoginModel{" +
                "d=" + d +
                '}';
    }

    /**
     * Payload bean. Every scalar field is a String, yes/no flags included, and the rest are nested
     * beans or lists. DBean itself implements neither Serializable nor Parcelable; only some
     * nested types do.
     */
    public static class DBean {
        /**
         * Counts, amounts and ids below are held as text, so a caller that needs arithmetic must
         * parse them, for example turning a user_coin of "12.5" into a number first. A field the
         * response leaves out stays null.
         */
        private String user_id;
        private String user_number;
        private String user_nickname;
        private String user_avatar;
        private String user_coin;
        private String user_technician_coin;
        private String user_score;
        private String user_dot;
        private String user_cash;
        private String user_total_dot;
        private String user_frozen_dot;
        private String user_avatar_frame;
        private String user_gender;
        private String user_birth;
        private String user_rich_level;
        private String user_charm_level;
        private String user_nobility_source;
        private String user_follow_total;
        private String user_fans_total;
        private String has_not_get_reward;
        private String user_posts_total;
        private String user_room_collect_total;
        private String user_own_room_id;
        private String user_phone;
        private String access_token;
        private String user_certification_flg;
        private String user_get_stranger_msg_flg;
        private String user_rank_show_flg;
        private String user_enter_room_show_flg;
        private String user_enter_room_info_show_flg;
        private String user_scan_profile_notice_flg;
        private String receive_order_demand_notice_flg;
        private String b_chat_room;
        private String register_flg;
        /**
         * Nested AgoraBean, null until set; its only content is chat_token.
         */
        private AgoraBean agora;
        /**
         * Nested UnreadBean, null until set. Its getTotal is computed from its own counters rather
         * than taken from the stored total.
         */
        private UnreadBean unread;
        /**
         * Starts as "N", so a new instance reads as false through getUserShowNew until a setter or
         * deserializer stores "Y".
         */
        private String user_show_new = "N";
        /**
         * Starts as "N". The getter hands back the raw string with no boolean view, unlike
         * user_show_new.
         */
        private String user_teenagers_flg = "N";
        /**
         * Starts as "Y", unlike the two flags above, so a fresh bean reports "Y" until it is
         * overwritten.
         */
        private String account_login_method_flg = "Y";
        private String user_frame_source;
        private String user_avatar_frame_svga;
        private String user_title_source;
        private String user_sound_wave_source;
        /**
         * Bean type from com.seldarel.bean, kept as a reference and null until set.
         */
        private HnUserBubbleBean user_bubble_info;
        private String zego_product;
        private String zego_app_id;
        private String zego_new_app_sign;
        private String technician_flg;
        private String technician_check_flg;
        private String technician_order_count;
        private String user_technician_total_dot;
        /**
         * Starts as "Y"; the getter returns the raw string, so callers compare it to their own
         * literal.
         */
        private String technician_show_flg = "Y";
        /**
         * Starts as "N"; the same raw-string access as technician_show_flg.
         */
        private String music_game_show_flg = "N";
        private String multi_media_flg;
        private String multi_media_level;
        private String user_own_live_room_id;
        private String user_organization_id;
        private String anchor_status;
        private String live_room_id;
        private String invite_page_url;
        private String im_push_log_flg;
        private String first_recharge_reward_flg;
        private String first_recharge_reward_href;
        private String first_recharge_reward_img;
        private String user_create_time;
        private String user_group_flg;
        private String say_hi_content;
        private String say_hi_open_flg;
        private String customer_service_url;
        private String skill_intro_url;
        /**
         * Nested QuestionBean that holds a title and a question_url; null until set.
         */
        private QuestionBean technician_answer;
        private String is_perfect_data;
        private String apply_desc;
        private String user_invite_code;
        private String user_register_invite_code;
        /**
         * Description : 设备首次注册
         */
        private String user_register_device_first;

        public String getUser_register_device_first() {
            return user_register_device_first;
        }

        public void setUser_register_device_first(String user_register_device_first) {
            this.user_register_device_first = user_register_device_first;
        }

        public String getUser_invite_code() {
            return user_invite_code;
        }

        public void setUser_invite_code(String user_invite_code) {
            this.user_invite_code = user_invite_code;
        }

        public String getUser_register_invite_code() {
            return user_register_invite_code;
        }

        public void setUser_register_invite_code(String user_register_invite_code) {
            this.user_register_invite_code = user_register_invite_code;
        }

        /**
         * Reads technician_user_five_response, which is declared further down beside its existing
         * description; Java field order does not affect access.
         */
        public String getTechnician_user_five_response() {
            return technician_user_five_response;
        }

        public void setTechnician_user_five_response(String technician_user_five_response) {
            this.technician_user_five_response = technician_user_five_response;
        }

        /**
         * Description : 网级显示的五分钟服务响应时效
         */
        private String technician_user_five_response;
        /**
         * Plain String with no default; the pair of accessors directly below only copies the
         * reference.
         */
        private String technician_user_status;

        public String getTechnician_user_status() {
            return technician_user_status;
        }

        public void setTechnician_user_status(String technician_user_status) {
            this.technician_user_status = technician_user_status;
        }

        public String getUser_sound_wave_source() {
            return user_sound_wave_source;
        }

        public void setUser_sound_wave_source(String user_sound_wave_source) {
            this.user_sound_wave_source = user_sound_wave_source;
        }

        /**
         * Its field, technician_show_type, is declared below this accessor pair and carries no
         * default, so an unset value reads as null.
         */
        public String getTechnician_show_type() {
            return technician_show_type;
        }

        public void setTechnician_show_type(String technician_show_type) {
            this.technician_show_type = technician_show_type;
        }

        /**
         * Description : 技能页展示方式
         */
        private String technician_show_type;


        public String getTechnician_user_cancel_desc() {
            return technician_user_cancel_desc;
        }

        public void setTechnician_user_cancel_desc(String technician_user_cancel_desc) {
            this.technician_user_cancel_desc = technician_user_cancel_desc;
        }

        /**
         * Description : 技能取消原因
         */
        private String technician_user_cancel_desc;
        /**
         * Plain String with no default, read and written by the two accessors directly below.
         */
        private String user_sound_type;

        public String getUser_sound_type() {
            return user_sound_type;
        }

        public void setUser_sound_type(String user_sound_type) {
            this.user_sound_type = user_sound_type;
        }

        public QuestionBean getTechnician_answer() {
            return technician_answer;
        }

        public void setTechnician_answer(QuestionBean technician_answer) {
            this.technician_answer = technician_answer;
        }

        public String getSkill_intro_url() {
            return skill_intro_url;
        }

        public void setSkill_intro_url(String skill_intro_url) {
            this.skill_intro_url = skill_intro_url;
        }

        public String getCustomer_service_url() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        /**
         * Returns the account_list reference as it stands. Unlike getFive_response_desc, there is
         * no fallback here, so callers must handle null when the response carried no list.
         */
        public ArrayList<AccountListBean> getAccount_list() {
            return account_list;
        }

        public void setAccount_list(ArrayList<AccountListBean> account_list) {
            this.account_list = account_list;
        }

        /**
         * Description : 开始直播规则
         */
        private LiveRoomRuleBean open_live_room_rule;
        /**
         * Plain String, null unless set; the accessors for it come after the
         * accept_order_status_desc pair.
         */
        private String activity_open;

        /**
         * Returns the stored list reference with no null fallback; entries are HnOrderStatusModel
         * and the list can be modified in place by the caller.
         */
        public List<HnOrderStatusModel> getAccept_order_status_desc() {
            return accept_order_status_desc;
        }

        public void setAccept_order_status_desc(List<HnOrderStatusModel> accept_order_status_desc) {
            this.accept_order_status_desc = accept_order_status_desc;
        }

        /**
         * Description :结伴接单状态
         */
        private List<HnOrderStatusModel> accept_order_status_desc;

        public String getActivity_open() {
            return activity_open;
        }

        public void setActivity_open(String activity_open) {
            this.activity_open = activity_open;
        }

        public LiveRoomRuleBean getOpen_live_room_rule() {
            return open_live_room_rule;
        }

        public void setOpen_live_room_rule(LiveRoomRuleBean open_live_room_rule) {
            this.open_live_room_rule = open_live_room_rule;
        }

        /**
         * Reads user_agent_category, which is declared right after this accessor pair.
         */
        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        /**
         * Plain String, null until set.
         */
        private String user_agent_category;
        /**
         * Plain String, null until set; the getter returns it unchanged.
         */
        private String show_fans_group;

        public String getShow_fans_group() {
            return show_fans_group;
        }

        public void setShow_fans_group(String show_fans_group) {
            this.show_fans_group = show_fans_group;
        }

        /**
         * Reads device_first_recharge_url, declared just below this accessor pair with its
         * existing description.
         */
        public String getDevice_first_recharge_url() {
            return device_first_recharge_url;
        }

        public void setDevice_first_recharge_url(String device_first_recharge_url) {
            this.device_first_recharge_url = device_first_recharge_url;
        }

        /**
         * Description :登录设备对应的首次充值地址
         */
        private String device_first_recharge_url;

        public String getApply_desc() {
            return apply_desc;
        }

        public void setApply_desc(String apply_desc) {
            this.apply_desc = apply_desc;
        }

        public String getIs_perfect_data() {
            return is_perfect_data;
        }

        public void setIs_perfect_data(String is_perfect_data) {
            this.is_perfect_data = is_perfect_data;
        }

        /**
         * Plain String declared in the middle of the accessors; the pair below only copies it.
         */
        private String agreement_url;

        public String getAgreement_url() {
            return agreement_url;
        }

        public void setAgreement_url(String agreement_url) {
            this.agreement_url = agreement_url;
        }

        public String getUser_create_time() {
            return user_create_time;
        }

        public void setUser_create_time(String user_create_time) {
            this.user_create_time = user_create_time;
        }

        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        public String getSay_hi_content() {
            return say_hi_content;
        }

        public void setSay_hi_content(String say_hi_content) {
            this.say_hi_content = say_hi_content;
        }

        public String getSay_hi_open_flg() {
            return say_hi_open_flg;
        }

        public void setSay_hi_open_flg(String say_hi_open_flg) {
            this.say_hi_open_flg = say_hi_open_flg;
        }

        public String getFirst_recharge_reward_flg() {
            return first_recharge_reward_flg;
        }

        public void setFirst_recharge_reward_flg(String first_recharge_reward_flg) {
            this.first_recharge_reward_flg = first_recharge_reward_flg;
        }

        public String getFirst_recharge_reward_href() {
            return first_recharge_reward_href;
        }

        public void setFirst_recharge_reward_href(String first_recharge_reward_href) {
            this.first_recharge_reward_href = first_recharge_reward_href;
        }

        public String getFirst_recharge_reward_img() {
            return first_recharge_reward_img;
        }

        public void setFirst_recharge_reward_img(String first_recharge_reward_img) {
            this.first_recharge_reward_img = first_recharge_reward_img;
        }

        /**
         * error_code lives inside the payload, so it is separate from any field BaseResponseModel
         * may hold, and a caller must read it from getD().
         */
        public String getError_code() {
            return error_code;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        private String error_code;
        /**
         * Description : 帐号列表
         */
        private ArrayList<AccountListBean> account_list;

        /**
         * Never returns null: a null or empty user_account is replaced with "" before returning.
         * The field is overwritten too, so one call changes what toString shows later, from
         * user_account='null' to user_account=''.
         */
        public String getUser_account() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so both cases take
            // the replacement branch.
            if (TextUtils.isEmpty(user_account)) {
                user_account = "";
            }
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }

        private String user_account;

        /**
         * No null fallback here, unlike getUser_account, so an absent value returns null.
         */
        public String getHas_password() {
            return has_password;
        }

        public void setHas_password(String has_password) {
            this.has_password = has_password;
        }

        private String has_password;

        /**
         * Same pattern as getUser_account: null or "" is stored back as "", so this getter never
         * returns null, and after the first call the field itself is no longer null.
         */
        public String getUser_pwd() {
            if (TextUtils.isEmpty(user_pwd)) {
                user_pwd = "";
            }
            return user_pwd;
        }

        public void setUser_pwd(String user_pwd) {
            this.user_pwd = user_pwd;
        }

        private String user_pwd;

        /**
         * Returns the raw flag, which starts as "Y" from its initializer.
         */
        public String getAccount_login_method_flg() {
            return account_login_method_flg;
        }

        public void setAccount_login_method_flg(String account_login_method_flg) {
            this.account_login_method_flg = account_login_method_flg;
        }


        /**
         * Never returns null. If the list is missing, a new empty ArrayList is created and stored,
         * and that same instance is returned on every later call until setFive_response_desc
         * replaces it.
         */
        public ArrayList<HnSkillLevelSuperData.DBean.RuleBean> getFive_response_desc() {
            // Only null triggers the fallback; an empty list that was set explicitly is returned
            // as it is.
            if (five_response_desc == null) {
                // The new list is kept in the field, so entries a caller adds to the returned list
                // stay in this bean and also appear in toString.
                five_response_desc = new ArrayList<>();
            }
            return five_response_desc;
        }

        /**
         * Accepts null. The next get call then puts a fresh empty list in its place, so null never
         * leaks back out through the getter.
         */
        public void setFive_response_desc(ArrayList<HnSkillLevelSuperData.DBean.RuleBean> five_response_desc) {
            this.five_response_desc = five_response_desc;
        }

        /**
         * Element type is RuleBean nested in HnSkillLevelSuperData.DBean; null until set or until
         * the getter first replaces it.
         */
        private ArrayList<HnSkillLevelSuperData.DBean.RuleBean> five_response_desc;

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

        public String getUser_dot() {
            return user_dot;
        }

        public void setUser_dot(String user_dot) {
            this.user_dot = user_dot;
        }

        public String getUser_cash() {
            return user_cash;
        }

        public void setUser_cash(String user_cash) {
            this.user_cash = user_cash;
        }

        public String getUser_total_dot() {
            return user_total_dot;
        }

        public void setUser_total_dot(String user_total_dot) {
            this.user_total_dot = user_total_dot;
        }

        public String getUser_frozen_dot() {
            return user_frozen_dot;
        }

        public void setUser_frozen_dot(String user_frozen_dot) {
            this.user_frozen_dot = user_frozen_dot;
        }

        /**
         * Trims surrounding whitespace on read without changing the stored value: "  frame.png "
         * comes back as "frame.png", while null stays null and "" stays "". toString still prints
         * the untrimmed field.
         */
        public String getUser_avatar_frame() {
            // The isEmpty check comes first because calling trim on null would throw a
            // NullPointerException.
            return TextUtils.isEmpty(user_avatar_frame) ? user_avatar_frame : user_avatar_frame.trim();
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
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

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getHas_not_get_reward() {
            return has_not_get_reward;
        }

        public void setHas_not_get_reward(String has_not_get_reward) {
            this.has_not_get_reward = has_not_get_reward;
        }

        public String getUser_posts_total() {
            return user_posts_total;
        }

        public void setUser_posts_total(String user_posts_total) {
            this.user_posts_total = user_posts_total;
        }

        public String getUser_room_collect_total() {
            return user_room_collect_total;
        }

        public void setUser_room_collect_total(String user_room_collect_total) {
            this.user_room_collect_total = user_room_collect_total;
        }

        public String getUser_own_room_id() {
            return user_own_room_id;
        }

        public void setUser_own_room_id(String user_own_room_id) {
            this.user_own_room_id = user_own_room_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getUser_certification_flg() {
            return user_certification_flg;
        }

        public void setUser_certification_flg(String user_certification_flg) {
            this.user_certification_flg = user_certification_flg;
        }

        public String getUser_get_stranger_msg_flg() {
            return user_get_stranger_msg_flg;
        }

        public void setUser_get_stranger_msg_flg(String user_get_stranger_msg_flg) {
            this.user_get_stranger_msg_flg = user_get_stranger_msg_flg;
        }

        public String getUser_rank_show_flg() {
            return user_rank_show_flg;
        }

        public void setUser_rank_show_flg(String user_rank_show_flg) {
            this.user_rank_show_flg = user_rank_show_flg;
        }

        public String getUser_enter_room_show_flg() {
            return user_enter_room_show_flg;
        }

        public void setUser_enter_room_show_flg(String user_enter_room_show_flg) {
            this.user_enter_room_show_flg = user_enter_room_show_flg;
        }

        public String getUser_enter_room_info_show_flg() {
            return user_enter_room_info_show_flg;
        }

        public void setUser_enter_room_info_show_flg(String user_enter_room_info_show_flg) {
            this.user_enter_room_info_show_flg = user_enter_room_info_show_flg;
        }

        public String getUser_scan_profile_notice_flg() {
            return user_scan_profile_notice_flg;
        }

        public void setUser_scan_profile_notice_flg(String user_scan_profile_notice_flg) {
            this.user_scan_profile_notice_flg = user_scan_profile_notice_flg;
        }

        public String getReceive_order_demand_notice_flg() {
            return receive_order_demand_notice_flg;
        }

        public void setReceive_order_demand_notice_flg(String receive_order_demand_notice_flg) {
            this.receive_order_demand_notice_flg = receive_order_demand_notice_flg;
        }

        public String getB_chat_room() {
            return b_chat_room;
        }

        public void setB_chat_room(String b_chat_room) {
            this.b_chat_room = b_chat_room;
        }

        public String getRegister_flg() {
            return register_flg;
        }

        public void setRegister_flg(String register_flg) {
            this.register_flg = register_flg;
        }

        public AgoraBean getAgora() {
            return agora;
        }

        public void setAgora(AgoraBean agora) {
            this.agora = agora;
        }

        public UnreadBean getUnread() {
            return unread;
        }

        public void setUnread(UnreadBean unread) {
            this.unread = unread;
        }

        /**
         * Boolean view of user_show_new: true only for an exact "Y". "y", "N", null or any other
         * text gives false.
         */
        public boolean getUserShowNew() {
            // The literal is on the left of equals, so a null field returns false instead of
            // throwing.
            return "Y".equals(user_show_new);
        }

        /**
         * Raw-string accessor for the same field, "N" by default; it does not go through the
         * boolean conversion.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public String getUser_teenagers_flg() {
            return user_teenagers_flg;
        }

        public void setUser_teenagers_flg(String user_teenagers_flg) {
            this.user_teenagers_flg = user_teenagers_flg;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public String getZego_product() {
            return zego_product;
        }

        public void setZego_product(String zego_product) {
            this.zego_product = zego_product;
        }

        public String getZego_app_id() {
            return zego_app_id;
        }

        public void setZego_app_id(String zego_app_id) {
            this.zego_app_id = zego_app_id;
        }

        public String getZego_new_app_sign() {
            return zego_new_app_sign;
        }

        public void setZego_new_app_sign(String zego_new_app_sign) {
            this.zego_new_app_sign = zego_new_app_sign;
        }

        public String getTechnician_flg() {
            return technician_flg;
        }

        public void setTechnician_flg(String technician_flg) {
            this.technician_flg = technician_flg;
        }

        public String getTechnician_check_flg() {
            return technician_check_flg;
        }

        public void setTechnician_check_flg(String technician_check_flg) {
            this.technician_check_flg = technician_check_flg;
        }

        public String getTechnician_order_count() {
            return technician_order_count;
        }

        public void setTechnician_order_count(String technician_order_count) {
            this.technician_order_count = technician_order_count;
        }

        public String getUser_technician_coin() {
            return user_technician_coin;
        }

        public void setUser_technician_coin(String user_technician_coin) {
            this.user_technician_coin = user_technician_coin;
        }

        public String getUser_technician_total_dot() {
            return user_technician_total_dot;
        }

        public void setUser_technician_total_dot(String user_technician_total_dot) {
            this.user_technician_total_dot = user_technician_total_dot;
        }

        public String getTechnician_show_flg() {
            return technician_show_flg;
        }

        public void setTechnician_show_flg(String technician_show_flg) {
            this.technician_show_flg = technician_show_flg;
        }

        public String getMusic_game_show_flg() {
            return music_game_show_flg;
        }

        public void setMusic_game_show_flg(String music_game_show_flg) {
            this.music_game_show_flg = music_game_show_flg;
        }

        public String getMulti_media_flg() {
            return multi_media_flg;
        }

        public void setMulti_media_flg(String multi_media_flg) {
            this.multi_media_flg = multi_media_flg;
        }

        public String getMulti_media_level() {
            return multi_media_level;
        }

        public void setMulti_media_level(String multi_media_level) {
            this.multi_media_level = multi_media_level;
        }

        public String getUser_own_live_room_id() {
            return user_own_live_room_id;
        }

        public void setUser_own_live_room_id(String user_own_live_room_id) {
            this.user_own_live_room_id = user_own_live_room_id;
        }

        public String getUser_organization_id() {
            return user_organization_id;
        }

        public void setUser_organization_id(String user_organization_id) {
            this.user_organization_id = user_organization_id;
        }

        public String getAnchor_status() {
            return anchor_status;
        }

        public void setAnchor_status(String anchor_status) {
            this.anchor_status = anchor_status;
        }

        public String getLive_room_id() {
            return live_room_id;
        }

        public void setLive_room_id(String live_room_id) {
            this.live_room_id = live_room_id;
        }

        public String getInvite_page_url() {
            return invite_page_url;
        }

        public void setInvite_page_url(String invite_page_url) {
            this.invite_page_url = invite_page_url;
        }

        public String getIm_push_log_flg() {
            return im_push_log_flg;
        }

        public void setIm_push_log_flg(String im_push_log_flg) {
            this.im_push_log_flg = im_push_log_flg;
        }

        /**
         * Builds its text from the fields directly, not through getters, so null user_account or
         * user_pwd values print as 'null' unless their getters already replaced them with "", and
         * the avatar frame prints untrimmed. Nested beans are added through their own toString. Of
         * the nested types shown, none overrides toString, so they print as the default class name
         * with a hash.
         */
        @Override
        public String toString() {
            return "DBean{" +
                    "user_id='" + user_id + '\'' +
                    ", user_number='" + user_number + '\'' +
                    ", user_nickname='" + user_nickname + '\'' +
                    ", user_avatar='" + user_avatar + '\'' +
                    ", user_coin='" + user_coin + '\'' +
                    ", user_technician_coin='" + user_technician_coin + '\'' +
                    ", user_score='" + user_score + '\'' +
                    ", user_dot='" + user_dot + '\'' +
                    ", user_cash='" + user_cash + '\'' +
                    ", user_total_dot='" + user_total_dot + '\'' +
                    ", user_frozen_dot='" + user_frozen_dot + '\'' +
                    ", user_avatar_frame='" + user_avatar_frame + '\'' +
                    ", user_gender='" + user_gender + '\'' +
                    ", user_birth='" + user_birth + '\'' +
                    ", user_rich_level='" + user_rich_level + '\'' +
                    ", user_charm_level='" + user_charm_level + '\'' +
                    ", user_nobility_source='" + user_nobility_source + '\'' +
                    ", user_follow_total='" + user_follow_total + '\'' +
                    ", user_fans_total='" + user_fans_total + '\'' +
                    ", has_not_get_reward='" + has_not_get_reward + '\'' +
                    ", user_posts_total='" + user_posts_total + '\'' +
                    ", user_room_collect_total='" + user_room_collect_total + '\'' +
                    ", user_own_room_id='" + user_own_room_id + '\'' +
                    ", user_phone='" + user_phone + '\'' +
                    ", access_token='" + access_token + '\'' +
                    ", user_certification_flg='" + user_certification_flg + '\'' +
                    ", user_get_stranger_msg_flg='" + user_get_stranger_msg_flg + '\'' +
                    ", user_rank_show_flg='" + user_rank_show_flg + '\'' +
                    ", user_enter_room_show_flg='" + user_enter_room_show_flg + '\'' +
                    ", user_enter_room_info_show_flg='" + user_enter_room_info_show_flg + '\'' +
                    ", user_scan_profile_notice_flg='" + user_scan_profile_notice_flg + '\'' +
                    ", receive_order_demand_notice_flg='" + receive_order_demand_notice_flg + '\'' +
                    ", b_chat_room='" + b_chat_room + '\'' +
                    ", register_flg='" + register_flg + '\'' +
                    ", agora=" + agora +
                    ", unread=" + unread +
                    ", user_show_new='" + user_show_new + '\'' +
                    ", user_teenagers_flg='" + user_teenagers_flg + '\'' +
                    ", account_login_method_flg='" + account_login_method_flg + '\'' +
                    ", user_frame_source='" + user_frame_source + '\'' +
                    ", user_avatar_frame_svga='" + user_avatar_frame_svga + '\'' +
                    ", user_title_source='" + user_title_source + '\'' +
                    ", user_sound_wave_source='" + user_sound_wave_source + '\'' +
                    ", user_bubble_info=" + user_bubble_info +
                    ", zego_product='" + zego_product + '\'' +
                    ", zego_app_id='" + zego_app_id + '\'' +
                    ", zego_new_app_sign='" + zego_new_app_sign + '\'' +
                    ", technician_flg='" + technician_flg + '\'' +
                    ", technician_check_flg='" + technician_check_flg + '\'' +
                    ", technician_order_count='" + technician_order_count + '\'' +
                    ", user_technician_total_dot='" + user_technician_total_dot + '\'' +
                    ", technician_show_flg='" + technician_show_flg + '\'' +
                    ", music_game_show_flg='" + music_game_show_flg + '\'' +
                    ", multi_media_flg='" + multi_media_flg + '\'' +
                    ", multi_media_level='" + multi_media_level + '\'' +
                    ", user_own_live_room_id='" + user_own_live_room_id + '\'' +
                    ", user_organization_id='" + user_organization_id + '\'' +
                    ", anchor_status='" + anchor_status + '\'' +
                    ", live_room_id='" + live_room_id + '\'' +
                    ", invite_page_url='" + invite_page_url + '\'' +
                    ", im_push_log_flg='" + im_push_log_flg + '\'' +
                    ", first_recharge_reward_flg='" + first_recharge_reward_flg + '\'' +
                    ", first_recharge_reward_href='" + first_recharge_reward_href + '\'' +
                    ", first_recharge_reward_img='" + first_recharge_reward_img + '\'' +
                    ", user_create_time='" + user_create_time + '\'' +
                    ", user_group_flg='" + user_group_flg + '\'' +
                    ", say_hi_content='" + say_hi_content + '\'' +
                    ", say_hi_open_flg='" + say_hi_open_flg + '\'' +
                    ", customer_service_url='" + customer_service_url + '\'' +
                    ", skill_intro_url='" + skill_intro_url + '\'' +
                    ", technician_answer=" + technician_answer +
                    ", is_perfect_data='" + is_perfect_data + '\'' +
                    ", apply_desc='" + apply_desc + '\'' +
                    ", user_register_device_first='" + user_register_device_first + '\'' +
                    ", technician_user_five_response='" + technician_user_five_response + '\'' +
                    ", technician_user_status='" + technician_user_status + '\'' +
                    ", technician_show_type='" + technician_show_type + '\'' +
                    ", technician_user_cancel_desc='" + technician_user_cancel_desc + '\'' +
                    ", user_sound_type='" + user_sound_type + '\'' +
                    ", device_first_recharge_url='" + device_first_recharge_url + '\'' +
                    ", show_fans_group='" + show_fans_group + '\'' +
                    ", user_agent_category='" + user_agent_category + '\'' +
                    ", open_live_room_rule=" + open_live_room_rule +
                    ", activity_open='" + activity_open + '\'' +
                    ", accept_order_status_desc=" + accept_order_status_desc +
                    ", agreement_url='" + agreement_url + '\'' +
                    ", account_list=" + account_list +
                    ", user_account='" + user_account + '\'' +
                    ", user_pwd='" + user_pwd + '\'' +
                    ", has_password='" + has_password + '\'' +
                    ", error_code='" + error_code + '\'' +
                    ", five_response_desc=" + five_response_desc +
                    '}';
        }

        /**
         * Description : 动态未读数（系统消息，系统通知）
         */
        public static class UnreadBean implements Serializable {

            /**
             * UnreadBean is Serializable, and every field is a primitive or a String, so the whole
             * object can go through Java serialization. The last_content fields stay null until
             * set.
             */
            private String dynamic_message_last_content;
            /**
             * The time fields are longs that start at 0; nothing here interprets or converts them.
             */
            private long dynamic_message_last_time = 0;
            private int dynamic_message_unread = 0;
            /**
             * follow_unread is not part of getTotal, so a value here does not change the total.
             */
            private int follow_unread = 0;//关注未读数
            private String order_demand_last_content;
            /**
             * Has no initializer, yet behaves like the explicitly zeroed fields, because Java
             * defaults long and int fields to 0.
             */
            private long order_demand_last_time;
            private int order_demand_unread;
            /**
             * posts_unread, like follow_unread and order_demand_unread, is left out of getTotal.
             */
            private int posts_unread = 0;//帖子未读数
            private String system_message_last_content;
            private long system_message_last_time = 0;
            private int system_message_unread = 0;
            private String system_notify_last_content;
            private long system_notify_last_time = 0;
            private int system_notify_unread = 0;

            /**
             * Written only by setTotal; getTotal does not read it, so a value stored here, for
             * example by a deserializer, has no effect on what getTotal returns.
             */
            private int total = 0;

            public String getDynamic_message_last_content() {
                return dynamic_message_last_content;
            }

            /**
             * The parameter is named content rather than after the field, so the assignment needs
             * no this qualifier.
             */
            public void setDynamic_message_last_content(String content) {
                dynamic_message_last_content = content;
            }

            public long getDynamic_message_last_time() {
                return dynamic_message_last_time;
            }

            public void setDynamic_message_last_time(long dynamic_message_last_time) {
                this.dynamic_message_last_time = dynamic_message_last_time;
            }

            public int getDynamic_message_unread() {
                return dynamic_message_unread;
            }

            public void setDynamic_message_unread(int dynamic_message_unread) {
                this.dynamic_message_unread = dynamic_message_unread;
            }

            public int getFollow_unread() {
                return follow_unread;
            }

            public void setFollow_unread(int follow_unread) {
                this.follow_unread = follow_unread;
            }

            public String getOrder_demand_last_content() {
                return order_demand_last_content;
            }

            public void setOrder_demand_last_content(String order_demand_last_content) {
                this.order_demand_last_content = order_demand_last_content;
            }

            public long getOrder_demand_last_time() {
                return order_demand_last_time;
            }

            public void setOrder_demand_last_time(long order_demand_last_time) {
                this.order_demand_last_time = order_demand_last_time;
            }

            public int getOrder_demand_unread() {
                return order_demand_unread;
            }

            public void setOrder_demand_unread(int order_demand_unread) {
                this.order_demand_unread = order_demand_unread;
            }

            public int getPosts_unread() {
                return posts_unread;
            }

            public void setPosts_unread(int posts_unread) {
                this.posts_unread = posts_unread;
            }

            public String getSystem_message_last_content() {
                return system_message_last_content;
            }

            /**
             * Same naming pattern as the dynamic message setter: it assigns the field directly
             * from content.
             */
            public void setSystem_message_last_content(String content) {
                system_message_last_content = content;
            }

            public long getSystem_message_last_time() {
                return system_message_last_time;
            }

            public void setSystem_message_last_time(long system_message_last_time) {
                this.system_message_last_time = system_message_last_time;
            }

            public int getSystem_message_unread() {
                return system_message_unread;
            }

            public void setSystem_message_unread(int system_message_unread) {
                this.system_message_unread = system_message_unread;
            }

            public String getSystem_notify_last_content() {
                return system_notify_last_content;
            }

            /**
             * Same shortened parameter name as the other last_content setters.
             */
            public void setSystem_notify_last_content(String content) {
                system_notify_last_content = content;
            }

            public long getSystem_notify_last_time() {
                return system_notify_last_time;
            }

            public void setSystem_notify_last_time(long system_notify_last_time) {
                this.system_notify_last_time = system_notify_last_time;
            }

            public int getSystem_notify_unread() {
                return system_notify_unread;
            }

            public void setSystem_notify_unread(int system_notify_unread) {
                this.system_notify_unread = system_notify_unread;
            }

            /**
             * Computed on every call as system_message_unread + system_notify_unread +
             * dynamic_message_unread: with 2, 3 and 1 it returns 6, whatever follow, posts or
             * order_demand hold and whatever setTotal stored. The int addition wraps if the sum
             * passes Integer.MAX_VALUE.
             */
            public int getTotal() {
                return getSystem_message_unread() + getSystem_notify_unread() + getDynamic_message_unread();
            }

            /**
             * Stores the value into total, but getTotal computes its own sum and does not return
             * it.
             */
            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * Six plain String fields with matching accessors and no defaults or logic, so any text
         * left out of the response reads as null.
         */
        public static class LiveRoomRuleBean {
            private String title;
            private String rule_title;
            private String rule_url;
            private String content;
            private String checkbox_text;
            private String btn_text;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRule_title() {
                return rule_title;
            }

            public void setRule_title(String rule_title) {
                this.rule_title = rule_title;
            }

            public String getRule_url() {
                return rule_url;
            }

            public void setRule_url(String rule_url) {
                this.rule_url = rule_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCheckbox_text() {
                return checkbox_text;
            }

            public void setCheckbox_text(String checkbox_text) {
                this.checkbox_text = checkbox_text;
            }

            public String getBtn_text() {
                return btn_text;
            }

            public void setBtn_text(String btn_text) {
                this.btn_text = btn_text;
            }
        }

        /**
         * Parcelable so instances can be put into an Android Bundle or Intent. Its only
         * constructor takes a Parcel, so an instance is built either from a parcel or by other
         * means not shown here.
         */
        public static class AccountListBean implements Parcelable {
            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;
            /**
             * token is the fifth value written to and read from the parcel, after the four user
             * fields.
             */
            private String token;

            /**
             * Reads user_id, user_number, user_nickname, user_avatar and token, in exactly the
             * order writeToParcel writes them. Parcels carry no field names, so adding or
             * reordering a field in only one of the two methods shifts every later value into the
             * wrong field.
             */
            public AccountListBean(Parcel in) {
                user_id = in.readString();
                user_number = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                token = in.readString();
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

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

            public String getUser_nickname() {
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

            /**
             * Android looks up this public static CREATOR field by name to rebuild instances, so
             * renaming it or making it non-static breaks unparceling.
             */
            public static final Creator<AccountListBean> CREATOR = new Creator<AccountListBean>() {
                @Override
                public AccountListBean createFromParcel(Parcel in) {
                    // Delegates to the Parcel constructor, so it depends on the same field order.
                    return new AccountListBean(in);
                }

                @Override
                public AccountListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null; the platform
                    // fills the slots itself.
                    return new AccountListBean[size];
                }
            };

            /**
             * Returns 0 because the bean holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the five strings in the order the Parcel constructor reads them; flags is not
             * used because nothing here is written differently by flag.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_number);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(token);
            }
        }

        /**
         * Two plain String fields, title and question_url, with no logic; DBean keeps one as
         * technician_answer.
         */
        public static class QuestionBean {
            private String title;
            private String question_url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQuestion_url() {
                return question_url;
            }

            public void setQuestion_url(String question_url) {
                this.question_url = question_url;
            }
        }

        /**
         * Parcelable pair of strings that follows the same fixed-order rule as AccountListBean:
         * title first, then text.
         */
        public static class FiveResponseDescBean implements Parcelable {

            private String title;
            private String text;


            /**
             * Reads title before text to match writeToParcel; swapping either side alone exchanges
             * the two values.
             */
            public FiveResponseDescBean(Parcel in) {
                title = in.readString();
                text = in.readString();
            }

            /**
             * Public static so Android can find it by name when unparceling; it builds each
             * instance through the Parcel constructor.
             */
            public static final Creator<FiveResponseDescBean> CREATOR = new Creator<FiveResponseDescBean>() {
                @Override
                public FiveResponseDescBean createFromParcel(Parcel in) {
                    return new FiveResponseDescBean(in);
                }

                @Override
                public FiveResponseDescBean[] newArray(int size) {
                    // Array slots start as null, as in AccountListBean.newArray.
                    return new FiveResponseDescBean[size];
                }
            };

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns 0 because only strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must keep title before text, the order the Parcel constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(text);
            }
        }

        /**
         * Single-field holder for chat_token, kept in DBean as agora; it is not Serializable or
         * Parcelable, and chat_token is null until set.
         */
        public static class AgoraBean {
            private String chat_token;

            public String getChat_token() {
                return chat_token;
            }

            public void setChat_token(String chat_token) {
                this.chat_token = chat_token;
            }
        }
    }
}
