/*
 * Declares named int constants, grouped under name prefixes such as abc_, material_, mtrl_,
 * basecompat_ and device_update_. There are no methods and no state beyond these values, so
 * nothing here runs and there is no call order to respect. Every field is static final with a
 * constant initializer, so Java copies each value into the classes that read it at compile time. A
 * changed number therefore reaches callers only after they are recompiled as well.
 */
package app.ui.resource.ids;

/**
 * Declared final with no constructor of its own, so the compiler supplies a public no-argument
 * one. The class can be instantiated but not subclassed, and an instance carries no data because
 * every field is static.
 */
public final class StringIds {

    /**
     * Declared ahead of the abc_ block although its value, 2131823331, is higher than any of them.
     * Declaration order in this file does not follow numeric order, so a field's position gives no
     * hint of its value.
     */
    public static final int search_menu_title = 2131823331;

    /**
     * From here to abc_toolbar_collapse_description the values run one apart with no gaps:
     * 2131820544 here, 2131820545 on the next line, and so on up to 2131820570 twenty-six lines
     * later, 27 values in all.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off  = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label  = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query  = 2131820564;
    public static final int abc_searchview_description_search  = 2131820565;
    public static final int abc_searchview_description_submit  = 2131820566;
    public static final int abc_searchview_description_voice  = 2131820567;
    public static final int abc_shareactionprovider_share_with  = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * After the abc_ run the values jump from 2131820570 to 2131821366, so the file's numbers are
     * not one contiguous range; adjacent lines can differ by hundreds.
     */
    public static final int appbar_scrolling_view_behavior = 2131821366;
    public static final int bottom_sheet_behavior = 2131821426;
    /**
     * Within a block the numbers rise with the names in alphabetical order.
     * character_counter_content_description is 2131821432, the overflowed variant 2131821433 and
     * character_counter_pattern 2131821434. chip_text (2131821435, declared further down) and
     * clear_text_end_icon_content_description (2131821436) fill the next slots.
     */
    public static final int character_counter_content_description = 2131821432;
    public static final int character_counter_overflowed_content_description = 2131821433;
    public static final int character_counter_pattern = 2131821434;
    public static final int clear_text_end_icon_content_description = 2131821436;
    public static final int error_icon_content_description = 2131821600;
    public static final int exposed_dropdown_menu_content_description = 2131821601;
    public static final int fab_transformation_scrim_behavior = 2131821602;
    public static final int fab_transformation_sheet_behavior = 2131821603;
    public static final int hide_bottom_view_on_scroll_behavior  = 2131821621;
    public static final int icon_content_description = 2131821624;
    public static final int item_view_role_description = 2131821716;
    /**
     * The material_ fields take 2131821948 through 2131821967 in alphabetical order, so the clock,
     * hour, minute, motion, slider and timepicker entries sit back to back without gaps.
     */
    public static final int material_clock_display_divider = 2131821948;
    public static final int material_clock_toggle_content_description = 2131821949;
    public static final int material_hour_selection = 2131821950;
    public static final int material_hour_suffix = 2131821951;
    public static final int material_minute_selection = 2131821952;
    public static final int material_minute_suffix = 2131821953;
    public static final int material_motion_easing_accelerated = 2131821954;
    public static final int material_motion_easing_decelerated = 2131821955;
    public static final int material_motion_easing_emphasized = 2131821956;
    public static final int material_motion_easing_linear = 2131821957;
    public static final int material_motion_easing_standard = 2131821958;
    public static final int material_slider_range_end = 2131821959;
    public static final int material_slider_range_start = 2131821960;
    public static final int material_timepicker_am = 2131821961;
    public static final int material_timepicker_clock_mode_description = 2131821962;
    public static final int material_timepicker_hour = 2131821963;
    public static final int material_timepicker_minute = 2131821964;
    public static final int material_timepicker_pm = 2131821965;
    public static final int material_timepicker_select_time = 2131821966;
    public static final int material_timepicker_text_input_mode_description = 2131821967;
    /**
     * The mtrl_ values start at 2131822023 and step by one through
     * mtrl_picker_toggle_to_year_selection at 2131822057, 35 entries in all.
     */
    public static final int mtrl_badge_numberless_content_description = 2131822023;
    public static final int mtrl_chip_close_icon_content_description = 2131822024;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131822025;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131822026;
    public static final int mtrl_picker_a11y_next_month = 2131822027;
    public static final int mtrl_picker_a11y_prev_month = 2131822028;
    public static final int mtrl_picker_announce_current_selection = 2131822029;
    public static final int mtrl_picker_cancel = 2131822030;
    public static final int mtrl_picker_confirm = 2131822031;
    public static final int mtrl_picker_date_header_selected = 2131822032;
    public static final int mtrl_picker_date_header_title = 2131822033;
    public static final int mtrl_picker_date_header_unselected = 2131822034;
    public static final int mtrl_picker_day_of_week_column_header = 2131822035;
    public static final int mtrl_picker_invalid_format = 2131822036;
    public static final int mtrl_picker_invalid_format_example = 2131822037;
    public static final int mtrl_picker_invalid_format_use = 2131822038;
    public static final int mtrl_picker_invalid_range = 2131822039;
    public static final int mtrl_picker_navigate_to_year_description = 2131822040;
    public static final int mtrl_picker_out_of_range = 2131822041;
    public static final int mtrl_picker_range_header_only_end_selected = 2131822042;
    public static final int mtrl_picker_range_header_only_start_selected = 2131822043;
    public static final int mtrl_picker_range_header_selected = 2131822044;
    public static final int mtrl_picker_range_header_title = 2131822045;
    public static final int mtrl_picker_range_header_unselected = 2131822046;
    public static final int mtrl_picker_save = 2131822047;
    public static final int mtrl_picker_text_input_date_hint = 2131822048;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822049;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822050;
    public static final int mtrl_picker_text_input_day_abbr = 2131822051;
    public static final int mtrl_picker_text_input_month_abbr = 2131822052;
    public static final int mtrl_picker_text_input_year_abbr = 2131822053;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822054;
    public static final int mtrl_picker_toggle_to_day_selection = 2131822055;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822056;
    public static final int mtrl_picker_toggle_to_year_selection = 2131822057;
    /**
     * The password and path_password fields form a short run from 2131823309 to 2131823313.
     * search_menu_title at the top of the class (2131823331) falls between this run and
     * status_bar_notification_info_overflow (2131823356).
     */
    public static final int password_toggle_content_description = 2131823309;
    public static final int path_password_eye = 2131823310;
    public static final int path_password_eye_mask_strike_through = 2131823311;
    public static final int path_password_eye_mask_visible = 2131823312;
    public static final int path_password_strike_through = 2131823313;
    public static final int status_bar_notification_info_overflow = 2131823356;
    /**
     * The basecompat_ buttons are declared yes, no, ok, cancel, but their values follow name
     * order: cancel 2131821418, no 2131821419, ok 2131821420, yes 2131821421.
     * basecompat_dialog_loading (2131821422) and the two basecompat_string_ fields (2131821423 and
     * 2131821424) come next.
     */
    public static final int basecompat_button_yes = 2131821421;
    public static final int basecompat_button_no = 2131821419;
    public static final int basecompat_button_ok = 2131821420;
    public static final int basecompat_button_cancel = 2131821418;
    public static final int basecompat_string_common_ok = 2131821423;
    /**
     * app_name, 2131821365, is one below appbar_scrolling_view_behavior at 2131821366, again
     * matching alphabetical order rather than declaration order.
     */
    public static final int app_name = 2131821365;

