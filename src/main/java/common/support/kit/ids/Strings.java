package common.support.kit.ids;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class Strings {
    public static final int webview_title_choose_your_file = R.string.webview_title_choose_your_file;
}
