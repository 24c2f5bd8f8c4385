/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state and no
 * instances. Every field is public, static and final with a literal initializer, so each is a
 * compile-time constant that the Java compiler copies into any class that reads it. Reading one
 * therefore does not load or initialise this class, and a changed number reaches only callers that
 * are compiled again. Across the listing the values rise strictly from the first field to the
 * last, so no two fields share a value, but there are many gaps. Ids can be compared for identity,
 * but one cannot be derived from another by arithmetic.
 */
package com.hn.library;

/**
 * The class is final and its only constructor is private, so Java source outside it can neither
 * subclass nor instantiate it; the fields are reached statically. The dollar sign belongs to this
 * top-level class's own name, so source refers to it as com.hn.library.R$string. Each field
 * carries only an int and holds no text, so code that needs a name's text must resolve the number
 * elsewhere rather than read it from here.
 */
public final class R$string {
  /**
   * This first run of 27 fields is contiguous: it starts at 0x7f110000 and ends at 0x7f11001a
   * (0x1a is 26, plus the starting value gives 27). Contiguity is a property of this listing only;
   * none of the code here relies on it, so positions should not be computed by adding an offset to
   * the first id.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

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
   * The eight fields in this run take 0x7f11001d through 0x7f110024. The previous run ended at
   * 0x7f11001a, so 0x7f11001b and 0x7f11001c belong to no field in this class. A lookup from value
   * to name would find nothing for them, and a gap never means a field was dropped from this file.
   */
  public static final int accompany_all = 0x7f11001d;

  public static final int accompany_project = 0x7f11001e;

  public static final int accompany_project_dian = 0x7f11001f;

  public static final int accompany_receiver = 0x7f110020;

  public static final int accompany_time = 0x7f110021;

  public static final int accompany_time_no = 0x7f110022;

  public static final int accompany_type = 0x7f110023;

  public static final int accompany_type_no = 0x7f110024;

  /**
   * The value jumps from 0x7f110024 to 0x7f110034 here, skipping fifteen numbers. Gaps of this
   * size recur throughout the class, so the distance between two ids says nothing about how
   * related their names are.
   */
  public static final int add_music = 0x7f110034;

  /**
   * The four fields here, 0x7f110036 to 0x7f110039, are contiguous and follow the names'
   * alphabetical order. In this listing the values always rise from top to bottom, so a field's
   * value ranks its name against every other name shown.
   */
  public static final int address_data_init_failed = 0x7f110036;

  public static final int address_picker_cancel = 0x7f110037;

  public static final int address_picker_title_three_level = 0x7f110038;

  public static final int address_picker_title_two_level = 0x7f110039;

  /**
   * These three fields run contiguously from 0x7f11003d to 0x7f11003f. Two of them are spelled
   * very much alike but carry different numbers, and code that switches on these ids must name the
   * exact field it means.
   */
  public static final int again_down_order = 0x7f11003d;

  public static final int again_get_data = 0x7f11003e;

  public static final int again_try = 0x7f11003f;

  /**
   * These two fields share a prefix but sit seven apart (0x7f110046 and 0x7f11004d). A shared
   * prefix does not imply adjacent values, so code must not find one field's id from the other's.
   */
  public static final int all_mic = 0x7f110046;

  public static final int all_video_file = 0x7f11004d;

  /**
   * From app_account to appeal the values run 0x7f110054 to 0x7f110057 without a break, then skip
   * two before apply_small_ear at 0x7f11005a. The field name appbar_scrolling_view_behavior sorts
   * after app_name because the underscore character ranks below the letter b, and its value
   * follows the same order.
   */
  public static final int app_account = 0x7f110054;

  public static final int app_name = 0x7f110055;

  public static final int appbar_scrolling_view_behavior = 0x7f110056;

  public static final int appeal = 0x7f110057;

  public static final int apply_small_ear = 0x7f11005a;

  /**
   * The seven fields of this run sit at 0x7f11005d through 0x7f110063 in an unbroken sequence.
   * Because every field here is a constant expression, each can serve as a case label in a switch,
   * and the compiler accepts them together only because no two values collide.
   */
  public static final int auth_forgot_password = 0x7f11005d;

  public static final int auth_input_account = 0x7f11005e;

  public static final int auth_input_password = 0x7f11005f;

  public static final int auth_phone_length_hint = 0x7f110060;

  public static final int auth_sign_in = 0x7f110061;

  public static final int auth_switch_to_password = 0x7f110062;

  public static final int auth_switch_to_sms = 0x7f110063;

  /**
   * From backpack at 0x7f110067 through bbs_comment_reply_num at 0x7f110070 the values form one
   * unbroken run of ten that crosses three different name prefixes. A prefix therefore does not
   * own a reserved block of numbers; blocks and prefixes only line up where the listing happens to
   * put them side by side.
   */
  public static final int backpack = 0x7f110067;

  public static final int barrage_category_behavior = 0x7f110068;

  public static final int barrage_category_float = 0x7f110069;

  public static final int barrage_category_gift = 0x7f11006a;

  public static final int barrage_category_state = 0x7f11006b;

  public static final int barrage_category_system = 0x7f11006c;

  public static final int barrage_default_gift = 0x7f11006d;

  public static final int barrage_default_user = 0x7f11006e;

  public static final int barrage_gift_line = 0x7f11006f;

  public static final int bbs_comment_reply_num = 0x7f110070;

  /**
   * The six fields of this run take 0x7f110074 to 0x7f110079 in order. After the last of them the
   * next value is 0x7f110089, so fifteen numbers (0x7a through 0x88) fall between two neighbouring
   * fields.
   */
  public static final int bind_bank_err_account_empty = 0x7f110074;

