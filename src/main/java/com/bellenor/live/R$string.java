/*
 * Gives 2132 names fixed int identifiers; there are no methods, no mutable state and no call
 * order, so other code only reads the constants. Values run from 0x7f110000 to 0x7f110853 without
 * gaps, each one above the field before, in ascending character order of the names, so a value
 * reflects where its name sorts, not what it names. Each field is a constant variable set from a
 * literal, which javac copies into every reading class, so a class compiled against older numbers
 * keeps them until recompiled. The private constructor and the final modifier forbid instances and
 * subclasses.
 */
package com.bellenor.live;

/**
 * The $ is an ordinary identifier character in Java, so R$string is a top-level class that callers
 * name in full, as in R$string.cancel. Being final, it cannot be extended to add fields or to hide
 * any of these names behind a subclass field of the same name.
 */
public final class R$string {
  /**
   * Base value 0x7f110000, which is 127 × 16777216 + 17 × 65536 = 2131820544 in decimal.
   * Subtracting it from any field's value gives that field's zero-based position in the list:
   * abc_action_bar_up_description, the following field, is 0x7f110001, position 1. Masking a value
   * with 0xFFFF gives the same position, because the upper 16 bits, 0x7f11, are shared by every
   * field here.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  /**
   * abc_capital_off takes 0x7f110006 and abc_capital_on takes 0x7f110007 only because "off" sorts
   * before "on". Their adjacency comes from spelling, not from any pairing rule, so code must not
   * derive one from the other by adding or subtracting one.
   */
  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  /**
   * Nine abc_menu_*_shortcut_label fields, alt through sym, occupy 0x7f110008 to 0x7f110010: 0x10
   * − 0x08 + 1 = 9. The step from 0x7f11000f to 0x7f110010 is a plain increment of one, with the
   * carry landing in the next hex digit.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  /**
   * abc_prepend_shortcut_label lands at 0x7f110011, after the abc_menu_ run rather than inside it,
   * because its fifth character 'p' sorts after 'm'. A shared ending in the name does not bring
   * fields together; only a shared leading part does.
   */
  public static final int abc_prepend_shortcut_label = 0x7f110011;

  /**
   * abc_search_hint, 0x7f110012, comes before the five abc_searchview_description_ fields at
   * 0x7f110013 to 0x7f110017 because '_' (0x5F) has a lower character code than 'v' (0x76).
   * search_hint, far below at 0x7f1106ea, is a separate field with its own value.
   */
  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * ablum follows all 27 abc_ fields, which hold positions 0 to 26: at the third character, 'l'
   * (0x6C) is greater than 'c' (0x63). It therefore takes position 27, and 0x7f110000 + 27 =
   * 0x7f11001b.
   */
  public static final int ablum = 0x7f11001b;

  public static final int about_us = 0x7f11001c;

  /**
   * Eight accompany_ fields fill 0x7f11001d to 0x7f110024. accompany_project precedes
   * accompany_project_dian and accompany_time precedes accompany_time_no because a name that is a
   * prefix of another sorts first.
   */
  public static final int accompany_all = 0x7f11001d;

  public static final int accompany_project = 0x7f11001e;

  public static final int accompany_project_dian = 0x7f11001f;

  public static final int accompany_receiver = 0x7f110020;

  public static final int accompany_time = 0x7f110021;

  public static final int accompany_time_no = 0x7f110022;

  public static final int accompany_type = 0x7f110023;

  public static final int accompany_type_no = 0x7f110024;

  public static final int account_history_detail_copy_order_id = 0x7f110025;

  public static final int account_history_detail_create_time = 0x7f110026;

  public static final int account_history_detail_cs_subtitle_deposit = 0x7f110027;

  public static final int account_history_detail_cs_subtitle_withdraw = 0x7f110028;

  public static final int account_history_detail_cs_title = 0x7f110029;

  public static final int account_history_detail_deposit_hint = 0x7f11002a;

  public static final int account_history_detail_deposit_type = 0x7f11002b;

  public static final int account_history_detail_order_id = 0x7f11002c;

  public static final int account_history_detail_order_id_copied = 0x7f11002d;

  public static final int account_history_detail_title = 0x7f11002e;

  public static final int account_history_detail_withdraw_type = 0x7f11002f;

  public static final int active_gold_master = 0x7f110030;

  public static final int activity_center = 0x7f110031;

  /**
   * add sits at 0x7f110032, position 50, ahead of add_host_guard and add_music by the prefix rule.
   * added_reason, at 0x7f110035, comes after both because '_' (0x5F) sorts below 'e' (0x65) at the
   * fourth character.
   */
  public static final int add = 0x7f110032;

  public static final int add_host_guard = 0x7f110033;

  public static final int add_music = 0x7f110034;

  public static final int added_reason = 0x7f110035;

  public static final int address_data_init_failed = 0x7f110036;

  public static final int address_picker_cancel = 0x7f110037;

  public static final int address_picker_title_three_level = 0x7f110038;

  public static final int address_picker_title_two_level = 0x7f110039;

  public static final int adjust_app_token = 0x7f11003a;

  public static final int adjust_event_app_opened = 0x7f11003b;

  public static final int adjust_event_register = 0x7f11003c;

  public static final int again_down_order = 0x7f11003d;

  public static final int again_get_data = 0x7f11003e;

  public static final int again_try = 0x7f11003f;

  public static final int agree = 0x7f110040;

  public static final int agree_no = 0x7f110041;

  /**
   * all opens a run of twelve all_ fields ending with all_video_file at 0x7f11004d; 0x4d − 0x42 +
   * 1 = 12. The three all_room_broadcast_ fields sit together inside the run only because they
   * share that longer prefix.
   */
  public static final int all = 0x7f110042;

  public static final int all_bill = 0x7f110043;

  public static final int all_earning_name = 0x7f110044;

  public static final int all_logs = 0x7f110045;

  public static final int all_mic = 0x7f110046;

  public static final int all_neglect_msg = 0x7f110047;

  public static final int all_rank = 0x7f110048;

  public static final int all_room_broadcast_coupon_default = 0x7f110049;

  public static final int all_room_broadcast_hint = 0x7f11004a;

  public static final int all_room_broadcast_title = 0x7f11004b;

  public static final int all_room_earnings = 0x7f11004c;

  public static final int all_video_file = 0x7f11004d;

  public static final int anchor_center = 0x7f11004e;

  public static final int anchor_certification = 0x7f11004f;

  public static final int anchor_certification_apply = 0x7f110050;

  public static final int and = 0x7f110051;

  public static final int androidx_startup = 0x7f110052;

  public static final int answer = 0x7f110053;

  public static final int app_account = 0x7f110054;

  /**
   * app_name is numbered by the same sort as its neighbours and gets no reserved value:
   * app_account is 0x7f110054, app_name 0x7f110055, and appbar_scrolling_view_behavior 0x7f110056,
   * the last coming after app_name because '_' sorts below 'b'.
   */
  public static final int app_name = 0x7f110055;

  public static final int appbar_scrolling_view_behavior = 0x7f110056;

  public static final int appeal = 0x7f110057;

  public static final int apply_finish_penalty_hint = 0x7f110058;

  public static final int apply_join_org = 0x7f110059;

  public static final int apply_small_ear = 0x7f11005a;

  public static final int apply_success_please_wait = 0x7f11005b;

  public static final int are_you_sure_leave_room = 0x7f11005c;

  /**
   * Seven auth_ fields hold 0x7f11005d to 0x7f110063, and authenticated follows at 0x7f110064
   * because, after the shared "auth", '_' sorts below 'e'.
   */
  public static final int auth_forgot_password = 0x7f11005d;

  public static final int auth_input_account = 0x7f11005e;

  public static final int auth_input_password = 0x7f11005f;

  public static final int auth_phone_length_hint = 0x7f110060;

  public static final int auth_sign_in = 0x7f110061;

  public static final int auth_switch_to_password = 0x7f110062;

  public static final int auth_switch_to_sms = 0x7f110063;

  public static final int authenticated = 0x7f110064;

  public static final int background_run_permission = 0x7f110065;

  public static final int background_run_permission_hint = 0x7f110066;

  public static final int backpack = 0x7f110067;

  /**
   * The five barrage_category_ fields, behavior, float, gift, state and system, take 0x7f110068 to
   * 0x7f11006c in alphabetical order, so their values carry no ordering beyond the spelling of the
   * last word.
   */
  public static final int barrage_category_behavior = 0x7f110068;

  public static final int barrage_category_float = 0x7f110069;

  public static final int barrage_category_gift = 0x7f11006a;

  public static final int barrage_category_state = 0x7f11006b;

  public static final int barrage_category_system = 0x7f11006c;

  public static final int barrage_default_gift = 0x7f11006d;

  public static final int barrage_default_user = 0x7f11006e;

  public static final int barrage_gift_line = 0x7f11006f;

  public static final int bbs_comment_reply_num = 0x7f110070;

  public static final int big_r_recharge_agreement_link = 0x7f110071;

  public static final int big_r_recharge_hint = 0x7f110072;

  public static final int bind = 0x7f110073;

  /**
   * Sixteen bind_bank_ fields run from 0x7f110074 to 0x7f110083. bind_bank_hint_account is
   * 0x7f11007a and bind_bank_label_account 0x7f11007d, three apart because three hint_ fields sit
   * between them; that gap is a by-product of name order, not a rule the class states.
   */
  public static final int bind_bank_err_account_empty = 0x7f110074;

  public static final int bind_bank_err_holder_empty = 0x7f110075;

  public static final int bind_bank_err_holder_invalid = 0x7f110076;

  public static final int bind_bank_err_ifsc_empty = 0x7f110077;

  public static final int bind_bank_err_ifsc_invalid = 0x7f110078;

  public static final int bind_bank_failed = 0x7f110079;

  public static final int bind_bank_hint_account = 0x7f11007a;

  public static final int bind_bank_hint_holder = 0x7f11007b;

  public static final int bind_bank_hint_ifsc = 0x7f11007c;

  public static final int bind_bank_label_account = 0x7f11007d;

  public static final int bind_bank_label_holder = 0x7f11007e;

  public static final int bind_bank_label_ifsc = 0x7f11007f;

  public static final int bind_bank_save = 0x7f110080;

  public static final int bind_bank_tips_body = 0x7f110081;

  public static final int bind_bank_tips_title = 0x7f110082;

  public static final int bind_bank_title = 0x7f110083;

  /**
   * bind_phone and its four longer variants take 0x7f110084 to 0x7f110088. Names that merely
   * contain bind_phone sort under their own first word instead, such as please_bind_phone_first at
   * 0x7f11055d and to_bind_phone at 0x7f110799.
   */
  public static final int bind_phone = 0x7f110084;

  public static final int bind_phone_before_skill_auth_hint = 0x7f110085;

  public static final int bind_phone_hint_default = 0x7f110086;

  public static final int bind_phone_new_user_hint = 0x7f110087;

  public static final int bind_phone_success = 0x7f110088;

  public static final int birth = 0x7f110089;

  public static final int black_list = 0x7f11008a;

  /**
   * Thirteen blind_ fields take 0x7f11008b to 0x7f110097; (0x97 − 0x8b) + 1 = 13.
   */
  public static final int blind_i_want_to_attend = 0x7f11008b;

  public static final int blind_join_in_micseat = 0x7f11008c;

  public static final int blind_need_boy_and_girl_two_people = 0x7f11008d;

  public static final int blind_not_select = 0x7f11008e;

  public static final int blind_now_step_one_sure_goto_next = 0x7f11008f;

  public static final int blind_publish_friend_change = 0x7f110090;

  public static final int blind_selected = 0x7f110091;

  public static final int blind_selecting_user = 0x7f110092;

  public static final int blind_step_one_restart = 0x7f110093;

  public static final int blind_step_one_selfintroduction = 0x7f110094;

  public static final int blind_step_two = 0x7f110095;

  public static final int blind_step_two_enter = 0x7f110096;

  public static final int blind_wait_join_num = 0x7f110097;

  public static final int blue_choose = 0x7f110098;

  public static final int bootstrap_fetch_profile_failed = 0x7f110099;

  public static final int bootstrap_logout_success = 0x7f11009a;

  public static final int bootstrap_network_error_retry = 0x7f11009b;

  public static final int boss = 0x7f11009c;

  public static final int boss_hang_up_voice_hint = 0x7f11009d;

  public static final int boss_seat = 0x7f11009e;

  public static final int bottom_sheet_behavior = 0x7f11009f;

  /**
   * boy is 0x7f1100a0 and girl is 0x7f11026b, 0x1cb = 459 positions apart, so nothing links the
   * two by arithmetic. only_boy and only_girl, by contrast, sit side by side at 0x7f1104e6 and
   * 0x7f1104e7 because they share the only_ prefix.
   */
  public static final int boy = 0x7f1100a0;

  /**
   * Four brvah_ fields take 0x7f1100a1 to 0x7f1100a4. brvah_load_failed (0x7f1100a3) and
   * load_failed (0x7f11036d) are distinct values, so code referring to one does not pick up the
   * other.
   */
  public static final int brvah_load_complete = 0x7f1100a1;

  public static final int brvah_load_end = 0x7f1100a2;

  public static final int brvah_load_failed = 0x7f1100a3;

  public static final int brvah_loading = 0x7f1100a4;

  public static final int btn_cancel = 0x7f1100a5;

  public static final int bubble = 0x7f1100a6;

  public static final int buy_accompany = 0x7f1100a7;

  public static final int buy_success = 0x7f1100a8;

  /**
   * Six call_ fields hold 0x7f1100a9 to 0x7f1100ae, and calling_talent_hint follows at 0x7f1100af
   * because '_' sorts below 'i' after the shared "call".
   */
  public static final int call_dropped = 0x7f1100a9;

  public static final int call_dropped_tips = 0x7f1100aa;

  public static final int call_in_progress_try_later = 0x7f1100ab;

  public static final int call_tips_boss = 0x7f1100ac;

  public static final int call_tips_normal = 0x7f1100ad;

  public static final int call_voice_notice_hint = 0x7f1100ae;

  public static final int calling_talent_hint = 0x7f1100af;

  public static final int can_not_open_power_saving_mode = 0x7f1100b0;

  /**
   * cancel is 0x7f1100b1, twelve above btn_cancel at 0x7f1100a5; the two are separate fields, as
   * are the other names that end in cancel, each with its own value.
   */
  public static final int cancel = 0x7f1100b1;

  /**
   * Five cancel_account fields run from 0x7f1100b2 to 0x7f1100b6, directly after cancel by the
   * prefix rule.
   */
  public static final int cancel_account = 0x7f1100b2;

  public static final int cancel_account_can_not_login = 0x7f1100b3;

  public static final int cancel_account_hint = 0x7f1100b4;

  public static final int cancel_account_sure_click = 0x7f1100b5;

  public static final int cancel_account_user_home = 0x7f1100b6;

  public static final int cancel_admin = 0x7f1100b7;

  public static final int cancel_collect = 0x7f1100b8;

  public static final int cancel_enter_room_effect = 0x7f1100b9;

  public static final int cancel_focus = 0x7f1100ba;

  public static final int cancel_mount = 0x7f1100bb;

  public static final int cancel_order = 0x7f1100bc;

  public static final int cancel_speak_halo = 0x7f1100bd;

  public static final int cancel_username_admin = 0x7f1100be;

  /**
   * cancle_collect, 0x7f1100c0, is a separate field from cancel_collect, 0x7f1100b8, eight
   * positions apart, and from community_cancle_collect at 0x7f110164. Writing one name in place of
   * another selects a different value.
   */
  public static final int cancle_bubble = 0x7f1100bf;

  public static final int cancle_collect = 0x7f1100c0;

  public static final int cancle_focus_cannot_receive_live_msg = 0x7f1100c1;

  public static final int cancle_head_title = 0x7f1100c2;

  public static final int cancle_head_wear = 0x7f1100c3;

  public static final int cancle_top = 0x7f1100c4;

  public static final int card_front_image = 0x7f1100c5;

  public static final int card_id = 0x7f1100c6;

  public static final int card_reverse_image = 0x7f1100c7;

  public static final int certified = 0x7f1100c8;

  public static final int certify_talent = 0x7f1100c9;

  public static final int change_result = 0x7f1100ca;

  public static final int change_success = 0x7f1100cb;

  public static final int character_counter_content_description = 0x7f1100cc;

  public static final int character_counter_pattern = 0x7f1100cd;

  public static final int charm_level_explain_content = 0x7f1100ce;

  public static final int charm_level_explain_title = 0x7f1100cf;

  public static final int charm_level_upgrade = 0x7f1100d0;

  public static final int charm_rank = 0x7f1100d1;

  /**
   * The chat_ prefix covers 94 fields, from chat_accept at 0x7f1100d2 to chat_voice_too_short at
   * 0x7f11012f; (0x12f − 0xd2) + 1 = 94.
   */
  public static final int chat_accept = 0x7f1100d2;

  public static final int chat_album_unlock_hint = 0x7f1100d3;

  public static final int chat_balance_insufficient_hint = 0x7f1100d4;

  public static final int chat_beat_other = 0x7f1100d5;

  public static final int chat_beat_self = 0x7f1100d6;

  /**
   * Own-side and peer_ chat_call_ fields are not paired by a fixed offset. chat_call_cancelled
   * (0x7f1100d7) and chat_call_peer_cancelled (0x7f1100df) differ by 8, but chat_call_missed_busy
   * (0x7f1100da) and chat_call_peer_busy (0x7f1100de) differ by 4.
   */
  public static final int chat_call_cancelled = 0x7f1100d7;

  public static final int chat_call_declined = 0x7f1100d8;

  public static final int chat_call_duration = 0x7f1100d9;

  public static final int chat_call_missed_busy = 0x7f1100da;

  public static final int chat_call_missed_offline = 0x7f1100db;

  public static final int chat_call_missed_on_mic = 0x7f1100dc;

  public static final int chat_call_no_answer = 0x7f1100dd;

  public static final int chat_call_peer_busy = 0x7f1100de;

  public static final int chat_call_peer_cancelled = 0x7f1100df;

  public static final int chat_call_peer_declined = 0x7f1100e0;

  public static final int chat_call_peer_offline = 0x7f1100e1;

  public static final int chat_call_peer_on_mic = 0x7f1100e2;

  public static final int chat_city_with_value = 0x7f1100e3;

  public static final int chat_collapse = 0x7f1100e4;

  public static final int chat_content_violation_send_failed = 0x7f1100e5;

  public static final int chat_default_follow = 0x7f1100e6;

  public static final int chat_default_send_gift = 0x7f1100e7;

  public static final int chat_expand = 0x7f1100e8;

  public static final int chat_gift_charm_plus = 0x7f1100e9;

