/*
 * Names the auth module's layouts, from entry and login screens to password and area-code
 * fragments, as int fields copied from R.layout when the class loads. Removing a layout file stops
 * this class from compiling.
 */
package app.resource.drawable;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    /**
     * Field names match layout file names exactly, because R.layout derives its entries from the
     * files.
     */
    public static final int auth_activity_entry = R.layout.auth_activity_entry;
    public static final int auth_activity_login = R.layout.auth_activity_login;
    public static final int auth_activity_relogin = R.layout.auth_activity_relogin;
    public static final int auth_activity_web = R.layout.auth_activity_web;
    public static final int auth_area_code_item_country_large_padding = R.layout.auth_area_code_item_country_large_padding;
    public static final int auth_area_code_item_letter = R.layout.auth_area_code_item_letter;
    /**
     * This is separate from id_auth_dialog_loading in app.res4.Layouts; the two constants name
     * different layout files.
     */
    public static final int auth_dialog_loading = R.layout.auth_dialog_loading;
    public static final int auth_fragment_area_code = R.layout.auth_fragment_area_code;
    public static final int auth_fragment_forget_password = R.layout.auth_fragment_forget_password;
    public static final int auth_fragment_input_verify_code = R.layout.auth_fragment_input_verify_code;
    public static final int auth_fragment_login = R.layout.auth_fragment_login;
    public static final int auth_fragment_password_setting = R.layout.auth_fragment_password_setting;
    public static final int auth_fragment_poster = R.layout.auth_fragment_poster;
    public static final int auth_fragment_re_login = R.layout.auth_fragment_re_login;
    public static final int auth_fragment_reset_password = R.layout.auth_fragment_reset_password;
}
