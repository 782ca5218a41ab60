/*
 * Draws the pull-to-refresh header of a SmartRefreshLayout as a horizontal row: a spinner, a down
 * arrow, a 20dp gap and a status text. The layout drives it through RefreshHeader callbacks.
 * onStateChanged swaps arrow, spinner and text for the pull, release and refresh stages.
 * onStartAnimator starts the spinner, and onFinish stops it and shows a success or failure text.
 * Texts are fetched from AppKit each time they are set.
 */
package com.ralranix.agri.v4.operation.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ralranix.support.basecompat.kit.AppKit;

import com.ralranix.agri.operation.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class RecycleViewHeader extends LinearLayout implements RefreshHeader {
    public ProgressDrawable spinnerDrawable;
    public ImageView progressView;
    public ImageView arrowView;
    public TextView titleView;

    public RecycleViewHeader(Context context) {
        this(context, null);
    }

    public RecycleViewHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleViewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors chain into this one, so every construction path builds the same
        // children.
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        // The same drawable instance is started in onStartAnimator and stopped in onFinish, so progressView animates
        // only between those two calls.
        spinnerDrawable = new ProgressDrawable();
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setImageDrawable(spinnerDrawable);
        arrowView.setImageResource(R.drawable.operation_ic_down);
        // Spinner and arrow get equal 20dp slots, and the None, PullDownToRefresh and Refreshing
        // states each leave only one of them visible. The empty 20dp view keeps a gap before the
        // text, and the 60dp minimum sets the header height.
        addView(progressView, SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));
        addView(arrowView, SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));
        addView(new View(context), SmartUtil.dp2px(20.0F), SmartUtil.dp2px(20.0F));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(SmartUtil.dp2px(60.0F));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only four states are handled, and any other leaves the header as it was.
        // ReleaseToRefresh changes only the text and the arrow rotation, keeping the visibility
        // set by the pull state.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_pull));
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                // Rotation 0 shows the arrow as drawn. ReleaseToRefresh turns it to 180 degrees,
                // and going back to pulling animates it back.
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_loading));
                progressView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_up_refresh));
                arrowView.animate().rotation(180);
                break;
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content while pulling.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        spinnerDrawable.start();
    }


    @Override
    public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The spinner stops before the result text is set. The returned 500 is the delay in
        // milliseconds that the layout waits before closing the header, which keeps the loaded or
        // failed text on screen that long.
        spinnerDrawable.stop();
        if (success) {
            titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_loaded));
        } else {
            titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_load_fail));
        }
        return 500;
    }
}
