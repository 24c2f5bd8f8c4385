/*
 * Declares a final holder class of int constants, one per name, whose values rise by one in the
 * ASCII order of the names, from 2131296256 to 2131299129.
 */
package com.bellenor.live;

/**
 * Holds only public static final int fields and no other state, so there is nothing to set up or
 * call in any order. Each field is set from an int literal, which makes it a compile-time
 * constant: javac copies the value into every class that reads it. A changed value here therefore
 * reaches a caller only after that caller is compiled again; until then the old number stays in
 * its bytecode.
 */
public final class R$id {
  /**
   * Lowest value in the class. Names beginning with an uppercase letter come first because ASCII
   * puts 'A' to 'Z' (65 to 90) before 'a' to 'z' (97 to 122). The 37 of them run from this value
   * to 2131296292.
   */
  public static final int ALT = 2131296256;

  public static final int ARC = 2131296257;

  public static final int BLOCK = 2131296258;

  public static final int BOTH = 2131296259;

  public static final int BOTTOM = 2131296260;

  /**
   * Follows BOTTOM even though it sorts after it only in ASCII order: at the second letter, 'O'
   * (79) comes before 'a' (97). A case-insensitive sort would put it before BOTTOM.
   */
  public static final int Backward = 2131296261;

  /**
   * The four BaseQuickAdapter_ names follow Backward because 'c' (99) comes before 's' (115) at
   * the third letter. They take four consecutive values, 2131296262 to 2131296265.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * Comes before ChartRectBuilder because 'T' (84) is lower than 'h' (104) at the second letter.
   * This shows again that uppercase letters sort first at every position, not just the first.
   */
  public static final int CTRL = 2131296266;

  public static final int ChartRectBuilder = 2131296267;

  public static final int Clear = 2131296268;

  public static final int ClockBuilder = 2131296269;

  public static final int DoubleCircleBuilder = 2131296270;

  public static final int FILL1 = 2131296271;

  public static final int FUNCTION = 2131296272;

  public static final int Forward = 2131296273;

  public static final int LEFT = 2131296274;

  public static final int LeafBuilder = 2131296275;

  public static final int META = 2131296276;

  public static final int NONE = 2131296277;

  public static final int NORMAL = 2131296278;

  public static final int NO_DEBUG = 2131296279;

  public static final int RIGHT = 2131296280;

  public static final int RotateCircleBuilder = 2131296281;

  public static final int SELECT = 2131296282;

  public static final int SHIFT = 2131296283;

  public static final int SHOW_ALL = 2131296284;

  public static final int SHOW_PATH = 2131296285;

  public static final int SHOW_PROGRESS = 2131296286;

  public static final int STROKE1 = 2131296287;

  public static final int SYM = 2131296288;

  public static final int SingleCircleBuilder = 2131296289;

  public static final int StarBuilder = 2131296290;

  public static final int TOP = 2131296291;

  public static final int TRIANGLE = 2131296292;

  /**
   * First name starting with a lowercase letter. Its value is ALT plus 37, one step for each
   * uppercase-led name above it: 2131296256 + 37 = 2131296293.
   */
  public static final int accelerate = 2131296293;

  public static final int accessibility_action_clickable_span = 2131296294;

  /**
   * The 32 accessibility_custom_action_ names, suffixes 0 to 31, take values 2131296295 to
   * 2131296326 in string order, not in numeric order of the suffix.
   */
  public static final int accessibility_custom_action_0 = 2131296295;

  /**
   * Suffix 1 is a prefix of suffixes 10 to 19, and a shorter prefix sorts first. So this value,
   * 2131296296, is followed by _10 at 2131296297, not by _2.
   */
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
   * Suffix 2 sorts after _19 because "2" comes after "19" at the first digit. Its value is
   * 2131296307, twelve above _0's 2131296295, since _1 and _10 to _19 sit between them.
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

  /**
   * Suffix 3 comes after _29 and before _30 and _31. A suffix cannot be told from its value by
   * adding it to _0's 2131296295: here 2131296295 + 3 is 2131296298, which belongs to _11.
   */
  public static final int accessibility_custom_action_3 = 2131296318;

  public static final int accessibility_custom_action_30 = 2131296319;

  public static final int accessibility_custom_action_31 = 2131296320;

  public static final int accessibility_custom_action_4 = 2131296321;

  public static final int accessibility_custom_action_5 = 2131296322;

  public static final int accessibility_custom_action_6 = 2131296323;

  public static final int accessibility_custom_action_7 = 2131296324;

  public static final int accessibility_custom_action_8 = 2131296325;

  /**
   * Suffix 9 closes the group at 2131296326. The single digits 4 to 9 sort after the two-digit
   * suffixes that start with 3, so each one sits at the end of the run.
   */
  public static final int accessibility_custom_action_9 = 2131296326;

  public static final int action0 = 2131296327;

  public static final int actionCopy = 2131296328;

  public static final int actionSave = 2131296329;

  public static final int actionTelegram = 2131296330;

  public static final int actionWhatsApp = 2131296331;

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

  public static final int activity_hn_web_page = 2131296352;

  public static final int add = 2131296353;

  public static final int adjust_height = 2131296354;

  public static final int adjust_width = 2131296355;

  public static final int afterText = 2131296356;

  public static final int alertTitle = 2131296357;

  public static final int align_bottom_to_end = 2131296358;

  public static final int align_bottom_to_start = 2131296359;

  public static final int align_top_to_end = 2131296360;

  public static final int align_top_to_start = 2131296361;

  public static final int aligned = 2131296362;

  public static final int all = 2131296363;

  public static final int always = 2131296364;

  public static final int alwaysHide = 2131296365;

  public static final int alwaysShow = 2131296366;

  public static final int alwaysShowAfterTouch = 2131296367;

  public static final int amountLayout = 2131296368;

  public static final int amountSkeletonContainer = 2131296369;

  public static final int animateToEnd = 2131296370;

  public static final int animateToStart = 2131296371;

  public static final int animation_gift = 2131296372;

  public static final int animation_num = 2131296373;

  public static final int animation_person_rl = 2131296374;

  public static final int anticlockwise = 2131296375;

  public static final int appbar = 2131296376;

  public static final int asConfigured = 2131296377;

  public static final int async = 2131296378;

  public static final int auto = 2131296379;

  public static final int autoComplete = 2131296380;

  public static final int autoCompleteToEnd = 2131296381;

  public static final int autoCompleteToStart = 2131296382;

  public static final int automatic = 2131296383;

  public static final int back = 2131296384;

  public static final int backIv = 2131296385;

  public static final int back_tiny = 2131296386;

  public static final int balanceLayout = 2131296387;

  public static final int balanceRow = 2131296388;

  public static final int bankSkeletonContainer = 2131296389;

  public static final int banner_body = 2131296390;

  public static final int banner_content_root = 2131296391;

  public static final int banner_image = 2131296392;

  public static final int banner_image_only = 2131296393;

  public static final int banner_indicator_container = 2131296394;

  public static final int banner_root = 2131296395;

  public static final int banner_text_container = 2131296396;

  public static final int banner_title = 2131296397;

  public static final int bar_subtitle = 2131296398;

  public static final int bar_title = 2131296399;

  public static final int barrier = 2131296400;

  public static final int base_popup_content_root = 2131296401;

  public static final int baseline = 2131296402;

  public static final int battery_level = 2131296403;

  public static final int battery_time_layout = 2131296404;

  public static final int beforeText = 2131296405;

  public static final int beginOnFirstDraw = 2131296406;

  public static final int beginning = 2131296407;

  public static final int below_section_mark = 2131296408;

  public static final int bevel = 2131296409;

  public static final int bgLayout = 2131296410;

  public static final int big_preview_image = 2131296411;

  public static final int blocking = 2131296412;

  /**
   * Java names are case-sensitive, so this field and BOTH are two separate constants with separate
   * values, 2131296413 and 2131296259. The same holds for bottom and BOTTOM, and for none and
   * NONE. Changing the case of a name while editing would point the reader at a different number.
   */
  public static final int both = 2131296413;

  /**
   * Has the value 2131296414, which sits among the lowercase b-names. BOTTOM, an uppercase field
   * with the same letters, holds 2131296260. Which one a reader gets depends on case alone.
   */
  public static final int bottom = 2131296414;

  public static final int bottomActionContent = 2131296415;

  public static final int bottomActionLayout = 2131296416;

  public static final int bottomActions = 2131296417;

  public static final int bottomBtnGroup = 2131296418;

  public static final int bottomControlBar = 2131296419;

  public static final int bottomInputBar = 2131296420;

  public static final int bottomLeftToTopRight = 2131296421;

  public static final int bottomPayPanel = 2131296422;

  public static final int bottomRightToTopLeft = 2131296423;

  public static final int bottomSavePanel = 2131296424;

  public static final int bottomSkeletonContainer = 2131296425;

  public static final int bottomToTop = 2131296426;

  public static final int bottomWithdrawPanel = 2131296427;

  public static final int bottom_line = 2131296428;

  public static final int bottom_nar_bar = 2131296429;

  public static final int bottom_progress = 2131296430;

  public static final int bottom_seek_progress = 2131296431;

  public static final int bottom_sides = 2131296432;

  public static final int bottom_to_top = 2131296433;

  public static final int bottom_view = 2131296434;

  public static final int bounce = 2131296435;

  public static final int box = 2131296436;

  public static final int brightness_progressbar = 2131296437;

  public static final int bt_capture_photo = 2131296438;

  public static final int bt_gallery_photo = 2131296439;

  public static final int btn = 2131296440;

  public static final int btnAddBankCard = 2131296441;

  public static final int btnCheck = 2131296442;

  public static final int btnConfirm = 2131296443;

  public static final int btnContactService = 2131296444;

  public static final int btnDeposit = 2131296445;

  public static final int btnOk = 2131296446;

  public static final int btnPay = 2131296447;

  public static final int btnPayNow = 2131296448;

  public static final int btnSave = 2131296449;

  public static final int btnSend = 2131296450;

  public static final int btnSendCode = 2131296451;

  public static final int btnTelegramChannel = 2131296452;

  public static final int btnTelegramGroup = 2131296453;

  public static final int btnWithdraw = 2131296454;

  public static final int btn_cancel = 2131296455;

  public static final int btn_commit = 2131296456;

  public static final int btn_date_cancel = 2131296457;

  public static final int btn_date_ok = 2131296458;

  public static final int btn_send = 2131296459;

  public static final int buttonContainer = 2131296460;

  public static final int buttonPanel = 2131296461;

  public static final int cameraPreviewView = 2131296462;

  public static final int cancel = 2131296463;

  public static final int cancel_action = 2131296464;

  public static final int capture_layout = 2131296465;

  public static final int cardCaptureRoot = 2131296466;

  public static final int cbLoopViewPager = 2131296467;

  public static final int cb_item_tag = 2131296468;

  public static final int cb_original = 2131296469;

  public static final int center = 2131296470;

  public static final int centerBottom = 2131296471;

  public static final int centerCrop = 2131296472;

  public static final int centerInside = 2131296473;

  public static final int centerTop = 2131296474;

  public static final int center_horizontal = 2131296475;

  public static final int center_to_end = 2131296476;

  public static final int center_to_start = 2131296477;

  public static final int center_vertical = 2131296478;

  public static final int centetDivide = 2131296479;

  public static final int chain = 2131296480;

  public static final int chains = 2131296481;

  public static final int chart_face_gv = 2131296482;

  public static final int checkState = 2131296483;

  public static final int checkbox = 2131296484;

  public static final int checked = 2131296485;

  public static final int chronometer = 2131296486;

  public static final int cipher_text = 2131296487;

  public static final int circle = 2131296488;

  public static final int circle_timer = 2131296489;

  public static final int citiesWheel = 2131296490;

  public static final int clRoot = 2131296491;

  public static final int clarity = 2131296492;

  public static final int clip_horizontal = 2131296493;

  public static final int clip_vertical = 2131296494;

  public static final int clockwise = 2131296495;

  public static final int collapseActionView = 2131296496;

  public static final int column = 2131296497;

  public static final int column_reverse = 2131296498;

  public static final int comboSkeletonContainer = 2131296499;

  public static final int compatible = 2131296500;

  public static final int container = 2131296501;

  public static final int content = 2131296502;

  public static final int contentContainer = 2131296503;

  public static final int contentPanel = 2131296504;

  public static final int contentWrap = 2131296505;

  public static final int controls_shadow = 2131296506;

  public static final int controls_wrapper = 2131296507;

  public static final int coordinator = 2131296508;

  public static final int cos = 2131296509;

  public static final int countiesWheel = 2131296510;

  public static final int coverLayout = 2131296511;

  public static final int coverSkeleton = 2131296512;

  public static final int cover_preview = 2131296513;

  public static final int cover_preview_bg = 2131296514;

  public static final int ctRoot = 2131296515;

  public static final int ctlRoot = 2131296516;

  public static final int current = 2131296517;

  public static final int custom = 2131296518;

  public static final int customPanel = 2131296519;

  public static final int customerServiceLayout = 2131296520;

  public static final int customerServiceRow = 2131296521;

  public static final int dark = 2131296522;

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

  public static final int detailInfoCard = 2131296535;

  public static final int dialog = 2131296536;

  public static final int dialog_btn_container = 2131296537;

  public static final int dialog_button = 2131296538;

  public static final int diamondMallLayout = 2131296539;

  public static final int dimensions = 2131296540;

  public static final int direct = 2131296541;

  public static final int disableHome = 2131296542;

  public static final int disablePostScroll = 2131296543;

  public static final int disableScroll = 2131296544;

  public static final int divider = 2131296545;

  public static final int done = 2131296546;

  public static final int down_up = 2131296547;

  public static final int dragDown = 2131296548;

  public static final int dragEnd = 2131296549;

  public static final int dragLeft = 2131296550;

  public static final int dragRight = 2131296551;

  public static final int dragStart = 2131296552;

  public static final int dragUp = 2131296553;

  public static final int durationTv = 2131296554;

  public static final int duration_image_tip = 2131296555;

  public static final int duration_progressbar = 2131296556;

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

  public static final int emotionFragmentHost = 2131296573;

  public static final int empty_img = 2131296574;

  public static final int empty_text = 2131296575;

  public static final int end = 2131296576;

  public static final int end_padder = 2131296577;

  public static final int enterAlways = 2131296578;

  public static final int enterAlwaysCollapsed = 2131296579;

  public static final int error_img = 2131296580;

  public static final int error_reload_btn = 2131296581;

  public static final int error_text = 2131296582;

  public static final int etAccount = 2131296583;

  public static final int etAccountNumber = 2131296584;

  public static final int etAuthCode = 2131296585;

  public static final int etBankAccount = 2131296586;

  public static final int etCode = 2131296587;

  public static final int etGiftCode = 2131296588;

  public static final int etHolderName = 2131296589;

  public static final int etIfsc = 2131296590;

  public static final int etInput = 2131296591;

  public static final int etName = 2131296592;

  public static final int etNewPwd1 = 2131296593;

  public static final int etNewPwd2 = 2131296594;

  public static final int etPassword = 2131296595;

  public static final int etPhone = 2131296596;

  public static final int etPwd = 2131296597;

  public static final int etPwd1 = 2131296598;

  public static final int etPwd2 = 2131296599;

  public static final int etPwd3 = 2131296600;

  public static final int etRoomTitle = 2131296601;

  public static final int etSearch = 2131296602;

  public static final int etSmsCode = 2131296603;

  public static final int et_input = 2131296604;

  public static final int et_log_search = 2131296605;

  public static final int evUserInfo = 2131296606;

  public static final int eventLayout = 2131296607;

  public static final int eventsRecyclerView = 2131296608;

  public static final int exitUntilCollapsed = 2131296609;

  public static final int expand_activities_button = 2131296610;

  public static final int expand_collapse = 2131296611;

  public static final int expandable_text = 2131296612;

  public static final int expanded_menu = 2131296613;

  public static final int face_image = 2131296614;

  public static final int face_recycler = 2131296615;

  public static final int fadeInTextView = 2131296616;

  public static final int fill = 2131296617;

  public static final int fillCenter = 2131296618;

  public static final int fillEnd = 2131296619;

  public static final int fillStart = 2131296620;

  public static final int fill_horizontal = 2131296621;

  public static final int fill_vertical = 2131296622;

  public static final int filled = 2131296623;

  public static final int first_image = 2131296624;

  public static final int fitBottomStart = 2131296625;

  public static final int fitCenter = 2131296626;

  public static final int fitEnd = 2131296627;

  public static final int fitStart = 2131296628;

