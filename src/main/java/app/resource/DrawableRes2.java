/*
 * Named int constants for drawable entries, sorted by name with values rising alongside. Being
 * compile-time constants, they are inlined into callers, so a value change needs those classes
 * rebuilt.
 */
package app.resource;

public final class DrawableRes2 {
    /**
     * The twelve loading frames are consecutive, 2131558467 to 2131558478, so frame n equals
     * 2131558466 + n; frame 12 gives 2131558478.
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
     * A gap precedes this run: 2131558479 through 2131558500 are not defined here.
     */
    public static final int operation_ic_digital_imitation = 2131558501;
    public static final int operation_ic_map_layer_hd_map = 2131558502;
    public static final int operation_ic_map_layer_land = 2131558503;
    /**
     * This _disable entry has no enabled counterpart in this class.
     */
    public static final int operation_ic_map_layer_satellite_disable = 2131558504;
    /**
     * For each order and path icon here, the _disable value is the enabled value plus one. For
     * example, operation_ic_order_direction is 2131558505 and its _disable is 2131558506. This
     * holds for the listed pairs, not by any rule enforced in code.
     */
    public static final int operation_ic_order_direction = 2131558505;
    public static final int operation_ic_order_direction_disable = 2131558506;
    public static final int operation_ic_order_left = 2131558507;
    public static final int operation_ic_order_left_disable = 2131558508;
    public static final int operation_ic_order_reset = 2131558509;
    public static final int operation_ic_order_reset_disable = 2131558510;
    public static final int operation_ic_order_right = 2131558511;
    public static final int operation_ic_order_right_disable = 2131558512;
    public static final int operation_ic_path_all = 2131558513;
    public static final int operation_ic_path_all_disable = 2131558514;
    public static final int operation_ic_path_left = 2131558515;
    public static final int operation_ic_path_left_disable = 2131558516;
    public static final int operation_ic_path_none = 2131558517;
    public static final int operation_ic_path_none_disable = 2131558518;
    public static final int operation_ic_path_right = 2131558519;
    public static final int operation_ic_path_right_disable = 2131558520;
    public static final int operation_ic_path_view = 2131558521;
    public static final int operation_ic_path_view_disable = 2131558522;
    public static final int operation_ic_system_unfold_down = 2131558523;
    public static final int operation_ic_xa_service_miniprogress_qr_code = 2131558524;
    /**
     * The unselected check icon, 2131558525, comes one before the selected one, 2131558526.
     */
    public static final int operation_icon_check_no_select = 2131558525;
    public static final int operation_icon_check_select = 2131558526;
    public static final int operation_icon_slide_tip = 2131558527;
    public static final int operation_icon_start_slide_thumb = 2131558528;
    public static final int operation_icon_start_slide_thumb_light = 2131558529;
    /**
     * The last entry, 2131558540, follows a gap after 2131558529.
     */
    public static final int refresh_head_arrow = 2131558540;
}
