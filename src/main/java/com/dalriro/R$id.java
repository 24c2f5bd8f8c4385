/*
 * Holds integer ids for the com.dalriro Android package as static final int fields, giving other
 * code a name for each raw id value that it passes to or compares with Android view calls. Most
 * fields get their value in the declaration and so are compile-time constants. A group declared
 * near the top without values gets its numbers in the static initializer at the end, which runs
 * once when the class is first initialized. The class has no methods, no instances and no mutable
 * state, so nothing here checks, maps or changes an id. The numbering keeps every field, from
 * either group, in one case-sensitive alphabetical sequence of rising values.
 */
package com.dalriro;

/**
 * The class is final and its constructor is private, so it can't be subclassed or instantiated;
 * every use is a static read such as R$id.ARC. With no lookup methods, callers must compare the
 * raw int themselves, and a wrong field gives a valid-looking but unrelated id rather than an
 * error.
 */
public final class R$id {

  /**
   * First of 37 blank finals, running through volume_progressbar. Java requires each to be
   * assigned exactly once in the static block below, so removing or duplicating an assignment
   * there fails compilation. back ends up as 2131296384, which sits between automatic (2131296383)
   * and banner_body (2131296390), in the same alphabetical numbering as the constants.
   */
  public static final int back;

  /**
   * Set to 2131296386, just above back's 2131296384, because back is a prefix of back_tiny and a
   * shorter prefix sorts first.
   */
  public static final int back_tiny;

  /**
   * Shows how this group interleaves with the constants: baseline is 2131296402, battery_level
   * gets 2131296403, battery_time_layout 2131296404 and beforeText 2131296405. A new id here has
   * to fit that same ordering rather than go at the end of either group.
   */
  public static final int battery_level;

  public static final int battery_time_layout;

  /**
   * Gets 2131296430, placing it among the bottom_ names: bottom_nar_bar is 2131296429,
   * bottom_seek_progress gets 2131296431 and bottom_sides is 2131296432.
   */
  public static final int bottom_progress;

  public static final int bottom_seek_progress;

  /**
   * Gets 2131296437, one above box (2131296436) and one below bt_capture_photo (2131296438), so
   * "br" sorts after "bo" and before "bt".
   */
  public static final int brightness_progressbar;

  public static final int clarity;

  /**
   * Reading current, unlike reading a constant such as custom, makes the JVM initialize R$id
   * first, since current is not a constant variable. The static block gives it 2131296517, one
   * below custom's 2131296518. It also can't be a switch case label; code matching a view id
   * against it needs an if comparison.
   */
  public static final int current;

  public static final int duration_image_tip;

  public static final int duration_progressbar;

  /**
   * Gets 2131296666, right after fullWebView (2131296665). Uppercase W sorts before lowercase s,
   * the same case-sensitive order that puts ARC (2131296257) ahead of accelerate (2131296293).
   */
  public static final int fullscreen;

  /**
   * Gets 2131296925, following jumpToStart (2131296924), because 'u' sorts before 'z' in the
   * second letter.
   */
  public static final int jz_fullscreen_id;

  public static final int jz_tiny_id;

  public static final int layout_bottom;

  public static final int layout_top;

  public static final int loading;

  /**
   * Gets 2131297108, between mFlContent (2131297088) and mIvAccept (2131297116). It is a different
   * id from mLoadingLayout (2131297450), even though one name contains the other.
   */
  public static final int mHnLoadingLayout;

  public static final int mIvImg;

  public static final int mIvSelect;

  /**
   * Gets 2131297476, after mRbHintNewMsg (2131297466) and before mRecyclerSayHi (2131297505),
   * which it prefixes. It is unrelated to the constant recycler (2131298288).
   */
  public static final int mRecycler;

  public static final int mTvTime;

  /**
   * Gets 2131298302, and the next two blank fields, retry_btn and retry_layout, get 2131298304 and
   * 2131298305. Values in this group are not consecutive in general, so they can't be derived from
   * one another by adding offsets.
   */
  public static final int replay_text;

  public static final int retry_btn;

  public static final int retry_layout;

  /**
   * Gets 2131298532, between standard (2131298530) and startHorizontal (2131298533). A name that
   * is a prefix of another always comes first in this ordering.
   */
  public static final int start;

  public static final int surface_container;

  public static final int thumb;

  /**
   * Gets 2131298607, just above time (2131298606) and below titleDividerNoCustom (2131298610). It
   * is a different id from tv_title (2131299027), tvTitle (2131298931) and toolbar_title
   * (2131298629).
   */
  public static final int title;

  /**
   * Gets 2131298642, between top_status_bar (2131298639) and touch_outside (2131298643), because
   * "tot" sorts before "tou".
   */
  public static final int total;

  public static final int tv_brightness;

  /**
   * Gets 2131298982, and the constants tv_current_data_time and tv_current_time that follow it
   * hold 2131298983 and 2131298984. Each has its own id, so matching a view by prefix of the name
   * has no meaning at the int level.
   */
  public static final int tv_current;

  public static final int tv_duration;

  public static final int tv_volume;

  public static final int video_current_time;

  public static final int volume_image_tip;

  /**
   * Last blank field; the static block gives it 2131299108. That falls after
   * visible_removing_fragment_view_tag (2131299106) and volume_image_tip (2131299107), and before
   * vp_function_pager (2131299110).
   */
  public static final int volume_progressbar;

  /**
   * First field with an initializer, which makes it a constant variable. Java copies 2131296257
   * into any class that names it at compile time, and the name can serve as a switch case label. A
   * changed value here reaches only those callers that are compiled again.
   */
  public static final int ARC = 2131296257;

  public static final int BLOCK = 2131296258;

  /**
   * BOTH (2131296259) and both (2131296413) are separate fields with separate ids, because Java
   * names are case-sensitive. An id equal to one never equals the other.
   */
  public static final int BOTH = 2131296259;

  /**
   * BOTTOM (2131296260) is not the same id as bottom (2131296414). Backward, at 2131296261, comes
   * after it because the uppercase O in BOTTOM sorts before the lowercase a in Backward.
   */
  public static final int BOTTOM = 2131296260;

  public static final int Backward = 2131296261;

  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * Holds 2131296267, and the other names ending in Builder keep their alphabetical places rather
   * than forming one block: ClockBuilder is 2131296269, LeafBuilder 2131296275 and StarBuilder
   * 2131296290.
   */
  public static final int ChartRectBuilder = 2131296267;

  public static final int Clear = 2131296268;

  public static final int ClockBuilder = 2131296269;

  public static final int DoubleCircleBuilder = 2131296270;

  public static final int FILL1 = 2131296271;

  public static final int Forward = 2131296273;

