/*
 * Callers reach these builders through the shared instance. The loading dialog comes from the
 * basecompat library, while the OK and yes/no dialogs are the survey's own types.
 */
package app.ui.dialog;

import androidx.annotation.NonNull;

import com.ralranix.agri.v4.survey.air.ui.dialog.XOKDialog;
import com.ralranix.agri.v4.survey.air.ui.dialog.YesNoDialog;
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog;

import app.basecompat.res.DrawableIds;

/**
 * Builds the survey screens' dialogs (the survey YesNoDialog and XOKDialog); every call makes a
 * new dialog.
 */
public final class DialogFactory2 {
    public static final DialogFactory2 instance = new DialogFactory2();

    @NonNull
    public final LoadingDialog createLoadingDialog(@NonNull String message) {
        return new LoadingDialog().setMessage(message);
    }

    @NonNull
    public final XOKDialog createOkDialog(@NonNull String message) {
        return new XOKDialog().setMessage(message);
    }

    @NonNull
    public final XOKDialog createAlertDialog(@NonNull String message) {
        // Only the alert variant sets an icon, the large warning drawable, before the message.
        // createOkDialog returns the same dialog type without one.
        return new XOKDialog().setIconId(DrawableIds.basecompat_ic_status_warning_large).setMessage(message);
    }

    @NonNull
    public final YesNoDialog createYesNoDialog() {
        // Returns a dialog with no message set, unlike createYesNoDialogByText, so any text has to
        // be set by the caller.
        return new YesNoDialog();
    }

    @NonNull
    public final YesNoDialog createYesNoDialogByText(@NonNull String message) {
        return new YesNoDialog().setMessage(message);
    }
}