  public static final int chat_gift_send_to_you = 0x7f1100ea;

  public static final int chat_gift_wealth_plus = 0x7f1100eb;

  public static final int chat_go_watch = 0x7f1100ec;

  public static final int chat_hold_to_talk = 0x7f1100ed;

  public static final int chat_ignore_and_continue = 0x7f1100ee;

  public static final int chat_in_call_hint = 0x7f1100ef;

  public static final int chat_input_hint = 0x7f1100f0;

  public static final int chat_invite_to_chat = 0x7f1100f1;

  public static final int chat_job_with_value = 0x7f1100f2;

  public static final int chat_match_fail = 0x7f1100f3;

  public static final int chat_match_fail_hint = 0x7f1100f4;

  public static final int chat_match_ing = 0x7f1100f5;

  public static final int chat_match_now_hint = 0x7f1100f6;

  public static final int chat_match_success_hint = 0x7f1100f7;

  /**
   * Nine chat_msg_ fields run from chat_msg_destroyed at 0x7f1100f8 to chat_msg_sent_video at
   * 0x7f110100.
   */
  public static final int chat_msg_destroyed = 0x7f1100f8;

  public static final int chat_msg_expression = 0x7f1100f9;

  public static final int chat_msg_invalid = 0x7f1100fa;

  public static final int chat_msg_recalled = 0x7f1100fb;

  public static final int chat_msg_redpacket = 0x7f1100fc;

  public static final int chat_msg_sent_audio = 0x7f1100fd;

  public static final int chat_msg_sent_gift = 0x7f1100fe;

  public static final int chat_msg_sent_image = 0x7f1100ff;

  /**
   * chat_msg_sent_image is 0x7f1100ff and this field is 0x7f110100: still a step of one, 255 + 1 =
   * 256, with the carry moving into the third hex digit.
   */
  public static final int chat_msg_sent_video = 0x7f110100;

  public static final int chat_notice_tap_follow = 0x7f110101;

  public static final int chat_notice_tap_send_gift = 0x7f110102;

  public static final int chat_order_accepted = 0x7f110103;

  public static final int chat_order_complete_session = 0x7f110104;

  public static final int chat_order_completed = 0x7f110105;

  public static final int chat_order_confirm = 0x7f110106;

  public static final int chat_order_confirmed = 0x7f110107;

  public static final int chat_order_quantity_label = 0x7f110108;

  public static final int chat_order_start_session = 0x7f110109;

  public static final int chat_order_started = 0x7f11010a;

  public static final int chat_order_time_label = 0x7f11010b;

  public static final int chat_profile_confidential = 0x7f11010c;

  public static final int chat_public_gift_sent = 0x7f11010d;

  public static final int chat_public_redpack_sent = 0x7f11010e;

  public static final int chat_public_top_hint_1000 = 0x7f11010f;

  public static final int chat_recall = 0x7f110110;

  /**
   * Seven chat_redpack_ fields take 0x7f110111 to 0x7f110117 in alphabetical order, from
   * all_claimed to unclaimed.
   */
  public static final int chat_redpack_all_claimed = 0x7f110111;

  public static final int chat_redpack_direct_received = 0x7f110112;

  public static final int chat_redpack_expired = 0x7f110113;

  public static final int chat_redpack_received = 0x7f110114;

  public static final int chat_redpack_sent = 0x7f110115;

  public static final int chat_redpack_unavailable = 0x7f110116;

  public static final int chat_redpack_unclaimed = 0x7f110117;

  /**
   * Eleven chat_relation_ fields occupy 0x7f110118 to 0x7f110122; chat_relation_agree and
   * chat_relation_agreed are adjacent at 0x118 and 0x119 by the prefix rule.
   */
  public static final int chat_relation_agree = 0x7f110118;

  public static final int chat_relation_agreed = 0x7f110119;

  public static final int chat_relation_declined = 0x7f11011a;

  public static final int chat_relation_dissolved = 0x7f11011b;

  public static final int chat_relation_expired = 0x7f11011c;

  public static final int chat_relation_pending_expire = 0x7f11011d;

  public static final int chat_relation_request_message = 0x7f11011e;

  public static final int chat_relation_split_received = 0x7f11011f;

  public static final int chat_relation_split_sent = 0x7f110120;

  public static final int chat_relation_token_phrase = 0x7f110121;

  public static final int chat_relation_type_phrase = 0x7f110122;

  public static final int chat_remark_updated_success = 0x7f110123;

  public static final int chat_room_invite_title = 0x7f110124;

  public static final int chat_send = 0x7f110125;

  public static final int chat_send_gift_digest = 0x7f110126;

  public static final int chat_send_image_digest = 0x7f110127;

  public static final int chat_send_multimedia_message = 0x7f110128;

  public static final int chat_send_video_digest = 0x7f110129;

  public static final int chat_send_voice_digest = 0x7f11012a;

  public static final int chat_transaction_success = 0x7f11012b;

  /**
   * The four chat_voice_ fields take 0x7f11012c to 0x7f11012f: release_to_cancel,
   * release_to_finish, swipe_up_to_cancel, too_short.
   */
  public static final int chat_voice_release_to_cancel = 0x7f11012c;

  public static final int chat_voice_release_to_finish = 0x7f11012d;

  public static final int chat_voice_swipe_up_to_cancel = 0x7f11012e;

  public static final int chat_voice_too_short = 0x7f11012f;

  public static final int choose_delete_photo = 0x7f110130;

  public static final int choose_goto_mic_seat = 0x7f110131;

  public static final int choose_you_age = 0x7f110132;

  public static final int choose_your_city = 0x7f110133;

  public static final int choose_your_job = 0x7f110134;

  public static final int city = 0x7f110135;

  public static final int ckeck_balance = 0x7f110136;

  public static final int clear_all = 0x7f110137;

  public static final int clear_all_msg = 0x7f110138;

  public static final int clear_cache = 0x7f110139;

  public static final int clear_heart_success = 0x7f11013a;

  public static final int clear_heartbeat = 0x7f11013b;

  public static final int clear_success = 0x7f11013c;

  public static final int click_restart_team_pk = 0x7f11013d;

  public static final int click_start = 0x7f11013e;

  public static final int click_to_restart = 0x7f11013f;

  public static final int close_mic = 0x7f110140;

  public static final int coin = 0x7f110141;

  public static final int collapsed_string = 0x7f110142;

  /**
   * collect is 0x7f110143 and its four collect_ variants follow up to collect_success at
   * 0x7f110147; collected comes next at 0x7f110148 because '_' sorts below 'e' after the shared
   * "collect".
   */
  public static final int collect = 0x7f110143;

  public static final int collect_cancelled = 0x7f110144;

  public static final int collect_room = 0x7f110145;

  public static final int collect_room_l = 0x7f110146;

  public static final int collect_success = 0x7f110147;

  public static final int collected = 0x7f110148;

  public static final int colorful_bubble = 0x7f110149;

  public static final int comment = 0x7f11014a;

  public static final int commit = 0x7f11014b;

  public static final int commit_again = 0x7f11014c;

  public static final int commit_success = 0x7f11014d;

  /**
   * The common_ run from here to common_signin_button_text_long covers 19 consecutive values,
   * 0x7f11014e to 0x7f110160, and interleaves fields whose second words differ, such as
   * common_open_on_phone and common_placeholder_dash, purely by alphabetical order.
   */
  public static final int common_google_play_services_enable_button = 0x7f11014e;

  public static final int common_google_play_services_enable_text = 0x7f11014f;

  public static final int common_google_play_services_enable_title = 0x7f110150;

  public static final int common_google_play_services_install_button = 0x7f110151;

  public static final int common_google_play_services_install_text = 0x7f110152;

  public static final int common_google_play_services_install_title = 0x7f110153;

  public static final int common_google_play_services_notification_channel_name = 0x7f110154;

  public static final int common_google_play_services_notification_ticker = 0x7f110155;

  public static final int common_google_play_services_unknown_issue = 0x7f110156;

  public static final int common_google_play_services_unsupported_text = 0x7f110157;

  public static final int common_google_play_services_update_button = 0x7f110158;

  public static final int common_google_play_services_update_text = 0x7f110159;

  public static final int common_google_play_services_update_title = 0x7f11015a;

  public static final int common_google_play_services_updating_text = 0x7f11015b;

  public static final int common_google_play_services_wear_update_text = 0x7f11015c;

  public static final int common_open_on_phone = 0x7f11015d;

  public static final int common_placeholder_dash = 0x7f11015e;

  public static final int common_signin_button_text = 0x7f11015f;

  public static final int common_signin_button_text_long = 0x7f110160;

  /**
   * community and its community_ variants make up 69 fields, 0x7f110161 to 0x7f1101a5; (0x1a5 −
   * 0x161) + 1 = 69.
   */
  public static final int community = 0x7f110161;

  public static final int community_all_replies = 0x7f110162;

  public static final int community_bind_phone_to_comment_hint = 0x7f110163;

  public static final int community_cancle_collect = 0x7f110164;

  public static final int community_comment = 0x7f110165;

  public static final int community_comment_at_user_hint = 0x7f110166;

  public static final int community_comment_input_hint = 0x7f110167;

  public static final int community_comment_posted = 0x7f110168;

  public static final int community_delete = 0x7f110169;

  public static final int community_delete_comment = 0x7f11016a;

  public static final int community_detail_all_comments = 0x7f11016b;

  public static final int community_detail_title = 0x7f11016c;

  public static final int community_empty_comments_hint = 0x7f11016d;

  public static final int community_footer_tag_sample = 0x7f11016e;

  public static final int community_gift = 0x7f11016f;

  public static final int community_gift_givers_and_boost = 0x7f110170;

  public static final int community_gift_givers_and_boost_default = 0x7f110171;

  public static final int community_gift_rank = 0x7f110172;

  public static final int community_go_buy_vip = 0x7f110173;

  public static final int community_msg_gift_tip = 0x7f110174;

  public static final int community_msg_love_wall_liked = 0x7f110175;

  public static final int community_msg_reply = 0x7f110176;

  public static final int community_msg_reply_you = 0x7f110177;

  public static final int community_msg_view_details = 0x7f110178;

  public static final int community_my_relate_tab_comments = 0x7f110179;

  public static final int community_my_relate_tab_favorites = 0x7f11017a;

  public static final int community_my_relate_tab_likes = 0x7f11017b;

  public static final int community_my_relate_tab_posts = 0x7f11017c;

  public static final int community_notification_enable_title = 0x7f11017d;

  public static final int community_plaza = 0x7f11017e;

  public static final int community_publish_add_topic = 0x7f11017f;

  /**
   * community_publish_char_count (0x7f110180) and community_publish_char_count_initial
   * (0x7f110181) are adjacent because the shorter name is a prefix of the longer one.
   */
  public static final int community_publish_char_count = 0x7f110180;

  public static final int community_publish_char_count_initial = 0x7f110181;

  public static final int community_publish_discard_confirm = 0x7f110182;

  public static final int community_publish_discard_message = 0x7f110183;

  public static final int community_publish_file_read_failed = 0x7f110184;

  public static final int community_publish_hint_edit = 0x7f110185;

  public static final int community_publish_location_unknown = 0x7f110186;

  public static final int community_publish_max_images_toast = 0x7f110187;

  public static final int community_publish_mood_default = 0x7f110188;

  public static final int community_publish_please_share_thought = 0x7f110189;

  public static final int community_publish_rule_full = 0x7f11018a;

  public static final int community_publish_rule_link_title = 0x7f11018b;

  public static final int community_publish_success = 0x7f11018c;

  public static final int community_publish_tab_emoji = 0x7f11018d;

  public static final int community_publish_tab_photo = 0x7f11018e;

  public static final int community_publish_tab_video = 0x7f11018f;

  public static final int community_publish_upload_failed_retry = 0x7f110190;

  public static final int community_publish_upload_failed_with_reason = 0x7f110191;

  public static final int community_publish_uploading = 0x7f110192;

  public static final int community_publish_video_too_long = 0x7f110193;

  public static final int community_publish_video_too_short = 0x7f110194;

  public static final int community_reply_detail_title = 0x7f110195;

  public static final int community_reply_limit_vip_hint = 0x7f110196;

  public static final int community_send_gift_boost_hint = 0x7f110197;

  public static final int community_tag_official = 0x7f110198;

  public static final int community_tip_create_success = 0x7f110199;

  public static final int community_tip_delete_history_message = 0x7f11019a;

  public static final int community_tip_dialog_title = 0x7f11019b;

  public static final int community_tip_join_chat = 0x7f11019c;

  public static final int community_tip_search_hint = 0x7f11019d;

  public static final int community_tip_section_create = 0x7f11019e;

  public static final int community_tip_section_history = 0x7f11019f;

  public static final int community_tip_section_hot = 0x7f1101a0;

  public static final int community_tip_section_more = 0x7f1101a1;

  public static final int community_tip_section_selected = 0x7f1101a2;

  public static final int community_tip_tab_hot_pick = 0x7f1101a3;

  public static final int community_unfavorited_toast = 0x7f1101a4;

  public static final int community_view_full = 0x7f1101a5;

  public static final int complete = 0x7f1101a6;

  public static final int confession_wall = 0x7f1101a7;

  public static final int confession_wall_colon = 0x7f1101a8;

  public static final int connection_he = 0x7f1101a9;

  /**
   * The twelve constellation_ fields take 0x7f1101aa (aquarius) to 0x7f1101b5 (virgo) in
   * alphabetical order, aquarius, aries, cancer, and so on; stepping through the values visits
   * them in that spelling order and no other.
   */
  public static final int constellation_aquarius = 0x7f1101aa;

  public static final int constellation_aries = 0x7f1101ab;

  public static final int constellation_cancer = 0x7f1101ac;

  public static final int constellation_capricorn = 0x7f1101ad;

  public static final int constellation_gemini = 0x7f1101ae;

  public static final int constellation_leo = 0x7f1101af;

  public static final int constellation_libra = 0x7f1101b0;

  public static final int constellation_pisces = 0x7f1101b1;

  public static final int constellation_sagittarius = 0x7f1101b2;

  public static final int constellation_scorpio = 0x7f1101b3;

  public static final int constellation_taurus = 0x7f1101b4;

  public static final int constellation_virgo = 0x7f1101b5;

  public static final int contents = 0x7f1101b6;

  /**
   * contribute_rank (0x7f1101b7) and contribution_rank (0x7f1101b8) are two separate values;
   * newcore_contribution_rank_title at 0x7f110417 is a third, unrelated one.
   */
  public static final int contribute_rank = 0x7f1101b7;

  public static final int contribution_rank = 0x7f1101b8;

  public static final int copy = 0x7f1101b9;

  public static final int copy_success = 0x7f1101ba;

  public static final int copy_url = 0x7f1101bb;

  /**
   * count_down (0x7f1101bc) and count_down_cancel (0x7f1101bd) precede countdown_format
   * (0x7f1101be) because '_' sorts below 'd'. start_countdown, at 0x7f11072a, sorts under its own
   * first word.
   */
  public static final int count_down = 0x7f1101bc;

  public static final int count_down_cancel = 0x7f1101bd;

  public static final int countdown_format = 0x7f1101be;

  public static final int create_room_need_bind_phone = 0x7f1101bf;

  /**
   * Fourteen cube_ptr_ fields fill 0x7f1101c0 to 0x7f1101cd.
   */
  public static final int cube_ptr_hours_ago = 0x7f1101c0;

  public static final int cube_ptr_last_update = 0x7f1101c1;

  public static final int cube_ptr_load_complete = 0x7f1101c2;

  public static final int cube_ptr_loading = 0x7f1101c3;

  public static final int cube_ptr_minutes_ago = 0x7f1101c4;

  public static final int cube_ptr_pull_down = 0x7f1101c5;

  public static final int cube_ptr_pull_down_to_refresh = 0x7f1101c6;

  public static final int cube_ptr_pull_up = 0x7f1101c7;

  public static final int cube_ptr_pull_up_to_load = 0x7f1101c8;

  public static final int cube_ptr_refresh_complete = 0x7f1101c9;

  public static final int cube_ptr_refreshing = 0x7f1101ca;

  public static final int cube_ptr_release_to_load = 0x7f1101cb;

  public static final int cube_ptr_release_to_refresh = 0x7f1101cc;

  public static final int cube_ptr_seconds_ago = 0x7f1101cd;

  public static final int current_network_unavailable_hint = 0x7f1101ce;

  public static final int customer_service_contact = 0x7f1101cf;

  public static final int customer_service_fallback_reply = 0x7f1101d0;

  public static final int customer_service_faq_hint = 0x7f1101d1;

  public static final int customer_service_input_hint = 0x7f1101d2;

  public static final int customer_service_send = 0x7f1101d3;

  public static final int customer_service_title = 0x7f1101d4;

  /**
   * Ten date_ago_ fields take 0x7f1101d5 to 0x7f1101de. date_ago_seconds is last because 's'
   * follows 'o' of the one_ entries. date_ago_just_now (0x7f1101d7), just_now (0x7f110311) and
   * time_just_now (0x7f11078f) are three distinct values.
   */
  public static final int date_ago_days = 0x7f1101d5;

  public static final int date_ago_hours = 0x7f1101d6;

  public static final int date_ago_just_now = 0x7f1101d7;

  public static final int date_ago_minutes = 0x7f1101d8;

  public static final int date_ago_months = 0x7f1101d9;

  public static final int date_ago_one_day = 0x7f1101da;

  public static final int date_ago_one_hour = 0x7f1101db;

  public static final int date_ago_one_minute = 0x7f1101dc;

  public static final int date_ago_one_month = 0x7f1101dd;

  public static final int date_ago_seconds = 0x7f1101de;

  /**
   * The three date_duration_ fields take 0x7f1101df to 0x7f1101e1, then the four date_picker_
   * fields day, hour, month, year take 0x7f1101e2 to 0x7f1101e5 in alphabetical order.
   */
  public static final int date_duration_day_hms = 0x7f1101df;

  public static final int date_duration_hms = 0x7f1101e0;

  public static final int date_duration_ms = 0x7f1101e1;

  public static final int date_picker_day = 0x7f1101e2;

  public static final int date_picker_hour = 0x7f1101e3;

  public static final int date_picker_month = 0x7f1101e4;

  public static final int date_picker_year = 0x7f1101e5;

  public static final int day_rank = 0x7f1101e6;

  public static final int decor_mall = 0x7f1101e7;

  /**
   * def_coin_name, def_diamond_name and def_dot_name take 0x7f1101e8, 0x7f1101e9 and 0x7f1101ea.
   */
  public static final int def_coin_name = 0x7f1101e8;

  public static final int def_diamond_name = 0x7f1101e9;

