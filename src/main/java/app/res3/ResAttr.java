package app.res3;

import com.ralranix.agri.operation.R;

/** Attribute ids by the names the code uses, taken from the app's resource table. */
public final class ResAttr {
    public static final int UserTopBarStyle = R.attr.UserTopBarStyle;
}
