/*
 * Shows a one-button message dialog whose caller sets the public fields before the view is
 * created. onViewCreated reads those fields once, turns any non-zero resource id into its string
 * or drawable, and hides each title, icon, message or sub-message view whose resolved value is
 * empty or null. The OK button passes the dialog to okListener and then dismisses it unless
 * dismissOnClick is false. The optional checkbox writes its state back into checked, so the
 * listener can read it.
 */
package com.ralranix.agri.v4.user.ui.dialog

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
import app.common.resources.user.values.Dimens
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.ui.helper.runIfAlive
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class XOKDialog : CommonDialog<XOKDialog>() {

    @DrawableRes
    var iconResId: Int = 0

    var icon: Drawable? = null

    @StringRes
    var titleResId: Int = 0

    @StringRes
    var messageResId: Int = 0

    @StringRes
    var subMessageResId: Int = 0

    var checked: Boolean = false

    var showOption: Boolean = false

    /**
     * Runs on the OK click before any dismiss and receives this dialog, so checked still holds the
     * box state at that point.
     */
    var okListener: ((XOKDialog) -> Unit)? = null

    var title: String = ""

    var message: String = ""

    var subMessage: String = ""

    var okText: String = ""

    /**
     * Because this defaults to a non-zero id, onViewCreated overwrites okText with that string,
     * and okText is only shown when this is set to 0.
     */
    @StringRes
    var okTextResId: Int = StringResources.basecompat_button_ok

    var dismissOnClick: Boolean = true

    /**
     * When false, adjustTextAlign leaves both texts centered however many lines they take.
     */
    var autoAlignText = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getDimension returns a float that toInt truncates, for example 280.6 becomes 280.
        setDialogWidth(requireContext().resources.getDimension(Dimens.basecompat_dialog_width_3).toInt())
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(LayoutIds.user_x_dialog_ok)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = this

        // A non-zero resource id takes precedence over a string set directly, and the same rule
        // holds for the icon, message, sub-message and OK text below.
        if (titleResId != 0) {
            title = getString(titleResId)
        }

        if (title.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tv_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_title).text = title
            requireView().findViewById<TextView>(ViewIds.tv_title).visibility = View.VISIBLE
        }

        if (iconResId != 0) {
            icon = ResourcesCompat.getDrawable(view.context.resources, iconResId, null)
        }

        if (icon == null) {
            requireView().findViewById<ImageView>(ViewIds.iv_icon).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ViewIds.iv_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.iv_icon).setImageDrawable(icon)
        }

        if (messageResId != 0) {
            message = getString(messageResId)
        }

        if (message.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tv_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_message).text = message
            requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(ViewIds.tv_message).visibility = View.VISIBLE
        }

        if (subMessageResId != 0) {
            subMessage = getString(subMessageResId)
        }

        if (subMessage.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tv_sub_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ViewIds.tv_sub_message).text = subMessage
            requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(ViewIds.tv_sub_message).visibility = View.VISIBLE
        }

        // Called after the texts are set because the check reads their lineCount, which stays 0
        // until a TextView has been laid out, so when the runIfAlive block runs decides the
        // outcome.
        adjustTextAlign()

        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).isChecked = checked
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).visibility =
            if (showOption) View.VISIBLE else View.GONE

        // Keeps checked in step with the box, so reading checked in okListener gives the user's
        // last choice instead of the initial value.
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                checked = isChecked
            }

        if (okTextResId != 0) {
            okText = getString(okTextResId)
        }

        requireView().findViewById<Button>(ViewIds.btn_ok).text = okText
        requireView().findViewById<Button>(ViewIds.btn_ok).setOnClickListener {
            okListener?.also { it(dialog) }
            if (dismissOnClick) {
                dismiss()
            }
        }
    }

    // Centers the texts, then switches them to start alignment once either wraps over several lines.
    fun adjustTextAlign() {
        // Resetting to CENTER first lets a repeated call undo an earlier START, so a message that
        // wrapped before but now fits on one line is centered again.
        requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.CENTER

        if (autoAlignText) {
            runIfAlive {
                if (requireView().findViewById<TextView>(ViewIds.tv_message).lineCount > 1 ||
                    requireView().findViewById<TextView>(ViewIds.tv_sub_message).lineCount > 1
                ) {
                    requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.START
                }
            }
        }
    }
}
