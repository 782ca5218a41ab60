/*
 * A top bar that builds its four child views in code and styles them once from the SimpleTopBar
 * XML attributes: a left image button, a centred title, a right text button and a right image. The
 * init block reads every attribute, sets the child LayoutParams, adds the children and then
 * recycles the attribute array. Two integer attributes decide which right view starts visible.
 * Afterwards, the public setters change a single child, and each right-side visibility setter
 * hides the other right view.
 */
package com.ralranix.agri.v4.land.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ralranix.agri.operation.R

@SuppressLint("RtlHardcoded", "ResourceType")
class SimpleTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every child is lazy but is first touched in init, so all four exist before any setter can
     * run.
     */
    private val leftIcon: AppCompatImageButton by lazy {
        AppCompatImageButton(context)
    }

    private val centerTitle: AppCompatTextView by lazy {
        AppCompatTextView(context)
    }

    private val rightBtn: AppCompatButton by lazy {
        AppCompatButton(context)
    }

    private val rightIcon: AppCompatImageView by lazy {
        AppCompatImageView(context)
    }

    init {
        // The typed array has to stay open until the last read and is recycled only after the
        // children are added.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTopBar)
        //left icon
        leftIcon.apply {
            background = null
            setPadding(0, 0, 0, 0)
            setImageResource(
                typedArray.getResourceId(
                    R.styleable.SimpleTopBar_bar_leftIcon, R.drawable.survey_icon_back
                )
            )
        }
        // A missing width or height falls back to WRAP_CONTENT, which is passed through unchanged
        // as the layout size.
        val leftIconParams = LayoutParams(
            typedArray.getDimensionPixelSize(
                R.styleable.SimpleTopBar_bar_leftIconWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            ), typedArray.getDimensionPixelSize(
                R.styleable.SimpleTopBar_bar_leftIconHeight, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }


        //center title
        centerTitle.apply {
            text = typedArray.getString(R.styleable.SimpleTopBar_bar_titleTxt) ?: ""
            // The unit is pixels, so the fallback of 14 means 14 px rather than 14 sp, unlike
            // setTitleSize, which uses sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(R.styleable.SimpleTopBar_bar_titleSize, 14)
                    .toFloat()
            )

            // The fallback here is a color resource id rather than a color, so when the attribute
            // is absent, titleColorId holds that id.
            val titleColorId = typedArray.getColor(
                R.styleable.SimpleTopBar_bar_titleColor, R.color.design_default_color_primary
            )
            // Zero is treated as no color, and the text keeps its theme color.
            if (titleColorId != 0) {
                // The value is first resolved as a color resource id. If Resources.getColor throws
                // because the value is an actual ARGB color, the value itself is applied as the
                // color.
                runCatching {
                    setTextColor(context.resources.getColor(titleColorId))
                }.onFailure {
                    setTextColor(titleColorId)
                }
            }
        }
        val centerRuleParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }


        //right btn
        rightBtn.apply {
            // The right button stays disabled unless the attribute is explicitly true.
            isEnabled = typedArray.getBoolean(R.styleable.SimpleTopBar_bar_rightBtnEnable, false)

            setPadding(0, 0, 0, 0)
            text = typedArray.getString(R.styleable.SimpleTopBar_bar_rightBtnTxt) ?: ""
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(R.styleable.SimpleTopBar_bar_rightBtnSize, 14)
                    .toFloat()
            )

            val rightBtnColorId = typedArray.getColor(R.styleable.SimpleTopBar_bar_rightBtnColor, 0)
            if (rightBtnColorId != 0) {
                runCatching {
                    setTextColor(context.resources.getColor(rightBtnColorId))
                }.onFailure {
                    setTextColor(rightBtnColorId)
                }
            }
            gravity = Gravity.CENTER
            setBackgroundResource(
                typedArray.getResourceId(
                    R.styleable.SimpleTopBar_bar_rightBtnBackground, android.R.color.transparent
                )
            )
        }

