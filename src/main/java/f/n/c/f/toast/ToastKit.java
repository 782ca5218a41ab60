/*
 * Shows a short toast built from a custom layout. Its title text can have an optional drawable
 * placed before it. The Companion singleton does the work using the application context from
 * AppKit, so callers need no Activity.
 */
package f.n.c.f.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.ralranix.agri.operation.R;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastKit {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Default-argument bridge: mask bit 2 means the icon was omitted, so no drawable is shown
        public static void showToast$default(Companion companion, String title, int icon, int mask, Object marker) {
            companion.showToast(title, (mask & 2) != 0 ? 0 : icon);
        }

        public final void showToast(String title, @DrawableRes int icon) {
            Context context = AppKit.instance.getContext();
            View view = View.inflate(context, R.layout.auth_toast_default, null);
            // Assumes auth_toast_default contains a TextView with id toast_title.
            TextView textView = (TextView) view.findViewById(R.id.toast_title);
            textView.setText(title);
            // An icon of 0 sets no drawable, so a title-only toast shows plain text.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
            Toast toast = new Toast(context);
            // The toast is centred on screen and shifted 250 pixels down.
            toast.setGravity(Gravity.CENTER, 0, 250);
            toast.setView(view);
            toast.show();
        }

        public Companion() {

        }
    }
}
