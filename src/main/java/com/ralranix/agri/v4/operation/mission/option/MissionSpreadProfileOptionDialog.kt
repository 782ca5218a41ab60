/*
 * Shows the mission UAV's spray profiles in a translucent dialog and lets the user make one of
 * them current. Resuming the dialog and pulling down to refresh both call loadSpreadProfile. It
 * checks the UAV and the session in a background task, asks the service to load the profiles, then
 * fills the list from the UAV's spray status. Touching a row calls setCurrentProfile, which sets
 * the chosen index, reloads the current profile, rebinds the rows and calls onSelected. Set
 * mission before the dialog resumes, because both tasks and the row binding read it.
 */
package com.ralranix.agri.v4.operation.mission.option

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.device.model.Uav
import app.telemetry.vehicle.SprayProfileService.INSTANCE as SprayProfileService
import app.telemetry.vehicle.SprayStatus
import app.operation.geometry.StringResProvider
import app.task.Tasks as TaskRunner
import app.basecompat.touch.TouchCallback
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.support.basecompat.app.adapter.RVHolder
import com.ralranix.support.basecompat.app.adapter.XAdapter
import com.ralranix.support.basecompat.exception.XAException
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder as NormalRefreshViewHolder

class MissionSpreadProfileOptionDialog : TranslucentDialog() {

    /**
     * Inner adapter, created once per dialog; it reads mission when binding, so the check mark
     * follows the UAV's current profile.
     */
    private val adapter = SpreadProfileAdapter()

    /**
     * If this is still null when a task runs, the task fails with the device status error.
     */
    var mission : Uav? = null

    /**
     * Called only after both the set step and the reload step in setCurrentProfile succeed.
     */
    var onSelected : (()->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_misstion_spread_profile_option)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again each time the dialog comes back to
        // the front.
        loadSpreadProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        uiHelper.getDrawable(DrawableIds.operation_shape_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        requireView().findViewById<RecyclerView>(ViewIds.rcv_mission_spread_profiles).addItemDecoration(dividerItemDecoration)
        requireView().findViewById<RecyclerView>(ViewIds.rcv_mission_spread_profiles).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.rcv_mission_spread_profiles).adapter = adapter

