/*
 * Shows a two-button confirmation dialog. Chained setters only store texts, callbacks and options
 * in fields, and onViewCreated applies them to the views, so a setter called after the view exists
 * has no visible effect until the view is rebuilt. Each text can come from a literal string or a
 * resource id, and a nonzero resource id wins when the view is bound. Yes, No and cancel all reach
 * the caller's callbacks, and the buttons dismiss the dialog unless dismissOnClick is turned off.
 * An optional countdown keeps the Yes button disabled, with the remaining seconds in its label,
 * while the dialog is resumed.
 */
package com.ralranix.agri.v4.survey.air.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.task.IntervalTimer
import app.task.Tasks
import app.ui.helper.runIfAlive
import app.resources.drawable.ResourceIds
import app.base.survey.module.resources.values.SurveyLayouts
import app.resources.drawable.SurveyStrings
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class HYesNoDialog : CommonDialog<HYesNoDialog>() {
    /**
     * A resource id of 0 means "not set". onViewCreated turns each nonzero id into its matching
     * string or drawable field and overwrites any value that was given directly.
     */
    private var iconResId: Int = 0
    private var icon: Drawable? = null
    private var title: String = ""
    private var titleResId: Int = 0

    private var message: String = ""
    private var messageResId: Int = 0
    private var subMessage: String = ""
    private var subMessageResId: Int = 0

    private var checked: Boolean = false
    private var optionVisible: Boolean = false
    private var optionMessage: String = ""
    private var optionMessageResId: Int = 0

    private var yesText: String = ""
    private var noText: String = ""
    /**
     * These default to the standard yes/no labels, so the buttons have text even when no text
     * setter is called.
     */
    private var yesTextResId: Int = SurveyStrings.basecompat_button_yes
    private var noTextResId: Int = SurveyStrings.basecompat_button_no

    private var onYesClick: ((HYesNoDialog) -> Unit)? = null
    private var onNoClick: ((HYesNoDialog) -> Unit)? = null

    /**
     * When false, the buttons only run their callbacks, and the caller must dismiss the dialog
     * itself.
     */
    private var dismissOnClick: Boolean = true

    private var autoAlign: Boolean = false //是否自动调整提示文字的左对齐

    /**
     * Only Gravity.LEFT and Gravity.RIGHT change the message alignment in adjustTextAlign, and
     * only while autoAlign is off. Any other value leaves the text centered.
     */
    private var gravity: Int = Gravity.CENTER

    //倒计时
    private var countdownSeconds: Int = 0
    /**
     * A new timer is created on each resume that has a positive countdown. It is stopped on pause
     * or once the countdown reaches zero.
     */
    private var countdownTimer: IntervalTimer? = null
    /**
     * Holds the seconds still shown on the Yes button. It is reloaded from countdownSeconds on
     * every resume, so a pause restarts the countdown from the beginning.
     */
    private var countdown: Int = 0

    fun setDismissOnClick(dismiss: Boolean): HYesNoDialog {
        dismissOnClick = dismiss
        return this
    }

    fun setMessage(message: String): HYesNoDialog {
        this.message = message
        return this
    }

    /**
     * Clearing the resource id makes this literal text override the default resource label in
     * onViewCreated.
     */
    fun setNoText(text: String): HYesNoDialog {
        noText = text
        noTextResId = 0
        return this
    }

    /**
     * Whichever of setNoText and setNoTextId is called last decides the label. setNoText clears
     * this id, and a nonzero id overrides the text in onViewCreated.
     */
    fun setNoTextId(@StringRes resId: Int): HYesNoDialog {
        noTextResId = resId
        return this
    }

    fun setOnNoClick(listener: ((HYesNoDialog) -> Unit)?): HYesNoDialog {
        onNoClick = listener
        return this
    }

    fun setOnYesClick(listener: ((HYesNoDialog) -> Unit)?): HYesNoDialog {
        onYesClick = listener
        return this
    }

    fun setTitle(title: String): HYesNoDialog {
        this.title = title
        return this
    }

    fun setYesText(text: String): HYesNoDialog {
        yesText = text
        yesTextResId = 0
        return this
    }

    /**
     * Follows the same last-call-wins rule as setNoTextId, but with setYesText.
     */
    fun setYesTextId(@StringRes resId: Int): HYesNoDialog {
        yesTextResId = resId
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SurveyLayouts.air_survey_x_dialog_horizontal_yesno)
        setDialogPadding(24, 24, 24, 24)
    }

    override fun onStart() {
        super.onStart()
        // A cancel, such as a back press, is reported to the caller as a No through
        // onDialogCancel.
        dialog?.setOnCancelListener { onDialogCancel(it) }
    }

    override fun onPause() {
        super.onPause()
        // Stops the ticking while paused. onResume then starts a fresh timer from the full
        // countdown.
        countdownTimer?.stop()
    }

    override fun onResume() {
        super.onResume()
        countdown = countdownSeconds
        // Example with countdownSeconds 3: the ticks show "<label>(3)", "<label>(2)" and
        // "<label>(1)". At 0 the button is enabled, gets its plain label back, and the timer
        // stops.
        if (countdown > 0) {
            // The button is disabled before the timer's first tick, so it cannot be pressed before
            // the countdown label appears.
            requireView().findViewById<Button>(ResourceIds.btn_yes).isEnabled = false
            countdownTimer = Tasks.createIntervalTimer(10, 1000) { task, _ ->
                runIfAlive(this) {
                    if (countdown <= 0) {
                        requireView().findViewById<Button>(ResourceIds.btn_yes).isEnabled = true
                        requireView().findViewById<Button>(ResourceIds.btn_yes).text = yesText
                        countdownTimer?.stop()
                    } else {
                        requireView().findViewById<Button>(ResourceIds.btn_yes).isEnabled = false
                        requireView().findViewById<Button>(ResourceIds.btn_yes).text = "${yesText}(${countdown})"
                    }
                }
                // The decrement sits outside runIfAlive, so it happens on each tick whatever that
                // block does.
                countdown--
            }
            countdownTimer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view is hidden when the text is empty. The icon, message and sub message below
        // follow the same pattern and fall back to GONE when nothing was set.
        if (titleResId != 0) {
            title = getString(titleResId)
        }
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(ResourceIds.tv_title).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ResourceIds.tv_title).text = title
            requireView().findViewById<TextView>(ResourceIds.tv_title).visibility = View.VISIBLE
        }
        if (iconResId != 0) {
            icon = ResourcesCompat.getDrawable(view.context.resources, iconResId, null)
        }
        if (icon == null) {
            requireView().findViewById<ImageView>(ResourceIds.iv_icon).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(ResourceIds.iv_icon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ResourceIds.iv_icon).setImageDrawable(icon)
        }
        if (messageResId != 0) {
            message = getString(messageResId)
        }
        if (message.isEmpty()) {
            requireView().findViewById<TextView>(ResourceIds.tv_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ResourceIds.tv_message).text = message
            // The text is centered here first, and adjustTextAlign may then switch it to start or
            // end.
            requireView().findViewById<TextView>(ResourceIds.tv_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(ResourceIds.tv_message).visibility = View.VISIBLE
        }
        if (subMessageResId != 0) {
            subMessage = getString(subMessageResId)
        }
        if (subMessage.isEmpty()) {
            requireView().findViewById<TextView>(ResourceIds.tv_sub_message).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(ResourceIds.tv_sub_message).text = subMessage
            requireView().findViewById<TextView>(ResourceIds.tv_sub_message).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(ResourceIds.tv_sub_message).visibility = View.VISIBLE
        }
        // This must run after the message texts are set, because the auto-align branch reads their
        // line counts.
        adjustTextAlign()
        requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).isChecked = checked
        // This visibility is overridden just below by whether optionMessage is empty. A checkbox
        // with text is shown even when optionVisible is false, and one without text stays hidden.
        requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).visibility = if (optionVisible) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).setOnCheckedChangeListener(::onOptionChecked)
        if (optionMessageResId != 0) {
            optionMessage = getString(optionMessageResId)
        }
        if (optionMessage.isEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).text = optionMessage
            requireView().findViewById<AppCompatCheckBox>(ResourceIds.cb_option).visibility = View.VISIBLE
        }
        // Because of the default resource id, a literal yesText is used only after setYesText has
        // cleared the id. The text resolved here is also what the countdown labels are built from.
        if (yesTextResId != 0) {
            yesText = getString(yesTextResId)
        }
        requireView().findViewById<Button>(ResourceIds.btn_yes).text = yesText
        requireView().findViewById<Button>(ResourceIds.btn_yes).setOnClickListener(::onYesButtonClick)
        if (noTextResId != 0) {
            noText = getString(noTextResId)
        }
        requireView().findViewById<Button>(ResourceIds.btn_no).text = noText
        requireView().findViewById<Button>(ResourceIds.btn_no).setOnClickListener(::onNoButtonClick)
    }

    @SuppressLint("RtlHardcoded")
    private fun adjustTextAlign() {
        // Alignment is reset to centered on every call, so an earlier alignment does not carry
        // over.
        requireView().findViewById<TextView>(ResourceIds.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(ResourceIds.tv_sub_message).gravity = Gravity.CENTER
        if (autoAlign) {
            runIfAlive(this) {
                // Uses the message's line count when it wraps, otherwise the sub message's. For
                // example, a 1-line message and a 3-line sub message give 3, so both texts switch
                // to start alignment.
                val lineCount = requireView().findViewById<TextView>(ResourceIds.tv_message).lineCount
                    .takeIf { it > 1 } ?: requireView().findViewById<TextView>(ResourceIds.tv_sub_message).lineCount
                if (lineCount > 1) {
                    requireView().findViewById<TextView>(ResourceIds.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(ResourceIds.tv_sub_message).gravity = Gravity.START
                }
            }
        } else {
            runIfAlive(this) {
                // LEFT and RIGHT are mapped to START and END, which swap sides in right-to-left
                // layouts.
                if (gravity == Gravity.LEFT) {
                    requireView().findViewById<TextView>(ResourceIds.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(ResourceIds.tv_sub_message).gravity = Gravity.START
                } else if (gravity == Gravity.RIGHT) {
                    requireView().findViewById<TextView>(ResourceIds.tv_message).gravity = Gravity.END
                    requireView().findViewById<TextView>(ResourceIds.tv_sub_message).gravity = Gravity.END
                }
            }
        }
    }

    private fun onYesButtonClick(view: View) {
        // The callback runs before dismiss, so it runs while the dialog is still showing.
        onYesClick?.invoke(this)
        if (dismissOnClick) {
            dismiss()
        }
    }

    private fun onNoButtonClick(view: View) {
        onNoClick?.invoke(this)
        if (dismissOnClick) {
            dismiss()
        }
    }

    private fun onOptionChecked(button: CompoundButton, b: Boolean) {
        // This only records the state; nothing else here reacts to the toggle.
        checked = b
    }

    private fun onDialogCancel(dialogInterface: DialogInterface) {
        // A cancel runs the No callback, never the Yes one. Unlike the button handlers, this does
        // not call dismiss or check dismissOnClick.
        onNoClick?.invoke(this)
    }
}
