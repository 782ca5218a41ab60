/*
 * Gathers several hundred named int constants, grouped by name prefix, that other code reads
 * purely by name; nothing here computes anything, holds mutable state or calls anything. Every
 * field is a public static final int set from a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it, so a changed value reaches a caller only after
 * that caller is recompiled. All values are distinct and rise down the file except at two spots in
 * the operation_ block, with unnamed gaps between some groups. Numbers inside the names do not
 * reliably line up with the values, so callers must map a state to its constant explicitly rather
 * than by arithmetic.
 */
package app.resource;

/**
 * Being final, the class cannot be subclassed, and every member is static, so no instance is ever
 * needed to read a value. Because the values are constant expressions, they may serve as case
 * labels in a switch; that works only while no two constants share a value, which holds for every
 * pair declared here. The largest value, zoom_out at 2131232318, is still 16165329 below
 * Integer.MAX_VALUE (2147483647), so every entry fits in a positive int with no overflow.
 */
public final class DrawableIds {

    /**
     * The abc_ block runs without a gap from 2131230767 to 2131230845, which is 79 consecutive
     * values for the 79 constants declared from here through abc_vector_test, each one greater
     * than the one before.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;

    public static final int abc_action_bar_item_background_material = 2131230768;

    public static final int abc_btn_borderless_material = 2131230769;

    public static final int abc_btn_check_material = 2131230770;

    public static final int abc_btn_check_material_anim = 2131230771;

    /**
     * The _000 and _015 suffixes differ by 15 in the name, but the two values differ by only 1
     * (2131230772 and 2131230773), so a suffix cannot be turned into a value by adding it to a
     * base.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;

    public static final int abc_btn_colored_material = 2131230774;

    public static final int abc_btn_default_mtrl_shape = 2131230775;

    public static final int abc_btn_radio_material = 2131230776;

    public static final int abc_btn_radio_material_anim = 2131230777;

    /**
     * Same pattern as the check pair above: the radio _000 and _015 entries sit at 2131230778 and
     * 2131230779, adjacent values regardless of the numbers in their names.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;

    /**
     * The _00001 and _00012 suffixes differ by 11, while the values 2131230780 and 2131230781
     * differ by 1; treat each suffix as part of the name only.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230780;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230781;

    public static final int abc_cab_background_internal_bg = 2131230782;

    public static final int abc_cab_background_top_material = 2131230783;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230784;

    public static final int abc_control_background_material = 2131230785;

    public static final int abc_dialog_material_background = 2131230786;

    public static final int abc_edit_text_material = 2131230787;

    /**
     * The ic_ entries inside this block follow alphabetical name order, not any grouping by
     * purpose, so neighbouring values say nothing about how the named items relate.
     */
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

    /**
     * The _dark and _light variants of each selector item sit next to each other (for example
     * 2131230809 and 2131230810 here), but which one to pick is decided entirely by the caller.
     */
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

    /**
     * This is the last value of the abc_ run (2131230845); the next constant, avd_hide_password,
     * jumps to 2131231084, leaving 238 values in between with no name in this class, so a loop
     * from the first constant to the last would meet many unnamed numbers.
     */
    public static final int abc_vector_test = 2131230845;

    /**
     * The hide and show entries are adjacent (2131231084 and 2131231085), and the base_ group
     * continues straight on from 2131231086 with no gap.
     */
    public static final int avd_hide_password = 2131231084;

    public static final int avd_show_password = 2131231085;

    /**
     * From here through basecompat_widget_ic_switch_on the values run from 2131231086 to
     * 2131231183 with no gap, 98 values for 98 constants.
     */
    public static final int base_shape_divider_horizontal_left_padding_16dp = 2131231086;

    public static final int base_shape_round_rectangle_white = 2131231087;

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

    /**
     * The plain switch entry is followed by its _off and _on forms at 2131231106 and 2131231107;
     * off comes first because the order is alphabetical, not because of any on/off encoding.
     */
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

    /**
     * The checked and unchecked checkbox entries differ by 1 (2131231115 and 2131231116), as do
     * the checked_selected and checked_unselected pair that follows; each state is its own
     * constant and the caller chooses between them.
     */
    public static final int basecompat_ic_checkbox_checked = 2131231115;

    public static final int basecompat_ic_checkbox_unchecked = 2131231116;

    public static final int basecompat_ic_checked_selected = 2131231117;

    public static final int basecompat_ic_checked_unselected = 2131231118;

    public static final int basecompat_ic_circle_white = 2131231119;

    public static final int basecompat_ic_download = 2131231120;

    /**
     * basecompat_ic_eye and basecompat_ic_eye_closed are adjacent values, 2131231121 and
     * 2131231122, used as two separate names rather than one value plus a flag.
     */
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

    /**
     * The status group mixes sizes: error and warning exist only as _large, while success exists
     * both plain and _large (2131231137 and 2131231138), so a caller asking for a small error or
     * warning status has no constant to use under this prefix.
     */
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

    /**
     * The four dialog bottom button selectors are named left, mid, right and single and occupy
     * 2131231154 to 2131231157 in that alphabetical order.
     */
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

    /**
     * The three badge entries disabled, ok and warning take 2131231176 to 2131231178; their
     * numeric order follows the names, so comparing values does not rank the states.
     */
    public static final int basecompat_widget_badge_disabled = 2131231176;

    public static final int basecompat_widget_badge_ok = 2131231177;

    public static final int basecompat_widget_badge_warning = 2131231178;

    public static final int basecompat_widget_bg_button_small = 2131231179;

    public static final int basecompat_widget_ic_right_arrow = 2131231180;

    /**
     * The switch icon comes in disabled, off and on forms at 2131231181, 2131231182 and
     * 2131231183, the last value of the basecompat_ run.
     */
    public static final int basecompat_widget_ic_switch_disabled = 2131231181;

    public static final int basecompat_widget_ic_switch_off = 2131231182;

    public static final int basecompat_widget_ic_switch_on = 2131231183;

