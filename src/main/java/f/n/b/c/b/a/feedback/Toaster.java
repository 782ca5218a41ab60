/*
 * Shows a custom toast built from the app's toast layout, with the given text, an optional
 * start-side icon and an optional centred position. The static show and showToast entry points,
 * and the $default helpers that fill in omitted arguments, all end in the three-argument
 * Companion.showToast. That method takes the application context from AppKit and inflates a new
 * view on every call.
 */
package f.n.b.c.b.a.feedback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.ralranix.support.basecompat.kit.AppKit;

import com.ralranix.agri.operation.R;

public final class Toaster {
    public static final Companion Companion = new Companion();
    /**
     * Second name for the same Companion instance, so either reference reaches the same methods.
     */
    public static final Companion companion = Companion;

    public static void showToast(String title) {
        Companion.showToast(title);
    }

    /**
     * Same as showToast: no icon and the system's default position.
     */
    public static void show(String title) {
        Companion.showToast(title);
    }

    public static final class Companion {
        public Companion() {
        }

        // Substitutes the default icon and position for the arguments flagged in mask
        public static void show$default(Companion companion, String title, int iconRes, boolean centered, int mask, Object handler) {
            showToast$default(companion, title, iconRes, centered, mask, handler);
        }

        public static void showToast$default(Companion companion, String title, int iconRes, boolean centered, int mask, Object handler) {
            // Bit 2 covers iconRes and bit 4 covers centered. Example: mask 6 gives iconRes 0 and
            // centered false whatever was passed; mask 4 keeps the given icon.
            if ((mask & 2) != 0) {
                iconRes = 0;
            }
            if ((mask & 4) != 0) {
                centered = false;
            }
            companion.showToast(title, iconRes, centered);
        }

        public final void showToast(String title) {
            showToast(title, 0, false);
        }

        public final void showToast(String title, @DrawableRes int iconRes, boolean centered) {
            Context context = AppKit.INSTANCE.getContext();
            View toastView = View.inflate(context, R.layout.survey_toast_blue, null);
            TextView textView = (TextView) toastView.findViewById(R.id.toast_title);
            textView.setText(title);
            textView.setBackgroundResource(R.drawable.survey_shape_cc000000_corners_24dp);
            // The icon goes on the start side, which is the left in left-to-right layouts; iconRes
            // 0 sets no drawable.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            Toast toast = new Toast(context);
            if (centered) {
                // Without the centre gravity the toast keeps its system position.
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.setView(toastView);
            toast.show();
        }
    }
}
