/*
 * Shows nearby RTK base stations on a map and in a list, and lets the user connect the device to
 * one of them. When the map is ready, onMapReady adds a station overlay and a device route
 * overlay. It then asks a remote API for stations around the last known location and posts the
 * reply to the view, where bindData fills the list and the overlay gets the markers. Row touches
 * go through ItemClickListener, which either centres the map or calls connectRtk. connectRtk sends
 * a config command in a background task and, on success, updates stationId, which the adapter uses
 * to mark the connected row.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import app.ui.dialog.DialogFactory2
import app.map.overlay4.DeviceRouteOverlay
import app.map.overlay4.RtkStationOverlay
import app.util2.StringResUtils
import app.survey.support.SurveyLimits
import app.map.overlay.MapLayerSwitcher.INSTANCE as MapLayerSwitcher
import app.survey.util.FileUtilsKt.toCoordinate
import app.basecompat.touch.TouchCallback
import app.task.Tasks
import location.client.LocationInfo
import app.map.api.MapView2
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.detail.adapter.RTKAdapter
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStation
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RtkApiResult
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.gps.model.SetRTKConfigData
import com.ralranix.agri.v4.survey.air.session.requestRouter
import com.ralranix.agri.v4.survey.air.view.RecyclerViewCornerRadius
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.geo.LatLng
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description : fragment_detail_rtk
 */
class RTKSelectFragment : BaseMapFragment() {

    /**
     * -1 stands for no connected station; it changes only after a successful connectRtk, and
     * bindData copies it into each new adapter.
     */
    var stationId: Int = -1
    private var rtkOverlay: DeviceRouteOverlay?=null
    var adapter : RTKAdapter? = null
    override fun getLayoutId() = R.layout.air_survey_fragment_detail_rtk

    override fun onMapReady(map: MapView2) {
        MapLayerSwitcher.applyTileLayer(requireContext(), map)
        val rtkStationOverlay = RtkStationOverlay(map)
        map.overlayManager.addOverlayNamed(rtkStationOverlay, "OsmRtkListOverlay")
        // userLocation starts at the map centre and is replaced by onLocationUpdate, while
        // mapBearing is kept in step by onHeadingChanged.
        rtkOverlay = DeviceRouteOverlay(map).apply {
            hideLabels = true
            device = this@RTKSelectFragment.device
            userLocation = map.center
            map.overlayManager.addOverlay(this)
        }

        moveToCurrentLocation()
        // The query is centred on whatever location the location manager last reported, with the
        // search radius taken from SurveyLimits.maxRange.
        locationManager.getLastLocation().let{
            ApiFactory.createMgrApi().getNearbyStations("diVHDI@dkfhv%+sd=0vtTqC",
                0,
                it.latitude,
                it.longitude,
                SurveyLimits.INSTANCE.maxRange,
                1
                )
                .enqueue(object : Callback<RtkApiResult<List<RTKStation>>> {
                    override fun onResponse(
                        call: Call<RtkApiResult<List<RTKStation>>>,
                        response: Response<RtkApiResult<List<RTKStation>>>
                    ) {
                        // Unsuccessful responses, like failures in the empty onFailure, leave the
                        // list and markers empty and show no message.
                        if (!response.isSuccessful) {
                            return
                        }
                        // Bound on the main thread: Retrofit calls back there only on Android's own runtime.
                        (response.body() ?: return).data?.let {
                            // Posting to the view drops the update when the fragment's view is
                            // already gone; otherwise the list and the markers receive the same
                            // station list.
                            view?.post {
                                bindData(it)
                                rtkStationOverlay.setStations(it)
                            }
                        }
                    }
                    override fun onFailure(call: Call<RtkApiResult<List<RTKStation>>>, t: Throwable) {}
                }
                )
        }
    }

    override fun onHeadingChanged(heading: Float) {
        super.onHeadingChanged(heading)
        rtkOverlay?.mapBearing = heading
    }