  public static final int def_dot_name = 0x7f1101ea;

  public static final int delete = 0x7f1101eb;

  public static final int delete_fail = 0x7f1101ec;

  public static final int delete_success = 0x7f1101ed;

  public static final int detail = 0x7f1101ee;

  public static final int details = 0x7f1101ef;

  public static final int do_not_buy_gift_to_me = 0x7f1101f0;

  public static final int do_not_buy_score_gift_to_me = 0x7f1101f1;

  public static final int do_not_down_order_to_mine = 0x7f1101f2;

  public static final int down_host_mic = 0x7f1101f3;

  public static final int down_mic = 0x7f1101f4;

  public static final int down_mic_mine = 0x7f1101f5;

  public static final int downloading_apk_progress = 0x7f1101f6;

  public static final int earn_cash = 0x7f1101f7;

  public static final int earning_log = 0x7f1101f8;

  public static final int edit = 0x7f1101f9;

  public static final int edit_nickname_hint = 0x7f1101fa;

  /**
   * The three edit_profile_ fields run from 0x7f1101fb to 0x7f1101fd, ahead of the
   * edit_say_hello_sound_ group because 'p' sorts before 's'.
   */
  public static final int edit_profile_avatar_gif_max_size = 0x7f1101fb;

  public static final int edit_profile_call_in_progress = 0x7f1101fc;

  public static final int edit_profile_photo_wall_title = 0x7f1101fd;

  public static final int edit_say_hello_sound_hint = 0x7f1101fe;

  public static final int edit_say_hello_sound_preview = 0x7f1101ff;

  /**
   * edit_say_hello_sound_preview is 0x7f1101ff and this field is 0x7f110200: 511 + 1 = 512, a step
   * of one with a carry into the second-highest hex digit of the low half.
   */
  public static final int edit_say_hello_sound_rerecord = 0x7f110200;

  public static final int edit_say_hello_sound_start_hint = 0x7f110201;

  public static final int edit_say_hello_sound_stop_hint = 0x7f110202;

  public static final int edit_say_hello_sound_title = 0x7f110203;

  public static final int edit_sign_hint = 0x7f110204;

  public static final int edit_user_message = 0x7f110205;

  /**
   * Seven edit_voice_ fields take 0x7f110206 to 0x7f11020c.
   */
  public static final int edit_voice_confirm_delete_record = 0x7f110206;

  public static final int edit_voice_min_duration_hint = 0x7f110207;

  public static final int edit_voice_page_title = 0x7f110208;

  public static final int edit_voice_record_error = 0x7f110209;

  public static final int edit_voice_tap_to_preview = 0x7f11020a;

  public static final int edit_voice_tap_to_record = 0x7f11020b;

  public static final int edit_voice_tap_to_stop = 0x7f11020c;

  public static final int enter_room_effect = 0x7f11020d;

  public static final int enter_room_l = 0x7f11020e;

  public static final int enter_this_room_must_exit_now_room = 0x7f11020f;

  public static final int exchange = 0x7f110210;

  /**
   * exit_room (0x7f110211) and its three exit_room_can_ variants up to 0x7f110214 are separate
   * from room_exit at 0x7f1106bc, which sorts under room_.
   */
  public static final int exit_room = 0x7f110211;

  public static final int exit_room_can_change_sound_sign = 0x7f110212;

  public static final int exit_room_can_record_voice = 0x7f110213;

  public static final int exit_room_can_send_voice = 0x7f110214;

  public static final int expand_contacts = 0x7f110215;

  public static final int expand_friends = 0x7f110216;

  public static final int expand_string = 0x7f110217;

  public static final int expenditure = 0x7f110218;

  public static final int expense = 0x7f110219;

  public static final int fab_transformation_scrim_behavior = 0x7f11021a;

  public static final int fab_transformation_sheet_behavior = 0x7f11021b;

  public static final int facebook_app_id = 0x7f11021c;

  public static final int fans = 0x7f11021d;

  public static final int fans_group = 0x7f11021e;

  public static final int faq = 0x7f11021f;

  public static final int fast_setting = 0x7f110220;

  public static final int fast_to_go_room = 0x7f110221;

  public static final int feedback = 0x7f110222;

  public static final int fenghao_user_home = 0x7f110223;

  public static final int file_authorities = 0x7f110224;

  public static final int finish = 0x7f110225;

  public static final int finish_order_num = 0x7f110226;

  public static final int first_recharge = 0x7f110227;

  /**
   * Being constant expressions, these values can serve as case labels in a switch on int, and
   * since no two fields share a value, labels built from them never clash; follow (0x7f110228) and
   * user_follow (0x7f1107d0), for example, are distinct.
   */
  public static final int follow = 0x7f110228;

  public static final int follow_each_other_can_voice_call = 0x7f110229;

  public static final int follow_success = 0x7f11022a;

  public static final int follow_success_collect_user_room = 0x7f11022b;

  public static final int follow_you = 0x7f11022c;

  public static final int follow_you_just_now = 0x7f11022d;

  public static final int followed = 0x7f11022e;

  public static final int followed_old = 0x7f11022f;

  public static final int forbid_account = 0x7f110230;

  public static final int full_refund = 0x7f110231;

  /**
   * game_exit_confirm_cancel, _message and _ok take 0x7f110232 to 0x7f110234 in alphabetical
   * order.
   */
  public static final int game_exit_confirm_cancel = 0x7f110232;

  public static final int game_exit_confirm_message = 0x7f110233;

  public static final int game_exit_confirm_ok = 0x7f110234;

  public static final int game_web_embedded_exit_low_memory = 0x7f110235;

  public static final int game_web_overlay_create_failed = 0x7f110236;

  public static final int game_web_overlay_low_memory = 0x7f110237;

  public static final int game_web_render_process_gone = 0x7f110238;

  public static final int gender_cannot_modify = 0x7f110239;

  public static final int get = 0x7f11023a;

  public static final int get_integer = 0x7f11023b;

  /**
   * The gift_ prefix spans 47 fields, 0x7f11023c to 0x7f11026a; (0x26a − 0x23c) + 1 = 47.
   */
  public static final int gift_animation_num = 0x7f11023c;

  public static final int gift_animation_send_to_prefix = 0x7f11023d;

  public static final int gift_backpack_empty = 0x7f11023e;

  public static final int gift_backpack_insufficient = 0x7f11023f;

  public static final int gift_backpack_not_enough = 0x7f110240;

  public static final int gift_coin_insufficient = 0x7f110241;

  public static final int gift_fans_group_level_required = 0x7f110242;

  public static final int gift_fans_group_single_only = 0x7f110243;

  public static final int gift_join_fans_group = 0x7f110244;

  public static final int gift_network_disconnected = 0x7f110245;

  public static final int gift_nobility_exclusive = 0x7f110246;

  /**
   * Twenty-one gift_redemption_ fields take 0x7f110247 to 0x7f11025b, alphabetical by the word
   * after the prefix.
   */
  public static final int gift_redemption_banner_bonus = 0x7f110247;

  public static final int gift_redemption_banner_highlight = 0x7f110248;

  public static final int gift_redemption_banner_prefix = 0x7f110249;

  public static final int gift_redemption_banner_suffix = 0x7f11024a;

  public static final int gift_redemption_code_empty = 0x7f11024b;

  public static final int gift_redemption_confirm = 0x7f11024c;

  public static final int gift_redemption_failed = 0x7f11024d;

  public static final int gift_redemption_follow_channel = 0x7f11024e;

  public static final int gift_redemption_hi = 0x7f11024f;

  public static final int gift_redemption_input_hint = 0x7f110250;

  public static final int gift_redemption_link_unavailable = 0x7f110251;

  public static final int gift_redemption_load_failed = 0x7f110252;

  public static final int gift_redemption_reward_hint = 0x7f110253;

  public static final int gift_redemption_reward_title = 0x7f110254;

  public static final int gift_redemption_rules_default = 0x7f110255;

  public static final int gift_redemption_rules_title = 0x7f110256;

  public static final int gift_redemption_success = 0x7f110257;

  public static final int gift_redemption_telegram_channel = 0x7f110258;

  public static final int gift_redemption_telegram_group = 0x7f110259;

  public static final int gift_redemption_title = 0x7f11025a;

  public static final int gift_redemption_whatsapp_channel = 0x7f11025b;

  public static final int gift_scrawl_hint = 0x7f11025c;

  public static final int gift_send = 0x7f11025d;

  /**
   * Nine gift_send_num_ fields occupy 0x7f11025e to 0x7f110266, alphabetical by suffix.
   */
  public static final int gift_send_num_all_the_best = 0x7f11025e;

  public static final int gift_send_num_eternal_love = 0x7f11025f;

  public static final int gift_send_num_forever = 0x7f110260;

  public static final int gift_send_num_good_luck = 0x7f110261;

  public static final int gift_send_num_hug_me = 0x7f110262;

  public static final int gift_send_num_i_love_you = 0x7f110263;

  public static final int gift_send_num_perfect_ten = 0x7f110264;

  public static final int gift_send_num_together_forever = 0x7f110265;

  public static final int gift_send_num_wholehearted = 0x7f110266;

  public static final int gift_send_red_packet = 0x7f110267;

  public static final int gift_to_get_score = 0x7f110268;

  public static final int gift_to_recharge = 0x7f110269;

  public static final int gift_view_details = 0x7f11026a;

  public static final int girl = 0x7f11026b;

  public static final int go_to_bind_phone = 0x7f11026c;

  public static final int go_to_get_score = 0x7f11026d;

  public static final int go_to_realname = 0x7f11026e;

  public static final int go_to_recharge = 0x7f11026f;

  public static final int go_to_room = 0x7f110270;

  public static final int guard_rank = 0x7f110271;

  public static final int guard_team = 0x7f110272;

  /**
   * The guild_ prefix spans 57 fields, 0x7f110273 to 0x7f1102ab.
   */
  public static final int guild_already_joined_toast = 0x7f110273;

  public static final int guild_apply_success_wait_review = 0x7f110274;

  public static final int guild_create_time_placeholder = 0x7f110275;

  public static final int guild_created_time_format = 0x7f110276;

  public static final int guild_detail = 0x7f110277;

  public static final int guild_edit_count_initial = 0x7f110278;

  public static final int guild_edit_cover_label = 0x7f110279;

  public static final int guild_edit_manifesto_hint = 0x7f11027a;

  public static final int guild_edit_manifesto_label = 0x7f11027b;

  public static final int guild_edit_name_hint = 0x7f11027c;

  public static final int guild_edit_name_label = 0x7f11027d;

  public static final int guild_edit_title = 0x7f11027e;

  public static final int guild_exit = 0x7f11027f;

  public static final int guild_exit_desc_placeholder = 0x7f110280;

  public static final int guild_join_rule_title = 0x7f110281;

  public static final int guild_leader = 0x7f110282;

  public static final int guild_level_name_placeholder = 0x7f110283;

  public static final int guild_manifesto_empty = 0x7f110284;

  public static final int guild_manifesto_label = 0x7f110285;

  /**
   * Fourteen guild_member_ fields run from 0x7f110286 to guild_member_title at 0x7f110293.
   * guild_members and guild_members_count follow at 0x7f110294 and 0x7f110295 because '_' sorts
   * below 's'.
   */
  public static final int guild_member_confirm_cancel_admin = 0x7f110286;

  public static final int guild_member_confirm_exit = 0x7f110287;

  public static final int guild_member_confirm_exit_paid = 0x7f110288;

  public static final int guild_member_confirm_remove = 0x7f110289;

  public static final int guild_member_confirm_set_admin = 0x7f11028a;

  public static final int guild_member_done = 0x7f11028b;

  public static final int guild_member_exit_success = 0x7f11028c;

  public static final int guild_member_id_placeholder = 0x7f11028d;

  public static final int guild_member_manage = 0x7f11028e;

  public static final int guild_member_name_placeholder = 0x7f11028f;

  public static final int guild_member_name_placeholder_short = 0x7f110290;

  public static final int guild_member_remove = 0x7f110291;

  public static final int guild_member_search_hint = 0x7f110292;

  public static final int guild_member_title = 0x7f110293;

  public static final int guild_members = 0x7f110294;

  public static final int guild_members_count = 0x7f110295;

  /**
   * guild_message_join_approve (0x7f110296) sits just below guild_message_join_approved
   * (0x7f110297), and reject (0x7f110299) just below rejected (0x7f11029a), each shorter name
   * being a prefix of the longer.
   */
  public static final int guild_message_join_approve = 0x7f110296;

  public static final int guild_message_join_approved = 0x7f110297;

  public static final int guild_message_join_expired = 0x7f110298;

  public static final int guild_message_join_reject = 0x7f110299;

  public static final int guild_message_join_rejected = 0x7f11029a;

  public static final int guild_message_tab_exit_records = 0x7f11029b;

  public static final int guild_message_tab_join_requests = 0x7f11029c;

  public static final int guild_name_placeholder = 0x7f11029d;

  public static final int guild_rank = 0x7f11029e;

  public static final int guild_real_name_required = 0x7f11029f;

  public static final int guild_reviewing = 0x7f1102a0;

  public static final int guild_rights_achievement_index = 0x7f1102a1;

  public static final int guild_rights_monthly_flow_format = 0x7f1102a2;

  public static final int guild_rights_monthly_flow_placeholder = 0x7f1102a3;

  public static final int guild_rights_title = 0x7f1102a4;

  public static final int guild_room_flow_last_week = 0x7f1102a5;

  public static final int guild_room_flow_this_week = 0x7f1102a6;

  public static final int guild_room_income_records = 0x7f1102a7;

  public static final int guild_room_name_placeholder = 0x7f1102a8;

  public static final int guild_room_reward_title = 0x7f1102a9;

  public static final int guild_rooms = 0x7f1102aa;

  public static final int guild_search_enter_name_toast = 0x7f1102ab;

  public static final int hand_front_image = 0x7f1102ac;

  public static final int hands_free = 0x7f1102ad;

  public static final int hang_up = 0x7f1102ae;

  /**
   * Fifteen have_ fields take 0x7f1102af to 0x7f1102bd.
   */
  public static final int have_black = 0x7f1102af;

  public static final int have_cancel = 0x7f1102b0;

  public static final int have_connection_success = 0x7f1102b1;

  public static final int have_hangup = 0x7f1102b2;

  public static final int have_invite = 0x7f1102b3;

  public static final int have_open = 0x7f1102b4;

  public static final int have_phone_bound_hint = 0x7f1102b5;

  public static final int have_phone_change = 0x7f1102b6;

  public static final int have_phone_title = 0x7f1102b7;

  public static final int have_ready = 0x7f1102b8;

  public static final int have_refuse = 0x7f1102b9;

  public static final int have_remove = 0x7f1102ba;

  public static final int have_select_user_number = 0x7f1102bb;

  public static final int have_send_apply = 0x7f1102bc;

  public static final int have_send_apply_please_wait_agree = 0x7f1102bd;

  public static final int head = 0x7f1102be;

  public static final int head_title = 0x7f1102bf;

  public static final int head_wear = 0x7f1102c0;

  public static final int heart_value = 0x7f1102c1;

  public static final int help_and_feedback = 0x7f1102c2;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1102c3;

  public static final int hint = 0x7f1102c4;

  public static final int hint_user = 0x7f1102c5;

  public static final int hn_loading_error_request = 0x7f1102c6;

  public static final int hn_loading_network_unavailable = 0x7f1102c7;

  public static final int home_hot_hint = 0x7f1102c8;

  public static final int home_music_title = 0x7f1102c9;

  public static final int home_side_menu_invitation_code_copied = 0x7f1102ca;

  public static final int home_side_menu_login = 0x7f1102cb;

  public static final int home_skill_pai_name = 0x7f1102cc;

  public static final int home_skill_tab = 0x7f1102cd;

  public static final int host_seat = 0x7f1102ce;

  public static final int hot_chat = 0x7f1102cf;

  public static final int hot_chat_ing = 0x7f1102d0;

  public static final int hot_party = 0x7f1102d1;

  public static final int hot_public_chat = 0x7f1102d2;

  /**
   * i_have_konw, i_know and i_konw are three separate fields at 0x7f1102d3, 0x7f1102d4 and
   * 0x7f1102d5; each name selects only its own value.
   */
  public static final int i_have_konw = 0x7f1102d3;

  public static final int i_know = 0x7f1102d4;

  public static final int i_konw = 0x7f1102d5;

  public static final int i_need_change_coin = 0x7f1102d6;

  /**
   * Six if_you_sure_ fields take 0x7f1102d7 to 0x7f1102dc.
   */
  public static final int if_you_sure_embrace_user_to_seat = 0x7f1102d7;

  public static final int if_you_sure_goto_host_seat = 0x7f1102d8;

  public static final int if_you_sure_leave_host_seat = 0x7f1102d9;

  public static final int if_you_sure_leave_seat = 0x7f1102da;

  public static final int if_you_sure_leave_to_host_seat = 0x7f1102db;

  public static final int if_you_sure_replace_host_seat = 0x7f1102dc;

  public static final int im_login_error_again = 0x7f1102dd;

  public static final int im_missing_credentials = 0x7f1102de;

  public static final int im_room_message_connect_failed = 0x7f1102df;

  public static final int in_live = 0x7f1102e0;

  public static final int in_live_room = 0x7f1102e1;

  public static final int in_room_can_not_call = 0x7f1102e2;

  public static final int in_room_show = 0x7f1102e3;

  public static final int in_room_show_hint = 0x7f1102e4;

  public static final int income = 0x7f1102e5;

  public static final int input_paw = 0x7f1102e6;

  public static final int input_phone_or_account = 0x7f1102e7;

  public static final int input_refuse_refund_remark = 0x7f1102e8;

  public static final int input_report_content = 0x7f1102e9;

  public static final int input_seal_room_reason = 0x7f1102ea;

  public static final int input_wall_word = 0x7f1102eb;

  public static final int install_apk_permission = 0x7f1102ec;

  public static final int install_apk_permission_to_set = 0x7f1102ed;

  /**
   * integral and its five integral_ variants take 0x7f1102ee to 0x7f1102f3.
   */
  public static final int integral = 0x7f1102ee;

  public static final int integral_bubble = 0x7f1102ef;

  public static final int integral_detail = 0x7f1102f0;

  public static final int integral_exchange = 0x7f1102f1;

  public static final int integral_frame = 0x7f1102f2;

  public static final int integral_mount = 0x7f1102f3;

  public static final int interaction_message = 0x7f1102f4;

  public static final int invite = 0x7f1102f5;

  public static final int invite_friend = 0x7f1102f6;

  /**
   * Fourteen invite_share_ fields take 0x7f1102f7 to 0x7f110304.
   */
  public static final int invite_share_app_not_installed = 0x7f1102f7;

