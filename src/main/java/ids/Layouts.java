package ids;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class Layouts {
    public static final int webview_activity_webview = R.layout.webview_activity_webview;
}
