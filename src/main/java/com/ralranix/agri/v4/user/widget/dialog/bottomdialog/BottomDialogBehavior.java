/*
 * Lets the drag handling of a Material bottom sheet be turned off completely, or refused one
 * gesture at a time. On each ACTION_DOWN, both the intercept handler and the touch handler ask the
 * optional filter and store the answer in touchAllowed. That stored answer then decides every
 * later event of the same gesture. Nested scrolling ignores the filter and is blocked only by
 * interceptEnabled.
 */
package com.ralranix.agri.v4.user.widget.dialog.bottomdialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomDialogBehavior<V extends ViewGroup> extends BottomSheetBehavior<V> {

    // 按下时决定本次触摸是否交给 BottomSheetBehavior 处理
    public TouchFilter filter;

    /**
     * When false, intercept, touch and nested-scroll start all return false without reaching the
     * superclass, so the sheet cannot be dragged.
     */
    public boolean interceptEnabled = true;

    /**
     * Holds the decision from the latest ACTION_DOWN. Both touch handlers write it, so the filter
     * may be asked twice for one press.
     */
    public boolean touchAllowed = true;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!interceptEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A null filter accepts every gesture.
            touchAllowed = filter == null || filter.accept(parent, child, event);
        }
        return touchAllowed ? super.onInterceptTouchEvent(parent, child, event) : false;
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            V child,
            View directTargetChild,
            View target,
            int axes,
            int type) {
        return !interceptEnabled ? false : super.onStartNestedScroll(
                coordinatorLayout,
                child,
                directTargetChild,
                target,
                axes,
                type
        );
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!interceptEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchAllowed = filter == null || filter.accept(parent, child, event);
        }
        return touchAllowed ? super.onTouchEvent(parent, child, event) : false;
    }

    public interface TouchFilter {
        boolean accept(CoordinatorLayout parent, View child, MotionEvent event);
    }

    /**
     * Takes effect from the next event; a gesture already in progress is cut off as well.
     */
    public final void setInterceptEnabled(boolean yes) {
        interceptEnabled = yes;
    }
}
