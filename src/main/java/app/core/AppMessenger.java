/*
 * Implements MessageSink. Toasts go through ToastHelper, with the stored Context and a fixed 500
 * argument on each call. Runnables are scheduled on the Handler from AppKit.instance, and log text
 * is forwarded to the SpeechManager singleton.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.ralranix.support.basecompat.kit.AppKit;

import app.basecompat.toast.ToastHelper;
import app.core.contract.MessageSink;
import app.log.SpeechManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppMessenger implements MessageSink {

    /**
     * Kept for the life of this object and passed to both toast methods.
     */
    public final Context context;


    public AppMessenger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    @Override
    public void showShortToast(@NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        ToastHelper.makeShort(context, message, 500).show();
    }

    @Override
    public void showLongToast(@NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        ToastHelper.makeLong(context, message, 500).show();
    }

    @Override
    public void postDelayed(@NonNull Runnable runnable, long delayMs) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");

        // The runnable runs on the thread that owns this shared handler, not on the caller's
        // thread, once delayMs has passed from the time of posting.
        Handler handler = AppKit.instance.getHandler();
        handler.postDelayed(runnable, delayMs);
    }

    @Override
    public void logMessage(@NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        SpeechManager.getInstance().logMessage(message);
    }
}
