package lib.core.agri.client.operation;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorRes {
    public static final int operation_background_3 = R.color.operation_background_3;
}
