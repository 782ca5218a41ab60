package app.agri.base.ui.care;

import com.ralranix.agri.operation.R;

/** View ids by the names the code uses, taken from the app's resource table. */
public final class ResourceIds {
    public static final int care_web = R.id.care_web;
    public static final int load_title = R.id.load_title;
}
