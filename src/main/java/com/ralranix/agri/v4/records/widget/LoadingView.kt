/*
 * Draws a loading spinner of twelve round-capped spokes set in a circle, with opacity rising from
 * one spoke to the next so the wheel seems to turn. A ValueAnimator repeatedly steps an integer
 * from 0 to 12. Each update stores the step and invalidates, and onDraw rotates the wheel by 30
 * degrees per step. The animator is built on attach or when the view becomes visible, and torn
 * down on detach or when hidden. Size and color come from styled attributes and can be changed
 * later through the setters.
 */
package com.ralranix.agri.v4.records.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.collection.SimpleArrayMap
import app.res.ColorRes2
import app.modules.records.feature.main.StyleResources
import app.modules.records.feature.main.StyleableResources
import ui.util.DisplayUtils

@SuppressLint("ResourceType")
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * Runs on each animation frame with the current step, 0 to 12. Storing the step and
     * invalidating makes onDraw use the new rotation.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
        animatedStep = animation.animatedValue as Int
        invalidate()
    }

    private var animator: ValueAnimator? = null
    private var size = 0
    private var color = 0
    private var paint: Paint? = null
    private var animatedStep = 0

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableResources.RecordsLoadingView,
            defStyle,
            StyleResources.RecordsLoadingViewStyle
        )
        // Falls back to 32 dp when no size is given. The same value serves as both width and
        // height.
        size = a.getDimensionPixelSize(
            StyleableResources.RecordsLoadingView_loading_view_size,
            DisplayUtils.dp2px(32)
        )
        // The color attribute is read as a raw int and defaults to white.
        color = a.getInt(StyleableResources.RecordsLoadingView_android_color, Color.WHITE)
        a.recycle()
        initPaint()
    }

    // Twelve spokes, 30 degrees apart, each one more opaque than the last
    private fun drawSpokes(canvas: Canvas, rotation: Int) {
        // This is integer division: a 96 px view gives 8 px strokes and 16 px spokes, and a view
        // under 12 px gets a stroke width of 0.
        val spokeStrokeWidth = size / 12
        val spokeLen = size / 6
        paint!!.strokeWidth = spokeStrokeWidth.toFloat()
        // Rotates the whole wheel about its center, then moves the origin there so each 30 degree
        // turn below pivots on the center.
        canvas.rotate(rotation.toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)
        for (i in 0..11) {
            canvas.rotate(30f)
            // Alpha climbs from 21 for the first spoke to 255 for the twelfth, which makes the
            // fading tail.
            paint!!.alpha = (255f * (i + 1) / 12).toInt()
            // Moves out to the edge, inset by half the stroke so the round cap is not clipped, and
            // draws a spoke pointing inward. The translate after the draw returns to the center
            // before the next turn.
            canvas.translate(0f, (-size / 2).toFloat() + spokeStrokeWidth / 2f)
            canvas.drawLine(0f, 0f, 0f, spokeLen.toFloat(), paint!!)
            canvas.translate(0f, (size / 2).toFloat() - spokeStrokeWidth / 2f)
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint!!.color = color
        paint!!.isAntiAlias = true
        paint!!.strokeCap = Paint.Cap.ROUND
    }

    private fun startAnimation() {
        if (animator == null) {
            // Steps 0 and 12 map to 0 and 360 degrees, so each 600 ms cycle is one full turn in 30
            // degree jumps, with no visible jump at restart.
            animator = ValueAnimator.ofInt(0, 12)
            animator!!.addUpdateListener(updateListener)
            animator!!.duration = 600
            animator!!.repeatMode = ValueAnimator.RESTART
            animator!!.repeatCount = ValueAnimator.INFINITE
            animator!!.interpolator = LinearInterpolator()
            animator!!.start()
        } else if (!animator!!.isStarted) {
            animator!!.start()
        }
    }

    private fun stopAnimation() {
        // Clears the listeners, cancels, and drops the animator so the next start builds a fresh
        // one. It does nothing when no animator exists.
        if (null != animator) {
            animator!!.removeUpdateListener(updateListener)
            animator!!.removeAllUpdateListeners()
            animator!!.cancel()
            animator = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The layer covers the view bounds. Restoring to its count also undoes the rotations and
        // translations made in drawSpokes, so each frame starts from an unrotated canvas.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        drawSpokes(canvas, animatedStep * 30)
        canvas.restoreToCount(count)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored: the view is always size by size pixels, whatever the
        // parent allows.
        setMeasuredDimension(size, size)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also fires when an ancestor changes visibility. INVISIBLE and GONE both stop the
        // animator.
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun setSize(size: Int) {
        this.size = size
        // Only layout is requested, because stroke width and spoke length are recomputed from size
        // on the next draw.
        requestLayout()
    }

    fun setColor(color: Int) {
        this.color = color
        paint!!.color = this.color
        invalidate()
    }

    companion object {
        /**
         * A static, mutable map, exposed to Java as a field, that pairs the key tintColor with a
         * color resource id.
         */
        @JvmField
        var tintColors = SimpleArrayMap<String, Int>().apply {
            put("tintColor", ColorRes2.records_loading_view_color)
        }
    }
}
