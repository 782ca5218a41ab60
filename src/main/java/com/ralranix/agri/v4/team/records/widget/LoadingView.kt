/*
 * Draws a spinning wheel of twelve spokes, each more opaque than the one before. Size and colour
 * come from styled attributes in the constructor, and setSize and setColor change them later. A
 * ValueAnimator counts from 0 to 12, the update listener stores each value in frame and
 * invalidates, and onDraw turns the wheel by frame times 30 degrees. The animator runs while the
 * view is attached and visible, and is cancelled and discarded when the view is detached or
 * hidden.
 */
package com.ralranix.agri.v4.team.records.widget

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
import com.ralranix.agri.operation.R
import team.records.util.DisplayUtils.INSTANCE as DisplayUtils

class LoadingView @JvmOverloads @SuppressLint("ResourceType") constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Animation step from 0 to 12. Multiplied by 30, step 12 gives 360 degrees, which draws the
     * same picture as 0, so the restart shows no jump.
     */
    private var frame: Int = 0
    private var animator: ValueAnimator? = null
    private lateinit var paint: Paint
    private val updateListener = ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
        updateFrame(
            this@LoadingView, animation
        )
    }
    /**
     * Width and height in pixels. onMeasure reports it for both, and drawSpokes derives every
     * spoke dimension from it.
     */
    private var size = 0
    private var color = 0

    init {
        val arr = context.obtainStyledAttributes(
            attrs, R.styleable.TeamRecordsLoadingView,
            defStyleAttr, R.style.TeamRecordsLoadingViewStyle
        )
        // Falls back to 32dp in pixels when neither the layout nor the default style sets a size.
        size = arr.getDimensionPixelSize(
            R.styleable.TeamRecordsLoadingView_team_loading_view_size,
            DisplayUtils.dpToPx(32)
        )
        color =
            arr.getInt(R.styleable.TeamRecordsLoadingView_android_color, Color.WHITE)
        arr.recycle()
        // Must come after the attribute read, because the paint takes the colour loaded above.
        initPaint()
    }

    // Draws 12 spokes around the centre, each more opaque than the last,
    // with the whole wheel turned by the given angle.
    private fun drawSpokes(canvas: Canvas, rotation: Int) {
        val size = size
        // For size 48, spokes are 4 px thick and 8 px long.
        val spokeThickness = size / 12
        val spokeLength = size / 6
        paint.strokeWidth = spokeThickness.toFloat()
        canvas.rotate(rotation.toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)
        for (i in 0..11) {
            canvas.rotate(30f)
            // Alpha rises from 255 * 1 / 12 = 21 on the first spoke to 255 on the twelfth.
            paint.alpha = (255 * (i + 1) / 12f).toInt()
            // Moves out to the rim, staying half a thickness inside so the round cap stays in the
            // view. For size 48 this is -24 + 2 = -22 px, and the line is then drawn back toward
            // the centre.
            canvas.translate(
                0f,
                -this.size / 2 + spokeThickness / 2f
            )
            canvas.drawLine(
                0f, 0f, 0f,
                spokeLength.toFloat(), paint
            )
            // Undoes the outward move, so the next 30-degree turn pivots on the centre again.
            canvas.translate(
                0f, this.size / 2 - spokeThickness / 2f
            )
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint.color = color
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
    }

    private fun startAnimation() {
        var animator = animator
        if (animator == null) {
            // Twelve steps over 600 ms move the wheel about one spoke every 50 ms, and the linear
            // interpolator keeps the steps even.
            animator = ValueAnimator.ofInt(0, 12)
            animator.addUpdateListener(updateListener)
            animator.setDuration(600)
            animator.setRepeatMode(ValueAnimator.RESTART)
            animator.setRepeatCount(ValueAnimator.INFINITE)
            animator.setInterpolator(LinearInterpolator())
            this.animator = animator
            animator.start()
        } else if (!animator.isStarted) {
            animator.start()
        }
    }

    private fun stopAnimation() {
        val animator = animator
        if (animator != null) {
            animator.removeUpdateListener(updateListener)
            animator.removeAllUpdateListeners()
            animator.cancel()
            // Once the reference is dropped, the next startAnimation builds a fresh animator and
            // attaches the listener again.
            this.animator = null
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
        // Restoring to this count undoes the rotations and translations made by drawSpokes, so
        // each frame starts from an untransformed canvas.
        val state =
            canvas.saveLayer(
                0F, 0F, width.toFloat(), height.toFloat(),
                null, Canvas.ALL_SAVE_FLAG
            )
        drawSpokes(canvas, frame * 30)
        canvas.restoreToCount(state)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs, so the view is always exactly size by size pixels.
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
        // Only re-measures. drawSpokes reads the field on every draw, so the next frame picks up
        // the new size.
        requestLayout()
    }

    companion object {
        private var tintColors = SimpleArrayMap<String, Int>()

        // Stores the animator's current frame and redraws the view.
        private fun updateFrame(view: LoadingView, animation: ValueAnimator) {
            view.frame = animation.animatedValue as Int
            view.invalidate()
        }

        init {
            tintColors.put(
                "tintColor", R.color.team_records_loading_view_color
            )
        }
    }
}