    public static final int basecompat_dialog_loading = 2131821422;
    public static final int basecompat_string_title_input_dialog = 2131821424;
    /**
     * toast_message, 2131823805, is the largest value in the class.
     */
    public static final int toast_message = 2131823805;
    public static final int chip_text = 2131821435;
    /**
     * bottom_sheet_behavior (2131821426) is one below bottomsheet_action_expand_halfway
     * (2131821427) because an underscore sorts ahead of a lowercase letter in character order.
     */
    public static final int bottomsheet_action_expand_halfway = 2131821427;

    /**
     * Every device_update_ field lies between 2131821440 and 2131821599. The device_update_name_
     * entries fill 2131821565 to 2131821580, and device_update_new_fm_tips follows at 2131821581
     * because "name" sorts before "new".
     */
    public static final int device_update_name_BATTERY = 2131821565;
    public static final int device_update_name_ESC = 2131821566;
    public static final int device_update_name_FLOW = 2131821570;
    public static final int device_update_name_GPS = 2131821572;
    public static final int device_update_name_STEER = 2131821574;
    public static final int device_update_name_S_CONTAINER = 2131821575;
    public static final int device_update_name_M_SPRAY = 2131821573;
    public static final int device_update_name_S_MATERIAL = 2131821576;
    public static final int device_update_name_S_SPRAY_ESC= 2131821577;
    public static final int device_update_name_WLINK= 2131821578;
    public static final int device_update_name_XAGDLM= 2131821579;
    public static final int device_update_name_FLYMAPPER= 2131821571;
    public static final int device_update_name_radar_app= 2131821580;
    public static final int device_update_new_fm_tips= 2131821581;
    /**
     * The three FC_ names are declared P, M, V, yet their values are M 2131821567, P 2131821568, V
     * 2131821569, following letter order. Upper-case suffixes also sort ahead of radar_app, which
     * is why WLINK and XAGDLM (2131821578, 2131821579) come before it at 2131821580.
     */
    public static final int device_update_name_FC_P= 2131821568;
    public static final int device_update_name_FC_M= 2131821567;
    public static final int device_update_name_FC_V= 2131821569;

