/*
 * Shows a message with an icon that spins while the dialog is visible. The caller sets the message
 * before the view is created, because onViewCreated copies it into the text view only once. The
 * spin starts in onStart and is cancelled in onPause, and the running animator is kept in a field
 * between the two calls.
 */
package com.ralranix.agri.v4.operation.view.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends BaseDialog {

    /**
     * Read only in onViewCreated, so calling setMessage after the view exists does not change the
     * text already shown.
     */
    public String message = "";

    public ObjectAnimator animator;

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_loading);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes one full turn every 500 ms and restarts from 0 without end; each onStart builds a
        // new animator that replaces the one in the field.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getView() == null ? null : getView().findViewById(ViewIds.iv_dialog_loading_icon), "rotation", new float[] { 0.0F, 360.0F });
        objectAnimator.setDuration(500L);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        animator = objectAnimator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setBackgroundColor(0x00000000);
        ((TextView)(getView() == null ? null : getView().findViewById(ViewIds.tv_dialog_loading_message))).setText(message);
    }

    public void _$_clearFindViewByIdCache() {}
}
