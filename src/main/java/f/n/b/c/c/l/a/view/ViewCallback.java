package f.n.b.c.c.l.a.view;

import android.view.View;

import app.basecompat.touch.TouchCallback;

import kotlin.jvm.internal.Intrinsics;

public interface ViewCallback extends TouchCallback {

    // Default implementations of the inherited callbacks.
    final class ViewCallbackDefaults {
        /**
         * Selection callbacks do nothing by default; implementers override only what they need.
         */
        public static void onViewSelected(ViewCallback viewCallback, View view, int position) {
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public static void onViewUnselected(ViewCallback viewCallback, View view, int position) {
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Returning false leaves the view event unconsumed by default.
         */
        public static boolean shouldConsumeViewEvent(ViewCallback viewCallback, View view, int position) {
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
            return false;
        }
    }
}
