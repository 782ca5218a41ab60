/*
 * Mirrors 24 layout ids from R.layout, all named with the device_update prefix. A second
 * LayoutRes2 lives in app.resources.drawable, so a file that needs both must qualify one by its
 * package.
 */
package app.ui.resource.ids;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes2 {
    /**
     * The field repeats the resource file name letter for letter, so it must stay spelled as it
     * is, and a renamed layout needs this line renamed too.
     */
    public static final int device_update_activivty_simple = R.layout.device_update_activivty_simple;
    public static final int device_update_block_panel_end = R.layout.device_update_block_panel_end;
    public static final int device_update_block_panel_end_more = R.layout.device_update_block_panel_end_more;
    /**
     * The block_panel head, item, mid, mid_last, end and end_more ids are separate layouts, and
     * choosing among them is left to the caller.
     */
    public static final int device_update_block_panel_head = R.layout.device_update_block_panel_head;
    public static final int device_update_block_panel_item = R.layout.device_update_block_panel_item;
    public static final int device_update_block_panel_mid = R.layout.device_update_block_panel_mid;
    public static final int device_update_block_panel_mid_last = R.layout.device_update_block_panel_mid_last;
    public static final int device_update_block_panel_title = R.layout.device_update_block_panel_title;
    public static final int device_update_block_small_head = R.layout.device_update_block_small_head;
    public static final int device_update_block_small_head_multi = R.layout.device_update_block_small_head_multi;
    public static final int device_update_block_small_item = R.layout.device_update_block_small_item;
    public static final int device_update_block_small_item_end = R.layout.device_update_block_small_item_end;
    public static final int device_update_block_version_detail = R.layout.device_update_block_version_detail;
    public static final int device_update_block_version_detail_mid = R.layout.device_update_block_version_detail_mid;
    /**
     * Each value is read when this class initializes and equals R's id. It is what setContentView
     * or LayoutInflater.inflate take.
     */
    public static final int device_update_fragment_latest_version = R.layout.device_update_fragment_latest_version;
    public static final int device_update_fragment_simple = R.layout.device_update_fragment_simple;
    public static final int device_update_fragment_update_error = R.layout.device_update_fragment_update_error;
    public static final int device_update_fragment_update_over = R.layout.device_update_fragment_update_over;
    public static final int device_update_view_reboot_acs2 = R.layout.device_update_view_reboot_acs2;
    public static final int device_update_firmware_details_item = R.layout.device_update_firmware_details_item;
    public static final int device_update_firmware_new_version_item = R.layout.device_update_firmware_new_version_item;
    public static final int device_update_fragment_buttery_update = R.layout.device_update_fragment_buttery_update;
    public static final int device_update_fragment_fc_update = R.layout.device_update_fragment_fc_update;
    /**
     * Deleting a layout file removes its R field, so its line here has to go at the same time or
     * the build fails.
     */
    public static final int device_update_item_version_content = R.layout.device_update_item_version_content;
}
