/*
 * Draws a spinner of twelve spokes whose opacity ramps around the circle and turns it in 30-degree
 * steps. A ValueAnimator counts frame from 0 to 12 every 600 ms and repeats without end; each
 * update stores the value and invalidates the view, and onDraw rotates the spokes by frame × 30
 * degrees. The animator is created when the view is attached or becomes visible, and it is
 * cancelled and discarded when the view is detached or hidden. Size and colour come from styled
 * attributes and can be changed later through setSize and setColor.
 */
package com.ralranix.agri.v4.user.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.collection.SimpleArrayMap
import com.ralranix.agri.operation.R
import app.util4.DensityUtils.instance as DensityUtils

class LoadingView @SuppressLint("ResourceType") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    /**
     * Current animation step, from 0 to 12; step 12 is a full turn and looks the same as step 0.
     */
    private var frame = 0

    /**
     * Width and height in pixels; spoke thickness and length are both derived from it.
     */
    private var size = 0

    private var color = 0

    private lateinit var paint: Paint

    /**
     * Kept as one field so that stopAnimation can remove the same listener instance that
     * startAnimation added.
     */
    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            frame = animation.animatedValue as Int
            invalidate()
        }

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.UserLoadingView, defStyleAttr, R.style.UserLoadingViewStyle)
        // Falls back to 32dp when neither the attribute nor the default style sets a size.
        size = attributes.getDimensionPixelSize(
            R.styleable.UserLoadingView_loading_view_size,
            DensityUtils.dpToPxInt(32)
        )
        color = attributes.getInt(R.styleable.UserLoadingView_android_color, -1)
        attributes.recycle()
        initPaint()
    }

    private fun drawSpokes(canvas: Canvas, rotateDegree: Int) {
        // Integer division, so size 96 gives thickness 8 and length 16, and any size under 12
        // gives thickness 0.
        val spokeThickness: Int = size / 12
        val spokeLength: Int = size / 6

        paint.strokeWidth = spokeThickness.toFloat()
        canvas.rotate(rotateDegree.toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)

        var i = 0
        // Each pass rotates 30 degrees further, moves out to the rim, draws one spoke pointing
        // inward and moves back. The translations cancel, so only rotation accumulates, and twelve
        // passes cover 360 degrees.
        do {
            i++
            canvas.rotate(30f)
            // Alpha climbs from 21 for the first spoke to 255 for the twelfth, which produces the
            // fading tail.
            paint.alpha = (255f * i / 12).toInt()
            canvas.translate(0f, -size / 2 + spokeThickness / 2f)
            canvas.drawLine(0f, 0f, 0f, spokeLength.toFloat(), paint)
            canvas.translate(0f, size / 2 - spokeThickness / 2f)
        } while (i < 12)
    }

    private fun initPaint() {
        paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 12).apply {
                addUpdateListener(updateListener)
                duration = 600
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            animator?.start()
        } else if (!animator!!.isStarted()) {
            animator?.start()
        }
    }

    private fun stopAnimation() {
        animator?.let {
            it.removeUpdateListener(updateListener)
            it.removeAllUpdateListeners()
            it.cancel()
            // Setting this to null makes the next startAnimation build a fresh animator and add
            // the listener again.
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
        // The saved layer lets restoreToCount undo the rotations and translations that drawSpokes
        // applies.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        drawSpokes(canvas, frame * 30)
        canvas.restoreToCount(saveCount)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, so the view is always size × size pixels.
        setMeasuredDimension(size, size)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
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
        // Only a new layout is requested; the changed size also alters spoke thickness and length
        // on the next draw.
        this.size = size
        requestLayout()
    }

    companion object {
        @JvmField
        var defaultTints: SimpleArrayMap<String, Int> = SimpleArrayMap<String, Int>().apply {
            put("tintColor", R.color.user_loading_view_color)
        }
    }
}
