package app.shared.agri.market.coupon;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorIds {
    public static final int base_primary = R.color.base_primary;
    public static final int base_title = R.color.base_title;
}
