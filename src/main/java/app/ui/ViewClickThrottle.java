/*
 * Wraps one View and runs a click action with that View only when at least 500 ms have passed
 * since the last attempt.
 */
package app.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickThrottle {
    /**
     * Static, so every ViewClickThrottle shares one timestamp: a click on one view within 500 ms
     * of another view's click is dropped. This timestamp is separate from ClickThrottle's.
     */
    public static long lastClickTime = 0;
    public static final Companion Companion = new Companion(null);
    public final View view;

    public ViewClickThrottle(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void throttleClick(Function1<? super View, Unit> clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        // Dropped clicks also refresh the timestamp, so the 500 ms window restarts on each
        // attempt.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            lastClickTime = System.currentTimeMillis();
            clickAction.invoke(view);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
