package app.shared.agri.market.coupon;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class StringIds {
    public static final int market_device_sn = R.string.market_device_sn;
    public static final int market_share_from = R.string.market_share_from;
    public static final int market_share_ok = R.string.market_share_ok;
    public static final int market_union_value = R.string.market_union_value;
}
