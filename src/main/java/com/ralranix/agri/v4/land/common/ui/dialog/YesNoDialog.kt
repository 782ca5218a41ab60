/*
 * Shows a yes/no confirmation dialog that is configured through chainable setters before it is
 * shown, then fills its layout in onViewCreated. Each text or icon can come from a literal value
 * or a resource id. A nonzero id is resolved during view setup and replaces the literal, and
 * content that ends up empty hides its view. Yes, no and cancel go through private handlers to the
 * caller's listeners, and a button click dismisses the dialog while dismissOnClick holds. When
 * initialSeconds is above zero, onResume disables the yes button and a timer counts down on its
 * label, and onPause stops that timer.
 */
package com.ralranix.agri.v4.land.common.ui.dialog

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
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import com.ralranix.agri.operation.R
import app.ui.helper.runIfAlive
import app.task.IntervalTimer
import app.task.Tasks
import com.ralranix.support.basecompat.app.dialogs.CommonDialog

class YesNoDialog : CommonDialog<YesNoDialog>() {

    /**
     * A nonzero id is loaded into icon in onViewCreated, replacing any drawable already held
     * there.
     */
    @DrawableRes
    private var iconResId: Int = 0
    private var icon: Drawable? = null
    private var title: String = ""

    @StringRes
    private var titleResId: Int = 0

    private var message: String = ""

    @StringRes
    private var messageResId: Int = 0

    private var subMessage: String = ""

    @StringRes
    private var subMessageResId: Int = 0


    /**
     * Seeds the checkbox state when the view is built, and afterwards mirrors the checkbox through
     * handleOptionChecked.
     */
    private var optionChecked = false
    private var optionVisible = false
    private var optionMessage = ""

    @StringRes
    private var optionMessageResId: Int = 0

    private var yesText = ""
    private var noText = ""

    /**
     * This defaults to a resource id, so yesText is overwritten in onViewCreated unless setYesText
     * has cleared the id to 0.
     */
    @StringRes
    private var yesTextResId = R.string.basecompat_button_yes

    @StringRes
    private var noTextResId = R.string.basecompat_button_no

    /**
     * 0 means no override, so the button keeps the text color from the layout.
     */
    @ColorRes
    private var noTextColor: Int = 0

    @ColorRes
    private var yesTextColor: Int = 0

    private var yesClickListener: ((YesNoDialog) -> Unit)? = null
    private var noClickListener: ((YesNoDialog) -> Unit)? = null

    /**
     * Read by both button handlers. The cancel path ignores it.
     */
    private var dismissOnClick = true


    /**
     * autoAlign and gravity are only read in adjustTextGravity. With the defaults (false, CENTER),
     * both message views stay centered.
     */
    private var autoAlign = false
    private var gravity = Gravity.CENTER

