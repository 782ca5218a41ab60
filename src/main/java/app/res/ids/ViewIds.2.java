package app.res.ids;

/**
 * Every field is a public static final int set to a literal, so each one is a compile-time
 * constant. Java copies such values into every class that names them, which means changing a
 * number here reaches only code recompiled against this class. Code built earlier keeps the old
 * number and no longer matches. Being constants also lets them serve as case labels in a switch,
 * where Java rejects two labels with the same value.
 */
public final class ViewIds {

    /**
     * Values start here at 2131296634 and rise by exactly one per field, with no gaps, in the
     * order the fields are listed. For example, btn_spray_debug_manual two fields down is
     * 2131296634 + 2 = 2131296636. Any value added inside this range would collide with an
     * existing field.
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

    public static final int btn_spray_debug_system_status1 = 2131296646;

    public static final int btn_spray_debug_test = 2131296647;

    public static final int btn_spray_debug_test_big_pack = 2131296648;

    public static final int btn_spray_debug_upload_action = 2131296649;

    public static final int btn_spray_debug_upload_action_cancel = 2131296650;

    public static final int btn_spray_debug_upload_action_progress = 2131296651;

    public static final int btn_spray_debug_upload_mission = 2131296652;

    public static final int btn_spray_emptying_close = 2131296653;

    public static final int btn_spray_emptying_start = 2131296654;

    public static final int btn_spray_emptying_stop = 2131296655;

    public static final int btn_spray_info = 2131296656;

    public static final int btn_spray_manual_check_back = 2131296657;

    public static final int btn_spray_manual_check_close_all = 2131296658;

    public static final int btn_spray_manual_check_open_all = 2131296659;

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
     * The numbered suffixes on btn_state_1 to btn_state_3 sort and number the same way as the
     * other names: 2131296671, 2131296672, 2131296673.
     */
    public static final int btn_state_1 = 2131296671;

    public static final int btn_state_2 = 2131296672;

    public static final int btn_state_3 = 2131296673;

    public static final int btn_steer_calibrate_back = 2131296674;

    public static final int btn_steer_calibrate_horizon_step1_next = 2131296675;

    public static final int btn_steer_calibrate_horizon_step2_complete = 2131296676;

    public static final int btn_steer_calibrate_left = 2131296677;

    public static final int btn_steer_calibrate_right = 2131296678;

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

    public static final int btn_yes = 2131296737;

    /**
     * Listing follows plain character-code order, not dictionary order. The underscore (code 95)
     * sorts before a lowercase t (code 116), so every btn_ name, up to btn_yes at 2131296737,
     * comes before btnt_gnss_cloud_station_help at 2131296738. The one-per-field numbering follows
     * that same order.
     */
    public static final int btnt_gnss_cloud_station_help = 2131296738;

    public static final int bubble_description = 2131296739;

    public static final int bubble_image = 2131296740;

    public static final int bubble_moreinfo = 2131296741;

    public static final int bubble_subdescription = 2131296742;

    public static final int bubble_title = 2131296743;

    /**
     * buttonPanel comes after all the bubble_ names because "bu" then "t" sorts after "bu" then
     * "b". Its value, 2131296744, is still exactly one more than bubble_title.
     */
    public static final int buttonPanel = 2131296744;

    public static final int buy_bottom_layout = 2131296745;

    public static final int buy_result_layout = 2131296746;

    public static final int buy_traffic_btn = 2131296747;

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

    public static final int chip = 2131296796;

    public static final int chip1 = 2131296797;

    public static final int chip2 = 2131296798;

    public static final int chip3 = 2131296799;

    public static final int chip_group = 2131296800;

    public static final int chronometer = 2131296801;

    public static final int circle_center = 2131296802;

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

    public static final int clear_text = 2131296831;

    public static final int clip_horizontal = 2131296832;

    public static final int clip_vertical = 2131296833;

    public static final int clockwise = 2131296834;

    public static final int close_btn = 2131296835;

    public static final int cloud_panel = 2131296836;

    public static final int cmv_point_move = 2131296837;

    public static final int cmv_point_trimming = 2131296838;

    public static final int cmv_touch = 2131296839;

    public static final int collapseActionView = 2131296840;

    public static final int column = 2131296841;

    public static final int column_reverse = 2131296842;

    public static final int common_topBar = 2131296843;

    public static final int confirm_button = 2131296844;

    public static final int constraintLayout = 2131296845;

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

    public static final int dataBinding = 2131296868;

    public static final int data_content = 2131296869;

    public static final int data_list_layout = 2131296870;

    public static final int date_picker_actions = 2131296871;

    public static final int date_select = 2131296872;

    public static final int day_number_tv = 2131296873;

    public static final int day_record_count_tv = 2131296874;

    public static final int decelerate = 2131296875;

    public static final int decelerateAndComplete = 2131296876;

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
     * Uppercase letters have lower character codes than lowercase ones, so dialog_btn_No (capital
     * N, code 78) is listed and numbered before dialog_btn_cancel (lowercase c, code 99). That
     * gives dialog_btn_No 2131296898 and dialog_btn_cancel 2131296899. A name that differs only in
     * letter case would be a separate field with its own value.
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

    /**
     * The same case rule puts dialog_yesNo_msg and dialog_yesNo_title after every other dialog_
     * name, because y sorts after l and m. Their values are 2131296924 and 2131296925.
     */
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

    public static final int dragDown = 2131296936;

    public static final int dragEnd = 2131296937;

    public static final int dragLeft = 2131296938;

    public static final int dragRight = 2131296939;

    public static final int dragStart = 2131296940;

    public static final int dragUp = 2131296941;

    public static final int dropdown_menu = 2131296942;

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
     * end is a prefix of the next two names, and a shorter prefix sorts first, so it gets
     * 2131296961. endToStart then comes before end_padder, because capital T (84) sorts below
     * underscore (95); they get 2131296962 and 2131296963.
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

    /**
     * et_userName sorts before et_user_phone for the same reason: capital N (78) is below
     * underscore (95). That puts their values at 2131296991 and 2131296992.
     */
    public static final int et_userName = 2131296991;

    public static final int et_user_phone = 2131296992;

    public static final int et_vc_code = 2131296993;

    public static final int exitUntilCollapsed = 2131296994;

    public static final int expand_activities_button = 2131296995;

    public static final int expanded_menu = 2131296996;

    public static final int fade = 2131296997;

    public static final int fill = 2131296998;

    public static final int fill_horizontal = 2131296999;

    /**
     * The sequence passes 2131297000 here. Nothing about that number is special to the ordering,
     * so neighbouring fields keep the plain one-step pattern.
     */
    public static final int fill_vertical = 2131297000;

    public static final int filled = 2131297001;

    public static final int fitToContents = 2131297002;

    public static final int fixed = 2131297003;

    public static final int fl_bottom = 2131297004;

    public static final int fl_bottom_config = 2131297005;

    public static final int fl_check_content = 2131297006;

    public static final int fl_content = 2131297007;

    public static final int fl_content_first = 2131297008;

    /**
     * Within the fl_content_ group the order is alphabetical by word, not numerical: first, four,
     * second, third, three. So fl_content_four (2131297009) has a lower value than
     * fl_content_second (2131297010), and the number in a name says nothing about its value.
     */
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
     * This last field closes the range at 2131297048. That is 2131297048 − 2131296634 = 414 steps
     * above the first field, so the class holds 415 constants. The highest value is 2147483647 −
     * 2131297048 = 16186599 below Integer.MAX_VALUE, so continuing the one-step sequence stays
     * within int range for that many more entries.
     */
    public static final int fragment_recycler_list = 2131297048;

}
