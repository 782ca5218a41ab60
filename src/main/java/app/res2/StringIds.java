/*
 * Gives names to the string resource ids of the app's generated R.string class, so code can use
 * them with only this class imported. Each field is a public static final int set from the
 * R.string field of the same name, and the values are fixed once the class has loaded. Pass a
 * field to Context.getString, Resources.getString or a view setter that takes a string resource id
 * to get the text for the current locale and configuration.
 */
package app.res2;

import com.ralranix.agri.operation.R;

/**
 * Has only constants and no methods. Each id is valid only against the Resources of the package
 * that owns R. Android build tools regenerate resource ids, so one name can get a different number
 * in another build. Keep these values in memory only: don't store them in preferences, files or
 * databases, and don't compare them across builds.
 */
public final class StringIds {
    /**
     * The abc_ group and most entries below share the same rule: the int is a lookup key and not
     * text. Comparing two fields compares resource ids, not the strings they resolve to.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    /**
     * The shortcut label ids run from here through abc_prepend_shortcut_label. Each name is its
     * own resource with its own id, so changing the text of one does not change the others.
     */
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    /**
     * The search view ids run from here through abc_searchview_description_voice. When a string
     * has format placeholders, resolve it with getString(id, args) so the placeholders are filled
     * in.
     */
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Resolved like every other field here. The number is the resource id, and its text comes from
     * whichever resource set matches the device configuration at lookup time.
     */
    public static final int app_name = R.string.app_name;
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    /**
     * ok, basecompat_button_ok and basecompat_string_common_ok are three separate resource names.
     * Each gets its own distinct id even if their texts are equal. Code that checks for one of
     * them will not match the other two.
     */
    public static final int basecompat_button_cancel = R.string.basecompat_button_cancel;
    public static final int basecompat_button_no = R.string.basecompat_button_no;
    public static final int basecompat_button_ok = R.string.basecompat_button_ok;
    public static final int basecompat_button_yes = R.string.basecompat_button_yes;
    public static final int basecompat_dialog_loading = R.string.basecompat_dialog_loading;
    public static final int basecompat_string_common_ok = R.string.basecompat_string_common_ok;
    public static final int basecompat_string_title_input_dialog = R.string.basecompat_string_title_input_dialog;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static final int bottomsheet_action_expand_halfway = R.string.bottomsheet_action_expand_halfway;
    /**
     * The character counter ids come from separate resource names. Resolving one of them never
     * resolves another.
     */
    public static final int character_counter_content_description = R.string.character_counter_content_description;
    public static final int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    public static final int chip_text = R.string.chip_text;
    public static final int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;
    public static final int error_icon_content_description = R.string.error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static final int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static final int icon_content_description = R.string.icon_content_description;
    /**
     * The installation ids are plain resource ids like the rest. Whether the text takes arguments
     * depends on the resource definition, not on this class.
     */
    public static final int installation_cancelled = R.string.installation_cancelled;
    public static final int installation_failed = R.string.installation_failed;
    public static final int installing_module = R.string.installing_module;
    public static final int item_view_role_description = R.string.item_view_role_description;
    /**
     * The material_ ids run through material_timepicker_text_input_mode_description. They are
     * ordinary R.string ids, so getString works on any of them, whatever the text is used for.
     */
    public static final int material_clock_display_divider = R.string.material_clock_display_divider;
    public static final int material_clock_toggle_content_description = R.string.material_clock_toggle_content_description;
    public static final int material_hour_selection = R.string.material_hour_selection;
    public static final int material_hour_suffix = R.string.material_hour_suffix;
    public static final int material_minute_selection = R.string.material_minute_selection;
    public static final int material_minute_suffix = R.string.material_minute_suffix;
    public static final int material_motion_easing_accelerated = R.string.material_motion_easing_accelerated;
    public static final int material_motion_easing_decelerated = R.string.material_motion_easing_decelerated;
    public static final int material_motion_easing_emphasized = R.string.material_motion_easing_emphasized;
    public static final int material_motion_easing_linear = R.string.material_motion_easing_linear;
    public static final int material_motion_easing_standard = R.string.material_motion_easing_standard;
    public static final int material_slider_range_end = R.string.material_slider_range_end;
    public static final int material_slider_range_start = R.string.material_slider_range_start;
    public static final int material_timepicker_am = R.string.material_timepicker_am;
    public static final int material_timepicker_clock_mode_description = R.string.material_timepicker_clock_mode_description;
    public static final int material_timepicker_hour = R.string.material_timepicker_hour;
    public static final int material_timepicker_minute = R.string.material_timepicker_minute;
    public static final int material_timepicker_pm = R.string.material_timepicker_pm;
    public static final int material_timepicker_select_time = R.string.material_timepicker_select_time;
    public static final int material_timepicker_text_input_mode_description = R.string.material_timepicker_text_input_mode_description;
    /**
     * The mtrl_ ids run through mtrl_picker_toggle_to_year_selection. If a name is removed from
     * the resources, its R.string field disappears and this line stops compiling. Each alias here
     * has to be kept in step with the resource names.
     */
    public static final int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
    public static final int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
    public static final int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
    public static final int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
    public static final int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
    public static final int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
    public static final int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
    public static final int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = R.string.mtrl_picker_save;
    public static final int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
    public static final int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
    public static final int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
    public static final int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;
    public static final int nav_app_bar_navigate_up_description = R.string.nav_app_bar_navigate_up_description;
    public static final int nav_app_bar_open_drawer_description = R.string.nav_app_bar_open_drawer_description;
    /**
     * ok is a separate resource name from basecompat_button_ok and basecompat_string_common_ok, so
     * it has its own id.
     */
    public static final int ok = R.string.ok;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int progress = R.string.progress;
    /**
     * Like every field here, this is a compile-time reference to R.string.retry. Renaming the
     * resource means renaming it here too.
     */
    public static final int retry = R.string.retry;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static final int toast_message = R.string.toast_message;
    /**
     * The traffic_ ids run to traffic_wait_query_order. Ids with similar names are still distinct:
     * traffic_buy_success and traffic_buy_success2 resolve to two separate resources. Changing the
     * text of one leaves the other as it is.
     */
    public static final int traffic_action_get = R.string.traffic_action_get;
    public static final int traffic_buy_cancel = R.string.traffic_buy_cancel;
    public static final int traffic_buy_choose_desc = R.string.traffic_buy_choose_desc;
    public static final int traffic_buy_choose_title = R.string.traffic_buy_choose_title;
    public static final int traffic_buy_fail = R.string.traffic_buy_fail;
    public static final int traffic_buy_normal_qa = R.string.traffic_buy_normal_qa;
    public static final int traffic_buy_success = R.string.traffic_buy_success;
    public static final int traffic_buy_success2 = R.string.traffic_buy_success2;
    public static final int traffic_buy_title = R.string.traffic_buy_title;
    public static final int traffic_buy_type_wx = R.string.traffic_buy_type_wx;
    public static final int traffic_buy_type_wx_error = R.string.traffic_buy_type_wx_error;
    public static final int traffic_check = R.string.traffic_check;
    public static final int traffic_done = R.string.traffic_done;
    public static final int traffic_empty = R.string.traffic_empty;
    public static final int traffic_fetch_fail = R.string.traffic_fetch_fail;
    public static final int traffic_load_fail = R.string.traffic_load_fail;
    public static final int traffic_load_no_more = R.string.traffic_load_no_more;
    public static final int traffic_more = R.string.traffic_more;
    public static final int traffic_my_order = R.string.traffic_my_order;
    public static final int traffic_my_order_detail = R.string.traffic_my_order_detail;
    public static final int traffic_my_order_fail = R.string.traffic_my_order_fail;
    public static final int traffic_my_order_id = R.string.traffic_my_order_id;
    public static final int traffic_my_order_wx_id = R.string.traffic_my_order_wx_id;
    /**
     * Several traffic_my_ and traffic_sim_data_ names can hold text with format arguments. The
     * class gives no sign of which ones, so check the resource before choosing between
     * getString(id) and getString(id, args).
     */
    public static final int traffic_my_remain = R.string.traffic_my_remain;
    public static final int traffic_my_time = R.string.traffic_my_time;
    public static final int traffic_my_valid_end = R.string.traffic_my_valid_end;
    public static final int traffic_name = R.string.traffic_name;
    public static final int traffic_no_network = R.string.traffic_no_network;
    public static final int traffic_sim_data = R.string.traffic_sim_data;
    public static final int traffic_sim_data_buy_hint = R.string.traffic_sim_data_buy_hint;
    public static final int traffic_sim_data_detail = R.string.traffic_sim_data_detail;
    public static final int traffic_sim_data_remain = R.string.traffic_sim_data_remain;
    public static final int traffic_sim_data_source = R.string.traffic_sim_data_source;
    public static final int traffic_sim_data_use = R.string.traffic_sim_data_use;
    public static final int traffic_sim_data_use_total = R.string.traffic_sim_data_use_total;
    public static final int traffic_time_deal = R.string.traffic_time_deal;
    public static final int traffic_time_receive = R.string.traffic_time_receive;
    public static final int traffic_union_total = R.string.traffic_union_total;
    public static final int traffic_union_value = R.string.traffic_union_value;
    public static final int traffic_wait_login_iot = R.string.traffic_wait_login_iot;
    public static final int traffic_wait_query = R.string.traffic_wait_query;
    public static final int traffic_wait_query_data = R.string.traffic_wait_query_data;
    public static final int traffic_wait_query_list = R.string.traffic_wait_query_list;
    public static final int traffic_wait_query_order = R.string.traffic_wait_query_order;
    /**
     * The last entry, resolved the same way as the rest: its value is the R.string id with the
     * same name.
     */
    public static final int webview_title_choose_your_file = R.string.webview_title_choose_your_file;
}
