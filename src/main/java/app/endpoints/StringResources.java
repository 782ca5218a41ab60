package app.endpoints;

/**
 * Class providing resource ID constants.
 */
public final class StringResources {
    /**
     * Resource identifier for abc_action_bar_home_description
     */
    public static final int abc_action_bar_home_description = 0x7f110000;

    /**
     * Resource identifier for abc_action_bar_up_description
     */
    public static final int abc_action_bar_up_description = 0x7f110001;

    /**
     * Resource identifier for abc_action_menu_overflow_description
     */
    public static final int abc_action_menu_overflow_description = 0x7f110002;

    /**
     * Resource identifier for abc_action_mode_done
     */
    public static final int abc_action_mode_done = 0x7f110003;

    /**
     * Resource identifier for abc_activity_chooser_view_see_all
     */
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;

    /**
     * Resource identifier for abc_activitychooserview_choose_application
     */
    public static final int abc_activitychooserview_choose_application = 0x7f110005;

    /**
     * Resource identifier for abc_capital_off
     */
    public static final int abc_capital_off = 0x7f110006;

    /**
     * Resource identifier for abc_capital_on
     */
    public static final int abc_capital_on = 0x7f110007;

    /**
     * Resource identifier for abc_menu_alt_shortcut_label
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;

    /**
     * Resource identifier for abc_menu_ctrl_shortcut_label
     */
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

    /**
     * Resource identifier for abc_menu_delete_shortcut_label
     */
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

    /**
     * Resource identifier for abc_menu_enter_shortcut_label
     */
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

    /**
     * Resource identifier for abc_menu_function_shortcut_label
     */
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;

    /**
     * Resource identifier for abc_menu_meta_shortcut_label
     */
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

    /**
     * Resource identifier for abc_menu_shift_shortcut_label
     */
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

    /**
     * Resource identifier for abc_menu_space_shortcut_label
     */
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;

    /**
     * Resource identifier for abc_menu_sym_shortcut_label
     */
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;

    /**
     * Resource identifier for abc_prepend_shortcut_label
     */
    public static final int abc_prepend_shortcut_label = 0x7f110011;

    /**
     * Resource identifier for abc_search_hint
     */
    public static final int abc_search_hint = 0x7f110012;

    /**
     * Resource identifier for abc_searchview_description_clear
     */
    public static final int abc_searchview_description_clear = 0x7f110013;

    /**
     * Resource identifier for abc_searchview_description_query
     */
    public static final int abc_searchview_description_query = 0x7f110014;

    /**
     * Resource identifier for abc_searchview_description_search
     */
    public static final int abc_searchview_description_search = 0x7f110015;

    /**
     * Resource identifier for abc_searchview_description_submit
     */
    public static final int abc_searchview_description_submit = 0x7f110016;

    /**
     * Resource identifier for abc_searchview_description_voice
     */
    public static final int abc_searchview_description_voice = 0x7f110017;

    /**
     * Resource identifier for abc_shareactionprovider_share_with
     */
    public static final int abc_shareactionprovider_share_with = 0x7f110018;

    /**
     * Resource identifier for abc_shareactionprovider_share_with_application
     */
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

    /**
     * Resource identifier for abc_toolbar_collapse_description
     */
    public static final int abc_toolbar_collapse_description = 0x7f11001a;

    /**
     * Resource identifier for app_name
     */
    public static final int app_name = 0x7f110335;

    /**
     * Resource identifier for appbar_scrolling_view_behavior
     */
    public static final int appbar_scrolling_view_behavior = 0x7f110336;

    /**
     * Resource identifier for basecompat_button_cancel
     */
    public static final int basecompat_button_cancel = 0x7f11036a;

    /**
     * Resource identifier for basecompat_button_no
     */
    public static final int basecompat_button_no = 0x7f11036b;

    /**
     * Resource identifier for basecompat_button_ok
     */
    public static final int basecompat_button_ok = 0x7f11036c;

    /**
     * Resource identifier for basecompat_button_yes
     */
    public static final int basecompat_button_yes = 0x7f11036d;

    /**
     * Resource identifier for basecompat_dialog_loading
     */
    public static final int basecompat_dialog_loading = 0x7f11036e;

    /**
     * Resource identifier for basecompat_string_common_ok
     */
    public static final int basecompat_string_common_ok = 0x7f11036f;

    /**
     * Resource identifier for basecompat_string_title_input_dialog
     */
    public static final int basecompat_string_title_input_dialog = 0x7f110370;

    /**
     * Resource identifier for bottom_sheet_behavior
     */
    public static final int bottom_sheet_behavior = 0x7f110372;

    /**
     * Resource identifier for bottomsheet_action_expand_halfway
     */
    public static final int bottomsheet_action_expand_halfway = 0x7f110373;

    /**
     * Resource identifier for care_loading
     */
    public static final int care_loading = 0x7f110374;

    /**
     * Resource identifier for care_not_instanlled_wechat
     */
    public static final int care_not_instanlled_wechat = 0x7f110375;

