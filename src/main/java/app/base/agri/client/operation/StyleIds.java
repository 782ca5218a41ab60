package app.base.agri.client.operation;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleIds {
    public static final int Operation_Theme_TranslucentTheme = R.style.Operation_Theme_TranslucentTheme;
}
