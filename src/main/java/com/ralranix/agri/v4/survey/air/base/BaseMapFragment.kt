/*
 * Abstract map fragment that wires up a map view, location updates and a compass heading for its
 * subclasses. onViewCreated creates the sensor manager, the location provider and the map
 * container, and adds the map's view to the subclass's mapContainer. Once the map is ready, it
 * stores it in map and calls onMapReady. onStart registers both sensors and starts location, and
 * onStop undoes both, so the view must be created before onStart runs. Accelerometer and
 * magnetometer readings are turned into an azimuth in degrees and passed to onHeadingChanged at
 * most about every 200 ms.
 */
package com.ralranix.agri.v4.survey.air.base

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationProvider
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.impl.OsmMapContainer
import com.ralranix.support.geo.LatLng

abstract class BaseMapFragment : BaseFragment(), LocationChangeListener, SensorEventListener {

    lateinit var mapView: MapContainer
    /**
     * Stays null until the withMapView callback runs, so moveToCurrentLocation does nothing before
     * then.
     */
    var map: MapView2? = null
    lateinit var locationManager: LocationProvider

    // 传感器管理器
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null        // 加速度传感器
    private var magnetometer: Sensor? = null        // 磁场传感器
    /**
     * Wall-clock time of the last onHeadingChanged call, used to throttle heading updates.
     */
    private var lastUpdateTime = 0L                 // 最后一次更新时间
    private val rotationMatrix = FloatArray(9)      // 旋转矩阵
    private val orientation = FloatArray(3)         // 方向角度
    /**
     * Holds the latest event's values array by reference, not a copy.
     */
    private var gravity = FloatArray(3)             // 重力场向量
    private var geomagnetic = FloatArray(3)         // 地磁场向量

    /**
     * Only msg is shown, as a short toast.
     */
    fun showMessage(title: String, msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) gravity = sensorEvent.values
        if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) geomagnetic = sensorEvent.values

        // getRotationMatrix returns false when no rotation can be computed, and the event is then
        // dropped without a heading update.
        if (!SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) return
        SensorManager.getOrientation(rotationMatrix, orientation)
        // Only the azimuth is converted, from radians in -π..π to degrees in -180..180 (1.5708 rad
        // becomes about 90°). Pitch and roll stay in radians.
        orientation[0] = Math.toDegrees(orientation[0].toDouble()).toFloat()

        // Events inside the window are dropped, not queued: with the last update at 1000 ms, an
        // event at 1150 is skipped and one at 1201 is forwarded.
        if (System.currentTimeMillis() - lastUpdateTime > 200) {
            onHeadingChanged(
                orientation[0]
            ) // 仅当时间差超过200毫秒时更新方向
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onStart() {
        super.onStart()
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        // The listener is added before startLocation so the first fix is not missed.
        locationManager.addLocationListener(this)
        locationManager.startLocation()
    }

    override fun onStop() {
        super.onStop()
        sensorManager?.unregisterListener(this, accelerometer)
        sensorManager?.unregisterListener(this, magnetometer)
        locationManager.removeLocationListener(this)

        locationManager.stopLocation()
    }

    // 设备朝向变化时调用
    open fun onHeadingChanged(heading: Float) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化传感器
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)           // 加速度传感器
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)           // 地磁传感器

        // locationManager is lateinit, so onStart, onStop or moveToCurrentLocation before this
        // line throw UninitializedPropertyAccessException.
        locationManager = AmapLocationProvider(requireContext())
        mapView = OsmMapContainer(requireContext())
        // mapContainer is supplied by the subclass and must already be available when the view is
        // created.
        mapContainer.addView(mapView.getView())
        mapView.withMapView {
            // map is set before onMapReady, so it is non-null inside that callback.
            map = it
            onMapReady(it)
        }
    }

    abstract val mapContainer: ViewGroup

    // 将地图中心移动到当前位置
    fun moveToCurrentLocation() {
        // Uses the provider's last known location rather than requesting a new one.
        val latLng = locationManager.getLastLocation()
        map?.getController()?.centerOn(LatLng(latLng.latitude, latLng.longitude))
    }

    abstract fun onMapReady(mapView: MapView2)
}