    /**
     * Resource identifier for care_pay_fail
     */
    public static final int care_pay_fail = 0x7f110376;

    /**
     * Resource identifier for care_waiting
     */
    public static final int care_waiting = 0x7f110377;

    /**
     * Resource identifier for character_counter_content_description
     */
    public static final int character_counter_content_description = 0x7f110378;

    /**
     * Resource identifier for character_counter_overflowed_content_description
     */
    public static final int character_counter_overflowed_content_description = 0x7f110379;

    /**
     * Resource identifier for character_counter_pattern
     */
    public static final int character_counter_pattern = 0x7f11037a;

    /**
     * Resource identifier for chip_text
     */
    public static final int chip_text = 0x7f11037b;

    /**
     * Resource identifier for clear_text_end_icon_content_description
     */
    public static final int clear_text_end_icon_content_description = 0x7f11037c;

    /**
     * Resource identifier for error_icon_content_description
     */
    public static final int error_icon_content_description = 0x7f110420;

    /**
     * Resource identifier for exposed_dropdown_menu_content_description
     */
    public static final int exposed_dropdown_menu_content_description = 0x7f110421;

    /**
     * Resource identifier for fab_transformation_scrim_behavior
     */
    public static final int fab_transformation_scrim_behavior = 0x7f110422;

    /**
     * Resource identifier for fab_transformation_sheet_behavior
     */
    public static final int fab_transformation_sheet_behavior = 0x7f110423;

    /**
     * Resource identifier for hide_bottom_view_on_scroll_behavior
     */
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110435;

    /**
     * Resource identifier for icon_content_description
     */
    public static final int icon_content_description = 0x7f110438;

    /**
     * Resource identifier for item_view_role_description
     */
    public static final int item_view_role_description = 0x7f110494;

    /**
     * Resource identifier for material_clock_display_divider
     */
    public static final int material_clock_display_divider = 0x7f11057c;

    /**
     * Resource identifier for material_clock_toggle_content_description
     */
    public static final int material_clock_toggle_content_description = 0x7f11057d;

    /**
     * Resource identifier for material_hour_selection
     */
    public static final int material_hour_selection = 0x7f11057e;

    /**
     * Resource identifier for material_hour_suffix
     */
    public static final int material_hour_suffix = 0x7f11057f;

    /**
     * Resource identifier for material_minute_selection
     */
    public static final int material_minute_selection = 0x7f110580;

    /**
     * Resource identifier for material_minute_suffix
     */
    public static final int material_minute_suffix = 0x7f110581;

    /**
     * Resource identifier for material_motion_easing_accelerated
     */
    public static final int material_motion_easing_accelerated = 0x7f110582;

    /**
     * Resource identifier for material_motion_easing_decelerated
     */
    public static final int material_motion_easing_decelerated = 0x7f110583;

    /**
     * Resource identifier for material_motion_easing_emphasized
     */
    public static final int material_motion_easing_emphasized = 0x7f110584;

    /**
     * Resource identifier for material_motion_easing_linear
     */
    public static final int material_motion_easing_linear = 0x7f110585;

    /**
     * Resource identifier for material_motion_easing_standard
     */
    public static final int material_motion_easing_standard = 0x7f110586;

    /**
     * Resource identifier for material_slider_range_end
     */
    public static final int material_slider_range_end = 0x7f110587;

    /**
     * Resource identifier for material_slider_range_start
     */
    public static final int material_slider_range_start = 0x7f110588;

    /**
     * Resource identifier for material_timepicker_am
     */
    public static final int material_timepicker_am = 0x7f110589;

    /**
     * Resource identifier for material_timepicker_clock_mode_description
     */
    public static final int material_timepicker_clock_mode_description = 0x7f11058a;

    /**
     * Resource identifier for material_timepicker_hour
     */
    public static final int material_timepicker_hour = 0x7f11058b;

    /**
     * Resource identifier for material_timepicker_minute
     */
    public static final int material_timepicker_minute = 0x7f11058c;

    /**
     * Resource identifier for material_timepicker_pm
     */
    public static final int material_timepicker_pm = 0x7f11058d;

    /**
     * Resource identifier for material_timepicker_select_time
     */
    public static final int material_timepicker_select_time = 0x7f11058e;

    /**
     * Resource identifier for material_timepicker_text_input_mode_description
     */
    public static final int material_timepicker_text_input_mode_description = 0x7f11058f;

    /**
     * Resource identifier for mtrl_badge_numberless_content_description
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1105c7;

    /**
     * Resource identifier for mtrl_chip_close_icon_content_description
     */
    public static final int mtrl_chip_close_icon_content_description = 0x7f1105c8;

    /**
     * Resource identifier for mtrl_exceed_max_badge_number_content_description
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1105c9;

    /**
     * Resource identifier for mtrl_exceed_max_badge_number_suffix
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1105ca;

    /**
     * Resource identifier for mtrl_picker_a11y_next_month
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1105cb;

    /**
     * Resource identifier for mtrl_picker_a11y_prev_month
     */
    public static final int mtrl_picker_a11y_prev_month = 0x7f1105cc;

