/*
 * Holds a flat table of named int identifiers as public static fields, with no methods and no
 * instance state. Values rise by one as the names rise in case-sensitive character-code order,
 * from ALT at 0x7F090000 (2131296256) up to zero_corner_chip at 2131299424 (0x7F090C60). The
 * values through btn_spray_debug_back are written in hex and the rest in decimal, but it is one
 * unbroken run. Nearly every field is a constant variable set by a literal. The exceptions are
 * rg_page and view_home_status_abr, which are blank finals assigned in the static block at the
 * end.
 */
package app.res.ids;

/**
 * The literal-initialised fields are compile-time constants, so any class that reads them copies
 * the number into its own bytecode. Changing a value here reaches those users only when they are
 * recompiled. Those fields can also serve as switch case labels. The two fields assigned in the
 * static block behave differently: they are read at run time, they are not allowed as case labels,
 * and reading one from another class first runs this class's initialisation.
 */
public final class ViewIds {
    /**
     * 0x7F090000 is 2131296256 and is the lowest value in the table. Subtracting it from any later
     * value gives that name's position in the run. For example, LEFT_RIGHT at 0x7F09000F is
     * position 15.
     */
    public static final int ALT = 0x7F090000;
    public static final int BOTTOM_END = 0x7F090001;
    /**
     * BOTTOM_START comes after BOTTOM_END because the names first differ at 'E' (69) and 'S' (83),
     * and the values follow that order: 0x7F090001, then 0x7F090002.
     */
    public static final int BOTTOM_START = 0x7F090002;
    public static final int CTRL = 0x7F090003;
    public static final int FUNCTION = 0x7F090004;
    /**
     * FixedBehind follows FUNCTION even though both start with 'F'. The comparison reaches 'U'
     * (85) against 'i' (105), and every uppercase letter sorts before every lowercase one.
     */
    public static final int FixedBehind = 0x7F090005;
    public static final int FixedFront = 0x7F090006;
    /**
     * The HDMap_detail_ names sort among the all-capital names by their leading 'H'. Within the
     * group, "close" comes before "cloud" because 's' (115) is less than 'u' (117), giving
     * 0x7F090008 and 0x7F090009.
     */
    public static final int HDMap_detail_areaSize = 0x7F090007;
    public static final int HDMap_detail_close = 0x7F090008;
    public static final int HDMap_detail_cloud = 0x7F090009;
    public static final int HDMap_detail_createAt = 0x7F09000A;
    public static final int HDMap_detail_more = 0x7F09000B;
    public static final int HDMap_detail_name = 0x7F09000C;
    public static final int HDMap_detail_share = 0x7F09000D;
    public static final int HDMap_detail_workUuid = 0x7F09000E;
    /**
     * LEFT_RIGHT is 0x7F09000F, which is 2131296256 + 15 = 2131296271. The next value carries into
     * the next hex digit: META is 0x7F090010.
     */
    public static final int LEFT_RIGHT = 0x7F09000F;
    public static final int META = 0x7F090010;
    /**
     * MatchLayout follows META because 'E' (69) sorts before 'a' (97), not because of
     * case-insensitive spelling. Any new name has to be placed by this same character-code rule to
     * keep the values ascending.
     */
    public static final int MatchLayout = 0x7F090011;
    public static final int NO_DEBUG = 0x7F090012;
    public static final int SHIFT = 0x7F090013;
    /**
     * The three SHOW_ names separate at their sixth letter: "SHOW_A", then "SHOW_PA", then
     * "SHOW_PR". This gives 0x7F090014, 0x7F090015 and 0x7F090016 in that order.
     */
    public static final int SHOW_ALL = 0x7F090014;
    public static final int SHOW_PATH = 0x7F090015;
    public static final int SHOW_PROGRESS = 0x7F090016;
    /**
     * SYM at 0x7F090017 sorts after the SHOW_ names because 'Y' (89) is greater than 'H' (72).
     */
    public static final int SYM = 0x7F090017;
    /**
     * Scale follows SYM because, at the second character, 'Y' (89) is less than 'c' (99).
     * Mixed-case names therefore land after all-capital names that share their first letter.
     */
    public static final int Scale = 0x7F090018;
    public static final int TOP_BOTTOM = 0x7F090019;
    public static final int TOP_END = 0x7F09001A;
    public static final int TOP_START = 0x7F09001B;
    /**
     * Translate at 0x7F09001C follows TOP_START because 'O' (79) is less than 'r' (114). It is the
     * last name that starts with an uppercase letter.
     */
    public static final int Translate = 0x7F09001C;
    /**
     * accelerate at 0x7F09001D (2131296285, position 29) is the first name that starts with a
     * lowercase letter. Everything from here on sorts after every capitalised name above.
     */
    public static final int accelerate = 0x7F09001D;
    public static final int accessibility_action_clickable_span = 0x7F09001E;
    /**
     * Suffix digits sort as text, not as numbers. After _0 and _1, the sequence runs _10 through
     * _19 before _2 appears at 0x7F09002B. Any code that computes one of these values from its
     * number would get the wrong result.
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
    /**
     * accessibility_custom_action_2 is 0x7F09002B, one above _19 at 0x7F09002A. This is because
     * "2" sorts after "19" when the strings are compared character by character.
     */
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
     * accessibility_custom_action_3 comes after _29 and before _30 at 0x7F090037. The same text
     * ordering repeats for each leading digit.
     */
    public static final int accessibility_custom_action_3 = 0x7F090036;
    public static final int accessibility_custom_action_30 = 0x7F090037;
    public static final int accessibility_custom_action_31 = 0x7F090038;
    /**
     * _4 through _9 take 0x7F090039 to 0x7F09003E. Single-digit suffixes above 3 come after every
     * two-digit suffix that starts with 3.
     */
    public static final int accessibility_custom_action_4 = 0x7F090039;
    public static final int accessibility_custom_action_5 = 0x7F09003A;
    public static final int accessibility_custom_action_6 = 0x7F09003B;
    public static final int accessibility_custom_action_7 = 0x7F09003C;
    public static final int accessibility_custom_action_8 = 0x7F09003D;
    public static final int accessibility_custom_action_9 = 0x7F09003E;
    /**
     * acs3_RTK_status and acs3_RTK_txt come before acs3_battery because 'R' (82) is less than 'b'
     * (98). The capital letters inside a name decide its place as much as a leading capital does.
     */
    public static final int acs3_RTK_status = 0x7F09003F;
    public static final int acs3_RTK_txt = 0x7F090040;
    public static final int acs3_battery = 0x7F090041;
    public static final int acs3_battery_txt = 0x7F090042;
    public static final int acs3_name = 0x7F090043;
    public static final int acs3_name_txt = 0x7F090044;
    public static final int acs3_net_name = 0x7F090045;
    public static final int acs3_net_offline = 0x7F090046;
    public static final int acs3_net_online = 0x7F090047;
    public static final int acs3_net_state_icon = 0x7F090048;
    public static final int acs3_net_state_txt = 0x7F090049;
    public static final int acs3_satellite_num = 0x7F09004A;
    public static final int acs3_satellite_num_txt = 0x7F09004B;
    public static final int acs3_sn = 0x7F09004C;
    public static final int acs3_sn_txt = 0x7F09004D;
    /**
     * action0 at 0x7F09004E sorts before action_bar because '0' (48) is less than '_' (95). Digits
     * are lower than the underscore, and the underscore is lower than every lowercase letter.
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
     * The long action_*Fragment_to_* names sort by their first differing character, just like the
     * short ones. For example, "action_f" comes before "action_i", and the capitals in the middle
     * play no part until two names share a prefix up to that point.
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
    /**
     * action_menu_divider at 0x7F090063 comes after the action_login names because 'm' is greater
     * than 'l'. It is placed with those names, not grouped with other menu names.
     */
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
    /**
     * actions at 0x7F09006E follows every action_ name because, at the seventh character, '_' (95)
     * is less than 's' (115). A shorter prefix with an underscore still sorts before a plural.
     */
    public static final int actions = 0x7F09006E;
    public static final int activity_chooser_view_content = 0x7F09006F;
    /**
     * add is 0x7F090070, which is 2131296256 + 112 = 2131296368.
     */
    public static final int add = 0x7F090070;
    public static final int aerial_detail_area = 0x7F090071;
    public static final int aerial_detail_bottom = 0x7F090072;
    public static final int aerial_detail_map = 0x7F090073;
    public static final int aerial_detail_time = 0x7F090074;
    public static final int aerial_import_item_areaSize = 0x7F090075;
    public static final int aerial_import_item_createAt = 0x7F090076;
    public static final int aerial_import_item_name = 0x7F090077;
    public static final int aerial_import_item_state = 0x7F090078;
    public static final int aerial_import_item_state_complete = 0x7F090079;
    public static final int aerial_import_item_state_fail = 0x7F09007A;
    public static final int aerial_import_item_state_percent = 0x7F09007B;
    public static final int aerial_import_item_state_progress = 0x7F09007C;
    public static final int aerial_import_item_state_waiting = 0x7F09007D;
    /**
     * alertTitle is 0x7F09007E, which is 2131296382, position 126 in the run.
     */
    public static final int alertTitle = 0x7F09007E;
    public static final int alignBounds = 0x7F09007F;
    public static final int alignMargins = 0x7F090080;
    public static final int aligned = 0x7F090081;
    public static final int all = 0x7F090082;
    /**
     * all_glyphs_rasterized_locally follows all because a name that is a strict prefix of another
     * sorts first. The pair takes 0x7F090082 and 0x7F090083.
     */
    public static final int all_glyphs_rasterized_locally = 0x7F090083;
    public static final int always = 0x7F090084;
    public static final int alwaysHide = 0x7F090085;
    public static final int alwaysShow = 0x7F090086;
    public static final int alwaysShowAfterTouch = 0x7F090087;
    /**
     * animateToEnd comes before animateToStart because 'E' is less than 'S', giving 0x7F090088 and
     * 0x7F090089.
     */
    public static final int animateToEnd = 0x7F090088;
    public static final int animateToStart = 0x7F090089;
    public static final int arc = 0x7F09008A;
    public static final int asConfigured = 0x7F09008B;
    public static final int async = 0x7F09008C;
    /**
     * The auto names run auto, then autoComplete, autoCompleteToEnd, autoCompleteToStart, and then
     * auto_center. 'C' (67) sorts below '_' (95), so the camel-case names come before the
     * underscore names.
     */
    public static final int auto = 0x7F09008D;
    public static final int autoComplete = 0x7F09008E;
    public static final int autoCompleteToEnd = 0x7F09008F;
    public static final int autoCompleteToStart = 0x7F090090;
    public static final int auto_center = 0x7F090091;
    public static final int auto_focus = 0x7F090092;
    public static final int automatic = 0x7F090093;
    /**
     * bar is 0x7F090094, which is 2131296404, position 148 in the run.
     */
    public static final int bar = 0x7F090094;
    public static final int barrier = 0x7F090095;
    public static final int base_btn_password_visible = 0x7F090096;
    public static final int baseline = 0x7F090097;
    public static final int beginOnFirstDraw = 0x7F090098;
    public static final int beginning = 0x7F090099;
    public static final int below_section_mark = 0x7F09009A;
    public static final int bg_mission_option_advance_terrain_mode = 0x7F09009B;
    public static final int blocking = 0x7F09009C;
    /**
     * The board_view_ names run from 0x7F09009D to 0x7F0900A5 in letter order, from go_home to
     * work_process.
     */
    public static final int board_view_go_home = 0x7F09009D;
    public static final int board_view_more_action = 0x7F09009E;
    public static final int board_view_replan = 0x7F09009F;
    public static final int board_view_restart = 0x7F0900A0;
    public static final int board_view_result_load_board = 0x7F0900A1;
    public static final int board_view_result_process = 0x7F0900A2;
    public static final int board_view_start = 0x7F0900A3;
    public static final int board_view_status = 0x7F0900A4;
    public static final int board_view_work_process = 0x7F0900A5;
    /**
     * both is 0x7F0900A6. It sorts before bottom because 'h' is less than 't' at the fourth
     * character.
     */
    public static final int both = 0x7F0900A6;
    public static final int bottom = 0x7F0900A7;
    /**
     * bottomLeft and bottomRight come before bottom_gl because uppercase letters sort below the
     * underscore. bottom itself comes first of all, as a plain prefix.
     */
    public static final int bottomLeft = 0x7F0900A8;
    public static final int bottomRight = 0x7F0900A9;
    public static final int bottom_gl = 0x7F0900AA;
    public static final int bottom_line = 0x7F0900AB;
    public static final int bottom_sheet = 0x7F0900AC;
    public static final int bottom_sides = 0x7F0900AD;
    /**
     * bottombar at 0x7F0900AE follows bottom_sides because '_' (95) is less than 'b' (98) at the
     * seventh character.
     */
    public static final int bottombar = 0x7F0900AE;
    public static final int bounce = 0x7F0900AF;
    /**
     * bt_megvii_liveness_begin_detect comes before btb_ because the third character '_' (95) is
     * less than 'b' (98). btb_ then comes before btm_ and btn_.
     */
    public static final int bt_megvii_liveness_begin_detect = 0x7F0900B0;
    public static final int btb_add_device_confirm_name_clear = 0x7F0900B1;
    /**
     * btm_uav_control_board_close at 0x7F0900B2 sits between btb_ and btn_ because 'm' falls
     * between 'b' and 'n'.
     */
    public static final int btm_uav_control_board_close = 0x7F0900B2;
    /**
     * btn_Dot at 0x7F0900B3 is the first btn_ name, because 'D' (68) is less than every lowercase
     * letter.
     */
    public static final int btn_Dot = 0x7F0900B3;
    public static final int btn_about_back = 0x7F0900B4;
    public static final int btn_about_device_back = 0x7F0900B5;
    public static final int btn_acs2_detail_back = 0x7F0900B6;
    public static final int btn_acs2_detail_delete = 0x7F0900B7;
    public static final int btn_acs2_home_go_survey = 0x7F0900B8;
    /**
     * btn_actionbar_back comes before btn_activite because the names first differ at 'o' against
     * 'v'. The "bar" that follows "action" plays no part in the comparison.
     */
    public static final int btn_actionbar_back = 0x7F0900B9;
    public static final int btn_actionbar_title = 0x7F0900BA;
    public static final int btn_activite = 0x7F0900BB;
    public static final int btn_add_acs2_guide_add = 0x7F0900BC;
    public static final int btn_add_acs2_guide_back = 0x7F0900BD;
    public static final int btn_add_device_confirm_back = 0x7F0900BE;
    public static final int btn_add_device_fail = 0x7F0900BF;
    public static final int btn_add_device_manual_back = 0x7F0900C0;
    public static final int btn_add_device_ok = 0x7F0900C1;
    public static final int btn_add_device_success_confirm = 0x7F0900C2;
    public static final int btn_add_device_success_ok = 0x7F0900C3;
    /**
     * btn_add_nonWorkArea comes before btn_add_obstacle because 'n' is less than 'o'. The capital
     * W inside the name is never compared.
     */
    public static final int btn_add_nonWorkArea = 0x7F0900C4;
    public static final int btn_add_obstacle = 0x7F0900C5;
    public static final int btn_add_uav_guide_add = 0x7F0900C6;
    public static final int btn_add_uav_guide_back = 0x7F0900C7;
    public static final int btn_add_uav_guide_help = 0x7F0900C8;
    public static final int btn_add_white_list = 0x7F0900C9;
    public static final int btn_add_workPoint = 0x7F0900CA;
    public static final int btn_alert_cancel = 0x7F0900CB;
    public static final int btn_alert_ok = 0x7F0900CC;
    public static final int btn_apply = 0x7F0900CD;
    public static final int btn_apply_loading = 0x7F0900CE;
    public static final int btn_auth_main_verify = 0x7F0900CF;
    public static final int btn_available_uav = 0x7F0900D0;
    /**
     * btn_back is 0x7F0900D1, which is 2131296256 + 209 = 2131296465.
     */
    public static final int btn_back = 0x7F0900D1;
    public static final int btn_bind = 0x7F0900D2;
    public static final int btn_binded_device_back = 0x7F0900D3;
    public static final int btn_binded_device_unbind = 0x7F0900D4;
    public static final int btn_binding_acs2_bind = 0x7F0900D5;
    public static final int btn_binding_device_bind = 0x7F0900D6;
    public static final int btn_binding_success_ok = 0x7F0900D7;
    public static final int btn_button = 0x7F0900D8;
    public static final int btn_calibrate_decrease = 0x7F0900D9;
    public static final int btn_calibrate_horizon_back = 0x7F0900DA;
    public static final int btn_calibrate_phone = 0x7F0900DB;
    /**
     * btn_cancel is 0x7F0900DC (2131296476). btn_cancel_import follows it as a longer name with
     * the same prefix.
     */
    public static final int btn_cancel = 0x7F0900DC;
    public static final int btn_cancel_import = 0x7F0900DD;
    public static final int btn_cashout = 0x7F0900DE;
    public static final int btn_change_register = 0x7F0900DF;
    public static final int btn_check_version = 0x7F0900E0;
    public static final int btn_checked = 0x7F0900E1;
    public static final int btn_close = 0x7F0900E2;
    public static final int btn_close_search = 0x7F0900E3;
    public static final int btn_complete = 0x7F0900E4;
    public static final int btn_completed = 0x7F0900E5;
    public static final int btn_confirm = 0x7F0900E6;
    public static final int btn_copy_land_back = 0x7F0900E7;
    public static final int btn_copy_land_ok = 0x7F0900E8;
    public static final int btn_coupon_info = 0x7F0900E9;
    public static final int btn_custom_path_edit_reselect = 0x7F0900EA;
    public static final int btn_custom_path_edit_sort = 0x7F0900EB;
    public static final int btn_dash_board_go_fly = 0x7F0900EC;
    public static final int btn_debug_close = 0x7F0900ED;
    public static final int btn_debug_option_back = 0x7F0900EE;
    public static final int btn_debug_options = 0x7F0900EF;
    public static final int btn_debug_restart = 0x7F0900F0;
    /**
     * btn_del at 0x7F0900F1 comes before btn_delete because it is a strict prefix of it.
     */
    public static final int btn_del = 0x7F0900F1;
    public static final int btn_delete = 0x7F0900F2;
    public static final int btn_device_detail_back = 0x7F0900F3;
    public static final int btn_device_detail_delete = 0x7F0900F4;
    public static final int btn_device_home_add_device = 0x7F0900F5;
    public static final int btn_device_home_devices = 0x7F0900F6;
    public static final int btn_device_info_back = 0x7F0900F7;
    public static final int btn_device_info_cancel = 0x7F0900F8;
    public static final int btn_device_info_system = 0x7F0900F9;
    public static final int btn_device_list_add = 0x7F0900FA;
    public static final int btn_device_list_back = 0x7F0900FB;
    public static final int btn_device_share_back = 0x7F0900FC;
    public static final int btn_device_share_cancel = 0x7F0900FD;
    public static final int btn_device_share_from_back = 0x7F0900FE;
    public static final int btn_device_share_help = 0x7F0900FF;
    public static final int btn_device_share_ok = 0x7F090100;
    public static final int btn_device_share_to_back = 0x7F090101;
    public static final int btn_device_share_to_stop_share = 0x7F090102;
    public static final int btn_dialog_mesh_pairing_back = 0x7F090103;
    public static final int btn_dialog_yes_no_cancel = 0x7F090104;
    public static final int btn_dialog_yes_no_ok = 0x7F090105;
    public static final int btn_dsm_notice_ok = 0x7F090106;
    public static final int btn_edit = 0x7F090107;
    public static final int btn_edit_cancel = 0x7F090108;
    public static final int btn_edit_delete = 0x7F090109;
    public static final int btn_edit_dialog_ok = 0x7F09010A;
    /**
     * btn_error_check_update comes before btn_error_fun because 'c' is less than 'f'.
     */
    public static final int btn_error_check_update = 0x7F09010B;
    public static final int btn_error_fun = 0x7F09010C;
    public static final int btn_fc_emu_start = 0x7F09010D;
    public static final int btn_fc_emu_stop = 0x7F09010E;
    public static final int btn_fc_steer_test = 0x7F09010F;
    public static final int btn_fc_test = 0x7F090110;
    public static final int btn_field = 0x7F090111;
    public static final int btn_folder_up = 0x7F090112;
    public static final int btn_forget_password = 0x7F090113;
    public static final int btn_gnss_cloud_station_back = 0x7F090114;
    public static final int btn_goto_identity_auth = 0x7F090115;
    public static final int btn_help = 0x7F090116;
    public static final int btn_home_back = 0x7F090117;
    public static final int btn_home_debug = 0x7F090118;
    public static final int btn_home_emu = 0x7F090119;
    public static final int btn_home_next_device = 0x7F09011A;
    public static final int btn_home_previous_device = 0x7F09011B;
    public static final int btn_inputIdCard_next = 0x7F09011C;
    public static final int btn_join = 0x7F09011D;
    public static final int btn_launch_progress_cancel = 0x7F09011E;
    public static final int btn_layer = 0x7F09011F;
    public static final int btn_leave = 0x7F090120;
    public static final int btn_locate_me = 0x7F090121;
    public static final int btn_locate_uav = 0x7F090122;
    public static final int btn_login_authCode = 0x7F090123;
    public static final int btn_login_password = 0x7F090124;
    public static final int btn_map_tile_source_close = 0x7F090125;
    public static final int btn_map_tile_source_hd = 0x7F090126;
    public static final int btn_map_tile_source_satellite = 0x7F090127;
    public static final int btn_mark = 0x7F090128;
    public static final int btn_merge = 0x7F090129;
    public static final int btn_mission_3d_close = 0x7F09012A;
    public static final int btn_mission_control_check_report = 0x7F09012B;
    public static final int btn_mission_control_complete = 0x7F09012C;
    public static final int btn_mission_control_empty = 0x7F09012D;
    public static final int btn_mission_control_more = 0x7F09012E;
    public static final int btn_mission_control_more2 = 0x7F09012F;
    public static final int btn_mission_control_pause = 0x7F090130;
    public static final int btn_mission_control_resume = 0x7F090131;
    public static final int btn_mission_control_resume_from_suspend_more = 0x7F090132;
    public static final int btn_mission_control_resume_from_suspend_resume = 0x7F090133;
    public static final int btn_mission_flight_param_close = 0x7F090134;
    public static final int btn_mission_option_ruler = 0x7F090135;
    public static final int btn_mission_out_in_flight_param_close = 0x7F090136;
    public static final int btn_mission_out_in_path_back = 0x7F090137;
    public static final int btn_mission_out_in_path_map_layer = 0x7F090138;
    public static final int btn_mission_out_in_path_my_location = 0x7F090139;
    public static final int btn_mission_out_in_path_ok = 0x7F09013A;
    public static final int btn_mission_out_in_path_uav_location = 0x7F09013B;
    public static final int btn_mission_report_back = 0x7F09013C;
    public static final int btn_mission_resume_option_close = 0x7F09013D;
    public static final int btn_mission_resume_option_terminal = 0x7F09013E;
    public static final int btn_mission_route_digital_imitation = 0x7F09013F;
    public static final int btn_mission_route_option_map_layer = 0x7F090140;
    public static final int btn_mission_routes_close = 0x7F090141;
    public static final int btn_mission_safe_param_close = 0x7F090142;
    public static final int btn_mission_spray_option_close = 0x7F090143;
    public static final int btn_mobile_operator_back = 0x7F090144;
    /**
     * btn_more is 0x7F090145, which is 2131296581, position 325 in the run.
     */
    public static final int btn_more = 0x7F090145;
    public static final int btn_next = 0x7F090146;
    public static final int btn_next_one = 0x7F090147;
    public static final int btn_no = 0x7F090148;
    public static final int btn_nofly_manager_back = 0x7F090149;
    public static final int btn_none_binding_device_add = 0x7F09014A;
    public static final int btn_none_binding_rc_add = 0x7F09014B;
    public static final int btn_none_device_notice_add_device = 0x7F09014C;
    public static final int btn_oa_version_confirm_cancel = 0x7F09014D;
    public static final int btn_oa_version_confirm_ok = 0x7F09014E;
    /**
     * btn_ok is 0x7F09014F (2131296591, position 335). btn_ok_share follows it directly as a
     * longer name with the same prefix.
     */
    public static final int btn_ok = 0x7F09014F;
    public static final int btn_ok_share = 0x7F090150;
    public static final int btn_open = 0x7F090151;
    public static final int btn_operation = 0x7F090152;
    public static final int btn_operation_home_digital_imitation = 0x7F090153;
    public static final int btn_operation_home_map_layer = 0x7F090154;
    public static final int btn_operation_home_my_location = 0x7F090155;
    public static final int btn_operation_home_ruler = 0x7F090156;
    public static final int btn_operation_home_uav_location = 0x7F090157;
    public static final int btn_picture = 0x7F090158;
    public static final int btn_point_cloud = 0x7F090159;
    public static final int btn_point_trimming_delete = 0x7F09015A;
    public static final int btn_point_trimming_ok = 0x7F09015B;
    public static final int btn_position = 0x7F09015C;
    public static final int btn_power_idle_test_back = 0x7F09015D;
    public static final int btn_power_idle_test_close_all = 0x7F09015E;
    public static final int btn_power_idle_test_open_all = 0x7F09015F;
    public static final int btn_previous_one = 0x7F090160;
    public static final int btn_rc_control_unlock_guide = 0x7F090161;
    public static final int btn_reUpload_photo = 0x7F090162;
    public static final int btn_reboot_acs2_over = 0x7F090163;
    public static final int btn_reset = 0x7F090164;
    public static final int btn_restore_progress_cancel = 0x7F090165;
    public static final int btn_result_complete = 0x7F090166;
    public static final int btn_route_option_back = 0x7F090167;
    /**
     * btn_save is 0x7F090168, which is 2131296616, position 360 in the run.
     */
    public static final int btn_save = 0x7F090168;
    public static final int btn_seekbar_advanced_left = 0x7F090169;
    public static final int btn_seekbar_advanced_right = 0x7F09016A;
    public static final int btn_send_again = 0x7F09016B;
    public static final int btn_send_code = 0x7F09016C;
    public static final int btn_sheet_battery_temp_close = 0x7F09016D;
    public static final int btn_sheet_device_share_exoired = 0x7F09016E;
    public static final int btn_sheet_device_share_exoired_ok = 0x7F09016F;
    public static final int btn_sheet_list_cancel = 0x7F090170;
    public static final int btn_sheet_list_ok = 0x7F090171;
    public static final int btn_sign_in = 0x7F090172;
    public static final int btn_skip = 0x7F090173;
    public static final int btn_spray_calibrate_step1_next = 0x7F090174;
    public static final int btn_spray_calibrate_step2_next = 0x7F090175;
    public static final int btn_spray_calibrate_step3_cancel = 0x7F090176;
    public static final int btn_spray_calibrate_step_done = 0x7F090177;
    public static final int btn_spray_calibration_back = 0x7F090178;
    /**
     * btn_spray_debug_back, 0x7F090179 = 2131296633, is the last value written in hex. The next
     * value, 2131296634, is the same run written in decimal.
     */
    public static final int btn_spray_debug_back = 0x7F090179;


