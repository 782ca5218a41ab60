/*
 * Lets the user pick a contiguous range of route lines (a start and an end index) stored in a
 * MissionOptions model, using a range seek bar and four step buttons that also repeat while held.
 * Both the seek bar listener and onUIChange write the chosen indices into the model, set which
 * step buttons are enabled, show the indices one-based in the labels and invalidate the map.
 * onResume adds a preview overlay to the map and registers with the event bus; onPause removes the
 * overlay, unregisters and clears canResume. Seek bar changes broadcast a rebuild intent unless
 * progressUpdating is set, which onUIChange does while it corrects the bar itself. routeModel must
 * be assigned before the view is created, or the fragment shows an error and removes itself.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.core.EventBusHelper.instance as EventBusHelper
import app.device.model.Uav
import app.geometry.marker.FirstMarker
import app.map.api.MapContainer
import app.map.overlay3.MissionPathSelectPreviewOverlay
import app.operation.geometry.StringResProvider
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.util5.Logger.instance as Logger
import com.jaygoo.widget.RangeSeekBar
import com.ralranix.support.basecompat.app.BaseFragment
import com.jaygoo.widget.OnRangeChangedListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import spray.mission.model.MissionOptions

class MissionPathChooseFragment : BaseFragment() {

    /**
     * Passed to the overlay's setSelected on each resume.
     */
    var setting: Uav? = null
    /**
     * Holds the selected range and the round-path flag; every handler here reads or writes it.
     */
    var routeModel: MissionOptions? = null
    /**
     * Optional; when null, no overlay is added or removed and no map redraw happens.
     */
    var mapView: MapContainer? = null
    /**
     * True only while onUIChange calls setProgress, so a range change raised during that call does
     * not broadcast a rebuild.
     */
    private var progressUpdating: Boolean = false

    /**
     * Holding the button fires one click after 500 ms and then one every 500 ms. The listener
     * returns false unless repeat clicks fired, so the normal single tap still reaches the click
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun View.bindRepeatClick() {
        // One runnable serves every gesture on this view; its fired flag tells ACTION_UP whether
        // any repeat clicks ran.
        val repeatRunnable = RepeatClickRunnable(this, 500L)
        setOnTouchListener { view, event ->
            var consumed = false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Reset on each new press so a previous hold cannot make a plain tap get
                    // consumed.
                    repeatRunnable.fired = false
                    if (this.isEnabled) {
                        // A disabled button never starts repeating.
                        this.postDelayed(repeatRunnable, 500L)
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Stops the loop on release or cancel; on cancel the event is never consumed.
                    this.removeCallbacks(repeatRunnable)
                    // Example: a 1.2 s hold fires clicks at 500 ms and 1000 ms; consuming the UP
                    // stops the normal tap click from adding a third step.
                    if (event.action == MotionEvent.ACTION_UP && repeatRunnable.fired) {
                        view.isPressed = false
                        consumed = true
                    }
                }
            }
            consumed
        }
    }

    /**
     * Reposts itself every delay while the view stays enabled; once the view is disabled, the next
     * run neither clicks nor reposts, so the loop ends.
     */
    private class RepeatClickRunnable(
        private val view: View,
        private val delay: Long,
    ) : Runnable {
        var fired = false

        override fun run() {
            // 只有在按钮可用时才继续执行
            if (view.isEnabled) {
                // 执行点击
                fired = true
                // Runs the view's click listener, which moves one index by one step.
                view.performClick()
                // 继续延迟执行，形成循环
                view.postDelayed(this, delay)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set through BaseFragment's setContentView at creation.
        setContentView(LayoutIds.operation_mission_path_select)
    }

    override fun onPause() {
        super.onPause()
        // canResume stays false while paused; onResume sets it back to true.
        routeModel?.also { it.canResume = false }
        // Takes the preview off the map while the fragment is not in front.
        mapView?.withMapView { it.overlayManager.removeOverlay(pathData) }
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        routeModel?.also {
            it.canResume = true
        }
        mapView?.withMapView {
            // The overlay is refreshed with the current setting before it is added again.
            pathData.setSelected(setting)
            it.overlayManager.addOverlay(pathData)
        }
        // Registered only between onResume and onPause, so FirstMarker events update the UI only
        // in that window.
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(event: FirstMarker) {
        val model = routeModel ?: return

        // Example: lineCount 5 gives maxIndex 4; with a single line maxIndex is 0 and the bar's
        // range is left unchanged.
        val maxIndex = model.lineCount - 1
        if (maxIndex > 0) {
            val progressBar = requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
            progressBar.setRange(0f, maxIndex.toFloat())
        }
        var currentStart = model.startIndex
        var currentEnd = model.endIndex

        val progressBar = requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
        // The bar is reset to the model's range, with progressUpdating raised, unless both thumbs
        // sit at startIndex.
        val validProgress = (currentStart == progressBar.getLeftSeekBar().getProgress().toInt()
                && currentStart == progressBar.getRightSeekBar().getProgress().toInt())
        if (!validProgress) {
            progressUpdating = true
            progressBar.setProgress(currentStart.toFloat(), currentEnd.toFloat())
            //同步地图选中范围
            Logger.logLongDebug("KLM", "修正setProgress")
            progressUpdating = false
        }

        // Example: start 0, end 4, maxIndex 4 disables the ll and rr buttons and leaves lr and rl
        // enabled.
        requireView().findViewById<ImageButton>(ViewIds.operation_ll_btn).isEnabled =
            currentStart > 0
        requireView().findViewById<ImageButton>(ViewIds.operation_lr_btn).isEnabled =
            currentStart < currentEnd
        requireView().findViewById<ImageButton>(ViewIds.operation_rl_btn).isEnabled =
            currentEnd > currentStart
        requireView().findViewById<ImageButton>(ViewIds.operation_rr_btn).isEnabled =
            currentEnd < maxIndex

        model.startIndex = currentStart
        model.endIndex = currentEnd
        // Labels are one-based: index 2 shows "3".
        requireView().findViewById<AppCompatTextView>(ViewIds.operation_setting_text1)
            .setText((currentStart + 1).toString())
        requireView().findViewById<AppCompatTextView>(ViewIds.operation_setting_text2)
            .setText((currentEnd + 1).toString())
        // A single route shows e.g. "3" plus the suffix; a range shows e.g. "2-4 " plus the
        // suffix.
        if (currentEnd == currentStart) {
            requireView().findViewById<AppCompatTextView>(ViewIds.operation_mission_path_selected)
                .setText("${currentStart + 1}" + StringResProvider.getString(StringResources.operation_x_number_route))
        } else {
            requireView().findViewById<AppCompatTextView>(ViewIds.operation_mission_path_selected)
                .setText(
                    ("${currentStart + 1}-${currentEnd + 1} " + StringResProvider.getString(
                        StringResources.operation_x_number_route
                    ))
                )
        }
        mapView?.invalidate()
    }

    /**
     * Created once per fragment instance, then added to the map on resume and removed on pause.
     */
    private val pathData = MissionPathSelectPreviewOverlay()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a model, shows the status error with code 003, removes the fragment and skips
        // all setup.
        val model = routeModel ?: run {
            kit.showError(StringResProvider.getString(StringResources.operation_device_status_error) + "(003)")
            closeFragment()
            return
        }
        val maxIndex = model.lineCount - 1

        // The SeekBarPressure view gets the same maximum index as the range bar.
        requireView().findViewById<SeekBarPressure>(ViewIds.operation_seek_bar)
            .setMaxValue(maxIndex)
        // With one line or none, there is nothing to choose, so the range bar is disabled and a
        // toast is shown.
        if (maxIndex <= 0) {
            kit.showShortToast(StringResProvider.getString(StringResources.operation_noly_one_route))
            val progressBar = requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
            progressBar.setEnabled(false)
        } else {
            val progressBar = requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
            progressBar.setRange(0f, maxIndex.toFloat())
            progressBar.setProgress(model.startIndex.toFloat(), model.endIndex.toFloat())
        }

        // Syncs the buttons, labels and bar to the model before any listeners exist.
        val event = FirstMarker()
        onUIChange(event)

        // Moves the start one line left, clamped at 0, then pushes both indices to the bar.
        requireView().findViewById<ImageButton>(ViewIds.operation_ll_btn).setOnClickListener {
            model.startIndex--
            if (model.startIndex < 0) model.startIndex = 0
            requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
                .setProgress(model.startIndex.toFloat(), model.endIndex.toFloat())
        }
        // Bound after the click listener so that repeat performClick calls run the step above.
        requireView().findViewById<ImageButton>(ViewIds.operation_ll_btn).bindRepeatClick()

        requireView().findViewById<ImageButton>(ViewIds.operation_lr_btn).setOnClickListener {
            // Moves the start right, clamped to end, so the start never passes the end.
            model.startIndex++
            if (model.startIndex > model.endIndex) model.startIndex = model.endIndex
            requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
                .setProgress(model.startIndex.toFloat(), model.endIndex.toFloat())
        }
        requireView().findViewById<ImageButton>(ViewIds.operation_lr_btn).bindRepeatClick()

        requireView().findViewById<ImageButton>(ViewIds.operation_rl_btn).setOnClickListener {
            // Moves the end left, clamped to start.
            model.endIndex--
            if (model.endIndex < model.startIndex) model.endIndex = model.startIndex
            requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
                .setProgress(model.startIndex.toFloat(), model.endIndex.toFloat())
        }
        requireView().findViewById<ImageButton>(ViewIds.operation_rl_btn).bindRepeatClick()

        requireView().findViewById<ImageButton>(ViewIds.operation_rr_btn).setOnClickListener {
            // Moves the end right, clamped to the last line; with lineCount 5, an end of 4 stays
            // 4.
            val lastIndex = model.lineCount - 1
            model.endIndex++
            if (model.endIndex > lastIndex) model.endIndex = lastIndex
            requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
                .setProgress(model.startIndex.toFloat(), model.endIndex.toFloat())
        }
        requireView().findViewById<ImageButton>(ViewIds.operation_rr_btn).bindRepeatClick()

        requireView().findViewById<RangeSeekBar>(ViewIds.operation_range_bar)
            .setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}

                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // Float thumb values are truncated to ints, so 2.7 becomes index 2.
                    val currentModel = routeModel ?: return

                    var start = leftValue.toInt()
                    var end = rightValue.toInt()
                    val maxIndex = currentModel.lineCount - 1

                    val leftBtn = requireView().findViewById<ImageButton>(ViewIds.operation_ll_btn)
                    val rightBtn = requireView().findViewById<ImageButton>(ViewIds.operation_lr_btn)
                    val rlBtn = requireView().findViewById<ImageButton>(ViewIds.operation_rl_btn)
                    val rrBtn = requireView().findViewById<ImageButton>(ViewIds.operation_rr_btn)

                    leftBtn.isEnabled = start > 0
                    rightBtn.isEnabled = start < end
                    rlBtn.isEnabled = end > start
                    rrBtn.isEnabled = end < maxIndex

                    // Writes to the model captured in onViewCreated, not to currentModel.
                    model.startIndex = start
                    model.endIndex = end
                    // Adding 1 before truncating gives the same label as index plus one: 2.7
                    // becomes 3.7, shown as "3".
                    val startNumber = leftValue + 1
                    val endNumber = rightValue + 1

                    val startText = startNumber.toInt().toString()
                    val endText = endNumber.toInt().toString()
                    requireView().findViewById<AppCompatTextView>(ViewIds.operation_setting_text1)
                        .setText(startText)
                    requireView().findViewById<AppCompatTextView>(ViewIds.operation_setting_text2)
                        .setText(endText)
                    // Unlike onUIChange, the single-route label here has a space before the
                    // suffix.
                    if (start == end) {
                        requireView().findViewById<AppCompatTextView>(ViewIds.operation_mission_path_selected)
                            .setText("$startText "+StringResProvider.getString(StringResources.operation_x_number_route))
                    } else {
                        requireView().findViewById<AppCompatTextView>(ViewIds.operation_mission_path_selected)
                            .setText(
                                ("${startText}-${endText} " + StringResProvider.getString(
                                    StringResources.operation_x_number_route
                                ))
                            )
                    }

                    // Only changes not made inside onUIChange's correction make the route be
                    // rebuilt.
                    if (!progressUpdating) {
                        //通知重绘航线
                        requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
                    }
                    // Redraws the map for every change, broadcast or not.
                    mapView?.invalidate()
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
            })
        // The close button removes this fragment through closeFragment.
        requireView().findViewById<ImageButton>(ViewIds.btn_sheet_battery_temp_close)
            .setOnClickListener {
                closeFragment()
            }

        // isChecked is set before the change listener is attached, so the starting state sends no
        // rebuild broadcast.
        requireView().findViewById<CheckBox>(ViewIds.cb_round_path_enable).isChecked =
            model.completed
        requireView().findViewById<CheckBox>(ViewIds.cb_round_path_enable).setText(
            if (model.completed) StringResProvider.getString(StringResources.operation_round_path_open)
            else StringResProvider.getString(StringResources.operation_round_path_close),
        )
        // Each toggle updates the model, swaps the label between open and closed, and asks for a
        // route rebuild.
        requireView().findViewById<CheckBox>(ViewIds.cb_round_path_enable)
            .setOnCheckedChangeListener { _, isChecked ->
                model.completed = isChecked
                requireView().findViewById<CheckBox>(ViewIds.cb_round_path_enable).setText(
                    if (isChecked) StringResProvider.getString(StringResources.operation_round_path_open)
                    else StringResProvider.getString(StringResources.operation_round_path_close),
                )
                //通知重绘航线，环绕的点生效
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }
    }

    /**
     * Removes the fragment that the parent manager holds under this class's name as its tag; if no
     * fragment has that tag, nothing happens.
     */
    fun closeFragment() {
        val fragmentManager = parentFragmentManager
        val fragment = fragmentManager.findFragmentByTag(MissionPathChooseFragment::class.java.name)
        if (fragment != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            // commit schedules the removal; it does not run synchronously.
            transaction.commit()
        }
    }
}