    /**
     * Resource identifier for mtrl_picker_announce_current_selection
     */
    public static final int mtrl_picker_announce_current_selection = 0x7f1105cd;

    /**
     * Resource identifier for mtrl_picker_cancel
     */
    public static final int mtrl_picker_cancel = 0x7f1105ce;

    /**
     * Resource identifier for mtrl_picker_confirm
     */
    public static final int mtrl_picker_confirm = 0x7f1105cf;

    /**
     * Resource identifier for mtrl_picker_date_header_selected
     */
    public static final int mtrl_picker_date_header_selected = 0x7f1105d0;

    /**
     * Resource identifier for mtrl_picker_date_header_title
     */
    public static final int mtrl_picker_date_header_title = 0x7f1105d1;

    /**
     * Resource identifier for mtrl_picker_date_header_unselected
     */
    public static final int mtrl_picker_date_header_unselected = 0x7f1105d2;

    /**
     * Resource identifier for mtrl_picker_day_of_week_column_header
     */
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1105d3;

    /**
     * Resource identifier for mtrl_picker_invalid_format
     */
    public static final int mtrl_picker_invalid_format = 0x7f1105d4;

    /**
     * Resource identifier for mtrl_picker_invalid_format_example
     */
    public static final int mtrl_picker_invalid_format_example = 0x7f1105d5;

    /**
     * Resource identifier for mtrl_picker_invalid_format_use
     */
    public static final int mtrl_picker_invalid_format_use = 0x7f1105d6;

    /**
     * Resource identifier for mtrl_picker_invalid_range
     */
    public static final int mtrl_picker_invalid_range = 0x7f1105d7;

    /**
     * Resource identifier for mtrl_picker_navigate_to_year_description
     */
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1105d8;

    /**
     * Resource identifier for mtrl_picker_out_of_range
     */
    public static final int mtrl_picker_out_of_range = 0x7f1105d9;

    /**
     * Resource identifier for mtrl_picker_range_header_only_end_selected
     */
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1105da;

    /**
     * Resource identifier for mtrl_picker_range_header_only_start_selected
     */
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1105db;

    /**
     * Resource identifier for mtrl_picker_range_header_selected
     */
    public static final int mtrl_picker_range_header_selected = 0x7f1105dc;

    /**
     * Resource identifier for mtrl_picker_range_header_title
     */
    public static final int mtrl_picker_range_header_title = 0x7f1105dd;

    /**
     * Resource identifier for mtrl_picker_range_header_unselected
     */
    public static final int mtrl_picker_range_header_unselected = 0x7f1105de;

    /**
     * Resource identifier for mtrl_picker_save
     */
    public static final int mtrl_picker_save = 0x7f1105df;

    /**
     * Resource identifier for mtrl_picker_text_input_date_hint
     */
    public static final int mtrl_picker_text_input_date_hint = 0x7f1105e0;

    /**
     * Resource identifier for mtrl_picker_text_input_date_range_end_hint
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1105e1;

    /**
     * Resource identifier for mtrl_picker_text_input_date_range_start_hint
     */
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1105e2;

    /**
     * Resource identifier for mtrl_picker_text_input_day_abbr
     */
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1105e3;

    /**
     * Resource identifier for mtrl_picker_text_input_month_abbr
     */
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1105e4;

    /**
     * Resource identifier for mtrl_picker_text_input_year_abbr
     */
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1105e5;

    /**
     * Resource identifier for mtrl_picker_toggle_to_calendar_input_mode
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1105e6;

    /**
     * Resource identifier for mtrl_picker_toggle_to_day_selection
     */
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1105e7;

    /**
     * Resource identifier for mtrl_picker_toggle_to_text_input_mode
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1105e8;

    /**
     * Resource identifier for mtrl_picker_toggle_to_year_selection
     */
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1105e9;

    /**
     * Resource identifier for password_toggle_content_description
     */
    public static final int password_toggle_content_description = 0x7f110acd;

    /**
     * Resource identifier for path_password_eye
     */
    public static final int path_password_eye = 0x7f110ace;

    /**
     * Resource identifier for path_password_eye_mask_strike_through
     */
    public static final int path_password_eye_mask_strike_through = 0x7f110acf;

    /**
     * Resource identifier for path_password_eye_mask_visible
     */
    public static final int path_password_eye_mask_visible = 0x7f110ad0;

    /**
     * Resource identifier for path_password_strike_through
     */
    public static final int path_password_strike_through = 0x7f110ad1;

    /**
     * Resource identifier for search_menu_title
     */
    public static final int search_menu_title = 0x7f110ae3;

    /**
     * Resource identifier for status_bar_notification_info_overflow
     */
    public static final int status_bar_notification_info_overflow = 0x7f110afc;

    /**
     * Resource identifier for toast_message
     */
    public static final int toast_message = 0x7f110cbd;
}