  public static final int bind_bank_err_holder_empty = 0x7f110075;

  public static final int bind_bank_err_holder_invalid = 0x7f110076;

  public static final int bind_bank_err_ifsc_empty = 0x7f110077;

  public static final int bind_bank_err_ifsc_invalid = 0x7f110078;

  public static final int bind_bank_failed = 0x7f110079;

  public static final int birth = 0x7f110089;

  /**
   * These three fields are contiguous, 0x7f110099 to 0x7f11009b. The two single fields that follow
   * each sit one number past a skipped value (0x7f11009d and 0x7f11009f), which shows that
   * single-step holes occur as well as long ones.
   */
  public static final int bootstrap_fetch_profile_failed = 0x7f110099;

  public static final int bootstrap_logout_success = 0x7f11009a;

  public static final int bootstrap_network_error_retry = 0x7f11009b;

  public static final int boss_hang_up_voice_hint = 0x7f11009d;

  public static final int bottom_sheet_behavior = 0x7f11009f;

  /**
   * The four fields here, 0x7f1100a1 through 0x7f1100a4, are followed directly by btn_cancel at
   * 0x7f1100a5, so the contiguous run carries on into an unrelated prefix. Code comparing ids
   * cannot tell where one naming family ends and the next begins.
   */
  public static final int brvah_load_complete = 0x7f1100a1;

  public static final int brvah_load_end = 0x7f1100a2;

  public static final int brvah_load_failed = 0x7f1100a3;

  public static final int brvah_loading = 0x7f1100a4;

  public static final int btn_cancel = 0x7f1100a5;

  public static final int buy_accompany = 0x7f1100a7;

  /**
   * The five fields of this run are contiguous, 0x7f1100a9 to 0x7f1100ad. Each id is fixed in the
   * bytecode of every class that reads it, so if this file is regenerated with new values, every
   * such class must be recompiled as well or it keeps the old number.
   */
  public static final int call_dropped = 0x7f1100a9;

  public static final int call_dropped_tips = 0x7f1100aa;

  public static final int call_in_progress_try_later = 0x7f1100ab;

  public static final int call_tips_boss = 0x7f1100ac;

  public static final int call_tips_normal = 0x7f1100ad;

  /**
   * The similarly named fields from here to the next comment spread out unevenly: 0x7f1100b1,
   * 0x7f1100ba, 0x7f1100bc and 0x7f1100c1. The fourth name is spelled differently from the first
   * three, and it is still a separate field with its own value. Use each name exactly as written.
   */
  public static final int cancel = 0x7f1100b1;

  public static final int cancel_focus = 0x7f1100ba;

  public static final int cancel_order = 0x7f1100bc;

  public static final int cancle_focus_cannot_receive_live_msg = 0x7f1100c1;

  public static final int change_result = 0x7f1100ca;

  public static final int character_counter_content_description = 0x7f1100cc;

  public static final int character_counter_pattern = 0x7f1100cd;

  public static final int charm_level_explain_content = 0x7f1100ce;

  public static final int charm_level_explain_title = 0x7f1100cf;

  /**
   * The chat_ fields in this class are far from contiguous: one near 0x7f1100ed, six from
   * 0x7f1100f9 to 0x7f110100 with a hole of two after the first, and four more from 0x7f11012c.
   * Between 0x7f110100 and 0x7f11012c, 43 values belong to no field here.
   */
  public static final int chat_hold_to_talk = 0x7f1100ed;

  public static final int chat_msg_expression = 0x7f1100f9;

  public static final int chat_msg_redpacket = 0x7f1100fc;

  public static final int chat_msg_sent_audio = 0x7f1100fd;

  public static final int chat_msg_sent_gift = 0x7f1100fe;

  public static final int chat_msg_sent_image = 0x7f1100ff;

  public static final int chat_msg_sent_video = 0x7f110100;

  /**
   * These four fields are contiguous, 0x7f11012c to 0x7f11012f. Their order follows the spelling
   * of the names, not any order in which they might be used, so their values say nothing about a
   * sequence of states.
   */
  public static final int chat_voice_release_to_cancel = 0x7f11012c;

  public static final int chat_voice_release_to_finish = 0x7f11012d;

  public static final int chat_voice_swipe_up_to_cancel = 0x7f11012e;

  public static final int chat_voice_too_short = 0x7f11012f;

  public static final int ckeck_balance = 0x7f110136;

  public static final int clear_all = 0x7f110137;

  public static final int collapsed_string = 0x7f110142;

  public static final int collect_success = 0x7f110147;

  public static final int comment = 0x7f11014a;

  public static final int common_placeholder_dash = 0x7f11015e;

  /**
   * This prefix covers thirteen fields between 0x7f110164 and 0x7f110197, with short contiguous
   * stretches broken by holes. The final one is 0x7f110197, a jump of 27 from 0x7f11017c, so no
   * block size can be assumed for a prefix.
   */
  public static final int community_cancle_collect = 0x7f110164;

  public static final int community_comment = 0x7f110165;

  public static final int community_delete = 0x7f110169;

  public static final int community_delete_comment = 0x7f11016a;

  public static final int community_gift = 0x7f11016f;

  public static final int community_gift_givers_and_boost = 0x7f110170;

  public static final int community_gift_givers_and_boost_default = 0x7f110171;

  public static final int community_gift_rank = 0x7f110172;

  public static final int community_my_relate_tab_comments = 0x7f110179;

  public static final int community_my_relate_tab_favorites = 0x7f11017a;

  public static final int community_my_relate_tab_likes = 0x7f11017b;

  public static final int community_my_relate_tab_posts = 0x7f11017c;