  public static final int fitXY = 2131296629;

  public static final int fivEmpty = 2131296630;

  public static final int fivGift = 2131296631;

  public static final int fivGiftLogo = 2131296632;

  public static final int fivGiftSmall = 2131296633;

  public static final int fivHeaderFrom = 2131296634;

  public static final int fivHeaderTo = 2131296635;

  public static final int fivUserFrom = 2131296636;

  public static final int fivUserTo = 2131296637;

  public static final int fixed = 2131296638;

  public static final int fl = 2131296639;

  public static final int flBroadCast = 2131296640;

  public static final int flCameraPreview = 2131296641;

  public static final int flClickShield = 2131296642;

  public static final int flGiftWall = 2131296643;

  public static final int flIconContainer = 2131296644;

  public static final int flRightIconContainer = 2131296645;

  public static final int flVideoContainer = 2131296646;

  public static final int fl_choose_root = 2131296647;

  public static final int flex_end = 2131296648;

  public static final int flex_start = 2131296649;

  public static final int flip = 2131296650;

  public static final int focusCrop = 2131296651;

  public static final int focus_view = 2131296652;

  public static final int folder_list = 2131296653;

  public static final int footer_icon = 2131296654;

  public static final int footer_title = 2131296655;

  public static final int forever = 2131296656;

  public static final int formSkeletonContainer = 2131296657;

  public static final int fragment_chat_group = 2131296658;

  public static final int fragment_chat_vp = 2131296659;

  public static final int fragment_container = 2131296660;

  public static final int fragment_container_view_tag = 2131296661;

  public static final int frame = 2131296662;

  public static final int frameExplain = 2131296663;

  public static final int frameLayout = 2131296664;

  public static final int fullWebView = 2131296665;

  public static final int fullscreen = 2131296666;

  public static final int game_title_bar = 2131296667;

  public static final int game_title_content = 2131296668;

  public static final int ghost_view = 2131296669;

  public static final int ghost_view_holder = 2131296670;

  public static final int giftAnimBigMp4 = 2131296671;

  public static final int giftAnimBigSvga = 2131296672;

  public static final int giftAnimEnterRoom = 2131296673;

  public static final int giftAnimLayerRoot = 2131296674;

  public static final int giftAnimMount = 2131296675;

  public static final int giftAnimSmallFly = 2131296676;

  public static final int giftAnimStrip = 2131296677;

  public static final int giftAnimStripFrame1 = 2131296678;

  public static final int giftAnimStripFrame2 = 2131296679;

  public static final int gift_usernickname_tv = 2131296680;

  public static final int gift_usersign_tv = 2131296681;

  public static final int glide_custom_view_target_tag = 2131296682;

  public static final int gone = 2131296683;

  public static final int graph = 2131296684;

  public static final int graph_wrap = 2131296685;

  public static final int groupPassword = 2131296686;

  public static final int groupSms = 2131296687;

  public static final int group_divider = 2131296688;

  public static final int groups = 2131296689;

  public static final int guideCoverTitleArea = 2131296690;

  public static final int guide_pager = 2131296691;

  public static final int guidelineListBottom = 2131296692;

  public static final int guidelineListEnd = 2131296693;

  public static final int guidelineListStart = 2131296694;

  public static final int guidelineListTop = 2131296695;

  public static final int guildLayout = 2131296696;

  public static final int hardware = 2131296697;

  public static final int headLayout = 2131296698;

  public static final int headerLayout = 2131296699;

  public static final int hearIcon = 2131296700;

  public static final int high_light_view = 2131296701;

  public static final int hint = 2131296702;

  public static final int historyContentContainer = 2131296703;

  public static final int home = 2131296704;

  public static final int homeAsUp = 2131296705;

  public static final int homeDrawerLayout = 2131296706;

  public static final int homeLine = 2131296707;

  public static final int homeSideMenu = 2131296708;

  public static final int home_viewpager = 2131296709;

  public static final int honorRequest = 2131296710;

  public static final int horizontal = 2131296711;

  public static final int hrlCircle = 2131296712;

  public static final int hrlIv = 2131296713;

  public static final int hrlRoot = 2131296714;

  public static final int hrlRootView = 2131296715;

  public static final int hslCamption = 2131296716;

  public static final int hslHeader = 2131296717;

  public static final int hslRoot = 2131296718;

  public static final int ib_log_down = 2131296719;

  public static final int icon = 2131296720;

  public static final int icon_group = 2131296721;

  public static final int icon_only = 2131296722;

  public static final int ifRoom = 2131296723;

  public static final int ignore = 2131296724;

  public static final int ignoreRequest = 2131296725;

  public static final int image = 2131296726;

  public static final int imageView1 = 2131296727;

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

  public static final int inputContainer = 2131296740;

  public static final int interactive_layer = 2131296741;

  public static final int invisible = 2131296742;

  public static final int italic = 2131296743;

  public static final int item1 = 2131296744;

  public static final int item2 = 2131296745;

  public static final int item3 = 2131296746;

  public static final int item4 = 2131296747;

  public static final int item_meituannav_img = 2131296748;

  public static final int item_meituannav_mnl = 2131296749;

  public static final int item_meituannav_tv = 2131296750;

  public static final int item_touch_helper_previous_elevation = 2131296751;

  public static final int iv = 2131296752;

  public static final int ivAaa = 2131296753;

  public static final int ivActivity = 2131296754;

  public static final int ivActivityEndCover = 2131296755;

  public static final int ivAdd = 2131296756;

  public static final int ivAddDiamond = 2131296757;

  public static final int ivAddVoice = 2131296758;

  public static final int ivAllRoom = 2131296759;

  public static final int ivArrow = 2131296760;

  public static final int ivAvatar = 2131296761;

  public static final int ivBack = 2131296762;

  public static final int ivBackBlack = 2131296763;

  public static final int ivBackFinish = 2131296764;

  public static final int ivBalanceCoin = 2131296765;

  public static final int ivBg = 2131296766;

  public static final int ivBgContent = 2131296767;

  public static final int ivBgTitle = 2131296768;

  public static final int ivBody = 2131296769;

  public static final int ivBotAvatar = 2131296770;

  public static final int ivBoy = 2131296771;

  public static final int ivCancel = 2131296772;

  public static final int ivChange = 2131296773;

  public static final int ivChangeUi = 2131296774;

  public static final int ivCheck = 2131296775;

  public static final int ivClose = 2131296776;

  public static final int ivCloseDialog = 2131296777;

  public static final int ivCloseRoom = 2131296778;

  public static final int ivCoin = 2131296779;

  public static final int ivCopyOrderId = 2131296780;

  public static final int ivCp = 2131296781;

  public static final int ivCustomerService = 2131296782;

  public static final int ivDelete = 2131296783;

  public static final int ivDeleteVoice = 2131296784;

  public static final int ivDeposit = 2131296785;

  public static final int ivDontShow = 2131296786;

  public static final int ivEdit = 2131296787;

  public static final int ivEditor = 2131296788;

  public static final int ivEmotion = 2131296789;

  public static final int ivEventBg = 2131296790;

  public static final int ivExpand = 2131296791;

  public static final int ivEyes = 2131296792;

  public static final int ivFastMatchFail = 2131296793;

  public static final int ivFinish = 2131296794;

  public static final int ivFirstTitle = 2131296795;

  public static final int ivFlag1 = 2131296796;

  public static final int ivFlag2 = 2131296797;

  public static final int ivFlag3 = 2131296798;

  public static final int ivFlipCamera = 2131296799;

  public static final int ivFooter = 2131296800;

  public static final int ivGif = 2131296801;

  public static final int ivGifP = 2131296802;

  public static final int ivGift = 2131296803;

  public static final int ivGiftLogo = 2131296804;

  public static final int ivGirl = 2131296805;

  public static final int ivGuide1 = 2131296806;

  public static final int ivGuide2 = 2131296807;

  public static final int ivGuideArrow = 2131296808;

  public static final int ivGuideLightParty = 2131296809;

  public static final int ivHead = 2131296810;

  public static final int ivHeadWear = 2131296811;

  public static final int ivHeader = 2131296812;

  public static final int ivHeaderBg = 2131296813;

  public static final int ivHeaderBg1 = 2131296814;

  public static final int ivHeaderBg2 = 2131296815;

  public static final int ivHeaderBg3 = 2131296816;

  public static final int ivHeaderStatus = 2131296817;

  public static final int ivHeaderWear = 2131296818;

  public static final int ivHero = 2131296819;

  public static final int ivHistory = 2131296820;

  public static final int ivHomeRankBack = 2131296821;

  public static final int ivHost = 2131296822;

  public static final int ivHostHead = 2131296823;

  public static final int ivIcon = 2131296824;

  public static final int ivIdCopy = 2131296825;

  public static final int ivImage = 2131296826;

  public static final int ivImg = 2131296827;

  public static final int ivIndicator = 2131296828;

  public static final int ivInto = 2131296829;

  public static final int ivLeft = 2131296830;

  public static final int ivLight = 2131296831;

  public static final int ivLightBottomParty = 2131296832;

  public static final int ivLiveHostTag = 2131296833;

  public static final int ivLoading = 2131296834;

  public static final int ivLogo = 2131296835;

  public static final int ivMic = 2131296836;

  public static final int ivMicCp = 2131296837;

  public static final int ivMicPhone = 2131296838;

  public static final int ivMineFiveText = 2131296839;

  public static final int ivMore = 2131296840;

  public static final int ivMusicVolAdd = 2131296841;

  public static final int ivMusicVolAdd2 = 2131296842;

  public static final int ivMusicVolReduce = 2131296843;

  public static final int ivMusicVolReduce2 = 2131296844;

  public static final int ivMyFarm = 2131296845;

  public static final int ivNumFlag = 2131296846;

  public static final int ivPasswordEye = 2131296847;

  public static final int ivPicture = 2131296848;

  public static final int ivPlay = 2131296849;

  public static final int ivPrivateMsg = 2131296850;

  public static final int ivQr = 2131296851;

  public static final int ivQuestion = 2131296852;

  public static final int ivQuestions = 2131296853;

  public static final int ivRank = 2131296854;

  public static final int ivRankNum = 2131296855;

  public static final int ivRankTop = 2131296856;

  public static final int ivRecord = 2131296857;

  public static final int ivReduce = 2131296858;

  public static final int ivRefresh = 2131296859;

  public static final int ivRerecord = 2131296860;

  public static final int ivReward = 2131296861;

  public static final int ivRichBorder = 2131296862;

  public static final int ivRight = 2131296863;

  public static final int ivRightIcon = 2131296864;

  public static final int ivRob = 2131296865;

  public static final int ivRoomCover = 2131296866;

  public static final int ivRoomRankBorder = 2131296867;

  public static final int ivRoomRankHead = 2131296868;

  public static final int ivScore = 2131296869;

  public static final int ivSelect = 2131296870;

  public static final int ivSelected = 2131296871;

  public static final int ivShare = 2131296872;

  public static final int ivStatus = 2131296873;

  public static final int ivSubscript = 2131296874;

  public static final int ivSubtitleActionIcon = 2131296875;

  public static final int ivWelvoLixCoin = 2131296876;

  public static final int ivTagType = 2131296877;

  public static final int ivTelegram = 2131296878;

  public static final int ivThird = 2131296879;

  public static final int ivTitle = 2131296880;

  public static final int ivToLeft = 2131296881;

  public static final int ivToRight = 2131296882;

  public static final int ivTopPartyRoom = 2131296883;

  public static final int ivTt = 2131296884;

  public static final int ivUserAvatar = 2131296885;

  public static final int ivUserHeader = 2131296886;

  public static final int ivVoiceWave = 2131296887;

  public static final int ivYueju = 2131296888;

  public static final int iv_add = 2131296889;

  public static final int iv_avatar = 2131296890;

  public static final int iv_back = 2131296891;

  public static final int iv_blue = 2131296892;

  public static final int iv_emoji = 2131296893;

  public static final int iv_failed = 2131296894;

  public static final int iv_gift = 2131296895;

  public static final int iv_image = 2131296896;

  public static final int iv_known = 2131296897;

  public static final int iv_log_clean = 2131296898;

  public static final int iv_log_close = 2131296899;

  public static final int iv_log_down = 2131296900;

  public static final int iv_log_empty = 2131296901;

  public static final int iv_log_expand = 2131296902;

  public static final int iv_log_save = 2131296903;

  public static final int iv_log_switch = 2131296904;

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

  public static final int iviii = 2131296920;

  public static final int ivredpacket = 2131296921;

  public static final int ivtop = 2131296922;

  public static final int jumpToEnd = 2131296923;

  public static final int jumpToStart = 2131296924;

  public static final int jz_fullscreen_id = 2131296925;

  public static final int jz_tiny_id = 2131296926;

  /**
   * Sorts before labeled because 'L' (76) comes before 'a' (97) at the second letter. An uppercase
   * letter inside a name moves it ahead of lowercase neighbours that share the same start.
   */
  public static final int lLBottom = 2131296927;

  public static final int lLInput = 2131296928;

  public static final int labeled = 2131296929;

  public static final int largeLabel = 2131296930;

  public static final int layout = 2131296931;

  public static final int layoutDontShow = 2131296932;

  public static final int layoutForm = 2131296933;

  public static final int layoutHostInfo = 2131296934;

  public static final int layoutLevelCard = 2131296935;

  public static final int layoutLiveTimeRow = 2131296936;

  public static final int layoutProfileHeader = 2131296937;

  public static final int layoutRewardBadge = 2131296938;

  public static final int layout_aspect_ratio = 2131296939;

  public static final int layout_bottom = 2131296940;

  public static final int layout_content = 2131296941;

  public static final int layout_params = 2131296942;

  public static final int layout_result = 2131296943;

  public static final int layout_rotate_wheel = 2131296944;

  public static final int layout_scale_wheel = 2131296945;

  public static final int layout_top = 2131296946;

  public static final int layout_version_2 = 2131296947;

  public static final int left = 2131296948;

  public static final int leftBottom = 2131296949;

  public static final int leftToRight = 2131296950;

  public static final int leftTop = 2131296951;

  public static final int left_right = 2131296952;

  public static final int left_to_right = 2131296953;

  public static final int levelLayout = 2131296954;

  public static final int light = 2131296955;

  public static final int limitsSkeletonContainer = 2131296956;

  public static final int line = 2131296957;

  public static final int line1 = 2131296958;

  public static final int line3 = 2131296959;

  public static final int linear = 2131296960;

  public static final int listMode = 2131296961;

  public static final int list_item = 2131296962;

  public static final int listview = 2131296963;

  public static final int liveContainer = 2131296964;

  public static final int liveName = 2131296965;

  public static final int live_core_view = 2131296966;

  public static final int ll = 2131296967;

  public static final int llAcceptRoom = 2131296968;

  public static final int llAlertBackground = 2131296969;

  public static final int llAllRoom = 2131296970;

  public static final int llBankEdit = 2131296971;

  public static final int llBankSummary = 2131296972;

  public static final int llBg = 2131296973;

  public static final int llBossPort = 2131296974;

  public static final int llBottomBtnGroup = 2131296975;

  public static final int llBtnOrder = 2131296976;

  public static final int llButtonContainer = 2131296977;

  public static final int llCommonEmptyView = 2131296978;

  public static final int llContainer = 2131296979;

  public static final int llContentOverlay = 2131296980;

  public static final int llContn = 2131296981;

  public static final int llEmptyNoFollow = 2131296982;

  public static final int llEmptyRoot = 2131296983;

  public static final int llEmptyView = 2131296984;

  public static final int llEnd = 2131296985;

  public static final int llGuideContainer = 2131296986;

  public static final int llHeader = 2131296987;

  public static final int llInfo = 2131296988;

  public static final int llInput = 2131296989;

  public static final int llInsideFixed = 2131296990;

  public static final int llLimits = 2131296991;

  public static final int llLiveRoomRuleItem = 2131296992;

  public static final int llLoadingRoot = 2131296993;

  public static final int llMiddleContent = 2131296994;

  public static final int llMineHeader = 2131296995;

  public static final int llMsg = 2131296996;

  public static final int llNewData = 2131296997;

  public static final int llQrCode = 2131296998;

  /**
   * Value 2131296999 is followed by 2131297000 on the next field. The step is still one; where the
   * decimal digits roll over means nothing for the order.
   */
  public static final int llRankNum = 2131296999;

  public static final int llRecommendHead = 2131297000;

  public static final int llRecord = 2131297001;

  public static final int llRecordSuccess = 2131297002;

  public static final int llReviewingPanel = 2131297003;

  public static final int llRichRank = 2131297004;

