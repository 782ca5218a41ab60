/*
 * Holds named integer constants, one per name, listed in alphabetical order. Most are compile-time
 * constants and are copied into any class that uses them. The two assigned in the static block are
 * read only at run time and cannot appear as case labels in a switch.
 */
package app.res;

public final class DrawableIds {
   /**
    * Values rise by one down the list, with gaps where the sequence skips, such as between
    * bga_refresh_loading12 and ic_explain_field.
    */
   public static final int bg_china_icon = 2131558458;
   public static final int bg_china_light_icon = 2131558459;
   public static final int bg_people_icon = 2131558460;
   public static final int bg_people_light_icon = 2131558461;
   public static final int bg_sfz_empty_icon = 2131558462;
   public static final int bg_sfz_light = 2131558463;
   public static final int bg_view_color_circle = 2131558464;
   public static final int bg_view_color_line_shade = 2131558465;
   public static final int bg_view_color_shade = 2131558466;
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
   public static final int ic_explain_field = 2131558484;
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
   public static final int records_ic_report_close = 2131558530;
   public static final int records_ic_report_share = 2131558531;
   public static final int records_ic_select_calendar = 2131558532;
   public static final int records_ic_statistics = 2131558533;
   public static final int records_ic_test_share = 2131558534;
   /**
    * Declared without a value; because it is static and final, the static block must assign it
    * exactly once, or the class fails to compile.
    */
   public static final int records_ic_topbar_back;
   public static final int records_share_copy_link = 2131558536;
   public static final int records_share_friends = 2131558537;
   public static final int records_share_icon;
   public static final int records_share_we_chat = 2131558539;
   public static final int refresh_head_arrow = 2131558540;
   public static final int sfz_emblem = 2131558541;
   public static final int sfz_face = 2131558542;

   static {
      // These two fill the slots left open in the sequence: 2131558535 sits between
      // records_ic_test_share and records_share_copy_link, and 2131558538 between
      // records_share_friends and records_share_we_chat.
      records_ic_topbar_back = 2131558535;
      records_share_icon = 2131558538;
   }
}
