/*
 * Gives each of several hundred names a fixed int value, all sharing the high half 0x7F09, for
 * other code to read as static fields of a class that holds nothing else. Most fields are
 * compile-time constants whose value sits on the declaring line. A smaller set are blank finals
 * that get their values from the static block near the end, and that split decides where callers
 * may use each field and whether reading it starts class initialization. Nothing changes after
 * initialization. Names run in sorted order with values climbing alongside them, and a new entry
 * should follow that order.
 */
package app.ids;

/**
 * Declared final with only a private constructor, so the type can be neither subclassed nor
 * instantiated, and every member is reached as ViewIds.name. Each field is a plain int, not a
 * distinct type, so the compiler accepts any one of them wherever an int is expected. Swapping two
 * names therefore shows up only in behaviour, never as a type error.
 */
public final class ViewIds {

    /**
     * The uppercase names come first because uppercase letters sort before lowercase ones, and
     * they carry the lowest values here: BOTTOM_END is 0x7F090001 and BOTTOM_START is 0x7F090002.
     * The group is not consecutive, since LEFT_RIGHT jumps to 0x7F09000F. A name's value therefore
     * cannot be worked out from its neighbour's value plus one.
     */
    public static final int BOTTOM_END = 0x7F090001;
    public static final int BOTTOM_START = 0x7F090002;
    public static final int LEFT_RIGHT = 0x7F09000F;
    public static final int NO_DEBUG = 0x7F090012;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS run from 0x7F090014 to 0x7F090016 without a gap, while
     * the step from NO_DEBUG at 0x7F090012 skips 0x7F090013. Nothing in this class reads or
     * depends on such gaps.
     */
    public static final int SHOW_ALL = 0x7F090014;
    public static final int SHOW_PATH = 0x7F090015;
    public static final int SHOW_PROGRESS = 0x7F090016;
    public static final int TOP_BOTTOM = 0x7F090019;
    public static final int TOP_END = 0x7F09001A;
    public static final int TOP_START = 0x7F09001B;

    /**
     * Lowercase names start at 0x7F09001D, just above TOP_START at 0x7F09001B. Like the uppercase
     * ones, these are compile-time constants. A class that reads one has the number copied into it
     * when that class is compiled, so a value changed here reaches such callers only after they
     * are compiled again.
     */
    public static final int accelerate = 0x7F09001D;
    public static final int accessibility_action_clickable_span = 0x7F09001E;
    /**
     * The numbered names sort as strings, not numbers, so _1 (0x7F090020) is followed by _10
     * (0x7F090021) through _19, and _2 comes only after them at 0x7F09002B. The 32 entries for 0
     * to 31 fill 0x7F09001F to 0x7F09003E with no gap. Value minus 0x7F09001F gives a name's
     * position in string order, not the number in its name: for _2 that is 0x2B minus 0x1F, which
     * is 12.
     */
    public static final int accessibility_custom_action_0 = 0x7F09001F;
    public static final int accessibility_custom_action_1 = 0x7F090020;
    public static final int accessibility_custom_action_10 = 0x7F090021;
    public static final int accessibility_custom_action_11 = 0x7F090022;
    public static final int accessibility_custom_action_12 = 0x7F090023;
    public static final int accessibility_custom_action_13 = 0x7F090024;
    public static final int accessibility_custom_action_14 = 0x7F090025;
    public static final int accessibility_custom_action_15 = 0x7F090026;
    public static final int accessibility_custom_action_16 = 0x7F090027;
    public static final int accessibility_custom_action_17 = 0x7F090028;
    public static final int accessibility_custom_action_18 = 0x7F090029;
    public static final int accessibility_custom_action_19 = 0x7F09002A;
    public static final int accessibility_custom_action_2 = 0x7F09002B;
    public static final int accessibility_custom_action_20 = 0x7F09002C;
    public static final int accessibility_custom_action_21 = 0x7F09002D;
    public static final int accessibility_custom_action_22 = 0x7F09002E;
    public static final int accessibility_custom_action_23 = 0x7F09002F;
    public static final int accessibility_custom_action_24 = 0x7F090030;
    public static final int accessibility_custom_action_25 = 0x7F090031;
    public static final int accessibility_custom_action_26 = 0x7F090032;
    public static final int accessibility_custom_action_27 = 0x7F090033;
    public static final int accessibility_custom_action_28 = 0x7F090034;
    public static final int accessibility_custom_action_29 = 0x7F090035;
    /**
     * _3 lands at 0x7F090036 because _20 to _29 take 0x7F09002C to 0x7F090035 first. After _30 and
     * _31, the single digits _4 to _9 resume at 0x7F090039 and close the run at 0x7F09003E.
     */
    public static final int accessibility_custom_action_3 = 0x7F090036;
    public static final int accessibility_custom_action_30 = 0x7F090037;
    public static final int accessibility_custom_action_31 = 0x7F090038;
    public static final int accessibility_custom_action_4 = 0x7F090039;
    public static final int accessibility_custom_action_5 = 0x7F09003A;
    public static final int accessibility_custom_action_6 = 0x7F09003B;
    public static final int accessibility_custom_action_7 = 0x7F09003C;
    public static final int accessibility_custom_action_8 = 0x7F09003D;
    public static final int accessibility_custom_action_9 = 0x7F09003E;

    /**
     * action0 sorts ahead of action_bar because the digit 0 orders before the underscore. Its
     * value jumps from 0x7F09003E to 0x7F09004E, so fifteen numbers between them are not used by
     * any field of this class.
     */
    public static final int action0 = 0x7F09004E;
    public static final int action_bar = 0x7F09004F;
    public static final int action_bar_activity_content = 0x7F090050;
    public static final int action_bar_container = 0x7F090051;
    public static final int action_bar_root = 0x7F090052;
    public static final int action_bar_spinner = 0x7F090053;
    public static final int action_bar_subtitle = 0x7F090054;
    public static final int action_bar_title = 0x7F090055;
    public static final int action_container = 0x7F090056;
    public static final int action_context_bar = 0x7F090057;
    public static final int action_divider = 0x7F090058;
    /**
     * The action_..._to_... fields, like every field given a literal on its declaring line, are
     * constant expressions. That lets them appear as case labels in a switch or as annotation
     * arguments, which the blank finals further down cannot.
     */
    public static final int action_forgetPasswordFragment_to_verify_code_graph = 0x7F090059;
    public static final int action_identityAuthDescFragment_to_inputIDCardFragment = 0x7F09005A;
    public static final int action_identityAuthDescFragment_to_waitingReviewFragment = 0x7F09005B;
    public static final int action_image = 0x7F09005C;
    public static final int action_inputIDCardFragment_to_identityAuthSucceedFragment = 0x7F09005D;
    public static final int action_inputIDCardFragment_to_uploadPhotoFragment = 0x7F09005E;
    public static final int action_inputVerifyCodeFragment_to_passwordSettingFragment = 0x7F09005F;
    public static final int action_inputVerifyCodeFragment_to_resetPasswordFragment = 0x7F090060;
    public static final int action_loginFragment_to_forget_password_graph = 0x7F090061;
    public static final int action_loginFragment_to_verify_code_graph = 0x7F090062;
    public static final int action_menu_divider = 0x7F090063;
    public static final int action_menu_presenter = 0x7F090064;
    public static final int action_mode_bar = 0x7F090065;
    public static final int action_mode_bar_stub = 0x7F090066;
    public static final int action_mode_close_button = 0x7F090067;
    public static final int action_reLoginFragment_to_forget_password_graph = 0x7F090068;
    public static final int action_reLoginFragment_to_verify_code_graph = 0x7F090069;
    public static final int action_text = 0x7F09006A;
    public static final int action_uploadPhotoFragment_to_waitingReviewFragment = 0x7F09006B;
    public static final int action_waitingReviewFragment_to_inputIDCardFragment = 0x7F09006C;
    public static final int action_waitingReviewFragment_to_uploadPhotoFragment = 0x7F09006D;
    public static final int actions = 0x7F09006E;
    public static final int activity_chooser_view_content = 0x7F09006F;

