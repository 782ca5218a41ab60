/*
 * A dialog with one OK button and optional title, icon, message, sub-message and checkbox. Callers
 * set fields directly or through the chained with* methods before the dialog is shown. onCreate
 * sets the size and layout. onViewCreated reads the fields once: it turns each nonzero resource id
 * into its string or drawable, hides the parts that are empty, and wires the checkbox and button.
 * Changing fields after the view is created does not update what is shown.
 */
package com.ralranix.support.basecompat.app.dialogs

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.ralranix.agri.operation.R
import app.ui.helper.runIfAlive

class OKDialog : CommonDialog<OKDialog>() {

    /**
     * When nonzero, this replaces icon at view creation with the loaded drawable.
     */
    @DrawableRes
    var iconResId: Int = 0
    var icon: Drawable? = null

    /**
     * When nonzero, this resource replaces title at view creation. messageId and subMessageId work
     * the same way for their texts.
     */
    var titleId: Int = 0
    var title: String = ""

    var messageId: Int = 0
    var message: String = ""

    var subMessageId: Int = 0
    var subMessage: String = ""

    /**
     * Defaults to a resource, which replaces okText in onViewCreated; withOkText sets it to 0.
     */
    @StringRes
    var okTextId: Int = R.string.basecompat_button_ok
    var okText: String = ""

    /**
     * When true, a message or sub-message that wraps to more than one line switches both texts to
     * start alignment.
     */
    var autoAlignText = true

    /**
     * Set this to false to keep the dialog open after OK; the callback must then close it.
     */
    var dismissOnOk = true

    var optionText: String = ""
    /**
     * Sets the checkbox's first state, and the checkbox listener keeps it updated. isOptionChecked
     * returns it.
     */
    var optionChecked: Boolean = false
    var optionVisible: Boolean = false
    /**
     * When nonzero, this resource replaces optionText at view creation.
     */
    var optionMessageId: Int = 0

    /**
     * Receives this dialog so the handler can read isOptionChecked.
     */
    var callback: ((dialog: OKDialog) -> Unit)? = null

    fun withIconResId(@DrawableRes iconResId: Int): OKDialog {
        this.iconResId = iconResId
        return this
    }

    fun withMessageId(@StringRes messageId: Int): OKDialog {
        this.messageId = messageId
        return this
    }

    fun withMessage(message: String): OKDialog {
        this.message = message
        return this
    }

    /**
     * Whichever of withOkTextId and withOkText is called last wins, because withOkText sets the id
     * to 0.
     */
    fun withOkTextId(@StringRes okTextId: Int): OKDialog {
        this.okTextId = okTextId
        return this
    }

    fun withOkText(okText: String): OKDialog {
        this.okText = okText
        this.okTextId = 0
        return this
    }

    fun withCallback(cb: ((dialog: OKDialog) -> Unit)?): OKDialog {
        callback = cb
        return this
    }

    fun withOptionText(optionText: String): OKDialog {
        this.optionText = optionText
        return this
    }

    fun withOptionVisible(visible: Boolean): OKDialog {
        this.optionVisible = visible
        return this
    }

    fun isOptionChecked(): Boolean {
        return optionChecked
    }

    fun withTitle(title: String): OKDialog {
        this.title = title
        return this
    }

    /**
     * Calls requireView, so it only works once the view exists. Both texts start centered. If
     * either one spans more than one line, both switch to start alignment together so they stay
     * aligned the same way.
     */
    fun adjustTextAlign() {
        requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.CENTER
        if (autoAlignText) {
            runIfAlive {
                if (requireView().findViewById<TextView>(R.id.tv_message).lineCount > 1
                    || requireView().findViewById<TextView>(R.id.tv_sub_message).lineCount > 1
                ) {
                    requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.START
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The width is a dimension resource in pixels, truncated to Int. The height wraps the
        // content.
        setDialogWidth(requireContext().resources.getDimension(R.dimen.basecompat_dialog_width_3).toInt())
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.basecompat_dialog_ok)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (titleId != 0) {
            title = getString(titleId)
        }
        // An empty title hides its view instead of showing a blank line. Icon, message and
        // sub-message follow the same rule.
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_title).text = title
            requireView().findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
        }

        if (iconResId != 0) {
            icon = ResourcesCompat.getDrawable(view.context.resources, iconResId, null)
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

        // Runs after all texts are assigned, because it reads their line counts.
        adjustTextAlign()

        // The box is set from optionChecked before the listener is attached. The listener then
        // writes each toggle back into optionChecked.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).isChecked = optionChecked
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).visibility =
            if (optionVisible) View.VISIBLE else View.GONE
        if (optionMessageId != 0) {
            optionText = getString(optionMessageId)
        }
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).text = optionText
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).setOnCheckedChangeListener { _, isChecked ->
            optionChecked = isChecked
        }

        if (okTextId != 0) {
            okText = getString(okTextId)
        }
        requireView().findViewById<Button>(R.id.btn_ok).text = okText
        // The callback runs before any dismissal, while the dialog is still showing.
        requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener {
            callback?.invoke(this)
            if (dismissOnOk) {
                dismiss()
            }
        }
    }
}
