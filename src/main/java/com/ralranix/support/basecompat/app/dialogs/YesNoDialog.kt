/*
 * A yes/no confirmation dialog built on CommonDialog. Chained setters run before the dialog is
 * shown and store either literal text or resource ids. In onViewCreated, any nonzero id is
 * resolved and replaces the literal, empty text hides its view, and each button runs its listener
 * and then dismisses if dismissOnClick is set. onResume can lock the yes button behind a
 * per-second countdown driven by an IntervalTimer, which onPause stops. Cancelling the dialog goes
 * to the no listener.
 */
package com.ralranix.support.basecompat.app.dialogs

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat

import app.basecompat.res.LayoutRes2
import app.basecompat.res.StringResIds
import app.basecompat.res.ViewIds
import app.task.IntervalTimer
import app.task.Tasks
import app.ui.helper.runIfAlive

class YesNoDialog : CommonDialog<YesNoDialog>() {

    /**
     * A nonzero iconResId is loaded in onViewCreated and overwrites icon, so the id wins over any
     * drawable already stored.
     */
    private var iconResId: Int = 0
    private var icon: Drawable? = null
    /**
     * The text fields pair with a resource id. Wherever the id is nonzero, onViewCreated replaces
     * the string with the resolved resource, whatever order the setters ran in.
     */
    private var title: String = ""
    private var titleResId: Int = 0
    private var message: String = ""
    private var messageResId: Int = 0
    private var subMessage: String = ""
    private var subMessageResId: Int = 0
    /**
     * The checkbox listener keeps this in step with the box, so listeners invoked on click see the
     * user's current choice.
     */
    private var optionChecked: Boolean = false
    private var showOption: Boolean = false
    private var optionMessage: String = ""
    private var optionMessageResId: Int = 0
    private var yesText: String = ""
    private var noText: String = ""
    /**
     * These start as nonzero default ids. setYesText and setNoText therefore zero the id, or
     * onViewCreated would overwrite the literal text with the default.
     */
    private var yesTextResId: Int = StringResIds.basecompat_button_yes
    private var noTextResId: Int = StringResIds.basecompat_button_no
    private var yesListener: ((dlg: YesNoDialog) -> Unit)? = null
    private var noListener: ((dlg: YesNoDialog) -> Unit)? = null
    /**
     * When true, both buttons dismiss after their listener has run. Cancel does not consult it.
     */
    private var dismissOnClick: Boolean = true

    /**
     * YesNoDialog:
     * - messageTextView 和 subMessageTextView 的文字根据条件决定是水平居中还是左端对齐显示
     */
    private var autoAlign: Boolean = false
    /**
     * YesNoDialog:
     * - 当 autoAlign = false 时可以用它强制文字布局对齐方式
     */
    private var gravity: Int = Gravity.CENTER