  public static final int invite_share_copy_link = 0x7f1102f8;

  public static final int invite_share_google_play_hint = 0x7f1102f9;

  public static final int invite_share_invite_code_empty = 0x7f1102fa;

  public static final int invite_share_invite_code_fmt = 0x7f1102fb;

  public static final int invite_share_link_copied = 0x7f1102fc;

  public static final int invite_share_load_failed = 0x7f1102fd;

  public static final int invite_share_no_link = 0x7f1102fe;

  public static final int invite_share_save = 0x7f1102ff;

  public static final int invite_share_save_failed = 0x7f110300;

  public static final int invite_share_saved = 0x7f110301;

  public static final int invite_share_telegram = 0x7f110302;

  public static final int invite_share_title = 0x7f110303;

  public static final int invite_share_whatsapp = 0x7f110304;

  public static final int invite_user = 0x7f110305;

  public static final int invite_user_to_mic = 0x7f110306;

  public static final int is_admin = 0x7f110307;

  /**
   * jg_channel_name_p_default, _high, _low and _min take 0x7f110308 to 0x7f11030b in alphabetical
   * order of the last word, which is the only order the values encode.
   */
  public static final int jg_channel_name_p_default = 0x7f110308;

  public static final int jg_channel_name_p_high = 0x7f110309;

  public static final int jg_channel_name_p_low = 0x7f11030a;

  public static final int jg_channel_name_p_min = 0x7f11030b;

  public static final int join = 0x7f11030c;

  /**
   * The three json_callback_network_ fields take 0x7f11030d to 0x7f11030f.
   */
  public static final int json_callback_network_disconnected = 0x7f11030d;

  public static final int json_callback_network_disconnected_detail = 0x7f11030e;

  public static final int json_callback_network_weak_detail = 0x7f11030f;

  public static final int judge_phone = 0x7f110310;

  public static final int just_now = 0x7f110311;

  public static final int kick_out_room = 0x7f110312;

  public static final int kicked_out_room = 0x7f110313;

  /**
   * Nineteen knighthood_ fields run from 0x7f110314 to 0x7f110326.
   */
  public static final int knighthood_daily_withdrawal_limit = 0x7f110314;

  public static final int knighthood_daily_withdrawal_times = 0x7f110315;

  public static final int knighthood_level_privileges = 0x7f110316;

  public static final int knighthood_level_privileges_count = 0x7f110317;

  public static final int knighthood_my_wealth_points = 0x7f110318;

  public static final int knighthood_noble_ranks = 0x7f110319;

  /**
   * The seven knighthood_rank_ fields baron, duke, earl, emperor, knight, marquis and viscount
   * take 0x7f11031a to 0x7f110320 purely by spelling, so comparing these values says nothing about
   * any ranking the names may suggest.
   */
  public static final int knighthood_rank_baron = 0x7f11031a;

  public static final int knighthood_rank_duke = 0x7f11031b;

  public static final int knighthood_rank_earl = 0x7f11031c;

  public static final int knighthood_rank_emperor = 0x7f11031d;

  public static final int knighthood_rank_knight = 0x7f11031e;

  public static final int knighthood_rank_marquis = 0x7f11031f;

  public static final int knighthood_rank_viscount = 0x7f110320;

  public static final int knighthood_upgrade_congrats = 0x7f110321;

  public static final int knighthood_upgrade_privileges_expired = 0x7f110322;

  public static final int knighthood_upgrade_privileges_unavailable = 0x7f110323;

  public static final int knighthood_upgrade_privileges_unlocked = 0x7f110324;

  public static final int knighthood_upgrade_spend_to_reactivate = 0x7f110325;

  public static final int knighthood_withdraw_limit_format = 0x7f110326;

  public static final int label_id_format = 0x7f110327;

  public static final int later_certification = 0x7f110328;

  public static final int latest = 0x7f110329;

  public static final int less_than_one_minute = 0x7f11032a;

  public static final int let_go_can_look_more = 0x7f11032b;

  public static final int let_go_look_more = 0x7f11032c;

  /**
   * Five letter_ fields take 0x7f11032d to 0x7f110331; letter_yesterday (0x7f110331) and
   * time_yesterday_at (0x7f110790) are separate values.
   */
  public static final int letter_am = 0x7f11032d;

  public static final int letter_eve = 0x7f11032e;

  public static final int letter_lingc = 0x7f11032f;

  public static final int letter_pm = 0x7f110330;

  public static final int letter_yesterday = 0x7f110331;

  public static final int level = 0x7f110332;

  public static final int level_explain = 0x7f110333;

  public static final int level_explain_section_title = 0x7f110334;

  public static final int level_not_open_yet = 0x7f110335;

  public static final int level_privileges_title = 0x7f110336;

  public static final int level_to_exp = 0x7f110337;

  /**
   * The live_ prefix covers 49 fields, from live_add_fri_tips at 0x7f110338 to live_send at
   * 0x7f110368.
   */
  public static final int live_add_fri_tips = 0x7f110338;

  public static final int live_biggift_send = 0x7f110339;

  public static final int live_host_certification_apply = 0x7f11033a;

  public static final int live_input_chat_content = 0x7f11033b;

  public static final int live_input_comment_content = 0x7f11033c;

  public static final int live_room_bg_title = 0x7f11033d;

  public static final int live_room_dialog_cancel = 0x7f11033e;

  public static final int live_room_dialog_confirm = 0x7f11033f;

  public static final int live_room_end_fans_plus_fmt = 0x7f110340;

  public static final int live_room_end_new_fan_club = 0x7f110341;

  public static final int live_room_end_recommend_hint = 0x7f110342;

  public static final int live_room_end_scan_download = 0x7f110343;

  public static final int live_room_end_share_friends = 0x7f110344;

  public static final int live_room_end_title = 0x7f110345;

  public static final int live_room_end_total_live_viewers = 0x7f110346;

  public static final int live_room_end_total_revenue = 0x7f110347;

  /**
   * Nineteen live_room_income_ fields fill 0x7f110348 to 0x7f11035a. live_room_income_duration_hms
   * (0x7f110349) sorts just before _ms (0x7f11034a), as date_duration_hms (0x7f1101e0) does before
   * date_duration_ms (0x7f1101e1).
   */
  public static final int live_room_income_days_count = 0x7f110348;

  public static final int live_room_income_duration_hms = 0x7f110349;

  public static final int live_room_income_duration_ms = 0x7f11034a;

  public static final int live_room_income_error_retry = 0x7f11034b;

  public static final int live_room_income_future_month = 0x7f11034c;

  public static final int live_room_income_live_days = 0x7f11034d;

  public static final int live_room_income_max_months = 0x7f11034e;

  public static final int live_room_income_month_total = 0x7f11034f;

  public static final int live_room_income_qualified_days = 0x7f110350;

  public static final int live_room_income_query = 0x7f110351;

  public static final int live_room_income_query_hint = 0x7f110352;

  public static final int live_room_income_system_error = 0x7f110353;

  public static final int live_room_income_this_week = 0x7f110354;

  public static final int live_room_income_title = 0x7f110355;

  public static final int live_room_income_today = 0x7f110356;

  public static final int live_room_income_today_duration = 0x7f110357;

  public static final int live_room_income_total = 0x7f110358;

  public static final int live_room_income_yesterday = 0x7f110359;

  public static final int live_room_income_yesterday_duration = 0x7f11035a;

  public static final int live_room_set_get_title = 0x7f11035b;

  public static final int live_room_set_start_title = 0x7f11035c;

  public static final int live_room_set_telegram_hint = 0x7f11035d;

  public static final int live_room_set_telegram_num = 0x7f11035e;

  public static final int live_room_set_telegram_title = 0x7f11035f;

  public static final int live_room_set_topic_hint = 0x7f110360;

  public static final int live_room_set_topic_num = 0x7f110361;

  public static final int live_room_telegram_open_failed = 0x7f110362;

  public static final int live_room_topic_title = 0x7f110363;

  public static final int live_room_user_card_at = 0x7f110364;

  public static final int live_room_user_card_private_msg = 0x7f110365;

  public static final int live_room_user_card_send_gift = 0x7f110366;

  public static final int live_room_welcome_default = 0x7f110367;

  public static final int live_send = 0x7f110368;

  /**
   * liveing, 0x7f110369, follows live_send (0x7f110368) because '_' sorts below 'i' after the
   * shared "live".
   */
  public static final int liveing = 0x7f110369;

  public static final int living_in_room = 0x7f11036a;

  public static final int living_not_in_room = 0x7f11036b;

  /**
   * load_end, load_failed, load_more_end, load_more_end_hint and loading take 0x7f11036c to
   * 0x7f110370, separate from the similarly named brvah_ and cube_ptr_ fields.
   */
  public static final int load_end = 0x7f11036c;

  public static final int load_failed = 0x7f11036d;

  public static final int load_more_end = 0x7f11036e;

  public static final int load_more_end_hint = 0x7f11036f;

  public static final int loading = 0x7f110370;

  public static final int location = 0x7f110371;

  public static final int location_you_here_if_use = 0x7f110372;

  public static final int lock_mic = 0x7f110373;

  /**
   * Nine log_ fields take 0x7f110374 to 0x7f11037c, and login follows at 0x7f11037d because '_'
   * sorts below 'i' after "log".
   */
  public static final int log_aggre = 0x7f110374;

  public static final int log_input_cb = 0x7f110375;

  public static final int log_input_okphone = 0x7f110376;

  public static final int log_input_phone = 0x7f110377;

  public static final int log_input_ver = 0x7f110378;

  public static final int log_input_ver_zy = 0x7f110379;

  public static final int log_input_yzm = 0x7f11037a;

  public static final int log_out_nitify = 0x7f11037b;

  public static final int log_pro = 0x7f11037c;

  public static final int login = 0x7f11037d;

  public static final int login_failure_again_login = 0x7f11037e;

  public static final int login_phone = 0x7f11037f;

  public static final int login_phone_hint = 0x7f110380;

  public static final int logout_this_account = 0x7f110381;

  public static final int look = 0x7f110382;

  public static final int look_all = 0x7f110383;

  public static final int look_all_community_tip = 0x7f110384;

  public static final int look_comm = 0x7f110385;

  public static final int look_more = 0x7f110386;

  public static final int look_more_voice = 0x7f110387;

  public static final int lucky_bag_gift_award = 0x7f110388;

  public static final int lucky_bag_gift_award_des = 0x7f110389;

  public static final int lucky_bag_gift_probability = 0x7f11038a;

  public static final int lucky_bag_gift_probability_des = 0x7f11038b;

  public static final int lucky_bag_rule_des = 0x7f11038c;

  public static final int lucky_bag_rule_title = 0x7f11038d;

  /**
   * Twenty-one main_ fields run from 0x7f11038e to main_title at 0x7f1103a2.
   */
  public static final int main_check_network = 0x7f11038e;

  public static final int main_community = 0x7f11038f;

  public static final int main_continue_live = 0x7f110390;

  public static final int main_ear_call_summon_end = 0x7f110391;

  public static final int main_ear_call_summoned_count = 0x7f110392;

  public static final int main_ear_call_summoning = 0x7f110393;

  public static final int main_ear_call_timeout_no_choice = 0x7f110394;

  public static final int main_end_live = 0x7f110395;

  public static final int main_exit_press_again = 0x7f110396;

  public static final int main_game_not_finished_reenter = 0x7f110397;

  public static final int main_live = 0x7f110398;

  public static final int main_live_end_success = 0x7f110399;

  public static final int main_live_not_ended_reenter = 0x7f11039a;

  public static final int main_login_state_invalid = 0x7f11039b;

  public static final int main_mine = 0x7f11039c;

  public static final int main_msg = 0x7f11039d;

  public static final int main_new_order_toast = 0x7f11039e;

  public static final int main_notify_new_message_ticker = 0x7f11039f;

  public static final int main_order_cancelled_by = 0x7f1103a0;

  public static final int main_square = 0x7f1103a1;

  public static final int main_title = 0x7f1103a2;

  public static final int making_friends = 0x7f1103a3;

  /**
   * Fourteen mall_ fields take 0x7f1103a4 to 0x7f1103b1.
   */
  public static final int mall_buy = 0x7f1103a4;

  public static final int mall_effective_days = 0x7f1103a5;

  public static final int mall_effective_period_days = 0x7f1103a6;

  public static final int mall_effective_period_forever = 0x7f1103a7;

  public static final int mall_forever = 0x7f1103a8;

  public static final int mall_in_use = 0x7f1103a9;

  public static final int mall_preview_load_error = 0x7f1103aa;

  public static final int mall_preview_svga_file_deleted = 0x7f1103ab;

  public static final int mall_price_permanent = 0x7f1103ac;

  public static final int mall_price_with_days = 0x7f1103ad;

  public static final int mall_score_amount = 0x7f1103ae;

  public static final int mall_tap_to_preview = 0x7f1103af;

  public static final int mall_treasure_box = 0x7f1103b0;

  public static final int mall_use = 0x7f1103b1;

  public static final int manito_online = 0x7f1103b2;

  public static final int many_people_party = 0x7f1103b3;

  public static final int match_success = 0x7f1103b4;

  public static final int match_success_hint = 0x7f1103b5;

  public static final int max_select_three_tip = 0x7f1103b6;

  /**
   * Twenty-three message_ fields take 0x7f1103b7 to 0x7f1103cd.
   */
  public static final int message_confirm_clear_all_private_unread = 0x7f1103b7;

  public static final int message_digest_received_audio = 0x7f1103b8;

  public static final int message_digest_received_gift = 0x7f1103b9;

  public static final int message_digest_received_image = 0x7f1103ba;

  public static final int message_digest_received_video = 0x7f1103bb;

  public static final int message_digest_voice_call = 0x7f1103bc;

  public static final int message_notification_banner_enable = 0x7f1103bd;

  public static final int message_notification_banner_hint = 0x7f1103be;

  public static final int message_notification_rationale = 0x7f1103bf;

  public static final int message_order_notification_ticker = 0x7f1103c0;

  public static final int message_permission_always_failed = 0x7f1103c1;

  public static final int message_permission_publish_dy = 0x7f1103c2;

  public static final int message_permission_rationale = 0x7f1103c3;

  public static final int message_permission_setting = 0x7f1103c4;

  public static final int message_permission_setting_hint = 0x7f1103c5;

  public static final int message_set_permiss_hint = 0x7f1103c6;

  public static final int message_skill_auth_can_to_order_center = 0x7f1103c7;

  public static final int message_stranger_delete = 0x7f1103c8;

  public static final int message_stranger_mark_read = 0x7f1103c9;

  public static final int message_technician_identity_revoked = 0x7f1103ca;

  public static final int message_time_placeholder = 0x7f1103cb;

  /**
   * message_unread_overflow_99_plus (0x7f1103cc) comes before _dots (0x7f1103cd) because '9'
   * (0x39) has a lower character code than 'd' (0x64).
   */
  public static final int message_unread_overflow_99_plus = 0x7f1103cc;

  public static final int message_unread_overflow_dots = 0x7f1103cd;

  public static final int mic_coin = 0x7f1103ce;

  public static final int mine_charm_knighthood = 0x7f1103cf;

  public static final int mine_charm_level = 0x7f1103d0;

  public static final int mine_coin_level = 0x7f1103d1;

  public static final int mine_invite_friend = 0x7f1103d2;

  public static final int mine_my_coin = 0x7f1103d3;

  public static final int mine_my_collect = 0x7f1103d4;

  public static final int month_rank = 0x7f1103d5;

  public static final int mood = 0x7f1103d6;

  public static final int more = 0x7f1103d7;

  public static final int more_room_set = 0x7f1103d8;

  /**
   * mount and its eleven mount_ variants take 0x7f1103d9 to 0x7f1103e4. mount_svga_file_deleted
   * (0x7f1103e4) and mall_preview_svga_file_deleted (0x7f1103ab) are separate values.
   */
  public static final int mount = 0x7f1103d9;

  public static final int mount_activity_ended = 0x7f1103da;

  public static final int mount_effective_period_days = 0x7f1103db;

  public static final int mount_effective_period_forever = 0x7f1103dc;

  public static final int mount_enter_is_here = 0x7f1103dd;

  public static final int mount_expired_label = 0x7f1103de;

  public static final int mount_join_activity = 0x7f1103df;

  public static final int mount_not_selected = 0x7f1103e0;

  public static final int mount_price_with_period = 0x7f1103e1;

  public static final int mount_score_amount = 0x7f1103e2;

  public static final int mount_subtitle_with_period = 0x7f1103e3;

  public static final int mount_svga_file_deleted = 0x7f1103e4;

  /**
   * Three families carry voice-call names with different values: msg_preview_voice_call
   * 0x7f1103e8, message_digest_voice_call 0x7f1103bc, newcore_private_msg_digest_voice_call
   * 0x7f110458. Swapping one for another selects a different entry.
   */
  public static final int msg_preview_gift_received = 0x7f1103e5;

  public static final int msg_preview_image_received = 0x7f1103e6;

  public static final int msg_preview_video_received = 0x7f1103e7;

  public static final int msg_preview_voice_call = 0x7f1103e8;

  public static final int msg_preview_voice_received = 0x7f1103e9;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1103ea;

  /**
   * The four multi_account_ fields take 0x7f1103eb to 0x7f1103ee.
   */
  public static final int multi_account_enter_app = 0x7f1103eb;

  public static final int multi_account_id_format = 0x7f1103ec;

  public static final int multi_account_select_first = 0x7f1103ed;

  public static final int multi_account_title = 0x7f1103ee;

  public static final int music = 0x7f1103ef;

  public static final int mute = 0x7f1103f0;

  public static final int my = 0x7f1103f1;

  public static final int my_bill = 0x7f1103f2;

  public static final int my_collect = 0x7f1103f3;

  public static final int my_dress_up = 0x7f1103f4;

  public static final int my_following = 0x7f1103f5;

  public static final int my_gold_master = 0x7f1103f6;

  public static final int my_guild = 0x7f1103f7;

  public static final int my_guild_add = 0x7f1103f8;

  public static final int my_integral = 0x7f1103f9;

  public static final int my_invite = 0x7f1103fa;

  public static final int my_level_charm_rule = 0x7f1103fb;

  public static final int my_level_how_to_upgrade = 0x7f1103fc;

  public static final int my_level_rich_rule = 0x7f1103fd;

  public static final int my_level_upgrade_need = 0x7f1103fe;

  public static final int my_music_list = 0x7f1103ff;

  public static final int my_talent = 0x7f110400;

  public static final int my_user_home = 0x7f110401;

  public static final int name = 0x7f110402;

  public static final int need_real_name_hint = 0x7f110403;

