/*
 * Declares a holder of named int constants, grouped by name prefix, that other code refers to
 * instead of writing the raw numbers. Most are compile-time constants initialised in place, but
 * five are blank finals that get their values in the static initializer, so those are set only
 * when the class is initialised. All values shown are distinct and, counting the static block's
 * values in declaration order, rise steadily from 2131558458 to 2131558661.
 */
package app.res3;

/**
 * Final with no declared constructor, so the compiler supplies a public no-argument one; the class
 * has no instance state and is used only through its static fields.
 */
public final class DrawableIds {
  public static final int bg_china_icon = 2131558458;

  public static final int bg_china_light_icon = 2131558459;

  public static final int bg_people_icon = 2131558460;

  public static final int bg_people_light_icon = 2131558461;

  public static final int bg_sfz_empty_icon = 2131558462;

  public static final int bg_sfz_light = 2131558463;

  public static final int bg_view_color_circle = 2131558464;

  public static final int bg_view_color_line_shade = 2131558465;

  public static final int bg_view_color_shade = 2131558466;

  /**
   * The twelve loading constants take consecutive values, 2131558467 through 2131558478, so frame
   * n equals 2131558466 plus n; any arithmetic over the frames relies on this run staying
   * unbroken.
   */
  public static final int bga_refresh_loading01 = 2131558467;

  public static final int bga_refresh_loading02 = 2131558468;

  public static final int bga_refresh_loading03 = 2131558469;

  public static final int bga_refresh_loading04 = 2131558470;

  public static final int bga_refresh_loading05 = 2131558471;

  public static final int bga_refresh_loading06 = 2131558472;

  public static final int bga_refresh_loading07 = 2131558473;

  public static final int bga_refresh_loading08 = 2131558474;

  public static final int bga_refresh_loading09 = 2131558475;

  public static final int bga_refresh_loading10 = 2131558476;

  public static final int bga_refresh_loading11 = 2131558477;

  public static final int bga_refresh_loading12 = 2131558478;

  /**
   * The sequence jumps here from 2131558478 to 2131558487, so values are not contiguous across
   * groups.
   */
  public static final int ic_return = 2131558487;

  public static final int icon_auth_toast_tip = 2131558488;

  public static final int icon_flash_close_normal = 2131558489;

  public static final int icon_flash_close_white = 2131558490;

  public static final int icon_flash_progress_loading = 2131558491;

  public static final int icon_sfz_tick = 2131558492;

  public static final int icon_tick = 2131558493;

  public static final int iv_megvii_idcard_cn_back = 2131558494;

  public static final int iv_megvii_idcard_cn_back_h = 2131558495;

  public static final int iv_megvii_idcard_cn_sdf_emblem = 2131558496;

  public static final int iv_megvii_idcard_cn_sfz_face_side = 2131558497;

  public static final int iv_megvii_liveness_checked = 2131558498;

  public static final int iv_megvii_liveness_unchecked = 2131558499;

  public static final int iv_megvii_logo = 2131558500;

  public static final int refresh_head_arrow = 2131558540;

  public static final int sfz_emblem = 2131558541;

  public static final int sfz_face = 2131558542;

  public static final int user_ic_add = 2131558636;

  /**
   * As a blank final this field is not set by a constant expression, so it is not inlined into
   * other classes and cannot serve as a switch case label. Its value, 2131558637, fills the gap
   * between its neighbours.
   */
  public static final int user_ic_add_circle_icon;

  public static final int user_ic_checkbox_select = 2131558638;

  public static final int user_ic_checkbox_unselect = 2131558639;

  public static final int user_ic_efficiency = 2131558640;

  public static final int user_ic_eidt_clear = 2131558641;

  public static final int user_ic_folder = 2131558642;

  public static final int user_ic_help_document = 2131558643;

  public static final int user_ic_help_video_play = 2131558644;

  public static final int user_ic_identity = 2131558645;

  public static final int user_ic_launcher = 2131558646;

  public static final int user_ic_newteam = 2131558647;

  public static final int user_ic_placeholder = 2131558648;

  public static final int user_ic_question_close = 2131558649;

  public static final int user_ic_question_open = 2131558650;

  public static final int user_ic_refresh = 2131558651;

  public static final int user_ic_scan = 2131558652;

  public static final int user_ic_service_phone = 2131558653;

  public static final int user_ic_service_question = 2131558654;

  public static final int user_ic_team = 2131558655;

  public static final int user_ic_top_bar_back_white = 2131558656;

  /**
   * Assigned 2131558657 in the static block, which keeps the run from 2131558656 to 2131558661
   * unbroken. Like the next three fields, it is read at run time rather than inlined.
   */
  public static final int user_ic_topbar_back;

  public static final int user_ic_xa_service_miniprogress_qr_code;

  public static final int user_icon_personal;

  public static final int user_icon_team;

  public static final int user_top_notification = 2131558661;

  static {
    user_ic_add_circle_icon = 2131558637;
    user_ic_topbar_back = 2131558657;
    user_ic_xa_service_miniprogress_qr_code = 2131558658;
    user_icon_personal = 2131558659;
    user_icon_team = 2131558660;
  }
}
