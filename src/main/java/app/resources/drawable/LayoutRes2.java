/*
 * Mirrors 35 layout ids from R.layout under the names the air-survey code uses. Each constant is
 * an int id to pass to LayoutInflater.inflate or setContentView; it is not a view.
 */
package app.resources.drawable;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes2 {
    /**
     * Each value is read from R when this class initializes, so it always equals R's id, and the
     * constant adds no lookup of its own.
     */
    public static final int air_survey_fragment_line_survey = R.layout.air_survey_fragment_line_survey;
    /**
     * The name repeats the layout file name exactly. Renaming or deleting that file drops the R
     * field and stops this line from compiling, so both must change together.
     */
    public static final int air_survey_dialog_select_pic = R.layout.air_survey_dialog_select_pic;
    public static final int air_survey_dialog_survey_work_go_back = R.layout.air_survey_dialog_survey_work_go_back;
    public static final int air_survey_item_survey_flymap = R.layout.air_survey_item_survey_flymap;
    public static final int air_survey_check_item_survey_result = R.layout.air_survey_check_item_survey_result;
    public static final int air_survey_fragment_select_survey = R.layout.air_survey_fragment_select_survey;
    public static final int air_survey_fragment_survey_result = R.layout.air_survey_fragment_survey_result;
    public static final int air_survey_dialog_map_tile_source = R.layout.air_survey_dialog_map_tile_source;
    /**
     * An id carries no layout type: whether it is inflated as a list row, a dialog body or a whole
     * screen is decided where it is used.
     */
    public static final int air_survey_item_battery = R.layout.air_survey_item_battery;
    public static final int air_survey_table_item_detail_fc_state_h = R.layout.air_survey_table_item_detail_fc_state_h;
    public static final int air_survey_item_detail_rtk = R.layout.air_survey_item_detail_rtk;
    public static final int air_survey_item_warn = R.layout.air_survey_item_warn;
    public static final int air_survey_dialog_start_board = R.layout.air_survey_dialog_start_board;
    public static final int air_survey_dialog_device_warn = R.layout.air_survey_dialog_device_warn;
    public static final int air_survey_dialog_survey_work_setting = R.layout.air_survey_dialog_survey_work_setting;
    public static final int air_survey_dialog_remote_control_tip = R.layout.air_survey_dialog_remote_control_tip;
    public static final int air_survey_fragment_detail_spary = R.layout.air_survey_fragment_detail_spary;
    public static final int air_survey_dialog_survey_work_more = R.layout.air_survey_dialog_survey_work_more;
    /**
     * This and air_survey_check_item_survey_result, declared earlier, are distinct layouts with
     * distinct ids, even though both names contain item_survey_result.
     */
    public static final int air_survey_item_survey_result = R.layout.air_survey_item_survey_result;
    public static final int air_survey_fragment_create_land = R.layout.air_survey_fragment_create_land;
    public static final int air_survey_fragment_detail_battery_info = R.layout.air_survey_fragment_detail_battery_info;
    public static final int air_survey_fragment_battery_system_status = R.layout.air_survey_fragment_battery_system_status;
    public static final int air_survey_fragment_battery_status = R.layout.air_survey_fragment_battery_status;
    /**
     * Names are kept letter for letter as in R, so searching for the resource file name finds this
     * line by the same string.
     */
    public static final int air_survey_sheet_battery_cel_voltage = R.layout.air_survey_sheet_battery_cel_voltage;
    public static final int air_survey_fragment_fpv_live = R.layout.air_survey_fragment_fpv_live;
    public static final int air_survey_fragment_detail_net_link = R.layout.air_survey_fragment_detail_net_link;
    public static final int air_survey_fragment_detail_perception = R.layout.air_survey_fragment_detail_perception;
    public static final int air_survey_fragment_detail_power_test = R.layout.air_survey_fragment_detail_power_test;
    public static final int air_survey_fragment_detail_flymap = R.layout.air_survey_fragment_detail_flymap;
    public static final int air_survey_fragment_detail_fc = R.layout.air_survey_fragment_detail_fc;
    public static final int air_survey_sheet_calibrate_horizon = R.layout.air_survey_sheet_calibrate_horizon;
    /**
     * The order of the fields carries no meaning, so a new layout can be added anywhere in the
     * class.
     */
    public static final int air_survey_fragment_detail_v40_fc = R.layout.air_survey_fragment_detail_v40_fc;
    public static final int air_survey_dialog_result_complete = R.layout.air_survey_dialog_result_complete;
    public static final int air_survey_dialog_result_merge_preview = R.layout.air_survey_dialog_result_merge_preview;
    /**
     * A class with the same simple name, LayoutRes2, sits in app.ui.resource.ids, so code that
     * needs both must name one of them by its package.
     */
    public static final int air_survey_fragment_survey_result_list = R.layout.air_survey_fragment_survey_result_list;
}
