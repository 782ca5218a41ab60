/*
 * Maps names to int identifiers, one public static final field per name, in the package's resource
 * class for drawables. No state changes after class initialization, and the class has no methods.
 * Most fields are assigned a literal where they are declared, which makes them compile-time
 * constants. Four of them (coupon_progressbar_blue, coupon_shape_rectangle_8,
 * coupon_shape_rectangle_blue_4 and coupon_shape_rectangle_green_4) are declared without a value
 * and set in the static block at the end, so they behave differently for callers. Reading down the
 * file, every value is strictly larger than the one above it, so no two names share an identifier.
 */
package app.market.res;

/**
 * Holds only constants and is final, so it cannot be subclassed. Callers read the fields
 * statically and never need an instance. A field given a literal initializer is a constant
 * expression under Java rules: javac copies its value into each class that uses it, and reading it
 * does not trigger initialization of this class. So if one of those literals changes, every class
 * that reads it has to be recompiled, or it keeps the old number.
 */
public final class DrawableIds {
    /**
     * The abc_ group runs without holes, each value one above the last. For example,
     * abc_ab_share_pack_mtrl_alpha is 2131230767 and the next field is 2131230768, up to
     * abc_vector_test at 2131230845: 79 fields spanning 78 steps. Adding a name in the middle of a
     * run like this means shifting the values after it or breaking the run, so keep the whole
     * group consistent.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
    public static final int abc_action_bar_item_background_material = 2131230768;
    public static final int abc_btn_borderless_material = 2131230769;
    public static final int abc_btn_check_material = 2131230770;
    public static final int abc_btn_check_material_anim = 2131230771;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_colored_material = 2131230774;
    public static final int abc_btn_default_mtrl_shape = 2131230775;
    public static final int abc_btn_radio_material = 2131230776;
    public static final int abc_btn_radio_material_anim = 2131230777;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;
    public static final int abc_cab_background_internal_bg = 2131230782;
    public static final int abc_cab_background_top_material = 2131230783;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230784;
    public static final int abc_control_background_material = 2131230785;
    public static final int abc_dialog_material_background = 2131230786;
    public static final int abc_edit_text_material = 2131230787;
    public static final int abc_ic_ab_back_material = 2131230788;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230789;
    public static final int abc_ic_clear_material = 2131230790;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230791;
    public static final int abc_ic_go_search_api_material = 2131230792;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230793;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230794;
    public static final int abc_ic_menu_overflow_material = 2131230795;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230796;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230797;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230798;
    public static final int abc_ic_search_api_material = 2131230799;
    public static final int abc_ic_voice_search_api_material = 2131230800;
    public static final int abc_item_background_holo_dark = 2131230801;
    public static final int abc_item_background_holo_light = 2131230802;
    public static final int abc_list_divider_material = 2131230803;
    public static final int abc_list_divider_mtrl_alpha = 2131230804;
    public static final int abc_list_focused_holo = 2131230805;
    public static final int abc_list_longpressed_holo = 2131230806;
    public static final int abc_list_pressed_holo_dark = 2131230807;
    public static final int abc_list_pressed_holo_light = 2131230808;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230809;
    public static final int abc_list_selector_background_transition_holo_light = 2131230810;
    public static final int abc_list_selector_disabled_holo_dark = 2131230811;
    public static final int abc_list_selector_disabled_holo_light = 2131230812;
    public static final int abc_list_selector_holo_dark = 2131230813;
    public static final int abc_list_selector_holo_light = 2131230814;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230815;
    public static final int abc_popup_background_mtrl_mult = 2131230816;
    public static final int abc_ratingbar_indicator_material = 2131230817;
    public static final int abc_ratingbar_material = 2131230818;
    public static final int abc_ratingbar_small_material = 2131230819;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230820;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230821;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230822;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230824;
    public static final int abc_seekbar_thumb_material = 2131230825;
    public static final int abc_seekbar_tick_mark_material = 2131230826;
    public static final int abc_seekbar_track_material = 2131230827;
    public static final int abc_spinner_mtrl_am_alpha = 2131230828;
    public static final int abc_spinner_textfield_background_material = 2131230829;
    public static final int abc_star_black_48dp = 2131230830;
    public static final int abc_star_half_black_48dp = 2131230831;
    public static final int abc_switch_thumb_material = 2131230832;
    public static final int abc_switch_track_mtrl_alpha = 2131230833;
    public static final int abc_tab_indicator_material = 2131230834;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230835;
    public static final int abc_text_cursor_material = 2131230836;
    public static final int abc_text_select_handle_left_mtrl = 2131230837;
    public static final int abc_text_select_handle_middle_mtrl = 2131230838;
    public static final int abc_text_select_handle_right_mtrl = 2131230839;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230840;
    public static final int abc_textfield_default_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230843;
    public static final int abc_textfield_search_material = 2131230844;
    public static final int abc_vector_test = 2131230845;
    /**
     * Values are not continuous across groups. abc_vector_test ends at 2131230845 and
     * avd_hide_password starts at 2131231084, a jump of 239. Code must never compute a
     * neighbouring identifier by adding an offset to a field; it should refer to the field by
     * name.
     */
    public static final int avd_hide_password = 2131231084;
    public static final int avd_show_password = 2131231085;
    /**
     * The basecompat_ group is one unbroken run of 96 fields, from 2131231088 to 2131231183, a
     * span of 95. Within it, the switch, checkbox and dialog-button entries each have separate
     * names and numbers. A lookup that compares against one of them will not match the others.
     */
    public static final int basecompat_bg_black_20dp = 2131231088;
    public static final int basecompat_bg_black_6dp = 2131231089;
    public static final int basecompat_bg_blue_6dp = 2131231090;
    public static final int basecompat_bg_blue_gradient_4dp = 2131231091;
    public static final int basecompat_bg_dialog = 2131231092;
    public static final int basecompat_bg_edit_cursor = 2131231093;
    public static final int basecompat_bg_edittext_write = 2131231094;
    public static final int basecompat_bg_edti_sao_item = 2131231095;
    public static final int basecompat_bg_gray_4dp = 2131231096;
    public static final int basecompat_bg_gray_8dp = 2131231097;
    public static final int basecompat_bg_green_6dp = 2131231098;
    public static final int basecompat_bg_green_8dp = 2131231099;
    public static final int basecompat_bg_green_gradient_4dp = 2131231100;
    public static final int basecompat_bg_orange_6dp = 2131231101;
    public static final int basecompat_bg_orange_gradient_4dp = 2131231102;
    public static final int basecompat_bg_red_6dp = 2131231103;
    public static final int basecompat_bg_red_gradient_4dp = 2131231104;
    public static final int basecompat_bg_switch = 2131231105;
    public static final int basecompat_bg_switch_off = 2131231106;
    public static final int basecompat_bg_switch_on = 2131231107;
    public static final int basecompat_bg_white_8dp = 2131231108;
    public static final int basecompat_config_button_shape = 2131231109;
    public static final int basecompat_dialog_background = 2131231110;
    public static final int basecompat_dialog_ic_back = 2131231111;
    public static final int basecompat_dialog_selector_button_transparent = 2131231112;
    public static final int basecompat_ic_arrow_right = 2131231113;
    public static final int basecompat_ic_blank = 2131231114;
    public static final int basecompat_ic_checkbox_checked = 2131231115;
    public static final int basecompat_ic_checkbox_unchecked = 2131231116;
    public static final int basecompat_ic_checked_selected = 2131231117;
    public static final int basecompat_ic_checked_unselected = 2131231118;
    public static final int basecompat_ic_circle_white = 2131231119;
    public static final int basecompat_ic_download = 2131231120;
    public static final int basecompat_ic_eye = 2131231121;
    public static final int basecompat_ic_eye_closed = 2131231122;
    public static final int basecompat_ic_file = 2131231123;
    public static final int basecompat_ic_folder = 2131231124;
    public static final int basecompat_ic_folder_up = 2131231125;
    public static final int basecompat_ic_have_update = 2131231126;
    public static final int basecompat_ic_help = 2131231127;
    public static final int basecompat_ic_info = 2131231128;
    public static final int basecompat_ic_more = 2131231129;
    public static final int basecompat_ic_more_disabled = 2131231130;
    public static final int basecompat_ic_more_vertical = 2131231131;
    public static final int basecompat_ic_next = 2131231132;
    public static final int basecompat_ic_not_select_rect = 2131231133;
    public static final int basecompat_ic_sao_edit_clear = 2131231134;
    public static final int basecompat_ic_selected = 2131231135;
    public static final int basecompat_ic_status_error_large = 2131231136;
    public static final int basecompat_ic_status_success = 2131231137;
    public static final int basecompat_ic_status_success_large = 2131231138;
    public static final int basecompat_ic_status_warning_large = 2131231139;
    public static final int basecompat_ic_success = 2131231140;
    public static final int basecompat_ic_warning = 2131231141;
    public static final int basecompat_ic_widget_seekbar_decrease = 2131231142;
    public static final int basecompat_ic_widget_seekbar_increase = 2131231143;
    public static final int basecompat_selector_bg_blockbutton = 2131231144;
    public static final int basecompat_selector_button = 2131231145;
    public static final int basecompat_selector_button_3 = 2131231146;
    public static final int basecompat_selector_button_gray = 2131231147;
    public static final int basecompat_selector_button_main = 2131231148;
    public static final int basecompat_selector_button_main_2 = 2131231149;
    public static final int basecompat_selector_button_white = 2131231150;
    public static final int basecompat_selector_check = 2131231151;
    public static final int basecompat_selector_check_box = 2131231152;
    public static final int basecompat_selector_checkbox = 2131231153;
    public static final int basecompat_selector_dialog_bottom_button_left = 2131231154;
    public static final int basecompat_selector_dialog_bottom_button_mid = 2131231155;
    public static final int basecompat_selector_dialog_bottom_button_right = 2131231156;
    public static final int basecompat_selector_dialog_bottom_button_single = 2131231157;
    public static final int basecompat_selector_edittext = 2131231158;
    public static final int basecompat_selector_round_border_button_white = 2131231159;
    public static final int basecompat_selector_text = 2131231160;
    public static final int basecompat_selector_text_black = 2131231161;
    public static final int basecompat_selector_text_inverse = 2131231162;
    public static final int basecompat_selector_text_light = 2131231163;
    public static final int basecompat_selector_text_primary = 2131231164;
    public static final int basecompat_selector_text_white = 2131231165;
    public static final int basecompat_selector_widget_saoitem_button = 2131231166;
    public static final int basecompat_selector_widget_saoitem_switch = 2131231167;
    public static final int basecompat_shape_bg_edittext = 2131231168;
    public static final int basecompat_shape_bg_white_c = 2131231169;
    public static final int basecompat_shape_divider_horizontal = 2131231170;
    public static final int basecompat_shape_divider_item = 2131231171;
    public static final int basecompat_shape_divider_vertical = 2131231172;
    public static final int basecompat_shape_line_dash_red = 2131231173;
    public static final int basecompat_shape_line_green = 2131231174;
    public static final int basecompat_switch_thumb = 2131231175;
    public static final int basecompat_widget_badge_disabled = 2131231176;
    public static final int basecompat_widget_badge_ok = 2131231177;
    public static final int basecompat_widget_badge_warning = 2131231178;
    public static final int basecompat_widget_bg_button_small = 2131231179;
    public static final int basecompat_widget_ic_right_arrow = 2131231180;
    public static final int basecompat_widget_ic_switch_disabled = 2131231181;
    public static final int basecompat_widget_ic_switch_off = 2131231182;
    public static final int basecompat_widget_ic_switch_on = 2131231183;
    /**
     * After basecompat_widget_ic_switch_on at 2131231183, the values skip to 2131231186, so
     * 2131231184 and 2131231185 belong to no name here. Code that reverse-maps a number to a field
     * in this class can therefore find no match. It must handle that case rather than assume a
     * hit.
     */
    public static final int bg_charging_black_opacity = 2131231186;
    public static final int bg_charging_scan_box_corner = 2131231187;
    public static final int bg_charging_scan_line = 2131231188;
    public static final int bg_charging_textfield_sn = 2131231189;
    /**
     * The btn_ fields form three runs. The charging buttons take 2131231192 to 2131231195 and the
     * checkbox entries take 2131231196 to 2131231199. The radio entries start at 2131231201, so
     * 2131231200 has no name in this class.
     */
    public static final int btn_charging_back = 2131231192;
    public static final int btn_charging_back_active = 2131231193;
    public static final int btn_charging_flashlight_off = 2131231194;
    public static final int btn_charging_flashlight_on = 2131231195;
    public static final int btn_checkbox_checked_mtrl = 2131231196;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231197;
    public static final int btn_checkbox_unchecked_mtrl = 2131231198;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231199;
    public static final int btn_radio_off_mtrl = 2131231201;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231202;
    public static final int btn_radio_on_mtrl = 2131231203;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231204;
    /**
     * The coupon_ group is continuous from 2131231209 to 2131231248, 40 fields over 39 steps. That
     * count includes the four fields filled in by the static block, whose numbers slot into the
     * gaps the literals leave. For example, 2131231213 sits between coupon_line_stroke at
     * 2131231212 and coupon_progressbar_gray at 2131231214.
     */
    public static final int coupon_bg_black_radius_6 = 2131231209;
    public static final int coupon_circle_icon_color_blue = 2131231210;
    public static final int coupon_circle_icon_color_blue_66 = 2131231211;
    public static final int coupon_line_stroke = 2131231212;
    /**
     * This is a blank final, so it is not a constant expression. Its value cannot be used as a
     * switch case label or as an annotation element value, unlike the literal-initialized fields
     * around it. Callers read it from this class at run time instead of having it copied in at
     * compile time. Reading it triggers this class's initialization first, and that runs the
     * static block below.
     */
    public static final int coupon_progressbar_blue;
    public static final int coupon_progressbar_gray = 2131231214;
    public static final int coupon_select_fold = 2131231215;
    public static final int coupon_select_qa_fold_circular = 2131231216;
    public static final int coupon_select_text_green_gray = 2131231217;
    public static final int coupon_shape_bottom_rectangle_12 = 2131231218;
    public static final int coupon_shape_rectangle_12 = 2131231219;
    public static final int coupon_shape_rectangle_20 = 2131231220;
    /**
     * Like coupon_progressbar_blue, this field is not a constant expression, because its only
     * assignment is in the static block. Java's definite-assignment rules require that block to
     * assign it exactly once. Removing the assignment, or adding a second one, stops the class
     * from compiling.
     */
    public static final int coupon_shape_rectangle_8;
    /**
     * Not a constant expression either; it is set in the static block to 2131231222. That is one
     * above coupon_shape_rectangle_8 (2131231221) and one below coupon_shape_rectangle_gary_8
     * (2131231223).
     */
    public static final int coupon_shape_rectangle_blue_4;
    public static final int coupon_shape_rectangle_gary_8 = 2131231223;
    /**
     * Not a constant expression either; it is set in the static block to 2131231224. It keeps the
     * coupon run unbroken between 2131231223 and 2131231225.
     */
    public static final int coupon_shape_rectangle_green_4;
    public static final int coupon_shape_rectangle_green_8 = 2131231225;
    public static final int coupon_shape_top_rectangle_12 = 2131231226;
    public static final int coupon_svg_answer_icon = 2131231227;
    public static final int coupon_svg_back = 2131231228;
    public static final int coupon_svg_back_white = 2131231229;
    public static final int coupon_svg_bg_topbar = 2131231230;
    public static final int coupon_svg_drviding_line = 2131231231;
    public static final int coupon_svg_empty_icon = 2131231232;
    public static final int coupon_svg_fail = 2131231233;
    public static final int coupon_svg_fold_icon = 2131231234;
    public static final int coupon_svg_fold_icon_circular = 2131231235;
    public static final int coupon_svg_help_icon = 2131231236;
    public static final int coupon_svg_invalid_icon = 2131231237;
    public static final int coupon_svg_money_icon = 2131231238;
    public static final int coupon_svg_more_icon = 2131231239;
    public static final int coupon_svg_next = 2131231240;
    public static final int coupon_svg_question_icon = 2131231241;
    public static final int coupon_svg_select_icon = 2131231242;
    public static final int coupon_svg_share_ed_icon = 2131231243;
    public static final int coupon_svg_share_icon = 2131231244;
    public static final int coupon_svg_success = 2131231245;
    public static final int coupon_svg_unfold_icon = 2131231246;
    public static final int coupon_svg_unfold_icon_circular = 2131231247;
    public static final int coupon_svg_wechat_icon_circular = 2131231248;
    /**
     * The design_ fields run from 2131231251 to 2131231255. The two values right after
     * coupon_svg_wechat_icon_circular (2131231248), namely 2131231249 and 2131231250, have no name
     * in this class.
     */
    public static final int design_fab_background = 2131231251;
    public static final int design_ic_visibility = 2131231252;
    public static final int design_ic_visibility_off = 2131231253;
    public static final int design_password_eye = 2131231254;
    public static final int design_snackbar_background = 2131231255;
    /**
     * The ic_ fields are not one run. 2131231290 is skipped between ic_error_outline_white_24dp
     * and ic_info_outline_white_24dp. The values then jump from 2131231294 to 2131231302 before
     * the ic_mtrl_ entries.
     */
    public static final int ic_check_white_24dp = 2131231286;
    public static final int ic_clear_white_24dp = 2131231287;
    public static final int ic_clock_black_24dp = 2131231288;
    public static final int ic_error_outline_white_24dp = 2131231289;
    public static final int ic_info_outline_white_24dp = 2131231291;
    public static final int ic_keyboard_black_24dp = 2131231292;
    public static final int ic_launcher_background = 2131231293;
    public static final int ic_launcher_foreground = 2131231294;
    public static final int ic_mtrl_checked_circle = 2131231302;
    public static final int ic_mtrl_chip_checked_black = 2131231303;
    public static final int ic_mtrl_chip_checked_circle = 2131231304;
    public static final int ic_mtrl_chip_close_circle = 2131231305;
    /**
     * The material_ fields are consecutive from 2131231354 to 2131231363. Their "next" and "right"
     * arrows, like their "previous" and "left" arrows, are separate names with distinct values.
     */
    public static final int material_cursor_drawable = 2131231354;
    public static final int material_ic_calendar_black_24dp = 2131231355;
    public static final int material_ic_clear_black_24dp = 2131231356;
    public static final int material_ic_edit_black_24dp = 2131231357;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231358;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231359;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231360;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231361;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231362;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231363;
    /**
     * The mtrl_ fields run from 2131231377 to 2131231386. navigation_empty_icon follows at
     * 2131231387, so this stretch has no hole between the two prefixes.
     */
    public static final int mtrl_dialog_background = 2131231377;
    public static final int mtrl_dropdown_arrow = 2131231378;
    public static final int mtrl_ic_arrow_drop_down = 2131231379;
    public static final int mtrl_ic_arrow_drop_up = 2131231380;
    public static final int mtrl_ic_cancel = 2131231381;
    public static final int mtrl_ic_error = 2131231382;
    public static final int mtrl_navigation_bar_item_background = 2131231383;
    public static final int mtrl_popupmenu_background = 2131231384;
    public static final int mtrl_popupmenu_background_dark = 2131231385;
    public static final int mtrl_tabs_default_indicator = 2131231386;
    public static final int navigation_empty_icon = 2131231387;
    /**
     * The notification_ fields and notify_panel_notification_icon_bg are consecutive from
     * 2131231391 to 2131231402. Each pressed, normal and low variant has its own identifier.
     */
    public static final int notification_action_background = 2131231391;
    public static final int notification_bg = 2131231392;
    public static final int notification_bg_low = 2131231393;
    public static final int notification_bg_low_normal = 2131231394;
    public static final int notification_bg_low_pressed = 2131231395;
    public static final int notification_bg_normal = 2131231396;
    public static final int notification_bg_normal_pressed = 2131231397;
    public static final int notification_icon_background = 2131231398;
    public static final int notification_template_icon_bg = 2131231399;
    public static final int notification_template_icon_low_bg = 2131231400;
    public static final int notification_tile_bg = 2131231401;
    public static final int notify_panel_notification_icon_bg = 2131231402;
    /**
     * The qr_ fields jump to 2131231860, which is 458 above notify_panel_notification_icon_bg
     * (2131231402). This is the largest gap in the file, so ranges between named fields must never
     * be treated as belonging to any group.
     */
    public static final int qr_capture = 2131231860;
    public static final int qr_scan_line = 2131231861;
    public static final int qr_scan_mask = 2131231862;
    /**
     * The last five fields run from 2131232203 to 2131232207. The largest value in the file,
     * 2131232207, is still below Integer.MAX_VALUE (2147483647) by 16251440. So every identifier
     * here is a positive int, and none of them wraps when stored in an int.
     */
    public static final int test_custom_background = 2131232203;
    public static final int tj_click_selector_qr_back = 2131232204;
    public static final int toast_frame = 2131232205;
    public static final int tooltip_frame_dark = 2131232206;
    public static final int tooltip_frame_light = 2131232207;

    static {
        // Runs once, during class initialization, before any code outside this class can read
        // these four fields. Inside the class, a static initializer ordered before this block
        // would see them as 0. The four assignments are independent, so their order here does not
        // matter.
        coupon_progressbar_blue = 2131231213;
        // The value is 2131231221, between coupon_shape_rectangle_20 (2131231220) and
        // coupon_shape_rectangle_blue_4. Changing it here alone is enough for callers to see the
        // change, since they read it at run time.
        coupon_shape_rectangle_8 = 2131231221;
        // The value is 2131231222. It must stay distinct from the neighbouring coupon literals, or
        // two names would map to one identifier.
        coupon_shape_rectangle_blue_4 = 2131231222;
        // The value is 2131231224, the last of the four late assignments. Once this line runs, the
        // class is fully initialized and every field holds its final value.
        coupon_shape_rectangle_green_4 = 2131231224;
    }
}
