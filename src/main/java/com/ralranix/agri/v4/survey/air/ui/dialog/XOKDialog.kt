/*
 * Shows a single-button message dialog. Builder-style setters store text, resource ids and a
 * callback in fields, and onViewCreated later resolves them into the laid-out views. At view
 * creation a nonzero resource id replaces the matching string field, and an empty result hides its
 * view. Pressing the button runs the callback with the dialog, then dismisses it when
 * dismissOnClick is set. The checkbox copies its state into optionChecked through a listener, and
 * that field seeds the box when the view is next built.
 */
package com.ralranix.agri.v4.survey.air.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.ui.helper.runIfAlive
import com.ralranix.agri.operation.R
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class XOKDialog : CommonDialog<XOKDialog>() {
    /**
     * A nonzero iconId is loaded into icon in onViewCreated; if no drawable results, the icon view
     * is hidden.
     */
    private var iconId: Int = 0
    private var icon: Drawable? = null

    private var title: String = ""
    private var titleId: Int = 0

    private var message: String = ""
    private var messageId: Int = 0

    private var subMessage: String = ""
    private var subMessageId: Int = 0

    private var optionChecked: Boolean = false
    private var optionVisible: Boolean = false

    private var okText: String = ""
    /**
     * Defaults to the stock OK string, so okText is ignored unless setOkText clears this id to
     * zero.
     */
    @StringRes
    private var okTextId: Int = R.string.basecompat_button_ok

    private var callback: ((XOKDialog) -> Unit)? = null
    private var dismissOnClick: Boolean = true
    /**
     * When true, adjustTextAlign may switch the message texts from centred to start-aligned.
     */
    private var alignText: Boolean = true


    fun setIconId(@DrawableRes iconId: Int): XOKDialog {
        this.iconId = iconId
        return this
    }

    fun setMessage(message: String): XOKDialog {
        this.message = message
        return this
    }

    fun setOkTextId(@StringRes okTextId: Int): XOKDialog {
        this.okTextId = okTextId
        return this
    }

    /**
     * Zeroing the id makes the literal win, and a later setOkTextId call brings the resource back:
     * setOkText("Send") followed by setOkTextId(id) shows the resource string.
     */
    fun setOkText(okText: String): XOKDialog {
        this.okText = okText
        this.okTextId = 0
        return this
    }

    fun setCallback(callback: ((XOKDialog) -> Unit)?): XOKDialog {
        this.callback = callback
        return this
    }

    fun setTitle(title: String): XOKDialog {
        this.title = title
        return this
    }

    private fun onOptionCheckedChanged(button: CompoundButton, checked: Boolean) {
        this.optionChecked = checked
    }

    /**
     * The callback runs before dismissal, so it still gets a dialog that is open; with
     * dismissOnClick false the dialog stays up after the callback.
     */
    private fun onOkClicked(view: View) {
        callback?.invoke(this)
        if (dismissOnClick) {
            dismiss()
        }
    }

    /**
     * Both texts are reset to centre first, then moved to start together if either one wraps, so
     * their alignment never differs. A one-line message with a three-line sub message leaves both
     * start-aligned.
     */
    fun adjustTextAlign() {
        requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.CENTER
        if (alignText) {
            // Multi-line text reads better aligned to the start
            runIfAlive(this) {
                if (requireView().findViewById<TextView>(R.id.tv_message).lineCount > 1 || requireView().findViewById<TextView>(R.id.tv_sub_message).lineCount > 1) {
                    requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.START
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getDimension returns pixels as a float, and toInt truncates it, so 300.7 becomes 300;
        // the height then wraps the content.
        setDialogWidth(requireContext().resources.getDimension(R.dimen.basecompat_dialog_width_3).toInt())
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.air_survey_x_dialog_ok)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A resource id wins over a title set by setTitle; the same precedence applies below to
        // the message, sub message and button text.
        if (titleId != 0) {
            title = getString(titleId)
        }

        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_title).text = title
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        }

        if (iconId != 0) {
            icon = ResourcesCompat.getDrawable(view.context.resources, iconId, null)
        }

        if (icon == null) {
            requireView().findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_icon).setImageDrawable(icon)
        }

        if (messageId != 0) {
            message = getString(messageId)
        }

        if (message.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_message).text = message
            requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(R.id.tv_message).visibility = View.VISIBLE
        }

        if (subMessageId != 0) {
            subMessage = getString(subMessageId)
        }
        if (subMessage.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_sub_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_sub_message).text = subMessage
            requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(R.id.tv_sub_message).visibility = View.VISIBLE
        }

        // Called only after both texts are filled in, since the line counts it checks depend on
        // the text.
        adjustTextAlign()

        // The box is seeded from the stored flag before the listener is attached, so this
        // assignment does not reach onOptionCheckedChanged.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).isChecked = optionChecked
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).visibility = if (optionVisible) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).setOnCheckedChangeListener { b, c -> onOptionCheckedChanged(b, c) }

        // If the id is zero, the literal from setOkText is used as is; an empty string leaves the
        // button shown but blank.
        if (okTextId != 0) {
            okText = getString(okTextId)
        }
        requireView().findViewById<Button>(R.id.btn_ok).text = okText
        requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener { v -> onOkClicked(v) }
    }
}