    public static final int add = 0x7F090070;
    public static final int alertTitle = 0x7F09007E;
    public static final int alignBounds = 0x7F09007F;
    public static final int alignMargins = 0x7F090080;
    public static final int aligned = 0x7F090081;
    public static final int animateToEnd = 0x7F090088;
    public static final int animateToStart = 0x7F090089;
    public static final int arc = 0x7F09008A;
    public static final int asConfigured = 0x7F09008B;
    public static final int async = 0x7F09008C;
    public static final int auto = 0x7F09008D;
    public static final int autoComplete = 0x7F09008E;
    public static final int autoCompleteToEnd = 0x7F09008F;
    public static final int autoCompleteToStart = 0x7F090090;
    public static final int automatic = 0x7F090093;
    public static final int barrier = 0x7F090095;

    public static final int base_btn_password_visible = 0x7F090096;
    public static final int baseline = 0x7F090097;
    public static final int blocking = 0x7F09009C;
    public static final int bottom = 0x7F0900A7;
    public static final int bottom_gl = 0x7F0900AA;
    /**
     * bottom_sheet has no value here, which makes it a blank final that the static block must
     * assign exactly once. It gets 0x7F0900AC there, keeping its place between bottom_gl
     * (0x7F0900AA) and bottombar (0x7F0900AE). Adding an initializer here while keeping that
     * assignment would not compile, since a final field cannot be assigned twice. Deleting the
     * assignment would not compile either, since the field would never be definitely assigned.
     */
    public static final int bottom_sheet;
    public static final int bottombar = 0x7F0900AE;
    public static final int bounce = 0x7F0900AF;
    public static final int bt_megvii_liveness_begin_detect = 0x7F0900B0;

    public static final int btn_apply = 0x7F0900CD;
    public static final int btn_auth_main_verify = 0x7F0900CF;
    public static final int btn_back = 0x7F0900D1;
    public static final int btn_button = 0x7F0900D8;
    public static final int btn_cancel = 0x7F0900DC;
    public static final int btn_change_register = 0x7F0900DF;
    public static final int btn_confirm = 0x7F0900E6;
    public static final int btn_folder_up = 0x7F090112;
    public static final int btn_forget_password = 0x7F090113;
    public static final int btn_goto_identity_auth = 0x7F090115;
    public static final int btn_help = 0x7F090116;
    public static final int btn_inputIdCard_next = 0x7F09011C;
    public static final int btn_login_authCode = 0x7F090123;
    public static final int btn_login_password = 0x7F090124;
    public static final int btn_next = 0x7F090146;
    public static final int btn_no = 0x7F090148;
    public static final int btn_ok = 0x7F09014F;
    public static final int btn_reUpload_photo = 0x7F090162;
    public static final int btn_result_complete = 0x7F090166;
    public static final int btn_send_again = 0x7F09016B;
    public static final int btn_send_code = 0x7F09016C;
    public static final int btn_sign_in = 0x7F090172;
    public static final int btn_skip = 0x7F090173;
    public static final int btn_uploadPhoto_submit = 0x7F0901D6;
    public static final int btn_webview_back = 0x7F0901DF;
    public static final int btn_webview_home = 0x7F0901E0;
    public static final int btn_yes = 0x7F0901E1;

    public static final int buttonPanel = 0x7F0901E8;
    /**
     * All seven calendar_ fields are blank finals, assigned consecutive values in the static
     * block, from 0x7F0901ED for calendar_empty_view to 0x7F0901F3 for calendar_year_month_tv.
     * They are not constant expressions, so a switch with case ViewIds.calendar_rv: is rejected by
     * the compiler. Code that compares an id against them has to use == in if and else chains.
     */
    public static final int calendar_empty_view;
    public static final int calendar_record_rv;
    public static final int calendar_refresh_layout;
    public static final int calendar_rv;
    public static final int calendar_select_btn;
    public static final int calendar_view;
    public static final int calendar_year_month_tv;

    public static final int cancel_action = 0x7F0901F5;
    public static final int cancel_button = 0x7F0901F7;
    public static final int cb_agreement = 0x7F0901FC;
    public static final int cb_megvii_liveness_user_agreement = 0x7F090204;
    public static final int cb_option = 0x7F090208;
    public static final int cb_switch = 0x7F090210;
    public static final int center = 0x7F090212;
    public static final int chain = 0x7F090215;
    public static final int checkbox = 0x7F090217;
    public static final int checked = 0x7F090218;
    public static final int checker = 0x7F090219;
    public static final int checker_bg = 0x7F09021A;
    public static final int checker_cover = 0x7F09021B;
    public static final int chip = 0x7F09021C;
    public static final int chip1 = 0x7F09021D;
    public static final int chip2 = 0x7F09021E;
    public static final int chip3 = 0x7F09021F;
    public static final int chip_group = 0x7F090220;
    public static final int chronometer = 0x7F090221;
    public static final int circle_center = 0x7F090222;
    public static final int cl_agreement = 0x7F090228;
    /**
     * cl_min (0x7F090230) and, below, cl_team (0x7F09023B) are blank finals between the constants
     * cl_agreement (0x7F090228) and cl_password (0x7F090233). When another class reads either one,
     * this class is first initialized if it has not been, which runs the static block before the
     * value comes back. Reading a constant such as cl_password never triggers that step.
     */
    public static final int cl_min;
    public static final int cl_password = 0x7F090233;
    public static final int cl_reLogin_password = 0x7F090234;
    public static final int cl_team;

