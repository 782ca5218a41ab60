package app.core.contract;

import androidx.annotation.NonNull;

/**
 * Toasts, logging and delayed execution behind one interface.
 */
public interface MessageSink {
    void showShortToast(@NonNull String message);

    void showLongToast(@NonNull String message);

    void postDelayed(@NonNull Runnable runnable, long delayMs);

    void logMessage(@NonNull String message);

    /** A plain message, an error and a success notice: each shown as a toast. */
    default void showMessage(@NonNull String message) {
        showShortToast(message);
    }

    default void showError(@NonNull String message) {
        showLongToast(message);
    }

    default void showSuccess(@NonNull String message) {
        showShortToast(message);
    }
}
