package app.res.ids;

/**
 * Holds view ids as int constants, one per name, for lookups such as findViewById. Each field is a
 * static final int set from a literal, so it is a compile-time constant: javac copies the value
 * into every class that reads it rather than reading this field at run time. A changed value
 * reaches only the classes recompiled against it, and a stale copy would look up a different view
 * or none. Because the fields are constants they can also be switch case labels and annotation
 * arguments, and Java rejects two equal case labels in one switch. An id listed here does not mean
 * every layout has a matching view: findViewById returns null when no view in the searched
 * hierarchy carries that id.
 */
public final class ViewIds {
   /**
    * The values go up by exactly one per field in the order listed, from 2131298684 here to
    * 2131299064 on tv_title_sub_work. So 2131299064 - 2131298684 = 380, which gives 381 distinct
    * ids with no gaps and no repeats. All of them are below Integer.MAX_VALUE (2147483647), so
    * each is a positive int and none is zero.
    */
   public static final int tv_cash_out_remarks_ = 2131298684;
   /**
    * A name with a trailing underscore is a separate field with its own value, not an alias. For
    * example, tv_cash_out_status is 2131298685 and tv_cash_out_status_ is 2131298686. Using one in
    * place of the other still compiles but finds the other view, so check the suffix when copying
    * a name. The same pairs occur for the cash-out time, phone and subsidy fields.
    */
   public static final int tv_cash_out_status = 2131298685;
   public static final int tv_cash_out_status_ = 2131298686;
   public static final int tv_cash_out_time = 2131298687;
   public static final int tv_cash_out_time_ = 2131298688;
   /**
    * tv_cell1 through tv_cell5 are five separate constants. Their values are consecutive here,
    * 2131298689 to 2131298693, but nothing shown links one to another. Refer to each by name
    * rather than computing one from tv_cell1 plus an offset.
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
   /**
    * This field differs from the one above only by the trailing digit and has its own value:
    * 2131298885 against 2131298884. tv_show_quality, tv_show_quality1 and tv_show_quality2
    * likewise hold three different ids, 2131298986 to 2131298988, so a dropped or wrong digit
    * silently selects another view.
    */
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
   /**
    * tv_phone_ (2131298934) and tv_phone (2131298933) are one apart and differ in name only by the
    * underscore. Each must be looked up against the view that declares that exact id.
    */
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
   /**
    * Each subsidy field below has an underscore twin with the next value. For example,
    * tv_subsidy_time is 2131299026 and tv_subsidy_time_ is 2131299027, so the five pairs fill ten
    * consecutive ids, 2131299018 to 2131299027.
    */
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
   public static final int tv_title = 2131299058;
   public static final int tv_title_desc = 2131299059;
   public static final int tv_title_fpv = 2131299060;
   public static final int tv_title_night_vision = 2131299061;
   public static final int tv_title_radar = 2131299062;
   public static final int tv_title_sub_out_in = 2131299063;
   public static final int tv_title_sub_work = 2131299064;
}
