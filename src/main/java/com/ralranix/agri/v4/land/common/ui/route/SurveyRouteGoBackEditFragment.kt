/*
 * Hosts the screen for building a go-back survey route over a given land: it shows the land
 * read-only on the map, plans a route from the server and lets the user name and save it. On view
 * creation it ensures a route object exists, registers the rebuild broadcast receiver, sets up the
 * title bar and option board, and adds the overlays once the map view is ready. Each rebuild sends
 * the current options to the route-planning call and stores the result in the shared `surveyRoute`
 * and the route overlay. Callers must set `land` and `mMapView` before the view is created.
 */
package com.ralranix.agri.v4.land.common.ui.route

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.account.session.SessionManager2
import app.resource.ids.LayoutRes
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.land.convert.LandConverter.instance as LandConverter
import app.land.convert.RouteConverter.instance as RouteConverter
import app.map.land.overlay.LandEditOverlay
import app.map.land.overlay.RouteEditOverlay
import app.land.api.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import f.n.b.c.b.a.feedback.Toaster
import app.map.api.MapContainer
import app.map.api.MapView2
import app.task.Tasks
import com.ralranix.agri.v4.land.common.model.SurveyRoute
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.http.exception.HttpException
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.Route
import com.ralranix.operation.land.net.model.LandApiException
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.executor.SingleTask
import java.net.SocketTimeoutException
import java.util.UUID

class SurveyRouteGoBackEditFragment : Fragment() {
    /**
     * Must be assigned before onViewCreated, because createDefaultRoute and initMap both read it
     * there.
     */
    lateinit var land: Land
    var onLandSelected: ((Land) -> Unit)? = null
    /**
     * Null until onViewCreated fills it with a default route if the caller supplied none;
     * rebuildMission later replaces it with the planned route.
     */
    var surveyRoute: SurveyRoute?= null
    var onRouteCreated: ((Land, Route) -> Unit)? = null
    private lateinit var mIMap: MapView2
    lateinit var mMapView: MapContainer
    private lateinit var mRouteEditOverlay: RouteEditOverlay
    private lateinit var mNewEditOverlay: LandEditOverlay
    /**
     * A single instance kept for the fragment's life, so its bound options survive each rebuild
     * broadcast.
     */
    private val optionBoardFragment = SurveyRouteGoBackOptionBoardFragment()


