/*
 * Draws a spinning loading indicator made of twelve rounded spokes whose opacity rises around the
 * circle. Size and color come from styled attributes, defaulting to 32 dp and opaque white, and
 * the view always measures as a size-by-size square. A looping animator steps an integer frame
 * from 0 to 12 and redraws on each step, which onDraw turns into a 30-degree rotation per step.
 * The animator starts on attach or when the view becomes visible, and is cancelled and dropped on
 * detach or when it is hidden.
 */
package com.ralranix.agri.v4.traffic.widget

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.collection.SimpleArrayMap
import com.ralranix.agri.operation.R
import app.util3.DensityUtils.INSTANCE as DensityUtils

class LoadingView @SuppressLint("ResourceType") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Side length in pixels for both measured dimensions; spoke length and width are recomputed
     * from it on every draw.
     */
    private var size: Int
    private var color: Int
    /**
     * Current step, 0 to 12, written by updateListener; each step rotates the whole wheel a
     * further 30 degrees.
     */
    private var frame = 0
    private var animator: ValueAnimator? = null
    private lateinit var paint: Paint

    init {
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            R.styleable.TrafficLoadingView, defStyleAttr, R.style.TrafficLoadingViewStyle
        )
        size = typedArray.getDimensionPixelSize(
            R.styleable.TrafficLoadingView_loading_view_size,
            DensityUtils.dpToPx(32)
        )
        color = typedArray.getInt(
            R.styleable.TrafficLoadingView_android_color,
            0xffffffff.toInt()
        )
        typedArray.recycle()
        initPaint()
    }

    // Draws 12 spokes around the center with increasing alpha, rotated by the given angle
    private fun drawSpokes(canvas: Canvas, angle: Int) {
        // For a 96 px view, spokes are 16 px long and 8 px wide; integer division makes the width
        // 0 below 12 px.
        val spokeLength = size / 6
        val spokeWidth = size / 12
        paint.strokeWidth = spokeWidth.toFloat()
        canvas.rotate(angle.toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)
        for (i in 1..12) {
            canvas.rotate(30f)
            // Alpha climbs from 21 at i = 1 to 255 at i = 12, which forms the fading tail behind
            // the brightest spoke.
            paint.alpha = (255f * i / 12f).toInt()
            // Moves out from the center so the line starts half a stroke inside the edge and its
            // round cap just reaches it; the translate after drawing returns to the center.
            canvas.translate(0f, -size / 2 + spokeWidth / 2.toFloat())
            canvas.drawLine(0f, 0f, 0f, spokeLength.toFloat(), paint)
            canvas.translate(0f, size / 2 - spokeWidth / 2.toFloat())
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun startAnimation() {
        if (animator == null) {
            // Counts 0 to 12 linearly over 600 ms and restarts forever; frames 12 and 0 both
            // rotate by a multiple of 360 degrees, so the loop has no visible jump.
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
        // Clearing the reference makes the next startAnimation build a fresh animator instead of
        // restarting this one.
        if (animator != null) {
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
        // Restoring to this save count undoes the rotations and translations that drawSpokes
        // leaves on the canvas.
        val saveCount = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(),
            null, Canvas.ALL_SAVE_FLAG
        )
        drawSpokes(canvas, 30 * frame)
        canvas.restoreToCount(saveCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored, so layout parameters cannot stretch or shrink
        // the view.
        setMeasuredDimension(size, size)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun setColor(color: Int) {
        this.color = color
        paint.color = color
        invalidate()
    }

    fun setSize(size: Int) {
        this.size = size
        requestLayout()
    }

    private val updateListener =
        AnimatorUpdateListener { animation: ValueAnimator ->
            frame = animation.animatedValue as Int
            invalidate()
        }

    companion object {
        var tintColors = SimpleArrayMap<String, Int>()

        init {
            tintColors.put("tintColor", R.color.traffic_loading_view_color)
        }
    }
}