  public static final int llRoom = 2131297005;

  public static final int llRoomDrawerRoot = 2131297006;

  public static final int llRoomGuideBottom = 2131297007;

  public static final int llRoot = 2131297008;

  public static final int llRootHaveVoice = 2131297009;

  public static final int llRootNoVoice = 2131297010;

  public static final int llSayHello = 2131297011;

  public static final int llScrollTop = 2131297012;

  public static final int llShareText = 2131297013;

  public static final int llSkillPort = 2131297014;

  public static final int llSkillRoot = 2131297015;

  public static final int llSms = 2131297016;

  public static final int llStep1 = 2131297017;

  public static final int llStep1Content = 2131297018;

  public static final int llStep2 = 2131297019;

  public static final int llTag = 2131297020;

  public static final int llTest = 2131297021;

  public static final int llTest2 = 2131297022;

  public static final int llTitle = 2131297023;

  public static final int llTitleBar = 2131297024;

  public static final int llToday = 2131297025;

  public static final int llTop = 2131297026;

  public static final int llTopMsg = 2131297027;

  public static final int llTopTra = 2131297028;

  public static final int llTopUserMsg = 2131297029;

  public static final int llTopicCardRoot = 2131297030;

  public static final int llUpdateBtn = 2131297031;

  public static final int llUserHomeRoomType = 2131297032;

  public static final int llVoice = 2131297033;

  public static final int llWithdrawRuleRows = 2131297034;

  public static final int llYesterday = 2131297035;

  public static final int ll_info = 2131297036;

  public static final int ll_log_root = 2131297037;

  public static final int ll_menu = 2131297038;

  public static final int ll_play_menu = 2131297039;

  public static final int ll_tap = 2131297040;

  public static final int llcontent = 2131297041;

  public static final int llname = 2131297042;

  public static final int loPageTurningPoint = 2131297043;

  public static final int loadMore = 2131297044;

  public static final int load_more_load_complete_view = 2131297045;

  public static final int load_more_load_end_view = 2131297046;

  public static final int load_more_load_end_view2 = 2131297047;

  public static final int load_more_load_fail_view = 2131297048;

  public static final int load_more_loading_view = 2131297049;

  public static final int loading = 2131297050;

  public static final int loadingImageView = 2131297051;

  public static final int loadingLayout = 2131297052;

  public static final int loadingPb = 2131297053;

  public static final int loading_layout = 2131297054;

  public static final int loading_progress = 2131297055;

  public static final int loading_text = 2131297056;

  public static final int lottie_layer_name = 2131297057;

  public static final int mAlbumBanner = 2131297058;

  public static final int mBanner = 2131297059;

  public static final int mBannerActivity = 2131297060;

  public static final int mBannerRoom = 2131297061;

  public static final int mBtnSendCode = 2131297062;

  public static final int mButLv = 2131297063;

  public static final int mCbSelectMic = 2131297064;

  public static final int mCheckBox = 2131297065;

  public static final int mContainer = 2131297066;

  public static final int mContributionLevel = 2131297067;

  public static final int mEasyPullParty = 2131297068;

  public static final int mEdContent = 2131297069;

  public static final int mEdSign = 2131297070;

  public static final int mEtCoin = 2131297071;

  public static final int mEtComm = 2131297072;

  public static final int mEtContent = 2131297073;

  public static final int mEtInput = 2131297074;

  public static final int mEtMax = 2131297075;

  public static final int mEtMin = 2131297076;

  public static final int mEtName = 2131297077;

  public static final int mEtNum = 2131297078;

  public static final int mEtPhone = 2131297079;

  public static final int mEtPwd = 2131297080;

  public static final int mEtReason = 2131297081;

  public static final int mEtRemark = 2131297082;

  public static final int mEtSearch = 2131297083;

  public static final int mEtTitle = 2131297084;

  public static final int mExchangeConsume = 2131297085;

  public static final int mExchangeIcon = 2131297086;

  public static final int mExchangeTitle = 2131297087;

  public static final int mFlContent = 2131297088;

  public static final int mFlEnterRoom = 2131297089;

  public static final int mFlExchange = 2131297090;

  public static final int mFlKninghtood = 2131297091;

  public static final int mFlNoOpen = 2131297092;

  public static final int mFlPublicChatBubbleWrap = 2131297093;

  public static final int mFlRelationRoom = 2131297094;

  public static final int mFlState = 2131297095;

  public static final int mFlowTag = 2131297096;

  public static final int mFlvoice = 2131297097;

  public static final int mFrame = 2131297098;

  public static final int mFrameLayout = 2131297099;

  public static final int mFrameMicSeat = 2131297100;

  public static final int mFrameNotify = 2131297101;

  public static final int mGiftFrame1 = 2131297102;

  public static final int mGiftFrame2 = 2131297103;

  public static final int mGiftSkeletonContainer = 2131297104;

  public static final int mGiftTabSkeleton = 2131297105;

  public static final int mGraffitiDrawView = 2131297106;

  public static final int mHScrollRedpacket = 2131297107;

  public static final int mHnLoadingLayout = 2131297108;

  public static final int mHomeBlankFrame = 2131297109;

  public static final int mImageRecycler = 2131297110;

  public static final int mImageStateBg = 2131297111;

  public static final int mIncludeContent = 2131297112;

  public static final int mIncludeRich = 2131297113;

  public static final int mIndicator = 2131297114;

  public static final int mIndicatorBackpack = 2131297115;

  public static final int mIvAccept = 2131297116;

  public static final int mIvAcceptRoom = 2131297117;

  public static final int mIvAddImage = 2131297118;

  public static final int mIvAdmin = 2131297119;

  public static final int mIvAlbum = 2131297120;

  public static final int mIvAnim = 2131297121;

  public static final int mIvArrowRight = 2131297122;

  public static final int mIvAttention = 2131297123;

  public static final int mIvBack = 2131297124;

  public static final int mIvBackClose = 2131297125;

  public static final int mIvBackpack = 2131297126;

  public static final int mIvBannerImg = 2131297127;

  public static final int mIvBg = 2131297128;

  public static final int mIvBigLeftBottom = 2131297129;

  public static final int mIvBigRightBottom = 2131297130;

  public static final int mIvBlindHint = 2131297131;

  public static final int mIvBossCloseMic = 2131297132;

  public static final int mIvBossHead = 2131297133;

  public static final int mIvBossHeadWear = 2131297134;

  public static final int mIvBossMicEmoji = 2131297135;

  public static final int mIvBossMicMagical = 2131297136;

  public static final int mIvBossNeed = 2131297137;

  public static final int mIvBox = 2131297138;

  public static final int mIvBoxLogo = 2131297139;

  public static final int mIvBtnBack = 2131297140;

  public static final int mIvBubble = 2131297141;

  public static final int mIvCamera = 2131297142;

  public static final int mIvCancel = 2131297143;

  public static final int mIvCancle = 2131297144;

  public static final int mIvCharmLv = 2131297145;

  public static final int mIvCharmLv1 = 2131297146;

  public static final int mIvCharmLv2 = 2131297147;

  public static final int mIvCharmLv3 = 2131297148;

  public static final int mIvCheXiao = 2131297149;

  public static final int mIvClickOpen = 2131297150;

  public static final int mIvClose = 2131297151;

  public static final int mIvCloseHostMic = 2131297152;

  public static final int mIvCloseMic = 2131297153;

  public static final int mIvCoin = 2131297154;

  public static final int mIvComption = 2131297155;

  public static final int mIvComptionWear = 2131297156;

  public static final int mIvDaren = 2131297157;

  public static final int mIvDelete = 2131297158;

  public static final int mIvDeleteHistory = 2131297159;

  public static final int mIvDown = 2131297160;

  public static final int mIvEdit = 2131297161;

  public static final int mIvEggGiftLogo = 2131297162;

  public static final int mIvEmoji = 2131297163;

  public static final int mIvEmotion = 2131297164;

  public static final int mIvEnter = 2131297165;

  public static final int mIvExplain = 2131297166;

  public static final int mIvFinish = 2131297167;

  public static final int mIvFirst = 2131297168;

  public static final int mIvFollow = 2131297169;

  public static final int mIvFrame = 2131297170;

  /**
   * mIvGIF, 2131297171, sorts ahead of mIvGif, 2131297178, because 'F' (70) and 'I' (73) come
   * before 'i' (105). The six mIvGIF-prefixed names in between all belong to the uppercase
   * spelling.
   */
  public static final int mIvGIF = 2131297171;

  public static final int mIvGIF1 = 2131297172;

  public static final int mIvGIF2 = 2131297173;

  public static final int mIvGIF3 = 2131297174;

  /**
   * Follows mIvGIF3 because the digit '3' (51) is lower than 'O' (79). After it come mIvGIFThree
   * and mIvGIFTwo: at the eighth letter 'h' (104) sorts before 'w' (119), even though the word two
   * would come first when counting.
   */
  public static final int mIvGIFOne = 2131297175;

  public static final int mIvGIFThree = 2131297176;

  public static final int mIvGIFTwo = 2131297177;

  public static final int mIvGif = 2131297178;

  public static final int mIvGift = 2131297179;

  public static final int mIvGiftEmotion = 2131297180;

  public static final int mIvGiftImage = 2131297181;

  public static final int mIvGiftItem = 2131297182;

  public static final int mIvGiftLog = 2131297183;

  public static final int mIvGiftSend = 2131297184;

  public static final int mIvGo = 2131297185;

  public static final int mIvGo1 = 2131297186;

  public static final int mIvGo2 = 2131297187;

  public static final int mIvGo3 = 2131297188;

  public static final int mIvGo4 = 2131297189;

  public static final int mIvGo5 = 2131297190;

  public static final int mIvGo6 = 2131297191;

  public static final int mIvGo7 = 2131297192;

  public static final int mIvGoodNumber = 2131297193;

  public static final int mIvGruadRank = 2131297194;

  public static final int mIvGuardHead = 2131297195;

  public static final int mIvGuardNo = 2131297196;

  public static final int mIvGuardUser = 2131297197;

  public static final int mIvGuradType = 2131297198;

  public static final int mIvHave = 2131297199;

  public static final int mIvHead = 2131297200;

  public static final int mIvHeadFirst = 2131297201;

  public static final int mIvHeadLeft = 2131297202;

  public static final int mIvHeadRight = 2131297203;

  public static final int mIvHeadSecond = 2131297204;

  public static final int mIvHeadThird = 2131297205;

  public static final int mIvHeadTitle = 2131297206;

  public static final int mIvHeadWear = 2131297207;

  public static final int mIvHomeEff = 2131297208;

  public static final int mIvHomeTopHead = 2131297209;

  public static final int mIvHomeTopHeadBg = 2131297210;

  public static final int mIvHost = 2131297211;

  public static final int mIvHostHead = 2131297212;

  public static final int mIvHotChat = 2131297213;

  public static final int mIvIcon = 2131297214;

  public static final int mIvImConnectState = 2131297215;

  public static final int mIvImag = 2131297216;

  public static final int mIvImage = 2131297217;

  public static final int mIvImageGif = 2131297218;

  public static final int mIvImageItem = 2131297219;

  public static final int mIvImageOne = 2131297220;

  public static final int mIvImg = 2131297221;

  public static final int mIvImgCover = 2131297222;

  public static final int mIvImgGifLive = 2131297223;

  public static final int mIvImgLive = 2131297224;

  public static final int mIvImgOne = 2131297225;

  public static final int mIvImgThree = 2131297226;

  public static final int mIvImgTwo = 2131297227;

  public static final int mIvInRoom = 2131297228;

  public static final int mIvInRoomBg = 2131297229;

  public static final int mIvIndicator = 2131297230;

  public static final int mIvItem = 2131297231;

  public static final int mIvItemImg = 2131297232;

  public static final int mIvLab = 2131297233;

  public static final int mIvLabor = 2131297234;

  public static final int mIvLayer1 = 2131297235;

  public static final int mIvLayer2 = 2131297236;

  public static final int mIvLeft = 2131297237;

  public static final int mIvLeftBottom = 2131297238;

  public static final int mIvLeftTop = 2131297239;

  public static final int mIvLevel = 2131297240;

  public static final int mIvLock = 2131297241;

  public static final int mIvLogo = 2131297242;

  public static final int mIvLookHome = 2131297243;

  public static final int mIvLv = 2131297244;

  public static final int mIvLv1 = 2131297245;

  public static final int mIvLv2 = 2131297246;

  public static final int mIvLv3 = 2131297247;

  public static final int mIvLvLeft = 2131297248;

  public static final int mIvLvRight = 2131297249;

  public static final int mIvMagical = 2131297250;

  public static final int mIvMainBg = 2131297251;

  public static final int mIvMan = 2131297252;

  public static final int mIvMatchHead = 2131297253;

  public static final int mIvMedal = 2131297254;

  public static final int mIvMedal1 = 2131297255;

  public static final int mIvMedal2 = 2131297256;

  public static final int mIvMedal3 = 2131297257;

  public static final int mIvMic = 2131297258;

  public static final int mIvMicEmoji = 2131297259;

  public static final int mIvMicHostEmoji = 2131297260;

  public static final int mIvMicHostMagical = 2131297261;

  public static final int mIvMobileNumber = 2131297262;

  public static final int mIvMood = 2131297263;

  public static final int mIvMore = 2131297264;

  public static final int mIvMount = 2131297265;

  public static final int mIvMsgNum = 2131297266;

  public static final int mIvMyHead = 2131297267;

  public static final int mIvMyRoom = 2131297268;

  public static final int mIvNewUser = 2131297269;

  public static final int mIvNoticeTitle = 2131297270;

  public static final int mIvNum = 2131297271;

  public static final int mIvOpen = 2131297272;

  public static final int mIvOpenSound = 2131297273;

  public static final int mIvOrgLabor = 2131297274;

  public static final int mIvOther = 2131297275;

  public static final int mIvPhoto = 2131297276;

  public static final int mIvPk = 2131297277;

  public static final int mIvPlay = 2131297278;

  public static final int mIvPrivateMsg = 2131297279;

  public static final int mIvPublicChat = 2131297280;

  public static final int mIvPublish = 2131297281;

  public static final int mIvQRCode = 2131297282;

  public static final int mIvQcode = 2131297283;

  public static final int mIvQuestion = 2131297284;

  public static final int mIvRank = 2131297285;

  public static final int mIvRankHead = 2131297286;

  public static final int mIvRankLab1 = 2131297287;

  public static final int mIvRankLab2 = 2131297288;

  public static final int mIvRankOne = 2131297289;

  public static final int mIvRankUserOne = 2131297290;

  public static final int mIvRecord = 2131297291;

  public static final int mIvRedHead = 2131297292;

  public static final int mIvRedPacketClose = 2131297293;

  public static final int mIvRedPacketImg = 2131297294;

  public static final int mIvRedPacketRoomIn = 2131297295;

  public static final int mIvReport = 2131297296;

  public static final int mIvRevocation = 2131297297;

  public static final int mIvRichLv = 2131297298;

  public static final int mIvRichLv1 = 2131297299;

  public static final int mIvRichLv2 = 2131297300;

  public static final int mIvRichLv3 = 2131297301;

  public static final int mIvRight = 2131297302;

  public static final int mIvRightBottom = 2131297303;

  public static final int mIvRightTop = 2131297304;

  public static final int mIvRoom = 2131297305;

  public static final int mIvRoomCover = 2131297306;

  public static final int mIvRoomGIf = 2131297307;

  public static final int mIvRoomHostHead = 2131297308;

  public static final int mIvRoomImg = 2131297309;

  public static final int mIvSayHiTip = 2131297310;

  public static final int mIvSearch = 2131297311;

  public static final int mIvSelect = 2131297312;

  public static final int mIvSelectBoy = 2131297313;

  public static final int mIvSelectGirl = 2131297314;

  public static final int mIvSelectNum = 2131297315;

  public static final int mIvSelectTipClose = 2131297316;

  public static final int mIvSendGiftLogo = 2131297317;

  public static final int mIvService = 2131297318;

  public static final int mIvShine = 2131297319;

  public static final int mIvShowRank = 2131297320;

  public static final int mIvShowRoom = 2131297321;

  public static final int mIvSignAfter = 2131297322;

  public static final int mIvSignSuccess = 2131297323;

  public static final int mIvSpeak = 2131297324;

  public static final int mIvStart = 2131297325;

  public static final int mIvState = 2131297326;

  public static final int mIvSuo = 2131297327;

  public static final int mIvTab = 2131297328;

  public static final int mIvTaskType = 2131297329;

  public static final int mIvTitle = 2131297330;

