/*
 * Lets the user choose which of a route's references the mission uses, through a PathSelectOverlay
 * shown on the map while the fragment is resumed. onCreate fetches an activity-scoped
 * CustomPathViewModel, then seeds the overlay with the cached selection if there is one, or else
 * with every reference of the route. The overlay reports back through a listener: state changes
 * switch the five buttons on or off, path changes are cached in the view model, and selection
 * updates go to an optional callback from the host. Results are written into missionOption and
 * followed by a rebuild broadcast. route must be set before onCreate.
 */
package com.ralranix.agri.v4.operation.mission.option.custom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.databinding.OperationFragmentCustomPathSelectBinding
import app.operation.geometry.setDebouncedClickListener
import spray.mission.model.MissionOptions
import app.route.pathselect.PathSelectOverlay
import com.ralranix.operation.land.model.Route
import com.ralranix.support.basecompat.app.BaseFragment
import app.core.GsonHolder as GsonHelper
import app.map.api.MapContainer

class CustomPathSelectFragment : BaseFragment() {

    private class ReferenceListType : TypeToken<List<Route.Reference>>()

    private lateinit var viewBinding: OperationFragmentCustomPathSelectBinding

    lateinit var missionOption: MissionOptions

    lateinit var route: Route

    var subscription: MapContainer? = null

    private lateinit var customPathViewModel: CustomPathViewModel

    /**
     * Receives (isSelected, isAllSelected) from the overlay; each call to setSelectionCallback
     * replaces the previous one, and updates that arrive while it is null are dropped.
     */
    private var selectionCallback: ((Boolean, Boolean) -> Unit)? = null

    private val pathSelector = PathSelectOverlay()

    fun setSelectionCallback(callback: (Boolean, Boolean) -> Unit) {
        selectionCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_custom_path_select)
        // The view model must exist before initData, which reads its cache; if activity is null
        // here, initViewModel leaves it unset and initData throws
        // UninitializedPropertyAccessException.
        initViewModel()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = OperationFragmentCustomPathSelectBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        subscription?.withMapView {
            it.overlayManager.addOverlay(pathSelector)
        }
    }

    override fun onPause() {
        super.onPause()
        subscription?.withMapView {
            it.overlayManager.removeOverlay(pathSelector)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.leftLayout.setDebouncedClickListener {
            pathSelector.undo()
        }

        viewBinding.rightLayout.setDebouncedClickListener {
            pathSelector.redo()
        }

        viewBinding.viewLayout.setDebouncedClickListener {
            pathSelector.build()
        }

        viewBinding.allLayout.setDebouncedClickListener {
            pathSelector.selectAll()
        }

        viewBinding.noneLayout.setDebouncedClickListener {
            pathSelector.clearSelection()
        }

        // By this point initData has registered the listener and viewBinding is inflated, so any
        // state change this call reports can update the buttons.
        pathSelector.cancelSelecting()
    }

    fun initData() {
        pathSelector.setReferences(route.references)
        // Example: if a route has 5 references and the view model cached 2 from an earlier
        // onPathsChanged, the selector starts with those 2; with an empty cache it starts with all
        // 5.
        if (customPathViewModel.routeReferences.size > 0) {
            val editorItems = copyReferences(customPathViewModel.routeReferences)
            pathSelector.setSelected(editorItems)
            // The initial selection is a second copy that shares no objects with the selected
            // list, so later edits to the selection do not alter it.
            val initialSelection = copyReferences(editorItems)
            pathSelector.setInitialSelection(initialSelection)
        } else {
            val editorItems = copyReferences(route.references)
            pathSelector.setSelected(editorItems)
            val initialSelection = copyReferences(editorItems)
            pathSelector.setInitialSelection(initialSelection)
        }
        pathSelector.setResultCallback { updatedReferences ->
            missionOption.setLines(updatedReferences)
            requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
        }
        pathSelector.setListener(object : PathSelectOverlay.PathSelectListener {
            override fun onStateChanged(
                onSelecting: Boolean,
                canRedo: Boolean,
                canBuild: Boolean,
                selectedAll: Boolean,
                allowEmptySubmit: Boolean,
            ) {
                updateButtonStates(onSelecting, canRedo, canBuild, selectedAll, allowEmptySubmit)
            }

            override fun onPathsChanged(copyDataReference: List<Route.Reference>) {
                // Because the view model is scoped to the activity, this cache outlives the
                // fragment and feeds the next initData.
                customPathViewModel.cacheReferences(copyDataReference)
            }
            override fun onSelectionUpdated(isSelected: Boolean, isAllSelected: Boolean) {
                selectionCallback?.invoke(isSelected, isAllSelected)
            }
        })
    }

    fun resetPaths(){
        pathSelector.build()
    }

    fun hasSelection() : Boolean{
        return pathSelector.isSelectionChanged()
    }

    fun cancelSelection(){
        pathSelector.submit()
    }

    private fun updateButtonStates(
        onSelecting: Boolean,
        canRedo: Boolean,
        canBuild: Boolean,
        selectedAll: Boolean,
        allowEmptySubmit: Boolean,
    ) {
        // Each flag drives one button's enabled state plus its image and text mode: onSelecting
        // drives the left (undo) button, canRedo the right (redo) button, canBuild the view
        // (build) button, selectedAll the all button, and allowEmptySubmit the none button.
        // viewBinding must already be inflated, so this must not run before onCreateView.
        var backEnabled = onSelecting
        var forwardEnabled = canRedo
        var readyEnabled = canBuild
        var selectAllEnabled = selectedAll
        var restoreEnabled = allowEmptySubmit

        viewBinding.leftLayout.isEnabled = backEnabled
        viewBinding.rightLayout.isEnabled = forwardEnabled
        viewBinding.viewLayout.isEnabled = readyEnabled
        viewBinding.allLayout.isEnabled = selectAllEnabled
        viewBinding.noneLayout.isEnabled = restoreEnabled

        viewBinding.leftImage.setActiveMode(backEnabled)
        viewBinding.rightImage.setActiveMode(forwardEnabled)
        viewBinding.viewImage.setActiveMode(readyEnabled)
        viewBinding.allImage.setActiveMode(selectAllEnabled)
        viewBinding.noneImage.setActiveMode(restoreEnabled)

        viewBinding.leftText.setActiveMode(backEnabled)
        viewBinding.rightText.setActiveMode(forwardEnabled)
        viewBinding.viewText.setActiveMode(readyEnabled)
        viewBinding.allText.setActiveMode(selectAllEnabled)
        viewBinding.noneText.setActiveMode(restoreEnabled)
    }


    // Deep copy through a JSON round trip
    private fun copyReferences(source: List<Route.Reference>): List<Route.Reference> {
        val json = GsonHelper.gson.toJson(source)
        return GsonHelper.gson.fromJson(json, ReferenceListType().type)
    }

    private fun initViewModel(){
        // Scoping to the activity means other fragments of the same activity get the same instance
        // and its cached references.
        activity?.let { act ->
            customPathViewModel = ViewModelProvider(act).get(CustomPathViewModel::class.java)
        }
    }

}
