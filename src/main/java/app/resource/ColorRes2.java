/*
 * Gives the operation screens short names for their colour resources, each copied from R.color
 * when the class loads. The fields are resource ids, not colours. Resolve one with
 * ContextCompat.getColor or Resources.getColor before passing it to a Paint or to setTextColor;
 * otherwise the id itself is used as an ARGB value.
 */
package app.resource;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorRes2 {
    /**
     * Names keep their numeric and word suffixes as they stand. The colour actually shown comes
     * from the res/values entry, not from the name.
     */
    public static final int operation_background_3 = R.color.operation_background_3;
    public static final int operation_background_black = R.color.operation_background_black;
    public static final int operation_color_3 = R.color.operation_color_3;
    public static final int operation_color_9 = R.color.operation_color_9;
    public static final int operation_dangerous = R.color.operation_dangerous;
    public static final int operation_design_device_info_background = R.color.operation_design_device_info_background;
    public static final int operation_divider = R.color.operation_divider;
    public static final int operation_gray_3 = R.color.operation_gray_3;
    public static final int operation_green = R.color.operation_green;
    public static final int operation_green20 = R.color.operation_green20;
    public static final int operation_text = R.color.operation_text;
    public static final int operation_text_black = R.color.operation_text_black;
    public static final int operation_text_light = R.color.operation_text_light;
    public static final int operation_text_light2 = R.color.operation_text_light2;
    public static final int operation_text_light5 = R.color.operation_text_light5;
    public static final int operation_text_orange = R.color.operation_text_orange;
    public static final int operation_text_red = R.color.operation_text_red;
    public static final int operation_transparent = R.color.operation_transparent;
    public static final int operation_warming = R.color.operation_warming;
    public static final int operation_white = R.color.operation_white;
    /**
     * A missing or renamed colour entry breaks compilation at its line here.
     */
    public static final int operation_white_6 = R.color.operation_white_6;
}
