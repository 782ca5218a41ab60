/*
 * Holds named int constants that other code reads as fixed identifiers. The class has no methods
 * and no instance state, so it is used only through static field reads. Most constants are
 * compile-time constants set where they are declared. The 56 market_ constants declared without a
 * value are blank finals, and the static initializer at the end assigns them. Across both kinds,
 * the values rise strictly from each listed name to the next, so the static-block values slot into
 * the same sequence as the inline ones.
 */
package app.market.res;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers never need an
 * instance.
 */
public final class StringRes2 {
    /**
     * Initialized inline with a literal, so this is a compile-time constant. javac copies its
     * value into each class that reads it, which means changing the number here has no effect on
     * callers until they are recompiled. Reading it also does not trigger this class's static
     * initializer.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    /**
     * This group's values run consecutively up to 2131820570, but the next constant is 2131820573.
     * Code must not derive one identifier from a neighbour by adding an offset.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Here the sequence jumps from 2131820573 to 2131821365 for app_name. Values are ordered but
     * far from contiguous, so treat each one as an opaque key.
     */
    public static final int activity_qrscan_title = 2131820573;
    public static final int app_name = 2131821365;
    public static final int appbar_scrolling_view_behavior = 2131821366;
    /**
     * The basecompat_ values are consecutive from 2131821418 to 2131821424. bottom_sheet_behavior
     * then skips to 2131821426, so even names that sort next to each other can sit more than one
     * apart.
     */
    public static final int basecompat_button_cancel = 2131821418;
    public static final int basecompat_button_no = 2131821419;
    public static final int basecompat_button_ok = 2131821420;
    public static final int basecompat_button_yes = 2131821421;
    public static final int basecompat_dialog_loading = 2131821422;
    public static final int basecompat_string_common_ok = 2131821423;
    public static final int basecompat_string_title_input_dialog = 2131821424;
    public static final int bottom_sheet_behavior = 2131821426;
    public static final int bottomsheet_action_expand_halfway = 2131821427;
    /**
     * character_counter_ and the following chip_ and clear_ names fill 2131821432 to 2131821436.
     * After them, error_icon_content_description jumps to 2131821600.
     */
    public static final int character_counter_content_description = 2131821432;
    public static final int character_counter_overflowed_content_description = 2131821433;
    public static final int character_counter_pattern = 2131821434;
    public static final int chip_text = 2131821435;
    public static final int clear_text_end_icon_content_description = 2131821436;
    public static final int error_icon_content_description = 2131821600;
    public static final int exposed_dropdown_menu_content_description = 2131821601;
    public static final int fab_transformation_scrim_behavior = 2131821602;
    public static final int fab_transformation_sheet_behavior = 2131821603;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821621;
    public static final int icon_content_description = 2131821624;
    public static final int item_view_role_description = 2131821716;
    /**
     * First of the blank finals. It has no initializer, so Java requires the static block below to
     * assign it exactly once before the class finishes initializing. Because it is not a
     * compile-time constant, callers read it from this class at run time, and it cannot serve as a
     * case label in a switch statement.
     */
    public static final int market_a1;
    public static final int market_a2;
    public static final int market_a3;
    public static final int market_a4;
    public static final int market_action_ok;
    public static final int market_active_account_tips;
    public static final int market_active_money;
    /**
     * Inline constants and blank finals are interleaved within the market_ names.
     * market_active_money gets 2131821842 in the static block, this one is 2131821843 inline, and
     * market_active_time follows at 2131821844. A new constant therefore has to fit the whole
     * sequence, not just one kind.
     */
    public static final int market_active_qrcode_value = 2131821843;
    public static final int market_active_time = 2131821844;
    public static final int market_active_title;
    public static final int market_active_value = 2131821846;
    public static final int market_active_value_total = 2131821847;
    public static final int market_add_qrcode = 2131821848;
    /**
     * A blank final between two inline neighbours. market_add_qrcode is 2131821848, this one is
     * assigned 2131821849 below, and market_add_qrcode_pesticide_scan is 2131821850.
     */
    public static final int market_add_qrcode_not_find;
    public static final int market_add_qrcode_pesticide_scan = 2131821850;
    public static final int market_address = 2131821851;
    public static final int market_bind_action = 2131821852;
    public static final int market_bind_fail;
    public static final int market_bind_get_sn_fail;
    public static final int market_bind_success;
    public static final int market_cancel;
    public static final int market_cash_out = 2131821857;
    public static final int market_cash_out_account_time = 2131821858;
    public static final int market_cash_out_bus_id = 2131821859;
    public static final int market_cash_out_detail = 2131821860;
    public static final int market_cash_out_flow_id = 2131821861;
    public static final int market_cash_out_from_account = 2131821862;
    /**
     * This and the next declaration are both blank finals. They are assigned 2131821863 and
     * 2131821864, which fills the gap between market_cash_out_from_account at 2131821862 and
     * market_cash_out_mark at 2131821865.
     */
    public static final int market_cash_out_limit_empty;
    public static final int market_cash_out_limit_min;
    public static final int market_cash_out_mark = 2131821865;
    public static final int market_cash_out_remain_value = 2131821866;
    public static final int market_cash_out_state = 2131821867;
    public static final int market_cash_out_success;
    public static final int market_cash_out_time = 2131821869;
    public static final int market_cash_out_to_account = 2131821870;
    public static final int market_cash_out_to_wx = 2131821871;
    public static final int market_cash_out_value = 2131821872;
    public static final int market_cash_out_value_all = 2131821873;
    public static final int market_cash_out_value_hint = 2131821874;
    public static final int market_cash_out_value_limit = 2131821875;
    public static final int market_cash_out_wait_data;
    public static final int market_cash_out_wait_response;
    public static final int market_cash_out_watch_wx_wallet;
    public static final int market_cash_out_wx_flow_id = 2131821879;
    public static final int market_choose_time = 2131821880;
    public static final int market_detail_list = 2131821881;
    /**
     * This starts a run of eight blank finals. Their static-block values, 2131821882 through
     * 2131821889, continue directly from market_detail_list at 2131821881.
     */
    public static final int market_device_sn;
    public static final int market_load_check_network;
    public static final int market_load_fail;
    public static final int market_load_fail_detail;
    public static final int market_load_timeout;
    public static final int market_loading;
    public static final int market_login_fail;
    public static final int market_login_phone_check;
    public static final int market_login_third_party = 2131821890;
    public static final int market_login_wx = 2131821891;
    public static final int market_login_wx_account;
    public static final int market_login_wx_bind_fail;
    public static final int market_login_wx_bind_fail2;
    public static final int market_login_wx_not_install;
    public static final int market_login_wx_title;
    public static final int market_login_wx_unbind_error;
    public static final int market_login_wx_unbind_qa;
    /**
     * Inline value 2131821899, immediately after market_login_wx_unbind_qa, which is assigned
     * 2131821898 in the static block.
     */
    public static final int market_ok = 2131821899;
    public static final int market_opt_subsidy = 2131821900;
    public static final int market_opt_subsidy_2 = 2131821901;
    public static final int market_outlets_attention = 2131821902;
    public static final int market_outlets_bind = 2131821903;
    public static final int market_outlets_bind_my = 2131821904;
    public static final int market_outlets_cur_unbind = 2131821905;
    public static final int market_outlets_desc = 2131821906;
    public static final int market_outlets_desc2 = 2131821907;
    public static final int market_outlets_point = 2131821908;
    public static final int market_outlets_scan_bind = 2131821909;
    public static final int market_outlets_unbind = 2131821910;
    public static final int market_pesticide_coupon = 2131821911;
    public static final int market_pesticide_coupon_empty = 2131821912;
    public static final int market_pesticide_coupon_empty_desc = 2131821913;
    public static final int market_pesticide_coupon_more = 2131821914;
    public static final int market_pesticide_coupon_share = 2131821915;
    public static final int market_pesticide_outlets = 2131821916;
    public static final int market_pesticide_timeout = 2131821917;
    /**
     * market_q1 to market_q4 are blank finals assigned 2131821918 to 2131821921. They fit between
     * market_pesticide_timeout at 2131821917 and market_qa_normal at 2131821922.
     */
    public static final int market_q1;
    public static final int market_q2;
    public static final int market_q3;
    public static final int market_q4;
    public static final int market_qa_normal = 2131821922;
    public static final int market_qrcode_invalid;
    public static final int market_qrcode_pesticide_invalid;
    public static final int market_qrcode_scan_continue = 2131821925;
    public static final int market_qrcode_scan_desc = 2131821926;
    public static final int market_qrcode_scan_success = 2131821927;
    public static final int market_record_exchange;
    public static final int market_record_exchange_empty = 2131821929;
    public static final int market_repeat_send;
    public static final int market_service = 2131821931;
    public static final int market_share_from;
    public static final int market_share_ok;
    public static final int market_sms_check;
    public static final int market_sms_code_error;
    public static final int market_sms_input_title = 2131821936;
    public static final int market_sms_phone;
    public static final int market_sms_send;
    public static final int market_sms_send_time_count;
    public static final int market_telephone = 2131821940;
    public static final int market_unbind_alert;
    public static final int market_unbind_content;
    public static final int market_unbind_fail;
    public static final int market_unbind_ok;
    public static final int market_unbind_success;
    public static final int market_unbind_waiting;
    /**
     * Last market_ constant. The market_ names, from market_a1 at 2131821836 to this one at
     * 2131821947, cover one unbroken run of consecutive values, 112 in all. That count matches the
     * 112 market_ declarations, so each value in that range belongs to exactly one of them.
     */
    public static final int market_union_value;
    /**
     * Resumes right after the market_ run at 2131821948. The material_ values then run
     * consecutively up to 2131821967.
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
     * The mtrl_ constants start at 2131822023, a jump from 2131821967. From here to 2131822057
     * each value is one more than the previous one.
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
     * Jumps from 2131822057 to 2131823309. The password_, path_ and permission_ names then run
     * consecutively up to 2131823323.
     */
    public static final int password_toggle_content_description = 2131823309;
    public static final int path_password_eye = 2131823310;
    public static final int path_password_eye_mask_strike_through = 2131823311;
    public static final int path_password_eye_mask_visible = 2131823312;
    public static final int path_password_strike_through = 2131823313;
    public static final int permission_name_accounts = 2131823314;
    public static final int permission_name_calendar = 2131823315;
    public static final int permission_name_camera = 2131823316;
    public static final int permission_name_contacts = 2131823317;
    public static final int permission_name_location = 2131823318;
    public static final int permission_name_microphone = 2131823319;
    public static final int permission_name_phone = 2131823320;
    public static final int permission_name_sensors = 2131823321;
    public static final int permission_name_sms = 2131823322;
    public static final int permission_name_storage = 2131823323;
    /**
     * Single value 2131823331, which sits apart from both its neighbours: 2131823323 before it and
     * 2131823337 after it.
     */
    public static final int search_menu_title = 2131823331;
    /**
     * The srl_ constants run consecutively from 2131823337 to 2131823353, with footer names
     * sorting before header names.
     */
    public static final int srl_component_falsify = 2131823337;
    public static final int srl_content_empty = 2131823338;
    public static final int srl_footer_failed = 2131823339;
    public static final int srl_footer_finish = 2131823340;
    public static final int srl_footer_loading = 2131823341;
    public static final int srl_footer_nothing = 2131823342;
    public static final int srl_footer_pulling = 2131823343;
    public static final int srl_footer_refreshing = 2131823344;
    public static final int srl_footer_release = 2131823345;
    public static final int srl_header_failed = 2131823346;
    public static final int srl_header_finish = 2131823347;
    public static final int srl_header_loading = 2131823348;
    public static final int srl_header_pulling = 2131823349;
    public static final int srl_header_refreshing = 2131823350;
    public static final int srl_header_release = 2131823351;
    public static final int srl_header_secondary = 2131823352;
    public static final int srl_header_update = 2131823353;
    /**
     * 2131823356 follows the srl_ run after a small gap. The last inline constant below then jumps
     * to 2131823805.
     */
    public static final int status_bar_notification_info_overflow = 2131823356;
    /**
     * Highest value in the class. Since the values rise through the listing, it is also the
     * largest of all constants here, blank finals included.
     */
    public static final int toast_message = 2131823805;

