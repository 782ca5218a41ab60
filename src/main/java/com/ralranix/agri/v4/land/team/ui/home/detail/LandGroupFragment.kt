/*
 * Shows one land group as a header with its name, land count and area, above a two-tab pager with
 * a land list and a work record list. The host sets the listener properties and calls loadGroup;
 * each group emission from LandManager stores the group and refreshes the header and whichever
 * tabs are visible. The more button opens a menu for rename, an unsupported record edit, and
 * delete. Delete runs as a background task that rejects groups still holding lands, calls the
 * cloud delete, requests the group detail again and then closes through closeListener.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.ralranix.account.network.exception.ApiException
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.adapter.LandGroupPageAdapter
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTip
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.team.exception.TeamLandException
import com.ralranix.agri.v4.land.team.ui.home.detail.landgroup.LandGroupLandListFragment
import com.ralranix.agri.v4.land.team.ui.home.detail.landgroup.LandGroupRecordListFragment
import com.ralranix.agri.v4.land.team.ui.home.detail.landgroup.LandGroupRenameDialog
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandGroup
import retrofit2.HttpException
import app.land.convert.ApiResponseHelper
import app.land.convert.DistanceFormatter
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import app.task.Tasks
import app.basecompat.dialog.DialogFactory2

class LandGroupFragment : BehaviorBaseFragment() {
    /**
     * Each view getter runs findViewById through requireView on every access, so it only works
     * while the view exists; before creation or after destruction requireView throws.
     */
    private val view_pager: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.view_pager)
    private val tabs: com.ogaclejapan.smarttablayout.SmartTabLayout get() = requireView().findViewById(R.id.tabs)
    private val land_group_close: View get() = requireView().findViewById(R.id.land_group_close)
    private val land_group_add: View get() = requireView().findViewById(R.id.land_group_add)
    private val land_detail_work: View get() = requireView().findViewById(R.id.land_detail_work)
    private val land_group_more: View get() = requireView().findViewById(R.id.land_group_more)
    private val land_group_name: android.widget.TextView get() = requireView().findViewById(R.id.land_group_name)
    private val land_size: android.widget.TextView get() = requireView().findViewById(R.id.land_size)
    private val land_area_size: android.widget.TextView get() = requireView().findViewById(R.id.land_area_size)

    /**
     * Host callbacks; while one is null, its button click does nothing.
     */
    var closeListener: (() -> Unit)? = null
    var landSelectListener: ((land: Land) -> Unit)? = null
    var addLandListener: ((groupId: String) -> Unit)? = null
    var detailWorkListener: ((groupId: String) -> Unit)? = null
    lateinit var adapter: LandGroupPageAdapter
    private var group: LandGroup? = null
    /**
     * Both child fragments are created once per fragment instance and reused, so after the view is
     * recreated setupPages hands the same instances to a new adapter.
     */
    private val landListFragment = LandGroupLandListFragment()
    private val recordListFragment = LandGroupRecordListFragment()

    override fun getLayoutId(): Int {
        return R.layout.team_survey_fragment_land_group
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the pager from holding this view's page adapter once the
        // view is gone.
        view_pager.adapter = null
    }

    override fun onContentViewCreated(contentView: View, savedInstanceState: Bundle?) {
        land_group_close.setOnClickListener(this::onCloseClicked)
        land_group_add.setOnClickListener(this::onAddLandClicked)
        land_detail_work.setOnClickListener(this::onDetailWorkClicked)
        land_group_more.setOnClickListener(this::onMoreClicked)

        // The adapter is cleared first so the pager never shows the old adapter while pages is
        // rebuilt.
        view_pager.adapter = null
        setupPages()

        // The adapter reads pages, so setupPages must have filled it before this line.
        adapter = LandGroupPageAdapter(childFragmentManager, pages)
        view_pager.adapter = adapter
        tabs.setViewPager(view_pager)
    }

    private fun onCloseClicked(view: View) {
        closeListener?.invoke()
    }

    private fun onAddLandClicked(view: View) {
        // Uses the loaded group's id when there is one, otherwise the id from loadGroup; before
        // any loadGroup call this is the empty string.
        addLandListener?.invoke(group?.id ?: groupId)
    }

    private fun onDetailWorkClicked(view: View) {
        detailWorkListener?.invoke(groupId)
    }

    private fun onMoreClicked(view: View) {
        showMoreOptions()
    }


    @SuppressLint("SetTextI18n")
    fun loadGroup(id: String, listener: (ids: List<String>) -> Unit) {
        // groupId is set before observing, so the detail-work and add buttons already have an id
        // before the first emission arrives.
        groupId = id
        LandManager.getLandGroupLive(id).observe(this) { group ->
            onGroupLoaded(
                id,
                listener,
                group
            )
        }
    }

    private fun onGroupLoaded(
        id: String,
        listener: (ids: List<String>) -> Unit,
        group: LandGroup?
    ) {
        // A null emission only shows a toast, and the previously stored group and header text stay
        // as they were.
        if (group == null) {
            val msg = getString(R.string.team_survey_get_land_group_detail_fail)
            Toaster.showToast(msg)
            return
        }
        this.group = group
        groupId = group.id
        // While the fragment is not visible, the group is stored but no text is written; the
        // header is only filled by a later emission that arrives while visible.
        if (isVisible) {
            land_group_name.text = group.projectName
            // geoObjectSum goes into the count string, and geoObjectAreaSum is formatted by
            // DistanceFormatter before it goes into the area string.
            land_size.text = getString(R.string.team_survey_land_count_txt, group.geoObjectSum)
            land_area_size.text = getString(
                R.string.survey_str_area_mu,
                DistanceFormatter.formatArea(group.geoObjectAreaSum)
            )
            // Only a visible tab is refreshed; the land tab reloads by id and passes the guid of
            // each loaded land to the loadGroup listener.
            if (landListFragment.isVisible) {
                landListFragment.loadLands(id) {
                    listener(it.map { land -> land.guid })
                }
            }
            if (recordListFragment.isVisible) {
                recordListFragment.bindLandGroup(group)
            }
        }
    }

    private fun showMoreOptions() {
        val moreDialog = DialogLandGroupMore()
        moreDialog.setListener(object : DialogLandGroupMore.GroupMoreListener {
            override fun onModify() {
                val dialog = LandGroupRenameDialog()
                // With no group loaded yet, this returns before the rename dialog is shown, so the
                // click does nothing.
                val group = group ?: return
                dialog.landGroupData = group
                // A successful rename only changes the name text shown here; the stored group is
                // not replaced until the next emission.
                dialog.renameListener = {
                    land_group_name.text = it
                }
                dialog.show(childFragmentManager)
            }

            override fun onEditRecord() {
                DialogTip().setMessage(getString(R.string.team_survey_not_support_function))
                    .setButtonText(getString(R.string.survey_str_i_know))
                    .show(childFragmentManager, "DivisionDialogTip")
            }

            override fun onDelete() {
                DialogYesNo().setMessage(getString(R.string.team_survey_delete_land_group_confirm_msg))
                    .setNoText(getString(R.string.survey_str_cancel))
                    .setYesText(getString(R.string.survey_str_ok))
                    .setYesTextColor(R.color.survey_color_FFFF4D4F)
                    .setListener(object : DialogYesNo.OnYesNoListener {
                        override fun onYes() {
                            deleteLandGroup()
                        }

                        override fun onNo() {

                        }
                    }).show(childFragmentManager, "DIALOG_YES_NO")
            }
        })
        moreDialog.show(childFragmentManager, "more")
    }

    private fun deleteLandGroup() {
        val dialog = DialogFactory2.instance.createLoadingDialog(getString(R.string.team_survey_deleting))
        dialog.show(childFragmentManager)
        // Everything in this block runs off the main thread; any exception thrown here goes to the
        // error action below.
        Tasks.task {
            // Error code -1 means no group has been loaded, for example when delete is chosen
            // before the first emission.
            group ?: throw TeamLandException(-1, "地块组未找到，请稍后重试")
            // A group with a land count above zero, such as 3, fails with code -2 before any
            // network call is made.
            if ((group?.geoObjectSum ?: 0) > 0) {
                throw TeamLandException(-2, "仅地块组不存在地块时可删除")
            }
            // execute() is a blocking call, which is acceptable only because it runs inside the
            // task.
            val resp = Cloud.TEAM.deleteProject(group!!.id).execute()
            try {
                // A server response that unwraps to false is turned into code -3 with the generic
                // delete-failure text.
                val result = ApiResponseHelper.unwrapData(
                    resp,
                    getString(R.string.team_survey_land_group_delete_fail)
                )
                if (!result) {
                    throw TeamLandException(
                        -3,
                        getString(R.string.team_survey_land_group_delete_fail)
                    )
                }
            } catch (e: ApiException) {
                // an ApiException with code 1001 does not stop the local update below
                if (e.code != 1001) {
                    throw e
                }
            }
            // This also runs after the tolerated 1001 error, so the local group data is requested
            // again in both cases.
            LandManager.fetchLandGroupDetail(group!!.id, 0)
        }.start().setSuccessAction {
            // The loading dialog is dismissed before closeListener runs, so the host can remove
            // this fragment right away.
            dialog.dismiss()
            closeListener?.invoke()
        }.setErrorAction { val it = this
            // The loading dialog is always dismissed first; the branches below only choose the
            // title of the tip dialog.
            it.printStackTrace()
            dialog.dismiss()
            // Exceptions of other types show the generic delete failure message.
            when (it) {
                is TeamLandException -> {
                    // TeamLandException, ApiException and HttpException all put the exception's
                    // own message in the title.
                    DialogTip().setTitle(it.message).setMessage("")
                        .setButtonText(getString(R.string.survey_str_i_know))
                        .show(childFragmentManager, "DivisionDialogTip")
                }

                is ApiException -> {
                    DialogTip().setTitle(it.message).setMessage("")
                        .setButtonText(getString(R.string.survey_str_i_know))
                        .show(childFragmentManager, "DivisionDialogTip")
                }

                is HttpException -> {
                    DialogTip().setTitle(it.message).setMessage("")
                        .setButtonText(getString(R.string.survey_str_i_know))
                        .show(childFragmentManager, "DivisionDialogTip")
                }

                else -> {
                    DialogTip().setTitle(getString(R.string.team_survey_land_group_delete_fail))
                        .setMessage("")
                        .setButtonText(getString(R.string.survey_str_i_know))
                        .show(childFragmentManager, "DivisionDialogTip")
                }
            }
        }
    }

    /**
     * pages is cleared and refilled on every view creation, and its order sets the tab order: land
     * first, records second.
     */
    private var pages = ArrayList<LandGroupPageAdapter.FragmentInfo>()
    /**
     * Holds the id given to loadGroup, then the id of the last non-null group received.
     */
    private var groupId = ""

    private fun setupPages() {
        // Clearing first stops a recreated view from getting duplicate tabs.
        pages.clear()
        // The listener is copied at setup time, so a landSelectListener assigned later only
        // reaches the land list the next time the view is created.
        landListFragment.onLandSelected = landSelectListener
        pages.add(
            LandGroupPageAdapter.FragmentInfo(
                landListFragment,
                getString(R.string.survey_str_land)
            )
        )
        pages.add(
            LandGroupPageAdapter.FragmentInfo(
                recordListFragment,
                getString(R.string.team_survey_work_record)
            )
        )
    }

    companion object

}
