/*
 * Slide-to-start confirmation dialog: a checkbox enables or disables two seek bars, the front bar
 * the user drags and a background bar that copies its progress. A touch listener lets the front
 * bar react only to presses near its thumb and records such a hit in isStartTour. When tracking
 * stops at the maximum with that flag set, the dialog dismisses and calls onStart; otherwise the
 * bar snaps back to 0.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import app.core.AppMessenger
import app.core.contract.MessageSink
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import com.ralranix.agri.v4.market.base.BaseDialogFragment

class SurveyWorkStartDialog : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return LayoutRes2.air_survey_dialog_start_board
    }


    /**
     * Called after dismiss() once a slide completes; if left null, a completed slide only closes
     * the dialog.
     */
    var onStart: (() -> Unit)? = null


    private var presenter: MessageSink? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.presenter = AppMessenger(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //勾选状态变化后，滑动条不可用变成可用。
        view.findViewById<CheckBox>(ResourceIds.cb_tip).setOnCheckedChangeListener { _, isChecked ->
            view.findViewById<SeekBar>(ResourceIds.seeBar_action).isEnabled = isChecked
            view.findViewById<SeekBar>(ResourceIds.seeBar_bg).isEnabled = isChecked
        }

        view.findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener {
            dismiss()
        }

        //设置滑动条初始状态
        view.findViewById<SeekBar>(ResourceIds.seeBar_action)
            .also { it.isEnabled = view.findViewById<CheckBox>(ResourceIds.cb_tip).isChecked }
        view.findViewById<SeekBar>(ResourceIds.seeBar_bg)
            .also { it.isEnabled = view.findViewById<CheckBox>(ResourceIds.cb_tip).isChecked }

        // Set by any down or move event inside the thumb zone and cleared each time tracking
        // stops, so only a drag that touched the thumb can trigger the start.
        var isStartTour = false
        view.findViewById<SeekBar>(ResourceIds.seeBar_action).setOnTouchListener(OnTouchListener { v, event -> //判断Down 和up时的坐标，以使其不影响正常的滑动
            //通过滑块的Drawable回去滑块总位移值
            val thumb_l = view.findViewById<SeekBar>(ResourceIds.seeBar_action).thumb.bounds.left
            val thumb_r = view.findViewById<SeekBar>(ResourceIds.seeBar_action).thumb.bounds.right
            val thumb_value = view.findViewById<SeekBar>(ResourceIds.seeBar_action).thumb.bounds.width()
            val action = event.action
            // Up is always passed on to the SeekBar so that tracking can end and
            // onStopTrackingTouch runs.
            if (action == MotionEvent.ACTION_UP) {
                return@OnTouchListener false
            } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // The zone runs from the thumb's left edge to its right edge plus one thumb width,
                // so bounds 40..80 accept x from 40 to 120. Returning false lets the SeekBar
                // handle the event, while returning true swallows it, so a press elsewhere on the
                // track does not move the thumb.
                if (event.x > thumb_l && event.x < thumb_r + thumb_value) {
                    isStartTour = true
                    return@OnTouchListener false
                } else {
                    return@OnTouchListener true
                }
            }
            true
        })
        view.findViewById<SeekBar>(ResourceIds.seeBar_action).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Copies every progress change to the background bar, including the reset to 0
                // below.
                view.findViewById<SeekBar>(ResourceIds.seeBar_bg).progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                "onStopTrackingTouch: progress = ${seekBar.progress}"
                //监听滑块最大值，执行功能
                if (seekBar.progress == seekBar.max && isStartTour) {
                    dismiss()
                    onStart?.invoke()
                } else {
                    // A release short of max, or without the thumb flag, resets the bar; with max
                    // 100, letting go at 95 returns it to 0.
                    seekBar.progress = 0
                    //回弹效果
                }
                isStartTour = false
            }
        })
    }

    companion object

}
