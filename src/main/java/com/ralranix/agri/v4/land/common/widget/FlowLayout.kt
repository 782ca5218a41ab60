/*
 * Lays children out in rows like wrapped text, starting a new row when a child's width plus
 * margins would overflow the inner width. onMeasure measures each child and sizes the layout to
 * the widest row and the summed row heights. onLayout repeats the same row split on the measured
 * sizes, stores each row's views, width and height, then places the rows top to bottom, shifting
 * each row by gravity. Every child must carry MarginLayoutParams, which the generateLayoutParams
 * overrides provide.
 */
package com.ralranix.agri.v4.land.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.ralranix.agri.operation.R

@SuppressLint("CustomViewStyleable")
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Values of the tag_gravity attribute; -1 (LEFT) is also the default.
     */
    companion object {
        private const val LEFT = -1
        private const val CENTER = 0
        private const val RIGHT = 1
    }

    /**
     * Per-row data rebuilt on every onLayout; the views, height and width of row j share index j.
     */
    private val allViews: ArrayList<ArrayList<View>> = ArrayList()
    private val lineHeights: ArrayList<Int> = ArrayList()
    private val lineWidths: ArrayList<Int> = ArrayList()
    private var lineViews: ArrayList<View> = ArrayList()
    private var gravity = -1

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout).run {
            gravity = getInt(R.styleable.TagFlowLayout_tag_gravity, -1)
            recycle()
        }
    }

    /**
     * These overrides give children MarginLayoutParams so the casts in onMeasure and onLayout
     * succeed.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Clearing first keeps rows from earlier layout passes from piling up.
        allViews.clear()
        lineHeights.clear()
        lineWidths.clear()
        lineViews.clear()
        val width = width
        val childCount = childCount
        var lineWidth = 0
        var lineHeight = 0
        var i = 0
        while (i < childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                i++
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Overflow closes the current row and starts a new one with this child: with an inner
            // width of 300 and a row already at 250, a 60 px child moves to the next row.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                lineHeights.add(lineHeight)
                allViews.add(lineViews)
                lineWidths.add(lineWidth)
                lineHeight = 0
                lineWidth = 0
                lineViews = ArrayList()
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            lineHeight =
                Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            lineViews.add(child)
            i++
        }
        // The last row is never closed inside the loop, so it is added here.
        lineHeights.add(lineHeight)
        lineWidths.add(lineWidth)
        allViews.add(lineViews)
        var left = paddingLeft
        var top = paddingTop
        val lineNum = allViews.size
        for (j in 0 until lineNum) {
            lineViews = allViews[j]
            lineHeight = lineHeights[j]
            lineWidth = lineWidths[j]
            // Any other gravity value keeps the current left position
            when (gravity) {
                LEFT -> left = paddingLeft
                // Center splits the leftover width evenly: width 400, no padding and a 300 px row
                // give left 50.
                CENTER -> left = (width - lineWidth) / 2 + paddingLeft
                RIGHT -> left = width - lineWidth - paddingRight
            }
            var i = 0
            val size = lineViews.size
            while (i < size) {
                val child = lineViews[i]
                if (child.visibility == GONE) {
                    i++
                    continue
                }
                val lp = child.layoutParams as MarginLayoutParams
                val lc = left + lp.leftMargin
                val tc = top + lp.topMargin
                val rc = lc + child.measuredWidth
                val bc = tc + child.measuredHeight
                child.layout(lc, tc, rc, bc)
                // Advancing by the width plus both margins keeps each child's margins between it
                // and the next child.
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
                i++
            }
            // Each row's height is that of its tallest child, including vertical margins.
            top += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childCount = childCount
        var width = 0
        var height = 0
        var lineWidth = 0
        var lineHeight = 0
        var i = 0
        while (i < childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                // The running row is only closed at the last index, so a GONE last child must
                // still add it, or the final row's width and height would be lost.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width)
                    height += lineHeight
                }
                i++
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams as MarginLayoutParams
            var childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            var childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (lineWidth + childWidth > widthSize - paddingLeft - paddingRight) {
                width = Math.max(width, lineWidth)
                lineWidth = childWidth
                height += lineHeight
                lineHeight = childHeight
            } else {
                lineWidth += childWidth
                lineHeight = Math.max(lineHeight, childHeight)
            }
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width)
                height += lineHeight
            }
            i++
        }
        // EXACTLY uses the given size; any other mode takes the content size plus padding.
        widthSize = if (widthMode == MeasureSpec.EXACTLY) widthSize else width + paddingLeft + paddingRight
        height = if (heightMode == MeasureSpec.EXACTLY) heightSize else height + paddingTop + paddingBottom
        setMeasuredDimension(widthSize, height)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }
}