  public static final int mIvToSing = 2131297331;

  public static final int mIvToolbarBack = 2131297332;

  public static final int mIvTopCreateRoom = 2131297333;

  public static final int mIvTopList = 2131297334;

  public static final int mIvTopNoUser = 2131297335;

  public static final int mIvTopType = 2131297336;

  public static final int mIvTopUserHead = 2131297337;

  public static final int mIvTopUserImg = 2131297338;

  public static final int mIvType = 2131297339;

  public static final int mIvUserHead = 2131297340;

  public static final int mIvUserImg = 2131297341;

  public static final int mIvUserImg2 = 2131297342;

  public static final int mIvVideo = 2131297343;

  public static final int mIvVideoDelete = 2131297344;

  public static final int mIvVideoImage = 2131297345;

  public static final int mIvVip = 2131297346;

  public static final int mIvVoiceAnim = 2131297347;

  public static final int mIvVoiceCall = 2131297348;

  public static final int mIvVoicePlay = 2131297349;

  public static final int mIvWear = 2131297350;

  public static final int mIvWoMan = 2131297351;

  public static final int mKeyBoard = 2131297352;

  public static final int mKeyBoardLayout = 2131297353;

  /**
   * mLLBottom, with uppercase 'L' as its third letter, comes before mLabel. 'L' (76) is lower than
   * 'a' (97), so the whole mL-uppercase run precedes the mLa names.
   */
  public static final int mLLBottom = 2131297354;

  public static final int mLLInput = 2131297355;

  public static final int mLLVoice = 2131297356;

  public static final int mLabel = 2131297357;

  public static final int mLine = 2131297358;

  public static final int mLineRoom = 2131297359;

  public static final int mLineSkill = 2131297360;

  public static final int mLineUser = 2131297361;

  public static final int mLl = 2131297362;

  public static final int mLl1 = 2131297363;

  public static final int mLlAllContent = 2131297364;

  public static final int mLlAllText = 2131297365;

  public static final int mLlAllTop = 2131297366;

  public static final int mLlBg = 2131297367;

  public static final int mLlBigGiftOverall = 2131297368;

  public static final int mLlBottom = 2131297369;

  public static final int mLlBuy = 2131297370;

  public static final int mLlCenter = 2131297371;

  public static final int mLlClick = 2131297372;

  public static final int mLlCollectNum = 2131297373;

  public static final int mLlCommunityNum = 2131297374;

  public static final int mLlContent = 2131297375;

  public static final int mLlDetail = 2131297376;

  public static final int mLlDoubleHit = 2131297377;

  public static final int mLlEggNotify = 2131297378;

  public static final int mLlEmoji = 2131297379;

  public static final int mLlFansNum = 2131297380;

  public static final int mLlFloat = 2131297381;

  public static final int mLlFollowNum = 2131297382;

  public static final int mLlFuntion = 2131297383;

  public static final int mLlGIFOne = 2131297384;

  public static final int mLlGIFThree = 2131297385;

  public static final int mLlGIFTwo = 2131297386;

  public static final int mLlGetCoin = 2131297387;

  public static final int mLlGiftBottomBar = 2131297388;

  public static final int mLlGiftSheetPanel = 2131297389;

  public static final int mLlGiftTabRow = 2131297390;

  public static final int mLlHead = 2131297391;

  public static final int mLlHeader = 2131297392;

  public static final int mLlHint = 2131297393;

  public static final int mLlHourContent1 = 2131297394;

  public static final int mLlHourContent2 = 2131297395;

  public static final int mLlHourTop = 2131297396;

  public static final int mLlIdContent = 2131297397;

  public static final int mLlInRoom = 2131297398;

  public static final int mLlInput = 2131297399;

  public static final int mLlItem = 2131297400;

  public static final int mLlLeaveMode = 2131297401;

  public static final int mLlLv = 2131297402;

  public static final int mLlMicModel = 2131297403;

  public static final int mLlMood = 2131297404;

  public static final int mLlMoveView = 2131297405;

  public static final int mLlMsg = 2131297406;

  public static final int mLlMyWallet = 2131297407;

  public static final int mLlName = 2131297408;

  public static final int mLlNoNetwork = 2131297409;

  public static final int mLlNow = 2131297410;

  public static final int mLlNum = 2131297411;

  public static final int mLlOne = 2131297412;

  public static final int mLlOpenHaveCoin = 2131297413;

  public static final int mLlOpenHeart = 2131297414;

  public static final int mLlOpenNoCoin = 2131297415;

  public static final int mLlOpenState = 2131297416;

  public static final int mLlP = 2131297417;

  public static final int mLlPaw = 2131297418;

  public static final int mLlPer = 2131297419;

  public static final int mLlPublicChatBubble = 2131297420;

  public static final int mLlPublicChatIcons = 2131297421;

  public static final int mLlPublicChatSplitText = 2131297422;

  public static final int mLlPwd = 2131297423;

  public static final int mLlPwdChose = 2131297424;

  public static final int mLlRankOne = 2131297425;

  public static final int mLlRankThree = 2131297426;

  public static final int mLlRankTwo = 2131297427;

  public static final int mLlRedpacketComing = 2131297428;

  public static final int mLlRemark = 2131297429;

  public static final int mLlRichMsg = 2131297430;

  public static final int mLlRight = 2131297431;

  public static final int mLlRoom = 2131297432;

  public static final int mLlRoomPop = 2131297433;

  public static final int mLlSearch = 2131297434;

  public static final int mLlSelect = 2131297435;

  public static final int mLlSend = 2131297436;

  public static final int mLlSendNum = 2131297437;

  public static final int mLlSex = 2131297438;

  public static final int mLlSkip = 2131297439;

  public static final int mLlSociety = 2131297440;

  public static final int mLlTab = 2131297441;

  public static final int mLlTitle = 2131297442;

  public static final int mLlTop = 2131297443;

  public static final int mLlTopMic = 2131297444;

  public static final int mLlUser = 2131297445;

  public static final int mLlUserOne = 2131297446;

  public static final int mLlVoice = 2131297447;

  public static final int mLoadLayout = 2131297448;

  public static final int mLoading = 2131297449;

  public static final int mLoadingLayout = 2131297450;

  public static final int mLvIcon = 2131297451;

  public static final int mMoodIcon = 2131297452;

  public static final int mPartyRightView = 2131297453;

  public static final int mPopRecycler = 2131297454;

  public static final int mPostRecycler = 2131297455;

  public static final int mProgressCircle = 2131297456;

  public static final int mProgressLoading = 2131297457;

  /**
   * mRLClick, 2131297458, comes before mRbAll, 2131297459, because 'L' (76) is lower than 'b'
   * (98). So the mRb and mRg names follow it, not precede it.
   */
  public static final int mRLClick = 2131297458;

  public static final int mRbAll = 2131297459;

  public static final int mRbDeviceNo = 2131297460;

  public static final int mRbDeviceYes = 2131297461;

  public static final int mRbEncrypt = 2131297462;

  public static final int mRbFreedomModel = 2131297463;

  public static final int mRbHeartClose = 2131297464;

  public static final int mRbHeartOpen = 2131297465;

  public static final int mRbHintNewMsg = 2131297466;

  public static final int mRbHour = 2131297467;

  public static final int mRbIpNo = 2131297468;

  public static final int mRbIpYes = 2131297469;

  public static final int mRbLeaveModeOff = 2131297470;

  public static final int mRbLeaveModeOn = 2131297471;

  public static final int mRbPublic = 2131297472;

  public static final int mRbRowModel = 2131297473;

  public static final int mRbTurnoff = 2131297474;

  public static final int mRbTurnon = 2131297475;

  public static final int mRecycler = 2131297476;

  public static final int mRecyclerAdmin = 2131297477;

  public static final int mRecyclerBackpack = 2131297478;

  public static final int mRecyclerBackpackIndicator = 2131297479;

  public static final int mRecyclerBg = 2131297480;

  public static final int mRecyclerBlack = 2131297481;

  public static final int mRecyclerBubble = 2131297482;

  public static final int mRecyclerCreate = 2131297483;

  public static final int mRecyclerEnter = 2131297484;

  public static final int mRecyclerFast = 2131297485;

  public static final int mRecyclerFrame = 2131297486;

  public static final int mRecyclerFun = 2131297487;

  public static final int mRecyclerGift = 2131297488;

  public static final int mRecyclerGuard = 2131297489;

  public static final int mRecyclerHead = 2131297490;

  public static final int mRecyclerHistory = 2131297491;

  public static final int mRecyclerImage = 2131297492;

  public static final int mRecyclerIndicator = 2131297493;

  public static final int mRecyclerItem = 2131297494;

  public static final int mRecyclerLeft = 2131297495;

  public static final int mRecyclerMic = 2131297496;

  public static final int mRecyclerMore = 2131297497;

  public static final int mRecyclerMount = 2131297498;

  public static final int mRecyclerMsg = 2131297499;

  public static final int mRecyclerParty = 2131297500;

  public static final int mRecyclerRank = 2131297501;

  public static final int mRecyclerRecomm = 2131297502;

  public static final int mRecyclerRight = 2131297503;

  public static final int mRecyclerRoom = 2131297504;

  public static final int mRecyclerSayHi = 2131297505;

  public static final int mRecyclerSelect = 2131297506;

  public static final int mRecyclerSkill = 2131297507;

  public static final int mRecyclerSoundEff = 2131297508;

  public static final int mRecyclerSpeck = 2131297509;

  public static final int mRecyclerTab = 2131297510;

  public static final int mRecyclerTaskDay = 2131297511;

  public static final int mRecyclerTaskNew = 2131297512;

  public static final int mRecyclerTip = 2131297513;

  public static final int mRecyclerUser = 2131297514;

  public static final int mRecyclerVoice = 2131297515;

  public static final int mRefresh = 2131297516;

  public static final int mRg = 2131297517;

  public static final int mRgDeviceModel = 2131297518;

  public static final int mRgHeartState = 2131297519;

  public static final int mRgIpModel = 2131297520;

  public static final int mRgLeaveModeState = 2131297521;

  public static final int mRgModel = 2131297522;

  public static final int mRgPwd = 2131297523;

  public static final int mRgState = 2131297524;

  public static final int mRl = 2131297525;

  public static final int mRlAllRedpacket = 2131297526;

  public static final int mRlAvatar = 2131297527;

  public static final int mRlBanner = 2131297528;

  public static final int mRlBar = 2131297529;

  public static final int mRlBigGife = 2131297530;

  public static final int mRlBossOrder = 2131297531;

  public static final int mRlBossSeat = 2131297532;

  public static final int mRlBottom = 2131297533;

  public static final int mRlBottomContainer = 2131297534;

  public static final int mRlBubble = 2131297535;

  public static final int mRlCancelAccount = 2131297536;

  public static final int mRlChild = 2131297537;

  public static final int mRlClick = 2131297538;

  public static final int mRlContent = 2131297539;

  public static final int mRlEnter = 2131297540;

  public static final int mRlEnterMount = 2131297541;

  public static final int mRlFrame = 2131297542;

  public static final int mRlGift = 2131297543;

  public static final int mRlGiftContentArea = 2131297544;

  public static final int mRlGoMic = 2131297545;

  public static final int mRlHead = 2131297546;

  public static final int mRlHeadTitle = 2131297547;

  public static final int mRlHeader = 2131297548;

  public static final int mRlHint = 2131297549;

  public static final int mRlHistory = 2131297550;

  public static final int mRlHomeEff = 2131297551;

  public static final int mRlHost = 2131297552;

  public static final int mRlImage = 2131297553;

  public static final int mRlInRoom = 2131297554;

  public static final int mRlIntegral = 2131297555;

  public static final int mRlItem = 2131297556;

  public static final int mRlLabor = 2131297557;

  public static final int mRlLiveContent = 2131297558;

  public static final int mRlMain = 2131297559;

  public static final int mRlMic = 2131297560;

  public static final int mRlMicAll = 2131297561;

  public static final int mRlMine = 2131297562;

  public static final int mRlMount = 2131297563;

  public static final int mRlName = 2131297564;

  public static final int mRlNotify = 2131297565;

  public static final int mRlOne = 2131297566;

  public static final int mRlOrgLabor = 2131297567;

  public static final int mRlP = 2131297568;

  public static final int mRlParent = 2131297569;

  public static final int mRlParty = 2131297570;

  public static final int mRlRecord = 2131297571;

  public static final int mRlRecordSuccess = 2131297572;

  public static final int mRlRedPacketHint = 2131297573;

  public static final int mRlRedpacket = 2131297574;

  public static final int mRlRedpacketClick = 2131297575;

  public static final int mRlReply = 2131297576;

  public static final int mRlRoom = 2131297577;

  public static final int mRlRoot = 2131297578;

  public static final int mRlSearch = 2131297579;

  public static final int mRlSeatAndChat = 2131297580;

  public static final int mRlSex = 2131297581;

  public static final int mRlSkill = 2131297582;

  public static final int mRlSlide = 2131297583;

  public static final int mRlSpeak = 2131297584;

  public static final int mRlSpeck = 2131297585;

  public static final int mRlSuo = 2131297586;

  public static final int mRlTip = 2131297587;

  public static final int mRlTop = 2131297588;

  public static final int mRlTopLeft = 2131297589;

  public static final int mRlTopUser = 2131297590;

  public static final int mRlTouch = 2131297591;

  public static final int mRlUser = 2131297592;

  public static final int mRlVerify = 2131297593;

  public static final int mRlVideo = 2131297594;

  public static final int mRlVoiceClick = 2131297595;

  public static final int mRoomBlindSmallAnim = 2131297596;

  public static final int mRoomGiftLayout = 2131297597;

  public static final int mRootRl = 2131297598;

  public static final int mRootView = 2131297599;

  public static final int mRvCommunity = 2131297600;

  public static final int mRvRank = 2131297601;

  public static final int mRvRoom = 2131297602;

  public static final int mRvSkill = 2131297603;

  /**
   * The ten mSVGA-prefixed names, 2131297604 to 2131297613, come before mSbSayHello because 'V'
   * (86) sorts below 'b' (98) at the fourth letter.
   */
  public static final int mSVGAAnim = 2131297604;

  public static final int mSVGABossSpeak = 2131297605;

  public static final int mSVGAEnterRoom = 2131297606;

  public static final int mSVGAFull = 2131297607;

  public static final int mSVGAImage = 2131297608;

  public static final int mSVGANobility = 2131297609;

  public static final int mSVGARoomBg = 2131297610;

  public static final int mSVGARoomHostBg = 2131297611;

  public static final int mSVGASpeak = 2131297612;

  public static final int mSVGAWear = 2131297613;

  public static final int mSbSayHello = 2131297614;

  public static final int mScrollView = 2131297615;

  public static final int mScrollableLayout = 2131297616;

  public static final int mSeekBar = 2131297617;

  public static final int mSignLayout = 2131297618;

  public static final int mSlidTab = 2131297619;

  public static final int mSlidTitleTab = 2131297620;

  public static final int mSpTvBack = 2131297621;

  public static final int mSpTvPublish = 2131297622;

  public static final int mSpTvTag = 2131297623;

  public static final int mSpace = 2131297624;

  public static final int mSpace1 = 2131297625;

  public static final int mSpace2 = 2131297626;

  public static final int mSpaceGift = 2131297627;

  public static final int mSpaceRedEnvelope = 2131297628;

  public static final int mSpinnerSex = 2131297629;

  public static final int mSpinnerSkill = 2131297630;

  public static final int mSpinnerTime = 2131297631;

  public static final int mSpinnerType = 2131297632;

  public static final int mSquareTop = 2131297633;

  public static final int mSwipeLayout = 2131297634;

  public static final int mTabHome = 2131297635;

  public static final int mTabLive = 2131297636;

  public static final int mTabMine = 2131297637;

  public static final int mTabMsg = 2131297638;

  public static final int mTabName = 2131297639;

  public static final int mTabParty = 2131297640;

  public static final int mTitleBar = 2131297641;

  public static final int mToolLine = 2131297642;

  public static final int mToolbar = 2131297643;

  public static final int mToolbarTitle = 2131297644;

  /**
   * mTv comes before mTvAbout and every other longer mTv-prefixed name. A name that is a prefix of
   * another sorts first.
   */
  public static final int mTv = 2131297645;

  public static final int mTvAbout = 2131297646;

  public static final int mTvAcceptRoom = 2131297647;

  public static final int mTvAccompanyLv = 2131297648;

  public static final int mTvAccompanyOther = 2131297649;

  public static final int mTvAccompanyProject = 2131297650;

