/*
 * Adds two switches to the standard bottom-sheet drag handling: one turns sheet dragging off
 * completely, and an optional listener can refuse a gesture at its first touch. The listener's
 * answer is taken on each ACTION_DOWN, in both onInterceptTouchEvent and onTouchEvent, and is
 * stored in the shared intercepting field. Later events of the same gesture reuse that stored
 * answer until the next ACTION_DOWN. While draggable is false, intercept, touch and nested-scroll
 * start all return false and never reach the base class.
 */
package com.ralranix.agri.v4.records.widget.dialog.bottomdialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class BottomDialogBehavior<V extends ViewGroup> extends BottomSheetBehavior<V> {
    /**
     * Checked first in all three overrides, so when false it outranks both the listener and the
     * stored intercepting value.
     */
    public boolean draggable = true;
    /**
     * Starts true, so events that arrive before any ACTION_DOWN has been seen are passed to the
     * base class.
     */
    public boolean intercepting = true;
    /**
     * When null, every gesture is intercepted, because the local intercept value stays at its
     * default of true.
     */
    public TouchInterceptListener interceptListener;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        TouchInterceptListener touchInterceptListener = null;
        // Returns before intercepting is updated, so the value stored from the last ACTION_DOWN is
        // still there when dragging is turned back on.
        if (!this.draggable) {
            return false;
        }
        // On ACTION_DOWN the listener decides whether this gesture is handled by the sheet
        if (motionEvent.getAction() == 0) {
            if (this.interceptListener != null) {
                TouchInterceptListener touchInterceptListener2 = this.interceptListener;
                Intrinsics.checkNotNull(touchInterceptListener2);
                touchInterceptListener = touchInterceptListener2;
            }
            // Default used when no listener is set. Only an explicit false from shouldIntercept
            // turns it off.
            boolean intercept = true;
            if (touchInterceptListener != null) {
                TouchInterceptListener touchInterceptListener3 = this.interceptListener;
                Intrinsics.checkNotNull(touchInterceptListener3);
                if (!touchInterceptListener3.shouldIntercept(coordinatorLayout, v, motionEvent)) {
                    intercept = false;
                }
            }
            this.intercepting = intercept;
        }
        // Move and up events that follow a refused down return false here, so the sheet never sees
        // any part of that gesture.
        return this.intercepting ? super.onInterceptTouchEvent(coordinatorLayout, v, motionEvent) : false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V v, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Refusing the nested scroll means a scrolling child inside the sheet cannot drag the
        // sheet while dragging is off.
        return !this.draggable ? false : super.onStartNestedScroll(coordinatorLayout, v, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(v, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        TouchInterceptListener touchInterceptListener = null;
        if (!this.draggable) {
            return false;
        }
        // Repeats the decision made in onInterceptTouchEvent, because a down event can reach this
        // method directly. Whichever method runs last for a down sets the flag.
        if (motionEvent.getAction() == 0) {
            if (this.interceptListener != null) {
                TouchInterceptListener touchInterceptListener2 = this.interceptListener;
                Intrinsics.checkNotNull(touchInterceptListener2);
                touchInterceptListener = touchInterceptListener2;
            }
            boolean intercept = true;
            if (touchInterceptListener != null) {
                TouchInterceptListener touchInterceptListener3 = this.interceptListener;
                Intrinsics.checkNotNull(touchInterceptListener3);
                if (!touchInterceptListener3.shouldIntercept(coordinatorLayout, v, motionEvent)) {
                    intercept = false;
                }
            }
            this.intercepting = intercept;
        }
        // Falls back to false rather than to the base class, so a refused gesture is not consumed
        // by the sheet.
        return this.intercepting ? super.onTouchEvent(coordinatorLayout, v, motionEvent) : false;
    }

    /**
     * Takes effect on the next event. Any gesture already in progress stops reaching the base
     * class at once.
     */
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Returning false from shouldIntercept makes the sheet ignore the whole gesture that starts
     * with that down event. It may be asked twice for the same down, once from each handler.
     */
    public interface TouchInterceptListener {
        boolean shouldIntercept(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent);
    }
}