  /**
   * LEFT is 2131296274 while left is 2131296948. They are different ids, so a check for one
   * doesn't cover the other.
   */
  public static final int LEFT = 2131296274;

  public static final int LeafBuilder = 2131296275;

  /**
   * NONE is 2131296277 and none is 2131298158. A switch that has a case for one of them doesn't
   * match the other.
   */
  public static final int NONE = 2131296277;

  public static final int NORMAL = 2131296278;

  /**
   * Holds 2131296279, one above NORMAL's 2131296278. In "NO_DEBUG" the underscore comes third,
   * where "NORMAL" has R, and R sorts before the underscore.
   */
  public static final int NO_DEBUG = 2131296279;

  /**
   * RIGHT is 2131296280 and right is 2131298309. The uppercase names all come before the lowercase
   * ones, so their ids are the smallest in the class.
   */
  public static final int RIGHT = 2131296280;

  public static final int RotateCircleBuilder = 2131296281;

  public static final int SELECT = 2131296282;

  public static final int SHOW_ALL = 2131296284;

  public static final int SHOW_PATH = 2131296285;

  public static final int SHOW_PROGRESS = 2131296286;

  public static final int STROKE1 = 2131296287;

  public static final int SingleCircleBuilder = 2131296289;

  public static final int StarBuilder = 2131296290;

  /**
   * TOP (2131296291) differs from top (2131298630), and TRIANGLE (2131296292) differs from
   * triangle (2131298651).
   */
  public static final int TOP = 2131296291;

  public static final int TRIANGLE = 2131296292;

  /**
   * First lowercase name. It holds 2131296293, right after TRIANGLE's 2131296292, the last
   * uppercase name.
   */
  public static final int accelerate = 2131296293;

  public static final int accessibility_action_clickable_span = 2131296294;

  /**
   * The accessibility_custom_action_ ids are ordered by their suffix read as text, not as a
   * number. _0 is 2131296295, _1 2131296296, _10 2131296297, and _19 reaches 2131296306 before _2
   * takes 2131296307.
   */
  public static final int accessibility_custom_action_0 = 2131296295;

  public static final int accessibility_custom_action_1 = 2131296296;

  public static final int accessibility_custom_action_10 = 2131296297;

  public static final int accessibility_custom_action_11 = 2131296298;

  public static final int accessibility_custom_action_12 = 2131296299;

  public static final int accessibility_custom_action_13 = 2131296300;

  public static final int accessibility_custom_action_14 = 2131296301;

  public static final int accessibility_custom_action_15 = 2131296302;

  public static final int accessibility_custom_action_16 = 2131296303;

  public static final int accessibility_custom_action_17 = 2131296304;

  public static final int accessibility_custom_action_18 = 2131296305;

  public static final int accessibility_custom_action_19 = 2131296306;

  /**
   * Because of that text ordering, _0 plus 2 is 2131296297, which is _10, not _2. The id for a
   * given suffix has to come from its own field, never from arithmetic on _0.
   */
  public static final int accessibility_custom_action_2 = 2131296307;

  public static final int accessibility_custom_action_20 = 2131296308;

  public static final int accessibility_custom_action_21 = 2131296309;

  public static final int accessibility_custom_action_22 = 2131296310;

  public static final int accessibility_custom_action_23 = 2131296311;

  public static final int accessibility_custom_action_24 = 2131296312;

  public static final int accessibility_custom_action_25 = 2131296313;

  public static final int accessibility_custom_action_26 = 2131296314;

  public static final int accessibility_custom_action_27 = 2131296315;

  public static final int accessibility_custom_action_28 = 2131296316;

  public static final int accessibility_custom_action_29 = 2131296317;

  public static final int accessibility_custom_action_3 = 2131296318;

  public static final int accessibility_custom_action_30 = 2131296319;

  public static final int accessibility_custom_action_31 = 2131296320;

  public static final int accessibility_custom_action_4 = 2131296321;

  public static final int accessibility_custom_action_5 = 2131296322;

  public static final int accessibility_custom_action_6 = 2131296323;

  public static final int accessibility_custom_action_7 = 2131296324;

  public static final int accessibility_custom_action_8 = 2131296325;

  /**
   * Closes the run of 32 accessibility_custom_action_ ids. 2131296326 minus _0's 2131296295 is 31,
   * so the suffixes 0 to 31 take 32 back-to-back values in text order.
   */
  public static final int accessibility_custom_action_9 = 2131296326;

  public static final int action0 = 2131296327;

  /**
   * Holds 2131296332, above action0 (2131296327), since the digit 0 sorts before the underscore.
   */
  public static final int action_bar = 2131296332;

  public static final int action_bar_activity_content = 2131296333;

  public static final int action_bar_container = 2131296334;

  public static final int action_bar_root = 2131296335;

  public static final int action_bar_spinner = 2131296336;

  public static final int action_bar_subtitle = 2131296337;

  public static final int action_bar_title = 2131296338;

  public static final int action_container = 2131296339;

  public static final int action_context_bar = 2131296340;

  public static final int action_divider = 2131296341;

  public static final int action_image = 2131296342;

  public static final int action_menu_divider = 2131296343;

  public static final int action_menu_presenter = 2131296344;

  public static final int action_mode_bar = 2131296345;

  public static final int action_mode_bar_stub = 2131296346;

  public static final int action_mode_close_button = 2131296347;

  public static final int action_text = 2131296348;

  public static final int actionbarLayoutId = 2131296349;

  public static final int actions = 2131296350;

  public static final int activity_chooser_view_content = 2131296351;

  public static final int add = 2131296353;

  public static final int afterText = 2131296356;

  public static final int alertTitle = 2131296357;

  public static final int aligned = 2131296362;

  /**
   * Holds 2131296363, with always at 2131296364 and alwaysHide at 2131296365. Each name gets its
   * own value even where the names overlap.
   */
  public static final int all = 2131296363;

  public static final int always = 2131296364;

  public static final int alwaysHide = 2131296365;

  public static final int alwaysShow = 2131296366;

  public static final int alwaysShowAfterTouch = 2131296367;

  public static final int animateToEnd = 2131296370;

  public static final int animateToStart = 2131296371;

  public static final int animation_gift = 2131296372;

  public static final int animation_num = 2131296373;

  public static final int animation_person_rl = 2131296374;

  public static final int anticlockwise = 2131296375;

  public static final int asConfigured = 2131296377;

  public static final int async = 2131296378;

  public static final int auto = 2131296379;

  public static final int autoComplete = 2131296380;

  public static final int autoCompleteToEnd = 2131296381;

  public static final int autoCompleteToStart = 2131296382;

  public static final int automatic = 2131296383;

  public static final int banner_body = 2131296390;

  public static final int banner_content_root = 2131296391;

  public static final int banner_image = 2131296392;

