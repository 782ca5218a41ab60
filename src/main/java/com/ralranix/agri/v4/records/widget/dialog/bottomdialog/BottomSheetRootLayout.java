/*
 * Lays out its children vertically inside a box smaller than the one its parent offers. Width is
 * capped at 500 dp. When the offered height is at least 75% of the screen height, the height
 * becomes at most 75% of the offered height. The threshold and the width cap are computed once, in
 * the constructor, from DisplayUtils.
 */
package com.ralranix.agri.v4.records.widget.dialog.bottomdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ui.util.DisplayUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetRootLayout extends LinearLayout {
    /**
     * Fraction applied to the offered height, not to the screen height, once the threshold is
     * reached.
     */
    public final float heightRatio;
    /**
     * Computed once at construction, so a later change in screen height does not move it.
     */
    public final int heightThreshold;
    public final int maxWidth;

    /**
     * The mask value 2 tells the defaulting constructor to substitute null for the attribute set.
     */
    public BottomSheetRootLayout(Context context) {
        this(context, (AttributeSet) null, 2, (DefaultConstructorMarker) null);
    }

    public BottomSheetRootLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        // For example, a screen 2000 px tall gives a threshold of 1500 px.
        this.heightThreshold = (int) (((double) DisplayUtils.INSTANCE.getScreenHeight()) * 0.75d);
        this.heightRatio = 0.75f;
        this.maxWidth = DisplayUtils.INSTANCE.dp2px(500);
    }

    // Caps the width at maxWidth; once the offered height reaches the threshold,
    // limits it to heightRatio of that height.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = this.maxWidth;
        // Keeps the parent's mode. An EXACTLY spec stays EXACTLY at the smaller width, so the
        // content is never wider than the cap.
        int widthSpec = widthSize > maxWidth ? View.MeasureSpec.makeMeasureSpec(maxWidth, widthMode) : widthMeasureSpec;
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // With a 1500 px threshold, an offered height of 1800 becomes AT_MOST 1350. An offered
        // height of 1400 is passed on unchanged.
        super.onMeasure(widthSpec, heightSize >= this.heightThreshold
                ? View.MeasureSpec.makeMeasureSpec((int) (heightSize * this.heightRatio), View.MeasureSpec.AT_MOST)
                : heightMeasureSpec);
    }

    /**
     * Supports Kotlin default arguments: when bit 2 of i2 is set, the given attributeSet is
     * replaced by null.
     */
    public BottomSheetRootLayout(Context context, AttributeSet attributeSet, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet);
    }
}