    /**
     * bg_40_40_square starts a new gap-free run that ends at btn_radio_on_to_off_mtrl_animation,
     * 2131231184 through 2131231204, 21 values for 21 constants.
     */
    public static final int bg_40_40_square = 2131231184;

    public static final int bg_80_40_square = 2131231185;

    public static final int bg_charging_black_opacity = 2131231186;

    public static final int bg_charging_scan_box_corner = 2131231187;

    public static final int bg_charging_scan_line = 2131231188;

    public static final int bg_charging_textfield_sn = 2131231189;

    public static final int bga_refresh_loding = 2131231190;

    public static final int bonuspack_bubble = 2131231191;

    /**
     * The back button and its _active form are adjacent values, 2131231192 and 2131231193, and the
     * flashlight off and on entries follow at 2131231194 and 2131231195.
     */
    public static final int btn_charging_back = 2131231192;

    public static final int btn_charging_back_active = 2131231193;

    public static final int btn_charging_flashlight_off = 2131231194;

    public static final int btn_charging_flashlight_on = 2131231195;

    /**
     * Checkbox and radio entries each have a steady form plus transition entries in both
     * directions, all as independent constants with consecutive values up to 2131231204.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231196;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231197;

    public static final int btn_checkbox_unchecked_mtrl = 2131231198;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231199;

    public static final int btn_moreinfo = 2131231200;

    public static final int btn_radio_off_mtrl = 2131231201;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231202;

    public static final int btn_radio_on_mtrl = 2131231203;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231204;

    /**
     * center is 2131231208, four above the previous value, so 2131231205 to 2131231207 have no
     * name here.
     */
    public static final int center = 2131231208;

    /**
     * design_fab_background jumps to 2131231251, and the design_ entries then run to 2131231255
     * without a gap.
     */
    public static final int design_fab_background = 2131231251;

    public static final int design_ic_visibility = 2131231252;

    public static final int design_ic_visibility_off = 2131231253;

    public static final int design_password_eye = 2131231254;

    public static final int design_snackbar_background = 2131231255;

    /**
     * The ic_ entries begin at 2131231286; ic_info_outline_white_24dp below is 2131231291 rather
     * than 2131231290, so one value is skipped inside this group.
     */
    public static final int ic_check_white_24dp = 2131231286;

    public static final int ic_clear_white_24dp = 2131231287;

    public static final int ic_clock_black_24dp = 2131231288;

    public static final int ic_error_outline_white_24dp = 2131231289;

    public static final int ic_info_outline_white_24dp = 2131231291;

    public static final int ic_keyboard_black_24dp = 2131231292;

    /**
     * The launcher background and foreground entries are adjacent at 2131231293 and 2131231294,
     * after which values resume at 2131231298 for the ic_menu_ group.
     */
    public static final int ic_launcher_background = 2131231293;

    public static final int ic_launcher_foreground = 2131231294;

    public static final int ic_menu_compass = 2131231298;

    public static final int ic_menu_mapmode = 2131231299;

    public static final int ic_menu_mylocation = 2131231300;

    public static final int ic_menu_offline = 2131231301;

    public static final int ic_mtrl_checked_circle = 2131231302;

    public static final int ic_mtrl_chip_checked_black = 2131231303;

    public static final int ic_mtrl_chip_checked_circle = 2131231304;

    public static final int ic_mtrl_chip_close_circle = 2131231305;

    /**
     * Alphabetical order puts ic_one at 2131231306, ic_three at 2131231307 and ic_two at
     * 2131231308, so ic_one plus 1 gives the three entry, not the two entry; map each count to its
     * constant explicitly.
     */
    public static final int ic_one = 2131231306;

    public static final int ic_three = 2131231307;

    public static final int ic_two = 2131231308;

    /**
     * This name stands alone at 2131231311 between two gaps (after 2131231308 and before
     * 2131231333).
     */
    public static final int icon_function_modules_24_rtk_fail = 2131231311;

    /**
     * Entries with this prefix run without a gap from 2131231333 to 2131231351, and the two
     * marker_ entries continue the sequence at 2131231352 and 2131231353.
     */
    public static final int mapbox_compass_icon = 2131231333;

    public static final int mapbox_info_bg_selector = 2131231334;

    public static final int mapbox_info_icon_default = 2131231335;

    public static final int mapbox_info_icon_selected = 2131231336;

    public static final int mapbox_logo_helmet = 2131231337;

    public static final int mapbox_logo_icon = 2131231338;

    public static final int mapbox_marker_icon_default = 2131231339;

    public static final int mapbox_markerview_icon_default = 2131231340;

    public static final int mapbox_mylocation_bg_shape = 2131231341;

    public static final int mapbox_mylocation_icon_bearing = 2131231342;

    public static final int mapbox_mylocation_icon_default = 2131231343;

    public static final int mapbox_popup_window_transparent = 2131231344;

    public static final int mapbox_rounded_corner = 2131231345;

    public static final int mapbox_user_bearing_icon = 2131231346;

    public static final int mapbox_user_icon = 2131231347;

    public static final int mapbox_user_icon_shadow = 2131231348;

    public static final int mapbox_user_icon_stale = 2131231349;

    public static final int mapbox_user_puck_icon = 2131231350;

    public static final int mapbox_user_stroke_icon = 2131231351;

    public static final int marker_default = 2131231352;

    public static final int marker_default_focused_base = 2131231353;

    /**
     * The material_ entries fill 2131231354 to 2131231363; the next value, moreinfo_arrow at
     * 2131231375, skips eleven numbers.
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
     * The arrow and its _pressed form are adjacent (2131231375 and 2131231376), and from here the
     * values continue without a gap into the mtrl_ and notification_ entries.
     */
    public static final int moreinfo_arrow = 2131231375;

    public static final int moreinfo_arrow_pressed = 2131231376;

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

    public static final int navto_small = 2131231388;

    /**
     * next sits at 2131231389, far from previous at 2131231859, so the two directional names are
     * not neighbouring values despite their paired meaning.
     */
    public static final int next = 2131231389;

    public static final int nofly_ic_nofly_stop = 2131231390;