  public static final int banner_image_only = 2131296393;

  public static final int banner_indicator_container = 2131296394;

  public static final int banner_root = 2131296395;

  public static final int banner_text_container = 2131296396;

  public static final int banner_title = 2131296397;

  public static final int base_popup_content_root = 2131296401;

  public static final int baseline = 2131296402;

  public static final int beforeText = 2131296405;

  public static final int beginning = 2131296407;

  public static final int below_section_mark = 2131296408;

  public static final int bevel = 2131296409;

  public static final int big_preview_image = 2131296411;

  public static final int blocking = 2131296412;

  public static final int both = 2131296413;

  /**
   * bottom is 2131296414, and bottomLeftToTopRight (2131296421), bottomRightToTopLeft (2131296423)
   * and bottomToTop (2131296426) come before bottom_line (2131296428). Uppercase letters sort
   * before the underscore.
   */
  public static final int bottom = 2131296414;

  public static final int bottomLeftToTopRight = 2131296421;

  public static final int bottomRightToTopLeft = 2131296423;

  public static final int bottomToTop = 2131296426;

  public static final int bottom_line = 2131296428;

  public static final int bottom_nar_bar = 2131296429;

  public static final int bottom_sides = 2131296432;

  public static final int bounce = 2131296435;

  public static final int box = 2131296436;

  public static final int bt_capture_photo = 2131296438;

  public static final int bt_gallery_photo = 2131296439;

  public static final int btnCheck = 2131296442;

  public static final int btnOk = 2131296446;

  public static final int btn_cancel = 2131296455;

  public static final int btn_commit = 2131296456;

  public static final int btn_date_cancel = 2131296457;

  public static final int btn_date_ok = 2131296458;

  public static final int btn_send = 2131296459;

  public static final int buttonPanel = 2131296461;

  public static final int cameraPreviewView = 2131296462;

  public static final int cancel = 2131296463;

  public static final int cancel_action = 2131296464;

  public static final int capture_layout = 2131296465;

  public static final int cbLoopViewPager = 2131296467;

  public static final int cb_item_tag = 2131296468;

  public static final int cb_original = 2131296469;

  public static final int center = 2131296470;

  public static final int centerBottom = 2131296471;

  public static final int centerCrop = 2131296472;

  public static final int centerInside = 2131296473;

  public static final int centerTop = 2131296474;

  public static final int chain = 2131296480;

  public static final int chains = 2131296481;

  public static final int chart_face_gv = 2131296482;

  public static final int checkbox = 2131296484;

  public static final int checked = 2131296485;

  public static final int chronometer = 2131296486;

  public static final int cipher_text = 2131296487;

  /**
   * Holds 2131296488, just below circle_timer (2131296489). Prefix names like circle sort directly
   * before their longer forms.
   */
  public static final int circle = 2131296488;

  public static final int circle_timer = 2131296489;

  public static final int citiesWheel = 2131296490;

  public static final int clockwise = 2131296495;

  public static final int collapseActionView = 2131296496;

  public static final int column = 2131296497;

  public static final int column_reverse = 2131296498;

  public static final int compatible = 2131296500;

  public static final int container = 2131296501;

  public static final int content = 2131296502;

  public static final int contentPanel = 2131296504;

  public static final int contentWrap = 2131296505;

  public static final int controls_shadow = 2131296506;

  public static final int controls_wrapper = 2131296507;

  public static final int coordinator = 2131296508;

  public static final int cos = 2131296509;

  public static final int countiesWheel = 2131296510;

  public static final int cover_preview = 2131296513;

  public static final int cover_preview_bg = 2131296514;

  public static final int custom = 2131296518;

  public static final int customPanel = 2131296519;

  public static final int dataBinding = 2131296523;

  public static final int decelerate = 2131296524;

  public static final int decelerateAndComplete = 2131296525;

  public static final int decor_content_parent = 2131296526;

  public static final int default_activity_button = 2131296527;

  public static final int deltaRelative = 2131296528;

  public static final int depositLayout = 2131296529;

  public static final int design_bottom_sheet = 2131296530;

  public static final int design_menu_item_action_area = 2131296531;

  public static final int design_menu_item_action_area_stub = 2131296532;

  public static final int design_menu_item_text = 2131296533;

  public static final int design_navigation_view = 2131296534;

  public static final int dialog = 2131296536;

  public static final int dialog_btn_container = 2131296537;

  public static final int dialog_button = 2131296538;

  public static final int disableHome = 2131296542;

  public static final int divider = 2131296545;

  public static final int done = 2131296546;

  public static final int down_up = 2131296547;

  public static final int dragDown = 2131296548;

  public static final int dragEnd = 2131296549;

  public static final int dragLeft = 2131296550;

  public static final int dragRight = 2131296551;

  public static final int dragStart = 2131296552;

  public static final int dragUp = 2131296553;

  public static final int easeIn = 2131296557;

  public static final int easeInOut = 2131296558;

  public static final int easeOut = 2131296559;

  public static final int edge_bottom = 2131296560;

  public static final int edge_left = 2131296561;

  public static final int edge_right = 2131296562;

  public static final int edge_top = 2131296563;

  public static final int edit_query = 2131296564;

  public static final int em_bigview_TextView = 2131296565;

  public static final int em_bigview_imageView = 2131296566;

  public static final int em_notification_content = 2131296567;

  public static final int em_notification_date = 2131296568;

  public static final int em_notification_icon = 2131296569;

  public static final int em_notification_style = 2131296570;

  public static final int em_notification_title = 2131296571;

  public static final int emoji_con = 2131296572;

  public static final int empty_img = 2131296574;

  public static final int empty_text = 2131296575;

  /**
   * Holds 2131296576, unrelated to the blank field start (2131298532) and to end_padder
   * (2131296577).
   */
  public static final int end = 2131296576;

  public static final int end_padder = 2131296577;

  public static final int error_img = 2131296580;

  public static final int error_reload_btn = 2131296581;

  public static final int error_text = 2131296582;

  public static final int et_input = 2131296604;

  public static final int expand_activities_button = 2131296610;

  public static final int expand_collapse = 2131296611;

  public static final int expandable_text = 2131296612;

  public static final int expanded_menu = 2131296613;

  public static final int face_image = 2131296614;

  public static final int face_recycler = 2131296615;

  public static final int fill = 2131296617;

  public static final int fillCenter = 2131296618;

  public static final int fillEnd = 2131296619;

  public static final int fillStart = 2131296620;

  public static final int filled = 2131296623;

  public static final int first_image = 2131296624;

  public static final int fitBottomStart = 2131296625;

  public static final int fitCenter = 2131296626;

  public static final int fitEnd = 2131296627;

  public static final int fitStart = 2131296628;

  public static final int fitXY = 2131296629;

