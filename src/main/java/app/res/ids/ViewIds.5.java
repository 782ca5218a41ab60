package app.res.ids;

/*
 * Constant declarations that identify view resources by their numeric ids.
 */
public final class ViewIds {
    /**
     * Each field is a compile-time constant, so Java copies the number into every class that reads
     * it. Renumbering an entry here has no effect on those classes until they are recompiled too.
     */
    public static final int navi_user_traffic_source_to_order = 2131297857;
    public static final int navi_user_traffic_to_detail = 2131297858;
    public static final int navi_user_traffic_to_question = 2131297859;
    public static final int navigation = 2131297860;
    /**
     * Names are ordered by character code, not by reading order, so the digit suffixes come before
     * the underscore in navigation_bar_item_icon_view.
     */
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
    /**
     * Uppercase letters sort before the underscore, so noScroll comes ahead of
     * no_glyphs_rasterized_locally.
     */
    public static final int noScroll = 2131297875;
    public static final int no_glyphs_rasterized_locally = 2131297876;
    public static final int no_traffic_hint = 2131297877;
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
    public static final int off = 2131297889;
    public static final int on = 2131297890;
    /**
     * These are plain int ids like the rest; nothing in this class registers or calls a listener.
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
    public static final int operation_imageview = 2131297903;
    /**
     * Suffixes are compared as text, so imageview10, 11 and 12 sort ahead of imageview2. The
     * numbers follow that text order, not the numeric suffix.
     */
    public static final int operation_imageview10 = 2131297904;
    public static final int operation_imageview11 = 2131297905;
    public static final int operation_imageview12 = 2131297906;
    public static final int operation_imageview2 = 2131297907;
    public static final int operation_imageview3 = 2131297908;
    public static final int operation_imageview4 = 2131297909;
    public static final int operation_imageview5 = 2131297910;
    public static final int operation_imageview6 = 2131297911;
    public static final int operation_imageview7 = 2131297912;
    /**
     * The suffix numbers are not contiguous. A name's suffix says nothing about its position or
     * its value.
     */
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
    public static final int operation_textview = 2131297962;
    /**
     * The same text ordering applies here: textview10 through textview16 take the values between
     * operation_textview and operation_textview2.
     */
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
    public static final int other = 2131298000;
    public static final int outline = 2131298001;
    public static final int outward = 2131298002;
    public static final int oval = 2131298003;
    public static final int packed = 2131298004;
    public static final int parallax = 2131298005;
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
     * Uppercase sorts before lowercase, so rb_HD_map precedes rb_esc and takes the lower number.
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
    /**
     * rb_s1 and rb_s2 are adjacent and differ by one, as all neighbours here do. Code that relies
     * on that spacing is relying on the name order.
     */
    public static final int rb_s1 = 2131298070;
    public static final int rb_s2 = 2131298071;
    public static final int rb_shared = 2131298072;
    public static final int rb_sharing = 2131298073;
    public static final int rb_steer = 2131298074;
    /**
     * The terrain entries sort by their digit, so the suffixes 1, 2, 4 and 8 take four consecutive
     * values, 2131298075 to 2131298078, and not values related to the digits.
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
    public static final int rg_map_tile_source = 2131298164;
    public static final int rg_mission_route_option_tab = 2131298165;
    public static final int rg_page;
    public static final int rg_quality = 2131298167;
    public static final int rg_s = 2131298168;
    public static final int rg_status = 2131298169;
    public static final int rg_tabs = 2131298170;
    public static final int rg_terrain_level = 2131298171;
    public static final int rg_title = 2131298172;
    public static final int rg_v40_power_info_type = 2131298173;
    public static final int rg_work_type = 2131298174;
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
     * rv_Devices comes before rv_activate for the same reason: capital D sorts ahead of every
     * lowercase letter.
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
}