//        right icon
        rightIcon.apply {
            setImageResource(
                typedArray.getResourceId(
                    R.styleable.SimpleTopBar_bar_rightIcon, R.drawable.survey_icon_help
                )
            )
            isEnabled = typedArray.getBoolean(R.styleable.SimpleTopBar_bar_rightIconEnable, true)
        }

        // Only 0 counts as shown, and the fallback is 2. For example, rightVisibility=0 with
        // rightMode=1 shows the button and hides the icon. With rightMode left at -1, both right
        // views stay GONE.
        val btnVisibility = typedArray.getInt(R.styleable.SimpleTopBar_bar_rightVisibility, 2)
        val isRightShow = btnVisibility == 0
        val rightMode = typedArray.getInt(R.styleable.SimpleTopBar_bar_rightMode, -1)
        rightBtn.visibility = if (rightMode == 1 && isRightShow) View.VISIBLE else GONE
        rightIcon.visibility = if (rightMode == 0 && isRightShow) View.VISIBLE else GONE

        val btnWidth = typedArray.getDimensionPixelSize(
            R.styleable.SimpleTopBar_bar_right_min_Width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val btnHeight = typedArray.getDimensionPixelSize(
            R.styleable.SimpleTopBar_bar_right_min_Height,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same two sizes serve as the button's minimum size and as the layout size of both
        // right views.
        rightBtn.minimumWidth = btnWidth
        rightBtn.minimumHeight = btnHeight
        val rightIconRulesParams = LayoutParams(btnWidth, btnHeight).apply {
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        }

        addView(leftIcon, leftIconParams)
        addView(centerTitle, centerRuleParams)

        // Both right views share one params object at the right edge, and the button is added
        // last, so it draws above the icon.
        addView(rightIcon, rightIconRulesParams)
        addView(rightBtn, rightIconRulesParams)
        typedArray.recycle()
    }

    fun setLeftIconResId(@DrawableRes id: Int){
        leftIcon.apply {
            setImageResource(id)
        }
    }

    /**
     * The lambda overloads and the OnClickListener overloads below set the same single listener,
     * so the later call replaces the earlier one.
     */
    fun setOnLeftIconClickListener(listener: (View) -> Unit) {
        leftIcon.apply {
            setOnClickListener { listener(it) }
        }
    }

    fun setOnRightBtnClickListener(listener: (View) -> Unit) {
        rightBtn.apply {
            setOnClickListener { listener(it) }
        }
    }

    fun setOnRightIconClickListener(listener: (View) -> Unit) {
        rightIcon.apply {
            setOnClickListener { listener(it) }
        }
    }

    fun setRightBtnEnable(enable: Boolean) {
        rightBtn.isEnabled = enable
    }

    /**
     * The icon is hidden whatever value is passed, so setRightBtnVisibility(GONE) leaves neither
     * right view showing.
     */
    fun setRightBtnVisibility(visibility: Int) {
        rightBtn.visibility = visibility
        rightIcon.visibility = GONE
    }

    fun setRightIcon(@DrawableRes id: Int) {
        rightIcon.apply {
            setImageResource(id)
        }
    }

    fun setRightIconEnable(enable: Boolean) {
        rightIcon.apply {
            isEnabled = enable
        }
    }

    /**
     * This mirrors setRightBtnVisibility: the button is always hidden, whatever visibility the
     * icon gets.
     */
    fun setRightIconVisibility(visibility: Int) {
        rightIcon.visibility = visibility
        rightBtn.visibility = GONE
    }

    fun setRightTxt(rightTxt: String?) {
        rightBtn.text = rightTxt
    }

    /**
     * This uses the same id-or-color fallback as init, and 0 leaves the current color untouched.
     */
    fun setRightTxtColor(rightTxtColor: Int) {
        if (rightTxtColor == 0) return
        runCatching {
            rightBtn.setTextColor(context.resources.getColor(rightTxtColor))
        }.onFailure {
            rightBtn.setTextColor(rightTxtColor)
        }
    }

    fun setRightTxtSize(rightTxtSize: Float) {
        // The size is taken in sp, while the XML attribute size is applied in px, so the same
        // number renders at different sizes.
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTxtSize)
    }

    fun setTitle(title: String?) {
        centerTitle.text = title
    }

    fun setTitleColor(titleColor: Int) {
        if (titleColor == 0) return
        runCatching {
            centerTitle.setTextColor(context.resources.getColor(titleColor))
        }.onFailure {
            centerTitle.setTextColor(titleColor)
        }
    }

    fun setTitleSize(titleSize: Float) {
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
    }

    fun setOnLeftIconClickListener(listener: OnClickListener) {
        leftIcon.apply {
            setOnClickListener(listener)
        }
    }

    fun setOnRightBtnClickListener(listener: OnClickListener) {
        rightBtn.apply {
            setOnClickListener(listener)
        }
    }

    fun setOnRightIconClickListener(listener: OnClickListener) {
        rightIcon.apply {
            setOnClickListener(listener)
        }
    }

    /**
     * The string resource is resolved and passed to the String? overload, and an unknown id throws
     * from getString.
     */
    fun setRightTxt(@StringRes rightTxt: Int) {
        this.setRightTxt(context.resources.getString(rightTxt))
    }

    fun setTitle(@StringRes title: Int) {
        this.setTitle(context.resources.getString(title))
    }

}