  public static final int community_send_gift_boost_hint = 0x7f110197;

  public static final int complete = 0x7f1101a6;

  public static final int connection_he = 0x7f1101a9;

  /**
   * The twelve fields here run unbroken from 0x7f1101aa to 0x7f1101b5 (0xb5 minus 0xaa is 11, plus
   * one gives 12). They are ordered by the spelling of their names alone. A position such as a
   * month index cannot be turned into one of these ids by adding to the first.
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

  public static final int copy = 0x7f1101b9;

  public static final int copy_success = 0x7f1101ba;

  /**
   * These fourteen fields are contiguous from 0x7f1101c0 to 0x7f1101cd. After them seven values,
   * 0x7f1101ce through 0x7f1101d4, belong to no field before the next prefix begins.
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

  /**
   * The date_ fields make one unbroken run of seventeen ids, 0x7f1101d5 to 0x7f1101e5, made up of
   * three sub-prefixes in a row. A field such as date_ago_one_day sits between plural forms
   * because of alphabetical placement, not because of any pairing in value.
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

  public static final int date_duration_day_hms = 0x7f1101df;

  public static final int date_duration_hms = 0x7f1101e0;

  public static final int date_duration_ms = 0x7f1101e1;

  public static final int date_picker_day = 0x7f1101e2;

  public static final int date_picker_hour = 0x7f1101e3;

  public static final int date_picker_month = 0x7f1101e4;

  public static final int date_picker_year = 0x7f1101e5;

  /**
   * These three fields (0x7f1101e8 to 0x7f1101ea) run straight on to delete at 0x7f1101eb, and
   * delete_success follows two values later at 0x7f1101ed. A name that extends another name sorts
   * directly after it, but its value need not be the very next number.
   */
  public static final int def_coin_name = 0x7f1101e8;

  public static final int def_diamond_name = 0x7f1101e9;

  public static final int def_dot_name = 0x7f1101ea;

  public static final int delete = 0x7f1101eb;

  public static final int delete_success = 0x7f1101ed;

  public static final int do_not_down_order_to_mine = 0x7f1101f2;

  public static final int downloading_apk_progress = 0x7f1101f6;

  /**
   * The six fields here run contiguously from 0x7f1101fe to 0x7f110203. Because they are
   * compile-time constants, a caller built against these numbers keeps them even if this class is
   * later rebuilt with different ones, until that caller is compiled again.
   */
  public static final int edit_say_hello_sound_hint = 0x7f1101fe;

  public static final int edit_say_hello_sound_preview = 0x7f1101ff;

  public static final int edit_say_hello_sound_rerecord = 0x7f110200;

  public static final int edit_say_hello_sound_start_hint = 0x7f110201;

  public static final int edit_say_hello_sound_stop_hint = 0x7f110202;

  public static final int edit_say_hello_sound_title = 0x7f110203;

  public static final int enter_room_l = 0x7f11020e;

  public static final int expand_string = 0x7f110217;

  public static final int expense = 0x7f110219;

  public static final int fab_transformation_scrim_behavior = 0x7f11021a;

  public static final int fab_transformation_sheet_behavior = 0x7f11021b;

  public static final int file_authorities = 0x7f110224;

  public static final int finish_order_num = 0x7f110226;

  public static final int follow_success_collect_user_room = 0x7f11022b;

  public static final int forbid_account = 0x7f110230;

  public static final int full_refund = 0x7f110231;

  /**
   * From forbid_account at 0x7f110230 through the last game_web_ field at 0x7f110238 the values
   * run without a break across three prefixes, nine ids in all. Both game_ families are contiguous
   * inside that run.
   */
  public static final int game_exit_confirm_cancel = 0x7f110232;

  public static final int game_exit_confirm_message = 0x7f110233;

  public static final int game_exit_confirm_ok = 0x7f110234;

  public static final int game_web_embedded_exit_low_memory = 0x7f110235;

  public static final int game_web_overlay_create_failed = 0x7f110236;

  public static final int game_web_overlay_low_memory = 0x7f110237;

  public static final int game_web_render_process_gone = 0x7f110238;

  /**
   * These eleven fields run from 0x7f11023c to 0x7f110246 without a break. After them 21 values
   * (0x247 through 0x25b) belong to no field, and the gift_ prefix resumes at 0x7f11025c, so one
   * prefix can be split across separate blocks.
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
   * This second gift_ block has fifteen contiguous fields, 0x7f11025c through 0x7f11026a. The nine
   * gift_send_num_ fields inside it take 0x7f11025e to 0x7f110266 in alphabetical order of their
   * suffixes, not in any numeric order their names might suggest.
   */
  public static final int gift_scrawl_hint = 0x7f11025c;

  public static final int gift_send = 0x7f11025d;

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

  public static final int go_to_get_score = 0x7f11026d;

  public static final int go_to_recharge = 0x7f11026f;

  /**
   * A jump of 67 separates go_to_recharge at 0x7f11026f from have_hangup at 0x7f1102b2, the
   * largest single step so far. Values and names still rise together across it, so ordering by
   * value and ordering by name give the same sequence.
   */
  public static final int have_hangup = 0x7f1102b2;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1102c3;

  public static final int hint = 0x7f1102c4;

  public static final int hint_user = 0x7f1102c5;

  public static final int hn_loading_error_request = 0x7f1102c6;

  public static final int hn_loading_network_unavailable = 0x7f1102c7;

  public static final int hot_chat = 0x7f1102cf;

  /**
   * The fields i_know and i_konw are two distinct constants, 0x7f1102d4 and 0x7f1102d5, whose
   * names differ only in letter order. Code that refers to one does not see the other, and a
   * switch that lists both treats them as separate cases.
   */
  public static final int i_know = 0x7f1102d4;

