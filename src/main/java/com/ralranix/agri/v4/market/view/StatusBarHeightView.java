/*
 * Reserves space for the system status bar. The view pads its top by the status bar height and,
 * while type is 0, measures its own height as exactly that value. The height is read once, at
 * construction, from the platform dimension resource.
 */
package com.ralranix.agri.v4.market.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class StatusBarHeightView extends LinearLayout {
    private int statusBarHeight;
    private int type;
    public StatusBarHeightView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(@Nullable AttributeSet attrs)
    {
        // Looks up the platform dimension by name. A lookup result of 0 skips the read below and
        // leaves statusBarHeight at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 19表示4.4
            if (resourceId > 0) {
                statusBarHeight= getResources().getDimensionPixelSize(resourceId);
            }
        }else {
            statusBarHeight=0;
        }
        setPadding(getPaddingLeft(),statusBarHeight,getPaddingRight(),getPaddingBottom());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In this branch the children are not measured. The width follows the parent's spec, and
        // the height is fixed to statusBarHeight.
        if(type==0)
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        else
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