    /**
     * The action fields take 2131821445 through 2131821491 across this block and the next,
     * assigned by full name. For example, all_updated is 2131821445, anr 2131821446 and anr_short
     * 2131821447, so a suffix such as _short lands directly after its shorter stem.
     */
    public static final int device_update_action_timeout= 2131821481;
    public static final int device_update_action_req_error= 2131821474;
    public static final int device_update_action_req_empty_error= 2131821473;
    public static final int device_update_action_req_timeout= 2131821478;
    public static final int device_update_action_req_version_timeout= 2131821480;
    public static final int device_update_action_req_state_timeout= 2131821477;
    public static final int device_update_action_req_module_vlist_error= 2131821475;
    public static final int device_update_action_req_module_vlist_timeout= 2131821476;
    public static final int device_update_action_req_unknown_error= 2131821479;
    public static final int device_update_action_trans_error= 2131821482;
    public static final int device_update_action_flow_error= 2131821459;
    public static final int device_update_action_download_fail= 2131821457;
    public static final int device_update_action_install_fail= 2131821461;
    public static final int device_update_action_install_timeout= 2131821466;
    public static final int device_update_action_anr= 2131821446;
    public static final int device_update_action_anr_short= 2131821447;
    public static final int device_update_action_auth_error= 2131821449;
    public static final int device_update_action_fw_not_found= 2131821460;
    public static final int device_update_action_app_version_error= 2131821448;

    /**
     * Names sharing a stem take neighbouring values wherever they are declared: offline
     * 2131821468, offline_tips 2131821469, ok 2131821470 and online 2131821471. Likewise
     * version_new 2131821488 and version_new_content 2131821489 come before version_same
     * 2131821490, even though version_same is declared first.
     */
    public static final int device_update_action_offline= 2131821468;
    public static final int device_update_action_offline_tips= 2131821469;
    public static final int device_update_action_online= 2131821471;
    public static final int device_update_action_check= 2131821451;
    public static final int device_update_action_recheck= 2131821472;
    public static final int device_update_action_check_error= 2131821452;
    public static final int device_update_action_check_running= 2131821453;
    public static final int device_update_action_version_same= 2131821490;
    public static final int device_update_action_version_new= 2131821488;
    public static final int device_update_action_version_new_content= 2131821489;
    public static final int device_update_action_wait_reboot= 2131821491;
    public static final int device_update_action_ok= 2131821470;
    public static final int device_update_action_detail= 2131821454;
    public static final int device_update_action_detail2= 2131821455;
    public static final int device_update_action_all_updated= 2131821445;
    public static final int device_update_action_upgrade_success= 2131821487;
    public static final int device_update_action_install_pre= 2131821464;
    public static final int device_update_action_upgrade_pre= 2131821486;
    public static final int device_update_action_install_prepare= 2131821465;
    public static final int device_update_action_download_fw_now= 2131821458;
    public static final int device_update_action_install_fw_now= 2131821463;
    public static final int device_update_action_install_fw_detail_now= 2131821462;
    public static final int device_update_action_battery_error= 2131821450;
    /**
     * These four are declared together but their values are scattered. done (2131821456) sits just
     * below download_fail (2131821457), while update_done 2131821483 and update_down 2131821484
     * precede upgrade_fail at 2131821485.
     */
    public static final int device_update_action_upgrade_fail = 2131821485;
    public static final int device_update_action_done = 2131821456;
    public static final int device_update_action_update_done = 2131821483;
    public static final int device_update_action_update_down = 2131821484;
    public static final int device_update_action_more = 2131821467;