  public static final int mTvAccompanyReceiver = 2131297651;

  public static final int mTvAccompanyRecommend = 2131297652;

  public static final int mTvAccompanySex = 2131297653;

  public static final int mTvActivity = 2131297654;

  public static final int mTvAdd = 2131297655;

  public static final int mTvAddressAndTime = 2131297656;

  public static final int mTvAdmin = 2131297657;

  public static final int mTvAgain = 2131297658;

  public static final int mTvAge = 2131297659;

  public static final int mTvAgree = 2131297660;

  public static final int mTvAll = 2131297661;

  public static final int mTvAllCoin = 2131297662;

  public static final int mTvAllEarning = 2131297663;

  public static final int mTvAllEarningName = 2131297664;

  public static final int mTvAllGiftNum = 2131297665;

  public static final int mTvAllNum = 2131297666;

  public static final int mTvAllRedpacketName = 2131297667;

  public static final int mTvAllRoom = 2131297668;

  public static final int mTvAnchor = 2131297669;

  public static final int mTvAnim = 2131297670;

  public static final int mTvApply = 2131297671;

  public static final int mTvAtUser = 2131297672;

  public static final int mTvAudienceCountRight = 2131297673;

  public static final int mTvBackOpen = 2131297674;

  public static final int mTvBackpack = 2131297675;

  public static final int mTvBg = 2131297676;

  public static final int mTvBind = 2131297677;

  public static final int mTvBirth = 2131297678;

  public static final int mTvBlack = 2131297679;

  public static final int mTvBlackList = 2131297680;

  public static final int mTvBlindSelect = 2131297681;

  public static final int mTvBlue = 2131297682;

  public static final int mTvBossMicName = 2131297683;

  public static final int mTvBossTimeCount = 2131297684;

  public static final int mTvBossType = 2131297685;

  public static final int mTvBossUserNum = 2131297686;

  public static final int mTvBottom = 2131297687;

  public static final int mTvBoxNumber = 2131297688;

  public static final int mTvBubbleMore = 2131297689;

  public static final int mTvBubbleName = 2131297690;

  public static final int mTvBubbleTime = 2131297691;

  public static final int mTvCacheWindow = 2131297692;

  public static final int mTvCanChat = 2131297693;

  public static final int mTvCanScrawl = 2131297694;

  public static final int mTvCancel = 2131297695;

  public static final int mTvCancelAccount = 2131297696;

  public static final int mTvCancelAccountHint = 2131297697;

  public static final int mTvCenter = 2131297698;

  public static final int mTvCenterButton = 2131297699;

  public static final int mTvChange = 2131297700;

  public static final int mTvChangeUrl = 2131297701;

  public static final int mTvCharge = 2131297702;

  public static final int mTvChat = 2131297703;

  public static final int mTvChatMsg = 2131297704;

  public static final int mTvCity = 2131297705;

  public static final int mTvClearCache = 2131297706;

  public static final int mTvClearHeartbeat = 2131297707;

  public static final int mTvClearMsg = 2131297708;

  public static final int mTvClick = 2131297709;

  public static final int mTvClose = 2131297710;

  public static final int mTvCoin = 2131297711;

  public static final int mTvCoinName = 2131297712;

  public static final int mTvCoinName1 = 2131297713;

  public static final int mTvCoinName2 = 2131297714;

  public static final int mTvCoinName3 = 2131297715;

  public static final int mTvCoinNum = 2131297716;

  public static final int mTvCollect = 2131297717;

  public static final int mTvCollectNum = 2131297718;

  public static final int mTvCollectRoom = 2131297719;

  public static final int mTvComEmptyView = 2131297720;

  public static final int mTvCommentNum = 2131297721;

  public static final int mTvCommit = 2131297722;

  public static final int mTvCommunityContent = 2131297723;

  public static final int mTvCommunityNum = 2131297724;

  public static final int mTvCommunityType = 2131297725;

  public static final int mTvCompany = 2131297726;

  public static final int mTvCompare = 2131297727;

  public static final int mTvComplete = 2131297728;

  public static final int mTvConetnt = 2131297729;

  public static final int mTvContent = 2131297730;

  public static final int mTvContentMore = 2131297731;

  public static final int mTvContentNum = 2131297732;

  public static final int mTvCopyRight = 2131297733;

  public static final int mTvCountDown = 2131297734;

  public static final int mTvCreateTip = 2131297735;

  public static final int mTvDay = 2131297736;

  public static final int mTvDelete = 2131297737;

  public static final int mTvDetermine = 2131297738;

  public static final int mTvDisagree = 2131297739;

  public static final int mTvDot = 2131297740;

  public static final int mTvDotNum = 2131297741;

  public static final int mTvDoubleHit = 2131297742;

  public static final int mTvDownMic = 2131297743;

  public static final int mTvEarning = 2131297744;

  public static final int mTvEggGiftNum = 2131297745;

  public static final int mTvEmail = 2131297746;

  public static final int mTvEmotionName = 2131297747;

  public static final int mTvEmpty = 2131297748;

  public static final int mTvEndTime = 2131297749;

  public static final int mTvEnterMore = 2131297750;

  public static final int mTvEnterName = 2131297751;

  public static final int mTvEnterRoom = 2131297752;

  public static final int mTvEnterTime = 2131297753;

  public static final int mTvExchange = 2131297754;

  public static final int mTvExitCoin = 2131297755;

  public static final int mTvExitDesc = 2131297756;

  public static final int mTvExp = 2131297757;

  public static final int mTvExpense = 2131297758;

  public static final int mTvFailure = 2131297759;

  public static final int mTvFans = 2131297760;

  public static final int mTvFansGroup = 2131297761;

  public static final int mTvFansNum = 2131297762;

  public static final int mTvFind = 2131297763;

  public static final int mTvFollow = 2131297764;

  public static final int mTvFollowHost = 2131297765;

  public static final int mTvFollowNum = 2131297766;

  public static final int mTvForbid = 2131297767;

  public static final int mTvFrameMore = 2131297768;

  public static final int mTvFrameName = 2131297769;

  public static final int mTvFrameTime = 2131297770;

  public static final int mTvFreeGiftRank = 2131297771;

  public static final int mTvFun = 2131297772;

  public static final int mTvFunAgain = 2131297773;

  public static final int mTvFunDelete = 2131297774;

  public static final int mTvGetNum = 2131297775;

  public static final int mTvGift = 2131297776;

  public static final int mTvGiftCoin = 2131297777;

  public static final int mTvGiftName = 2131297778;

  public static final int mTvGiftNum = 2131297779;

  public static final int mTvGo = 2131297780;

  public static final int mTvGoBossMic = 2131297781;

  public static final int mTvGoMic = 2131297782;

  public static final int mTvGoMicUserNum = 2131297783;

  public static final int mTvGoOne = 2131297784;

  public static final int mTvGoOtherRoom = 2131297785;

  public static final int mTvGoThree = 2131297786;

  public static final int mTvGoTwo = 2131297787;

  public static final int mTvGoodNumber = 2131297788;

  public static final int mTvGuardNum = 2131297789;

  public static final int mTvHaveCoin = 2131297790;

  public static final int mTvHeadTitle = 2131297791;

  public static final int mTvHeadTitleName = 2131297792;

  public static final int mTvHeadTitleTime = 2131297793;

  public static final int mTvHeart = 2131297794;

  public static final int mTvHint = 2131297795;

  public static final int mTvHintContent = 2131297796;

  public static final int mTvHintUser = 2131297797;

  public static final int mTvHistory = 2131297798;

  public static final int mTvHistoryTip = 2131297799;

  public static final int mTvHomeEffName = 2131297800;

  public static final int mTvHomeEffTime = 2131297801;

  public static final int mTvHostHeart = 2131297802;

  public static final int mTvHostName = 2131297803;

  public static final int mTvHostTimeCount = 2131297804;

  public static final int mTvHostType = 2131297805;

  public static final int mTvHostWaitNum = 2131297806;

  public static final int mTvHot = 2131297807;

  public static final int mTvHourEarning = 2131297808;

  public static final int mTvHourPayNew = 2131297809;

  public static final int mTvHourPayNewCoin = 2131297810;

  public static final int mTvHourPayOld = 2131297811;

  public static final int mTvHourPayOldCoin = 2131297812;

  public static final int mTvHourPeople = 2131297813;

  public static final int mTvId = 2131297814;

  public static final int mTvImConnectionBanner = 2131297815;

  public static final int mTvImage = 2131297816;

  public static final int mTvImageState = 2131297817;

  public static final int mTvIncomeName = 2131297818;

  public static final int mTvIncomeNum = 2131297819;

  public static final int mTvIntegral = 2131297820;

  public static final int mTvIntegralDetail = 2131297821;

  public static final int mTvIntegralNum = 2131297822;

  public static final int mTvInvite = 2131297823;

  public static final int mTvInviteHint = 2131297824;

  public static final int mTvIsBoss = 2131297825;

  public static final int mTvItem = 2131297826;

  public static final int mTvItemName = 2131297827;

  public static final int mTvItemUserName = 2131297828;

  public static final int mTvJob = 2131297829;

  public static final int mTvJoin = 2131297830;

  public static final int mTvKickOut = 2131297831;

  public static final int mTvKnow = 2131297832;

  public static final int mTvLabor = 2131297833;

  public static final int mTvLastWeek = 2131297834;

  public static final int mTvLeft = 2131297835;

  public static final int mTvLeftLv = 2131297836;

  public static final int mTvLeftName = 2131297837;

  public static final int mTvLeftPowerNum = 2131297838;

  public static final int mTvLoadDialog = 2131297839;

  public static final int mTvLoadEnd = 2131297840;

  public static final int mTvLockMic = 2131297841;

  public static final int mTvLogWindow = 2131297842;

  public static final int mTvLogin = 2131297843;

  public static final int mTvLoginOther = 2131297844;

  public static final int mTvLoginRule = 2131297845;

  public static final int mTvLogout = 2131297846;

  public static final int mTvLong = 2131297847;

  public static final int mTvLook = 2131297848;

  public static final int mTvLookAll = 2131297849;

  public static final int mTvLookDetail = 2131297850;

  public static final int mTvLookMore = 2131297851;

  public static final int mTvLookNum = 2131297852;

  public static final int mTvLvNum = 2131297853;

  public static final int mTvMagical = 2131297854;

  public static final int mTvMakeFriend = 2131297855;

  public static final int mTvMic = 2131297856;

  public static final int mTvMicName = 2131297857;

  public static final int mTvMicNum = 2131297858;

  public static final int mTvMoney = 2131297859;

  public static final int mTvMoodText = 2131297860;

  public static final int mTvMore = 2131297861;

  public static final int mTvMoreParty = 2131297862;

  public static final int mTvMoreRoom = 2131297863;

  public static final int mTvMoreSet = 2131297864;

  public static final int mTvMoreSkill = 2131297865;

  public static final int mTvMoreTip = 2131297866;

  public static final int mTvMoreUser = 2131297867;

  public static final int mTvMoreVoice = 2131297868;

  public static final int mTvMountMore = 2131297869;

  public static final int mTvMountName = 2131297870;

  public static final int mTvMountTime = 2131297871;

  public static final int mTvMouth = 2131297872;

  public static final int mTvMsg = 2131297873;

  public static final int mTvMusic = 2131297874;

  public static final int mTvMyContribute = 2131297875;

  public static final int mTvMyName = 2131297876;

  public static final int mTvMyRankNum = 2131297877;

  public static final int mTvName = 2131297878;

  public static final int mTvNameLive = 2131297879;

  public static final int mTvNameMic = 2131297880;

  public static final int mTvNameOne = 2131297881;

  public static final int mTvNameThree = 2131297882;

  public static final int mTvNameTwo = 2131297883;

  public static final int mTvNeed = 2131297884;

  public static final int mTvNeedCoin = 2131297885;

  public static final int mTvNeedNum = 2131297886;

  public static final int mTvNeedRichHint = 2131297887;

  public static final int mTvNeedRichNum = 2131297888;

  public static final int mTvNeedServe = 2131297889;

  public static final int mTvNeglect = 2131297890;

  public static final int mTvNetHint = 2131297891;

  public static final int mTvNewUser = 2131297892;

  public static final int mTvNo = 2131297893;

  public static final int mTvNoAgree = 2131297894;

  public static final int mTvNoGift = 2131297895;

  public static final int mTvNoPermission = 2131297896;

  public static final int mTvNotice = 2131297897;

  public static final int mTvNoticeContent = 2131297898;

  public static final int mTvNoticeMsg = 2131297899;

  public static final int mTvNoticePermissionSet = 2131297900;

  public static final int mTvNoticeTitle = 2131297901;

  public static final int mTvNotifyOpen = 2131297902;

  public static final int mTvNotifyOpened = 2131297903;

  public static final int mTvNow = 2131297904;

  public static final int mTvNowHot = 2131297905;

  public static final int mTvNowRankNum = 2131297906;

  public static final int mTvNowRoom = 2131297907;

  public static final int mTvNum = 2131297908;

  public static final int mTvNumItem = 2131297909;

  public static final int mTvNumOne = 2131297910;

  public static final int mTvNumThree = 2131297911;

  public static final int mTvNumTwo = 2131297912;

  public static final int mTvNumber = 2131297913;

  public static final int mTvOk = 2131297914;

  public static final int mTvOneDay = 2131297915;

  public static final int mTvOnline = 2131297916;

  public static final int mTvOnlineNum = 2131297917;

  public static final int mTvOnlineType = 2131297918;

  public static final int mTvOnlyBoy = 2131297919;

  public static final int mTvOnlyGirl = 2131297920;

  public static final int mTvOpen = 2131297921;

  public static final int mTvOpenType = 2131297922;

  public static final int mTvOperation = 2131297923;

  public static final int mTvOrg = 2131297924;

  public static final int mTvOther = 2131297925;

  public static final int mTvOtherName = 2131297926;

  public static final int mTvPay = 2131297927;

  public static final int mTvPermissionOpen = 2131297928;

  public static final int mTvPermissionSet = 2131297929;

  public static final int mTvPhone = 2131297930;

  public static final int mTvPhoto = 2131297931;

  public static final int mTvPkType = 2131297932;

  public static final int mTvPlay = 2131297933;

  public static final int mTvPlayEach = 2131297934;

  public static final int mTvPrice = 2131297935;

  public static final int mTvPriceAndDay = 2131297936;

  public static final int mTvPrivateRule = 2131297937;

  public static final int mTvPrivilegeNum = 2131297938;

  public static final int mTvPublicChatBody = 2131297939;

  public static final int mTvPublicChatName = 2131297940;

  public static final int mTvPublish = 2131297941;

  public static final int mTvPublishCommunity = 2131297942;

  public static final int mTvPublishContent = 2131297943;

  public static final int mTvPublishTitle = 2131297944;

  public static final int mTvQQ = 2131297945;

  public static final int mTvQRCode = 2131297946;

  public static final int mTvQcodeHint = 2131297947;

  public static final int mTvQuestions = 2131297948;

  public static final int mTvQuit = 2131297949;

  public static final int mTvQuitOrClear = 2131297950;

  public static final int mTvRadio = 2131297951;

  public static final int mTvRank = 2131297952;

  public static final int mTvRankNum = 2131297953;

  public static final int mTvRankOne = 2131297954;

  public static final int mTvRankState = 2131297955;

  public static final int mTvRankUserOne = 2131297956;

  public static final int mTvRealName = 2131297957;

  public static final int mTvRecharge = 2131297958;

  public static final int mTvRecommTip = 2131297959;

  public static final int mTvRecord = 2131297960;

  public static final int mTvRed = 2131297961;

  public static final int mTvRedPacketName = 2131297962;

  public static final int mTvRedPacketTitle = 2131297963;

  public static final int mTvRedpacketNum = 2131297964;

  public static final int mTvRedracketTime = 2131297965;

  public static final int mTvRefresh = 2131297966;

  public static final int mTvRefuse = 2131297967;

  public static final int mTvRemarkNum = 2131297968;

  public static final int mTvRemarks = 2131297969;

  public static final int mTvRemove = 2131297970;

  public static final int mTvReply = 2131297971;

  public static final int mTvReplyNum = 2131297972;

  public static final int mTvReport = 2131297973;

  public static final int mTvReportType = 2131297974;

  public static final int mTvReset = 2131297975;

  public static final int mTvResidueNum = 2131297976;

  public static final int mTvRestartHint = 2131297977;

  public static final int mTvReturn = 2131297978;

  public static final int mTvRichNum = 2131297979;

  public static final int mTvRight = 2131297980;

  public static final int mTvRightLv = 2131297981;