    /**
     * The notification_ entries run from 2131231391 to 2131231401; bg_low and bg_normal each have
     * further _normal or _pressed forms as separate constants.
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
     * 螺旋桨动画
     */
    public static final int operation_anim_uav_propeller = 2131231405;

    /**
     * The two loading animations are 2131231403 and 2131231404, both lower than the propeller
     * animation declared just above at 2131231405, so declaration order is not value order here;
     * code that needs sorted values must sort them itself.
     */
    public static final int operation_anim_loading_green = 2131231403;

    public static final int operation_anim_loading_white = 2131231404;

    /**
     * Values after this point resume rising order from 2131231406, directly above the propeller
     * animation value.
     */
    public static final int operation_bg_acs2_add_mode = 2131231406;

    public static final int operation_bg_acs2_switch = 2131231407;

    public static final int operation_bg_banner_uav = 2131231408;

    public static final int operation_bg_device_home_background = 2131231409;

    /**
     * 绿色背景
     */
    public static final int operation_bg_green_conner = 2131231411;

    /**
     * This value, 2131231410, is one below the green background declared just above (2131231411),
     * the second of the two places where a later line holds a smaller value.
     */
    public static final int operation_bg_fly_mapper_tip = 2131231410;

    /**
     * The indicator entries green and green1 are adjacent at 2131231412 and 2131231413; the
     * trailing 1 is part of the name only.
     */
    public static final int operation_bg_indicator_green = 2131231412;

    public static final int operation_bg_indicator_green1 = 2131231413;

    /**
     * land and launch are 2131231414 and 2131231415, consecutive only because the names sort
     * together.
     */
    public static final int operation_bg_land = 2131231414;

    public static final int operation_bg_launch = 2131231415;

    /**
     * 橘黄色背景
     */
    public static final int operation_bg_orange_conner = 2131231416;

    /**
     * ACS遥控器背景
     */
    public static final int operation_bg_rc_acs2 = 2131231417;

    /**
     * ACS遥控器（不可用）
     */
    public static final int operation_bg_rc_acs2_disable = 2131231418;

    /**
     * 红色背景
     */
    public static final int operation_bg_red_conner = 2131231419;

    /**
     * After the commented background entries above, values continue from 2131231420 without a gap
     * through the uav background group.
     */
    public static final int operation_bg_spread_span_guide = 2131231420;

    public static final int operation_bg_uav_add_state = 2131231421;

    /**
     * The left and right propeller lateral entries are 2131231422 and 2131231427, not neighbours,
     * because the model entries sort between them alphabetically.
     */
    public static final int operation_bg_uav_left_propeller_lateral = 2131231422;

    /**
     * Within this group each model entry is followed directly by its _disable form: p40 at
     * 2131231423 and 2131231424, p80 at 2131231425 and 2131231426, v40 at 2131231428 and
     * 2131231429, so a model's disabled value is its base plus 1 for these three.
     */
    public static final int operation_bg_uav_p40 = 2131231423;

    public static final int operation_bg_uav_p40_disable = 2131231424;

    public static final int operation_bg_uav_p80 = 2131231425;

    public static final int operation_bg_uav_p80_disable = 2131231426;

    public static final int operation_bg_uav_right_propeller_lateral = 2131231427;

    public static final int operation_bg_uav_v40 = 2131231428;

    public static final int operation_bg_uav_v40_disable = 2131231429;

    /**
     * v40_steer (2131231430) has no _disable partner, so it does not follow the base plus 1
     * pairing used above.
     */
    public static final int operation_bg_uav_v40_steer = 2131231430;

    public static final int operation_btn_complete_bg_selector_4dp = 2131231431;

    public static final int operation_btn_complete_text_selector = 2131231432;

    public static final int operation_edit_bord_no_select = 2131231433;

    public static final int operation_edit_bord_select = 2131231434;

    public static final int operation_freedom_circle_shape_selected_8dp = 2131231435;

    public static final int operation_freedom_circle_shape_un_selected_8dp = 2131231436;

    /**
     * The small levels 0 to 4 occupy 2131231437 to 2131231441 in order, so level n is
     * operation_ic_4g_riss_0 plus n for n from 0 to 4 with the values as shown; one step past
     * level 4 lands on big_0 (2131231442), not on a disabled entry.
     */
    public static final int operation_ic_4g_riss_0 = 2131231437;

    public static final int operation_ic_4g_riss_1 = 2131231438;

    public static final int operation_ic_4g_riss_2 = 2131231439;

    public static final int operation_ic_4g_riss_3 = 2131231440;

    public static final int operation_ic_4g_riss_4 = 2131231441;

    /**
     * The big levels 0 to 4 take 2131231442 to 2131231446, then big_disable is 2131231447 and the
     * small disable entry is 2131231448; a caller must pick size and disabled state separately.
     */
    public static final int operation_ic_4g_riss_big_0 = 2131231442;

    public static final int operation_ic_4g_riss_big_1 = 2131231443;

    public static final int operation_ic_4g_riss_big_2 = 2131231444;

    public static final int operation_ic_4g_riss_big_3 = 2131231445;

    public static final int operation_ic_4g_riss_big_4 = 2131231446;

    public static final int operation_ic_4g_riss_big_disable = 2131231447;

    public static final int operation_ic_4g_riss_disable = 2131231448;

    public static final int operation_ic_acs2_release_guide = 2131231449;

    public static final int operation_ic_add_device = 2131231450;

    public static final int operation_ic_arrow_left_white = 2131231451;

    public static final int operation_ic_arrow_right_white = 2131231452;

    public static final int operation_ic_arrow_right_white_device_update = 2131231453;

    public static final int operation_ic_back = 2131231454;

    public static final int operation_ic_back_map = 2131231455;

    public static final int operation_ic_back_white = 2131231456;

    /**
     * The plain battery entry is 2131231457 and battery_10 is 2131231460, so two values in between
     * have no name here.
     */
    public static final int operation_ic_battery = 2131231457;

