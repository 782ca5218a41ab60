/*
 * Shows a full-screen dialog with a satellite map and a pull-to-refresh list of cloud RTK
 * stations, fetched for the phone's last known location, and lets the user apply one of them to
 * the ACS2 device. onViewCreated builds the list, then the map and overlays, then the listeners.
 * onResume registers for timer events, starts location updates, centres the map on the device and
 * fetches stations; onPause undoes all of these and cancels the fetch. A fetch result goes through
 * updateStations into both the adapter and the station overlay. Tapping a row toggles its
 * selection and centres the map on that station. Its apply button runs applyRemote, whose applying
 * and selectedStationId flags control which buttons bindItem shows on each row.
 */
package com.ralranix.agri.v4.operation.device.acs2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basecompat.touch.TouchCallback
import app.core.EventBusHelper.instance as EventBusHelper
import app.net.api3.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.device.model.Acs2Device
import app.device.rtk.SetRemoteStationTask
import app.map.api.MapContainer
import app.map.impl.OsmMapContainer
import app.map.land.overlay.MyLocationOverlay as LocationMarkerOverlay
import app.map.overlay2.FlightOverlay
import app.map.overlay2.StationOverlay
import app.map.tilesource.SatelliteTileSource
import app.resource.ServiceRegistry
import app.task.Tasks
import app.timer.StartupTimer
import app.ui.helper.runIfAlive
import app.uav.device.state.UavStatusFormatter.INSTANCE as UavStatusFormatter
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RTKStation
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import com.ralranix.support.geo.LatLng
import geo.spherical.SphericalGeo
import location.client.LocationProvider
import net.fenritor.RtkApiClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as NormalRefreshViewHolder

//cloud station dialog
class ACS2CloudStationDialog : TranslucentDialog() {
    /**
     * Assigned only in initMap, so any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mapView: MapContainer
    /**
     * When null, applyRemote, centerOnDevice, the locate-device button and bindItem all return
     * without doing anything.
     */
    private var device: Acs2Device? = null

    /**
     * Inner class, so while binding rows it reads this dialog's device, applying and
     * selectedStationId.
     */
    private val stationAdapter = RTKStationAdapter()
    private val locator: LocationProvider = ServiceRegistry.locationManager
    private var stationOverlay: StationOverlay? = null
    private var myLocationOverlay: LocationMarkerOverlay? = null
    private var listener: OnApplyListener? = null
    /**
     * Kept so that a new fetch, or onPause, can cancel the one still running; at most one fetch is
     * tracked.
     */
    private var cloudStationTask: SingleTask<*>? = null
    /**
     * Read by bindItem together with selectedStationId. A station id of 0 never matches a row the
     * user has chosen.
     */
    private var applying = false
    private var selectedStationId = 0
    fun getDevice(): Acs2Device? {
        return device
    }

    fun setDevice(device: Acs2Device?) {
        this.device = device
    }

    /**
     * Shows a blocking loading dialog while SetRemoteStationTask runs, then reports the result as
     * a toast and in the log. Both result paths clear applying.
     */
    private fun applyRemote(stationId: Int) {
        val device = device ?: return

        val dialog = LoadingDialog()
        dialog.message = getUiHelper().getString(R.string.operation_dev_rtk_set_wait)
        dialog.show(parentFragmentManager)
        // Nothing redraws the list here, so the spinner appears on the next full redraw, such as
        // the throttled one in onUIChange.
        applying = true
        SetRemoteStationTask(device, stationId)
                .setSuccessAction {
                    runIfAlive {
                        applying = false
                        val msg = getUiHelper().getString(R.string.operation_dev_rtk_set_success)
                        getKit().showLongToast(msg)
                        getKit().logMessage(msg)
                        // Clearing the chosen id and redrawing lets the rows show applied
                        // according to the device status, not the spinner.
                        selectedStationId = 0
                        if (dialog.isAdded) dialog.dismiss()
                        stationAdapter.notifyDataSetChanged()
                        listener?.onStationApplied()
                    }
                }
                .setErrorAction {
                    runIfAlive {
                        applying = false
                        val msg: String
                        val log: String
                        // An XAException shows its message with its code, e.g. message "busy" and
                        // code 5 give "busy(5)", while only the message is logged. Any other error
                        // shows the generic failure text.
                        if (this@setErrorAction is XAException) {
                            msg = "${this@setErrorAction.message}(${this@setErrorAction.code})"
                            log = this@setErrorAction.message.toString()
                        } else {
                            msg = getUiHelper().getString(R.string.operation_dev_rtk_set_fail)
                            log = msg
                        }
                        getKit().showLongToast(msg)
                        getKit().logMessage(log)
                        if (dialog.isAdded) dialog.dismiss()
                    }
                }.start()
    }


