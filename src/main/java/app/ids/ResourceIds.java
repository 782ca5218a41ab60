/*
 * Maps each drawable resource name to a fixed int identifier, so other code can refer to a
 * drawable by a named constant instead of a bare number. All but two fields are static final ints
 * with literal initializers. That makes them constant variables, which javac copies into every
 * class that reads them. The two blank finals among the team_records entries get their values only
 * when the static initializer runs during class initialization. The class has no methods and no
 * mutable state, so no call order applies beyond that initialization.
 */
package app.ids;

/**
 * drawable 资源 ID 常量
 */
public final class ResourceIds {
    /**
     * A literal initializer makes this a compile-time constant, so callers carry the value
     * 2131230767 in their own bytecode. Changing a number here therefore reaches only the classes
     * that are recompiled against it. Constants like this can appear in switch case labels and
     * annotation arguments, and reading them never triggers initialization of ResourceIds.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230767;
    /**
     * Where no entry is skipped, values rise one step at a time with the names' sorted order.
     * abc_ab_share_pack_mtrl_alpha is 2131230767 and this entry is 2131230768, so no unused
     * integer lies between these two neighbours.
     */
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
     * The sequence jumps here. abc_vector_test is 2131230845 and this entry is 2131231079, which
     * is 234 higher, so the 233 integers in between are not declared in this class. A lookup by
     * number for any of them matches no field here.
     */
    public static final int auth_bg_splash = 2131231079;
    public static final int auth_bg_splash_bottom = 2131231080;
    public static final int auth_bg_splash_image = 2131231081;
    public static final int auth_icon_agreement = 2131231082;
    public static final int auth_selector_check_box = 2131231083;
    public static final int avd_hide_password = 2131231084;
    public static final int avd_show_password = 2131231085;
    /**
     * avd_show_password is 2131231085 and this entry is 2131231088, so 2131231086 and 2131231087
     * are skipped. From here the basecompat_ names run without gaps from 2131231088 through
     * 2131231183, which is 96 consecutive values for 96 fields.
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
     * After basecompat_widget_ic_switch_on at 2131231183, this entry is 2131231190 and the next is
     * 2131231196. Neighbouring names can therefore differ by more than one even inside a short
     * run.
     */
    public static final int bga_refresh_loding = 2131231190;
    public static final int btn_checkbox_checked_mtrl = 2131231196;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231197;
    public static final int btn_checkbox_unchecked_mtrl = 2131231198;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231199;
    public static final int btn_radio_off_mtrl = 2131231201;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231202;
    public static final int btn_radio_on_mtrl = 2131231203;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231204;
    /**
     * btn_radio_on_to_off_mtrl_animation is 2131231204 and this entry is 2131231249, a gap of 45.
     */
    public static final int dataentry_option_radio_notselected = 2131231249;
    public static final int dataentry_option_radio_selected = 2131231250;
    public static final int design_fab_background = 2131231251;
    public static final int design_ic_visibility = 2131231252;
    public static final int design_ic_visibility_off = 2131231253;
    public static final int design_password_eye = 2131231254;
    public static final int design_snackbar_background = 2131231255;
    /**
     * The digits in these short names do not line up with the values. ic_03 is 2131231282 and
     * ic_05 is 2131231283, consecutive values even though the name suffix skips 04.
     */
    public static final int ic_01 = 2131231280;
    public static final int ic_02 = 2131231281;
    public static final int ic_03 = 2131231282;
    public static final int ic_05 = 2131231283;
    public static final int ic_06 = 2131231284;
    public static final int ic_back = 2131231285;
    public static final int ic_check_white_24dp = 2131231286;
    public static final int ic_clear_white_24dp = 2131231287;
    public static final int ic_clock_black_24dp = 2131231288;
    public static final int ic_error_outline_white_24dp = 2131231289;
    public static final int ic_head = 2131231290;
    public static final int ic_info_outline_white_24dp = 2131231291;
    public static final int ic_keyboard_black_24dp = 2131231292;
    public static final int ic_launcher_background = 2131231293;
    public static final int ic_launcher_foreground = 2131231294;
    /**
     * ic_launcher_foreground is 2131231294 and this entry is 2131231296, so 2131231295 is not
     * declared. Values are unique and ascending in this listing but not contiguous, even within
     * one name prefix.
     */
    public static final int ic_load = 2131231296;
    public static final int ic_logo = 2131231297;
    /**
     * ic_logo is 2131231297 and this entry is 2131231302, skipping four values.
     */
    public static final int ic_mtrl_checked_circle = 2131231302;
    public static final int ic_mtrl_chip_checked_black = 2131231303;
    public static final int ic_mtrl_chip_checked_circle = 2131231304;
    public static final int ic_mtrl_chip_close_circle = 2131231305;
    public static final int id_auth_ic_load = 2131231315;
    public static final int id_auth_loading_anim = 2131231316;
    public static final int id_auth_progress_gray = 2131231317;
    public static final int id_auth_shape_dialog_loading_bg = 2131231318;
    public static final int id_auth_shape_divider_vertical = 2131231319;
    public static final int id_auth_toast_bg = 2131231320;
    public static final int liveness_blink_eye_close = 2131231321;
    public static final int liveness_blink_eye_open = 2131231322;
    public static final int liveness_home_closeicon = 2131231323;
    public static final int liveness_home_loadingicon = 2131231324;
    public static final int liveness_image_center = 2131231325;
    public static final int liveness_mouth_close = 2131231326;
    public static final int liveness_mouth_open = 2131231327;
    public static final int liveness_nod_down = 2131231328;
    public static final int liveness_nod_up = 2131231329;
    public static final int liveness_shakehead_left = 2131231330;
    public static final int liveness_shakehead_right = 2131231331;
    public static final int loading_anim = 2131231332;
    /**
     * loading_anim is 2131231332 and this entry is 2131231354, a jump of 22.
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
    public static final int megvii_liveness_left_shadow = 2131231364;
    public static final int megvii_liveness_selector_checkbox = 2131231365;
    public static final int megvii_liveness_selector_start_button = 2131231366;
    public static final int megvii_liveness_shape_agreement_toast_bg = 2131231367;
    public static final int megvii_liveness_shape_dialog_bg = 2131231368;
    public static final int megvii_liveness_shape_start_button_disable = 2131231369;
    public static final int megvii_liveness_shape_start_button_enable = 2131231370;
    public static final int megvii_liveness_shape_start_button_pressed = 2131231371;
    public static final int megvii_liveness_shape_toast_bg = 2131231372;
    public static final int megvii_liveness_start_button_bg = 2131231373;
    public static final int megvii_liveness_toast_bg = 2131231374;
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
     * This is the largest single jump in the class. notify_panel_notification_icon_bg is
     * 2131231402 and this entry is 2131231890, which is 488 higher.
     */
    public static final int select_btn_bg_enable_color = 2131231890;
    public static final int shape_black_circular20 = 2131231891;
    public static final int shape_colorful_light_bg = 2131231892;
    public static final int shape_dialog_loading_bg = 2131231893;
    public static final int shape_skip_txt_bg = 2131231894;
    public static final int shape_stroke_ddd_6 = 2131231895;
    public static final int survey_auth_icon_back = 2131231898;
    /**
     * survey_auth_icon_back is 2131231898 and this entry is 2131232173, a jump of 275 before the
     * team_records_ run.
     */
    public static final int team_records_base_btn_bg = 2131232173;
    public static final int team_records_base_divider = 2131232174;
    public static final int team_records_base_gradient_bg = 2131232175;
    public static final int team_records_base_image_bg = 2131232176;
    public static final int team_records_base_round_bg = 2131232177;
    public static final int team_records_base_white_round_8dp_bg = 2131232178;
    /**
     * With no initializer this is a blank final, so it is not a constant variable. Readers fetch
     * it at run time, and the first such read from another class triggers class initialization. It
     * cannot serve as a switch case label or an annotation argument. Its value, 2131232179 from
     * the static block, still fits the ascending sequence between 2131232178 and 2131232180.
     */
    public static final int team_records_calendar_select_bg;
    /**
     * Unlike the field above, reading this one from another class is resolved at compile time to
     * 2131232180. That read never runs the static block.
     */
    public static final int team_records_calendar_select_btn = 2131232180;
    public static final int team_records_calendar_select_btn_bg = 2131232181;
    public static final int team_records_calendar_select_btn_disable_bg = 2131232182;
    public static final int team_records_dialog_report_share_bg = 2131232183;
    public static final int team_records_dialog_report_share_item_bg = 2131232184;
    public static final int team_records_gray_circle_bg = 2131232185;
    public static final int team_records_ic_empty = 2131232186;
    public static final int team_records_ic_next = 2131232187;
    public static final int team_records_ic_next_disable = 2131232188;
    public static final int team_records_ic_pre = 2131232189;
    public static final int team_records_ic_pre_disable = 2131232190;
    public static final int team_records_ic_select = 2131232191;
    public static final int team_records_ic_top_bar_back = 2131232192;
    public static final int team_records_next_selector = 2131232193;
    public static final int team_records_pre_selector = 2131232194;
    public static final int team_records_rect_1 = 2131232195;
    public static final int team_records_round_1 = 2131232196;
    /**
     * This is the second blank final, with the same runtime-read rules as
     * team_records_calendar_select_bg. The static block sets it to 2131232197, which lies between
     * team_records_round_1 at 2131232196 and team_sand_table_round_bg_16dp at 2131232198.
     */
    public static final int team_records_tip_dialog_view_bg;
    public static final int team_sand_table_round_bg_16dp = 2131232198;
    /**
     * team_sand_table_round_bg_16dp is 2131232198 and this entry is 2131232202, so three values
     * are skipped.
     */
    public static final int team_top_round_bg_12dp = 2131232202;
    public static final int test_custom_background = 2131232203;
    public static final int toast_frame = 2131232205;
    public static final int tooltip_frame_dark = 2131232206;
    public static final int tooltip_frame_light = 2131232207;
    /**
     * tooltip_frame_light is 2131232207 and this entry is 2131232290, a jump of 83.
     */
    public static final int webview_ic_home = 2131232290;
    public static final int webview_ic_loading_black_big = 2131232291;
    public static final int xag_face_lib_bg_dialog = 2131232292;
    public static final int xag_face_lib_edit_cursor_color = 2131232293;
    /**
     * Names sort as strings, so xag_face_lib_icon_10 (2131232295) and xag_face_lib_icon_11
     * (2131232296) come before xag_face_lib_icon_2 (2131232297). The number inside the name does
     * not predict the value.
     */
    public static final int xag_face_lib_icon_1 = 2131232294;
    public static final int xag_face_lib_icon_10 = 2131232295;
    public static final int xag_face_lib_icon_11 = 2131232296;
    public static final int xag_face_lib_icon_2 = 2131232297;
    public static final int xag_face_lib_icon_3 = 2131232298;
    public static final int xag_face_lib_icon_3_1 = 2131232299;
    public static final int xag_face_lib_icon_4 = 2131232300;
    public static final int xag_face_lib_icon_5 = 2131232301;
    public static final int xag_face_lib_icon_6 = 2131232302;
    public static final int xag_face_lib_icon_7 = 2131232303;
    public static final int xag_face_lib_icon_7_1 = 2131232304;
    public static final int xag_face_lib_icon_8 = 2131232305;
    public static final int xag_face_lib_icon_9 = 2131232306;
    public static final int xag_face_lib_selector_cor12_stro0_gray_red_red = 2131232307;
    public static final int xag_face_lib_selector_cor20_stro1_white_blue = 2131232308;
    public static final int xag_face_lib_selector_cor5_stro0_blue_blue = 2131232309;
    public static final int xag_face_lib_selector_cor5_stro0_blue_gray = 2131232310;
    public static final int xag_face_lib_shape_cor0_stro1_white = 2131232311;
    public static final int xag_face_lib_shape_cor12_stro2_trans = 2131232312;
    public static final int xag_face_lib_shape_cor16_white = 2131232313;
    public static final int xag_face_lib_shape_cor20_stro1_trans = 2131232314;
    public static final int xag_face_lib_shape_cor24_stro2_white = 2131232315;
    /**
     * This is the highest value in the class. The constants span 2131230767 to 2131232316, all
     * below Integer.MAX_VALUE (2147483647), so every one fits in a positive int.
     */
    public static final int xag_face_lib_shape_cor5_stro1_white = 2131232316;

    // 这两个 ID 在静态块中赋值，不是编译期常量
    static {
        // The compiler requires each blank final to be definitely assigned exactly once by the end
        // of static initialization. Dropping this line leaves the field unassigned and fails
        // compilation. Adding an initializer to the declaration as well would make this a second
        // assignment, which is also a compile error.
        team_records_calendar_select_bg = 2131232179;
        // Until this line runs, the field holds the default 0. Only code running inside this
        // class's own initialization could see that. Code elsewhere sees 2131232197, because the
        // JVM completes class initialization before handing out the field's value.
        team_records_tip_dialog_view_bg = 2131232197;
    }
}
