/*
 * Declares int constants, one per drawable resource, for other code to read as DrawableIds.name
 * wherever a drawable id is expected. Most fields get their value inline, so they are compile-time
 * constants that javac copies into every class that reads them. Six are blank finals set in the
 * static block at the end, so callers read them from this class at run time, and the class loads
 * before the first such read. Values rise strictly in declaration order, so no two fields share an
 * id, but the sequence has gaps between groups.
 */
package app.res2;

/** Drawable resource ids. */
public final class DrawableIds {
  /**
   * The abc_ group runs without gaps from 2131230767 here to 2131230845 at abc_vector_test, one
   * step per field: 2131230845 − 2131230767 + 1 = 79 fields, matching the 79 declarations.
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

  /**
   * This is the last value of the gapless abc_ run. The next field's value, 2131231084, is 239
   * higher, so the values in between are not used by any constant here.
   */
  public static final int abc_vector_test = 2131230845;

  /**
   * This value and the one below are adjacent (2131231084, 2131231085). The basecompat_ group then
   * starts at 2131231088, so 2131231086 and 2131231087 are not used.
   */
  public static final int avd_hide_password = 2131231084;

  public static final int avd_show_password = 2131231085;

  /**
   * The basecompat_ group runs without gaps from 2131231088 here to 2131231183 at
   * basecompat_widget_ic_switch_on: 2131231183 − 2131231088 + 1 = 96 fields.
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

  /**
   * This field and basecompat_selector_checkbox below have nearly the same name but different
   * values (2131231152 and 2131231153). Mixing them up in calling code selects a different
   * drawable and still compiles.
   */
  public static final int basecompat_selector_check_box = 2131231152;

  /**
   * This is one above basecompat_selector_check_box. Both fields exist side by side, so neither
   * replaces the other.
   */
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

  /**
   * This is one of the last basecompat_ fields. The run is still unbroken here at 2131231175 and
   * ends eight steps later at 2131231183.
   */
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
   * At 2131231190 this sits seven above the end of the basecompat_ run. It is a separate id from
   * the bga_refresh_loadingNN constants in ReferenceIds, which lie in a different numeric range.
   */
  public static final int bga_refresh_loding = 2131231190;

  /**
   * The btn_ group covers 2131231196–2131231199 and then 2131231201–2131231204. 2131231200 is
   * skipped between btn_checkbox_unchecked_to_checked_mtrl_animation and btn_radio_off_mtrl.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231196;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231197;

  public static final int btn_checkbox_unchecked_mtrl = 2131231198;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231199;

  public static final int btn_radio_off_mtrl = 2131231201;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231202;

  public static final int btn_radio_on_mtrl = 2131231203;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231204;

  /**
   * The design_ group is five gapless values, 2131231251 through 2131231255.
   */
  public static final int design_fab_background = 2131231251;

  public static final int design_ic_visibility = 2131231252;

  public static final int design_ic_visibility_off = 2131231253;

  public static final int design_password_eye = 2131231254;

  public static final int design_snackbar_background = 2131231255;

  /**
   * The ic_ group covers 2131231286–2131231289 and then resumes at 2131231291 with
   * ic_info_outline_white_24dp, so 2131231290 is skipped.
   */
  public static final int ic_check_white_24dp = 2131231286;

  public static final int ic_clear_white_24dp = 2131231287;

  public static final int ic_clock_black_24dp = 2131231288;

  public static final int ic_error_outline_white_24dp = 2131231289;

  public static final int ic_info_outline_white_24dp = 2131231291;

  public static final int ic_keyboard_black_24dp = 2131231292;

  public static final int ic_launcher_background = 2131231293;

  public static final int ic_launcher_foreground = 2131231294;

  /**
   * These four ic_mtrl_ fields take 2131231302 through 2131231305, eight above
   * ic_launcher_foreground.
   */
  public static final int ic_mtrl_checked_circle = 2131231302;

  public static final int ic_mtrl_chip_checked_black = 2131231303;

  public static final int ic_mtrl_chip_checked_circle = 2131231304;