  public static final int need_real_name_to_hint = 0x7f110404;

  public static final int new_gold_master = 0x7f110405;

  public static final int new_room_tip_please_updata_app = 0x7f110406;

  /**
   * The newcore_ prefix is the largest run here: 120 fields, 0x7f110407 to 0x7f11047e; (0x47e −
   * 0x407) + 1 = 120.
   */
  public static final int newcore_audience_empty = 0x7f110407;

  public static final int newcore_audience_list = 0x7f110408;

  public static final int newcore_audience_overlay_title = 0x7f110409;

  public static final int newcore_audience_overlay_title_count = 0x7f11040a;

  public static final int newcore_audience_refresh_failed = 0x7f11040b;

  public static final int newcore_audience_tab_room_users = 0x7f11040c;

  public static final int newcore_audience_tab_vip = 0x7f11040d;

  public static final int newcore_bottom_control_chat = 0x7f11040e;

  public static final int newcore_bottom_mic_muted_by_admin = 0x7f11040f;

  public static final int newcore_bottom_mic_toggle_failed = 0x7f110410;

  public static final int newcore_bottom_mic_turned_off = 0x7f110411;

  public static final int newcore_bottom_mic_turned_on = 0x7f110412;

  public static final int newcore_contribution_rank_empty = 0x7f110413;

  public static final int newcore_contribution_rank_load_failed = 0x7f110414;

  public static final int newcore_contribution_rank_tab_session = 0x7f110415;

  public static final int newcore_contribution_rank_tab_week = 0x7f110416;

  public static final int newcore_contribution_rank_title = 0x7f110417;

  public static final int newcore_end_live_confirm = 0x7f110418;

  public static final int newcore_end_live_failed = 0x7f110419;

  public static final int newcore_end_live_for_game_confirm = 0x7f11041a;

  public static final int newcore_exit_room_confirm = 0x7f11041b;

  public static final int newcore_gift_enter_mount_default = 0x7f11041c;

  public static final int newcore_global_notify_super_gift = 0x7f11041d;

  public static final int newcore_host_end_live_audience_notice = 0x7f11041e;

  /**
   * Thirteen newcore_hot_rank_ fields take 0x7f11041f to 0x7f11042b.
   */
  public static final int newcore_hot_rank_current_heat = 0x7f11041f;

  public static final int newcore_hot_rank_data_empty = 0x7f110420;

  public static final int newcore_hot_rank_empty = 0x7f110421;

  public static final int newcore_hot_rank_heat = 0x7f110422;

  public static final int newcore_hot_rank_load_failed = 0x7f110423;

  public static final int newcore_hot_rank_no_rules = 0x7f110424;

  public static final int newcore_hot_rank_online_count = 0x7f110425;

  public static final int newcore_hot_rank_rule = 0x7f110426;

  public static final int newcore_hot_rank_title_last = 0x7f110427;

  public static final int newcore_hot_rank_title_live = 0x7f110428;

  public static final int newcore_hot_rank_toggle_last = 0x7f110429;

  public static final int newcore_hot_rank_toggle_live = 0x7f11042a;

  public static final int newcore_hot_rank_top_contributor = 0x7f11042b;

  public static final int newcore_im_connect_give_up = 0x7f11042c;

  public static final int newcore_leave_room_for_game_confirm = 0x7f11042d;

  public static final int newcore_leave_room_for_game_failed = 0x7f11042e;

  /**
   * Eighteen newcore_live_core_ fields take 0x7f11042f to 0x7f110440.
   */
  public static final int newcore_live_core_anchor_id_empty = 0x7f11042f;

  public static final int newcore_live_core_connecting = 0x7f110430;

  public static final int newcore_live_core_default_room_name = 0x7f110431;

  public static final int newcore_live_core_fetch_room_failed = 0x7f110432;

  public static final int newcore_live_core_living = 0x7f110433;

  public static final int newcore_live_core_loading = 0x7f110434;

  public static final int newcore_live_core_network_error = 0x7f110435;

  public static final int newcore_live_core_prepare = 0x7f110436;

  public static final int newcore_live_core_room_id_empty = 0x7f110437;

  public static final int newcore_live_core_room_title_by_host = 0x7f110438;

  public static final int newcore_live_core_rtc_failed_fmt = 0x7f110439;

  public static final int newcore_live_core_start_live_failed = 0x7f11043a;

  public static final int newcore_live_core_start_missing_channel = 0x7f11043b;

  public static final int newcore_live_core_starting = 0x7f11043c;

  public static final int newcore_live_core_switch_camera_failed = 0x7f11043d;

  public static final int newcore_live_core_waiting_host = 0x7f11043e;

  public static final int newcore_live_core_waiting_password = 0x7f11043f;

  public static final int newcore_live_core_watching = 0x7f110440;

  public static final int newcore_live_room_close = 0x7f110441;

  public static final int newcore_live_room_restore = 0x7f110442;

  public static final int newcore_more_feature_pending = 0x7f110443;

  public static final int newcore_more_got_it = 0x7f110444;

  public static final int newcore_more_notify_confirm = 0x7f110445;

  public static final int newcore_more_notify_cooldown = 0x7f110446;

  public static final int newcore_more_notify_failed = 0x7f110447;

  public static final int newcore_more_notify_fans = 0x7f110448;

  public static final int newcore_more_notify_now = 0x7f110449;

  public static final int newcore_more_notify_success = 0x7f11044a;

  public static final int newcore_more_room_effects_disabled = 0x7f11044b;

  public static final int newcore_more_room_effects_enabled = 0x7f11044c;

  public static final int newcore_more_room_info_missing = 0x7f11044d;

  public static final int newcore_more_room_volume = 0x7f11044e;

  public static final int newcore_more_save_failed = 0x7f11044f;

  public static final int newcore_more_switch_camera = 0x7f110450;

  public static final int newcore_player_hint_idle = 0x7f110451;

  public static final int newcore_player_title = 0x7f110452;

  /**
   * Seventeen newcore_private_msg_ fields take 0x7f110453 to 0x7f110463.
   */
  public static final int newcore_private_msg_delete_conversation_failed = 0x7f110453;

  public static final int newcore_private_msg_digest_audio = 0x7f110454;

  public static final int newcore_private_msg_digest_gift = 0x7f110455;

  public static final int newcore_private_msg_digest_image = 0x7f110456;

  public static final int newcore_private_msg_digest_video = 0x7f110457;

  public static final int newcore_private_msg_digest_voice_call = 0x7f110458;

  public static final int newcore_private_msg_empty_rich = 0x7f110459;

  public static final int newcore_private_msg_list_empty = 0x7f11045a;

  public static final int newcore_private_msg_list_request_failed = 0x7f11045b;

  public static final int newcore_private_msg_load_failed = 0x7f11045c;

  public static final int newcore_private_msg_open_chat_hall_failed = 0x7f11045d;

  public static final int newcore_private_msg_open_gift_headline_failed = 0x7f11045e;

  public static final int newcore_private_msg_rich_line = 0x7f11045f;

  public static final int newcore_private_msg_rich_list_empty = 0x7f110460;

  public static final int newcore_private_msg_rich_list_request_failed = 0x7f110461;

  public static final int newcore_private_msg_stranger_empty = 0x7f110462;

  public static final int newcore_private_msg_stranger_request_failed = 0x7f110463;

  public static final int newcore_public_msg_empty_content = 0x7f110464;

  public static final int newcore_public_msg_invalid_room = 0x7f110465;

  public static final int newcore_public_msg_send_failed = 0x7f110466;

  public static final int newcore_send_gift_current_host = 0x7f110467;

  public static final int newcore_send_gift_no_target = 0x7f110468;

  public static final int newcore_send_gift_request_failed = 0x7f110469;

  public static final int newcore_send_gift_scrawl_hint = 0x7f11046a;

  public static final int newcore_send_gift_view_details = 0x7f11046b;

  public static final int newcore_session_status_ended = 0x7f11046c;

  public static final int newcore_start_live = 0x7f11046d;

  public static final int newcore_stranger_msg_delete_failed = 0x7f11046e;

  public static final int newcore_stranger_msg_load_failed = 0x7f11046f;

  public static final int newcore_topbar_audience_count = 0x7f110470;

  public static final int newcore_topbar_audience_count_10k_plus = 0x7f110471;

  public static final int newcore_topbar_earnings_record = 0x7f110472;

  public static final int newcore_topbar_fan_club = 0x7f110473;

  public static final int newcore_topbar_leave_room_failed = 0x7f110474;

  /**
   * Ten newcore_user_action_ fields take 0x7f110475 to 0x7f11047e.
   * newcore_user_action_remove_admin_success (0x7f11047a) and permission_room_remove_admin_success
   * (0x7f11053c) are distinct values.
   */
  public static final int newcore_user_action_kicked_out = 0x7f110475;

  public static final int newcore_user_action_load_failed = 0x7f110476;

  public static final int newcore_user_action_load_failed_generic = 0x7f110477;

  public static final int newcore_user_action_muted = 0x7f110478;

  public static final int newcore_user_action_operation_failed = 0x7f110479;

  public static final int newcore_user_action_remove_admin_success = 0x7f11047a;

  public static final int newcore_user_action_unblock_success = 0x7f11047b;

  public static final int newcore_user_action_unmuted = 0x7f11047c;

  public static final int newcore_user_action_user_info_empty = 0x7f11047d;

  public static final int newcore_user_action_user_info_missing = 0x7f11047e;

  public static final int next = 0x7f11047f;

  /**
   * The six nl_ fields take 0x7f110480 to 0x7f110485, after next because 'l' sorts after 'e'.
   */
  public static final int nl_change_device_phone_empty = 0x7f110480;

  public static final int nl_im_banner_connecting = 0x7f110481;

  public static final int nl_im_banner_disconnected = 0x7f110482;

  public static final int nl_im_connecting_toast = 0x7f110483;

  public static final int nl_login_session_expired = 0x7f110484;

  public static final int nl_network_error = 0x7f110485;

  public static final int no_data = 0x7f110486;

  public static final int no_followed_users_hint = 0x7f110487;

  public static final int no_headlines_yet_hint = 0x7f110488;

  public static final int no_message_hint = 0x7f110489;

  public static final int no_pass = 0x7f11048a;

  public static final int no_url = 0x7f11048b;

  public static final int normal_call_voice_count_down = 0x7f11048c;

  public static final int normal_cancel_hint = 0x7f11048d;

  public static final int normal_chat = 0x7f11048e;

  public static final int normal_determine_hint = 0x7f11048f;

  public static final int normal_hang_up_voice_hint = 0x7f110490;

  public static final int normal_leave_hint = 0x7f110491;

  public static final int not_open = 0x7f110492;

  public static final int notice_message = 0x7f110493;

  public static final int notice_setting = 0x7f110494;

  public static final int notification_enable_body = 0x7f110495;

  public static final int notification_offline_intro = 0x7f110496;

  public static final int notification_open_now = 0x7f110497;

  /**
   * The ten notification_perm_ fields form five _desc/_title pairs; _desc sorts first, so each
   * _title is its _desc plus one, e.g. dispatch_desc 0x7f110498 and dispatch_title 0x7f110499.
   */
  public static final int notification_perm_dispatch_desc = 0x7f110498;

  public static final int notification_perm_dispatch_title = 0x7f110499;

  public static final int notification_perm_interaction_desc = 0x7f11049a;

  public static final int notification_perm_interaction_title = 0x7f11049b;

  public static final int notification_perm_private_desc = 0x7f11049c;

  public static final int notification_perm_private_title = 0x7f11049d;

  public static final int notification_perm_system_desc = 0x7f11049e;

  public static final int notification_perm_system_title = 0x7f11049f;

  public static final int notification_perm_voice_call_desc = 0x7f1104a0;

  public static final int notification_perm_voice_call_title = 0x7f1104a1;

  public static final int notify_permission = 0x7f1104a2;

  public static final int notify_permission_hint = 0x7f1104a3;

  /**
   * The now_ prefix spans 62 fields, 0x7f1104a4 to 0x7f1104e1.
   */
  public static final int now_buy_radio_gurad_room_hint = 0x7f1104a4;

  public static final int now_hava_max_anchor_level = 0x7f1104a5;

  public static final int now_hava_max_user_level = 0x7f1104a6;

  public static final int now_in_pk_please_finish_this_pk = 0x7f1104a7;

  public static final int now_in_step_three_sure_again_start = 0x7f1104a8;

  public static final int now_in_type_room = 0x7f1104a9;

  public static final int now_no_auth_skill = 0x7f1104aa;

  public static final int now_no_cate = 0x7f1104ab;

  public static final int now_no_change_skill = 0x7f1104ac;

  public static final int now_no_community_comment_delete = 0x7f1104ad;

  public static final int now_no_community_delete = 0x7f1104ae;

  public static final int now_no_community_detail = 0x7f1104af;

  /**
   * now_no_data (0x7f1104b0) and no_data (0x7f110486) are 42 positions apart and are separate
   * values.
   */
  public static final int now_no_data = 0x7f1104b0;

  public static final int now_no_data_collect_community = 0x7f1104b1;

  public static final int now_no_data_comment_community = 0x7f1104b2;

  public static final int now_no_data_community = 0x7f1104b3;

  public static final int now_no_data_community_gift = 0x7f1104b4;

  public static final int now_no_data_community_msg = 0x7f1104b5;

  public static final int now_no_data_community_zan = 0x7f1104b6;

  public static final int now_no_data_follow_user_video = 0x7f1104b7;

  public static final int now_no_data_like_community = 0x7f1104b8;

  public static final int now_no_data_mine_community = 0x7f1104b9;

  public static final int now_no_discount = 0x7f1104ba;

  public static final int now_no_gift_logs = 0x7f1104bb;

  public static final int now_no_head_title = 0x7f1104bc;

  public static final int now_no_host = 0x7f1104bd;

  public static final int now_no_logs = 0x7f1104be;

  public static final int now_no_notice = 0x7f1104bf;

  public static final int now_no_open = 0x7f1104c0;

  public static final int now_no_order_detail = 0x7f1104c1;

  public static final int now_no_order_down_log = 0x7f1104c2;

  public static final int now_no_order_message = 0x7f1104c3;

  public static final int now_no_order_receiving_log = 0x7f1104c4;

  public static final int now_no_paidan_room = 0x7f1104c5;

  public static final int now_no_party_or_live_rank = 0x7f1104c6;

  public static final int now_no_private_chat = 0x7f1104c7;

  public static final int now_no_private_msg = 0x7f1104c8;

  public static final int now_no_rank = 0x7f1104c9;

  public static final int now_no_real_name = 0x7f1104ca;

  public static final int now_no_room_message = 0x7f1104cb;

  public static final int now_no_room_set_wait_try = 0x7f1104cc;

  public static final int now_no_search = 0x7f1104cd;

  public static final int now_no_server_customer = 0x7f1104ce;

  public static final int now_no_skill_contribution_rank = 0x7f1104cf;

  public static final int now_no_user_info = 0x7f1104d0;

  public static final int now_not_open = 0x7f1104d1;

  public static final int now_not_top_msg = 0x7f1104d2;

  public static final int now_not_top_msg_hint = 0x7f1104d3;

  public static final int now_phonograph_info = 0x7f1104d4;

  public static final int now_room_admin_mic_boss_apply_rank_num_colon = 0x7f1104d5;

  public static final int now_room_admin_mic_boss_apply_rank_num_colon_user = 0x7f1104d6;

  public static final int now_room_admin_mic_rank_num_colon = 0x7f1104d7;

  public static final int now_room_you_mic_rank_num_colon = 0x7f1104d8;

  public static final int now_setting = 0x7f1104d9;

  public static final int now_start_install = 0x7f1104da;

  public static final int now_start_updata = 0x7f1104db;

  public static final int now_step_two_sure_goto_next = 0x7f1104dc;

  public static final int now_team_punishment_sure_restart = 0x7f1104dd;

  public static final int now_team_start_sure_restart = 0x7f1104de;

  public static final int now_to_server = 0x7f1104df;

  public static final int now_version_is_new = 0x7f1104e0;

  public static final int now_withdraw = 0x7f1104e1;

  public static final int one_key_invite = 0x7f1104e2;

  public static final int one_key_send_backpack = 0x7f1104e3;

  public static final int online = 0x7f1104e4;

  public static final int online_colon = 0x7f1104e5;

  public static final int only_boy = 0x7f1104e6;

  public static final int only_girl = 0x7f1104e7;

  public static final int open = 0x7f1104e8;

  public static final int open_gurad = 0x7f1104e9;

  public static final int open_lock_mic = 0x7f1104ea;

  public static final int open_mic = 0x7f1104eb;

  public static final int open_overlay_can_min_window = 0x7f1104ec;

  public static final int open_power_saving_mode_to_close = 0x7f1104ed;

  public static final int operation_fail_retry = 0x7f1104ee;

  public static final int operation_success = 0x7f1104ef;

  /**
   * Sixteen order_ fields take 0x7f1104f0 to 0x7f1104ff, and the five org_invite_ fields follow at
   * 0x7f110500 to 0x7f110504.
   */
  public static final int order_apply_remark = 0x7f1104f0;

  public static final int order_down_detail = 0x7f1104f1;

  public static final int order_down_log = 0x7f1104f2;

  public static final int order_finish_time = 0x7f1104f3;

  public static final int order_log = 0x7f1104f4;

  public static final int order_message = 0x7f1104f5;

  public static final int order_message_hint = 0x7f1104f6;

  public static final int order_message_setting = 0x7f1104f7;

  public static final int order_number = 0x7f1104f8;

  public static final int order_receiving = 0x7f1104f9;

  public static final int order_receiving_detail = 0x7f1104fa;

  public static final int order_receiving_log = 0x7f1104fb;

  public static final int order_record = 0x7f1104fc;

  public static final int order_start_time = 0x7f1104fd;

  public static final int order_under_time = 0x7f1104fe;

  public static final int order_under_time_dian = 0x7f1104ff;

  public static final int org_invite_accept = 0x7f110500;

  public static final int org_invite_accepted = 0x7f110501;

  public static final int org_invite_decline = 0x7f110502;

  public static final int org_invite_expired = 0x7f110503;

  public static final int org_invite_rejected = 0x7f110504;

  public static final int other = 0x7f110505;

  public static final int other_expectation = 0x7f110506;

  public static final int other_have_cancel_video_call = 0x7f110507;

  public static final int other_have_hangup = 0x7f110508;

  public static final int other_have_refuse_video_call = 0x7f110509;

  public static final int other_no_answer = 0x7f11050a;

  public static final int other_phone_not_hand_please_wait_try = 0x7f11050b;

  public static final int over = 0x7f11050c;

  public static final int package_channl = 0x7f11050d;

