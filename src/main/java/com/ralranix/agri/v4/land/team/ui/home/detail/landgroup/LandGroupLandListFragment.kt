/*
 * Lists the lands of one land group in a RecyclerView, shows an empty state when there are none,
 * and lets the user remove a land from the group or delete it. A caller passes the group guid to
 * loadLands, which observes LandManager's data and refreshes the adapter and the views on every
 * emission. A touch callback on an item opens DialogLandSelect. Each of its actions goes through a
 * yes/no confirmation, then runs a background task that calls Cloud.TEAM, refreshes LandManager,
 * and on success drops the item from the adapter. The guid field is shared with those tasks and is
 * cleared when the view is destroyed.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail.landgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.ApiResponseHelper
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2
import app.basecompat.touch.TouchCallback
import com.ralranix.account.network.exception.ApiException
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.team.exception.TeamLandException
import com.ralranix.agri.v4.land.team.net.model.LandIdListBean
import com.ralranix.agri.v4.land.team.net.model.MoveLandsBean
import com.ralranix.agri.v4.land.team.ui.home.dialog.DialogLandSelect
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.app.BaseFragment

class LandGroupLandListFragment : BaseFragment() {
    /**
     * Shared by loadLands, which fills it, setupRecyclerView, which attaches it and its touch
     * listener, and the success actions, which remove single items.
     */
    val adapter = LandGroupLandListAdapter()
    /**
     * The group guid from the last loadLands call, used by removeLand and deleteLand to refresh
     * the group detail. It is empty before loadLands runs and again after onDestroyView.
     */
    var guid = ""
        private set

    /**
     * Invoked from the adapter's onDragStart callback with the item at that position.
     */
    var onLandSelected: ((Land) -> Unit)? = null

    /**
     * Must be called only after the view exists, because viewLifecycleOwner and requireView throw
     * before that. Each call registers another observer tied to the view lifecycle.
     */
    fun loadLands(guid: String,onLoadLandIds: (List<Land>) -> Unit) {
        this.guid = guid
        LandManager.getLandsLiveByGroup(guid).observe(viewLifecycleOwner) { sources ->
            adapter.setData(sources.toList())
            // The list is visible only when itemCount > 0, and the empty image and text only when
            // it is 0. For example, an empty emission hides the RecyclerView and shows both empty
            // views.
            requireView().findViewById<View>(ViewResourceIds.rv_lands).visibility =
                if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewResourceIds.iv_empty_img).visibility =
                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewResourceIds.tv_empty).visibility =
                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            // Runs after the views are updated, on every emission rather than only the first.
            onLoadLandIds(sources.toList())
        }
    }

    /**
     * Called from onViewCreated. It looks the RecyclerView up again through requireView, so the
     * fragment's view must already exist.
     */
    fun setupRecyclerView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewResourceIds.rv_lands).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewResourceIds.rv_lands).adapter = adapter
        adapter.setListener(object : TouchCallback{
            override fun consumeDrag(
                view: View?,
                position: Int
            ): Boolean {
                // A position with no item returns true without opening the menu, so the event is
                // still consumed.
                val land = adapter.getItem(position)?:return true
                popMenu(view!!,land)
                return true
            }

            override fun onDragEnd(
                view: View?,
                position: Int
            ) {
            }

            override fun onDragStart(
                view: View?,
                position: Int
            ) {
                // An empty position skips the callback silently.
                val land = adapter.getItem(position)?:return
                onLandSelected?.invoke(land)
            }
        })
    }


    /**
     * Neither action calls the network directly. Each one only opens a confirmation dialog first.
     */
    private fun popMenu(view: View,land: Land){
        DialogLandSelect().apply {

            setRemoveAction {
                confirmRemoveLand(land)
            }


            setDeleteAction {
                confirmDeleteLand(land)
            }
        }.show(childFragmentManager,"DialogLandSelect")
    }

    /**
     * Shows a loading dialog, then sends a move request whose list holds only this land's id,
     * converted to a string.
     */
    private fun removeLand(land: Land) {
        val load = DialogFactory2.instance.createLoadingDialog(
            getString(
                StringRes.team_survey_removing
            )
        )
        load.show(childFragmentManager)
        Tasks.create<Unit> {
            val response = Cloud.TEAM.moveLands(
                MoveLandsBean().apply {
                    moveIdList.add(land.id.toString())
                    toProjectId = ""
                }
            ).execute()
            // A false result is turned into a TeamLandException with code -2, so it reaches the
            // same error action as API failures.
            val result = ApiResponseHelper.unwrapData(response, getString(StringRes.team_survey_remove_land_fail))
            if (result){
                // Refreshes this land's detail and the group detail identified by the guid field.
                LandManager.fetchLandDetail(land.guid,1)
                LandManager.fetchLandGroupDetail(guid,1)
            }else{
                throw TeamLandException(-2, getString(StringRes.team_survey_remove_land_fail))
            }
        }.start().setSuccessAction {
            // The loading dialog is dismissed on both paths before the list or a toast is touched.
            load.dismiss()
            adapter.remove(land)
        }.setErrorAction { val it = this
            load.dismiss()
            // ApiException and TeamLandException both show their message as a toast, or the
            // unknown-error string if the message is null. Any other throwable goes to
            // ErrorMessageHelper.
            if (it is ApiException) {
                kit.showShortToast(it.message?:getString(StringRes.team_survey_unknown_error))
            } else if (it is TeamLandException) {
                kit.showShortToast(it.message?:getString(StringRes.team_survey_unknown_error))
            } else {
                ErrorMessageHelper.handleError(requireContext(), it)
            }
            it.printStackTrace()
        }
    }


    /**
     * The title is formatted with the land's name, and the yes button uses the red color resource.
     */
    private fun confirmDeleteLand(land:  Land) {
        val dialog = DialogYesNo()
        dialog.apply {
            setTitle(getString(StringRes.team_survey_from_team_delete_land_txt, land.name))
            setNoText(getString(StringRes.survey_str_cancel))
            setYesText(getString(StringRes.survey_str_land_delete))
            setYesTextColor(ColorRes2.survey_color_FFFF4D4F)
            setListener(object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    deleteLand(land)
                }

                override fun onNo() {
                }
            })
            show(childFragmentManager, "DIALOG_YES_NO")
        }
    }

    private fun confirmRemoveLand(land:  Land) {
        val dialog = DialogYesNo()
        dialog.apply {
            setTitle(getString(StringRes.team_survey_from_land_group_remove_txt, land.name))
            setNoText(getString(StringRes.survey_str_cancel))
            setYesText(getString(StringRes.team_survey_remove_land))
            setYesTextColor(ColorRes2.survey_color_FFFF4D4F)
            setListener(object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    removeLand(land)
                }

                override fun onNo() {
                }
            })
            show(childFragmentManager, "DIALOG_YES_NO")
        }
    }

    /**
     * Follows the same flow as removeLand, but sends a delete request and uses the
     * team_survey_moving string as the loading text.
     */
    private fun deleteLand(land: Land) {
        val load = DialogFactory2.instance.createLoadingDialog(
            getString(
                StringRes.team_survey_moving
            )
        )
        load.show(childFragmentManager)
        Tasks.create<Unit> {
            val response = Cloud.TEAM.deleteLands(
                LandIdListBean().apply {
                    idList.add(land.id.toString())
                }
            ).execute()
            val result = ApiResponseHelper.unwrapData(response, getString(StringRes.team_survey_delete_land_fail))
            if (result){
                // Removes the land from LandManager by guid before refreshing the group detail.
                LandManager.deleteLands(land.guid)
                LandManager.fetchLandGroupDetail(guid,1)
            }else{
                throw TeamLandException(-2, getString(StringRes.team_survey_delete_land_fail))
            }
        }.start().setSuccessAction {
            load.dismiss()
            adapter.remove(land)
        }.setErrorAction { val it = this
            load.dismiss()
            if (it is ApiException) {
                kit.showShortToast(it.message?:getString(StringRes.team_survey_unknown_error))
            } else if (it is TeamLandException) {
                kit.showShortToast(it.message?:getString(StringRes.team_survey_unknown_error))
            } else {
                ErrorMessageHelper.handleError(requireContext(), it)
            }
            it.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutRes.team_survey_page_fragment_group_land_list,
            container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the guid so later reads do not see the previous group once the view is gone.
        guid = ""
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so that requireView inside setupRecyclerView resolves.
        setupRecyclerView(view, savedInstanceState)

    }
}
