/*
 * Re-exports string resource ids for the no-fly messages from the app's R, one field per R.string
 * value, so the numbered names stay usable from this package. A removed or renamed string breaks
 * compilation here.
 */
package app.nofly;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class NoFlyStrings {
    /**
     * Numbered fields are in ascending order of their suffix.
     */
    public static final int nofly_error_10001 = R.string.nofly_error_10001;
    public static final int nofly_error_10002 = R.string.nofly_error_10002;
    public static final int nofly_error_10003 = R.string.nofly_error_10003;
    public static final int nofly_error_10200 = R.string.nofly_error_10200;
    public static final int nofly_error_10201 = R.string.nofly_error_10201;
    public static final int nofly_error_10301 = R.string.nofly_error_10301;
    public static final int nofly_error_20001 = R.string.nofly_error_20001;
    public static final int nofly_error_20002 = R.string.nofly_error_20002;
    public static final int nofly_error_20003 = R.string.nofly_error_20003;
    public static final int nofly_error_20004 = R.string.nofly_error_20004;
    /**
     * These two have no numeric suffix, unlike the fields above.
     */
    public static final int nofly_error_code = R.string.nofly_error_code;
    public static final int nofly_error_unknown = R.string.nofly_error_unknown;
}
