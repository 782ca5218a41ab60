/*
 * Builds a YesNoDialog with the given message set, relying on setMessage returning the dialog so
 * that it can be returned directly.
 */
package app.ui.click;

import com.ralranix.agri.v4.user.ui.dialog.YesNoDialog;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class YesNoDialogFactory {
    public static final YesNoDialogFactory instance = new YesNoDialogFactory();

    @NotNull
    public final YesNoDialog createYesNoDialog(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return new YesNoDialog().setMessage(message);
    }
}
