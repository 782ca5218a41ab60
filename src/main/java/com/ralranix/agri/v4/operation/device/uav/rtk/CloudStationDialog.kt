/*
 * Shows a full-screen dialog that lists nearby RTK stations fetched from a cloud API, plots them
 * on a satellite map beside markers for the phone and the UAV, and lets the user send a chosen
 * station to the UAV. onViewCreated builds the list, the map overlays and the listeners. onResume
 * registers for events, starts location updates and runs the fetch, and onPause undoes all three.
 * Fetched stations go through startGetCloudStations into showStations, which fills both the
 * adapter and the station overlay. The apply button calls applyRemote, and the applying and
 * selectedStationId flags it sets decide which button each row shows in bindItem.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.refreshlayout.BGARefreshLayout

import app.resource.ColorRes2
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.uav.device.state.SetRtkStationTask
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import net.fenritor.RtkApiClient.instance as RtkApiClient
import app.timer.StartupTimer
import app.map.overlay2.FlightOverlay
import app.map.overlay2.StationOverlay
import geo.spherical.SphericalGeo
import app.map.api.MapContainer
import app.map.impl.OsmMapContainer
import app.map.land.overlay.MyLocationOverlay as LocationMarkerOverlay
import app.map.tilesource.SatelliteTileSource
import app.task.Tasks
import app.basecompat.touch.TouchCallback
import app.core.EventBusHelper.instance as EventBusHelper
import app.ui.helper.runIfAlive
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as RefreshViewHolder

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RTKStation
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import com.ralranix.support.geo.LatLng

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudStationDialog : TranslucentDialog() {
    /**
     * A single adapter lives as long as the dialog: initView attaches it to the list, and
     * showStations replaces its data.
     */
    private val stationAdapter = RTKStationAdapter()
    /**
     * Assigned in initMap. The click handlers and onResume's delayed callback read it, so initMap
     * must run before any of them fire.
     */
    private lateinit var mapView: MapContainer
    private var deviceOverlay: FlightOverlay? = null
    private var stationOverlay: StationOverlay? = null
    private var locationOverlay: LocationMarkerOverlay? = null
    /**
     * Set by the caller. When it is null, bindItem binds nothing, applyRemote returns early and
     * the UAV button does nothing. initMap also builds the device overlay id from it, so it should
     * be set before the view is created.
     */
    var device: Uav? = null
    /**
     * True from the start of applyRemote until its success or error callback runs; bindItem reads
     * it to show the loading button.
     */
    private var applying = false
    /**
     * Set when apply is tapped and reset to 0 only on success. After an error it keeps its value,
     * but since applying is false by then it no longer affects any row.
     */
    private var selectedStationId = 0
    private var applyListener: ApplyListener? = null
    /**
     * Holds the running fetch so that a new refresh or onPause can cancel it before another result
     * writes to the list.
     */
    private var cloudTask: SingleTask<*>? = null
    /**
     * Time of the last throttled list refresh, in milliseconds. Starting at 0 makes the first
     * timer event always refresh.
     */
    private var lastUiRefreshTime = 0L
    private var locationProvider = ServiceRegistry.locationManager

    interface ApplyListener {
        fun onApplySuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_dialog_gnss_cloud_station)
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(uiHelper.resolveColor(ColorRes2.operation_transparent))
        super.onViewCreated(view, savedInstanceState)
        // initMap runs before initListener, so mapView is assigned by the time any handler that
        // centres the map can run.
        initView(view)
        initMap()
        initListener()
    }

    fun initListener() {
        requireView().findViewById<ImageButton>(ViewIds.btn_gnss_cloud_station_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ImageButton>(ViewIds.btnt_gnss_cloud_station_help).setOnClickListener {
            kit.showLongToast(getString(StringResources.operation_dev_future))
        }
        // onDragStart is handled as a row tap that toggles selection. onDragEnd is handled as a
        // press on a child view and acts only when that view is the apply button bound in
        // bindItem.
        stationAdapter.setListener(object : TouchCallback {
            override fun consumeDrag(view: View?, pos: Int): Boolean {
                return false
            }

            override fun onDragStart(view: View?, pos: Int) {
                val station = stationAdapter.getItem(pos) ?: return
                val selectionHelper = stationAdapter.selectionHelper
                // Flips this row's selection. The rebind below lets bindItem show or hide the
                // apply button from the row's selected state.
                selectionHelper.setSelected(pos, !selectionHelper.isSelected(pos))
                mapView.withMapView {
                    it.controller.setCenter2(station.lat, station.lng)
                }
                stationAdapter.notifyDataSetChanged()
            }

            override fun onDragEnd(view: View?, pos: Int) {
                if (view?.id == ViewIds.btn_apply) {
                    val station = stationAdapter.getItem(pos) ?: return
                    // Recorded before applyRemote so that bindItem can put the loading button on
                    // this exact row.
                    selectedStationId = station.station_id
                    applyRemote(station.station_id)
                }
            }
        })
        requireView().findViewById<ImageButton>(ViewIds.btn_locate_me).setOnClickListener {
            // Centres the map on the last position reported by the location service.
            val location = locationProvider.getLastLocation()
            val lat = location.latitude
            val lng = location.longitude
            mapView.withMapView {
                it.controller.setCenter2(lat, lng)
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.btn_locate_uav).setOnClickListener {
            // Does nothing when there is no device or no controller status.
            val status = device?.controllerStatus ?: return@setOnClickListener
            val lat = status.groundSpeed
            val lng = status.verticalSpeed
            mapView.withMapView {
                it.controller.setCenter2(lat, lng)
            }
        }
    }

    fun initMap() {
        val map = OsmMapContainer(requireContext())
        // Inserting at index 0 places the map beneath the buttons that the layout already holds in
        // the same FrameLayout.
        requireView().findViewById<FrameLayout>(ViewIds.map_container).addView(map.getView(), 0)
        mapView = map
        mapView.withMapView {
            it.controller.zoomTo(15.0)
            val overlayManager = it.overlayManager
            LocationMarkerOverlay(requireContext()).apply {
                setId("mylocation_overlay")
                overlayManager.addOverlay(this)
                locationOverlay = this
            }
            FlightOverlay(requireContext()).apply {
                // With no device assigned yet, the id ends in "null".
                setId("device_icon_${device?.id}")
                overlayManager.addOverlay(this)
                deviceOverlay = this
            }
            it.setTileSource(SatelliteTileSource())
            StationOverlay(requireContext()).apply {
                setId("station_ovelay")
                overlayManager.addOverlay(this)
                stationOverlay = this
            }
        }
    }

    fun showStations(nearbyStations: List<RTKStation>?) {
        // Called from the fetch callback, which may arrive after the dialog is gone.
        if (!isAdded) return
        // A null list leaves the current rows and markers as they are.
        val stations = nearbyStations ?: return
        stationAdapter.setData(stations)
        // Every station is mirrored as a primary-type marker with the same fixed radius, so the
        // map and the list always show the same set.
        stationOverlay?.setStations(stations.map {
            StationOverlay.StationInfo().apply {
                stationId = it.station_id
                name = it.name
                lat = it.lat
                lng = it.lng
                radius = 50000.0
                type = StationOverlay.TYPE_PRIMARY
            }
        })
        // An empty list shows the placeholder and hides it again once stations arrive.
        requireView().findViewById<View>(ViewIds.vg_stations_empty_content).setVisibility(
            if (stationAdapter.getItemCount() == 0) View.VISIBLE else View.GONE
        )
    }

    private fun initView(view: View) {
        val vh = RefreshViewHolder(view.context, false).apply {
            setPullDownRefreshText(getString(StringResources.operation_pull_down_refresh))
            setRefreshingText(getString(StringResources.operation_dev_list_loading))
            setReleaseRefreshText(getString(StringResources.operation_dev_list_up_refresh))
        }
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setRefreshViewHolder(vh)
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
            .setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
                // Returning false turns off load-more; only pull-down refresh is used.
                override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                    return false
                }

                override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                    // Pull-to-refresh runs the same fetch as onResume, cancelling any fetch still
                    // running.
                    startGetCloudStations()
                }
            })
        requireView().findViewById<RecyclerView>(ViewIds.rv_stations).setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        )
        requireView().findViewById<RecyclerView>(ViewIds.rv_stations).addItemDecoration(
            DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
                uiHelper.getDrawable(DrawableIds.operation_shape_divider)?.let { setDrawable(it) }
            }
        )
        // With no animator, the frequent notifyDataSetChanged calls redraw the rows in place
        // without change animations.
        requireView().findViewById<RecyclerView>(ViewIds.rv_stations).setItemAnimator(null)
        requireView().findViewById<RecyclerView>(ViewIds.rv_stations).setAdapter(stationAdapter)
    }

    private fun startGetCloudStations() {
        // Cancels the previous fetch so that only the newest request can reach the success or
        // error action.
        cloudTask?.cancel()
        // Queries stations around the phone's last location and runs the call synchronously inside
        // the task. A response with null data is turned into an XAException with code 0, so the
        // error action shows the failure text followed by "(0)".
        cloudTask = Tasks.create<List<RTKStation>> {
            val api = RtkApiClient.getApi()
            val location = locationProvider.getLastLocation()
            ResponseUnwrapper.unwrap(
                api.getNearbyStations(
                    "diVHDI@dkfhv%+sd=0vtTqC",
                    0,
                    location.latitude,
                    location.longitude,
                    70000.0,
                    1
                ).execute()
            ).data
                ?: throw XAException(0, getString(StringResources.operation_dev_load_rtk_fail))
        }.setSuccessAction {
            if (!isAdded) return@setSuccessAction
            // The refresh spinner is stopped on both the success path and the error path.
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
            // Strip trailing NUL characters from the station names
            this@setSuccessAction.forEach {
                it.name = it.name.trimEnd(0.toChar())
            }
            showStations(this@setSuccessAction)
        }.setErrorAction {
            if (!isAdded) return@setErrorAction
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
            // XAException errors show their message with the code in parentheses; any other error
            // shows the generic failure text.
            if (this@setErrorAction is XAException) {
                kit.showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
            } else {
                kit.showShortToast(getString(StringResources.operation_dev_load_rtk_fail))
            }
        }.start()
    }

    private fun applyRemote(stationId: Int) {
        // Without a device nothing happens, and no loading dialog is shown.
        val device = this.device ?: return
        val loading = LoadingDialog().apply {
            setMessage(this@CloudStationDialog.getString(StringResources.operation_dev_rtk_set_wait))
        }
        loading.show(parentFragmentManager)
        // No rebind happens here. Rows pick up the flag on the next notifyDataSetChanged, such as
        // the one in onUIChange, which runs at most once per second.
        applying = true
        SetRtkStationTask(device, stationId)
            .setSuccessAction {
                runIfAlive {
                    applying = false
                    val message = getString(StringResources.operation_dev_rtk_set_success)
                    selectedStationId = 0
                    kit.showLongToast(message)
                    kit.logMessage(message)
                    // Dismisses the loading dialog only if it is still attached.
                    if (loading.isAdded) {
                        loading.dismiss()
                    }
                    // Rebinds so that the loading button goes away and the check mark follows the
                    // controller status again.
                    stationAdapter.notifyDataSetChanged()
                    applyListener?.onApplySuccess()
                }
            }
            .setErrorAction {
                runIfAlive {
                    applying = false
                    // For an XAException the toast shows the message with its code while the log
                    // gets only the message; any other error uses the generic failure text for
                    // both.
                    val (message, log) = if (this@setErrorAction is XAException) {
                        "${this@setErrorAction.message}(${this@setErrorAction.code})" to this@setErrorAction.message.toString()
                    } else {
                        val failMessage = getString(StringResources.operation_dev_rtk_set_fail)
                        failMessage to failMessage
                    }
                    kit.showLongToast(message)
                    kit.logMessage(log)
                    if (loading.isAdded) {
                        loading.dismiss()
                    }
                }
            }
            .start()
    }

    /**
     * Runs on the main thread for each StartupTimer event posted while the dialog is registered,
     * that is, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {
        // Refresh the list at most once per second
        if (System.currentTimeMillis() - lastUiRefreshTime > 1000) {
            stationAdapter.notifyDataSetChanged()
            lastUiRefreshTime = System.currentTimeMillis()
        }
        // The location marker moves on every event; only the list refresh is throttled.
        val location = locationProvider.getLastLocation()
        locationOverlay?.position = LatLng(location.latitude, location.longitude)
    }

    override fun onStart() {
        super.onStart()
        // Gives the device to the overlay that initMap created earlier.
        deviceOverlay?.device = device
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, so events arrive only while the dialog is
        // resumed.
        EventBusHelper.register(this)
        // After 500 ms, centres the map on the UAV; this is skipped when either the device or its
        // position is null.
        kit.postDelayed({
            mapView.withMapView {
                device?.latLng?.let { latLng ->
                    it.controller.setCenter2(latLng.latitude, latLng.longitude)
                }
            }
        }, 500)
        // Starts location updates before the fetch, which reads the last known location.
        locationProvider.startLocation()
        startGetCloudStations()
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
        locationProvider.stopLocation()
        // Stops any fetch still running so its result cannot arrive while the dialog is paused.
        cloudTask?.cancel()
    }

    /**
     * An inner class, so bindItem can read the dialog's device, applying and selectedStationId.
     */
    private inner class RTKStationAdapter : XAdapter<RTKStation, RVHolder>(
        LayoutIds.operation_item_gnss_cloud_station
    ) {
        // Looks the view up in the holder's cache, refreshing the entry when it is missing or of another type
        private inline fun <reified T : View> RVHolder.cachedView(id: Int): T {
            // If the cached view has another type, it is replaced by a fresh lookup. The final
            // cast throws if the view with that id in the layout is not a T.
            var view = viewCache.get(id) as View?
            if (view == null || view !is T) {
                val foundView: View = itemView.findViewById(id)
                viewCache.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        /**
         * Skips binding when either the item or the device is null.
         */
        override fun bindItem(rvHolder: RVHolder, pos: Int, item: RTKStation?) {
            item ?: return
            val device = this@CloudStationDialog.device ?: return
            val distanceStr: String
            val warning: Boolean
            // A latitude or longitude of exactly 0 counts as missing: the distance shows "--" in
            // red.
            if (item.lat == 0.0 || item.lng == 0.0) {
                warning = true
                distanceStr = "--"
            } else {
                val distance = SphericalGeo.distance(
                    device.latLng,
                    LatLng(item.lat, item.lng)
                )
                warning = false
                // The distance is divided by 1000 and "KM" is appended, so 12000 becomes "12KM".
                distanceStr =
                    NumberFormatter.formatNoDecimal(distance / 1000) + "KM"
            }
            val tv_name = rvHolder.cachedView<TextView>(ViewIds.tv_name)
            val tv_description = rvHolder.cachedView<TextView>(ViewIds.tv_description)
            val tv_distance = rvHolder.cachedView<TextView>(ViewIds.tv_distance)
            val tv_altitude = rvHolder.cachedView<TextView>(ViewIds.tv_altitude)
            val tv_rssi = rvHolder.cachedView<TextView>(ViewIds.tv_rssi)
            val btn_apply = rvHolder.cachedView<Button>(ViewIds.btn_apply)
            val btn_checked = rvHolder.cachedView<Button>(ViewIds.btn_checked)
            val btn_apply_loading = rvHolder.cachedView<ImageButton>(ViewIds.btn_apply_loading)
            // Registers the apply button's click, which comes back through onDragEnd in
            // initListener.
            rvHolder.bindClick(ViewIds.btn_apply)
            tv_name.text = item.name
            tv_description.text = "${UavStatusFormatter.getRtkTypeText(item.work_mode)}  #${item.station_id}"
            tv_distance.text = getString(StringResources.operation_dev_distance, distanceStr)
            tv_distance.setTextColor(
                uiHelper.resolveColor(
                    if (warning) ColorRes2.operation_text_red else ColorRes2.operation_text_light2
                )
            )
            tv_altitude.text = getString(
                StringResources.operation_dev_altitude,
                NumberFormatter.formatOneDecimal(item.alt)
            )
            tv_rssi.text = getString(
                StringResources.operation_dev_signal,
                UavStatusFormatter.getRssiText(item.sim_rssi)
            )
            // Compares the station id with the controller status value rcSignal. A negative value
            // or a different id shows the apply button only on a selected row; a match shows the
            // check mark.
            val rtkStationId = device.controllerStatus.rcSignal
            if (rtkStationId < 0 || item.station_id != rtkStationId) {
                btn_checked.setVisibility(View.GONE)
                btn_apply_loading.setVisibility(View.GONE)
                btn_apply.setVisibility(
                    if (rvHolder.itemView.isSelected) View.VISIBLE else View.GONE
                )
            } else {
                btn_checked.setVisibility(View.VISIBLE)
                btn_apply.setVisibility(View.GONE)
                btn_apply_loading.setVisibility(View.GONE)
            }
            // While an apply is running, this override wins over the branch above and shows the
            // loading button on the row that was applied.
            if (applying && item.station_id == selectedStationId) {
                btn_checked.setVisibility(View.GONE)
                btn_apply_loading.setVisibility(View.VISIBLE)
                btn_apply.setVisibility(View.GONE)
            }
        }
    }
}