  public static final int mTvRightName = 2131297982;

  public static final int mTvRightPowerNum = 2131297983;

  public static final int mTvRoom = 2131297984;

  public static final int mTvRoomCollect = 2131297985;

  public static final int mTvRoomGift = 2131297986;

  public static final int mTvRoomGo = 2131297987;

  public static final int mTvRoomHot = 2131297988;

  /**
   * mTvRoomID, 2131297989, and mTvRoomId, 2131297990, differ only in the case of the last letter.
   * They are still two constants with adjacent values, in that order, because 'D' (68) sorts
   * before 'd' (100).
   */
  public static final int mTvRoomID = 2131297989;

  public static final int mTvRoomId = 2131297990;

  public static final int mTvRoomName = 2131297991;

  public static final int mTvRoomNameHint = 2131297992;

  public static final int mTvRoomNum = 2131297993;

  public static final int mTvRoomTitle = 2131297994;

  public static final int mTvRule = 2131297995;

  public static final int mTvSayHello = 2131297996;

  public static final int mTvSearch = 2131297997;

  public static final int mTvSelectAll = 2131297998;

  public static final int mTvSelectBoy = 2131297999;

  public static final int mTvSelectGirl = 2131298000;

  public static final int mTvSelectTip = 2131298001;

  public static final int mTvSend = 2131298002;

  public static final int mTvSendCountDown = 2131298003;

  public static final int mTvSendGift = 2131298004;

  public static final int mTvSendGiftNum = 2131298005;

  public static final int mTvSendName = 2131298006;

  public static final int mTvSendNum = 2131298007;

  public static final int mTvSendTime = 2131298008;

  public static final int mTvSetAdmin = 2131298009;

  public static final int mTvSex = 2131298010;

  public static final int mTvSexAge = 2131298011;

  public static final int mTvSexAndAge = 2131298012;

  public static final int mTvShare = 2131298013;

  public static final int mTvShareUrl = 2131298014;

  public static final int mTvSign = 2131298015;

  public static final int mTvSina = 2131298016;

  public static final int mTvSkillPrice = 2131298017;

  public static final int mTvSkillTitle = 2131298018;

  public static final int mTvSoundType = 2131298019;

  public static final int mTvSpeakName = 2131298020;

  public static final int mTvSpeakTime = 2131298021;

  public static final int mTvSpeckMore = 2131298022;

  public static final int mTvStar = 2131298023;

  public static final int mTvStart = 2131298024;

  public static final int mTvStartTime = 2131298025;

  public static final int mTvState = 2131298026;

  public static final int mTvSubTitle = 2131298027;

  public static final int mTvSubmit = 2131298028;

  public static final int mTvSumbit = 2131298029;

  public static final int mTvSure = 2131298030;

  public static final int mTvSystem = 2131298031;

  public static final int mTvTab = 2131298032;

  public static final int mTvTabName = 2131298033;

  public static final int mTvTaskName = 2131298034;

  public static final int mTvTeam = 2131298035;

  public static final int mTvTeenager = 2131298036;

  public static final int mTvText = 2131298037;

  public static final int mTvTime = 2131298038;

  public static final int mTvTimeCount = 2131298039;

  public static final int mTvTimeLone = 2131298040;

  public static final int mTvTimer = 2131298041;

  public static final int mTvTip = 2131298042;

  public static final int mTvTipFirst = 2131298043;

  public static final int mTvTitle = 2131298044;

  public static final int mTvTitleName = 2131298045;

  public static final int mTvTitleNum = 2131298046;

  public static final int mTvToExchange = 2131298047;

  public static final int mTvToRecharge = 2131298048;

  public static final int mTvToScrawl = 2131298049;

  public static final int mTvToSeatHint = 2131298050;

  public static final int mTvToSendAll = 2131298051;

  public static final int mTvToSendGift = 2131298052;

  public static final int mTvToSetting = 2131298053;

  public static final int mTvToast = 2131298054;

  public static final int mTvToday = 2131298055;

  public static final int mTvToolbarSubtitle = 2131298056;

  public static final int mTvToolbarTitle = 2131298057;

  public static final int mTvTopHint = 2131298058;

  public static final int mTvTopSelect = 2131298059;

  public static final int mTvTopUserContent = 2131298060;

  public static final int mTvTopUserName = 2131298061;

  public static final int mTvTrack = 2131298062;

  public static final int mTvType = 2131298063;

  public static final int mTvUp = 2131298064;

  public static final int mTvUpdata = 2131298065;

  public static final int mTvUse1 = 2131298066;

  public static final int mTvUse2 = 2131298067;

  public static final int mTvUse6 = 2131298068;

  public static final int mTvUse7 = 2131298069;

  public static final int mTvUserAge = 2131298070;

  public static final int mTvUserCoin = 2131298071;

  public static final int mTvUserDelete = 2131298072;

  public static final int mTvUserJob = 2131298073;

  public static final int mTvUserJoin = 2131298074;

  public static final int mTvUserLove = 2131298075;

  public static final int mTvUserName = 2131298076;

  public static final int mTvUserNameLive = 2131298077;

  public static final int mTvUserNum = 2131298078;

  public static final int mTvUserStar = 2131298079;

  public static final int mTvUserTime = 2131298080;

  public static final int mTvUserTitle = 2131298081;

  public static final int mTvVersion = 2131298082;

  public static final int mTvVersions = 2131298083;

  public static final int mTvVideo = 2131298084;

  public static final int mTvVoice = 2131298085;

  public static final int mTvVoiceLong = 2131298086;

  public static final int mTvWall = 2131298087;

  public static final int mTvWeek = 2131298088;

  public static final int mTvWeekStar = 2131298089;

  public static final int mTvWhiteOpen = 2131298090;

  public static final int mTvWhiteOpened = 2131298091;

  public static final int mTvWindowOpen = 2131298092;

  public static final int mTvWindowOpened = 2131298093;

  public static final int mTvWithdraw = 2131298094;

  public static final int mTvWordIntro = 2131298095;

  public static final int mTvWx = 2131298096;

  public static final int mTvWxCri = 2131298097;

  public static final int mTvXZ = 2131298098;

  public static final int mTvYear = 2131298099;

  public static final int mTvYesToday = 2131298100;

  public static final int mTvZanNum = 2131298101;

  public static final int mTypeRecycler = 2131298102;

  public static final int mVideoViewQn = 2131298103;

  public static final int mVideoplayer = 2131298104;

  public static final int mView = 2131298105;

  public static final int mViewAt = 2131298106;

  public static final int mViewBeforeSendGift = 2131298107;

  public static final int mViewBg = 2131298108;

  public static final int mViewChat = 2131298109;

  public static final int mViewClick = 2131298110;

  public static final int mViewDo = 2131298111;

  public static final int mViewGiftSheetDividerBottom = 2131298112;

  public static final int mViewGiftSheetDividerTop = 2131298113;

  public static final int mViewLine = 2131298114;

  public static final int mViewPager = 2131298115;

  public static final int mViewSelect = 2131298116;

  public static final int mViewTop = 2131298117;

  public static final int mVp = 2131298118;

  public static final int mVpBackpack = 2131298119;

  public static final int mVpFunction = 2131298120;

  public static final int mWebPro = 2131298121;

  public static final int mZLoadingView = 2131298122;

  public static final int magical = 2131298123;

  public static final int main_backdrop = 2131298124;

  public static final int main_mIvHeadCover = 2131298125;

  public static final int masked = 2131298126;

  public static final int maxView = 2131298127;

  public static final int media_actions = 2131298128;

  public static final int menu_crop = 2131298129;

  public static final int menu_loader = 2131298130;

  public static final int message = 2131298131;

  public static final int methodRow = 2131298132;

  public static final int middle = 2131298133;

  public static final int mini = 2131298134;

  public static final int miter = 2131298135;

  public static final int mline = 2131298136;

  public static final int mllEjom = 2131298137;

  public static final int moduleBarrage = 2131298138;

  public static final int moduleGift = 2131298139;

  public static final int modulePlatformBroadcast = 2131298140;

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

  public static final int newcore_player_buffering = 2131298151;

  public static final int newcore_player_hint = 2131298152;

  public static final int newcore_player_status = 2131298153;

  public static final int newcore_player_title = 2131298154;

  public static final int no_network_img = 2131298155;

  public static final int no_network_reload_btn = 2131298156;

  public static final int no_network_text = 2131298157;

  public static final int none = 2131298158;

  public static final int normal = 2131298159;

  public static final int noteLeft = 2131298160;

  public static final int noteRight = 2131298161;

  public static final int noteRightOne = 2131298162;

  public static final int notification_background = 2131298163;

  public static final int notification_main_column = 2131298164;

  public static final int notification_main_column_container = 2131298165;

  public static final int nowrap = 2131298166;

  public static final int number = 2131298167;

  public static final int nvp = 2131298168;

  public static final int off = 2131298169;

  public static final int on = 2131298170;

  public static final int onAttachStateChangeListener = 2131298171;

  public static final int onDateChanged = 2131298172;

  public static final int orderIdRow = 2131298173;

  public static final int other = 2131298174;

  public static final int outline = 2131298175;

  public static final int oval = 2131298176;

  public static final int overlayContainer = 2131298177;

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

  public static final int permissionTipLayout = 2131298192;

  public static final int pin = 2131298193;

  public static final int placeholderCover = 2131298194;

  public static final int placeholderHint = 2131298195;

  public static final int placeholderProgress = 2131298196;

  public static final int placeholderScrim = 2131298197;

  public static final int plain_text = 2131298198;

  public static final int platformBroadcastRoot = 2131298199;

  public static final int pointerIv = 2131298200;

  public static final int pointer_iv = 2131298201;

  public static final int popLayoutId = 2131298202;

  public static final int position = 2131298203;

  public static final int postLayout = 2131298204;

  public static final int preview_image = 2131298205;

  public static final int progress = 2131298206;

  public static final int progress_circular = 2131298207;

  public static final int progress_horizontal = 2131298208;

  public static final int provinceWheel = 2131298209;

  public static final int prv = 2131298210;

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

  public static final int ptrRefresh = 2131298227;

  public static final int ptr_classic_header_rotate_view = 2131298228;

  public static final int ptr_classic_header_rotate_view_header_last_update = 2131298229;

  public static final int ptr_classic_header_rotate_view_header_text = 2131298230;

  public static final int ptr_classic_header_rotate_view_header_title = 2131298231;

  public static final int ptr_classic_header_rotate_view_progressbar = 2131298232;

  public static final int ptr_refresh = 2131298233;

  public static final int publicChatLayout = 2131298234;

  public static final int publicMsgInputLift = 2131298235;

  public static final int publishLayout = 2131298236;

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

  public static final int qtvSendInfo = 2131298278;

  public static final int radial = 2131298279;

  public static final int radio = 2131298280;

  public static final int range = 2131298281;

  public static final int ratio = 2131298282;

  public static final int recordIv = 2131298283;

  public static final int recordLayout = 2131298284;

  public static final int rect = 2131298285;

  public static final int rectangle = 2131298286;

  public static final int rectangles = 2131298287;

  public static final int recycler = 2131298288;

  public static final int recyclerAmounts = 2131298289;

  public static final int recyclerAudience = 2131298290;

  public static final int recyclerCombo = 2131298291;

  public static final int recyclerMsg = 2131298292;

  public static final int recyclerRank = 2131298293;

  public static final int recyclerReward = 2131298294;

  public static final int recyclerSoundEff = 2131298295;

  public static final int recyclerView = 2131298296;

  public static final int recycler_gallery = 2131298297;

  public static final int recyclerview = 2131298298;

  public static final int redDot = 2131298299;

  public static final int refresh = 2131298300;

  public static final int refreshLayout = 2131298301;

  public static final int replay_text = 2131298302;

  public static final int restart = 2131298303;

  public static final int retry_btn = 2131298304;

  public static final int retry_layout = 2131298305;

  public static final int reverse = 2131298306;

  public static final int reverseSawtooth = 2131298307;

  public static final int rewardLayout = 2131298308;

  public static final int right = 2131298309;

  public static final int rightBottom = 2131298310;

  public static final int rightToLeft = 2131298311;

  public static final int rightTop = 2131298312;

  public static final int right_icon = 2131298313;

  public static final int right_left = 2131298314;

  public static final int right_side = 2131298315;

  public static final int right_to_left = 2131298316;

  public static final int ring = 2131298317;

  public static final int rl = 2131298318;

  public static final int rl1 = 2131298319;

  public static final int rl2 = 2131298320;

  public static final int rlActiveGold = 2131298321;

  public static final int rlBotom = 2131298322;

  public static final int rlBottom = 2131298323;

  public static final int rlCallEar = 2131298324;

  public static final int rlCoinPrice = 2131298325;

  public static final int rlCover = 2131298326;

  public static final int rlCreate = 2131298327;

  public static final int rlEdit = 2131298328;

  public static final int rlEmptyPkRoom = 2131298329;

  public static final int rlFans = 2131298330;

  public static final int rlGender = 2131298331;

  public static final int rlGuide = 2131298332;

  public static final int rlGuide1 = 2131298333;

  public static final int rlGuide2Start = 2131298334;

  public static final int rlGuide33 = 2131298335;

  public static final int rlGuideRoot = 2131298336;

  public static final int rlGuild = 2131298337;

  public static final int rlHead = 2131298338;

  public static final int rlHeader = 2131298339;

  public static final int rlHintRoot = 2131298340;

  public static final int rlHomeAvatar = 2131298341;

  public static final int rlHomeLiveHead = 2131298342;

  public static final int rlImGold = 2131298343;

  public static final int rlItemCard = 2131298344;

  public static final int rlLastRank = 2131298345;

  public static final int rlMicRoot = 2131298346;

  public static final int rlMid = 2131298347;

  public static final int rlMsgContent = 2131298348;

  public static final int rlName = 2131298349;

  public static final int rlNewGold = 2131298350;

  public static final int rlOnlineUserEnd = 2131298351;

  public static final int rlPlayRecord = 2131298352;

  public static final int rlProgres = 2131298353;

  public static final int rlRecord = 2131298354;

  public static final int rlRichpushTitleBar = 2131298355;

  public static final int rlRoomRoot = 2131298356;

  public static final int rlRoot = 2131298357;

  public static final int rlRootClick = 2131298358;

  public static final int rlRootView = 2131298359;

  public static final int rlSendGiftRoot = 2131298360;

  public static final int rlSkillHostHeader = 2131298361;

  public static final int rlStep1Top = 2131298362;

  public static final int rlStep2Top = 2131298363;

  public static final int rlText = 2131298364;

  public static final int rlTime = 2131298365;

  public static final int rlTitle = 2131298366;

  public static final int rlTitleBar = 2131298367;

  public static final int rlTitleBlack = 2131298368;

  public static final int rlTop = 2131298369;

  public static final int rlTopHeadContainer = 2131298370;

  public static final int rlTopHostEnd = 2131298371;

  public static final int rlType = 2131298372;

  public static final int rlUnLiveHostView = 2131298373;

  public static final int rlVoice = 2131298374;

  public static final int rlVoiceToEdit = 2131298375;

  public static final int rl_bottom_container = 2131298376;

  public static final int rl_date_title = 2131298377;

  public static final int rl_msg_content = 2131298378;

  public static final int rl_title_bar = 2131298379;

  public static final int rlhead = 2131298380;

  public static final int rlrl = 2131298381;

  public static final int rltit = 2131298382;

  public static final int rltitle = 2131298383;

  public static final int rltop = 2131298384;

  public static final int roomSkeletonContainer = 2131298385;

  public static final int room_loading = 2131298386;

  public static final int rootView = 2131298387;

  public static final int rootViewBg = 2131298388;

  public static final int rotate_scroll_wheel = 2131298389;

  public static final int round = 2131298390;

  public static final int round_group = 2131298391;

  public static final int row = 2131298392;

  public static final int rowAboutUs = 2131298393;

  public static final int rowBindInviteCode = 2131298394;

  public static final int rowBindPhone = 2131298395;

  public static final int rowGifts = 2131298396;

  public static final int rowInviteCode = 2131298397;

  public static final int rowLiveSupport = 2131298398;

  public static final int rowLoginPassword = 2131298399;

  public static final int rowNotice = 2131298400;

  public static final int rowRoomTopic = 2131298401;

  public static final int rowSettings = 2131298402;

  public static final int row_reverse = 2131298403;

  public static final int rtv_msg_tip = 2131298404;

  public static final int rv = 2131298405;

  public static final int rvAccountList = 2131298406;

  public static final int rvAddFriend = 2131298407;

