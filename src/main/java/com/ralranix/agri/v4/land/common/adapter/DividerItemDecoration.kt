/*
 * Draws thin solid-color dividers between RecyclerView children for a vertical or horizontal
 * linear list. The constructor checks the orientation and converts the fixed 0.5 dp width to
 * pixels. getItemOffsets reserves that space after each item, and onDraw paints a rectangle into
 * the gap after each attached child.
 */
package com.ralranix.agri.v4.land.common.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    context: Context,
    orientation: Int,
    colorId: Int,
    private val includeLastDivider: Boolean
) : RecyclerView.ItemDecoration() {
    /**
     * Starts as a dp value and is replaced by its pixel size in init; e.g. at density 3 it becomes
     * 1.5 px.
     */
    private var dividerSize = 0.5f
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var orientation = LinearLayoutManager.VERTICAL
    private val dividerColor: Int

    companion object {
        // Falls back to the raw value when it is not a color resource id
        fun resolveColor(context: Context, color: Int): Int {
            // Resources.getColor throws for an id that is not a color resource, which is what lets
            // an ARGB int passed as colorId come back unchanged.
            return runCatching {
                context.resources.getColor(color)
            }.getOrDefault(color)
        }
    }

    init {
        this.orientation = orientation
        val ctx = context.applicationContext
        this.dividerColor = resolveColor(ctx, colorId)

        // Orientation is checked only after the color lookup, and any other value fails
        // construction.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalArgumentException("LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL please.")
        } else {
            this.dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.dividerSize, context.resources.displayMetrics)
            this.dividerPaint.color = dividerColor
            this.dividerPaint.style = Paint.Style.FILL
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }

    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 1.5 px reserves 2, while
            // the drawn rectangle keeps the fractional 1.5. Every item gets this offset, the last
            // included, whatever includeLastDivider says.
            outRect.set(0, 0, 0, (dividerSize + 0.5).toInt())
        } else {
            outRect.set(0, 0, (dividerSize + 0.5).toInt(), 0)
        }

    }

    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        // childCount covers only attached views, so the last divider is the one under the last
        // visible child. With one child and includeLastDivider false, nothing is drawn.
        val childSize = if (includeLastDivider) parent.childCount else parent.childCount - 1

        if (childSize > 0) {
            for (i in 0 until childSize) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin, inside the space reserved by
                // getItemOffsets.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + dividerSize

                this.dividerPaint.color = dividerColor
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom, dividerPaint)
            }

        }
    }

    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        // Horizontal lists always skip the last child and ignore includeLastDivider.
        val childSize = parent.childCount - 1
        if (childSize > 0) {
            for (i in 0 until childSize) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = (child.right + params.rightMargin).toFloat()
                val right = left + dividerSize
                canvas.drawRect(left, top.toFloat(), right, bottom.toFloat(), dividerPaint)
            }
        }
    }
}
