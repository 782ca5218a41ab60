/*
 * Collects the survey module's layouts as int fields copied from R.layout when the class loads.
 * They cover land import lists, land and route dialogs, bottom sheets, mission route parameter
 * fragments and team land groups. Callers inflate through these names. Each line refers to a
 * generated R.layout field, so deleting or renaming a layout file fails the build at its line here
 * instead of at inflation.
 */
package app.resource.ids;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes {
    /**
     * There are five survey_land_import_item row layouts: date, first, middle, last_v2 and single.
     * Each is its own id, and choosing the wrong one still compiles and inflates, so a mistake
     * only shows on screen.
     */
    public static final int survey_land_import_item_date = R.layout.survey_land_import_item_date;
    public static final int survey_land_import_item_first = R.layout.survey_land_import_item_first;
    public static final int survey_land_import_item_middle = R.layout.survey_land_import_item_middle;
    public static final int survey_land_import_item_last_v2 = R.layout.survey_land_import_item_last_v2;
    public static final int survey_land_import_item_single = R.layout.survey_land_import_item_single;
    public static final int survey_home_land_list = R.layout.survey_home_land_list;
    public static final int survey_my_lands_item = R.layout.survey_my_lands_item;
    /**
     * The surver_dialog_* fields keep the spelling of their layout files, so the field name and
     * the file name must change together.
     */
    public static final int surver_dialog_hdmap_more = R.layout.surver_dialog_hdmap_more;
    public static final int surver_dialog_land_more = R.layout.surver_dialog_land_more;
    public static final int surver_dialog_route_more = R.layout.surver_dialog_route_more;
    public static final int survey_acs3_status = R.layout.survey_acs3_status;
    public static final int survey_activity_edit = R.layout.survey_activity_edit;
    public static final int survey_board_route_go_back_option = R.layout.survey_board_route_go_back_option;
    /**
     * survey_bottom_sheet_home_list and survey_home_land_list are separate layouts despite their
     * similar names, and each has its own id.
     */
    public static final int survey_bottom_sheet_home_list = R.layout.survey_bottom_sheet_home_list;
    public static final int survey_dialog_copy_land = R.layout.survey_dialog_copy_land;
    public static final int survey_dialog_create_route = R.layout.survey_dialog_create_route;
    public static final int survey_dialog_division_tips = R.layout.survey_dialog_division_tips;
    public static final int survey_dialog_home_list_search = R.layout.survey_dialog_home_list_search;
    public static final int survey_dialog_route_select_list = R.layout.survey_dialog_route_select_list;
    public static final int survey_dialog_route_select_type = R.layout.survey_dialog_route_select_type;
    public static final int survey_dialog_rtk_tips = R.layout.survey_dialog_rtk_tips;
    public static final int survey_dialog_yesno = R.layout.survey_dialog_yesno;
    public static final int survey_fragment_land_name_modify = R.layout.survey_fragment_land_name_modify;
    public static final int survey_fragment_location_board = R.layout.survey_fragment_location_board;
    public static final int survey_sheet_rtk_status = R.layout.survey_sheet_rtk_status;
    public static final int survey_sheet_select_overlay = R.layout.survey_sheet_select_overlay;
    public static final int survey_fragment_land_share = R.layout.survey_fragment_land_share;
    public static final int survey_fragment_mission_route_param = R.layout.survey_fragment_mission_route_param;
    public static final int survey_fragment_mission_route_safe_param = R.layout.survey_fragment_mission_route_safe_param;
    /**
     * The survey_high_layer_* entries live here, while survey_high_layer_share_records_shared_item
     * sits in LayoutId of this package. Look in both classes when searching for these ids.
     */
    public static final int survey_high_layer_cloud_3d = R.layout.survey_high_layer_cloud_3d;
    public static final int survey_high_layer_share_account_confirm = R.layout.survey_high_layer_share_account_confirm;
    public static final int survey_high_layer_share_records = R.layout.survey_high_layer_share_records;
    public static final int survey_high_layer_import_records = R.layout.survey_high_layer_import_records;
    public static final int survey_activity_common = R.layout.survey_activity_common;
    public static final int survey_pw_more = R.layout.survey_pw_more;
    public static final int survey_land_import_item_search = R.layout.survey_land_import_item_search;
    public static final int survey_pw_more_item = R.layout.survey_pw_more_item;
    public static final int survey_route_item = R.layout.survey_route_item;
    public static final int survey_sheet_delete_image = R.layout.survey_sheet_delete_image;
    public static final int survey_sheet_image_select = R.layout.survey_sheet_image_select;
    public static final int survey_tab_item = R.layout.survey_tab_item;
    /**
     * The team_survey_* year, month, item and last rows, plus the land group import and list
     * fragments, share this class with the other survey layouts. The team_ prefix is the only
     * thing that separates them.
     */
    public static final int team_survey_dialog_select_option = R.layout.team_survey_dialog_select_option;
    public static final int team_survey_fragment_import_land_group = R.layout.team_survey_fragment_import_land_group;
    public static final int team_survey_land_import_item_item = R.layout.team_survey_land_import_item_item;
    public static final int team_survey_land_import_item_last = R.layout.team_survey_land_import_item_last;
    public static final int team_survey_land_import_item_month = R.layout.team_survey_land_import_item_month;
    public static final int team_survey_land_import_item_year = R.layout.team_survey_land_import_item_year;
    public static final int team_survey_page_fragment_group_land_list = R.layout.team_survey_page_fragment_group_land_list;
    public static final int survey_land_route_go_back_edit = R.layout.survey_land_route_go_back_edit;
    /**
     * Entries are in no particular order, so check for an existing field by name before adding
     * one.
     */
    public static final int survey_home_mult_overlay_selected = R.layout.survey_home_mult_overlay_selected;
}
