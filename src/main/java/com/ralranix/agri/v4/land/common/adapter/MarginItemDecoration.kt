/*
 * Adds spacing around RecyclerView items, choosing grid or linear rules from the attached layout
 * manager. horizontalSpacing and verticalSpacing are pixel values the caller sets before layout,
 * and both default to 0. The grid rules derive each item's row and column from its adapter
 * position and spanCount, which assumes every item fills one span.
 */
package com.ralranix.agri.v4.land.common.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration : RecyclerView.ItemDecoration() {
        var horizontalSpacing = 0
        var verticalSpacing = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // GridLayoutManager is tested first because it extends LinearLayoutManager. Any other
            // layout manager falls to the linear branch, where the cast throws ClassCastException.
            when (parent.layoutManager) {
                is GridLayoutManager -> {
                    applyGridOffsets(outRect, view, parent, state)
                }
                else -> {
                    applyLinearOffsets(outRect, view, parent, state)
                }
            }
        }

        fun applyLinearOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val lm = parent.layoutManager as LinearLayoutManager
            if (lm.orientation == LinearLayoutManager.VERTICAL) {
                val index = parent.getChildAdapterPosition(view)
                val lastIndex = lm.itemCount - 1
                outRect.top = verticalSpacing
                // Each item gets top spacing and only the last gets bottom spacing, so neighbours
                // are separated by verticalSpacing once, not twice.
                outRect.bottom = if(index == lastIndex) verticalSpacing else 0
                outRect.right = horizontalSpacing
                outRect.left = horizontalSpacing
            } else {
                val index = parent.getChildAdapterPosition(view)
                val lastIndex = lm.itemCount - 1
                if(index == lastIndex) outRect.right = horizontalSpacing
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }

        fun applyGridOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val lm = parent.layoutManager as GridLayoutManager
            val itemCount = lm.itemCount
            // residue is the size of the incomplete final row. For 7 items with span 3, residue is
            // 1, so only pos 6 passes pos > 5. For 6 items, residue is 0 and pos 3 to 5 pass pos >
            // 2.
            val residue = itemCount % lm.spanCount
            val pos = parent.getChildAdapterPosition(view)

            if (lm.orientation == GridLayoutManager.VERTICAL) {

                if (residue == 0) {
                    if (pos > itemCount - lm.spanCount - 1) {
                        outRect.bottom = verticalSpacing
                    }
                } else {
                    if (pos > itemCount - residue - 1) {
                        outRect.bottom = verticalSpacing
                    }
                }


                if ((pos + 1) % lm.spanCount == 0) { //如果是最后一列，则需要绘制右边
                    outRect.right = horizontalSpacing
                } else {
                    // Inner edges take half each, so adjacent items sit horizontalSpacing apart. A
                    // value of 20 gives 20 at the outer edges and 10 + 10 between items, and an
                    // odd value loses a pixel to integer division.
                    outRect.right = horizontalSpacing / 2
                }
                if (pos % lm.spanCount == 0) { //如果是第一列，则需要绘制左边
                    outRect.left = horizontalSpacing
                } else {
                    outRect.left = horizontalSpacing / 2
                }
                // Both branches assign the same value, so every row gets verticalSpacing on top.
                if (pos / lm.spanCount == 0) {
                    outRect.top = verticalSpacing
                } else {
                    outRect.top = verticalSpacing
                }
            } else {
                // Here the residue test picks the items of the final column, which get right
                // spacing at the far end of the list.
                if (residue == 0) {
                    if (pos > itemCount - lm.spanCount - 1) {
                        outRect.right = horizontalSpacing
                    }
                } else {
                    if (pos > itemCount - residue - 1) {
                        outRect.right = horizontalSpacing
                    }
                }

                if ((pos + 1) % lm.spanCount == 0) { //如果是最后行，则需要绘制底部
                    outRect.bottom = verticalSpacing
                }
                // Every item gets top and left spacing. Right spacing is set only for the final
                // column, and bottom spacing only where pos + 1 is a multiple of spanCount.
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
            }
        }
    }
