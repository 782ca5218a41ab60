package app.res.ids;

/**
 * Holds one int constant per view name. Every value has the same upper 16 bits, 0x7F09, and the
 * lower 16 bits count up from 0x0000 by one per line, in declaration order, with no gaps and no
 * repeats. These are compile-time constants, so the compiler copies the literal into every class
 * that reads them. Changing a value here does not reach code built against the old value until
 * that code is recompiled.
 */
public final class ViewIds {
    /**
     * The first entry is index 0x0000. Names are sorted by plain character code, not
     * alphabetically ignoring case. Every name that starts with an uppercase letter comes before
     * every lowercase one, so the all-caps and capitalised names fill the lowest indices, 0x0000
     * to 0x001C.
     */
    public static final int ALT = 0x7F090000;
    public static final int BOTTOM_END = 0x7F090001;
    public static final int BOTTOM_START = 0x7F090002;
    public static final int CTRL = 0x7F090003;
    public static final int FUNCTION = 0x7F090004;
    /**
     * Sorted by character code, so this follows FUNCTION. The second letters compare 'U' (0x55)
     * before 'i' (0x69), even though a case-insensitive sort would put it the other way round.
     */
    public static final int FixedBehind = 0x7F090005;
    public static final int FixedFront = 0x7F090006;
    public static final int HDMap_detail_areaSize = 0x7F090007;
    public static final int HDMap_detail_close = 0x7F090008;
    public static final int HDMap_detail_cloud = 0x7F090009;
    public static final int HDMap_detail_createAt = 0x7F09000A;
    public static final int HDMap_detail_more = 0x7F09000B;
    public static final int HDMap_detail_name = 0x7F09000C;
    public static final int HDMap_detail_share = 0x7F09000D;
    public static final int HDMap_detail_workUuid = 0x7F09000E;
    /**
     * In this class index order is sort order. The next index follows from the last one:
     * HDMap_detail_workUuid is 0x000E, so LEFT_RIGHT is 0x000F.
     */
    public static final int LEFT_RIGHT = 0x7F09000F;
    public static final int META = 0x7F090010;
    /**
     * Follows META because 'E' sorts before 'a'. For the same reason Scale follows SYM and
     * Translate follows TOP_START.
     */
    public static final int MatchLayout = 0x7F090011;
    public static final int NO_DEBUG = 0x7F090012;
    public static final int SHIFT = 0x7F090013;
    public static final int SHOW_ALL = 0x7F090014;
    public static final int SHOW_PATH = 0x7F090015;
    public static final int SHOW_PROGRESS = 0x7F090016;
    public static final int SYM = 0x7F090017;
    public static final int Scale = 0x7F090018;
    public static final int TOP_BOTTOM = 0x7F090019;
    public static final int TOP_END = 0x7F09001A;
    public static final int TOP_START = 0x7F09001B;
    public static final int Translate = 0x7F09001C;
    /**
     * The first lowercase name takes the first index after the uppercase block: TOP_START is
     * 0x001B and Translate is 0x001C, so this is 0x001D.
     */
    public static final int accelerate = 0x7F09001D;
    public static final int accessibility_action_clickable_span = 0x7F09001E;
    /**
     * The numbered actions are ordered as strings, not as numbers. After _0 and _1 come _10
     * through _19, and only then _2. So the number in a name does not give its offset. For
     * example, _2 is 0x002B while _10 is 0x0021. The whole run of 32 names fills 0x001F to 0x003E.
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
     * After _19 at 0x002A, this is the next index. The single-digit names from _3 to _9 are spread
     * among the two-digit ones by string order. _9 ends the run at 0x003E.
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
    public static final int accessibility_custom_action_3 = 0x7F090036;
    public static final int accessibility_custom_action_30 = 0x7F090037;
    public static final int accessibility_custom_action_31 = 0x7F090038;
    public static final int accessibility_custom_action_4 = 0x7F090039;
    public static final int accessibility_custom_action_5 = 0x7F09003A;
    public static final int accessibility_custom_action_6 = 0x7F09003B;
    public static final int accessibility_custom_action_7 = 0x7F09003C;
    public static final int accessibility_custom_action_8 = 0x7F09003D;
    public static final int accessibility_custom_action_9 = 0x7F09003E;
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
     * The digit '0' (0x30) sorts before '_' (0x5F), so this name comes before all the action_
     * names that follow.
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
     * These navigation action names compare as whole strings. A name that starts with action_
     * sorts before actions at 0x006E, because '_' (0x5F) is below 's' (0x73).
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
    /**
     * Placed after the last action_ name. The ordering rule is '_' before 's', and 'o' before 'v'
     * keeps it ahead of activity_chooser_view_content.
     */
    public static final int actions = 0x7F09006E;
    public static final int activity_chooser_view_content = 0x7F09006F;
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
    public static final int alertTitle = 0x7F09007E;
    public static final int alignBounds = 0x7F09007F;
    public static final int alignMargins = 0x7F090080;
    public static final int aligned = 0x7F090081;
    public static final int all = 0x7F090082;
    public static final int all_glyphs_rasterized_locally = 0x7F090083;
    public static final int always = 0x7F090084;
    public static final int alwaysHide = 0x7F090085;
    public static final int alwaysShow = 0x7F090086;
    public static final int alwaysShowAfterTouch = 0x7F090087;
    public static final int animateToEnd = 0x7F090088;
    public static final int animateToStart = 0x7F090089;
    public static final int arc = 0x7F09008A;
    public static final int asConfigured = 0x7F09008B;
    public static final int async = 0x7F09008C;
    public static final int auto = 0x7F09008D;
    public static final int autoComplete = 0x7F09008E;
    public static final int autoCompleteToEnd = 0x7F09008F;
    public static final int autoCompleteToStart = 0x7F090090;
    public static final int auto_center = 0x7F090091;
    public static final int auto_focus = 0x7F090092;
    public static final int automatic = 0x7F090093;
    public static final int bar = 0x7F090094;
    public static final int barrier = 0x7F090095;
    public static final int base_btn_password_visible = 0x7F090096;
    public static final int baseline = 0x7F090097;
    public static final int beginOnFirstDraw = 0x7F090098;
    public static final int beginning = 0x7F090099;
    public static final int below_section_mark = 0x7F09009A;
    public static final int bg_mission_option_advance_terrain_mode = 0x7F09009B;
    public static final int blocking = 0x7F09009C;
    public static final int board_view_go_home = 0x7F09009D;
    public static final int board_view_more_action = 0x7F09009E;
    public static final int board_view_replan = 0x7F09009F;
    public static final int board_view_restart = 0x7F0900A0;
    public static final int board_view_result_load_board = 0x7F0900A1;
    public static final int board_view_result_process = 0x7F0900A2;
    public static final int board_view_start = 0x7F0900A3;
    public static final int board_view_status = 0x7F0900A4;
    public static final int board_view_work_process = 0x7F0900A5;
    public static final int both = 0x7F0900A6;
    public static final int bottom = 0x7F0900A7;
    /**
     * '_' (0x5F) sorts after uppercase letters, so bottomLeft and bottomRight come before
     * bottom_gl. bottombar sorts last of this group because 'b' (0x62) follows '_'.
     */
    public static final int bottomLeft = 0x7F0900A8;
    public static final int bottomRight = 0x7F0900A9;
    public static final int bottom_gl = 0x7F0900AA;
    public static final int bottom_line = 0x7F0900AB;
    public static final int bottom_sheet = 0x7F0900AC;
    public static final int bottom_sides = 0x7F0900AD;
    public static final int bottombar = 0x7F0900AE;
    public static final int bounce = 0x7F0900AF;
    public static final int bt_megvii_liveness_begin_detect = 0x7F0900B0;
    public static final int btb_add_device_confirm_name_clear = 0x7F0900B1;
    public static final int btm_uav_control_board_close = 0x7F0900B2;
    /**
     * The uppercase 'D' (0x44) sorts before every lowercase letter. So this is the first btn_
     * entry, ahead of btn_about_back.
     */
    public static final int btn_Dot = 0x7F0900B3;
    public static final int btn_about_back = 0x7F0900B4;
    public static final int btn_about_device_back = 0x7F0900B5;
    /**
     * acs2 here and acs3 in the acs3_ group are part of the names. They are compared character by
     * character like any other text.
     */
    public static final int btn_acs2_detail_back = 0x7F0900B6;
    public static final int btn_acs2_detail_delete = 0x7F0900B7;
    public static final int btn_acs2_home_go_survey = 0x7F0900B8;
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
     * Mixed-case parts of a name take part in the order too. btn_add_nonWorkArea sorts before
     * btn_add_obstacle because 'n' comes before 'o'.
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
    /**
     * The capital 'C' inside the name does not change its place here. The names before and after
     * it already differ at an earlier character.
     */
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
    /**
     * Follows the same character-code rule: 'U' (0x55) sorts before 'b' (0x62), so
     * btn_reUpload_photo comes before btn_reboot_acs2_over.
     */
    public static final int btn_reUpload_photo = 0x7F090162;
    public static final int btn_reboot_acs2_over = 0x7F090163;
    public static final int btn_reset = 0x7F090164;
    public static final int btn_restore_progress_cancel = 0x7F090165;
    public static final int btn_result_complete = 0x7F090166;
    public static final int btn_route_option_back = 0x7F090167;
    public static final int btn_save = 0x7F090168;
    public static final int btn_seekbar_advanced_left = 0x7F090169;
    public static final int btn_seekbar_advanced_right = 0x7F09016A;
    public static final int btn_send_again = 0x7F09016B;
    public static final int btn_send_code = 0x7F09016C;
    public static final int btn_sheet_battery_temp_close = 0x7F09016D;
    /**
     * The spelling in these two names is kept as it is in the identifier. Code that reads these
     * fields must use the same spelling.
     */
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
     * The last entry is index 0x0179, which is 377, so the class holds 378 constants. In decimal
     * this value is 2131296633. Every value stays positive because the top byte, 0x7F, is below
     * 0x80, so the sign bit is never set. Adding a name in sorted position and keeping the indices
     * gap-free would raise every later value by one. Any stored or compiled copy of those later
     * values would then point at a different name.
     */
    public static final int btn_spray_debug_back = 0x7F090179;
}
