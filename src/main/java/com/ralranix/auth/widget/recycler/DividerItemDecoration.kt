/*
 * Draws solid divider bars between RecyclerView items and reserves the room they take.
 * getItemOffsets adds `size` pixels, rounded, below each item when `orientation` is vertical, or
 * to its right otherwise. onDraw checks the same orientation, calls drawVertical or
 * drawHorizontal, and paints bars of that thickness in `color` into that space. `paint` is
 * lateinit, so it must be assigned before the first draw.
 */
package com.ralranix.auth.widget.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Only RecyclerView.VERTICAL selects vertical; the default 0 equals RecyclerView.HORIZONTAL.
     */
    var orientation = 0
    lateinit var paint: Paint
    var size = 0f
    var color = 0
    /**
     * Only drawVertical reads this; when it is true, the last attached child also gets a bar.
     */
    var drawLast = false

    /**
     * 绘制水平分割线
     */
    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        // This always skips the last attached child, whatever drawLast says; with zero or one
        // child no bar is drawn.
        for (i in 0 until childCount - 1) {
            val childView = parent.getChildAt(i)
            val params = childView.layoutParams as RecyclerView.LayoutParams
            // Example: a child ending at right 200 with right margin 8 and size 2 gets a bar from
            // 208 to 210.
            val left = childView.right + params.rightMargin.toFloat()
            val right = left + size
            // `color` is applied to the paint before each bar is drawn.
            paint.color = color
            canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), paint)
        }
    }

    /**
     * 绘制垂直分割线
     */
    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        // Example: with 5 attached children and drawLast false, 4 bars are drawn.
        val childCount = if (drawLast) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = childView.layoutParams as RecyclerView.LayoutParams
            val top = childView.bottom + params.bottomMargin.toFloat()
            val bottom = top + size
            paint.color = color
            canvas.drawRect(left.toFloat(), top, right.toFloat(), bottom, paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // The indexed set calls Rect.set(left, top, right, bottom), so only the bottom is set.
            // The added 0.5 rounds the size, so 1.5 becomes 2.
            outRect[0, 0, 0] = (size + 0.5).toInt()
        } else {
            // Same rounding, but only the right side gets the space.
            outRect[0, 0, (size + 0.5).toInt()] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

}
