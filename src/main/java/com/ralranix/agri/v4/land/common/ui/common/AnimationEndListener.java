/*
 * Relays the end of the slide animation built in SelectWorkDeviceFragment.onCreateAnimation to one
 * of that fragment's two callbacks: an entering animation runs saveCallback and an exiting one
 * runs cancelCallback. Both callbacks are read from the fragment when the animation ends, not when
 * the listener is built, so a callback set later still takes effect; a null callback is skipped.
 */
package com.ralranix.agri.v4.land.common.ui.common;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * The same enter flag that onCreateAnimation received; it alone decides which callback runs.
     */
    public final boolean enter;
    public final SelectWorkDeviceFragment fragment;

    public AnimationEndListener(boolean enter, SelectWorkDeviceFragment selectWorkDeviceFragment) {
        this.enter = enter;
        this.fragment = selectWorkDeviceFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        if (this.enter) {
            Function0<Unit> saveCallback = this.fragment.saveCallback;
            if (saveCallback != null) {
                saveCallback.invoke();
            }
        } else {
            Function0<Unit> cancelCallback = this.fragment.cancelCallback;
            if (cancelCallback != null) {
                cancelCallback.invoke();
            }
        }
    }
}