    public static final int clear_text = 0x7F09023F;
    public static final int clockwise = 0x7F090242;
    public static final int confirm_button = 0x7F09024C;
    public static final int container = 0x7F09024E;
    public static final int content = 0x7F09024F;
    public static final int contentPanel = 0x7F090250;
    public static final int contiguous = 0x7F090251;
    public static final int coordinator = 0x7F090252;
    /**
     * copy_link_item takes 0x7F090254 from the static block, between coordinator (0x7F090252) and
     * cos (0x7F090255). The similarly named share_copy_link further down is a constant, so only
     * share_copy_link can serve as a case label.
     */
    public static final int copy_link_item;
    public static final int cos = 0x7F090255;
    public static final int counterclockwise = 0x7F090256;
    public static final int cs_layout = 0x7F09025A;
    public static final int ctn_content = 0x7F09025B;
    public static final int ctn_item = 0x7F09025C;
    public static final int ctn_topbar = 0x7F09025D;
    public static final int custom = 0x7F09025E;
    public static final int customPanel = 0x7F09025F;
    public static final int cut = 0x7F090260;
    public static final int dataBinding = 0x7F090264;
    public static final int date_picker_actions = 0x7F090267;
    /**
     * day_number_tv (0x7F090269) and day_record_count_tv (0x7F09026A) are blank finals just below
     * decelerate (0x7F09026B), a constant. A reference to decelerate from another class is fixed
     * when that class is compiled, while a reference to either day_ field is read from this class
     * at run time.
     */
    public static final int day_number_tv;
    public static final int day_record_count_tv;
    public static final int decelerate = 0x7F09026B;
    public static final int decelerateAndComplete = 0x7F09026C;
    public static final int decor_content_parent = 0x7F090271;

    public static final int default_activity_button = 0x7F090272;
    public static final int deltaRelative = 0x7F090274;
    public static final int design_bottom_sheet = 0x7F090276;
    public static final int design_menu_item_action_area = 0x7F090277;
    public static final int design_menu_item_action_area_stub = 0x7F090278;
    public static final int design_menu_item_text = 0x7F090279;
    public static final int design_navigation_view = 0x7F09027A;
    public static final int dfn_progress_fragment = 0x7F090281;
    public static final int dialog_btn_No = 0x7F090282;
    public static final int dialog_btn_yes = 0x7F090285;
    public static final int dialog_button = 0x7F090286;
    public static final int dialog_yesNo_msg = 0x7F09029C;
    public static final int dialog_yesNo_title = 0x7F09029D;
    public static final int disjoint = 0x7F0902A3;

    public static final int dragDown = 0x7F0902A8;
    public static final int dragEnd = 0x7F0902A9;
    public static final int dragLeft = 0x7F0902AA;
    public static final int dragRight = 0x7F0902AB;
    public static final int dragStart = 0x7F0902AC;
    public static final int dragUp = 0x7F0902AD;
    public static final int dropdown_menu = 0x7F0902AE;
    public static final int easeIn = 0x7F0902AF;
    public static final int easeInOut = 0x7F0902B0;
    public static final int easeOut = 0x7F0902B1;
    public static final int edit_error_tips = 0x7F0902B7;
    public static final int edit_input_tips = 0x7F0902B8;
    public static final int edit_query = 0x7F0902B9;
    public static final int elastic = 0x7F0902BC;
    public static final int empty_image = 0x7F0902BD;
    public static final int empty_sub_title_tv = 0x7F0902BE;
    public static final int empty_title_tv = 0x7F0902BF;
    /**
     * empty_view is assigned 0x7F0902C0 in the static block and fits between empty_title_tv at
     * 0x7F0902BF and end at 0x7F0902C1. The block's values keep the numbering unbroken across
     * constant and blank fields alike.
     */
    public static final int empty_view;
    public static final int end = 0x7F0902C1;
    public static final int endToStart = 0x7F0902C2;
    public static final int end_padder = 0x7F0902C3;

    public static final int et_code = 0x7F0902C9;
    public static final int et_inputIdCard_name = 0x7F0902CF;
    public static final int et_inputIdCard_number = 0x7F0902D0;
    public static final int et_new_password = 0x7F0902D7;
    public static final int et_password = 0x7F0902D8;
    public static final int et_phone = 0x7F0902D9;
    public static final int et_text = 0x7F0902DE;
    public static final int et_userName = 0x7F0902DF;
    public static final int expand_activities_button = 0x7F0902E3;
    public static final int expanded_menu = 0x7F0902E4;
    public static final int fade = 0x7F0902E5;
    public static final int fill = 0x7F0902E6;
    public static final int filled = 0x7F0902E9;
    public static final int fixed = 0x7F0902EB;
    public static final int fl_poster = 0x7F0902FF;
    public static final int fl_team_calendar = 0x7F090308;
    public static final int fl_web = 0x7F09030D;
    public static final int flip = 0x7F090310;
    public static final int floating = 0x7F090311;
    public static final int forever = 0x7F090314;
    public static final int forgetPasswordFragment = 0x7F090315;
    public static final int forget_password_graph = 0x7F090316;
    public static final int fragment_container_view_tag = 0x7F090317;
    public static final int ghost_view = 0x7F09031B;
    public static final int ghost_view_holder = 0x7F09031C;
    public static final int gl_bottom = 0x7F09031D;

    public static final int glide_custom_view_target_tag = 0x7F09031E;
    public static final int gone = 0x7F09031F;
    public static final int group_divider = 0x7F090326;
    public static final int guideline = 0x7F090329;
    public static final int hardware = 0x7F09032A;
    public static final int header_title = 0x7F090331;
    public static final int home = 0x7F090349;
    public static final int honorRequest = 0x7F090360;
    public static final int horizontal = 0x7F090361;
    public static final int ib_animal_breath_view = 0x7F090362;
    public static final int ib_animal_one_view = 0x7F090363;
    public static final int ib_back = 0x7F090364;
    public static final int icon = 0x7F090367;
    public static final int icon_group = 0x7F090368;
    /**
     * icon_img and icon_img_all continue from icon_group (0x7F090368) at 0x7F090369 and
     * 0x7F09036A. icon_img sorts before icon_img_all because a prefix orders ahead of any longer
     * string that begins with it.
     */
    public static final int icon_img;
    public static final int icon_img_all;

    public static final int idcardscan_cn_layout_guide = 0x7F09036C;
    public static final int idcardscan_cn_layout_guide_h = 0x7F09036D;
    public static final int idcardscan_cn_layout_surface = 0x7F09036E;
    public static final int identityAuthDescFragment = 0x7F09037F;
    public static final int identityAuthSucceedFragment = 0x7F090380;
    public static final int ignore = 0x7F090384;
    public static final int ignoreRequest = 0x7F090385;
    public static final int image = 0x7F090386;
    public static final int image_animation = 0x7F090389;
    public static final int img_badge = 0x7F09038C;
    public static final int img_bar_left = 0x7F09038D;
    public static final int img_help = 0x7F09038E;
    public static final int img_more = 0x7F09038F;
    public static final int in_idcard_cn_title_bar = 0x7F09039C;
    public static final int indicator_loading = 0x7F09039D;
    public static final int info = 0x7F09039E;
    public static final int inputIDCardFragment = 0x7F0903A1;
    public static final int inputVerifyCodeFragment = 0x7F0903A2;
    public static final int installation_progress = 0x7F0903A3;
    public static final int invisible = 0x7F0903A4;
    public static final int inward = 0x7F0903A5;
    public static final int italic = 0x7F0903A7;
    /**
     * The six item_ fields down to item_show_more_btn are blank finals valued 0x7F0903AD,
     * 0x7F0903AF, 0x7F0903BE, 0x7F0903C7, 0x7F0903C9 and 0x7F0903CA. The constant
     * item_touch_helper_previous_elevation that follows is 0x7F0903D2. Values under one prefix
     * need not be consecutive, as the jump from 0x7F0903AF to 0x7F0903BE shows.
     */
    public static final int item_count_tv;
    public static final int item_day_tv;
    public static final int item_record_rv;
    public static final int item_select_calendar_view;
    public static final int item_select_title;
    public static final int item_show_more_btn;
    public static final int item_touch_helper_previous_elevation = 0x7F0903D2;

