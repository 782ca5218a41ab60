/*
 * Shows one aerial task with its title, area, date and a map. The map's tiles come from the task's
 * uuid, and the map is centred on the centroid of the task's WKT polygon. onViewCreated reads the
 * task from the "data" argument that newInstance stores. The top bar's back button pops the
 * activity's fragment back stack.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.importIn

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.map.api.MapContainer
import com.ralranix.agri.operation.R
import app.survey.overlay.OverlayFactory
import app.map.land.overlay.AerialTileSource
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.land.convert.WktParser
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.v4.land.common.net.model.AerialTaskInfo
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.support.geo.LatLng

/**
 * The no-arg constructor is public so the framework can recreate the fragment. Create instances
 * with newInstance, which always sets the "data" argument.
 */
class HDMapAerialDetailFragment : SurveyBaseFragment() {
    companion object Factory {
        fun newInstance(summary: AerialTaskInfo): HDMapAerialDetailFragment {
            val args = Bundle()
            args.putSerializable("data", summary)
            return HDMapAerialDetailFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Looked up on each access, so it is only valid while the fragment's view exists.
     */
    private val bindingMap: FrameLayout
        get() = requireView().findViewById<FrameLayout>(R.id.aerial_detail_map)

    /**
     * Set from the arguments in onViewCreated, before any use.
     */
    private lateinit var aerialData: AerialTaskInfo

    override fun getLayoutId(): Int = R.layout.survey_aerial_detail


    private fun onBackClick(view: View) {
        // Uses the activity's fragment manager, so the screen closes only if it was added to that
        // back stack.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).setOnClickListener(::onBackClick)

        aerialData = requireArguments().getSerializable("data") as AerialTaskInfo

        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).setText(aerialData.workName)
        requireView().findViewById<AppCompatTextView>(R.id.aerial_detail_area).setText(getString(
            R.string.survey_str_area_mu,
            DistanceFormatter.formatArea(aerialData.workArea)))
        // workTime is divided by 1000 here, whereas the import list passes workTime to
        // formatMillis as is.
        requireView().findViewById<AppCompatTextView>(R.id.aerial_detail_time).setText(DateUtils.helper.formatRelativeWith(aerialData.workTime/1000, "yyyy-MM-dd"))

        val overlay: MapContainer = OverlayFactory.Companion().createOverlay(requireActivity())

        bindingMap.addView(overlay.view)
        overlay.withMapView {
            // Each task's tiles are selected by its workUuid.
            it.setTileSource(AerialTileSource(aerialData.workUuid))

            try {
                val centroid = WktParser.companion.parse<Polygon>(aerialData.workRange).centroid
                // JTS stores longitude as x and latitude as y, so for example a centroid x=116.4,
                // y=39.9 becomes LatLng(39.9, 116.4).
                val center = LatLng(centroid.y,centroid.x)
                it.controller.centerOn(center)
            }catch (e: Exception){
                // If the range does not parse as a polygon, the map stays at its default position
                // and the error is only printed.
                e.printStackTrace()
            }

        }
    }
}
