package app.ids;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorRes2 {
    public static final int team_records_base_text_color = R.color.team_records_base_text_color;
    public static final int team_records_shallow_white = R.color.team_records_shallow_white;
}