    /**
     * Battery percentages sort as text, so 100 follows 10: battery_10 is 2131231460, battery_100
     * is 2131231461 and battery_20 is 2131231463, and after that each step of ten in the name adds
     * 2 to the value. Example: a level of 20 mapped as battery_10 plus 1 would yield the 100
     * entry, so map each level to its constant by name.
     */
    public static final int operation_ic_battery_10 = 2131231460;

    public static final int operation_ic_battery_100 = 2131231461;

    public static final int operation_ic_battery_20 = 2131231463;

    public static final int operation_ic_battery_30 = 2131231465;

    public static final int operation_ic_battery_40 = 2131231467;

    public static final int operation_ic_battery_50 = 2131231469;

    public static final int operation_ic_battery_60 = 2131231471;

    public static final int operation_ic_battery_70 = 2131231473;

    public static final int operation_ic_battery_80 = 2131231475;

    public static final int operation_ic_battery_90 = 2131231477;

    /**
     * The big battery entries are gap-free from 2131231478 to 2131231487 but in the same text
     * order as above, so big_10 plus 1 is big_100 (2131231479) and big_20 is big_10 plus 2.
     */
    public static final int operation_ic_battery_big_10 = 2131231478;

    public static final int operation_ic_battery_big_100 = 2131231479;

    public static final int operation_ic_battery_big_20 = 2131231480;

    public static final int operation_ic_battery_big_30 = 2131231481;

    public static final int operation_ic_battery_big_40 = 2131231482;

    public static final int operation_ic_battery_big_50 = 2131231483;

    public static final int operation_ic_battery_big_60 = 2131231484;

    public static final int operation_ic_battery_big_70 = 2131231485;

    public static final int operation_ic_battery_big_80 = 2131231486;

    public static final int operation_ic_battery_big_90 = 2131231487;

    /**
     * After the big levels come big_disable at 2131231488, disable at 2131231489 and selected at
     * 2131231490, all separate from the level entries.
     */
    public static final int operation_ic_battery_big_disable = 2131231488;

    public static final int operation_ic_battery_disable = 2131231489;

    public static final int operation_ic_battery_selected = 2131231490;

    public static final int operation_ic_bg_acs2 = 2131231491;

    public static final int operation_ic_breakpoint = 2131231492;

    public static final int operation_ic_care = 2131231493;

    /**
     * checked and checked1 are adjacent values (2131231494 and 2131231495) with no relation
     * implied beyond their names.
     */
    public static final int operation_ic_checked = 2131231494;

    public static final int operation_ic_checked1 = 2131231495;

    public static final int operation_ic_circle_black = 2131231496;

    public static final int operation_ic_circle_blue = 2131231497;

    public static final int operation_ic_circle_selected = 2131231498;

    public static final int operation_ic_circle_unselected = 2131231499;

    public static final int operation_ic_clear = 2131231500;

    public static final int operation_ic_close = 2131231501;

    public static final int operation_ic_close_1 = 2131231502;

    /**
     * The empty state comes in three names, plain, _fail and _success, at 2131231503 to
     * 2131231505.
     */
    public static final int operation_ic_content_empty = 2131231503;

    public static final int operation_ic_content_empty_fail = 2131231504;

    public static final int operation_ic_content_empty_success = 2131231505;

    public static final int operation_ic_custom_land = 2131231506;

    public static final int operation_ic_debug = 2131231507;

    public static final int operation_ic_decrease = 2131231508;

    public static final int operation_ic_default_head_image = 2131231509;

    public static final int operation_ic_device_details = 2131231510;

    public static final int operation_ic_device_list = 2131231511;

    /**
     * offline and online differ by 1 (2131231512 and 2131231513), while the uav entry below is
     * 2131231515 and the update entry 2131231517, each skipping one value.
     */
    public static final int operation_ic_device_offline = 2131231512;

    public static final int operation_ic_device_online = 2131231513;

    public static final int operation_ic_device_uav = 2131231515;

    public static final int operation_ic_device_update = 2131231517;

    public static final int operation_ic_done = 2131231518;

    public static final int operation_ic_down = 2131231519;

    public static final int operation_ic_emu = 2131231520;

    /**
     * Power off is 2131231521 and power on 2131231522; the off state sorts first.
     */
    public static final int operation_ic_emulator_power_off = 2131231521;

    public static final int operation_ic_emulator_power_on = 2131231522;

    public static final int operation_ic_fail = 2131231523;

    public static final int operation_ic_flight_on_oa = 2131231524;

    public static final int operation_ic_flight_on_oa2 = 2131231525;

    public static final int operation_ic_flight_on_terrain = 2131231526;

    public static final int operation_ic_flight_param = 2131231527;

    public static final int operation_ic_flow = 2131231528;

    /**
     * The fly_mapper set is four constants in the order base, big, big_disable, disable
     * (2131231529 to 2131231532), so the small disabled form is three above the base, not one.
     */
    public static final int operation_ic_fly_mapper = 2131231529;

    public static final int operation_ic_fly_mapper_big = 2131231530;

    public static final int operation_ic_fly_mapper_big_disable = 2131231531;

    public static final int operation_ic_fly_mapper_disable = 2131231532;

    public static final int operation_ic_fpv = 2131231533;

    public static final int operation_ic_gateway_status_connected = 2131231534;

    public static final int operation_ic_gateway_status_disconnect = 2131231535;

    public static final int operation_ic_grass = 2131231536;

    public static final int operation_ic_help = 2131231537;

    public static final int operation_ic_help2 = 2131231538;

    public static final int operation_ic_home = 2131231539;

    public static final int operation_ic_increase = 2131231540;

    /**
     * land_marker is 2131231541 and link is 2131231544, leaving two unnamed values between them.
     */
    public static final int operation_ic_land_marker = 2131231541;

    /**
     * link and link_selected are adjacent, as are location and location_selected and power and
     * power_selected further down; each selected form is its base plus 1 in these pairs.
     */
    public static final int operation_ic_link = 2131231544;

    public static final int operation_ic_link_selected = 2131231545;

    public static final int operation_ic_loading = 2131231546;

