/*
 * Supplies a rounded-rectangle outline of fixed radius, sized to the part of the view currently
 * visible on screen.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

/**
 * 用于实现圆角，需要配合 {@link View#setOutlineProvider(ViewOutlineProvider)} 和 {@link View#setClipToOutline(boolean)} 使用
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public final class TextureVideoViewOutlineProvider extends ViewOutlineProvider{
    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius){
        mRadius = radius;
    }

    public final float getMRadius() {
        return mRadius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Only the size of the visible rectangle is used, moved to the view's own origin. A
        // visible rect of (100, 200)-(400, 350) becomes (0, 0)-(300, 150), and a partly clipped
        // view gets a smaller outline.
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        int leftMargin = 0;
        int topMargin = 0;
        Rect selfRect = new Rect(
                leftMargin,
                topMargin,
                rect.right - rect.left - leftMargin,
                rect.bottom - rect.top - topMargin);
        outline.setRoundRect(selfRect, mRadius);
    }
}