    static {
        // Assignments follow the declaration order of the blank finals, and each value fits its
        // name's position in the overall rising sequence. For example, market_a1 through market_a4
        // get 2131821836 to 2131821839, just before market_action_ok at 2131821840.
        market_a1 = 2131821836;
        market_a2 = 2131821837;
        market_a3 = 2131821838;
        market_a4 = 2131821839;
        market_action_ok = 2131821840;
        market_active_account_tips = 2131821841;
        market_active_money = 2131821842;
        market_active_title = 2131821845;
        market_add_qrcode_not_find = 2131821849;
        market_bind_fail = 2131821853;
        market_bind_get_sn_fail = 2131821854;
        market_bind_success = 2131821855;
        market_cancel = 2131821856;
        market_cash_out_limit_empty = 2131821863;
        market_cash_out_limit_min = 2131821864;
        // market_cash_out_success takes 2131821868, between inline market_cash_out_state at
        // 2131821867 and market_cash_out_time at 2131821869. Changing this number would break the
        // strictly rising order that the rest of the class keeps.
        market_cash_out_success = 2131821868;
        market_cash_out_wait_data = 2131821876;
        market_cash_out_wait_response = 2131821877;
        market_cash_out_watch_wx_wallet = 2131821878;
        market_device_sn = 2131821882;
        market_load_check_network = 2131821883;
        market_load_fail = 2131821884;
        market_load_fail_detail = 2131821885;
        market_load_timeout = 2131821886;
        market_loading = 2131821887;
        market_login_fail = 2131821888;
        market_login_phone_check = 2131821889;
        // These seven login assignments, 2131821892 to 2131821898, follow inline market_login_wx
        // at 2131821891 and end just before inline market_ok at 2131821899.
        market_login_wx_account = 2131821892;
        market_login_wx_bind_fail = 2131821893;
        market_login_wx_bind_fail2 = 2131821894;
        market_login_wx_not_install = 2131821895;
        market_login_wx_title = 2131821896;
        market_login_wx_unbind_error = 2131821897;
        market_login_wx_unbind_qa = 2131821898;
        market_q1 = 2131821918;
        market_q2 = 2131821919;
        market_q3 = 2131821920;
        market_q4 = 2131821921;
        // 2131821923 and 2131821924 fill the slots between inline market_qa_normal at 2131821922
        // and market_qrcode_scan_continue at 2131821925.
        market_qrcode_invalid = 2131821923;
        market_qrcode_pesticide_invalid = 2131821924;
        market_record_exchange = 2131821928;
        market_repeat_send = 2131821930;
        market_share_from = 2131821932;
        market_share_ok = 2131821933;
        market_sms_check = 2131821934;
        market_sms_code_error = 2131821935;
        market_sms_phone = 2131821937;
        market_sms_send = 2131821938;
        market_sms_send_time_count = 2131821939;
        // The unbind assignments take 2131821941 to 2131821946, straight after inline
        // market_telephone at 2131821940.
        market_unbind_alert = 2131821941;
        market_unbind_content = 2131821942;
        market_unbind_fail = 2131821943;
        market_unbind_ok = 2131821944;
        market_unbind_success = 2131821945;
        market_unbind_waiting = 2131821946;
        // Last assignment and top of the market_ run. The next inline constant,
        // material_clock_display_divider, is 2131821948, one higher.
        market_union_value = 2131821947;
    }
}