  public static final int i_konw = 0x7f1102d5;

  public static final int i_need_change_coin = 0x7f1102d6;

  /**
   * These three fields, 0x7f1102dd to 0x7f1102df, lead straight into in_live at 0x7f1102e0 with no
   * break. Contiguity like this does not tie the fields to one another in any way that this class
   * enforces.
   */
  public static final int im_login_error_again = 0x7f1102dd;

  public static final int im_missing_credentials = 0x7f1102de;

  public static final int im_room_message_connect_failed = 0x7f1102df;

  public static final int in_live = 0x7f1102e0;

  public static final int income = 0x7f1102e5;

  public static final int input_paw = 0x7f1102e6;

  public static final int input_phone_or_account = 0x7f1102e7;

  public static final int input_refuse_refund_remark = 0x7f1102e8;

  public static final int input_report_content = 0x7f1102e9;

  public static final int install_apk_permission = 0x7f1102ec;

  public static final int install_apk_permission_to_set = 0x7f1102ed;

  /**
   * These four fields take 0x7f110308 through 0x7f11030b in an unbroken sequence, and the next
   * three sit at 0x7f11030d to 0x7f11030f after a hole of one. Their names are used exactly as
   * they stand in the rest of the program.
   */
  public static final int jg_channel_name_p_default = 0x7f110308;

  public static final int jg_channel_name_p_high = 0x7f110309;

  public static final int jg_channel_name_p_low = 0x7f11030a;

  public static final int jg_channel_name_p_min = 0x7f11030b;

  public static final int json_callback_network_disconnected = 0x7f11030d;

  public static final int json_callback_network_disconnected_detail = 0x7f11030e;

  public static final int json_callback_network_weak_detail = 0x7f11030f;

  /**
   * The nineteen knighthood_ fields are contiguous from 0x7f110314 to 0x7f110326 (0x326 minus
   * 0x314 is 18, plus one gives 19), so this prefix occupies one unbroken block.
   */
  public static final int knighthood_daily_withdrawal_limit = 0x7f110314;

  public static final int knighthood_daily_withdrawal_times = 0x7f110315;

  public static final int knighthood_level_privileges = 0x7f110316;

  public static final int knighthood_level_privileges_count = 0x7f110317;

  public static final int knighthood_my_wealth_points = 0x7f110318;

  public static final int knighthood_noble_ranks = 0x7f110319;

  /**
   * The seven rank fields take 0x7f11031a through 0x7f110320 in alphabetical order of the rank
   * word. Their value order follows only the spelling, so comparing two of these ids with
   * less-than says nothing about which rank is higher.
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

  /**
   * From let_go_can_look_more at 0x7f11032b to live_biggift_send at 0x7f110339 the values form a
   * nearly unbroken run; the only hole is 0x7f110333, between level and
   * level_explain_section_title. The name level sorts before its own extensions because a shorter
   * prefix comes first.
   */
  public static final int let_go_can_look_more = 0x7f11032b;

  public static final int let_go_look_more = 0x7f11032c;

  public static final int letter_am = 0x7f11032d;

  public static final int letter_eve = 0x7f11032e;

  public static final int letter_lingc = 0x7f11032f;

  public static final int letter_pm = 0x7f110330;

  public static final int letter_yesterday = 0x7f110331;

  public static final int level = 0x7f110332;

  public static final int level_explain_section_title = 0x7f110334;

  public static final int level_not_open_yet = 0x7f110335;

  public static final int level_privileges_title = 0x7f110336;

  public static final int level_to_exp = 0x7f110337;

  /**
   * Three of these fields sit close together at 0x7f110338, 0x7f110339, 0x7f11033b and 0x7f11033c,
   * but live_send lies at 0x7f110368, 44 numbers above its neighbour. Members of one prefix can
   * therefore be far apart in value.
   */
  public static final int live_add_fri_tips = 0x7f110338;

  public static final int live_biggift_send = 0x7f110339;

  public static final int live_input_chat_content = 0x7f11033b;

  public static final int live_input_comment_content = 0x7f11033c;

  public static final int live_send = 0x7f110368;

  /**
   * From load_end at 0x7f11036c the values run unbroken through loading and both location_ fields
   * to 0x7f110372. Then the log_ group is broken by holes at 0x7f110375 and 0x7f110379.
   */
  public static final int load_end = 0x7f11036c;

  public static final int load_failed = 0x7f11036d;

  public static final int load_more_end = 0x7f11036e;

  public static final int load_more_end_hint = 0x7f11036f;

  public static final int loading = 0x7f110370;

  public static final int location = 0x7f110371;

  public static final int location_you_here_if_use = 0x7f110372;

  /**
   * The log_ fields and the login family interleave alphabetically: log_pro at 0x7f11037c comes
   * just before login at 0x7f11037d, because the underscore ranks below the letter i. A value
   * range check meant for one family would also catch members of the other.
   */
  public static final int log_aggre = 0x7f110374;

  public static final int log_input_okphone = 0x7f110376;

  public static final int log_input_phone = 0x7f110377;

  public static final int log_input_ver = 0x7f110378;

  public static final int log_input_yzm = 0x7f11037a;

  public static final int log_out_nitify = 0x7f11037b;

  public static final int log_pro = 0x7f11037c;

  public static final int login = 0x7f11037d;

  public static final int login_failure_again_login = 0x7f11037e;

  public static final int login_phone = 0x7f11037f;

  public static final int login_phone_hint = 0x7f110380;

  public static final int look_comm = 0x7f110385;