    public static final int iv_ad = 0x7F0903E6;
    public static final int iv_agreement = 0x7F0903ED;
    public static final int iv_auth_main_image = 0x7F0903F2;
    public static final int iv_auth_toast_tip = 0x7F0903F3;
    public static final int iv_bg_circle = 0x7F0903F5;
    public static final int iv_bg_circle_line = 0x7F0903F6;
    public static final int iv_bg_color_shade = 0x7F0903F7;
    public static final int iv_bottom = 0x7F0903FA;
    public static final int iv_china_light_icon = 0x7F090404;
    /**
     * iv_close takes 0x7F090405 from the static block, one above the constant iv_china_light_icon
     * at 0x7F090404.
     */
    public static final int iv_close;
    public static final int iv_fragment_webview_loading = 0x7F090423;
    public static final int iv_head_image = 0x7F090427;
    public static final int iv_icon = 0x7F090429;
    /**
     * iv_icon_explain_field is 0x7F09042A, one above iv_icon (0x7F090429) and below
     * iv_icon_tick_all (0x7F09042E). The static block assigns it.
     */
    public static final int iv_icon_explain_field;
    public static final int iv_icon_tick_all = 0x7F09042E;
    public static final int iv_idcard_cn_bottom_logo_h = 0x7F09042F;
    public static final int iv_idcard_cn_image = 0x7F090430;
    public static final int iv_image = 0x7F090431;
    public static final int iv_inputIdCard_name_clear = 0x7F090432;
    public static final int iv_inputIdCard_number_clear = 0x7F090433;
    public static final int iv_liveness_homepage_close = 0x7F090447;
    public static final int iv_megvii_liveness_image = 0x7F09044E;
    public static final int iv_megvii_powerby = 0x7F09044F;
    public static final int iv_meituan_pull_down = 0x7F090450;
    public static final int iv_meituan_release_refreshing = 0x7F090451;
    public static final int iv_min_bg = 0x7F090454;
    public static final int iv_normal_refresh_footer_chrysanthemum = 0x7F09045A;
    public static final int iv_normal_refresh_header_arrow = 0x7F09045B;
    public static final int iv_normal_refresh_header_chrysanthemum = 0x7F09045C;
    public static final int iv_people_light_icon = 0x7F090466;
    /**
     * iv_radio_selected_min (0x7F09046B) and iv_radio_selected_team (0x7F09046C) sit just under
     * the constant iv_result_success (0x7F09046D). If either is given an initializer here, its
     * assignment in the static block must be removed in the same change, or the class stops
     * compiling.
     */
    public static final int iv_radio_selected_min;
    public static final int iv_radio_selected_team;
    public static final int iv_result_success = 0x7F09046D;
    public static final int iv_team_bg = 0x7F090484;
    public static final int iv_uploadPhoto_body = 0x7F090495;
    public static final int iv_uploadPhoto_body2 = 0x7F090496;
    public static final int iv_uploadPhoto_emblem = 0x7F090497;
    public static final int iv_uploadPhoto_emblem2 = 0x7F090498;
    public static final int iv_uploadPhoto_group = 0x7F090499;
    public static final int iv_uploadPhoto_group2 = 0x7F09049A;
    public static final int jumpToEnd = 0x7F0904A8;
    public static final int jumpToStart = 0x7F0904A9;
    public static final int labeled = 0x7F0904AA;

    public static final int layout = 0x7F090515;
    public static final int layout_toast = 0x7F090521;
    public static final int left = 0x7F090522;
    public static final int leftToRight = 0x7F090523;
    public static final int left_center = 0x7F090524;
    public static final int line = 0x7F090525;
    public static final int line1 = 0x7F090527;
    public static final int line3 = 0x7F090529;
    public static final int linear = 0x7F09052E;
    public static final int linearlayout_checkbox_hot_area = 0x7F090532;
    public static final int listMode = 0x7F090533;
    public static final int list_item = 0x7F090534;
    public static final int liveness_layout_cameraView = 0x7F090570;
    public static final int liveness_layout_textureview = 0x7F090571;
    public static final int livess_layout_coverview = 0x7F090572;
    public static final int ll_action_close = 0x7F090578;
    public static final int ll_bar_left = 0x7F09057A;
    /**
     * ll_calendar is a blank final set to 0x7F09057E in the static block. The ll_ fields around it
     * are constants, so each ll_ name has to be checked on its own before it is used in a switch.
     */
    public static final int ll_calendar;
    public static final int ll_detect_close = 0x7F090582;
    public static final int ll_layout = 0x7F09058E;
    public static final int ll_login_panel = 0x7F090592;
    public static final int ll_megvii_liveness_agreement = 0x7F090593;
    public static final int ll_phone = 0x7F09059C;
    public static final int ll_progress_bar = 0x7F09059F;
    public static final int ll_reLogin_verify_code = 0x7F0905A1;
    /**
     * ll_sand_table (0x7F0905A7) and ll_statistics (0x7F0905AB) are both assigned in the static
     * block and fall between ll_reLogin_verify_code (0x7F0905A1) and ll_verify_code (0x7F0905BA).
     */
    public static final int ll_sand_table;
    public static final int ll_statistics;
    public static final int ll_verify_code = 0x7F0905BA;
    public static final int load_more_data_layout = 0x7F0905BC;
    public static final int load_title = 0x7F0905BD;
    public static final int loginFragment = 0x7F0905BF;

    public static final int lottie_layer_name = 0x7F0905C0;
    public static final int main_fragment_host = 0x7F0905C1;
    public static final int masked = 0x7F0905D7;
    public static final int material_clock_display = 0x7F0905D8;
    public static final int material_clock_face = 0x7F0905D9;
    public static final int material_clock_hand = 0x7F0905DA;
    public static final int material_clock_period_am_button = 0x7F0905DB;
    public static final int material_clock_period_pm_button = 0x7F0905DC;
    public static final int material_clock_period_toggle = 0x7F0905DD;
    public static final int material_hour_text_input = 0x7F0905DE;
    public static final int material_hour_tv = 0x7F0905DF;
    public static final int material_label = 0x7F0905E0;
    public static final int material_minute_text_input = 0x7F0905E1;
    public static final int material_minute_tv = 0x7F0905E2;
    public static final int material_textinput_timepicker = 0x7F0905E3;
    public static final int material_timepicker_cancel_button = 0x7F0905E4;
    public static final int material_timepicker_container = 0x7F0905E5;
    public static final int material_timepicker_edit_text = 0x7F0905E6;
    public static final int material_timepicker_mode_button = 0x7F0905E7;
    public static final int material_timepicker_ok_button = 0x7F0905E8;
    public static final int material_timepicker_view = 0x7F0905E9;
    public static final int material_value_index = 0x7F0905EA;
    public static final int media_actions = 0x7F0905EB;
    public static final int megvii_liveness_guide_bottombar = 0x7F0905EC;
    public static final int megvii_liveness_title_bar = 0x7F0905ED;
    public static final int meiTuanView = 0x7F0905EE;
    public static final int message = 0x7F0905F6;

