package app.auth.common.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import app.lib.auth.binding.ViewBindingAdapters;

/**
 * Binding adapters of the password and re-login layouts.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Shows the end icon (show/hide password) only while the field has text. */
    public static void setEndIconVisible(TextInputLayout layout, boolean visible) {
        layout.setEndIconVisible(visible);
    }

    public static void setViewVisible(View view, boolean visible) {
        ViewBindingAdapters.setVisible(view, visible);
    }

    /** Loads the image at url into the view; an empty url leaves the view as it is. */
    public static void bindClearIcon(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view).load(url).into(view);
        }
    }
}
