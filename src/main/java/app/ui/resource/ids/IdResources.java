/*
 * Mirrors 34 view ids from R.id. Each int only finds a view within a hierarchy inflated from a
 * layout that declares that id; findViewById returns null anywhere else.
 */
package app.ui.resource.ids;

import com.ralranix.agri.operation.R;

/** View ids by the names the code uses, taken from the app's resource table. */
public final class IdResources {
    /**
     * Ids are shared app-wide in R.id, so a name such as tv_title can appear in several layouts. A
     * lookup is scoped by the view it starts from.
     */
    public static final int btn_check_version = R.id.btn_check_version;
    public static final int btn_complete = R.id.btn_complete;
    public static final int btn_error_check_update = R.id.btn_error_check_update;
    public static final int btn_reboot_acs2_over = R.id.btn_reboot_acs2_over;
    public static final int btn_update = R.id.btn_update;
    public static final int cb_switch = R.id.cb_switch;
    public static final int device_fm_content = R.id.device_fm_content;
    public static final int fragment_recycler_list = R.id.fragment_recycler_list;
    public static final int head_iv_left = R.id.head_iv_left;
    public static final int head_tv_title = R.id.head_tv_title;
    public static final int item_anchor = R.id.item_anchor;
    public static final int item_arrow = R.id.item_arrow;
    public static final int item_content = R.id.item_content;
    public static final int item_sub_title = R.id.item_sub_title;
    public static final int item_title = R.id.item_title;
    public static final int iv_allow_content = R.id.iv_allow_content;
    public static final int iv_buttery_cloud = R.id.iv_buttery_cloud;
    public static final int iv_cloud = R.id.iv_cloud;
    /**
     * The field name must match the R.id name exactly, ll_1 included, or this line no longer
     * compiles.
     */
    public static final int ll_1 = R.id.ll_1;
    public static final int pb_update = R.id.pb_update;
    public static final int rv_version_content = R.id.rv_version_content;
    public static final int tv_details = R.id.tv_details;
    public static final int tv_reboot_acs2_status = R.id.tv_reboot_acs2_status;
    public static final int tv_reboot_acs2_tip = R.id.tv_reboot_acs2_tip;
    public static final int tv_step = R.id.tv_step;
    public static final int tv_tips = R.id.tv_tips;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_update_size = R.id.tv_update_size;
    public static final int tv_update_title = R.id.tv_update_title;
    public static final int tv_version = R.id.tv_version;
    public static final int tv_version_content = R.id.tv_version_content;
    public static final int tv_version_title = R.id.tv_version_title;
    public static final int update_content = R.id.update_content;
    /**
     * A view id carries no type, so the cast to the view class at the lookup site has to match the
     * element in the layout.
     */
    public static final int view_reboot_acs2_offline = R.id.view_reboot_acs2_offline;
}