  public static final int fixed = 2131296638;

  public static final int flClickShield = 2131296642;

  public static final int flIconContainer = 2131296644;

  public static final int flRightIconContainer = 2131296645;

  public static final int flex_end = 2131296648;

  public static final int flex_start = 2131296649;

  public static final int flip = 2131296650;

  public static final int focusCrop = 2131296651;

  public static final int focus_view = 2131296652;

  public static final int folder_list = 2131296653;

  public static final int footer_icon = 2131296654;

  public static final int footer_title = 2131296655;

  public static final int forever = 2131296656;

  public static final int fragment_chat_group = 2131296658;

  public static final int fragment_chat_vp = 2131296659;

  public static final int fragment_container = 2131296660;

  public static final int fragment_container_view_tag = 2131296661;

  public static final int fullWebView = 2131296665;

  public static final int game_title_bar = 2131296667;

  public static final int game_title_content = 2131296668;

  public static final int ghost_view = 2131296669;

  public static final int ghost_view_holder = 2131296670;

  public static final int gift_usernickname_tv = 2131296680;

  public static final int gift_usersign_tv = 2131296681;

  public static final int glide_custom_view_target_tag = 2131296682;

  public static final int gone = 2131296683;

  public static final int group_divider = 2131296688;

  public static final int hardware = 2131296697;

  public static final int high_light_view = 2131296701;

  public static final int home = 2131296704;

  public static final int homeAsUp = 2131296705;

  public static final int honorRequest = 2131296710;

  public static final int horizontal = 2131296711;

  public static final int icon = 2131296720;

  public static final int icon_group = 2131296721;

  public static final int ifRoom = 2131296723;

  public static final int ignore = 2131296724;

  public static final int ignoreRequest = 2131296725;

  public static final int image = 2131296726;

  public static final int image_flash = 2131296728;

  public static final int image_orientation = 2131296729;

  public static final int image_switch = 2131296730;

  public static final int image_view_crop = 2131296731;

  public static final int image_view_logo = 2131296732;

  public static final int image_view_state_aspect_ratio = 2131296733;

  public static final int image_view_state_rotate = 2131296734;

  public static final int image_view_state_scale = 2131296735;

  public static final int imgRichpushBtnBack = 2131296736;

  public static final int imgView = 2131296737;

  public static final int indicator = 2131296738;

  public static final int info = 2131296739;

  public static final int invisible = 2131296742;

  public static final int italic = 2131296743;

  /**
   * item1 to item4 hold the back-to-back values 2131296744 to 2131296747, one apart, in suffix
   * order. Single-digit suffixes sort the same as numbers.
   */
  public static final int item1 = 2131296744;

  public static final int item2 = 2131296745;

  public static final int item3 = 2131296746;

  public static final int item4 = 2131296747;

  public static final int item_touch_helper_previous_elevation = 2131296751;

  /**
   * iv is 2131296752 and ivArrow 2131296760. The iv_ names begin only after ivThird (2131296879),
   * with iv_add at 2131296889, because capital letters sort before the underscore.
   */
  public static final int iv = 2131296752;

  public static final int ivArrow = 2131296760;

  public static final int ivEditor = 2131296788;

  public static final int ivHeader = 2131296812;

  public static final int ivIcon = 2131296824;

  public static final int ivImage = 2131296826;

  public static final int ivLoading = 2131296834;

  public static final int ivPicture = 2131296848;

  public static final int ivPlay = 2131296849;

  public static final int ivRightIcon = 2131296864;

  public static final int ivThird = 2131296879;

  public static final int iv_add = 2131296889;

  public static final int iv_avatar = 2131296890;

  public static final int iv_back = 2131296891;

  public static final int iv_blue = 2131296892;

  public static final int iv_emoji = 2131296893;

  public static final int iv_failed = 2131296894;

  public static final int iv_gift = 2131296895;

  public static final int iv_image = 2131296896;

  public static final int iv_lv_item_head = 2131296905;

  public static final int iv_msg_content = 2131296906;

  public static final int iv_photo = 2131296907;

  public static final int iv_play_back = 2131296908;

  public static final int iv_play_fast = 2131296909;

  public static final int iv_play_video = 2131296910;

  public static final int iv_recording_icon = 2131296911;

  public static final int iv_red = 2131296912;

  public static final int iv_red_envelope = 2131296913;

  public static final int iv_sayhi = 2131296914;

  public static final int iv_tab_icon = 2131296915;

  public static final int iv_video = 2131296916;

  public static final int iv_voice = 2131296917;

  public static final int iv_voice_tint = 2131296918;

  public static final int iv_yellow = 2131296919;

  public static final int jumpToEnd = 2131296923;

  public static final int jumpToStart = 2131296924;

  public static final int labeled = 2131296929;

  public static final int largeLabel = 2131296930;

  public static final int layout = 2131296931;

  public static final int layout_aspect_ratio = 2131296939;

  public static final int layout_content = 2131296941;

  public static final int layout_params = 2131296942;

  public static final int layout_result = 2131296943;

  public static final int layout_rotate_wheel = 2131296944;

  public static final int layout_scale_wheel = 2131296945;

  public static final int layout_version_2 = 2131296947;

  /**
   * left is 2131296948, followed by leftBottom (2131296949), leftToRight (2131296950), leftTop
   * (2131296951) and then left_right (2131296952).
   */
  public static final int left = 2131296948;

  public static final int leftBottom = 2131296949;

  public static final int leftToRight = 2131296950;

  public static final int leftTop = 2131296951;

  public static final int left_right = 2131296952;

  public static final int line = 2131296957;

  public static final int line1 = 2131296958;

  public static final int line3 = 2131296959;

  public static final int linear = 2131296960;

  public static final int listMode = 2131296961;

  public static final int list_item = 2131296962;

  public static final int listview = 2131296963;

  public static final int llAlertBackground = 2131296969;

  public static final int llButtonContainer = 2131296977;

  public static final int llEmptyRoot = 2131296983;

  public static final int llInput = 2131296989;

  public static final int llLoadingRoot = 2131296993;

  public static final int ll_menu = 2131297038;

  public static final int ll_play_menu = 2131297039;

  public static final int ll_tap = 2131297040;

  public static final int loPageTurningPoint = 2131297043;

  public static final int loadMore = 2131297044;

  public static final int load_more_load_complete_view = 2131297045;

  public static final int load_more_load_end_view = 2131297046;

  public static final int load_more_load_end_view2 = 2131297047;

  public static final int load_more_load_fail_view = 2131297048;

  public static final int load_more_loading_view = 2131297049;

  public static final int loadingImageView = 2131297051;

  public static final int loading_progress = 2131297055;

  public static final int loading_text = 2131297056;

  public static final int lottie_layer_name = 2131297057;