    public static final int operation_ic_loading_indicator_green = 2131231547;

    public static final int operation_ic_loading_indicator_white = 2131231548;

    public static final int operation_ic_loading_white_big = 2131231549;

    public static final int operation_ic_location = 2131231550;

    public static final int operation_ic_location_selected = 2131231551;

    public static final int operation_ic_lock = 2131231552;

    public static final int operation_ic_map_arrow = 2131231553;

    public static final int operation_ic_map_error = 2131231554;

    public static final int operation_ic_map_homepoint2 = 2131231555;

    public static final int operation_ic_map_layer = 2131231556;

    public static final int operation_ic_map_target = 2131231557;

    public static final int operation_ic_map_target2 = 2131231558;

    public static final int operation_ic_more_info = 2131231559;

    public static final int operation_ic_my_location = 2131231560;

    /**
     * Left and right path choices each have a _disable form, taking 2131231561 to 2131231564 in
     * the order left, left_disable, right, right_disable.
     */
    public static final int operation_ic_path_choose_left = 2131231561;

    public static final int operation_ic_path_choose_left_disable = 2131231562;

    public static final int operation_ic_path_choose_right = 2131231563;

    public static final int operation_ic_path_choose_right_disable = 2131231564;

    public static final int operation_ic_pesticide_voucher = 2131231565;

    public static final int operation_ic_power = 2131231566;

    public static final int operation_ic_power_selected = 2131231567;

    public static final int operation_ic_radio_check = 2131231568;

    public static final int operation_ic_radio_uncheck = 2131231569;

    public static final int operation_ic_right = 2131231570;

    /**
     * Under this prefix only level 0 exists: riss_0 is 2131231571 and riss_disable is 2131231572,
     * so riss_0 plus 1 is the disabled entry, unlike the 4g group above.
     */
    public static final int operation_ic_riss_0 = 2131231571;

    public static final int operation_ic_riss_disable = 2131231572;

    public static final int operation_ic_route_config = 2131231573;

    public static final int operation_ic_route_direction = 2131231574;

    public static final int operation_ic_route_launch_warning = 2131231575;

    /**
     * The rtk states disable, error, locating, ok and warming each come in a plain and a _big
     * form, mostly plain first; none exists only as _big, and the plain disable entry is followed
     * by disable_big (2131231577 and 2131231578).
     */
    public static final int operation_ic_rtk = 2131231576;

    public static final int operation_ic_rtk_disable = 2131231577;

    public static final int operation_ic_rtk_disable_big = 2131231578;

    public static final int operation_ic_rtk_error = 2131231579;

    public static final int operation_ic_rtk_error_big = 2131231580;

    public static final int operation_ic_rtk_locating = 2131231581;

    public static final int operation_ic_rtk_locating_big = 2131231582;

    public static final int operation_ic_rtk_none_big = 2131231583;

    public static final int operation_ic_rtk_ok = 2131231584;

    public static final int operation_ic_rtk_ok_big = 2131231585;

    /**
     * rtk_station at 2131231586 sits between the ok and warming pairs in alphabetical order, so it
     * is not part of the state pairs around it.
     */
    public static final int operation_ic_rtk_station = 2131231586;

    public static final int operation_ic_rtk_warming = 2131231587;

    public static final int operation_ic_rtk_warming_big = 2131231588;

    public static final int operation_ic_satellite_map = 2131231589;

    public static final int operation_ic_satellites = 2131231590;

    public static final int operation_ic_sense = 2131231591;

    public static final int operation_ic_sense_selected = 2131231592;

    public static final int operation_ic_share = 2131231593;

    public static final int operation_ic_share_from = 2131231594;

    public static final int operation_ic_share_to = 2131231595;

    public static final int operation_ic_smile_face = 2131231596;

    public static final int operation_ic_spot_land = 2131231597;

    public static final int operation_ic_spray = 2131231598;

    public static final int operation_ic_spray_config = 2131231599;

    /**
     * The spray container set takes 2131231600 to 2131231603 in the order base, big, big_disable,
     * disable, the same layout as the fly_mapper set.
     */
    public static final int operation_ic_spray_container = 2131231600;

    public static final int operation_ic_spray_container_big = 2131231601;

    public static final int operation_ic_spray_container_big_disable = 2131231602;

    public static final int operation_ic_spray_container_disable = 2131231603;

    public static final int operation_ic_spray_selected = 2131231604;

    public static final int operation_ic_spread = 2131231605;

    /**
     * The spread container set repeats that layout at 2131231606 to 2131231609.
     */
    public static final int operation_ic_spread_container = 2131231606;

    public static final int operation_ic_spread_container_big = 2131231607;

    public static final int operation_ic_spread_container_big_disable = 2131231608;

    public static final int operation_ic_spread_container_disable = 2131231609;

    public static final int operation_ic_spread_selected = 2131231610;

    public static final int operation_ic_stander_land = 2131231611;

    public static final int operation_ic_steer_calibrate_middle_line = 2131231612;

    public static final int operation_ic_steer_calibrate_rotor = 2131231613;

    public static final int operation_ic_steer_calibrate_step_left = 2131231614;

    public static final int operation_ic_steer_calibrate_step_right = 2131231615;

    public static final int operation_ic_tag_and_go = 2131231616;

    public static final int operation_ic_target = 2131231617;

    public static final int operation_ic_target2 = 2131231618;

    public static final int operation_ic_uav_control_go_home = 2131231619;

    public static final int operation_ic_uav_icon_background_disable = 2131231620;

    public static final int operation_ic_uav_landing = 2131231621;

    public static final int operation_ic_uav_new = 2131231622;

    public static final int operation_ic_uav_spray_spread = 2131231623;

    public static final int operation_ic_uav_v40 = 2131231624;

    /**
     * The warming entries start at 2131231627, two values above the previous constant, 2131231624.
     */
    public static final int operation_ic_warming = 2131231627;

    public static final int operation_ic_warming_large = 2131231628;

    public static final int operation_ic_warming_title = 2131231629;

