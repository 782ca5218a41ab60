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
}
