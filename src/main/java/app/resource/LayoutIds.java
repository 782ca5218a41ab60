package app.resource;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int operation_dialog_device_share_confirm = R.layout.operation_dialog_device_share_confirm;
    public static final int operation_dialog_device_share = R.layout.operation_dialog_device_share;
    public static final int operation_sheet_device_share_expired = R.layout.operation_sheet_device_share_expired;
    public static final int operation_dialog_device_share_from = R.layout.operation_dialog_device_share_from;
    public static final int operation_dialog_device_share_to = R.layout.operation_dialog_device_share_to;
    public static final int operation_item_share_expried = R.layout.operation_item_share_expried;
    public static final int operation_dialog_add_device_manual = R.layout.operation_dialog_add_device_manual;
    public static final int operation_dialog_add_uav_guide = R.layout.operation_dialog_add_uav_guide;
    public static final int operation_dialog_add_acs2_guide = R.layout.operation_dialog_add_acs2_guide;
    public static final int operation_dialog_uav_detail = R.layout.operation_dialog_uav_detail;
    public static final int operation_dialog_acs2_detail = R.layout.operation_dialog_acs2_detail;
    public static final int operation_activity_add_device = R.layout.operation_activity_add_device;
    public static final int operation_layout_icon_text_view = R.layout.operation_layout_icon_text_view;
    public static final int operation_fragment_operation_uav_home = R.layout.operation_fragment_operation_uav_home;
    public static final int operation_dialog_add_device_care_fail = R.layout.operation_dialog_add_device_care_fail;
    public static final int operation_dialog_add_device_transfer_tip = R.layout.operation_dialog_add_device_transfer_tip;
    public static final int operation_dialog_alert = R.layout.operation_dialog_alert;
    public static final int operation_dialog_yes_no2 = R.layout.operation_dialog_yes_no2;
    public static final int operation_fragment_add_device_success = R.layout.operation_fragment_add_device_success;
    public static final int operation_fragment_add_uav_fail = R.layout.operation_fragment_add_uav_fail;
    public static final int operation_fragment_none_device_notice = R.layout.operation_fragment_none_device_notice;
    public static final int operation_dialog_binded_device = R.layout.operation_dialog_binded_device;
    public static final int operation_dialog_binded_rc = R.layout.operation_dialog_binded_rc;
    public static final int operation_dialog_binding_acs2 = R.layout.operation_dialog_binding_acs2;
    public static final int operation_dialog_binding_device = R.layout.operation_dialog_binding_device;
    public static final int operation_dialog_spread_calibration = R.layout.operation_dialog_spread_calibration;
    public static final int operation_dialog_steer_calibrate_horizon = R.layout.operation_dialog_steer_calibrate_horizon;
    public static final int operation_fragment_steer_calibrate_horizon_step2 = R.layout.operation_fragment_steer_calibrate_horizon_step2;
    public static final int operation_fragment_spread_calibrate_step3 = R.layout.operation_fragment_spread_calibrate_step3;
    public static final int operation_fragment_spread_calibrate_step2 = R.layout.operation_fragment_spread_calibrate_step2;
    public static final int operation_fragment_value_picker = R.layout.operation_fragment_value_picker;
    public static final int operation_dialog_debug = R.layout.operation_dialog_debug;
    public static final int operation_dialog_debug_option = R.layout.operation_dialog_debug_option;
    public static final int operation_dialog_edit = R.layout.operation_dialog_edit;
    public static final int operation_fragment_home = R.layout.operation_fragment_home;
    public static final int operation_dialog_loading = R.layout.operation_dialog_loading;
    public static final int operation_fragment_menu_dialog = R.layout.operation_fragment_menu_dialog;
    public static final int operation_item_menu = R.layout.operation_item_menu;
    public static final int operation_item_sheet_list = R.layout.operation_item_sheet_list;
    public static final int operation_sheet_list = R.layout.operation_sheet_list;
    public static final int p_uav_widget_seekbar_advanced = R.layout.p_uav_widget_seekbar_advanced;
    public static final int operation_layout_widget_tab_custom_view = R.layout.operation_layout_widget_tab_custom_view;
    public static final int operation_sheet_value_picker = R.layout.operation_sheet_value_picker;
    public static final int operation_layout_value_picker = R.layout.operation_layout_value_picker;
    public static final int operation_layout_value_picker2 = R.layout.operation_layout_value_picker2;
    public static final int operation_mission_path_select = R.layout.operation_mission_path_select;
    public static final int operation_fragment_custom_path_order = R.layout.operation_fragment_custom_path_order;
    public static final int operation_fragment_custom_path_edit_entry = R.layout.operation_fragment_custom_path_edit_entry;
    public static final int operation_fragment_custom_path_select = R.layout.operation_fragment_custom_path_select;
    public static final int operation_item_warning_stack_group = R.layout.operation_item_warning_stack_group;
    public static final int operation_item_warning_stack = R.layout.operation_item_warning_stack;
    public static final int operation_fragment_device_event_board = R.layout.operation_fragment_device_event_board;
    public static final int operation_fragment_uav_mission_progress = R.layout.operation_fragment_uav_mission_progress;
    public static final int operation_fragment_downcount = R.layout.operation_fragment_downcount;
    public static final int operation_fragment_loading = R.layout.operation_fragment_loading;
    public static final int operation_fragment_message = R.layout.operation_fragment_message;
    public static final int operation_fragment_route_launch_fail = R.layout.operation_fragment_route_launch_fail;
    public static final int operation_fragment_uploading = R.layout.operation_fragment_uploading;
    public static final int operation_fragment_mission_route_out_in_content = R.layout.operation_fragment_mission_route_out_in_content;
    public static final int operation_sheet_pellet_selector = R.layout.operation_sheet_pellet_selector;
    public static final int operation_fragment_point_trimming = R.layout.operation_fragment_point_trimming;
    public static final int operation_dialog_spread_instructions = R.layout.operation_dialog_spread_instructions;
    public static final int operation_dialog_tap_and_go_config = R.layout.operation_dialog_tap_and_go_config;
    public static final int operation_fragment_mission_spray_resume_option = R.layout.operation_fragment_mission_spray_resume_option;
    public static final int operation_dialog_oa_version_confirm = R.layout.operation_dialog_oa_version_confirm;
    public static final int operation_fragment_mission_spread_option = R.layout.operation_fragment_mission_spread_option;
    public static final int operation_fragment_mission_spread_resume_option = R.layout.operation_fragment_mission_spread_resume_option;
    public static final int operation_sheet_mission_flight_param = R.layout.operation_sheet_mission_flight_param;
    public static final int operation_fragment_mission_route_safe_param = R.layout.operation_fragment_mission_route_safe_param;
    public static final int operation_fragment_mission_route_safe_param2 = R.layout.operation_fragment_mission_route_safe_param2;
    public static final int operation_fragment_mission_out_in_fligth_param = R.layout.operation_fragment_mission_out_in_fligth_param;
    public static final int operation_fragment_misstion_spread_profile_option = R.layout.operation_fragment_misstion_spread_profile_option;
    public static final int operation_item_mission_spread_profile = R.layout.operation_item_mission_spread_profile;
    public static final int operation_fragment_tap_and_go = R.layout.operation_fragment_tap_and_go;
}
