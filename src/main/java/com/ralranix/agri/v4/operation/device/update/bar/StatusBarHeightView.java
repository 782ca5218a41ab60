/*
 * A LinearLayout that reserves room for the system status bar in one of two modes, chosen by a
 * styled attribute. With useType 0 it measures itself to exactly the status bar height. With
 * useType 1 it measures normally but sets its top padding to that height. Both constructors call
 * applyAttributes, which reads the height before reading the mode.
 */
package com.ralranix.agri.v4.operation.device.update.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.update.StringRes2;

/**
 * 可适应系统状态栏的布局。
 */
public class StatusBarHeightView extends LinearLayout {

    // 当前状态栏高度
    public int statusBarHeight;

    // 0：高度为状态栏高度，1：顶部内边距为状态栏高度
    public int useType = 0;

    public StatusBarHeightView(Context context, // 此构造方法在XML创建View时使用
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }


    /**
     * 应用属性
     */
    public final void applyAttributes(@Nullable AttributeSet attrs) {
        // Looks up the platform dimension by name. If it is not found the id is 0 and
        // statusBarHeight keeps its default of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Below API 19 the height is forced to 0, so neither mode adds any space.
        if (Build.VERSION.SDK_INT < 19) {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StringRes2.DeviceUpdateStatusBarHeightView);
            useType = array.getInt(StringRes2.DeviceUpdateStatusBarHeightView_device_update_use_type, 0);
            array.recycle();
        }

        // The padding is set once, at construction. The left, right and bottom padding keep their
        // values.
        if (useType == 1) {
            this.setPadding(this.getPaddingLeft(), statusBarHeight, this.getPaddingRight(), this.getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 ignores the height spec and the children. For example, a 63px status bar gives a
        // 63px tall view at the default width.
        if (useType == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }
}
