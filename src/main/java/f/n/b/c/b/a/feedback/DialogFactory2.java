/*
 * Holds shared status icon resource ids and builds pre-filled dialogs: an OK dialog with the
 * success icon and a yes/no dialog with the warning icon.
 */
package f.n.b.c.b.a.feedback;

import com.ralranix.agri.v4.land.common.ui.dialog.YesNoDialog;
import com.ralranix.support.basecompat.app.dialogs.OKDialog;

import com.ralranix.agri.operation.R;

public final class DialogFactory2 {
    public static final DialogFactory2 INSTANCE = new DialogFactory2();

    public static final int ICON_WARNING = R.drawable.basecompat_ic_status_warning_large;
    public static final int ICON_SUCCESS = R.drawable.basecompat_ic_status_success_large;

    public static final int ICON_ERROR = R.drawable.basecompat_ic_status_error_large;

    /**
     * Failure and error share one drawable, so changing ICON_ERROR changes both.
     */
    public static final int ICON_FAILURE = ICON_ERROR;

    public final OKDialog createSuccessDialog(String message) {
        return new OKDialog().withIconResId(ICON_SUCCESS).withMessage(message);
    }

    public final YesNoDialog createWarningDialog(String message) {
        return new YesNoDialog().setIconResId(ICON_WARNING).setMessage(message);
    }
}
