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
import f.k.a.a.b_2;
import f.k.a.b.d.a.d_2;
import f.k.a.b.d.a.e_2;
import f.k.a.b.d.a.f_2;

/**
 * Pull-to-refresh header row. A progress image and a down arrow are swapped by refresh state,
 * followed by a spacer and the status text.
 */
public class RecycleViewHeader extends LinearLayout implements d_2 {
    public b_2 spinnerDrawable;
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
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        // The same drawable instance is started in q and stopped in m, so progressView animates
        // only between those two calls.
        spinnerDrawable = new b_2();
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setImageDrawable(spinnerDrawable);
        arrowView.setImageResource(R.drawable.operation_ic_down);
        // Child order is progress, arrow, spacer, title. Progress and arrow are both visible until
        // the first state change.
        addView(progressView, f.k.a.b.d.f.b_2.c(20.0F), f.k.a.b.d.f.b_2.c(20.0F));
        addView(arrowView, f.k.a.b.d.f.b_2.c(20.0F), f.k.a.b.d.f.b_2.c(20.0F));
        addView(new View(context), f.k.a.b.d.f.b_2.c(20.0F), f.k.a.b.d.f.b_2.c(20.0F));
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setMinimumHeight(f.k.a.b.d.f.b_2.c(60.0F));
    }

    @Override
    public void p(@NonNull f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh share one branch: arrow visible at 0 degrees, progress
        // hidden. States without a case leave the header unchanged.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_pull));
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_loading));
                progressView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_up_refresh));
                // Visibility is left as the previous state set it; only the arrow turns 180
                // degrees.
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
    public f.k.a.b.d.b.b_2 getSpinnerStyle() {
        return f.k.a.b.d.b.b_2.a;
    }

    /**
     * Colors passed in are ignored, so the header keeps its own appearance.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }


    @Override
    public void q(@NonNull f_2 layout, int headerHeight, int extendHeight) {
        spinnerDrawable.start();
    }


    @Override
    public void a(@NonNull f_2 layout, int headerHeight, int extendHeight) {

    }

    @Override
    public void d(float percent, int offset, int headerHeight) {
    }

    @Override
    public void n(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public void o(@NonNull e_2 refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public int m(@NonNull f_2 layout, boolean success) {
        // The spinner stops on both outcomes; only the text differs between loaded and failed.
        spinnerDrawable.stop();
        if (success) {
            titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_loaded));
        } else {
            titleView.setText(AppKit.INSTANCE.getKit().getString(R.string.operation_dev_list_load_fail));
        }
        // The same 500 is returned for success and for failure.
        return 500;
    }
}
