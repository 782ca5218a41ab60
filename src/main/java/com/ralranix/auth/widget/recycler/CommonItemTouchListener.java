/*
 * Feeds each touch a RecyclerView offers for interception to gestureDetector, saving that
 * RecyclerView first, and never takes the gesture over.
 */
package com.ralranix.auth.widget.recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class CommonItemTouchListener implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    public GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        this.recyclerView = view;
        // gestureDetector must be set before the first touch arrives, since it is called without a
        // null check.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
