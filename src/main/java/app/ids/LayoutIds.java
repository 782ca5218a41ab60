package app.ids;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int team_records_dialog_report_share = R.layout.team_records_dialog_report_share;
    public static final int team_records_fragment_mine = R.layout.team_records_fragment_mine;
    public static final int team_records_fragment_report_web_view = R.layout.team_records_fragment_report_web_view;
    public static final int team_records_fragment_sand_table_web_view = R.layout.team_records_fragment_sand_table_web_view;
    public static final int team_records_view_calendar_empty_item = R.layout.team_records_view_calendar_empty_item;
    public static final int team_records_view_calendar_item = R.layout.team_records_view_calendar_item;
    public static final int team_records_view_calendar_view = R.layout.team_records_view_calendar_view;
    public static final int team_records_view_empty_data = R.layout.team_records_view_empty_data;
    public static final int team_records_view_top_bar = R.layout.team_records_view_top_bar;
    public static final int team_records_view_total_info = R.layout.team_records_view_total_info;
}
