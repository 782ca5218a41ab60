package app.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes {
    public static final int id_auth_fragment_upload_photo = R.layout.id_auth_fragment_upload_photo;
    public static final int records_bottom_sheet_dialog_base = R.layout.records_bottom_sheet_dialog_base;
    public static final int records_dialog_report_share = R.layout.records_dialog_report_share;
    public static final int records_fragment_mine = R.layout.records_fragment_mine;
    public static final int records_fragment_land = R.layout.records_fragment_land;
    public static final int records_view_home_top = R.layout.records_view_home_top;
    public static final int records_view_land_item = R.layout.records_view_land_item;
    public static final int records_view_record_item = R.layout.records_view_record_item;
    public static final int records_view_record_more_item = R.layout.records_view_record_more_item;
    public static final int records_view_top_bar = R.layout.records_view_top_bar;
    public static final int records_view_total_info = R.layout.records_view_total_info;
}
