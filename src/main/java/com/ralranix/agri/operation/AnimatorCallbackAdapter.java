/*
 * Turns an animator's cancel or end into one call of a Kotlin callback per run; a null callback is
 * ignored.
 */
package com.ralranix.agri.operation;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class AnimatorCallbackAdapter implements Animator.AnimatorListener {

    private final Function0<Unit> callback;
    private boolean canceled;

    AnimatorCallbackAdapter(Function0<Unit> callback) {
        this.callback = callback;
    }

    public void onAnimationStart(Animator animation) {
        canceled = false;
    }

    public void onAnimationRepeat(Animator animation) {}

    public void onAnimationCancel(Animator animation) {
        canceled = true;
        if (callback != null) callback.invoke();
    }

    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd right after onAnimationCancel, so this flag keeps a
        // canceled run from invoking the callback a second time.
        if (canceled) return;
        if (callback != null) callback.invoke();
    }
}