    /**
     * Creates the OSM map, puts it into the layout and adds the overlays for my location, the
     * device and the stations.
     */
    private fun initMap() {
        val osmMapContainer = OsmMapContainer(requireContext())
        requireView().findViewById<FrameLayout>(R.id.map_container)
                .addView(osmMapContainer.view, 0)
        mapView = osmMapContainer
        mapView.withMapView { map ->

            map.controller.zoomTo(15.0)

            //my location pin icon
            val overlayManager = map.overlayManager
            val locationOverlay = LocationMarkerOverlay(requireContext())
            locationOverlay.id = "mylocation_overlay"
            overlayManager.addOverlay(locationOverlay)
            myLocationOverlay = locationOverlay

            //device icon
            val deviceOverlay = FlightOverlay(requireContext()).apply {
                // If no device is set yet, the string template writes "null" into the id.
                id = "device_icon_${getDevice()?.id}"
            }
            overlayManager.addOverlay(deviceOverlay)

            map.setTileSource(SatelliteTileSource())

            //stations
            val stationOverlay = StationOverlay(requireContext())
            stationOverlay.id = "station_ovelay"
            overlayManager.addOverlay(stationOverlay)
            this.stationOverlay = stationOverlay
        }
    }

    /**
     * Pushes a fetched list into both the adapter and the map overlay. A null list returns early
     * and leaves the previous content in place.
     */
    private fun updateStations(stations: List<RTKStation>?) {
        // requireView below throws once the fragment is detached, so a late result is dropped.
        if (!isAdded) return
        if (stations == null) return
        stationAdapter.setData(stations)

        val stationInfos = ArrayList<StationOverlay.StationInfo>()
        for (station in stations) {
            val stationInfo = StationOverlay.StationInfo()
            stationInfo.stationId = station.station_id
            stationInfo.name = station.name
            stationInfo.lat = station.lat
            stationInfo.lng = station.lng
            // Every station gets the same fixed radius and the primary type; no value comes from
            // the station itself.
            stationInfo.radius = 50000.0
            stationInfo.type = StationOverlay.TYPE_PRIMARY
            stationInfos.add(stationInfo)
        }
        stationOverlay?.stations = stationInfos

        val iconEmptyStation = requireView().findViewById<View>(R.id.vg_stations_empty_content)
        // The empty-state view follows the adapter count, so an empty list shows it and any other
        // list hides it.
        iconEmptyStation.visibility = if (stationAdapter.itemCount == 0) View.VISIBLE else View.GONE


    }

    /**
     * Does nothing if there is no device or it has no RTK status; withMapView supplies the map.
     */
    private fun centerOnDevice() {
        mapView.withMapView { map ->

            val status = getDevice()?.rtkStatus ?: return@withMapView
            map.controller.centerOn(LatLng(status.latitude, status.longitude))

        }
    }

    // get stations near the last known location
    private fun startGetCloudStations() {

        // Cancelling first means a pull-to-refresh and the onResume fetch never both deliver
        // results.
        cloudStationTask?.cancel()

        cloudStationTask = Tasks.create {

            val api = RtkApiClient.instance.api
            // Read once when the task body runs; onResume starts location updates just before it
            // calls this method.
            val location = locator.lastLocation

            val result = api.getNearbyStations("diVHDI@dkfhv%+sd=0vtTqC",
                    0,
                    location.latitude, location.longitude,
                    70000.0,
                    1).execute()
            // Missing data becomes an XAException with code 0, so the error path shows the
            // load-failed text followed by "(0)".
            ResponseUnwrapper.unwrap(result).data ?: throw XAException(0, getUiHelper().getString(R.string.operation_dev_load_rtk_fail))
        }
                .setSuccessAction {
                    // Both result paths also end the pull-to-refresh animation, so the spinner
                    // stops on failure too.
                    if (!isAdded) return@setSuccessAction
                    val refreshLayout = requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
                    refreshLayout.endRefreshing()
                    for (item in this@setSuccessAction) {
                        item.name = item.name.trimEnd('\u0000')
                    }

                    updateStations(this@setSuccessAction)
                }
                .setErrorAction {
                    if (!isAdded) return@setErrorAction
                    requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
                    if (this@setErrorAction is XAException) {
                        getKit().showShortToast("${this@setErrorAction.message}(${this@setErrorAction.code})")
                    } else {
                        getKit().showShortToast(getUiHelper().getString(R.string.operation_dev_load_rtk_fail))
                    }
                }.start()
    }

