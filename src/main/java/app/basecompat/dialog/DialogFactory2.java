/*
 * Builds the app's standard dialogs, each preset with a status icon and message. OK dialogs get an
 * error, success, warning or default icon. Confirm dialogs always use the warning icon. Loading
 * dialogs carry only a message. The three *Default methods take a bit mask: when bit 0 is set,
 * they swap in a default message id, then call the matching factory method on the factory passed
 * to them.
 */
package app.basecompat.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog;
import com.ralranix.support.basecompat.app.dialogs.OKDialog;
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog;

import app.basecompat.res.DrawableIds;
import app.basecompat.res.StringResIds;

public final class DialogFactory2 {
    public static final DialogFactory2 instance = new DialogFactory2();
    /**
     * The same object as instance, offered under a second name.
     */
    public static final DialogFactory2 INSTANCE = instance;
    public static final int warningIcon = DrawableIds.basecompat_ic_status_warning_large;
    public static final int successIcon = DrawableIds.basecompat_ic_status_success_large;
    public static final int errorIcon = DrawableIds.basecompat_ic_status_error_large;
    /**
     * Equal to errorIcon, so createDefaultDialog builds the same dialog as createErrorDialog.
     */
    public static final int defaultIcon = errorIcon;

    @NonNull
    public final OKDialog createErrorDialogRes(@StringRes int messageId) {
        return new OKDialog().withIconResId(errorIcon).withMessageId(messageId);
    }

    @NonNull
    public final OKDialog createErrorDialog(@NonNull String message) {
        return new OKDialog().withIconResId(errorIcon).withMessage(message);
    }

    @NonNull
    public final OKDialog createDefaultDialog(@NonNull String message) {
        return new OKDialog().withIconResId(defaultIcon).withMessage(message);
    }

    /**
     * Loading dialogs are given no icon, unlike the OK and confirm dialogs.
     */
    @NonNull
    public final LoadingDialog createLoadingDialogRes(@StringRes int messageId) {
        return new LoadingDialog().setMessageId(messageId);
    }

    @NonNull
    public final LoadingDialog createLoadingDialog(@NonNull String message) {
        return new LoadingDialog().setMessage(message);
    }

    @NonNull
    public final OKDialog createSuccessDialog(@NonNull String message) {
        return new OKDialog().withIconResId(successIcon).withMessage(message);
    }

    @NonNull
    public final OKDialog createWarningDialog(@NonNull String message) {
        return new OKDialog().withIconResId(warningIcon).withMessage(message);
    }

    @NonNull
    public final YesNoDialog createConfirmDialogRes(@StringRes int messageId) {
        // The warning icon is used for confirmation even though no separate confirm icon exists.
        return new YesNoDialog().setIconResId(warningIcon).setMessageResId(messageId);
    }

    @NonNull
    public final YesNoDialog createConfirmDialog(@NonNull String message) {
        return new YesNoDialog().setIconResId(warningIcon).setMessage(message);
    }

    // Default-argument bridge: bit 0 of defaultsMask selects the default messageId.
    public final OKDialog createErrorDialogResDefault(DialogFactory2 dialogFactory2, int messageId, int defaultsMask, Object ignored) {
        // Only bit 0 is tested. For example, mask 3 replaces messageId with 0, while mask 2 passes
        // the caller's id through. The final Object parameter is never read.
        if ((defaultsMask & 1) != 0) messageId = 0;
        return dialogFactory2.createErrorDialogRes(messageId);
    }

    // Default-argument bridge: bit 0 of defaultsMask selects the default messageId.
    public final LoadingDialog createLoadingDialogResDefault(DialogFactory2 dialogFactory2, int messageId, int defaultsMask, Object ignored) {
        // When defaulted, the id becomes basecompat_dialog_loading, so the dialog shows the shared
        // loading text.
        if ((defaultsMask & 1) != 0) messageId = StringResIds.basecompat_dialog_loading;
        return dialogFactory2.createLoadingDialogRes(messageId);
    }

    // Default-argument bridge: bit 0 of defaultsMask selects the default messageId.
    public final YesNoDialog createConfirmDialogResDefault(DialogFactory2 dialogFactory2, int messageId, int defaultsMask, Object ignored) {
        // The default message id is 0 here, as in the error bridge.
        if ((defaultsMask & 1) != 0) messageId = 0;
        return dialogFactory2.createConfirmDialogRes(messageId);
    }
}
