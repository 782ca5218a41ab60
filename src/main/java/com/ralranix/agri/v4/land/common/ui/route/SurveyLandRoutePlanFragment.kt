/*
 * Shows one land parcel on a map, together with its routes, behind two tabs. The land tab (tabMode
 * 0) picks a display route, kept in showRoute. The route tab (tabMode 1) picks the route to edit,
 * kept in selectedRoute. The live route list from LandManager is matched to both choices by guid
 * in initData, and updateUi then rewrites the header and pushes the matching route into a
 * read-only RouteEditOverlay. The host sets land and mMapView before the view is created and hears
 * back through the callback properties. In the route tab, selecting a type 1 route sends a
 * planning request whose result replaces that route.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralranix.agri.operation.R
import app.land.convert.LandConverter.instance as LandConverter
import app.land.convert.RouteConverter.instance as RouteConverter
import app.map.land.overlay.LandEditOverlay
import app.map.land.overlay.RouteEditOverlay
import app.land.api.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.land.sync.LandSync.instance as LandSync
import f.n.b.c.b.a.feedback.Toaster
import app.map.api.MapContainer
import app.map.api.MapView2
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory2
import app.core.AppMessenger
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.Route
import com.ralranix.operation.land.net.model.LandApiException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.executor.SingleTask
import retrofit2.HttpException
import java.net.SocketTimeoutException

/**
 * land and mMapView are lateinit and read from onViewCreated onward, so the host must assign both
 * before the view is created or an UninitializedPropertyAccessException is thrown.
 */
class SurveyLandRoutePlanFragment : Fragment() {

    lateinit var land: Land
    /**
     * Decides whether the title, the edit button and the overlay work on showRoute or on
     * selectedRoute.
     */
    var tabMode = 0 //0-地块；1-航线
    /**
     * Assigned only inside the withMapView callback, so teardown checks isInitialized instead of
     * assuming it.
     */
    private lateinit var mIMap: MapView2
    lateinit var mMapView: MapContainer

    private lateinit var mNewEditOverlay: LandEditOverlay

    //航线预览
    private lateinit var mRouteEditOverlay: RouteEditOverlay

    private lateinit var kit: AppMessenger

    /**
     * Fired by the back icon; what leaving means is left to the host.
     */
    var refreshCallback: (() -> Unit)? = null

    /**
     * Fired from the land tab, where the route may be null when no display route is chosen.
     */
    var onLandRouteConfirmed: ((Land, Route?) -> Unit)? = null

    /**
     * Fired only from the route tab and only when selectedRoute is non-null.
     */
    var onRouteConfirmed: ((Land, Route) -> Unit)? = null

    var onRouteTypeSelected: ((Int, Land) -> Unit)? = null

    //编辑航线
    var selectedRoute: Route? = null

    //展示航线
    var showRoute: Route? = null

    /**
     * Local copy of the latest live list; its size alone decides whether the add-route button
     * shows.
     */
    private val routes = mutableListOf<Route>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        kit = AppMessenger(requireContext())
        return inflater.inflate(R.layout.survey_fragment_land_route_plan, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The overlays may never have been created if the view is torn down before the map
        // callback ran, so removal is skipped in that case.
        if (::mIMap.isInitialized && ::mNewEditOverlay.isInitialized && ::mRouteEditOverlay.isInitialized) {
            mIMap.overlayManager.removeOverlay(mNewEditOverlay)
            mIMap.overlayManager.removeOverlay(mRouteEditOverlay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RadioGroup>(R.id.rg_tabs).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_land -> {
                    tabMode = 0
                }
                R.id.rb_route -> {
                    tabMode = 1
                }
            }

            updateUi()
        }

        view.findViewById<LinearLayout>(R.id.ll_title).setOnClickListener {
            // The sheet is opened with the current tab's route preselected, and the boolean tells
            // it whether it serves the land tab.
            val fragment = SurveyRouteListFragment(
                land,
                if (tabMode == 0) {
                    showRoute
                } else {
                    selectedRoute
                },
                tabMode == 0
            )
            // tabMode is read when the pick arrives, so the choice lands on whichever tab is
            // current at that moment.
            fragment.onRouteSelected = {
                when (tabMode) {
                    0 -> showRoute = it
                    1 -> selectedRoute = it
                }

                updateUi()
            }
            fragment.show(childFragmentManager, "SurveyRouteListFragment")
        }

        view.findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener {
            when (tabMode) {
                0 -> {
                    onLandRouteConfirmed?.invoke(land, showRoute)
                }
                1 -> {
                    // Without a selection nothing happens here, which matches updateUi disabling
                    // the button in that state.
                    selectedRoute?.let { route ->
                        onRouteConfirmed?.invoke(land, route)
                    }
                }
            }
        }

        view.findViewById<TextView>(R.id.tv_add_route).setOnClickListener {
            val fragment = SurveySelectRouteTypeFragment()
            fragment.onTypeSelected = { type ->
                onRouteTypeSelected?.invoke(type, land)
            }
            fragment.show(childFragmentManager, "SurveySelectRouteTypeFragment")
        }

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            refreshCallback?.invoke()
        }

