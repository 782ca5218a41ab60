/*
 * Shows the device's positioning state and refreshes it on every UI update event: fix mode,
 * differential age, satellite count, accuracy, heading accuracy and the RTK station name. Station
 * names come from the manager API. They are looked up once when the page is set up, and later
 * through getStationInfo, which stores them in stationNames so that later update events can show
 * the name without another request. Tapping the station row opens RTKSelectFragment for the
 * current station ID.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.View
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory
import com.ralranix.agri.v4.survey.air.base.BasePageFragment
import com.ralranix.agri.v4.survey.air.coroutine.createScopeWithErrorCallback
import app.survey.work.EmptyLooper
import app.survey.util.FileUtilsKt.toCoordinate
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStationInfo
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RtkApiResult
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.LineItemView
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.await

class LocationFragment : BasePageFragment() {
    /**
     * Maps a station ID to the name the API returned for it. An empty name is also stored, so that
     * ID is not requested again and shows as blank.
     */
    val stationNames = HashMap<Int, String>()

    override fun getLayoutId(): Int = R.layout.air_survey_fragment_detail_location
    override val icon: Int
        get() = R.drawable.air_survey_select_location
    override val title: String
        get() = StringResUtils.getString(R.string.air_survey_gps)

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        // The method reads resources and the fragment's view, so it stops here unless the fragment
        // is attached.
        if (!isAdded){
            return
        }
        val level = device.deviceLinkStatus.quality
        view?.findViewById<LineItemView>(R.id.liv_rtk_state)!!.let {
            val fixMode = device.fcData.fixMode
            // A fixMode of 0 turns the value red and shows not connected. A fixMode of 6 shows
            // normal and leaves the colour unchanged. Any other value turns it yellow and shows
            // the in-progress text.
            val rtkModel = when (fixMode.toInt()) {
                0->{
                    view?.findViewById<LineItemView>(R.id.liv_rtk_state)!!.let {
                        it.setRightColor(resources.getColor(R.color.air_survey_warn_red))
                    }
                    StringResUtils.getString(R.string.air_survey_not_connect)

                }
                6->StringResUtils.getString(R.string.air_survey_normal)
                else->{
                    view?.findViewById<LineItemView>(R.id.liv_rtk_state)!!.let {
                        it.setRightColor(resources.getColor(R.color.air_survey_warn_yellow))
                    }
                    StringResUtils.getString(R.string.air_survey_gps_ing)
                }
            }
            it.setValue(rtkModel)
        }
        view?.findViewById<LineItemView>(R.id.liv_rtk_timeout)!!.let {
            it.setValue("${device.fcData.diffAge}s")
        }
        view?.findViewById<LineItemView>(R.id.liv_satellite)!!.let {
            // Satellite counts above 100 are shown with 100 subtracted
            val quality= device.fcData.satelliteNumber
            // For example, 112 is shown as 12, while 100 and 8 are shown as they are.
            val desc="${if(quality.toInt()>100){
                quality.toInt()-100
            }else{ quality.toInt()}}"
            it.setValue(desc)
        }
        view?.findViewById<LineItemView>(R.id.liv_rtk_accuracy)!!.let {

            it.setValue("${device.fcData.satelliteAccuracy/100}m")
        }
        view?.findViewById<LineItemView>(R.id.liv_rtk_heading)!!.let {

            it.setValue("${device.fcData.headingAccuracy}°")
        }
        // The telemetry rows above are still updated while the link is offline. Only the station
        // row switches to not connected, and no name lookup happens.
        if(!device.deviceLinkStatus.isOnLine){
            view?.findViewById<LineItemView>(R.id.liv_rtk_name)!!.setValue(StringResUtils.getString(R.string.air_survey_not_connect))
            return
        }
        // The first update for an uncached ID only starts the request. The name appears on a later
        // update, once the request has stored it.
        if (stationNames.containsKey(device.fcData.stationID)) {
            val name = stationNames[device.fcData.stationID]
            view?.findViewById<LineItemView>(R.id.liv_rtk_name)?.let {
                it.setValue(name)
            }
        }else{
            getStationInfo(device.fcData.stationID)
        }
    }

    private fun openStationSelect(view: View) {
        kit3.addFragmentToStackWithAnim(R.id.survey_content, RTKSelectFragment().also {
            it.stationId = device.fcData.stationID
        })
    }

    /**
     * The station row first reads not connected, and the result of loadLastStation then overwrites
     * it.
     */
    override fun initData() {
        super.initData()
        view?.findViewById<LineItemView>(R.id.liv_rtk_name)!!.let {
            it.setOnClickListener {
                openStationSelect(it)
            }
        }
        view?.findViewById<LineItemView>(R.id.liv_rtk_name)!!.let {
            it.setValue(StringResUtils.getString(R.string.air_survey_not_connect))
        }
        fun loadLastStation(id: Int) {
            ApiFactory.instance.createMgrApi().getStationInfo(
                "YOUR_RTK_API_KEY", id,
                toCoordinate(device.fcData.latitude), toCoordinate(device.fcData.longitude)
            ).enqueue(object : Callback<RtkApiResult<RTKStationInfo>> {
                override fun onFailure(
                    call: Call<RtkApiResult<RTKStationInfo>>,
                    t: Throwable
                ) {
                    view?.findViewById<LineItemView>(R.id.liv_rtk_name)?.setValue(device.fcData.stationID.toString())
                }

                override fun onResponse(
                    call: Call<RtkApiResult<RTKStationInfo>>,
                    response: Response<RtkApiResult<RTKStationInfo>>
                ) {
                    // The row falls back to the numeric station ID when the response is
                    // unsuccessful or has no body, because the early returns still run the finally
                    // block. A successful body with no data or name shows an empty string.
                    var name=device.fcData.stationID.toString()
                    try {
                        if (!response.isSuccessful) return
                        val rtkApiResult = response.body() ?: return

                        name = rtkApiResult.data?.name?:""
                    } finally {
                        view?.findViewById<LineItemView>(R.id.liv_rtk_name)?.setValue(name)
                    }
                }

            })
        }

        loadLastStation(device.fcData.stationID)
    }

    private var fetching = false

    /**
     * Guards with fetching so that a new request starts only when no earlier one is still in
     * progress. The error callback clears the flag, so an ID whose request failed is requested
     * again on the next update.
     */
    fun getStationInfo(id: Int) {
        createScopeWithErrorCallback {
            fetching = false
        }.launch {
            // Skip while a request is still running
            if (fetching) {
                return@launch
            } else {
                fetching = true
            }
            val call: Call<RtkApiResult<RTKStationInfo>> =
                ApiFactory.instance.createMgrApi().getStationInfo(
                    "YOUR_RTK_API_KEY", id,
                    toCoordinate(device.fcData.latitude),
                    toCoordinate(device.fcData.longitude)
                )
            // A failed call throws here, so nothing is stored and the error callback resets
            // fetching.
            val res = call.await()
            // Keyed by the station ID the request was made for.
            stationNames[id] = res.data?.name ?: ""
            fetching = false
        }
    }
}
