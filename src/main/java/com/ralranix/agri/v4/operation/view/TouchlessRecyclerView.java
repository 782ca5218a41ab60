/*
 * RecyclerView subclass whose two touch hooks both return false, so touch input does not scroll
 * the list and unhandled events fall back to its parent.
 */
package com.ralranix.agri.v4.operation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that ignores all touch input.
 */
public final class TouchlessRecyclerView extends RecyclerView {

    public TouchlessRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TouchlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Never intercepting means the normal ViewGroup dispatch can still deliver events to child
     * views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Returning false declines every gesture, including the initial down event, so the list itself
     * never drags or flings from touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