    public static final int operation_ic_water_level = 2131231630;

    public static final int operation_ic_whistle = 2131231631;

    public static final int operation_icon_empty = 2131231632;

    public static final int operation_icon_mapping_add_point_blue = 2131231633;

    /**
     * The icon_ entries pair each model with a _disable form at base plus 1, like the bg_ model
     * entries, but at different values: operation_icon_uav_p40 is 2131231636 while
     * operation_bg_uav_p40 is 2131231423, so the two sets need separate mappings.
     */
    public static final int operation_icon_rc_acs2 = 2131231634;

    public static final int operation_icon_rc_acs2_disable = 2131231635;

    public static final int operation_icon_uav_p40 = 2131231636;

    public static final int operation_icon_uav_p40_disable = 2131231637;

    public static final int operation_icon_uav_p80 = 2131231638;

    public static final int operation_icon_uav_p80_disable = 2131231639;

    public static final int operation_icon_uav_v40 = 2131231640;

    public static final int operation_icon_uav_v40_disable = 2131231641;

    public static final int operation_path_choose_left = 2131231642;

    public static final int operation_path_choose_right = 2131231643;

    public static final int operation_seebar_progress_bg = 2131231644;

    public static final int operation_select_ready_tip_check = 2131231645;

    /**
     * The selector_button entries start at 2131231649, three values above
     * operation_select_ready_tip_check (2131231645).
     */
    public static final int operation_selector_button = 2131231649;

    public static final int operation_selector_button_1 = 2131231650;

    public static final int operation_selector_button_black_25_ol = 2131231651;

    public static final int operation_selector_button_blue1 = 2131231652;

    public static final int operation_selector_button_bottom_left = 2131231653;

    public static final int operation_selector_button_bottom_left_16 = 2131231654;

    public static final int operation_selector_button_bottom_right = 2131231655;

    public static final int operation_selector_button_bottom_right_16 = 2131231656;

    public static final int operation_selector_button_check = 2131231657;

    public static final int operation_selector_button_check1 = 2131231658;

    public static final int operation_selector_button_check_2 = 2131231659;

    public static final int operation_selector_button_check_ol = 2131231660;

    public static final int operation_selector_button_circle_black = 2131231661;

    public static final int operation_selector_button_circle_transparent = 2131231662;

    public static final int operation_selector_button_go_fly = 2131231663;

    public static final int operation_selector_button_go_fly_white = 2131231664;

    public static final int operation_selector_button_gray = 2131231665;

    public static final int operation_selector_button_gray_outline = 2131231666;

    public static final int operation_selector_button_green = 2131231667;

    public static final int operation_selector_button_map = 2131231668;

    public static final int operation_selector_button_map_bottom = 2131231669;

    public static final int operation_selector_button_map_top = 2131231670;

    public static final int operation_selector_button_ok_round = 2131231671;

    public static final int operation_selector_button_ok_round_c8 = 2131231672;

    public static final int operation_selector_button_orange = 2131231673;

    public static final int operation_selector_button_radio_check = 2131231674;

    public static final int operation_selector_button_radio_check_1 = 2131231675;

    public static final int operation_selector_button_red = 2131231676;

    public static final int operation_selector_button_red1 = 2131231677;

    public static final int operation_selector_button_rotol = 2131231678;

    public static final int operation_selector_button_round = 2131231679;

    public static final int operation_selector_button_round_left = 2131231680;

    public static final int operation_selector_button_round_right = 2131231681;

    public static final int operation_selector_button_route_option_tab = 2131231682;

    public static final int operation_selector_button_transparent = 2131231683;

    public static final int operation_selector_button_white = 2131231684;

    public static final int operation_selector_button_white_8dp = 2131231685;

    public static final int operation_selector_button_white_c8_ol = 2131231686;

    public static final int operation_selector_check = 2131231687;

    public static final int operation_selector_circle_check = 2131231688;

    public static final int operation_selector_circle_check1 = 2131231689;

    public static final int operation_selector_circle_check2 = 2131231690;

    /**
     * The device info tab selectors battery, link, location, power, sense, spray and spread follow
     * the plain tab selector in consecutive values 2131231692 to 2131231698.
     */
    public static final int operation_selector_device_info_tab = 2131231691;

    public static final int operation_selector_device_info_tab_battery = 2131231692;

    public static final int operation_selector_device_info_tab_link = 2131231693;

    public static final int operation_selector_device_info_tab_location = 2131231694;

    public static final int operation_selector_device_info_tab_power = 2131231695;

    public static final int operation_selector_device_info_tab_sense = 2131231696;

    public static final int operation_selector_device_info_tab_spray = 2131231697;

    public static final int operation_selector_device_info_tab_spread = 2131231698;

    public static final int operation_selector_green_round4 = 2131231699;

    public static final int operation_selector_green_round5 = 2131231700;

    public static final int operation_selector_home_device_online = 2131231701;

    public static final int operation_selector_item_green_light = 2131231702;

    public static final int operation_selector_map_layer_land = 2131231703;

    public static final int operation_selector_online_status = 2131231704;

    public static final int operation_selector_start_slide_thumb = 2131231705;

    public static final int operation_selector_text = 2131231706;

    public static final int operation_selector_text_black = 2131231707;

    public static final int operation_selector_text_check_green = 2131231708;

    public static final int operation_selector_text_check_white = 2131231709;

    public static final int operation_selector_text_device_info_tab = 2131231710;

    public static final int operation_selector_text_fpv = 2131231711;

    public static final int operation_selector_text_green = 2131231712;

    public static final int operation_selector_text_green2 = 2131231713;

    public static final int operation_selector_text_home_device_online = 2131231714;

    public static final int operation_selector_text_online = 2131231715;

    public static final int operation_selector_text_operation = 2131231716;

    public static final int operation_selector_text_route_option_tab = 2131231717;

    public static final int operation_selector_text_white = 2131231718;

    public static final int operation_selector_text_white1 = 2131231719;

    /**
     * The tile source entries hd, indicator and satellite take 2131231720 to 2131231722.
     */
    public static final int operation_selector_tile_source_hd = 2131231720;