    public static final int middle = 0x7F0905F7;
    public static final int mini = 0x7F0905F8;
    public static final int month_grid = 0x7F0905F9;
    public static final int month_navigation_bar = 0x7F0905FA;
    public static final int month_navigation_fragment_toggle = 0x7F0905FB;
    public static final int month_navigation_next = 0x7F0905FC;
    public static final int month_navigation_previous = 0x7F0905FD;
    public static final int month_title = 0x7F0905FE;
    public static final int moocView = 0x7F0905FF;
    /**
     * more_data_btn is a blank final at 0x7F090600, while its neighbour more_data_tv is a constant
     * at 0x7F090601. Two closely named fields therefore behave differently in switch labels and in
     * whether reading them initializes this class.
     */
    public static final int more_data_btn;
    public static final int more_data_tv = 0x7F090601;
    public static final int motion_base = 0x7F090603;
    public static final int mtrl_anchor_parent = 0x7F090604;
    public static final int mtrl_calendar_day_selector_frame = 0x7F090605;
    public static final int mtrl_calendar_days_of_week = 0x7F090606;
    public static final int mtrl_calendar_frame = 0x7F090607;
    public static final int mtrl_calendar_main_pane = 0x7F090608;
    public static final int mtrl_calendar_months = 0x7F090609;
    public static final int mtrl_calendar_selection_frame = 0x7F09060A;
    public static final int mtrl_calendar_text_input_frame = 0x7F09060B;
    public static final int mtrl_calendar_year_selector_frame = 0x7F09060C;
    public static final int mtrl_card_checked_layer_id = 0x7F09060D;
    public static final int mtrl_child_content_container = 0x7F09060E;
    public static final int mtrl_internal_children_alpha_tag = 0x7F09060F;
    public static final int mtrl_motion_snapshot_view = 0x7F090610;
    public static final int mtrl_picker_fullscreen = 0x7F090611;
    public static final int mtrl_picker_header = 0x7F090612;
    public static final int mtrl_picker_header_selection_text = 0x7F090613;
    public static final int mtrl_picker_header_title_and_selection = 0x7F090614;
    public static final int mtrl_picker_header_toggle = 0x7F090615;
    public static final int mtrl_picker_text_input_date = 0x7F090616;
    public static final int mtrl_picker_text_input_range_end = 0x7F090617;
    public static final int mtrl_picker_text_input_range_start = 0x7F090618;
    public static final int mtrl_picker_title_text = 0x7F090619;
    public static final int mtrl_view_tag_bottom_padding = 0x7F09061A;
    public static final int multiply = 0x7F09061B;

    public static final int nav_auth = 0x7F09061F;
    public static final int nav_controller_view_tag = 0x7F090620;
    public static final int nav_graph_main = 0x7F090621;
    public static final int nav_graph_re_login = 0x7F090622;
    public static final int nav_host_fragment = 0x7F090623;
    public static final int nav_host_fragment_container = 0x7F090624;
    /**
     * navi_calendar_to_select (0x7F090625) and navi_team_mine_to_calendar (0x7F090634) are blank
     * finals. navi_select_back_to_calendar between them is a constant at 0x7F09062F. The name
     * alone does not tell which kind a field is; only the presence of an initializer on its
     * declaring line does.
     */
    public static final int navi_calendar_to_select;
    public static final int navi_select_back_to_calendar = 0x7F09062F;
    public static final int navi_team_mine_to_calendar;
    public static final int navigation_bar_item_icon_view = 0x7F090647;
    public static final int navigation_bar_item_labels_group = 0x7F090648;
    public static final int navigation_bar_item_large_label_view = 0x7F090649;
    public static final int navigation_bar_item_small_label_view = 0x7F09064A;
    public static final int navigation_header_container = 0x7F09064B;
    /**
     * next_month_btn gets 0x7F090652 from the static block, and pre_month_btn further down gets
     * 0x7F0906F4.
     */
    public static final int next_month_btn;
    public static final int none = 0x7F090656;
    public static final int normal = 0x7F090657;
    public static final int notification_background = 0x7F09065A;
    public static final int notification_main_column = 0x7F09065B;
    public static final int notification_main_column_container = 0x7F09065C;
    public static final int off = 0x7F090661;
    public static final int on = 0x7F090662;
    public static final int onAttachStateChangeListener = 0x7F090663;
    public static final int onDateChanged = 0x7F090664;
    public static final int outline = 0x7F0906D1;
    public static final int outward = 0x7F0906D2;
    public static final int oval = 0x7F0906D3;
    public static final int packed = 0x7F0906D4;
    public static final int parallax = 0x7F0906D5;
    public static final int parent = 0x7F0906D6;
    public static final int parentPanel = 0x7F0906D7;
    public static final int parentRelative = 0x7F0906D8;
    public static final int parent_matrix = 0x7F0906D9;
    public static final int passwordSettingFragment = 0x7F0906DA;
    public static final int password_toggle = 0x7F0906DB;
    public static final int path = 0x7F0906DC;
    public static final int pathRelative = 0x7F0906DD;

    public static final int pb_megvii_load = 0x7F0906E5;
    public static final int pb_webview_progress = 0x7F0906EA;
    public static final int percent = 0x7F0906EE;
    public static final int pin = 0x7F0906EF;
    public static final int position = 0x7F0906F2;
    public static final int postLayout = 0x7F0906F3;
    public static final int pre_month_btn;
    public static final int progressBar = 0x7F0906FA;
    public static final int progress_action = 0x7F0906FB;
    public static final int progress_circular = 0x7F0906FC;
    public static final int progress_horizontal = 0x7F0906FD;
    public static final int progress_icon = 0x7F0906FE;
    public static final int progress_title = 0x7F0906FF;
    public static final int radio = 0x7F090702;
    public static final int reLoginFragment = 0x7F090737;
    public static final int reLogin_fragment_host = 0x7F090738;
    /**
     * Of the seven record_ fields, only record_next_btn (0x7F09073F) is a constant. record_area_tv
     * (0x7F090739), record_image (0x7F09073B), record_rv (0x7F090740), record_spilt_line
     * (0x7F090742), record_time_tv (0x7F090743) and record_title (0x7F090744) are all set in the
     * static block.
     */
    public static final int record_area_tv;
    public static final int record_image;
    public static final int record_next_btn = 0x7F09073F;
    public static final int record_rv;
    public static final int record_spilt_line;
    public static final int record_time_tv;
    public static final int record_title;
    public static final int records_main_navigation = 0x7F09074E;
    /**
     * In the records_top_bar_ group, only records_top_bar_title_layout (0x7F090752) has an
     * initializer here. The left and right buttons (0x7F09074F, 0x7F090750), the sub title
     * (0x7F090751) and the title text (0x7F090753) are blank finals assigned in the static block.
     */
    public static final int records_top_bar_left_image_btn;
    public static final int records_top_bar_right_image_btn;
    public static final int records_top_bar_sub_title;
    public static final int records_top_bar_title_layout = 0x7F090752;
    public static final int records_top_bar_title_text;
    public static final int records_total_view = 0x7F090754;
    public static final int rectangle = 0x7F090755;
    public static final int rectangles = 0x7F090756;
    /**
     * refresh_layout takes 0x7F09075D from the static block. calendar_refresh_layout and
     * select_refresh_layout are blank finals too, so none of the three can be a case label.
     */
    public static final int refresh_layout;

