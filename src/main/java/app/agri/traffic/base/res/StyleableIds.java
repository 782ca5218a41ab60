/*
 * Holds the TrafficTopBar attribute array and its indices, as read when the top bar is styled.
 * Pass the array to obtainStyledAttributes, then read each attribute from the resulting TypedArray
 * at its index.
 */
package app.agri.traffic.base.res;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableIds {
    /**
     * The array is shared with R by reference, not copied, so it must not be changed.
     */
    public static final int[] TrafficTopBar = R.styleable.TrafficTopBar;
    /**
     * Each index is a position in the TrafficTopBar array. It is not an attribute id, so it is
     * only meaningful with a TypedArray obtained from that array.
     */
    public static final int TrafficTopBar_traffic_topbar_bg = R.styleable.TrafficTopBar_traffic_topbar_bg;
    public static final int TrafficTopBar_traffic_topbar_left_back_drawable_id = R.styleable.TrafficTopBar_traffic_topbar_left_back_drawable_id;
    public static final int TrafficTopBar_traffic_topbar_split_line = R.styleable.TrafficTopBar_traffic_topbar_split_line;
    public static final int TrafficTopBar_traffic_topbar_sub_title_text = R.styleable.TrafficTopBar_traffic_topbar_sub_title_text;
    public static final int TrafficTopBar_traffic_topbar_subtitle_color = R.styleable.TrafficTopBar_traffic_topbar_subtitle_color;
    public static final int TrafficTopBar_traffic_topbar_subtitle_text_size = R.styleable.TrafficTopBar_traffic_topbar_subtitle_text_size;
    public static final int TrafficTopBar_traffic_topbar_title_color = R.styleable.TrafficTopBar_traffic_topbar_title_color;
    public static final int TrafficTopBar_traffic_topbar_title_gravity = R.styleable.TrafficTopBar_traffic_topbar_title_gravity;
    public static final int TrafficTopBar_traffic_topbar_title_text = R.styleable.TrafficTopBar_traffic_topbar_title_text;
    public static final int TrafficTopBar_traffic_topbar_title_text_size = R.styleable.TrafficTopBar_traffic_topbar_title_text_size;
}
