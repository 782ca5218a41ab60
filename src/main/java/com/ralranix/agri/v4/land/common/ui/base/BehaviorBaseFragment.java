/*
 * Hosts subclass content inside a bottom-sheet frame. onCreateView inflates the
 * survey_fragment_behavior shell and puts getLayoutId() inside its cl_root frame. onViewCreated
 * then attaches a BottomSheetBehavior to that frame before calling onContentViewCreated. Fragment
 * transactions slide the sheet up or down, and the end of an enter slide runs animationEndAction.
 * Hiding the fragment collapses the sheet unless canCollapseOnHide returns false.
 */
package com.ralranix.agri.v4.land.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.ralranix.agri.operation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BehaviorBaseFragment extends Fragment {
    public Function0<Unit> animationEndAction;
    public BottomSheetBehavior<?> behavior;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onContentViewCreated(View view, Bundle bundle);

    // Empty listener so clicks on the sheet root are consumed.
    public static final void onRootClicked(View view) {
    }

    public static final Function0 getAnimationEndAction(BehaviorBaseFragment behaviorBaseFragment) {
        return behaviorBaseFragment.animationEndAction;
    }

    /**
     * Throws IllegalStateException until a behavior has been stored, which initBehavior does in
     * onViewCreated.
     */
    public final BottomSheetBehavior<?> getBehavior() {
        BottomSheetBehavior<?> bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior != null) {
            return bottomSheetBehavior;
        }
        throw new IllegalStateException("lateinit property behavior has not been initialized");
    }

    /**
     * Subclasses return false to keep their sheet state when the fragment is hidden.
     */
    public boolean canCollapseOnHide() {
        return true;
    }

    // 4097 / 8194 are the fragment open / close transits; slide in from and out to the bottom.
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        TranslateAnimation translateAnimation = null;
        // Type 1 is Animation.RELATIVE_TO_SELF. A Y move from 1.0 to 0.0 slides the view up from
        // one full height below, and 0.0 to 1.0 slides it down out of sight. Both transits use the
        // same pair.
        if (transit != 4097) {
            if (transit == 8194) {
                if (enter) {
                    translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
                } else {
                    translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
                }
            }
        } else if (enter) {
            translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
        } else {
            translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
        }
        if (translateAnimation == null) {
            // Any other transit gets a zero-distance move, so the 300 ms timing and the end
            // listener still apply.
            translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        }
        translateAnimation.setDuration(300);
        translateAnimation.setAnimationListener(new AnimationEndListener(enter, this));
        return translateAnimation;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.survey_fragment_behavior, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.cl_root);
        // Puts the subclass layout inside cl_root, so the sheet behavior set on that frame moves
        // the content with it.
        layoutInflater.inflate(getLayoutId(), frameLayout);
        return inflate;
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && canCollapseOnHide()) {
            // 4 is BottomSheetBehavior.STATE_COLLAPSED
            getBehavior().setState(4);
        }
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initBehavior runs first so that subclass setup in onContentViewCreated can call
        // getBehavior.
        initBehavior();
        onContentViewCreated(view, bundle);
    }

    public final void initBehavior() {
        View view = getView();
        ((FrameLayout) (view == null ? null : view.findViewById(R.id.cl_root))).setOnClickListener(v -> onRootClicked(v));
        View view2 = getView();
        // BottomSheetBehavior.from throws IllegalArgumentException unless cl_root's layout params
        // carry a BottomSheetBehavior, so the shell layout must declare one on that frame.
        BottomSheetBehavior<?> from = BottomSheetBehavior.from(view2 != null ? view2.findViewById(R.id.cl_root) : null);
        setBehavior(from);
    }

    public final void setBehavior(BottomSheetBehavior<?> bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    public final void setAnimationEndAction(Function0<Unit> animationEndAction) {
        this.animationEndAction = animationEndAction;
    }
}