  /**
   * The six fields of this group run contiguously from 0x7f110388 to 0x7f11038d. The paired names
   * with and without a _des suffix sit next to each other only because of sorting.
   */
  public static final int lucky_bag_gift_award = 0x7f110388;

  public static final int lucky_bag_gift_award_des = 0x7f110389;

  public static final int lucky_bag_gift_probability = 0x7f11038a;

  public static final int lucky_bag_gift_probability_des = 0x7f11038b;

  public static final int lucky_bag_rule_des = 0x7f11038c;

  public static final int lucky_bag_rule_title = 0x7f11038d;

  /**
   * The six main_ fields are spread between 0x7f11038f and 0x7f1103a2 with holes of varying size:
   * nine, four, one, four and one values. No arithmetic on these numbers recovers the names in
   * between.
   */
  public static final int main_community = 0x7f11038f;

  public static final int main_live = 0x7f110398;

  public static final int main_mine = 0x7f11039c;

  public static final int main_msg = 0x7f11039d;

  public static final int main_square = 0x7f1103a1;

  public static final int main_title = 0x7f1103a2;

  public static final int mall_preview_load_error = 0x7f1103aa;

  public static final int mall_preview_svga_file_deleted = 0x7f1103ab;

  /**
   * The message_ fields form three separate contiguous blocks in this class: five at 0x7f1103b8 to
   * 0x7f1103bc, five at 0x7f1103bf to 0x7f1103c3, and six at 0x7f1103c8 to 0x7f1103cd. They are
   * split by holes of two and four values.
   */
  public static final int message_digest_received_audio = 0x7f1103b8;

  public static final int message_digest_received_gift = 0x7f1103b9;

  public static final int message_digest_received_image = 0x7f1103ba;

  public static final int message_digest_received_video = 0x7f1103bb;

  public static final int message_digest_voice_call = 0x7f1103bc;

  public static final int message_notification_rationale = 0x7f1103bf;

  public static final int message_order_notification_ticker = 0x7f1103c0;

  public static final int message_permission_always_failed = 0x7f1103c1;

  public static final int message_permission_publish_dy = 0x7f1103c2;

  public static final int message_permission_rationale = 0x7f1103c3;

  public static final int message_stranger_delete = 0x7f1103c8;

  public static final int message_stranger_mark_read = 0x7f1103c9;

  public static final int message_technician_identity_revoked = 0x7f1103ca;

  public static final int message_time_placeholder = 0x7f1103cb;

  public static final int message_unread_overflow_99_plus = 0x7f1103cc;

  public static final int message_unread_overflow_dots = 0x7f1103cd;

  public static final int mine_charm_level = 0x7f1103d0;

  public static final int mine_coin_level = 0x7f1103d1;

  /**
   * The eleven mount_ fields cover 0x7f1103da through 0x7f1103e4 without a break. One contiguous
   * block like this still gives no guarantee that a field added under the same prefix would land
   * inside it.
   */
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

  public static final int mtrl_chip_close_icon_content_description = 0x7f1103ea;

  public static final int my_bill = 0x7f1103f2;

  public static final int my_level_charm_rule = 0x7f1103fb;

  public static final int my_level_how_to_upgrade = 0x7f1103fc;

  public static final int my_level_rich_rule = 0x7f1103fd;

  public static final int my_level_upgrade_need = 0x7f1103fe;

  public static final int my_music_list = 0x7f1103ff;

  public static final int name = 0x7f110402;

  public static final int new_room_tip_please_updata_app = 0x7f110406;

  /**
   * The fifteen newcore_ fields are scattered between 0x7f11041d and 0x7f11047d; the largest step
   * between neighbours is fifteen, from 0x7f11041d to 0x7f11042c. Only a few neighbours here are
   * adjacent in value.
   */
  public static final int newcore_global_notify_super_gift = 0x7f11041d;

  public static final int newcore_im_connect_give_up = 0x7f11042c;

  public static final int newcore_live_core_start_live_failed = 0x7f11043a;

  public static final int newcore_live_room_close = 0x7f110441;

  public static final int newcore_live_room_restore = 0x7f110442;

  public static final int newcore_private_msg_delete_conversation_failed = 0x7f110453;

  public static final int newcore_private_msg_list_empty = 0x7f11045a;

  public static final int newcore_private_msg_list_request_failed = 0x7f11045b;

  public static final int newcore_private_msg_rich_list_empty = 0x7f110460;

  public static final int newcore_private_msg_rich_list_request_failed = 0x7f110461;

  public static final int newcore_private_msg_stranger_empty = 0x7f110462;

  public static final int newcore_private_msg_stranger_request_failed = 0x7f110463;

  public static final int newcore_start_live = 0x7f11046d;

  public static final int newcore_user_action_load_failed_generic = 0x7f110477;

  public static final int newcore_user_action_user_info_empty = 0x7f11047d;

  /**
   * The six nl_ fields run from 0x7f110480 to 0x7f110485 and continue without a break into no_data
   * at 0x7f110486. The normal_ fields further on are broken by a single hole at 0x7f11048e.
   */
  public static final int nl_change_device_phone_empty = 0x7f110480;

  public static final int nl_im_banner_connecting = 0x7f110481;

  public static final int nl_im_banner_disconnected = 0x7f110482;

  public static final int nl_im_connecting_toast = 0x7f110483;

  public static final int nl_login_session_expired = 0x7f110484;

  public static final int nl_network_error = 0x7f110485;

  public static final int no_data = 0x7f110486;

  public static final int no_message_hint = 0x7f110489;

  public static final int normal_call_voice_count_down = 0x7f11048c;

  public static final int normal_cancel_hint = 0x7f11048d;

  public static final int normal_determine_hint = 0x7f11048f;

  public static final int normal_hang_up_voice_hint = 0x7f110490;