  public static final int paly_with = 0x7f11050e;

  public static final int partying = 0x7f11050f;

  public static final int password = 0x7f110510;

  public static final int password_number = 0x7f110511;

  public static final int password_toggle_content_description = 0x7f110512;

  public static final int path_password_eye = 0x7f110513;

  public static final int path_password_eye_mask_strike_through = 0x7f110514;

  public static final int path_password_eye_mask_visible = 0x7f110515;

  public static final int path_password_strike_through = 0x7f110516;

  public static final int pay = 0x7f110517;

  public static final int payment_alipay = 0x7f110518;

  public static final int payment_wechat = 0x7f110519;

  /**
   * The 33 permission_name_ fields form eleven triplets of base, _content, _title, in that order,
   * starting at 0x7f11051a; triplet k begins at 0x7f11051a + 3k, so camera, the fourth (k = 3), is
   * 0x7f110523 and camera_title 0x7f110525.
   */
  public static final int permission_name_activity_recognition = 0x7f11051a;

  public static final int permission_name_activity_recognition_content = 0x7f11051b;

  public static final int permission_name_activity_recognition_title = 0x7f11051c;

  public static final int permission_name_calendar = 0x7f11051d;

  public static final int permission_name_calendar_content = 0x7f11051e;

  public static final int permission_name_calendar_title = 0x7f11051f;

  public static final int permission_name_call_log = 0x7f110520;

  public static final int permission_name_call_log_content = 0x7f110521;

  public static final int permission_name_call_log_title = 0x7f110522;

  public static final int permission_name_camera = 0x7f110523;

  public static final int permission_name_camera_content = 0x7f110524;

  public static final int permission_name_camera_title = 0x7f110525;

  public static final int permission_name_contacts = 0x7f110526;

  public static final int permission_name_contacts_content = 0x7f110527;

  public static final int permission_name_contacts_title = 0x7f110528;

  public static final int permission_name_location = 0x7f110529;

  public static final int permission_name_location_content = 0x7f11052a;

  public static final int permission_name_location_title = 0x7f11052b;

  public static final int permission_name_microphone = 0x7f11052c;

  public static final int permission_name_microphone_content = 0x7f11052d;

  public static final int permission_name_microphone_title = 0x7f11052e;

  public static final int permission_name_phone = 0x7f11052f;

  public static final int permission_name_phone_content = 0x7f110530;

  public static final int permission_name_phone_title = 0x7f110531;

  public static final int permission_name_sensors = 0x7f110532;

  public static final int permission_name_sensors_content = 0x7f110533;

  public static final int permission_name_sensors_title = 0x7f110534;

  public static final int permission_name_sms = 0x7f110535;

  public static final int permission_name_sms_content = 0x7f110536;

  public static final int permission_name_sms_title = 0x7f110537;

  public static final int permission_name_storage = 0x7f110538;

  public static final int permission_name_storage_content = 0x7f110539;

  public static final int permission_name_storage_title = 0x7f11053a;

  public static final int permission_requesting = 0x7f11053b;

  /**
   * permission_room_remove_admin_success (0x7f11053c) and permission_room_unblack_success
   * (0x7f11053d) sit between permission_requesting and the permission_set_item_ pairs by spelling
   * alone.
   */
  public static final int permission_room_remove_admin_success = 0x7f11053c;

  public static final int permission_room_unblack_success = 0x7f11053d;

  /**
   * The ten permission_set_item_ fields are _desc/_title pairs, with _desc first, from camera_desc
   * (0x7f11053e) to storage_title (0x7f110547).
   */
  public static final int permission_set_item_camera_desc = 0x7f11053e;

  public static final int permission_set_item_camera_title = 0x7f11053f;

  public static final int permission_set_item_location_desc = 0x7f110540;

  public static final int permission_set_item_location_title = 0x7f110541;

  public static final int permission_set_item_mic_desc = 0x7f110542;

  public static final int permission_set_item_mic_title = 0x7f110543;

  public static final int permission_set_item_overlay_desc = 0x7f110544;

  public static final int permission_set_item_overlay_title = 0x7f110545;

  public static final int permission_set_item_storage_desc = 0x7f110546;

  public static final int permission_set_item_storage_title = 0x7f110547;

  /**
   * permission_setting, 0x7f110548, follows the permission_set_item_ pairs because '_' sorts below
   * 't' after "permission_set".
   */
  public static final int permission_setting = 0x7f110548;

  public static final int personal_lucky_id = 0x7f110549;

  public static final int personality_frame = 0x7f11054a;

  public static final int personality_mall = 0x7f11054b;

  public static final int phone_account = 0x7f11054c;

  public static final int phone_account_true = 0x7f11054d;

  public static final int phone_account_zy = 0x7f11054e;

  public static final int phone_setting_compass = 0x7f11054f;

  public static final int photo_album = 0x7f110550;

  public static final int photo_item_status_rejected = 0x7f110551;

  public static final int picture_photo_camera = 0x7f110552;

  public static final int picture_photo_pictures = 0x7f110553;

  public static final int picture_photo_recording = 0x7f110554;

  public static final int picture_recording_time_is_short = 0x7f110555;

  public static final int pk_finish = 0x7f110556;

  public static final int pk_finish_over = 0x7f110557;

  public static final int pk_search_hint = 0x7f110558;

  public static final int place_an_order = 0x7f110559;

  public static final int play_with = 0x7f11055a;

  /**
   * please_5_30s_video takes the lowest please_ value, 0x7f11055b, because '5' (0x35) is below
   * every lowercase letter; the 32 please_ fields end at 0x7f11057a.
   */
  public static final int please_5_30s_video = 0x7f11055b;

  public static final int please_agree_real_name_rule = 0x7f11055c;

  public static final int please_bind_phone_first = 0x7f11055d;

  public static final int please_bind_phone_short = 0x7f11055e;

  public static final int please_choose_your_birth = 0x7f11055f;

  public static final int please_enter_nickname = 0x7f110560;

  public static final int please_exit_now_room = 0x7f110561;

  public static final int please_exit_room = 0x7f110562;

  public static final int please_input_chat_room = 0x7f110563;

  public static final int please_input_id_number_15_or_18 = 0x7f110564;

  public static final int please_input_name_id_roomId = 0x7f110565;

  public static final int please_input_notice_content = 0x7f110566;

  public static final int please_input_refund_remark = 0x7f110567;

  public static final int please_input_room_notice_title = 0x7f110568;

  public static final int please_input_true_pwd_and_six_number = 0x7f110569;

  public static final int please_input_user_name_or_id = 0x7f11056a;

  public static final int please_input_violation_prompt_content = 0x7f11056b;

  public static final int please_input_welcome_content = 0x7f11056c;

  public static final int please_input_you_room_name = 0x7f11056d;

  public static final int please_input_your_card_id = 0x7f11056e;

  public static final int please_input_your_name = 0x7f11056f;

  public static final int please_input_your_real_name = 0x7f110570;

  public static final int please_open_start_hint = 0x7f110571;

  public static final int please_room_pwd = 0x7f110572;

  public static final int please_select_gender = 0x7f110573;

  public static final int please_select_gift = 0x7f110574;

  public static final int please_select_report_type = 0x7f110575;

  public static final int please_select_send_no_user = 0x7f110576;

  public static final int please_select_send_user = 0x7f110577;

  public static final int please_set_word_intro = 0x7f110578;

  public static final int please_set_your_room_pwd = 0x7f110579;

  public static final int please_user_register_prot = 0x7f11057a;

  public static final int power_value = 0x7f11057b;

  public static final int power_value_draw = 0x7f11057c;

  public static final int power_value_failure = 0x7f11057d;

  public static final int power_value_win = 0x7f11057e;

  public static final int predict_income = 0x7f11057f;

  public static final int preview = 0x7f110580;

  public static final int private_chat = 0x7f110581;

  public static final int private_chat_friend = 0x7f110582;

  public static final int private_chat_msg = 0x7f110583;

  public static final int private_msg = 0x7f110584;

  public static final int private_rule = 0x7f110585;

  public static final int private_rule_hint = 0x7f110586;

  public static final int private_rule_not_agree = 0x7f110587;

  public static final int private_rule_title = 0x7f110588;

  public static final int profile_not_set = 0x7f110589;

  public static final int prohibit_to_speak_cancel = 0x7f11058a;

  public static final int prohibit_to_speak_set = 0x7f11058b;

  /**
   * The ps_ prefix covers 76 fields, 0x7f11058c to 0x7f1105d7; (0x5d7 − 0x58c) + 1 = 76.
   */
  public static final int ps_all_audio = 0x7f11058c;

  public static final int ps_audio = 0x7f11058d;

  public static final int ps_audio_empty = 0x7f11058e;

  public static final int ps_audio_error = 0x7f11058f;

  public static final int ps_camera = 0x7f110590;

  public static final int ps_camera_roll = 0x7f110591;

  public static final int ps_camera_roll_num = 0x7f110592;

  public static final int ps_cancel = 0x7f110593;

  public static final int ps_choose_limit_seconds = 0x7f110594;

  public static final int ps_choose_max_seconds = 0x7f110595;

  public static final int ps_choose_min_seconds = 0x7f110596;

  public static final int ps_completed = 0x7f110597;

  public static final int ps_confirm = 0x7f110598;

  public static final int ps_current_month = 0x7f110599;

  public static final int ps_current_week = 0x7f11059a;

  public static final int ps_data_exception = 0x7f11059b;

  public static final int ps_data_null = 0x7f11059c;

  public static final int ps_default_original_image = 0x7f11059d;

  public static final int ps_done = 0x7f11059e;

  public static final int ps_done_front_num = 0x7f11059f;

  public static final int ps_editor = 0x7f1105a0;

  public static final int ps_empty = 0x7f1105a1;

  public static final int ps_empty_audio_title = 0x7f1105a2;

  public static final int ps_empty_title = 0x7f1105a3;

  public static final int ps_error = 0x7f1105a4;

  public static final int ps_gif_tag = 0x7f1105a5;

  public static final int ps_go_setting = 0x7f1105a6;

  public static final int ps_jurisdiction = 0x7f1105a7;

  public static final int ps_know = 0x7f1105a8;

  public static final int ps_long_chart = 0x7f1105a9;

  public static final int ps_message_audio_max_num = 0x7f1105aa;

  public static final int ps_message_max_num = 0x7f1105ab;

  public static final int ps_message_video_max_num = 0x7f1105ac;

  public static final int ps_min_audio_num = 0x7f1105ad;

  public static final int ps_min_img_num = 0x7f1105ae;

  public static final int ps_min_video_num = 0x7f1105af;

  public static final int ps_not_crop_data = 0x7f1105b0;

  public static final int ps_original_image = 0x7f1105b1;

  public static final int ps_pause_audio = 0x7f1105b2;

  public static final int ps_photograph = 0x7f1105b3;

  public static final int ps_play_audio = 0x7f1105b4;

  public static final int ps_please = 0x7f1105b5;

  public static final int ps_please_select = 0x7f1105b6;

  public static final int ps_preview = 0x7f1105b7;

  public static final int ps_preview_image_num = 0x7f1105b8;

  public static final int ps_preview_num = 0x7f1105b9;

  public static final int ps_prompt = 0x7f1105ba;

  public static final int ps_prompt_audio_content = 0x7f1105bb;

  public static final int ps_prompt_image_content = 0x7f1105bc;

  public static final int ps_prompt_video_content = 0x7f1105bd;

  public static final int ps_quit_audio = 0x7f1105be;

  public static final int ps_record_video = 0x7f1105bf;

  public static final int ps_rule = 0x7f1105c0;

  public static final int ps_save_audio_error = 0x7f1105c1;

  public static final int ps_save_image_error = 0x7f1105c2;

  public static final int ps_save_success = 0x7f1105c3;

  public static final int ps_save_video_error = 0x7f1105c4;

  public static final int ps_select = 0x7f1105c5;

  public static final int ps_select_audio_max_second = 0x7f1105c6;

  public static final int ps_select_audio_min_second = 0x7f1105c7;

  public static final int ps_select_max_size = 0x7f1105c8;

  public static final int ps_select_min_size = 0x7f1105c9;

  public static final int ps_select_no_support = 0x7f1105ca;

  public static final int ps_select_video_max_second = 0x7f1105cb;

  public static final int ps_select_video_min_second = 0x7f1105cc;

  public static final int ps_send = 0x7f1105cd;

  public static final int ps_send_num = 0x7f1105ce;

  public static final int ps_stop_audio = 0x7f1105cf;

  public static final int ps_take_picture = 0x7f1105d0;

  public static final int ps_tape = 0x7f1105d1;

  public static final int ps_use_camera = 0x7f1105d2;

  public static final int ps_use_sound = 0x7f1105d3;

  public static final int ps_video_error = 0x7f1105d4;

  public static final int ps_video_toast = 0x7f1105d5;

  public static final int ps_warning = 0x7f1105d6;

  public static final int ps_webp_tag = 0x7f1105d7;

  /**
   * The public_chat_ prefix covers 58 fields, 0x7f1105d8 to 0x7f110611.
   */
  public static final int public_chat_content_violation = 0x7f1105d8;

  public static final int public_chat_enter_tread_via = 0x7f1105d9;

  public static final int public_chat_enter_via_broadcast = 0x7f1105da;

  public static final int public_chat_entered_room = 0x7f1105db;

  public static final int public_chat_entered_room_streak = 0x7f1105dc;

  public static final int public_chat_favorite_content_desc = 0x7f1105dd;

  public static final int public_chat_follow_host = 0x7f1105de;

  public static final int public_chat_following = 0x7f1105df;

  public static final int public_chat_gift_to = 0x7f1105e0;

  public static final int public_chat_go_on_mic_hint = 0x7f1105e1;

  public static final int public_chat_go_on_mic_now = 0x7f1105e2;

  public static final int public_chat_in_turntable = 0x7f1105e3;

  public static final int public_chat_invite_now = 0x7f1105e4;

  public static final int public_chat_invite_on_mic = 0x7f1105e5;

  public static final int public_chat_joined_fans_group = 0x7f1105e6;

  public static final int public_chat_left_room = 0x7f1105e7;

  public static final int public_chat_lucky_burst = 0x7f1105e8;

  public static final int public_chat_my_room = 0x7f1105e9;

  public static final int public_chat_nugget_blue = 0x7f1105ea;

  public static final int public_chat_nugget_dream = 0x7f1105eb;

  public static final int public_chat_nugget_won = 0x7f1105ec;

  public static final int public_chat_official_notice = 0x7f1105ed;

  public static final int public_chat_one_minute_in_room = 0x7f1105ee;

  public static final int public_chat_overall_gift_comma = 0x7f1105ef;

  public static final int public_chat_pk_invite = 0x7f1105f0;

  public static final int public_chat_possessive = 0x7f1105f1;

  /**
   * Sixteen public_chat_redpacket_ fields take 0x7f1105f2 to 0x7f110601.
   */
  public static final int public_chat_redpacket_all_claimed = 0x7f1105f2;

  public static final int public_chat_redpacket_blessing = 0x7f1105f3;

  public static final int public_chat_redpacket_claim = 0x7f1105f4;

  public static final int public_chat_redpacket_claimed = 0x7f1105f5;

  public static final int public_chat_redpacket_expired = 0x7f1105f6;

  public static final int public_chat_redpacket_keyword = 0x7f1105f7;

  public static final int public_chat_redpacket_not_eligible = 0x7f1105f8;

  public static final int public_chat_redpacket_server_sent = 0x7f1105f9;

  public static final int public_chat_redpacket_server_sent_other = 0x7f1105fa;

  public static final int public_chat_redpacket_sold_out = 0x7f1105fb;

  public static final int public_chat_redpacket_user_claimed_self = 0x7f1105fc;

  public static final int public_chat_redpacket_user_claimed_yours = 0x7f1105fd;

  public static final int public_chat_redpacket_users_claimed = 0x7f1105fe;

  public static final int public_chat_redpacket_word = 0x7f1105ff;

  public static final int public_chat_redpacket_you_claimed_self = 0x7f110600;

  public static final int public_chat_redpacket_you_claimed_user = 0x7f110601;

  /**
   * The six public_chat_seat_ fields put the three down_ names first, so each up_ field is its
   * down_ partner plus three: down_boss 0x7f110602 and up_boss 0x7f110605.
   */
  public static final int public_chat_seat_down_boss = 0x7f110602;

  public static final int public_chat_seat_down_host = 0x7f110603;

  public static final int public_chat_seat_down_mic = 0x7f110604;

  public static final int public_chat_seat_up_boss = 0x7f110605;

  public static final int public_chat_seat_up_host = 0x7f110606;

  public static final int public_chat_seat_up_mic = 0x7f110607;

  public static final int public_chat_self = 0x7f110608;

  public static final int public_chat_send_gift_to = 0x7f110609;

  public static final int public_chat_send_gift_to_ta = 0x7f11060a;

  public static final int public_chat_send_top_hint = 0x7f11060b;

  public static final int public_chat_splurge = 0x7f11060c;

  public static final int public_chat_system_notice_prefix = 0x7f11060d;

  public static final int public_chat_topic_prefix = 0x7f11060e;

  public static final int public_chat_treasure_success = 0x7f11060f;

  public static final int public_chat_welcome = 0x7f110610;

  public static final int public_chat_won = 0x7f110611;

  public static final int publish = 0x7f110612;

  public static final int publish_dynamic = 0x7f110613;

  public static final int punishment_time = 0x7f110614;

  /**
   * Thirteen pwd_forget_ fields take 0x7f110615 to 0x7f110621.
   */
  public static final int pwd_forget_btn_confirm = 0x7f110615;

  public static final int pwd_forget_enter_new_password = 0x7f110616;

  public static final int pwd_forget_enter_new_password_again = 0x7f110617;

  public static final int pwd_forget_hint_confirm_password = 0x7f110618;

  public static final int pwd_forget_hint_new_password = 0x7f110619;

  public static final int pwd_forget_label_confirm_password = 0x7f11061a;

  public static final int pwd_forget_label_new_password = 0x7f11061b;

  public static final int pwd_forget_label_phone = 0x7f11061c;

  public static final int pwd_forget_label_verify_code = 0x7f11061d;

  public static final int pwd_forget_password_min_length = 0x7f11061e;

  public static final int pwd_forget_password_not_match = 0x7f11061f;

  public static final int pwd_forget_reset_success = 0x7f110620;

  public static final int pwd_forget_title = 0x7f110621;

  public static final int qq_friend = 0x7f110622;

  public static final int quick_auth_failed_use_manual = 0x7f110623;

  public static final int quit_app = 0x7f110624;

  public static final int quit_room_rank = 0x7f110625;

  public static final int radio = 0x7f110626;