    /**
     * initialCountdown is kept separately because onResume copies it into countdown, so every
     * resume restarts the full countdown.
     */
    private var initialCountdown: Int = 0
    private var countdown: Int = 0
    /**
     * A fresh timer is created on each resume that has a positive countdown, and onPause stops it.
     */
    private var timer: IntervalTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(LayoutRes2.basecompat_dialog_yesno)
        // Padding is applied after the content view is set, with 24 on each side.
        this.setDialogPadding(24, 24, 24, 24)
    }

    override fun onStart() {
        super.onStart()
        // Cancelling runs noListener just like the no button, but dismissOnClick is not checked.
        this.dialog?.setOnCancelListener { this.noListener?.invoke(this) }
    }

    override fun onPause() {
        super.onPause()

        // Stopping here keeps ticks from running while paused. A new timer replaces this one on
        // resume.
        this.timer?.stop()
    }

    override fun onResume() {
        super.onResume()

        this.countdown = this.initialCountdown

        if (this.countdown > 0) {
            // The button is disabled at once, so it cannot be pressed before the first tick
            // updates it.
            this.view?.findViewById<Button>(ViewIds.btn_yes)!!.isEnabled = false

            // Trace with initialCountdown 3: the ticks show "(3)", "(2)" and "(1)" while
            // decrementing to 0. The next tick sees 0, enables the button, restores the plain
            // yesText and stops the timer.
            this.timer = Tasks.interval(10, 1000) { _, _ ->
                this.runIfAlive {
                    if (this@YesNoDialog.countdown <= 0) {
                        this@YesNoDialog.view?.findViewById<Button>(ViewIds.btn_yes)!!.isEnabled = true
                        // yesText has already been resolved by onViewCreated, which runs before
                        // onResume, so this restores the real label.
                        this@YesNoDialog.view?.findViewById<Button>(ViewIds.btn_yes)!!.text = this@YesNoDialog.yesText
                        this@YesNoDialog.timer?.stop()
                    } else {
                        this@YesNoDialog.view?.findViewById<Button>(ViewIds.btn_yes)!!.isEnabled = false
                        this@YesNoDialog.view?.findViewById<Button>(ViewIds.btn_yes)!!.text = "${this@YesNoDialog.yesText}(${this@YesNoDialog.countdown})"
                    }
                }

                // The decrement is outside runIfAlive, so it runs on every tick whether or not the
                // UI block ran.
                this@YesNoDialog.countdown -= 1
            }
            this.timer?.start()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (this.titleResId != 0) {
            this.title = this.getString(this.titleResId)
        }
        // An empty title, whether literal or resolved, hides the view with GONE so it takes no
        // space.
        if (this.title.isEmpty()) {
            this.view?.findViewById<TextView>(ViewIds.tv_title)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<TextView>(ViewIds.tv_title)!!.let {
                it.text = this.title
                it.visibility = View.VISIBLE
            }
        }

        if (this.iconResId != 0) {
            // The drawable is loaded with a null theme, so theme attributes in it are not
            // resolved.
            this.icon = ResourcesCompat.getDrawable(view.context.resources, this.iconResId, null)
        }
        if (this.icon == null) {
            this.view?.findViewById<ImageView>(ViewIds.iv_icon)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<ImageView>(ViewIds.iv_icon)!!.let {
                it.visibility = View.VISIBLE
                it.setImageDrawable(this.icon)
            }
        }

        if (this.messageResId != 0) {
            this.message = this.getString(this.messageResId)
        }
        if (this.message.isEmpty()) {
            this.view?.findViewById<TextView>(ViewIds.tv_message)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<TextView>(ViewIds.tv_message)!!.let {
                it.text = this.message
                // Gravity is set to CENTER here, but adjustTextAlign decides the final value once
                // all texts are bound.
                it.gravity = Gravity.CENTER
                it.visibility = View.VISIBLE
            }
        }

        if (this.subMessageResId != 0) {
            this.subMessage = this.getString(this.subMessageResId)
        }
        if (this.subMessage.isEmpty()) {
            this.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.let {
                it.text = this.subMessage
                it.gravity = Gravity.CENTER
                it.visibility = View.VISIBLE
            }
        }

        // This must follow the text assignments, because autoAlign depends on how many lines each
        // text takes.
        this.adjustTextAlign()

        this.view?.findViewById<AppCompatCheckBox>(ViewIds.cb_option)!!.let {
            it.isChecked = this.optionChecked
            // This visibility is replaced below: the box ends up visible exactly when
            // optionMessage is nonempty.
            it.visibility = if (this.showOption) View.VISIBLE else View.GONE
            it.setOnCheckedChangeListener { _, checked -> this.optionChecked = checked }
        }
        if (this.optionMessageResId != 0) {
            this.optionMessage = this.getString(this.optionMessageResId)
        }
        if (this.optionMessage.isEmpty()) {
            this.view?.findViewById<AppCompatCheckBox>(ViewIds.cb_option)!!.visibility = View.GONE
        } else {
            this.view?.findViewById<AppCompatCheckBox>(ViewIds.cb_option)!!.let {
                it.text = this.optionMessage
                it.visibility = View.VISIBLE
            }
        }

        // With the default id still set, the button shows the default yes string. Only setYesText
        // clears the id.
        if (this.yesTextResId != 0) {
            this.yesText = this.getString(this.yesTextResId)
        }
        this.view?.findViewById<Button>(ViewIds.btn_yes)!!.let {
            it.text = this.yesText
            // The listener runs before dismiss, so it can still read the dialog's state, such as
            // optionChecked.
            it.setOnClickListener {
                this.yesListener?.invoke(this)

                if (this.dismissOnClick) {
                    this.dismiss()
                }
            }
        }

        if (this.noTextResId != 0) {
            this.noText = this.getString(this.noTextResId)
        }
        this.view?.findViewById<Button>(ViewIds.btn_no)!!.let {
            it.text = this.noText
            it.setOnClickListener {
                this.noListener?.invoke(this)

                if (this.dismissOnClick) {
                    this.dismiss()
                }
            }
        }
    }

    /**
     * This first resets both texts to CENTER. With autoAlign, both switch to START if either text
     * wraps past one line, for example a three-line message and a one-line sub-message. Otherwise
     * the gravity field maps LEFT to START and RIGHT to END, and any other value, including the
     * default CENTER, leaves them centered.
     */
    @SuppressLint("RtlHardcoded")
    private fun adjustTextAlign() {
        this.view?.findViewById<TextView>(ViewIds.tv_message)!!.gravity = Gravity.CENTER
        this.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.gravity = Gravity.CENTER

        if (this.autoAlign) {
            this.runIfAlive {
                if (this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_message)!!.lineCount > 1 ||
                    this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.lineCount > 1) {
                    // 超过 1 行就改为左端对齐
                    this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_message)!!.gravity = Gravity.START
                    this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.gravity = Gravity.START
                }
            }
        } else {
            this.runIfAlive {
                when(this@YesNoDialog.gravity) {
                    // Only exact LEFT or RIGHT values match here, so combined flags such as
                    // LEFT|CENTER_VERTICAL fall through and stay centered.
                    Gravity.LEFT -> {
                        this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_message)!!.gravity = Gravity.START
                        this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.gravity = Gravity.START
                    }
                    Gravity.RIGHT -> {
                        this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_message)!!.gravity = Gravity.END
                        this@YesNoDialog.view?.findViewById<TextView>(ViewIds.tv_sub_message)!!.gravity = Gravity.END
                    }
                }
            }
        }
    }

    // region Configurator Functions

    fun setIconResId(@DrawableRes iconResId: Int): YesNoDialog {
        // Every configurator returns this for chaining. Values set after onViewCreated has run are
        // not shown until the view is created again.
        this.iconResId = iconResId
        return this
    }

    fun setMessageResId(@StringRes messageResId: Int): YesNoDialog {
        this.messageResId = messageResId
        return this
    }

    /**
     * messageResId is not cleared here, so an id set earlier still replaces this text.
     */
    fun setMessage(message: String): YesNoDialog {
        this.message = message
        return this
    }

    fun setNoTextResId(@StringRes noTextResId: Int): YesNoDialog {
        this.noTextResId = noTextResId
        return this
    }

    fun setNoText(noText: String): YesNoDialog {
        this.noText = noText
        // The id is cleared so the literal text survives resolution in onViewCreated.
        this.noTextResId = 0
        return this
    }

    fun setNoListener(listener: ((dlg: YesNoDialog) -> Unit)?): YesNoDialog {
        this.noListener = listener
        return this
    }

    fun setYesListener(listener: ((dlg: YesNoDialog) -> Unit)?): YesNoDialog {
        this.yesListener = listener
        return this
    }

    /**
     * The title is shown only if it is nonempty. titleResId takes priority when it is nonzero.
     */
    fun setTitle(title: String): YesNoDialog {
        this.title = title
        return this
    }

    fun setYesTextResId(@StringRes yesTextResId: Int): YesNoDialog {
        this.yesTextResId = yesTextResId
        return this
    }

    fun setYesText(yesText: String): YesNoDialog {
        this.yesText = yesText
        // The countdown label is built from this text, so it also becomes the base of the "(n)"
        // suffix.
        this.yesTextResId = 0
        return this
    }

    // endregion
}
