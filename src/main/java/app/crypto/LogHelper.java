/*
 * Holds a main-thread Handler and logging hooks: log discards its message, and logThrowable prints
 * the stack trace of a non-null throwable.
 */
package app.crypto;

import android.os.Handler;
import android.os.Looper;

public final class LogHelper {
    public static final LogHelper INSTANCE = new LogHelper();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void log(String message) {
    }

    public final void logThrowable(Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
    }
}
