package app.res;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorRes2 {
    public static final int records_base_text_color = R.color.records_base_text_color;
    public static final int records_loading_view_color = R.color.records_loading_view_color;
}
