/*
 * Shows a bottom sheet that asks the user to confirm a mission start by ticking a checkbox and
 * then dragging a slider to its end. The companion's suspend function builds the sheet, wires its
 * two callbacks to a coroutine continuation and shows it. The caller resumes with true after a
 * completed slide, or with false when the view is destroyed without confirmation. onViewCreated
 * fills the optional texts and ties the slider's enabled state to the checkbox. It also filters
 * touches so that only drags starting near the thumb can confirm, and mirrors the slider's
 * progress onto a background bar.
 */
package com.ralranix.agri.v4.operation.mission.device

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralranix.agri.operation.R
import app.core.AppMessenger
import com.ralranix.support.basecompat.app.BaseSheet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UavMissionReadyDialog : BaseSheet() {

    /**
     * Called after a full slide to the end; it must be set before the sheet is shown.
     */
    var onConfirm: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Set only in onStopTrackingTouch after a full slide; onDestroyView reads it to decide whether
     * onDismiss fires.
     */
    var confirmed = false
    /**
     * Texts left null or empty keep the layout's own text, because onViewCreated only overwrites
     * non-empty values.
     */
    var title: String? = null
    var tip: String? = null
    var slideTip: String? = null


    companion object {
        /**
         * Suspends until the sheet either confirms, resuming with true, or has its view destroyed
         * while unconfirmed, resuming with false through onDismiss. A null title or tip leaves the
         * layout text as it is.
         */
        suspend fun suspendDialogShow(title: String? = null,tip: String? = null, manager: FragmentManager): Boolean {
            return suspendCoroutine {
                val dialog = UavMissionReadyDialog();

                if (title != null) {
                    dialog.title = title
                }

                if (tip!= null) {
                    dialog.tip =  tip
                }
                // This is a non-empty whitespace string, so onViewCreated replaces the layout's
                // slide hint with it.
                dialog.slideTip = "   "

                dialog.onConfirm = {
                    it.resume(true)
                };
                dialog.onDismiss = {
                    it.resume(false)
                };
                dialog.show(manager, "UavMissionReadyDialog");
            }

        }

    }

    /**
     * Enables or disables the action slider and the background bar together; the button argument
     * is not read.
     */
    private fun setSeekBarsEnabled(button: CompoundButton, enable: Boolean) {
        getView()?.findViewById<SeekBar>(R.id.seeBar_action)?.isEnabled = enable
        getView()?.findViewById<SeekBar>(R.id.seeBar_bg)?.isEnabled = enable

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores an AppMessenger for the attached context in the inherited kit field;
        // requireContext can succeed here because super.onAttach has run.
        kit = AppMessenger(requireContext());
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_mission_ready_board);

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any close path other than a full slide, such as the close icon, reaches this point with
        // confirmed false and reports a dismissal.
        if (!confirmed) {
            onDismiss?.invoke()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.TRANSPARENT);

        // Reset on each view creation so that a new view starts unconfirmed.
        confirmed = false

        if (!title.isNullOrEmpty()) {
            getView()?.findViewById<TextView>(R.id.title_start)?.text = title
        }

        if (!tip.isNullOrEmpty()) {
            getView()?.findViewById<TextView>(R.id.tv_tip)?.text = tip
        }

        if (!slideTip.isNullOrEmpty()) {
            getView()?.findViewById<TextView>(R.id.tv_slide_tip)?.text = slideTip
        }

        // Set when a down or move event lands near the thumb and cleared after every release, so a
        // full slide counts only if the drag began on the thumb.
        var onTouchThumb = false;

        getView()?.findViewById<CheckBox>(R.id.cb_tip)?.setOnCheckedChangeListener { button, checked ->
            setSeekBarsEnabled(button, checked)
        }

        getView()?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(::onCloseClicked);
        // The sliders start enabled only if the checkbox is already checked, and stay disabled
        // when the checkbox is missing.
        getView()?.findViewById<SeekBar>(R.id.seeBar_action)?.isEnabled = getView()?.findViewById<CheckBox>(R.id.cb_tip)?.isChecked ?: false
        getView()?.findViewById<SeekBar>(R.id.seeBar_bg)?.isEnabled = getView()?.findViewById<CheckBox>(R.id.cb_tip)?.isChecked ?: false
        // Returning false passes the event on to the SeekBar; returning true consumes it so the
        // bar does not react.
        getView()?.findViewById<SeekBar>(R.id.seeBar_action)?.setOnTouchListener { v, event ->
            val left = getView()!!.findViewById<SeekBar>(R.id.seeBar_action).getThumb().getBounds().left//获取游标左边缘的x轴
            val right = getView()!!.findViewById<SeekBar>(R.id.seeBar_action).getThumb().getBounds()
                .right//获取游标右边缘的x轴
            val distance =
                getView()!!.findViewById<SeekBar>(R.id.seeBar_action).getThumb().getBounds()
                    .width()//获取游标宽度
            when (event.getAction()) {
                MotionEvent.ACTION_UP -> {
                    return@setOnTouchListener false //松开时候,其他地方没有被点击,说明用户由于差错点击,可以重新滑动
                }

                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, -> {
                    // The accepted band runs from the thumb's left edge to one thumb width past
                    // its right edge. With left 0, right 40 and width 40, touches with x strictly
                    // between 0 and 80 reach the bar.
                    if (event.getX() > left && event.getX() < right + distance) {
                        onTouchThumb = true
                        return@setOnTouchListener false
                    } else {
                        return@setOnTouchListener true //在其他地方点击,只移动到点击处,不拖动
                    }
                }
            }
            // Other actions, such as cancel, are consumed here.
            true
        }

        getView()?.findViewById<SeekBar>(R.id.seeBar_action)?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            override fun onStopTrackingTouch(seekbar: SeekBar) {
                // Only a slide to max that began on the thumb confirms; any other release snaps
                // the slider back to 0.
                if (seekbar.progress == seekbar.max && onTouchThumb) {
                    dismiss()
                    // Set after dismiss is requested; onDestroyView checks this flag to skip
                    // onDismiss.
                    confirmed = true
                    onConfirm?.invoke()
                } else {
                    seekbar.setProgress(0)
                }
                onTouchThumb = false
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Keeps the background bar's fill in step with the action slider.
                getView()?.findViewById<SeekBar>(R.id.seeBar_bg)?.setProgress(progress)
            }
        });



    }

}
