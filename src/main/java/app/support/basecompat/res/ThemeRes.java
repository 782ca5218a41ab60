package app.support.basecompat.res;

import com.ralranix.agri.operation.R;

/** Colour and style ids by the names the code uses, taken from the app's resource table. */
public final class ThemeRes {
    public static final int basecompat_right_slide_dialog_bg_translucent = R.style.basecompat_right_slide_dialog_bg_translucent;
    public static final int colorPrimary = R.color.colorPrimary;
}
