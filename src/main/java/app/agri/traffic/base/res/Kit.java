package app.agri.traffic.base.res;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class Kit {
    public static final int traffic_base_text_color = R.color.traffic_base_text_color;
    public static final int traffic_white = R.color.traffic_white;
}