  public static final int normal_leave_hint = 0x7f110491;

  /**
   * The now_ prefix holds more fields than any other except ps_ and public_chat_, spread from
   * 0x7f1104a5 to 0x7f1104e0 with many holes. Code needing a prefix's members must list the field
   * names; it cannot rely on a range.
   */
  public static final int now_hava_max_anchor_level = 0x7f1104a5;

  public static final int now_hava_max_user_level = 0x7f1104a6;

  /**
   * Inside the now_ prefix this stretch of nineteen fields is contiguous, 0x7f1104aa through
   * 0x7f1104bc, and 0x7f1104bd falls in the gap before now_no_logs. Long names like these sort by
   * character, so now_no_data comes before now_no_data_collect_community.
   */
  public static final int now_no_auth_skill = 0x7f1104aa;

  public static final int now_no_cate = 0x7f1104ab;

  public static final int now_no_change_skill = 0x7f1104ac;

  public static final int now_no_community_comment_delete = 0x7f1104ad;

  public static final int now_no_community_delete = 0x7f1104ae;

  public static final int now_no_community_detail = 0x7f1104af;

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

  public static final int now_no_logs = 0x7f1104be;

  public static final int now_no_order_detail = 0x7f1104c1;

  public static final int now_no_order_down_log = 0x7f1104c2;

  public static final int now_no_order_message = 0x7f1104c3;

  public static final int now_no_order_receiving_log = 0x7f1104c4;

  public static final int now_no_private_msg = 0x7f1104c8;

  public static final int now_no_rank = 0x7f1104c9;

  public static final int now_no_room_set_wait_try = 0x7f1104cc;

  public static final int now_no_skill_contribution_rank = 0x7f1104cf;

  public static final int now_no_user_info = 0x7f1104d0;

  public static final int now_phonograph_info = 0x7f1104d4;

  public static final int now_start_install = 0x7f1104da;

  public static final int now_start_updata = 0x7f1104db;

  public static final int now_to_server = 0x7f1104df;

  public static final int now_version_is_new = 0x7f1104e0;

  public static final int one_key_send_backpack = 0x7f1104e3;

  public static final int operation_success = 0x7f1104ef;

  /**
   * The twelve order_ fields form three contiguous blocks: 0x7f1104f0 to 0x7f1104f4, 0x7f1104f8 to
   * 0x7f1104fb, and 0x7f1104fd to 0x7f1104ff. Variants that add the suffix _dian sort directly
   * after their base names.
   */
  public static final int order_apply_remark = 0x7f1104f0;

  public static final int order_down_detail = 0x7f1104f1;

  public static final int order_down_log = 0x7f1104f2;

  public static final int order_finish_time = 0x7f1104f3;

  public static final int order_log = 0x7f1104f4;

  public static final int order_number = 0x7f1104f8;

  public static final int order_receiving = 0x7f1104f9;

  public static final int order_receiving_detail = 0x7f1104fa;

  public static final int order_receiving_log = 0x7f1104fb;

  public static final int order_start_time = 0x7f1104fd;

  public static final int order_under_time = 0x7f1104fe;

  public static final int order_under_time_dian = 0x7f1104ff;

  public static final int other = 0x7f110505;

  public static final int other_expectation = 0x7f110506;

  public static final int other_have_cancel_video_call = 0x7f110507;

  public static final int other_have_hangup = 0x7f110508;

  public static final int other_have_refuse_video_call = 0x7f110509;

  public static final int package_channl = 0x7f11050d;

  /**
   * From password at 0x7f110510 through permission_room_unblack_success at 0x7f11053d the values
   * run without a single hole, 46 ids in all (0x53d minus 0x510 is 45, plus one), covering several
   * unrelated prefixes.
   */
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
   * The 33 permission_name_ fields take 0x7f11051a through 0x7f11053a and form eleven triples. In
   * each triple the base name, its _content form and its _title form sit at base, base plus one
   * and base plus two; camera is at 0x7f110523, 0x7f110524 and 0x7f110525. This pattern is
   * observed here, not enforced.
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

  /**
   * These three fields continue the run to 0x7f11053d, but permission_setting jumps to 0x7f110548,
   * ten numbers later. A shared prefix gives no reserved range, so this field is not next to its
   * relatives in value.
   */
  public static final int permission_requesting = 0x7f11053b;

  public static final int permission_room_remove_admin_success = 0x7f11053c;

  public static final int permission_room_unblack_success = 0x7f11053d;

  public static final int permission_setting = 0x7f110548;

  public static final int phone_account = 0x7f11054c;

  public static final int phone_account_true = 0x7f11054d;

  public static final int picture_photo_camera = 0x7f110552;

  public static final int picture_photo_pictures = 0x7f110553;

  public static final int picture_photo_recording = 0x7f110554;

  public static final int picture_recording_time_is_short = 0x7f110555;

  public static final int please_choose_your_birth = 0x7f11055f;

  public static final int please_input_refund_remark = 0x7f110567;

  public static final int please_input_your_name = 0x7f11056f;

  public static final int please_select_gift = 0x7f110574;

  public static final int please_select_report_type = 0x7f110575;

  public static final int please_set_word_intro = 0x7f110578;

  public static final int please_user_register_prot = 0x7f11057a;

  public static final int predict_income = 0x7f11057f;

