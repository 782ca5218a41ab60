/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. On each
 * ACTION_DOWN over a child, onInterceptTouchEvent records that child view and its adapter
 * position, then feeds every event to a gesture detector. The detector's tap-up and long-press
 * handlers report the recorded pair to the listener and reset it to null and -1. The pair is the
 * state shared between interception and the gesture callbacks, so a callback reports only while a
 * press recorded by an earlier down is still pending.
 */
package com.ralranix.agri.v4.land.common.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.selection.ItemEventListener;

import kotlin.jvm.internal.Intrinsics;

public class OnSimpleItemTouchListener implements RecyclerView.OnItemTouchListener {
    public final Context context;
    public final ItemEventListener listener;
    public GestureDetectorCompat gestureDetector;
    /**
     * Set on a down over a child and cleared after a tap or long press is reported.
     */
    public View pressedView;
    /**
     * -1 means that no press is pending.
     */
    public int pressedPosition;

    public OnSimpleItemTouchListener(Context context, ItemEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;

        this.gestureDetector=new GestureDetectorCompat(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public void onLongPress(MotionEvent e) {
                // Either field marks a pending press; both are reset after reporting, so one press
                // yields at most one callback.
                if(pressedView!=null || pressedPosition>=0){
                    Intrinsics.checkNotNull(pressedView);
                    listener.onItemLongClick(pressedView,pressedPosition);
                    pressedView=null;
                    pressedPosition=-1;
                }


            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(pressedView!=null || pressedPosition>=0){
                    Intrinsics.checkNotNull(pressedView);
                    listener.onItemClick(pressedView,pressedPosition);
                    pressedView=null;
                    pressedPosition=-1;
                }
                // This value flows back through the detector into onInterceptTouchEvent, and a
                // false intercept leaves the touch stream with the RecyclerView and its children.
                return false;
            }
        });
        // Set after the detector is built; without it the int field would start at 0 and look like
        // a pending press at position 0.
        this.pressedPosition=-1;
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        Intrinsics.checkNotNullParameter(e, "e");
        // Only a down updates the pressed state; move and up events just go on to the detector.
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            View view=rv.findChildViewUnder(e.getX(),e.getY());
            if(view==null){
                // A down over empty space returns here, so the detector never sees it and any
                // earlier pending press is kept.
                return false;
            }else{
                this.pressedView=view;
                if(pressedView!=null){
                    // getChildAdapterPosition can be -1 (NO_POSITION) while the adapter has
                    // changes that are not yet laid out.
                    pressedPosition=rv.getChildAdapterPosition(pressedView);
                }
            }

        }
        return gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(event, "event");
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean rv) {

    }


}
