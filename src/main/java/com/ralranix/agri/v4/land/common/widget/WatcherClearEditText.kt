/*
 * EditText with a clear icon in its end slot, shown only while the field has focus and text. A
 * TextWatcher and a focus listener both call showClear to add or remove the icon. onTouchEvent
 * treats a finger lifted over the icon as a tap that empties the field. Each text change is also
 * passed to the listener given to setOnTextChanged.
 */
package com.ralranix.agri.v4.land.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText with a clear button at its end, shown while it has text and focus; a tap on it empties
 * the field. setOnTextChanged hands each new text to the listener.
 */
class WatcherClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Null if the drawable cannot be loaded; then the icon never shows and the tap check never
     * matches.
     */
    private val clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)
    private var onTextChanged: ((CharSequence?) -> Unit)? = null

    init {
        // Half the intrinsic size; bounds must be set here because setCompoundDrawablesRelative
        // uses the drawable's own bounds.
        clearIcon?.setBounds(0, 0, clearIcon.intrinsicWidth / 2, clearIcon.intrinsicHeight / 2)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showClear()
                onTextChanged?.invoke(s)
            }
        })
        // Focus changes do not change the text, so this is what hides the icon when the field
        // loses focus and shows it again on regaining it.
        setOnFocusChangeListener { _, _ -> showClear() }
    }

    fun setOnTextChanged(listener: (CharSequence?) -> Unit) {
        onTextChanged = listener
    }

    private fun showClear() {
        // Both conditions are needed, e.g. a field with text but without focus shows no icon.
        val shown = hasFocus() && !text.isNullOrEmpty()
        val d = compoundDrawablesRelative
        // Keeps the start, top and bottom drawables and only swaps the end slot (index 2).
        setCompoundDrawablesRelative(d[0], d[1], if (shown) clearIcon else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The end slot is non-null only while showClear has put the icon there, so a hidden icon
        // cannot be tapped.
        val icon = compoundDrawablesRelative[2]
        // Hit zone measured from the view's right edge: with width 600, paddingEnd 20 and a 40 px
        // icon, a lift at x 540 or beyond clears.
        if (icon != null && event.action == MotionEvent.ACTION_UP
            && event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing fires afterTextChanged, which hides the icon and reports the empty text to
            // the listener.
            text?.clear()
            // The event is consumed, so the lift does not also move the cursor or reach the super
            // handler.
            return true
        }
        return super.onTouchEvent(event)
    }
}
