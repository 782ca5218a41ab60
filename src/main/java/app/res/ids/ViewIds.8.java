package app.res.ids;

// Resource identifier constants for views and text, from tv_top_tip through zero_corner_chip,
// plus the static initializer that assigns rg_page and view_home_status_abr.
public final class ViewIds {
    /**
     * Unlike almost every other field here, this one is a blank final assigned in the static
     * initializer below. So it is not a compile-time constant. Other classes read it when this
     * class initializes instead of copying the number into their own code. It also cannot serve as
     * a switch case label or an annotation value. Its value, 2131298166, sits 899 below tv_top_tip
     * (2131299065 - 2131298166 = 899), outside the consecutive run that the rest of the class
     * forms.
     */
    public static final int rg_page;
    /**
     * This starts a run of 360 ids, from 2131299065 here to 2131299424 at zero_corner_chip. Each
     * field is exactly one above the field before it, so no two fields share a value. A new name
     * inserted in the middle would shift every later number by one. Renumbering by hand breaks the
     * one-step spacing that the rest of the run keeps.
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
    public static final int tv_uav_name = 2131299090;
    public static final int tv_unbind = 2131299091;
    public static final int tv_update_size = 2131299092;
    public static final int tv_update_title = 2131299093;
    public static final int tv_upgrade = 2131299094;
    public static final int tv_upgrade_error = 2131299095;
    /**
     * Names are ordered by character code, not case-insensitively. 'P' (80) sorts before '_' (95),
     * so the five tv_uploadPhoto_ ids, 2131299096 to 2131299100, come before tv_upload_route at
     * 2131299101.
     */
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
    /**
     * The trailing underscore makes this a separate name with its own id, one above
     * tv_validity_time. The two are not aliases. tv_work_height_ and tv_work_speed_ follow the
     * same pattern.
     */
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
    public static final int txt = 2131299137;
    public static final int unchecked = 2131299138;
    public static final int uniform = 2131299139;
    public static final int unlabeled = 2131299140;
    public static final int up = 2131299141;
    public static final int update_content = 2131299142;
    /**
     * 's' sorts after 'p', so uploadPhotoFragment comes before useLogo.
     */
    public static final int uploadPhotoFragment = 2131299143;
    public static final int useLogo = 2131299144;
    public static final int use_height = 2131299145;
    public static final int use_padding_top = 2131299146;
    /**
     * For the same reason, 'H' sorts before '_'. The camel-case userHeadImagePreviewFragment
     * through userTrafficQuestionFragment block, 2131299147 to 2131299161, comes before the
     * user_debug_ names that start at 2131299162.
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
    /**
     * These user_debug_ ids run from 2131299162 to 2131299182, 21 values in name order.
     */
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
    public static final int v_line = 2131299211;
    public static final int v_split_line = 2131299212;
    public static final int verify_code_graph = 2131299213;
    public static final int vertical = 2131299214;
    /**
     * The vg_ block runs from 2131299215 here to 2131299362 at vg_webview_content, 148 consecutive
     * values.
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
    public static final int view = 2131299367;
    public static final int view_activate = 2131299368;
    public static final int view_activate_empty = 2131299369;
    public static final int view_add_device_status_bar = 2131299370;
    public static final int view_coupon_empty = 2131299371;
    public static final int view_exchange_empty = 2131299372;
    /**
     * 'B' sorts before '_', so this name comes before view_home_status_abr and holds the slot just
     * below it.
     */
    public static final int view_home_statusBarView = 2131299373;
    /**
     * This is also a blank final set in the static initializer, so the same limits apply: it is no
     * compile-time constant, not inlined elsewhere, and not usable as a case label. Its value,
     * 2131299374, is exactly the slot between view_home_statusBarView (2131299373) and
     * view_left_bg (2131299375). That keeps the run from tv_top_tip to zero_corner_chip free of
     * gaps and duplicates. Changing it to any other number inside the run would collide with a
     * neighbour.
     */
    public static final int view_home_status_abr;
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
    public static final int wrap = 2131299416;
    public static final int wrap_content = 2131299417;
    public static final int wrap_reverse = 2131299418;
    public static final int wx_pay_info_layout = 2131299419;
    /**
     * The xdk_ prefix sorts after wx_ and before zero_, so these four take 2131299420 to
     * 2131299423, just below the final id.
     */
    public static final int xdk_iv_item_menu_icon = 2131299420;
    public static final int xdk_rv_menu = 2131299421;
    public static final int xdk_tv_item_menu_label = 2131299422;
    public static final int xdk_vg_menu_dismiss = 2131299423;
    /**
     * This is the highest id in the class, 2131299424, and the end of the consecutive run. The
     * next value would be 2131299425. Integer.MAX_VALUE is 2147483647, which leaves 16184223 more
     * values before an int would overflow into negatives.
     */
    public static final int zero_corner_chip = 2131299424;

    static {
        // Java requires each blank final static field to be assigned exactly once before
        // initialization ends, or the class does not compile. Neither assignment reads the other
        // field, so the two lines can be swapped. Code elsewhere that reads either field while
        // this class is still initializing would see 0.
        rg_page = 2131298166;
        // 2131299374 is one above view_home_statusBarView and one below view_left_bg, matching the
        // position this name has in the sorted order.
        view_home_status_abr = 2131299374;
    }
}