  /**
   * The 76 ps_ fields form the largest unbroken block in the class, 0x7f11058c to 0x7f1105d7
   * (0x5d7 minus 0x58c is 75, plus one). The public_chat_ block begins at the very next value, so
   * together they make one run of 126 ids, up to 0x7f110609.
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
   * The 57 public_chat_ fields span 0x7f1105d8 to 0x7f110611, a range of 58 values. The one value
   * with no field is 0x7f11060a, between public_chat_send_gift_to at 0x7f110609 and
   * public_chat_send_top_hint at 0x7f11060b.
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
   * The sixteen redpacket fields are contiguous, 0x7f1105f2 through 0x7f110601. Their order
   * follows the suffix words alphabetically, so neighbours in value are not necessarily steps of
   * one process.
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
   * The six seat fields take 0x7f110602 to 0x7f110607, with the three down variants before the
   * three up variants because the word down sorts before up. Within each half the order is boss,
   * host, mic, again by spelling.
   */
  public static final int public_chat_seat_down_boss = 0x7f110602;

  public static final int public_chat_seat_down_host = 0x7f110603;

  public static final int public_chat_seat_down_mic = 0x7f110604;

  public static final int public_chat_seat_up_boss = 0x7f110605;

  public static final int public_chat_seat_up_host = 0x7f110606;

  public static final int public_chat_seat_up_mic = 0x7f110607;

  public static final int public_chat_self = 0x7f110608;

  public static final int public_chat_send_gift_to = 0x7f110609;

  public static final int public_chat_send_top_hint = 0x7f11060b;

  public static final int public_chat_splurge = 0x7f11060c;

  public static final int public_chat_system_notice_prefix = 0x7f11060d;

  public static final int public_chat_topic_prefix = 0x7f11060e;

  public static final int public_chat_treasure_success = 0x7f11060f;

  public static final int public_chat_welcome = 0x7f110610;

  public static final int public_chat_won = 0x7f110611;

  public static final int publish = 0x7f110612;

  public static final int publish_dynamic = 0x7f110613;

  public static final int quit_app = 0x7f110624;

  /**
   * The recharge_ fields fall into four contiguous blocks: 0x7f11064c to 0x7f110653, 0x7f110658 to
   * 0x7f11065b, 0x7f110663 to 0x7f110672, and rebates alone at 0x7f11064a just before. The three
   * numbered highlight fields take consecutive values in the order 1, 2, 3.
   */
  public static final int rebates = 0x7f11064a;

  public static final int recharge = 0x7f11064c;

  public static final int recharge_channel_dialog_pay = 0x7f11064d;

  public static final int recharge_channel_dialog_pay_button = 0x7f11064e;

  public static final int recharge_channel_dialog_receive = 0x7f11064f;

  public static final int recharge_channel_dialog_receive_label = 0x7f110650;

  public static final int recharge_channel_dialog_title = 0x7f110651;

  public static final int recharge_channel_guide = 0x7f110652;

  public static final int recharge_channel_guide_web_title = 0x7f110653;

  public static final int recharge_gift_no_withdraw_highlight_1 = 0x7f110658;

  public static final int recharge_gift_no_withdraw_highlight_2 = 0x7f110659;

  public static final int recharge_gift_no_withdraw_highlight_3 = 0x7f11065a;

  public static final int recharge_gift_no_withdraw_limit = 0x7f11065b;

  /**
   * The fourteen recharge_mvi_ fields run 0x7f110663 to 0x7f110670 without a break and lead
   * straight into recharge_rule and recharge_success. Where a name has the same words plus _button
   * or _title, the longer name takes the next value only when no other name sorts between them.
   */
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

  public static final int record_sound_dialog_title = 0x7f110675;

  public static final int record_sound_sample_text = 0x7f110676;

  public static final int redownload_apk = 0x7f11067a;

  public static final int refund = 0x7f110684;

  public static final int refund_advancee_server = 0x7f110685;

  public static final int refund_dispose = 0x7f110686;

  public static final int refuse = 0x7f110687;

  public static final int refuse_reason = 0x7f110688;

  public static final int refuse_refund = 0x7f110689;

  public static final int refuse_remark = 0x7f11068a;

  /**
   * These fields jump from report_confirm at 0x7f110695 to report_submitted_wait_official at
   * 0x7f11069b, and the room_ fields below are spread from 0x7f1106b2 to 0x7f1106e0.
   * Related-looking names can sit far apart in value.
   */
  public static final int report = 0x7f110694;

  public static final int report_confirm = 0x7f110695;

  public static final int report_submitted_wait_official = 0x7f11069b;

  public static final int result_appeal = 0x7f1106a3;

  public static final int rich_level_explain_content = 0x7f1106a4;

  public static final int rich_level_explain_title = 0x7f1106a5;

  public static final int room_chat_new_messages_hint = 0x7f1106b2;

  public static final int room_id_prefix_fmt = 0x7f1106be;

  public static final int room_is_close = 0x7f1106c1;

  public static final int room_number_prefix_fmt = 0x7f1106cc;

  public static final int room_type_live_label = 0x7f1106df;

  public static final int room_type_party_label = 0x7f1106e0;

  public static final int search_menu_title = 0x7f1106ec;

  public static final int select_exchange = 0x7f1106f4;

  public static final int select_music_add = 0x7f1106f5;

  public static final int send_all_room_rule_title = 0x7f1106f6;

  public static final int send_gift_success = 0x7f1106f8;

  public static final int send_sms_success_notice_receive = 0x7f1106fb;

  public static final int send_to = 0x7f1106fc;

  /**
   * The three send_verify_code_ fields are contiguous, 0x7f1106fd to 0x7f1106ff, and sort by
   * suffix: countdown, get, resend. Nothing in this class links them as states of one control;
   * they are only three numbers.
   */
  public static final int send_verify_code_countdown = 0x7f1106fd;

  public static final int send_verify_code_get = 0x7f1106fe;

  public static final int send_verify_code_resend = 0x7f1106ff;

