/*
 * Lists the routes of the land behind missionPath and lets the user pick one as the mission's
 * route. Each resume reloads the routes through LandManager into RouteAdapter and restores the
 * selected row from missionPath.route. Picking a row writes the route into missionPath, locks its
 * MissionOptions marker, resets routes in the activity-scoped CustomPathViewModel and sends a
 * rebuild broadcast. missionPath must be set before the sheet resumes.
 */
package com.ralranix.agri.v4.operation.mission.option.custom

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.mission.path.LandTaskItem
import spray.mission.model.MissionOptions
import app.operation.geometry.StringResProvider
import app.task.Tasks
import app.basecompat.touch.TouchCallback
import com.ralranix.agri.v4.operation.databinding.OperationSheetMissionRoutesBinding
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Route
import com.ralranix.support.basecompat.app.BaseSheet
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter

class MissionRouteListSheet : BaseSheet() {

    private lateinit var customPathViewModel : CustomPathViewModel

    private lateinit var bindView: OperationSheetMissionRoutesBinding

    /**
     * The sheet reads and writes route on this object, so the holder of the same LandTaskItem sees
     * the pick.
     */
    var missionPath: LandTaskItem? = null

    private var routeAdapter : RouteAdapter = RouteAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_sheet_mission_routes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindView = OperationSheetMissionRoutesBinding.inflate(inflater, container, false)
        return bindView.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is current after returning to the sheet.
        Tasks.create {
            Thread.sleep(50)
            val list = ArrayList<Route>()
            // Without missionPath there is no land to query, so the list is empty and the empty
            // label shows.
            val path = missionPath ?: return@create list
            val land = path.land
            val routes = LandManager.getRoutes(land.guid)
            list.addAll(routes)
            return@create routes
        }.setSuccessAction { val it = this
            // The result may arrive after the sheet is hidden; then the views are left untouched.
            if (!isVisible) return@setSuccessAction
            routeAdapter.setData(it)
            // Selection is restored by guid after the data is replaced; for example, guids [A, B,
            // C] with route B select index 1.
            val selectedIndex = findSelectedIndex()
            if (selectedIndex >= 0) {
                routeAdapter.selectionHelper.setSelected(selectedIndex, true)
            }
            bindView.tvRouteListEmpty.isVisible = it.isEmpty()

        }.setErrorAction {
            // Shows no message once the sheet is no longer added.
            if (!isAdded) return@setErrorAction
            kit.showMessage(StringResProvider.getString(StringResources.operation_load_data_error))

        }.start()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigns customPathViewModel only when an activity exists; the tap handler below needs
        // it.
        bindViewModel()
        view.setBackgroundColor(Color.TRANSPARENT)
        bindView.btnClose.setOnClickListener { dismiss() }
        bindView.rcvRoutes.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bindView.rcvRoutes.adapter = routeAdapter
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // Keeps the default divider when the drawable cannot be resolved.
        val drawable = uiHelper.getDrawable(DrawableIds.operation_shape_divider)
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        bindView.rcvRoutes.addItemDecoration(decoration)
        routeAdapter.setListener(object : TouchCallback {
            // A touch start on a row acts as the pick; consumeDrag returns false and onDragEnd
            // does nothing.
            override fun onDragStart(v: View?, position: Int) {
                val route = routeAdapter.getItem(position) ?: return
                val helper = routeAdapter.selectionHelper

                // Tapping the chosen row again does nothing, so the rebuild below runs only when
                // the route changes.
                if (helper.isSelected(position)) return

                helper.setSelected(position, !helper.isSelected(position))
                if (helper.isSelected(position)) {
                    missionPath?.route = route
                } else {
                    missionPath?.route = null
                }
                // A full refresh is needed because bindItem draws check marks from
                // missionPath.route, so the old and new rows must both redraw.
                routeAdapter.notifyDataSetChanged()
                val missionConfig = missionPath?.marker as? MissionOptions
                missionConfig?.locked = true
                customPathViewModel.resetRoutes()
                requireContext().sendBroadcast(Intent("com.xa.operation.mission.rebuild"))
            }

            override fun onDragEnd(v: View?, position: Int) {
            }
            override fun consumeDrag(v: View?, position: Int): Boolean {
                return false
            }

        })
    }

    inner class RouteAdapter : XAdapter<Route, RVHolder>(LayoutIds.operation_item_mission_route) {
        override fun bindItem(rvHolder: RVHolder, position: Int, item: Route?) {

            // Reuse the cached view when it already has the expected type
            val nameId = ViewIds.tv_route_name
            // Tries the holder's viewCache first and stores the findViewById result, so later
            // binds of this holder skip the search.
            var nameView: View? = rvHolder.viewCache.get(nameId)
            if (nameView == null || nameView !is TextView) {
                val foundView: View = rvHolder.itemView.findViewById(nameId)
                rvHolder.viewCache.put(nameId, foundView)
                nameView = foundView
            }
            val text_view_name: TextView = nameView as TextView
            val selectId = ViewIds.iv_route_select
            var selectView: View? = rvHolder.viewCache.get(selectId)
            if (selectView == null || selectView !is ImageView) {
                val foundView: View = rvHolder.itemView.findViewById(selectId)
                rvHolder.viewCache.put(selectId, foundView)
                selectView = foundView
            }
            val image_view: ImageView = selectView as ImageView
            text_view_name.text = item?.name
            val curRouteGuid = missionPath?.route?.guid
            // The check mark follows missionPath.route, not the selection helper, and matches by
            // guid.
            image_view.isVisible = curRouteGuid == item?.guid
        }
    }

    private fun findSelectedIndex(): Int {
        val data = routeAdapter.getData2()
        // Returns -1 when no route is chosen or its guid is not in the loaded list.
        val route = missionPath?.route ?: return -1
        for (i in data.indices) {
            if (route.guid == data[i].guid) return i
        }
        return -1
    }

    private fun bindViewModel()
    {
        // Scoped to the activity, so other users of that activity get the same CustomPathViewModel
        // instance.
        activity?.let {
            customPathViewModel = ViewModelProvider(it).get(CustomPathViewModel::class.java)
        }
    }
}
