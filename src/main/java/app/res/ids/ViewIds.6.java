package app.res.ids;

// View resource identifiers.
public final class ViewIds {
    /**
     * Each value is exactly one greater than the value on the line above. The run starts here at
     * 2131298274 and ends at 2131298683 for tv_cash_out_remarks, so the 410 constants form one
     * gapless block with no value used twice. To insert a name by hand without breaking that
     * block, every later value has to move up by one. Reusing a value would make two names stand
     * for the same view. Each field is static final with a constant initializer, so javac copies
     * the number itself into every class that reads it, and those fields can serve as switch case
     * labels. A class compiled against an older copy keeps the old number until it is recompiled.
     */
    public static final int search_bar = 2131298274;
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
     * seeBar_action and seeBar_bg lack the k found in the seekBar_ names below, and they sort
     * ahead of those names for that reason. Code that spells them as seekBar_action or seekBar_bg
     * does not compile against this class.
     */
    public static final int seeBar_action = 2131298284;
    public static final int seeBar_bg = 2131298285;
    public static final int seekBar_frontal_overlap = 2131298286;
    public static final int seekBar_gsd = 2131298287;
    public static final int seekBar_side_overlap = 2131298288;
    public static final int seekBar_speed = 2131298289;
    /**
     * This entry sorts after every seekBar_ entry because the names are in code-point order, where
     * uppercase B (66) comes before lowercase b (98). The same rule puts tv_Nickname before tv_a,
     * teamAddMemberFragment before team_card_item, and textWatcher before text_input_end_icon. A
     * new name has to follow this ordering, not dictionary order, to land in the right place in
     * the run.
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
    /**
     * service_tv_1 and tv_1 share the suffix but are separate constants, 2131298316 and
     * 2131298583. Likewise top_bar, topBar_back and top_bar_back are three distinct values, not
     * aliases of one another.
     */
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
     * survey_dialog__No and survey_dialog__Yes contain a double underscore. The underscore (95)
     * sorts below every lowercase letter, which puts both ahead of survey_dialog_cover. Written
     * with a single underscore, the name matches no constant here.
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
    /**
     * switch_trafficPool keeps the capital P as written. Capitals sort before the underscore and
     * lowercase letters, which puts it last among the switch_ entries and right before tabMode.
     */
    public static final int switch_trafficPool = 2131298453;
    public static final int tabMode = 2131298454;
    public static final int tab_bg = 2131298455;
    public static final int tab_custom_view_icon = 2131298456;
    public static final int tab_custom_view_title = 2131298457;
    public static final int tab_device_info = 2131298458;
    public static final int tab_item = 2131298459;
    public static final int tab_iv = 2131298460;
    public static final int tab_tv = 2131298461;
    public static final int tabs = 2131298462;
    /**
     * The tag_ entries run without a break from 2131298463 to 2131298475, thirteen values. A new
     * tag_ name placed among them has to shift tap and every later constant by one to keep the run
     * gapless.
     */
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
     * The team…Fragment names run from 2131298478 to 2131298486. Because of their capital letters
     * they come before every team_ entry, and team_card_item starts right after them at
     * 2131298487.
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
    public static final int text = 2131298506;
    public static final int text2 = 2131298507;
    public static final int textEnd = 2131298508;
    public static final int textSpacerNoButtons = 2131298509;
    public static final int textSpacerNoTitle = 2131298510;
    public static final int textStart = 2131298511;
    public static final int textTop = 2131298512;
    public static final int textView = 2131298513;
    public static final int textView2 = 2131298514;
    public static final int textView3 = 2131298515;
    public static final int textWatcher = 2131298516;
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
    public static final int title = 2131298531;
    public static final int titleDividerNoCustom = 2131298532;
    public static final int title_bar = 2131298533;
    public static final int title_start = 2131298534;
    public static final int title_template = 2131298535;
    /**
     * tl_device_home_device_tab, tl_new_password and tl_password are consecutive values,
     * 2131298536 to 2131298538. Their prefix is tl, and they sort after title_template and before
     * toast_icon.
     */
    public static final int tl_device_home_device_tab = 2131298536;
    public static final int tl_new_password = 2131298537;
    public static final int tl_password = 2131298538;
    public static final int toast_icon = 2131298539;
    public static final int toast_root = 2131298540;
    public static final int toast_text = 2131298541;
    public static final int toast_title = 2131298542;
    public static final int toast_tv = 2131298543;
    public static final int toggle = 2131298544;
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
     * tv_activate_ differs from tv_activate only by its trailing underscore, and it holds its own
     * value: 2131298601 against 2131298600. The same pairing recurs for activate_remarks,
     * activate_time, address, amount, balance, cash_out, cash_out_account, cash_out_odd_number and
     * cash_out_order. Dropping or adding the underscore still compiles but refers to the other
     * view of the pair.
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
}