    /**
     * 2131296634 is 0x7F09017A, exactly one above btn_spray_debug_back. The switch from hex to
     * decimal changes only how the number is written, not the sequence.
     */
    public static final int btn_spray_debug_calibrate = 2131296634;

    public static final int btn_spray_debug_container_light = 2131296635;

    public static final int btn_spray_debug_manual = 2131296636;

    public static final int btn_spray_debug_module_config = 2131296637;

    public static final int btn_spray_debug_module_info = 2131296638;

    public static final int btn_spray_debug_module_status = 2131296639;

    public static final int btn_spray_debug_search_light = 2131296640;

    public static final int btn_spray_debug_stop = 2131296641;

    public static final int btn_spray_debug_system_config = 2131296642;

    public static final int btn_spray_debug_system_info = 2131296643;

    public static final int btn_spray_debug_system_param = 2131296644;

    public static final int btn_spray_debug_system_status = 2131296645;

    /**
     * btn_spray_debug_system_status1 (2131296646) follows btn_spray_debug_system_status as a
     * longer name with the same prefix. It comes before btn_spray_debug_test because 's' is less
     * than 't'.
     */
    public static final int btn_spray_debug_system_status1 = 2131296646;

    public static final int btn_spray_debug_test = 2131296647;

    public static final int btn_spray_debug_test_big_pack = 2131296648;

    public static final int btn_spray_debug_upload_action = 2131296649;

    public static final int btn_spray_debug_upload_action_cancel = 2131296650;

    public static final int btn_spray_debug_upload_action_progress = 2131296651;

    public static final int btn_spray_debug_upload_mission = 2131296652;

    /**
     * btn_spray_emptying_close (2131296653) follows every btn_spray_debug_ name because 'd' is
     * less than 'e'.
     */
    public static final int btn_spray_emptying_close = 2131296653;

    public static final int btn_spray_emptying_start = 2131296654;

    public static final int btn_spray_emptying_stop = 2131296655;

    public static final int btn_spray_info = 2131296656;

    public static final int btn_spray_manual_check_back = 2131296657;

    public static final int btn_spray_manual_check_close_all = 2131296658;

    public static final int btn_spray_manual_check_open_all = 2131296659;

    /**
     * The btn_spread_ names come after the btn_spray_ names because "spra" sorts below "spre".
     * They start at 2131296660.
     */
    public static final int btn_spread_calibrate_step1_cancel = 2131296660;

    public static final int btn_spread_calibrate_step1_next = 2131296661;

    public static final int btn_spread_calibration_back = 2131296662;

    public static final int btn_spread_instructions_close = 2131296663;

    public static final int btn_spread_manual_check_back = 2131296664;

    public static final int btn_spread_manual_check_close = 2131296665;

    public static final int btn_spread_manual_check_close_all = 2131296666;

    public static final int btn_spread_manual_check_ok = 2131296667;

    public static final int btn_spread_manual_check_open_all = 2131296668;

    public static final int btn_spread_profile_more = 2131296669;

    public static final int btn_spread_profiles_add = 2131296670;

    /**
     * btn_state_1 is 2131296671, which is 2131296256 + 415 = 0x7F09019F. _2 and _3 follow it by
     * one each.
     */
    public static final int btn_state_1 = 2131296671;

    public static final int btn_state_2 = 2131296672;

    public static final int btn_state_3 = 2131296673;

    public static final int btn_steer_calibrate_back = 2131296674;

    public static final int btn_steer_calibrate_horizon_step1_next = 2131296675;

    public static final int btn_steer_calibrate_horizon_step2_complete = 2131296676;

    public static final int btn_steer_calibrate_left = 2131296677;

    public static final int btn_steer_calibrate_right = 2131296678;

    /**
     * btn_stop (2131296679) follows the btn_steer_ names because 'e' is less than 'o'.
     */
    public static final int btn_stop = 2131296679;

    public static final int btn_submit = 2131296680;

    public static final int btn_survey_home_ruler = 2131296681;

    public static final int btn_survey_more = 2131296682;

    public static final int btn_survey_over = 2131296683;

    public static final int btn_survey_pause = 2131296684;

    public static final int btn_survey_replan = 2131296685;

    public static final int btn_survey_restart = 2131296686;

    public static final int btn_survey_resume = 2131296687;

    public static final int btn_survey_set = 2131296688;

    public static final int btn_survey_start = 2131296689;

    public static final int btn_survey_work_more = 2131296690;

    public static final int btn_survey_work_pause = 2131296691;

    public static final int btn_system_info_back = 2131296692;

    /**
     * The btn_tag_and_go_ names, 2131296693 to 2131296696, come before btn_take_off_ because "tag"
     * sorts below "tak".
     */
    public static final int btn_tag_and_go_config_close = 2131296693;

    public static final int btn_tag_and_go_config_ok = 2131296694;

    public static final int btn_tag_and_go_notice_cancel = 2131296695;

    public static final int btn_tag_and_go_notice_ok = 2131296696;

    public static final int btn_take_off_back = 2131296697;

    public static final int btn_take_off_test_start = 2131296698;

    public static final int btn_take_off_test_stop = 2131296699;

    public static final int btn_take_pic = 2131296700;

    public static final int btn_team_survey_home_ruler = 2131296701;

    public static final int btn_top_cancel = 2131296702;

    public static final int btn_top_import = 2131296703;

    public static final int btn_top_land = 2131296704;

    public static final int btn_top_ok = 2131296705;

    /**
     * btn_uav_altitude is 2131296706. The btn_uav_ names run through 2131296723 and are all placed
     * before btn_update.
     */
    public static final int btn_uav_altitude = 2131296706;

    public static final int btn_uav_control_board_gohome = 2131296707;

    public static final int btn_uav_control_board_landing = 2131296708;

    public static final int btn_uav_control_board_pause = 2131296709;

    public static final int btn_uav_dash_board_fpv = 2131296710;

    public static final int btn_uav_dash_board_more = 2131296711;

    public static final int btn_uav_device_home_device_call = 2131296712;

    public static final int btn_uav_device_home_device_detail = 2131296713;

    public static final int btn_uav_home_go_fly_air_survey = 2131296714;

    public static final int btn_uav_home_go_fly_operation = 2131296715;

    public static final int btn_uav_icon = 2131296716;

    public static final int btn_uav_more_control_close = 2131296717;

    public static final int btn_uav_more_control_flight_param = 2131296718;

    public static final int btn_uav_more_control_gohome = 2131296719;

    public static final int btn_uav_more_control_landing = 2131296720;

    public static final int btn_uav_more_control_tag_and_go = 2131296721;

    public static final int btn_uav_more_detail_back = 2131296722;

    public static final int btn_uav_more_detail_delete = 2131296723;

    /**
     * btn_update is 2131296724, which is 0x7F0901D4, position 468. btn_update_white_list follows
     * it as a longer name with the same prefix.
     */
    public static final int btn_update = 2131296724;

    public static final int btn_update_white_list = 2131296725;

    public static final int btn_uploadPhoto_submit = 2131296726;

    public static final int btn_user = 2131296727;

    public static final int btn_user_setting_about = 2131296728;

    public static final int btn_user_setting_debug = 2131296729;

    public static final int btn_user_setting_login_out = 2131296730;

    public static final int btn_value_picker_close = 2131296731;

    public static final int btn_value_picker_decrease = 2131296732;

    public static final int btn_value_picker_increase = 2131296733;

    public static final int btn_value_picker_ok = 2131296734;

    public static final int btn_webview_back = 2131296735;

    public static final int btn_webview_home = 2131296736;

    /**
     * btn_yes is 2131296737, which is 0x7F0901E1, position 481. It is the last btn_ name.
     */
    public static final int btn_yes = 2131296737;

    /**
     * btnt_gnss_cloud_station_help (2131296738) follows every btn_ name because '_' (95) is less
     * than 't' (116) at the fourth character.
     */
    public static final int btnt_gnss_cloud_station_help = 2131296738;

    public static final int bubble_description = 2131296739;

    public static final int bubble_image = 2131296740;

    public static final int bubble_moreinfo = 2131296741;

    public static final int bubble_subdescription = 2131296742;

    public static final int bubble_title = 2131296743;

    /**
     * buttonPanel is 2131296744, which is 0x7F0901E8, position 488. Its capital P is never
     * compared, because "bu" already places it after every bubble_ name.
     */
    public static final int buttonPanel = 2131296744;

    public static final int buy_bottom_layout = 2131296745;

    public static final int buy_result_layout = 2131296746;

    public static final int buy_traffic_btn = 2131296747;

    /**
     * cache_measures is 2131296748, which is 0x7F0901EC, position 492. It is the first name that
     * starts with 'c'.
     */
    public static final int cache_measures = 2131296748;

    public static final int calendar_empty_view = 2131296749;

    public static final int calendar_record_rv = 2131296750;

    public static final int calendar_refresh_layout = 2131296751;

    public static final int calendar_rv = 2131296752;

    public static final int calendar_select_btn = 2131296753;

    public static final int calendar_view = 2131296754;

    public static final int calendar_year_month_tv = 2131296755;

    public static final int camera_capture = 2131296756;

    public static final int cancel_action = 2131296757;

    public static final int cancel_btn = 2131296758;

    public static final int cancel_button = 2131296759;

    public static final int capture_scan_line = 2131296760;

    public static final int care_web = 2131296761;

    public static final int cashout_ing_group = 2131296762;

    public static final int cashout_over_group = 2131296763;

    public static final int cb_agreement = 2131296764;

    /**
     * cb_m1 to cb_m4 take 2131296765 to 2131296768. Single-digit suffixes like these happen to
     * sort in numeric order.
     */
    public static final int cb_m1 = 2131296765;

    public static final int cb_m2 = 2131296766;

    public static final int cb_m3 = 2131296767;

    public static final int cb_m4 = 2131296768;

    public static final int cb_map_layer_land = 2131296769;

    public static final int cb_map_tile_source_hd_map = 2131296770;

    public static final int cb_map_tile_source_satellite = 2131296771;

    public static final int cb_megvii_liveness_user_agreement = 2131296772;

    public static final int cb_member_select = 2131296773;

    public static final int cb_no_more_hint = 2131296774;

    public static final int cb_no_tip = 2131296775;

    public static final int cb_option = 2131296776;

    public static final int cb_result = 2131296777;

    public static final int cb_round_path_enable = 2131296778;

    public static final int cb_route_no_select = 2131296779;

    public static final int cb_route_select = 2131296780;

    public static final int cb_s1 = 2131296781;

    public static final int cb_s2 = 2131296782;

    public static final int cb_survey_home_lock_point = 2131296783;

    public static final int cb_switch = 2131296784;

    public static final int cb_tip = 2131296785;

    /**
     * center is 2131296786, which is 0x7F090212, position 530. center_horizontal and
     * center_vertical follow it as longer names with the same prefix.
     */
    public static final int center = 2131296786;

    public static final int center_horizontal = 2131296787;

    public static final int center_vertical = 2131296788;

    public static final int chain = 2131296789;

    public static final int chains = 2131296790;

    public static final int checkbox = 2131296791;

    public static final int checked = 2131296792;

    public static final int checker = 2131296793;

    public static final int checker_bg = 2131296794;

    public static final int checker_cover = 2131296795;

    /**
     * chip, chip1, chip2, chip3 and then chip_group (2131296796 to 2131296800) show that a plain
     * prefix sorts before digit suffixes, and digit suffixes sort before '_'.
     */
    public static final int chip = 2131296796;

    public static final int chip1 = 2131296797;

    public static final int chip2 = 2131296798;

    public static final int chip3 = 2131296799;

    public static final int chip_group = 2131296800;

    public static final int chronometer = 2131296801;

    public static final int circle_center = 2131296802;

    /**
     * cl_1, cl_2 and cl_3 come before cl_account because digits sort below lowercase letters.
     */
    public static final int cl_1 = 2131296803;

    public static final int cl_2 = 2131296804;

    public static final int cl_3 = 2131296805;

    public static final int cl_account = 2131296806;

    public static final int cl_add_obs = 2131296807;

    public static final int cl_agreement = 2131296808;

    public static final int cl_bind_wechat = 2131296809;

    public static final int cl_bottom = 2131296810;

    public static final int cl_bottom_tab = 2131296811;

    public static final int cl_device = 2131296812;

    public static final int cl_device_status = 2131296813;

    public static final int cl_exchange = 2131296814;

    public static final int cl_invalid = 2131296815;

    public static final int cl_min = 2131296816;

    public static final int cl_net_state = 2131296817;

    public static final int cl_no_show_route = 2131296818;

    public static final int cl_password = 2131296819;

    public static final int cl_reLogin_password = 2131296820;

    public static final int cl_remote_control_tip = 2131296821;

    public static final int cl_result_empty = 2131296822;

    public static final int cl_root = 2131296823;

    public static final int cl_rtk_item = 2131296824;

    public static final int cl_rtk_status = 2131296825;

    public static final int cl_sale = 2131296826;

    public static final int cl_team = 2131296827;

    public static final int cl_team_info = 2131296828;

    public static final int cl_tip = 2131296829;

    public static final int cl_warn = 2131296830;

    /**
     * clear_text at 2131296831 follows every cl_ name because '_' is less than 'e' at the third
     * character.
     */
    public static final int clear_text = 2131296831;

    public static final int clip_horizontal = 2131296832;

    public static final int clip_vertical = 2131296833;

    public static final int clockwise = 2131296834;

    public static final int close_btn = 2131296835;

    public static final int cloud_panel = 2131296836;

    public static final int cmv_point_move = 2131296837;

    public static final int cmv_point_trimming = 2131296838;

    public static final int cmv_touch = 2131296839;

    /**
     * collapseActionView sorts among the lowercase "co" names by its letters, not by its capitals.
     * "col" comes before "column" because 'l' is less than 'u'.
     */
    public static final int collapseActionView = 2131296840;

    public static final int column = 2131296841;

    public static final int column_reverse = 2131296842;

    public static final int common_topBar = 2131296843;

    public static final int confirm_button = 2131296844;

    public static final int constraintLayout = 2131296845;

    /**
     * container is 2131296846, which is 0x7F09024E, position 590. content follows at 2131296847.
     */
    public static final int container = 2131296846;

    public static final int content = 2131296847;

    public static final int contentPanel = 2131296848;

    public static final int contiguous = 2131296849;

    public static final int coordinator = 2131296850;

    public static final int coordinatorLayout = 2131296851;

    public static final int copy_link_item = 2131296852;

    public static final int cos = 2131296853;

    public static final int counterclockwise = 2131296854;

    public static final int coupon_content = 2131296855;

    public static final int coupon_sale_content = 2131296856;

    public static final int createTeamFragment = 2131296857;

    public static final int cs_layout = 2131296858;

    public static final int ctn_content = 2131296859;

    public static final int ctn_item = 2131296860;

    public static final int ctn_topbar = 2131296861;

    public static final int custom = 2131296862;

    public static final int customPanel = 2131296863;

    public static final int cut = 2131296864;

    public static final int cv_member_list = 2131296865;

    public static final int cv_team_list = 2131296866;

    public static final int cv_view = 2131296867;

    /**
     * dataBinding is 2131296868, which is 0x7F090264, position 612. It comes before data_content
     * because 'B' sorts below '_'.
     */
    public static final int dataBinding = 2131296868;

    public static final int data_content = 2131296869;

    public static final int data_list_layout = 2131296870;

    public static final int date_picker_actions = 2131296871;

    public static final int date_select = 2131296872;

    public static final int day_number_tv = 2131296873;

    public static final int day_record_count_tv = 2131296874;

    public static final int decelerate = 2131296875;

    public static final int decelerateAndComplete = 2131296876;

    /**
     * decode, decode_failed, decode_succeeded and decode_succeeded_zbar take four values in a row
     * from 2131296877. Each longer name follows its prefix.
     */
    public static final int decode = 2131296877;

    public static final int decode_failed = 2131296878;

    public static final int decode_succeeded = 2131296879;

    public static final int decode_succeeded_zbar = 2131296880;

    public static final int decor_content_parent = 2131296881;

    public static final int default_activity_button = 2131296882;

    public static final int delete_board = 2131296883;

    public static final int deltaRelative = 2131296884;

    public static final int dependency_ordering = 2131296885;

    public static final int design_bottom_sheet = 2131296886;

    public static final int design_menu_item_action_area = 2131296887;

    public static final int design_menu_item_action_area_stub = 2131296888;

    public static final int design_menu_item_text = 2131296889;

    public static final int design_navigation_view = 2131296890;

    public static final int deviceRecordsCalendarFragment = 2131296891;

    public static final int device_empty_view = 2131296892;

    public static final int device_fm_content = 2131296893;

    public static final int device_record_rv = 2131296894;

    public static final int device_refresh_layout = 2131296895;

    public static final int device_total_record_count_tv = 2131296896;

    public static final int dfn_progress_fragment = 2131296897;

    /**
     * dialog_btn_No (2131296898) comes before dialog_btn_cancel because the capital 'N' sorts
     * below every lowercase letter.
     */
    public static final int dialog_btn_No = 2131296898;

    public static final int dialog_btn_cancel = 2131296899;

    public static final int dialog_btn_ok = 2131296900;

    public static final int dialog_btn_yes = 2131296901;

    public static final int dialog_button = 2131296902;

    public static final int dialog_hdmap_cancel = 2131296903;

    public static final int dialog_hdmap_delete = 2131296904;

    public static final int dialog_hdmap_modify = 2131296905;

    public static final int dialog_land_cancel = 2131296906;

    public static final int dialog_land_delete = 2131296907;

    public static final int dialog_land_division = 2131296908;

    public static final int dialog_land_edit = 2131296909;

    public static final int dialog_land_edit_record = 2131296910;

    public static final int dialog_land_group_delete = 2131296911;

    public static final int dialog_land_group_edit_record = 2131296912;

    public static final int dialog_land_group_modify = 2131296913;

    public static final int dialog_land_modify = 2131296914;

    public static final int dialog_land_no_save = 2131296915;

    public static final int dialog_land_remove = 2131296916;

    public static final int dialog_land_save = 2131296917;

    public static final int dialog_land_share_personal = 2131296918;

    public static final int dialog_line = 2131296919;

    public static final int dialog_line1 = 2131296920;

    public static final int dialog_more_cancel = 2131296921;

    public static final int dialog_more_delete = 2131296922;

    public static final int dialog_more_rename = 2131296923;

    public static final int dialog_yesNo_msg = 2131296924;

    public static final int dialog_yesNo_title = 2131296925;

    public static final int dimensions = 2131296926;

    public static final int direct = 2131296927;

    public static final int disableHome = 2131296928;

    public static final int disablePostScroll = 2131296929;

    public static final int disableScroll = 2131296930;

    public static final int disjoint = 2131296931;

    public static final int doc_item_name = 2131296932;

    public static final int doc_item_next_btn = 2131296933;

    public static final int doc_item_split_line = 2131296934;

    public static final int doc_web_view = 2131296935;

    /**
     * The drag names run Down, End, Left, Right, Start, Up, which is letter order, from 2131296936
     * to 2131296941.
     */
    public static final int dragDown = 2131296936;

    public static final int dragEnd = 2131296937;

    public static final int dragLeft = 2131296938;

    public static final int dragRight = 2131296939;

    public static final int dragStart = 2131296940;

    public static final int dragUp = 2131296941;

    public static final int dropdown_menu = 2131296942;

    /**
     * easeIn, easeInOut, easeOut: the prefix easeIn comes first, and "easeInO" comes before
     * "easeO" because 'I' is less than 'O'.
     */
    public static final int easeIn = 2131296943;

    public static final int easeInOut = 2131296944;

    public static final int easeOut = 2131296945;

    public static final int edit_board = 2131296946;

    public static final int edit_bottom = 2131296947;

    public static final int edit_btn = 2131296948;

    public static final int edit_clear_btn = 2131296949;