  /**
   * radio_guard_lv_1 to _3 take 0x7f110627 to 0x7f110629, right after radio at 0x7f110626.
   */
  public static final int radio_guard_lv_1 = 0x7f110627;

  public static final int radio_guard_lv_2 = 0x7f110628;

  public static final int radio_guard_lv_3 = 0x7f110629;

  public static final int random_choose = 0x7f11062a;

  public static final int rank = 0x7f11062b;

  public static final int rank_gap_from_top = 0x7f11062c;

  public static final int rank_gap_from_top_label = 0x7f11062d;

  public static final int rank_last_week = 0x7f11062e;

  public static final int rank_not_on_board = 0x7f11062f;

  public static final int rank_show_content = 0x7f110630;

  public static final int rank_show_title = 0x7f110631;

  public static final int rank_yesterday = 0x7f110632;

  /**
   * Twenty-two real_name_ fields run to 0x7f110648, and realname_remark follows at 0x7f110649
   * because '_' sorts below 'n' after "real".
   */
  public static final int real_name = 0x7f110633;

  public static final int real_name_agree_authorize_continue = 0x7f110634;

  public static final int real_name_auth_failed = 0x7f110635;

  public static final int real_name_authentication = 0x7f110636;

  public static final int real_name_authentication_agreement_link = 0x7f110637;

  public static final int real_name_checkbox_read_agree = 0x7f110638;

  public static final int real_name_hint_agree_live_stream_toast = 0x7f110639;

  public static final int real_name_hint_dialog_btn_verify = 0x7f11063a;

  public static final int real_name_hint_dialog_content = 0x7f11063b;

  public static final int real_name_hint_dialog_title = 0x7f11063c;

  public static final int real_name_hint_live_stream_agreement = 0x7f11063d;

  public static final int real_name_hint_read_agree = 0x7f11063e;

  public static final int real_name_rule_page_title = 0x7f11063f;

  public static final int real_name_state_rejected_title = 0x7f110640;

  public static final int real_name_state_reviewing_title = 0x7f110641;

  public static final int real_name_state_success_title = 0x7f110642;

  public static final int real_name_step_fill_identity = 0x7f110643;

  public static final int real_name_step_result = 0x7f110644;

  public static final int real_name_step_verify_identity = 0x7f110645;

  public static final int real_name_tab_manual_auth = 0x7f110646;

  public static final int real_name_tab_quick_auth = 0x7f110647;

  public static final int real_name_verify_not_pass_toast = 0x7f110648;

  public static final int realname_remark = 0x7f110649;

  public static final int rebates = 0x7f11064a;

  public static final int recharg_hint_content = 0x7f11064b;

  /**
   * recharge and its recharge_ variants make 39 fields, 0x7f11064c to 0x7f110672.
   * recharg_hint_content, at 0x7f11064b, precedes them because '_' sorts below 'e'.
   */
  public static final int recharge = 0x7f11064c;

  public static final int recharge_channel_dialog_pay = 0x7f11064d;

  public static final int recharge_channel_dialog_pay_button = 0x7f11064e;

  public static final int recharge_channel_dialog_receive = 0x7f11064f;

  public static final int recharge_channel_dialog_receive_label = 0x7f110650;

  public static final int recharge_channel_dialog_title = 0x7f110651;

  public static final int recharge_channel_guide = 0x7f110652;

  public static final int recharge_channel_guide_web_title = 0x7f110653;

  public static final int recharge_gift_countdown_label = 0x7f110654;

  public static final int recharge_gift_deposit_now = 0x7f110655;

  public static final int recharge_gift_dont_show_today = 0x7f110656;

  /**
   * first_deposit, second_deposit and third_deposit land at 0x7f110657, 0x7f11065c and 0x7f110661,
   * five apart only because other recharge_gift_ names sort between them.
   */
  public static final int recharge_gift_first_deposit = 0x7f110657;

  /**
   * The three no_withdraw_highlight_ fields take 0x7f110658 to 0x7f11065a, and no_withdraw_limit
   * follows at 0x7f11065b because 'h' sorts before 'l'.
   */
  public static final int recharge_gift_no_withdraw_highlight_1 = 0x7f110658;

  public static final int recharge_gift_no_withdraw_highlight_2 = 0x7f110659;

  public static final int recharge_gift_no_withdraw_highlight_3 = 0x7f11065a;

  public static final int recharge_gift_no_withdraw_limit = 0x7f11065b;

  public static final int recharge_gift_second_deposit = 0x7f11065c;

  /**
   * recharge_gift_success_first, _other, _second and _third take 0x7f11065d to 0x7f110660; "other"
   * falls between "first" and "second" by spelling.
   */
  public static final int recharge_gift_success_first = 0x7f11065d;

  public static final int recharge_gift_success_other = 0x7f11065e;

  public static final int recharge_gift_success_second = 0x7f11065f;

  public static final int recharge_gift_success_third = 0x7f110660;

  public static final int recharge_gift_third_deposit = 0x7f110661;

  public static final int recharge_limit_btn_agree = 0x7f110662;

  public static final int recharge_mvi_channel_unavailable = 0x7f110663;

  public static final int recharge_mvi_deposit_tips_body = 0x7f110664;

  public static final int recharge_mvi_deposit_tips_title = 0x7f110665;

  public static final int recharge_mvi_important_notes_body = 0x7f110666;

  public static final int recharge_mvi_important_notes_title = 0x7f110667;

  public static final int recharge_mvi_load_failed = 0x7f110668;

  public static final int recharge_mvi_no_payment_channel = 0x7f110669;

  public static final int recharge_mvi_pay_failed = 0x7f11066a;

  public static final int recharge_mvi_pay_now = 0x7f11066b;

  public static final int recharge_mvi_pay_now_button = 0x7f11066c;

  public static final int recharge_mvi_pay_web_title = 0x7f11066d;

  public static final int recharge_mvi_promotion_amount_label = 0x7f11066e;

  public static final int recharge_mvi_select_amount = 0x7f11066f;

  public static final int recharge_mvi_withdraw_guarantee = 0x7f110670;

  public static final int recharge_rule = 0x7f110671;

  public static final int recharge_success = 0x7f110672;

  public static final int recommend = 0x7f110673;

  public static final int record_sound = 0x7f110674;

  public static final int record_sound_dialog_title = 0x7f110675;

  public static final int record_sound_sample_text = 0x7f110676;

  public static final int record_user_hint_time = 0x7f110677;

  public static final int record_user_voice_hint_time = 0x7f110678;

  public static final int red_choose = 0x7f110679;

  public static final int redownload_apk = 0x7f11067a;

  /**
   * redpacker_serve_num (0x7f11067b) precedes the redpacket_ fields starting at 0x7f11067c because
   * 'r' sorts before 't'.
   */
  public static final int redpacker_serve_num = 0x7f11067b;

  public static final int redpacket_coin_amount = 0x7f11067c;

  public static final int redpacket_coin_balance = 0x7f11067d;

  public static final int redpacket_coin_max = 0x7f11067e;

  public static final int redpacket_coin_min = 0x7f11067f;

  public static final int redpacket_default_blessing = 0x7f110680;

  public static final int redpacket_need_realname = 0x7f110681;

  public static final int redpacket_need_spend = 0x7f110682;

  public static final int redpacket_send_success = 0x7f110683;

  public static final int refund = 0x7f110684;

  public static final int refund_advancee_server = 0x7f110685;

  public static final int refund_dispose = 0x7f110686;

  public static final int refuse = 0x7f110687;

  public static final int refuse_reason = 0x7f110688;

  public static final int refuse_refund = 0x7f110689;

  public static final int refuse_remark = 0x7f11068a;

  public static final int relation_couple = 0x7f11068b;

  /**
   * remark, 0x7f11068c, precedes the four remarks_dialog_ fields by the prefix rule.
   */
  public static final int remark = 0x7f11068c;

  public static final int remarks_dialog_char_count = 0x7f11068d;

  public static final int remarks_dialog_input_hint = 0x7f11068e;

  public static final int remarks_dialog_subtitle = 0x7f11068f;

  public static final int remarks_dialog_title = 0x7f110690;

  public static final int remove_black = 0x7f110691;

  public static final int replay = 0x7f110692;

  public static final int reply_success = 0x7f110693;

  /**
   * Thirteen report_ fields, report included, take 0x7f110694 to 0x7f1106a0.
   */
  public static final int report = 0x7f110694;

  public static final int report_confirm = 0x7f110695;

  public static final int report_photo_feedback = 0x7f110696;

  public static final int report_photo_max_three = 0x7f110697;

  public static final int report_reson_image_max_four = 0x7f110698;

  public static final int report_reson_image_max_three = 0x7f110699;

  public static final int report_room = 0x7f11069a;

  public static final int report_submitted_wait_official = 0x7f11069b;

  public static final int report_success = 0x7f11069c;

  public static final int report_success_hint_user = 0x7f11069d;

  public static final int report_upload_evidence_required = 0x7f11069e;

  public static final int report_user_name = 0x7f11069f;

  public static final int report_user_room = 0x7f1106a0;

  public static final int reset = 0x7f1106a1;

  public static final int reset_default = 0x7f1106a2;

  public static final int result_appeal = 0x7f1106a3;

  public static final int rich_level_explain_content = 0x7f1106a4;

  public static final int rich_level_explain_title = 0x7f1106a5;

  public static final int rich_level_upgrade = 0x7f1106a6;

  /**
   * room and its room_ variants make 59 fields, 0x7f1106a7 to 0x7f1106e1.
   */
  public static final int room = 0x7f1106a7;

  /**
   * room_admin, room_admin_cancel, room_admin_set and room_adminer_set take 0x7f1106a8 to
   * 0x7f1106ab; room_admin_set precedes room_adminer_set because '_' (0x5F) is lower than 'e'
   * (0x65).
   */
  public static final int room_admin = 0x7f1106a8;

  public static final int room_admin_cancel = 0x7f1106a9;

  public static final int room_admin_set = 0x7f1106aa;

  public static final int room_adminer_set = 0x7f1106ab;

  public static final int room_bg = 0x7f1106ac;

  public static final int room_black_cancel = 0x7f1106ad;

  public static final int room_black_set = 0x7f1106ae;

  public static final int room_category_badge_live = 0x7f1106af;

  public static final int room_category_badge_party = 0x7f1106b0;

  public static final int room_center = 0x7f1106b1;

  public static final int room_chat_new_messages_hint = 0x7f1106b2;

  public static final int room_clear_chat = 0x7f1106b3;

  public static final int room_close_anim = 0x7f1106b4;

  public static final int room_close_mute = 0x7f1106b5;

  public static final int room_cover = 0x7f1106b6;

  public static final int room_earnings = 0x7f1106b7;

  public static final int room_encrypt = 0x7f1106b8;

  public static final int room_enter_in_call = 0x7f1106b9;

  public static final int room_enter_loading = 0x7f1106ba;

  public static final int room_enter_too_frequent = 0x7f1106bb;

  public static final int room_exit = 0x7f1106bc;

  public static final int room_host = 0x7f1106bd;

  public static final int room_id_prefix_fmt = 0x7f1106be;

  public static final int room_in_show_content = 0x7f1106bf;

  public static final int room_in_show_title = 0x7f1106c0;

  public static final int room_is_close = 0x7f1106c1;

  public static final int room_is_forbid = 0x7f1106c2;

  public static final int room_leave_mode = 0x7f1106c3;

  public static final int room_lucky_id = 0x7f1106c4;

  public static final int room_message = 0x7f1106c5;

  public static final int room_message_set = 0x7f1106c6;

  public static final int room_mic_emjio = 0x7f1106c7;

  public static final int room_name = 0x7f1106c8;

  public static final int room_name_length_hint = 0x7f1106c9;

  public static final int room_not_exist = 0x7f1106ca;

  public static final int room_not_host = 0x7f1106cb;

  public static final int room_number_prefix_fmt = 0x7f1106cc;

  public static final int room_on_wheat_mic = 0x7f1106cd;

  public static final int room_on_wheat_model = 0x7f1106ce;

  public static final int room_open_anim = 0x7f1106cf;

  public static final int room_open_mute = 0x7f1106d0;

  public static final int room_order = 0x7f1106d1;

  public static final int room_password = 0x7f1106d2;

  public static final int room_pk_readying = 0x7f1106d3;

  public static final int room_public = 0x7f1106d4;

  public static final int room_pwd_length_hint = 0x7f1106d5;

  public static final int room_pwd_set = 0x7f1106d6;

  public static final int room_report_example = 0x7f1106d7;

  public static final int room_set_welcome = 0x7f1106d8;

  public static final int room_sitedown = 0x7f1106d9;

  public static final int room_small = 0x7f1106da;

  public static final int room_standup = 0x7f1106db;

  public static final int room_state = 0x7f1106dc;

  public static final int room_task_center = 0x7f1106dd;

  public static final int room_tip = 0x7f1106de;

  public static final int room_type_live_label = 0x7f1106df;

  public static final int room_type_party_label = 0x7f1106e0;

  public static final int room_violation_prompt_content = 0x7f1106e1;

  public static final int save = 0x7f1106e2;

  public static final int save_success = 0x7f1106e3;

  public static final int seal_room = 0x7f1106e4;

  /**
   * search and its thirteen search_ variants take 0x7f1106e5 to 0x7f1106f2.
   */
  public static final int search = 0x7f1106e5;

  public static final int search_empty_no_rooms = 0x7f1106e6;

  public static final int search_empty_no_users = 0x7f1106e7;

  public static final int search_guild = 0x7f1106e8;

  public static final int search_guild_hint = 0x7f1106e9;

  public static final int search_hint = 0x7f1106ea;

  public static final int search_history_title = 0x7f1106eb;

  public static final int search_menu_title = 0x7f1106ec;

  public static final int search_no_skill_hint = 0x7f1106ed;

  public static final int search_result = 0x7f1106ee;

  public static final int search_result_tab_find_rooms = 0x7f1106ef;

  public static final int search_result_tab_find_users = 0x7f1106f0;

  public static final int search_song_hint = 0x7f1106f1;

  public static final int search_tip_hint = 0x7f1106f2;

  public static final int select_all = 0x7f1106f3;

  public static final int select_exchange = 0x7f1106f4;

  public static final int select_music_add = 0x7f1106f5;

  public static final int send_all_room_rule_title = 0x7f1106f6;

  public static final int send_gift = 0x7f1106f7;

  public static final int send_gift_success = 0x7f1106f8;

  public static final int send_headwear = 0x7f1106f9;

  public static final int send_redpacket = 0x7f1106fa;

  public static final int send_sms_success_notice_receive = 0x7f1106fb;

  public static final int send_to = 0x7f1106fc;

  /**
   * send_verify_code_countdown to _resend take 0x7f1106fd to 0x7f1106ff; verify_code_resend at
   * 0x7f110814 is a separate value.
   */
  public static final int send_verify_code_countdown = 0x7f1106fd;

  public static final int send_verify_code_get = 0x7f1106fe;

  public static final int send_verify_code_resend = 0x7f1106ff;

  public static final int seo_earning = 0x7f110700;

  public static final int serve_time = 0x7f110701;

  public static final int server_customer = 0x7f110702;

  public static final int server_time = 0x7f110703;

  public static final int service_message = 0x7f110704;

  public static final int set_admin = 0x7f110705;

  public static final int set_fail = 0x7f110706;

  public static final int set_room_admin_success = 0x7f110707;

  public static final int set_room_black_success = 0x7f110708;

  public static final int set_success = 0x7f110709;

  public static final int set_top = 0x7f11070a;

  public static final int set_username_admin = 0x7f11070b;

  /**
   * setting and its ten setting_ variants take 0x7f11070c to 0x7f110716.
   */
  public static final int setting = 0x7f11070c;

  public static final int setting_account_password = 0x7f11070d;

  public static final int setting_background_permission_row = 0x7f11070e;

  public static final int setting_cache_size_zero = 0x7f11070f;

  public static final int setting_fun_get_dian = 0x7f110710;

  public static final int setting_logout_confirm_action = 0x7f110711;

  public static final int setting_proactive_greeting = 0x7f110712;

  public static final int setting_profile_visit_hint = 0x7f110713;

  public static final int setting_profile_visit_title = 0x7f110714;

  public static final int setting_say_hello = 0x7f110715;

  public static final int setting_tourist_logout_message = 0x7f110716;

  public static final int share = 0x7f110717;

  public static final int share_music_room = 0x7f110718;

  public static final int sign = 0x7f110719;

  public static final int sign_7day = 0x7f11071a;

  public static final int sign_box_open_hint = 0x7f11071b;

  public static final int sign_need_bind_phone = 0x7f11071c;

  public static final int sign_success = 0x7f11071d;

  public static final int signed = 0x7f11071e;

  public static final int sina = 0x7f11071f;

  public static final int sing_up = 0x7f110720;

  public static final int skill_defult_comment_content = 0x7f110721;

  public static final int skill_message_auth = 0x7f110722;

  public static final int skill_publish_comment = 0x7f110723;

  public static final int skill_share = 0x7f110724;

  public static final int skill_voice_intro = 0x7f110725;

  public static final int skip_now_no_input = 0x7f110726;

  public static final int skip_punishment_time = 0x7f110727;

  public static final int small_circle = 0x7f110728;

  public static final int speak_halo = 0x7f110729;

  public static final int start_countdown = 0x7f11072a;

  /**
   * The start_live_ prefix spans 45 fields, 0x7f11072b to 0x7f110757.
   */
  public static final int start_live_agency_config_load_failed = 0x7f11072b;

  public static final int start_live_agency_missing_room_id = 0x7f11072c;

  public static final int start_live_agency_not_joined = 0x7f11072d;

  public static final int start_live_agency_start_failed = 0x7f11072e;

  public static final int start_live_apply_permission = 0x7f11072f;

  public static final int start_live_apply_required = 0x7f110730;

  public static final int start_live_apply_review_desc = 0x7f110731;

  public static final int start_live_apply_submitted_title = 0x7f110732;

  public static final int start_live_applying_tip = 0x7f110733;

  public static final int start_live_camera_mic_permission_required = 0x7f110734;

  public static final int start_live_camera_preview_init_failed = 0x7f110735;

  public static final int start_live_camera_preview_not_ready = 0x7f110736;

  public static final int start_live_change_cover = 0x7f110737;

  public static final int start_live_config_load_failed = 0x7f110738;

  public static final int start_live_config_loading = 0x7f110739;

  public static final int start_live_contact_cs_quickly = 0x7f11073a;

  public static final int start_live_cover_pick_failed = 0x7f11073b;

  public static final int start_live_cover_required = 0x7f11073c;

  public static final int start_live_cover_upload_failed = 0x7f11073d;