  public static final int mFlContent = 2131297088;

  public static final int mIvAccept = 2131297116;

  public static final int mIvAlbum = 2131297120;

  public static final int mIvBigLeftBottom = 2131297129;

  public static final int mIvBigRightBottom = 2131297130;

  public static final int mIvCamera = 2131297142;

  public static final int mIvCancle = 2131297144;

  public static final int mIvCharmLv = 2131297145;

  public static final int mIvDown = 2131297160;

  public static final int mIvEmotion = 2131297164;

  public static final int mIvGift = 2131297179;

  public static final int mIvGoodNumber = 2131297193;

  public static final int mIvGuardUser = 2131297197;

  public static final int mIvHead = 2131297200;

  public static final int mIvHeadTitle = 2131297206;

  public static final int mIvHeadWear = 2131297207;

  public static final int mIvLabor = 2131297234;

  public static final int mIvLeft = 2131297237;

  public static final int mIvLeftBottom = 2131297238;

  public static final int mIvLeftTop = 2131297239;

  public static final int mIvLevel = 2131297240;

  public static final int mIvMedal = 2131297254;

  public static final int mIvMobileNumber = 2131297262;

  public static final int mIvMsgNum = 2131297266;

  public static final int mIvNewUser = 2131297269;

  public static final int mIvOrgLabor = 2131297274;

  public static final int mIvRevocation = 2131297297;

  public static final int mIvRichLv = 2131297298;

  public static final int mIvRightBottom = 2131297303;

  public static final int mIvRightTop = 2131297304;

  public static final int mIvRoomImg = 2131297309;

  public static final int mIvSayHiTip = 2131297310;

  public static final int mIvTab = 2131297328;

  public static final int mIvToolbarBack = 2131297332;

  public static final int mIvUserImg = 2131297341;

  public static final int mIvUserImg2 = 2131297342;

  public static final int mIvVideo = 2131297343;

  public static final int mIvVip = 2131297346;

  public static final int mIvVoiceCall = 2131297348;

  public static final int mIvWear = 2131297350;

  public static final int mLLVoice = 2131297356;

  public static final int mLlCenter = 2131297371;

  public static final int mLlContent = 2131297375;

  public static final int mLlInput = 2131297399;

  public static final int mLlLv = 2131297402;

  public static final int mLlName = 2131297408;

  public static final int mLlNoNetwork = 2131297409;

  public static final int mLlPer = 2131297419;

  public static final int mLlRoom = 2131297432;

  public static final int mLoadingLayout = 2131297450;

  public static final int mProgressCircle = 2131297456;

  public static final int mRbHintNewMsg = 2131297466;

  public static final int mRecyclerSayHi = 2131297505;

  public static final int mRecyclerTab = 2131297510;

  public static final int mRefresh = 2131297516;

  public static final int mRlBigGife = 2131297530;

  public static final int mRlContent = 2131297539;

  public static final int mRlHead = 2131297546;

  public static final int mRlItem = 2131297556;

  public static final int mRlLabor = 2131297557;

  public static final int mRlOrgLabor = 2131297567;

  public static final int mRlParent = 2131297569;

  public static final int mRlSkill = 2131297582;

  public static final int mRlVerify = 2131297593;

  public static final int mSVGAWear = 2131297613;

  public static final int mSpace1 = 2131297625;

  public static final int mSpace2 = 2131297626;

  public static final int mSpaceGift = 2131297627;

  public static final int mSpaceRedEnvelope = 2131297628;

  public static final int mToolLine = 2131297642;

  public static final int mToolbarTitle = 2131297644;

  public static final int mTvBg = 2131297676;

  public static final int mTvCancel = 2131297695;

  public static final int mTvCoin = 2131297711;

  public static final int mTvContent = 2131297730;

  public static final int mTvEmotionName = 2131297747;

  public static final int mTvGiftName = 2131297778;

  public static final int mTvGo = 2131297780;

  public static final int mTvHint = 2131297795;

  public static final int mTvHintContent = 2131297796;

  public static final int mTvItem = 2131297826;

  public static final int mTvLabor = 2131297833;

  public static final int mTvLeft = 2131297835;

  public static final int mTvLoadEnd = 2131297840;

  public static final int mTvLvNum = 2131297853;

  public static final int mTvName = 2131297878;

  public static final int mTvNoticeMsg = 2131297899;

  public static final int mTvOk = 2131297914;

  public static final int mTvPhoto = 2131297931;

  public static final int mTvRecord = 2131297960;

  public static final int mTvRight = 2131297980;

  public static final int mTvRoomName = 2131297991;

  public static final int mTvSendCountDown = 2131298003;

  public static final int mTvSkillPrice = 2131298017;

  public static final int mTvState = 2131298026;

  public static final int mTvTabName = 2131298033;

  public static final int mTvText = 2131298037;

  /**
   * mTvTitle (2131298044) and mToolbarTitle (2131297644) are separate ids, and both differ from
   * the blank field title.
   */
  public static final int mTvTitle = 2131298044;

  public static final int mTvToast = 2131298054;

  public static final int mTvToolbarSubtitle = 2131298056;

  public static final int mTvToolbarTitle = 2131298057;

  public static final int mTvTopSelect = 2131298059;

  public static final int mTvVideo = 2131298084;

  public static final int mViewBg = 2131298108;

  public static final int mViewDo = 2131298111;

  public static final int mViewLine = 2131298114;

  public static final int mViewPager = 2131298115;

  public static final int mZLoadingView = 2131298122;

  public static final int magical = 2131298123;

  public static final int masked = 2131298126;

  public static final int media_actions = 2131298128;

  public static final int menu_crop = 2131298129;

  public static final int menu_loader = 2131298130;

  public static final int message = 2131298131;

  public static final int middle = 2131298133;

  public static final int mini = 2131298134;

  public static final int miter = 2131298135;

  public static final int motion_base = 2131298141;

  public static final int mtrl_child_content_container = 2131298142;

  public static final int mtrl_internal_children_alpha_tag = 2131298143;

  public static final int multiply = 2131298144;

  public static final int music_seek_bar = 2131298145;

  public static final int my_profile_tracker = 2131298146;

  public static final int mz_banner_item_tag = 2131298147;

  public static final int mzbanner_vp = 2131298148;

  public static final int navigation_header_container = 2131298149;

  public static final int never = 2131298150;

  public static final int no_network_img = 2131298155;

  public static final int no_network_reload_btn = 2131298156;

  public static final int no_network_text = 2131298157;

  /**
   * none is 2131298158, separate from NONE (2131296277). normal, next at 2131298159, is likewise
   * separate from NORMAL (2131296278).
   */
  public static final int none = 2131298158;

