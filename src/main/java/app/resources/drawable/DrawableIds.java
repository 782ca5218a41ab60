/*
 * Holds 529 drawable ids as public static final int constants: no methods, no instance state, and
 * no call order to follow, since callers just read a field wherever an int id is expected. Each
 * field is a compile-time constant, so javac copies its value into every class that reads it, and
 * a changed value only reaches code recompiled against this file. Names run in alphabetical order
 * and the values rise with them, from 0x7f08002f up to 0x7f08063e. Because the values strictly
 * increase, no two fields share an id, so any of them can serve as distinct case labels in one
 * switch.
 */
package app.resources.drawable;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
  /**
   * The lowest value in the class; in decimal it is 2131230720 + 47 = 2131230767, which is how it
   * appears when printed as a plain int. The abc_ family runs from here to abc_vector_test as 79
   * constants on the gapless values 0x7f08002f through 0x7f08007d.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002f;
  public static final int abc_action_bar_item_background_material = 0x7f080030;
  public static final int abc_btn_borderless_material = 0x7f080031;
  public static final int abc_btn_check_material = 0x7f080032;
  /**
   * The _anim variant sorts directly after its base name because the base name is its prefix, so
   * the two sit on adjacent values, 0x7f080032 and 0x7f080033, rather than being grouped with
   * other animated entries.
   */
  public static final int abc_btn_check_material_anim = 0x7f080033;
  /**
   * The numeric suffixes _000 and _015 land on neighbouring values 0x7f080034 and 0x7f080035, so
   * the gap of 15 in the names does not show up in the ids; code must not derive one of these ids
   * from another by adding the suffix difference.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080034;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080035;
  public static final int abc_btn_colored_material = 0x7f080036;
  public static final int abc_btn_default_mtrl_shape = 0x7f080037;
  public static final int abc_btn_radio_material = 0x7f080038;
  public static final int abc_btn_radio_material_anim = 0x7f080039;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003a;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003b;
  /**
   * Same pattern as the check and radio pairs above: suffixes _00001 and _00012 sit on consecutive
   * values 0x7f08003c and 0x7f08003d, a difference of one, not eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003c;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003d;
  public static final int abc_cab_background_internal_bg = 0x7f08003e;
  public static final int abc_cab_background_top_material = 0x7f08003f;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080040;
  public static final int abc_control_background_material = 0x7f080041;
  public static final int abc_dialog_material_background = 0x7f080042;
  public static final int abc_edit_text_material = 0x7f080043;
  public static final int abc_ic_ab_back_material = 0x7f080044;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080045;
  public static final int abc_ic_clear_material = 0x7f080046;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080047;
  public static final int abc_ic_go_search_api_material = 0x7f080048;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080049;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_menu_overflow_material = 0x7f08004b;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004e;
  public static final int abc_ic_search_api_material = 0x7f08004f;
  public static final int abc_ic_voice_search_api_material = 0x7f080050;
  /**
   * Each dark/light pair in this stretch sits on adjacent values with the dark entry first, for
   * example 0x7f080051 and 0x7f080052; that layout comes only from alphabetical ordering, so code
   * should pick the variant by name, not by adding one.
   */
  public static final int abc_item_background_holo_dark = 0x7f080051;
  public static final int abc_item_background_holo_light = 0x7f080052;
  public static final int abc_list_divider_material = 0x7f080053;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080054;
  public static final int abc_list_focused_holo = 0x7f080055;
  public static final int abc_list_longpressed_holo = 0x7f080056;
  public static final int abc_list_pressed_holo_dark = 0x7f080057;
  public static final int abc_list_pressed_holo_light = 0x7f080058;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080059;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005a;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005b;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005c;
  public static final int abc_list_selector_holo_dark = 0x7f08005d;
  public static final int abc_list_selector_holo_light = 0x7f08005e;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005f;
  public static final int abc_popup_background_mtrl_mult = 0x7f080060;
  public static final int abc_ratingbar_indicator_material = 0x7f080061;
  public static final int abc_ratingbar_material = 0x7f080062;
  public static final int abc_ratingbar_small_material = 0x7f080063;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080064;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080065;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080066;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080068;
  public static final int abc_seekbar_thumb_material = 0x7f080069;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006a;
  public static final int abc_seekbar_track_material = 0x7f08006b;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006c;
  public static final int abc_spinner_textfield_background_material = 0x7f08006d;
  public static final int abc_star_black_48dp = 0x7f08006e;
  public static final int abc_star_half_black_48dp = 0x7f08006f;
  public static final int abc_switch_thumb_material = 0x7f080070;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080071;
  public static final int abc_tab_indicator_material = 0x7f080072;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080073;
  public static final int abc_text_cursor_material = 0x7f080074;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080075;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080076;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080077;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080078;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080079;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_search_material = 0x7f08007c;
  /**
   * Last abc_ entry at 0x7f08007d; the next family starts at 0x7f08007e, so there is no unassigned
   * value between the two families.
   */
  public static final int abc_vector_test = 0x7f08007d;
  /**
   * Start of the air_survey_ family: 233 constants from here to
   * air_survey_xdialog_shape_divider_horizontal, holding every value from 0x7f08007e to 0x7f080166
   * without a gap (0x166 - 0x7e = 232, plus one).
   */
  public static final int air_survey_anim = 0x7f08007e;
  public static final int air_survey_anim_device_propeller_lateral_view = 0x7f08007f;
  public static final int air_survey_bg_green_conner = 0x7f080080;
  public static final int air_survey_bg_lable = 0x7f080081;
  public static final int air_survey_bg_orange_conner = 0x7f080082;
  public static final int air_survey_bg_red_conner = 0x7f080083;
  public static final int air_survey_bg_self_check = 0x7f080084;
  public static final int air_survey_bg_self_check_green = 0x7f080085;
  /**
   * The ten level constants buttery_0 to buttery_90 occupy consecutive values 0x7f080086 to
   * 0x7f08008f, so buttery_0 + 7 gives 0x7f08008d, the value of buttery_70. Offset arithmetic like
   * this works only while no other name sorts into the middle of the run.
   */
  public static final int air_survey_buttery_0 = 0x7f080086;
  public static final int air_survey_buttery_10 = 0x7f080087;
  public static final int air_survey_buttery_20 = 0x7f080088;
  public static final int air_survey_buttery_30 = 0x7f080089;
  public static final int air_survey_buttery_40 = 0x7f08008a;
  public static final int air_survey_buttery_50 = 0x7f08008b;
  public static final int air_survey_buttery_60 = 0x7f08008c;
  public static final int air_survey_buttery_70 = 0x7f08008d;
  public static final int air_survey_buttery_80 = 0x7f08008e;
  public static final int air_survey_buttery_90 = 0x7f08008f;
  /**
   * Sorts after buttery_90 because letters follow digits, so it takes the next value, 0x7f080090,
   * right after the level run; a lookup that adds a level index to buttery_0 would reach it with
   * index 10.
   */
  public static final int air_survey_buttery_offline = 0x7f080090;
  public static final int air_survey_check_shape_rectangle = 0x7f080091;
  public static final int air_survey_check_shape_rectangle_f16 = 0x7f080092;
  public static final int air_survey_check_switch = 0x7f080093;
  public static final int air_survey_circle_icon_color_red = 0x7f080094;
  public static final int air_survey_circle_icon_color_red_ff4d4f = 0x7f080095;
  public static final int air_survey_circle_icon_color_write = 0x7f080096;
  public static final int air_survey_close_temp = 0x7f080097;
  public static final int air_survey_device_fly_tips = 0x7f080098;
  public static final int air_survey_dialog_shape_bottom_rectangle = 0x7f080099;
  public static final int air_survey_dialog_shape_bottom_rectangle_f8 = 0x7f08009a;
  public static final int air_survey_dialog_shape_rectangle = 0x7f08009b;
  /**
   * Comparison is by character, not by number, so rectangle_12 (0x7f08009c) comes before
   * rectangle_6 (0x7f08009d) and the _6_bottom and _6_top variants follow at 0x7f08009e and
   * 0x7f08009f.
   */
  public static final int air_survey_dialog_shape_rectangle_12 = 0x7f08009c;
  public static final int air_survey_dialog_shape_rectangle_6 = 0x7f08009d;
  public static final int air_survey_dialog_shape_rectangle_6_bottom = 0x7f08009e;
  public static final int air_survey_dialog_shape_rectangle_6_top = 0x7f08009f;
  public static final int air_survey_dialog_shape_stroke_rectangle_12 = 0x7f0800a0;
  public static final int air_survey_dialog_shape_top_rectangle = 0x7f0800a1;
  /**
   * The suffixes _12, _f8, _gray and _gray_12 of the same base name fall on 0x7f0800a2 through
   * 0x7f0800a5 in character order, so the suffix text decides the value, not any size it may name.
   */
  public static final int air_survey_dialog_shape_top_rectangle_12 = 0x7f0800a2;
  public static final int air_survey_dialog_shape_top_rectangle_f8 = 0x7f0800a3;
  public static final int air_survey_dialog_shape_top_rectangle_gray = 0x7f0800a4;
  public static final int air_survey_dialog_shape_top_rectangle_gray_12 = 0x7f0800a5;
  public static final int air_survey_dialog_tap = 0x7f0800a6;
  public static final int air_survey_edit_bottom_shape_rectangle = 0x7f0800a7;
  public static final int air_survey_fpv_shape_rectangle_f10 = 0x7f0800a8;
  public static final int air_survey_icon_delete_enable = 0x7f0800a9;
  public static final int air_survey_icon_delete_unable = 0x7f0800aa;
  public static final int air_survey_icon_mapping_add_point_land = 0x7f0800ab;
  public static final int air_survey_insert_drawble = 0x7f0800ac;
  public static final int air_survey_item_shape_rectangle_f4_green = 0x7f0800ad;
  public static final int air_survey_item_shape_rectangle_f4_red = 0x7f0800ae;
  public static final int air_survey_item_shape_rectangle_f4_yellow = 0x7f0800af;
  public static final int air_survey_item_shape_rectangle_f6_red = 0x7f0800b0;
  public static final int air_survey_layer_seebar_bg = 0x7f0800b1;
  public static final int air_survey_progressbar_blue = 0x7f0800b2;
  public static final int air_survey_progressbar_blue_circular = 0x7f0800b3;
  public static final int air_survey_progressbar_circular = 0x7f0800b4;
  public static final int air_survey_right = 0x7f0800b5;
  /**
   * The six rtk_ entries run alphabetically from 0x7f0800b6 to 0x7f0800bb (fail, no_net, normal,
   * offline, positioning, warn); code that maps a status to one of them should do it field by
   * field, since this order follows spelling only.
   */
  public static final int air_survey_rtk_fail = 0x7f0800b6;
  public static final int air_survey_rtk_no_net = 0x7f0800b7;
  public static final int air_survey_rtk_normal = 0x7f0800b8;
  public static final int air_survey_rtk_offline = 0x7f0800b9;
  public static final int air_survey_rtk_positioning = 0x7f0800ba;
  public static final int air_survey_rtk_warn = 0x7f0800bb;
  /**
   * The select_ entries come before the selector_ entries because '_' (code 95) sorts before 'o'
   * (code 111) at the first differing character, which places select_work_add_dot at 0x7f0800c7
   * and selector_btn_blue_light at 0x7f0800c8.
   */
  public static final int air_survey_select_battery = 0x7f0800bc;
  public static final int air_survey_select_fc = 0x7f0800bd;
  public static final int air_survey_select_flymap = 0x7f0800be;
  public static final int air_survey_select_fpv = 0x7f0800bf;
  public static final int air_survey_select_location = 0x7f0800c0;
  public static final int air_survey_select_net = 0x7f0800c1;
  public static final int air_survey_select_perception = 0x7f0800c2;
  public static final int air_survey_select_redo = 0x7f0800c3;
  public static final int air_survey_select_revoke = 0x7f0800c4;
  public static final int air_survey_select_spary = 0x7f0800c5;
  public static final int air_survey_select_start_tip_check = 0x7f0800c6;
  public static final int air_survey_select_work_add_dot = 0x7f0800c7;
  public static final int air_survey_selector_btn_blue_light = 0x7f0800c8;
  public static final int air_survey_selector_btn_gray = 0x7f0800c9;
  public static final int air_survey_selector_btn_green = 0x7f0800ca;
  /**
   * Same base name with suffix _8 follows at the next value, 0x7f0800cb after 0x7f0800ca, because
   * the base name is a prefix of the longer one.
   */
  public static final int air_survey_selector_btn_green_8 = 0x7f0800cb;
  public static final int air_survey_selector_btn_red = 0x7f0800cc;
  public static final int air_survey_selector_btn_white_4 = 0x7f0800cd;
  public static final int air_survey_selector_btn_white_8 = 0x7f0800ce;
  public static final int air_survey_selector_btn_white_8_no_stroke = 0x7f0800cf;
  public static final int air_survey_selector_circle_green_stroke = 0x7f0800d0;
  public static final int air_survey_selector_edit_delete = 0x7f0800d1;
  public static final int air_survey_selector_edit_redo = 0x7f0800d2;
  public static final int air_survey_selector_edit_undo = 0x7f0800d3;
  public static final int air_survey_selector_gb_green_8 = 0x7f0800d4;
  public static final int air_survey_selector_gb_text = 0x7f0800d5;
  public static final int air_survey_selector_gray_32 = 0x7f0800d6;
  public static final int air_survey_selector_land_type_switch = 0x7f0800d7;
  public static final int air_survey_selector_more_btn_gray = 0x7f0800d8;
  public static final int air_survey_selector_start_btn = 0x7f0800d9;
  public static final int air_survey_selector_start_slide_thumb = 0x7f0800da;
  public static final int air_survey_selector_text_blue = 0x7f0800db;
  public static final int air_survey_selector_tile_source_hd = 0x7f0800dc;
  public static final int air_survey_selector_tile_source_satellite = 0x7f0800dd;
  public static final int air_survey_selector_tv_green = 0x7f0800de;
  public static final int air_survey_shape_btn_red = 0x7f0800df;
  public static final int air_survey_shape_circle_gray = 0x7f0800e0;
  public static final int air_survey_shape_circle_stroke_gray = 0x7f0800e1;
  public static final int air_survey_shape_dialog_top = 0x7f0800e2;
  public static final int air_survey_shape_gray_bg_4 = 0x7f0800e3;
  public static final int air_survey_shape_gray_bg_8 = 0x7f0800e4;
  public static final int air_survey_shape_gray_f2_8 = 0x7f0800e5;
  public static final int air_survey_shape_gray_top_corners_ol_12dp = 0x7f0800e6;
  public static final int air_survey_shape_green_32 = 0x7f0800e7;
  public static final int air_survey_shape_white_stroke_corners_8dp = 0x7f0800e8;
  /**
   * Signal constants 0 to 4 sit on consecutive values 0x7f0800e9 to 0x7f0800ed, so signal_0 + 3
   * equals 0x7f0800ec, signal_3; the offline entry follows at 0x7f0800ee, one past signal_4.
   */
  public static final int air_survey_signal_0 = 0x7f0800e9;
  public static final int air_survey_signal_1 = 0x7f0800ea;
  public static final int air_survey_signal_2 = 0x7f0800eb;
  public static final int air_survey_signal_3 = 0x7f0800ec;
  public static final int air_survey_signal_4 = 0x7f0800ed;
  public static final int air_survey_signal_offline = 0x7f0800ee;
  /**
   * The svg_ subgroup runs from here to svg_work_intersection_tip: 109 constants on the gapless
   * values 0x7f0800ef through 0x7f08015b (0x15b - 0xef = 108, plus one).
   */
  public static final int air_survey_svg_add_obs = 0x7f0800ef;
  public static final int air_survey_svg_add_obstacle_menu = 0x7f0800f0;
  public static final int air_survey_svg_add_obstacle_point = 0x7f0800f1;
  public static final int air_survey_svg_arrow = 0x7f0800f2;
  public static final int air_survey_svg_arrow_white = 0x7f0800f3;
  public static final int air_survey_svg_back = 0x7f0800f4;
  public static final int air_survey_svg_back_round = 0x7f0800f5;
  public static final int air_survey_svg_back_square = 0x7f0800f6;
  /**
   * Here the base entry and its _select entry are adjacent (0x7f0800f7 and 0x7f0800f8), as are fc,
   * flymap, location, monitor, perception and spary below; net is the exception, so the +1 pattern
   * cannot be relied on across the set.
   */
  public static final int air_survey_svg_battery = 0x7f0800f7;
  public static final int air_survey_svg_battery_select = 0x7f0800f8;
  public static final int air_survey_svg_buttery_icon = 0x7f0800f9;
  public static final int air_survey_svg_calibrate_circle = 0x7f0800fa;
  public static final int air_survey_svg_calibrate_stree = 0x7f0800fb;
  public static final int air_survey_svg_camera_1_icon = 0x7f0800fc;
  public static final int air_survey_svg_camera_icon = 0x7f0800fd;
  public static final int air_survey_svg_camera_normal = 0x7f0800fe;
  public static final int air_survey_svg_check_fail = 0x7f0800ff;
  public static final int air_survey_svg_check_ok = 0x7f080100;
  public static final int air_survey_svg_circle_stroke_bg = 0x7f080101;
  public static final int air_survey_svg_config_icon = 0x7f080102;
  public static final int air_survey_svg_control_round = 0x7f080103;
  public static final int air_survey_svg_device = 0x7f080104;
  public static final int air_survey_svg_device_center_view_v40 = 0x7f080105;
  public static final int air_survey_svg_device_fly_tips = 0x7f080106;
  public static final int air_survey_svg_device_lateral_view = 0x7f080107;
  public static final int air_survey_svg_device_left_boom_view_v40 = 0x7f080108;
  public static final int air_survey_svg_device_left_propeller_lateral_view = 0x7f080109;
  public static final int air_survey_svg_device_left_propeller_vertical_view = 0x7f08010a;
  public static final int air_survey_svg_device_left_steer_view_v40 = 0x7f08010b;
  public static final int air_survey_svg_device_offine = 0x7f08010c;
  public static final int air_survey_svg_device_right_boom_view_v40 = 0x7f08010d;
  public static final int air_survey_svg_device_right_propeller_lateral_view = 0x7f08010e;
  public static final int air_survey_svg_device_right_propeller_vertical_view = 0x7f08010f;
  public static final int air_survey_svg_device_right_steer_view_v40 = 0x7f080110;
  public static final int air_survey_svg_device_vertical_view = 0x7f080111;
  public static final int air_survey_svg_device_vertical_view_temp = 0x7f080112;
  public static final int air_survey_svg_device_vertical_view_v40 = 0x7f080113;
  public static final int air_survey_svg_dialog_descend_round = 0x7f080114;
  public static final int air_survey_svg_dialog_go_home_round = 0x7f080115;
  public static final int air_survey_svg_edit_add = 0x7f080116;
  public static final int air_survey_svg_edit_bord_icon = 0x7f080117;
  public static final int air_survey_svg_edit_bord_no_icon = 0x7f080118;
  public static final int air_survey_svg_edit_no_select = 0x7f080119;
  public static final int air_survey_svg_edit_select = 0x7f08011a;
  public static final int air_survey_svg_fc = 0x7f08011b;
  public static final int air_survey_svg_fc_select = 0x7f08011c;
  public static final int air_survey_svg_flymap = 0x7f08011d;
  public static final int air_survey_svg_flymap_select = 0x7f08011e;
  public static final int air_survey_svg_fpv_close = 0x7f08011f;
  public static final int air_survey_svg_grass = 0x7f080120;
  public static final int air_survey_svg_info_icon = 0x7f080121;
  public static final int air_survey_svg_land = 0x7f080122;
  public static final int air_survey_svg_land_icon = 0x7f080123;
  public static final int air_survey_svg_layer = 0x7f080124;
  public static final int air_survey_svg_layout_result_switch = 0x7f080125;
  public static final int air_survey_svg_left_round = 0x7f080126;
  public static final int air_survey_svg_line_icon = 0x7f080127;
  public static final int air_survey_svg_load = 0x7f080128;
  public static final int air_survey_svg_loc_temp = 0x7f080129;
  public static final int air_survey_svg_location = 0x7f08012a;
  public static final int air_survey_svg_location_select = 0x7f08012b;
  public static final int air_survey_svg_menu_device = 0x7f08012c;
  public static final int air_survey_svg_menu_hdmap = 0x7f08012d;
  public static final int air_survey_svg_menu_layer = 0x7f08012e;
  public static final int air_survey_svg_menu_user = 0x7f08012f;
  public static final int air_survey_svg_monitor = 0x7f080130;
  public static final int air_survey_svg_monitor_select = 0x7f080131;
  /**
   * net (0x7f080132) and net_select (0x7f080134) are two apart because net_icon sorts between them
   * at 0x7f080133; adding one to a base id to reach its _select form would land on net_icon here.
   */
  public static final int air_survey_svg_net = 0x7f080132;
  public static final int air_survey_svg_net_icon = 0x7f080133;
  public static final int air_survey_svg_net_select = 0x7f080134;
  public static final int air_survey_svg_net_status_success = 0x7f080135;
  public static final int air_survey_svg_path_end_point = 0x7f080136;
  public static final int air_survey_svg_path_start_point = 0x7f080137;
  public static final int air_survey_svg_perception = 0x7f080138;
  public static final int air_survey_svg_perception_select = 0x7f080139;
  public static final int air_survey_svg_point_cloud = 0x7f08013a;
  public static final int air_survey_svg_power_switch_blue = 0x7f08013b;
  public static final int air_survey_svg_power_switch_red = 0x7f08013c;
  public static final int air_survey_svg_power_switch_white = 0x7f08013d;
  /**
   * Each of redo and revoke is followed immediately by its _unable form (0x7f08013e/0x7f08013f and
   * 0x7f080140/0x7f080141), so the enabled and disabled forms of each pair differ by exactly one
   * in this layout.
   */
  public static final int air_survey_svg_redo = 0x7f08013e;
  public static final int air_survey_svg_redo_unable = 0x7f08013f;
  public static final int air_survey_svg_revoke = 0x7f080140;
  public static final int air_survey_svg_revoke_unable = 0x7f080141;
  public static final int air_survey_svg_right_round = 0x7f080142;
  public static final int air_survey_svg_rotol = 0x7f080143;
  public static final int air_survey_svg_rtk_gb_icon = 0x7f080144;
  public static final int air_survey_svg_rtk_icon = 0x7f080145;
  public static final int air_survey_svg_select_high_pic = 0x7f080146;
  public static final int air_survey_svg_select_map_title = 0x7f080147;
  public static final int air_survey_svg_set = 0x7f080148;
  public static final int air_survey_svg_slide_thumb = 0x7f080149;
  public static final int air_survey_svg_small_close = 0x7f08014a;
  public static final int air_survey_svg_spary = 0x7f08014b;
  public static final int air_survey_svg_spary_select = 0x7f08014c;
  public static final int air_survey_svg_status_success = 0x7f08014d;
  public static final int air_survey_svg_steer_calibrate_middle_line = 0x7f08014e;
  public static final int air_survey_svg_steer_calibrate_rotor = 0x7f08014f;
  public static final int air_survey_svg_steer_calibrate_step_left = 0x7f080150;
  public static final int air_survey_svg_steer_calibrate_step_right = 0x7f080151;
  public static final int air_survey_svg_system_back_black = 0x7f080152;
  public static final int air_survey_svg_user_loc_icon = 0x7f080153;
  public static final int air_survey_svg_user_location = 0x7f080154;
  public static final int air_survey_svg_user_round = 0x7f080155;
  public static final int air_survey_svg_warn_icon = 0x7f080156;
  public static final int air_survey_svg_warning_icon = 0x7f080157;
  public static final int air_survey_svg_work_between_dot = 0x7f080158;
  public static final int air_survey_svg_work_center_dot = 0x7f080159;
  public static final int air_survey_svg_work_head_dot = 0x7f08015a;
  public static final int air_survey_svg_work_intersection_tip = 0x7f08015b;
  /**
   * The switch1 thumb and track sets each take three consecutive values in the order base, _close,
   * _open: 0x7f08015c to 0x7f08015e for the thumb and 0x7f08015f to 0x7f080161 for the track.
   */
  public static final int air_survey_switch1_thumb = 0x7f08015c;
  public static final int air_survey_switch1_thumb_close = 0x7f08015d;
  public static final int air_survey_switch1_thumb_open = 0x7f08015e;
  public static final int air_survey_switch1_track = 0x7f08015f;
  public static final int air_survey_switch1_track_close = 0x7f080160;
  public static final int air_survey_switch1_track_open = 0x7f080161;
  public static final int air_survey_tips_shape_bottom_rectangle_red_f8 = 0x7f080162;
  public static final int air_survey_warn_shape_rectangle_f8 = 0x7f080163;
  public static final int air_survey_work_add_dot = 0x7f080164;
  public static final int air_survey_work_add_unable = 0x7f080165;
  /**
   * Last air_survey_ value, 0x7f080166; the next constant below is 0x7f08016c, so the five values
   * 0x7f080167 to 0x7f08016b are not assigned to any field in this class.
   */
  public static final int air_survey_xdialog_shape_divider_horizontal = 0x7f080166;
  /**
   * The avd_ pair takes 0x7f08016c and 0x7f08016d, and base_ follows at 0x7f08016e; 'avd' sorts
   * before 'base' because 'a' precedes 'b'.
   */
  public static final int avd_hide_password = 0x7f08016c;
  public static final int avd_show_password = 0x7f08016d;
  public static final int base_shape_divider_horizontal_left_padding_16dp = 0x7f08016e;
  public static final int base_shape_round_rectangle_white = 0x7f08016f;
  /**
   * basecompat_ comes after base_ because base_ has '_' where this name has 'c', and '_' (95) is
   * lower than 'c' (99). The family spans 96 constants on the gapless values 0x7f080170 through
   * 0x7f0801cf.
   */
  public static final int basecompat_bg_black_20dp = 0x7f080170;
  public static final int basecompat_bg_black_6dp = 0x7f080171;
  public static final int basecompat_bg_blue_6dp = 0x7f080172;
  public static final int basecompat_bg_blue_gradient_4dp = 0x7f080173;
  public static final int basecompat_bg_dialog = 0x7f080174;
  public static final int basecompat_bg_edit_cursor = 0x7f080175;
  public static final int basecompat_bg_edittext_write = 0x7f080176;
  public static final int basecompat_bg_edti_sao_item = 0x7f080177;
  public static final int basecompat_bg_gray_4dp = 0x7f080178;
  public static final int basecompat_bg_gray_8dp = 0x7f080179;
  public static final int basecompat_bg_green_6dp = 0x7f08017a;
  public static final int basecompat_bg_green_8dp = 0x7f08017b;
  public static final int basecompat_bg_green_gradient_4dp = 0x7f08017c;
  public static final int basecompat_bg_orange_6dp = 0x7f08017d;
  public static final int basecompat_bg_orange_gradient_4dp = 0x7f08017e;
  public static final int basecompat_bg_red_6dp = 0x7f08017f;
  public static final int basecompat_bg_red_gradient_4dp = 0x7f080180;
  /**
   * The switch background set runs base, _off, _on on 0x7f080181, 0x7f080182 and 0x7f080183; as
   * elsewhere, off comes before on only because of spelling.
   */
  public static final int basecompat_bg_switch = 0x7f080181;
  public static final int basecompat_bg_switch_off = 0x7f080182;
  public static final int basecompat_bg_switch_on = 0x7f080183;
  public static final int basecompat_bg_white_8dp = 0x7f080184;
  public static final int basecompat_config_button_shape = 0x7f080185;
  public static final int basecompat_dialog_background = 0x7f080186;
  public static final int basecompat_dialog_ic_back = 0x7f080187;
  public static final int basecompat_dialog_selector_button_transparent = 0x7f080188;
  public static final int basecompat_ic_arrow_right = 0x7f080189;
  public static final int basecompat_ic_blank = 0x7f08018a;
  public static final int basecompat_ic_checkbox_checked = 0x7f08018b;
  public static final int basecompat_ic_checkbox_unchecked = 0x7f08018c;
  public static final int basecompat_ic_checked_selected = 0x7f08018d;
  public static final int basecompat_ic_checked_unselected = 0x7f08018e;
  public static final int basecompat_ic_circle_white = 0x7f08018f;
  public static final int basecompat_ic_download = 0x7f080190;
  public static final int basecompat_ic_eye = 0x7f080191;
  public static final int basecompat_ic_eye_closed = 0x7f080192;
  public static final int basecompat_ic_file = 0x7f080193;
  public static final int basecompat_ic_folder = 0x7f080194;
  public static final int basecompat_ic_folder_up = 0x7f080195;
  public static final int basecompat_ic_have_update = 0x7f080196;
  public static final int basecompat_ic_help = 0x7f080197;
  public static final int basecompat_ic_info = 0x7f080198;
  public static final int basecompat_ic_more = 0x7f080199;
  public static final int basecompat_ic_more_disabled = 0x7f08019a;
  public static final int basecompat_ic_more_vertical = 0x7f08019b;
  public static final int basecompat_ic_next = 0x7f08019c;
  public static final int basecompat_ic_not_select_rect = 0x7f08019d;
  public static final int basecompat_ic_sao_edit_clear = 0x7f08019e;
  public static final int basecompat_ic_selected = 0x7f08019f;
  /**
   * Status entries are ordered by text, so error_large (0x7f0801a0), success (0x7f0801a1),
   * success_large (0x7f0801a2) and warning_large (0x7f0801a3) interleave sizes; pick each by name
   * rather than by offset from another.
   */
  public static final int basecompat_ic_status_error_large = 0x7f0801a0;
  public static final int basecompat_ic_status_success = 0x7f0801a1;
  public static final int basecompat_ic_status_success_large = 0x7f0801a2;
  public static final int basecompat_ic_status_warning_large = 0x7f0801a3;
  public static final int basecompat_ic_success = 0x7f0801a4;
  public static final int basecompat_ic_warning = 0x7f0801a5;
  public static final int basecompat_ic_widget_seekbar_decrease = 0x7f0801a6;
  public static final int basecompat_ic_widget_seekbar_increase = 0x7f0801a7;
  public static final int basecompat_selector_bg_blockbutton = 0x7f0801a8;
  public static final int basecompat_selector_button = 0x7f0801a9;
  public static final int basecompat_selector_button_3 = 0x7f0801aa;
  public static final int basecompat_selector_button_gray = 0x7f0801ab;
  public static final int basecompat_selector_button_main = 0x7f0801ac;
  public static final int basecompat_selector_button_main_2 = 0x7f0801ad;
  public static final int basecompat_selector_button_white = 0x7f0801ae;
  /**
   * Three near-identical names show the character rule: check (0x7f0801af), then check_box
   * (0x7f0801b0), then checkbox (0x7f0801b1), because after "check" the '_' in check_box sorts
   * below the 'b' in checkbox.
   */
  public static final int basecompat_selector_check = 0x7f0801af;
  public static final int basecompat_selector_check_box = 0x7f0801b0;
  public static final int basecompat_selector_checkbox = 0x7f0801b1;
  /**
   * The four dialog bottom button entries take 0x7f0801b2 to 0x7f0801b5 in the order left, mid,
   * right, single, which is alphabetical and not the left-to-right order their names suggest.
   */
  public static final int basecompat_selector_dialog_bottom_button_left = 0x7f0801b2;
  public static final int basecompat_selector_dialog_bottom_button_mid = 0x7f0801b3;
  public static final int basecompat_selector_dialog_bottom_button_right = 0x7f0801b4;
  public static final int basecompat_selector_dialog_bottom_button_single = 0x7f0801b5;
  public static final int basecompat_selector_edittext = 0x7f0801b6;
  public static final int basecompat_selector_round_border_button_white = 0x7f0801b7;
  public static final int basecompat_selector_text = 0x7f0801b8;
  public static final int basecompat_selector_text_black = 0x7f0801b9;
  public static final int basecompat_selector_text_inverse = 0x7f0801ba;
  public static final int basecompat_selector_text_light = 0x7f0801bb;
  public static final int basecompat_selector_text_primary = 0x7f0801bc;
  public static final int basecompat_selector_text_white = 0x7f0801bd;
  public static final int basecompat_selector_widget_saoitem_button = 0x7f0801be;
  public static final int basecompat_selector_widget_saoitem_switch = 0x7f0801bf;
  public static final int basecompat_shape_bg_edittext = 0x7f0801c0;
  public static final int basecompat_shape_bg_white_c = 0x7f0801c1;
  public static final int basecompat_shape_divider_horizontal = 0x7f0801c2;
  public static final int basecompat_shape_divider_item = 0x7f0801c3;
  public static final int basecompat_shape_divider_vertical = 0x7f0801c4;
  public static final int basecompat_shape_line_dash_red = 0x7f0801c5;
  public static final int basecompat_shape_line_green = 0x7f0801c6;
  public static final int basecompat_switch_thumb = 0x7f0801c7;
  public static final int basecompat_widget_badge_disabled = 0x7f0801c8;
  public static final int basecompat_widget_badge_ok = 0x7f0801c9;
  public static final int basecompat_widget_badge_warning = 0x7f0801ca;
  public static final int basecompat_widget_bg_button_small = 0x7f0801cb;
  public static final int basecompat_widget_ic_right_arrow = 0x7f0801cc;
  /**
   * disabled, off and on end the basecompat_ family at 0x7f0801cd, 0x7f0801ce and 0x7f0801cf; the
   * bg_ entries then continue straight on at 0x7f0801d0.
   */
  public static final int basecompat_widget_ic_switch_disabled = 0x7f0801cd;
  public static final int basecompat_widget_ic_switch_off = 0x7f0801ce;
  public static final int basecompat_widget_ic_switch_on = 0x7f0801cf;
  public static final int bg_40_40_square = 0x7f0801d0;
  public static final int bg_80_40_square = 0x7f0801d1;
  /**
   * Value 0x7f0801d7 follows 0x7f0801d1, so the five values 0x7f0801d2 to 0x7f0801d6 are not
   * assigned to any field in this class.
   */
  public static final int bonuspack_bubble = 0x7f0801d7;
  /**
   * The btn_ group holds nine constants on the gapless values 0x7f0801dc to 0x7f0801e4, after four
   * unassigned values (0x7f0801d8 to 0x7f0801db) following bonuspack_bubble.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801dc;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801dd;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801de;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801df;
  public static final int btn_moreinfo = 0x7f0801e0;
  public static final int btn_radio_off_mtrl = 0x7f0801e1;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801e2;
  public static final int btn_radio_on_mtrl = 0x7f0801e3;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801e4;
  /**
   * Sits at 0x7f0801e8 with three unassigned values before it; the next constant jumps to
   * 0x7f080213, leaving the 42 values 0x7f0801e9 to 0x7f080212 unused in this class.
   */
  public static final int center = 0x7f0801e8;
  public static final int design_fab_background = 0x7f080213;
  public static final int design_ic_visibility = 0x7f080214;
  public static final int design_ic_visibility_off = 0x7f080215;
  public static final int design_password_eye = 0x7f080216;
  public static final int design_snackbar_background = 0x7f080217;
  /**
   * Alphabetical order holds for the ic_ run, but its values break twice: 0x7f08023a has no field
   * between the two outline entries, and 0x7f08023f to 0x7f080241 have none before
   * ic_menu_compass.
   */
  public static final int ic_check_white_24dp = 0x7f080236;
  public static final int ic_clear_white_24dp = 0x7f080237;
  public static final int ic_clock_black_24dp = 0x7f080238;
  public static final int ic_error_outline_white_24dp = 0x7f080239;
  public static final int ic_info_outline_white_24dp = 0x7f08023b;
  public static final int ic_keyboard_black_24dp = 0x7f08023c;
  public static final int ic_launcher_background = 0x7f08023d;
  public static final int ic_launcher_foreground = 0x7f08023e;
  public static final int ic_menu_compass = 0x7f080242;
  public static final int ic_menu_mapmode = 0x7f080243;
  public static final int ic_menu_mylocation = 0x7f080244;
  public static final int ic_menu_offline = 0x7f080245;
  public static final int ic_mtrl_checked_circle = 0x7f080246;
  public static final int ic_mtrl_chip_checked_black = 0x7f080247;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080248;
  public static final int ic_mtrl_chip_close_circle = 0x7f080249;
  /**
   * The mapbox_ family is 19 constants on the gapless values 0x7f080265 to 0x7f080277 (0x277 -
   * 0x265 = 18, plus one); marker_default then continues at 0x7f080278.
   */
  public static final int mapbox_compass_icon = 0x7f080265;
  public static final int mapbox_info_bg_selector = 0x7f080266;
  public static final int mapbox_info_icon_default = 0x7f080267;
  public static final int mapbox_info_icon_selected = 0x7f080268;
  public static final int mapbox_logo_helmet = 0x7f080269;
  public static final int mapbox_logo_icon = 0x7f08026a;
  public static final int mapbox_marker_icon_default = 0x7f08026b;
  public static final int mapbox_markerview_icon_default = 0x7f08026c;
  /**
   * Within mapbox_, markerview comes after marker_icon_default because '_' sorts below 'v', so
   * marker_icon_default is 0x7f08026b and markerview_icon_default is 0x7f08026c.
   */
  public static final int mapbox_mylocation_bg_shape = 0x7f08026d;
  public static final int mapbox_mylocation_icon_bearing = 0x7f08026e;
  public static final int mapbox_mylocation_icon_default = 0x7f08026f;
  public static final int mapbox_popup_window_transparent = 0x7f080270;
  public static final int mapbox_rounded_corner = 0x7f080271;
  public static final int mapbox_user_bearing_icon = 0x7f080272;
  public static final int mapbox_user_icon = 0x7f080273;
  public static final int mapbox_user_icon_shadow = 0x7f080274;
  public static final int mapbox_user_icon_stale = 0x7f080275;
  public static final int mapbox_user_puck_icon = 0x7f080276;
  public static final int mapbox_user_stroke_icon = 0x7f080277;
  public static final int marker_default = 0x7f080278;
  public static final int marker_default_focused_base = 0x7f080279;
  /**
   * The material_ entries are ten constants on 0x7f08027a to 0x7f080283; after them the 11 values
   * 0x7f080284 to 0x7f08028e have no field here, and moreinfo_arrow picks up at 0x7f08028f.
   */
  public static final int material_cursor_drawable = 0x7f08027a;
  public static final int material_ic_calendar_black_24dp = 0x7f08027b;
  public static final int material_ic_clear_black_24dp = 0x7f08027c;
  public static final int material_ic_edit_black_24dp = 0x7f08027d;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08027e;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08027f;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080280;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080281;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080282;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080283;
  public static final int moreinfo_arrow = 0x7f08028f;
  public static final int moreinfo_arrow_pressed = 0x7f080290;
  /**
   * From here through notify_panel_notification_icon_bg every value from 0x7f080291 to 0x7f0802aa
   * is used, so these 26 constants, mtrl_ through notify_, are contiguous.
   */
  public static final int mtrl_dialog_background = 0x7f080291;
  public static final int mtrl_dropdown_arrow = 0x7f080292;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080293;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080294;
  public static final int mtrl_ic_cancel = 0x7f080295;
  public static final int mtrl_ic_error = 0x7f080296;
  public static final int mtrl_navigation_bar_item_background = 0x7f080297;
  public static final int mtrl_popupmenu_background = 0x7f080298;
  public static final int mtrl_popupmenu_background_dark = 0x7f080299;
  public static final int mtrl_tabs_default_indicator = 0x7f08029a;
  public static final int navigation_empty_icon = 0x7f08029b;
  public static final int navto_small = 0x7f08029c;
  public static final int next = 0x7f08029d;
  public static final int nofly_ic_nofly_stop = 0x7f08029e;
  public static final int notification_action_background = 0x7f08029f;
  public static final int notification_bg = 0x7f0802a0;
  public static final int notification_bg_low = 0x7f0802a1;
  public static final int notification_bg_low_normal = 0x7f0802a2;
  public static final int notification_bg_low_pressed = 0x7f0802a3;
  public static final int notification_bg_normal = 0x7f0802a4;
  public static final int notification_bg_normal_pressed = 0x7f0802a5;
  public static final int notification_icon_background = 0x7f0802a6;
  public static final int notification_template_icon_bg = 0x7f0802a7;
  public static final int notification_template_icon_low_bg = 0x7f0802a8;
  public static final int notification_tile_bg = 0x7f0802a9;
  public static final int notify_panel_notification_icon_bg = 0x7f0802aa;
  /**
   * The largest jump in the class: 0x7f0802aa to 0x7f080449 leaves 414 values without a field
   * here. In decimal this id is 2131230720 + 1097 = 2131231817.
   */
  public static final int osm_ic_center_map = 0x7f080449;
  public static final int osm_ic_follow_me = 0x7f08044a;
  public static final int osm_ic_follow_me_on = 0x7f08044b;
  public static final int osm_ic_ic_map_ortho = 0x7f08044c;
  public static final int osm_map_ic_map_ruler = 0x7f08044d;
  public static final int osm_map_ic_measure_target = 0x7f08044e;
  public static final int osm_map_ic_target = 0x7f08044f;
  /**
   * osmdroid_ sorts after osm_ because '_' (95) is below 'd' (100) at the fourth character, so the
   * three osmdroid_ entries take 0x7f080450 to 0x7f080452, straight after osm_map_ic_target.
   */
  public static final int osmdroid_ic_my_location = 0x7f080450;
  public static final int osmdroid_ic_my_location_direction = 0x7f080451;
  public static final int osmdroid_ic_my_location_new = 0x7f080452;
  /**
   * Value 0x7f080472 follows 0x7f080452, so 31 values are unassigned in between; person and
   * previous then sit on adjacent values 0x7f080472 and 0x7f080473.
   */
  public static final int person = 0x7f080472;
  public static final int previous = 0x7f080473;
  /**
   * 0x7f080490 comes 28 values after previous, and sharp_add_black_36 follows 7 values later at
   * 0x7f080498, with sharp_remove_black_36 adjacent at 0x7f080499.
   */
  public static final int round_navigation_white_48 = 0x7f080490;
  public static final int sharp_add_black_36 = 0x7f080498;
  public static final int sharp_remove_black_36 = 0x7f080499;
  /**
   * Value 0x7f0805cb comes after 305 unassigned values (0x7f08049a to 0x7f0805ca), and toast_frame
   * skips one more value to land on 0x7f0805cd.
   */
  public static final int test_custom_background = 0x7f0805cb;
  public static final int toast_frame = 0x7f0805cd;
  public static final int tooltip_frame_dark = 0x7f0805ce;
  public static final int tooltip_frame_light = 0x7f0805cf;
  /**
   * 0x7f0805e5 follows tooltip_frame_light at 0x7f0805cf, leaving 21 unassigned values; the
   * webview_ pair then starts 60 values later at 0x7f080622.
   */
  public static final int twotone_navigation_black_48 = 0x7f0805e5;
  public static final int webview_ic_home = 0x7f080622;
  public static final int webview_ic_loading_black_big = 0x7f080623;
  /**
   * The zoom pair takes the two highest values, 0x7f08063d and 0x7f08063e, after 25 unassigned
   * values following the webview_ pair.
   */
  public static final int zoom_in = 0x7f08063d;
  /**
   * Highest value in the class: 2131230720 + 1598 = 2131232318 in decimal. It is below
   * Integer.MAX_VALUE, so every constant here is a positive int. Across the range from 0x7f08002f
   * to here, 1552 values exist, of which these 529 fields use only some.
   */
  public static final int zoom_out = 0x7f08063e;
}
