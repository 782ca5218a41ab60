/*
 * Shows a dialog that previews merging several surveyed plots on a map and, on confirmation, sends
 * the merge request to the server. Callers must set mergeFruits, mergeWkt and uuid before the view
 * is built, because onReadyMap reads all three once the map container hands over its map view. The
 * map holds two overlays, the merged outline and the individual plots, and a checkbox switches
 * which one is visible. The OK button launches a coroutine that builds a MergeFruit from the
 * plots, calls the merge API, reports success through the completion listener, and restores the
 * button when the coroutine ends.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.bean.MergeFruit
import app.survey.callback.ResultCallback
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import app.map.overlay4.FruitLandOverlay2
import app.map.overlay4.WktPolygonOverlay
import com.ralranix.agri.api.ApiFactory
import app.map.tilesource.HdTileSource
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.TextureVideoViewOutlineProvider
import app.account.session.SessionManager2
import geo.factory.GeometryHolder
import app.map.api.MapView2
import app.map.impl.OsmMapContainer
import com.ralranix.support.basecompat.kit.AppKit
import com.ralranix.support.geo.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyResultMergeDialogFragment : BaseDialogFragment() {

    companion object {
    }


    /**
     * Plots being merged. The request reads workUuid from the first element, so an empty list or a
     * null workUuid there throws inside the OK coroutine.
     */
    lateinit var mergeFruits: List<Fruit>

    /**
     * Merged outline as WKT. It must parse as a single Polygon, or onReadyMap throws
     * ParseException.
     */
    lateinit var mergeWkt: String

    /**
     * Passed to HdTileSource to pick the map's tiles.
     */
    lateinit var uuid: String

    /**
     * Assigned in onReadyMap together with map, so code that checks map for null can use both
     * overlays.
     */
    lateinit var osmWktListOverlay: FruitLandOverlay2

    lateinit var osmMergeWKTOverlay: WktPolygonOverlay

    /**
     * Null until the map container calls onReadyMap.
     */
    var map: MapView2? = null
        private set

    /**
     * Called with code 0 and the response data, and only after a successful merge.
     */
    private var completionListener: ResultCallback? = null


    fun setOnCompletionListener(onCompletionListener: ResultCallback) {
        completionListener = onCompletionListener
    }

    /**
     * Runs once the map view exists. It adds both overlays, shows only the merged outline, and
     * centres the map on that outline's centroid.
     */
    private fun onReadyMap(mapView: MapView2) {
        this.map = mapView
        mapView.setTileSource(HdTileSource(uuid))

        osmWktListOverlay = FruitLandOverlay2(mapView, false)
        osmWktListOverlay.setFruits(mergeFruits)

        osmMergeWKTOverlay = WktPolygonOverlay(mapView)
        osmMergeWKTOverlay.wkt = mergeWkt

        mapView.overlayManager.addOverlayNamed(osmMergeWKTOverlay, "MergeWKTOverlay")
        mapView.overlayManager.addOverlayNamed(osmWktListOverlay, "OsmWktListOverlay")
        osmWktListOverlay.setEnabled(false)
        //设置中心点
        val geometry: Geometry = WKTReader(GeometryHolder.getFactory()).read(mergeWkt)
        val polygon = geometry as? Polygon
            ?: throw ParseException("wkt:[$mergeWkt] cast [${Polygon::class.java.name}] is fail !")
        val centroid = polygon.centroid
        // JTS x/y hold longitude/latitude here, so y is passed first as latitude.
        mapView.controller.centerOn(LatLng(centroid.y, centroid.x))


        //刷新地图
        mapView.invalidateThrottled()
    }

    fun showMessage(msg: String) {
        showToast("", msg)
    }

    /**
     * The title is ignored and only msg is shown.
     */
    fun showToast(title: String, msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.air_survey_dialog_result_merge_preview
    }

    override fun initView(view: View) {

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        val rlOK = view.findViewById<RelativeLayout>(R.id.rl_ok)
        rlOK.setOnClickListener {
            // Disables the button and swaps its label for a spinner, then waits one second before
            // building the request.
            createScope().launch {

                rlOK.setClickable(false)

                requireView().findViewById<TextView>(R.id.tv_ok).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.pb_load).visibility = View.VISIBLE
                delay(1000)

                val mergeRecoResultName = StringResUtils.getString(R.string.air_survey_merge_reco_result)

                // The name is the merge prefix plus "_" and each plot name, with the
                // recognised-plot text and any earlier merge prefix removed. For example, plots
                // named A and B give prefix_A_B.
                val mergedName = StringBuilder(mergeRecoResultName)
                //大田名称
                val uuidArray = ArrayList<String>(mergeFruits.size)
                mergeFruits.forEach {
                    mergedName.append("_${it.name.replace(StringResUtils.getString(R.string.air_survey_reco_plot), "").replace(mergeRecoResultName, "")}")
                    uuidArray.add(it.uuid)
                }

                // Carries the plot uuids, the built name, the merged WKT, the current user's guid
                // and the first plot's workUuid.
                val mergeInfo = MergeFruit(
                    uuidArray,
                    mergedName.toString(),
                    mergeWkt,
                    "test_sn",
                    SessionManager2.instance.getUser().guid,
                    mergeFruits[0].workUuid!!,
                    "",
                    ""
                )
                val cApiResponse = ApiFactory.instance.createFlyMapApi().mergeByUuid(
                    mergeInfo
                )
                // The dialog closes before the listener is told, so the listener never runs while
                // the preview is still showing.
                if (cApiResponse.isSuccess()) {
                    showMessage(StringResUtils.getString(R.string.air_survey_merge_success))
                    dismiss()
                    completionListener?.onResult(0,cApiResponse.data)
                } else {
                    showMessage(StringResUtils.getString(R.string.air_survey_merge_fail))
                }

            }.invokeOnCompletion {

                requireView().findViewById<TextView>(R.id.tv_ok).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.pb_load).visibility = View.GONE

                rlOK.setClickable(true)

                if (it != null) {
                    showMessage(StringResUtils.getString(R.string.air_survey_merge_fail))
                }
            }
        }


        val flMap = view.findViewById<FrameLayout>(R.id.fl_map)
        //构造OsmMapContainer => 构造OsmMapView
        OsmMapContainer(requireContext()).let {
            flMap.addView(it.view)
            it.withMapView {
                onReadyMap(it)
            }
        }


        // 设置外形（展示圆角需要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the map frame to a 10 dp rounded outline.
            val radius = AppKit.instance.kit.dpToPx(10f).toFloat()
            flMap.outlineProvider = TextureVideoViewOutlineProvider(radius)
            flMap.clipToOutline = true
        }

        // Checked shows the individual plots and unchecked shows the merged outline. Exactly one
        // overlay is enabled after each change, and nothing happens before the map is ready.
        view.findViewById<CheckBox>(R.id.cb_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            map?.let {
                if (isChecked) {
                    osmMergeWKTOverlay.setEnabled(false)
                    osmWktListOverlay.setEnabled(true)
                } else {
                    osmWktListOverlay.setEnabled(false)
                    osmMergeWKTOverlay.setEnabled(true)
                }
                //刷新地图
                it.invalidateThrottled()
            }
        }
    }


}