  public static final int rvAlbum = 2131298408;

  public static final int rvBottom = 2131298409;

  public static final int rvCamption = 2131298410;

  public static final int rvChannel = 2131298411;

  public static final int rvChat = 2131298412;

  public static final int rvGet = 2131298413;

  public static final int rvGifts = 2131298414;

  public static final int rvGoldInfo = 2131298415;

  public static final int rvGoldMaster1 = 2131298416;

  public static final int rvGoldMaster2 = 2131298417;

  public static final int rvGoldMaster3 = 2131298418;

  public static final int rvGuessYouLike = 2131298419;

  public static final int rvHeader = 2131298420;

  public static final int rvHomeRankBack = 2131298421;

  public static final int rvIncomeInfo = 2131298422;

  public static final int rvIndicator = 2131298423;

  public static final int rvJob = 2131298424;

  public static final int rvLayout = 2131298425;

  public static final int rvList = 2131298426;

  public static final int rvLiveRoomRule = 2131298427;

  public static final int rvLiving = 2131298428;

  public static final int rvMember = 2131298429;

  public static final int rvMore = 2131298430;

  public static final int rvMoreRoom = 2131298431;

  public static final int rvNewRank = 2131298432;

  public static final int rvPartying = 2131298433;

  public static final int rvRank = 2131298434;

  public static final int rvRecommend = 2131298435;

  public static final int rvRecommondRoom = 2131298436;

  public static final int rvReviewContacts = 2131298437;

  public static final int rvReward = 2131298438;

  public static final int rvRewards = 2131298439;

  public static final int rvRoom = 2131298440;

  public static final int rvRoomHead = 2131298441;

  public static final int rvRule = 2131298442;

  public static final int rvSendToBoy = 2131298443;

  public static final int rvSendToGirl = 2131298444;

  public static final int rvSkill = 2131298445;

  public static final int rvSkillList = 2131298446;

  public static final int rvTrackLog = 2131298447;

  public static final int rvUserCard = 2131298448;

  public static final int rv_chat_list = 2131298449;

  public static final int rv_list = 2131298450;

  public static final int rv_log_list = 2131298451;

  public static final int rv_push_list = 2131298452;

  public static final int rv_scenes = 2131298453;

  public static final int save_non_transition_alpha = 2131298454;

  public static final int save_overlay_view = 2131298455;

  public static final int sawtooth = 2131298456;

  public static final int sbMusic = 2131298457;

  public static final int sbPeople = 2131298458;

  public static final int scale_scroll_wheel = 2131298459;

  public static final int screen = 2131298460;

  public static final int scroll = 2131298461;

  public static final int scrollContent = 2131298462;

  public static final int scrollIndicatorDown = 2131298463;

  public static final int scrollIndicatorUp = 2131298464;

  public static final int scrollView = 2131298465;

  public static final int scroll_layout = 2131298466;

  public static final int scrollable = 2131298467;

  public static final int scrollable_layout = 2131298468;

  public static final int search_badge = 2131298469;

  public static final int search_bar = 2131298470;

  public static final int search_button = 2131298471;

  public static final int search_close_btn = 2131298472;

  public static final int search_edit_frame = 2131298473;

  public static final int search_et = 2131298474;

  public static final int search_go_btn = 2131298475;

  public static final int search_mag_icon = 2131298476;

  public static final int search_plate = 2131298477;

  public static final int search_src_text = 2131298478;

  public static final int search_voice_btn = 2131298479;

  public static final int select_click_area = 2131298480;

  public static final int select_dialog_listview = 2131298481;

  public static final int selected = 2131298482;

  public static final int settingLayout = 2131298483;

  public static final int shapeTitleLayout = 2131298484;

  public static final int shareLayout = 2131298485;

  public static final int shortcut = 2131298486;

  public static final int showCustom = 2131298487;

  public static final int showHome = 2131298488;

  public static final int showTitle = 2131298489;

  public static final int showWhenTouch = 2131298490;

  public static final int sidebar = 2131298491;

  public static final int sides = 2131298492;

  public static final int sin = 2131298493;

  public static final int single = 2131298494;

  public static final int skelBadgeRow = 2131298495;

  public static final int skelBarrage = 2131298496;

  public static final int skelBottomBar = 2131298497;

  public static final int skelBottomEndActions = 2131298498;

  public static final int skelClose = 2131298499;

  public static final int skelHostHead = 2131298500;

  public static final int skelOnlineCount = 2131298501;

  public static final int skelShimmer = 2131298502;

  public static final int skelTopHead = 2131298503;

  public static final int slidTab = 2131298504;

  public static final int slidTabLayout = 2131298505;

  public static final int slidTitleTab = 2131298506;

  public static final int sliding_tab_layout = 2131298507;

  public static final int smallLabel = 2131298508;

  public static final int snackbar_action = 2131298509;

  public static final int snackbar_text = 2131298510;

  public static final int snap = 2131298511;

  public static final int snapMargins = 2131298512;

  public static final int software = 2131298513;

  public static final int space_around = 2131298514;

  public static final int space_between = 2131298515;

  public static final int spacer = 2131298516;

  public static final int special_effects_controller_view_tag = 2131298517;

  public static final int spline = 2131298518;

  public static final int splitEditText = 2131298519;

  public static final int split_action_bar = 2131298520;

  public static final int spread = 2131298521;

  public static final int spread_inside = 2131298522;

  public static final int square = 2131298523;

  public static final int squareProgressBar1 = 2131298524;

  public static final int src_atop = 2131298525;

  public static final int src_in = 2131298526;

  public static final int src_over = 2131298527;

  public static final int srl_refresh = 2131298528;

  public static final int stadium = 2131298529;

  public static final int standard = 2131298530;

  public static final int starsIv = 2131298531;

  public static final int start = 2131298532;

  public static final int startHorizontal = 2131298533;

  public static final int startLive = 2131298534;

  public static final int startTravelBtn = 2131298535;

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

  public static final int surface_container = 2131298557;

  public static final int svgaCalling = 2131298558;

  public static final int svgaFail = 2131298559;

  public static final int sweep = 2131298560;

  public static final int swipe = 2131298561;

  public static final int swipeRefresh = 2131298562;

  /**
   * Sorts before tabButton because 'V' (86) comes before 'a' (97) at the second letter. So it
   * opens the t-group even though a case-blind reading would file it among the tv-names.
   */
  public static final int tVtitle = 2131298563;

  public static final int tabButton = 2131298564;

  public static final int tabIcon = 2131298565;

  public static final int tabMode = 2131298566;

  public static final int tabPeriod = 2131298567;

  public static final int tabRecyclerView = 2131298568;

  public static final int tabText = 2131298569;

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

  public static final int tdiv = 2131298586;

  public static final int telegramTopic = 2131298587;

  public static final int tempValue = 2131298588;

  public static final int text = 2131298589;

  public static final int text2 = 2131298590;

  public static final int textSpacerNoButtons = 2131298591;

  public static final int textSpacerNoTitle = 2131298592;

  public static final int textStart = 2131298593;

  public static final int textView = 2131298594;

  public static final int textView2 = 2131298595;

  public static final int textWatcher = 2131298596;

  public static final int text_input_password_toggle = 2131298597;

  public static final int text_view_crop = 2131298598;

  public static final int text_view_rotate = 2131298599;

  public static final int text_view_scale = 2131298600;

  public static final int text_view_spinner = 2131298601;

  public static final int textinput_counter = 2131298602;

  public static final int textinput_error = 2131298603;

  public static final int textinput_helper_text = 2131298604;

  public static final int thumb = 2131298605;

  public static final int time = 2131298606;

  public static final int title = 2131298607;

  public static final int titleBar = 2131298608;

  public static final int titleBarOverlay = 2131298609;

  public static final int titleDividerNoCustom = 2131298610;

  public static final int titleLabelSkeleton = 2131298611;

  public static final int titleLayout = 2131298612;

  public static final int titleLineSkeleton = 2131298613;

  public static final int titleTv = 2131298614;

  public static final int title_bar = 2131298615;

  public static final int title_bar_line = 2131298616;

  public static final int title_template = 2131298617;

  public static final int to_bottom_align_end = 2131298618;

  public static final int to_bottom_align_start = 2131298619;

  public static final int to_bottom_center = 2131298620;

  public static final int to_top_align_end = 2131298621;

  public static final int to_top_align_start = 2131298622;

  public static final int to_top_center = 2131298623;

  public static final int toggle = 2131298624;

  public static final int toolbar = 2131298625;

  public static final int toolbar_back = 2131298626;

  public static final int toolbar_subtitle = 2131298627;

  public static final int toolbar_subtitle_action_layout = 2131298628;

  public static final int toolbar_title = 2131298629;

  public static final int top = 2131298630;

  public static final int topBar = 2131298631;

  public static final int topLayout = 2131298632;

  public static final int topLeftToBottomRight = 2131298633;

  public static final int topMessageLayout = 2131298634;

  public static final int topPanel = 2131298635;

  public static final int topRightToBottomLeft = 2131298636;

  public static final int topToBottom = 2131298637;

  public static final int top_line = 2131298638;

  public static final int top_status_bar = 2131298639;

  public static final int top_to_bottom = 2131298640;

  public static final int topicNoticeView = 2131298641;

  public static final int total = 2131298642;

  public static final int touch_outside = 2131298643;

  public static final int transitionToEnd = 2131298644;

  public static final int transitionToStart = 2131298645;

  public static final int transition_current_scene = 2131298646;

  public static final int transition_layout_save = 2131298647;

  public static final int transition_position = 2131298648;

  public static final int transition_scene_layoutid_cache = 2131298649;

  public static final int transition_transform = 2131298650;

  public static final int triangle = 2131298651;

  public static final int turntableIv = 2131298652;

  public static final int tv = 2131298653;

  public static final int tv1 = 2131298654;

  public static final int tv2 = 2131298655;

  public static final int tv3 = 2131298656;

  public static final int tv4 = 2131298657;

  public static final int tvAccSummary = 2131298658;

  public static final int tvAccountPwd = 2131298659;

  public static final int tvActivityEnd = 2131298660;

  public static final int tvAddFans = 2131298661;

  public static final int tvAddFansGroup = 2131298662;

  public static final int tvAlbum = 2131298663;

  public static final int tvAll = 2131298664;

  public static final int tvAmount = 2131298665;

  public static final int tvAmountHero = 2131298666;

  public static final int tvAmountIntro = 2131298667;

  public static final int tvAnswer = 2131298668;

  public static final int tvApplyGone = 2131298669;

  public static final int tvApplyingTip = 2131298670;

  public static final int tvAttention = 2131298671;

  public static final int tvAuthCodeText = 2131298672;

  public static final int tvBalance = 2131298673;

  public static final int tvBalanceLabel = 2131298674;

  public static final int tvBalanceNo = 2131298675;

  public static final int tvBalanceTitle = 2131298676;

  public static final int tvBanAccount = 2131298677;

  public static final int tvBannerBonus = 2131298678;

  public static final int tvBossNeed = 2131298679;

  public static final int tvBrandSubtitle = 2131298680;

  public static final int tvBrandTitle = 2131298681;

  public static final int tvBtnHint = 2131298682;

  public static final int tvBtnLeft = 2131298683;

  public static final int tvBtnRight = 2131298684;

  public static final int tvBuild = 2131298685;

  public static final int tvBuy = 2131298686;

  public static final int tvCallEar = 2131298687;

  public static final int tvCallingText = 2131298688;

  public static final int tvCamera = 2131298689;

  public static final int tvCancel = 2131298690;

  public static final int tvCategory = 2131298691;

  public static final int tvChangeAccount = 2131298692;

  public static final int tvCharmLevel = 2131298693;

  public static final int tvCheck = 2131298694;

  public static final int tvCleanClose = 2131298695;

  public static final int tvCloseMarket = 2131298696;

  public static final int tvCloseTopic = 2131298697;

  public static final int tvCoin = 2131298698;

  public static final int tvCoinName = 2131298699;

  public static final int tvCoinNum = 2131298700;

  public static final int tvCollectUserInfo = 2131298701;

  public static final int tvCommit = 2131298702;

  public static final int tvCommunityNum = 2131298703;

  public static final int tvComplete = 2131298704;

  public static final int tvContactName = 2131298705;

  public static final int tvContactService = 2131298706;

  public static final int tvContent = 2131298707;

  public static final int tvContributionRank = 2131298708;

  public static final int tvCopy = 2131298709;

  public static final int tvCount = 2131298710;

  public static final int tvCountDown = 2131298711;

  public static final int tvCountdown = 2131298712;

  public static final int tvCountryCode = 2131298713;

  public static final int tvCoupon = 2131298714;

  public static final int tvCreateTime = 2131298715;

  public static final int tvCustomerServiceSubtitle = 2131298716;

  public static final int tvCustomerServiceTitle = 2131298717;

  public static final int tvDate = 2131298718;

  public static final int tvDateEnd = 2131298719;

  public static final int tvDateStart = 2131298720;

  public static final int tvDateTitle = 2131298721;

  public static final int tvDateTo = 2131298722;

  public static final int tvDay = 2131298723;

  public static final int tvDebugInfo = 2131298724;

  public static final int tvDeposit = 2131298725;

  public static final int tvDepositHint = 2131298726;

  public static final int tvDialogTitle = 2131298727;

  public static final int tvDiamond = 2131298728;

  public static final int tvDiamondMallTitle = 2131298729;

  public static final int tvDuration = 2131298730;

  public static final int tvEatWatermelon = 2131298731;

  public static final int tvEditName = 2131298732;

  public static final int tvEnd = 2131298733;

  public static final int tvEndHint = 2131298734;

  public static final int tvEndLiveTextTitle = 2131298735;

  public static final int tvEnterNum = 2131298736;

  public static final int tvErrAccount = 2131298737;

  public static final int tvErrHolder = 2131298738;

  public static final int tvErrIfsc = 2131298739;

  public static final int tvError = 2131298740;

  public static final int tvErrorHint = 2131298741;

  public static final int tvEventDesc = 2131298742;

  public static final int tvEventTitle = 2131298743;

  public static final int tvExitGuild = 2131298744;

  public static final int tvExitManager = 2131298745;

  public static final int tvExpand = 2131298746;

  public static final int tvFansGroup = 2131298747;

  public static final int tvFansLevel = 2131298748;

  public static final int tvFansName = 2131298749;

  public static final int tvFaqList = 2131298750;

  public static final int tvFinish = 2131298751;

  public static final int tvFollow = 2131298752;

  public static final int tvFollowAll = 2131298753;

  public static final int tvFooterMore = 2131298754;

  public static final int tvForbidden = 2131298755;

  public static final int tvForgetPwd = 2131298756;

  public static final int tvForgotPassword = 2131298757;

  public static final int tvGetDay = 2131298758;

  public static final int tvGetDays = 2131298759;

  public static final int tvGiftName = 2131298760;

  public static final int tvGiftNameAndNum = 2131298761;

  public static final int tvGiftText = 2131298762;

  public static final int tvGrade = 2131298763;

  public static final int tvGuessYouLike = 2131298764;

  public static final int tvGuide = 2131298765;

  public static final int tvGuideStep = 2131298766;

  public static final int tvGuildLeader = 2131298767;

  public static final int tvGuildName = 2131298768;

  public static final int tvGuildSays = 2131298769;

  public static final int tvGuildTitle = 2131298770;

  public static final int tvGuildtitle = 2131298771;

  public static final int tvHeadText = 2131298772;

  public static final int tvHint = 2131298773;

  public static final int tvHintMoney = 2131298774;

  public static final int tvHintSound = 2131298775;

  public static final int tvHintText = 2131298776;

  public static final int tvHivEarning = 2131298777;

  public static final int tvHoldingCustomersToWheat = 2131298778;

  public static final int tvHostName = 2131298779;

  public static final int tvHotRank = 2131298780;

  public static final int tvHotValue = 2131298781;

  /**
   * tvID, tvIWantOrder and tvId take 2131298782, 2131298783 and 2131298784. 'D' (68) and 'W' (87)
   * both sort before 'd' (100), so the uppercase forms come first and tvIWantOrder sits between
   * the two spellings of the same letters.
   */
  public static final int tvID = 2131298782;

  public static final int tvIWantOrder = 2131298783;

  public static final int tvId = 2131298784;

  public static final int tvIfscSummary = 2131298785;

  public static final int tvIncome = 2131298786;

  public static final int tvInfoTitle = 2131298787;

  public static final int tvInviteCode = 2131298788;

  public static final int tvInviteHint = 2131298789;

  public static final int tvKey = 2131298790;