    public static final int edit_content = 2131296950;

    public static final int edit_error_tips = 2131296951;

    public static final int edit_input_tips = 2131296952;

    public static final int edit_query = 2131296953;

    public static final int edit_used_tags = 2131296954;

    public static final int edit_used_tags_txt = 2131296955;

    public static final int elastic = 2131296956;

    public static final int empty_image = 2131296957;

    public static final int empty_sub_title_tv = 2131296958;

    public static final int empty_title_tv = 2131296959;

    public static final int empty_view = 2131296960;

    /**
     * end is 2131296961, which is 0x7F0902C1, position 705. Then come endToStart and end_padder,
     * because 'T' sorts below '_'.
     */
    public static final int end = 2131296961;

    public static final int endToStart = 2131296962;

    public static final int end_padder = 2131296963;

    public static final int enterAlways = 2131296964;

    public static final int enterAlwaysCollapsed = 2131296965;

    public static final int et_add_device_confirm_name = 2131296966;

    public static final int et_add_device_manual_sn = 2131296967;

    public static final int et_cashout = 2131296968;

    public static final int et_code = 2131296969;

    public static final int et_copy_land_id = 2131296970;

    public static final int et_device_share_expired = 2131296971;

    public static final int et_device_share_user_id = 2131296972;

    public static final int et_edit_dialog_value = 2131296973;

    public static final int et_high_img_name = 2131296974;

    public static final int et_inputIdCard_name = 2131296975;

    public static final int et_inputIdCard_number = 2131296976;

    public static final int et_label = 2131296977;

    public static final int et_land_group_name = 2131296978;

    public static final int et_land_group_rename = 2131296979;

    public static final int et_land_label = 2131296980;

    public static final int et_land_name = 2131296981;

    public static final int et_land_remarks = 2131296982;

    public static final int et_new_password = 2131296983;

    public static final int et_password = 2131296984;

    public static final int et_phone = 2131296985;

    public static final int et_remark = 2131296986;

    public static final int et_route_name = 2131296987;

    public static final int et_search_input = 2131296988;

    public static final int et_team_name = 2131296989;

    public static final int et_text = 2131296990;

    public static final int et_userName = 2131296991;

    public static final int et_user_phone = 2131296992;

    public static final int et_vc_code = 2131296993;

    public static final int exitUntilCollapsed = 2131296994;

    public static final int expand_activities_button = 2131296995;

    public static final int expanded_menu = 2131296996;

    /**
     * fade is 2131296997, which is 0x7F0902E5, position 741.
     */
    public static final int fade = 2131296997;

    public static final int fill = 2131296998;

    public static final int fill_horizontal = 2131296999;

    public static final int fill_vertical = 2131297000;

    public static final int filled = 2131297001;

    public static final int fitToContents = 2131297002;

    public static final int fixed = 2131297003;

    public static final int fl_bottom = 2131297004;

    public static final int fl_bottom_config = 2131297005;

    public static final int fl_check_content = 2131297006;

    public static final int fl_content = 2131297007;

    /**
     * The fl_content_ suffixes sort as text: first, four, second, third, three. "third" comes
     * before "three" because 'i' is less than 'r'.
     */
    public static final int fl_content_first = 2131297008;

    public static final int fl_content_four = 2131297009;

    public static final int fl_content_second = 2131297010;

    public static final int fl_content_third = 2131297011;

    public static final int fl_content_three = 2131297012;

    public static final int fl_detail = 2131297013;

    public static final int fl_go_set_height = 2131297014;

    public static final int fl_go_set_speed = 2131297015;

    public static final int fl_icon = 2131297016;

    public static final int fl_left = 2131297017;

    public static final int fl_list = 2131297018;

    public static final int fl_loading = 2131297019;

    public static final int fl_map = 2131297020;

    public static final int fl_merge_result = 2131297021;

    public static final int fl_photo = 2131297022;

    public static final int fl_poster = 2131297023;

    public static final int fl_record = 2131297024;

    public static final int fl_refresh = 2131297025;

    public static final int fl_result = 2131297026;

    public static final int fl_result_visibility = 2131297027;

    public static final int fl_right = 2131297028;

    public static final int fl_root = 2131297029;

    public static final int fl_rtk_status = 2131297030;

    public static final int fl_second_content = 2131297031;

    public static final int fl_team_calendar = 2131297032;

    public static final int fl_team_ok = 2131297033;

    public static final int fl_top_default = 2131297034;

    public static final int fl_top_edit = 2131297035;

    public static final int fl_top_work = 2131297036;

    public static final int fl_web = 2131297037;

    /**
     * flex_end (2131297038) follows every fl_ name because '_' is less than 'e' at the third
     * character.
     */
    public static final int flex_end = 2131297038;

    public static final int flex_start = 2131297039;

    public static final int flip = 2131297040;

    public static final int floating = 2131297041;

    public static final int flow_label = 2131297042;

    public static final int flow_tags = 2131297043;

    public static final int forever = 2131297044;

    public static final int forgetPasswordFragment = 2131297045;

    public static final int forget_password_graph = 2131297046;

    public static final int fragment_container_view_tag = 2131297047;

    /**
     * fragment_recycler_list is 2131297048, which is 0x7F090318, position 792. frameLayout below
     * it takes 2131297049.
     */
    public static final int fragment_recycler_list = 2131297048;


    // View resource IDs.
    public static final int frameLayout = 2131297049;
    /**
     * gallery_select is 2131297050, which is 0x7F09031A, position 794, continuing straight after
     * frameLayout.
     */
    public static final int gallery_select = 2131297050;
    public static final int ghost_view = 2131297051;
    public static final int ghost_view_holder = 2131297052;
    public static final int gl_bottom = 2131297053;
    public static final int glide_custom_view_target_tag = 2131297054;
    public static final int gone = 2131297055;
    public static final int graph = 2131297056;
    public static final int graph_wrap = 2131297057;
    /**
     * gropb_center, gropb_esc and gropb_steer come before group_admin because "grop" sorts below
     * "grou".
     */
    public static final int gropb_center = 2131297058;
    public static final int gropb_esc = 2131297059;
    public static final int gropb_steer = 2131297060;
    public static final int group_admin = 2131297061;
    public static final int group_divider = 2131297062;
    public static final int grouping = 2131297063;
    public static final int groups = 2131297064;
    public static final int guideline = 2131297065;
    public static final int hardware = 2131297066;
    public static final int head_iv_left = 2131297067;
    public static final int head_iv_right = 2131297068;
    public static final int head_next_image = 2131297069;
    public static final int head_tv_left = 2131297070;
    public static final int head_tv_right = 2131297071;
    public static final int head_tv_title = 2131297072;
    public static final int header_title = 2131297073;
    public static final int help_detail_top_bar = 2131297074;
    public static final int help_document_rv = 2131297075;
    public static final int help_document_top_bar = 2131297076;
    public static final int help_home_top_bar = 2131297077;
    public static final int help_skill_rv = 2131297078;
    public static final int help_skill_title = 2131297079;
    public static final int help_video_rv = 2131297080;
    public static final int help_video_title = 2131297081;
    public static final int help_video_top_bar = 2131297082;
    public static final int hideable = 2131297083;
    public static final int hierarchy = 2131297084;
    /**
     * high_layer_Identified_area and the next two names come before high_layer_aerial_area because
     * 'I' is uppercase and sorts first.
     */
    public static final int high_layer_Identified_area = 2131297085;
    public static final int high_layer_Identified_count = 2131297086;
    public static final int high_layer_Identified_count_txt = 2131297087;
    public static final int high_layer_aerial_area = 2131297088;
    public static final int high_layer_item_detail = 2131297089;
    public static final int high_layer_item_name = 2131297090;
    public static final int high_layer_item_time = 2131297091;
    public static final int high_layer_list_close = 2131297092;
    public static final int high_layer_list_empty = 2131297093;
    public static final int high_layer_list_item = 2131297094;
    public static final int high_layer_list_search = 2131297095;
    public static final int high_layer_list_title = 2131297096;
    /**
     * home is 2131297097, which is 0x7F090349, position 841. homeAsUp comes before home_content
     * because 'A' sorts below '_'.
     */
    public static final int home = 2131297097;
    public static final int homeAsUp = 2131297098;
    public static final int home_content = 2131297099;
    public static final int home_content_data = 2131297100;
    public static final int home_content_operation = 2131297101;
    public static final int home_content_survey = 2131297102;
    public static final int home_content_user = 2131297103;
    public static final int home_iv_add_land = 2131297104;
    public static final int home_iv_compass = 2131297105;
    public static final int home_iv_eidt = 2131297106;
    public static final int home_iv_location = 2131297107;
    public static final int home_iv_rtk = 2131297108;
    public static final int home_list_close = 2131297109;
    public static final int home_list_line = 2131297110;
    public static final int home_list_search_cancel = 2131297111;
    public static final int home_list_search_input = 2131297112;
    public static final int home_list_search_result = 2131297113;
    public static final int home_tab_loading = 2131297114;
    public static final int home_tab_refresh = 2131297115;
    public static final int home_tab_search = 2131297116;
    public static final int home_top_notification = 2131297117;
    public static final int home_tv_layer = 2131297118;
    public static final int home_tv_rtk = 2131297119;
    public static final int honorRequest = 2131297120;
    public static final int horizontal = 2131297121;
    public static final int ib_animal_breath_view = 2131297122;
    public static final int ib_animal_one_view = 2131297123;
    public static final int ib_back = 2131297124;
    public static final int ib_last = 2131297125;
    public static final int ib_next = 2131297126;
    /**
     * icon is 2131297127, which is 0x7F090367, position 871. icon_group and the other icon_ names
     * follow it as longer names with the same prefix.
     */
    public static final int icon = 2131297127;
    public static final int icon_group = 2131297128;
    public static final int icon_img = 2131297129;
    public static final int icon_img_all = 2131297130;
    public static final int icon_radar_state = 2131297131;
    public static final int idcardscan_cn_layout_guide = 2131297132;
    public static final int idcardscan_cn_layout_guide_h = 2131297133;
    public static final int idcardscan_cn_layout_surface = 2131297134;
    public static final int ideagraphs_rasterized_locally = 2131297135;
    public static final int identification_layout = 2131297136;
    /**
     * identify_result__edit_add_obstacle has a doubled underscore. That puts it before
     * identify_result_detail_area, because '_' (95) is less than 'd' (100) at that position.
     */
    public static final int identify_result__edit_add_obstacle = 2131297137;
    public static final int identify_result__edit_back = 2131297138;
    public static final int identify_result__edit_redo = 2131297139;
    public static final int identify_result__edit_save = 2131297140;
    public static final int identify_result__edit_undo = 2131297141;
    public static final int identify_result_detail_area = 2131297142;
    public static final int identify_result_detail_close = 2131297143;
    public static final int identify_result_detail_count = 2131297144;
    public static final int identify_result_detail_title = 2131297145;
    /**
     * identify_result_edit_Correct_Txt comes before identify_result_edit_bottom because 'C' is
     * less than 'b'.
     */
    public static final int identify_result_edit_Correct_Txt = 2131297146;
    public static final int identify_result_edit_bottom = 2131297147;
    public static final int identify_result_item_area = 2131297148;
    public static final int identify_result_item_name = 2131297149;
    public static final int identify_result_item_obstacle_count = 2131297150;
    public static final int identityAuthDescFragment = 2131297151;
    public static final int identityAuthSucceedFragment = 2131297152;
    public static final int identity_status_tv = 2131297153;
    public static final int identity_top_bar = 2131297154;
    public static final int ifRoom = 2131297155;
    public static final int ignore = 2131297156;
    public static final int ignoreRequest = 2131297157;
    /**
     * image is 2131297158, which is 0x7F090386, position 902. imageView2 and imageView4 come
     * before image_animation because 'V' sorts below '_'.
     */
    public static final int image = 2131297158;
    public static final int imageView2 = 2131297159;
    public static final int imageView4 = 2131297160;
    public static final int image_animation = 2131297161;
    public static final int image_preview = 2131297162;
    public static final int image_preview_top_bar = 2131297163;
    public static final int img_badge = 2131297164;
    public static final int img_bar_left = 2131297165;
    public static final int img_help = 2131297166;
    public static final int img_more = 2131297167;
    /**
     * The imported_ names come before the importing_ names because 'e' is less than 'i' at the
     * seventh character.
     */
    public static final int imported_item_areaSize = 2131297168;
    public static final int imported_item_createAt = 2131297169;
    public static final int imported_item_name = 2131297170;
    public static final int imported_item_state = 2131297171;
    public static final int importing_item_areaSize = 2131297172;
    public static final int importing_item_createAt = 2131297173;
    public static final int importing_item_name = 2131297174;
    public static final int importing_item_state = 2131297175;
    public static final int importing_item_state_fail = 2131297176;
    public static final int importing_item_state_percent = 2131297177;
    public static final int importing_item_state_progress = 2131297178;
    public static final int importing_item_state_waiting = 2131297179;
    public static final int in_idcard_cn_title_bar = 2131297180;
    public static final int indicator_loading = 2131297181;
    public static final int info = 2131297182;
    public static final int infowindow_description = 2131297183;
    public static final int infowindow_title = 2131297184;
    public static final int inputIDCardFragment = 2131297185;
    public static final int inputVerifyCodeFragment = 2131297186;
    public static final int installation_progress = 2131297187;
    public static final int invisible = 2131297188;
    public static final int inward = 2131297189;
    public static final int isexpand = 2131297190;
    public static final int italic = 2131297191;
    /**
     * item_XCare (2131297192) is the first item_ name because 'X' is uppercase.
     */
    public static final int item_XCare = 2131297192;
    public static final int item_altitude = 2131297193;
    public static final int item_anchor = 2131297194;
    public static final int item_arrow = 2131297195;
    public static final int item_content = 2131297196;
    public static final int item_count_tv = 2131297197;
    public static final int item_coupon = 2131297198;
    public static final int item_day_tv = 2131297199;
    public static final int item_fl_icon = 2131297200;
    public static final int item_flow = 2131297201;
    public static final int item_free_txt1 = 2131297202;
    public static final int item_free_txt2 = 2131297203;
    public static final int item_free_txt3 = 2131297204;
    public static final int item_free_txt4 = 2131297205;
    public static final int item_iv_arrow = 2131297206;
    public static final int item_iv_head = 2131297207;
    public static final int item_iv_icon = 2131297208;
    public static final int item_land_AreaSize = 2131297209;
    public static final int item_land_createAt = 2131297210;
    public static final int item_land_name = 2131297211;
    public static final int item_land_select = 2131297212;
    public static final int item_policy = 2131297213;
    public static final int item_record_rv = 2131297214;
    public static final int item_rtk_station_connect_fl = 2131297215;
    public static final int item_rtk_station_connect_state = 2131297216;
    public static final int item_rtk_station_connect_txt = 2131297217;
    public static final int item_rtk_station_connected = 2131297218;
    public static final int item_rtk_station_connecting = 2131297219;
    public static final int item_rtk_station_distance = 2131297220;
    public static final int item_rtk_station_icon_fl = 2131297221;
    public static final int item_rtk_station_name = 2131297222;
    public static final int item_select_calendar_view = 2131297223;
    public static final int item_select_icon = 2131297224;
    public static final int item_select_title = 2131297225;
    public static final int item_show_more_btn = 2131297226;
    public static final int item_state = 2131297227;
    public static final int item_state_fail = 2131297228;
    public static final int item_state_percent = 2131297229;
    public static final int item_state_progress = 2131297230;
    public static final int item_state_waiting = 2131297231;
    public static final int item_sub_title = 2131297232;
    public static final int item_title = 2131297233;
    public static final int item_touch_helper_previous_elevation = 2131297234;
    public static final int item_tv_coupon = 2131297235;
    public static final int item_tv_createTime = 2131297236;
    public static final int item_tv_nickName = 2131297237;
    public static final int item_tv_phone = 2131297238;
    public static final int item_uav_icon = 2131297239;
    public static final int item_uav_name = 2131297240;
    /**
     * The itv_ names start at 2131297241, after every item_ name, because 'e' is less than 'v' at
     * the third character.
     */
    public static final int itv_acs2_device_home_battery = 2131297241;
    public static final int itv_acs2_device_home_gateway = 2131297242;
    public static final int itv_acs2_device_home_rtk = 2131297243;
    public static final int itv_uav_device_home_battery = 2131297244;
    public static final int itv_uav_device_home_executor = 2131297245;
    public static final int itv_uav_device_home_gateway = 2131297246;
    public static final int itv_uav_device_home_rtk = 2131297247;
    /**
     * iv_a is 2131297248, which is 0x7F0903E0, position 992. It is the first iv_ name.
     */
    public static final int iv_a = 2131297248;
    public static final int iv_acs2 = 2131297249;
    public static final int iv_acs2_detail_gateway = 2131297250;
    public static final int iv_activity_add_coupon_back = 2131297251;
    public static final int iv_activity_add_device_back = 2131297252;
    public static final int iv_activity_add_sale_back = 2131297253;
    public static final int iv_ad = 2131297254;
    public static final int iv_add = 2131297255;
    public static final int iv_add_device_type_icon = 2131297256;
    public static final int iv_add_obstacle = 2131297257;
    public static final int iv_add_obstacle_menu = 2131297258;
    public static final int iv_add_obstacle_point = 2131297259;
    public static final int iv_add_point = 2131297260;
    public static final int iv_agreement = 2131297261;
    public static final int iv_alert_icon = 2131297262;
    public static final int iv_allow_content = 2131297263;
    public static final int iv_app_package_icon = 2131297264;
    public static final int iv_arrow = 2131297265;
    public static final int iv_auth_main_image = 2131297266;
    public static final int iv_auth_toast_tip = 2131297267;
    public static final int iv_back = 2131297268;
    public static final int iv_bg_circle = 2131297269;
    public static final int iv_bg_circle_line = 2131297270;
    public static final int iv_bg_color_shade = 2131297271;
    public static final int iv_binding_device_icon = 2131297272;
    public static final int iv_binding_rc_selected_indicator = 2131297273;
    public static final int iv_bottom = 2131297274;
    public static final int iv_buttery_cloud = 2131297275;
    public static final int iv_buttery_state = 2131297276;
    public static final int iv_camera = 2131297277;
    public static final int iv_cancel = 2131297278;
    public static final int iv_card = 2131297279;
    public static final int iv_center = 2131297280;
    public static final int iv_center_semicircle = 2131297281;
    public static final int iv_center_success = 2131297282;
    public static final int iv_check = 2131297283;
    public static final int iv_china_light_icon = 2131297284;
    public static final int iv_close = 2131297285;
    public static final int iv_cloud = 2131297286;
    public static final int iv_cloud_pb = 2131297287;
    public static final int iv_config = 2131297288;
    public static final int iv_control = 2131297289;
    public static final int iv_delete = 2131297290;
    public static final int iv_descend = 2131297291;
    public static final int iv_device = 2131297292;
    public static final int iv_device2 = 2131297293;
    public static final int iv_device_detail_battery = 2131297294;
    public static final int iv_device_detail_device_share = 2131297295;
    public static final int iv_device_detail_gateway = 2131297296;
    public static final int iv_device_detail_rtk = 2131297297;
    public static final int iv_device_icon = 2131297298;
    public static final int iv_device_left_propeller = 2131297299;
    public static final int iv_device_location = 2131297300;
    public static final int iv_device_right_propeller = 2131297301;
    public static final int iv_device_share_from_user_icon = 2131297302;
    public static final int iv_device_share_to_user_icon = 2131297303;
    public static final int iv_dialog_loading_icon = 2131297304;
    public static final int iv_dialog_yes_no_icon = 2131297305;
    public static final int iv_division_tip_close = 2131297306;
    public static final int iv_edit_add = 2131297307;
    public static final int iv_edit_select = 2131297308;
    public static final int iv_empty_icon = 2131297309;
    public static final int iv_empty_img = 2131297310;
    public static final int iv_emptying_icon = 2131297311;
    public static final int iv_first_add_device_icon = 2131297312;
    public static final int iv_fold = 2131297313;
    public static final int iv_fpv = 2131297314;
    public static final int iv_fragment_webview_loading = 2131297315;
    public static final int iv_free_type = 2131297316;
    public static final int iv_go_back_type = 2131297317;
    public static final int iv_go_home = 2131297318;
    public static final int iv_head_image = 2131297319;
    public static final int iv_home_device_banner_icon = 2131297320;
    public static final int iv_icon = 2131297321;
    public static final int iv_icon_explain_field = 2131297322;
    public static final int iv_icon_grass = 2131297323;
    public static final int iv_icon_land = 2131297324;
    public static final int iv_icon_text_view = 2131297325;
    public static final int iv_icon_tick_all = 2131297326;
    public static final int iv_idcard_cn_bottom_logo_h = 2131297327;
    public static final int iv_idcard_cn_image = 2131297328;
    public static final int iv_image = 2131297329;
    public static final int iv_inputIdCard_name_clear = 2131297330;
    public static final int iv_inputIdCard_number_clear = 2131297331;
    public static final int iv_item_device_device_icon = 2131297332;
    public static final int iv_item_module_icon = 2131297333;
    public static final int iv_item_node_icon = 2131297334;
    public static final int iv_land_group_icon = 2131297335;
    public static final int iv_land_icon = 2131297336;
    public static final int iv_land_pic = 2131297337;
    public static final int iv_land_survey = 2131297338;
    public static final int iv_last = 2131297339;
    public static final int iv_last_point = 2131297340;
    public static final int iv_launch_fail_icon = 2131297341;
    public static final int iv_layer = 2131297342;
    public static final int iv_layout_switch = 2131297343;
    public static final int iv_line = 2131297344;
    public static final int iv_line_survey = 2131297345;
    public static final int iv_link_info_card_choose_priority_card_slot1 = 2131297346;
    public static final int iv_link_info_card_choose_priority_card_slot2 = 2131297347;
    public static final int iv_link_info_gateway_rssi = 2131297348;
    public static final int iv_link_info_gateway_status = 2131297349;
    public static final int iv_link_state = 2131297350;
    public static final int iv_liveness_homepage_close = 2131297351;
    public static final int iv_loading = 2131297352;
    public static final int iv_location = 2131297353;
    /**
     * iv_m1 to iv_m4 take 2131297354 to 2131297357, in the same order as cb_m1 to cb_m4 further
     * up.
     */
    public static final int iv_m1 = 2131297354;
    public static final int iv_m2 = 2131297355;
    public static final int iv_m3 = 2131297356;
    public static final int iv_m4 = 2131297357;
    public static final int iv_megvii_liveness_image = 2131297358;
    public static final int iv_megvii_powerby = 2131297359;
    public static final int iv_meituan_pull_down = 2131297360;
    public static final int iv_meituan_release_refreshing = 2131297361;
    public static final int iv_member_head = 2131297362;
    public static final int iv_message_icon = 2131297363;
    public static final int iv_min_bg = 2131297364;
    public static final int iv_mission_flight_option_route_direction = 2131297365;
    public static final int iv_more = 2131297366;
    public static final int iv_net_state = 2131297367;
    public static final int iv_next = 2131297368;
    public static final int iv_next_point = 2131297369;
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131297370;
    public static final int iv_normal_refresh_header_arrow = 2131297371;
    public static final int iv_normal_refresh_header_chrysanthemum = 2131297372;
    public static final int iv_order_direction = 2131297373;
    public static final int iv_order_left = 2131297374;
    public static final int iv_order_reset = 2131297375;
    public static final int iv_order_right = 2131297376;
    public static final int iv_path_all = 2131297377;
    public static final int iv_path_all_none = 2131297378;
    public static final int iv_path_left = 2131297379;
    public static final int iv_path_right = 2131297380;
    public static final int iv_path_view = 2131297381;
    public static final int iv_people_light_icon = 2131297382;
    public static final int iv_photo = 2131297383;
    public static final int iv_point_cloud = 2131297384;
    public static final int iv_point_dot = 2131297385;
    public static final int iv_q = 2131297386;
    public static final int iv_radio_selected_min = 2131297387;
    public static final int iv_radio_selected_team = 2131297388;
    public static final int iv_result_success = 2131297389;
    public static final int iv_right = 2131297390;
    public static final int iv_route_select = 2131297391;
    public static final int iv_route_type = 2131297392;
    public static final int iv_rtk_help = 2131297393;
    public static final int iv_rtk_icon = 2131297394;
    public static final int iv_rtk_signal = 2131297395;
    public static final int iv_rtk_state = 2131297396;
    public static final int iv_rtk_status = 2131297397;
    public static final int iv_rtk_tip = 2131297398;
    public static final int iv_rtk_tip_close = 2131297399;
    public static final int iv_rtk_user = 2131297400;
    public static final int iv_sale_extend = 2131297401;
    public static final int iv_sale_select = 2131297402;
    public static final int iv_service_coupon = 2131297403;
    public static final int iv_service_sale = 2131297404;
    public static final int iv_share_confirm_user_icon = 2131297405;
    public static final int iv_share_device_indicator = 2131297406;
    public static final int iv_sheet_list_item_indicator = 2131297407;
    public static final int iv_spray_calibrating = 2131297408;
    public static final int iv_spread_calibrate_loading = 2131297409;
    public static final int iv_spread_profile_select = 2131297410;
    public static final int iv_team = 2131297411;
    public static final int iv_team_bg = 2131297412;
    public static final int iv_team_icon = 2131297413;
    public static final int iv_team_qrcode = 2131297414;
    public static final int iv_tip = 2131297415;
    public static final int iv_tip_1 = 2131297416;
    public static final int iv_tip_2 = 2131297417;
    public static final int iv_tip_close = 2131297418;
    public static final int iv_toolbar_bg = 2131297419;
    public static final int iv_uav_dash_board_battery = 2131297420;
    public static final int iv_uav_dash_board_container = 2131297421;
    public static final int iv_uav_dash_board_gateway = 2131297422;
    public static final int iv_uav_dash_board_height = 2131297423;
    public static final int iv_uav_dash_board_rtk = 2131297424;
    public static final int iv_uav_dash_board_speed = 2131297425;
    public static final int iv_uav_icon = 2131297426;
    public static final int iv_uav_option_fly = 2131297427;
    public static final int iv_uav_option_go_into = 2131297428;
    public static final int iv_uploadPhoto_body = 2131297429;
    public static final int iv_uploadPhoto_body2 = 2131297430;
    public static final int iv_uploadPhoto_emblem = 2131297431;
    public static final int iv_uploadPhoto_emblem2 = 2131297432;
    public static final int iv_uploadPhoto_group = 2131297433;
    public static final int iv_uploadPhoto_group2 = 2131297434;
    public static final int iv_user_location = 2131297435;
    public static final int iv_v40_power_uav_icon = 2131297436;
    public static final int iv_warn = 2131297437;
    public static final int iv_wave_state = 2131297438;
    public static final int iv_weChat = 2131297439;
    /**
     * joinTeamByQrCodeFragment comes before joinTeamFragment because 'B' is less than 'F'.
     */
    public static final int joinTeamByQrCodeFragment = 2131297440;
    public static final int joinTeamFragment = 2131297441;
    public static final int joystick_circular = 2131297442;
    public static final int joystick_delete = 2131297443;
    public static final int joystick_next_one = 2131297444;
    public static final int joystick_ok = 2131297445;
    public static final int joystick_previous_one = 2131297446;
    public static final int joystick_title = 2131297447;
    public static final int jumpToEnd = 2131297448;
    public static final int jumpToStart = 2131297449;
    /**
     * labeled is 2131297450, which is 0x7F0904AA, position 1194. land_cl_edit_tab further on is
     * 2131297454.
     */
    public static final int labeled = 2131297450;
    public static final int land_area_size = 2131297451;
    public static final int land_cb_open_tab = 2131297452;
    public static final int land_cl_edit_sub_tab = 2131297453;

