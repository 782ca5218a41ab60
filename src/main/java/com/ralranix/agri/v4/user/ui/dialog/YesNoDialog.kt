/*
 * Shows a two-button confirmation dialog configured through chained setters, and each setter
 * stores a value and returns the dialog. onViewCreated reads the stored values, so the setters
 * must be called before it runs. It turns each non-zero resource id into text or a drawable, hides
 * the empty parts, wires the Yes and No buttons to their listeners and colors, and calls
 * adjustTextAlign. onStart sends cancellation to the No listener. onResume and onPause run and
 * stop an optional countdown that keeps Yes disabled and shows the seconds left in its label.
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
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import app.res3.LayoutIds
import app.res3.ResColor
import app.res3.StringResources
import app.res3.ViewIds
import app.task.IntervalTimer
import app.task.Tasks
import app.ui.helper.runIfAlive
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class YesNoDialog : CommonDialog<YesNoDialog>() {

    @DrawableRes
    private var iconResId: Int = 0

    private var icon: Drawable? = null

    @StringRes
    private var titleResId: Int = 0

    @StringRes
    private var messageResId: Int = 0

    @StringRes
    private var subMessageResId: Int = 0

    /**
     * Mirrors the checkbox and is updated by its change listener.
     */
    private var checked: Boolean = false

    private var showOption: Boolean = false

    @StringRes
    private var optionMessageResId: Int = 0

    private var yesListener: ((YesNoDialog) -> Unit)? = null

    private var noListener: ((YesNoDialog) -> Unit)? = null

    /**
     * Because this is false, adjustTextAlign applies the gravity field instead of checking line
     * counts.
     */
    private var autoAlignText = false

    /**
     * Copied into remainingSeconds on every resume, and a value of 0 or less means no countdown
     * runs.
     */
    private var initialCountdown = 0

    private var remainingSeconds = 0

    /**
     * Kept so that both onPause and the final countdown tick can stop it.
     */
    private var countdownTimer: IntervalTimer? = null

    @StringRes
    private var yesTextResId: Int = StringResources.basecompat_button_yes

    @StringRes
    private var noTextResId: Int = StringResources.basecompat_button_no

    @ColorRes
    private var yesTextColor: Int = ResColor.user_green

    @ColorRes
    private var noTextColor: Int = ResColor.user_red

    private var dismissOnClick: Boolean = true

    /**
     * Only used when autoAlignText is false, where Gravity.LEFT and Gravity.RIGHT change the
     * alignment and any other value keeps the texts centered.
     */
    private var gravity: Int = Gravity.CENTER

    private var title: String = ""

    private var message: String = ""

    private var subMessage: String = ""

    private var optionMessage: String = ""

    private var yesText: String = ""

    private var noText: String = ""

    /**
     * The drawable is loaded from this id in onViewCreated, where it replaces the icon field.
     */
    fun setIcon(@DrawableRes iconResId: Int): YesNoDialog {
        this.iconResId = iconResId
        return this
    }

    /**
     * An empty string hides the message view in onViewCreated.
     */
    fun setMessage(message: String): YesNoDialog {
        this.message = message
        return this
    }

    fun setNoTextColor(@ColorRes noTextColor: Int): YesNoDialog {
        this.noTextColor = noTextColor
        return this
    }

    /**
     * Clearing noTextResId stops onViewCreated from replacing this text with the resource string,
     * which the default non-zero id would otherwise do.
     */
    fun setNoText(text: String): YesNoDialog {
        noText = text
        noTextResId = 0
        return this
    }

    fun setOnNoListener(noListener: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.noListener = noListener
        return this
    }

    fun setOnYesListener(yesListener: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.yesListener = yesListener
        return this
    }

    fun setYesTextColor(@ColorRes yesTextColor: Int): YesNoDialog {
        this.yesTextColor = yesTextColor
        return this
    }

    /**
     * As in setNoText, zeroing the id keeps the given text.
     */
    fun setYesText(text: String): YesNoDialog {
        yesText = text
        yesTextResId = 0
        return this
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.user_x_dialog_yesno)
        setDialogPadding(24, 24, 24, 24)
    }

    override fun onStart() {
        super.onStart()
        // Cancelling the dialog calls noListener, so it acts like No, but dismissOnClick is not
        // checked on this path; the listener is set here because the dialog instance exists by
        // onStart.
        dialog?.setOnCancelListener {
            noListener?.also { it(this) }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which builds a new timer and restarts the count from
        // initialCountdown each time.
        countdownTimer?.stop()
    }

    override fun onResume() {
        super.onResume()

        // Keeps the yes button disabled while counting down the remaining seconds.
        remainingSeconds = initialCountdown
        if (remainingSeconds > 0) {
            // Disabled right away, so Yes cannot be tapped before the first tick updates it.
            requireView().findViewById<Button>(ViewIds.btn_yes).isEnabled = false
            // If the block runs in step with its tick, initialCountdown 3 and yesText Go give the
            // labels Go(3), Go(2) and Go(1); at 0 the button is enabled, the label goes back to Go
            // and the timer stops. The decrement sits outside runIfAlive, so it happens on every
            // tick.
            countdownTimer = Tasks.interval(10L, 1_000L) { _, _ ->
                val dialog = this
                runIfAlive {
                    if (dialog.remainingSeconds <= 0) {
                        dialog.requireView().findViewById<Button>(ViewIds.btn_yes).isEnabled = true
                        dialog.requireView().findViewById<Button>(ViewIds.btn_yes).text = dialog.yesText
                        dialog.countdownTimer?.also { it.stop() }
                    } else {
                        dialog.requireView().findViewById<Button>(ViewIds.btn_yes).isEnabled = false
                        dialog.requireView()
                            .findViewById<Button>(ViewIds.btn_yes).text = "${dialog.yesText}(${dialog.remainingSeconds})"
                    }
                }
                remainingSeconds--
            }
            countdownTimer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = this

        // Each part follows the same order: a non-zero id replaces the stored string, and an empty
        // result hides the view.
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

        adjustTextAlign()

        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).isChecked = checked
        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).visibility =
            if (showOption) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                checked = isChecked
            }

        if (optionMessageResId != 0) {
            optionMessage = getString(optionMessageResId)
        }

        // This overrides the visibility set from showOption, so the checkbox shows exactly when
        // optionMessage is non-empty.
        if (optionMessage.isEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).text = optionMessage
            requireView().findViewById<AppCompatCheckBox>(ViewIds.cb_option).visibility = View.VISIBLE
        }

        // With a non-zero id this replaces any text from setYesText; it is resolved here, before
        // onResume starts the countdown that reuses yesText in its label.
        if (yesTextResId != 0) {
            yesText = getString(yesTextResId)
        }

        requireView().findViewById<Button>(ViewIds.btn_yes).text = yesText
        // The listener runs before dismiss, so it sees the dialog's current fields, including
        // checked.
        requireView().findViewById<Button>(ViewIds.btn_yes).setOnClickListener {
            yesListener?.also { it(dialog) }
            if (dismissOnClick) {
                dismiss()
            }
        }
        // yesTextColor holds a color resource id that resources.getColor turns into the actual
        // color, and noTextColor below is handled the same way.
        requireView().findViewById<Button>(ViewIds.btn_yes).setTextColor(
            resources.getColor(yesTextColor)
        )

        if (noTextResId != 0) {
            noText = getString(noTextResId)
        }

        requireView().findViewById<Button>(ViewIds.btn_no).text = noText
        requireView().findViewById<Button>(ViewIds.btn_no).setOnClickListener {
            noListener?.also { it(dialog) }
            if (dismissOnClick) {
                dismiss()
            }
        }
        requireView().findViewById<Button>(ViewIds.btn_no).setTextColor(
            resources.getColor(noTextColor)
        )
    }

    // Either aligns wrapped texts to the start, or applies the fixed left/right gravity.
    @SuppressLint("RtlHardcoded")
    fun adjustTextAlign() {
        // Centering first gives both branches the same starting state, and a gravity other than
        // LEFT or RIGHT in the second branch leaves the texts centered.
        requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.CENTER

        val dialog = this
        if (autoAlignText) {
            runIfAlive {
                if (requireView().findViewById<TextView>(ViewIds.tv_message).lineCount > 1 ||
                    requireView().findViewById<TextView>(ViewIds.tv_sub_message).lineCount > 1
                ) {
                    requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.START
                    requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.START
                }
            }
        } else {
            runIfAlive {
                when (dialog.gravity) {
                    // LEFT maps to START and RIGHT to END, so in a right-to-left layout the two
                    // sides swap.
                    Gravity.LEFT -> {
                        requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.START
                        requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.START
                    }

                    Gravity.RIGHT -> {
                        requireView().findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.END
                        requireView().findViewById<TextView>(ViewIds.tv_sub_message).gravity = Gravity.END
                    }

                    else -> {}
                }
            }
        }
    }
}
