/*
 * Shows a two-button confirm dialog. Its setters store text, resource ids and callbacks, which
 * onViewCreated resolves into the views, with nonzero resource ids taking precedence over literal
 * strings. The yes and no buttons each run their own callback and then dismiss the dialog when
 * dismissOnClick is set, while cancelling the dialog runs only the no callback. An optional
 * countdown keeps the yes button disabled: onResume starts an IntervalTimer that relabels the
 * button on each tick, and onPause stops it, so a resumed dialog restarts from countdownSeconds.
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
import app.task.Tasks as TaskRunner
import app.ui.helper.runIfAlive
import com.ralranix.agri.operation.R
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class YesNoDialog : CommonDialog<YesNoDialog>() {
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
    /**
     * Checkbox label; when it resolves to empty, the checkbox is hidden even if optionVisible is
     * true.
     */
    private var optionMessage: String = ""
    private var optionMessageId: Int = 0

    private var yesText: String = ""
    private var noText: String = ""
    @StringRes
    private var yesTextId: Int = R.string.basecompat_button_yes
    @StringRes
    private var noTextId: Int = R.string.basecompat_button_no

    private var yesCallback: ((YesNoDialog) -> Unit)? = null
    private var noCallback: ((YesNoDialog) -> Unit)? = null
    private var dismissOnClick: Boolean = true
    /**
     * Off by default here, so adjustTextAlign takes the textGravity branch instead of checking
     * line counts.
     */
    private var alignText: Boolean = false
    /**
     * Only Gravity.LEFT and Gravity.RIGHT change anything in adjustTextAlign; any other value
     * leaves the texts centred.
     */
    private var textGravity: Int = Gravity.CENTER
    /**
     * Configured countdown length, copied into remainingSeconds on every resume; zero or less
     * means there is no countdown.
     */
    private var countdownSeconds: Int = 0
    private var remainingSeconds: Int = 0
    /**
     * Held so that onPause and the final tick can stop the running timer.
     */
    private var countdownTimer: IntervalTimer? = null

    fun setDismissOnClick(dismissOnClick: Boolean): YesNoDialog {
        this.dismissOnClick = dismissOnClick
        return this
    }


    fun setMessageId(@StringRes messageId: Int): YesNoDialog {
        this.messageId = messageId
        return this
    }

    fun setMessage(message: String): YesNoDialog {
        this.message = message
        return this
    }

    fun setNoTextId(@StringRes noTextId: Int): YesNoDialog {
        this.noTextId = noTextId
        return this
    }

    /**
     * Zeroing noTextId lets the literal show; a later setNoTextId call restores the resource
     * label.
     */
    fun setNoText(noText: String): YesNoDialog {
        this.noText = noText
        this.noTextId = 0
        return this
    }

    fun setNoCallback(noCallback: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.noCallback = noCallback
        return this
    }

    fun setYesCallback(yesCallback: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.yesCallback = yesCallback
        return this
    }

    fun setTitle(title: String): YesNoDialog {
        this.title = title
        return this
    }

    fun setYesTextId(@StringRes yesTextId: Int): YesNoDialog {
        this.yesTextId = yesTextId
        return this
    }

    fun setYesText(yesText: String): YesNoDialog {
        this.yesText = yesText
        this.yesTextId = 0
        return this
    }

    /**
     * The callback runs first, then dismissal if enabled; while the countdown keeps the yes button
     * disabled, the button receives no clicks.
     */
    private fun onYesClicked(view: View) {
        yesCallback?.invoke(this)
        if (dismissOnClick) {
            dismiss()
        }
    }

    private fun onNoClicked(view: View) {
        noCallback?.invoke(this)
        if (dismissOnClick) {
            dismiss()
        }
    }

    /**
     * Cancelling is reported the same way as the no button, but without the dismissOnClick check,
     * because the dialog is already being cancelled.
     */
    private fun onCancelled(di: DialogInterface) {
        noCallback?.invoke(this)
    }

    private fun onOptionCheckedChanged(button: CompoundButton, checked: Boolean) {
        this.optionChecked = checked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.air_survey_x_dialog_yesno)
        setDialogPadding(24, 24, 24, 24)
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by now, so the cancel listener can be attached.
        dialog?.setOnCancelListener { onCancelled(it) }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while paused; onResume restarts the countdown from its full length instead
        // of continuing it.
        countdownTimer?.stop()

    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so a dialog paused with 2 remaining starts again from
        // countdownSeconds.
        remainingSeconds = countdownSeconds
        if(remainingSeconds > 0) {
            // The yes button stays disabled until the countdown reaches zero
            requireView().findViewById<Button>(R.id.btn_yes).isEnabled = false
            // Each tick relabels the button from the current count and then decrements it. For
            // countdownSeconds = 3 the button shows Yes(3), Yes(2), Yes(1); on the fourth tick, at
            // 0, it is re-enabled with plain yesText and the timer stops. The counter is still
            // decremented once after that last tick.
            countdownTimer = TaskRunner.schedule(10, 1000) { t, it ->
                runIfAlive(this@YesNoDialog) {
                    if (remainingSeconds <= 0) {
                        requireView().findViewById<Button>(R.id.btn_yes).isEnabled = true
                        // yesText was already resolved from yesTextId in onViewCreated, which runs
                        // before onResume, so the restored label matches the one set there.
                        requireView().findViewById<Button>(R.id.btn_yes).text = yesText
                        countdownTimer?.stop()
                    } else {
                        requireView().findViewById<Button>(R.id.btn_yes).isEnabled = false
                        requireView().findViewById<Button>(R.id.btn_yes).text = "$yesText($remainingSeconds)"
                    }
                }
                remainingSeconds--
            }
            countdownTimer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A resource id replaces any title from setTitle; the message, sub message, option text
        // and button labels follow the same rule below.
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

        // Runs only after the texts are set, because the line counts it may check depend on them.
        adjustTextAlign()

        // Seeded before the listener is attached, so this assignment does not reach
        // onOptionCheckedChanged.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).isChecked = optionChecked
        // This visibility is provisional: the optionMessage check below overrides it, so the box
        // shows exactly when its label is non-empty.
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).visibility = if (optionVisible) {View.VISIBLE} else {View.GONE}
        requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).setOnCheckedChangeListener { b, c -> onOptionCheckedChanged(b,c) }
        if (optionMessageId != 0) {
            optionMessage = getString(optionMessageId)
        }
        if (optionMessage.isEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).text = optionMessage
            requireView().findViewById<AppCompatCheckBox>(R.id.cb_option).visibility = View.VISIBLE
        }

        if (yesTextId != 0) {
            yesText = getString(yesTextId)
        }
        requireView().findViewById<Button>(R.id.btn_yes).text = yesText
        requireView().findViewById<Button>(R.id.btn_yes).setOnClickListener { v -> onYesClicked(v) }

        if (noTextId != 0) {
            noText = getString(noTextId)
        }
        // If noTextId was set to zero and no literal was given, the label is empty but the button
        // still shows.
        requireView().findViewById<Button>(R.id.btn_no).text = noText
        requireView().findViewById<Button>(R.id.btn_no).setOnClickListener { v -> onNoClicked(v) }
    }

    /**
     * Centres both texts, then takes one of two branches. With alignText on, it moves both texts
     * to start when either spans more than one line. With alignText off, it maps textGravity,
     * turning LEFT into START and RIGHT into END. The lint suppression covers the absolute LEFT
     * and RIGHT constants compared here. Example: textGravity = Gravity.RIGHT with alignText false
     * puts both texts at END.
     */
    @SuppressLint("RtlHardcoded")
    fun adjustTextAlign() {
        requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(R.id.tv_sub_message).gravity =
            Gravity.CENTER
        if (alignText) {
            // Multi-line text reads better aligned to the start
            runIfAlive(this) {
                if (requireView().findViewById<TextView>(R.id.tv_message).lineCount > 1 || requireView().findViewById<TextView>(R.id.tv_sub_message).lineCount > 1) {
                    requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.START
                }
            }
        } else {
            runIfAlive(this) {
                if (textGravity == Gravity.LEFT) {
                    requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.START
                } else if (textGravity == Gravity.RIGHT) {
                    requireView().findViewById<TextView>(R.id.tv_message).gravity = Gravity.END
                    requireView().findViewById<TextView>(R.id.tv_sub_message).gravity = Gravity.END
                }
            }
        }
    }
}
