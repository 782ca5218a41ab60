/*
 * Shows the measuring controls and, while the fragment is started, keeps a MeasureOverlay that
 * draws the MeasureModel on the map. Both mapView and data must be assigned before onStart runs,
 * because they are lateinit. onStart adds a new overlay and onStop removes it. The mark button
 * adds the map's current center to the model, and the close button removes the fragment.
 */
package com.ralranix.support.map.osmdroid.tool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.map.api.MapContainer
import app.measure.overlay.MeasureModel
import app.measure.overlay.MeasureOverlay
import com.ralranix.support.map.osmdroid.databinding.OsmMapControlMeasureBinding

class MeasureToolFragment : Fragment() {

    lateinit var mapView: MapContainer
    lateinit var data: MeasureModel
    private var measureTool: MeasureOverlay? = null
    private var binding: OsmMapControlMeasureBinding? = null

    private var bottomMarginDp: Int = -1  // dp; -1 = leave XML default

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OsmMapControlMeasureBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        mapView.withMapView {
            // Each onStart builds a new overlay, and onStop has removed the previous one, so there
            // is one overlay per start/stop cycle.
            measureTool = MeasureOverlay(requireContext())
            measureTool!!.model = data
            it.overlayManager.addOverlay(measureTool!!)
            it.invalidateThrottled()
        }
    }

    override fun onStop() {
        super.onStop()
        mapView.withMapView {
            measureTool?.let(it.overlayManager::removeOverlay)
            it.invalidateThrottled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeButton?.setOnClickListener(::onCloseClick)
        binding?.markButton?.setOnClickListener(::onAddPointClick)
        if (bottomMarginDp > -1) applyBottomMargin(bottomMarginDp)
    }

    /**
     * Converts dp to pixels with the screen density: for example, 16 dp at density 2.0 gives 32
     * px. It does nothing before the view binding exists. The layout's parent must give it
     * FrameLayout params, or the cast throws.
     */
    fun applyBottomMargin(dp: Int) {
        val layout = binding?.measureLayout ?: return
        val lp = layout.layoutParams as FrameLayout.LayoutParams
        val density = layout.resources.displayMetrics.density
        lp.bottomMargin = (dp * density).toInt()
        layout.layoutParams = lp
    }

    private fun onCloseClick(v: View) {
        // Removing the fragment brings it through onStop, which takes the overlay off the map.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onAddPointClick(v: View) {
        mapView.withMapView {
            // The new point is wherever the map center is at the moment of the tap.
            val center = it.center
            val data = data
            data.addPoint(center.latitude, center.longitude)
            // The overlay's model is set to the updated model before invalidateThrottled asks for
            // a redraw.
            measureTool?.model = data
            it.invalidateThrottled()
        }
    }


}
