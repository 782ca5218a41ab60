package app.lib.res;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int id_auth_fragment_desc = com.ralranix.agri.operation.R.layout.id_auth_fragment_desc;
    public static final int id_auth_fragment_wait_manual_auth = com.ralranix.agri.operation.R.layout.id_auth_fragment_wait_manual_auth;
    public static final int id_auth_fragment_result = com.ralranix.agri.operation.R.layout.id_auth_fragment_result;
    public static final int id_auth_dialog_yesno = com.ralranix.agri.operation.R.layout.id_auth_dialog_yesno;
}
