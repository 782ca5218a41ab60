/*
 * Reserves space equal to the system status bar height, either as the view's own fixed height or
 * as extra top padding above its children. Every constructor runs init, which looks up the
 * platform status_bar_height dimension and then reads the use_type attribute into type. onMeasure
 * and the top padding both depend on those two fields, so they must be set before the first layout
 * pass.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralranix.agri.operation.R;

public class StatusBarHeightView extends LinearLayout {
    /**
     * Pixel height of the status bar. It stays 0 when the API level is below 19 or when the
     * platform dimension is not found (identifier 0).
     */
    private int statusBarHeight;
    /**
     * 0, the default when the attribute is absent, makes the view exactly status-bar tall
     * regardless of the height spec; 1 pads the top and measures normally.
     */
    private int type;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs){
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= 19) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AirSurveyStatusBarHeightView);
            type = ta.getInt(R.styleable.AirSurveyStatusBarHeightView_use_type, 0);
            ta.recycle();
        }

        if(type == 1){
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(type == 0){
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) , statusBarHeight);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
