/*
 * Shows a dialog that tracks the phone's tilt and draws it on a CalibrateView while the steering
 * angle is nudged down or up. Accelerometer and magnetometer readings arrive through
 * onSensorChanged and are fused into a rotation matrix. The matrix gives the roll and pitch that
 * are sent to the view. The sensors are registered in initView and released in onDestroyView. The
 * centre group's visibility follows the view's isCenter flag on each UI update event. The decrease
 * and increase buttons only call callbacks that the host sets.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.steer

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import app.survey.LayoutRes
import app.resources.drawable.ResourceIds
import app.survey.work.EmptyLooper

import com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
import com.ralranix.agri.v4.survey.air.view.CalibrateView

/**
 * V4转向角手机校准
 */
class SteerCalibrateByPhoneFragment : BaseDialogFragment(), SensorEventListener{

    /**
     * Both lateinit views are assigned at the end of initView, and onUIUpdateEvent reads them, so
     * UI updates must not arrive before initView has run.
     */
    lateinit var gropbCenter: Group
    lateinit var cvView: CalibrateView
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var sensorManager: SensorManager? = null
    /**
     * Each array keeps the last reading from one sensor, and each event replaces only its own
     * array, so every orientation is computed from the newest reading of both sensors.
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    /**
     * The host sets these; while they are null, the decrease and increase buttons do nothing.
     */
    var onDecrease:(()->Unit)? = null
    var onIncrease:(()->Unit)? = null

    override fun getLayoutId(): Int {
        return LayoutRes.air_survey_fragment_steer_calibrate_by_phone
    }

    override fun initView(view: View) {
        view.findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<Button>(ResourceIds.btn_close).setOnClickListener {
            dismiss()
        }

        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // Both sensors send their events to this same listener at the normal delay;
        // onSensorChanged tells them apart by sensor type.
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)

        view.findViewById<FrameLayout>(ResourceIds.vg_calibrate_decrease).setOnClickListener {
            onDecrease?.invoke()
        }

        view.findViewById<FrameLayout>(ResourceIds.vg_calibrate_increase).setOnClickListener {
            onIncrease?.invoke()
        }

        gropbCenter = view.findViewById<Group>(ResourceIds.gropb_center)
        cvView = view.findViewById<CalibrateView>(ResourceIds.cv_view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes every sensor registered for this listener, matching the two registrations
        // in initView, so no events arrive after the view is gone.
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> geomagnetic = event.values.clone()
        }

        // If getRotationMatrix cannot build a matrix from the current readings, for example in
        // free fall, the event is dropped and the view keeps its last angle.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return
        // getOrientation fills azimuth, pitch and roll in radians, in that order.
        SensorManager.getOrientation(rotationMatrix, orientation)

        val azimuth = orientation[0]
        val pitch = orientation[1]
        val roll = orientation[2]
        // Roll is negated before it is sent, so a reading of 0.2 rad is passed as -0.2.
        updateAngle(-roll, pitch, azimuth)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        // This is recomputed on each UI update event rather than on each sensor event, so the
        // group can lag a tilt change by up to one update.
        gropbCenter.visibility = if (cvView.isCenter) View.VISIBLE else View.GONE
    }

    fun updateAngle(roll: Float, pitch: Float, azimuth: Float) {
        cvView.setAngle(roll.toDouble(), pitch.toDouble())
    }
}