    /**
     * initialSeconds is the countdown length that each onResume restarts from. remainingSeconds is
     * the live value that the timer callback decrements.
     */
    private var initialSeconds = 0
    private var remainingSeconds = 0
    private var timer: IntervalTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.survey_dialog_x_yesno)
        setDialogPadding(24, 24, 24, 24)
    }

    override fun onStart() {
        super.onStart()
        // The cancel listener is attached here because the dialog object exists by onStart.
        // Cancelling through back or an outside touch then reaches handleCancel.
        dialog?.setOnCancelListener { di -> handleCancel(di) }
    }

    override fun onPause() {
        super.onPause()

        // Stopping here means no tick touches the view while the dialog is paused. The next
        // onResume builds a new timer that starts again from the full count.
        timer?.stop()
    }

    override fun onResume() {
        super.onResume()

        // The countdown restarts from the full length on every resume, not from where it paused.
        remainingSeconds = initialSeconds

        if (initialSeconds > 0) {
            requireView().findViewById<Button>(
                R.id.btn_yes
            ).isEnabled = false

            // Counts down on the yes button and enables it once the countdown reaches zero
            timer = Tasks.createTimer(10L, 1000L) { _, _ ->
                this runIfAlive {
                    // With initialSeconds = 3, the ticks show "Yes(3)", "Yes(2)" and "Yes(1)" in
                    // turn. At 0 the next tick restores the plain label, enables the button and
                    // stops the timer. The label uses yesText, which onViewCreated fills before
                    // onResume runs.
                    if (remainingSeconds <= 0) {
                        requireView().findViewById<Button>(
                            R.id.btn_yes
                        ).isEnabled = true
                        requireView().findViewById<Button>(
                            R.id.btn_yes
                        ).text = yesText
                        timer?.stop()
                    } else {
                        requireView().findViewById<Button>(
                            R.id.btn_yes
                        ).isEnabled = false
                        requireView().findViewById<Button>(
                            R.id.btn_yes
                        ).text = yesText + "(${remainingSeconds})"
                    }
                }

                // The decrement runs after the view update on every tick, so each shown number
                // lasts one tick.
                remainingSeconds--
            }

            timer?.start()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A title resource id takes precedence over a string passed to setTitle.
        if (titleResId != 0) {
            title = getString(titleResId)
        }

        if (title.isEmpty()) {
            requireView().findViewById<TextView>(
                R.id.tv_title
            ).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(
                R.id.tv_title
            ).text = title
            requireView().findViewById<TextView>(
                R.id.tv_title
            ).visibility = View.VISIBLE
        }

        // A drawable supplied this way replaces icon, and a null icon hides the image view.
        if (iconResId != 0) {
            icon = ResourcesCompat.getDrawable(
                view.context.resources, iconResId, null
            )
        }

        if (icon == null) {
            requireView().findViewById<ImageView>(
                R.id.iv_icon
            ).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(
                R.id.iv_icon
            ).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(
                R.id.iv_icon
            ).setImageDrawable(icon)
        }

        // The same rule as the title applies here: a resource id overrides the literal, and empty
        // text hides the view.
        if (messageResId != 0) {
            message = getString(messageResId)
        }

        if (message.isEmpty()) {
            requireView().findViewById<TextView>(
                R.id.tv_message
            ).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(
                R.id.tv_message
            ).text = message
            requireView().findViewById<TextView>(
                R.id.tv_message
            ).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(
                R.id.tv_message
            ).visibility = View.VISIBLE
        }

        if (subMessageResId != 0) {
            subMessage = getString(subMessageResId)
        }

        if (subMessage.isEmpty()) {
            requireView().findViewById<TextView>(
                R.id.tv_sub_message
            ).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(
                R.id.tv_sub_message
            ).text = subMessage
            requireView().findViewById<TextView>(
                R.id.tv_sub_message
            ).gravity = Gravity.CENTER
            requireView().findViewById<TextView>(
                R.id.tv_sub_message
            ).visibility = View.VISIBLE
        }

        // This runs after the texts are set, so autoAlign can read their line counts. Those counts
        // come from each TextView's current layout.
        adjustTextGravity()

        // The checkbox is seeded from optionChecked before its listener is attached below, so
        // seeding does not trigger handleOptionChecked.
        requireView().findViewById<AppCompatCheckBox>(
            R.id.cb_option
        ).isChecked = optionChecked

        // The option message check below sets visibility again. In the end, a non-empty
        // optionMessage shows the checkbox and an empty one hides it.
        requireView().findViewById<AppCompatCheckBox>(
            R.id.cb_option
        ).visibility = if (optionVisible) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatCheckBox>(
            R.id.cb_option
        ).setOnCheckedChangeListener { button, isChecked -> handleOptionChecked(button, isChecked) }

        if (optionMessageResId != 0) {
            optionMessage = getString(optionMessageResId)
        }

        if (optionMessage.isEmpty()) {
            requireView().findViewById<AppCompatCheckBox>(
                R.id.cb_option
            ).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(
                R.id.cb_option
            ).text = optionMessage
            requireView().findViewById<AppCompatCheckBox>(
                R.id.cb_option
            ).visibility = View.VISIBLE
        }


        // Because setYesText zeroes yesTextResId, a literal set through it survives here. A later
        // setYesTextResId call wins again.
        if (yesTextResId != 0) {
            yesText = getString(yesTextResId)
        }
        requireView().findViewById<Button>(
            R.id.btn_yes
        ).text = yesText
        // The @ColorRes id is resolved against this fragment's resources. A zero id leaves the
        // button's color unchanged.
        if (yesTextColor != 0) {
            requireView().findViewById<Button>(
                R.id.btn_yes
            ).setTextColor(resources.getColor(yesTextColor))
        }
        requireView().findViewById<Button>(
            R.id.btn_yes
        ).setOnClickListener {
            handleYesClick(it)
        }

        // This follows the same id-over-literal rule as the yes button, using noTextResId and
        // setNoText.
        if (noTextResId != 0) {
            noText = getString(noTextResId)
        }
        requireView().findViewById<Button>(
            R.id.btn_no
        ).text = noText

        if (noTextColor != 0) {
            requireView().findViewById<Button>(
                R.id.btn_no
            ).setTextColor(resources.getColor(noTextColor))
        }

        requireView().findViewById<Button>(
            R.id.btn_no
        ).setOnClickListener {
            handleNoClick(it)
        }

    }

    /**
     * The setters only store values and return this for chaining. They take effect when
     * onViewCreated next builds the view, so calls made after the view exists do not update it.
     */
    fun setOnYesClickListener(listener: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.yesClickListener = listener
        return this
    }

    fun setOnNoClickListener(listener: ((YesNoDialog) -> Unit)?): YesNoDialog {
        this.noClickListener = listener
        return this
    }

    fun setTitle(title: String): YesNoDialog {
        this.title = title
        return this
    }

    fun setIconResId(@DrawableRes iconResId: Int): YesNoDialog {
        this.iconResId = iconResId
        return this
    }

    fun setMessage(message: String): YesNoDialog {
        this.message = message
        return this
    }

    fun setNoTextColor(@ColorRes color: Int): YesNoDialog {
        this.noTextColor = color
        return this
    }

    fun setNoTextResId(@StringRes textResId: Int): YesNoDialog {
        this.noTextResId = textResId
        return this
    }

    /**
     * Clearing the resource id is what lets this literal survive onViewCreated. Otherwise the
     * default "no" string would replace it.
     */
    fun setNoText(text: String): YesNoDialog {
        this.noText = text
        this.noTextResId = 0
        return this
    }

    fun setYesTextResId(@StringRes textResId: Int): YesNoDialog {
        this.yesTextResId = textResId
        return this
    }

    fun setYesText(text: String): YesNoDialog {
        this.yesText = text
        this.yesTextResId = 0
        return this
    }

    /**
     * The listener runs before dismiss, with the dialog passed in, so it sees the dialog while it
     * is still showing.
     */
    private fun handleYesClick(v: View?) {
        yesClickListener?.let { it(this) }
        if (dismissOnClick) {
            dismiss()
        }
    }

    private fun handleNoClick(v: View?) {
        noClickListener?.let { it(this) }
        if (dismissOnClick) {
            dismiss()
        }
    }

    /**
     * Cancelling is reported through the no listener, so callers treat it as a "no".
     * dismissOnClick is not consulted here.
     */
    private fun handleCancel(di: DialogInterface) {
        noClickListener?.let { it(this) }
    }

    private fun handleOptionChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        optionChecked = isChecked
    }


    /**
     * The hardcoded LEFT and RIGHT comparisons below trigger the RTL lint warning that this
     * annotation suppresses.
     */
    @SuppressLint("RtlHardcoded")
    fun adjustTextGravity() {
        // Both views are reset to centered first, so a branch below that changes nothing leaves
        // them centered.
        requireView().findViewById<TextView>(
            R.id.tv_message
        ).gravity = Gravity.CENTER
        requireView().findViewById<TextView>(
            R.id.tv_sub_message
        ).gravity = Gravity.CENTER

        // If either text spans more than one line, both switch to START together so that they stay
        // aligned with each other. Single-line texts stay centered.
        if (autoAlign) {
            this runIfAlive {
                val isMultiLine =
                    requireView().findViewById<TextView>(R.id.tv_message).lineCount > 1 ||
                        requireView().findViewById<TextView>(
                            R.id.tv_sub_message
                        ).lineCount > 1
                if (isMultiLine) {
                    requireView().findViewById<TextView>(
                        R.id.tv_message
                    ).gravity = Gravity.START
                    requireView().findViewById<TextView>(
                        R.id.tv_sub_message
                    ).gravity = Gravity.START
                }
            }
        } else {
            // gravity LEFT maps to START and RIGHT maps to END, so alignment follows the layout
            // direction. For example, LEFT places text on the right in a right-to-left locale. Any
            // other gravity value keeps CENTER.
            this runIfAlive {
                if (gravity == Gravity.LEFT) {
                    requireView().findViewById<TextView>(
                        R.id.tv_message
                    ).gravity = Gravity.START
                    requireView().findViewById<TextView>(
                        R.id.tv_sub_message
                    ).gravity = Gravity.START
                } else if (gravity == Gravity.RIGHT) {
                    requireView().findViewById<TextView>(
                        R.id.tv_message
                    ).gravity = Gravity.END
                    requireView().findViewById<TextView>(
                        R.id.tv_sub_message
                    ).gravity = Gravity.END
                }
            }
        }
    }
}
