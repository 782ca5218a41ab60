/*
 * Draws a divider drawable, taken from the theme's list divider attribute, between RecyclerView
 * items in a vertical or a horizontal list. getItemOffsets reserves the divider's intrinsic height
 * below each item, or its intrinsic width to its right, and onDraw paints the drawable into that
 * reserved strip by reading each child's decorated bounds. The orientation is 1 for vertical and 0
 * for horizontal; setOrientation, also called from the constructor, rejects any other value.
 */
package com.ralranix.agri.v4.operation.device.update.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for each child's bounds, so drawing allocates no new Rect per item.
     */
    public final Rect bounds = new Rect();
    public final Context context;
    public Drawable divider;
    public final String dividerName = "DividerItem";
    public int horizontal;
    public final int initialOrientation;
    /**
     * The single theme attribute read in the constructor; index 0 of the TypedArray refers to it.
     */
    public final int[] attrs = {android.R.attr.listDivider};
    public int orientation;
    /**
     * Orientation code for vertical lists; horizontal is the int default of 0, since that field is
     * never assigned.
     */
    public final int vertical = 1;

    public SpacesItemDecoration(Context context, int initialOrientation) {
        this.context = context;
        this.initialOrientation = initialOrientation;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(this.attrs);
        // Null if the theme defines no list divider, in which case getItemOffsets reserves no
        // space and onDraw draws nothing.
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        setOrientation(initialOrientation);
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        // Without clipping to padding, the divider spans the full parent height starting at 0.
        int paddingTop = 0;
        int bottom = 0;
        if (parent.getClipToPadding()) {
            paddingTop = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), paddingTop, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            bottom = parent.getHeight();
        }
        // No divider is drawn after the last child.
        int childCount = parent.getChildCount() - 1;
        int i = 0;
        // With 0 or 1 child the count is at most 0 and the loop is skipped.
        if (childCount > 0) {
            while (true) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                layoutManager.getDecoratedBoundsWithMargins(child, this.bounds);
                // Adding the child's translation makes dividers follow items while they animate;
                // with right 300 and an intrinsic width of 4, the divider covers x 296 to 300, the
                // strip reserved by getItemOffsets.
                int right = this.bounds.right + Math.round(child.getTranslationX());
                int intrinsicWidth = right - this.divider.getIntrinsicWidth();
                this.divider.setBounds(intrinsicWidth, paddingTop, right, bottom);
                this.divider.draw(canvas);
                i++;
                if (i >= childCount) {
                    break;
                }
            }
        }
        canvas.restore();
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        // Without clipping to padding, the divider spans the full parent width starting at 0.
        int right = 0;
        int left = 0;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth();
        }
        // No divider is drawn after the last child.
        int childCount = parent.getChildCount() - 1;
        int i = 0;
        if (childCount > 0) {
            while (true) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // The decorated bottom includes the offset from getItemOffsets, so with bottom 120
                // and an intrinsic height of 2 the divider covers y 118 to 120, shifted by any
                // translationY.
                int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
                int intrinsicHeight = bottom - this.divider.getIntrinsicHeight();
                this.divider.setBounds(left, intrinsicHeight, right, bottom);
                this.divider.draw(canvas);
                i++;
                if (i >= childCount) {
                    break;
                }
            }
        }
        canvas.restore();
    }

    /**
     * Adds space only on the bottom or the right of each item, and adds it for every item, the
     * last one included.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == this.vertical) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Skips drawing when no layout manager is attached or no divider drawable was found.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == this.vertical) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }

    public final void setOrientation(int orientation) {
        // Only 0 for horizontal or 1 for vertical is accepted; any other value throws before the
        // field changes.
        if (orientation == this.horizontal || orientation == this.vertical) {
            this.orientation = orientation;
            return;
        }
        throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL".toString());
    }
}