    // Resource IDs for views and navigation destinations.
    public static final int land_cl_edit_tab = 2131297454;
    /**
     * land_detail_Aerial_survey (2131297455) is the first land_detail_ name because 'A' sorts
     * before lowercase 'a'.
     */
    public static final int land_detail_Aerial_survey = 2131297455;
    public static final int land_detail_areaSize = 2131297456;
    public static final int land_detail_close = 2131297457;
    public static final int land_detail_id = 2131297458;
    public static final int land_detail_image = 2131297459;
    public static final int land_detail_label_remark = 2131297460;
    public static final int land_detail_line = 2131297461;
    public static final int land_detail_more = 2131297462;
    public static final int land_detail_name = 2131297463;
    public static final int land_detail_photo = 2131297464;
    public static final int land_detail_photo_arrow = 2131297465;
    public static final int land_detail_photo_edit = 2131297466;
    public static final int land_detail_photo_txt = 2131297467;
    public static final int land_detail_record = 2131297468;
    public static final int land_detail_record_arrow = 2131297469;
    public static final int land_detail_record_count = 2131297470;
    public static final int land_detail_record_empty = 2131297471;
    public static final int land_detail_record_txt = 2131297472;
    public static final int land_detail_remark = 2131297473;
    public static final int land_detail_remark_arrow = 2131297474;
    public static final int land_detail_remark_edit = 2131297475;
    public static final int land_detail_remark_txt = 2131297476;
    public static final int land_detail_share = 2131297477;
    public static final int land_detail_tag = 2131297478;
    public static final int land_detail_tag_arrow = 2131297479;
    public static final int land_detail_tag_edit = 2131297480;
    public static final int land_detail_tag_txt = 2131297481;
    public static final int land_detail_topBar = 2131297482;
    public static final int land_detail_work = 2131297483;
    public static final int land_division_back = 2131297484;
    public static final int land_division_save = 2131297485;
    public static final int land_edit_Correct_Txt = 2131297486;
    public static final int land_edit_add_group = 2131297487;
    public static final int land_edit_back = 2131297488;
    public static final int land_edit_bottom = 2131297489;
    public static final int land_edit_redo = 2131297490;
    public static final int land_edit_save = 2131297491;
    public static final int land_edit_top = 2131297492;
    public static final int land_edit_undo = 2131297493;
    public static final int land_empty_view = 2131297494;
    public static final int land_group_add = 2131297495;
    public static final int land_group_close = 2131297496;
    public static final int land_group_more = 2131297497;
    public static final int land_group_name = 2131297498;
    /**
     * land_import_item_AreaSize comes before land_import_item_checkbox for the same reason: the
     * capital 'A' outranks every lowercase letter.
     */
    public static final int land_import_item_AreaSize = 2131297499;
    public static final int land_import_item_checkbox = 2131297500;
    public static final int land_import_item_createAt = 2131297501;
    public static final int land_import_item_date = 2131297502;
    public static final int land_import_item_month = 2131297503;
    public static final int land_import_item_name = 2131297504;
    public static final int land_import_item_year = 2131297505;
    public static final int land_iv_division_clear = 2131297506;
    public static final int land_iv_division_cut = 2131297507;
    public static final int land_iv_division_redo = 2131297508;
    public static final int land_iv_division_reset = 2131297509;
    public static final int land_iv_division_undo = 2131297510;
    public static final int land_iv_edit_delete = 2131297511;
    public static final int land_iv_edit_redo = 2131297512;
    public static final int land_iv_edit_undo = 2131297513;
    public static final int land_ll_division_clear = 2131297514;
    public static final int land_ll_division_cut = 2131297515;
    public static final int land_ll_division_redo = 2131297516;
    public static final int land_ll_division_reset = 2131297517;
    public static final int land_ll_division_undo = 2131297518;
    public static final int land_ll_edit_delete = 2131297519;
    public static final int land_ll_edit_open = 2131297520;
    public static final int land_ll_edit_redo = 2131297521;
    public static final int land_ll_edit_tab = 2131297522;
    public static final int land_ll_edit_undo = 2131297523;
    public static final int land_ll_type_tab = 2131297524;
    public static final int land_record_rv = 2131297525;
    public static final int land_refresh_layout = 2131297526;
    public static final int land_select_cancel = 2131297527;
    public static final int land_select_close_search = 2131297528;
    public static final int land_select_ok = 2131297529;
    public static final int land_select_search_input = 2131297530;
    public static final int land_share_cancel = 2131297531;
    public static final int land_share_icon = 2131297532;
    public static final int land_share_record = 2131297533;
    public static final int land_size = 2131297534;
    public static final int land_summary_areaSize = 2131297535;
    public static final int land_summary_close = 2131297536;
    public static final int land_summary_item_areaSize = 2131297537;
    public static final int land_summary_item_name = 2131297538;
    public static final int land_summary_item_tag = 2131297539;
    public static final int land_summary_multi_close = 2131297540;
    public static final int land_summary_name = 2131297541;
    public static final int land_summary_tag = 2131297542;
    public static final int land_summary_to_detail = 2131297543;
    public static final int land_total_record_count_tv = 2131297544;
    public static final int land_tv_division_add = 2131297545;
    /**
     * The land_v4_ names take 2131297546 to 2131297552. They sort after land_tv_division_add
     * because 'v' is greater than 't'.
     */
    public static final int land_v4_areaSize = 2131297546;
    public static final int land_v4_info = 2131297547;
    public static final int land_v4_search = 2131297548;
    public static final int land_v4_search_import = 2131297549;
    public static final int land_v4_search_input = 2131297550;
    public static final int land_v4_topBar = 2131297551;
    public static final int land_v4_updateAt = 2131297552;
    /**
     * lands_search_cancel (2131297553) follows every land_ name because '_' is less than 's' at
     * the fifth character.
     */
    public static final int lands_search_cancel = 2131297553;
    public static final int lands_search_input = 2131297554;
    public static final int lands_v4_search_cancel = 2131297555;
    public static final int layer_satellite = 2131297556;
    public static final int layout = 2131297557;
    public static final int layout_air_line_select_detail_title = 2131297558;
    public static final int layout_air_line_select_title = 2131297559;
    public static final int layout_order_direction = 2131297560;
    public static final int layout_order_left = 2131297561;
    public static final int layout_order_reset = 2131297562;
    public static final int layout_order_right = 2131297563;
    public static final int layout_path_all = 2131297564;
    public static final int layout_path_all_none = 2131297565;
    public static final int layout_path_left = 2131297566;
    public static final int layout_path_right = 2131297567;
    public static final int layout_path_view = 2131297568;
    public static final int layout_toast = 2131297569;
    /**
     * left is 2131297570, which is 0x7F090522, position 1314. leftToRight and then left_center
     * follow, because 'T' sorts below '_'.
     */
    public static final int left = 2131297570;
    public static final int leftToRight = 2131297571;
    public static final int left_center = 2131297572;
    public static final int line = 2131297573;
    /**
     * line0 to line3 take 2131297574 to 2131297577, sitting between line and line_left.
     */
    public static final int line0 = 2131297574;
    public static final int line1 = 2131297575;
    public static final int line2 = 2131297576;
    public static final int line3 = 2131297577;
    public static final int line_left = 2131297578;
    public static final int line_right = 2131297579;
    public static final int line_tip = 2131297580;
    public static final int line_type = 2131297581;
    public static final int linear = 2131297582;
    public static final int linearLayout = 2131297583;
    public static final int linearLayout3 = 2131297584;
    public static final int linearLayout5 = 2131297585;
    public static final int linearlayout_checkbox_hot_area = 2131297586;
    public static final int listMode = 2131297587;
    public static final int list_item = 2131297588;
    public static final int list_panel = 2131297589;
    public static final int liv_algorithm_version = 2131297590;
    public static final int liv_alternators = 2131297591;
    public static final int liv_battery_cell_temp = 2131297592;
    public static final int liv_battery_mos_temp = 2131297593;
    public static final int liv_battery_pcb_temp = 2131297594;
    public static final int liv_battery_status_cel_voltage = 2131297595;
    public static final int liv_battery_status_cycle_time = 2131297596;
    public static final int liv_battery_status_soc = 2131297597;
    public static final int liv_battery_status_temp = 2131297598;
    public static final int liv_battery_status_voltage_current = 2131297599;
    public static final int liv_battery_system_voltage_current = 2131297600;
    public static final int liv_buttery_capacity = 2131297601;
    public static final int liv_buttery_current = 2131297602;
    public static final int liv_buttery_loop = 2131297603;
    public static final int liv_buttery_score = 2131297604;
    public static final int liv_buttery_soc = 2131297605;
    public static final int liv_buttery_type = 2131297606;
    public static final int liv_buttery_version = 2131297607;
    public static final int liv_buttery_voltage = 2131297608;
    public static final int liv_camera_temp = 2131297609;
    public static final int liv_camera_version = 2131297610;
    public static final int liv_chargingManager = 2131297611;
    public static final int liv_con_algor_state = 2131297612;
    public static final int liv_con_camera = 2131297613;
    public static final int liv_con_usb = 2131297614;
    public static final int liv_con_xnet = 2131297615;
    public static final int liv_control = 2131297616;
    public static final int liv_device_share = 2131297617;
    public static final int liv_device_update = 2131297618;
    public static final int liv_flymap_version = 2131297619;
    public static final int liv_fpv_resolution = 2131297620;
    public static final int liv_fpv_version = 2131297621;
    public static final int liv_frontal_overlap = 2131297622;
    public static final int liv_gsd = 2131297623;
    public static final int liv_install_status = 2131297624;
    public static final int liv_item_battery_cel_voltage = 2131297625;
    public static final int liv_item_battery_cycle_time = 2131297626;
    public static final int liv_item_battery_soc = 2131297627;
    public static final int liv_item_battery_temp = 2131297628;
    public static final int liv_item_battery_voltage_current = 2131297629;
    public static final int liv_mobileOvercharge = 2131297630;
    public static final int liv_oa_status = 2131297631;
    public static final int liv_photo_interval = 2131297632;
    public static final int liv_result_size = 2131297633;
    public static final int liv_result_time = 2131297634;
    public static final int liv_result_tree = 2131297635;
    public static final int liv_rkt_module = 2131297636;
    public static final int liv_route_spacing = 2131297637;
    public static final int liv_rtk_accuracy = 2131297638;
    public static final int liv_rtk_heading = 2131297639;
    public static final int liv_rtk_name = 2131297640;
    public static final int liv_rtk_state = 2131297641;
    public static final int liv_rtk_timeout = 2131297642;
    public static final int liv_satellite = 2131297643;
    public static final int liv_side_overlap = 2131297644;
    public static final int liv_terrain_status = 2131297645;
    public static final int liv_time_remaining = 2131297646;
    public static final int liv_traffic_statistics = 2131297647;
    /**
     * liveness_layout_cameraView follows every liv_ name because '_' is less than 'e' at the
     * fourth character.
     */
    public static final int liveness_layout_cameraView = 2131297648;
    public static final int liveness_layout_textureview = 2131297649;
    /**
     * livess_layout_coverview follows the liveness_ names because 'n' is less than 's' at the
     * sixth character.
     */
    public static final int livess_layout_coverview = 2131297650;
    /**
     * ll_1 to ll_4 come before ll_a and ll_b. Digits sort below lowercase letters.
     */
    public static final int ll_1 = 2131297651;
    public static final int ll_2 = 2131297652;
    public static final int ll_3 = 2131297653;
    public static final int ll_4 = 2131297654;
    public static final int ll_a = 2131297655;
    public static final int ll_action_close = 2131297656;
    public static final int ll_b = 2131297657;
    public static final int ll_bar_left = 2131297658;
    public static final int ll_bottom = 2131297659;
    public static final int ll_btn = 2131297660;
    public static final int ll_btn_group = 2131297661;
    public static final int ll_calendar = 2131297662;
    public static final int ll_change = 2131297663;
    public static final int ll_check_btn = 2131297664;
    public static final int ll_collision_avoidance = 2131297665;
    public static final int ll_detect_close = 2131297666;
    public static final int ll_device_linking = 2131297667;
    public static final int ll_devices = 2131297668;
    public static final int ll_edit = 2131297669;
    public static final int ll_edit_delete_polygon = 2131297670;
    public static final int ll_error = 2131297671;
    public static final int ll_head = 2131297672;
    public static final int ll_joystick = 2131297673;
    public static final int ll_land = 2131297674;
    public static final int ll_land_edit_save = 2131297675;
    public static final int ll_land_group_info = 2131297676;
    public static final int ll_land_group_rename = 2131297677;
    public static final int ll_layout = 2131297678;
    public static final int ll_left_btn = 2131297679;
    public static final int ll_line = 2131297680;
    public static final int ll_loading = 2131297681;
    public static final int ll_login_panel = 2131297682;
    public static final int ll_megvii_liveness_agreement = 2131297683;
    public static final int ll_night_vision_tips = 2131297684;
    public static final int ll_no_add_point = 2131297685;
    public static final int ll_oa = 2131297686;
    public static final int ll_option_bound_space = 2131297687;
    public static final int ll_option_obs_space = 2131297688;
    public static final int ll_option_route_direction = 2131297689;
    public static final int ll_option_route_space = 2131297690;
    public static final int ll_parent = 2131297691;
    public static final int ll_phone = 2131297692;
    public static final int ll_pop = 2131297693;
    public static final int ll_progress = 2131297694;
    public static final int ll_progress_bar = 2131297695;
    public static final int ll_radar = 2131297696;
    public static final int ll_reLogin_verify_code = 2131297697;
    public static final int ll_result = 2131297698;
    public static final int ll_result_list = 2131297699;
    public static final int ll_rtk = 2131297700;
    public static final int ll_rtk_list = 2131297701;
    public static final int ll_sales = 2131297702;
    public static final int ll_sand_table = 2131297703;
    public static final int ll_service_coupon = 2131297704;
    public static final int ll_service_sale = 2131297705;
    public static final int ll_slide_bg = 2131297706;
    public static final int ll_statistics = 2131297707;
    public static final int ll_status = 2131297708;
    public static final int ll_status_cause = 2131297709;
    public static final int ll_table_esc_titles = 2131297710;
    public static final int ll_table_esc_values = 2131297711;
    public static final int ll_table_steer_titles = 2131297712;
    public static final int ll_table_titles = 2131297713;
    public static final int ll_table_values = 2131297714;
    public static final int ll_team = 2131297715;
    public static final int ll_team_name = 2131297716;
    public static final int ll_team_set = 2131297717;
    public static final int ll_tip_bg = 2131297718;
    public static final int ll_tips = 2131297719;
    public static final int ll_title = 2131297720;
    public static final int ll_type = 2131297721;
    public static final int ll_verify_code = 2131297722;
    public static final int ll_wallet = 2131297723;
    public static final int load_more_data_layout = 2131297724;
    public static final int load_title = 2131297725;
    public static final int loading = 2131297726;
    /**
     * loginFragment is 2131297727, which is 0x7F0905BF, position 1471.
     */
    public static final int loginFragment = 2131297727;
    public static final int lottie_layer_name = 2131297728;
    public static final int main_fragment_host = 2131297729;
    public static final int map_container = 2131297730;
    public static final int map_menu = 2131297731;
    public static final int mapping_btn_redo = 2131297732;
    public static final int mapping_btn_undo = 2131297733;
    public static final int mapping_iv_compass = 2131297734;
    public static final int mapping_iv_device_status = 2131297735;
    public static final int mapping_iv_highLayer = 2131297736;
    public static final int mapping_iv_item_menu_icon = 2131297737;
    public static final int mapping_iv_location = 2131297738;
    public static final int mapping_iv_rc = 2131297739;
    public static final int mapping_land_type_custom = 2131297740;
    public static final int mapping_land_type_fixed = 2131297741;
    public static final int mapping_land_type_standard = 2131297742;
    public static final int mapping_operate_border = 2131297743;
    public static final int mapping_operate_noWork = 2131297744;
    public static final int mapping_operate_obstacle = 2131297745;
    public static final int mapping_operate_route = 2131297746;
    public static final int mapping_operate_work = 2131297747;
    public static final int mapping_tv_cause = 2131297748;
    public static final int mapping_tv_item_menu_label = 2131297749;
    public static final int mapping_tv_result_desc = 2131297750;
    public static final int masked = 2131297751;
    public static final int material_clock_display = 2131297752;
    public static final int material_clock_face = 2131297753;
    public static final int material_clock_hand = 2131297754;
    public static final int material_clock_period_am_button = 2131297755;
    public static final int material_clock_period_pm_button = 2131297756;
    public static final int material_clock_period_toggle = 2131297757;
    public static final int material_hour_text_input = 2131297758;
    public static final int material_hour_tv = 2131297759;
    public static final int material_label = 2131297760;
    public static final int material_minute_text_input = 2131297761;
    public static final int material_minute_tv = 2131297762;
    public static final int material_textinput_timepicker = 2131297763;
    public static final int material_timepicker_cancel_button = 2131297764;
    public static final int material_timepicker_container = 2131297765;
    public static final int material_timepicker_edit_text = 2131297766;
    public static final int material_timepicker_mode_button = 2131297767;
    public static final int material_timepicker_ok_button = 2131297768;
    public static final int material_timepicker_view = 2131297769;
    public static final int material_value_index = 2131297770;
    public static final int media_actions = 2131297771;
    public static final int megvii_liveness_guide_bottombar = 2131297772;
    public static final int megvii_liveness_title_bar = 2131297773;
    public static final int meiTuanView = 2131297774;
    public static final int menu_iv_device = 2131297775;
    public static final int menu_iv_layer = 2131297776;
    public static final int menu_iv_point_cloud = 2131297777;
    public static final int menu_iv_user = 2131297778;
    public static final int menu_line_location = 2131297779;
    public static final int menu_ll_hdmap = 2131297780;
    public static final int menu_ll_location = 2131297781;
    public static final int message = 2131297782;
    public static final int middle = 2131297783;
    public static final int mini = 2131297784;
    public static final int month_grid = 2131297785;
    public static final int month_navigation_bar = 2131297786;
    public static final int month_navigation_fragment_toggle = 2131297787;
    public static final int month_navigation_next = 2131297788;
    public static final int month_navigation_previous = 2131297789;
    public static final int month_title = 2131297790;
    public static final int moocView = 2131297791;
    public static final int more_data_btn = 2131297792;
    public static final int more_data_tv = 2131297793;
    public static final int more_question_btn = 2131297794;
    public static final int motion_base = 2131297795;
    /**
     * The mtrl_ names take 2131297796 to 2131297818. They sort after moocView and motion_base
     * because 't' is greater than 'o' at the second character.
     */
    public static final int mtrl_anchor_parent = 2131297796;
    public static final int mtrl_calendar_day_selector_frame = 2131297797;
    public static final int mtrl_calendar_days_of_week = 2131297798;
    public static final int mtrl_calendar_frame = 2131297799;
    public static final int mtrl_calendar_main_pane = 2131297800;
    public static final int mtrl_calendar_months = 2131297801;
    public static final int mtrl_calendar_selection_frame = 2131297802;
    public static final int mtrl_calendar_text_input_frame = 2131297803;
    public static final int mtrl_calendar_year_selector_frame = 2131297804;
    public static final int mtrl_card_checked_layer_id = 2131297805;
    public static final int mtrl_child_content_container = 2131297806;
    public static final int mtrl_internal_children_alpha_tag = 2131297807;
    public static final int mtrl_motion_snapshot_view = 2131297808;
    public static final int mtrl_picker_fullscreen = 2131297809;
    public static final int mtrl_picker_header = 2131297810;
    public static final int mtrl_picker_header_selection_text = 2131297811;
    public static final int mtrl_picker_header_title_and_selection = 2131297812;
    public static final int mtrl_picker_header_toggle = 2131297813;
    public static final int mtrl_picker_text_input_date = 2131297814;
    public static final int mtrl_picker_text_input_range_end = 2131297815;
    public static final int mtrl_picker_text_input_range_start = 2131297816;
    public static final int mtrl_picker_title_text = 2131297817;
    public static final int mtrl_view_tag_bottom_padding = 2131297818;
    public static final int multiply = 2131297819;
    public static final int my_lands_search = 2131297820;
    public static final int my_lands_topBar = 2131297821;
    public static final int name_next_image = 2131297822;
    public static final int nav_auth = 2131297823;
    public static final int nav_controller_view_tag = 2131297824;
    public static final int nav_graph_main = 2131297825;
    public static final int nav_graph_re_login = 2131297826;
    public static final int nav_host_fragment = 2131297827;
    public static final int nav_host_fragment_container = 2131297828;
    /**
     * The navi_ names start at 2131297829, after every nav_ name, because '_' is less than 'i' at
     * the fourth character.
     */
    public static final int navi_calendar_to_select = 2131297829;
    public static final int navi_create_team = 2131297830;
    public static final int navi_device_calendar_to_select = 2131297831;
    public static final int navi_device_to_calendar = 2131297832;
    public static final int navi_join_team = 2131297833;
    public static final int navi_join_team_by_qr_code = 2131297834;
    public static final int navi_land_calendar_to_select = 2131297835;
    public static final int navi_land_to_calendar = 2131297836;
    public static final int navi_mine_to_calendar = 2131297837;
    public static final int navi_mine_to_statistics_main = 2131297838;
    public static final int navi_select_back_to_calendar = 2131297839;
    public static final int navi_team_add_member = 2131297840;
    public static final int navi_team_card = 2131297841;
    public static final int navi_team_info = 2131297842;
    public static final int navi_team_list = 2131297843;
    public static final int navi_team_mine_to_calendar = 2131297844;
    public static final int navi_team_remove_member = 2131297845;
    public static final int navi_team_rename = 2131297846;
    public static final int navi_user_help_to_detail = 2131297847;
    public static final int navi_user_help_to_document = 2131297848;
    public static final int navi_user_help_to_video = 2131297849;
    public static final int navi_user_info_set = 2131297850;
    public static final int navi_user_info_to_edit = 2131297851;
    public static final int navi_user_info_to_identity = 2131297852;
    public static final int navi_user_info_to_image_preview = 2131297853;
    public static final int navi_user_info_to_name_edit = 2131297854;
    public static final int navi_user_traffic_buy_to_result = 2131297855;
    public static final int navi_user_traffic_detail_to_question = 2131297856;

