package app.res3;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ResColor {
    public static final int user_base_text_color = R.color.user_base_text_color;
    public static final int user_green = R.color.user_green;
    public static final int user_red = R.color.user_red;
}
