/*
 * Holds int ids for string resources, for use with Android calls and dialog builders that take a
 * @StringRes id. DialogFactory2 reads basecompat_dialog_loading from here as its default loading
 * message. The seven basecompat ids are blank finals set in the static block. All the other ids
 * are initialized where they are declared. Every value in the file differs from the others. Within
 * each run of related names, the values rise by one in alphabetical order of the names.
 */
package app.basecompat.res;

public final class StringResIds {
    /**
     * These seven have no initializer, so they are not compile-time constants. Other classes read
     * their values when this class is initialized, instead of having them inlined. They also
     * cannot be used as switch case labels or annotation values.
     */
    public static final int basecompat_string_common_ok;
    public static final int basecompat_button_cancel;
    public static final int basecompat_button_no;
    public static final int basecompat_button_ok;
    public static final int basecompat_button_yes;
    public static final int basecompat_dialog_loading;
    public static final int basecompat_string_title_input_dialog;

    /**
     * The abc ids run without a gap from 2131820544 to 2131820570. That is 27 values for the 27
     * abc names.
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
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Declared out of order, but its value 2131820562 fills the slot between
     * abc_prepend_shortcut_label (…561) and abc_searchview_description_clear (…563). This matches
     * the name order, because '_' sorts before 'v'.
     */
    public static final int abc_search_hint = 2131820562;
    /**
     * From here the ids are constant expressions, which javac inlines into the classes that use
     * them. Changing one means recompiling those classes.
     */
    public static final int app_name = 2131821365;
    public static final int appbar_scrolling_view_behavior = 2131821366;
    public static final int bottom_sheet_behavior = 2131821426;
    public static final int bottomsheet_action_expand_halfway = 2131821427;
    /**
     * These three ids, together with chip_text and clear_text_end_icon_content_description, form
     * the unbroken run 2131821432 to 2131821436.
     */
    public static final int character_counter_content_description = 2131821432;
    public static final int character_counter_overflowed_content_description = 2131821433;
    public static final int character_counter_pattern = 2131821434;
    public static final int chip_text = 2131821435;
    public static final int clear_text_end_icon_content_description = 2131821436;
    /**
     * This id starts the unbroken run 2131821600 to 2131821603, which continues through the two
     * fab_transformation ids.
     */
    public static final int error_icon_content_description = 2131821600;
    public static final int exposed_dropdown_menu_content_description = 2131821601;
    public static final int fab_transformation_scrim_behavior = 2131821602;
    public static final int fab_transformation_sheet_behavior = 2131821603;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821621;
    public static final int icon_content_description = 2131821624;
    public static final int item_view_role_description = 2131821716;
    /**
     * The material ids form two runs. The first, 2131821948 to 2131821953, holds the six clock,
     * hour and minute ids.
     */
    public static final int material_clock_display_divider = 2131821948;
    public static final int material_clock_toggle_content_description = 2131821949;
    public static final int material_hour_selection = 2131821950;
    public static final int material_hour_suffix = 2131821951;
    public static final int material_minute_selection = 2131821952;
    public static final int material_minute_suffix = 2131821953;
    /**
     * The second material run, 2131821959 to 2131821967, holds the nine slider and timepicker ids.
     * It leaves a gap of five values after the first run.
     */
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
     * The mtrl ids run without a gap from 2131822023 to 2131822057. That is 35 values: four badge
     * and chip ids, then 31 picker ids.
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
     * The five password ids run without a gap from 2131823309 to 2131823313.
     */
    public static final int password_toggle_content_description = 2131823309;
    public static final int path_password_eye = 2131823310;
    public static final int path_password_eye_mask_strike_through = 2131823311;
    public static final int path_password_eye_mask_visible = 2131823312;
    public static final int path_password_strike_through = 2131823313;
    public static final int search_menu_title = 2131823331;
    public static final int status_bar_notification_info_overflow = 2131823356;
    public static final int toast_message = 2131823805;

    static {
        // These are assigned in alphabetical name order as 2131821418 to 2131821424, not in
        // declaration order. That is why basecompat_string_common_ok, declared first, gets
        // 2131821423.
        basecompat_button_cancel = 2131821418;
        basecompat_button_no = 2131821419;
        basecompat_button_ok = 2131821420;
        basecompat_button_yes = 2131821421;
        basecompat_dialog_loading = 2131821422;
        basecompat_string_common_ok = 2131821423;
        basecompat_string_title_input_dialog = 2131821424;
    }
}
