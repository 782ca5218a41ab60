/*
 * Shows the session user's import records in a paged pull-to-refresh list. The paging position
 * lives in one Page object that is passed into the request body. Refresh sets the page index to 1
 * and load-more increments it, and each then calls loadRecords. loadRecords fetches on the IO
 * dispatcher, then on the main thread clears the adapter (first page only), appends the rows, ends
 * the refresh and load-more states, and shows or hides the empty label. On failure the index steps
 * back, so the next load-more asks for the same page again.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.importIn

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.ImportRecordBean
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqImportRecordsBody
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.support.basecompat.kit.AppKit
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FragmentImported : SurveyBaseFragment(){
    /**
     * onRefresh and onLoadMore set its pageIndex, and loadRecords reads it after each fetch to
     * decide whether to clear the list and whether more data remains.
     */
    private val page = Page()

    /**
     * Assigned in onViewCreated before autoRefresh is called; a load started earlier would throw
     * on this uninitialized lateinit property.
     */
    private lateinit var mBody : ReqImportRecordsBody

    private val adapter = RecordAdapter()

    /**
     * Binds one record per row: name, area in mu, and creation time.
     */
    class RecordAdapter : XAdapter<ImportRecordBean, RVHolder>(R.layout.survey_high_layer_records_imported_item){

        override fun onBindItem(rvHolder: RVHolder, i: Int, bean: ImportRecordBean?) {
            // A null item is skipped without touching the row's views.
            bean ?: return
            findTextView(rvHolder, R.id.imported_item_name).setText(bean.workName)
            // Uses the application context from AppKit because the adapter holds no fragment or
            // context reference.
            findTextView(rvHolder, R.id.imported_item_areaSize).setText(AppKit.instance.context.getString(R.string.survey_str_area_mu,DistanceFormatter.formatArea(bean.workArea)))
            findTextView(rvHolder, R.id.imported_item_createAt).setText(DateUtils.helper.formatMillis(bean.workTime,"MM/dd HH:mm"))
        }

        // Takes the view from the holder's cache, looking it up and caching it on a miss
        private fun findTextView(rvHolder: RVHolder, id: Int): AppCompatTextView {
            var view = rvHolder.views.get(id) as View?
            if (view !is AppCompatTextView) {
                val foundView: View = rvHolder.container.findViewById(id)
                rvHolder.views.put(id, foundView)
                view = foundView
            }
            return view as AppCompatTextView
        }
    }

    override fun getLayoutId(): Int = R.layout.survey_high_layer_share_records_shared

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Needs the user from SessionManager2 to be available at this point, because the guid is
        // read once and kept in the body.
        mBody = ReqImportRecordsBody(page,SessionManager2.instance.user.guid,"end")

        requireView().findViewById<RecyclerView>(R.id.rv_shared_list).addItemDecoration(
            DividerItemDecoration(requireContext(),LinearLayout.VERTICAL, R.color.survey_color_1A000000,false))

        requireView().findViewById<RecyclerView>(R.id.rv_shared_list).adapter = adapter

        // Method references bind these listeners to this fragment instance.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(::onRefresh)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(::onLoadMore)

        // Starts the first load through the refresh listener, so it always begins at page index 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()


    }

    private fun loadRecords(){
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Lets the IO block hand the total back to the main thread; it stays 0 when no
                // records arrive.
                val totalCount = Ref.IntRef()
                val records = ArrayList<ImportRecordBean>()
                withContext(Dispatchers.IO){
                    Cloud.XGIS.pageImportRecords(mBody).execute().body()?.data.also {
                        // A null response or empty page keeps the total at 0, so the check below
                        // ends paging with no more data.
                        if(!it?.records.isNullOrEmpty()){
                            totalCount.element = it!!.total
                            records.addAll(it.records)
                        }
                    }
                }
                // The view can be destroyed while the request runs; requireView below would throw
                // then.
                if (view == null) return@launch
                if(page.pageIndex == 1)adapter.clear()

                adapter.addItems(records)

                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                // Example: total 45 and pageSize 20 give 45 > 40 on page 2, so loading continues;
                // on page 3, 45 > 60 is false, so paging stops.
                if(totalCount.element > page.pageIndex * page.pageSize){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }else{
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }

                requireView().findViewById<AppCompatTextView>(R.id.shared_list_empty).visibility = if(adapter.itemCount > 0)View.GONE else View.VISIBLE

            }catch (e: Exception){
                if (view == null) return@launch
                ErrorMessageHelper.handleError(requireContext(),e)
                // Undoes the increment from onLoadMore so a retry requests the same page; the
                // index never drops below 1.
                if (page.pageIndex > 1) page.pageIndex -= 1
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
    }

    private fun onRefresh(refresh: RefreshLayout) {
        page.pageIndex = 1
        loadRecords()
    }

    private fun onLoadMore(load: RefreshLayout) {
        page.pageIndex += 1
        loadRecords()
    }
}
