package app.res4;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class Layouts {
    public static final int id_auth_dialog_loading = com.ralranix.agri.operation.R.layout.id_auth_dialog_loading;
    public static final int id_auth_dialog_more_select = com.ralranix.agri.operation.R.layout.id_auth_dialog_more_select;
    public static final int id_auth_dialog_bottom = com.ralranix.agri.operation.R.layout.id_auth_dialog_bottom;
}