    public static final int report_base_layout = 0x7F090760;
    /**
     * report_web_view is a blank final at 0x7F090761, one above the constant report_base_layout at
     * 0x7F090760.
     */
    public static final int report_web_view;
    public static final int resetPasswordFragment = 0x7F090762;
    public static final int restart = 0x7F090763;
    public static final int reverse = 0x7F090772;
    public static final int reverseSawtooth = 0x7F090773;
    public static final int right = 0x7F09077F;
    public static final int rightToLeft = 0x7F090780;
    public static final int right_icon = 0x7F090781;
    public static final int right_side = 0x7F090782;
    public static final int ring = 0x7F090783;
    public static final int rl_idcard_cn_root_view = 0x7F090785;
    public static final int rl_mask = 0x7F090786;
    public static final int rl_megvii_idcard_cn_goback = 0x7F090787;
    public static final int rl_megvii_idcard_cn_goback_h = 0x7F090788;
    public static final int rl_megvii_idcard_cn_tips = 0x7F090789;
    public static final int rl_megvii_idcard_cn_title_bar_h = 0x7F09078A;
    public static final int rl_megvii_liveness_guide_main = 0x7F09078B;
    public static final int rl_megvii_liveness_image = 0x7F09078C;
    public static final int rl_title_bar = 0x7F09078E;
    public static final int rl_uploadPhoto_body = 0x7F09078F;
    public static final int rl_uploadPhoto_emblem = 0x7F090790;
    public static final int rl_uploadPhoto_group = 0x7F090791;
    public static final int root = 0x7F090792;
    public static final int rounded = 0x7F090793;
    public static final int row_index_key = 0x7F090795;
    public static final int rv_area_code = 0x7F09079E;
    public static final int rv_tree = 0x7F0907BD;
    /**
     * rv_view is assigned 0x7F0907C0. It is followed by s_switch (0x7F0907C3), which sorts before
     * sand_table_btn because the underscore orders ahead of the letter a.
     */
    public static final int rv_view;
    public static final int s_switch = 0x7F0907C3;
    /**
     * sand_table_btn gets 0x7F0907C4 in the static block, one above s_switch and one below the
     * constant sao_clear at 0x7F0907C5.
     */
    public static final int sand_table_btn;
    public static final int sao_clear = 0x7F0907C5;
    public static final int sao_edit = 0x7F0907C6;
    public static final int save_non_transition_alpha = 0x7F0907C8;
    public static final int save_overlay_view = 0x7F0907C9;
    public static final int sawtooth = 0x7F0907CA;
    public static final int scale = 0x7F0907DA;
    public static final int screen = 0x7F0907DB;
    public static final int scrollIndicatorDown = 0x7F0907DD;
    public static final int scrollIndicatorUp = 0x7F0907DE;
    public static final int scrollView = 0x7F0907DF;
    public static final int scrollable = 0x7F0907E0;
    public static final int search_badge = 0x7F0907E1;
    public static final int search_bar = 0x7F0907E2;
    public static final int search_button = 0x7F0907E4;
    public static final int search_close_btn = 0x7F0907E5;
    public static final int search_edit_frame = 0x7F0907E6;
    public static final int search_go_btn = 0x7F0907E7;
    public static final int search_mag_icon = 0x7F0907E8;
    public static final int search_plate = 0x7F0907E9;
    public static final int search_src_text = 0x7F0907EA;
    public static final int search_voice_btn = 0x7F0907EB;
    public static final int select_dialog_listview = 0x7F0907F5;

    /**
     * select_empty_view (0x7F0907F6), select_record_rv (0x7F0907FE) and select_refresh_layout
     * (0x7F0907FF) are blank finals following the constant select_dialog_listview at 0x7F0907F5.
     * select_ names sort before selected because the underscore orders ahead of e.
     */
    public static final int select_empty_view;
    public static final int select_record_rv;
    public static final int select_refresh_layout;
    public static final int selected = 0x7F090801;
    public static final int selection_type = 0x7F090802;