    /*
     * Constant declarations that identify view resources by their numeric ids.
     */
    public static final int navi_user_traffic_source_to_order = 2131297857;
    /**
     * navi_user_traffic_to_detail (2131297858) follows navi_user_traffic_source_to_order at
     * 2131297857 because 's' is less than 't'.
     */
    public static final int navi_user_traffic_to_detail = 2131297858;
    public static final int navi_user_traffic_to_question = 2131297859;
    /**
     * navigation, navigation2 and navigation3 come before navigation_bar_item_icon_view because
     * digits sort below '_'.
     */
    public static final int navigation = 2131297860;
    public static final int navigation2 = 2131297861;
    public static final int navigation3 = 2131297862;
    public static final int navigation_bar_item_icon_view = 2131297863;
    public static final int navigation_bar_item_labels_group = 2131297864;
    public static final int navigation_bar_item_large_label_view = 2131297865;
    public static final int navigation_bar_item_small_label_view = 2131297866;
    public static final int navigation_header_container = 2131297867;
    public static final int never = 2131297868;
    public static final int new_polygon_cancel = 2131297869;
    public static final int new_polygon_dot = 2131297870;
    public static final int new_polygon_ok = 2131297871;
    public static final int new_polygon_title = 2131297872;
    public static final int new_polygon_undo = 2131297873;
    public static final int next_month_btn = 2131297874;
    public static final int noScroll = 2131297875;
    public static final int no_glyphs_rasterized_locally = 2131297876;
    public static final int no_traffic_hint = 2131297877;
    /**
     * none is 2131297878, which is 0x7F090656, position 1622.
     */
    public static final int none = 2131297878;
    public static final int normal = 2131297879;
    public static final int normal_update_action = 2131297880;
    public static final int normal_update_bottom_panel = 2131297881;
    public static final int notification_background = 2131297882;
    public static final int notification_main_column = 2131297883;
    public static final int notification_main_column_container = 2131297884;
    public static final int nowrap = 2131297885;
    public static final int number = 2131297886;
    public static final int obs_give_up = 2131297887;
    public static final int obs_ok = 2131297888;
    /**
     * off is 2131297889 and on is 2131297890. That is positions 1633 and 1634, in letter order.
     */
    public static final int off = 2131297889;
    public static final int on = 2131297890;
    /**
     * onAttachStateChangeListener comes after on, because a prefix sorts first. It comes before
     * onDateChanged because 'A' is less than 'D'.
     */
    public static final int onAttachStateChangeListener = 2131297891;
    public static final int onDateChanged = 2131297892;
    public static final int operation_constraintlayout = 2131297893;
    public static final int operation_finish = 2131297894;
    public static final int operation_finish_tips = 2131297895;
    public static final int operation_framelayout = 2131297896;
    public static final int operation_framelayout2 = 2131297897;
    public static final int operation_framelayout3 = 2131297898;
    public static final int operation_framelayout4 = 2131297899;
    public static final int operation_framelayout5 = 2131297900;
    public static final int operation_framelayout6 = 2131297901;
    public static final int operation_guideline2 = 2131297902;
    /**
     * The operation_imageview suffixes sort as text: the plain name, then 10, 11, 12, and only
     * then 2. So the values do not rise with the number in the name.
     */
    public static final int operation_imageview = 2131297903;
    public static final int operation_imageview10 = 2131297904;
    public static final int operation_imageview11 = 2131297905;
    public static final int operation_imageview12 = 2131297906;
    public static final int operation_imageview2 = 2131297907;
    public static final int operation_imageview3 = 2131297908;
    public static final int operation_imageview4 = 2131297909;
    public static final int operation_imageview5 = 2131297910;
    public static final int operation_imageview6 = 2131297911;
    public static final int operation_imageview7 = 2131297912;
    public static final int operation_imageview9 = 2131297913;
    public static final int operation_linearlayout = 2131297914;
    public static final int operation_linearlayout2 = 2131297915;
    public static final int operation_linearlayout3 = 2131297916;
    public static final int operation_linearlayout4 = 2131297917;
    public static final int operation_linearlayout5 = 2131297918;
    public static final int operation_linearlayout6 = 2131297919;
    public static final int operation_ll_btn = 2131297920;
    public static final int operation_lr_btn = 2131297921;
    public static final int operation_mission_3d_route = 2131297922;
    public static final int operation_mission_3d_route_option = 2131297923;
    public static final int operation_mission_advance_route_range = 2131297924;
    public static final int operation_mission_advance_selected_route = 2131297925;
    public static final int operation_mission_advance_terrain_mode = 2131297926;
    public static final int operation_mission_path_selected = 2131297927;
    public static final int operation_particle_calibrate = 2131297928;
    public static final int operation_particle_cancel = 2131297929;
    public static final int operation_particle_delete = 2131297930;
    public static final int operation_particle_edit = 2131297931;
    public static final int operation_particle_edit_name = 2131297932;
    public static final int operation_range_bar = 2131297933;
    public static final int operation_rl_btn = 2131297934;
    public static final int operation_rr_btn = 2131297935;
    public static final int operation_seek_bar = 2131297936;
    public static final int operation_setting_text1 = 2131297937;
    public static final int operation_setting_text2 = 2131297938;
    public static final int operation_space = 2131297939;
    public static final int operation_spray_device = 2131297940;
    public static final int operation_spread_box = 2131297941;
    public static final int operation_spread_check = 2131297942;
    public static final int operation_spread_default = 2131297943;
    public static final int operation_spread_default_check = 2131297944;
    public static final int operation_spread_device = 2131297945;
    public static final int operation_spread_divider = 2131297946;
    public static final int operation_spread_index = 2131297947;
    public static final int operation_spread_left = 2131297948;
    public static final int operation_spread_manual_test = 2131297949;
    public static final int operation_spread_mll = 2131297950;
    public static final int operation_spread_mll_check = 2131297951;
    public static final int operation_spread_option = 2131297952;
    public static final int operation_spread_profile_calibrate_status = 2131297953;
    public static final int operation_spread_profile_name = 2131297954;
    public static final int operation_spread_profiles = 2131297955;
    public static final int operation_spread_setting_pellet_size = 2131297956;
    public static final int operation_spread_speed = 2131297957;
    public static final int operation_spread_start_calibrate = 2131297958;
    public static final int operation_spread_step2_1 = 2131297959;
    public static final int operation_spread_step2_2 = 2131297960;
    public static final int operation_spread_testing_speed = 2131297961;
    /**
     * operation_textview follows the same text ordering: 10 to 16 take 2131297963 to 2131297969,
     * and 2 comes after them at 2131297970.
     */
    public static final int operation_textview = 2131297962;
    public static final int operation_textview10 = 2131297963;
    public static final int operation_textview11 = 2131297964;
    public static final int operation_textview12 = 2131297965;
    public static final int operation_textview13 = 2131297966;
    public static final int operation_textview14 = 2131297967;
    public static final int operation_textview15 = 2131297968;
    public static final int operation_textview16 = 2131297969;
    public static final int operation_textview2 = 2131297970;
    public static final int operation_textview3 = 2131297971;
    public static final int operation_textview4 = 2131297972;
    public static final int operation_textview5 = 2131297973;
    public static final int operation_textview6 = 2131297974;
    public static final int operation_textview7 = 2131297975;
    public static final int operation_textview8 = 2131297976;
    public static final int operation_textview9 = 2131297977;
    public static final int operation_total_weigh = 2131297978;
    public static final int operation_view = 2131297979;
    public static final int operation_view2 = 2131297980;
    public static final int operation_view3 = 2131297981;
    public static final int operation_view4 = 2131297982;
    public static final int order_date_tv = 2131297983;
    public static final int order_detail_top_bar = 2131297984;
    public static final int order_id_tv = 2131297985;
    public static final int order_item_date = 2131297986;
    public static final int order_item_name = 2131297987;
    public static final int order_item_price = 2131297988;
    public static final int order_item_split_line = 2131297989;
    public static final int order_item_total_price = 2131297990;
    public static final int order_item_traffic_number = 2131297991;
    public static final int order_item_type = 2131297992;
    public static final int order_name = 2131297993;
    public static final int order_price = 2131297994;
    public static final int order_status_image = 2131297995;
    public static final int order_status_tv = 2131297996;
    public static final int order_total_price = 2131297997;
    public static final int order_traffic_number = 2131297998;
    public static final int order_wx_id = 2131297999;
    /**
     * other is 2131298000, which is 0x7F0906D0, position 1744.
     */
    public static final int other = 2131298000;
    public static final int outline = 2131298001;
    public static final int outward = 2131298002;
    public static final int oval = 2131298003;
    public static final int packed = 2131298004;
    public static final int parallax = 2131298005;
    /**
     * parent is 2131298006, which is 0x7F0906D6. parentPanel and parentRelative come before
     * parent_matrix because uppercase sorts below '_'.
     */
    public static final int parent = 2131298006;
    public static final int parentPanel = 2131298007;
    public static final int parentRelative = 2131298008;
    public static final int parent_matrix = 2131298009;
    public static final int passwordSettingFragment = 2131298010;
    public static final int password_toggle = 2131298011;
    public static final int path = 2131298012;
    public static final int pathRelative = 2131298013;
    public static final int pay_date_title = 2131298014;
    public static final int pb_3d_load_progress = 2131298015;
    public static final int pb_check_loading = 2131298016;
    public static final int pb_flymap_load = 2131298017;
    public static final int pb_fpv_load = 2131298018;
    public static final int pb_load = 2131298019;
    public static final int pb_loading = 2131298020;
    public static final int pb_megvii_load = 2131298021;
    public static final int pb_money = 2131298022;
    public static final int pb_uav_mission_dashboard_mission_progress = 2131298023;
    public static final int pb_update = 2131298024;
    public static final int pb_upgrade = 2131298025;
    public static final int pb_webview_progress = 2131298026;
    public static final int pb_work_load = 2131298027;
    public static final int pb_work_result_load = 2131298028;
    public static final int peekHeight = 2131298029;
    public static final int percent = 2131298030;
    public static final int pin = 2131298031;
    public static final int plot_write_add_image = 2131298032;
    public static final int plot_write_topBar = 2131298033;
    public static final int position = 2131298034;
    public static final int postLayout = 2131298035;
    public static final int pre_month_btn = 2131298036;
    public static final int product_item_price = 2131298037;
    public static final int product_item_title = 2131298038;
    public static final int product_item_traffic_number = 2131298039;
    public static final int product_price_tv = 2131298040;
    public static final int product_rv = 2131298041;
    /**
     * progressBar comes before progress_action because 'B' is less than '_'.
     */
    public static final int progressBar = 2131298042;
    public static final int progress_action = 2131298043;
    public static final int progress_circular = 2131298044;
    public static final int progress_horizontal = 2131298045;
    public static final int progress_icon = 2131298046;
    public static final int progress_title = 2131298047;
    public static final int qr_code_zing_view = 2131298048;
    public static final int quit = 2131298049;
    public static final int radio = 2131298050;
    public static final int radio_group = 2131298051;
    public static final int radio_result_visibility = 2131298052;
    public static final int radio_traffic_source = 2131298053;
    public static final int radio_traffic_user = 2131298054;
    public static final int range = 2131298055;
    public static final int ratio = 2131298056;
    /**
     * rb_HD_map (2131298057) is the first rb_ name because 'H' is uppercase. rb_overlay_HDMap
     * likewise comes before rb_overlay_land.
     */
    public static final int rb_HD_map = 2131298057;
    public static final int rb_esc = 2131298058;
    public static final int rb_imported = 2131298059;
    public static final int rb_importing = 2131298060;
    public static final int rb_land = 2131298061;
    public static final int rb_mission_route_option_tab_advance = 2131298062;
    public static final int rb_mission_route_option_tab_flight = 2131298063;
    public static final int rb_mission_route_option_tab_out_in_option = 2131298064;
    public static final int rb_no_work = 2131298065;
    public static final int rb_obstacle = 2131298066;
    public static final int rb_overlay_HDMap = 2131298067;
    public static final int rb_overlay_land = 2131298068;
    public static final int rb_route = 2131298069;
    public static final int rb_s1 = 2131298070;
    public static final int rb_s2 = 2131298071;
    public static final int rb_shared = 2131298072;
    public static final int rb_sharing = 2131298073;
    public static final int rb_steer = 2131298074;
    /**
     * rb_terrain_1, _2, _4 and _8 take four values in a row from 2131298075. The gaps in the
     * suffixes do not leave gaps in the values.
     */
    public static final int rb_terrain_1 = 2131298075;
    public static final int rb_terrain_2 = 2131298076;
    public static final int rb_terrain_4 = 2131298077;
    public static final int rb_terrain_8 = 2131298078;
    public static final int rb_tree = 2131298079;
    public static final int rb_type = 2131298080;
    public static final int rb_v40_power_info_type_esc = 2131298081;
    public static final int rb_v40_power_info_type_steer = 2131298082;
    public static final int rb_work_bound = 2131298083;
    public static final int rc_flight_map = 2131298084;
    /**
     * The rcv_ names start at 2131298085, after rc_flight_map, because '_' is less than 'v' at the
     * third character.
     */
    public static final int rcv_battery_list = 2131298085;
    public static final int rcv_binging_arcs2_rc = 2131298086;
    public static final int rcv_binging_device = 2131298087;
    public static final int rcv_device_list = 2131298088;
    public static final int rcv_device_share_expired_option = 2131298089;
    public static final int rcv_mission_routes = 2131298090;
    public static final int rcv_mission_spread_profiles = 2131298091;
    public static final int rcv_module_info_fc_modules = 2131298092;
    public static final int rcv_power_info_table = 2131298093;
    public static final int rcv_sheet_list = 2131298094;
    public static final int rcv_spray_info_table = 2131298095;
    public static final int rcv_spray_manual_check_table = 2131298096;
    public static final int rcv_spread_manual_check_table = 2131298097;
    public static final int rcv_spread_profiles = 2131298098;
    public static final int rcv_system_info_app_list = 2131298099;
    public static final int rcv_system_info_node = 2131298100;
    public static final int rcv_v40_power_info_esc = 2131298101;
    public static final int rcv_v40_power_info_steer = 2131298102;
    /**
     * reLoginFragment (2131298103) comes before reLogin_fragment_host because 'F' sorts below '_'.
     */
    public static final int reLoginFragment = 2131298103;
    public static final int reLogin_fragment_host = 2131298104;
    public static final int record_area_tv = 2131298105;
    public static final int record_device_tv = 2131298106;
    public static final int record_image = 2131298107;
    public static final int record_item_areaSize = 2131298108;
    public static final int record_item_date = 2131298109;
    public static final int record_item_landCount = 2131298110;
    public static final int record_next_btn = 2131298111;
    public static final int record_rv = 2131298112;
    public static final int record_shape_view = 2131298113;
    public static final int record_spilt_line = 2131298114;
    public static final int record_time_tv = 2131298115;
    public static final int record_title = 2131298116;
    public static final int record_tv = 2131298117;
    public static final int recorder_spilt_line = 2131298118;
    public static final int recordsCalendarFragment = 2131298119;
    public static final int recordsCalendarSelectFragment = 2131298120;
    public static final int recordsHomeFragment = 2131298121;
    public static final int recordsLandCalendarFragment = 2131298122;
    public static final int recordsLandFragment = 2131298123;
    public static final int recordsStatisticsMainFragment = 2131298124;
    public static final int recordsUavFragment = 2131298125;
    public static final int records_main_navigation = 2131298126;
    public static final int records_top_bar_left_image_btn = 2131298127;
    public static final int records_top_bar_right_image_btn = 2131298128;
    public static final int records_top_bar_sub_title = 2131298129;
    public static final int records_top_bar_title_layout = 2131298130;
    public static final int records_top_bar_title_text = 2131298131;
    public static final int records_total_view = 2131298132;
    public static final int rectangle = 2131298133;
    public static final int rectangles = 2131298134;
    /**
     * refreshLayout and refreshLayout_device_list come before refresh_activate because 'L' is less
     * than '_'.
     */
    public static final int refreshLayout = 2131298135;
    public static final int refreshLayout_device_list = 2131298136;
    public static final int refresh_activate = 2131298137;
    public static final int refresh_coupons = 2131298138;
    public static final int refresh_detailed = 2131298139;
    public static final int refresh_exchange = 2131298140;
    public static final int refresh_layout = 2131298141;
    public static final int remain_traffic_title = 2131298142;
    public static final int remain_traffic_value = 2131298143;
    public static final int report_base_layout = 2131298144;
    public static final int report_web_view = 2131298145;
    public static final int resetPasswordFragment = 2131298146;
    public static final int restart = 2131298147;
    public static final int restart_preview = 2131298148;
    public static final int result_btn = 2131298149;
    public static final int result_detail_tv = 2131298150;
    public static final int result_image = 2131298151;
    public static final int result_info_edit = 2131298152;
    public static final int result_info_save_as_land = 2131298153;
    public static final int result_merge_cancel = 2131298154;
    public static final int result_merge_desc = 2131298155;
    public static final int result_merge_done = 2131298156;
    public static final int result_merge_done_loading = 2131298157;
    public static final int result_merge_done_txt = 2131298158;
    public static final int result_merge_see = 2131298159;
    public static final int result_tv = 2131298160;
    public static final int return_scan_result = 2131298161;
    public static final int reverse = 2131298162;
    public static final int reverseSawtooth = 2131298163;
    /**
     * rg_map_tile_source is 2131298164 and rg_mission_route_option_tab is 2131298165. The next
     * value, 2131298166, belongs to rg_page, which is set in the static block.
     */
    public static final int rg_map_tile_source = 2131298164;
    public static final int rg_mission_route_option_tab = 2131298165;
    /**
     * rg_quality is 2131298167, two above rg_mission_route_option_tab. The value in between is
     * used by rg_page, because "rg_page" sorts between "rg_mission" and "rg_quality". No free
     * value is left between these neighbours.
     */
    public static final int rg_quality = 2131298167;
    public static final int rg_s = 2131298168;
    public static final int rg_status = 2131298169;
    public static final int rg_tabs = 2131298170;
    public static final int rg_terrain_level = 2131298171;
    public static final int rg_title = 2131298172;
    public static final int rg_v40_power_info_type = 2131298173;
    public static final int rg_work_type = 2131298174;
    /**
     * right is 2131298175, which is 0x7F09077F, position 1919.
     */
    public static final int right = 2131298175;
    public static final int rightToLeft = 2131298176;
    public static final int right_icon = 2131298177;
    public static final int right_side = 2131298178;
    public static final int ring = 2131298179;
    public static final int rl_connect_rtk = 2131298180;
    public static final int rl_idcard_cn_root_view = 2131298181;
    public static final int rl_mask = 2131298182;
    public static final int rl_megvii_idcard_cn_goback = 2131298183;
    public static final int rl_megvii_idcard_cn_goback_h = 2131298184;
    public static final int rl_megvii_idcard_cn_tips = 2131298185;
    public static final int rl_megvii_idcard_cn_title_bar_h = 2131298186;
    public static final int rl_megvii_liveness_guide_main = 2131298187;
    public static final int rl_megvii_liveness_image = 2131298188;
    public static final int rl_ok = 2131298189;
    public static final int rl_title_bar = 2131298190;
    public static final int rl_uploadPhoto_body = 2131298191;
    public static final int rl_uploadPhoto_emblem = 2131298192;
    public static final int rl_uploadPhoto_group = 2131298193;
    /**
     * root is 2131298194, which is 0x7F090792, position 1938.
     */
    public static final int root = 2131298194;
    public static final int rounded = 2131298195;
    public static final int row = 2131298196;
    public static final int row_index_key = 2131298197;
    public static final int row_reverse = 2131298198;
    public static final int rpb_launch_route_progress = 2131298199;
    public static final int rpb_uploading_progress = 2131298200;
    public static final int rtk_station_list = 2131298201;
    public static final int rtk_station_none = 2131298202;
    /**
     * rv_Devices (2131298203) is the first rv_ name because 'D' is uppercase. rv_landsV4 likewise
     * follows rv_lands as a longer name with the same prefix.
     */
    public static final int rv_Devices = 2131298203;
    public static final int rv_activate = 2131298204;
    public static final int rv_aerial = 2131298205;
    public static final int rv_area_code = 2131298206;
    public static final int rv_bottom_options = 2131298207;
    public static final int rv_coupons = 2131298208;
    public static final int rv_detailed = 2131298209;
    public static final int rv_error_stack = 2131298210;
    public static final int rv_exchange = 2131298211;
    public static final int rv_group_import_lands = 2131298212;
    public static final int rv_import_list = 2131298213;
    public static final int rv_label = 2131298214;
    public static final int rv_land_summary = 2131298215;
    public static final int rv_lands = 2131298216;
    public static final int rv_landsV4 = 2131298217;
    public static final int rv_member_list = 2131298218;
    public static final int rv_module = 2131298219;
    public static final int rv_options = 2131298220;
    public static final int rv_qa = 2131298221;
    public static final int rv_records = 2131298222;
    public static final int rv_result = 2131298223;
    public static final int rv_results = 2131298224;
    public static final int rv_route_list = 2131298225;
    public static final int rv_rtk_list = 2131298226;
    public static final int rv_sales = 2131298227;
    public static final int rv_selected = 2131298228;
    public static final int rv_share_records = 2131298229;
    public static final int rv_shared_list = 2131298230;
    public static final int rv_sharing_list = 2131298231;
    public static final int rv_stations = 2131298232;
    public static final int rv_table = 2131298233;
    public static final int rv_table_esc = 2131298234;
    public static final int rv_table_steer = 2131298235;
    public static final int rv_teams = 2131298236;
    public static final int rv_tree = 2131298237;
    public static final int rv_version = 2131298238;
    public static final int rv_version_content = 2131298239;
    public static final int rv_view = 2131298240;
    public static final int rv_warn = 2131298241;
    public static final int rv_white = 2131298242;
    /**
     * s_switch (2131298243) is the first name that starts with 's', because '_' sorts below every
     * lowercase letter.
     */
    public static final int s_switch = 2131298243;
    public static final int sand_table_btn = 2131298244;
    public static final int sao_clear = 2131298245;
    public static final int sao_edit = 2131298246;
    public static final int save_btn = 2131298247;
    public static final int save_non_transition_alpha = 2131298248;
    public static final int save_overlay_view = 2131298249;
    public static final int sawtooth = 2131298250;
    public static final int sb_height = 2131298251;
    public static final int sb_speed = 2131298252;
    public static final int sb_value_picker_value = 2131298253;
    public static final int sc_mission_3d_option = 2131298254;
    public static final int sc_mission_advance_option_oa = 2131298255;
    public static final int sc_mission_advance_option_terrain_enable = 2131298256;
    public static final int sc_mission_route_rearrange = 2131298257;
    public static final int sc_mission_spray_option_prescription = 2131298258;
    public static final int sc_sense_info_oa = 2131298259;
    public static final int sc_sense_info_radar = 2131298260;
    public static final int sc_spray_info_container_light = 2131298261;
    public static final int sc_spray_info_search_light = 2131298262;
    public static final int sc_take_off_test_spray_spread_toggle = 2131298263;
    public static final int sc_uav_more_control_oa = 2131298264;
    public static final int sc_uav_more_control_radar = 2131298265;
    public static final int scale = 2131298266;
    public static final int screen = 2131298267;
    public static final int scroll = 2131298268;
    public static final int scrollIndicatorDown = 2131298269;
    public static final int scrollIndicatorUp = 2131298270;
    public static final int scrollView = 2131298271;
    public static final int scrollable = 2131298272;
    public static final int search_badge = 2131298273;

