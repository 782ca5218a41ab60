/*
 * A vertical LinearLayout that caps its width at 500dp. When it is offered a height of at least
 * three quarters of the screen, it also caps its height at three quarters of that offer. Both
 * limits are computed once in the constructor from DensityUtils.
 */
package com.ralranix.agri.v4.user.widget.dialog.bottomdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.util4.DensityUtils;

public final class BottomSheetRootLayout extends LinearLayout {
    public final int heightThreshold;
    public final float heightRatio;
    public final int maxWidth;

    public BottomSheetRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        DensityUtils densityUtils = DensityUtils.instance;
        heightThreshold = (int) (densityUtils.getScreenHeight() * 0.75);
        heightRatio = 0.75f;
        maxWidth = densityUtils.dpToPxInt(500);
    }

    public BottomSheetRootLayout(Context context) {
        this(context, null);
    }

    //限制最大宽度；高度达到阈值时按比例限制最大高度
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        if (measureWidth > maxWidth) {
            // Keeps the parent's mode, so an EXACTLY spec becomes exactly maxWidth.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, modeWidth);
        }

        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (measureHeight >= heightThreshold) {
            // Example: a 2000px screen gives a threshold of 1500. An offered 1800px becomes
            // AT_MOST 1350, while an offered 1400px passes through unchanged.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (measureHeight * heightRatio), View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