    /**
     * Sets up the refresh header texts, the refresh delegate and the vertical list with its
     * divider.
     */
    private fun initView(view: View) {

        // pull to refresh
        val refreshViewHolder = NormalRefreshViewHolder(view.context, false)

        refreshViewHolder.setPullDownRefreshText(getUiHelper().getString(R.string.operation_dev_list_pull))
        refreshViewHolder.setRefreshingText(getUiHelper().getString(R.string.operation_dev_list_loading))
        refreshViewHolder.setReleaseRefreshText(getUiHelper().getString(R.string.operation_dev_list_up_refresh))

        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout)
                .setRefreshViewHolder(refreshViewHolder)
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate{
            override fun onBGARefreshLayoutBeginRefreshing(fresh: BGARefreshLayout) {
                startGetCloudStations()
            }

            // Returning false turns down load-more, so the list reloads only through a pull-down.
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                return false
            }

        })

        requireView().findViewById<RecyclerView>(R.id.rv_stations).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        val divider = getUiHelper().getDrawable(R.drawable.operation_shape_divider)
        if (divider != null) itemDecoration.setDrawable(divider)
        requireView().findViewById<RecyclerView>(R.id.rv_stations).addItemDecoration(itemDecoration)
        // With no item animator, the frequent full redraws from onUIChange and selection changes
        // run without change animations.
        requireView().findViewById<RecyclerView>(R.id.rv_stations).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.rv_stations).adapter = stationAdapter
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onHelpClick(view: View) {
        getKit().showLongToast(getUiHelper().getString(R.string.operation_dev_future))
    }


    private fun initListener() {
        requireView().findViewById<ImageButton>(R.id.btn_gnss_cloud_station_back).setOnClickListener(this::onBackClick)
        requireView().findViewById<ImageButton>(R.id.btnt_gnss_cloud_station_help).setOnClickListener(this::onHelpClick)
        // These touch callbacks act as tap handlers: onDragStart selects a row and onDragEnd
        // handles the apply button.
        stationAdapter.setListener(object : TouchCallback {
            override fun onDragStart(view: View?, position: Int) {

                // Toggles this row's selection. bindItem shows the apply button only when the
                // row's itemView is selected.
                val station = stationAdapter.getItem(position) ?: return
                val selectionHelper = stationAdapter.selectionHelper
                selectionHelper.setSelected(position, !selectionHelper.isSelected(position))
                mapView.withMapView { map ->
                    map.controller.setCenter2(station.lat, station.lng)
                }
                stationAdapter.notifyDataSetChanged()
            }

            override fun onDragEnd(view: View?, position: Int) {
                // Acts only on taps on btn_apply, which bindItem registers through
                // holder.bindClick.
                if (view?.id == R.id.btn_apply) {
                    val item = stationAdapter.getItem(position) ?: return
                    selectedStationId = item.station_id
                    applyRemote(item.station_id)
                }
            }

            override fun consumeDrag(view: View?, position: Int): Boolean {
                return false
            }
        })

        requireView().findViewById<ImageButton>(R.id.btn_locate_me).setOnClickListener(this::onLocateMeClick)
        requireView().findViewById<ImageButton>(R.id.btn_locate_uav).setOnClickListener(this::onLocateUavClick)
    }

    /**
     * Uses the last known location as it is when tapped; the map follows only on later taps.
     */
    private fun onLocateMeClick(view: View) {
        val location = locator.lastLocation
        val latitude = location.latitude
        val longitude = location.longitude
        mapView.withMapView { map ->
            map.controller.setCenter2(latitude, longitude)
        }
    }

    /**
     * Does nothing without a device or its RTK status.
     */
    private fun onLocateUavClick(view: View) {
        val status = getDevice()?.rtkStatus ?: return
        val latitude = status.latitude
        val longitude = status.longitude
        mapView.withMapView { map ->
            map.controller.setCenter2(latitude, longitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_acs2_gnss_cloud_station)
        // Runs after setContentView so it applies to the layout that was just set.
        setFullScreen()
    }

    /**
     * initListener runs last because its callbacks use mapView, which initMap assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(getUiHelper().resolveColor(R.color.operation_transparent))
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initMap()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
        //update map center
        getKit().postDelayed({ centerOnDevice() }, 500.toLong())

        locator.startLocation()

        startGetCloudStations()
    }

    /**
     * Time of the last redraw caused by a timer event; 0 lets the first event redraw at once.
     */
    private var lastRefreshTime=0L
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(uiEvent: StartupTimer) {

        val current=System.currentTimeMillis()
        // Redraws at most once per second, using a strict greater-than. With events at 0, 400 and
        // 1200 ms after a redraw, only the one at 1200 redraws the list again.
        if (current - lastRefreshTime > 1000) {
            this.stationAdapter.notifyDataSetChanged()
            lastRefreshTime = current
        }
    }

    /**
     * Undoes what onResume starts, in the same order, and also cancels any fetch still in flight.
     */
    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
        locator.stopLocation()
        cloudStationTask?.cancel()
    }

    /**
     * Called only after a station was applied successfully, not on failure.
     */
    interface OnApplyListener {
        fun onStationApplied()
    }

    /**
     * Binds each station row with its distance to the device, altitude and signal, and picks one
     * of three buttons: applied, apply or a spinner.
     */
    inner class RTKStationAdapter : XAdapter<RTKStation, RVHolder>(R.layout.operation_item_gnss_cloud_station) {

        // looks up a child view through the holder's view cache, filling the cache on a miss
        private inline fun <reified T : View> cachedView(holder: RVHolder, id: Int): T {
            // A cached view of the wrong type is treated like a miss: it is looked up again and
            // replaces the cached entry.
            var view = holder.views.get(id)
            if (view == null || view !is T) {
                val foundView: View = holder.itemView.findViewById(id)
                holder.views.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        /**
         * Returns without binding when the station or the device is missing.
         */
        override fun bindItem(holder: RVHolder, position: Int, bean: RTKStation?) {
            bean ?: return
            val device = getDevice() ?: return

            val info = device.rtkStatus
            val deviceLocation = LatLng(info.latitude, info.longitude)
            val stationLocation = LatLng(bean.lat, bean.lng)
            val distanceText: String
            // A latitude or longitude of exactly 0 counts as no location; the distance then shows
            // "--" in red.
            val invalidLocation = bean.lat == 0.0 || bean.lng == 0.0
            if (invalidLocation) {
                distanceText = "--"
            } else {
                // The result is divided by 1000 and labelled KM, e.g. 12345 becomes 12.345, which
                // is formatted with no decimals and followed by "KM".
                val distance = SphericalGeo.distance(deviceLocation, stationLocation)
                distanceText = "${NumberFormatter.formatNoDecimal(distance / 1000)}KM"
            }

            val txt_name = cachedView<TextView>(holder, R.id.tv_name)
            val txt_connect_state = cachedView<TextView>(holder, R.id.tv_description)
            val txt_distance = cachedView<TextView>(holder, R.id.tv_distance)
            val txt_height = cachedView<TextView>(holder, R.id.tv_altitude)
            val txt_rssi = cachedView<TextView>(holder, R.id.tv_rssi)
            val btnApply = cachedView<Button>(holder, R.id.btn_apply)
            val btnApplied = cachedView<Button>(holder, R.id.btn_checked)
            val btnApplying = cachedView<ImageButton>(holder, R.id.btn_apply_loading)
            holder.bindClick(R.id.btn_apply)
            txt_name.text = bean.name
            // Shows the work-mode text, two spaces and the station id, e.g. "...  #12".
            txt_connect_state.text = "${UavStatusFormatter.getRtkTypeText(bean.work_mode)}  #${bean.station_id}"
            txt_distance.text = getUiHelper().getFormattedString(R.string.operation_dev_distance, distanceText)
            txt_distance.setTextColor(getUiHelper().resolveColor(if (invalidLocation) R.color.operation_text_red else R.color.operation_text_light2))
            txt_height.text = getUiHelper().getFormattedString(R.string.operation_dev_altitude, NumberFormatter.formatOneDecimal(bean.alt))
            txt_rssi.text = getUiHelper().getFormattedString(R.string.operation_dev_signal, UavStatusFormatter.getRssiText(bean.sim_rssi))

            val device_status = device.rtkStatus

            // The row of the station the pole uses (its status's station, as the detail names it) shows applied
            if (device_status.stage >= 0 && bean.station_id == device_status.stage) {
                btnApplied.visibility = View.VISIBLE
                btnApply.visibility = View.GONE
                btnApplying.visibility = View.GONE
            } else {
                btnApplied.visibility = View.GONE
                btnApplying.visibility = View.GONE
                // A row that is not applied shows the apply button only while it is selected; the
                // spinner stays hidden unless the check below turns it on.
                btnApply.visibility = if (holder.itemView.isSelected) View.VISIBLE else View.GONE
            }

            // Runs after the applied check on purpose. While applying, the spinner replaces both the
            // apply and applied buttons on the chosen row.
            if (applying && bean.station_id == selectedStationId) {
                btnApplying.visibility = View.VISIBLE
                btnApply.visibility = View.GONE
                btnApplied.visibility = View.GONE
            }
        }


    }


}
