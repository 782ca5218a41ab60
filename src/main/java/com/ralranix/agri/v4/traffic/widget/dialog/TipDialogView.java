/*
 * Holds the tip dialog's content as a vertical, centred column with 16dp padding and a background
 * drawable. Its onMeasure keeps the result between a minimum of 120 by 60dp and a maximum width of
 * 300dp.
 */
package com.ralranix.agri.v4.traffic.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.res2.DrawableIds;
import app.util3.DensityUtils;

public final class TipDialogView extends LinearLayout {
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;

    public TipDialogView(Context context) {
        super(context);
        // Orientation 1 is VERTICAL; gravity 17 centres the spinner and text.
        setOrientation(1);
        setGravity(17);
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        int dpToPx = densityUtils.dpToPx(16);
        setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        setBackgroundResource(DrawableIds.traffic_tip_dialog_view_bg);
        this.maxWidth = densityUtils.dpToPx(300);
        this.minWidth = densityUtils.dpToPx(120);
        this.minHeight = densityUtils.dpToPx(60);
    }

    // Caps the width at maxWidth, then measures again if the result is below the minimum size.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = this.maxWidth;
        boolean remeasure = false;
        if (size > maxWidth) {
            // The parent's mode is kept; for example, AT_MOST 400dp becomes AT_MOST 300dp.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() < this.minWidth) {
            // 1073741824 is MeasureSpec.EXACTLY. For example, a measured width of 80dp is forced
            // to exactly 120dp on the second pass.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.minWidth, 1073741824);
            remeasure = true;
        }
        if (getMeasuredHeight() < this.minHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.minHeight, 1073741824);
            remeasure = true;
        }
        if (remeasure) {
            // The second pass runs only when one side fell short, and it keeps the other side's
            // original spec.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
