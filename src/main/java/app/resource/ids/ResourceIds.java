/*
 * Defines 583 named int constants and nothing else: no methods, no instance fields and no state
 * that changes at run time. Callers read a value as ResourceIds.name. Each field is a static final
 * int set from a literal, so the Java compiler copies the number into every class that uses it
 * instead of reading this class at run time. Names are declared in ascending character order and
 * the values rise in that same order, so no two constants share a value. The values form runs of
 * consecutive integers separated by gaps of differing width.
 */
package app.resource.ids;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so callers use the class
 * name directly and no instance ever carries data.
 */
public final class ResourceIds {

    /**
     * This holds the lowest value in the class, 2131230767. From here through abc_vector_test the
     * values step by exactly one: 79 constants cover 2131230767 to 2131230845, because 2131230845
     * − 2131230767 = 78, plus one. The highest value in the class, zoom_out, is 2131232318. That
     * span holds 1552 integers, of which these 583 constants take 583.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
    /**
     * Each initializer is a constant expression, so these fields can serve as switch case labels
     * and as annotation values. Because every value is distinct, a switch over several of them
     * never has duplicate labels. A caller compiled against an older value keeps that old number
     * until it is recompiled, since the number is copied into the caller at compile time.
     */
    public static final int abc_action_bar_item_background_material = 2131230768;
    public static final int abc_btn_borderless_material = 2131230769;
    public static final int abc_btn_check_material = 2131230770;
    /**
     * A name that is a prefix of a longer name sorts first and gets the smaller number.
     * abc_btn_check_material is 2131230770, and abc_btn_check_material_anim, which extends it, is
     * 2131230771.
     */
    public static final int abc_btn_check_material_anim = 2131230771;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_colored_material = 2131230774;
    public static final int abc_btn_default_mtrl_shape = 2131230775;
    public static final int abc_btn_radio_material = 2131230776;
    public static final int abc_btn_radio_material_anim = 2131230777;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230778;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230779;
    /**
     * Digits in names are compared as characters, one position at a time, not as numbers. Here
     * "00001" sorts before "00012" at the fourth digit, and the values follow: 2131230780, then
     * 2131230781.
     */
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
    /**
     * The dark and light pair differ only in their last word. 'd' sorts before 'l', so the dark
     * variant gets 2131230809 and the light one gets 2131230810.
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
     * abc_vector_test closes the first run at 2131230845. The next constant, avd_hide_password, is
     * 2131231084, which is 239 higher. The 238 integers in between belong to no constant in this
     * class. A neighbour's value plus one is therefore not a safe guess for the next name.
     */
    public static final int abc_vector_test = 2131230845;
    /**
     * A second unbroken run starts here. It holds 102 constants, from avd_hide_password at
     * 2131231084 through bg_80_40_square at 2131231185, since 2131231185 − 2131231084 = 101, plus
     * one.
     */
    public static final int avd_hide_password = 2131231084;
    public static final int avd_show_password = 2131231085;
    /**
     * An underscore (code 95) sorts before any lowercase letter (code 97 and up). So both
     * base_shape_ names come before every basecompat_ name and take 2131231086 and 2131231087.
     * basecompat_bg_black_20dp follows at 2131231088.
     */
    public static final int base_shape_divider_horizontal_left_padding_16dp = 2131231086;
    public static final int base_shape_round_rectangle_white = 2131231087;
    /**
     * The size suffix is compared as text, so "20dp" sorts before "6dp" because '2' precedes '6'.
     * basecompat_bg_black_20dp is 2131231088 and basecompat_bg_black_6dp is 2131231089, even
     * though 20 is larger than 6.
     */
    public static final int basecompat_bg_black_20dp = 2131231088;
    public static final int basecompat_bg_black_6dp = 2131231089;
    public static final int basecompat_bg_blue_6dp = 2131231090;
    public static final int basecompat_bg_blue_gradient_4dp = 2131231091;
    public static final int basecompat_bg_dialog = 2131231092;
    public static final int basecompat_bg_edit_cursor = 2131231093;
    public static final int basecompat_bg_edittext_write = 2131231094;
    /**
     * Ordering follows the spelling exactly as written. After "ed", the 'i' of edittext sorts
     * before the 't' of edti. So basecompat_bg_edittext_write is 2131231094 and
     * basecompat_bg_edti_sao_item is 2131231095.
     */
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
    /**
     * Three names here differ only around the word "check". basecompat_selector_check, the
     * shortest, is 2131231151. check_box follows at 2131231152, because '_' (95) sorts before 'b'
     * (98). checkbox is last at 2131231153. Any lookup must use the exact spelling, since all
     * three are distinct constants.
     */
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
    public static final int bg_40_40_square = 2131231184;
    /**
     * The second run ends here at 2131231185. The following constant is 2131231191, so no constant
     * in this class holds 2131231186 through 2131231190.
     */
    public static final int bg_80_40_square = 2131231185;
    public static final int bonuspack_bubble = 2131231191;
    /**
     * Nine btn_ constants run without a break from 2131231196 to 2131231204. The four values
     * 2131231192 to 2131231195 between this block and the previous constant are not assigned here.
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
     * center stands alone at 2131231208. Three values below it (2131231205–2131231207) and forty
     * above it (2131231209–2131231248) carry no constant in this class.
     */
    public static final int center = 2131231208;
    /**
     * Seven consecutive constants, dataentry_option_radio_notselected through
     * design_snackbar_background, take 2131231249 to 2131231255. The "not" in notselected sorts
     * before "selected" because 'n' precedes 's'.
     */
    public static final int dataentry_option_radio_notselected = 2131231249;
    public static final int dataentry_option_radio_selected = 2131231250;
    public static final int design_fab_background = 2131231251;
    public static final int design_ic_visibility = 2131231252;
    public static final int design_ic_visibility_off = 2131231253;
    public static final int design_password_eye = 2131231254;
    public static final int design_snackbar_background = 2131231255;
    /**
     * This block of four takes 2131231276 to 2131231279. It sits twenty values above
     * design_snackbar_background at 2131231255, so 2131231256 to 2131231275 are not assigned here.
     */
    public static final int fragmentation_help = 2131231276;
    public static final int fragmentation_ic_expandable = 2131231277;
    public static final int fragmentation_ic_right = 2131231278;
    public static final int fragmentation_ic_stack = 2131231279;
    public static final int ic_check_white_24dp = 2131231286;
    public static final int ic_clear_white_24dp = 2131231287;
    public static final int ic_clock_black_24dp = 2131231288;
    public static final int ic_error_outline_white_24dp = 2131231289;
    /**
     * No constant in this class holds 2131231290. ic_error_outline_white_24dp is 2131231289 and
     * ic_info_outline_white_24dp is 2131231291, so even inside an alphabetical stretch a value
     * cannot be worked out by counting entries from a neighbour.
     */
    public static final int ic_info_outline_white_24dp = 2131231291;
    public static final int ic_keyboard_black_24dp = 2131231292;
    public static final int ic_launcher_background = 2131231293;
    /**
     * Eight constants starting with ic_menu_ and ic_mtrl_ run unbroken from 2131231298 to
     * 2131231305. The four values 2131231294 to 2131231297 above ic_launcher_background are not
     * assigned here.
     */
    public static final int ic_menu_compass = 2131231298;
    public static final int ic_menu_mapmode = 2131231299;
    public static final int ic_menu_mylocation = 2131231300;
    public static final int ic_menu_offline = 2131231301;
    public static final int ic_mtrl_checked_circle = 2131231302;
    public static final int ic_mtrl_chip_checked_black = 2131231303;
    public static final int ic_mtrl_chip_checked_circle = 2131231304;
    public static final int ic_mtrl_chip_close_circle = 2131231305;
    /**
     * The icon_ names come after every ic_ name because '_' sorts before 'o'. They form two pairs,
     * 2131231309/2131231310 and 2131231313/2131231314, and 2131231311 and 2131231312 are not
     * assigned here.
     */
    public static final int icon_explain_folder = 2131231309;
    public static final int icon_function_hdmap = 2131231310;
    public static final int icon_system_search = 2131231313;
    public static final int icon_system_share = 2131231314;
    /**
     * A run of 31 consecutive values starts here, from 2131231333 up to
     * material_ic_menu_arrow_up_black_24dp at 2131231363. It begins 18 values above
     * icon_system_share at 2131231314.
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
     * Twenty-eight consecutive constants, moreinfo_arrow through
     * notify_panel_notification_icon_bg, take 2131231375 to 2131231402. They begin eleven values
     * above the end of the previous run.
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
    /**
     * navigation_empty_icon (2131231387) sorts before navto_small (2131231388) because 'i'
     * precedes 't' after the shared "nav". next (2131231389) follows because 'e' sorts after 'a'.
     */
    public static final int navto_small = 2131231388;
    public static final int next = 2131231389;
    public static final int nofly_ic_nofly_stop = 2131231390;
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
     * operation_ic_increase sits alone at 2131231540. It is 137 values clear of 2131231402 below
     * and 276 clear of 2131231817 above. A different constant, survey_operation_ic_increase, holds
     * 2131232076, so callers must pick by the full name.
     */
    public static final int operation_ic_increase = 2131231540;
    /**
     * Ten consecutive constants run from 2131231817 to 2131231826. Within them, names that
     * continue with '_' after a shared prefix precede names that continue with a letter.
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
     * person and previous form the pair 2131231858 and 2131231859, 31 values above the previous
     * block at 2131231826.
     */
    public static final int person = 2131231858;
    public static final int previous = 2131231859;
    /**
     * round_navigation_white_48 is alone at 2131231888. Seven values later the sharp_ pair takes
     * 2131231896 and 2131231897, and one value, 2131231898, separates that pair from the long run
     * that follows.
     */
    public static final int round_navigation_white_48 = 2131231888;
    public static final int sharp_add_black_36 = 2131231896;
    public static final int sharp_remove_black_36 = 2131231897;
    /**
     * The longest unbroken run in the class starts here. It holds 274 constants, from
     * survey_gray_corners_up_12dp at 2131231899 through survey_white_corners_up_12dp at
     * 2131232172, since 2131232172 − 2131231899 = 273, plus one. Every survey_ name falls inside
     * it.
     */
    public static final int survey_gray_corners_up_12dp = 2131231899;
    public static final int survey_home_list_icon = 2131231900;
    public static final int survey_ic_avatar_p40_revocast = 2131231901;
    public static final int survey_ic_device_offline = 2131231902;
    public static final int survey_ic_device_online = 2131231903;
    public static final int survey_ic_load = 2131231904;
    public static final int survey_ic_small_add = 2131231905;
    public static final int survey_ic_small_added = 2131231906;
    public static final int survey_ic_small_clear = 2131231907;
    public static final int survey_icon_acs2_light = 2131231908;
    public static final int survey_icon_acs2_normal = 2131231909;
    public static final int survey_icon_acs2_nortk = 2131231910;
    /**
     * The digit '2' (50) sorts before '_' (95). So every survey_icon_acs2_ name comes before
     * survey_icon_acs_2: survey_icon_acs2_nortk is 2131231910 and survey_icon_acs_2 is 2131231911.
     */
    public static final int survey_icon_acs_2 = 2131231911;
    public static final int survey_icon_add_land = 2131231912;
    public static final int survey_icon_add_obstacle = 2131231913;
    public static final int survey_icon_add_round = 2131231914;
    public static final int survey_icon_arrow_blue = 2131231915;
    public static final int survey_icon_arrow_left_round_white = 2131231916;
    public static final int survey_icon_arrow_left_white = 2131231917;
    public static final int survey_icon_arrow_next = 2131231918;
    public static final int survey_icon_arrow_previous = 2131231919;
    public static final int survey_icon_arrow_right = 2131231920;
    public static final int survey_icon_arrow_right_white = 2131231921;
    public static final int survey_icon_arrow_up_gray = 2131231922;
    public static final int survey_icon_arrow_up_white = 2131231923;
    public static final int survey_icon_back = 2131231924;
    public static final int survey_icon_big_acs2_nortk = 2131231925;
    public static final int survey_icon_big_acs2_offline = 2131231926;
    public static final int survey_icon_big_acs2_online = 2131231927;
    public static final int survey_icon_border = 2131231928;
    public static final int survey_icon_camre = 2131231929;
    public static final int survey_icon_checkbox = 2131231930;
    public static final int survey_icon_checkbox_select = 2131231931;
    public static final int survey_icon_checkbox_square = 2131231932;
    public static final int survey_icon_checkbox_square_select = 2131231933;
    public static final int survey_icon_close_round = 2131231934;
    public static final int survey_icon_compass = 2131231935;
    public static final int survey_icon_delete = 2131231936;
    public static final int survey_icon_delete_enable = 2131231937;
    public static final int survey_icon_delete_unable = 2131231938;
    public static final int survey_icon_dot_center_land = 2131231939;
    public static final int survey_icon_dot_center_red = 2131231940;
    public static final int survey_icon_dot_center_yellow = 2131231941;
    public static final int survey_icon_dot_land = 2131231942;
    public static final int survey_icon_dot_not = 2131231943;
    public static final int survey_icon_dot_red = 2131231944;
    public static final int survey_icon_dot_stop = 2131231945;
    public static final int survey_icon_dot_yellow = 2131231946;
    public static final int survey_icon_edit = 2131231947;
    public static final int survey_icon_edit_add_point_desc = 2131231948;
    public static final int survey_icon_edit_desc = 2131231949;
    public static final int survey_icon_edit_point_desc = 2131231950;
    public static final int survey_icon_empty = 2131231951;
    public static final int survey_icon_explain_field = 2131231952;
    public static final int survey_icon_field_ban_checked = 2131231953;
    public static final int survey_icon_field_ban_uncheck = 2131231954;
    public static final int survey_icon_field_barrier_checked = 2131231955;
    public static final int survey_icon_field_barrier_uncheck = 2131231956;
    public static final int survey_icon_field_border_checked = 2131231957;
    public static final int survey_icon_field_border_uncheck = 2131231958;
    public static final int survey_icon_field_list = 2131231959;
    public static final int survey_icon_field_list_dis = 2131231960;
    public static final int survey_icon_field_unfold = 2131231961;
    public static final int survey_icon_flag_add_red = 2131231962;
    public static final int survey_icon_flag_add_white = 2131231963;
    public static final int survey_icon_flag_add_yellow = 2131231964;
    public static final int survey_icon_function_modules_20_4g_3 = 2131231965;
    public static final int survey_icon_hd_map = 2131231966;
    /**
     * survey_icon_hd_map (2131231966) precedes survey_icon_hdmap_3d (2131231967) because '_' sorts
     * before 'm'. survey_icon_head (2131231968) comes after both because 'e' sorts after 'd'.
     */
    public static final int survey_icon_hdmap_3d = 2131231967;
    public static final int survey_icon_head = 2131231968;
    public static final int survey_icon_help = 2131231969;
    public static final int survey_icon_high_layer = 2131231970;
    public static final int survey_icon_high_layer_mapping = 2131231971;
    public static final int survey_icon_i = 2131231972;
    public static final int survey_icon_identify_result_hide = 2131231973;
    public static final int survey_icon_identify_result_show = 2131231974;
    public static final int survey_icon_import = 2131231975;
    public static final int survey_icon_import_fail = 2131231976;
    public static final int survey_icon_import_high_layer = 2131231977;
    public static final int survey_icon_import_land = 2131231978;
    public static final int survey_icon_import_record = 2131231979;
    public static final int survey_icon_lands = 2131231980;
    public static final int survey_icon_layer = 2131231981;
    public static final int survey_icon_layer_high = 2131231982;
    public static final int survey_icon_layer_satellite = 2131231983;
    public static final int survey_icon_layer_selected = 2131231984;
    public static final int survey_icon_layer_standard = 2131231985;
    public static final int survey_icon_loading = 2131231986;
    public static final int survey_icon_location_lock = 2131231987;
    public static final int survey_icon_location_lock_light = 2131231988;
    public static final int survey_icon_location_user_locked = 2131231989;
    public static final int survey_icon_mapping_add_point_land = 2131231990;
    public static final int survey_icon_mapping_add_point_red = 2131231991;
    public static final int survey_icon_mapping_add_point_yellow = 2131231992;
    public static final int survey_icon_mapping_land_custom = 2131231993;
    public static final int survey_icon_mapping_land_custom_small = 2131231994;
    public static final int survey_icon_mapping_land_fixed = 2131231995;
    public static final int survey_icon_mapping_land_fixed_small = 2131231996;
    public static final int survey_icon_mapping_land_standard = 2131231997;
    public static final int survey_icon_mapping_land_standard_small = 2131231998;
    public static final int survey_icon_mapping_point_blue1 = 2131231999;
    /**
     * The run stays continuous across the change in leading decimal digits.
     * survey_icon_mapping_point_blue1 is 2131231999 and blue2 is 2131232000, exactly one apart
     * like any other neighbours.
     */
    public static final int survey_icon_mapping_point_blue2 = 2131232000;
    public static final int survey_icon_mapping_point_red1 = 2131232001;
    public static final int survey_icon_mapping_point_red2 = 2131232002;
    public static final int survey_icon_mapping_point_red3 = 2131232003;
    public static final int survey_icon_mapping_point_white = 2131232004;
    public static final int survey_icon_mapping_point_yellow1 = 2131232005;
    public static final int survey_icon_mapping_point_yellow2 = 2131232006;
    public static final int survey_icon_mapping_point_yellow3 = 2131232007;
    public static final int survey_icon_mapping_point_yellow4 = 2131232008;
    public static final int survey_icon_modify = 2131232009;
    public static final int survey_icon_more = 2131232010;
    /**
     * survey_icon_more is 2131232010, survey_icon_more2 is 2131232011 and survey_icon_more_oval is
     * 2131232012. The shorter name comes first, and the digit '2' precedes '_'.
     */
    public static final int survey_icon_more2 = 2131232011;
    public static final int survey_icon_more_oval = 2131232012;
    public static final int survey_icon_my_location = 2131232013;
    public static final int survey_icon_net_connected = 2131232014;
    public static final int survey_icon_net_disconnect = 2131232015;
    public static final int survey_icon_net_offline = 2131232016;
    public static final int survey_icon_net_online3 = 2131232017;
    public static final int survey_icon_ok_green = 2131232018;
    public static final int survey_icon_overlay_hd = 2131232019;
    public static final int survey_icon_overlay_land = 2131232020;
    public static final int survey_icon_phone = 2131232021;
    public static final int survey_icon_point_big_white = 2131232022;
    public static final int survey_icon_point_black = 2131232023;
    public static final int survey_icon_point_blue_white = 2131232024;
    public static final int survey_icon_point_cloud = 2131232025;
    public static final int survey_icon_point_red_white = 2131232026;
    public static final int survey_icon_point_white_blue = 2131232027;
    public static final int survey_icon_point_white_red = 2131232028;
    public static final int survey_icon_point_white_yellow = 2131232029;
    public static final int survey_icon_point_yellow_white = 2131232030;
    public static final int survey_icon_radio = 2131232031;
    public static final int survey_icon_radio_select = 2131232032;
    /**
     * The five survey_icon_rc_net_rssi constants end in the digits 0 through 4 and take 2131232033
     * to 2131232037 in that order. survey_icon_rc_offline follows at 2131232038 because "net"
     * sorts before "offline".
     */
    public static final int survey_icon_rc_net_rssi0 = 2131232033;
    public static final int survey_icon_rc_net_rssi1 = 2131232034;
    public static final int survey_icon_rc_net_rssi2 = 2131232035;
    public static final int survey_icon_rc_net_rssi3 = 2131232036;
    public static final int survey_icon_rc_net_rssi4 = 2131232037;
    public static final int survey_icon_rc_offline = 2131232038;
    public static final int survey_icon_rc_online1 = 2131232039;
    public static final int survey_icon_rc_online2 = 2131232040;
    public static final int survey_icon_rc_online3 = 2131232041;
    public static final int survey_icon_redo = 2131232042;
    public static final int survey_icon_redo_disable = 2131232043;
    public static final int survey_icon_redo_enable = 2131232044;
    public static final int survey_icon_redo_unable = 2131232045;
    public static final int survey_icon_refresh = 2131232046;
    public static final int survey_icon_round = 2131232047;
    public static final int survey_icon_round_selected = 2131232048;
    public static final int survey_icon_rtk_acs_drak = 2131232049;
    public static final int survey_icon_rtk_acs_light = 2131232050;
    public static final int survey_icon_rtk_disconnect = 2131232051;
    public static final int survey_icon_rtk_green = 2131232052;
    public static final int survey_icon_rtk_location = 2131232053;
    public static final int survey_icon_rtk_station = 2131232054;
    public static final int survey_icon_search = 2131232055;
    public static final int survey_icon_search_16 = 2131232056;
    public static final int survey_icon_search_gray = 2131232057;
    public static final int survey_icon_share = 2131232058;
    public static final int survey_icon_tag_add = 2131232059;
    public static final int survey_icon_tag_added = 2131232060;
    public static final int survey_icon_tag_clear = 2131232061;
    public static final int survey_icon_triangle = 2131232062;
    public static final int survey_icon_uav_v40 = 2131232063;
    public static final int survey_icon_uav_v40_disable = 2131232064;
    public static final int survey_icon_undo = 2131232065;
    public static final int survey_icon_undo_disable = 2131232066;
    public static final int survey_icon_undo_enable = 2131232067;
    public static final int survey_icon_undo_unable = 2131232068;
    public static final int survey_icon_waring = 2131232069;
    public static final int survey_loading_anim = 2131232070;
    public static final int survey_loading_anim_white = 2131232071;
    public static final int survey_location_rtk_bound = 2131232072;
    public static final int survey_location_rtk_nowork = 2131232073;
    public static final int survey_location_rtk_obs = 2131232074;
    public static final int survey_operation_ic_decrease = 2131232075;
    public static final int survey_operation_ic_increase = 2131232076;
    /**
     * The four survey_select_ names (2131232077–2131232080) come before every survey_selector_
     * name, because '_' sorts before 'o'. survey_selector_btn_undo_bg therefore starts at
     * 2131232081.
     */
    public static final int survey_select_division_bg_corners_18dp = 2131232077;
    public static final int survey_select_green_button_corners_8dp = 2131232078;
    public static final int survey_select_route_checkbox = 2131232079;
    public static final int survey_select_white_button_corners_8dp = 2131232080;
    public static final int survey_selector_btn_undo_bg = 2131232081;
    public static final int survey_selector_button_circle_transparent = 2131232082;
    public static final int survey_selector_cb_txt_color = 2131232083;
    public static final int survey_selector_checkbox_lock_add_point = 2131232084;
    public static final int survey_selector_checkbox_open_tab = 2131232085;
    public static final int survey_selector_checkbox_square = 2131232086;
    public static final int survey_selector_edit = 2131232087;
    public static final int survey_selector_edit_bound = 2131232088;
    public static final int survey_selector_edit_clear = 2131232089;
    public static final int survey_selector_edit_confirm = 2131232090;
    public static final int survey_selector_edit_delete = 2131232091;
    public static final int survey_selector_edit_nowork = 2131232092;
    public static final int survey_selector_edit_obstacle = 2131232093;
    public static final int survey_selector_edit_redo = 2131232094;
    public static final int survey_selector_edit_reset = 2131232095;
    public static final int survey_selector_edit_tab_txt_color = 2131232096;
    public static final int survey_selector_edit_undo = 2131232097;
    public static final int survey_selector_gb_green_4 = 2131232098;
    public static final int survey_selector_gb_text_green = 2131232099;
    public static final int survey_selector_gb_text_red = 2131232100;
    public static final int survey_selector_gb_text_yellow = 2131232101;
    public static final int survey_selector_green_txt_color = 2131232102;
    public static final int survey_selector_identify_result = 2131232103;
    public static final int survey_selector_import_tab = 2131232104;
    public static final int survey_selector_layer_hd_map = 2131232105;
    public static final int survey_selector_layer_land = 2131232106;
    public static final int survey_selector_light_txt_color = 2131232107;
    public static final int survey_selector_mapping_ok_enable_bg = 2131232108;
    public static final int survey_selector_mapping_ok_obstacle_enable_bg = 2131232109;
    public static final int survey_selector_rb_bg = 2131232110;
    public static final int survey_selector_redo = 2131232111;
    public static final int survey_selector_tab_land_division_icon = 2131232112;
    public static final int survey_selector_tab_txt_color = 2131232113;
    public static final int survey_selector_top_btn_bg = 2131232114;
    public static final int survey_selector_type_flod = 2131232115;
    public static final int survey_selector_undo = 2131232116;
    public static final int survey_selector_used_label_bg = 2131232117;
    public static final int survey_shape_black_corners_8dp = 2131232118;
    public static final int survey_shape_cc000000_corners_24dp = 2131232119;
    public static final int survey_shape_circle_blue = 2131232120;
    public static final int survey_shape_circle_white = 2131232121;
    public static final int survey_shape_circle_white_gradient = 2131232122;
    public static final int survey_shape_corners4_0d000000 = 2131232123;
    public static final int survey_shape_corners4_40000000 = 2131232124;
    public static final int survey_shape_corners8_0d000000 = 2131232125;
    public static final int survey_shape_dialog_loading_bg = 2131232126;
    public static final int survey_shape_divider_vertical = 2131232127;
    public static final int survey_shape_ff007aff_corners_4dp = 2131232128;
    public static final int survey_shape_ff00c378_circular8 = 2131232129;
    public static final int survey_shape_gray_top_corners_ol_12dp = 2131232130;
    /**
     * Corner sizes compare as text, not as numbers. survey_shape_green_corners_18dp is 2131232131,
     * ahead of 4dp at 2131232132 and 8dp at 2131232133, because '1' precedes '4' and '8'.
     */
    public static final int survey_shape_green_corners_18dp = 2131232131;
    public static final int survey_shape_green_corners_4dp = 2131232132;
    public static final int survey_shape_green_corners_8dp = 2131232133;
    public static final int survey_shape_header_bg = 2131232134;
    public static final int survey_shape_left_top_bg_12 = 2131232135;
    public static final int survey_shape_line = 2131232136;
    public static final int survey_shape_red_corners_4dp = 2131232137;
    public static final int survey_shape_red_corners_8dp_right = 2131232138;
    public static final int survey_shape_right_top_bg_12 = 2131232139;
    public static final int survey_shape_round_btn_bg_20 = 2131232140;
    public static final int survey_shape_rtk_a_bg = 2131232141;
    public static final int survey_shape_rtk_b_bg = 2131232142;
    public static final int survey_shape_rtk_bg_line = 2131232143;
    public static final int survey_shape_search_bg = 2131232144;
    public static final int survey_shape_tab_bg_defualt = 2131232145;
    public static final int survey_shape_transparent_round_btn_bg_20 = 2131232146;
    public static final int survey_shape_white_corners_12dp = 2131232147;
    public static final int survey_shape_white_corners_12dp_up = 2131232148;
    /**
     * The same text ordering applies to the white corner shapes: 12dp (2131232147), 12dp_up
     * (2131232148), 16dp (2131232149), 24dp (2131232150), then 4dp (2131232151) and 8dp
     * (2131232152).
     */
    public static final int survey_shape_white_corners_16dp = 2131232149;
    public static final int survey_shape_white_corners_24dp = 2131232150;
    public static final int survey_shape_white_corners_4dp = 2131232151;
    public static final int survey_shape_white_corners_8dp = 2131232152;
    public static final int survey_shape_white_corners_8dp_down = 2131232153;
    public static final int survey_shape_white_corners_8dp_left = 2131232154;
    public static final int survey_shape_white_corners_8dp_up = 2131232155;
    public static final int survey_shape_white_stroke_corners_16dp = 2131232156;
    public static final int survey_shape_white_stroke_corners_4dp = 2131232157;
    public static final int survey_shape_white_stroke_corners_8dp = 2131232158;
    public static final int survey_shape_white_stroke_oval = 2131232159;
    public static final int survey_shape_yellow_corners_4dp = 2131232160;
    /**
     * survey_shpae_dashes is spelled with "shpae", not "shape". After the shared "sh", 'a' sorts
     * before 'p', so this constant comes after every survey_shape_ name and takes 2131232161.
     */
    public static final int survey_shpae_dashes = 2131232161;
    public static final int survey_svg_default_head_image = 2131232162;
    public static final int survey_svg_edit_enable = 2131232163;
    public static final int survey_svg_edit_unable = 2131232164;
    public static final int survey_switch1_thumb = 2131232165;
    public static final int survey_switch1_thumb_close = 2131232166;
    public static final int survey_switch1_thumb_open = 2131232167;
    public static final int survey_switch1_track = 2131232168;
    public static final int survey_switch1_track_close = 2131232169;
    public static final int survey_switch1_track_open = 2131232170;
    public static final int survey_white_corners_up2_12dp = 2131232171;
    /**
     * This ends the long run at 2131232172. survey_white_corners_up2_12dp, at 2131232171, precedes
     * it because '2' sorts before '_'. The next constant, team_survey_add_tab_close, is
     * 2131232199, 26 values clear.
     */
    public static final int survey_white_corners_up_12dp = 2131232172;
    /**
     * Three team_survey_ constants are consecutive from 2131232199 to 2131232201.
     * test_custom_background follows at 2131232203, so no constant here holds 2131232202.
     */
    public static final int team_survey_add_tab_close = 2131232199;
    public static final int team_survey_selector_top_btn_bg_8 = 2131232200;
    public static final int team_survey_svg_empty_list = 2131232201;
    /**
     * 2131232204 is not assigned here. toast_frame and the two tooltip_frame_ constants then take
     * 2131232205 to 2131232207, with dark before light.
     */
    public static final int test_custom_background = 2131232203;
    public static final int toast_frame = 2131232205;
    public static final int tooltip_frame_dark = 2131232206;
    public static final int tooltip_frame_light = 2131232207;
    /**
     * twotone_navigation_black_48 is alone at 2131232229, 21 values above tooltip_frame_light. The
     * two webview_ constants sit a further 60 values up at 2131232290 and 2131232291.
     */
    public static final int twotone_navigation_black_48 = 2131232229;
    public static final int webview_ic_home = 2131232290;
    public static final int webview_ic_loading_black_big = 2131232291;
    /**
     * zoom_in and zoom_out hold the two highest values, 2131232317 and 2131232318, 25 above the
     * webview_ pair. 2147483647 − 2131232318 = 16251329, so every value in the class fits a
     * positive int. Subtracting any two of them stays within 1551 and cannot overflow.
     */
    public static final int zoom_in = 2131232317;
    public static final int zoom_out = 2131232318;
}
