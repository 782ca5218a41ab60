/*
 * Shows the share history for the land guid passed in the fragment's arguments. On view creation
 * it wires the top bar, the list and the pull-to-refresh layout, then starts a refresh whose
 * listener runs loadRecords. loadRecords fetches personal share logs and team copy logs in
 * parallel on IO threads, maps both to ShareRecordData through the companion mappers, sorts them
 * newest first and hands the result to RecordAdapter. The adapter binds each record's avatar,
 * name, description and relative time into one row. The fragment must be created through
 * newInstance, because onViewCreated reads the guid from its arguments.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.ShareRecordData
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.personal.net.model.LandShareRecordData
import com.ralranix.agri.v4.land.personal.net.model.TeamBean
import com.ralranix.support.basecompat.kit.AppKit
import app.account.session.SessionManager2
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.resource.ids.ColorId
import app.resource.ids.LayoutId
import app.resource.ids.ResourceIds as ResourceId
import app.resource.ids.StringId
import app.res.ids.ViewIds as ViewId
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class FragmentLandShareRecords : SurveyBaseFragment() {
    class RecordAdapter : XAdapter<ShareRecordData, RVHolder>(
        LayoutId.survey_high_layer_share_records_shared_item
    ) {
        override fun onBindItem(holder: RVHolder, position: Int, data: ShareRecordData?) {
            data ?: return

            val itemIvHead: AppCompatImageView = holder.cachedView(ViewId.item_iv_head)
            val itemTvPhone: AppCompatTextView = holder.cachedView(ViewId.item_tv_phone)
            val itemTvNickName: AppCompatTextView = holder.cachedView(ViewId.item_tv_nickName)
            val itemTvCreateTime: AppCompatTextView = holder.cachedView(ViewId.item_tv_createTime)

            // The avatar is circle-cropped, and the record's own placeholder drawable is shown
            // both while loading and when loading fails.
            val option = RequestOptions()
                .fitCenter()
                .optionalCircleCrop()
                .placeholder(data.placeholder)
                .error(data.placeholder)

            Glide.with(itemIvHead.context).load(data.imageUrl).apply(option).into(itemIvHead)
            itemTvPhone.text = data.name
            itemTvNickName.text = data.desc
            // Record times are held in seconds, so they are scaled to milliseconds before
            // formatting; for example, 1700000000 becomes 1700000000000.
            itemTvCreateTime.text = DateUtils.helper.formatRelative(data.time * 1000)
        }

        // Returns the child view cached on the holder, looking it up again when missing or of another type
        private inline fun <reified T : View> RVHolder.cachedView(id: Int): T {
            val view = views.get(id)
            if (view == null || view !is T) {
                val foundView = container.findViewById<View>(id)
                views.put(id, foundView)
                return foundView as T
            }
            return view
        }

    }


    companion object {
        /**
         * Maps a personal share log: the recipient's mobile number fills the name line and the
         * recipient's name fills the description, and created_at is kept as it is.
         */
        fun toShareRecord(bean: LandShareRecordData): ShareRecordData {
            val data = ShareRecordData()
            data.placeholder = ResourceId.survey_icon_head
            data.imageUrl = bean.accept_avatar
            data.name = bean.accept_mobile
            data.desc = bean.accept_name
            data.time = bean.created_at
            return data
        }

        /**
         * Maps a team copy log with a folder placeholder and no image. createTime is divided by
         * 1000 to match the seconds scale used for sorting and binding, so 1700000000123 becomes
         * 1700000000 and the leftover milliseconds are dropped.
         */
        fun teamToShareRecord(bean: TeamBean): ShareRecordData {
            val data = ShareRecordData()
            data.placeholder = ResourceId.icon_explain_folder
            data.imageUrl = ""
            data.name = bean.orgName
            data.desc = AppKit.instance.context.getString(StringId.survey_str_team)
            data.time = bean.createTime / 1000
            return data
        }

        /**
         * Stores the guid under the "guid" key, which onViewCreated reads back with an
         * empty-string default.
         */
        fun newInstance(guid: String): FragmentLandShareRecords {
            val args = Bundle()
            args.putString("guid", guid)
            val fragment = FragmentLandShareRecords()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = LayoutId.survey_land_share_record

    /**
     * Assigned in onViewCreated before the first refresh is triggered, so loadRecords can read it
     * safely.
     */
    private lateinit var guid: String
    private val adapter = RecordAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        guid = requireArguments().getString("guid", "")

        requireView().findViewById<AppCompatTextView>(ViewId.topBar_title).setText(StringId.survey_str_share_record)
        requireView().findViewById<AppCompatImageButton>(ViewId.topBar_back).setOnClickListener(this::onBackClicked)

        val decoration =
            DividerItemDecoration(requireContext(), 1, ColorId.survey_color_1A000000, false)
        requireView().findViewById<RecyclerView>(ViewId.rv_share_records).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(ViewId.rv_share_records).adapter = adapter

        requireView().findViewById<SmartRefreshLayout>(ViewId.refreshLayout).setOnRefreshListener(this::onRefresh)
        // autoRefresh fires the refresh listener, so the first load runs without any user action.
        requireView().findViewById<SmartRefreshLayout>(ViewId.refreshLayout).autoRefresh()
    }

    /**
     * Returns to the previous screen by popping the activity's fragment back stack.
     */
    private fun onBackClicked(view: View) {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun onRefresh(event: RefreshLayout) {
        loadRecords()
    }


    private fun loadRecords() {
        // The work runs in GlobalScope, so it is not cancelled with the fragment; the view null
        // checks that follow the awaits stop UI updates on a destroyed view.
        GlobalScope.launch(Dispatchers.Main) {
            val sources = arrayListOf<ShareRecordData>()
            // supervisorScope stops a failed async from cancelling its sibling or the scope; the
            // failure is rethrown by await and caught below.
            supervisorScope {
                try {
                    val deferred1 = async(Dispatchers.IO) {
                        // A null body or null data makes !! throw, and the catch block turns that
                        // into an error message.
                        return@async Cloud.cloud.getShareLogs(1, 100, guid).execute().body()?.data!!
                    }

                    val deferred2 = async(Dispatchers.IO) {
                        // The team endpoint receives the current user's access token formatted as
                        // an xa_token string.
                        val token = "xa_token=${SessionManager2.instance.getUser().getAccessToken()}"
                        return@async Cloud.SHARE_TEAM.getCopyLog(token, guid).execute().body()?.data!!
                    }

                    val recordsBean = deferred1.await()
                    val teamList = deferred2.await()
                    if (view == null) return@supervisorScope
                    sources.addAll(recordsBean.logs.map { toShareRecord(it) })
                    sources.addAll(teamList.map { teamToShareRecord(it) })

                    // Merges both sources newest first. sortedWith is stable, so when two records
                    // have the same time, the personal log stays ahead of the team log.
                    val sortedList = sources.sortedWith(TimeComparator())

                    adapter.setData(sortedList)
                    requireView().findViewById<SmartRefreshLayout>(ViewId.refreshLayout)
                        .finishRefresh()

                    // The empty-state text is visible only when neither source returned a record.
                    requireView().findViewById<AppCompatTextView>(ViewId.shared_list_empty).isVisible =
                        adapter.itemCount <= 0

                } catch (e: Exception) {
                    e.printStackTrace()
                    if (view == null) return@supervisorScope
                    // Reports the failure and ends the refresh animation, while the list keeps its
                    // previous data.
                    ErrorMessageHelper.handleError(requireContext(), e)
                    requireView().findViewById<SmartRefreshLayout>(ViewId.refreshLayout)
                        .finishRefresh()
                }
            }
        }
    }
}
