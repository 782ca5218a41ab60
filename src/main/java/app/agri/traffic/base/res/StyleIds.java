package app.agri.traffic.base.res;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleIds {
    public static final int TrafficTipDialog = R.style.TrafficTipDialog;
}
