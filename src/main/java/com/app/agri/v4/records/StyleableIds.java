/*
 * Holds the RecordsTopBar styleable array and the indexes into it, which a top bar reads its XML
 * attributes with.
 */
package com.app.agri.v4.records;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableIds {
    /**
     * The array to pass to obtainStyledAttributes; each constant below is a position in this
     * array, not an attribute id, so it is only meaningful for the TypedArray it returns.
     */
    public static final int[] RecordsTopBar = R.styleable.RecordsTopBar;
    /**
     * Like the other indexes, this one follows the array's order, so it must be read from the same
     * TypedArray as RecordsTopBar.
     */
    public static final int RecordsTopBar_records_topbar_bg = R.styleable.RecordsTopBar_records_topbar_bg;
    public static final int RecordsTopBar_records_topbar_left_back_drawable_id = R.styleable.RecordsTopBar_records_topbar_left_back_drawable_id;
    public static final int RecordsTopBar_records_topbar_sub_title_text = R.styleable.RecordsTopBar_records_topbar_sub_title_text;
    public static final int RecordsTopBar_records_topbar_subtitle_color = R.styleable.RecordsTopBar_records_topbar_subtitle_color;
    public static final int RecordsTopBar_records_topbar_subtitle_text_size = R.styleable.RecordsTopBar_records_topbar_subtitle_text_size;
    public static final int RecordsTopBar_records_topbar_title_color = R.styleable.RecordsTopBar_records_topbar_title_color;
    public static final int RecordsTopBar_records_topbar_title_gravity = R.styleable.RecordsTopBar_records_topbar_title_gravity;
    public static final int RecordsTopBar_records_topbar_title_text = R.styleable.RecordsTopBar_records_topbar_title_text;
    public static final int RecordsTopBar_records_topbar_title_text_size = R.styleable.RecordsTopBar_records_topbar_title_text_size;
}