    /**
     * The air_module fields span 2131821492 (ahrs) to 2131821518 (xlink).
     * device_update_alert_keep_on, declared elsewhere at 2131821519, takes the next value after
     * the last of them.
     */
    public static final int device_update_air_module_fc= 2131821496;
    public static final int device_update_air_module_gnss= 2131821497;
    public static final int device_update_air_module_debugger= 2131821495;
    public static final int device_update_air_module_nfc= 2131821510;
    public static final int device_update_air_module_spray_spread= 2131821513;
    public static final int device_update_air_module_spray= 2131821512;
    public static final int device_update_air_module_spread= 2131821514;
    public static final int device_update_air_module_system_spray_spread= 2131821516;
    public static final int device_update_air_module_system_spray= 2131821515;
    public static final int device_update_air_module_system_spread= 2131821517;
    /**
     * The hex-style suffixes belong to the field names only and are not the values. They are
     * ordered as text, not as numbers: 0x006A 2131821499, 0x006B 2131821500, 0x0303 2131821501,
     * 0x0A10 2131821502, 0x0A30 2131821503, then 0x13 2131821504. The shorter 0x13 comes after
     * 0x0A30 because its third character, 1, sorts after 0.
     */
    public static final int device_update_air_module_name_0x006A= 2131821499;
    public static final int device_update_air_module_name_0x0A30= 2131821503;
    public static final int device_update_air_module_name_0x0A10= 2131821502;
    public static final int device_update_air_module_name_0x0303= 2131821501;
    public static final int device_update_air_module_name_0x1B= 2131821507;
    public static final int device_update_air_module_name_0x17= 2131821506;
    public static final int device_update_air_module_name_0x16= 2131821505;
    public static final int device_update_air_module_name_0x13= 2131821504;
    public static final int device_update_air_module_name_0x006B= 2131821500;
    public static final int device_update_air_module_name_battery= 2131821508;
    public static final int device_update_air_module_blackbox= 2131821493;
    public static final int device_update_air_module_sonar= 2131821511;
    public static final int device_update_air_module_nav= 2131821509;
    public static final int device_update_air_module_ahrs= 2131821492;
    public static final int device_update_air_module_camera= 2131821494;
    public static final int device_update_air_module_hub= 2131821498;
    public static final int device_update_air_module_xlink= 2131821518;

    /**
     * The asc_err values follow suffix order rather than declaration order. 0x3001 is the lowest
     * at 2131821520 and 0x3305 the highest hex entry at 2131821531, with this first-declared
     * 0x3201 at 2131821524 in between.
     */
    public static final int device_update_asc_err_0x3201= 2131821524;
    public static final int device_update_asc_err_0x3301= 2131821527;
    public static final int device_update_asc_err_0x3302= 2131821528;
    public static final int device_update_asc_err_0x3303= 2131821529;
    public static final int device_update_asc_err_0x3304= 2131821530;
    public static final int device_update_asc_err_0x3305= 2131821531;
    public static final int device_update_asc_err_0x3202= 2131821525;
    public static final int device_update_asc_err_0x3203= 2131821526;
    public static final int device_update_asc_err_0x3001= 2131821520;
    public static final int device_update_asc_err_0x3002= 2131821521;
    public static final int device_update_asc_err_0x3003= 2131821522;
    public static final int device_update_asc_err_0x3101= 2131821523;
    /**
     * device_update_asc_err_other, 2131821532, takes the slot after the last hex-suffixed entry
     * because a letter sorts after any digit.
     */
    public static final int device_update_asc_err_other= 2131821532;

    /**
     * The acs2 entries open the device_update_ range: battery_low is 2131821440, battery_low_alert
     * 2131821441 and battery_low_tip 2131821442. act_fm_title 2131821443 and act_title 2131821444
     * follow because "acs2" sorts before "act".
     */
    public static final int device_update_acs2_battery_low_alert= 2131821441;

    public static final int device_update_acs2_battery_low= 2131821440;
    public static final int device_update_acs2_battery_low_tip= 2131821442;
    public static final int device_update_act_title= 2131821444;
    public static final int device_update_act_fm_title= 2131821443;
    public static final int device_update_bind_fm= 2131821533;
    public static final int device_update_alert_keep_on= 2131821519;

