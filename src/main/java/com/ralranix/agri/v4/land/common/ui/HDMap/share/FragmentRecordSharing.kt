/*
 * Shows the outgoing shares of one record as a list with each recipient's avatar, phone, name and
 * live send state, and lets the user cancel or retry a share. On view creation it builds the page
 * request from the passed uuid and the session user's guid. loadRecord then fetches the share
 * records, fills in recipients from a cached user list or a batch lookup, and polls their status
 * once a second on a background task. Each poll result is published to SharingAdapter, whose rows
 * report badge taps back to the fragment; the fragment then opens dialogs that call the cancel or
 * reset endpoints. sharingList is changed by both the poll thread and cancelShare while holding
 * its lock, and the poll stops when the list empties or onDestroy clears polling.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.share

import android.accounts.NetworkErrorException
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.auth.AuthApiProvider
import app.account.session.SessionManager2
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import com.ralranix.agri.operation.R
import app.task.Tasks as TaskRunner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ralranix.account.data.BatchSearchUserBean
import com.ralranix.account.data.ReqBatchSearchBody
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.RecordSharingData
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqProgressBody
import com.ralranix.agri.v4.land.common.net.model.ReqShareRecordBody
import com.ralranix.agri.v4.land.common.net.model.ShareRecordDetailBean
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTipsWithOperation
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.CircleProgressBar
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentRecordSharing : SurveyBaseFragment() {
    /**
     * Each access looks the view up again through requireView, which throws when the fragment has
     * no view, so these are read only while a view exists.
     */
    private val rv_sharing_list: RecyclerView get() = requireView().findViewById(R.id.rv_sharing_list)
    private val tv_net_error: View get() = requireView().findViewById(R.id.tv_net_error)
    private val sharing_list_empty: View get() = requireView().findViewById(R.id.sharing_list_empty)

    companion object {
        // The uuid is read back in onViewCreated and goes into the request body as the record
        // whose shares are listed.
        fun newInstance(uuid: String): FragmentRecordSharing {
            val bundle = Bundle().apply {
                putString("uuid", uuid)
            }
            return FragmentRecordSharing().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Built in onViewCreated before loadRecord runs, and read from the background task for the
     * first page request.
     */
    private lateinit var mBody: ReqShareRecordBody
    val page = Page()
    private val adapter = SharingAdapter()
    /**
     * Set true when polling starts and false in onDestroy; the loop checks it once per pass, so a
     * pass already under way still finishes.
     */
    private var polling = false

    /**
     * Recipient cache kept for the fragment's lifetime, so a later load asks the server only for
     * guids not already here.
     */
    private val users = ArrayList<BatchSearchUserBean.UserSummary>()
    /**
     * Rows still being sent. The poll thread and cancelShare both change it while holding its
     * lock, and it is what each progress update hands to the adapter.
     */
    private val sharingList = ArrayList<RecordSharingData>()

    /**
     * 获取数据
     */
    private fun loadRecord() {
        // The background task makes one page request and one user lookup, then loops until every
        // row is gone or polling is cleared. onProgress repaints after each pass, and onResult
        // empties the adapter once the task returns, which also happens at once when the first
        // request yields no records.
        showLoading()
        TaskRunner.background<List<RecordSharingData>, Unit> { task ->
            // 请求图层id对应的分享记录
            val shareResp = Cloud.XGIS.pageShareRecords(mBody).execute().body()
            shareResp?.data?.let {
                // 记录分享列表数据
                val list = it.records
                if (!list.isNullOrEmpty()) {
                    // 获取未在本地user中存储的用户数据
                    val missingIds: List<String> = findMissingUserIds(list)
                    if (missingIds.isNotEmpty()) {
                        // 本地没找到记录
                        val resp =
                            AuthApiProvider.get()
                                .batchSearchUsers(ReqBatchSearchBody(missingIds))
                                .execute().body()
                        resp?.data?.let { userData ->
                            if (!userData.users.isNullOrEmpty()) {
                                // 未在本地找到的用户列表
                                users.addAll(userData.users)
                            }
                        }
                    }

                    // 赋值给发送进度list
                    for (item in list) {
                        // 对应的用户信息
                        val uBean = users.firstOrNull { user ->
                            user.guid == item.targetUserId
                        }
                        // A record whose target user is found neither in the cache nor in the
                        // batch lookup gets no row.
                        uBean?.let { userbean ->
                            val data = RecordSharingData()
                            data.shareUuid = item.uuid
                            data.userGuid = userbean.guid
                            data.phone = userbean.mobile
                            data.userName = userbean.name
                            data.avatar = userbean.avatar
                            sharingList.add(data)
                        }
                    }

                    // 不为空，请求发送进度，1 秒轮询
                    if (sharingList.isNotEmpty()) {
                        polling = true
                        while (sharingList.isNotEmpty() && polling) {
                            try {
                                synchronized(sharingList) {
                                // The lock is held across the status request, so a removal from
                                // cancelShare waits until this pass has matched results to rows.
                                val uuidList = sharingList.asSequence().map { sharingData ->
                                    sharingData.shareUuid
                                }.toList()
                                // Statuses are matched to rows by position, so the reply is read
                                // as one entry per requested uuid, in the same order.
                                val statusList = Cloud.XGIS
                                    .getShareStatus(ReqProgressBody(uuidList))
                                    .execute().body()?.data
                                adapter.setNetError(false)
                                // An empty or missing reply ends polling: the page is cleared, the
                                // list is emptied, and the while condition then fails.
                                if (statusList.isNullOrEmpty()) {
                                    // 请求到空数据，清空页面
                                    task.publishProgress(emptyList())
                                    sharingList.clear()
                                } else {
                                    // 请求结果不为空，更新页面
                                    for (index in statusList.indices.reversed()) {
                                        // Walking from the end means a removal shifts only indices
                                        // already handled. Example: rows A,B,C with statuses
                                        // Running, Completion, Error; index 2 sets C to Error,
                                        // index 1 removes B, index 0 sets A to Running, leaving
                                        // A,C.
                                        val state = statusList[index]
                                        if (state.status == "Completion" || state.status == "UnExists") {
                                            // 发送完成或者无效，不显示
                                            sharingList.removeAt(index)
                                        } else {
                                            val data = sharingList[index]
                                            data.status = state.status
                                            data.description = state.description
                                            data.percent = state.completionPercentage
                                        }
                                    }
                                    task.publishProgress(sharingList)
                                }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Only these network failures set the error flag, and any other
                                // exception leaves the flag as it was. In both cases the current
                                // rows are published again and polling goes on.
                                if (e is UnknownHostException
                                    || e is NetworkErrorException
                                    || e is SocketTimeoutException
                                ) {
                                    // 如果是网络异常，不清空列表
                                    adapter.setNetError(true)
                                }
                                task.publishProgress(sharingList)
                            }
                            // One-second pause between passes, taken after a failed pass as well.
                            SystemClock.sleep(1000)
                        }
                    }
                }
            }
        }.onProgress {
            dismissLoading()
            // Progress can arrive after the fragment is detached, so UI work is skipped then.
            if (isAdded) {
                adapter.setData(it)
                refreshViewState()
            }
        }.onResult {
            dismissLoading()
            if (isAdded) {
                // Reached when the loop ends, or when there were no records or no matched users,
                // so the page shows its empty state.
                adapter.clear()
                refreshViewState()
            }
        }.onError {
            dismissLoading()
            if (isAdded) {
                ErrorMessageHelper.handleError(requireContext(), it)
            }
        }.start()
    }

    /**
     * Returns each target guid absent from users once, in first-seen order; e.g. targets u1,u2,u1
     * with only u2 cached gives [u1].
     */
    private fun findMissingUserIds(list: List<ShareRecordDetailBean>): List<String> {
        // 获取未在本地user中存储的用户数据
        val missingIds = ArrayList<String>()
        for (item in list) {
            val exists = users.firstOrNull { user ->
                user.guid == item.targetUserId
            }
            if (exists == null) {
                // user中未找到指定 id 的用户
                if (!missingIds.contains(item.targetUserId)) {
                    missingIds.add(item.targetUserId)
                }
            }
        }
        return missingIds
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_high_layer_share_records_sharing
    }

    override fun onDestroy() {
        super.onDestroy()
        polling = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The body reuses the fragment's page object and the current session user's guid.
        requireArguments().getString("uuid", "")
            .let {
                // 当前用户guid
                val guid = SessionManager2.getInstance().getUser().guid
                // 构造请求体
                mBody = ReqShareRecordBody(page, "start", guid, it)
            }

        rv_sharing_list.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rv_sharing_list.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL,
                R.color.survey_color_1A000000,
                false
            )
        )
        rv_sharing_list.setHasFixedSize(true)
        rv_sharing_list.adapter = adapter
        // Taps arrive with the badge view that was tapped, and its id decides which dialog opens.
        adapter.listener = object : ItemEventListener {
            override fun onItemClick(view: View, position: Int) {
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onItemPressed(view: View, position: Int) {
                // 响应取消&重发事件
                when (view.id) {
                    R.id.item_state_waiting -> {
                        // 取消发送
                        showCancelDialog(position)
                    }

                    R.id.item_state_fail -> {
                        // 重发or取消
                        showFailDialog(position)
                    }
                }
            }
        }
        // The list and its poll belong to the fragment, not to the view: a view made again (back
        // from the back stack) while the poll runs shows the adapter it keeps feeding.
        if (sharingList.isEmpty()) {
            loadRecord()
        }
    }

    private fun showFailDialog(position: Int) {
        // Returns without a dialog if the position no longer holds an item.
        adapter.getItem(position) ?: return
        val title = getString(R.string.survey_str_hdmap_share_fail_titel)
        val message = getString(R.string.survey_str_service_error)
        val aboveText = getString(R.string.survey_str_retry)
        val underText = getString(R.string.survey_str_share_cancel)
        DialogFactory.showTipsWithOperation(
            childFragmentManager,
            title,
            message,
            aboveText,
            underText,
            0,
            Color.parseColor("#FFF24957"),
            object : DialogTipsWithOperation.OperationListener {
                override fun onAbove() {
                    // Retry path; the cancel path asks for confirmation again through
                    // showCancelDialog.
                    resetShare(position)
                }

                override fun onUnder() {
                    showCancelDialog(position)
                }
            }
        )
    }

    private fun resetShare(position: Int) {
        // Only asks the server to reset the share, so the row changes only when a later poll reads
        // its new status.
        val data = adapter.getItem(position) ?: return
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val uuid = data.shareUuid
                    // 重置
                    Cloud.XGIS.resetFlightImageShare(mapOf("uuid" to uuid)).execute()
                    // Delays hiding the loading indicator by half a second after the request.
                    SystemClock.sleep(500)
                }
            } catch (e: Exception) {
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(), e)
                }
            }
            // Runs after success and after a handled failure alike.
            dismissLoading()
        }
    }

    private fun showCancelDialog(position: Int) {
        // 取消发送
        val message = getString(R.string.survey_str_share_cancel_msg)
        val yes = getString(R.string.survey_str_share_cancel)
        val no = getString(R.string.survey_str_not_cancel)
        // cancelShare runs from onNo, and onYes takes no action.
        DialogFactory.showYesNo(childFragmentManager, null, message, yes, no,
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    // do nothing
                }

                override fun onNo() {
                    cancelShare(position)
                }
            })
    }

    /**
     * The row is removed only if the cancel request did not throw. It is removed from sharingList,
     * where the poll may have moved it, and at its index from the adapter, which shows that list.
     */
    private fun cancelShare(position: Int) {
        // The item is captured before the request, so it is matched by object, not by index, in
        // sharingList.
        val data = adapter.getItem(position) ?: return
        showLoading(getString(R.string.survey_str_canceling))
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val uuid = data.shareUuid
                    // 取消请求
                    Cloud.XGIS.cancelFlightImageShare(mapOf("uuid" to uuid)).execute()
                    // Holding the lock keeps the removal from landing in the middle of a poll
                    // pass.
                    synchronized(sharingList) { sharingList.remove(data) }
                }
                adapter.removeItem(position)
            } catch (e: Exception) {
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(), e)
                }
            }
            dismissLoading()
        }
    }

    private fun refreshViewState() {
        // Progress may arrive while the fragment is added but its view is gone, and the view
        // getters would throw then.
        if (view == null) {
            return
        }
        tv_net_error.visibility = if (adapter.isNetError()) View.VISIBLE else View.GONE
        val count = adapter.itemCount
        sharing_list_empty.visibility = if (count <= 0) View.VISIBLE else View.GONE
        // The list background follows the error flag as well as the banner.
        val drawable = if (adapter.isNetError()) {
            R.drawable.survey_shape_corners8_0d000000
        } else {
            R.drawable.survey_shape_white_corners_8dp
        }
        rv_sharing_list.setBackgroundResource(drawable)
    }

    class SharingAdapter : XAdapter<RecordSharingData, RVHolder>(R.layout.survey_high_layer_share_records_sharing_item) {
        /**
         * Written by the poll thread and read when rows bind. While it is true, every row hides
         * its state badges and progress.
         */
        private var netError = false
        fun isNetError(): Boolean {
            return this.netError
        }

        fun setNetError(netError: Boolean) {
            this.netError = netError
        }

        /**
         * Avatars are circle-cropped, with the default head icon while loading and on failure.
         */
        val requestOptions =
            RequestOptions().fitCenter().optionalCircleCrop().placeholder(R.drawable.survey_icon_head).error(R.drawable.survey_icon_head)

        // 先从 holder 的缓存取控件，类型不符时重新查找并写回缓存
        private inline fun <reified T : View> RVHolder.findCachedView(id: Int): T {
            var view: View? = views.get(id)
            if (view == null || view !is T) {
                val foundView: View = container.findViewById(id)
                views.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        override fun onBindItem(holder: RVHolder, position: Int, item: RecordSharingData?) {
            item ?: return
            val imgHead = holder.findCachedView<AppCompatImageView>(R.id.item_iv_head)
            val tvPhone = holder.findCachedView<AppCompatTextView>(R.id.item_tv_phone)
            val nickName = holder.findCachedView<AppCompatTextView>(R.id.item_tv_nickName)
            val stateWaiting = holder.findCachedView<AppCompatTextView>(R.id.item_state_waiting)
            val stateFail = holder.findCachedView<AppCompatTextView>(R.id.item_state_fail)
            val progressLayout = holder.findCachedView<LinearLayout>(R.id.ll_progress)
            val progressBar = holder.findCachedView<CircleProgressBar>(R.id.item_state_progress)
            val progressText = holder.findCachedView<AppCompatTextView>(R.id.item_state_percent)

            // 等待发送&重发
            stateWaiting.setOnClickListener {
                // The position captured at bind time is passed on, and the fragment's handlers
                // look the item up again with getItem.
                listener?.onItemPressed(it, position)
            }
            stateFail.setOnClickListener {
                listener?.onItemPressed(it, position)
            }

            // 赋值
            Glide.with(imgHead.context)
                .load(item.avatar)
                .apply(requestOptions)
                .into(imgHead)
            tvPhone.text = item.phone
            nickName.text = item.userName

            // For the statuses Waitting, Error and Running exactly one indicator is shown; any
            // other status shows none.
            if (netError) {
                stateWaiting.visibility = View.GONE
                stateFail.visibility = View.GONE
                progressLayout.visibility = View.GONE
            } else {
                // 是否显示等待标志
                stateWaiting.visibility = if (item.status == "Waitting") View.VISIBLE else View.GONE
                // 是否显示失败标志
                stateFail.visibility = if (item.status == "Error") View.VISIBLE else View.GONE
                // 是否显示进度
                progressLayout.visibility = if (item.status == "Running") View.VISIBLE else View.GONE
                // The bar and label are updated even when the progress layout is hidden.
                progressBar.setProgress(item.percent.toFloat())
                progressText.text = "${item.percent}%"
            }
        }

    }
}
