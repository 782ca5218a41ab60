package app.core.operation.feature.route.util;

import android.content.Context;
import android.os.Vibrator;

/** A short vibration when a route point is picked up or dropped on the map. */
public final class HapticFeedback {
    public static final HapticFeedback INSTANCE = new HapticFeedback();

    private HapticFeedback() {
    }

    public void perform(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30L);
        }
    }
}
