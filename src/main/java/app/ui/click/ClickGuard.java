/*
 * Wraps a view so that a click action runs only if at least 500 ms have passed since the last tap
 * seen by any ClickGuard.
 */
package app.ui.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickGuard {
    public static final ClickGuard.Companion Companion = new ClickGuard.Companion((DefaultConstructorMarker)null);
    /**
     * Static, so the throttle window is shared across all ClickGuard instances and their views.
     */
    public static long lastClickTime;
    public final View view;

    public final void throttledClick(@NotNull Function1<? super View, Unit> clickAction) {
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        // Suppressed taps still reset the timestamp, so taps at t, t+300 and t+700 ms run the
        // action only at t, because 700 is just 400 ms after 300.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            lastClickTime = System.currentTimeMillis();
        } else {
            lastClickTime = System.currentTimeMillis();
            clickAction.invoke(this.view);
        }
    }

    public ClickGuard(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