  public static final int start_live_cover_upload_success = 0x7f11073e;

  public static final int start_live_cover_uploading = 0x7f11073f;

  /**
   * start_live_guide_step_1 to _5 take 0x7f110740 to 0x7f110744, so step n is 0x7f11073f + n; step
   * 3 is 0x7f110742.
   */
  public static final int start_live_guide_step_1 = 0x7f110740;

  public static final int start_live_guide_step_2 = 0x7f110741;

  public static final int start_live_guide_step_3 = 0x7f110742;

  public static final int start_live_guide_step_4 = 0x7f110743;

  public static final int start_live_guide_step_5 = 0x7f110744;

  public static final int start_live_guild_no_permission_tip = 0x7f110745;

  public static final int start_live_guild_no_permission_toast = 0x7f110746;

  public static final int start_live_name_required = 0x7f110747;

  public static final int start_live_pending_review = 0x7f110748;

  public static final int start_live_preview_hint = 0x7f110749;

  public static final int start_live_reviewing_btn = 0x7f11074a;

  public static final int start_live_reviewing_tip = 0x7f11074b;

  public static final int start_live_room_auth_pass_hint = 0x7f11074c;

  public static final int start_live_room_telegram_hint = 0x7f11074d;

  public static final int start_live_room_title_hint = 0x7f11074e;

  public static final int start_live_room_title_label = 0x7f11074f;

  public static final int start_live_room_topic_hint = 0x7f110750;

  public static final int start_live_room_topic_label = 0x7f110751;

  public static final int start_live_submitting = 0x7f110752;

  public static final int start_live_switch_camera_failed = 0x7f110753;

  public static final int start_live_tab_agency = 0x7f110754;

  public static final int start_live_tab_personal = 0x7f110755;

  public static final int start_live_telegram_label = 0x7f110756;

  public static final int start_live_under_review_try_later = 0x7f110757;

  public static final int status_bar_notification_info_overflow = 0x7f110758;

  public static final int stop_countdown = 0x7f110759;

  public static final int str_version_new_upload = 0x7f11075a;

  public static final int stranger_message = 0x7f11075b;

  public static final int stranger_message_empty_hint = 0x7f11075c;

  public static final int stranger_message_title = 0x7f11075d;

  public static final int sub_title = 0x7f11075e;

  public static final int submit = 0x7f11075f;

  public static final int submit_result = 0x7f110760;

  public static final int success = 0x7f110761;

  public static final int summoned_talent_count = 0x7f110762;

  /**
   * sure and its fifteen sure_ variants take 0x7f110763 to 0x7f110772.
   */
  public static final int sure = 0x7f110763;

  public static final int sure_black_user_inroom = 0x7f110764;

  public static final int sure_change = 0x7f110765;

  public static final int sure_clear_cache = 0x7f110766;

  public static final int sure_clear_mic_heartbeat = 0x7f110767;

  public static final int sure_clear_private_msg = 0x7f110768;

  public static final int sure_clear_search_history_record = 0x7f110769;

  public static final int sure_delete_choose_photo = 0x7f11076a;

  public static final int sure_delete_this_challage_song = 0x7f11076b;

  public static final int sure_kickout_user_inroom = 0x7f11076c;

  public static final int sure_logiut = 0x7f11076d;

  public static final int sure_open_this_mic_lock = 0x7f11076e;

  public static final int sure_over = 0x7f11076f;

  public static final int sure_pay = 0x7f110770;

  public static final int sure_result = 0x7f110771;

  public static final int sure_server = 0x7f110772;

  public static final int surplus = 0x7f110773;

  public static final int system_message = 0x7f110774;

  public static final int system_notice_permission_set = 0x7f110775;

  public static final int system_permission_set = 0x7f110776;

  public static final int ta_in_room = 0x7f110777;

  public static final int ta_replay_can_send_private_msg = 0x7f110778;

  public static final int task_center = 0x7f110779;

  public static final int task_day = 0x7f11077a;

  public static final int task_finish = 0x7f11077b;

  public static final int task_to_finish = 0x7f11077c;

  public static final int team_battles = 0x7f11077d;

  public static final int team_need_boy_and_girl_two_people = 0x7f11077e;

  public static final int team_not_start = 0x7f11077f;

  public static final int team_pk_runing = 0x7f110780;

  public static final int teenager_model = 0x7f110781;

  public static final int teenagers_get_code = 0x7f110782;

  public static final int ten_thousand = 0x7f110783;

  public static final int tencent_real_name_verify_success = 0x7f110784;

  public static final int the_end_of_the_punishment = 0x7f110785;

  public static final int the_file_not_exite = 0x7f110786;

  public static final int third_party_sdk_collect = 0x7f110787;

  public static final int this_mouth_rank = 0x7f110788;

  public static final int this_music_is_delete_local = 0x7f110789;

  public static final int this_now_coin_num = 0x7f11078a;

  public static final int this_seat_do_not_mic = 0x7f11078b;

  public static final int this_skill_can_not_down_order = 0x7f11078c;

  public static final int this_week_rank = 0x7f11078d;

  /**
   * time_day_before_yesterday_at, time_just_now and time_yesterday_at take 0x7f11078e to
   * 0x7f110790.
   */
  public static final int time_day_before_yesterday_at = 0x7f11078e;

  public static final int time_just_now = 0x7f11078f;

  public static final int time_yesterday_at = 0x7f110790;

  public static final int tip_in_progress = 0x7f110791;

  public static final int tip_num_content = 0x7f110792;

  public static final int tip_num_content_only = 0x7f110793;

  public static final int tips_not_network = 0x7f110794;

  public static final int tips_not_wifi = 0x7f110795;

  public static final int tips_not_wifi_cancel = 0x7f110796;

  public static final int tips_not_wifi_confirm = 0x7f110797;

  public static final int title_pick_date = 0x7f110798;

  public static final int to_bind_phone = 0x7f110799;

  public static final int to_certification = 0x7f11079a;

  public static final int to_exchange = 0x7f11079b;

  public static final int to_find_ta = 0x7f11079c;

  public static final int to_realname = 0x7f11079d;

  public static final int to_recharge = 0x7f11079e;

  public static final int to_send_gift_ta = 0x7f11079f;

  public static final int to_server = 0x7f1107a0;

  public static final int to_setting = 0x7f1107a1;

  public static final int topic = 0x7f1107a2;

  public static final int transparent_hint_btn_real_name = 0x7f1107a3;

  public static final int transparent_hint_btn_start_recognition = 0x7f1107a4;

  public static final int transparent_hint_later = 0x7f1107a5;

  public static final int try_again = 0x7f1107a6;

  public static final int turnoff = 0x7f1107a7;

  /**
   * Ten ucrop_ fields take 0x7f1107a8 to 0x7f1107b1.
   */
  public static final int ucrop_crop = 0x7f1107a8;

  public static final int ucrop_error_input_data_is_absent = 0x7f1107a9;

  public static final int ucrop_gif_tag = 0x7f1107aa;

  public static final int ucrop_label_edit_photo = 0x7f1107ab;

  public static final int ucrop_label_original = 0x7f1107ac;

  public static final int ucrop_menu_crop = 0x7f1107ad;

  public static final int ucrop_mutate_exception_hint = 0x7f1107ae;

  public static final int ucrop_not_crop = 0x7f1107af;

  public static final int ucrop_rotate = 0x7f1107b0;

  public static final int ucrop_scale = 0x7f1107b1;

  public static final int uncertificated = 0x7f1107b2;

  public static final int under_review = 0x7f1107b3;

  public static final int unfinish_order_num = 0x7f1107b4;

  public static final int unfollow_success = 0x7f1107b5;

  public static final int up_mic = 0x7f1107b6;

  /**
   * updata_version (0x7f1107b7) precedes update_apk_hint (0x7f1107b8) because 'a' sorts before
   * 'e'; they are separate values.
   */
  public static final int updata_version = 0x7f1107b7;

  public static final int update_apk_hint = 0x7f1107b8;

  public static final int upgrade_apk_url_invalid = 0x7f1107b9;

  public static final int upgrade_download_failed = 0x7f1107ba;

  public static final int upgrade_insufficient_storage = 0x7f1107bb;

  public static final int upload_card_image = 0x7f1107bc;

  public static final int upload_fail_to_weixin_upload = 0x7f1107bd;

  public static final int upload_file_error_please_wait = 0x7f1107be;

  public static final int upload_hand_card_image = 0x7f1107bf;

  public static final int upload_mine_album_delete = 0x7f1107c0;

  public static final int upload_mine_album_empty = 0x7f1107c1;

  public static final int upload_mine_album_manage = 0x7f1107c2;

  public static final int upload_mine_album_official_notice = 0x7f1107c3;

  public static final int upload_photo = 0x7f1107c4;

  public static final int upload_photo_max_hint = 0x7f1107c5;

  public static final int upload_you_look_photo_album = 0x7f1107c6;

  public static final int used = 0x7f1107c7;

  /**
   * user and its user_ variants make 73 fields, 0x7f1107c8 to 0x7f110810.
   */
  public static final int user = 0x7f1107c8;

  public static final int user_account_info_not_found = 0x7f1107c9;

  public static final int user_agreement = 0x7f1107ca;

  public static final int user_birth = 0x7f1107cb;

  public static final int user_buy_host_guard = 0x7f1107cc;

  public static final int user_coin_not_enough = 0x7f1107cd;

  public static final int user_coin_not_send_gift_to_recharge = 0x7f1107ce;

  public static final int user_enter_room = 0x7f1107cf;

  public static final int user_follow = 0x7f1107d0;

  public static final int user_followed = 0x7f1107d1;

  public static final int user_go_to_number_seat = 0x7f1107d2;

  public static final int user_goto_boss_seat = 0x7f1107d3;

  public static final int user_goto_host_seat = 0x7f1107d4;

  /**
   * Thirty-six user_home_ fields take 0x7f1107d5 to 0x7f1107f8; (0x7f8 − 0x7d5) + 1 = 36.
   */
  public static final int user_home = 0x7f1107d5;

  public static final int user_home_age_label = 0x7f1107d6;

  public static final int user_home_black_content = 0x7f1107d7;

  public static final int user_home_black_title = 0x7f1107d8;

  public static final int user_home_community_title = 0x7f1107d9;

  public static final int user_home_effects = 0x7f1107da;

  public static final int user_home_fans_count = 0x7f1107db;

  public static final int user_home_gift_tab_confess = 0x7f1107dc;

  public static final int user_home_gift_tab_event = 0x7f1107dd;

  public static final int user_home_gift_tab_guard = 0x7f1107de;

  public static final int user_home_guard = 0x7f1107df;

  public static final int user_home_host_skills = 0x7f1107e0;

  public static final int user_home_host_verify = 0x7f1107e1;

  public static final int user_home_im_gift_sent = 0x7f1107e2;

  public static final int user_home_in_game_room = 0x7f1107e3;

  public static final int user_home_in_live_room = 0x7f1107e4;

  public static final int user_home_in_party_room = 0x7f1107e5;

  public static final int user_home_in_team_room = 0x7f1107e6;

  public static final int user_home_live_room_badge = 0x7f1107e7;

  public static final int user_home_member_id = 0x7f1107e8;

  public static final int user_home_my_moments_count = 0x7f1107e9;

  public static final int user_home_mystery_no_moments = 0x7f1107ea;

  public static final int user_home_no_signature_other = 0x7f1107eb;

  public static final int user_home_no_skills_yet = 0x7f1107ec;

  public static final int user_home_no_voice_intro_other = 0x7f1107ed;

  public static final int user_home_publish_moment = 0x7f1107ee;

  public static final int user_home_revoke_room_admin_confirm = 0x7f1107ef;

  public static final int user_home_room_cannot_enter = 0x7f1107f0;

  /**
   * user_home_tab_gift_wall, _profile and _relations take 0x7f1107f1 to 0x7f1107f3 by spelling.
   */
  public static final int user_home_tab_gift_wall = 0x7f1107f1;

  public static final int user_home_tab_profile = 0x7f1107f2;

  public static final int user_home_tab_relations = 0x7f1107f3;

  public static final int user_home_their_moments = 0x7f1107f4;

  public static final int user_home_their_moments_count = 0x7f1107f5;

  public static final int user_home_their_rooms = 0x7f1107f6;

  public static final int user_home_voice_mic_invite = 0x7f1107f7;

  public static final int user_home_voice_posts_title = 0x7f1107f8;

  public static final int user_id_colon = 0x7f1107f9;

  public static final int user_info_list_collect = 0x7f1107fa;

  public static final int user_intro = 0x7f1107fb;

  public static final int user_job = 0x7f1107fc;

  public static final int user_leave_boss_seat = 0x7f1107fd;

  public static final int user_leave_host_seat = 0x7f1107fe;

  public static final int user_leave_number_seat = 0x7f1107ff;

  public static final int user_live_room_follow_host = 0x7f110800;

  public static final int user_name = 0x7f110801;

  public static final int user_not_found = 0x7f110802;

  public static final int user_offline = 0x7f110803;

  public static final int user_online = 0x7f110804;

  public static final int user_operation_failed_retry = 0x7f110805;

  public static final int user_operation_success = 0x7f110806;

  public static final int user_register_rule = 0x7f110807;

  public static final int user_relations_intimate = 0x7f110808;

  public static final int user_relations_my = 0x7f110809;

  public static final int user_relations_their = 0x7f11080a;

  public static final int user_score_not_enough = 0x7f11080b;

  public static final int user_score_not_send_gift_to_recharge = 0x7f11080c;

  public static final int user_sex = 0x7f11080d;

  public static final int user_sound = 0x7f11080e;

  public static final int user_sound_type = 0x7f11080f;

  public static final int user_zodiac = 0x7f110810;

  /**
   * Six verify_ fields take 0x7f110811 to 0x7f110816.
   */
  public static final int verify_bind_phone_already_bound = 0x7f110811;

  public static final int verify_code_countdown_seconds = 0x7f110812;

  public static final int verify_code_page_title = 0x7f110813;

  public static final int verify_code_resend = 0x7f110814;

  public static final int verify_code_sent_placeholder = 0x7f110815;

  public static final int verify_code_sent_to = 0x7f110816;

  public static final int video = 0x7f110817;

  public static final int video_loading_failed = 0x7f110818;

  public static final int views = 0x7f110819;

  public static final int violation_prompt = 0x7f11081a;

  public static final int vip_can_send_photo = 0x7f11081b;

  public static final int vip_can_send_video = 0x7f11081c;

  public static final int vip_can_send_voice = 0x7f11081d;

  public static final int wait_you_to_rank = 0x7f11081e;

  public static final int wall_show_day = 0x7f11081f;

  public static final int warm_prompt = 0x7f110820;

  public static final int web_page_loading = 0x7f110821;

  public static final int week_rank = 0x7f110822;

  public static final int weixin_friend = 0x7f110823;

  public static final int weixin_pyq = 0x7f110824;

  public static final int welcome_hint = 0x7f110825;

  public static final int white_list_permission = 0x7f110826;

  public static final int white_list_permission_hint = 0x7f110827;

  public static final int window_open_permission = 0x7f110828;

  public static final int window_open_permission_hint = 0x7f110829;

  public static final int with_draw = 0x7f11082a;

  public static final int with_draw_role_hint = 0x7f11082b;

  /**
   * Twenty-nine withdraw_mvi_ fields take 0x7f11082c to 0x7f110848.
   */
  public static final int withdraw_mvi_acc_prefix = 0x7f11082c;

  public static final int withdraw_mvi_agree_first = 0x7f11082d;

  public static final int withdraw_mvi_agree_terms = 0x7f11082e;

  public static final int withdraw_mvi_amount_title = 0x7f11082f;

  public static final int withdraw_mvi_bank_account = 0x7f110830;

  public static final int withdraw_mvi_bind_required = 0x7f110831;

  public static final int withdraw_mvi_bottom_tip = 0x7f110832;

  public static final int withdraw_mvi_change_account = 0x7f110833;

  public static final int withdraw_mvi_deposit = 0x7f110834;

  public static final int withdraw_mvi_failed = 0x7f110835;

  public static final int withdraw_mvi_fill_bank = 0x7f110836;

  public static final int withdraw_mvi_hint_account = 0x7f110837;

  public static final int withdraw_mvi_hint_holder = 0x7f110838;

  public static final int withdraw_mvi_hint_ifsc = 0x7f110839;

  public static final int withdraw_mvi_hint_sms = 0x7f11083a;

  public static final int withdraw_mvi_ifsc_prefix = 0x7f11083b;

  public static final int withdraw_mvi_invalid_ifsc = 0x7f11083c;

  public static final int withdraw_mvi_limit_noble = 0x7f11083d;

  public static final int withdraw_mvi_limit_noble_times = 0x7f11083e;

  public static final int withdraw_mvi_limit_remaining = 0x7f11083f;

  public static final int withdraw_mvi_limit_remaining_label = 0x7f110840;

  public static final int withdraw_mvi_load_failed = 0x7f110841;

  public static final int withdraw_mvi_no_data = 0x7f110842;

  public static final int withdraw_mvi_request_failed = 0x7f110843;

  public static final int withdraw_mvi_rules_body = 0x7f110844;

  public static final int withdraw_mvi_select_amount = 0x7f110845;

  public static final int withdraw_mvi_success_tip = 0x7f110846;

  public static final int withdraw_mvi_title = 0x7f110847;

  public static final int withdraw_mvi_total_balance = 0x7f110848;

  public static final int withdraw_need_bind_phone = 0x7f110849;

  public static final int word = 0x7f11084a;

  /**
   * Nine you_ fields close the list at 0x7f11084b to 0x7f110853.
   */
  public static final int you_hava_black_room_of_admin = 0x7f11084b;

  public static final int you_hava_kick_out_room_of_admin = 0x7f11084c;

  public static final int you_have_can_send_chat = 0x7f11084d;

  public static final int you_have_cancel_voice_call = 0x7f11084e;

  public static final int you_have_notcan_send_chat = 0x7f11084f;

  public static final int you_have_refuse_call_voice = 0x7f110850;

  public static final int you_is_user_not_have_host_permission = 0x7f110851;

  public static final int you_not_have_intro = 0x7f110852;

  /**
   * Highest value, 0x7f110853 = 2131820544 + 2131 = 2131822675, position 2131, so the class holds
   * 2132 fields. The top byte 0x7f leaves the sign bit clear, so every value is a positive int,
   * 15660972 below Integer.MAX_VALUE.
   */
  public static final int you_not_have_voice = 0x7f110853;

  /**
   * Private and empty, so no code outside the class can create an instance, and declaring it stops
   * javac from adding the default public constructor; an instance would hold no data anyway, since
   * every field is static.
   */
  private R$string() {}
}
