/*
 * An AppCompatDialog with no title bar that keeps its own copies of the cancelable and
 * close-on-touch-outside settings so they can be read back; the touch-outside value is read lazily
 * from the theme until it is set.
 */
package com.ralranix.agri.v4.records.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    public boolean attributeLoaded;
    public boolean cancelable = true;
    public boolean closeOnTouchOutside = true;

    public BaseDialog(Context context, @StyleRes int i) {
        super(context, i);
        // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before content
        // is set.
        supportRequestWindowFeature(1);
    }

    public final boolean getCancelable() {
        return this.cancelable;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Turning touch-outside closing on implies that the dialog can be cancelled, so the cached
        // flag is raised to match.
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.closeOnTouchOutside = cancel;
        // Marks the value as explicit so that shouldWindowCloseOnTouchOutside stops reading the
        // theme.
        this.attributeLoaded = true;
    }

    public boolean shouldWindowCloseOnTouchOutside() {
        if (!this.attributeLoaded) {
            // Fall back to the theme's value until it has been set explicitly.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.windowCloseOnTouchOutside});
            this.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
            obtainStyledAttributes.recycle();
            this.attributeLoaded = true;
        }
        return this.closeOnTouchOutside;
    }
}
