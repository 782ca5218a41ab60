package com.ralranix.auth.widget.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    @Override
    public void getItemOffsets(
        Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        // Items in the first and last column get no outer gap. The rest get half the spacing on
        // each side, so spacing 10 gives 5 + 5.
        int column = parent.getChildLayoutPosition(view) % spanCount;
        if (column == spanCount - 1) {
            outRect.right = 0;
        } else {
            outRect.right = spacing / 2;
        }
        if (column == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing / 2;
        }
    }
}
