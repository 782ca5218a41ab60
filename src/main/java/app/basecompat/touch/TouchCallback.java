/*
 * Declares hooks for a drag gesture: whether to consume it, when it starts and when it ends. Each
 * hook receives a nullable View and deltaPxFromStart.
 */
package app.basecompat.touch;

import android.view.View;

import androidx.annotation.Nullable;

public interface TouchCallback {
    boolean consumeDrag(@Nullable View view, int deltaPxFromStart);

    void onDragStart(@Nullable View view, int deltaPxFromStart);

    void onDragEnd(@Nullable View view, int deltaPxFromStart);
}
