/*
 * Adapts TouchCallback's drag callbacks into selection callbacks: drag start calls onViewSelected,
 * drag end calls onViewUnselected, and the consume check asks shouldConsumeViewEvent. The static
 * helper holds the default bodies, which only check their arguments for null, so implementers
 * override just the hooks they need.
 */
package f.n.b.c.c.l.a.view;

import android.view.View;

import app.basecompat.touch.TouchCallback;

import kotlin.jvm.internal.Intrinsics;

public interface ViewCallback extends TouchCallback {

    // A row click reaches onViewSelected, a child view's click onViewUnselected, a long click
    // shouldConsumeViewEvent.
    default void onViewSelected(View view, int position) {
        ViewCallbackDefaults.onViewSelected(this, view, position);
    }

    default void onViewUnselected(View view, int position) {
        ViewCallbackDefaults.onViewUnselected(this, view, position);
    }

    default boolean shouldConsumeViewEvent(View view, int position) {
        return ViewCallbackDefaults.shouldConsumeViewEvent(this, view, position);
    }

    @Override
    default boolean consumeDrag(View view, int position) {
        return shouldConsumeViewEvent(view, position);
    }

    @Override
    default void onDragStart(View view, int position) {
        onViewSelected(view, position);
    }

    @Override
    default void onDragEnd(View view, int position) {
        onViewUnselected(view, position);
    }

    // Default implementations of the inherited callbacks.
    final class ViewCallbackDefaults {
        public static void onViewSelected(ViewCallback viewCallback, View view, int position) {
            // A null view throws here even though the default does nothing else, and an override
            // that replaces the hook also drops this check.
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public static void onViewUnselected(ViewCallback viewCallback, View view, int position) {
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
        }

        public static boolean shouldConsumeViewEvent(ViewCallback viewCallback, View view, int position) {
            Intrinsics.checkNotNullParameter(viewCallback, "this");
            Intrinsics.checkNotNullParameter(view, "view");
            // Returning false keeps consumeDrag false by default.
            return false;
        }
    }
}
