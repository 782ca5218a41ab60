/*
 * Shows a full-screen dialog that edits the spray settings of the selected uav's mission:
 * application rate, droplet value, underflow threshold and the prescription switch. onViewCreated
 * sets up the dosage picker, then the droplet picker, then the underflow row and the switch. Each
 * edit writes straight into the MissionOptions reached through uav.session.context.marker and then
 * sends a broadcast intent. A dosage change also calls bindDroplet, which rebuilds the droplet
 * choices for the new rate. onResume registers with the event bus so StartupTimer events re-sync
 * the switch, and onPause saves the options and unregisters.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import app.util.FlowCalculator.INSTANCE as FlowCalculator
import spray.mission.model.MissionOptions
import app.telemetry.vehicle.SprayStatus
import app.device.model.Uav
import app.timer.StartupTimer
import app.operation.geometry.StringResProvider
import com.ralranix.agri.v4.operation.view.ListSheet
import com.ralranix.agri.v4.operation.view.ValuePickerView
import app.core.EventBusHelper.instance as EventBusHelper
import app.basecompat.config.FeatureToggle.INSTANCE as FeatureToggle
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MissionSprayOptionDialog : TranslucentDialog() {

    /**
     * Must be assigned before the view is created; every setup method and click handler reads the
     * session from it and returns early when it or its session is null.
     */
    var uav : Uav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_mission_spray_option)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.setBackgroundColor(Color.WHITE)

        initSprayDosage()
        initDroplet()

        view.findViewById<ImageButton>(R.id.btn_mission_spray_option_close)!!.let { b ->
            b.setOnClickListener {
                dismiss()
            }
        }

        val mission = uav?.session
        val marker = mission?.context?.marker as? MissionOptions

        marker?.let { m ->
            val uf = m.sprayOptions.underflow
            // The stored underflow is divided by 1000 and shown with one decimal plus "L", so 2500
            // becomes "2.5L", matching the labels offered in dialogUnderFlow.
            val text = NumberFormatter.formatOneDecimal(uf.toDouble() / 1000f) + "L"
            view.findViewById<TextView>(R.id.tv_mission_spray_option_under_flow)!!.text = text
        }


        view.findViewById<FrameLayout>(R.id.vg_mission_spray_option_under_flow)!!.setOnClickListener {
            // The marker may be null here; dialogUnderFlow uses it only to preselect a row and
            // reads the options again itself before writing.
            dialogUnderFlow(marker)
        }


        // The switch shows snapshot.isReady and is off when there are no mission options.
        view.findViewById<Switch>(R.id.sc_mission_spray_option_prescription)!!.let { sp ->
            sp.isChecked = marker?.snapshot?.isReady ?: false
        }

        // The click flips isReady in the options rather than reading the switch state, then
        // broadcasts the rebuild intent; unlike the safe cast above, this cast expects the marker
        // to be MissionOptions.
        view.findViewById<Switch>(R.id.sc_mission_spray_option_prescription)!!.setOnClickListener {
            val uav = this.uav ?: return@setOnClickListener
            val session = uav.session ?: return@setOnClickListener
            val m = session.context.marker as MissionOptions
            m.snapshot.isReady = !m.snapshot.isReady

            requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
        }
    }
    /**
     * Options are written with saveOptions every time the dialog pauses, before the bus
     * registration is dropped.
     */
    override fun onPause() {
        val mission = uav?.session
        val marker = mission?.context?.marker as? MissionOptions

        marker?.let { m ->
            m.saveOptions(requireContext())
        }
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means bus events reach the dialog only
        // while it is resumed.
        EventBusHelper.register(this)
    }

    /**
     * Each StartupTimer event, delivered on the main thread, sets the prescription switch to the
     * current isReady value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {

        val mission = uav?.session
        val marker = mission?.context?.marker as? MissionOptions

        view?.findViewById<Switch>(R.id.sc_mission_spray_option_prescription)!!.let { sp ->
            sp.isChecked = marker?.snapshot?.isReady ?: false
        }
    }

    /**
     * Builds a sheet of underflow presets; the item payload is the stored value and the title is
     * the text shown in the row.
     */
    private fun dialogUnderFlow(option : MissionOptions?) {
        val uav = this.uav ?: return

        if ((uav as? Uav)?.session == null) return
        val m = (uav as? Uav)?.session?.context?.marker as MissionOptions

        val listSheet = ListSheet()
        listSheet.title = StringResProvider.getString(R.string.operation_auto_return_spray_set)

        val list = ArrayList<ListSheet.ListItem>()
        // The "UAV14" id gets 0.5, 1, 2.5 and 5 L, other ids get 0.5, 1, 1.5 and 2 L, and each
        // list gains one larger preset only when FeatureToggle is enabled.
        if (uav.id == "UAV14") {
            list.add(ListSheet.ListItem("0.5L", 500))
            list.add(ListSheet.ListItem("1L", 1000))
            list.add(ListSheet.ListItem("2.5L", 2500))
            list.add(ListSheet.ListItem("5L", 5000))
            if (FeatureToggle.enabled) {
                list.add(ListSheet.ListItem("20L", 20000))
            }
            listSheet.items = list

            // Maps the stored value to a row index, falling back to row 0 for null or unlisted
            // values; 20000 selects row 4 only when the toggle added that row, since otherwise the
            // list has four rows. For example, 2500 selects row 2.
            listSheet.selectedPosition = when (option?.sprayOptions?.underflow) {
                500 -> {
                    0
                }

                1000 -> {
                    1
                }

                2500 -> {
                    2
                }

                5000 -> {
                    3
                }

                20000 -> {
                    if (FeatureToggle.enabled) 4 else 0
                }

                else -> {
                    0
                }
            }

        } else {
            list.add(ListSheet.ListItem("0.5L", 500))
            list.add(ListSheet.ListItem("1L", 1000))
            list.add(ListSheet.ListItem("1.5L", 1500))
            list.add(ListSheet.ListItem("2L", 2000))
            if (FeatureToggle.enabled) {
                list.add(ListSheet.ListItem("10L", 10000))
            }
            listSheet.items = list

            // Same mapping for the other list, so 1500 selects row 2, while a value such as 2500
            // that is not in this list falls back to row 0.
            listSheet.selectedPosition = when (option?.sprayOptions?.underflow) {
                500 -> {
                    0
                }

                1000 -> {
                    1
                }

                1500 -> {
                    2
                }

                2000 -> {
                    3
                }

                10000 -> {
                    if (FeatureToggle.enabled) 4 else 0
                }

                else -> {
                    0
                }
            }
        }

        // A pick stores the payload as underflow (0 if it is not an Int), saves the spray options
        // at once, shows the item title in the row and broadcasts the update intent.
        listSheet.itemCallback = {
            m.sprayOptions.underflow = it.any as? Int ?: 0
            m.sprayOptions.saveOptions(requireContext())
            view?.findViewById<TextView>(R.id.tv_mission_spray_option_under_flow)!!.text = it.title

            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }

        listSheet.show(childFragmentManager)
    }

    /**
     * Called from the dosage callback with the new rate: it reloads the droplet values and bounds
     * for that rate and clamps separateLevel into them. It leaves the formatter and callback set
     * by initDroplet in place, and it does nothing when the table has no entries.
     */
    private fun bindDroplet(transportRate: Long, uav: Uav) {

        val mission = uav.session ?: return
        val marker = mission.context.marker as MissionOptions

        val sprayTable = uav.sprayStatus.table
        val count = sprayTable.count
        if (count <= 0) {
            return
        }

        // Only the table's non-default values for this rate become picker choices, converted to
        // Double for the adapter.
        val levels = sprayTable.getNonDefaultValues(transportRate).toList()

        val listValueAdapter = ValuePickerView.ListValueAdapter2()
        listValueAdapter.setData(levels.map { it.toDouble() })
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.setValueAdapter(listValueAdapter)

        val max = sprayTable.getMaxValue(transportRate)
        val min = sprayTable.getMinValue(transportRate)
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.max = max.toDouble()
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.min = min.toDouble()

        // Keep the current droplet value inside the range allowed for this rate
        if (max > 0 && min > 0) {

            if (marker.sprayOptions.separateLevel < min) {
                marker.sprayOptions.separateLevel = min
                kit.showMessage(StringResProvider.getString(R.string.operation_adjust_atom_set))
            }
            if (marker.sprayOptions.separateLevel > max) {
                marker.sprayOptions.separateLevel = max
                kit.showMessage(StringResProvider.getString(R.string.operation_adjust_atom_set))
            }
        }

        // Progress is set after clamping so the picker shows the adjusted value.
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.setProgress(marker.sprayOptions.separateLevel.toDouble())
    }

    /**
     * Chooses one of two picker modes from the uav's dosage table: table values for the current
     * rate when it has entries, otherwise a fixed level range.
     */
    private fun initDroplet() {
        val uav = this.uav ?: return
        val mission = uav.session ?: return
        val marker = mission.context.marker as MissionOptions

        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.valueFormatter = WholeNumberFormatter()
        val en = uav.sprayStatus
        // The current rate picks the table row that supplies the bounds and choices.
        val transportRate = marker.sprayOptions.transportRate.toLong()
        val sprayTable = en.table
        val count = sprayTable.count
        // With a droplet table the picker shows sizes, otherwise plain levels
        if (count > 0) {
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.title = StringResProvider.getString(R.string.operation_droplet)
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.unit = StringResProvider.getString(R.string.operation_micron)
            val levels = sprayTable.getNonDefaultValues(transportRate).toList()

            val max = sprayTable.getMaxValue(transportRate)
            val min = sprayTable.getMinValue(transportRate)
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.max = max.toDouble()
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.min = min.toDouble()

            val listValueAdapter = ValuePickerView.ListValueAdapter2()
            listValueAdapter.setData(levels.map { it.toDouble() })
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.setValueAdapter(listValueAdapter)

            // This formatter reads transportRate each time it formats, so labels follow later
            // dosage changes without being replaced.
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.valueFormatter = DropletVolumeFormatter(marker, sprayTable)
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.step = 1000.0f.toDouble()
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.setProgress(marker.sprayOptions.separateLevel.toDouble())
            // The picked value is stored as a Long and broadcast; saving happens in onPause.
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.callback = {
                marker.sprayOptions.separateLevel = it.toLong()
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
            }
        } else {

            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.title = StringResProvider.getString(R.string.operation_droplet_level)
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.unit = StringResProvider.getString(R.string.operation_level)
            // Without a table the picker runs from 2000 to 12000 in steps of 1000, and
            // LiterFormatter shows these as 2 to 12.
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.max = 12000.0f.toDouble()
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.min = 2000.0f.toDouble()

            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.valueFormatter = LiterFormatter()
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.step = 1000.0f.toDouble()
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.setProgress(marker.sprayOptions.separateLevel.toDouble())
            view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_droplet)!!.callback = {
                marker.sprayOptions.separateLevel = it.toLong()
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
            }
        }
    }

    private fun initSprayDosage() {
        val uav = this.uav ?: return
        val mission = uav.session ?: return


        val marker = mission.context.marker as MissionOptions
        val m = uav.sprayStatus.metrics
        // Default dosage range, replaced by the device's range when it reports one
        var max = 5000L
        var min = 1000L
        // When used, secondMetric becomes the upper bound and thirdMetric the lower bound.
        if (!m.isStale() && m.secondMetric != 0L && m.thirdMetric != 0L) {
            max = m.secondMetric
            min = m.thirdMetric
        }

        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.title = StringResProvider.getString(R.string.operation_spary_rate)

        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.valueFormatter = SprayRateFormatter(marker)

        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.unit = "L/" + StringResProvider.getString(R.string.operation_mu)
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.max = max.toDouble()
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.min = min.toDouble()
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.step = 100.0f.toDouble()
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.setProgress(marker.sprayOptions.transportRate)
        // A rate change stores the new rate, rebuilds the droplet picker for it through
        // bindDroplet, then broadcasts the update intent.
        view?.findViewById<ValuePickerView>(R.id.vp_mission_spray_option_dosage)!!.callback = {
            marker.sprayOptions.transportRate = it
            bindDroplet(it.toLong(), uav)
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.update.option"))
        }
    }

    /**
     * Shows the picker value as a flow figure: the value is doubled, passed to
     * FlowCalculator.calcFlow with the mission's spray width and speed, divided by 1000 and
     * printed with one decimal.
     */
    private class SprayRateFormatter(private val option : MissionOptions) : ValuePickerView.ValueFormatter {
        override fun format(d: Double): String? {
            val cubic = FlowCalculator.calcFlow(d * 2.0f, option.sprayWidth, option.speed) / 1000.0f
            return NumberFormatter.formatOneDecimal(cubic)
        }
    }

    /**
     * Shows the table's entry for the current transport rate and the picked level, converting both
     * to Long before the lookup.
     */
    private class DropletVolumeFormatter(private val option : MissionOptions, private val table : SprayStatus.DosageTable) : ValuePickerView.ValueFormatter {

        override fun format(d : Double): String? {
            val transport = option.sprayOptions.transportRate.toLong()
            return table.getValue(transport, d.toLong()).toString()
        }
    }

    /**
     * Truncates the value toward zero, so 2999.9 shows as "2999".
     */
    private class WholeNumberFormatter : ValuePickerView.ValueFormatter {
        override fun format(value: Double): String? {
            return value.toInt().toString()
        }
    }

    /**
     * Integer division drops the remainder, so 2500 shows as "2" and 12000 as "12".
     */
    private class LiterFormatter : ValuePickerView.ValueFormatter {
        override fun format(value: Double): String? {
            return (value.toInt() / 1000).toString()
        }
    }

}
