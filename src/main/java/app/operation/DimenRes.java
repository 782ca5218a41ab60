package app.operation;

import com.ralranix.agri.operation.R;

/** Dimension ids by the names the code uses, taken from the app's resource table. */
public final class DimenRes {
    public static final int operation_button_height_2 = R.dimen.operation_button_height_2;
    public static final int operation_padding_8 = R.dimen.operation_padding_8;
    public static final int operation_radius_8 = R.dimen.operation_radius_8;
}
