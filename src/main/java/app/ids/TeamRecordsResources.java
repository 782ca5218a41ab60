/*
 * Holds a flat table of named int constants, grouped by name prefix into backgrounds, refresh
 * animation frames, icons, identity-card and liveness images, and team_records_ widgets. The class
 * carries no state or methods beyond the constants, and nothing here links one value to another.
 */
package app.ids;

/**
 * Every field is a static final int with a literal initializer, so it is a compile-time constant
 * that javac copies into each class that reads it; changing a value here has no effect on
 * already-compiled callers until they are rebuilt.
 */
public final class TeamRecordsResources {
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
     * The twelve loading frames hold consecutive values in frame order, so the frame for index n
     * (1 to 12) equals bga_refresh_loading01 + n - 1; for example frame 05 is 2131558467 + 4 =
     * 2131558471.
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
     * Values rise in the same order as the names sort, but the runs are not contiguous: this block
     * starts at 2131558487, nine above the last loading frame, and further gaps come before
     * refresh_head_arrow and team_explain_field_ic, so no value can be derived from a neighbour
     * across a gap.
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
    public static final int team_explain_field_ic = 2131558605;
    public static final int team_records_block_group_icon = 2131558606;
    public static final int team_records_dataentry_option_radio_selected = 2131558607;
    public static final int team_records_explain_folder_icon = 2131558608;
    public static final int team_records_explain_folder_min_icon = 2131558609;
    public static final int team_records_function_sandtable_icon = 2131558610;
    public static final int team_records_ic_deavatar = 2131558611;
    public static final int team_records_ic_group = 2131558612;
    public static final int team_records_ic_report_close = 2131558613;
    public static final int team_records_ic_report_share = 2131558614;
    public static final int team_records_ic_select_calendar = 2131558615;
    public static final int team_records_ic_statistics = 2131558616;
    public static final int team_records_ic_topbar_back = 2131558617;
    public static final int team_records_icon_system_unfold_down = 2131558618;
    public static final int team_records_share_copy_link = 2131558619;
    public static final int team_records_share_friends = 2131558620;
    public static final int team_records_share_icon = 2131558621;
    public static final int team_records_share_we_chat = 2131558622;
    public static final int team_records_system_close_icon = 2131558623;
    public static final int team_records_system_round_close_icon = 2131558624;
    public static final int team_records_system_share_icon = 2131558625;
}
