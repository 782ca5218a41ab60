/*
 * Shows a bottom sheet listing the land items from fruitList, with their count, their total
 * identified area and the task's work area. fruitList, and task if the work area should be shown,
 * must be set before initData runs. initData sets up the RecyclerView, adapter and refresh button,
 * then calls loadResults. loadResults runs in a coroutine: it fetches obstacle details for each
 * land that has obstacles, then fills the adapter and the summary views. The fragment uses
 * EventBus string events, posting "show" or "noShow" depending on whether the adapter holds more
 * than one item, and reacting to "update" while started.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.api.ApiFactory
import app.survey.coroutine.ErrorListener
import app.survey.util.NumberFormatKt.formatDecimal
import app.util2.StringResUtils
import app.basecompat.touch.TouchCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.v4.market.base.BaseBottomSheetDialogFragment
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyResultListAdapter
import com.ralranix.agri.v4.operation.device.update.view.SpacesItemDecoration
import com.ralranix.agri.v4.survey.air.view.StatusItemView
import com.ralranix.support.basecompat.kit.AppKit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SurveyResultsListFragment : BaseBottomSheetDialogFragment() {

    var task: FlyMapTask? = null
    private var job: Job? = null
    /**
     * Holds only the land items from the latest load; each load clears it first.
     */
    val resultFruits: ArrayList<Fruit> = ArrayList()
    private val adapter = SurveyResultListAdapter()

    var retryAction: (() -> Unit)? = null
    private var itemClickListener: ((Fruit) -> Unit)? = null
    /**
     * Must be assigned before initData or loadResults runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fruitList: List<Fruit>

    fun setOnItemClickListener(listener: (Fruit) -> Unit) {
        itemClickListener = listener
    }

    // 0: loading, 1: no data (offers a refresh), 2: hide the empty state
    fun updateEmptyState(type: Int) {
        // Any type other than 2 leaves the empty container visible, and type 0 does not hide a
        // refresh button already shown by type 1.
        val view = requireView()
        view.findViewById<View>(ResourceIds.cl_result_empty).visibility = View.VISIBLE
        if (type == 0) {
            view.findViewById<TextView>(ResourceIds.tv_result_load).text =
                StringResUtils.instance.getString2(SurveyStrings.air_survey_is_loading_data_wait_please)
        }
        if (type == 1) {
            view.findViewById<TextView>(ResourceIds.tv_result_load).text =
                StringResUtils.instance.getString2(SurveyStrings.air_survey_no_data)
            view.findViewById<View>(ResourceIds.tv_result_refresh).visibility = View.VISIBLE
        }
        if (type == 2) {
            view.findViewById<View>(ResourceIds.cl_result_empty).visibility = View.GONE
        }
    }


    override fun getLayoutId(): Int {
        return LayoutRes2.air_survey_fragment_survey_result_list
    }

    fun loadResults() {
        // Cancelling the previous load stops two coroutines from clearing and refilling
        // resultFruits at the same time.
        job?.cancel()
        job = createScope(ErrorLogger()).launch {
            resultFruits.clear()
            val fruitIterator = fruitList.iterator()
            val tempList: MutableList<Fruit> = ArrayList()
            while (fruitIterator.hasNext()) {
                val fruit = fruitIterator.next()
                if (fruit.isLand()) {
                    // Only lands reporting obstacles are queried; other fruits keep their current
                    // obstacle fields.
                    if (fruit.obstaclesCount > 0) {
                        try {
                            val result = ApiFactory.instance.createFlyMapApi()
                                .getLandDetail(fruit.uuid)
                            if (!result.isSuccess()) {
                                // The throw is caught below, so a failed request leaves this
                                // fruit's obstacles unchanged and the loop moves on to the next
                                // fruit.
                                throw RuntimeException("queryLandDetail fail ${result.status} , ${result.message}")
                            }
                            val s = result.data
                            if (s != null) {
                                // Clearing first makes the id list match the returned obstacles
                                // exactly, with no duplicates when loads are repeated.
                                fruit.obstacleIdList.clear()
                                for (obstacleBean in s.obstacles) {
                                    fruit.obstacleIdList.add(obstacleBean.uuid)
                                }
                                fruit.obstacles = s.obstacles
                            }
                        } catch (e: Exception) {
                            // Rethrowing cancellation lets job.cancel() stop the coroutine instead
                            // of being logged and ignored.
                            if (e is CancellationException) throw e
                            e.printStackTrace()
                        }
                    }
                }
                // Non-land fruits are dropped, so neither the list, the count nor the area
                // includes them.
                if (fruit.isLand()) {
                    tempList.add(fruit)
                }
            }
            resultFruits.addAll(tempList)
            val size = resultFruits.size
            requireView().findViewById<StatusItemView>(ResourceIds.siv_result_count).setValue(size.toString())
            adapter.clearAll()
            adapter.addAllFirst(resultFruits)

            // Sums identificationArea over the listed lands, for example 1200 + 800 = 2000 square
            // metres, which becomes 2000 × 0.0015 = 3.0 after conversion.
            var area = 0.0
            resultFruits.forEach {
                area += it.identificationArea
            }
            // square metres to mu
            requireView().findViewById<StatusItemView>(ResourceIds.siv_result_area)
                .setValue(formatDecimal(area * 0.0015, 1))

            // Stays 0.0 when task is null, so the survey area shows zero.
            var workArea = 0.0
            task?.let {
                workArea = it.workArea
            }
            requireView().findViewById<StatusItemView>(ResourceIds.siv_survey_area)
                .setValue(formatDecimal(workArea * 0.0015, 1))

            val cl_result_empty = requireView().findViewById<View>(ResourceIds.cl_result_empty)
            // The empty container is shown only when no land remains after filtering.
            if (adapter.itemCount <= 0) {
                cl_result_empty.visibility = View.VISIBLE
            } else {
                cl_result_empty.visibility = View.GONE
            }
            // Exactly one item counts as "noShow"; "show" needs at least two.
            if (adapter.itemCount > 1) {
                EventBus.getDefault().post("show")
            } else {
                EventBus.getDefault().post("noShow")
            }
        }
    }

    override fun initData() {
        // 304 dp is converted to pixels so the sheet rests at that height when collapsed.
        val peekHeight = AppKit.instance.kit.dpToPx(304f)
        val constraintLayout = requireView().findViewById<View>(ResourceIds.constraintLayout)
        val behavior = BottomSheetBehavior.from<View>(constraintLayout)
        behavior.peekHeight = peekHeight


        requireView().findViewById<RecyclerView>(ResourceIds.rv_result).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ResourceIds.rv_result)
            .addItemDecoration(SpacesItemDecoration(requireContext(), 1))
        requireView().findViewById<TextView>(ResourceIds.tv_result_refresh).setOnClickListener {
            retryAction?.invoke()
        }
        // The drag-start callback serves as the item tap: it passes the fruit at that position to
        // itemClickListener and skips positions with no item.
        adapter.setListener(object : TouchCallback {

            override fun onDragStart(view: View?, position: Int) {
                val feature = adapter.getItem(position)
                if (feature != null) {
                    itemClickListener?.invoke(feature)
                }
            }

            override fun consumeDrag(view: View?, position: Int): Boolean {
                return false
            }

            override fun onDragEnd(view: View?, position: Int) {
            }


        })

        requireView().findViewById<RecyclerView>(ResourceIds.rv_result).adapter = adapter

        loadResults()
    }

    /**
     * Passed to createScope so errors from the load coroutine are printed.
     */
    class ErrorLogger : ErrorListener {
        override fun onError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Receives every posted event type while registered, including this fragment's own "show" and
     * "noShow" posts. Acting only on "update" keeps those posts from looping back.
     */
    @Subscribe
    fun onEventAction(action: Any) {
        if (action == "update") {
            adapter.notifyDataSetChanged()
            if (adapter.itemCount > 1) {
                EventBus.getDefault().post("show")
            } else {
                EventBus.getDefault().post("noShow")
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Every start passes a newly constructed Fruit to the item click listener, if one is set.
        itemClickListener?.invoke(Fruit())
        EventBus.getDefault().register(this)
        // This covers reopening with items already loaded; a fresh load posts its own event when
        // it finishes.
        if (adapter.itemCount > 1) {
            EventBus.getDefault().post("show")
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // Posts "noShow" after unregistering, so this fragment does not receive its own event, and
        // cancels any load still running.
        EventBus.getDefault().post("noShow")
        job?.cancel()
    }

    companion object {
    }

    /**
     * Restarts loading from fruitList through loadResults, cancelling any load already in
     * progress.
     */
    fun reloadData() {
        loadResults()
    }
}