    public static final int operation_selector_tile_source_indicator = 2131231721;

    public static final int operation_selector_tile_source_satellite = 2131231722;

    public static final int operation_shape_black = 2131231723;

    public static final int operation_shape_black1_round = 2131231724;

    public static final int operation_shape_black_1 = 2131231725;

    public static final int operation_shape_black_80 = 2131231726;

    public static final int operation_shape_brown_round = 2131231727;

    public static final int operation_shape_circle = 2131231728;

    public static final int operation_shape_circle_blue = 2131231729;

    public static final int operation_shape_circle_gray = 2131231730;

    public static final int operation_shape_circle_gray_stroke = 2131231731;

    public static final int operation_shape_circle_green = 2131231732;

    public static final int operation_shape_circle_green_2 = 2131231733;

    public static final int operation_shape_circle_green_stroke = 2131231734;

    public static final int operation_shape_circle_red = 2131231735;

    public static final int operation_shape_circle_stroke_gray = 2131231736;

    public static final int operation_shape_content_gray = 2131231737;

    public static final int operation_shape_divider = 2131231738;

    public static final int operation_shape_edit_text_cursor = 2131231739;

    /**
     * Event shapes sort as dangerous, normal, warming (2131231740 to 2131231742), so numeric order
     * does not follow severity and comparing values does not rank events.
     */
    public static final int operation_shape_event_dangerous = 2131231740;

    public static final int operation_shape_event_normal = 2131231741;

    public static final int operation_shape_event_warming = 2131231742;

    public static final int operation_shape_gray = 2131231743;

    public static final int operation_shape_gray1 = 2131231744;

    public static final int operation_shape_gray2_top_round = 2131231745;

    public static final int operation_shape_gray_1 = 2131231746;

    public static final int operation_shape_gray_2 = 2131231747;

    public static final int operation_shape_gray_3 = 2131231748;

    public static final int operation_shape_gray_bottom_round = 2131231749;

    public static final int operation_shape_gray_round_radius4 = 2131231750;

    public static final int operation_shape_gray_round_radius5 = 2131231751;

    public static final int operation_shape_gray_top_round = 2131231752;

    public static final int operation_shape_gray_top_round_12 = 2131231753;

    public static final int operation_shape_gray_top_round_8 = 2131231754;

    public static final int operation_shape_green_round_radius2 = 2131231755;

    public static final int operation_shape_green_round_radius4 = 2131231756;

    public static final int operation_shape_icon_text_background = 2131231757;

    public static final int operation_shape_main_content = 2131231758;

    public static final int operation_shape_orange_bottom_round = 2131231759;

    public static final int operation_shape_preview = 2131231760;

    public static final int operation_shape_progress_bar = 2131231761;

    public static final int operation_shape_rectangle_green = 2131231762;

    public static final int operation_shape_red = 2131231763;

    public static final int operation_shape_red_bottom_round = 2131231764;

    public static final int operation_shape_retangle = 2131231765;

    public static final int operation_shape_round_outline = 2131231766;

    public static final int operation_shape_share_from = 2131231767;

    public static final int operation_shape_share_to = 2131231768;

    public static final int operation_shape_transparent = 2131231769;

    public static final int operation_shape_white50 = 2131231770;

    public static final int operation_shape_white50_bottom_round = 2131231771;

    public static final int operation_shape_white50_bottom_round1 = 2131231772;

    public static final int operation_shape_white50_top_round = 2131231773;

    public static final int operation_shape_white50_top_round1 = 2131231774;

    public static final int operation_shape_white_bottom_round16 = 2131231775;

    public static final int operation_shape_white_bottom_round17 = 2131231776;

    public static final int operation_shape_white_c = 2131231777;

    public static final int operation_shape_white_round = 2131231778;

    public static final int operation_shape_white_round12 = 2131231779;

    public static final int operation_shape_white_round_outline = 2131231780;

    public static final int operation_shape_white_top_round = 2131231781;

    public static final int operation_shape_white_top_round16 = 2131231782;

    public static final int operation_shape_white_top_round8 = 2131231783;

    /**
     * Each model has a normal and a spray entry side by side, p40 at 2131231784 and 2131231785,
     * then p80 and v40 likewise, so the active form is the normal form plus 1 for these three
     * models.
     */
    public static final int operation_spray_p40_2021_normal = 2131231784;

    public static final int operation_spray_p40_2021_spray = 2131231785;

    public static final int operation_spray_p80_2021_normal = 2131231786;

    public static final int operation_spray_p80_2021_spray = 2131231787;

    public static final int operation_spray_v40_2021_normal = 2131231788;

    public static final int operation_spray_v40_2021_spray = 2131231789;

    /**
     * The spread check entries device, selected and unselected come before the model spread pairs,
     * 2131231790 to 2131231792.
     */
    public static final int operation_spread_check_device = 2131231790;

    public static final int operation_spread_check_selected = 2131231791;

    public static final int operation_spread_check_unselected = 2131231792;

    /**
     * The spread model pairs follow the same normal then active order as the spray pairs, from
     * 2131231793 to 2131231798.
     */
    public static final int operation_spread_p40_2021_normal = 2131231793;

    public static final int operation_spread_p40_2021_spread = 2131231794;

    public static final int operation_spread_p80_2021_normal = 2131231795;

    public static final int operation_spread_p80_2021_spread = 2131231796;

    public static final int operation_spread_v40_2021_normal = 2131231797;

    public static final int operation_spread_v40_2021_spread = 2131231798;

    public static final int operation_svg_device_bg = 2131231799;

    public static final int operation_svg_power_switch_green = 2131231800;

    public static final int operation_svg_power_switch_red = 2131231801;

    public static final int operation_svg_power_switch_white = 2131231802;

    /**
     * Thumb and track each have a plain, _close and _open form, thumb at 2131231803 to 2131231805
     * and track at 2131231806 to 2131231808.
     */
    public static final int operation_switch1_thumb = 2131231803;

    public static final int operation_switch1_thumb_close = 2131231804;

