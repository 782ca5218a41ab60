package app.resource;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int operation_dialog_edit = R.layout.operation_dialog_edit;
    public static final int operation_fragment_home = R.layout.operation_fragment_home;
    public static final int operation_dialog_loading = R.layout.operation_dialog_loading;
}
