/*
 * Builds a debug settings panel for an air survey device, binding switches, a radio group and
 * sliders to fields on device and its workConfig. initData reads the current values into each
 * widget and then attaches listeners that write changes back. Some changes are also saved to
 * SharedPrefs. Releasing a slider refreshes its label and asks the mission builder to update the
 * mission. The emulator switch calls setFcEmulator with the map center, which builds a fixed
 * emulator parameter set around that point and sends it to the device's endpoint through the
 * current session.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import app.geo.GeoPoint2
import app.map.api.MapView2
import app.task.Tasks as TaskRunner
import app.util5.Logger.instance as Logger
import app.core.SharedPrefs
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import com.ralranix.agri.operation.R
import survey.mission.builder.SurveyMissionBuilder
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.SetEmulatorParams

class SurveyDebugSetBoardFragment : BaseFragment() {

    /**
     * lateinit, so reading it before a value is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceName: String
    /**
     * Map view whose center is used as the emulator position; while it is null, the emulator
     * switch does nothing.
     */
    var config: MapView2? = null
    /**
     * Created when the fragment is constructed, using device; each slider calls updateMission on
     * it when the user releases the thumb.
     */
    private val adapter = SurveyMissionBuilder(device)

    override fun getLayoutId(): Int {
        return R.layout.air_survey_dialog_device_debug_board
    }


    override fun initData() {
        // Shared preference store used to save the terrain level, survey emulator, debug log and
        // battery switches; the traffic pool and fly-map switches only change device fields.
        val spHelper = SharedPrefs(requireContext())
        // The checked state is set before the listener is attached at the next statement, so
        // showing the stored value does not write it back.
        view!!.findViewById<Switch>(R.id.switch_trafficPool)
            .setChecked(device.checkTrafficPool)
        view!!.findViewById<Switch>(R.id.switch_trafficPool)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                device.checkTrafficPool = isChecked
            }
        // Maps the stored terrain level to a radio button; any value other than 1, 2, 4 or 8
        // selects level 2, for example a stored 3 shows rb_terrain_2.
        view!!.findViewById<RadioGroup>(R.id.rg_terrain_level).check(
            when (device.terrainLevel) {
                1 -> R.id.rb_terrain_1
                2 -> R.id.rb_terrain_2
                4 -> R.id.rb_terrain_4
                8 -> R.id.rb_terrain_8
                else -> R.id.rb_terrain_2
            }
        )
        // Uses the reverse mapping and saves the result; an unknown button id falls back to 2,
        // matching the default when the group is filled.
        view!!.findViewById<RadioGroup>(R.id.rg_terrain_level).setOnCheckedChangeListener { _, checkedId ->
            device.terrainLevel = when (checkedId) {
                R.id.rb_terrain_1 -> 1
                R.id.rb_terrain_2 -> 2
                R.id.rb_terrain_4 -> 4
                R.id.rb_terrain_8 -> 8
                else -> 2
            }
            spHelper.putInt("open_survey_terrain_Level", device.terrainLevel)
        }

        // Uses a click listener rather than a checked-change listener, so every tap sends the
        // emulator command whether the switch ends up on or off.
        view!!.findViewById<Switch>(R.id.switch_device_emulator).setOnClickListener {
            config?.apply {
                // center is read from config inside apply, so the emulator position is the map's
                // current center at the moment of the tap.
                setFcEmulator(center)
            }
        }

        view!!.findViewById<TextView>(R.id.tv_speed).text = "${getString(R.string.air_survey_speed)}：${device.workConfig.speed}m/s"
        // The speed slider works in tenths of m/s, so a speed of 5.5 gives progress 55; toInt
        // truncates, so 5.55 also gives 55.
        view!!.findViewById<SeekBar>(R.id.seekBar_speed).setProgress((device.workConfig.speed * 10.0).toInt())

        view!!.findViewById<SeekBar>(R.id.seekBar_speed)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // The label and mission are refreshed only when the drag ends, while
                // onProgressChanged updates the speed on every step.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    view!!.findViewById<TextView>(R.id.tv_speed).text = "${getString(R.string.air_survey_speed)}：${device.workConfig.speed}m/s"
                    adapter.updateMission()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Converts progress back to m/s, so progress 55 sets 5.5.
                    device.workConfig.speed = progress.toDouble() / 10
                }
            })

        // gsd is kept as an integer in tenths of cm/px, so a gsd of 25 shows as 2.5cm/px.
        view!!.findViewById<TextView>(R.id.tv_gsd).text = "${getString(R.string.air_survey_gsd)}：${(device.workConfig.gsd/10.0)}cm/px"
        // The gsd value is used directly as the slider progress, with no scaling.
        view!!.findViewById<SeekBar>(R.id.seekBar_gsd).setProgress(device.workConfig.gsd)

        view!!.findViewById<SeekBar>(R.id.seekBar_gsd)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    view!!.findViewById<TextView>(R.id.tv_gsd).text = "${getString(R.string.air_survey_gsd)}：${(device.workConfig.gsd/10.0)}cm/px"
                    adapter.updateMission()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Each step stores the new gsd and calls recalculate on workConfig right away;
                    // the label waits until the drag ends.
                    device.workConfig.gsd = progress
                    device.workConfig.recalculate()
                }
            })

        view!!.findViewById<TextView>(R.id.tv_side_overlap).text =
            "${StringResUtils.getFormattedString(R.string.air_survey_degree_overlap, device.workConfig.sideOverlap)}%"
        view!!.findViewById<SeekBar>(R.id.seekBar_side_overlap)
            .setProgress(device.workConfig.sideOverlap)

        view!!.findViewById<SeekBar>(R.id.seekBar_side_overlap)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    view!!.findViewById<TextView>(R.id.tv_side_overlap).text =
                        "${StringResUtils.getFormattedString(R.string.air_survey_degree_overlap, device.workConfig.sideOverlap)}%"
                    adapter.updateMission()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The progress is the side overlap value itself, and recalculate runs after
                    // every change.
                    device.workConfig.sideOverlap = progress
                    device.workConfig.recalculate()
                }
            })

        view!!.findViewById<TextView>(R.id.tv_frontal_overlap).text =
            "${StringResUtils.getFormattedString(R.string.air_survey_degree_course, device.workConfig.frontalOverlap)}%"
        view!!.findViewById<SeekBar>(R.id.seekBar_frontal_overlap)
            .setProgress(device.workConfig.frontalOverlap)

        view!!.findViewById<SeekBar>(R.id.seekBar_frontal_overlap)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    view!!.findViewById<TextView>(R.id.tv_frontal_overlap).text =
                        "${StringResUtils.getFormattedString(R.string.air_survey_degree_course, device.workConfig.frontalOverlap)}%"
                    adapter.updateMission()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The frontal overlap is handled like the side overlap: it is stored on every
                    // step, recalculated, and shown only on release.
                    device.workConfig.frontalOverlap = progress
                    device.workConfig.recalculate()
                }
            })

        view!!.findViewById<Switch>(R.id.switch_device_survey).setChecked(device.surveyEmulator)
        view!!.findViewById<Switch>(R.id.switch_device_survey)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                device.surveyEmulator = isChecked
                // The survey emulator flag is saved under its own preference key each time it
                // changes.
                spHelper.putBoolean("open_survey_emu",isChecked)
            }

        view!!.findViewById<Switch>(R.id.switch_debug_log).setChecked(device.surveyDebugTips)
        view!!.findViewById<Switch>(R.id.switch_debug_log).setOnCheckedChangeListener { buttonView, isChecked ->
            device.surveyDebugTips = isChecked
            spHelper.putBoolean("open_survey_log",isChecked)
        }

        view!!.findViewById<Switch>(R.id.switch_no_flymap).setChecked(device.closeFlyMap)
        view!!.findViewById<Switch>(R.id.switch_no_flymap).setOnCheckedChangeListener { buttonView, isChecked ->
            device.closeFlyMap = isChecked
        }

        view!!.findViewById<Switch>(R.id.switch_ignore_buttery).setChecked(device.ignoreButtery)
        // Writes the flag to device and saves it under the open_survey_buttery key.
        view!!.findViewById<Switch>(R.id.switch_ignore_buttery).setOnCheckedChangeListener { buttonView, isChecked ->
            device.ignoreButtery = isChecked
            spHelper.putBoolean("open_survey_buttery",isChecked)
        }
    }

    /**
     * Builds and sends one fixed emulator parameter set for center; nothing is sent when there is
     * no current session.
     */
    fun setFcEmulator(center:GeoPoint2){
        // Everything below, including the blocking execute() and the sleep, runs inside the
        // TaskRunner task rather than directly in the caller.
        TaskRunner.start {
            SessionManager.getCurrentSession()?.run {
                // coordinates are sent in units of 1e-7 degrees
                val lon=(center.longitude*10000000).toInt()
                // Scaling by 1e7 stays within Int range because the largest value is 180 × 1e7 =
                // 1.8e9; for example, latitude 30.1234567 becomes 301234567.
                val lat=(center.latitude*10000000).toInt()
                val params0 = SetEmulatorParams.DataSet().apply {
                    useGPSState = 6
                    latency = 0
                    velocityLatency = 0
                    gpsHeadFlag = 1
                    rawNSV = 20
                    gpsHeadAccuracy = 1
                    positioningAccuracy = 1
                    velocityAccuracy = 1
                    status = 0
                    diffAge = 1
                    nsv = 20
                    fixMode = 6
                    xTemp = 55
                    yTemp = 55
                    zTemp = 55
                    useGPSState = 6
                    conrolHeadErr = 0
                    useFlowState = 0
                    baroCorrectState = 1
                    headErrBadFlag = 0
                    magState = 3
                    gyroTestState = 1
                    accelTestState = 1
                    rtkHeightErr = 0
                    rtkPositionErr = 0
                    useEstimateHeadingState = 0
                    xGyro = 0
                    yGyro = 0
                    zGyro = 0
                    xAccel = 0
                    yAccel = 0
                    zAccel = 0
                    rollAngle = 1
                    pitchAngle = -1
                    yawAngle = 1
                    rollRate = 0
                    pitchRate = 0
                    yawRate = 0
                    xPosition = 1
                    yPosition = -1
                    zPosition = 1
                    xEerthAccel = 0
                    yEerthAccel = 0
                    zEerthAccel = 0
                    xv = 0
                    yv = 0
                    zv = 0
                    xinsv = 0
                    yinsv = 0
                    zinsv = 0
                    baroV = 0
                    baroPosition = 0
                    // The home position and the current position (lo/la below) are both set to the
                    // same center point, each with altitude 1000.
                    loHome = lon
                    laHome = lat
                    alHome = 1000
                    itow = 0
                    week = 1975
                    lo = lon
                    la = lat
                    al = 1000
                    xGpsV = 0
                    yGpsV = 0
                    zGpsV = 0
                    gpsHead = 0
                    restart = 1
                    this.mode = 2
                }
                val command0 = SetEmulatorParams(1, params0)
                // The parameters are wrapped by the f8 command builder and then, in the next
                // statement, wrapped again as a send to ROUTER before they are requested.
                val finalCommand = SurveyCommandManager.f8Command.setEmulatorParams(command0)
                val routerCommand=IotCommands.send("ROUTER",finalCommand)
                // Waits at most 2000 ms with no retries, so a lost reply is not sent again.
                val response=request(CommandRequest(routerCommand)).target(device.endPoint).timeout(2000).retry(0).execute()
                // The response is only logged; no outcome is reported back to the fragment.
                Logger.logLongDebug("DKL", "setFcEmulator:${response}")
                // Keeps the task busy for one more second after the response before it finishes.
                Thread.sleep(1000)
            }
        }.setErrorAction {
            // Any failure in the task, including the request, is handled here only by printing the
            // stack trace.
            printStackTrace()
        }.start()
    }
}