  /**
   * Holds 2131298159, one above none. Lowercase names that are close in the alphabet often get
   * neighbouring values.
   */
  public static final int normal = 2131298159;

  public static final int notification_background = 2131298163;

  public static final int notification_main_column = 2131298164;

  public static final int notification_main_column_container = 2131298165;

  public static final int nowrap = 2131298166;

  public static final int number = 2131298167;

  public static final int off = 2131298169;

  public static final int on = 2131298170;

  public static final int onAttachStateChangeListener = 2131298171;

  public static final int onDateChanged = 2131298172;

  public static final int other = 2131298174;

  public static final int outline = 2131298175;

  public static final int oval = 2131298176;

  public static final int packed = 2131298178;

  public static final int parallax = 2131298179;

  public static final int parent = 2131298180;

  public static final int parentPanel = 2131298181;

  public static final int parentRelative = 2131298182;

  public static final int parent_matrix = 2131298183;

  public static final int path = 2131298184;

  public static final int pathRelative = 2131298185;

  public static final int pbProgress = 2131298186;

  public static final int pb_load_local = 2131298187;

  public static final int pb_page_progress = 2131298188;

  public static final int pb_sending = 2131298189;

  public static final int percent = 2131298190;

  public static final int performance = 2131298191;

  public static final int pin = 2131298193;

  public static final int plain_text = 2131298198;

  public static final int popLayoutId = 2131298202;

  public static final int position = 2131298203;

  public static final int postLayout = 2131298204;

  public static final int preview_image = 2131298205;

  public static final int progress = 2131298206;

  public static final int progress_circular = 2131298207;

  public static final int progress_horizontal = 2131298208;

  public static final int provinceWheel = 2131298209;

  public static final int ps_complete_select = 2131298211;

  public static final int ps_iv_arrow = 2131298212;

  public static final int ps_iv_delete = 2131298213;

  public static final int ps_iv_left_back = 2131298214;

  public static final int ps_rl_album_bg = 2131298215;

  public static final int ps_rl_album_click = 2131298216;

  public static final int ps_tv_cancel = 2131298217;

  public static final int ps_tv_complete = 2131298218;

  public static final int ps_tv_editor = 2131298219;

  public static final int ps_tv_photo = 2131298220;

  public static final int ps_tv_preview = 2131298221;

  public static final int ps_tv_select_num = 2131298222;

  public static final int ps_tv_selected = 2131298223;

  public static final int ps_tv_selected_word = 2131298224;

  public static final int ps_tv_title = 2131298225;

  public static final int ps_tv_video = 2131298226;

  public static final int ptr_classic_header_rotate_view = 2131298228;

  public static final int ptr_classic_header_rotate_view_header_last_update = 2131298229;

  public static final int ptr_classic_header_rotate_view_header_text = 2131298230;

  public static final int ptr_classic_header_rotate_view_header_title = 2131298231;

  public static final int ptr_classic_header_rotate_view_progressbar = 2131298232;

  public static final int pushPrograssBar = 2131298237;

  public static final int push_notification_banner_icon = 2131298238;

  public static final int push_notification_banner_img = 2131298239;

  public static final int push_notification_banner_layout = 2131298240;

  public static final int push_notification_big_icon = 2131298241;

  public static final int push_notification_content = 2131298242;

  public static final int push_notification_content_one_line = 2131298243;

  public static final int push_notification_date = 2131298244;

  public static final int push_notification_dot = 2131298245;

  public static final int push_notification_fb_content = 2131298246;

  public static final int push_notification_fb_content_no_like1 = 2131298247;

  public static final int push_notification_fb_content_no_like2 = 2131298248;

  public static final int push_notification_fb_content_no_like3 = 2131298249;

  public static final int push_notification_fb_content_no_like4 = 2131298250;

  public static final int push_notification_for_bottom_margin = 2131298251;

  public static final int push_notification_header_expand = 2131298252;

  public static final int push_notification_header_neg_fb = 2131298253;

  public static final int push_notification_layout_lefttop = 2131298254;

  public static final int push_notification_layout_time = 2131298255;

  public static final int push_notification_main_layout = 2131298256;

  public static final int push_notification_null = 2131298257;

  public static final int push_notification_small_icon = 2131298258;

  public static final int push_notification_style_1 = 2131298259;

  public static final int push_notification_style_1_banner_icon = 2131298260;

  public static final int push_notification_style_1_big_icon = 2131298261;

  public static final int push_notification_style_1_content = 2131298262;

  public static final int push_notification_style_1_date = 2131298263;

  public static final int push_notification_style_1_main_layout = 2131298264;

  public static final int push_notification_style_1_title = 2131298265;

  public static final int push_notification_style_default = 2131298266;

  public static final int push_notification_sub_title = 2131298267;

  public static final int push_notification_title = 2131298268;

  public static final int push_root_view = 2131298269;

  public static final int px_alert_msg = 2131298270;

  public static final int px_alert_ok = 2131298271;

  public static final int px_dialog_btn_divider = 2131298272;

  public static final int px_dialog_cancel = 2131298273;

  public static final int px_dialog_description = 2131298274;

  public static final int px_dialog_ok = 2131298275;

  public static final int px_dialog_title = 2131298276;

  public static final int qmui_window_inset_keyboard_area_consumer = 2131298277;

  public static final int radial = 2131298279;

  public static final int radio = 2131298280;

  public static final int range = 2131298281;

  public static final int rect = 2131298285;

  public static final int rectangle = 2131298286;

  public static final int rectangles = 2131298287;

  public static final int recycler = 2131298288;

  public static final int recycler_gallery = 2131298297;

  public static final int refresh = 2131298300;

  public static final int reverse = 2131298306;

  public static final int reverseSawtooth = 2131298307;

  /**
   * right is 2131298309, with rightBottom (2131298310), rightToLeft (2131298311) and rightTop
   * (2131298312) following before right_icon (2131298313).
   */
  public static final int right = 2131298309;

  public static final int rightBottom = 2131298310;

  public static final int rightToLeft = 2131298311;

  public static final int rightTop = 2131298312;

  public static final int right_icon = 2131298313;

  public static final int right_left = 2131298314;

  public static final int right_side = 2131298315;

  public static final int ring = 2131298317;

  public static final int rlFans = 2131298330;

  public static final int rlRichpushTitleBar = 2131298355;

  public static final int rl_bottom_container = 2131298376;

  public static final int rl_date_title = 2131298377;

  public static final int rl_msg_content = 2131298378;

  public static final int rl_title_bar = 2131298379;

  public static final int rootView = 2131298387;

  public static final int rootViewBg = 2131298388;

  public static final int rotate_scroll_wheel = 2131298389;

  public static final int round = 2131298390;

  public static final int round_group = 2131298391;

  public static final int row = 2131298392;

