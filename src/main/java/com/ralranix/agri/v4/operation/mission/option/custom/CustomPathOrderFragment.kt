/*
 * Lets the user reorder a route's references on the map through a PathOrderOverlay and writes each
 * result back into the mission options. The host must set route before onCreate runs, because
 * onCreate calls initData, which reads it. missionOption is read only when the overlay reports a
 * result. The overlay is added to the map view on resume and removed on pause. Each of the four
 * buttons forwards a single call to the overlay.
 */
package com.ralranix.agri.v4.operation.mission.option.custom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.databinding.OperationFragmentCustomPathOrderBinding
import spray.mission.model.MissionOptions
import app.route.pathselect.PathOrderOverlay
import com.ralranix.operation.land.model.Route
import com.ralranix.support.basecompat.app.BaseFragment
import app.core.GsonHolder as GsonHelper
import app.map.api.MapContainer

class CustomPathOrderFragment : BaseFragment() {

    /**
     * Subclassing TypeToken keeps the generic element type at runtime, so Gson rebuilds
     * Route.Reference objects instead of generic maps.
     */
    private class ReferenceListType : TypeToken<List<Route.Reference>>()

    private lateinit var viewBinding: OperationFragmentCustomPathOrderBinding

    lateinit var missionOption: MissionOptions

    lateinit var route: Route

    /**
     * May stay null, and then the overlay is never put on a map; setting it while the fragment is
     * resumed has no effect until the next onResume.
     */
    var subscription: MapContainer? = null

    private val pathEditor = PathOrderOverlay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_custom_path_order)
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = OperationFragmentCustomPathOrderBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.leftLayout.setOnClickListener { onClickUpButton(it) }
        viewBinding.rightLayout.setOnClickListener { onClickDownButton(it) }
        viewBinding.directionLayout.setOnClickListener { onClickReverseButton(it) }
        viewBinding.resetLayout.setOnClickListener { onClickDeleteButton(it) }
    }

    override fun onResume() {
        super.onResume()
        subscription?.withMapView {
            it.overlayManager.addOverlay(pathEditor)
        }
    }

    override fun onPause() {
        super.onPause()
        subscription?.withMapView {
            it.overlayManager.removeOverlay(pathEditor)
        }
    }

    fun initData() {
        pathEditor.setOrderedItems(route.references)
        // The editor works on a copy, so changes it makes to those objects leave the list given to
        // setOrderedItems untouched.
        val editorItems = copyReferences(route.references)
        pathEditor.setItems(editorItems)
        pathEditor.setOnSelect { updatedReferences ->
            missionOption.setLines(updatedReferences)
            // The options are updated before the rebuild broadcast is sent; requireContext throws
            // if the fragment is no longer attached when the result arrives.
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
        }
    }

    private fun onClickDeleteButton(view: View) {
        pathEditor.clearSelection()
    }

    private fun onClickUpButton(view: View) {
        pathEditor.swapWithPrevious()
    }

    private fun onClickDownButton(view: View) {
        pathEditor.swapWithNext()
    }

    private fun onClickReverseButton(view: View) {
        pathEditor.reset()
    }

    // Deep copy through a JSON round trip
    private fun copyReferences(source: List<Route.Reference>): List<Route.Reference> {
        val json = GsonHelper.gson.toJson(source)
        return GsonHelper.gson.fromJson(json, ReferenceListType().type)
    }

}
