package app.lib.auth.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int auth_activity_relogin = R.layout.auth_activity_relogin;
    public static final int auth_fragment_forget_password = R.layout.auth_fragment_forget_password;
    public static final int auth_fragment_input_verify_code = R.layout.auth_fragment_input_verify_code;
    public static final int auth_fragment_login = R.layout.auth_fragment_login;
    public static final int auth_fragment_password_setting = R.layout.auth_fragment_password_setting;
    public static final int auth_fragment_re_login = R.layout.auth_fragment_re_login;
    public static final int auth_fragment_reset_password = R.layout.auth_fragment_reset_password;
}
