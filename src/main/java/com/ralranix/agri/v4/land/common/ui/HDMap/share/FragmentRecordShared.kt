/*
 * Shows a paged list of the users a record was shared with, driven by pull-to-refresh and
 * load-more on a SmartRefreshLayout. onViewCreated builds the request body from the "uuid"
 * argument and the signed-in user's guid, attaches the adapter, and starts an automatic refresh.
 * Each load fetches one page of share records off the main thread, resolves target user IDs
 * against the users cache, and batch-fetches only the IDs not yet cached. Matched records become
 * rows, and page.pageIndex decides whether rows replace or extend the list and whether more pages
 * remain.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.share

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.account.auth.AuthApiProvider
import app.account.session.SessionManager2
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.suite.land.core.res.ColorIds
import app.suite.land.core.res.LayoutIds
import app.resource.ids.ResourceIds
import app.resource.ids.ViewResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.account.data.BatchSearchUserBean
import com.ralranix.account.data.ReqBatchSearchBody
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.RecordSharedData
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqShareRecordBody
import com.ralranix.agri.v4.land.common.net.model.ShareRecordDetailBean
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentRecordShared : SurveyBaseFragment() {

    override fun getLayoutId(): Int {
        return LayoutIds.survey_high_layer_share_records_shared
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty string; newInstance is the path that stores it
        // under this key.
        val uuid = requireArguments().getString("uuid", "")
        mBody = ReqShareRecordBody(
            page,
            "end",
            SessionManager2.getInstance().user.guid,
            uuid
        )
        requireView().findViewById<RecyclerView>(ViewResourceIds.rv_shared_list)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    1,
                    ColorIds.survey_color_1A000000,
                    false
                )
            )
        requireView().findViewById<RecyclerView>(ViewResourceIds.rv_shared_list).adapter =
            adapter

        requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
            .setOnRefreshListener {
                // Resetting to 1 is what makes loadRecords clear the adapter before adding the new
                // rows.
                page.pageIndex = 1
                loadRecords()
            }
        requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
            .setOnLoadMoreListener {
                // The index is advanced before the request; the catch block in loadRecords steps
                // it back if the request fails.
                page.pageIndex += 1
                loadRecords()
            }
        // Starts the refresh animation and fires the refresh listener above, so the first page
        // loads without user action.
        requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout).autoRefresh()
    }

    // 收集未知用户的 ID
    private fun collectUnknownUserIds(list: List<ShareRecordDetailBean>): List<String> {
        // Keeps the target IDs with no matching guid in users, deduplicated; e.g. targets [a, b,
        // b, c] with a cached gives [b, c].
        return list.map { it.targetUserId }
            .filter { targetUserId ->
                // 检查目标用户ID是否在users列表中存在
                val exists = users.toList().any { it.guid == targetUserId }
                if (!exists) {
                    return@filter true
                }
                return@filter false
            }.distinct() // 使用distinct去除重复的ID
    }

    private fun loadRecords() {
        // The coroutine is not tied to the fragment's lifecycle, which is why both result paths
        // check view before touching the UI.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val data = ArrayList<RecordSharedData>()
                var total = 0
                withContext(Dispatchers.IO) {
                    val findPageShareRecordsResponse =
                        Cloud.XGIS.pageShareRecords(mBody).execute().body()?.data
                    // A null body or empty page leaves data empty and total at 0, so load-more is
                    // finished with no more data.
                    if (findPageShareRecordsResponse == null || findPageShareRecordsResponse.records.isNullOrEmpty()) return@withContext
                    total = findPageShareRecordsResponse.total
                    val list = findPageShareRecordsResponse.records
                    //统计未知数据并去重
                    val unknownIds = collectUnknownUserIds(list)
                    if (unknownIds.isNotEmpty()) {
                        // One batch request covers all unknown IDs; a null body or empty user list
                        // leaves the cache unchanged.
                        val bean = AuthApiProvider.get().batchSearchUsers(
                            ReqBatchSearchBody(
                                unknownIds
                            )
                        ).execute().body()
                        bean?.data?.users?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            users.addAll(it)
                        }
                    }
                    // Records whose target user is still not cached produce no row, so a page can
                    // show fewer rows than records returned.
                    list.forEach {
                        val user = users.toList().find { user ->
                            user.guid == it.targetUserId
                        }
                        if (user != null) {
                            data.add(RecordSharedData(it.createTime, user.name, user.mobile, user.avatar))
                        }
                    }
                }
                // The view may have been destroyed while the IO work ran.
                if (view == null) return@launch
                if (page.pageIndex == 1) {
                    adapter.clear()
                }
                adapter.addItems(data)
                requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
                    .finishRefresh()
                // More pages remain while total exceeds the rows requested so far; e.g. total 25
                // with pageSize 10 gives finishLoadMore at pageIndex 2 (25 > 20) and no more data
                // at pageIndex 3 (25 > 30 is false).
                if (total > page.pageIndex * page.pageSize) {
                    requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
                        .finishLoadMore()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
                        .finishLoadMoreWithNoMoreData()
                }
                // The empty-state text follows the adapter's count after this page is merged, not
                // the size of this page alone.
                requireView().findViewById<AppCompatTextView>(ViewResourceIds.shared_list_empty)
                    .visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                if (view == null) return@launch
                ErrorMessageHelper.handleError(requireContext(), e)
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never decremented.
                if (page.pageIndex > 1) --page.pageIndex
                requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
                    .finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(ViewResourceIds.refreshLayout)
                    .finishLoadMore()
            }
        }
    }

    /**
     * Assigned in onViewCreated, which runs before the auto-refresh triggers the first loadRecords
     * call.
     */
    private lateinit var mBody: ReqShareRecordBody

    private val page = Page()

    private val adapter: RecordSharedAdapter = RecordSharedAdapter()

    companion object {
        // Stores the uuid under the "uuid" key that onViewCreated reads back with
        // requireArguments.
        fun newInstance(uuid: String): FragmentRecordShared {
            val bundle = Bundle()
            bundle.putString("uuid", uuid)
            val f = FragmentRecordShared()
            f.arguments = bundle
            return f
        }
    }

    /**
     * Cache of resolved users kept for the fragment's lifetime; refreshes do not clear it, so each
     * user is fetched at most once unless a lookup returns nothing for them.
     */
    private val users = mutableListOf<BatchSearchUserBean.UserSummary>()

    /**
     * Binds one share row: avatar, phone, name and share date, with child views looked up once and
     * kept in the holder's views map.
     */
    class RecordSharedAdapter :
        XAdapter<RecordSharedData, RVHolder>(LayoutIds.survey_high_layer_share_records_shared_item) {

        // Avatars are fit-centered and optionally circle-cropped, with the head icon shown while
        // loading and when loading fails.
        private val requestOptions: RequestOptions =
            RequestOptions().fitCenter()
                .optionalCircleCrop()
                .placeholder(ResourceIds.survey_icon_head)
                .error(ResourceIds.survey_icon_head)

        override fun onBindItem(rvHolder: RVHolder, position: Int, item: RecordSharedData?) {
            // A null item binds nothing, so the holder keeps whatever it last showed.
            item?.let {
                // Views are cached per holder and looked up again when the cached one is missing or of another type
                var headView = rvHolder.views.get(ViewResourceIds.item_iv_head)
                if (headView == null || headView !is AppCompatImageView) {
                    headView = rvHolder.container.findViewById(ViewResourceIds.item_iv_head)
                    rvHolder.views.put(ViewResourceIds.item_iv_head, headView)
                }
                // findViewById is typed by the assignment target, so this cast relies on the
                // layout declaring item_iv_head as an AppCompatImageView.
                val view = headView as AppCompatImageView
                var phoneView = rvHolder.views.get(ViewResourceIds.item_tv_phone)
                if (phoneView == null || phoneView !is AppCompatTextView) {
                    phoneView = rvHolder.container.findViewById(ViewResourceIds.item_tv_phone)
                    rvHolder.views.put(ViewResourceIds.item_tv_phone, phoneView)
                }
                var nickNameView = rvHolder.views.get(ViewResourceIds.item_tv_nickName)
                if (nickNameView == null || nickNameView !is AppCompatTextView) {
                    nickNameView = rvHolder.container.findViewById(ViewResourceIds.item_tv_nickName)
                    rvHolder.views.put(ViewResourceIds.item_tv_nickName, nickNameView)
                }
                var createTimeView = rvHolder.views.get(ViewResourceIds.item_tv_createTime)
                if (createTimeView == null || createTimeView !is AppCompatTextView) {
                    createTimeView = rvHolder.container.findViewById(ViewResourceIds.item_tv_createTime)
                    rvHolder.views.put(ViewResourceIds.item_tv_createTime, createTimeView)
                }
                // createTime is divided by 1000 before being passed to formatRelativeWith along
                // with the yyyy-MM-dd pattern.
                Glide.with(view.context)
                    .load(item.avatar)
                    .apply(requestOptions)
                    .into(view)
                (phoneView as AppCompatTextView).text = item.phone
                (nickNameView as AppCompatTextView).text =
                    item.userName
                (createTimeView as AppCompatTextView).text =
                    DateUtils.helper.formatRelativeWith(item.createTime / 1000, "yyyy-MM-dd")
            }
        }
    }

}