        // Rename and delete both act on selectedRoute and return silently when it is null.
        view.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            val fragment = RoutePlanMore()
            fragment.setListener(object : RoutePlanMore.RoutePlanMoreListener {
                override fun onRename() {
                    showRenameDialog()
                }

                override fun onDelete() {
                    showDeleteConfirmDialog()
                }
            })
            fragment.show(childFragmentManager, "RoutePlanMore")
        }

        // Set before initData and initMap because both end in updateUi, which branches on tabMode.
        tabMode = 0

        initData()

        initMap()
    }

    private fun showDeleteConfirmDialog() {
        DialogYesNo()
            .setTitle("\u5220\u9664\u822a\u7ebf\uff1f")
            .setMessage("\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d")
            .setNoText(getString(R.string.survey_str_cancel))
            .setYesTextColor(R.color.survey_green)
            .setYesText(getString(R.string.survey_str_ok))
            .setListener(object : DialogYesNo.OnYesNoListener {

                override fun onNo() {

                }

                override fun onYes() {
                    deleteRouteTask()
                }

            })
            .show(childFragmentManager, "DIALOG_YES_NO")
    }

    /**
     * Shows a loading dialog, deletes by the route's guid off the main thread, then clears any
     * local reference to that guid. A failure toasts the exception message.
     */
    private fun deleteRouteTask() {
        val r = selectedRoute ?: return
        val dialog = DialogFactory2
            .createLoadingDialog("\u64cd\u4f5c\u4e2d\uff0c\u8bf7\u7a0d\u540e...")
        dialog.show(parentFragmentManager)

        Tasks.createTask {
            LandSync.deleteLand(r.guid)
        }
            .start()
            .setSuccessAction {
                dialog.dismiss()
                kit.showLongToast("\u64cd\u4f5c\u6210\u529f")
                // One route can be both the display route and the selected route, so each
                // reference is checked on its own, and updateUi may run twice.
                if (showRoute?.guid == r.guid) {
                    showRoute = null
                    updateUi()
                }

                if (selectedRoute?.guid == r.guid) {
                    selectedRoute = null
                    updateUi()
                }
            }
            .setErrorAction { val it = this
                dialog.dismiss()
                kit.showShortToast("\u64cd\u4f5c\u5931\u8d25\uff0c${it.message}")
            }
    }

    private fun showRenameDialog() {
        val r = selectedRoute ?: return
        RouteCreateNameDialog()
            .also {
                it.route = r
            }
            .show(childFragmentManager, "RouteCreateNameDialog")
    }

    /**
     * The map arrives asynchronously, so the overlays are created and attached only inside this
     * callback.
     */
    private fun initMap() {

        mMapView.withMapView {
            mIMap = it

            mNewEditOverlay = LandEditOverlay(
                LandConverter.landToSurveyLand(land)
            )
            mNewEditOverlay.touchEnabled = false
            mNewEditOverlay.targetType = -1

            // Starts from selectedRoute; in tab 0 the updateUi call below swaps it for showRoute.
            mRouteEditOverlay = RouteEditOverlay(selectedRoute?.let { route -> RouteConverter.toSurveyRoute(route) })
            mRouteEditOverlay.setReadOnly(true)

            mIMap.overlayManager.addOverlayNamed(mNewEditOverlay, "OsmRouteEditOverlay")
            mIMap.overlayManager.addOverlayNamed(mRouteEditOverlay, "OsmLandNewEditOverlay")

            // Earlier updateUi calls skipped the overlay branch while the overlays were
            // uninitialized, so this call brings the map in line with the current selection.
            updateUi()
        }
    }

    /**
     * 防抖
     */
    private var rebuildTask: SingleTask<*>? = null

    /**
     * 航线重建
     */
    private fun rebuildMission() {
        // Converts the selection, whose option feeds the path request, and does nothing when no
        // route is selected.
        val s = selectedRoute?.let { RouteConverter.toSurveyRoute(it) } ?: return
        val currentTask = rebuildTask
        // A second call during a running request is dropped. For example, flipping tabs twice
        // quickly sends only one request.
        if (currentTask?.isRunning() == true) {
            return
        }

        val dialog = LoadingDialog()
        dialog.show(childFragmentManager)

        // The server's planned route is unwrapped from the response, and fillReferences is then
        // applied to it together with the local survey route s.
        rebuildTask = Tasks.createTask {
            val result = ResponseUnwrapper.unwrap(
                Cloud.ROUTE.planRoute(LandConverter.landToPathParam(land, s.option))
                    .execute()
            )
                .body!!
            RouteConverter.fillReferences(result, s)
        }
            .start()
            .setSuccessAction { val it = this
                // If the selection was cleared while the request ran, the result is discarded. The
                // assignment below does not call updateUi, so it does not start another rebuild.
                if (selectedRoute != null) {
                    mRouteEditOverlay.setRoute(it)
                    selectedRoute = RouteConverter.toRoute(it)
                }
                dialog.dismiss()
            }
            .setErrorAction { val it = this
                dialog.dismiss()
                it.printStackTrace()
                // Picks a toast text by exception type: API and HTTP errors show their message and
                // code, a timeout gets its own text, and any other error gets a generic one.
                when (it) {
                    is LandApiException -> Toaster.showToast("${it.message}(${it.code})")
                    is SocketTimeoutException -> Toaster.showToast("\u8bf7\u68c0\u67e5\u624b\u673a\u7f51\u7edc\u540e\u91cd\u8bd5")
                    is HttpException -> Toaster.showToast("${it.message()}(${it.code()})")
                    is com.ralranix.http.exception.HttpException -> Toaster.showToast("${it.msg}(${it.code})")
                    else -> Toaster.showToast("\u822a\u7ebf\u751f\u6210\u5931\u8d25!")
                }
            }
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        LandManager.getRoutesLive(land.guid).observe(viewLifecycleOwner) { routes ->
            this.routes.clear()
            this.routes.addAll(routes.toList())

            // [logic] refresh select
            var modify = false
            // [logic] refresh show select route
            var modifyShow = false
            // Each stored choice is swapped for the fresh instance with the same guid, or nulled
            // when that guid is gone. For example, showRoute with guid A and a list [A', B] gives
            // showRoute = A', while a list [B] gives null.
            for (r in routes) {
                if (r?.guid == showRoute?.guid) {
                    modifyShow = true
                    this.showRoute = r
                }

                if (r?.guid == selectedRoute?.guid) {
                    modify = true
                    this.selectedRoute = r
                }
            }

            if (!modifyShow) {
                this.showRoute = null
            }

            if (!modify) {
                this.selectedRoute = null
            }

            updateUi()
        }
    }

    /**
     * Uses requireView, so it must run only while the view exists.
     */
    private fun updateUi() {
        when (tabMode) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_edit).text = "\u7f16\u8f91\u5730\u5757"
                requireView().findViewById<View>(R.id.tv_more).visibility = View.GONE
                requireView().findViewById<View>(R.id.tv_add_route).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_edit).isEnabled = true
                // Falls back to a fixed label when no display route is chosen.
                requireView().findViewById<TextView>(R.id.tv_sub_title).text = "\u5c55\u793a\u822a\u7ebf\uff1a" + (showRoute?.name ?: "\u65e0")
                requireView().findViewById<View>(R.id.tv_sub_title).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_title).text = land.name
                requireView().findViewById<TextView>(R.id.tv_title).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                if (::mRouteEditOverlay.isInitialized) {
                    mRouteEditOverlay.setRoute(showRoute?.let { RouteConverter.toSurveyRoute(it) })
                }
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_edit).text = "\u7f16\u8f91\u822a\u7ebf"
                requireView().findViewById<LinearLayout>(R.id.ll_edit).isEnabled = selectedRoute != null
                requireView().findViewById<View>(R.id.tv_more).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_more).isEnabled = selectedRoute != null
                // Four routes leave the add button visible; at five it is hidden.
                requireView().findViewById<View>(R.id.tv_add_route).visibility = if (routes.size < 5) View.VISIBLE else View.GONE
                requireView().findViewById<View>(R.id.tv_sub_title).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_title).text = selectedRoute?.name ?: "\u9009\u62e9\u822a\u7ebf"
                requireView().findViewById<TextView>(R.id.tv_title).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.survey_icon_unfold_down, 0)
                if (::mRouteEditOverlay.isInitialized) {
                    mRouteEditOverlay.setRoute(selectedRoute?.let { RouteConverter.toSurveyRoute(it) })

                    // Every refresh of the route tab with a type 1 route selected requests a new
                    // plan, and rebuildTask stops these requests from overlapping.
                    if (selectedRoute?.type == 1) {
                        rebuildMission()
                    }
                }
            }
        }
    }

    companion object
}