  public static final int ic_mtrl_chip_close_circle = 2131231305;

  /**
   * The material_ group is ten gapless values, 2131231354 through 2131231363.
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
   * The mtrl_ fields continue without a gap into navigation_empty_icon: 2131231377 through
   * 2131231387, eleven values.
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
   * The notification and notify fields are twelve gapless values, 2131231391 through 2131231402.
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
   * This value jumps 801 above notify_panel_notification_icon_bg (2131232203 − 2131231402).
   * toast_frame then skips 2131232204.
   */
  public static final int test_custom_background = 2131232203;

  public static final int toast_frame = 2131232205;

  public static final int tooltip_frame_dark = 2131232206;

  public static final int tooltip_frame_light = 2131232207;

  /**
   * The traffic_ group runs without gaps from 2131232208 here to 2131232228, counting the six
   * fields set in the static block, which fill their slots in order: 21 fields in all.
   */
  public static final int traffic_base_blue_btn_bg = 2131232208;

  public static final int traffic_ic_empty = 2131232209;

  public static final int traffic_ic_icon_light_close = 2131232210;

  public static final int traffic_ic_select = 2131232211;

  public static final int traffic_ic_top_bar_back = 2131232212;

  /**
   * This is a blank final, so it has no value until the static block assigns 2131232213. That slot
   * lies between traffic_ic_top_bar_back (2131232212) and traffic_ic_traffic_order_success
   * (2131232215).
   */
  public static final int traffic_ic_traffic_buy_failed;

  /**
   * This is a blank final set to 2131232214 in the static block, right after
   * traffic_ic_traffic_buy_failed.
   */
  public static final int traffic_ic_traffic_buy_success;

  /**
   * This is an inline compile-time constant again, 2131232215, continuing directly after the two
   * static-block values above.
   */
  public static final int traffic_ic_traffic_order_success = 2131232215;

  public static final int traffic_ic_traffic_total = 2131232216;

  public static final int traffic_ic_we_chat_pay = 2131232217;

  public static final int traffic_item_base_bg = 2131232218;

  public static final int traffic_no_traffic_hint_bg = 2131232219;

  /**
   * This is a blank final set to 2131232220 in the static block, filling the slot after
   * traffic_no_traffic_hint_bg (2131232219).
   */
  public static final int traffic_tip_dialog_view_bg;

  /**
   * This is a blank final set to 2131232221 in the static block. Because it is not a constant
   * variable, it cannot appear as a switch case label or annotation value.
   */
  public static final int traffic_topbar_base_bg;

  public static final int traffic_traffic_buy_btn_bg = 2131232222;

  public static final int traffic_traffic_buy_gradient_bg = 2131232223;

  public static final int traffic_traffic_buy_result_btn_bg = 2131232224;

  public static final int traffic_traffic_detail_radio_bg = 2131232225;

  public static final int traffic_traffic_detail_radiogroup_bg = 2131232226;

  /**
   * This is a blank final set to 2131232227 in the static block, one past
   * traffic_traffic_detail_radiogroup_bg.
   */
  public static final int traffic_traffic_product_item_check2;

  /**
   * This is a blank final set to 2131232228 in the static block, the last value of the traffic_
   * run.
   */
  public static final int traffic_traffic_product_item_uncheck;

  /**
   * After the traffic_ run, values jump 62 to 2131232290. This field and the next are adjacent.
   */
  public static final int webview_ic_home = 2131232290;

  public static final int webview_ic_loading_black_big = 2131232291;

  static {
    // Each blank final above must be assigned exactly once in this block, or the class does not
    // compile. The block runs once, when the class initializes.
    traffic_ic_traffic_buy_failed = 2131232213;
    traffic_ic_traffic_buy_success = 2131232214;
    traffic_tip_dialog_view_bg = 2131232220;
    // This assignment order does not affect the values, since each line sets a different field.
    traffic_topbar_base_bg = 2131232221;
    traffic_traffic_product_item_check2 = 2131232227;
    traffic_traffic_product_item_uncheck = 2131232228;
  }
}