  /**
   * serve_time at 0x7f110701 and server_time at 0x7f110703 are different fields whose names differ
   * by one letter. A caller picks one or the other by name; the class does nothing to treat them
   * as the same id.
   */
  public static final int serve_time = 0x7f110701;

  public static final int server_time = 0x7f110703;

  public static final int share = 0x7f110717;

  public static final int share_music_room = 0x7f110718;

  public static final int sing_up = 0x7f110720;

  public static final int skill_defult_comment_content = 0x7f110721;

  public static final int skill_publish_comment = 0x7f110723;

  public static final int skip_now_no_input = 0x7f110726;

  /**
   * The 45 start_live_ fields form one unbroken block from 0x7f11072b to 0x7f110757 (0x757 minus
   * 0x72b is 44, plus one), and status_bar_notification_info_overflow continues it at 0x7f110758.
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
   * The five guide step fields take 0x7f110740 through 0x7f110744. Here the numeric suffix and the
   * value rise together because single digits sort in numeric order; a two-digit step such as 10
   * would sort before 2 in this scheme.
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

  public static final int str_version_new_upload = 0x7f11075a;

  public static final int stranger_message = 0x7f11075b;

  public static final int sub_title = 0x7f11075e;

  public static final int submit = 0x7f11075f;

  public static final int submit_result = 0x7f110760;

  /**
   * sure sits at 0x7f110763 and sure_over at 0x7f11076f, twelve values apart, while the three
   * names after sure_over are contiguous at 0x7f110770 to 0x7f110772. A base name and its
   * extensions need not be adjacent.
   */
  public static final int sure = 0x7f110763;

  public static final int sure_over = 0x7f11076f;

  public static final int sure_pay = 0x7f110770;

  public static final int sure_result = 0x7f110771;

  public static final int sure_server = 0x7f110772;

  public static final int ta_replay_can_send_private_msg = 0x7f110778;

  public static final int ten_thousand = 0x7f110783;

  public static final int the_file_not_exite = 0x7f110786;

  public static final int third_party_sdk_collect = 0x7f110787;

  public static final int this_skill_can_not_down_order = 0x7f11078c;

  public static final int time_day_before_yesterday_at = 0x7f11078e;

  public static final int time_just_now = 0x7f11078f;

  public static final int time_yesterday_at = 0x7f110790;

  public static final int title_pick_date = 0x7f110798;

  public static final int to_exchange = 0x7f11079b;

  public static final int to_recharge = 0x7f11079e;

  public static final int to_server = 0x7f1107a0;

  /**
   * The ten ucrop_ fields run contiguously from 0x7f1107a8 to 0x7f1107b1. Like every field here,
   * each is a constant expression, so it can appear in annotations, case labels and other constant
   * expressions in addition to ordinary reads.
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

  public static final int unfinish_order_num = 0x7f1107b4;

  /**
   * These five fields run 0x7f1107b7 to 0x7f1107bb without a break. updata_version sorts before
   * update_apk_hint because the character a comes before e, so this name family's value order
   * follows the spelling as written.
   */
  public static final int updata_version = 0x7f1107b7;

  public static final int update_apk_hint = 0x7f1107b8;

  public static final int upgrade_apk_url_invalid = 0x7f1107b9;

  public static final int upgrade_download_failed = 0x7f1107ba;

  public static final int upgrade_insufficient_storage = 0x7f1107bb;

  public static final int upload_fail_to_weixin_upload = 0x7f1107bd;

  public static final int upload_file_error_please_wait = 0x7f1107be;

  public static final int used = 0x7f1107c7;

  /**
   * The fifteen user_ fields are spread from 0x7f1107c9 to 0x7f11080c. The largest step between
   * neighbours is 31, from user_home_community_title at 0x7f1107d9 to user_home_voice_posts_title
   * at 0x7f1107f8.
   */
  public static final int user_account_info_not_found = 0x7f1107c9;

  public static final int user_buy_host_guard = 0x7f1107cc;

  public static final int user_coin_not_enough = 0x7f1107cd;

  public static final int user_coin_not_send_gift_to_recharge = 0x7f1107ce;

  public static final int user_follow = 0x7f1107d0;

  public static final int user_followed = 0x7f1107d1;

  public static final int user_home_community_title = 0x7f1107d9;

  public static final int user_home_voice_posts_title = 0x7f1107f8;

  public static final int user_info_list_collect = 0x7f1107fa;

  public static final int user_offline = 0x7f110803;

  public static final int user_online = 0x7f110804;

  public static final int user_operation_failed_retry = 0x7f110805;

  public static final int user_register_rule = 0x7f110807;

  public static final int user_score_not_enough = 0x7f11080b;

  public static final int user_score_not_send_gift_to_recharge = 0x7f11080c;

  public static final int wall_show_day = 0x7f11081f;

  public static final int web_page_loading = 0x7f110821;

  /**
   * The 29 withdraw_mvi_ fields make the last long contiguous block, 0x7f11082c to 0x7f110848
   * (0x848 minus 0x82c is 28, plus one). Paired names ending in _limit_remaining and
   * _limit_remaining_label sit at consecutive values only because nothing sorts between them.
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

  /**
   * word holds the highest value in the class, 0x7f11084a, one step past a hole at 0x7f110849. Any
   * check that treats the first and last values as a range, from 0x7f110000 to 0x7f11084a, would
   * also accept the many numbers in that range that belong to no field here.
   */
  public static final int word = 0x7f11084a;

  /**
   * The private empty constructor is the class's only constructor. With it, no code outside this
   * class can create an instance, and a subclass could not call it either. Every member is static,
   * so no instance would serve any purpose.
   */
  private R$string() {}
}
