/*
 * Detects single taps and long presses on RecyclerView children and reports them to an
 * ItemGestureListener. On each ACTION_DOWN, onInterceptTouchEvent records the child under the
 * finger and its adapter position. It then passes every event to a GestureDetectorCompat. The
 * detector's onSingleTapUp and onLongPress read that shared state, report it, and reset it.
 * onTouchEvent and onRequestDisallowInterceptTouchEvent do nothing.
 */
package com.ralranix.support.basecompat.app.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class OnSimpleItemTouchListener implements RecyclerView.OnItemTouchListener {

    public final Context context;

    public final ItemGestureListener callback;

    public GestureDetectorCompat gestureDetector;

    /**
     * Child under the latest down event; null after a callback has reported it.
     */
    public View pressedView;

    /**
     * Adapter position of pressedView, or -1 when nothing is pending. It is cleared together with
     * pressedView so each press is reported at most once.
     */
    public int position;

    public interface ItemGestureListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public OnSimpleItemTouchListener(Context context, ItemGestureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.callback = listener;
        this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                OnSimpleItemTouchListener touchListener =  OnSimpleItemTouchListener.this;
                // Skips when no item is recorded or the position is -1 (RecyclerView.NO_POSITION,
                // for example while the adapter has pending updates).
                if (pressedView == null || position < 0) {
                    return;
                }
                Intrinsics.checkNotNull(pressedView);
                touchListener.callback.onItemLongClick(pressedView, position);
                pressedView = null;
                position = -1;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                OnSimpleItemTouchListener touchListener =  OnSimpleItemTouchListener.this;
                if (pressedView == null || position < 0) {
                    return false;
                }
                Intrinsics.checkNotNull(pressedView);
                touchListener.callback.onItemClick(pressedView, position);
                pressedView = null;
                position = -1;
                // Returning false leaves the tap unhandled in the detector's result, so
                // onInterceptTouchEvent does not claim the gesture from RecyclerView.
                return false;
            }
        });
        this.position = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        // Remember the touched child so the gesture callbacks can report it
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View view = rv.findChildViewUnder(e.getX(), e.getY());
            if (view == null) {
                // A down on empty space returns before the detector sees it, and no item is
                // recorded.
                return false;
            }
            pressedView = view;
            if (pressedView != null) {
                position = rv.getChildAdapterPosition(pressedView);
            }
        }
        return this.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