    // View resource identifiers.
    public static final int search_bar = 2131298274;
    /**
     * search_bar_action (2131298275) follows search_bar at 2131298274, which is 0x7F0907E2,
     * position 2018.
     */
    public static final int search_bar_action = 2131298275;
    public static final int search_button = 2131298276;
    public static final int search_close_btn = 2131298277;
    public static final int search_edit_frame = 2131298278;
    public static final int search_go_btn = 2131298279;
    public static final int search_mag_icon = 2131298280;
    public static final int search_plate = 2131298281;
    public static final int search_src_text = 2131298282;
    public static final int search_voice_btn = 2131298283;
    /**
     * seeBar_action and seeBar_bg come before seekBar_ because 'B' is less than 'k' at the fourth
     * character.
     */
    public static final int seeBar_action = 2131298284;
    public static final int seeBar_bg = 2131298285;
    public static final int seekBar_frontal_overlap = 2131298286;
    public static final int seekBar_gsd = 2131298287;
    public static final int seekBar_side_overlap = 2131298288;
    public static final int seekBar_speed = 2131298289;
    /**
     * seekbar_advanced_seekbar follows every seekBar_ name because 'B' (66) is less than 'b' (98).
     */
    public static final int seekbar_advanced_seekbar = 2131298290;
    public static final int select_btn = 2131298291;
    public static final int select_delete = 2131298292;
    public static final int select_dialog_listview = 2131298293;
    public static final int select_empty_view = 2131298294;
    public static final int select_image_view = 2131298295;
    public static final int select_layer_HD = 2131298296;
    public static final int select_layer_close = 2131298297;
    public static final int select_layer_group = 2131298298;
    public static final int select_layer_satellite = 2131298299;
    public static final int select_multi_close = 2131298300;
    public static final int select_multi_title = 2131298301;
    public static final int select_record_rv = 2131298302;
    public static final int select_refresh_layout = 2131298303;
    public static final int select_remove = 2131298304;
    public static final int selected = 2131298305;
    public static final int selection_type = 2131298306;
    public static final int service_bottom_view = 2131298307;
    public static final int service_help_layout = 2131298308;
    public static final int service_phone_title = 2131298309;
    public static final int service_question_top_view = 2131298310;
    public static final int service_rv = 2131298311;
    public static final int service_title = 2131298312;
    public static final int service_top_back_btn = 2131298313;
    public static final int service_top_bar = 2131298314;
    public static final int service_top_view = 2131298315;
    public static final int service_tv_1 = 2131298316;
    public static final int setting_top_bar = 2131298317;
    public static final int share_btn_ok = 2131298318;
    public static final int share_copy_link = 2131298319;
    public static final int share_friends = 2131298320;
    public static final int share_friends_item = 2131298321;
    public static final int share_title = 2131298322;
    public static final int share_we_chat = 2131298323;
    public static final int share_we_chat_item = 2131298324;
    public static final int shared_list_empty = 2131298325;
    public static final int sharing_list_empty = 2131298326;
    public static final int sheet_btn_album = 2131298327;
    public static final int sheet_btn_camera = 2131298328;
    public static final int sheet_btn_cancel = 2131298329;
    public static final int sheet_btn_delete = 2131298330;
    public static final int sheet_select_layer_txt = 2131298331;
    public static final int shortcut = 2131298332;
    public static final int showCustom = 2131298333;
    public static final int showHome = 2131298334;
    public static final int showTitle = 2131298335;
    public static final int showWhenTouch = 2131298336;
    public static final int show_more_skill_btn = 2131298337;
    public static final int show_more_video_btn = 2131298338;
    public static final int side = 2131298339;
    public static final int sides = 2131298340;
    public static final int sim_data_info_layout = 2131298341;
    public static final int sim_detail_top_bar = 2131298342;
    public static final int sin = 2131298343;
    public static final int single = 2131298344;
    public static final int siv_result_area = 2131298345;
    public static final int siv_result_count = 2131298346;
    public static final int siv_survey_area = 2131298347;
    public static final int siv_survey_height = 2131298348;
    public static final int siv_survey_speed = 2131298349;
    public static final int siv_survey_time = 2131298350;
    public static final int skill_rv = 2131298351;
    public static final int skipCollapsed = 2131298352;
    public static final int slide = 2131298353;
    public static final int smart = 2131298354;
    public static final int snackbar_action = 2131298355;
    public static final int snackbar_text = 2131298356;
    public static final int snap = 2131298357;
    public static final int snapMargins = 2131298358;
    public static final int software = 2131298359;
    public static final int space_around = 2131298360;
    public static final int space_between = 2131298361;
    public static final int space_evenly = 2131298362;
    public static final int spacer = 2131298363;
    public static final int special_effects_controller_view_tag = 2131298364;
    public static final int spline = 2131298365;
    public static final int split_action_bar = 2131298366;
    public static final int split_line_view = 2131298367;
    public static final int spread = 2131298368;
    public static final int spread_inside = 2131298369;
    public static final int square = 2131298370;
    public static final int src_atop = 2131298371;
    public static final int src_in = 2131298372;
    public static final int src_over = 2131298373;
    public static final int srl_classics_arrow = 2131298374;
    public static final int srl_classics_center = 2131298375;
    public static final int srl_classics_progress = 2131298376;
    public static final int srl_classics_title = 2131298377;
    public static final int srl_classics_update = 2131298378;
    public static final int srl_tag = 2131298379;
    public static final int standard = 2131298380;
    /**
     * start is 2131298381, which is 0x7F09084D, position 2125. startHorizontal, startToEnd and
     * startVertical follow it in letter order.
     */
    public static final int start = 2131298381;
    public static final int startHorizontal = 2131298382;
    public static final int startToEnd = 2131298383;
    public static final int startVertical = 2131298384;
    public static final int staticLayout = 2131298385;
    public static final int staticPostLayout = 2131298386;
    public static final int status_bar_latest_event_content = 2131298387;
    public static final int stickinessRefreshView = 2131298388;
    public static final int stop = 2131298389;
    public static final int stretch = 2131298390;
    public static final int submenuarrow = 2131298391;
    public static final int submit_area = 2131298392;
    public static final int subsidy_group = 2131298393;
    public static final int subsidy_refund_group = 2131298394;
    public static final int survey_board_content = 2131298395;
    public static final int survey_bottom_content = 2131298396;
    public static final int survey_bottom_slide_content = 2131298397;
    public static final int survey_checking_content = 2131298398;
    public static final int survey_content = 2131298399;
    public static final int survey_debug_board_content = 2131298400;
    /**
     * survey_dialog__No and survey_dialog__Yes come before survey_dialog_cover because the doubled
     * underscore sorts below 'c'.
     */
    public static final int survey_dialog__No = 2131298401;
    public static final int survey_dialog__Yes = 2131298402;
    public static final int survey_dialog_cover = 2131298403;
    public static final int survey_dialog_import_progress = 2131298404;
    public static final int survey_dialog_import_title = 2131298405;
    public static final int survey_dialog_save_as = 2131298406;
    public static final int survey_dialog_save_msg = 2131298407;
    public static final int survey_dialog_save_title = 2131298408;
    public static final int survey_dialog_tips_bottom = 2131298409;
    public static final int survey_dialog_tips_know = 2131298410;
    public static final int survey_dialog_tips_msg = 2131298411;
    public static final int survey_dialog_tips_title = 2131298412;
    public static final int survey_dialog_yesNo_msg = 2131298413;
    public static final int survey_dialog_yesNo_title = 2131298414;
    public static final int survey_fpv_content = 2131298415;
    public static final int survey_home_ib_lands = 2131298416;
    public static final int survey_home_ib_more = 2131298417;
    public static final int survey_home_ib_search = 2131298418;
    /**
     * survey_home_more_item_Import_highLayer comes before _Import_land because 'h' is less than
     * 'l'. Both come before highLayer_Surveying, because 'I' is uppercase.
     */
    public static final int survey_home_more_item_Import_highLayer = 2131298419;
    public static final int survey_home_more_item_Import_land = 2131298420;
    public static final int survey_home_more_item_Import_land_by_id = 2131298421;
    public static final int survey_home_more_item_highLayer_Surveying = 2131298422;
    public static final int survey_home_tv_highLayer = 2131298423;
    public static final int survey_item_delete = 2131298424;
    public static final int survey_item_land_batch_share = 2131298425;
    public static final int survey_item_modify_name = 2131298426;
    public static final int survey_item_share = 2131298427;
    public static final int survey_mapping_border_top = 2131298428;
    public static final int survey_mapping_bottom = 2131298429;
    public static final int survey_mapping_change = 2131298430;
    public static final int survey_mapping_top = 2131298431;
    public static final int survey_plot_detail_edit = 2131298432;
    public static final int survey_pw_iv_more = 2131298433;
    public static final int survey_pw_more_item_icon = 2131298434;
    public static final int survey_pw_more_item_title = 2131298435;
    public static final int survey_select_txt = 2131298436;
    public static final int survey_sheet_btn_know = 2131298437;
    public static final int survey_warn_content = 2131298438;
    public static final int sv_message = 2131298439;
    /**
     * sw is 2131298440, which is 0x7F090888. The sw_ names follow it, and then the switch_ names,
     * because '_' is less than 'i'.
     */
    public static final int sw = 2131298440;
    public static final int sw_map_tile_source_history_mission_high_light = 2131298441;
    public static final int sw_map_tile_source_nofly_zone = 2131298442;
    public static final int sw_share_coupon = 2131298443;
    public static final int switch_ca_result = 2131298444;
    public static final int switch_debug_log = 2131298445;
    public static final int switch_device_emulator = 2131298446;
    public static final int switch_device_survey = 2131298447;
    public static final int switch_ignore_buttery = 2131298448;
    public static final int switch_no_flymap = 2131298449;
    public static final int switch_oa = 2131298450;
    public static final int switch_radar = 2131298451;
    public static final int switch_result = 2131298452;
    public static final int switch_trafficPool = 2131298453;
    /**
     * tabMode comes before tab_bg because 'M' is less than '_'.
     */
    public static final int tabMode = 2131298454;
    public static final int tab_bg = 2131298455;
    public static final int tab_custom_view_icon = 2131298456;
    public static final int tab_custom_view_title = 2131298457;
    public static final int tab_device_info = 2131298458;
    public static final int tab_item = 2131298459;
    public static final int tab_iv = 2131298460;
    public static final int tab_tv = 2131298461;
    public static final int tabs = 2131298462;
    public static final int tag_accessibility_actions = 2131298463;
    public static final int tag_accessibility_clickable_spans = 2131298464;
    public static final int tag_accessibility_heading = 2131298465;
    public static final int tag_accessibility_pane_title = 2131298466;
    public static final int tag_on_apply_window_listener = 2131298467;
    public static final int tag_on_receive_content_listener = 2131298468;
    public static final int tag_on_receive_content_mime_types = 2131298469;
    public static final int tag_screen_reader_focusable = 2131298470;
    public static final int tag_state_description = 2131298471;
    public static final int tag_transition_group = 2131298472;
    public static final int tag_unhandled_key_event_manager = 2131298473;
    public static final int tag_unhandled_key_listeners = 2131298474;
    public static final int tag_window_insets_animation_callback = 2131298475;
    public static final int tap = 2131298476;
    public static final int tas = 2131298477;
    /**
     * The team...Fragment names, from 2131298478 to 2131298486, come before team_card_item because
     * every capital letter sorts below '_'.
     */
    public static final int teamAddMemberFragment = 2131298478;
    public static final int teamCalendarSelectFragment = 2131298479;
    public static final int teamCardFragment = 2131298480;
    public static final int teamInfoFragment = 2131298481;
    public static final int teamListFragment = 2131298482;
    public static final int teamRecordsCalendarFragment = 2131298483;
    public static final int teamRecordsHomeFragment = 2131298484;
    public static final int teamRemoveMemberFragment = 2131298485;
    public static final int teamRenameFragment = 2131298486;
    public static final int team_card_item = 2131298487;
    public static final int team_info_item = 2131298488;
    public static final int team_item_name = 2131298489;
    public static final int team_item_select = 2131298490;
    public static final int team_iv_icon = 2131298491;
    public static final int team_name_item = 2131298492;
    public static final int team_ok_share = 2131298493;
    public static final int team_rename_item = 2131298494;
    public static final int team_select_rv = 2131298495;
    public static final int team_survey_item_create_land = 2131298496;
    public static final int team_survey_item_create_land_group = 2131298497;
    public static final int team_survey_item_delete_land = 2131298498;
    public static final int team_survey_item_remove_land = 2131298499;
    public static final int team_top_bar = 2131298500;
    public static final int temp_head = 2131298501;
    public static final int test_checkbox_android_button_tint = 2131298502;
    public static final int test_checkbox_app_button_tint = 2131298503;
    public static final int test_radiobutton_android_button_tint = 2131298504;
    public static final int test_radiobutton_app_button_tint = 2131298505;
    /**
     * text is 2131298506, which is 0x7F0908CA, position 2250. The text names after it are textEnd,
     * textSpacerNoButtons, textSpacerNoTitle, textStart and textTop, in that letter order.
     */
    public static final int text = 2131298506;
    public static final int text2 = 2131298507;
    public static final int textEnd = 2131298508;
    public static final int textSpacerNoButtons = 2131298509;
    public static final int textSpacerNoTitle = 2131298510;
    public static final int textStart = 2131298511;
    public static final int textTop = 2131298512;
    /**
     * textView, textView2, textView3 and then textWatcher: 'V' is less than 'W', and the digit
     * suffixes fall between the two.
     */
    public static final int textView = 2131298513;
    public static final int textView2 = 2131298514;
    public static final int textView3 = 2131298515;
    public static final int textWatcher = 2131298516;
    /**
     * text_input_end_icon comes after textWatcher because '_' (95) is greater than 'W' (87). The
     * textinput_ names come after it because 'i' is greater than '_'.
     */
    public static final int text_input_end_icon = 2131298517;
    public static final int text_input_error_icon = 2131298518;
    public static final int text_input_start_icon = 2131298519;
    public static final int textinput_counter = 2131298520;
    public static final int textinput_error = 2131298521;
    public static final int textinput_helper_text = 2131298522;
    public static final int textinput_placeholder = 2131298523;
    public static final int textinput_prefix_text = 2131298524;
    public static final int textinput_suffix_text = 2131298525;
    public static final int time = 2131298526;
    public static final int tips_btn_above = 2131298527;
    public static final int tips_btn_under = 2131298528;
    public static final int tips_msg = 2131298529;
    public static final int tips_title = 2131298530;
    /**
     * title is 2131298531, which is 0x7F0908E3. titleDividerNoCustom comes before title_bar
     * because 'D' sorts below '_'.
     */
    public static final int title = 2131298531;
    public static final int titleDividerNoCustom = 2131298532;
    public static final int title_bar = 2131298533;
    public static final int title_start = 2131298534;
    public static final int title_template = 2131298535;
    public static final int tl_device_home_device_tab = 2131298536;
    public static final int tl_new_password = 2131298537;
    public static final int tl_password = 2131298538;
    public static final int toast_icon = 2131298539;
    public static final int toast_root = 2131298540;
    public static final int toast_text = 2131298541;
    public static final int toast_title = 2131298542;
    public static final int toast_tv = 2131298543;
    public static final int toggle = 2131298544;
    /**
     * top is 2131298545, which is 0x7F0908F1. Then come topBar_ names, topLeft, topPanel and
     * topRight, because those capitals sort below '_', and after them top_bar.
     */
    public static final int top = 2131298545;
    public static final int topBar_back = 2131298546;
    public static final int topBar_left_btn = 2131298547;
    public static final int topBar_right_btn = 2131298548;
    public static final int topBar_right_icon = 2131298549;
    public static final int topBar_right_txt = 2131298550;
    public static final int topBar_title = 2131298551;
    public static final int topLeft = 2131298552;
    public static final int topPanel = 2131298553;
    public static final int topRight = 2131298554;
    /**
     * top_bar (2131298555) follows topRight because 'R' is less than '_'.
     */
    public static final int top_bar = 2131298555;
    public static final int top_bar_back = 2131298556;
    public static final int top_bar_more = 2131298557;
    public static final int top_line = 2131298558;
    public static final int touch_outside = 2131298559;
    public static final int traffic_buy_top_bar = 2131298560;
    public static final int traffic_question_btn = 2131298561;
    public static final int traffic_question_rv = 2131298562;
    public static final int traffic_question_top_bar = 2131298563;
    public static final int traffic_result_top_bar = 2131298564;
    public static final int traffic_source_rv = 2131298565;
    public static final int traffic_time_tv = 2131298566;
    public static final int traffic_top_radio_menu = 2131298567;
    public static final int traffic_use_expired_at = 2131298568;
    public static final int traffic_use_total_title = 2131298569;
    public static final int traffic_use_total_value = 2131298570;
    public static final int traffic_view_pager = 2131298571;
    public static final int transfer_btn_add = 2131298572;
    public static final int transfer_btn_cancel = 2131298573;
    public static final int transfer_line = 2131298574;
    public static final int transitionToEnd = 2131298575;
    public static final int transitionToStart = 2131298576;
    public static final int transition_current_scene = 2131298577;
    public static final int transition_layout_save = 2131298578;
    public static final int transition_position = 2131298579;
    public static final int transition_scene_layoutid_cache = 2131298580;
    public static final int transition_transform = 2131298581;
    public static final int triangle = 2131298582;
    /**
     * tv_1 is 2131298583, which is 0x7F090917. tv_Nickname comes next and then tv_a: digit, then
     * uppercase, then lowercase.
     */
    public static final int tv_1 = 2131298583;
    public static final int tv_Nickname = 2131298584;
    public static final int tv_a = 2131298585;
    public static final int tv_about_device_name = 2131298586;
    public static final int tv_about_device_sn = 2131298587;
    public static final int tv_account = 2131298588;
    public static final int tv_account_name = 2131298589;
    public static final int tv_acs2_detail_battery = 2131298590;
    public static final int tv_acs2_detail_bind_uav_state = 2131298591;
    public static final int tv_acs2_detail_connect_rtk_station = 2131298592;
    public static final int tv_acs2_detail_gateway = 2131298593;
    public static final int tv_acs2_detail_rtk = 2131298594;
    public static final int tv_acs2_detail_satellite_num = 2131298595;
    public static final int tv_acs2_device_home_device_detail = 2131298596;
    public static final int tv_acs2_home_device_is_shared = 2131298597;
    public static final int tv_acs2_home_device_name = 2131298598;
    public static final int tv_acs2_home_device_online = 2131298599;
    public static final int tv_activate = 2131298600;
    /**
     * tv_activate_ follows tv_activate as a longer name with the same prefix. The same holds for
     * tv_activate_remarks and tv_activate_remarks_ a little further on.
     */
    public static final int tv_activate_ = 2131298601;
    public static final int tv_activate_remarks = 2131298602;
    public static final int tv_activate_remarks_ = 2131298603;
    public static final int tv_activate_time = 2131298604;
    public static final int tv_activate_time_ = 2131298605;
    public static final int tv_activated = 2131298606;
    public static final int tv_activated_quota = 2131298607;
    public static final int tv_activated_time = 2131298608;
    public static final int tv_activity_add_device_input = 2131298609;
    public static final int tv_activity_name = 2131298610;
    public static final int tv_add_device_confirm_label = 2131298611;
    public static final int tv_add_device_confirm_model = 2131298612;
    public static final int tv_add_device_confirm_ok = 2131298613;
    public static final int tv_add_device_confirm_sn = 2131298614;
    public static final int tv_add_device_help = 2131298615;
    public static final int tv_add_device_manual_help = 2131298616;
    public static final int tv_add_device_message = 2131298617;
    public static final int tv_add_device_success_sub_message = 2131298618;
    public static final int tv_add_point = 2131298619;
    public static final int tv_add_route = 2131298620;
    public static final int tv_address = 2131298621;
    public static final int tv_address_ = 2131298622;
    public static final int tv_agreement = 2131298623;
    public static final int tv_agreement_toast = 2131298624;
    public static final int tv_alert_message = 2131298625;
    public static final int tv_alert_sub_message = 2131298626;
    public static final int tv_altitude = 2131298627;
    public static final int tv_amount = 2131298628;
    public static final int tv_amount_ = 2131298629;
    public static final int tv_app_name = 2131298630;
    public static final int tv_app_package_name = 2131298631;
    public static final int tv_app_package_version = 2131298632;
    public static final int tv_app_version = 2131298633;
    public static final int tv_area = 2131298634;
    public static final int tv_area_id = 2131298635;
    public static final int tv_area_min = 2131298636;
    public static final int tv_area_team = 2131298637;
    public static final int tv_auth_main_des = 2131298638;
    public static final int tv_auto_result = 2131298639;
    public static final int tv_balance = 2131298640;
    public static final int tv_balance_ = 2131298641;
    public static final int tv_bar_title = 2131298642;
    public static final int tv_battery_cell_temp = 2131298643;
    public static final int tv_battery_mos_temp = 2131298644;
    public static final int tv_battery_pcb_temp = 2131298645;
    public static final int tv_battery_soc = 2131298646;
    public static final int tv_battery_status_battery_capacity = 2131298647;
    public static final int tv_battery_status_battery_version = 2131298648;
    public static final int tv_battery_status_cycle_time = 2131298649;
    public static final int tv_battery_status_remain_time = 2131298650;
    public static final int tv_battery_status_soc = 2131298651;
    public static final int tv_battery_status_temp = 2131298652;
    public static final int tv_battery_status_voltage_current = 2131298653;
    public static final int tv_battery_system_remain_time = 2131298654;
    public static final int tv_battery_system_voltage_current = 2131298655;
    public static final int tv_bind_info = 2131298656;
    public static final int tv_binded_device_name = 2131298657;
    public static final int tv_binded_device_sn = 2131298658;
    public static final int tv_binding_device_rc_name = 2131298659;
    public static final int tv_binding_device_rc_sn = 2131298660;
    public static final int tv_binding_device_rc_sn_key = 2131298661;
    public static final int tv_bottom_cancel = 2131298662;
    public static final int tv_bottom_tip = 2131298663;
    public static final int tv_bottom_title = 2131298664;
    public static final int tv_bottom_title1 = 2131298665;
    public static final int tv_bottom_title2 = 2131298666;
    public static final int tv_bound_size = 2131298667;
    public static final int tv_bound_space = 2131298668;
    public static final int tv_breadcrumbs = 2131298669;
    public static final int tv_ca_status = 2131298670;
    public static final int tv_cancel = 2131298671;
    public static final int tv_cancel_start = 2131298672;
    public static final int tv_card_choose_priority_card_slot1_operator = 2131298673;
    public static final int tv_card_choose_priority_card_slot2_operator = 2131298674;
    public static final int tv_cash_out = 2131298675;
    public static final int tv_cash_out_ = 2131298676;
    public static final int tv_cash_out_account = 2131298677;
    public static final int tv_cash_out_account_ = 2131298678;
    public static final int tv_cash_out_odd_number = 2131298679;
    public static final int tv_cash_out_odd_number_ = 2131298680;
    public static final int tv_cash_out_order = 2131298681;
    public static final int tv_cash_out_order_ = 2131298682;
    public static final int tv_cash_out_remarks = 2131298683;