    public static final int operation_switch1_thumb_open = 2131231805;

    public static final int operation_switch1_track = 2131231806;

    public static final int operation_switch1_track_close = 2131231807;

    public static final int operation_switch1_track_open = 2131231808;

    public static final int operation_system_menu_add = 2131231809;

    public static final int operation_system_round_close = 2131231810;

    public static final int operation_system_round_more = 2131231811;

    public static final int operation_uav_drag_shadow = 2131231812;

    /**
     * The wave entries danger, normal and warn are 2131231813 to 2131231815, again in name order,
     * not severity order.
     */
    public static final int operation_wave_danger = 2131231813;

    public static final int operation_wave_normal = 2131231814;

    public static final int operation_wave_warn = 2131231815;

    /**
     * This name is spelled operaton_, so it sorts after every operation_ entry and holds
     * 2131231816; look it up by this exact spelling.
     */
    public static final int operaton_bg_device_lateral = 2131231816;

    /**
     * This prefix group and the two that follow run without a gap from 2131231817 to 2131231826.
     */
    public static final int osm_ic_center_map = 2131231817;

    public static final int osm_ic_follow_me = 2131231818;

    public static final int osm_ic_follow_me_on = 2131231819;

    public static final int osm_ic_ic_map_ortho = 2131231820;

    public static final int osm_map_ic_map_ruler = 2131231821;

    public static final int osm_map_ic_measure_target = 2131231822;

    public static final int osm_map_ic_target = 2131231823;

    public static final int osmdroid_ic_my_location = 2131231824;

    public static final int osmdroid_ic_my_location_direction = 2131231825;

    public static final int osmdroid_ic_my_location_new = 2131231826;

    /**
     * The p_uav_ group starts at 2131231827 and runs without a gap to 2131231857.
     */
    public static final int p_uav_ic_map_error = 2131231827;

    public static final int p_uav_ic_map_homepoint = 2131231828;

    public static final int p_uav_ic_map_target = 2131231829;

    /**
     * Module entries come in pairs of a base and an _offline form at base plus 1, the value
     * advancing by 2 per pair; the pair that follows 0x13 uses _disabled instead of _offline, and
     * the values do not encode the suffix, so map each module to its constant explicitly.
     */
    public static final int p_uav_ic_module_0x01 = 2131231830;

    public static final int p_uav_ic_module_0x01_offline = 2131231831;

    public static final int p_uav_ic_module_0x03 = 2131231832;

    public static final int p_uav_ic_module_0x03_offline = 2131231833;

    public static final int p_uav_ic_module_0x05 = 2131231834;

    public static final int p_uav_ic_module_0x05_offline = 2131231835;

    public static final int p_uav_ic_module_0x0a = 2131231836;

    public static final int p_uav_ic_module_0x0a_offline = 2131231837;

    public static final int p_uav_ic_module_0x0b = 2131231838;

    public static final int p_uav_ic_module_0x0b_offline = 2131231839;

    public static final int p_uav_ic_module_0x0c = 2131231840;

    public static final int p_uav_ic_module_0x0c_offline = 2131231841;

    public static final int p_uav_ic_module_0x13 = 2131231842;

    public static final int p_uav_ic_module_0x13_offline = 2131231843;

    public static final int p_uav_ic_module_0x15 = 2131231844;

    public static final int p_uav_ic_module_0x15_disabled = 2131231845;

    public static final int p_uav_ic_module_0x16 = 2131231846;

    public static final int p_uav_ic_module_0x16_offline = 2131231847;

    public static final int p_uav_ic_module_0x17 = 2131231848;

    public static final int p_uav_ic_module_0x17_offline = 2131231849;

    public static final int p_uav_ic_module_common = 2131231850;

    public static final int p_uav_ic_module_common_offline = 2131231851;

    /**
     * flow_disabled and the generic offline entry have no base partner under this prefix, so the
     * pairing above does not extend to them.
     */
    public static final int p_uav_ic_module_flow_disabled = 2131231852;

    public static final int p_uav_ic_module_offline = 2131231853;

    /**
     * Height and speed each have a plain and a _disabled form, adjacent at 2131231854 to
     * 2131231857.
     */
    public static final int p_uav_ic_status_height = 2131231854;

    public static final int p_uav_ic_status_height_disabled = 2131231855;

    public static final int p_uav_ic_status_speed = 2131231856;

    public static final int p_uav_ic_status_speed_disabled = 2131231857;

    /**
     * person and previous continue straight on at 2131231858 and 2131231859, and the qr_ entries
     * follow up to 2131231862.
     */
    public static final int person = 2131231858;

    public static final int previous = 2131231859;

    public static final int qr_capture = 2131231860;

    public static final int qr_scan_line = 2131231861;

    public static final int qr_scan_mask = 2131231862;

    /**
     * The value jumps from 2131231862 to 2131231888 here, then to 2131231896 for the sharp_ pair.
     */
    public static final int round_navigation_white_48 = 2131231888;

    public static final int rsb_default_thumb = 2131231889;

    public static final int sharp_add_black_36 = 2131231896;

    public static final int sharp_remove_black_36 = 2131231897;

    /**
     * test_custom_background is 2131232203, a jump of 306 from the previous constant (2131231897),
     * leaving 305 values with no name in this class.
     */
    public static final int test_custom_background = 2131232203;

    public static final int tj_click_selector_qr_back = 2131232204;

    public static final int toast_frame = 2131232205;

    public static final int tooltip_frame_dark = 2131232206;

    public static final int tooltip_frame_light = 2131232207;

    /**
     * The next values jump again, to 2131232229 here and to 2131232290 for the webview_ pair.
     */
    public static final int twotone_navigation_black_48 = 2131232229;

    public static final int webview_ic_home = 2131232290;

    public static final int webview_ic_loading_black_big = 2131232291;

    /**
     * zoom_in and zoom_out hold the two largest values in the class, 2131232317 and 2131232318.
     */
    public static final int zoom_in = 2131232317;

    public static final int zoom_out = 2131232318;
}
