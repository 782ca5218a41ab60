/*
 * Adds spacing around RecyclerView items. getItemOffsets sends grid layouts to applyGridOffsets
 * and every other layout manager to applyLinearOffsets, which casts it to LinearLayoutManager.
 * Both methods read the item's adapter position, then fill outRect from verticalSpacing and
 * horizontalSpacing. Items on an edge get the full spacing, and some inner items get less, so gaps
 * look even. The two spacing fields are read each time offsets are computed, so changes affect the
 * next layout pass.
 */
package com.ralranix.support.basecompat.app.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.ItemDecoration() {
    var verticalSpacing: Int = 0
    var horizontalSpacing: Int = 0

    fun applyGridOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val itemCount = layoutManager.itemCount
        // remainder is the number of items in a partial last row; 0 means the last row is full.
        val remainder = itemCount % layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        if (layoutManager.orientation == GridLayoutManager.VERTICAL) {
            // Only the last row gets bottom spacing. With 7 items and span 3, remainder is 1, so
            // only position 6 (> 7-1-1) qualifies. With 6 items, remainder is 0, so positions 3 to
            // 5 (> 6-3-1) qualify.
            if (remainder == 0 && position > itemCount - layoutManager.spanCount - 1) {
                outRect.bottom = verticalSpacing
            } else if (remainder != 0 && position > itemCount - remainder - 1) {
                outRect.bottom = verticalSpacing
            }
            // The last column gets the full right spacing and other columns get half. With span 3,
            // position 0 has a full left and half right, position 1 has half on both sides, and
            // position 2 has half left and full right. Two halves meet between neighbours, so each
            // inner gap equals horizontalSpacing.
            if ((position + 1) % layoutManager.spanCount == 0) {
                outRect.right = horizontalSpacing
            } else {
                outRect.right = horizontalSpacing / 2
            }
            if (position % layoutManager.spanCount == 0) {
                outRect.left = horizontalSpacing
            } else {
                outRect.left = horizontalSpacing / 2
            }
            // Every row, including the first, gets verticalSpacing on top.
            if (position / layoutManager.spanCount == 0) {
                outRect.top = verticalSpacing
            } else {
                outRect.top = verticalSpacing
            }
        } else {
            // In a horizontal grid rows and columns swap roles: the items in the final column
            // group get right spacing, with the same remainder rule as the vertical case.
            if (remainder == 0 && position > itemCount - layoutManager.spanCount - 1) {
                outRect.right = horizontalSpacing
            } else if (remainder != 0 && position > itemCount - remainder - 1) {
                outRect.right = horizontalSpacing
            }
            // Items at the end of each span group get bottom spacing; top and left are always set.
            if ((position + 1) % layoutManager.spanCount == 0) {
                outRect.bottom = verticalSpacing
            }
            outRect.top = verticalSpacing
            outRect.left = horizontalSpacing
        }
    }

    fun applyLinearOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            val position = parent.getChildAdapterPosition(view)
            outRect.top = verticalSpacing
            // Top spacing goes on every item, and bottom spacing only on the last one, so spacing
            // between items is never doubled.
            outRect.bottom = if (position == layoutManager.itemCount - 1) verticalSpacing else 0
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
        } else {
            val position = parent.getChildAdapterPosition(view)
            // In a horizontal list only the last item gets right spacing, because each item's left
            // spacing already separates it from the previous one.
            if (position == layoutManager.itemCount - 1) {
                outRect.right = horizontalSpacing
            }
            val margin = verticalSpacing
            outRect.top = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.bottom = margin
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.layoutManager is GridLayoutManager) {
            applyGridOffsets(outRect, view, parent, state)
        } else {
            applyLinearOffsets(outRect, view, parent, state)
        }
    }
}
