/*
 * Runs the fragment's animationEndAction when an enter animation finishes; exit animations,
 * repeats and starts do nothing.
 */
package com.ralranix.agri.v4.land.common.ui.base;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final boolean enter;
    public final BehaviorBaseFragment fragment;

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public AnimationEndListener(boolean enter, BehaviorBaseFragment behaviorBaseFragment) {
        this.enter = enter;
        this.fragment = behaviorBaseFragment;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.enter) {
            // The action is read when the animation ends, not when the listener is built, so an
            // action set after the transaction started still runs. Null means none is set.
            Function0 action = BehaviorBaseFragment.getAnimationEndAction(this.fragment);
            if (action != null) {
                action.invoke();
            }
        }
    }
}
