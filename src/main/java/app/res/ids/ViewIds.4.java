package app.res.ids;

// Resource IDs for views and navigation destinations.
public final class ViewIds {
    /**
     * Each field is a compile-time constant, so javac copies its number into every class that
     * reads it. Editing a value here has no effect on already compiled callers until they are
     * rebuilt too, and until then they keep using the old number. The same constancy is what
     * allows these fields to appear as case labels in a switch statement.
     */
    public static final int land_cl_edit_tab = 2131297454;
    /**
     * Names are sorted by character code, and the numbering follows that order. Capitals sort
     * before lowercase letters, so land_detail_Aerial_survey comes ahead of land_detail_areaSize.
     * Putting a new name in its sorted place while keeping the one-step numbering moves every
     * later value up by one. That would break any compiled caller that still holds the old
     * numbers.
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
    /**
     * land_edit_Correct_Txt comes before land_edit_add_group because 'C' (67) is lower than 'a'
     * (97).
     */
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
     * capital 'A' sorts ahead of every lowercase letter.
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
    public static final int land_v4_areaSize = 2131297546;
    public static final int land_v4_info = 2131297547;
    public static final int land_v4_search = 2131297548;
    public static final int land_v4_search_import = 2131297549;
    public static final int land_v4_search_input = 2131297550;
    public static final int land_v4_topBar = 2131297551;
    public static final int land_v4_updateAt = 2131297552;
    /**
     * The lands_ names follow all the land_ names because '_' (95) is lower than 's' (115). Judged
     * by the text alone, "land_v4_updateAt" sorts before "lands_search_cancel".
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
    public static final int left = 2131297570;
    /**
     * leftToRight is placed after left and before left_center. The bare prefix "left" sorts first,
     * and 'T' (84) is lower than '_' (95).
     */
    public static final int leftToRight = 2131297571;
    public static final int left_center = 2131297572;
    public static final int line = 2131297573;
    /**
     * line0 to line3 are ordered as text, not as numbers. A name like line10 would land between
     * line1 and line2, which would shift line2 and everything after it.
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
    /**
     * linearlayout_checkbox_hot_area follows linearLayout5 because 'L' (76) is lower than 'l'
     * (108). The two spellings are separate fields with separate values, so a lookup must use the
     * exact casing.
     */
    public static final int linearlayout_checkbox_hot_area = 2131297586;
    public static final int listMode = 2131297587;
    public static final int list_item = 2131297588;
    public static final int list_panel = 2131297589;
    public static final int liv_algorithm_version = 2131297590;
    public static final int liv_alternators = 2131297591;
    /**
     * Several near-identical names each carry their own value, for example liv_battery_status_soc,
     * liv_item_battery_soc and liv_buttery_soc. A view registered under one of these numbers is
     * not found by looking up another.
     */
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
    public static final int liveness_layout_cameraView = 2131297648;
    public static final int liveness_layout_textureview = 2131297649;
    public static final int livess_layout_coverview = 2131297650;
    /**
     * ll_1 to ll_4 sort ahead of every ll_ name that starts with a letter, because digits (48 to
     * 57) are lower than lowercase letters.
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
    /**
     * Navigation entries draw from the same number sequence as the view entries, so within this
     * class a destination value never equals a view value. nav_auth through
     * nav_host_fragment_container sort before the navi_ names because '_' (95) is lower than 'i'
     * (105).
     */
    public static final int nav_auth = 2131297823;
    public static final int nav_controller_view_tag = 2131297824;
    public static final int nav_graph_main = 2131297825;
    public static final int nav_graph_re_login = 2131297826;
    public static final int nav_host_fragment = 2131297827;
    public static final int nav_host_fragment_container = 2131297828;
    /**
     * The navi_ names run in one contiguous block from 2131297829 to 2131297856. Adding a view
     * name that sorts before "navi_" would shift this whole block by one.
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
    /**
     * The largest value, 2131297856, is 16185791 below Integer.MAX_VALUE (2147483647). Every field
     * is therefore positive and fits in a Java int without wrapping.
     */
    public static final int navi_user_traffic_detail_to_question = 2131297856;
}
