package app.lib.auth.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding adapters of the sign-in layouts.
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    /** visible: shown, else gone. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Turns the error line of the input layout on or off. */
    public static void setErrorEnabled(TextInputLayout layout, boolean enabled) {
        layout.setErrorEnabled(enabled);
    }
}
