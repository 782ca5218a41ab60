package app.main.feature.module.traffic;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class Styles {
    public static final int Traffic_AppTheme_Light_NoActionBar = R.style.Traffic_AppTheme_Light_NoActionBar;
}
