/*
 * A yes/no confirmation dialog built on CommonDialog. Callers set the public fields before the
 * dialog is shown. onViewCreated then copies those fields into a fixed horizontal layout, hides
 * each text row or icon that is left empty, and wires both buttons to the onYes and onNo
 * callbacks. A nonzero resource id field replaces its matching plain string or drawable field.
 * onResume can start a countdown that keeps the yes button disabled, and onPause stops it.
 */
package com.ralranix.agri.v4.user.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat

import com.ralranix.support.basecompat.app.dialogs.CommonDialog

import app.res3.LayoutIds.user_x_dialog_horizontal_yesno
import app.res3.ResColor.user_green
import app.res3.ResColor.user_red
import app.res3.StringResources.basecompat_button_no
import app.res3.StringResources.basecompat_button_yes
import app.res3.ViewIds.btn_no
import app.res3.ViewIds.btn_yes
import app.res3.ViewIds.cb_option
import app.res3.ViewIds.iv_icon
import app.res3.ViewIds.tv_message
import app.res3.ViewIds.tv_sub_message
import app.res3.ViewIds.tv_title

import app.task.IntervalTimer
import app.task.Tasks

import app.ui.helper.runIfAlive

class HYesNoDialog : CommonDialog<HYesNoDialog>() {
    var iconResId: Int = 0
    var icon: Drawable? = null
    var title = ""
    var titleResId: Int = 0

    var message = ""
    var messageResId: Int = 0
    var subMessage = ""
    var subMessageResId: Int = 0

    var optionChecked: Boolean = false
    var showOption: Boolean = false
    var optionMessage: String = ""
    var optionMessageResId: Int = 0

    var yesText = ""
    var noText = ""
    /**
     * This default is nonzero, so getString always overwrites yesText. A caller who wants a custom
     * yesText must also set yesTextResId to 0. The same applies to noText.
     */
    var yesTextResId: Int = basecompat_button_yes
    var noTextResId: Int = basecompat_button_no

    /**
     * These are color resource ids, not color values; they are resolved through resources.getColor
     * when the buttons are styled.
     */
    var yesColor: Int = user_green
    var noColor: Int = user_red

    var onYes: ((HYesNoDialog) -> Unit)? = null
    var onNo: ((HYesNoDialog) -> Unit)? = null

    /**
     * This is checked only after a button's callback has run. A cancel dismisses the dialog
     * whatever this value is.
     */
    var dismissOnClick = true
    /**
     * This is read only when autoAdjustAlign is false, and only Gravity.LEFT and Gravity.RIGHT
     * change anything. Any other value leaves both message views centered.
     */
    var gravity = Gravity.CENTER

    /**
     * This value is copied into remainingSeconds on every onResume, so a countdown that is
     * interrupted by a pause starts again from the full value.
     */
    var countdownSeconds = 0
    var remainingSeconds = 0
    var timer: IntervalTimer? = null

