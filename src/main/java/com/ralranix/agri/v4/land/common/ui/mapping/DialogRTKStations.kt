/*
 * Shows a full-screen dialog with a satellite map and a pull-to-refresh list of RTK base stations
 * near a given location, and lets the user connect a device to one of them. The arguments from
 * newInstance supply the location and the device id. onViewCreated builds the map asynchronously
 * and starts an automatic refresh. The result of loadStations goes through updateStations to both
 * the list adapter and the map overlay. Tapping a row selects it and centres the map on it, while
 * pressing its connect area runs connectStation, which keeps the adapter in a loading state until
 * the device task finishes.
 */
package com.ralranix.agri.v4.land.common.ui.mapping

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.v4.land.common.adapter.MultiAdapter
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.mapper.Commands
import com.ralranix.agri.v4.land.common.mapper.SessionManager
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.RTKStationBean
import com.ralranix.agri.v4.land.common.ui.dialog.BottomBaseDialogFragment
import com.ralranix.session.protocol.xrtk.model.XRTKConfig
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng

import app.widget.selection.ItemEventListener
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import app.map.land.overlay.MyLocationOverlay
import app.map.land.overlay.RtkStationOverlay
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import app.iot.session.CommandRequest
import f.n.j.endpoint.device.DeviceAddress
import app.net.packet.IotCommands.INSTANCE as PacketBuilder
import geo.spherical.SphericalGeo
import app.map.api.MapView2
import app.map.impl.OsmMapContainer
import app.map.tilesource.SatelliteTileSource
import app.task.Tasks
import app.land.convert.NumberFormatKt.formatDecimal

class DialogRTKStations : BottomBaseDialogFragment() {

    /**
     * Set in onViewCreated before the map or the first refresh can read it, and used for centring,
     * the station query and each row's distance.
     */
    private lateinit var currentLocation: LatLng
    /**
     * Stays null until the map container's callback runs, so the recentre actions before then do
     * nothing through the safe calls.
     */
    private var mapView: MapView2? = null
    private var rtkOverlay: RtkStationOverlay? = null

    /**
     * Falls back to an empty string when the argument is missing, and is the target address for
     * both XRTK requests.
     */
    private var deviceId:String = ""

    private val adapter = StationAdapter()