   /**
    * tv_cash_out_remarks_ is 2131298684, which is 0x7F09097C, one above tv_cash_out_remarks.
    */
   public static final int tv_cash_out_remarks_ = 2131298684;
   public static final int tv_cash_out_status = 2131298685;
   public static final int tv_cash_out_status_ = 2131298686;
   public static final int tv_cash_out_time = 2131298687;
   public static final int tv_cash_out_time_ = 2131298688;
   /**
    * tv_cell1 to tv_cell5 take five values in a row from 2131298689.
    */
   public static final int tv_cell1 = 2131298689;
   public static final int tv_cell2 = 2131298690;
   public static final int tv_cell3 = 2131298691;
   public static final int tv_cell4 = 2131298692;
   public static final int tv_cell5 = 2131298693;
   public static final int tv_center_success = 2131298694;
   public static final int tv_check_num = 2131298695;
   public static final int tv_choose_cancel = 2131298696;
   public static final int tv_choose_close = 2131298697;
   public static final int tv_choose_complete = 2131298698;
   public static final int tv_choose_route = 2131298699;
   public static final int tv_clear_map_cache_size = 2131298700;
   public static final int tv_click_tip = 2131298701;
   public static final int tv_code = 2131298702;
   public static final int tv_code_tip = 2131298703;
   public static final int tv_confirm = 2131298704;
   public static final int tv_connect_rtk = 2131298705;
   public static final int tv_content = 2131298706;
   public static final int tv_control = 2131298707;
   public static final int tv_control_more = 2131298708;
   public static final int tv_copyright = 2131298709;
   public static final int tv_count_validity_money = 2131298710;
   public static final int tv_coupon_name = 2131298711;
   public static final int tv_coupon_share = 2131298712;
   public static final int tv_coupon_sn = 2131298713;
   public static final int tv_create_team = 2131298714;
   public static final int tv_data_cancel = 2131298715;
   public static final int tv_data_ok = 2131298716;
   public static final int tv_data_title = 2131298717;
   public static final int tv_delete = 2131298718;
   public static final int tv_delete_tip = 2131298719;
   public static final int tv_desc = 2131298720;
   public static final int tv_descend = 2131298721;
   public static final int tv_description = 2131298722;
   public static final int tv_details = 2131298723;
   public static final int tv_device_control_device_mission_state = 2131298724;
   public static final int tv_device_control_device_name = 2131298725;
   public static final int tv_device_detail_battery = 2131298726;
   public static final int tv_device_detail_bind_device_name = 2131298727;
   public static final int tv_device_detail_bind_rc_name = 2131298728;
   public static final int tv_device_detail_device_arrow_right = 2131298729;
   public static final int tv_device_detail_device_update_name = 2131298730;
   public static final int tv_device_detail_gateway = 2131298731;
   public static final int tv_device_detail_rtk = 2131298732;
   public static final int tv_device_detail_status = 2131298733;
   public static final int tv_device_detail_update_name = 2131298734;
   public static final int tv_device_flight_height = 2131298735;
   public static final int tv_device_flight_speed = 2131298736;
   public static final int tv_device_ic_control_more = 2131298737;
   public static final int tv_device_info_location_accuracy = 2131298738;
   public static final int tv_device_info_location_diff_age = 2131298739;
   public static final int tv_device_info_location_heading = 2131298740;
   public static final int tv_device_info_location_rtk = 2131298741;
   public static final int tv_device_info_location_satellite = 2131298742;
   public static final int tv_device_info_location_station_id = 2131298743;
   public static final int tv_device_is_locked_device_name = 2131298744;
   public static final int tv_device_is_shared_device_name = 2131298745;
   public static final int tv_device_name = 2131298746;
   public static final int tv_device_share_from_expired_time = 2131298747;
   public static final int tv_device_share_from_user_name = 2131298748;
   public static final int tv_device_share_from_user_phone = 2131298749;
   public static final int tv_device_share_title = 2131298750;
   public static final int tv_device_share_to_expired_time = 2131298751;
   public static final int tv_device_share_to_user_name = 2131298752;
   public static final int tv_device_share_to_user_phone = 2131298753;
   public static final int tv_device_sn = 2131298754;
   public static final int tv_device_state = 2131298755;
   public static final int tv_dialog_loading_message = 2131298756;
   public static final int tv_dialog_title = 2131298757;
   public static final int tv_dialog_yes_no_message = 2131298758;
   public static final int tv_dialog_yes_no_sub_message = 2131298759;
   public static final int tv_dialog_yes_no_title = 2131298760;
   public static final int tv_distance = 2131298761;
   public static final int tv_divide = 2131298762;
   public static final int tv_division_tip = 2131298763;
   public static final int tv_division_tip_msg = 2131298764;
   public static final int tv_down_count_message = 2131298765;
   public static final int tv_edit = 2131298766;
   public static final int tv_edit_add = 2131298767;
   public static final int tv_edit_dialog_back = 2131298768;
   public static final int tv_edit_dialog_title = 2131298769;
   public static final int tv_empty = 2131298770;
   public static final int tv_empty_image = 2131298771;
   public static final int tv_empty_tips = 2131298772;
   public static final int tv_empty_umbind = 2131298773;
   public static final int tv_emptying_idle_message = 2131298774;
   public static final int tv_emptying_idle_title = 2131298775;
   public static final int tv_emptying_running_message = 2131298776;
   public static final int tv_emptying_running_title = 2131298777;
   public static final int tv_end_tip = 2131298778;
   public static final int tv_error_message = 2131298779;
   public static final int tv_error_title = 2131298780;
   public static final int tv_exchange_quota = 2131298781;
   public static final int tv_exchange_time = 2131298782;
   public static final int tv_exit_confirm = 2131298783;
   public static final int tv_fail_desc = 2131298784;
   public static final int tv_fc_version = 2131298785;
   public static final int tv_first_add_device_hit = 2131298786;
   public static final int tv_first_add_device_product_name = 2131298787;
   public static final int tv_first_title = 2131298788;
   public static final int tv_flag = 2131298789;
   public static final int tv_flymap_load = 2131298790;
   public static final int tv_flymap_net = 2131298791;
   public static final int tv_forget_password_txt = 2131298792;
   public static final int tv_fpv_error = 2131298793;
   public static final int tv_fpv_tip = 2131298794;
   public static final int tv_fragment_webview_loading_message = 2131298795;
   public static final int tv_frontal_overlap = 2131298796;
   public static final int tv_go_back = 2131298797;
   public static final int tv_go_back_tip = 2131298798;
   public static final int tv_go_home = 2131298799;
   public static final int tv_go_home_tip = 2131298800;
   public static final int tv_gsd = 2131298801;
   public static final int tv_head = 2131298802;
   public static final int tv_i_know = 2131298803;
   public static final int tv_icc = 2131298804;
   public static final int tv_icon_text_view = 2131298805;
   public static final int tv_inout_code_desc = 2131298806;
   public static final int tv_inout_code_txt = 2131298807;
   public static final int tv_inputIdCard_camera = 2131298808;
   public static final int tv_inputIdCard_des1 = 2131298809;
   public static final int tv_inputIdCard_des2 = 2131298810;
   public static final int tv_inputIdCard_uploadPhoto = 2131298811;
   public static final int tv_input_all = 2131298812;
   public static final int tv_input_sum = 2131298813;
   public static final int tv_item_battery_capacity = 2131298814;
   public static final int tv_item_battery_cel_voltage = 2131298815;
   public static final int tv_item_battery_cycle_time = 2131298816;
   public static final int tv_item_battery_soc = 2131298817;
   public static final int tv_item_battery_temp = 2131298818;
   public static final int tv_item_battery_title = 2131298819;
   public static final int tv_item_battery_version = 2131298820;
   public static final int tv_item_battery_voltage_current = 2131298821;
   public static final int tv_item_device_lock = 2131298822;
   public static final int tv_item_device_name = 2131298823;
   public static final int tv_item_device_online = 2131298824;
   public static final int tv_item_device_share_from = 2131298825;
   public static final int tv_item_device_share_to = 2131298826;
   public static final int tv_join_team = 2131298827;
   public static final int tv_land_areaSize = 2131298828;
   public static final int tv_land_createAt = 2131298829;
   public static final int tv_land_id = 2131298830;
   public static final int tv_land_in_group_name = 2131298831;
   public static final int tv_land_label = 2131298832;
   public static final int tv_land_name = 2131298833;
   public static final int tv_land_pic = 2131298834;
   public static final int tv_land_pic_add = 2131298835;
   public static final int tv_land_remarks = 2131298836;
   public static final int tv_land_survey = 2131298837;
   public static final int tv_land_survey_tip = 2131298838;
   public static final int tv_last = 2131298839;
   public static final int tv_launch_fail_message = 2131298840;
   public static final int tv_len = 2131298841;
   public static final int tv_letter = 2131298842;
   public static final int tv_light_too_bright = 2131298843;
   public static final int tv_line_survey = 2131298844;
   public static final int tv_line_survey_tip = 2131298845;
   public static final int tv_link_info_4g_ecio = 2131298846;
   public static final int tv_link_info_4g_riss = 2131298847;
   public static final int tv_link_info_gateway_info = 2131298848;
   public static final int tv_link_info_user_traffic = 2131298849;
   public static final int tv_list_empty = 2131298850;
   public static final int tv_liveness_top_tips = 2131298851;
   public static final int tv_load_msg = 2131298852;
   public static final int tv_load_title = 2131298853;
   public static final int tv_loading_message = 2131298854;
   public static final int tv_log = 2131298855;
   public static final int tv_main_content = 2131298856;
   public static final int tv_megvii_dialog_left = 2131298857;
   public static final int tv_megvii_dialog_right = 2131298858;
   public static final int tv_megvii_dialog_title = 2131298859;
   public static final int tv_megvii_idcard_cn_bg_icon = 2131298860;
   public static final int tv_megvii_idcard_cn_bg_icon_h = 2131298861;
   public static final int tv_megvii_idcard_cn_h_tips = 2131298862;
   public static final int tv_megvii_idcard_cn_right = 2131298863;
   public static final int tv_megvii_idcard_cn_tips = 2131298864;
   public static final int tv_megvii_idcard_cn_tips_h = 2131298865;
   public static final int tv_megvii_idcard_cn_title = 2131298866;
   public static final int tv_megvii_liveness_guide_tips = 2131298867;
   public static final int tv_megvii_liveness_guide_title = 2131298868;
   public static final int tv_megvii_retry_dialog_left = 2131298869;
   public static final int tv_megvii_retry_dialog_right = 2131298870;
   public static final int tv_megvii_retry_dialog_title = 2131298871;
   public static final int tv_member_identity = 2131298872;
   public static final int tv_member_name = 2131298873;
   public static final int tv_message = 2131298874;
   public static final int tv_min_name = 2131298875;
   public static final int tv_mission_design_info_dosage = 2131298876;
   public static final int tv_mission_design_info_land_area_size = 2131298877;
   public static final int tv_mission_design_info_sortie = 2131298878;
   public static final int tv_mission_design_prescription_info = 2131298879;
   public static final int tv_mission_event_state = 2131298880;
   public static final int tv_mission_flight_option_bound_safe_distance = 2131298881;
   public static final int tv_mission_flight_option_flight_height = 2131298882;
   public static final int tv_mission_flight_option_flight_speed = 2131298883;
   public static final int tv_mission_flight_option_obstacle_safe_distance = 2131298884;
   public static final int tv_mission_flight_option_obstacle_safe_distance2 = 2131298885;
   public static final int tv_mission_flight_option_route_spray_width = 2131298886;
   public static final int tv_mission_out_in_option_flight_height = 2131298887;
   public static final int tv_mission_out_in_option_flight_speed = 2131298888;
   public static final int tv_mission_spray_option_under_flow = 2131298889;
   public static final int tv_mission_spread_option_separate_level = 2131298890;
   public static final int tv_mission_spread_option_separate_level_hint = 2131298891;
   public static final int tv_mission_spread_option_under_flow = 2131298892;
   public static final int tv_module_info_xnet_cup = 2131298893;
   public static final int tv_module_info_xnet_memory = 2131298894;
   public static final int tv_module_info_xnet_platform = 2131298895;
   public static final int tv_module_info_xnet_temp = 2131298896;
   public static final int tv_module_info_xnet_timestamp = 2131298897;
   public static final int tv_module_info_xnet_version = 2131298898;
   public static final int tv_module_name = 2131298899;
   public static final int tv_module_version = 2131298900;
   public static final int tv_more = 2131298901;
   public static final int tv_msg = 2131298902;
   public static final int tv_name = 2131298903;
   public static final int tv_net_error = 2131298904;
   public static final int tv_net_info = 2131298905;
   public static final int tv_net_state = 2131298906;
   public static final int tv_net_state_temp = 2131298907;
   public static final int tv_next = 2131298908;
   public static final int tv_night_vision_mode = 2131298909;
   public static final int tv_night_vision_mode_title = 2131298910;
   public static final int tv_no_device_tip = 2131298911;
   public static final int tv_no_fly_zone_num = 2131298912;
   public static final int tv_no_fly_zone_version = 2131298913;
   public static final int tv_node_name = 2131298914;
   public static final int tv_node_online = 2131298915;
   public static final int tv_normal_refresh_footer_status = 2131298916;
   public static final int tv_normal_refresh_header_status = 2131298917;
   public static final int tv_obs_space = 2131298918;
   public static final int tv_obstacle = 2131298919;
   public static final int tv_ok = 2131298920;
   public static final int tv_order_direction = 2131298921;
   public static final int tv_order_left = 2131298922;
   public static final int tv_order_reset = 2131298923;
   public static final int tv_order_right = 2131298924;
   public static final int tv_out_in_height = 2131298925;
   public static final int tv_out_in_speed = 2131298926;
   public static final int tv_page_title = 2131298927;
   public static final int tv_path_all = 2131298928;
   public static final int tv_path_left = 2131298929;
   public static final int tv_path_none = 2131298930;
   public static final int tv_path_right = 2131298931;
   public static final int tv_path_view = 2131298932;
   public static final int tv_phone = 2131298933;
   public static final int tv_phone_ = 2131298934;
   public static final int tv_photo_sum = 2131298935;
   public static final int tv_policy = 2131298936;
   public static final int tv_q = 2131298937;
   public static final int tv_qa = 2131298938;
   public static final int tv_radar_state = 2131298939;
   public static final int tv_reboot_acs2_status = 2131298940;
   public static final int tv_reboot_acs2_tip = 2131298941;
   public static final int tv_record = 2131298942;
   public static final int tv_record_title = 2131298943;
   public static final int tv_remark_tx = 2131298944;
   public static final int tv_rename_cancel = 2131298945;
   public static final int tv_resend = 2131298946;
   public static final int tv_reset_password_desc = 2131298947;
   public static final int tv_reset_password_txt = 2131298948;
   public static final int tv_restorer_progress_message = 2131298949;
   public static final int tv_result_load = 2131298950;
   public static final int tv_result_name = 2131298951;
   public static final int tv_result_refresh = 2131298952;
   public static final int tv_result_txt = 2131298953;
   public static final int tv_rkt_status = 2131298954;
   public static final int tv_route_list_empty = 2131298955;
   public static final int tv_route_name = 2131298956;
   public static final int tv_route_no = 2131298957;
   public static final int tv_route_select_tip = 2131298958;
   public static final int tv_route_space = 2131298959;
   public static final int tv_rssi = 2131298960;
   public static final int tv_rtk_distance = 2131298961;
   public static final int tv_rtk_help = 2131298962;
   public static final int tv_rtk_name = 2131298963;
   public static final int tv_rtk_status_tip = 2131298964;
   public static final int tv_rtk_tip = 2131298965;
   public static final int tv_rtk_title = 2131298966;
   public static final int tv_sale_name = 2131298967;
   public static final int tv_search = 2131298968;
   public static final int tv_seekbar_advanced_max = 2131298969;
   public static final int tv_seekbar_advanced_min = 2131298970;
   public static final int tv_seekbar_advanced_text_top = 2131298971;
   public static final int tv_seekbar_advanced_unit = 2131298972;
   public static final int tv_select_count = 2131298973;
   public static final int tv_select_team = 2131298974;
   public static final int tv_sense_info_oa = 2131298975;
   public static final int tv_sense_info_radar = 2131298976;
   public static final int tv_service_coupon = 2131298977;
   public static final int tv_service_sale = 2131298978;
   public static final int tv_share_confirm_user_name = 2131298979;
   public static final int tv_share_desc = 2131298980;
   public static final int tv_share_device_title = 2131298981;
   public static final int tv_share_learn_more = 2131298982;
   public static final int tv_share_tips = 2131298983;
   public static final int tv_sheet_list_item_title = 2131298984;
   public static final int tv_sheet_list_title = 2131298985;
   public static final int tv_show_quality = 2131298986;
   public static final int tv_show_quality1 = 2131298987;
   public static final int tv_show_quality2 = 2131298988;
   public static final int tv_show_ui = 2131298989;
   public static final int tv_side_overlap = 2131298990;
   public static final int tv_slide_tip = 2131298991;
   public static final int tv_speed = 2131298992;
   public static final int tv_spray_calibrate_container_residue = 2131298993;
   public static final int tv_spray_calibrate_step1 = 2131298994;
   public static final int tv_spray_calibrate_step1_indicate = 2131298995;
   public static final int tv_spray_calibrate_step2 = 2131298996;
   public static final int tv_spray_calibrate_step3 = 2131298997;
   public static final int tv_spray_calibrate_step3_indicate = 2131298998;
   public static final int tv_spray_info_container_residual = 2131298999;
   public static final int tv_spray_info_flow = 2131299000;
   public static final int tv_spray_manual_check_container_residual = 2131299001;
   public static final int tv_spray_manual_check_dosage = 2131299002;
   public static final int tv_spray_manual_check_separate = 2131299003;
   public static final int tv_spread_manual_check_container_residual = 2131299004;
   public static final int tv_status = 2131299005;
   public static final int tv_status_title = 2131299006;
   public static final int tv_status_unit = 2131299007;
   public static final int tv_status_value = 2131299008;
   public static final int tv_steer_calibrate_title = 2131299009;
   public static final int tv_step = 2131299010;
   public static final int tv_step_times = 2131299011;
   public static final int tv_stop_fly = 2131299012;
   public static final int tv_sub_content = 2131299013;
   public static final int tv_sub_message = 2131299014;
   public static final int tv_sub_out_in = 2131299015;
   public static final int tv_sub_title = 2131299016;
   public static final int tv_submit = 2131299017;
   public static final int tv_subsidy = 2131299018;
   public static final int tv_subsidy_ = 2131299019;
   public static final int tv_subsidy_account = 2131299020;
   public static final int tv_subsidy_account_ = 2131299021;
   public static final int tv_subsidy_odd_number = 2131299022;
   public static final int tv_subsidy_odd_number_ = 2131299023;
   public static final int tv_subsidy_remarks = 2131299024;
   public static final int tv_subsidy_remarks_ = 2131299025;
   public static final int tv_subsidy_time = 2131299026;
   public static final int tv_subsidy_time_ = 2131299027;
   public static final int tv_summary = 2131299028;
   public static final int tv_t1 = 2131299029;
   public static final int tv_t2 = 2131299030;
   public static final int tv_tag_and_go_info = 2131299031;
   public static final int tv_take_off_test_device_height = 2131299032;
   public static final int tv_take_off_test_hint = 2131299033;
   public static final int tv_take_off_test_spray_spread_name = 2131299034;
   public static final int tv_task_guid = 2131299035;
   public static final int tv_team = 2131299036;
   public static final int tv_team_info = 2131299037;
   public static final int tv_team_name = 2131299038;
   public static final int tv_team_or_min = 2131299039;
   public static final int tv_team_rename = 2131299040;
   public static final int tv_team_title = 2131299041;
   public static final int tv_terms_of_service = 2131299042;
   public static final int tv_terrain_level = 2131299043;
   public static final int tv_text = 2131299044;
   public static final int tv_text_tip = 2131299045;
   public static final int tv_time = 2131299046;
   public static final int tv_tip = 2131299047;
   public static final int tv_tip_1 = 2131299048;
   public static final int tv_tip_2 = 2131299049;
   public static final int tv_tip_content_1 = 2131299050;
   public static final int tv_tip_content_2 = 2131299051;
   public static final int tv_tip_info = 2131299052;
   public static final int tv_tip_text = 2131299053;
   public static final int tv_tip_title = 2131299054;
   public static final int tv_tips = 2131299055;
   public static final int tv_tips_text = 2131299056;
   public static final int tv_tips_warn = 2131299057;
   /**
    * tv_title is 2131299058. The tv_title_ names that follow run to 2131299064.
    */
   public static final int tv_title = 2131299058;
   public static final int tv_title_desc = 2131299059;
   public static final int tv_title_fpv = 2131299060;
   public static final int tv_title_night_vision = 2131299061;
   public static final int tv_title_radar = 2131299062;
   public static final int tv_title_sub_out_in = 2131299063;
   public static final int tv_title_sub_work = 2131299064;