  public static final int row_reverse = 2131298403;

  public static final int rtv_msg_tip = 2131298404;

  public static final int rv_chat_list = 2131298449;

  public static final int save_non_transition_alpha = 2131298454;

  public static final int save_overlay_view = 2131298455;

  public static final int sawtooth = 2131298456;

  public static final int scale_scroll_wheel = 2131298459;

  public static final int screen = 2131298460;

  public static final int scrollIndicatorDown = 2131298463;

  public static final int scrollIndicatorUp = 2131298464;

  public static final int scrollView = 2131298465;

  public static final int scrollable = 2131298467;

  public static final int search_badge = 2131298469;

  public static final int search_bar = 2131298470;

  public static final int search_button = 2131298471;

  public static final int search_close_btn = 2131298472;

  public static final int search_edit_frame = 2131298473;

  public static final int search_go_btn = 2131298475;

  public static final int search_mag_icon = 2131298476;

  public static final int search_plate = 2131298477;

  public static final int search_src_text = 2131298478;

  public static final int search_voice_btn = 2131298479;

  public static final int select_click_area = 2131298480;

  public static final int select_dialog_listview = 2131298481;

  public static final int selected = 2131298482;

  public static final int shortcut = 2131298486;

  public static final int showCustom = 2131298487;

  public static final int showHome = 2131298488;

  public static final int showTitle = 2131298489;

  public static final int showWhenTouch = 2131298490;

  public static final int sidebar = 2131298491;

  public static final int sides = 2131298492;

  public static final int sin = 2131298493;

  public static final int single = 2131298494;

  public static final int smallLabel = 2131298508;

  public static final int snackbar_action = 2131298509;

  public static final int snackbar_text = 2131298510;

  public static final int software = 2131298513;

  public static final int space_around = 2131298514;

  public static final int space_between = 2131298515;

  public static final int spacer = 2131298516;

  public static final int special_effects_controller_view_tag = 2131298517;

  public static final int spline = 2131298518;

  public static final int split_action_bar = 2131298520;

  public static final int spread = 2131298521;

  public static final int spread_inside = 2131298522;

  public static final int square = 2131298523;

  public static final int src_atop = 2131298525;

  public static final int src_in = 2131298526;

  public static final int src_over = 2131298527;

  public static final int srl_refresh = 2131298528;

  public static final int stadium = 2131298529;

  public static final int standard = 2131298530;

  public static final int startHorizontal = 2131298533;

  public static final int startVertical = 2131298536;

  public static final int start_layout = 2131298537;

  public static final int state_aspect_ratio = 2131298538;

  public static final int state_current = 2131298539;

  public static final int state_default = 2131298540;

  public static final int state_exit = 2131298541;

  public static final int state_origin = 2131298542;

  public static final int state_rotate = 2131298543;

  public static final int state_scale = 2131298544;

  public static final int state_temp = 2131298545;

  public static final int state_thumb = 2131298546;

  public static final int state_touch_drag = 2131298547;

  public static final int state_touch_scale = 2131298548;

  public static final int staticLayout = 2131298549;

  public static final int staticPostLayout = 2131298550;

  public static final int status_bar_latest_event_content = 2131298551;

  public static final int stop = 2131298552;

  public static final int stretch = 2131298553;

  public static final int submenuarrow = 2131298554;

  public static final int submit_area = 2131298555;

  public static final int support_container = 2131298556;

  public static final int sweep = 2131298560;

  public static final int swipe = 2131298561;

  public static final int tabMode = 2131298566;

  public static final int tag_accessibility_actions = 2131298570;

  public static final int tag_accessibility_clickable_spans = 2131298571;

  public static final int tag_accessibility_heading = 2131298572;

  public static final int tag_accessibility_pane_title = 2131298573;

  public static final int tag_on_apply_window_listener = 2131298574;

  public static final int tag_on_receive_content_listener = 2131298575;

  public static final int tag_on_receive_content_mime_types = 2131298576;

  public static final int tag_room_magical = 2131298577;

  public static final int tag_room_seat_item = 2131298578;

  public static final int tag_screen_reader_focusable = 2131298579;

  public static final int tag_sex_age_has_bg = 2131298580;

  public static final int tag_state_description = 2131298581;

  public static final int tag_transition_group = 2131298582;

  public static final int tag_unhandled_key_event_manager = 2131298583;

  public static final int tag_unhandled_key_listeners = 2131298584;

  public static final int tag_window_insets_animation_callback = 2131298585;

  public static final int tempValue = 2131298588;

  public static final int text = 2131298589;

  public static final int text2 = 2131298590;

  public static final int textSpacerNoButtons = 2131298591;

  public static final int textSpacerNoTitle = 2131298592;

  public static final int textWatcher = 2131298596;

  public static final int text_input_password_toggle = 2131298597;

  public static final int text_view_crop = 2131298598;

  public static final int text_view_rotate = 2131298599;

  public static final int text_view_scale = 2131298600;

  public static final int text_view_spinner = 2131298601;

  public static final int textinput_counter = 2131298602;

  public static final int textinput_error = 2131298603;

  public static final int textinput_helper_text = 2131298604;

  public static final int time = 2131298606;

  public static final int titleDividerNoCustom = 2131298610;

  public static final int title_bar = 2131298615;

  public static final int title_bar_line = 2131298616;

  public static final int title_template = 2131298617;

  public static final int toolbar = 2131298625;

  public static final int toolbar_back = 2131298626;

  public static final int toolbar_subtitle = 2131298627;

  public static final int toolbar_title = 2131298629;

  /**
   * top is 2131298630, and top_line (2131298638) and top_status_bar (2131298639) come after the
   * camel-case names such as topToBottom (2131298637).
   */
  public static final int top = 2131298630;

  public static final int topLeftToBottomRight = 2131298633;

  public static final int topPanel = 2131298635;

  public static final int topRightToBottomLeft = 2131298636;

  public static final int topToBottom = 2131298637;

  public static final int top_line = 2131298638;

  public static final int top_status_bar = 2131298639;

  public static final int touch_outside = 2131298643;

  public static final int transition_current_scene = 2131298646;

  public static final int transition_layout_save = 2131298647;

  public static final int transition_position = 2131298648;

  public static final int transition_scene_layoutid_cache = 2131298649;

  public static final int transition_transform = 2131298650;

  /**
   * triangle is 2131298651, far from TRIANGLE (2131296292) because the two names fall in different
   * case ranges.
   */
  public static final int triangle = 2131298651;

  public static final int tv = 2131298653;

  public static final int tvCamera = 2131298689;

  public static final int tvCancel = 2131298690;

  public static final int tvCheck = 2131298694;

  public static final int tvContent = 2131298707;

  public static final int tvFansLevel = 2131298748;