  public static final int tvLast = 2131298791;

  public static final int tvLastDollar = 2131298792;

  public static final int tvLastRank = 2131298793;

  public static final int tvLastTime = 2131298794;

  public static final int tvLeft = 2131298795;

  public static final int tvLetUserToMic = 2131298796;

  public static final int tvLevelTitle = 2131298797;

  public static final int tvLimitRemaining = 2131298798;

  public static final int tvLit = 2131298799;

  public static final int tvLiveDuration = 2131298800;

  public static final int tvLiveTime = 2131298801;

  public static final int tvLiveTotalTime = 2131298802;

  public static final int tvLiving = 2131298803;

  public static final int tvLoadingText = 2131298804;

  public static final int tvLogin = 2131298805;

  public static final int tvLoginByVerify = 2131298806;

  public static final int tvLogout = 2131298807;

  public static final int tvLookCoin = 2131298808;

  public static final int tvLookDetail = 2131298809;

  public static final int tvMessage = 2131298810;

  public static final int tvMethodLabel = 2131298811;

  public static final int tvMethodValue = 2131298812;

  public static final int tvMicAll = 2131298813;

  public static final int tvMicNum = 2131298814;

  public static final int tvMoneyAccount = 2131298815;

  public static final int tvMsg = 2131298816;

  public static final int tvMyLiveRoom = 2131298817;

  public static final int tvName = 2131298818;

  public static final int tvNameFirst = 2131298819;

  public static final int tvNameLogo = 2131298820;

  public static final int tvNameSecond = 2131298821;

  public static final int tvNameThird = 2131298822;

  public static final int tvNewVersion = 2131298823;

  public static final int tvNmae = 2131298824;

  public static final int tvNoCamption = 2131298825;

  public static final int tvNobilityName = 2131298826;

  public static final int tvNobleLimit = 2131298827;

  public static final int tvNobleLimitTimes = 2131298828;

  public static final int tvNoticeTitle = 2131298829;

  public static final int tvNow = 2131298830;

  public static final int tvNowDay = 2131298831;

  public static final int tvNowMemoryInfo = 2131298832;

  public static final int tvNowWeek = 2131298833;

  public static final int tvNum = 2131298834;

  public static final int tvOnlineFlg = 2131298835;

  public static final int tvOrder = 2131298836;

  public static final int tvOrderCancel = 2131298837;

  public static final int tvOrderFinish = 2131298838;

  public static final int tvOrderIdValue = 2131298839;

  public static final int tvOutDate = 2131298840;

  public static final int tvPartyRoom = 2131298841;

  public static final int tvPartying = 2131298842;

  public static final int tvPass = 2131298843;

  public static final int tvPayOrderTitle = 2131298844;

  public static final int tvPermissionTip = 2131298845;

  public static final int tvPick = 2131298846;

  public static final int tvPkWeekRank = 2131298847;

  public static final int tvPlatform = 2131298848;

  public static final int tvPlay = 2131298849;

  public static final int tvPlayAuth = 2131298850;

  public static final int tvPlayGame = 2131298851;

  public static final int tvPolicy = 2131298852;

  public static final int tvPreview = 2131298853;

  public static final int tvPrice = 2131298854;

  public static final int tvQuestion = 2131298855;

  public static final int tvRank = 2131298856;

  public static final int tvRankHint = 2131298857;

  public static final int tvRankName = 2131298858;

  public static final int tvRankNum = 2131298859;

  public static final int tvRankScore = 2131298860;

  public static final int tvReceiveInfo = 2131298861;

  public static final int tvRecordAgain = 2131298862;

  public static final int tvRecordHint = 2131298863;

  public static final int tvRefruse = 2131298864;

  public static final int tvReleaseCommunity = 2131298865;

  public static final int tvRemainTime = 2131298866;

  public static final int tvRemove = 2131298867;

  public static final int tvReportExample = 2131298868;

  public static final int tvRestoreUi = 2131298869;

  public static final int tvRetry = 2131298870;

  public static final int tvReviewingTip = 2131298871;

  public static final int tvReward = 2131298872;

  public static final int tvRewardCount = 2131298873;

  public static final int tvRewardNotify = 2131298874;

  public static final int tvRichEmpty = 2131298875;

  public static final int tvRichInfo = 2131298876;

  public static final int tvRichpushTitle = 2131298877;

  public static final int tvRight = 2131298878;

  public static final int tvRoomHotValue = 2131298879;

  public static final int tvRoomRealType = 2131298880;

  public static final int tvRoomTelegram = 2131298881;

  public static final int tvRoomTopic = 2131298882;

  public static final int tvRoomType = 2131298883;

  public static final int tvRoomTypeName = 2131298884;

  public static final int tvRule = 2131298885;

  public static final int tvRules = 2131298886;

  /**
   * tvSDK sorts ahead of tvSave because 'D' (68) comes before 'a' (97) at the fifth letter. That
   * places it at the start of the tvS run, 2131298887.
   */
  public static final int tvSDK = 2131298887;

  public static final int tvSave = 2131298888;

  public static final int tvSayHello = 2131298889;

  public static final int tvScore = 2131298890;

  public static final int tvScoreFirst = 2131298891;

  public static final int tvScoreSecond = 2131298892;

  public static final int tvScoreThird = 2131298893;

  public static final int tvSelectedTime = 2131298894;

  public static final int tvSend = 2131298895;

  public static final int tvSendText = 2131298896;

  public static final int tvSendTime = 2131298897;

  public static final int tvSet = 2131298898;

  public static final int tvSettingTitle = 2131298899;

  public static final int tvSex = 2131298900;

  public static final int tvShareTitle = 2131298901;

  public static final int tvShareTo = 2131298902;

  public static final int tvSign = 2131298903;

  public static final int tvSignIn = 2131298904;

  public static final int tvSkillHeaderOther = 2131298905;

  public static final int tvSkillLevel = 2131298906;

  public static final int tvSkillName = 2131298907;

  public static final int tvSkillOrder = 2131298908;

  public static final int tvSkillProject = 2131298909;

  public static final int tvSkillTask = 2131298910;

  public static final int tvSound = 2131298911;

  public static final int tvStartLive = 2131298912;

  public static final int tvStatus = 2131298913;

  public static final int tvSubTitle = 2131298914;

  public static final int tvSubtitle = 2131298915;

  public static final int tvSubtitleAction = 2131298916;

  public static final int tvSubtitleLayout = 2131298917;

  public static final int tvSure = 2131298918;

  public static final int tvSwitchMode = 2131298919;

  public static final int tvTag = 2131298920;

  public static final int tvTagContent = 2131298921;

  public static final int tvTagName = 2131298922;

  public static final int tvText = 2131298923;

  public static final int tvTihsiDollar = 2131298924;

  public static final int tvTime = 2131298925;

  /**
   * Declared before tvTimeAndPrice yet holds the higher value, 2131298927 against 2131298926. The
   * values keep ASCII name order, where 'A' (65) comes before 'C' (67). This pair is the one place
   * where line order and number order differ, so a step-by-one rule applied to line order gives
   * the wrong answer.
   */
  public static final int tvTimeCount = 2131298927;

  /**
   * Holds 2131298926, one below tvTimeCount just above it, and one above tvTime at 2131298925.
   * Read in value order, the run is tvTime, tvTimeAndPrice, tvTimeCount, tvTimeRange.
   */
  public static final int tvTimeAndPrice = 2131298926;

  public static final int tvTimeRange = 2131298928;

  public static final int tvTimeValue = 2131298929;

  public static final int tvTips = 2131298930;

  public static final int tvTitle = 2131298931;

  public static final int tvTitleHint = 2131298932;

  public static final int tvTitleOnline = 2131298933;

  public static final int tvToRecharge = 2131298934;

  public static final int tvTodayIncome = 2131298935;

  public static final int tvTodayTime = 2131298936;

  public static final int tvToggleRange = 2131298937;

  public static final int tvTop1Hint = 2131298938;

  public static final int tvTopMsg = 2131298939;

  public static final int tvTopMsgEmpty = 2131298940;

  public static final int tvTopicCategory = 2131298941;

  public static final int tvTopicContent = 2131298942;

  public static final int tvTopicNext = 2131298943;

  public static final int tvTotal = 2131298944;

  public static final int tvTotalCoin = 2131298945;

  public static final int tvTotalDot = 2131298946;

  public static final int tvTotalIncome = 2131298947;

  public static final int tvTotalLabel = 2131298948;

  public static final int tvTypeLabel = 2131298949;

  public static final int tvTypeValue = 2131298950;

  public static final int tvUploadLog = 2131298951;

  public static final int tvUsage = 2131298952;

  public static final int tvUseRightNow = 2131298953;

  public static final int tvUserName = 2131298954;

  public static final int tvUserNormal = 2131298955;

  public static final int tvUserPolicy = 2131298956;

  public static final int tvUserVip = 2131298957;

  public static final int tvUsername = 2131298958;

  public static final int tvValue = 2131298959;

  public static final int tvVerifyHint = 2131298960;

  public static final int tvVerifyTitle = 2131298961;

  public static final int tvVipTitle = 2131298962;

  public static final int tvVoice = 2131298963;

  public static final int tvVoiceHint = 2131298964;

  public static final int tvWantChatTxt = 2131298965;

  public static final int tvWithdraw = 2131298966;

  public static final int tvWithdrawAmountLabel = 2131298967;

  public static final int tvWithdrawLimit = 2131298968;

  public static final int tvWithdrawTimes = 2131298969;

  public static final int tvWithdrawTip = 2131298970;

  public static final int tvYesterdayIncome = 2131298971;

  public static final int tvYesterdayTime = 2131298972;

  public static final int tv_audio_name = 2131298973;

  public static final int tv_brightness = 2131298974;

  public static final int tv_cancel = 2131298975;

  public static final int tv_cancle = 2131298976;

  public static final int tv_choose_content = 2131298977;

  public static final int tv_city = 2131298978;

  public static final int tv_collect_count = 2131298979;

  public static final int tv_collect_count_title = 2131298980;

  public static final int tv_content = 2131298981;

  public static final int tv_current = 2131298982;

  public static final int tv_current_data_time = 2131298983;

  public static final int tv_current_time = 2131298984;

  public static final int tv_data_empty = 2131298985;

  public static final int tv_date = 2131298986;

  public static final int tv_duration = 2131298987;

  public static final int tv_folder_name = 2131298988;

  public static final int tv_gift_coin = 2131298989;

  public static final int tv_gift_name = 2131298990;

  public static final int tv_index = 2131298991;

  public static final int tv_info_content = 2131298992;

  public static final int tv_info_content_title = 2131298993;

  public static final int tv_load_msg = 2131298994;

  public static final int tv_log = 2131298995;

  public static final int tv_log_content = 2131298996;

  public static final int tv_log_index = 2131298997;

  public static final int tv_log_level = 2131298998;

  public static final int tv_lv_item_name = 2131298999;

  public static final int tv_lv_item_tag = 2131299000;

  public static final int tv_media_tag = 2131299001;

  public static final int tv_menu1 = 2131299002;

  public static final int tv_menu2 = 2131299003;

  public static final int tv_menu3 = 2131299004;

  public static final int tv_method = 2131299005;

  public static final int tv_msg_content = 2131299006;

  public static final int tv_name = 2131299007;

  public static final int tv_nick = 2131299008;

  public static final int tv_ok = 2131299009;

  public static final int tv_params = 2131299010;

  public static final int tv_prompt = 2131299011;

  public static final int tv_purpose = 2131299012;

  public static final int tv_purpose_title = 2131299013;

  public static final int tv_recording_text = 2131299014;

  public static final int tv_recording_time = 2131299015;

  public static final int tv_request_id = 2131299016;

  public static final int tv_result = 2131299017;

  public static final int tv_room_notice_title = 2131299018;

  public static final int tv_room_notice_word = 2131299019;

  public static final int tv_scenes = 2131299020;

  public static final int tv_scenes_title = 2131299021;

  public static final int tv_select_tag = 2131299022;

  public static final int tv_status = 2131299023;

  public static final int tv_tab_icon = 2131299024;

  public static final int tv_tab_title = 2131299025;

  public static final int tv_time = 2131299026;

  public static final int tv_title = 2131299027;

  public static final int tv_total_duration = 2131299028;

  public static final int tv_voice_duration = 2131299029;

  public static final int tv_voice_input = 2131299030;

  public static final int tv_volume = 2131299031;

  public static final int tvid = 2131299032;

  public static final int tvidid = 2131299033;

  public static final int tvnae = 2131299034;

  public static final int tvname = 2131299035;

  public static final int ucrop = 2131299036;

  public static final int ucrop_frame = 2131299037;

  public static final int ucrop_multiple = 2131299038;

  public static final int ucrop_photobox = 2131299039;

  public static final int unchecked = 2131299040;

  public static final int uniform = 2131299041;

  public static final int unlabeled = 2131299042;

  public static final int unliveView = 2131299043;

  public static final int up = 2131299044;

  public static final int up_down = 2131299045;

  public static final int useLogo = 2131299046;

  public static final int userIdTv = 2131299047;

  public static final int userNameTv = 2131299048;

  public static final int v21 = 2131299049;

  public static final int vAlertContentContainer = 2131299050;

  public static final int vCircle = 2131299051;

  public static final int vDotsView = 2131299052;

  public static final int vFull = 2131299053;

  public static final int vLine = 2131299054;

  public static final int vRankBgOne = 2131299055;

  public static final int vRankBgThree = 2131299056;

  public static final int vRankBgTwo = 2131299057;

  public static final int vRowDivider = 2131299058;

  public static final int vStatusBar = 2131299059;

  public static final int vTop2 = 2131299060;

  public static final int v_choose_line = 2131299061;

  public static final int v_image_watcher = 2131299062;

  public static final int v_log_line = 2131299063;

  public static final int verify_false = 2131299064;

  public static final int verify_true = 2131299065;

  public static final int vertical = 2131299066;

  public static final int vfMessage = 2131299067;

  public static final int video_current_time = 2131299068;

  public static final int video_item = 2131299069;

  public static final int video_line = 2131299070;

  public static final int video_play_preview = 2131299071;

  public static final int video_quality_wrapper_area = 2131299072;

  public static final int view = 2131299073;

  public static final int view123456 = 2131299074;

  public static final int viewBorder = 2131299075;

  public static final int viewBottom = 2131299076;

  public static final int viewBottomGuide = 2131299077;

  public static final int viewClose = 2131299078;

  public static final int viewDivider = 2131299079;

  public static final int viewExamplesTv = 2131299080;

  public static final int viewLine = 2131299081;

  public static final int viewLine1 = 2131299082;

  public static final int viewPager = 2131299083;

  public static final int viewRadiusBg = 2131299084;

  public static final int viewSayHello = 2131299085;

  public static final int viewStatus = 2131299086;

  public static final int viewTemp = 2131299087;

  public static final int viewTemp2 = 2131299088;

  public static final int viewTop = 2131299089;

  public static final int viewTra = 2131299090;

  public static final int viewVerticalLine = 2131299091;

  public static final int view_current_select = 2131299092;

  public static final int view_image_watcher = 2131299093;

  public static final int view_line = 2131299094;

  public static final int view_offset_helper = 2131299095;

  public static final int view_overlay = 2131299096;

  public static final int view_pager = 2131299097;

  public static final int view_pop_msg0 = 2131299098;

  public static final int view_space = 2131299099;

  public static final int view_tree_lifecycle_owner = 2131299100;

  public static final int view_tree_saved_state_registry_owner = 2131299101;

  public static final int view_tree_view_model_store_owner = 2131299102;

  public static final int viewstatus = 2131299103;

  public static final int vipLayout = 2131299104;

  public static final int visible = 2131299105;

  public static final int visible_removing_fragment_view_tag = 2131299106;

  public static final int volume_image_tip = 2131299107;

  public static final int volume_progressbar = 2131299108;

  public static final int vpPeriod = 2131299109;

  public static final int vp_function_pager = 2131299110;

  public static final int web_content_host = 2131299111;

  public static final int wide = 2131299112;

  public static final int withText = 2131299113;

  public static final int withdrawRuleBlock = 2131299114;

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
   * Highest value in the class, 2874 above ALT minus one: 2131296256 + 2873 = 2131299129. It
   * leaves 2147483647 − 2131299129 = 16184518 below Integer.MAX_VALUE before an int would
   * overflow.
   */
  public static final int wv_birth_year = 2131299129;

  /**
   * The only constructor is private and empty, and the class is final. No outside code can create
   * an instance or a subclass, so the fields are reached only as static members.
   */
  private R$id() {}
}
