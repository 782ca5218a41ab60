/*
 * Shows survey flight tasks as a list and opens the results screen for the task the user touches.
 * When the view is set up, a coroutine asks the fly-map API for one page of tasks. It then clears
 * the adapter, appends a fixed set of sample rows, and appends each fetched record mapped into a
 * ReportInfo row. Touching a row writes that row's summary (the task uuid) into
 * SurveyDeviceStore's mission info. It then swaps SurveyResultsFragment into the survey content
 * container, so the uuid is stored before the new screen is created.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.bean.QueryTaskParam
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import f.n.b.c.g.j.z.model.ReportInfo
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyFlyMapListAdapter
import app.basecompat.touch.TouchCallback
import kotlinx.coroutines.launch

class SurveyFlightImageFragment : BaseFragment() {
    /**
     * The one adapter is shared by the loading coroutine, addTestData and the touch listener, and
     * rows keep the order in which they were appended.
     */
    private val adapter = SurveyFlyMapListAdapter()
    override fun getLayoutId(): Int = R.layout.air_survey_fragment_survey_flight_image_list

    companion object {

    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.rc_flight_map)
            .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rc_flight_map).adapter = adapter

        // The request runs in a coroutine, so initView returns at once and the list fills only
        // after the response arrives.
        createScope().launch {
            val queryTaskParam = QueryTaskParam()
            val flyMapTasks = (ApiFactory.createFlyMapApi()
                .queryTaskPage(queryTaskParam)).data
            // Clearing first makes the list exactly the sample rows followed by this response. For
            // example, 16 sample rows plus 3 records give 19 rows, with the records at positions
            // 16 to 18.
            adapter.clearAll()
            addTestData()
            flyMapTasks?.records?.map {
                ReportInfo().apply {
                    // A record with no name gets a localized placeholder title. A record with no
                    // uuid gets an empty summary, and that empty string becomes the mission uuid
                    // if its row is touched.
                    title = it.name ?: StringResUtils.getString(R.string.air_survey_unknown_name)
                    time = it.workTime
                    summary = it.uuid ?: ""
                }
            }?.let {
                adapter.addAll(it)
            }
        }

        adapter.setListener(object : TouchCallback {
            override fun onDragStart(itemView: View?, position: Int) {
                // If the adapter has no item at this position, the touch is ignored and nothing is
                // stored or opened.
                val item = adapter.getItem(position) ?: return
                // The summary carries the task uuid, so the device's mission is set to the chosen
                // task before the results fragment replaces this one.
                SurveyDeviceStore.device.missionInfo.uuid = item.summary
                kit3.replaceFragmentWithAnim(
                    R.id.survey_content,
                    // A task picked from the list opens its full result list (merge, edit, save).
                    SurveyResultsFragment().apply { hideBottomSlide = false }
                )
            }

            override fun onDragEnd(itemView: View?, position: Int) {

            }

            override fun consumeDrag(itemView: View?, position: Int) = false
        })

    }

    /**
     * Appends one row per listed id (16 rows), titled by index from "test example 0" up, each
     * stamped with the current time and carrying the id as its summary.
     */
    private fun addTestData() {
        val uuids = listOf(
            "5b9eb896a578cdd81bb1dff4",
            "test-fruit-tree-0",
            "0ffa22c96c36beed23ae8b4e",
            "fbc487604899724567ad7ca6",
            "3084ee8ca2fba2a3054285c1",
            "a40b9c06a26ebd92891608df",
            "4107dab0d3485879f0b0f239",
            "ebda5f0fb7a0b95b1bb6509e",
            "d6eb3587-8532-4dbb-9785-2d378c19d809",
            "849d3713-e4bc-41ff-94df-b2c492b18455",
            "alpha_1607767622",
            "alpha_1607950226",
            "alpha_1608280329",
            "ac1280e2143aa627b204af82",
            "DD301D3D88D19B88CB49B1E724AAD4C0",
            "alpha_1609435363"
        )
        adapter.addAll(uuids.mapIndexed { index, item ->
            ReportInfo().apply {
                title = "test example $index"
                time = System.currentTimeMillis()
                summary = item
            }
        })
    }
}
