/*
 * Shows the current user's map import jobs in a list and keeps it current by polling the server.
 * On view creation the fragment builds the request body from the session user's guid, wires up the
 * list and its item listener, then starts one background task. That task fetches the records,
 * copies them into a shared working list and checks their status in rounds with a one-second sleep
 * between them, publishing each snapshot to the adapter. Tapping a waiting item offers to cancel
 * it, and tapping a failed item offers a retry through a reset call or a cancel. Network failures
 * put the adapter into a read-only mode that hides item actions and shows an error banner.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.importIn

import android.accounts.NetworkErrorException
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.model.ImportingRecordData
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqImportRecordsBody
import com.ralranix.agri.v4.land.common.net.model.ReqImportStatusBody
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTipsWithOperation
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.widget.CircleProgressBar
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.account.session.SessionManager2
import app.task.Tasks
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentImporting : SurveyBaseFragment() {

    /**
     * Binds one import record per row: name, area, creation time and a state area. At most one of
     * the waiting label, failure label or progress ring shows, for the statuses Waitting, Error
     * and Running. Taps on the two labels go to the listener with the row position.
     */
    class ImportingAdapter : XAdapter<ImportingRecordData, RVHolder>(R.layout.survey_high_layer_records_importing_item) {
        /**
         * Set by the polling task on a network error and cleared after the next status request
         * that succeeds. While true, onBindItem hides every state view and updateViewState shows
         * the error banner and grey background.
         */
        var readOnly=false
        override fun onBindItem(holder: RVHolder, position: Int, item: ImportingRecordData?) {
            if(item==null){
                return
            }

            val name = findCachedView<AppCompatTextView>(holder, R.id.importing_item_name)
            val size = findCachedView<AppCompatTextView>(holder, R.id.importing_item_areaSize)
            val time = findCachedView<AppCompatTextView>(holder, R.id.importing_item_createAt)
            val waiting = findCachedView<AppCompatTextView>(holder, R.id.importing_item_state_waiting)
            val failed = findCachedView<AppCompatTextView>(holder, R.id.importing_item_state_fail)
            val progressContainer = findCachedView<LinearLayout>(holder, R.id.ll_progress)
            val progress = findCachedView<CircleProgressBar>(holder, R.id.importing_item_state_progress)
            val percent = findCachedView<AppCompatTextView>(holder, R.id.importing_item_state_percent)

            // Listeners are reassigned on every bind, so the captured position matches the row now
            // shown. Both go to the same listener, which tells them apart by view id.
            waiting.setOnClickListener { notifyStateClick(position, it) }
            failed.setOnClickListener { notifyActionClick(position, it) }

            name.text = item!!.workName

            size.text = AppKit.getContext().getString(
                R.string.survey_str_area_mu,
                DistanceFormatter.formatArea(item.workArea)
            )

            time.text = DateUtils.helper.formatMillis(item.workTime, "MM/dd HH:mm")

            // While the network is unreachable the item actions are hidden
            if(readOnly){
                waiting.visibility=View.GONE
                failed.visibility=View.GONE
                progressContainer.visibility=View.GONE
            }else {
                waiting.visibility = if (item.status == "Waitting") View.VISIBLE else View.GONE
                failed.visibility = if (item.status == "Error") View.VISIBLE else View.GONE
                progressContainer.visibility = if (item.status == "Running") View.VISIBLE else View.GONE

                // The percent drives both the ring and the label, so 42 shows as 42% beside a ring
                // at 42.
                progress.progress = item.percent.toFloat()
                percent.text = "${item.percent}%"
            }
        }

        // Looks the view up in the holder's cache and stores it there when missing or of another type
        private inline fun <reified T : View> findCachedView(holder: RVHolder, id: Int): T {
            var view = holder.views.get(id)
            // A cached view of another type is replaced rather than cast, so the cache holds
            // whatever the last lookup for that id asked for.
            if (view == null || view !is T) {
                val foundView = holder.container.findViewById<T>(id)
                holder.views.put(id, foundView)
                view = foundView
            }
            return view as T
        }

        /**
         * Both click helpers forward to onItemPressed. The fragment's listener tells waiting from
         * failed by the clicked view's id.
         */
        private fun notifyStateClick(position: Int, v: View) {
            listener?.onItemPressed(v, position)
        }

        private fun notifyActionClick(position: Int, v: View) {
            listener?.onItemPressed(v, position)
        }
    }

    /**
     * True while the background loop should keep polling. It is set once records exist and cleared
     * in onDestroy, so the loop stops at its next check.
     */
    private var polling = false
    /**
     * Must be set before loadRecords runs, because the background task reads it.
     */
    lateinit var mBody: ReqImportRecordsBody

    private val adapter = ImportingAdapter()

    /**
     * Working copy of the records still importing. Status rounds and cancelImport change it only
     * while holding a lock on this list.
     */
    private val records= mutableListOf<ImportingRecordData>()

    override fun onDestroy() {
        super.onDestroy()
        polling = false
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_high_layer_share_records_sharing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val guid = SessionManager2.getInstance().user.guid
        mBody = ReqImportRecordsBody(Page(), guid, "start")

        val importingListView=requireView().findViewById<RecyclerView>(R.id.rv_sharing_list)
        importingListView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        importingListView.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL,
                R.color.survey_color_1A000000, false))
        importingListView.setHasFixedSize(true)
        importingListView.adapter = adapter

        adapter.setListener(object : ItemEventListener {
            override fun onItemLongClick(v: View, position: Int): Boolean {
                return false
            }

            // Only the two state labels route here. Any other view id is ignored.
            override fun onItemPressed(v: View, position: Int) {
                if(v.id==R.id.importing_item_state_waiting) {
                    showCancelConfirm(position)
                }else if(v.id==R.id.importing_item_state_fail){
                    showImportFailDialog(position)
                }
            }

            override fun onItemClick(v: View, position: Int) {
            }

        })

        loadRecords()
    }

    private fun loadRecords() {
        showLoading()
        // Each publishProgress hands a list to onProgress, which replaces the adapter data. When
        // the block ends normally, onResult empties the adapter.
        Tasks.background<List<ImportingRecordData>,Unit> {

            // A null body or null data skips the whole run block, so the task ends at once and
            // onResult clears the list.
            val recordList=Cloud.XGIS.pageImportRecords(mBody).execute().body()?.data
            recordList?.run {
                if(records.isNullOrEmpty()){
                    return@run
                }

                for (r in records){
                    // Only uuid, name, area and time are copied here. Status, description and
                    // percent are left unset until the first status round fills them.
                    this@FragmentImporting.records.add(ImportingRecordData().apply {
                        this.uuid=r.uuid
                        this.workName=r.workName
                        this.workArea=r.workArea
                        this.workTime=r.workTime
                    })
                }

                // Polling is switched on only when there is something to watch. With an empty list
                // the loop below is skipped.
                if(this@FragmentImporting.records.isNotEmpty()){
                    polling=true
                }

                // Poll the import status once a second until no record is left or polling is stopped
                while (this@FragmentImporting.records.isNotEmpty()&&polling){
                    try {
                        // The lock is held across the network request, so a cancellation waiting
                        // to remove a record blocks until this round's request and update finish.
                        synchronized(this@FragmentImporting.records) {
                        val status=Cloud.XGIS.getImportStatus(
                            ReqImportStatusBody(this@FragmentImporting.records.map { it.uuid })
                        ).execute().body()?.data

                        // Reaching this line means the status request returned without throwing,
                        // so any earlier network error is cleared.
                        adapter.readOnly=false
                        // An empty or missing status list is taken to mean nothing is left. The
                        // adapter gets an empty list and the working list is cleared, which ends
                        // the loop.
                        if(status.isNullOrEmpty()){
                            it.publishProgress(emptyList())
                            this@FragmentImporting.records.clear()
                        } else {
                            // Walk backwards so removing finished records keeps the remaining indices valid
                            for (i in (status.lastIndex downTo 0)){
                                val statusEntry=status[i]
                                // Status entries are matched to records by index, so entry i
                                // updates records[i]. For three records where entry 1 is
                                // Completion, record 1 is removed and records 0 and 2 take their
                                // new status, description and percent.
                                if(statusEntry.status=="Completion" || statusEntry.status=="UnExists"){
                                    this@FragmentImporting.records.removeAt(i)
                                    continue
                                }

                                this@FragmentImporting.records[i].apply {
                                    this.status=statusEntry.status
                                    this.description=statusEntry.description
                                    this.percent=statusEntry.completionPercentage
                                }
                            }

                            it.publishProgress(this@FragmentImporting.records)
                        }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        // Only an unknown host, a network error or a socket timeout switches to
                        // read-only. Any other exception is just logged. The current list is
                        // republished either way and the loop goes on.
                        if(e is UnknownHostException|| e is NetworkErrorException||e is SocketTimeoutException){
                            adapter.readOnly=true
                        }
                        it.publishProgress(this@FragmentImporting.records)
                    }
                    // The pause follows every round, success or failure, and runs outside the
                    // lock.
                    SystemClock.sleep(1000)
                }
            }
        }.onProgress {
            // dismissLoading runs on every progress value, so the spinner from loadRecords closes
            // on the first snapshot.
            dismissLoading()
            if (isAdded) {
                adapter.setData(it)
                updateViewState()
            }
        }.onResult {
            dismissLoading()
            if(isAdded) {
                // Reached when the task ends normally, whether no records came back or every
                // record finished. The list is cleared and the empty label appears.
                adapter.clear()
                updateViewState()
            }
        }.onError {
            dismissLoading()
            if (isAdded) {
                ErrorMessageHelper.handleError(requireContext(),it)
            }
        }.start()
    }

    /**
     * Asks the server to cancel the record at this position and removes it locally when accepted.
     * Returns at once if the position has no item.
     */
    private fun cancelImport(position: Int) {
        val record=adapter.getItem(position)?:return

        showLoading(getString(R.string.survey_txt_canceling))

        // Runs on the main dispatcher so adapter and toast calls stay on the UI thread. It
        // switches to IO for the request and for the locked removal, since a poll round may hold
        // that lock while it waits on the network.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val importCancelBean = withContext(Dispatchers.IO) {
                    Cloud.XGIS.cancelImportBatch(
                        ReqImportStatusBody(arrayListOf(record.uuid))).execute().body()?.data
                }
                val uuidList = importCancelBean?.uuidList
                // A non-empty uuidList is taken as an accepted cancellation. The record is removed
                // from the polled list, where the poll may have moved it, and from the adapter.
                if (!uuidList.isNullOrEmpty()) {
                    withContext(Dispatchers.IO) {
                        synchronized(records) { records.remove(record) }
                    }
                    adapter.removeItem(position)
                } else {
                    Toaster.showToast(getString(R.string.survey_str_cancel_import_fail))
                }
            } catch (e: Exception) {
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(),e)
                }
            }
            // Runs after success, refusal or error alike.
            dismissLoading()
        }
    }

    /**
     * Confirming in the dialog calls cancelImport with the same position. Declining does nothing.
     */
    private fun showCancelConfirm(position: Int) {
        val record=adapter.getItem(position)?:return

        DialogFactory.showYesNoWithIcon(
                            childFragmentManager, null,
                            getString(R.string.survey_str_cancel_import_msg, record.workName),
                            getString(R.string.survey_str_again_import),
                            Color.parseColor("#FFF24957"),
                            getString(R.string.survey_str_cancel_import),
                            object : DialogYesNo.OnYesNoListener {
                                override fun onYes() {
                                    cancelImport(position)
                                }

                                override fun onNo() {
                                }
                            }
                    )
    }

    /**
     * Sends a reset for the record's uuid as a one-entry map and does not read the response. The
     * local record is not changed here, so any new status shows only after a later poll round. The
     * half-second sleep keeps the loading indicator up a little longer after the request returns.
     */
    private fun resetImport(position: Int) {
        val record=adapter.getItem(position)?:return

        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    Cloud.XGIS.resetImport(mapOf("uuid" to record.uuid)).execute()
                    SystemClock.sleep(500)
                }
            } catch (e: Exception) {
                if (isAdded) {
                    ErrorMessageHelper.handleError(requireContext(),e)
                }
            }
            dismissLoading()
        }
    }

    /**
     * Offers two actions for a failed import. onAbove retries through resetImport and onUnder
     * cancels through cancelImport, both for the same position.
     */
    private fun showImportFailDialog(position: Int) {

        DialogFactory.showTipsWithOperation(
                            childFragmentManager,
                            getString(R.string.survey_str_hd_map_import_fail), getString(R.string.survey_str_service_error),
                            getString(R.string.survey_str_retry), getString(R.string.survey_str_cancel_import_task),
                            0,
                            Color.parseColor("#FFF24957"),
                            object : DialogTipsWithOperation.OperationListener {
                                override fun onAbove() {
                                    resetImport(position)
                                }

                                override fun onUnder() {
                                    cancelImport(position)
                                }
                            }
                    )
    }

    /**
     * Called after every adapter update. The network banner and grey background follow readOnly,
     * and the empty label shows whenever the adapter has no rows.
     */
    private fun updateViewState() {
        if(!isAdded){
            return
        }

        requireView().findViewById<AppCompatTextView>(R.id.tv_net_error).apply {
            visibility=if(adapter.readOnly) View.VISIBLE else View.GONE
        }

        requireView().findViewById<AppCompatTextView>(R.id.sharing_list_empty).apply {
            visibility=if(adapter.itemCount>0) View.GONE else View.VISIBLE
        }

        val background=if(adapter.readOnly) R.drawable.survey_shape_corners8_0d000000 else R.drawable.survey_shape_white_corners_8dp

        requireView().findViewById<RecyclerView>(R.id.rv_sharing_list).apply {
            setBackgroundResource(background)
        }
    }
}
