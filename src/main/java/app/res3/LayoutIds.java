/*
 * Exposes the user module's layouts (user info, help, team and dialog layouts) as plain int fields
 * copied from R.layout when the class is first loaded. Code inflates through these names instead
 * of through R directly. If a layout file is renamed or removed, this class stops compiling, so
 * the break shows at build time rather than at inflation.
 */
package app.res3;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    /**
     * Each field name must equal its layout file name, because R.layout entries are generated from
     * file names. The field and the file change together.
     */
    public static final int user_activity_user_info = R.layout.user_activity_user_info;
    public static final int user_activity_user_service_help = R.layout.user_activity_user_service_help;
    public static final int user_dialog_about = R.layout.user_dialog_about;
    public static final int user_fragment_user_info = R.layout.user_fragment_user_info;
    public static final int user_fragment_user_help_doc_web = R.layout.user_fragment_user_help_doc_web;
    public static final int user_fragment_debug = R.layout.user_fragment_debug;
    public static final int user_fragment_home = R.layout.user_fragment_home;
    public static final int user_view_top_bar = R.layout.user_view_top_bar;
    public static final int user_view_user_help_doc_item = R.layout.user_view_user_help_doc_item;
    /**
     * These are three separate dialog layouts. Picking the wrong constant still compiles and
     * inflates, so the mix-up only shows on screen.
     */
    public static final int user_x_dialog_horizontal_yesno = R.layout.user_x_dialog_horizontal_yesno;
    public static final int user_x_dialog_ok = R.layout.user_x_dialog_ok;
    public static final int user_x_dialog_yesno = R.layout.user_x_dialog_yesno;
    public static final int user_fragment_nofly_manager = R.layout.user_fragment_nofly_manager;
    public static final int user_item_nofly_whitelist = R.layout.user_item_nofly_whitelist;
    public static final int user_dialog_team_add_menber_confirm = R.layout.user_dialog_team_add_menber_confirm;
    public static final int user_fragment_team_add_member = R.layout.user_fragment_team_add_member;
    public static final int user_fragment_team_info = R.layout.user_fragment_team_info;
    public static final int user_fragment_create_team = R.layout.user_fragment_create_team;
    public static final int user_fragment_join_team_qrcode = R.layout.user_fragment_join_team_qrcode;
    public static final int user_fragment_join_team = R.layout.user_fragment_join_team;
    /**
     * This is distinct from records_bottom_sheet_dialog_base in app.res.LayoutRes; the two ids
     * name different files.
     */
    public static final int user_bottom_sheet_dialog_base = R.layout.user_bottom_sheet_dialog_base;
    public static final int user_dialog_select_head_image = R.layout.user_dialog_select_head_image;
    public static final int user_view_select_member_item = R.layout.user_view_select_member_item;
    public static final int user_view_member_head_item = R.layout.user_view_member_head_item;
    public static final int user_activity_user_help = R.layout.user_activity_user_help;
    public static final int user_view_help_video_item = R.layout.user_view_help_video_item;
    public static final int user_fragment_user_info_edit = R.layout.user_fragment_user_info_edit;
    /**
     * The fields are in no particular order, so a new layout can be appended at the end.
     */
    public static final int user_fragment_user_identity = R.layout.user_fragment_user_identity;
}