    private fun bindData(list: List<RTKStation>) {
        // A new adapter, built around the last known location, replaces any previous one on each
        // call.
        locationManager.getLastLocation().let{
            RTKAdapter(LatLng(it.latitude, it.longitude))

        }.also {
            adapter = it
            if (it == null) return
            it.connectedStationId = stationId
            val manager = LinearLayoutManager(requireContext())

            requireView().findViewById<RecyclerView>(R.id.rv_rtk_list).setLayoutManager(manager)
            val cornerRadius = RecyclerViewCornerRadius(requireView().findViewById<RecyclerView>(R.id.rv_rtk_list))
            cornerRadius.setCornerRadius(uiHelper.dp2px(8f))
            requireView().findViewById<RecyclerView>(R.id.rv_rtk_list).addItemDecoration(cornerRadius)
            requireView().findViewById<RecyclerView>(R.id.rv_rtk_list).setAdapter(it)
            // Clearing before adding makes the list hold exactly the stations from this reply.
            it.clearAll()
            it.addAllFirst(list)
            it.listener = ItemClickListener(it, this)
        }
    }
    class ItemClickListener(
        private val adapter: RTKAdapter,
        private val f: RTKSelectFragment
    ) : TouchCallback {
        /**
         * A press marks the station as selected, redraws every row so any earlier selection is
         * cleared, and centres the map on the station's lat and lng.
         */
        override fun onDragStart(view: View?, position: Int) {
            val rtk = adapter.getItem(position) ?: return
            adapter.selectedStation = rtk
            adapter.notifyDataSetChanged()
            f.map?.controller?.setCenter2(
                rtk.lat, rtk.lng
            )
        }

        override fun consumeDrag(view: View?, position: Int) = false

        /**
         * Only a release on the view with id rl_connect_rtk starts a connection; releases on other
         * views do nothing.
         */
        override fun onDragEnd(view: View?, position: Int) {
            val id = view?.id
            if (id == R.id.rl_connect_rtk) {
                val rtk = adapter.getItem(position) ?: return
                f.connectRtk(rtk, position)
                return
            }
        }
    }

    private fun connectRtk(rtk: RTKStation, pos: Int) {
        // selectLinking blocks a second request while one is pending; the success and error
        // actions both clear it and redraw the row.
        if (rtk.selectLinking) return
        rtk.selectLinking = true
        adapter?.notifyItemChanged(pos)
        Tasks.create {
            // The command is routed to this device with a 1000 ms timeout, and its Boolean result
            // becomes the receiver of the success action.
            val command = SurveyCommandManager.gpsCommands.setRtkConfig(
                SetRTKConfigData(1, 1, rtk.station_id)
            )
            // no session yet counts as a failed connection
            SessionManager.getCurrentSession()?.requestRouter(device.deviceId, command, 1000L) ?: false
        }.start().setSuccessAction {
            rtk.selectLinking=false
			// On true, stationId, the device's fcData station and the adapter's connectedStationId
			// all take the new id, and the whole list is redrawn so the old connected row loses
			// its mark; on false only this row is redrawn.
			if (this) {
                kit.showSuccess(StringResUtils.getString(R.string.air_survey_connect_success))
                this@RTKSelectFragment.stationId = rtk.station_id
                device.fcData.setStationID(rtk.station_id)
                adapter?.connectedStationId=this@RTKSelectFragment.stationId
                adapter?.notifyDataSetChanged()
            }else{
                kit.showError(StringResUtils.getString(R.string.air_survey_connect_fail))
                adapter?.notifyItemChanged(pos)
            }
        }.setErrorAction{ val it = this
            rtk.selectLinking=false
            adapter?.notifyItemChanged(pos)
            if (it is DeviceAuthFailException){
                showConnectError(StringResUtils.getString(R.string.air_survey_login_expire))
            }else if (it is CommandTimeoutException){
                showConnectError(StringResUtils.getString(R.string.air_survey_device_timeout))
            }else{
                showConnectError( StringResUtils.getFormattedString(R.string.air_survey_unkwnow_error,it.message))
            }
            it.printStackTrace()
        }
    }
    private fun showConnectError(str:String) {
        // An OK-only dialog titled with the connect-fail text; the icon and OK text ids are zeroed
        // and the OK label is then set explicitly.
        DialogFactory2.instance.createOkDialog(str).setTitle(StringResUtils.getString(R.string.air_survey_connect_fail))
            .setIconId(0)
            .setOkTextId(0)
            .setOkText(StringResUtils.getString(R.string.air_survey_i_know))
            .show(childFragmentManager)
    }
    private var loadingDialog : LoadingDialog?= null

    override val mapContainer: ViewGroup
        get() = requireView().findViewById<ViewGroup>(R.id.fl_map)

    override fun onLocationUpdate(location: LocationInfo) {
        // Only the overlay's user marker moves; the map view itself is not recentred.
        location.let { rtkOverlay?.userLocation = LatLng(it.latitude, it.longitude) }
    }

    override fun onLocationError(code: Int, message: String) {
    }
    fun locateDevice() {
        // The device position in fcData goes through toCoordinate before centring, whereas station
        // lat and lng are used as they stand.
        map?.controller?.centerOn(LatLng(toCoordinate(device.fcData.latitude),toCoordinate(device.fcData.longitude)))
    }

    override fun onPause() {
        super.onPause()
        // Any loading dialog is closed when the fragment pauses.
        loadingDialog?.dismiss()
    }

    override fun initData() {
        super.initData()
        // The two location buttons recentre on the device or the user, and the header's left
        // button pops the back stack.
        requireView().findViewById<ImageView>(R.id.iv_device_location).setOnClickListener { locateDevice() }
        requireView().findViewById<ImageView>(R.id.iv_user_location).setOnClickListener { moveToCurrentLocation() }
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener { kit3.popBackStack() }
    }
}