    /**
     * Only confirming removes the route overlay and hands the land back through onLandSelected;
     * the land overlay stays until onDestroyView.
     */
    private fun showAbortConfirm(view: View) {
        DialogFactory.showYesNo(
            childFragmentManager, getString(StringRes.survey_abort_create_route),
            getString(
                StringRes.survey_route_no_save
            ),
            getString(
                StringRes.survey_str_cancel
            ),
            getString(
                StringRes.survey_str_ok
            ),
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    mIMap.overlayManager.removeOverlay(mRouteEditOverlay)
                    onLandSelected?.invoke(land)
                }

                override fun onNo() {}
            })

    }


    private fun onCreateRouteClick(view: View) {
        // Does nothing while no route exists; otherwise the converted route goes to the naming
        // dialog, whose result is forwarded with the land.
        val surveyRoute = this.surveyRoute?: return
        RouteCreateNameDialog().also {
            it.route = RouteConverter.toRoute(surveyRoute)
            it.callback = { r->
                onRouteCreated?.invoke(land,r)
            }
        }.show(childFragmentManager, "RouteCreateNameDialog")
    }

    /**
     * Builds a fresh route tied to the current land and session user; the GUID is a random UUID
     * with hyphens removed, leaving 32 hex characters.
     */
    private fun createDefaultRoute(): SurveyRoute {
        val route = SurveyRoute()
        route.createAt = System.currentTimeMillis()
        route.updateAt = System.currentTimeMillis()
        route.guid = UUID.randomUUID().toString().replace("-", "")
        route.landUid = land.guid
        route.landId = land.id
        route.userUid = SessionManager2.getInstance().user.guid
        route.type = 1
        route.option = SurveyRoute.Option()
        return route
    }

    private fun initMap() {
        // Overlays are created inside the map-ready callback, so mIMap is assigned before either
        // overlay and before the first rebuild.
        mMapView.withMapView {
            mIMap = it
            val newLand = land
            mNewEditOverlay = LandEditOverlay(LandConverter.landToSurveyLand(newLand))
            // The land outline is display-only here: touch is off and the route overlay is
            // read-only.
            mNewEditOverlay.touchEnabled = false
            mNewEditOverlay.targetType =-1
            mRouteEditOverlay = RouteEditOverlay(this.surveyRoute)
            mRouteEditOverlay.setReadOnly(true)
            mIMap.overlayManager.addOverlayNamed(mNewEditOverlay,"OsmRouteEditOverlay")
            mIMap.overlayManager.addOverlayNamed(mRouteEditOverlay,"OsmLandNewEditOverlay")
            // Triggers the first route plan once both overlays exist, since the planning task
            // writes into mRouteEditOverlay.
            rebuildMission()
        }
    }

    private fun initTitBar() {
        requireView().findViewById<View>(ViewResourceIds.topBar_back).visibility = View.GONE
        requireView().findViewById<View>(ViewResourceIds.topBar_left_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatButton>(ViewResourceIds.topBar_left_btn).text =
            getString(StringRes.survey_str_cancel)
        requireView().findViewById<AppCompatTextView>(ViewResourceIds.topBar_title).text =
            getString(StringRes.survey_create_go_back_route)


        requireView().findViewById<View>(ViewResourceIds.topBar_right_btn).visibility =
            View.VISIBLE
        // "Complete" starts disabled and is only enabled by rebuildMission once a plan attempt has
        // finished with a route present.
        requireView().findViewById<AppCompatButton>(ViewResourceIds.topBar_right_btn).isEnabled =
            false
        requireView().findViewById<AppCompatButton>(ViewResourceIds.topBar_right_btn).text =
            getString(
                StringRes.survey_complete
            )

        requireView().findViewById<AppCompatButton>(ViewResourceIds.topBar_left_btn)
            .setOnClickListener { showAbortConfirm(it) }
        requireView().findViewById<AppCompatButton>(ViewResourceIds.topBar_right_btn)
            .setOnClickListener { onCreateRouteClick(it) }

        // The option board is shown only when a route with options exists; each listener opens a
        // parameter panel that edits that same option object in place.
        surveyRoute?.let {
            it.option?.let { option->
                optionBoardFragment.bindOption(option)
                optionBoardFragment.setListener(object : SurveyRouteGoBackOptionBoardFragment.SurveyRouteGoBackOptionListener {
                    override fun onDirection() {
                        addBottomFragment(SurveyRouteParamFragment(option))
                    }

                    // Bound and obstacle both open the safety-parameter panel, while direction and
                    // spacing open the general parameter panel.
                    override fun onBound() {
                        addBottomFragment(SurveyRouteSafeParamFragment(option))
                    }

                    override fun onObstacle() {
                        addBottomFragment(SurveyRouteSafeParamFragment(option))
                    }

                    override fun onSpace() {
                        addBottomFragment(SurveyRouteParamFragment(option))
                    }
                })
                replaceBottomFragment(optionBoardFragment)
            }
        }
    }

    /**
     * Holds the last planning task so a new request is ignored while one is still running.
     */
    private var rebuildTask: SingleTask<*>? = null
    private fun rebuildMission() {
        val surveyRoute = this.surveyRoute ?: return
        // Skips overlapping rebuilds, so a broadcast arriving during a plan does not start a
        // second request.
        if (rebuildTask?.isRunning()==true){
            return
        }
        val dialog = LoadingDialog().also {
            it.show(childFragmentManager)
        }


        rebuildTask = Tasks.create {
            // Inside the task body the current land and options become the plan request; the
            // unwrapped response body replaces surveyRoute and is pushed to the route overlay.
            val param = LandConverter.landToPathParam( land, surveyRoute.option )
            val response = Cloud.ROUTE.planRoute(param).execute()
            val path = ResponseUnwrapper.unwrap(response).body!!
            this.surveyRoute = RouteConverter.fillReferences(path, surveyRoute)
            mRouteEditOverlay.route = this.surveyRoute
        }.start().setSuccessAction {

            // The button is re-evaluated on both success and error, so after a failed plan it can
            // still be enabled for the route already held.
            dialog.dismiss()
            view?.findViewById<AppCompatButton>(ViewResourceIds.topBar_right_btn)
                ?.isEnabled = this@SurveyRouteGoBackEditFragment.surveyRoute !=null
        }.setErrorAction { val it = this
            dialog.dismiss()
            it.printStackTrace()
            view?.findViewById<AppCompatButton>(ViewResourceIds.topBar_right_btn)
                ?.isEnabled = this@SurveyRouteGoBackEditFragment.surveyRoute !=null
            // API and HTTP errors show their message and code, a socket timeout shows a fixed
            // network hint, and anything else shows a fixed failure message.
            when (it) {
                is LandApiException -> {
                    Toaster.showToast("${it.message}(${it.code})")
                }
                is SocketTimeoutException -> {
                    Toaster.showToast("请检查手机网络后重试")
                }
                is retrofit2.HttpException -> {
                    Toaster.showToast("${it.message()}(${it.code()})")
                }
                is HttpException -> {
                    Toaster.showToast("${it.msg}(${it.code})")
                }
                else -> {
                    Toaster.showToast("航线生成失败!")
                }
            }
        }
    }


    /**
     * Replace clears the bottom container, so the option board becomes its only fragment;
     * commitNow applies it synchronously.
     */
    private fun replaceBottomFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(ViewResourceIds.fl_bottom_config,fragment).commitNow()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes.survey_land_route_go_back_edit, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mIMap is assigned before mRouteEditOverlay in the map callback, so checking the route
        // overlay also guarantees the map reference exists.
        if (::mRouteEditOverlay.isInitialized) {
            mIMap.overlayManager.removeOverlay(mNewEditOverlay)
            mIMap.overlayManager.removeOverlay(mRouteEditOverlay)
        }
        // Pairs with the registration in onViewCreated, so the receiver is registered only while
        // the view exists.
        requireActivity().unregisterReceiver(rebuildMissionReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps a caller-supplied route and otherwise creates a default one, so later steps
        // normally see a non-null route.
        surveyRoute = surveyRoute?:createDefaultRoute()
        requireActivity().registerReceiver(rebuildMissionReceiver,IntentFilter("com.xa.operation.mission.rebuild"))
        // The title bar runs before the map so the complete button is already disabled when the
        // first rebuild finishes.
        initTitBar()
        initMap()
    }


    // Refreshes the option board and regenerates the route when a rebuild is requested
    inner class ReBuildMissionBroadcast : BroadcastReceiver() {
        /**
         * Only the rebuild action is handled; it rebinds the option board to the current options
         * and then replans.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.xa.operation.mission.rebuild" -> {
                    val surveyRoute = this@SurveyRouteGoBackEditFragment.surveyRoute ?: return
                    optionBoardFragment.bindOption(surveyRoute.option)
                    rebuildMission()
                }
            }
        }
    }

    /**
     * Created at construction, before onViewCreated registers it, even though it is declared below
     * the inner class.
     */
    private val rebuildMissionReceiver = ReBuildMissionBroadcast()


    /**
     * Unlike replaceBottomFragment, this adds the parameter panel on top of whatever is already in
     * the bottom container.
     */
    private fun addBottomFragment(paramFragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            add(ViewResourceIds.fl_bottom_config,paramFragment)
        }.commitNow()
    }

    companion object
}