    var autoAdjustAlign = false

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(user_x_dialog_horizontal_yesno)
    setDialogPadding(24,24,24,24)
    }

    override fun onStart() {
        super.onStart()
        // Cancelling through back or an outside touch reports as a "no" answer through the same
        // callback as the no button.
        dialog?.setOnCancelListener {
            onNo?.invoke(this@HYesNoDialog)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        // This stops the ticks while the dialog is paused. onResume creates a new timer if the
        // countdown is needed.
        timer?.stop()
    }

    override fun onResume() {
        super.onResume()
        remainingSeconds = countdownSeconds
        // The yes button stays disabled until the countdown has run out
        if (remainingSeconds > 0) {
            requireView().findViewById<Button>(btn_yes).isEnabled = false
            // Each tick shows the current count and then decrements it. With countdownSeconds = 3,
            // the button reads yesText(3), then (2), then (1). On the fourth tick remainingSeconds
            // is 0, so the plain yesText returns, the button is enabled and the timer stops.
            timer = Tasks.schedule(10, 1000) { _, _ ->
                runIfAlive {
                    if (remainingSeconds <= 0) {
                        requireView().findViewById<Button>(btn_yes).isEnabled = true
                        requireView().findViewById<Button>(btn_yes).text = yesText
                        timer?.stop()
                    } else {
                        requireView().findViewById<Button>(btn_yes).isEnabled = false
                        requireView().findViewById<Button>(btn_yes).text = "$yesText($remainingSeconds)"
                    }
                }
                // The decrement sits outside runIfAlive, so the count still drops on ticks where
                // the view updates are skipped.
                remainingSeconds--
            }
            timer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When both are given, the resource string wins over a directly set title. An empty result
        // hides the title row.
        if (titleResId != 0) title = getString(titleResId)
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(tv_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(tv_title).text = title
            requireView().findViewById<TextView>(tv_title).visibility = View.VISIBLE
        }

        // The drawable is loaded without a theme. A nonzero id replaces any icon that was assigned
        // directly.
        if (iconResId != 0) icon = ResourcesCompat.getDrawable(view.context.resources, iconResId, null)
        if (icon == null) {
            requireView().findViewById<ImageView>(iv_icon).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(iv_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(iv_icon).setImageDrawable(icon)
        }

        if (messageResId != 0) message = getString(messageResId)
        if (message.isEmpty()) {
            requireView().findViewById<TextView>(tv_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(tv_message).text = message
            requireView().findViewById<TextView>(tv_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(tv_message).visibility = View.VISIBLE
        }

        if (subMessageResId != 0) subMessage = getString(subMessageResId)
        if (subMessage.isEmpty()) {
            requireView().findViewById<TextView>(tv_sub_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(tv_sub_message).text = subMessage
            requireView().findViewById<TextView>(tv_sub_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(tv_sub_message).visibility = View.VISIBLE
        }

        // This runs after the message texts are set, because the auto mode reads the views' line
        // counts.
        adjustTextAlign()

        requireView().findViewById<AppCompatCheckBox>(cb_option).isChecked = optionChecked
        // This visibility is provisional. The optionMessage check below has the final say, so an
        // empty message hides the box even when showOption is true, and a non-empty one shows it
        // even when showOption is false.
        requireView().findViewById<AppCompatCheckBox>(cb_option).visibility = if (showOption) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatCheckBox>(cb_option).setOnCheckedChangeListener { _, isChecked ->
            optionChecked = isChecked
        }

        if (optionMessageResId != 0) optionMessage = getString(optionMessageResId)
        if (optionMessage.isEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(cb_option).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(cb_option).text = optionMessage
            requireView().findViewById<AppCompatCheckBox>(cb_option).visibility = View.VISIBLE
        }


        // yesText is resolved here, before onResume, because the countdown label is built from it.
        if (yesTextResId != 0) yesText = getString(yesTextResId)
        requireView().findViewById<Button>(btn_yes).text = yesText
        requireView().findViewById<Button>(btn_yes).setOnClickListener {
            onYes?.invoke(this@HYesNoDialog)
            if (dismissOnClick) dismiss()
        }
        requireView().findViewById<Button>(btn_yes).setTextColor(resources.getColor(yesColor))

        if (noTextResId != 0) noText = getString(noTextResId)
        requireView().findViewById<Button>(btn_no).text = noText
        requireView().findViewById<Button>(btn_no).setOnClickListener {
            onNo?.invoke(this@HYesNoDialog)
            if (dismissOnClick) dismiss()
        }
        requireView().findViewById<Button>(btn_no).setTextColor(resources.getColor(noColor))
    }

    @SuppressLint("RtlHardcoded")
    fun adjustTextAlign() {
        requireView().findViewById<TextView>(tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(tv_sub_message).gravity = Gravity.CENTER
        if (autoAdjustAlign) {
            // Multi-line texts are aligned to the start instead of centered
            runIfAlive {
                var needAdjust = false
                // If either text wraps to more than one line, both views move to START so that
                // they stay aligned with each other.
                if (requireView().findViewById<TextView>(tv_message).lineCount > 1) {
                    needAdjust = true
                } else if (requireView().findViewById<TextView>(tv_sub_message).lineCount > 1) {
                    needAdjust = true
                }
                if (needAdjust) {
                    requireView().findViewById<TextView>(tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(tv_sub_message).gravity = Gravity.START
                }
            }
        } else {
            runIfAlive {
                // LEFT and RIGHT are mapped to START and END, so the alignment follows the layout
                // direction.
                if (gravity == Gravity.LEFT) {
                    requireView().findViewById<TextView>(tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(tv_sub_message).gravity = Gravity.START
                } else if (gravity == Gravity.RIGHT) {
                    requireView().findViewById<TextView>(tv_message).gravity = Gravity.END
                    requireView().findViewById<TextView>(tv_sub_message).gravity = Gravity.END
                }
            }
        }
    }
}