    public static final int share_copy_link = 0x7F09080F;
    public static final int share_friends = 0x7F090810;
    /**
     * Each blank _item field sits one above the constant of the same stem: 0x7F090810 and then
     * 0x7F090811 here, and 0x7F090813 and then 0x7F090814 for the pair two entries below.
     */
    public static final int share_friends_item;
    public static final int share_we_chat = 0x7F090813;
    public static final int share_we_chat_item;
    public static final int shortcut = 0x7F09081C;
    public static final int side = 0x7F090823;
    public static final int sin = 0x7F090827;
    public static final int slide = 0x7F090831;
    public static final int snackbar_action = 0x7F090833;
    public static final int snackbar_text = 0x7F090834;
    public static final int software = 0x7F090837;
    public static final int spacer = 0x7F09083B;
    public static final int special_effects_controller_view_tag = 0x7F09083C;
    public static final int spline = 0x7F09083D;
    public static final int split_action_bar = 0x7F09083E;
    public static final int spread = 0x7F090840;
    public static final int spread_inside = 0x7F090841;
    public static final int square = 0x7F090842;
    public static final int src_atop = 0x7F090843;
    public static final int src_in = 0x7F090844;
    public static final int src_over = 0x7F090845;
    public static final int standard = 0x7F09084C;
    public static final int start = 0x7F09084D;
    public static final int startHorizontal = 0x7F09084E;
    public static final int startToEnd = 0x7F09084F;
    public static final int startVertical = 0x7F090850;
    public static final int staticLayout = 0x7F090851;
    public static final int staticPostLayout = 0x7F090852;
    public static final int status_bar_latest_event_content = 0x7F090853;
    public static final int stickinessRefreshView = 0x7F090854;
    public static final int stop = 0x7F090855;
    public static final int stretch = 0x7F090856;
    public static final int submenuarrow = 0x7F090857;
    public static final int submit_area = 0x7F090858;
    public static final int survey_dialog_tips_bottom = 0x7F090869;
    public static final int sv_message = 0x7F090887;
    public static final int tabMode = 0x7F090896;
    public static final int tag_accessibility_actions = 0x7F09089F;
    public static final int tag_accessibility_clickable_spans = 0x7F0908A0;
    public static final int tag_accessibility_heading = 0x7F0908A1;
    public static final int tag_accessibility_pane_title = 0x7F0908A2;
    public static final int tag_on_apply_window_listener = 0x7F0908A3;
    public static final int tag_on_receive_content_listener = 0x7F0908A4;
    public static final int tag_on_receive_content_mime_types = 0x7F0908A5;
    public static final int tag_screen_reader_focusable = 0x7F0908A6;
    public static final int tag_state_description = 0x7F0908A7;
    public static final int tag_transition_group = 0x7F0908A8;
    public static final int tag_unhandled_key_event_manager = 0x7F0908A9;
    public static final int tag_unhandled_key_listeners = 0x7F0908AA;
    public static final int tag_window_insets_animation_callback = 0x7F0908AB;
    public static final int teamCalendarSelectFragment = 0x7F0908AF;
    public static final int teamRecordsCalendarFragment = 0x7F0908B3;
    public static final int teamRecordsHomeFragment = 0x7F0908B4;
    public static final int team_select_rv = 0x7F0908BF;
    public static final int test_checkbox_android_button_tint = 0x7F0908C6;
    public static final int test_checkbox_app_button_tint = 0x7F0908C7;
    public static final int test_radiobutton_android_button_tint = 0x7F0908C8;
    public static final int test_radiobutton_app_button_tint = 0x7F0908C9;
    /**
     * This run shows the sort rule exactly: text, text2, textSpacerNoButtons, textWatcher,
     * text_input_end_icon, then textinput_counter. The ordering follows character codes, digit
     * before uppercase before underscore before lowercase, and values rise from 0x7F0908CA to
     * 0x7F0908D8 along it.
     */
    public static final int text = 0x7F0908CA;
    public static final int text2 = 0x7F0908CB;
    public static final int textSpacerNoButtons = 0x7F0908CD;
    public static final int textSpacerNoTitle = 0x7F0908CE;
    public static final int textWatcher = 0x7F0908D4;
    public static final int text_input_end_icon = 0x7F0908D5;
    public static final int text_input_error_icon = 0x7F0908D6;
    public static final int text_input_start_icon = 0x7F0908D7;
    public static final int textinput_counter = 0x7F0908D8;
    public static final int textinput_error = 0x7F0908D9;
    public static final int textinput_helper_text = 0x7F0908DA;
    public static final int textinput_placeholder = 0x7F0908DB;
    public static final int textinput_prefix_text = 0x7F0908DC;
    public static final int textinput_suffix_text = 0x7F0908DD;
    public static final int time = 0x7F0908DE;
    public static final int title = 0x7F0908E3;
    public static final int titleDividerNoCustom = 0x7F0908E4;
    public static final int title_bar = 0x7F0908E5;
    public static final int title_template = 0x7F0908E7;
    public static final int tl_new_password = 0x7F0908E9;
    public static final int tl_password = 0x7F0908EA;
    public static final int toast_icon = 0x7F0908EB;
    public static final int toast_root = 0x7F0908EC;
    public static final int toast_text = 0x7F0908ED;
    public static final int toast_title = 0x7F0908EE;
    public static final int toast_tv = 0x7F0908EF;
    public static final int top = 0x7F0908F1;
    public static final int topBar_back = 0x7F0908F2;
    public static final int topBar_title = 0x7F0908F7;
    public static final int topPanel = 0x7F0908F9;

    /**
     * top_bar is a blank final at 0x7F0908FB. It comes after topPanel (0x7F0908F9) because
     * uppercase P orders before the underscore, and before top_bar_back (0x7F0908FC) because a
     * prefix sorts first.
     */
    public static final int top_bar;
    public static final int top_bar_back = 0x7F0908FC;
    public static final int top_bar_more = 0x7F0908FD;
    /**
     * touch_outside gets 0x7F0908FF from the static block, between top_bar_more (0x7F0908FD) and
     * transition_current_scene (0x7F090911).
     */
    public static final int touch_outside;
    public static final int transition_current_scene = 0x7F090911;
    public static final int transition_layout_save = 0x7F090912;
    public static final int transition_position = 0x7F090913;
    public static final int transition_scene_layoutid_cache = 0x7F090914;
    public static final int transition_transform = 0x7F090915;
    public static final int triangle = 0x7F090916;
    public static final int tv_agreement = 0x7F09093F;
    public static final int tv_agreement_toast = 0x7F090940;