    // Resource identifier constants for views and text, from tv_top_tip through zero_corner_chip,
    // plus the static initializer that assigns rg_page and view_home_status_abr.
    public static final int rg_page;
    /**
     * tv_top_tip is 2131299065, which is 0x7F090AF9, one above tv_title_sub_work. rg_page is
     * declared just above it, out of name order, but its value belongs with the rg_ names.
     */
    public static final int tv_top_tip = 2131299065;
    public static final int tv_traffic_statistics = 2131299066;
    public static final int tv_transfer_context = 2131299067;
    public static final int tv_transfer_desc = 2131299068;
    public static final int tv_type_title = 2131299069;
    public static final int tv_uav_altitude = 2131299070;
    public static final int tv_uav_dash_board_battery = 2131299071;
    public static final int tv_uav_dash_board_container_value = 2131299072;
    public static final int tv_uav_dash_board_gateway = 2131299073;
    public static final int tv_uav_dash_board_height = 2131299074;
    public static final int tv_uav_dash_board_rtk = 2131299075;
    public static final int tv_uav_dash_board_speed = 2131299076;
    public static final int tv_uav_detail_binding_state = 2131299077;
    public static final int tv_uav_home_device_is_shared = 2131299078;
    public static final int tv_uav_home_device_name = 2131299079;
    public static final int tv_uav_home_device_online = 2131299080;
    public static final int tv_uav_mission_dashboard_mission_progress = 2131299081;
    public static final int tv_uav_mission_design_executor = 2131299082;
    public static final int tv_uav_mission_design_route_config_info = 2131299083;
    public static final int tv_uav_mission_design_spray_option_info = 2131299084;
    public static final int tv_uav_mission_progress_area_size = 2131299085;
    public static final int tv_uav_mission_progress_dosage = 2131299086;
    public static final int tv_uav_mission_progress_dosage_title = 2131299087;
    public static final int tv_uav_more_control_close = 2131299088;
    public static final int tv_uav_more_control_mode_name = 2131299089;
    /**
     * tv_uav_name comes after tv_uav_more_control_mode_name because 'n' is greater than 'm'.
     */
    public static final int tv_uav_name = 2131299090;
    public static final int tv_unbind = 2131299091;
    public static final int tv_update_size = 2131299092;
    public static final int tv_update_title = 2131299093;
    public static final int tv_upgrade = 2131299094;
    public static final int tv_upgrade_error = 2131299095;
    public static final int tv_uploadPhoto_body = 2131299096;
    public static final int tv_uploadPhoto_emblem = 2131299097;
    public static final int tv_uploadPhoto_group = 2131299098;
    public static final int tv_uploadPhoto_msg = 2131299099;
    public static final int tv_uploadPhoto_title = 2131299100;
    public static final int tv_upload_route = 2131299101;
    public static final int tv_user_agreement = 2131299102;
    public static final int tv_user_coupon_title = 2131299103;
    public static final int tv_user_identity = 2131299104;
    public static final int tv_user_setting_emulator = 2131299105;
    public static final int tv_user_setting_version_check = 2131299106;
    public static final int tv_user_setting_version_check_indicator = 2131299107;
    public static final int tv_user_status = 2131299108;
    public static final int tv_uuid = 2131299109;
    public static final int tv_validity_money = 2131299110;
    public static final int tv_validity_time = 2131299111;
    public static final int tv_validity_time_ = 2131299112;
    public static final int tv_value = 2131299113;
    public static final int tv_value_picker_title = 2131299114;
    public static final int tv_value_picker_value = 2131299115;
    public static final int tv_vc_msg = 2131299116;
    public static final int tv_vc_title = 2131299117;
    public static final int tv_verify_title = 2131299118;
    public static final int tv_version = 2131299119;
    public static final int tv_version_content = 2131299120;
    public static final int tv_version_title = 2131299121;
    public static final int tv_warn = 2131299122;
    public static final int tv_warn_error = 2131299123;
    public static final int tv_webview_title = 2131299124;
    public static final int tv_white_count = 2131299125;
    public static final int tv_work_go_home = 2131299126;
    public static final int tv_work_height = 2131299127;
    public static final int tv_work_height_ = 2131299128;
    public static final int tv_work_load = 2131299129;
    public static final int tv_work_result_load = 2131299130;
    public static final int tv_work_result_pos = 2131299131;
    public static final int tv_work_speed = 2131299132;
    public static final int tv_work_speed_ = 2131299133;
    public static final int tv_work_spray_width = 2131299134;
    public static final int tv_work_spray_width_tip = 2131299135;
    public static final int tv_wx_nike_name = 2131299136;
    /**
     * txt (2131299137) follows every tv_ name because 'v' is less than 'x'.
     */
    public static final int txt = 2131299137;
    public static final int unchecked = 2131299138;
    public static final int uniform = 2131299139;
    public static final int unlabeled = 2131299140;
    /**
     * up is 2131299141, which is 0x7F090B45, position 2885. update_content follows it as a longer
     * name with the same prefix.
     */
    public static final int up = 2131299141;
    public static final int update_content = 2131299142;
    /**
     * uploadPhotoFragment follows update_content because 'd' is less than 'l'.
     */
    public static final int uploadPhotoFragment = 2131299143;
    public static final int useLogo = 2131299144;
    public static final int use_height = 2131299145;
    public static final int use_padding_top = 2131299146;
    /**
     * userHeadImagePreviewFragment and the other user...Fragment names come before
     * user_debug_air_survey_debug (2131299162, which is 0x7F090B5A) because capitals sort below
     * '_'.
     */
    public static final int userHeadImagePreviewFragment = 2131299147;
    public static final int userHelpDetailFragment = 2131299148;
    public static final int userHelpDocumentFragment = 2131299149;
    public static final int userHelpHomeFragment = 2131299150;
    public static final int userHelpVideoFragment = 2131299151;
    public static final int userIdentificationInfoFragment = 2131299152;
    public static final int userInfoEditFragment = 2131299153;
    public static final int userInfoSettingFragment = 2131299154;
    public static final int userNameEditFragment = 2131299155;
    public static final int userTrafficBuyFragment = 2131299156;
    public static final int userTrafficBuyResultFragment = 2131299157;
    public static final int userTrafficDetailFragment = 2131299158;
    public static final int userTrafficHomeFragment = 2131299159;
    public static final int userTrafficOrderDetailFragment = 2131299160;
    public static final int userTrafficQuestionFragment = 2131299161;
    public static final int user_debug_air_survey_debug = 2131299162;
    public static final int user_debug_aq_test = 2131299163;
    public static final int user_debug_aq_test2 = 2131299164;
    public static final int user_debug_auth_test = 2131299165;
    public static final int user_debug_coupon_debug_api = 2131299166;
    public static final int user_debug_device_api_debug = 2131299167;
    public static final int user_debug_device_traffic_buy_debug = 2131299168;
    public static final int user_debug_device_update_api_debug = 2131299169;
    public static final int user_debug_device_update_debug = 2131299170;
    public static final int user_debug_device_update_ignore_battery = 2131299171;
    public static final int user_debug_device_update_ignore_traffic = 2131299172;
    public static final int user_debug_dsm = 2131299173;
    public static final int user_debug_ignore_vision_distance = 2131299174;
    public static final int user_debug_operation_ignore_module_check = 2131299175;
    public static final int user_debug_operation_ignore_mount_check = 2131299176;
    public static final int user_debug_operation_ignore_spray = 2131299177;
    public static final int user_debug_operation_ignore_traffic_check = 2131299178;
    public static final int user_debug_path_builder_api_debug = 2131299179;
    public static final int user_debug_spray_field = 2131299180;
    public static final int user_debug_team_debug = 2131299181;
    public static final int user_debug_xa_care = 2131299182;
    public static final int user_head_image = 2131299183;
    public static final int user_head_item = 2131299184;
    public static final int user_help = 2131299185;
    public static final int user_help_document_btn = 2131299186;
    public static final int user_id_card_number = 2131299187;
    public static final int user_identity_image = 2131299188;
    public static final int user_identity_next_image = 2131299189;
    public static final int user_identity_status = 2131299190;
    public static final int user_info_item = 2131299191;
    public static final int user_item_coupon = 2131299192;
    public static final int user_name = 2131299193;
    public static final int user_name_edit = 2131299194;
    public static final int user_name_item = 2131299195;
    public static final int user_name_tv = 2131299196;
    public static final int user_navigation_sim_data_buy = 2131299197;
    public static final int user_navigation_user_help = 2131299198;
    public static final int user_navigation_user_info = 2131299199;
    public static final int user_navigation_user_sim_data = 2131299200;
    public static final int user_phone_number = 2131299201;
    public static final int user_record_item = 2131299202;
    public static final int user_sim_detail_btn = 2131299203;
    public static final int user_sim_top_bar = 2131299204;
    public static final int user_top_bar = 2131299205;
    public static final int user_top_bar_left_image_btn = 2131299206;
    public static final int user_top_bar_right_image_btn = 2131299207;
    public static final int user_top_bar_sub_title = 2131299208;
    public static final int user_top_bar_title_layout = 2131299209;
    public static final int user_top_bar_title_text = 2131299210;
    /**
     * v_line (2131299211) is the first name that starts with 'v', because '_' sorts below every
     * lowercase letter.
     */
    public static final int v_line = 2131299211;
    public static final int v_split_line = 2131299212;
    public static final int verify_code_graph = 2131299213;
    public static final int vertical = 2131299214;
    /**
     * vg_acs2_detail_bind_uav is 2131299215, which is 0x7F090B8F, position 2959. It starts the vg_
     * block.
     */
    public static final int vg_acs2_detail_bind_uav = 2131299215;
    public static final int vg_acs2_detail_connect_rtk_station = 2131299216;
    public static final int vg_acs2_detail_device_about_device = 2131299217;
    public static final int vg_acs2_detail_device_update = 2131299218;
    public static final int vg_acs2_device_home_device_detail = 2131299219;
    public static final int vg_add_device_confirm_content = 2131299220;
    public static final int vg_battery_info_content = 2131299221;
    public static final int vg_battery_status_cel_voltage = 2131299222;
    public static final int vg_battery_status_temp = 2131299223;
    public static final int vg_binding_acs2_root_view = 2131299224;
    public static final int vg_binding_device_content = 2131299225;
    public static final int vg_buttons = 2131299226;
    public static final int vg_calibrate_decrease = 2131299227;
    public static final int vg_calibrate_increase = 2131299228;
    public static final int vg_capture_preview = 2131299229;
    public static final int vg_clear_map_cache = 2131299230;
    public static final int vg_container_chart = 2131299231;
    public static final int vg_dash_board_content = 2131299232;
    public static final int vg_device_about_device = 2131299233;
    public static final int vg_device_detail_battery_status = 2131299234;
    public static final int vg_device_detail_bind_rc = 2131299235;
    public static final int vg_device_detail_device_care = 2131299236;
    public static final int vg_device_detail_device_share = 2131299237;
    public static final int vg_device_detail_device_traffic = 2131299238;
    public static final int vg_device_detail_device_update = 2131299239;
    public static final int vg_device_detail_link_status = 2131299240;
    public static final int vg_device_detail_mission_record = 2131299241;
    public static final int vg_device_detail_more = 2131299242;
    public static final int vg_device_detail_rtk_status = 2131299243;
    public static final int vg_device_home_content = 2131299244;
    public static final int vg_device_home_content_second = 2131299245;
    public static final int vg_device_home_locked_device_detail = 2131299246;
    public static final int vg_device_info_location_rtk_diff_age = 2131299247;
    public static final int vg_device_info_location_station_id = 2131299248;
    public static final int vg_device_list_content = 2131299249;
    public static final int vg_device_share_expire_option = 2131299250;
    public static final int vg_first_add_device_hit = 2131299251;
    public static final int vg_home_content_board = 2131299252;
    public static final int vg_home_content_message = 2131299253;
    public static final int vg_home_fragment_switch_content = 2131299254;
    public static final int vg_home_loading = 2131299255;
    public static final int vg_home_map_container = 2131299256;
    public static final int vg_icon_background = 2131299257;
    public static final int vg_item_battery_cel_voltage = 2131299258;
    public static final int vg_item_battery_temp = 2131299259;
    public static final int vg_item_warming_content = 2131299260;
    public static final int vg_launch_progress = 2131299261;
    public static final int vg_launch_progress_content = 2131299262;
    public static final int vg_link_info_card_choose_priority_card_slot1 = 2131299263;
    public static final int vg_link_info_card_choose_priority_card_slot2 = 2131299264;
    public static final int vg_link_info_mobile_operation = 2131299265;
    public static final int vg_map_floating_content = 2131299266;
    public static final int vg_map_measure_top = 2131299267;
    public static final int vg_mission_3d_option = 2131299268;
    public static final int vg_mission_advance_option_oa = 2131299269;
    public static final int vg_mission_dashboard_uav_dashboard_content = 2131299270;
    public static final int vg_mission_design_mission_info = 2131299271;
    public static final int vg_mission_design_uav_dashboard_content = 2131299272;
    public static final int vg_mission_flight_option_bound_safe_distance = 2131299273;
    public static final int vg_mission_flight_option_height = 2131299274;
    public static final int vg_mission_flight_option_obstacle_safe_distance = 2131299275;
    public static final int vg_mission_flight_option_obstacle_safe_distance2 = 2131299276;
    public static final int vg_mission_flight_option_route_direction = 2131299277;
    public static final int vg_mission_flight_option_route_param = 2131299278;
    public static final int vg_mission_flight_option_safe_param = 2131299279;
    public static final int vg_mission_flight_option_safe_param2 = 2131299280;
    public static final int vg_mission_flight_option_speed = 2131299281;
    public static final int vg_mission_flight_option_spray_width = 2131299282;
    public static final int vg_mission_flight_param_height = 2131299283;
    public static final int vg_mission_flight_param_speed = 2131299284;
    public static final int vg_mission_option_ruler_container = 2131299285;
    public static final int vg_mission_out_in_flight_param_height = 2131299286;
    public static final int vg_mission_out_in_flight_param_speed = 2131299287;
    public static final int vg_mission_out_in_map_container = 2131299288;
    public static final int vg_mission_out_in_option_flight_height = 2131299289;
    public static final int vg_mission_out_in_option_flight_speed = 2131299290;
    public static final int vg_mission_out_in_path_content = 2131299291;
    public static final int vg_mission_out_in_path_height = 2131299292;
    public static final int vg_mission_out_in_path_speed = 2131299293;
    public static final int vg_mission_report_content = 2131299294;
    public static final int vg_mission_resume_option_dosage = 2131299295;
    public static final int vg_mission_resume_option_out_in_option = 2131299296;
    public static final int vg_mission_route_option_container = 2131299297;
    public static final int vg_mission_route_option_container_second = 2131299298;
    public static final int vg_mission_route_option_content = 2131299299;
    public static final int vg_mission_route_rearrange = 2131299300;
    public static final int vg_mission_safe_param_bound_safe_distance = 2131299301;
    public static final int vg_mission_safe_param_obstacle_safe_distance = 2131299302;
    public static final int vg_mission_safe_param_route_direction = 2131299303;
    public static final int vg_mission_spray_option_under_flow = 2131299304;
    public static final int vg_mission_spread_option_separate_level = 2131299305;
    public static final int vg_mission_spread_option_under_flow = 2131299306;
    public static final int vg_no_fly_zone = 2131299307;
    public static final int vg_no_fly_zone_version = 2131299308;
    public static final int vg_operation_acs2_update_info = 2131299309;
    public static final int vg_operation_home_device_event_container = 2131299310;
    public static final int vg_operation_home_fpv_container = 2131299311;
    public static final int vg_operation_home_ruler_container = 2131299312;
    public static final int vg_operation_uav_update_info = 2131299313;
    public static final int vg_power_info_idle_test = 2131299314;
    public static final int vg_power_info_steer_calibrate = 2131299315;
    public static final int vg_power_info_take_off = 2131299316;
    public static final int vg_route_option_map_container = 2131299317;
    public static final int vg_sense_info_oa = 2131299318;
    public static final int vg_sense_radar_status_uav_on_air = 2131299319;
    public static final int vg_sense_radar_status_uav_on_ground = 2131299320;
    public static final int vg_shared_device_home_device_detail = 2131299321;
    public static final int vg_spray_calibration = 2131299322;
    public static final int vg_spray_calibration_content = 2131299323;
    public static final int vg_spray_emptying_idle = 2131299324;
    public static final int vg_spray_emptying_running = 2131299325;
    public static final int vg_spray_info_emptying = 2131299326;
    public static final int vg_spray_manual_check = 2131299327;
    public static final int vg_spray_manual_check_dosage = 2131299328;
    public static final int vg_spray_manual_check_separate = 2131299329;
    public static final int vg_spread_calibration_content = 2131299330;
    public static final int vg_spread_info_emptying = 2131299331;
    public static final int vg_stations_empty_content = 2131299332;
    public static final int vg_steer_calibrate_horizon_content = 2131299333;
    public static final int vg_survey_home_lock_point = 2131299334;
    public static final int vg_survey_home_ruler_container = 2131299335;
    public static final int vg_tag_and_go = 2131299336;
    public static final int vg_team_survey_home_ruler_container = 2131299337;
    public static final int vg_traffic_detail_content = 2131299338;
    public static final int vg_uav_content = 2131299339;
    public static final int vg_uav_detail_device_about = 2131299340;
    public static final int vg_uav_device_home_device_detail = 2131299341;
    public static final int vg_uav_mission_dashboard_content = 2131299342;
    public static final int vg_uav_mission_dashboard_content_second = 2131299343;
    public static final int vg_uav_mission_dashboard_control_complete = 2131299344;
    public static final int vg_uav_mission_dashboard_control_pause = 2131299345;
    public static final int vg_uav_mission_dashboard_control_resume_from_pause = 2131299346;
    public static final int vg_uav_mission_dashboard_control_resume_from_suspend = 2131299347;
    public static final int vg_uav_mission_dashboard_design = 2131299348;
    public static final int vg_uav_mission_design_route_option = 2131299349;
    public static final int vg_uav_mission_design_spray_option = 2131299350;
    public static final int vg_uav_monitor_root_content = 2131299351;
    public static final int vg_uav_monitor_root_content_header = 2131299352;
    public static final int vg_uav_more_control_oa = 2131299353;
    public static final int vg_uav_more_control_radar = 2131299354;
    public static final int vg_user_setting_check_version = 2131299355;
    public static final int vg_user_setting_emulator = 2131299356;
    public static final int vg_user_setting_root_view = 2131299357;
    public static final int vg_v40_power_info_esc = 2131299358;
    public static final int vg_v40_power_info_idle_test = 2131299359;
    public static final int vg_v40_power_info_steer = 2131299360;
    public static final int vg_web_view_fragment_content = 2131299361;
    public static final int vg_webview_content = 2131299362;
    public static final int video_item_image = 2131299363;
    public static final int video_item_name = 2131299364;
    public static final int video_item_time = 2131299365;
    public static final int video_rv = 2131299366;
    /**
     * view is 2131299367, which is 0x7F090C27, position 3111.
     */
    public static final int view = 2131299367;
    public static final int view_activate = 2131299368;
    public static final int view_activate_empty = 2131299369;
    public static final int view_add_device_status_bar = 2131299370;
    public static final int view_coupon_empty = 2131299371;
    public static final int view_exchange_empty = 2131299372;
    /**
     * view_home_statusBarView is 2131299373. It comes before view_home_status_abr because 'B' is
     * less than '_'.
     */
    public static final int view_home_statusBarView = 2131299373;
    /**
     * Declared without a value. It is set to 2131299374 in the static block. Because it is not a
     * constant variable, it is read at run time and is not allowed as a case label.
     */
    public static final int view_home_status_abr;
    /**
     * view_left_bg is 2131299375. The value below it, 2131299374, is the one the static block
     * assigns to view_home_status_abr.
     */
    public static final int view_left_bg = 2131299375;
    public static final int view_offline = 2131299376;
    public static final int view_offset_helper = 2131299377;
    public static final int view_pager = 2131299378;
    public static final int view_qa_empty = 2131299379;
    public static final int view_reboot_acs2_offline = 2131299380;
    public static final int view_right_bg = 2131299381;
    public static final int view_sales_empty = 2131299382;
    public static final int view_tree_lifecycle_owner = 2131299383;
    public static final int view_tree_saved_state_registry_owner = 2131299384;
    public static final int view_tree_view_model_store_owner = 2131299385;
    public static final int view_worked = 2131299386;
    public static final int visible = 2131299387;
    public static final int visible_removing_fragment_view_tag = 2131299388;
    public static final int vlc_player = 2131299389;
    /**
     * The vp_ names take 2131299390 to 2131299395. They sort after vlc_player because 'l' is less
     * than 'p'.
     */
    public static final int vp_device_info = 2131299390;
    public static final int vp_home_dashboards = 2131299391;
    public static final int vp_home_devices = 2131299392;
    public static final int vp_mission_spray_option_dosage = 2131299393;
    public static final int vp_mission_spray_option_droplet = 2131299394;
    public static final int vp_mission_spread_option_dosage = 2131299395;
    public static final int waitingReviewFragment = 2131299396;
    public static final int we_chat_pay_btn = 2131299397;
    public static final int webView = 2131299398;
    public static final int web_agreement = 2131299399;
    public static final int web_close_btn = 2131299400;
    public static final int web_share_btn = 2131299401;
    public static final int web_top_bar = 2131299402;
    public static final int web_top_view = 2131299403;
    public static final int withText = 2131299404;
    public static final int withinBounds = 2131299405;
    public static final int work_area_tv = 2131299406;
    public static final int work_calendar_btn = 2131299407;
    public static final int work_hour_time = 2131299408;
    public static final int work_load = 2131299409;
    public static final int work_restart = 2131299410;
    public static final int work_result = 2131299411;
    public static final int work_start = 2131299412;
    public static final int work_time_tv = 2131299413;
    public static final int work_total_area_tv = 2131299414;
    public static final int work_total_hour_tv = 2131299415;
    /**
     * wrap, wrap_content and wrap_reverse take 2131299416 to 2131299418. The prefix comes first,
     * and then the two longer names in letter order.
     */
    public static final int wrap = 2131299416;
    public static final int wrap_content = 2131299417;
    public static final int wrap_reverse = 2131299418;
    public static final int wx_pay_info_layout = 2131299419;
    public static final int xdk_iv_item_menu_icon = 2131299420;
    public static final int xdk_rv_menu = 2131299421;
    public static final int xdk_tv_item_menu_label = 2131299422;
    public static final int xdk_vg_menu_dismiss = 2131299423;
    /**
     * zero_corner_chip is 2131299424, which is 0x7F090C60, position 3168. It is the highest value
     * in the table.
     */
    public static final int zero_corner_chip = 2131299424;

    static {
        // This assignment, 2131298166 (0x7F090776), runs once when the class is initialised. Every
        // rg_page field must be assigned exactly once here, or compilation fails. Other classes
        // see this value only after this block has run.
        rg_page = 2131298166;
        // 2131299374 is 0x7F090C2E, between view_home_statusBarView and view_left_bg. Like
        // rg_page, this field is read from here at run time and is not copied into other classes.
        view_home_status_abr = 2131299374;
    }
}
