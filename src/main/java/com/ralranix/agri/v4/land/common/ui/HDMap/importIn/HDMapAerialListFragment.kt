/*
 * Lists the signed-in user's aerial-survey tasks and imports the ticked ones as HD maps. loadTasks
 * fetches one page from the GIS server on IO and fills AerialAdapter, whose selection helper holds
 * the ticked rows. attemptImport sends their work uuids in one batch, then opens the import
 * records page. Every page change goes through show, which swaps fragments in the activity's
 * fl_root and keeps the list on the back stack.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.importIn

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.widget.selection.ItemEventListener
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.net.model.AerialTaskInfo
import com.ralranix.agri.v4.land.common.net.model.Page
import com.ralranix.agri.v4.land.common.net.model.ReqImportAerialBody
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's finished aerial-survey tasks that can become HD maps (XRouter IMPORT_HDMAP). A tap on
 * a row ticks it, its preview button opens the task's orthophoto; the ticked tasks are imported on
 * the GIS server and the import records page then shows their progress.
 */
class HDMapAerialListFragment : SurveyBaseFragment() {
    /**
     * One adapter for the fragment's life; its bindHelper holds the ticked positions that
     * attemptImport reads.
     */
    private val adapter = AerialAdapter()

    override fun getLayoutId(): Int = R.layout.survey_hdmap_aerial_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).setOnClickListener { requireActivity().finish() }
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).setText(R.string.survey_str_import_hdmap)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_right_txt).setOnClickListener { show(HDMapImportRecordFragment()) }
        requireView().findViewById<AppCompatButton>(R.id.aerial_btn_import).setOnClickListener { attemptImport() }
        // Mode 2 ticks rows independently.
        adapter.bindHelper.setChoiceMode(2)
        adapter.setListener(object : ItemEventListener {
            override fun onItemClick(v: View, position: Int) {
                adapter.bindHelper.toggleSelected(position)
                adapter.notifyItemChanged(position)
                // Import is enabled only while at least one row is ticked, e.g. untick the last of
                // one ticked row and the count drops to 0, so the button turns off.
                requireView().findViewById<AppCompatButton>(R.id.aerial_btn_import).isEnabled = adapter.bindHelper.selectedCount > 0
            }

            override fun onItemPressed(v: View, position: Int) {
                // Fired by the row's preview button in onBindItem; a position with no item opens
                // nothing.
                show(HDMapAerialDetailFragment.newInstance(adapter.getItem(position) ?: return))
            }

            override fun onItemLongClick(v: View, position: Int): Boolean = false
        })
        requireView().findViewById<RecyclerView>(R.id.rv_aerial).adapter = adapter
        loadTasks()
    }

    private fun loadTasks() {
        showLoading()
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val tasks = withContext(Dispatchers.IO) {
                    // Asks for a default Page of the user's tasks; a missing body, data or record
                    // list gives null, and that shows as an empty list.
                    Cloud.XGIS.pageAerialSurvey(mapOf("page" to Page(), "userUuid" to SessionManager2.getInstance().user.guid))
                        .execute().body()?.data?.records
                }
                adapter.setData(tasks ?: emptyList())
                // The empty label follows the adapter after setData, so it shows when the server
                // answered no records.
                view?.findViewById<AppCompatTextView>(R.id.aerial_list_empty)?.visibility =
                    if (adapter.itemCount > 0) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                // Without a context the fragment is detached, so the error is dropped and no
                // message is shown.
                context?.let { ErrorMessageHelper.handleError(it, e) }
            }
            // Outside the try, so the loading closes after both a success and a caught error.
            dismissLoading()
        }
    }

    private fun attemptImport() {
        // selectedIds are positions; each is mapped to its item's workUuid, and rows with no item
        // or no uuid are dropped.
        val uuids = adapter.bindHelper.selectedIds.mapNotNull { adapter.getItem(it)?.workUuid }
        // Nothing ticked means no request and no loading dialog.
        if (uuids.isEmpty()) return
        showLoading(getString(R.string.survey_str_importing))
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    // Only an exception from the call takes the catch branch; any response that
                    // comes back leads to the records page.
                    Cloud.XGIS.importAerialBatch(ReqImportAerialBody(SessionManager2.getInstance().user.guid, uuids)).execute()
                }
                dismissLoading()
                // The import can finish after the user left, so the page is only opened while the
                // fragment is still added.
                if (isAdded) show(HDMapImportRecordFragment())
            } catch (e: Exception) {
                dismissLoading()
                context?.let { ErrorMessageHelper.handleError(it, e) }
            }
        }
    }

    /**
     * replace with addToBackStack means Back pops the opened page and brings this list back.
     */
    private fun show(fragment: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fl_root, fragment, null)
            .addToBackStack(null)
            .commit()
    }

    class AerialAdapter : XAdapter<AerialTaskInfo, RVHolder>(R.layout.survey_hdmap_aerial_item) {
        override fun onBindItem(holder: RVHolder, position: Int, item: AerialTaskInfo?) {
            // A null item leaves the row as it was bound before.
            item ?: return
            holder.container.findViewById<AppCompatTextView>(R.id.aerial_item_name).text = item.workName
            holder.container.findViewById<AppCompatTextView>(R.id.aerial_item_area).text =
                AppKit.context.getString(R.string.survey_str_area_mu, DistanceFormatter.formatArea(item.workArea))
            // workTime is in milliseconds and the formatter takes seconds, e.g. 90000 ms becomes
            // 90.
            holder.container.findViewById<AppCompatTextView>(R.id.aerial_item_time).text =
                DateUtils.helper.formatRelativeWith(item.workTime / 1000, "yyyy-MM-dd")
            // The box is drawn from the helper's state, so a tap only shows after
            // notifyItemChanged rebinds the row.
            holder.container.findViewById<CheckBox>(R.id.aerial_item_check).isChecked = bindHelper.isSelected(position)
            // The preview button reports onItemPressed, which opens the detail, while a tap on the
            // rest of the row reports onItemClick, which ticks it.
            holder.container.findViewById<View>(R.id.aerial_item_preview).setOnClickListener { listener?.onItemPressed(it, position) }
        }
    }
}