    /**
     * tv_area_min (0x7F09094C) and tv_area_team (0x7F09094D) are blank finals right below the
     * constant tv_auth_main_des (0x7F09094E).
     */
    public static final int tv_area_min;
    public static final int tv_area_team;
    public static final int tv_auth_main_des = 0x7F09094E;
    public static final int tv_bar_title = 0x7F090952;
    public static final int tv_bottom_cancel = 0x7F090966;
    public static final int tv_bottom_title = 0x7F090968;
    public static final int tv_bottom_title1 = 0x7F090969;
    public static final int tv_bottom_title2 = 0x7F09096A;
    public static final int tv_breadcrumbs = 0x7F09096D;
    public static final int tv_code = 0x7F09098E;
    public static final int tv_content = 0x7F090992;
    public static final int tv_desc = 0x7F0909A0;
    public static final int tv_description = 0x7F0909A2;
    public static final int tv_exit_confirm = 0x7F0909DF;
    public static final int tv_first_title = 0x7F0909E4;
    public static final int tv_forget_password_txt = 0x7F0909E8;
    public static final int tv_fragment_webview_loading_message = 0x7F0909EB;
    public static final int tv_icc = 0x7F0909F4;
    public static final int tv_inout_code_desc = 0x7F0909F6;
    public static final int tv_inout_code_txt = 0x7F0909F7;
    public static final int tv_inputIdCard_camera = 0x7F0909F8;
    public static final int tv_inputIdCard_des1 = 0x7F0909F9;
    public static final int tv_inputIdCard_des2 = 0x7F0909FA;
    public static final int tv_inputIdCard_uploadPhoto = 0x7F0909FB;
    public static final int tv_letter = 0x7F090A1A;
    public static final int tv_light_too_bright = 0x7F090A1B;
    public static final int tv_liveness_top_tips = 0x7F090A23;
    public static final int tv_log = 0x7F090A27;
    public static final int tv_main_content = 0x7F090A28;
    public static final int tv_megvii_dialog_left = 0x7F090A29;
    public static final int tv_megvii_dialog_right = 0x7F090A2A;
    public static final int tv_megvii_dialog_title = 0x7F090A2B;
    public static final int tv_megvii_idcard_cn_bg_icon = 0x7F090A2C;
    public static final int tv_megvii_idcard_cn_bg_icon_h = 0x7F090A2D;
    public static final int tv_megvii_idcard_cn_h_tips = 0x7F090A2E;
    public static final int tv_megvii_idcard_cn_right = 0x7F090A2F;
    public static final int tv_megvii_idcard_cn_tips = 0x7F090A30;
    public static final int tv_megvii_idcard_cn_tips_h = 0x7F090A31;
    public static final int tv_megvii_idcard_cn_title = 0x7F090A32;
    public static final int tv_megvii_liveness_guide_tips = 0x7F090A33;
    public static final int tv_megvii_liveness_guide_title = 0x7F090A34;
    public static final int tv_megvii_retry_dialog_left = 0x7F090A35;
    public static final int tv_megvii_retry_dialog_right = 0x7F090A36;
    public static final int tv_megvii_retry_dialog_title = 0x7F090A37;
    /**
     * tv_member_name (0x7F090A39) and tv_min_name (0x7F090A3B) are assigned in the static block,
     * with the constant tv_message at 0x7F090A3A between them.
     */
    public static final int tv_member_name;
    public static final int tv_message = 0x7F090A3A;
    public static final int tv_min_name;
    public static final int tv_name = 0x7F090A57;
    public static final int tv_normal_refresh_footer_status = 0x7F090A64;
    public static final int tv_normal_refresh_header_status = 0x7F090A65;
    public static final int tv_page_title = 0x7F090A6F;
    public static final int tv_phone = 0x7F090A75;
    public static final int tv_policy = 0x7F090A78;
    public static final int tv_reset_password_desc = 0x7F090A83;
    public static final int tv_reset_password_txt = 0x7F090A84;
    public static final int tv_sub_content = 0x7F090AC5;
    public static final int tv_sub_message = 0x7F090AC6;
    public static final int tv_summary = 0x7F090AD4;
    /**
     * tv_team_or_min takes 0x7F090ADF from the static block, between tv_summary (0x7F090AD4) and
     * tv_text (0x7F090AE4).
     */
    public static final int tv_team_or_min;
    public static final int tv_text = 0x7F090AE4;
    public static final int tv_tip_text = 0x7F090AED;
    public static final int tv_tips_text = 0x7F090AF0;
    public static final int tv_title = 0x7F090AF2;
    public static final int tv_title_desc = 0x7F090AF3;
    public static final int tv_uploadPhoto_body = 0x7F090B18;
    public static final int tv_uploadPhoto_emblem = 0x7F090B19;
    public static final int tv_uploadPhoto_group = 0x7F090B1A;
    public static final int tv_uploadPhoto_msg = 0x7F090B1B;
    public static final int tv_uploadPhoto_title = 0x7F090B1C;
    public static final int tv_user_agreement = 0x7F090B1E;
    public static final int tv_verify_title = 0x7F090B2E;
    public static final int tv_webview_title = 0x7F090B34;
    public static final int unchecked = 0x7F090B42;
    public static final int uniform = 0x7F090B43;
    public static final int unlabeled = 0x7F090B44;
    public static final int up = 0x7F090B45;
    public static final int uploadPhotoFragment = 0x7F090B47;
    public static final int v_line = 0x7F090B8B;
    public static final int verify_code_graph = 0x7F090B8D;
    public static final int vertical = 0x7F090B8E;
    public static final int vg_buttons = 0x7F090B9A;
    public static final int vg_web_view_fragment_content = 0x7F090C21;
    public static final int vg_webview_content = 0x7F090C22;
    public static final int view_offset_helper = 0x7F090C31;
    public static final int view_tree_lifecycle_owner = 0x7F090C37;
    public static final int view_tree_saved_state_registry_owner = 0x7F090C38;
    public static final int view_tree_view_model_store_owner = 0x7F090C39;
    public static final int visible = 0x7F090C3B;
    public static final int visible_removing_fragment_view_tag = 0x7F090C3C;
    public static final int waitingReviewFragment = 0x7F090C44;
    public static final int web_agreement = 0x7F090C47;
    public static final int web_top_view = 0x7F090C4B;
    public static final int withinBounds = 0x7F090C4D;
    public static final int work_area_tv = 0x7F090C4E;
    /**
     * work_calendar_btn is the last blank final, at 0x7F090C4F, between work_area_tv (0x7F090C4E)
     * and work_hour_time (0x7F090C50).
     */
    public static final int work_calendar_btn;
    public static final int work_hour_time = 0x7F090C50;
    public static final int wrap = 0x7F090C58;
    public static final int wrap_content = 0x7F090C59;
    /**
     * zero_corner_chip at 0x7F090C60 is the largest value in the class, since the static block's
     * highest assignment is 0x7F090C4F.
     */
    public static final int zero_corner_chip = 0x7F090C60;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // The block runs once, when the class is first initialized, and assigns each blank final
        // declared above exactly once, in the same sorted order as the declarations. Constant
        // fields need none of this, since their values are fixed without running any code. Any new
        // blank final must get its one assignment here, or the class will not compile.
        bottom_sheet = 0x7F0900AC;
        calendar_empty_view = 0x7F0901ED;
        calendar_record_rv = 0x7F0901EE;
        calendar_refresh_layout = 0x7F0901EF;
        calendar_rv = 0x7F0901F0;
        calendar_select_btn = 0x7F0901F1;
        calendar_view = 0x7F0901F2;
        calendar_year_month_tv = 0x7F0901F3;
        cl_min = 0x7F090230;
        cl_team = 0x7F09023B;
        copy_link_item = 0x7F090254;
        day_number_tv = 0x7F090269;
        day_record_count_tv = 0x7F09026A;
        empty_view = 0x7F0902C0;
        icon_img = 0x7F090369;
        icon_img_all = 0x7F09036A;
        item_count_tv = 0x7F0903AD;
        item_day_tv = 0x7F0903AF;
        item_record_rv = 0x7F0903BE;
        item_select_calendar_view = 0x7F0903C7;
        item_select_title = 0x7F0903C9;
        item_show_more_btn = 0x7F0903CA;
        iv_close = 0x7F090405;
        iv_icon_explain_field = 0x7F09042A;
        iv_radio_selected_min = 0x7F09046B;
        iv_radio_selected_team = 0x7F09046C;
        ll_calendar = 0x7F09057E;
        ll_sand_table = 0x7F0905A7;
        ll_statistics = 0x7F0905AB;
        more_data_btn = 0x7F090600;
        navi_calendar_to_select = 0x7F090625;
        navi_team_mine_to_calendar = 0x7F090634;
        next_month_btn = 0x7F090652;
        pre_month_btn = 0x7F0906F4;
        record_area_tv = 0x7F090739;
        record_image = 0x7F09073B;
        record_rv = 0x7F090740;
        record_spilt_line = 0x7F090742;
        record_time_tv = 0x7F090743;
        record_title = 0x7F090744;
        records_top_bar_left_image_btn = 0x7F09074F;
        records_top_bar_right_image_btn = 0x7F090750;
        records_top_bar_sub_title = 0x7F090751;
        records_top_bar_title_text = 0x7F090753;
        refresh_layout = 0x7F09075D;
        report_web_view = 0x7F090761;
        rv_view = 0x7F0907C0;
        sand_table_btn = 0x7F0907C4;
        select_empty_view = 0x7F0907F6;
        select_record_rv = 0x7F0907FE;
        select_refresh_layout = 0x7F0907FF;
        share_friends_item = 0x7F090811;
        share_we_chat_item = 0x7F090814;
        top_bar = 0x7F0908FB;
        touch_outside = 0x7F0908FF;
        tv_area_min = 0x7F09094C;
        tv_area_team = 0x7F09094D;
        tv_member_name = 0x7F090A39;
        tv_min_name = 0x7F090A3B;
        tv_team_or_min = 0x7F090ADF;
        work_calendar_btn = 0x7F090C4F;
    }

    /**
     * Private and empty, so no instance can be built from outside; the class exists only to carry
     * its static fields.
     */
    private ViewIds() {
    }
}
