/*
 * Holds the TeamRecordsTopBar styleable array and the indexes into it, which the team records top
 * bar reads its XML attributes with.
 */
package com.app.agri.v4.team.records;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class Styleable {
    /**
     * The array to pass to obtainStyledAttributes; each constant below is a position in this
     * array, not an attribute id, so it only works with the TypedArray that array returns.
     */
    public static final int[] TeamRecordsTopBar = R.styleable.TeamRecordsTopBar;
    /**
     * Each of these indexes belongs to TeamRecordsTopBar only; using it against the RecordsTopBar
     * array would read a different or missing attribute.
     */
    public static final int TeamRecordsTopBar_team_records_topbar_bg = R.styleable.TeamRecordsTopBar_team_records_topbar_bg;
    public static final int TeamRecordsTopBar_team_records_topbar_left_back_drawable_id = R.styleable.TeamRecordsTopBar_team_records_topbar_left_back_drawable_id;
    public static final int TeamRecordsTopBar_team_records_topbar_sub_title_text = R.styleable.TeamRecordsTopBar_team_records_topbar_sub_title_text;
    public static final int TeamRecordsTopBar_team_records_topbar_subtitle_color = R.styleable.TeamRecordsTopBar_team_records_topbar_subtitle_color;
    public static final int TeamRecordsTopBar_team_records_topbar_subtitle_text_size = R.styleable.TeamRecordsTopBar_team_records_topbar_subtitle_text_size;
    public static final int TeamRecordsTopBar_team_records_topbar_title_color = R.styleable.TeamRecordsTopBar_team_records_topbar_title_color;
    public static final int TeamRecordsTopBar_team_records_topbar_title_gravity = R.styleable.TeamRecordsTopBar_team_records_topbar_title_gravity;
    public static final int TeamRecordsTopBar_team_records_topbar_title_text = R.styleable.TeamRecordsTopBar_team_records_topbar_title_text;
    public static final int TeamRecordsTopBar_team_records_topbar_title_text_size = R.styleable.TeamRecordsTopBar_team_records_topbar_title_text_size;
}