    companion object{
        // The keys written here must match the ones read back in onViewCreated.
        fun newInstance(lat:Double,lng:Double,deviceId:String):DialogRTKStations{
            val bundle = Bundle()
            bundle.putDouble("LAT",lat)
            bundle.putDouble("LNG",lng)
            bundle.putString("DEVICE_ID",deviceId)
            val dialog = DialogRTKStations()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.survey_nearby_rtk_stations

    override fun getWindowHeight(): Int = AppKit.kit.dpToPx(348f)

    /**
     * Runs once the dialog window exists, so the window can be set to fill gravity and
     * match-parent size, covering the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val params = it.window!!.attributes
            params.gravity = Gravity.FILL
            it.window?.attributes = params
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read first because configureMap and the automatic refresh both depend
        // on currentLocation.
        deviceId = requireArguments().getString("DEVICE_ID")?:""
        currentLocation = LatLng(requireArguments().getDouble("LAT"),requireArguments().getDouble("LNG"))
        val container = OsmMapContainer(requireContext())
        requireView().findViewById<FrameLayout>(R.id.fl_map).addView(container.getView())
        // The map view is only available in this callback, where it is stored and then configured.
        container.withMapView {
            mapView = it
            configureMap(it)
        }
        view.findViewById<AppCompatImageButton>(R.id.topBar_back).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadStations()
        }
        requireView().findViewById<ImageView>(R.id.iv_user_location).setOnClickListener {
            mapView?.controller?.centerOn(currentLocation)
        }
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).setText(getString(R.string.survey_str_rtk_base))
        requireView().findViewById<RecyclerView>(R.id.rtk_station_list).adapter = adapter
        // Triggers the refresh listener, so the first load follows the same loadStations path as a
        // manual pull.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        adapter.listener = object : ItemEventListener{
            override fun onItemClick(view: View, p: Int) {
                // A position with no item is ignored.
                val bean = adapter.getItem(p) ?: return
                // A full rebind follows because selection decides which row shows the connect
                // area.
                adapter.bindHelper.setSelected(p, true)
                adapter.notifyDataSetChanged()
                mapView?.controller?.centerOn(LatLng(bean.lat, bean.lng))
            }

            override fun onItemPressed(view: View, p: Int) {
                when (view.id) {
                    // Only the connect container is handled; presses on other views do nothing.
                    R.id.item_rtk_station_connect_fl -> {
                        val item = adapter.getItem(p) ?: return
                        connectStation(item.station_id)
                    }
                }
            }

            override fun onItemLongClick(view: View, p: Int): Boolean {
                return false
            }
        }
    }

    /**
     * Keeps the station overlay in rtkOverlay so that updateStations can later push stations into
     * it, then centres the map on the user's position.
     */
    private fun configureMap(mapView: MapView2) {
        mapView.setTileSource(SatelliteTileSource())
        val locationOverlay = MyLocationOverlay(requireContext()).also {
            it.position = currentLocation
        }
        mapView.overlayManager.addOverlayNamed(locationOverlay,"OsmLocationOverlay")
        rtkOverlay = RtkStationOverlay(mapView)
        mapView.overlayManager.addOverlayNamed(rtkOverlay!!, "OsmRtkListOverlay")
        mapView.controller.centerOn(currentLocation)
    }

    private fun connectStation(stationId: Int) {
        "stationId =" + stationId
        // Without a current session the method returns before any loading state is shown.
        val session = SessionManager.currentSession ?: return
        // The selected row swaps its connect text for a progress bar while loading is true.
        adapter.loading = true
        adapter.notifyDataSetChanged()
        Tasks.create {
            // Reads the device's current XRTK config, changes only the remote station id, and
            // writes it back, so the other config fields keep the device's values.
            val oData = Commands.xrtk.config
            val frame = PacketBuilder.send("XRTKCMD", oData)
            // Each request is sent once, with no retries and a timeout of 600, to the address
            // built from deviceId.
            session.request(CommandRequest(frame))
                .retry(0)
                .timeout(600)
                .to(DeviceAddress(deviceId))
                .execute().let {
                    "RtkConfig =" + it
                    val rtkConfig = it.data!! as XRTKConfig
                    rtkConfig.setRemoteStationId(stationId)
                    val setRtkFrame = PacketBuilder.send("XRTKCMD", Commands.xrtk.setConfig(rtkConfig))
                    session.request(CommandRequest(setRtkFrame))
                        .retry(0)
                        .timeout(600)
                        .to(DeviceAddress(deviceId))
                        .execute()
                }
            // Keeps the task, and so the loading state, running for a further 500 ms after the
            // write returns.
            Thread.sleep(500)
        }.setSuccessAction {
            // isAdded is checked before getString because the dialog may have been detached by the
            // time the task ends.
            if (isAdded) Toaster.showToast(getString(R.string.survey_str_connect_success))
            // Recording the station id here makes the next rebind show the connected label on that
            // row.
            DeviceRegistry.getSelectedDevice()?.getRtkStatus()?.tagIndex = stationId
            adapter.loading = false
            adapter.notifyDataSetChanged()
        }.setErrorAction {
            if (isAdded) Toaster.showToast(getString(R.string.survey_str_connect_fail))
            adapter.loading = false
            adapter.notifyDataSetChanged()
        }.start()
    }

    private fun loadStations() {
        // Any failure, including a missing body, goes to the error action, which still clears the
        // refresh spinner by passing an empty list.
        Tasks.create {
            Cloud.RTK.getNearbyStations("diVHDI@dkfhv%+sd=0vtTqC", 0, currentLocation.latitude, currentLocation.longitude, 70000.0, 1).execute().body()?.data!!
        }.setSuccessAction {
            updateStations(this)
        }.setErrorAction {
            updateStations(emptyList())
        }.start()
    }

    private fun updateStations(stations: List<RTKStationBean>?) {
        // Nothing is updated once the fragment is detached, since requireView would fail.
        if (!isAdded) return
        adapter.setData(stations)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<AppCompatTextView>(R.id.rtk_station_none).visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
        rtkOverlay?.setStations(stations)
    }

    /**
     * Declared as an inner class so it can read currentLocation and the fragment's strings.
     */
    inner class StationAdapter: MultiAdapter<RTKStationBean,RVHolder>(){
        /**
         * Three distinct view types let the first and last rows use their own layouts.
         */
        val typeFirst = 0xA01
        val typeMiddle = 0xA02
        val typeLast = 0xA03

        /**
         * A single flag is shared by all rows, but only the selected row shows it.
         */
        var loading = false
        override fun getItemLayout(viewType: Int): Int {
            return when(viewType){
                typeFirst ->R.layout.survey_nearby_rtk_stations_item_first
                typeMiddle ->R.layout.survey_nearby_rtk_stations_item_middle
                typeLast ->R.layout.survey_nearby_rtk_stations_item_last
                else -> throw  RuntimeException("找不到布局")
            }
        }

        /**
         * With three items, positions 0, 1 and 2 map to first, middle and last. With a single
         * item, position 0 matches the first branch before itemCount - 1, so it gets the first
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> typeFirst
                itemCount - 1 -> typeLast
                else -> typeMiddle
            }
        }

        override fun onBindItem(rvHolder: RVHolder, p: Int, item: RTKStationBean?) {
            // A null item leaves the recycled views as they were.
            val bean = item ?: return
            // Views are looked up once and then taken from the holder's cache
            var nameView = rvHolder.views.get(R.id.item_rtk_station_name)
            if (nameView !is AppCompatTextView) {
                nameView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_name)
                rvHolder.views.put(R.id.item_rtk_station_name, nameView)
            }
            val tvStationName = nameView as AppCompatTextView
            var distanceView = rvHolder.views.get(R.id.item_rtk_station_distance)
            if (distanceView !is AppCompatTextView) {
                distanceView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_distance)
                rvHolder.views.put(R.id.item_rtk_station_distance, distanceView)
            }
            val tvStationDistance = distanceView as AppCompatTextView
            var connectedView = rvHolder.views.get(R.id.item_rtk_station_connected)
            if (connectedView !is AppCompatTextView) {
                connectedView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_connected)
                rvHolder.views.put(R.id.item_rtk_station_connected, connectedView)
            }
            val tvStationConnected = connectedView as AppCompatTextView
            var connectContainerView = rvHolder.views.get(R.id.item_rtk_station_connect_fl)
            if (connectContainerView !is FrameLayout) {
                connectContainerView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_connect_fl)
                rvHolder.views.put(R.id.item_rtk_station_connect_fl, connectContainerView)
            }
            val flConnectContainer = connectContainerView as FrameLayout
            var connectTextView = rvHolder.views.get(R.id.item_rtk_station_connect_txt)
            if (connectTextView !is AppCompatTextView) {
                connectTextView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_connect_txt)
                rvHolder.views.put(R.id.item_rtk_station_connect_txt, connectTextView)
            }
            val tvStationConnect = connectTextView as AppCompatTextView
            var connectingView = rvHolder.views.get(R.id.item_rtk_station_connecting)
            if (connectingView !is ProgressBar) {
                connectingView = rvHolder.container.findViewById<View>(R.id.item_rtk_station_connecting)
                rvHolder.views.put(R.id.item_rtk_station_connecting, connectingView)
            }
            val pgConnect = connectingView as ProgressBar

            // The listener is reattached on every bind so it reports the current position.
            flConnectContainer.setOnClickListener {
                listener?.onItemPressed(it,p)
            }

            // NUL characters are trimmed from both ends of the name.
            tvStationName.setText(bean.name.trim('\u0000'))
            // A distance is shown only when both coordinates are nonzero. For example, 1234 m
            // shows as km with one decimal (1.2), 850 shows as metres with no decimals, and 60000
            // shows the "beyond 50 km" text.
            tvStationDistance.text = if (bean.lat != 0.0 && bean.lng != 0.0) {
                val latLng = LatLng(bean.lat, bean.lng)
                val distance = SphericalGeo.distance(currentLocation, latLng)
                when {
                    distance > 50 * 1000 -> getString(R.string.survey_str_exceed_50km)
                    distance > 1000 -> getString(R.string.survey_str_distance_km, formatDecimal(distance / 1000, 1))
                    else -> getString(R.string.survey_str_distance_m, formatDecimal(distance, 0))
                }
            } else {
                getString(R.string.survey_str_unknown_distance)
            }
            val rtkStatus = DeviceRegistry.getSelectedDevice()?.getRtkStatus()
            // A row counts as connected only when its positive station id equals the device's
            // recorded tagIndex, and then it hides the connect area.
            if (rtkStatus != null && bean.station_id == rtkStatus.tagIndex&&bean.station_id>0) {
                tvStationConnected.visibility = View.VISIBLE
                flConnectContainer.visibility = View.GONE
            } else {
                tvStationConnected.visibility = View.GONE
                // An unconnected row shows the connect area only when it is selected, with either
                // the text or the progress bar depending on loading.
                if (bindHelper.isSelected(p)) {
                    flConnectContainer.visibility = View.VISIBLE
                    tvStationConnect.visibility = if (loading) View.GONE else View.VISIBLE
                    pgConnect.visibility = if (loading) View.VISIBLE else View.GONE

                } else {
                    flConnectContainer.visibility = View.GONE
                }
            }
        }
    }

}
