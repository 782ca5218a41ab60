/*
 * Drops any action that arrives within 500 ms of the previous attempt, using one static timestamp
 * shared by all instances.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClickThrottle {
    public static long lastClickTime = 0;
    public static final Companion Companion = new Companion(null);

    public final void throttle(Function0<Unit> clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        // A dropped click still updates the timestamp, so steady tapping keeps being ignored:
        // attempts at 0, 400 and 800 ms run only the first.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            lastClickTime = System.currentTimeMillis();
            clickAction.invoke();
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
