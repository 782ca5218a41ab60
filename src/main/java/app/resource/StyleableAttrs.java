/*
 * Re-exports four styleables from R, each as an int[] of attribute ids followed by one index
 * constant per attribute. A view's constructor passes the array to obtainStyledAttributes and
 * reads each value from the returned TypedArray at the matching index. An index is only meaningful
 * against its own array.
 */
package app.resource;

import com.ralranix.agri.operation.R;

/** Styleable ids by the names the code uses, taken from the app's resource table. */
public final class StyleableAttrs {
    /**
     * Holds the same array object as R.styleable.OperationCircularProgressView, so nothing is
     * copied. Example: TypedArray a = context.obtainStyledAttributes(attrs,
     * OperationCircularProgressView);
     * a.getColor(OperationCircularProgressView_operation_progColor, fallback); a.recycle().
     */
    public static final int[] OperationCircularProgressView = R.styleable.OperationCircularProgressView;
    /**
     * Index constants are named styleable_attribute, so in XML these attributes are written
     * without the class prefix, for example operation_backColor.
     */
    public static final int OperationCircularProgressView_operation_backColor = R.styleable.OperationCircularProgressView_operation_backColor;
    public static final int OperationCircularProgressView_operation_backWidth = R.styleable.OperationCircularProgressView_operation_backWidth;
    public static final int OperationCircularProgressView_operation_progColor = R.styleable.OperationCircularProgressView_operation_progColor;
    public static final int OperationCircularProgressView_operation_progFirstColor = R.styleable.OperationCircularProgressView_operation_progFirstColor;
    public static final int OperationCircularProgressView_operation_progStartColor = R.styleable.OperationCircularProgressView_operation_progStartColor;
    /**
     * Width attributes such as this one are read with getDimension or getDimensionPixelSize, which
     * convert dp or sp values to pixels using the display metrics.
     */
    public static final int OperationCircularProgressView_operation_progWidth = R.styleable.OperationCircularProgressView_operation_progWidth;
    public static final int OperationCircularProgressView_operation_progress = R.styleable.OperationCircularProgressView_operation_progress;
    /**
     * Starts the second styleable. Its three indices point into this array, not into
     * OperationCircularProgressView.
     */
    public static final int[] OperationIconTextView = R.styleable.OperationIconTextView;
    public static final int OperationIconTextView_operation_icon_text_background = R.styleable.OperationIconTextView_operation_icon_text_background;
    public static final int OperationIconTextView_operation_icon_text_icon = R.styleable.OperationIconTextView_operation_icon_text_icon;
    public static final int OperationIconTextView_operation_icon_text_title = R.styleable.OperationIconTextView_operation_icon_text_title;
    /**
     * This is the largest group here, with sixteen attributes. Each getter call must pair one of
     * these indices with the TypedArray built from this array.
     */
    public static final int[] OperationRingProgressBar = R.styleable.OperationRingProgressBar;
    public static final int OperationRingProgressBar_operation_ring_background_color = R.styleable.OperationRingProgressBar_operation_ring_background_color;
    public static final int OperationRingProgressBar_operation_ring_circle_starting_degree = R.styleable.OperationRingProgressBar_operation_ring_circle_starting_degree;
    public static final int OperationRingProgressBar_operation_ring_finished_color = R.styleable.OperationRingProgressBar_operation_ring_finished_color;
    public static final int OperationRingProgressBar_operation_ring_finished_stroke_width = R.styleable.OperationRingProgressBar_operation_ring_finished_stroke_width;
    public static final int OperationRingProgressBar_operation_ring_inner_bottom_text = R.styleable.OperationRingProgressBar_operation_ring_inner_bottom_text;
    public static final int OperationRingProgressBar_operation_ring_inner_bottom_text_color = R.styleable.OperationRingProgressBar_operation_ring_inner_bottom_text_color;
    public static final int OperationRingProgressBar_operation_ring_inner_bottom_text_size = R.styleable.OperationRingProgressBar_operation_ring_inner_bottom_text_size;
    public static final int OperationRingProgressBar_operation_ring_max = R.styleable.OperationRingProgressBar_operation_ring_max;
    public static final int OperationRingProgressBar_operation_ring_prefix_text = R.styleable.OperationRingProgressBar_operation_ring_prefix_text;
    public static final int OperationRingProgressBar_operation_ring_progress = R.styleable.OperationRingProgressBar_operation_ring_progress;
    public static final int OperationRingProgressBar_operation_ring_suffix_text = R.styleable.OperationRingProgressBar_operation_ring_suffix_text;
    public static final int OperationRingProgressBar_operation_ring_text = R.styleable.OperationRingProgressBar_operation_ring_text;
    public static final int OperationRingProgressBar_operation_ring_text_color = R.styleable.OperationRingProgressBar_operation_ring_text_color;
    public static final int OperationRingProgressBar_operation_ring_text_size = R.styleable.OperationRingProgressBar_operation_ring_text_size;
    public static final int OperationRingProgressBar_operation_ring_unfinished_color = R.styleable.OperationRingProgressBar_operation_ring_unfinished_color;
    public static final int OperationRingProgressBar_operation_ring_unfinished_stroke_width = R.styleable.OperationRingProgressBar_operation_ring_unfinished_stroke_width;
    /**
     * SeekBarPressure's attributes carry no operation_ prefix, so XML sets them as bar_bg_height,
     * bar_thumb_low and so on.
     */
    public static final int[] SeekBarPressure = R.styleable.SeekBarPressure;
    public static final int SeekBarPressure_bar_bg_height = R.styleable.SeekBarPressure_bar_bg_height;
    public static final int SeekBarPressure_bar_bg_normal = R.styleable.SeekBarPressure_bar_bg_normal;
    public static final int SeekBarPressure_bar_bg_progress = R.styleable.SeekBarPressure_bar_bg_progress;
    public static final int SeekBarPressure_bar_thumb_height = R.styleable.SeekBarPressure_bar_thumb_height;
    public static final int SeekBarPressure_bar_thumb_low = R.styleable.SeekBarPressure_bar_thumb_low;
    /**
     * A new attribute needs its entry in declare-styleable first. Its R index then appears and can
     * be re-exported here.
     */
    public static final int SeekBarPressure_bar_thumb_size = R.styleable.SeekBarPressure_bar_thumb_size;
}