    /**
     * The service fields occupy 2131821582 (bms) through 2131821599 (xpack), the top of the
     * device_update_ range. router, declared first, is 2131821593. service_radar_app, at
     * 2131821590, is a different value from device_update_name_radar_app at 2131821580.
     */
    public static final int device_update_service_router= 2131821593;
    public static final int device_update_service_xnet= 2131821598;
    public static final int device_update_service_ms= 2131821588;
    public static final int device_update_service_tps= 2131821595;
    public static final int device_update_service_xpack= 2131821599;
    public static final int device_update_service_cloudlog= 2131821583;
    public static final int device_update_service_dls= 2131821584;
    public static final int device_update_service_bms= 2131821582;
    public static final int device_update_service_nav= 2131821589;
    public static final int device_update_service_fpv= 2131821586;
    public static final int device_update_service_fpvfw= 2131821587;
    public static final int device_update_service_wlink= 2131821596;
    public static final int device_update_service_rc_app= 2131821592;
    public static final int device_update_service_flymap= 2131821585;
    public static final int device_update_service_sprayspread= 2131821594;
    public static final int device_update_service_xagdlm= 2131821597;
    public static final int device_update_service_radar_app= 2131821590;
    public static final int device_update_service_radar_firmware= 2131821591;

    /**
     * The fw fields run from 2131821534 to 2131821564 across this block and the next two.
     * device_update_bind_fm, at 2131821533, sits just below them.
     */
    public static final int device_update_fw_acs2= 2131821534;
    public static final int device_update_fw_airplay= 2131821535;
    public static final int device_update_fw_flymap= 2131821551;
    public static final int device_update_fw_rtk= 2131821559;
    public static final int device_update_fw_cm= 2131821542;
    public static final int device_update_fw_unknown_device= 2131821561;
    public static final int device_update_fw_download_fail_detail= 2131821543;
    public static final int device_update_fw_upgrade_resp_timeout= 2131821562;
    public static final int device_update_fw_install_fail_detail= 2131821553;
    public static final int device_update_fw_install_timeout_detail= 2131821554;
    public static final int device_update_fw_install_error= 2131821552;
    public static final int device_update_fw_trans_fail = 2131821560;

    /**
     * all_cancel 2131821537, all_fail 2131821538 and all_retry 2131821539 are in letter order, so
     * all_fail is one below all_retry even though it is declared after it.
     */
    public static final int device_update_fw_all_cancel= 2131821537;
    public static final int device_update_fw_all_retry= 2131821539;
    public static final int device_update_fw_all_fail= 2131821538;
    public static final int device_update_fw_working_title= 2131821564;
    public static final int device_update_fw_working_alert= 2131821563;
    /**
     * airplay_battery_error, at 2131821536, comes right after device_update_fw_airplay
     * (2131821535) because its name extends that one. battery and battery_super take 2131821540
     * and 2131821541.
     */
    public static final int device_update_fw_airplay_battery_error = 2131821536;
    public static final int device_update_fw_battery = 2131821540;
    public static final int device_update_fw_battery_super = 2131821541;

    /**
     * netflow_title, though declared first, has the highest netflow value, 2131821558. It follows
     * not_enough 2131821555, retry_later 2131821556 and right_method 2131821557.
     */
    public static final int device_update_fw_netflow_title= 2131821558;
    public static final int device_update_fw_netflow_not_enough= 2131821555;
    public static final int device_update_fw_netflow_retry_later= 2131821556;
    public static final int device_update_fw_netflow_right_method= 2131821557;
    /**
     * The end_ suffixes sort upper case before lower case: ACS2 2131821544, BT 2131821545, CM
     * 2131821546, FC 2131821547, FM 2131821548 and MOC 2131821549, with other last at 2131821550.
     */
    public static final int device_update_fw_end_FM= 2131821548;
    public static final int device_update_fw_end_ACS2= 2131821544;
    public static final int device_update_fw_end_CM= 2131821546;
    public static final int device_update_fw_end_FC= 2131821547;
    public static final int device_update_fw_end_BT= 2131821545;
    public static final int device_update_fw_end_MOC= 2131821549;
    public static final int device_update_fw_end_other= 2131821550;

}
