/*
 * Paints a TextView background from styled attributes as a GradientDrawable, either a flat color
 * or a two-color gradient, with a chosen shape, corners and stroke. When activeEnable is set, the
 * background becomes a StateListDrawable that adds a pressed-color twin. onMeasure rebuilds these
 * drawables and assigns the background. onLayout measures the text plus one compound drawable and
 * pads the far side so they pack together, and onDraw shifts the canvas by half the leftover space
 * to center that block.
 */
package com.ralranix.agri.v4.land.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralranix.agri.operation.R

@SuppressLint("CustomViewStyleable")
class CommonShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Corner flags are bits combined in cornerPosition; ALL_CORNERS (-1) has every bit set and
     * selects one uniform radius.
     */
    companion object {
        private const val LEFT = 1
        private const val TOP = 2
        private const val RIGHT = 4
        private const val BOTTOM = 8
        private const val ALL_CORNERS = -1
        private const val TOP_BOTTOM = 0
        private const val LEFT_RIGHT = 1
    }

    /**
     * Set in onLayout and read in onDraw; zero until the first layout, so onDraw leaves the canvas
     * unshifted before then.
     */
    private var textContentWidth = 0F
    private var textContentHeight = 0F
    /**
     * Index into compoundDrawables (0 left, 1 top, 2 right, 3 bottom); -1 turns off packing and
     * centering.
     */
    private var drawablePosition = -1

    /**
     * Unwraps the ContextWrapper chain until an Activity turns up, or returns null when the chain
     * ends without one.
     */
    @Suppress("RedundantVisibilityModifier")
    private val activity: Activity?
        get() {
            var ctx: Context = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }

    private val normalDrawable by lazy { GradientDrawable() }

    private val pressedDrawable by lazy { GradientDrawable() }

    private val stateDrawable by lazy { StateListDrawable() }

    private var shapeMode = 0

    private var fillColor = 0

    private var enableColor = 0

    private var pressedColor = 0

    private var strokeColor = 0

    private var strokeWidth = 0

    private var cornerRadius = 0

    private var cornerPosition = 0

    private var activeEnable = false

    /**
     * A startColor or endColor of -1 counts as unset; only when neither is -1 does the background
     * use a gradient instead of the flat fill.
     */
    private var startColor = 0

    private var endColor = 0

    private var orientation = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonShapeTextView).apply {
            shapeMode = getInt(R.styleable.CommonShapeTextView_csb_shapeMode, 0)
            fillColor = getColor(R.styleable.CommonShapeTextView_csb_fillColor, -1)
            enableColor = getColor(R.styleable.CommonShapeTextView_csb_enableColor, -1)
            pressedColor = getColor(R.styleable.CommonShapeTextView_csb_pressedColor, -10066330)
            strokeColor = getColor(R.styleable.CommonShapeTextView_csb_strokeColor, 0)
            strokeWidth = getDimensionPixelSize(R.styleable.CommonShapeTextView_csb_strokeWidth, 0)
            cornerRadius = getDimensionPixelSize(R.styleable.CommonShapeTextView_csb_cornerRadius, 0)
            cornerPosition = getInt(R.styleable.CommonShapeTextView_csb_cornerPosition, -1)
            activeEnable = getBoolean(R.styleable.CommonShapeTextView_csb_activeEnable, false)
            drawablePosition = getInt(R.styleable.CommonShapeTextView_csb_drawablePosition, -1)
            startColor = getColor(R.styleable.CommonShapeTextView_csb_startColor, -1)
            endColor = getColor(R.styleable.CommonShapeTextView_csb_endColor, -1)
            orientation = getColor(R.styleable.CommonShapeTextView_csb_orientation, 0)
            recycle()
        }
    }

    /**
     * Builds the 8-value array GradientDrawable expects, one x/y pair per corner in the order
     * top-left, top-right, bottom-right, bottom-left. Each flag fills one pair, so LEFT|TOP (3)
     * gives [r,r,r,r,0,0,0,0]; corners without a flag stay 0.
     */
    private val cornerRadiusByPosition: FloatArray
        get() {
            val cornerRadiusList = FloatArray(8)
            val radius = cornerRadius.toFloat()
            if (cornerPosition hasFlag LEFT) {
                cornerRadiusList[0] = radius
                cornerRadiusList[1] = radius
            }
            if (cornerPosition hasFlag TOP) {
                cornerRadiusList[2] = radius
                cornerRadiusList[3] = radius
            }
            if (cornerPosition hasFlag RIGHT) {
                cornerRadiusList[4] = radius
                cornerRadiusList[5] = radius
            }
            if (cornerPosition hasFlag BOTTOM) {
                cornerRadiusList[6] = radius
                cornerRadiusList[7] = radius
            }
            return cornerRadiusList
        }

    /**
     * True when every bit of flag is already set in the receiver, since OR-ing then adds nothing:
     * 5 hasFlag 4 is true, 5 hasFlag 2 is false.
     */
    infix fun Int.hasFlag(flag: Int): Boolean {
        return this or flag == this
    }

    override fun onDraw(canvas: Canvas) {
        // onLayout put all spare width into right padding, so shifting by half of it centers text
        // and drawable: width 200 and content 120 give padding 80 and a shift of 40.
        if (textContentWidth > 0 && (drawablePosition == 0 || drawablePosition == 2)) {
            canvas.translate((width - textContentWidth) / 2, 0F)
            val fillStatusColor = if (isEnabled) fillColor else enableColor
            // Re-applies the fill for the current enabled state without waiting for a new measure;
            // skipped in gradient mode so the gradient colors stay.
            if (startColor == -1 || endColor == -1) normalDrawable.setColor(fillStatusColor)
            super.onDraw(canvas)
            return
        }

        // Same centering for the vertical case, using the spare height that onLayout put into
        // bottom padding.
        if (textContentHeight > 0 && (drawablePosition == 1 || drawablePosition == 3)) {
            canvas.translate(0F, (height - textContentHeight) / 2)
        }

        val fillStatusColor = if (isEnabled) fillColor else enableColor
        if (startColor == -1 || endColor == -1) normalDrawable.setColor(fillStatusColor)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // If the chosen slot holds no drawable, the padding is left unchanged.
        if (drawablePosition > -1) {
            compoundDrawables?.get(drawablePosition)?.run {
                val drawablePadding = compoundDrawablePadding
                when (drawablePosition) {
                    0, 2 -> {
                        // Single-line text width plus drawable width and drawable padding; the
                        // rest of the view width becomes right padding.
                        textContentWidth =
                            paint.measureText(text.toString()) + intrinsicWidth + drawablePadding
                        setPadding(0, 0, (width - textContentWidth).toInt(), 0)
                    }
                    1, 3 -> {
                        val absDrawableHeight = intrinsicHeight
                        val fontMetrics = paint.fontMetrics
                        // One line's height is the ascent-to-descent span rounded up, multiplied
                        // by lineCount and increased by the extra spacing between lines. With 20
                        // px lines, 2 lines, 4 px extra, a 24 px drawable and 8 px padding, the
                        // total is 76, so a 120 px view gets 44 px bottom padding.
                        val rawTextHeight =
                            Math.ceil(fontMetrics.descent.toDouble() - fontMetrics.ascent).toFloat()
                        val lineSpacing = (lineCount - 1) * lineSpacingExtra
                        val actualTextHeight = rawTextHeight * lineCount
                        textContentHeight =
                            actualTextHeight + lineSpacing + absDrawableHeight + drawablePadding
                        setPadding(0, 0, 0, (height - textContentHeight).toInt())
                    }
                }
            }
        }
        // Clickable lets the view take presses, which the pressed entry of stateDrawable needs in
        // order to show.
        isClickable = true
        fixContextForLegacy()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        normalDrawable.run {
            // Gradient mode needs both colors set; otherwise the flat fill follows isEnabled,
            // using enableColor when disabled.
            if (startColor != -1 && endColor != -1) {
                colors = intArrayOf(startColor, endColor)
                when (this@CommonShapeTextView.orientation) {
                    TOP_BOTTOM -> {
                        setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                    }
                    LEFT_RIGHT -> {
                        setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                    }
                }
            } else {
                if (isEnabled) {
                    setColor(fillColor)
                } else {
                    setColor(enableColor)
                }
            }

            // Modes 0 to 3 map to GradientDrawable shapes; any other value leaves the shape
            // unchanged.
            when (shapeMode) {
                0 -> {
                    shape = GradientDrawable.RECTANGLE
                }
                1 -> {
                    shape = GradientDrawable.OVAL
                }
                2 -> {
                    shape = GradientDrawable.LINE
                }
                3 -> {
                    shape = GradientDrawable.RING
                }
            }

            if (cornerPosition == ALL_CORNERS) {
                setCornerRadius(this@CommonShapeTextView.cornerRadius.toFloat())
            } else {
                cornerRadii = cornerRadiusByPosition
            }
            // A stroke is added only when strokeColor is nonzero; strokeWidth alone has no effect
            // here.
            if (strokeColor != 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }

        val background = if (activeEnable) {
            pressedDrawable.run {
                setColor(pressedColor)

                when (shapeMode) {
                    0 -> {
                        shape = GradientDrawable.RECTANGLE
                    }
                    1 -> {
                        shape = GradientDrawable.OVAL
                    }
                    2 -> {
                        shape = GradientDrawable.LINE
                    }
                    3 -> {
                        shape = GradientDrawable.RING
                    }
                }

                if (cornerPosition == ALL_CORNERS) {
                    setCornerRadius(this@CommonShapeTextView.cornerRadius.toFloat())
                } else {
                    cornerRadii = cornerRadiusByPosition
                }
                setStroke(strokeWidth, strokeColor)
            }

            stateDrawable.apply {
                // The pressed entry must come first: StateListDrawable uses the first matching
                // state set, and the empty set matches every state.
                addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
                addState(intArrayOf(), normalDrawable)
            }
        } else {
            normalDrawable
        }

        this.background = background
    }

    // Before API 21, swaps the view's mContext for the hosting Activity via reflection.
    fun fixContextForLegacy() {
        if (Build.VERSION.SDK_INT < 21) {
            // Returns early when no Activity hosts the view.
            val correctContext = activity ?: return
            var current: Class<*>? = CommonShapeTextView::class.java
            while (current != null) {
                try {
                    val field = current.getDeclaredField("mContext")
                    field.isAccessible = true
                    field.set(this, correctContext)
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    current = current.superclass
                }

            }
        }
    }
}
