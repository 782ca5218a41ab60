package app.suite.land.core.res;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorIds {
    public static final int survey_color_1A000000 = R.color.survey_color_1A000000;
}