        val bgaRefreshViewHolder = NormalRefreshViewHolder(view.context, false)
        bgaRefreshViewHolder.setPullDownRefreshText(StringResProvider.getString(StringResources.operation_pull_down_refresh))
        bgaRefreshViewHolder.setRefreshingText(StringResProvider.getString(StringResources.operation_refreshing))
        bgaRefreshViewHolder.setReleaseRefreshText(StringResProvider.getString(StringResources.operation_release_refresh))
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setRefreshViewHolder(bgaRefreshViewHolder)
        // Only pull-down refresh reloads the list; returning false from the load-more callback
        // turns paging off.
        requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).setDelegate(object :BGARefreshLayout.BGARefreshLayoutDelegate{
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                loadSpreadProfile()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                return false
            }
        })
        // Selection happens as soon as a touch starts on a row, because consumeDrag returns false
        // and onDragEnd does nothing.
        adapter.setListener(object : TouchCallback {
            override fun consumeDrag(view: View?, index: Int): Boolean {
                return false
            }

            override fun onDragStart(view: View?, index: Int) {
                // A null item for the index means there is nothing to select, so the touch is
                // ignored.
                val item = adapter.getItem(index) ?: return
                setCurrentProfile(mission, item)
            }

            override fun onDragEnd(view: View?, index: Int) {}
        })

        requireView().findViewById<ImageButton>(ViewIds.btn_spread_manual_check_back).setOnClickListener {
            dismiss()
        }
    }

    private fun loadSpreadProfile() {
        // This loading dialog lives in the child fragment manager; both the success path and the
        // error path dismiss it.
        val loadingDialog = LoadingDialog().apply {
            setMessage(StringResProvider.getString(StringResources.operation_loading))
        }
        loadingDialog.show(childFragmentManager)
        TaskRunner.run{
            // The UAV is checked before the session, so when both are missing the user sees the
            // device status error. Both errors use code 0.
            val session = ServiceRegistry.sessionManager.session
            val currentUav =
                mission ?: throw XAException(
                    0, StringResProvider.getString(StringResources.operation_device_status_error)
                )
            if (session == null || !session.isConnected()) {
                throw XAException(
                    0, StringResProvider.getString(StringResources.operation_session_error)
                )
            }
            // The success action does not use this call's return value. It reads the profile list
            // from the mission's sprayStatus, so the list it shows depends on that state.
            SprayProfileService.loadSpreadProfiles(currentUav, session)
        }.setSuccessAction {
            // The task can finish after the dialog is detached, and requireView would throw then,
            // so this returns early.
            if(!isAdded)return@setSuccessAction
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
            // The loading dialog may already be gone, so it is only dismissed while it is still
            // added.
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            (mission)?.let {
                adapter.setData(it.sprayStatus.profiles.profiles)
            }?: adapter.clearAll()
            adapter.notifyDataSetChanged()
        }.setErrorAction { val it = this
            if(!isAdded)return@setErrorAction
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).endRefreshing()
            if (loadingDialog.isAdded) loadingDialog.dismiss()
            if (it is XAException) {
                // Adds the exception text and code to the generic failure text, for example "<load
                // fail>，<session error> code0".
                kit.showShortToast(StringResProvider.getString(StringResources.operation_spread_pram_load_fail) +"，${it.message}" + " code${it.code}")
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_spread_pram_load_fail))
            }
        }.start()
    }

    private fun setCurrentProfile(uav : Uav?,profile : SprayStatus.SprayProfile){
        TaskRunner.run{
            val currentUav =
                mission ?: throw XAException(
                    0, StringResProvider.getString(StringResources.operation_device_status_error)
                )
            val session =
                ServiceRegistry.sessionManager.session
                    ?: throw XAException(
                        0, StringResProvider.getString(StringResources.operation_session_error)
                    )
            if (!session.isConnected()) {
                throw XAException(
                    0, StringResProvider.getString(StringResources.operation_session_error)
                )
            }
            // Each service call gets its own catch, so the toast tells whether setting the profile
            // or refreshing the status failed. The set step runs first so the reload picks up the
            // new index.
            try {
                SprayProfileService.setCurrentSpreadProfile(currentUav,session,profile.index)
            }catch (e : Exception){
                throw XAException(0, StringResProvider.getString(StringResources.operation_set_fail))
            }
            try {
                SprayProfileService.loadCurrentSpreadProfile(currentUav,session)
            }catch (e : Exception){
                throw XAException(0, StringResProvider.getString(StringResources.operation_status_update_fail))
            }
        }.setSuccessAction {
            if(!isAdded)return@setSuccessAction
            // Rebinding moves the selection mark, because bindItem compares each row's index with
            // the reloaded current index.
            adapter.notifyDataSetChanged()
            onSelected?.invoke()
        }.setErrorAction { val it = this
            if(!isAdded)return@setErrorAction
            if (it is XAException) {
                // Errors from this task already carry a complete message, so no failure prefix is
                // added.
                kit.showShortToast(it.message + " code${it.code}")
            } else {
                kit.showShortToast(StringResProvider.getString(StringResources.operation_set_fail))
            }
        }.start()
    }

    inner class SpreadProfileAdapter : XAdapter<SprayStatus.SprayProfile, RVHolder>(LayoutIds.operation_item_mission_spread_profile){

        override fun bindItem(
            holder: RVHolder,
            position: Int,
            item: SprayStatus.SprayProfile?
        ) {
            val uav = mission
            holder.cachedView<TextView>(ViewIds.operation_spread_profile_name).text = item?.name

            val configState = holder.cachedView<TextView>(ViewIds.operation_spread_profile_calibrate_status)
            // The calibration status text is hidden for a profile with an unset index or with both
            // dosages present. It is shown for any other profile, including a null item, since
            // both checks then yield null, not true.
            if(item?.isIndexUnset()== true){
                configState.visibility = View.GONE
            }else if(item?.hasBothDosages()== true){
                configState.visibility = View.GONE
            }else{
                configState.visibility = View.VISIBLE
            }

            // Safe calls make this compare null with null when both the item and the current
            // profile are missing, and the mark is then shown.
            holder.cachedView<ImageButton>(ViewIds.iv_spread_profile_select).visibility =
                if(item?.index == uav?.sprayStatus?.profiles?.current?.index) View.VISIBLE else View.GONE
        }

        // Looks up a child view in the holder's view cache; on a miss or a type mismatch it is found and cached again.
        private inline fun <reified T : View> RVHolder.cachedView(id: Int): T {
            var view = getViewCache().get(id) as View?
            if (view == null || view !is T) {
                val foundView = itemView.findViewById<T>(id)
                getViewCache().put(id, foundView)
                view = foundView
            }
            return view as T
        }
    }
}
