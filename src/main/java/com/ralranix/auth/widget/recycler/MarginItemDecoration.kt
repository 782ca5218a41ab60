/*
 * Adds spacing around RecyclerView items from horizontalSpacing and verticalSpacing and draws
 * nothing. getItemOffsets chooses grid rules for a GridLayoutManager and linear rules for any
 * other manager. The linear rules cast the manager to LinearLayoutManager. In both, positions come
 * from the adapter, so the item count and an item's row or column decide which sides get full,
 * half or no spacing.
 */
package com.ralranix.auth.widget.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 间距
 */
class MarginItemDecoration : RecyclerView.ItemDecoration() {
    var horizontalSpacing = 0
    var verticalSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // GridLayoutManager extends LinearLayoutManager, so this check must come before the linear
        // branch.
        if (parent.layoutManager is GridLayoutManager) {
            applyGridOffsets(outRect, view, parent, state)
        } else {
            applyLinearOffsets(outRect, view, parent, state)
        }
    }

    fun applyGridOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        val childCount = layoutManager.itemCount
        // This is the size of the last, partial row. Example: 10 items over 3 spans leave 1.
        val remain = childCount % spanCount
        val childPos = parent.getChildAdapterPosition(view)
        if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
            // This finds the last row. Example: 9 items, 3 spans and remain 0 give positions 6 to
            // 8. With 10 items and remain 1, only position 9 matches.
            if (remain == 0 && childPos > childCount - spanCount - 1) {
                outRect.bottom = verticalSpacing
            } else if (remain != 0 && childPos > childCount - remain - 1) {
                outRect.bottom = verticalSpacing
            }
            // Outer columns get full spacing and inner sides get half, so neighbouring cells add
            // up to one full gap. Example: spacing 10 over 3 spans gives left/right of 10/5, 5/5
            // and 5/10.
            if ((childPos + 1) % spanCount == 0) {
                outRect.right = horizontalSpacing
            } else {
                outRect.right = horizontalSpacing / 2
            }
            if (childPos % spanCount == 0) {
                outRect.left = horizontalSpacing
            } else {
                outRect.left = horizontalSpacing / 2
            }
            // Both branches give the same value, so every item gets the top spacing.
            if (childPos / spanCount == 0) {
                outRect.top = verticalSpacing
            } else {
                outRect.top = verticalSpacing
            }
        } else {
            // In a horizontal grid, items in the last column along the scroll direction get
            // trailing spacing on the right.
            if (remain == 0 && childPos > childCount - spanCount - 1) {
                outRect.right = horizontalSpacing
            } else if (remain != 0 && childPos > childCount - remain - 1) {
                outRect.right = horizontalSpacing
            }
            // Only an item whose position ends a span group, the last cell of each column, gets
            // bottom spacing.
            if ((childPos + 1) % spanCount == 0) {
                outRect.bottom = verticalSpacing
            }
            outRect.top = verticalSpacing
            outRect.left = horizontalSpacing
        }
    }

    fun applyLinearOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            val childPos = parent.getChildAdapterPosition(view)
            outRect.top = verticalSpacing
            // Only the last item adds bottom spacing; gaps between items come from top spacing
            // alone, so they are not doubled.
            outRect.bottom = if (childPos == layoutManager.itemCount - 1) verticalSpacing else 0
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
        } else {
            val childPos = parent.getChildAdapterPosition(view)
            // Only the last item adds right spacing, closing the row; each item's left spacing
            // fills the gaps between them.
            if (childPos == layoutManager.itemCount - 1) {
                outRect.right = horizontalSpacing
            }
            outRect.top = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.bottom = verticalSpacing
        }
    }
}
