/*
 * Builds a bottom-centred Toast at a chosen height above the bottom edge and returns it without
 * showing it, so callers must call show().
 */
package app.basecompat.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Makes toasts shown at the bottom centre, yOffset pixels above the bottom edge.
 */
public final class ToastHelper {

    public static Toast makeShort(Context context, CharSequence message, int yOffset) {
        return make(context, message, Toast.LENGTH_SHORT, yOffset);
    }

    public static Toast makeLong(Context context, CharSequence message, int yOffset) {
        return make(context, message, Toast.LENGTH_LONG, yOffset);
    }

    private static Toast make(Context context, CharSequence message, int duration, int yOffset) {
        // The application context keeps the toast from holding on to an activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        // The x offset is zero, so a yOffset of 120 centres the toast 120 px above the bottom.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        return toast;
    }
}