  public static final int tvFansName = 2131298749;

  public static final int tvForbidden = 2131298755;

  public static final int tvLiveTime = 2131298801;

  public static final int tvMsg = 2131298816;

  public static final int tvName = 2131298818;

  public static final int tvRichpushTitle = 2131298877;

  public static final int tvSure = 2131298918;

  public static final int tvText = 2131298923;

  /**
   * tvTitle (2131298931) comes well before tv_title (2131299027): the uppercase T sorts ahead of
   * the underscore, so every tvX name precedes the tv_ block.
   */
  public static final int tvTitle = 2131298931;

  public static final int tv_audio_name = 2131298973;

  public static final int tv_city = 2131298978;

  public static final int tv_content = 2131298981;

  public static final int tv_current_data_time = 2131298983;

  public static final int tv_current_time = 2131298984;

  public static final int tv_data_empty = 2131298985;

  public static final int tv_date = 2131298986;

  public static final int tv_folder_name = 2131298988;

  public static final int tv_index = 2131298991;

  public static final int tv_load_msg = 2131298994;

  public static final int tv_log = 2131298995;

  public static final int tv_lv_item_name = 2131298999;

  public static final int tv_lv_item_tag = 2131299000;

  public static final int tv_media_tag = 2131299001;

  public static final int tv_menu1 = 2131299002;

  public static final int tv_menu2 = 2131299003;

  public static final int tv_menu3 = 2131299004;

  public static final int tv_method = 2131299005;

  public static final int tv_msg_content = 2131299006;

  public static final int tv_nick = 2131299008;

  public static final int tv_params = 2131299010;

  public static final int tv_prompt = 2131299011;

  public static final int tv_recording_text = 2131299014;

  public static final int tv_recording_time = 2131299015;

  public static final int tv_request_id = 2131299016;

  public static final int tv_result = 2131299017;

  public static final int tv_select_tag = 2131299022;

  public static final int tv_status = 2131299023;

  public static final int tv_tab_icon = 2131299024;

  public static final int tv_tab_title = 2131299025;

  public static final int tv_time = 2131299026;

  public static final int tv_title = 2131299027;

  public static final int tv_total_duration = 2131299028;

  public static final int tv_voice_duration = 2131299029;

  public static final int tv_voice_input = 2131299030;

  public static final int ucrop = 2131299036;

  public static final int ucrop_frame = 2131299037;

  public static final int ucrop_multiple = 2131299038;

  public static final int ucrop_photobox = 2131299039;

  public static final int unchecked = 2131299040;

  public static final int uniform = 2131299041;

  public static final int unlabeled = 2131299042;

  public static final int up = 2131299044;

  public static final int up_down = 2131299045;

  public static final int useLogo = 2131299046;

  public static final int v21 = 2131299049;

  public static final int vAlertContentContainer = 2131299050;

  public static final int vCircle = 2131299051;

  public static final int vDotsView = 2131299052;

  public static final int verify_false = 2131299064;

  public static final int verify_true = 2131299065;

  public static final int vertical = 2131299066;

  public static final int video_item = 2131299069;

  public static final int video_line = 2131299070;

  public static final int video_play_preview = 2131299071;

  public static final int video_quality_wrapper_area = 2131299072;

  public static final int viewBorder = 2131299075;

  public static final int view_current_select = 2131299092;

  public static final int view_image_watcher = 2131299093;

  public static final int view_offset_helper = 2131299095;

  public static final int view_overlay = 2131299096;

  public static final int view_pop_msg0 = 2131299098;

  public static final int view_tree_lifecycle_owner = 2131299100;

  public static final int view_tree_saved_state_registry_owner = 2131299101;

  public static final int view_tree_view_model_store_owner = 2131299102;

  public static final int visible = 2131299105;

  public static final int visible_removing_fragment_view_tag = 2131299106;

  public static final int vp_function_pager = 2131299110;

  public static final int web_content_host = 2131299111;

  public static final int withText = 2131299113;

  public static final int wrap = 2131299115;

  public static final int wrap_content = 2131299116;

  public static final int wrap_reverse = 2131299117;

  public static final int wrapper_controls = 2131299118;

  public static final int wrapper_reset_rotate = 2131299119;

  public static final int wrapper_rotate_by_angle = 2131299120;

  public static final int wrapper_states = 2131299121;

  public static final int wvDate = 2131299122;

  public static final int wvHour = 2131299123;

  public static final int wvMinute = 2131299124;

  public static final int wvPopwin = 2131299125;

  public static final int wv_birth_day = 2131299126;

  public static final int wv_birth_hour = 2131299127;

  public static final int wv_birth_month = 2131299128;

  /**
   * Highest value listed. The span from ARC's 2131296257 up to this 2131299129 is 2872. Every
   * value lies inside that span, all positive and well under Integer.MAX_VALUE (2147483647), so
   * none overflows to a negative int.
   */
  public static final int wv_birth_year = 2131299129;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // These assignments follow the order in which the fields are declared, and each is a plain
    // literal that reads no other field, so reordering them would not change any value. They run
    // once, when the class is first initialized.
    back = 2131296384;
    back_tiny = 2131296386;
    battery_level = 2131296403;
    battery_time_layout = 2131296404;
    bottom_progress = 2131296430;
    bottom_seek_progress = 2131296431;
    brightness_progressbar = 2131296437;
    clarity = 2131296492;
    current = 2131296517;
    duration_image_tip = 2131296555;
    duration_progressbar = 2131296556;
    fullscreen = 2131296666;
    jz_fullscreen_id = 2131296925;
    jz_tiny_id = 2131296926;
    layout_bottom = 2131296940;
    layout_top = 2131296946;
    loading = 2131297050;
    mHnLoadingLayout = 2131297108;
    mIvImg = 2131297221;
    mIvSelect = 2131297312;
    mRecycler = 2131297476;
    mTvTime = 2131298038;
    replay_text = 2131298302;
    retry_btn = 2131298304;
    retry_layout = 2131298305;
    // start gets 2131298532 here. As with the rest of this block, the value is fixed after this
    // line and any later assignment to it would not compile.
    start = 2131298532;
    surface_container = 2131298557;
    thumb = 2131298605;
    title = 2131298607;
    total = 2131298642;
    tv_brightness = 2131298974;
    tv_current = 2131298982;
    tv_duration = 2131298987;
    tv_volume = 2131299031;
    video_current_time = 2131299068;
    volume_image_tip = 2131299107;
    // Last assignment. Once it runs, class initialization finishes and all 37 blank fields hold
    // their final values for the rest of the program.
    volume_progressbar = 2131299108;
  }

  /**
   * Declared private and left empty so that no code outside the class can create an instance. The
   * fields are all static, so an instance would carry no data.
   */
  private R$id() {
  }
}
