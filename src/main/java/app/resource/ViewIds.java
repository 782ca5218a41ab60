/*
 * Holds 1376 named int constants in one final class that has no methods, no instance state and
 * nothing that changes after loading, so callers only read the values by name. Each field is
 * public static final with a literal initializer. That makes it a compile-time constant that Java
 * copies into every class that reads it. A changed number therefore reaches callers only after
 * they are recompiled, and any of these names can serve as a switch case label. In the stretches
 * checked, the values rise as the names go down in case-sensitive string order, and neighbours
 * often skip numbers.
 */
package app.resource;

/**
 * Marked final so no subclass can add or shadow fields. Every member is static, so callers use
 * ViewIds.name directly and never need an instance. Because the values are plain int rather than
 * an enum, the compiler accepts any int wherever one of these is expected. Mixing one of these
 * with an unrelated int therefore compiles silently and only shows up as a comparison that never
 * matches.
 */
public final class ViewIds {
	/**
	 * This is the smallest value in the class, 2131296257. The last field, zero_corner_chip, holds
	 * the largest, 2131299424. The span is 2131299424 - 2131296257 = 3167, so the 1376 names cover
	 * well under half of the 3168 numbers in that range. The top value is still 2147483647 -
	 * 2131299424 = 16184223 below Integer.MAX_VALUE, so every value is positive and fits in an int
	 * without wrapping.
	 */
	public static final int BOTTOM_END = 2131296257;
	/**
	 * BOTTOM_START is 2131296258 and the next field, FixedBehind, is 2131296261, so 2131296259 and
	 * 2131296260 belong to no name here. Code must look up each constant by name and never step
	 * from one to the next by adding 1.
	 */
	public static final int BOTTOM_START = 2131296258;
	/**
	 * FixedBehind and FixedFront come before lowercase names such as accelerate because string
	 * order puts every capital letter (65 to 90) before every lowercase one (97 to 122). The
	 * numbers follow the same order: FixedFront is 2131296262 and MatchLayout is 2131296273.
	 */
	public static final int FixedBehind = 2131296261;
	public static final int FixedFront = 2131296262;
	public static final int MatchLayout = 2131296273;
	public static final int NO_DEBUG = 2131296274;
	/**
	 * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131296276, 2131296277 and 2131296278, three
	 * consecutive values. Their suffixes sort alphabetically, and 2131296275 is skipped between
	 * NO_DEBUG and SHOW_ALL.
	 */
	public static final int SHOW_ALL = 2131296276;
	public static final int SHOW_PATH = 2131296277;
	public static final int SHOW_PROGRESS = 2131296278;
	/**
	 * Scale sorts after SHOW_PROGRESS because 'H' (72) comes before 'c' (99). The lowercase field
	 * scale further down holds 2131298266, not this 2131296280. Java treats the two names as
	 * distinct, so a one-letter case slip compiles and quietly selects the other value.
	 */
	public static final int Scale = 2131296280;
	public static final int TOP_END = 2131296282;
	public static final int TOP_START = 2131296283;
	/**
	 * Translate sorts after TOP_START because 'O' (79) comes before 'r' (114). At 2131296284 it is
	 * the last uppercase-initial name, and accelerate follows at 2131296285.
	 */
	public static final int Translate = 2131296284;
	public static final int accelerate = 2131296285;
	/**
	 * The accessibility group starts here at 2131296286. The 32 custom-action fields that follow
	 * fill 2131296287 to 2131296318 with no gaps. That run is the longest stretch of back-to-back
	 * values near the top of the class.
	 */
	public static final int accessibility_action_clickable_span = 2131296286;
	/**
	 * The suffixes 0 to 31 are ordered as text, not as numbers: _1 is followed by _10 to _19, then
	 * _2, _20 to _29, _3, _30, _31, and then _4 to _9. The value therefore does not equal
	 * accessibility_custom_action_0 plus the index. For example, _2 is 2131296299, which is _0 +
	 * 12, while _0 + 2 = 2131296289 is _10.
	 */
	public static final int accessibility_custom_action_0 = 2131296287;
	public static final int accessibility_custom_action_1 = 2131296288;
	public static final int accessibility_custom_action_10 = 2131296289;
	public static final int accessibility_custom_action_11 = 2131296290;
	public static final int accessibility_custom_action_12 = 2131296291;
	public static final int accessibility_custom_action_13 = 2131296292;
	public static final int accessibility_custom_action_14 = 2131296293;
	public static final int accessibility_custom_action_15 = 2131296294;
	public static final int accessibility_custom_action_16 = 2131296295;
	public static final int accessibility_custom_action_17 = 2131296296;
	public static final int accessibility_custom_action_18 = 2131296297;
	public static final int accessibility_custom_action_19 = 2131296298;
	/**
	 * To go from a numeric index to one of these 32 constants, callers need an explicit table
	 * listing them in index order. Arithmetic on the value fails: the largest value in the run,
	 * 2131296318, belongs to _9, not _31, which is 2131296312.
	 */
	public static final int accessibility_custom_action_2 = 2131296299;
	public static final int accessibility_custom_action_20 = 2131296300;
	public static final int accessibility_custom_action_21 = 2131296301;
	public static final int accessibility_custom_action_22 = 2131296302;
	public static final int accessibility_custom_action_23 = 2131296303;
	public static final int accessibility_custom_action_24 = 2131296304;
	public static final int accessibility_custom_action_25 = 2131296305;
	public static final int accessibility_custom_action_26 = 2131296306;
	public static final int accessibility_custom_action_27 = 2131296307;
	public static final int accessibility_custom_action_28 = 2131296308;
	public static final int accessibility_custom_action_29 = 2131296309;
	public static final int accessibility_custom_action_3 = 2131296310;
	public static final int accessibility_custom_action_30 = 2131296311;
	public static final int accessibility_custom_action_31 = 2131296312;
	public static final int accessibility_custom_action_4 = 2131296313;
	public static final int accessibility_custom_action_5 = 2131296314;
	public static final int accessibility_custom_action_6 = 2131296315;
	public static final int accessibility_custom_action_7 = 2131296316;
	public static final int accessibility_custom_action_8 = 2131296317;
	public static final int accessibility_custom_action_9 = 2131296318;
	/**
	 * action0 sorts before action_bar because '0' (48) comes before '_' (95). Its value 2131296334
	 * follows 2131296318 from the last custom action, so the fifteen numbers 2131296319 to
	 * 2131296333 are unused.
	 */
	public static final int action0 = 2131296334;
	public static final int action_bar = 2131296335;
	public static final int action_bar_activity_content = 2131296336;
	public static final int action_bar_container = 2131296337;
	public static final int action_bar_root = 2131296338;
	public static final int action_bar_spinner = 2131296339;
	public static final int action_bar_subtitle = 2131296340;
	public static final int action_bar_title = 2131296341;
	public static final int action_container = 2131296342;
	public static final int action_context_bar = 2131296343;
	public static final int action_divider = 2131296344;
	/**
	 * action_image is 2131296348 while action_divider just above is 2131296344. This is another
	 * gap, three numbers wide, so neighbours in this list are not guaranteed to differ by one.
	 */
	public static final int action_image = 2131296348;
	public static final int action_menu_divider = 2131296355;
	public static final int action_menu_presenter = 2131296356;
	public static final int action_mode_bar = 2131296357;
	public static final int action_mode_bar_stub = 2131296358;
	/**
	 * action_mode_close_button (2131296359) and action_text (2131296362) are three apart.
	 * action_text must be matched by its own name; it is not derived from the close-button value.
	 */
	public static final int action_mode_close_button = 2131296359;
	public static final int action_text = 2131296362;
	public static final int actions = 2131296366;
	public static final int activity_chooser_view_content = 2131296367;
	/**
	 * add holds 2131296368. Because it is a short, common word, code that references ViewIds.add
	 * has to qualify it with the class name, or a static import has to be kept unambiguous with
	 * any other field called add.
	 */
	public static final int add = 2131296368;
	public static final int alertTitle = 2131296382;
	public static final int aligned = 2131296385;
	public static final int alwaysHide = 2131296389;
	public static final int alwaysShow = 2131296390;
	public static final int alwaysShowAfterTouch = 2131296391;
	public static final int animateToEnd = 2131296392;
	public static final int animateToStart = 2131296393;
	public static final int arc = 2131296394;
	public static final int asConfigured = 2131296395;
	public static final int async = 2131296396;
	public static final int auto = 2131296397;
	public static final int autoComplete = 2131296398;
	public static final int autoCompleteToEnd = 2131296399;
	public static final int autoCompleteToStart = 2131296400;
	public static final int auto_focus = 2131296402;
	public static final int automatic = 2131296403;
	/**
	 * barrier, base_btn_password_visible and baseline are 2131296405, 2131296406 and 2131296407.
	 * "base_" sorts before "baseline" because '_' (95) comes before 'l' (108), even though
	 * "baseline" reads as a single word.
	 */
	public static final int barrier = 2131296405;
	public static final int base_btn_password_visible = 2131296406;
	public static final int baseline = 2131296407;
	public static final int below_section_mark = 2131296410;
	public static final int bg_mission_option_advance_terrain_mode = 2131296411;
	public static final int blocking = 2131296412;
	/**
	 * bottom (2131296423), bottom_gl (2131296426) and bottom_sides (2131296429) are spaced three
	 * apart. Meanwhile gl_bottom, a different name with the same words reversed, holds 2131297053
	 * much further down.
	 */
	public static final int bottom = 2131296423;
	public static final int bottom_gl = 2131296426;
	public static final int bottom_sides = 2131296429;
	public static final int bounce = 2131296431;
	/**
	 * The prefix btb sorts before btm, and btm before btn, so these three names fall before the
	 * long btn_ run. Their values are 2131296433 and 2131296434, then btn_about_device_back at
	 * 2131296437.
	 */
	public static final int btb_add_device_confirm_name_clear = 2131296433;
	public static final int btm_uav_control_board_close = 2131296434;
	/**
	 * The btn_ run covers several hundred names in alphabetical order, from 2131296437 here to
	 * btn_yes at 2131296737. Names that share leading words sit next to each other with nearby
	 * values, but the spacing inside each family is irregular.
	 */
	public static final int btn_about_device_back = 2131296437;
	public static final int btn_acs2_detail_back = 2131296438;
	public static final int btn_acs2_detail_delete = 2131296439;
	public static final int btn_acs2_home_go_survey = 2131296440;
	public static final int btn_actionbar_back = 2131296441;
	public static final int btn_actionbar_title = 2131296442;
	public static final int btn_add_acs2_guide_add = 2131296444;
	public static final int btn_add_acs2_guide_back = 2131296445;
	public static final int btn_add_device_confirm_back = 2131296446;
	public static final int btn_add_device_fail = 2131296447;
	public static final int btn_add_device_manual_back = 2131296448;
	public static final int btn_add_device_ok = 2131296449;
	public static final int btn_add_device_success_confirm = 2131296450;
	public static final int btn_add_device_success_ok = 2131296451;
	public static final int btn_add_uav_guide_add = 2131296454;
	public static final int btn_add_uav_guide_back = 2131296455;
	public static final int btn_add_uav_guide_help = 2131296456;
	/**
	 * btn_alert_cancel (2131296459) and btn_alert_ok (2131296460) are adjacent. The generic
	 * btn_cancel (2131296476) and btn_ok (2131296591) are separate values, so a switch that
	 * handles btn_ok does not catch a click whose id is btn_alert_ok.
	 */
	public static final int btn_alert_cancel = 2131296459;
	public static final int btn_alert_ok = 2131296460;
	public static final int btn_apply = 2131296461;
	public static final int btn_apply_loading = 2131296462;
	public static final int btn_back = 2131296465;
	public static final int btn_binded_device_back = 2131296467;
	public static final int btn_binded_device_unbind = 2131296468;
	public static final int btn_binding_acs2_bind = 2131296469;
	public static final int btn_binding_device_bind = 2131296470;
	public static final int btn_binding_success_ok = 2131296471;
	public static final int btn_button = 2131296472;
	public static final int btn_calibrate_decrease = 2131296473;
	public static final int btn_calibrate_horizon_back = 2131296474;
	/**
	 * btn_cancel is 2131296476 and the next name, btn_checked, is 2131296481. The four numbers
	 * between them are unused, another spot where stepping by one from a known value lands on
	 * nothing.
	 */
	public static final int btn_cancel = 2131296476;
	public static final int btn_checked = 2131296481;
	public static final int btn_close = 2131296482;
	public static final int btn_custom_path_edit_reselect = 2131296490;
	public static final int btn_custom_path_edit_sort = 2131296491;
	public static final int btn_dash_board_go_fly = 2131296492;
	public static final int btn_debug_option_back = 2131296494;
	public static final int btn_debug_options = 2131296495;
	public static final int btn_debug_restart = 2131296496;
	public static final int btn_device_detail_back = 2131296499;
	public static final int btn_device_detail_delete = 2131296500;
	public static final int btn_device_home_add_device = 2131296501;
	public static final int btn_device_home_devices = 2131296502;
	public static final int btn_device_info_back = 2131296503;
	public static final int btn_device_info_cancel = 2131296504;
	public static final int btn_device_info_system = 2131296505;
	public static final int btn_device_list_add = 2131296506;
	public static final int btn_device_list_back = 2131296507;
	public static final int btn_device_share_back = 2131296508;
	public static final int btn_device_share_cancel = 2131296509;
	public static final int btn_device_share_from_back = 2131296510;
	public static final int btn_device_share_help = 2131296511;
	public static final int btn_device_share_ok = 2131296512;
	public static final int btn_device_share_to_back = 2131296513;
	public static final int btn_device_share_to_stop_share = 2131296514;
	public static final int btn_dialog_mesh_pairing_back = 2131296515;
	public static final int btn_dialog_yes_no_cancel = 2131296516;
	public static final int btn_dialog_yes_no_ok = 2131296517;
	public static final int btn_dsm_notice_ok = 2131296518;
	public static final int btn_edit_dialog_ok = 2131296522;
	/**
	 * btn_fc_emu_start and btn_fc_emu_stop are the consecutive pair 2131296525 and 2131296526.
	 * Code that toggles between them must name both fields; it cannot assume stop = start + 1 if
	 * either ever moves.
	 */
	public static final int btn_fc_emu_start = 2131296525;
	public static final int btn_fc_emu_stop = 2131296526;
	public static final int btn_folder_up = 2131296530;
	public static final int btn_gnss_cloud_station_back = 2131296532;
	public static final int btn_help = 2131296534;
	public static final int btn_home_back = 2131296535;
	public static final int btn_home_debug = 2131296536;
	public static final int btn_home_emu = 2131296537;
	public static final int btn_home_next_device = 2131296538;
	public static final int btn_home_previous_device = 2131296539;
	public static final int btn_launch_progress_cancel = 2131296542;
	public static final int btn_locate_me = 2131296545;
	public static final int btn_locate_uav = 2131296546;
	public static final int btn_map_tile_source_close = 2131296549;
	public static final int btn_map_tile_source_hd = 2131296550;
	public static final int btn_map_tile_source_satellite = 2131296551;
	public static final int btn_mark = 2131296552;
	/**
	 * btn_mission_3d_close is 2131296554 and sorts before btn_mission_control_check_report,
	 * because the digit '3' (51) comes before 'c' (99).
	 */
	public static final int btn_mission_3d_close = 2131296554;
	public static final int btn_mission_control_check_report = 2131296555;
	public static final int btn_mission_control_complete = 2131296556;
	public static final int btn_mission_control_empty = 2131296557;
	public static final int btn_mission_control_more = 2131296558;
	/**
	 * btn_mission_control_more2 (2131296559) comes right after btn_mission_control_more
	 * (2131296558). A name that continues past the end of an equal prefix sorts after the shorter
	 * one, and so it gets the larger value.
	 */
	public static final int btn_mission_control_more2 = 2131296559;
	public static final int btn_mission_control_pause = 2131296560;
	public static final int btn_mission_control_resume = 2131296561;
	/**
	 * The two resume_from_suspend fields, _more at 2131296562 and _resume at 2131296563, are
	 * separate from btn_mission_control_resume at 2131296561. A handler for one of the three does
	 * not cover the other two.
	 */
	public static final int btn_mission_control_resume_from_suspend_more = 2131296562;
	public static final int btn_mission_control_resume_from_suspend_resume = 2131296563;
	public static final int btn_mission_flight_param_close = 2131296564;
	public static final int btn_mission_option_ruler = 2131296565;
	public static final int btn_mission_out_in_flight_param_close = 2131296566;
	public static final int btn_mission_out_in_path_back = 2131296567;
	public static final int btn_mission_out_in_path_map_layer = 2131296568;
	public static final int btn_mission_out_in_path_my_location = 2131296569;
	public static final int btn_mission_out_in_path_ok = 2131296570;
	public static final int btn_mission_out_in_path_uav_location = 2131296571;
	public static final int btn_mission_report_back = 2131296572;
	/**
	 * btn_mission_resume_option_close (2131296573) and btn_mission_resume_option_terminal
	 * (2131296574) are adjacent, yet they pair with different suffixes, close and terminal. Their
	 * nearness in value says nothing about what they mean.
	 */
	public static final int btn_mission_resume_option_close = 2131296573;
	public static final int btn_mission_resume_option_terminal = 2131296574;
	public static final int btn_mission_route_digital_imitation = 2131296575;
	public static final int btn_mission_route_option_map_layer = 2131296576;
	public static final int btn_mission_routes_close = 2131296577;
	public static final int btn_mission_safe_param_close = 2131296578;
	public static final int btn_mission_spray_option_close = 2131296579;
	public static final int btn_mobile_operator_back = 2131296580;
	public static final int btn_next = 2131296582;
	public static final int btn_no = 2131296584;
	public static final int btn_none_binding_device_add = 2131296586;
	public static final int btn_none_binding_rc_add = 2131296587;
	public static final int btn_none_device_notice_add_device = 2131296588;
	public static final int btn_oa_version_confirm_cancel = 2131296589;
	public static final int btn_oa_version_confirm_ok = 2131296590;
	public static final int btn_ok = 2131296591;
	public static final int btn_operation_home_digital_imitation = 2131296595;
	public static final int btn_operation_home_map_layer = 2131296596;
	public static final int btn_operation_home_my_location = 2131296597;
	public static final int btn_operation_home_ruler = 2131296598;
	public static final int btn_operation_home_uav_location = 2131296599;
	public static final int btn_point_trimming_delete = 2131296602;
	public static final int btn_point_trimming_ok = 2131296603;
	public static final int btn_position = 2131296604;
	public static final int btn_power_idle_test_back = 2131296605;
	/**
	 * btn_power_idle_test_close_all (2131296606) and btn_power_idle_test_open_all (2131296607)
	 * sort as "close" before "open". The spray and spread manual-check families below follow the
	 * same close_all-then-open_all order with their own values.
	 */
	public static final int btn_power_idle_test_close_all = 2131296606;
	public static final int btn_power_idle_test_open_all = 2131296607;
	public static final int btn_rc_control_unlock_guide = 2131296609;
	public static final int btn_reset = 2131296612;
	public static final int btn_restore_progress_cancel = 2131296613;
	public static final int btn_route_option_back = 2131296615;
	public static final int btn_seekbar_advanced_left = 2131296617;
	public static final int btn_seekbar_advanced_right = 2131296618;
	public static final int btn_sheet_battery_temp_close = 2131296621;
	/**
	 * btn_sheet_device_share_exoired is spelled exactly as shown, as is its companion
	 * btn_sheet_device_share_exoired_ok on the next line. References must use this spelling letter
	 * for letter, or compilation fails.
	 */
	public static final int btn_sheet_device_share_exoired = 2131296622;
	public static final int btn_sheet_device_share_exoired_ok = 2131296623;
	public static final int btn_sheet_list_cancel = 2131296624;
	public static final int btn_sheet_list_ok = 2131296625;
	public static final int btn_spray_calibrate_step1_next = 2131296628;
	public static final int btn_spray_calibrate_step2_next = 2131296629;
	public static final int btn_spray_calibrate_step3_cancel = 2131296630;
	public static final int btn_spray_calibrate_step_done = 2131296631;
	public static final int btn_spray_calibration_back = 2131296632;
	public static final int btn_spray_debug_back = 2131296633;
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
	 * btn_spray_debug_system_status1 (2131296646) follows btn_spray_debug_system_status
	 * (2131296645). The two are different constants, and a trailing digit is the only difference
	 * between the names.
	 */
	public static final int btn_spray_debug_system_status1 = 2131296646;
	public static final int btn_spray_debug_test = 2131296647;
	public static final int btn_spray_debug_test_big_pack = 2131296648;
	/**
	 * The three upload_action fields are 2131296649 (plain), 2131296650 (_cancel) and 2131296651
	 * (_progress). btn_spray_debug_upload_mission comes next at 2131296652, so "action" variants
	 * sort before "mission".
	 */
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
	/**
	 * btn_spread_calibrate_step1_cancel (2131296660) sorts before _step1_next (2131296661). The
	 * spray calibration family above has only _step1_next, _step2_next, _step3_cancel and
	 * _step_done, so the two families do not share a step layout.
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
	 * btn_steer_calibrate_back is 2131296674 and btn_spread_profiles_add just above is 2131296670.
	 * The three numbers in between are unused, and "steer" sorts after "spread" because 't' comes
	 * after 'p'.
	 */
	public static final int btn_steer_calibrate_back = 2131296674;
	public static final int btn_steer_calibrate_horizon_step1_next = 2131296675;
	public static final int btn_steer_calibrate_horizon_step2_complete = 2131296676;
	public static final int btn_steer_calibrate_left = 2131296677;
	public static final int btn_steer_calibrate_right = 2131296678;
	/**
	 * btn_stop (2131296679) and btn_system_info_back (2131296692) are 13 apart, one of the larger
	 * gaps inside the btn_ run.
	 */
	public static final int btn_stop = 2131296679;
	public static final int btn_system_info_back = 2131296692;
	public static final int btn_tag_and_go_config_close = 2131296693;
	public static final int btn_tag_and_go_config_ok = 2131296694;
	public static final int btn_tag_and_go_notice_cancel = 2131296695;
	public static final int btn_tag_and_go_notice_ok = 2131296696;
	public static final int btn_take_off_back = 2131296697;
	public static final int btn_take_off_test_start = 2131296698;
	public static final int btn_take_off_test_stop = 2131296699;
	/**
	 * btn_uav_altitude (2131296706) and btn_uav_control_board_gohome (2131296707) begin the
	 * btn_uav_ family. The similarly worded btm_uav_control_board_close, higher up, holds
	 * 2131296434 and is a different constant.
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
	/**
	 * The btn_uav_more_control fields use _close, _flight_param, _gohome, _landing and
	 * _tag_and_go, holding 2131296717 to 2131296721 in that order. btn_uav_control_board_gohome
	 * and _landing further up are distinct values with similar suffixes.
	 */
	public static final int btn_uav_more_control_flight_param = 2131296718;
	public static final int btn_uav_more_control_gohome = 2131296719;
	public static final int btn_uav_more_control_landing = 2131296720;
	public static final int btn_uav_more_control_tag_and_go = 2131296721;
	public static final int btn_uav_more_detail_back = 2131296722;
	public static final int btn_uav_more_detail_delete = 2131296723;
	public static final int btn_value_picker_close = 2131296731;
	/**
	 * btn_value_picker_decrease (2131296732) and btn_value_picker_increase (2131296733) are
	 * adjacent, with _close before them and _ok after. Code that maps either value to a step
	 * direction has to compare against the named field, not the offset.
	 */
	public static final int btn_value_picker_decrease = 2131296732;
	public static final int btn_value_picker_increase = 2131296733;
	public static final int btn_value_picker_ok = 2131296734;
	public static final int btn_webview_back = 2131296735;
	public static final int btn_webview_home = 2131296736;
	public static final int btn_yes = 2131296737;
	/**
	 * btnt_gnss_cloud_station_help sorts after every btn_ name because 't' (116) comes after '_'
	 * (95), so it follows btn_yes. Its value 2131296738 is one above btn_yes at 2131296737.
	 */
	public static final int btnt_gnss_cloud_station_help = 2131296738;
	/**
	 * The bubble_ fields hold five back-to-back values, 2131296739 to 2131296743, ordered
	 * description, image, moreinfo, subdescription, title. infowindow_description and
	 * infowindow_title further down are separate values.
	 */
	public static final int bubble_description = 2131296739;
	public static final int bubble_image = 2131296740;
	public static final int bubble_moreinfo = 2131296741;
	public static final int bubble_subdescription = 2131296742;
	public static final int bubble_title = 2131296743;
	public static final int buttonPanel = 2131296744;
	public static final int cancel_action = 2131296757;
	public static final int cancel_button = 2131296759;
	public static final int capture_scan_line = 2131296760;
	/**
	 * cb_m1 to cb_m4 happen to hold the consecutive values 2131296765 to 2131296768, so cb_m1 + 3
	 * equals cb_m4 in this version of the list. That holds only because of how the names are laid
	 * out, and callers should still list the four fields rather than add to cb_m1.
	 */
	public static final int cb_m1 = 2131296765;
	public static final int cb_m2 = 2131296766;
	public static final int cb_m3 = 2131296767;
	public static final int cb_m4 = 2131296768;
	public static final int cb_map_layer_land = 2131296769;
	public static final int cb_map_tile_source_hd_map = 2131296770;
	public static final int cb_map_tile_source_satellite = 2131296771;
	public static final int cb_no_more_hint = 2131296774;
	public static final int cb_option = 2131296776;
	public static final int cb_round_path_enable = 2131296778;
	/**
	 * cb_s1 and cb_s2 are 2131296781 and 2131296782. rb_s1 and rb_s2, with the same suffixes, are
	 * 2131298070 and 2131298071. The prefix changes the value completely, so a handler for one
	 * pair does not catch the other.
	 */
	public static final int cb_s1 = 2131296781;
	public static final int cb_s2 = 2131296782;
	public static final int cb_switch = 2131296784;
	public static final int cb_tip = 2131296785;
	public static final int center = 2131296786;
	public static final int chain = 2131296789;
	/**
	 * checkbox (2131296791), checked (2131296792), checker (2131296793), checker_bg (2131296794)
	 * and checker_cover (2131296795) are five consecutive values whose names differ by one or two
	 * characters. A near-miss name still compiles and returns a neighbouring value.
	 */
	public static final int checkbox = 2131296791;
	public static final int checked = 2131296792;
	public static final int checker = 2131296793;
	public static final int checker_bg = 2131296794;
	public static final int checker_cover = 2131296795;
	public static final int chip = 2131296796;
	/**
	 * chip1, chip2 and chip3 are 2131296797 to 2131296799. They sit between chip (2131296796) and
	 * chip_group (2131296800) because digits sort before '_'.
	 */
	public static final int chip1 = 2131296797;
	public static final int chip2 = 2131296798;
	public static final int chip3 = 2131296799;
	public static final int chip_group = 2131296800;
	public static final int chronometer = 2131296801;
	/**
	 * circle_center is 2131296802 and the next name, clear_text, is 2131296831, a gap of 28 unused
	 * numbers.
	 */
	public static final int circle_center = 2131296802;
	public static final int clear_text = 2131296831;
	public static final int clockwise = 2131296834;
	public static final int cmv_point_trimming = 2131296838;
	public static final int confirm_button = 2131296844;
	public static final int container = 2131296846;
	public static final int content = 2131296847;
	public static final int contentPanel = 2131296848;
	public static final int contiguous = 2131296849;
	public static final int coordinator = 2131296850;
	public static final int coordinatorLayout = 2131296851;
	/**
	 * cos (2131296853) and sin (2131298343) stand far apart in the list because they are ordered
	 * by name. Related names are not kept near each other in value.
	 */
	public static final int cos = 2131296853;
	public static final int counterclockwise = 2131296854;
	public static final int cs_layout = 2131296858;
	public static final int ctn_content = 2131296859;
	public static final int ctn_item = 2131296860;
	public static final int ctn_topbar = 2131296861;
	public static final int custom = 2131296862;
	public static final int customPanel = 2131296863;
	public static final int cut = 2131296864;
	public static final int dataBinding = 2131296868;
	public static final int date_picker_actions = 2131296871;
	public static final int decelerate = 2131296875;
	public static final int decelerateAndComplete = 2131296876;
	public static final int decode = 2131296877;
	/**
	 * decode is 2131296877, followed by decode_failed at 2131296878, decode_succeeded at
	 * 2131296879 and decode_succeeded_zbar at 2131296880. Code that dispatches on these has to
	 * cover each one by name, because the _zbar field is distinct from plain decode_succeeded.
	 */
	public static final int decode_failed = 2131296878;
	public static final int decode_succeeded = 2131296879;
	public static final int decode_succeeded_zbar = 2131296880;
	public static final int decor_content_parent = 2131296881;
	public static final int default_activity_button = 2131296882;
	public static final int deltaRelative = 2131296884;
	public static final int design_bottom_sheet = 2131296886;
	public static final int design_menu_item_action_area = 2131296887;
	public static final int design_menu_item_action_area_stub = 2131296888;
	public static final int design_menu_item_text = 2131296889;
	public static final int design_navigation_view = 2131296890;
	public static final int dialog_button = 2131296902;
	public static final int disjoint = 2131296931;
	/**
	 * The drag direction fields run dragDown, dragEnd, dragLeft, dragRight, dragStart, dragUp over
	 * 2131296936 to 2131296941. Their order is alphabetical, not any spatial order.
	 */
	public static final int dragDown = 2131296936;
	public static final int dragEnd = 2131296937;
	public static final int dragLeft = 2131296938;
	public static final int dragRight = 2131296939;
	public static final int dragStart = 2131296940;
	public static final int dragUp = 2131296941;
	public static final int dropdown_menu = 2131296942;
	/**
	 * easeIn, easeInOut and easeOut are 2131296943 to 2131296945. easeIn sorts before easeInOut
	 * because it is a prefix of it.
	 */
	public static final int easeIn = 2131296943;
	public static final int easeInOut = 2131296944;
	public static final int easeOut = 2131296945;
	public static final int edit_error_tips = 2131296951;
	public static final int edit_input_tips = 2131296952;
	public static final int edit_query = 2131296953;
	public static final int elastic = 2131296956;
	public static final int end = 2131296961;
	public static final int endToStart = 2131296962;
	public static final int end_padder = 2131296963;
	/**
	 * The et_ family starts at 2131296966. et_edit_dialog_value (2131296973) and et_text
	 * (2131296990) are 17 apart.
	 */
	public static final int et_add_device_confirm_name = 2131296966;
	public static final int et_add_device_manual_sn = 2131296967;
	public static final int et_device_share_expired = 2131296971;
	public static final int et_device_share_user_id = 2131296972;
	public static final int et_edit_dialog_value = 2131296973;
	public static final int et_text = 2131296990;
	public static final int expand_activities_button = 2131296995;
	public static final int expanded_menu = 2131296996;
	public static final int fade = 2131296997;
	public static final int fill = 2131296998;
	public static final int filled = 2131297001;
	public static final int fixed = 2131297003;
	/**
	 * fl_go_set_height and fl_go_set_speed are 2131297014 and 2131297015. sb_height and sb_speed
	 * further down are 2131298251 and 2131298252. Each prefix has its own values, so fields that
	 * share a suffix cannot stand in for each other.
	 */
	public static final int fl_go_set_height = 2131297014;
	public static final int fl_go_set_speed = 2131297015;
	public static final int fl_map = 2131297020;
	public static final int flip = 2131297040;
	public static final int floating = 2131297041;
	public static final int forever = 2131297044;
	public static final int fragment_container_view_tag = 2131297047;
	public static final int frameLayout = 2131297049;
	public static final int ghost_view = 2131297051;
	public static final int ghost_view_holder = 2131297052;
	public static final int gl_bottom = 2131297053;
	public static final int glide_custom_view_target_tag = 2131297054;
	public static final int gone = 2131297055;
	public static final int group_divider = 2131297062;
	public static final int guideline = 2131297065;
	public static final int hardware = 2131297066;
	public static final int header_title = 2131297073;
	/**
	 * home is 2131297097 and honorRequest is 2131297120, a gap of 22. Neither value can be found
	 * by counting from a nearby name.
	 */
	public static final int home = 2131297097;
	public static final int honorRequest = 2131297120;
	public static final int horizontal = 2131297121;
	public static final int icon = 2131297127;
	public static final int icon_group = 2131297128;
	public static final int icon_radar_state = 2131297131;
	public static final int ignore = 2131297156;
	public static final int ignoreRequest = 2131297157;
	public static final int image = 2131297158;
	public static final int img_badge = 2131297164;
	public static final int img_help = 2131297166;
	public static final int img_more = 2131297167;
	public static final int indicator_loading = 2131297181;
	public static final int info = 2131297182;
	public static final int infowindow_description = 2131297183;
	public static final int infowindow_title = 2131297184;
	/**
	 * invisible is 2131297188, while visible is 2131299387 and gone is 2131297055. The three are
	 * ordinary separate ints, ordered only by their spelling.
	 */
	public static final int invisible = 2131297188;
	public static final int inward = 2131297189;
	public static final int italic = 2131297191;
	/**
	 * item_XCare holds 2131297192 and comes before item_altitude (2131297193) because capital 'X'
	 * (88) sorts before lowercase 'a' (97).
	 */
	public static final int item_XCare = 2131297192;
	public static final int item_altitude = 2131297193;
	public static final int item_coupon = 2131297198;
	/**
	 * item_free_txt1 to item_free_txt4 hold the consecutive values 2131297202 to 2131297205.
	 * item_flow sits just before them at 2131297201.
	 */
	public static final int item_flow = 2131297201;
	public static final int item_free_txt1 = 2131297202;
	public static final int item_free_txt2 = 2131297203;
	public static final int item_free_txt3 = 2131297204;
	public static final int item_free_txt4 = 2131297205;
	public static final int item_policy = 2131297213;
	public static final int item_touch_helper_previous_elevation = 2131297234;
	public static final int item_tv_coupon = 2131297235;
	/**
	 * itv_ names come before iv_ names because 't' (116) sorts before 'v' (118). The seven itv_
	 * fields fill 2131297241 to 2131297247, with no gap between the acs2 and uav groups.
	 */
	public static final int itv_acs2_device_home_battery = 2131297241;
	public static final int itv_acs2_device_home_gateway = 2131297242;
	public static final int itv_acs2_device_home_rtk = 2131297243;
	public static final int itv_uav_device_home_battery = 2131297244;
	public static final int itv_uav_device_home_executor = 2131297245;
	public static final int itv_uav_device_home_gateway = 2131297246;
	public static final int itv_uav_device_home_rtk = 2131297247;
	public static final int iv_acs2_detail_gateway = 2131297250;
	public static final int iv_activity_add_device_back = 2131297252;
	public static final int iv_add_device_type_icon = 2131297256;
	public static final int iv_alert_icon = 2131297262;
	public static final int iv_app_package_icon = 2131297264;
	public static final int iv_binding_device_icon = 2131297272;
	public static final int iv_binding_rc_selected_indicator = 2131297273;
	public static final int iv_close = 2131297285;
	public static final int iv_device = 2131297292;
	/**
	 * iv_device2 (2131297293) sits between iv_device (2131297292) and iv_device_detail_battery
	 * (2131297294) because '2' sorts before '_'.
	 */
	public static final int iv_device2 = 2131297293;
	public static final int iv_device_detail_battery = 2131297294;
	public static final int iv_device_detail_device_share = 2131297295;
	public static final int iv_device_detail_gateway = 2131297296;
	public static final int iv_device_detail_rtk = 2131297297;
	public static final int iv_device_icon = 2131297298;
	/**
	 * iv_device_left_propeller is 2131297299 and iv_device_right_propeller is 2131297301.
	 * 2131297300 belongs to no name here, so right is not left + 1.
	 */
	public static final int iv_device_left_propeller = 2131297299;
	public static final int iv_device_right_propeller = 2131297301;
	public static final int iv_device_share_from_user_icon = 2131297302;
	public static final int iv_device_share_to_user_icon = 2131297303;
	public static final int iv_dialog_loading_icon = 2131297304;
	public static final int iv_dialog_yes_no_icon = 2131297305;
	public static final int iv_emptying_icon = 2131297311;
	public static final int iv_first_add_device_icon = 2131297312;
	public static final int iv_fragment_webview_loading = 2131297315;
	public static final int iv_home_device_banner_icon = 2131297320;
	public static final int iv_icon = 2131297321;
	public static final int iv_icon_grass = 2131297323;
	public static final int iv_icon_text_view = 2131297325;
	public static final int iv_image = 2131297329;
	public static final int iv_item_device_device_icon = 2131297332;
	public static final int iv_item_module_icon = 2131297333;
	public static final int iv_item_node_icon = 2131297334;
	public static final int iv_launch_fail_icon = 2131297341;
	/**
	 * iv_link_info_card_choose_priority_card_slot1 and _slot2 are 2131297346 and 2131297347. The
	 * text fields tv_card_choose_priority_card_slot1_operator and _slot2_operator are 2131298673
	 * and 2131298674, and the container fields vg_link_info_card_choose_priority_card_slot1 and
	 * _slot2 are 2131299263 and 2131299264.
	 */
	public static final int iv_link_info_card_choose_priority_card_slot1 = 2131297346;
	public static final int iv_link_info_card_choose_priority_card_slot2 = 2131297347;
	public static final int iv_link_info_gateway_rssi = 2131297348;
	public static final int iv_link_info_gateway_status = 2131297349;
	public static final int iv_loading = 2131297352;
	public static final int iv_meituan_pull_down = 2131297360;
	public static final int iv_meituan_release_refreshing = 2131297361;
	public static final int iv_message_icon = 2131297363;
	public static final int iv_mission_flight_option_route_direction = 2131297365;
	public static final int iv_normal_refresh_footer_chrysanthemum = 2131297370;
	public static final int iv_normal_refresh_header_arrow = 2131297371;
	public static final int iv_normal_refresh_header_chrysanthemum = 2131297372;
	/**
	 * The iv_order_ fields (direction, left, reset, right) are 2131297373 to 2131297376.
	 * layout_order_ uses the same suffixes at 2131297560 to 2131297563, and tv_order_ at
	 * 2131298921 to 2131298924. The offsets are 187 for layout_ and 1548 for tv_, taking direction
	 * as the example, so one family can never be computed from another.
	 */
	public static final int iv_order_direction = 2131297373;
	public static final int iv_order_left = 2131297374;
	public static final int iv_order_reset = 2131297375;
	public static final int iv_order_right = 2131297376;
	/**
	 * iv_path_ uses all, all_none, left, right, view (2131297377 to 2131297381), and layout_path_
	 * uses the same five. tv_path_ instead uses all, left, none, right, view, so position does not
	 * line up across families: iv_path_left is third in its run (2131297379) but tv_path_left is
	 * second (2131298929).
	 */
	public static final int iv_path_all = 2131297377;
	public static final int iv_path_all_none = 2131297378;
	public static final int iv_path_left = 2131297379;
	public static final int iv_path_right = 2131297380;
	public static final int iv_path_view = 2131297381;
	public static final int iv_route_select = 2131297391;
	public static final int iv_share_confirm_user_icon = 2131297405;
	public static final int iv_share_device_indicator = 2131297406;
	public static final int iv_sheet_list_item_indicator = 2131297407;
	public static final int iv_spray_calibrating = 2131297408;
	public static final int iv_spread_calibrate_loading = 2131297409;
	public static final int iv_spread_profile_select = 2131297410;
	public static final int iv_uav_dash_board_battery = 2131297420;
	public static final int iv_uav_dash_board_container = 2131297421;
	public static final int iv_uav_dash_board_gateway = 2131297422;
	public static final int iv_uav_dash_board_height = 2131297423;
	public static final int iv_uav_dash_board_rtk = 2131297424;
	public static final int iv_uav_dash_board_speed = 2131297425;
	public static final int iv_uav_icon = 2131297426;
	public static final int iv_uav_option_fly = 2131297427;
	public static final int iv_uav_option_go_into = 2131297428;
	public static final int iv_v40_power_uav_icon = 2131297436;
	public static final int iv_wave_state = 2131297438;
	public static final int jumpToEnd = 2131297448;
	public static final int jumpToStart = 2131297449;
	/**
	 * labeled is 2131297450 and layout is 2131297557, a gap of 106 unused numbers, the widest
	 * between neighbours in this part of the list.
	 */
	public static final int labeled = 2131297450;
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
	public static final int left = 2131297570;
	public static final int leftToRight = 2131297571;
	public static final int line = 2131297573;
	/**
	 * line1 (2131297575) and line3 (2131297577) have no line2 between them, and 2131297576 is
	 * unused. Code that builds a name or value from a line index would hit that hole.
	 */
	public static final int line1 = 2131297575;
	public static final int line3 = 2131297577;
	public static final int linear = 2131297582;
	public static final int linearLayout5 = 2131297585;
	public static final int listMode = 2131297587;
	public static final int list_item = 2131297588;
	public static final int ll_head = 2131297672;
	public static final int ll_layout = 2131297678;
	public static final int ll_night_vision_tips = 2131297684;
	public static final int ll_tip_bg = 2131297718;
	/**
	 * lottie_layer_name (2131297728) and map_container (2131297730) leave 2131297729 unused, and
	 * then mapping_iv_item_menu_icon is 2131297737.
	 */
	public static final int lottie_layer_name = 2131297728;
	public static final int map_container = 2131297730;
	/**
	 * mapping_iv_item_menu_icon (2131297737) and mapping_tv_item_menu_label (2131297749) share
	 * suffixes with xdk_iv_item_menu_icon (2131299420) and xdk_tv_item_menu_label (2131299422)
	 * near the end. Each pair has its own values, so a lookup must name the right prefix.
	 */
	public static final int mapping_iv_item_menu_icon = 2131297737;
	public static final int mapping_tv_item_menu_label = 2131297749;
	public static final int masked = 2131297751;
	/**
	 * The material_ fields fill 2131297752 to 2131297770 with no gaps, 19 names in all. The mtrl_
	 * fields further on continue from 2131297796.
	 */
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
	public static final int meiTuanView = 2131297774;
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
	/**
	 * motion_base (2131297795) is followed by mtrl_anchor_parent (2131297796). The mtrl_ run then
	 * stays back to back up to mtrl_view_tag_bottom_padding at 2131297818.
	 */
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
	public static final int navigation_bar_item_icon_view = 2131297863;
	public static final int navigation_bar_item_labels_group = 2131297864;
	public static final int navigation_bar_item_large_label_view = 2131297865;
	public static final int navigation_bar_item_small_label_view = 2131297866;
	public static final int navigation_header_container = 2131297867;
	/**
	 * none (2131297878) and normal (2131297879) are adjacent values for short, general names. Code
	 * that compares a stored int against them must use these fields, because any other field named
	 * none elsewhere in the program would be a separate value.
	 */
	public static final int none = 2131297878;
	public static final int normal = 2131297879;
	public static final int notification_background = 2131297882;
	public static final int notification_main_column = 2131297883;
	public static final int notification_main_column_container = 2131297884;
	public static final int number = 2131297886;
	/**
	 * off (2131297889) and on (2131297890) are adjacent, but code toggling between them must still
	 * name both fields rather than add or subtract 1.
	 */
	public static final int off = 2131297889;
	public static final int on = 2131297890;
	public static final int onAttachStateChangeListener = 2131297891;
	public static final int onDateChanged = 2131297892;
	/**
	 * The operation_ run goes from 2131297893 here to operation_view4 at 2131297982. Within it,
	 * sub-families such as the imageview and textview groups take consecutive numbers in string
	 * order of their suffixes.
	 */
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
	 * operation_imageview, then 10, 11, 12, 2, 3, 4, 5, 6, 7 and 9 fill 2131297903 to 2131297913
	 * with no gaps. There is no operation_imageview8, yet no number is missing, so the suffix
	 * digit cannot be turned into an offset. For example, operation_imageview9 is 2131297913, the
	 * base + 10.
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
	/**
	 * The operation_particle_ fields (calibrate, cancel, delete, edit, edit_name) hold 2131297928
	 * to 2131297932. edit_name comes after edit because it extends it.
	 */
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
	/**
	 * operation_spread_profile_calibrate_status and operation_spread_profile_name (2131297953,
	 * 2131297954) come before operation_spread_profiles (2131297955). "profile_" sorts before
	 * "profiles" since '_' (95) comes before 's' (115).
	 */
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
	 * operation_textview and the fifteen numbered variants fill 2131297962 to 2131297977. The
	 * order is 10 to 16 first, then 2 to 9, so operation_textview2 is 2131297970, the base + 8,
	 * not the base + 2.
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
	/**
	 * other is 2131298000 and operation_view4 just above is 2131297982, so the 17 numbers between
	 * them are unused.
	 */
	public static final int other = 2131298000;
	public static final int outline = 2131298001;
	public static final int outward = 2131298002;
	public static final int packed = 2131298004;
	public static final int parallax = 2131298005;
	public static final int parent = 2131298006;
	public static final int parentPanel = 2131298007;
	public static final int parentRelative = 2131298008;
	public static final int parent_matrix = 2131298009;
	public static final int password_toggle = 2131298011;
	public static final int path = 2131298012;
	public static final int pathRelative = 2131298013;
	public static final int pb_3d_load_progress = 2131298015;
	public static final int pb_fpv_load = 2131298018;
	/**
	 * pb_uav_mission_dashboard_mission_progress (2131298023) and
	 * tv_uav_mission_dashboard_mission_progress (2131299081) share a suffix but are separate
	 * values, so a progress update must target the right prefix.
	 */
	public static final int pb_uav_mission_dashboard_mission_progress = 2131298023;
	public static final int pb_webview_progress = 2131298026;
	public static final int percent = 2131298030;
	public static final int pin = 2131298031;
	public static final int position = 2131298034;
	public static final int postLayout = 2131298035;
	public static final int progress_circular = 2131298044;
	public static final int progress_horizontal = 2131298045;
	public static final int qr_code_zing_view = 2131298048;
	public static final int quit = 2131298049;
	public static final int radio = 2131298050;
	public static final int range = 2131298055;
	/**
	 * The three rb_mission_route_option_tab_ fields are 2131298062 to 2131298064, ordered advance,
	 * flight, out_in_option. The group field rg_mission_route_option_tab is 2131298165. A check
	 * that reads a selected value from the group must compare it against these rb_ fields, not
	 * against the rg_ value.
	 */
	public static final int rb_mission_route_option_tab_advance = 2131298062;
	public static final int rb_mission_route_option_tab_flight = 2131298063;
	public static final int rb_mission_route_option_tab_out_in_option = 2131298064;
	public static final int rb_s1 = 2131298070;
	public static final int rb_s2 = 2131298071;
	/**
	 * rb_v40_power_info_type_esc and _steer are 2131298081 and 2131298082, and
	 * rg_v40_power_info_type is 2131298173. The rcv_v40 pair is 2131298101 and 2131298102, while
	 * in the vg_v40 trio idle_test (2131299359) sits between esc (2131299358) and steer
	 * (2131299360).
	 */
	public static final int rb_v40_power_info_type_esc = 2131298081;
	public static final int rb_v40_power_info_type_steer = 2131298082;
	/**
	 * The rcv_ fields form a back-to-back run from 2131298085 to 2131298102, 18 names in all.
	 * rcv_binging_arcs2_rc and rcv_binging_device keep their spelling exactly as declared.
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
	public static final int rectangles = 2131298134;
	/**
	 * refreshLayout_device_list (2131298136) sorts before refresh_layout (2131298141) because 'L'
	 * (76) comes before '_' (95).
	 */
	public static final int refreshLayout_device_list = 2131298136;
	public static final int refresh_layout = 2131298141;
	public static final int restart = 2131298147;
	public static final int restart_preview = 2131298148;
	public static final int return_scan_result = 2131298161;
	public static final int reverse = 2131298162;
	/**
	 * reverseSawtooth (2131298163) and sawtooth (2131298250) share a word but are 87 apart, since
	 * only the leading letters decide their place in the order.
	 */
	public static final int reverseSawtooth = 2131298163;
	public static final int rg_map_tile_source = 2131298164;
	public static final int rg_mission_route_option_tab = 2131298165;
	public static final int rg_quality = 2131298167;
	public static final int rg_s = 2131298168;
	public static final int rg_v40_power_info_type = 2131298173;
	public static final int right = 2131298175;
	public static final int rightToLeft = 2131298176;
	public static final int right_icon = 2131298177;
	public static final int right_side = 2131298178;
	public static final int rounded = 2131298195;
	public static final int row_index_key = 2131298197;
	public static final int rpb_launch_route_progress = 2131298199;
	public static final int rpb_uploading_progress = 2131298200;
	public static final int rv_error_stack = 2131298210;
	public static final int rv_options = 2131298220;
	public static final int rv_stations = 2131298232;
	public static final int rv_tree = 2131298237;
	/**
	 * s_switch (2131298243) comes before sao_clear (2131298245) because '_' (95) sorts before 'a'
	 * (97). 2131298244 is unused.
	 */
	public static final int s_switch = 2131298243;
	public static final int sao_clear = 2131298245;
	public static final int sao_edit = 2131298246;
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
	/**
	 * scale is 2131298266, separate from the uppercase Scale near the top at 2131296280. The two
	 * differ only in the case of the first letter.
	 */
	public static final int scale = 2131298266;
	public static final int screen = 2131298267;
	public static final int scrollIndicatorDown = 2131298269;
	public static final int scrollIndicatorUp = 2131298270;
	public static final int scrollView = 2131298271;
	public static final int scrollable = 2131298272;
	public static final int search_badge = 2131298273;
	public static final int search_bar = 2131298274;
	public static final int search_button = 2131298276;
	public static final int search_close_btn = 2131298277;
	public static final int search_edit_frame = 2131298278;
	public static final int search_go_btn = 2131298279;
	public static final int search_mag_icon = 2131298280;
	public static final int search_plate = 2131298281;
	public static final int search_src_text = 2131298282;
	public static final int search_voice_btn = 2131298283;
	/**
	 * seeBar_action and seeBar_bg (2131298284, 2131298285) sort before seekbar_advanced_seekbar
	 * (2131298290) because uppercase 'B' (66) comes before 'k' (107). They are separate names from
	 * the seekbar spelling.
	 */
	public static final int seeBar_action = 2131298284;
	public static final int seeBar_bg = 2131298285;
	public static final int seekbar_advanced_seekbar = 2131298290;
	public static final int select_dialog_listview = 2131298293;
	public static final int selected = 2131298305;
	public static final int selection_type = 2131298306;
	public static final int shortcut = 2131298332;
	public static final int showWhenTouch = 2131298336;
	public static final int sides = 2131298340;
	public static final int sin = 2131298343;
	public static final int single = 2131298344;
	public static final int slide = 2131298353;
	public static final int snackbar_action = 2131298355;
	public static final int snackbar_text = 2131298356;
	public static final int software = 2131298359;
	public static final int spacer = 2131298363;
	public static final int special_effects_controller_view_tag = 2131298364;
	public static final int spline = 2131298365;
	public static final int split_action_bar = 2131298366;
	public static final int spread = 2131298368;
	public static final int spread_inside = 2131298369;
	public static final int square = 2131298370;
	public static final int src_atop = 2131298371;
	public static final int src_in = 2131298372;
	public static final int src_over = 2131298373;
	/**
	 * The five srl_classics_ fields take 2131298374 to 2131298378, and srl_tag follows at
	 * 2131298379.
	 */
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
	public static final int sv_message = 2131298439;
	/**
	 * sw (2131298440) comes before sw_map_tile_source_history_mission_high_light (2131298441)
	 * because a name sorts before any longer name it is a prefix of. s_switch, cb_switch and sw
	 * are three separate values.
	 */
	public static final int sw = 2131298440;
	public static final int sw_map_tile_source_history_mission_high_light = 2131298441;
	public static final int sw_map_tile_source_nofly_zone = 2131298442;
	public static final int sw_share_coupon = 2131298443;
	/**
	 * tabMode (2131298454) comes before tab_custom_view_icon (2131298456) because 'M' (77) sorts
	 * before '_' (95). 2131298455 is unused.
	 */
	public static final int tabMode = 2131298454;
	public static final int tab_custom_view_icon = 2131298456;
	public static final int tab_custom_view_title = 2131298457;
	public static final int tab_device_info = 2131298458;
	/**
	 * The thirteen tag_ fields fill 2131298463 to 2131298475 with no gaps.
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
	/**
	 * The test_ fields (checkbox and radiobutton, each with an android and an app variant) are
	 * 2131298502 to 2131298505.
	 */
	public static final int test_checkbox_android_button_tint = 2131298502;
	public static final int test_checkbox_app_button_tint = 2131298503;
	public static final int test_radiobutton_android_button_tint = 2131298504;
	public static final int test_radiobutton_app_button_tint = 2131298505;
	/**
	 * text is 2131298506 and text2 is 2131298507. textSpacerNoButtons skips to 2131298509, and
	 * textWatcher (2131298516) sorts before text_input_end_icon (2131298517) because 'W' (87)
	 * comes before '_' (95).
	 */
	public static final int text = 2131298506;
	public static final int text2 = 2131298507;
	public static final int textSpacerNoButtons = 2131298509;
	public static final int textSpacerNoTitle = 2131298510;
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
	public static final int title = 2131298531;
	public static final int titleDividerNoCustom = 2131298532;
	public static final int title_start = 2131298534;
	public static final int title_template = 2131298535;
	public static final int tl_device_home_device_tab = 2131298536;
	/**
	 * toast_icon, toast_root and toast_text are 2131298539 to 2131298541. top follows at
	 * 2131298545, so 2131298542 to 2131298544 are unused.
	 */
	public static final int toast_icon = 2131298539;
	public static final int toast_root = 2131298540;
	public static final int toast_text = 2131298541;
	public static final int top = 2131298545;
	public static final int topPanel = 2131298553;
	public static final int touch_outside = 2131298559;
	/**
	 * transfer_btn_add and transfer_btn_cancel are 2131298572 and 2131298573. These prefixed names
	 * are separate from btn_cancel (2131296476) and every other btn_ field.
	 */
	public static final int transfer_btn_add = 2131298572;
	public static final int transfer_btn_cancel = 2131298573;
	public static final int transfer_line = 2131298574;
	public static final int transition_current_scene = 2131298577;
	public static final int transition_layout_save = 2131298578;
	public static final int transition_position = 2131298579;
	public static final int transition_scene_layoutid_cache = 2131298580;
	public static final int transition_transform = 2131298581;
	public static final int triangle = 2131298582;
	/**
	 * The tv_ run is the largest block, from 2131298586 here to tv_work_spray_width_tip at
	 * 2131299135. It has several gaps, such as 2131298600 to 2131298608 between
	 * tv_acs2_home_device_online and tv_activity_add_device_input.
	 */
	public static final int tv_about_device_name = 2131298586;
	public static final int tv_about_device_sn = 2131298587;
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
	public static final int tv_alert_message = 2131298625;
	public static final int tv_alert_sub_message = 2131298626;
	public static final int tv_altitude = 2131298627;
	public static final int tv_app_package_name = 2131298631;
	public static final int tv_app_package_version = 2131298632;
	public static final int tv_battery_cell_temp = 2131298643;
	public static final int tv_battery_mos_temp = 2131298644;
	public static final int tv_battery_pcb_temp = 2131298645;
	public static final int tv_battery_status_battery_capacity = 2131298647;
	public static final int tv_battery_status_battery_version = 2131298648;
	public static final int tv_battery_status_cycle_time = 2131298649;
	public static final int tv_battery_status_remain_time = 2131298650;
	public static final int tv_battery_status_soc = 2131298651;
	public static final int tv_battery_status_temp = 2131298652;
	public static final int tv_battery_status_voltage_current = 2131298653;
	public static final int tv_battery_system_remain_time = 2131298654;
	public static final int tv_battery_system_voltage_current = 2131298655;
	public static final int tv_binded_device_name = 2131298657;
	public static final int tv_binded_device_sn = 2131298658;
	public static final int tv_binding_device_rc_name = 2131298659;
	public static final int tv_binding_device_rc_sn = 2131298660;
	public static final int tv_binding_device_rc_sn_key = 2131298661;
	public static final int tv_bottom_tip = 2131298663;
	public static final int tv_breadcrumbs = 2131298669;
	public static final int tv_card_choose_priority_card_slot1_operator = 2131298673;
	public static final int tv_card_choose_priority_card_slot2_operator = 2131298674;
	/**
	 * tv_cell1 to tv_cell5 hold 2131298689 to 2131298693, consecutive in the order their digits
	 * give. This is one of the few runs where the suffix number and the offset agree: cell n is
	 * 2131298688 + n.
	 */
	public static final int tv_cell1 = 2131298689;
	public static final int tv_cell2 = 2131298690;
	public static final int tv_cell3 = 2131298691;
	public static final int tv_cell4 = 2131298692;
	public static final int tv_cell5 = 2131298693;
	public static final int tv_choose_cancel = 2131298696;
	public static final int tv_choose_close = 2131298697;
	public static final int tv_choose_complete = 2131298698;
	public static final int tv_choose_route = 2131298699;
	public static final int tv_content = 2131298706;
	public static final int tv_description = 2131298722;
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
	public static final int tv_device_share_from_expired_time = 2131298747;
	public static final int tv_device_share_from_user_name = 2131298748;
	public static final int tv_device_share_from_user_phone = 2131298749;
	public static final int tv_device_share_title = 2131298750;
	public static final int tv_device_share_to_expired_time = 2131298751;
	public static final int tv_device_share_to_user_name = 2131298752;
	public static final int tv_device_share_to_user_phone = 2131298753;
	public static final int tv_device_sn = 2131298754;
	public static final int tv_dialog_loading_message = 2131298756;
	public static final int tv_dialog_yes_no_message = 2131298758;
	public static final int tv_dialog_yes_no_sub_message = 2131298759;
	public static final int tv_dialog_yes_no_title = 2131298760;
	public static final int tv_distance = 2131298761;
	public static final int tv_down_count_message = 2131298765;
	public static final int tv_edit_dialog_back = 2131298768;
	public static final int tv_edit_dialog_title = 2131298769;
	public static final int tv_emptying_idle_message = 2131298774;
	public static final int tv_emptying_idle_title = 2131298775;
	public static final int tv_emptying_running_message = 2131298776;
	public static final int tv_emptying_running_title = 2131298777;
	public static final int tv_end_tip = 2131298778;
	public static final int tv_fail_desc = 2131298784;
	public static final int tv_first_add_device_hit = 2131298786;
	public static final int tv_first_add_device_product_name = 2131298787;
	public static final int tv_fpv_error = 2131298793;
	public static final int tv_fragment_webview_loading_message = 2131298795;
	public static final int tv_icon_text_view = 2131298805;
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
	public static final int tv_launch_fail_message = 2131298840;
	/**
	 * tv_link_info_4g_ecio (2131298846) and tv_link_info_4g_riss (2131298847) keep their names
	 * exactly as declared, and tv_rssi is a separate field at 2131298960.
	 */
	public static final int tv_link_info_4g_ecio = 2131298846;
	public static final int tv_link_info_4g_riss = 2131298847;
	public static final int tv_link_info_gateway_info = 2131298848;
	public static final int tv_link_info_user_traffic = 2131298849;
	public static final int tv_loading_message = 2131298854;
	public static final int tv_main_content = 2131298856;
	public static final int tv_message = 2131298874;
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
	 * tv_mission_flight_option_obstacle_safe_distance2 (2131298885) directly follows the field
	 * without the 2 (2131298884). vg_mission_flight_option_obstacle_safe_distance2 has the same
	 * suffix at 2131299276.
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
	public static final int tv_msg = 2131298902;
	public static final int tv_name = 2131298903;
	public static final int tv_night_vision_mode = 2131298909;
	public static final int tv_night_vision_mode_title = 2131298910;
	public static final int tv_node_name = 2131298914;
	public static final int tv_node_online = 2131298915;
	public static final int tv_normal_refresh_footer_status = 2131298916;
	public static final int tv_normal_refresh_header_status = 2131298917;
	public static final int tv_order_direction = 2131298921;
	public static final int tv_order_left = 2131298922;
	public static final int tv_order_reset = 2131298923;
	public static final int tv_order_right = 2131298924;
	public static final int tv_out_in_height = 2131298925;
	public static final int tv_out_in_speed = 2131298926;
	public static final int tv_path_all = 2131298928;
	public static final int tv_path_left = 2131298929;
	public static final int tv_path_none = 2131298930;
	public static final int tv_path_right = 2131298931;
	public static final int tv_path_view = 2131298932;
	public static final int tv_radar_state = 2131298939;
	public static final int tv_restorer_progress_message = 2131298949;
	public static final int tv_route_list_empty = 2131298955;
	public static final int tv_route_name = 2131298956;
	public static final int tv_rssi = 2131298960;
	public static final int tv_seekbar_advanced_max = 2131298969;
	public static final int tv_seekbar_advanced_min = 2131298970;
	public static final int tv_seekbar_advanced_text_top = 2131298971;
	public static final int tv_seekbar_advanced_unit = 2131298972;
	public static final int tv_sense_info_oa = 2131298975;
	public static final int tv_sense_info_radar = 2131298976;
	public static final int tv_share_confirm_user_name = 2131298979;
	public static final int tv_share_device_title = 2131298981;
	public static final int tv_sheet_list_item_title = 2131298984;
	public static final int tv_sheet_list_title = 2131298985;
	/**
	 * tv_show_quality, tv_show_quality1 and tv_show_quality2 are 2131298986 to 2131298988.
	 * tv_show_ui comes next at 2131298989.
	 */
	public static final int tv_show_quality = 2131298986;
	public static final int tv_show_quality1 = 2131298987;
	public static final int tv_show_quality2 = 2131298988;
	public static final int tv_show_ui = 2131298989;
	public static final int tv_slide_tip = 2131298991;
	/**
	 * The tv_spray_calibrate_ fields run from 2131298993 to 2131298998, with step1_indicate
	 * directly after step1 and step3_indicate directly after step3. step2 has no _indicate field.
	 */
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
	public static final int tv_steer_calibrate_title = 2131299009;
	public static final int tv_sub_content = 2131299013;
	public static final int tv_sub_message = 2131299014;
	public static final int tv_sub_out_in = 2131299015;
	public static final int tv_summary = 2131299028;
	public static final int tv_tag_and_go_info = 2131299031;
	public static final int tv_take_off_test_device_height = 2131299032;
	public static final int tv_take_off_test_hint = 2131299033;
	public static final int tv_take_off_test_spray_spread_name = 2131299034;
	public static final int tv_text = 2131299044;
	public static final int tv_tip = 2131299047;
	public static final int tv_title = 2131299058;
	public static final int tv_title_radar = 2131299062;
	public static final int tv_title_sub_out_in = 2131299063;
	public static final int tv_title_sub_work = 2131299064;
	public static final int tv_top_tip = 2131299065;
	public static final int tv_transfer_context = 2131299067;
	public static final int tv_transfer_desc = 2131299068;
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
	/**
	 * tv_value is 2131299113 and the preceding tv_uav_name is 2131299090. The 22 numbers between
	 * them are unused.
	 */
	public static final int tv_value = 2131299113;
	public static final int tv_value_picker_title = 2131299114;
	public static final int tv_value_picker_value = 2131299115;
	public static final int tv_webview_title = 2131299124;
	/**
	 * tv_work_height (2131299127) and tv_work_height_ (2131299128) differ only by a trailing
	 * underscore, and tv_work_speed and tv_work_speed_ (2131299132, 2131299133) do the same.
	 * Dropping or adding the underscore picks the neighbouring value.
	 */
	public static final int tv_work_height = 2131299127;
	public static final int tv_work_height_ = 2131299128;
	public static final int tv_work_speed = 2131299132;
	public static final int tv_work_speed_ = 2131299133;
	public static final int tv_work_spray_width = 2131299134;
	public static final int tv_work_spray_width_tip = 2131299135;
	/**
	 * unchecked (2131299138) and checked (2131296792) are ordinary separate values. Neither is
	 * defined in terms of the other, so code must not flip between them by arithmetic.
	 */
	public static final int unchecked = 2131299138;
	public static final int uniform = 2131299139;
	public static final int unlabeled = 2131299140;
	public static final int up = 2131299141;
	/**
	 * v_line is 2131299211 and up, just above, is 2131299141, so 69 numbers are unused here. v_
	 * sorts before vertical because '_' (95) comes before 'e' (101).
	 */
	public static final int v_line = 2131299211;
	public static final int vertical = 2131299214;
	/**
	 * The vg_ run goes from 2131299215 to vg_webview_content at 2131299362, with gaps such as
	 * 2131299230, which is missing between vg_capture_preview and vg_container_chart.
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
	/**
	 * vg_mission_route_option_container (2131299297) and vg_mission_route_option_container_second
	 * (2131299298) are adjacent, and vg_mission_route_option_content follows at 2131299299. The
	 * three names share a long prefix, so the exact field must be checked when editing a
	 * reference.
	 */
	public static final int vg_mission_route_option_container_second = 2131299298;
	public static final int vg_mission_route_option_content = 2131299299;
	public static final int vg_mission_route_rearrange = 2131299300;
	public static final int vg_mission_safe_param_bound_safe_distance = 2131299301;
	public static final int vg_mission_safe_param_obstacle_safe_distance = 2131299302;
	public static final int vg_mission_safe_param_route_direction = 2131299303;
	public static final int vg_mission_spray_option_under_flow = 2131299304;
	public static final int vg_mission_spread_option_separate_level = 2131299305;
	public static final int vg_mission_spread_option_under_flow = 2131299306;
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
	public static final int vg_tag_and_go = 2131299336;
	public static final int vg_uav_content = 2131299339;
	public static final int vg_uav_detail_device_about = 2131299340;
	public static final int vg_uav_device_home_device_detail = 2131299341;
	public static final int vg_uav_mission_dashboard_content = 2131299342;
	public static final int vg_uav_mission_dashboard_content_second = 2131299343;
	/**
	 * The vg_uav_mission_dashboard_control_ fields are complete, pause, resume_from_pause and
	 * resume_from_suspend (2131299344 to 2131299347). They are separate from the
	 * btn_mission_control_ values used for pause and resume above.
	 */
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
	public static final int vg_v40_power_info_esc = 2131299358;
	public static final int vg_v40_power_info_idle_test = 2131299359;
	public static final int vg_v40_power_info_steer = 2131299360;
	public static final int vg_web_view_fragment_content = 2131299361;
	public static final int vg_webview_content = 2131299362;
	/**
	 * view_add_device_status_bar (2131299370) and view_home_statusBarView (2131299373) name
	 * similar things with different spellings. Only the exact casing shown compiles.
	 */
	public static final int view_add_device_status_bar = 2131299370;
	public static final int view_home_statusBarView = 2131299373;
	public static final int view_offset_helper = 2131299377;
	/**
	 * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
	 * view_tree_view_model_store_owner are three consecutive values, 2131299383 to 2131299385.
	 */
	public static final int view_tree_lifecycle_owner = 2131299383;
	public static final int view_tree_saved_state_registry_owner = 2131299384;
	public static final int view_tree_view_model_store_owner = 2131299385;
	/**
	 * visible (2131299387) and visible_removing_fragment_view_tag (2131299388) are adjacent
	 * because the shorter name is a prefix of the longer one.
	 */
	public static final int visible = 2131299387;
	public static final int visible_removing_fragment_view_tag = 2131299388;
	public static final int vlc_player = 2131299389;
	/**
	 * The vp_ fields hold 2131299390 to 2131299395. The three mission option ones end in _dosage,
	 * _droplet and _dosage again, for spray and spread.
	 */
	public static final int vp_device_info = 2131299390;
	public static final int vp_home_dashboards = 2131299391;
	public static final int vp_home_devices = 2131299392;
	public static final int vp_mission_spray_option_dosage = 2131299393;
	public static final int vp_mission_spray_option_droplet = 2131299394;
	public static final int vp_mission_spread_option_dosage = 2131299395;
	public static final int webView = 2131299398;
	public static final int withinBounds = 2131299405;
	public static final int wrap = 2131299416;
	public static final int wrap_content = 2131299417;
	/**
	 * The xdk_ fields hold 2131299420 to 2131299423, and xdk_vg_menu_dismiss is the last before
	 * the final field.
	 */
	public static final int xdk_iv_item_menu_icon = 2131299420;
	public static final int xdk_rv_menu = 2131299421;
	public static final int xdk_tv_item_menu_label = 2131299422;
	public static final int xdk_vg_menu_dismiss = 2131299423;
	/**
	 * zero_corner_chip, at 2131299424, is the largest value and the last name in string order. A
	 * new field added here in the same order would take a larger value, and every caller would
	 * need recompiling to see any renumbering.
	 */
	public static final int zero_corner_chip = 2131299424;
}
