/*
 * Shows a slide-up panel where the user picks lands from a list grouped by year and month,
 * previews the picked lands on a satellite map and imports them through the cloud API.
 * onViewCreated wires the listeners, the map and the two lists. The first list load waits for the
 * enter animation to end. onStart and onStop start and stop location updates, which move the
 * location marker and center the map once. Selection lives in the land adapter's bind helper;
 * updateSelection copies it into mSelectedLandGuids and trims mLands, the list the map overlay
 * draws. An import goes through a confirm dialog, then one request, then a polling task that
 * reports progress until nothing is left unimported, and ends in a completion or retry dialog.
 */
package com.ralranix.agri.v4.land.personal.ui.land.importIn

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogProgress
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTipsWithOperation
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.ui.importv4.AdapterLandV4
import com.ralranix.agri.v4.land.common.ui.importv4.AdapterLandV4.ItemBody
import com.ralranix.agri.v4.land.common.ui.importv4.AdapterLandV4.ItemDate
import com.ralranix.agri.v4.land.common.ui.importv4.LandImportViewModel
import com.ralranix.agri.v4.land.common.ui.importv4.SearchResultAdapter
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.v4.land.personal.net.model.ImportLandBody
import com.ralranix.agri.v4.land.personal.net.model.ImportLandResultBean
import com.ralranix.agri.v4.land.personal.net.model.LandV4Bean
import com.ralranix.agri.v4.land.personal.net.model.LandV4DescBean
import com.ralranix.agri.v4.land.personal.net.model.LandV4SummaryBean
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider
import location.client.AmapLocationProvider
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.model.Bound.Companion as ShapeBuilder
import app.geo.GeoPoint2
import app.map.impl.OsmMapContainer
import app.map.tilesource.SatelliteTileSource
import app.task.Tasks
import com.ralranix.agri.operation.R
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.api.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.map.land.overlay.MyLocationOverlay
import app.map.land.overlay.LandV4Overlay as OsmLandV4Overlay
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create it through the Builder, the only way to set onDismiss. The no-arg constructor is public
 * so the framework can recreate the fragment; a recreated one has no onDismiss.
 */
class LandImportFragment : SurveyBaseFragment(), LocationChangeListener {

    /**
     * Creates the fragment and hands it the callback that runs when the exit animation ends; the
     * callback is kept only in memory.
     */
    class Builder {

        private var callback: (() -> Unit)? = null

        fun setCallback(callback: () -> Unit): Builder {
            this.callback = callback
            return this
        }

        fun build(): LandImportFragment {
            val fragment = LandImportFragment()
            // build is the only place in this file that assigns onDismiss.
            fragment.onDismiss = callback
            return fragment
        }

    }

    /**
     * Assigned in onCreate, so observeLands and observeLandDetail can only run after that.
     */
    private lateinit var vm: LandImportViewModel

    /**
     * Runs at the end of the exit animation; when it is null, nothing runs.
     */
    private var onDismiss: (() -> Unit)? = null

    private lateinit var mMapView: MapContainer
    /**
     * Stays null until withMapView hands over the map, so camera calls on it use safe calls or a
     * null check.
     */
    private var mMap: MapView2? = null
    private lateinit var mLocationManager: LocationProvider
    private lateinit var mLocationOverlay: MyLocationOverlay
    private lateinit var mLandOverlay: OsmLandV4Overlay
    /**
     * Set by the first location update, so the camera is centered only once for each fragment
     * instance.
     */
    private var mCenterd = false

    /**
     * Details of the selected lands. initMap passes this same list instance to the land overlay,
     * so adding or removing entries changes what the map draws at the next invalidate.
     */
    private val mLands: MutableList<LandV4Bean> = ArrayList()

    private val mLandAdapter = AdapterLandV4()
    private val mSearchAdapter = SearchResultAdapter()

    /**
     * Year groups gathered across loadData emissions and merged by updateLandList; the adapter
     * rows are rebuilt from it.
     */
    private val mYears: MutableList<LandV4SummaryBean.Year> = ArrayList()
    /**
     * Guids of the selected body rows, rebuilt from the adapter selection by updateSelection.
     * Detail responses for guids missing here are dropped.
     */
    private val mSelectedLandGuids = ArrayList<String>()
    /**
     * The import request coroutine; cancelled in onDestroy.
     */
    private var mImportJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(LandImportViewModel::class.java)
    }

    /**
     * initMap runs here, before onStart, so mLocationManager is set before onStart and onStop use
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initMap()
        initRecyclerViews()
    }

    /**
     * Entering slides up from the bottom and leaving slides down, for both open and close
     * transits. The end listener sets off the first data load or the dismissal callback.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    // 底部往顶部动画
                    TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F
                    )
                } else {
                    // 顶部往底部动画
                    TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0F
                    )
                }
            }
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    // 底部往顶部动画
                    TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F
                    )
                } else {
                    // 顶部往底部动画
                    TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0F,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0F
                    )
                }
            }
            else -> {
                // Any other transit gets a translation that moves nothing, so an animation with
                // the end listener is still returned and loading or dismissal still happens.
                null
            }
        } ?: TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F)
        // Duration in milliseconds, the same for entering and leaving.
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // The list request starts only after the slide-in ends. The exit end runs onDismiss
            // after the fragment has been removed.
            override fun onAnimationEnd(animation: Animation?) {
                if (enter) {
                    observeLands()
                } else {
                    onDismiss?.invoke()
                }
            }

            override fun onAnimationStart(animation: Animation?) {

            }


        })
        return animation
    }

    override fun getLayoutId(): Int {
        return R.layout.survey_fragment_land_import
    }


    /**
     * Cancels the import request coroutine and empties the cached lands and years.
     */
    override fun onDestroy() {
        super.onDestroy()
        mImportJob?.cancel()
        mLands.clear()
        mYears.clear()
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only while the fragment is started; updates arrive in
        // onLocationUpdate.
        mLocationManager.addLocationListener(this)
        mLocationManager.startLocation()
    }

    override fun onStop() {
        super.onStop()
        mLocationManager.removeLocationListener(this)
        mLocationManager.stopLocation()
    }


    private fun initListeners() {
        // A tap on the root takes focus away from the search field, and the focus listener below
        // then hides the keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener { it.requestFocus() }
        // After confirmation the fragment is removed at once. The transit set here makes
        // onCreateAnimation pick the slide-down branch for the leaving fragment, and that
        // animation's end runs onDismiss.
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel_import).setOnClickListener {
            confirmQuitImport {
                parentFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .remove(this@LandImportFragment)
                    .commitNow()
            }
        }
        // The OK button goes through the 30-land limit check before the import confirmation.
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener { checkLimitAndConfirm() }
        requireView().findViewById<AppCompatImageButton>(R.id.btn_close_search).setOnClickListener { setSearchMode(false) }
        requireView().findViewById<AppCompatTextView>(R.id.tv_search).setOnClickListener { setSearchMode(true) }
        // The keyboard follows the field's focus, so other views that request focus hide it.
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            } else {
                hideKeyboard()
            }
        }
        // Empty text hides both the results panel and the empty hint; any other text re-filters
        // the results on each change.
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).setOnTextChanged { text ->
            if (TextUtils.isEmpty(text)) {
                requireView().findViewById<FrameLayout>(R.id.fl_result).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility = View.GONE
            } else {
                text?.let { filterSearchResults(it.toString()) }
            }
        }
    }

    /**
     * Creates the location provider and the map container and puts the map view into fl_map. The
     * location and land overlays are registered under their class simple names once the map is
     * ready.
     */
    private fun initMap() {
        mLocationManager = AmapLocationProvider(requireContext())
        mMapView = OsmMapContainer(requireActivity())

        requireView().findViewById<FrameLayout>(R.id.fl_map).addView(mMapView.getView())
        mLocationOverlay = MyLocationOverlay(requireContext())
        mLandOverlay = OsmLandV4Overlay(mLands)
        // withMapView hands over the map; it is stored in mMap for later camera moves.
        mMapView.withMapView {
            this.mMap = it
            it.setTileSource(SatelliteTileSource())
            it.overlayManager.addOverlayNamed(mLocationOverlay, MyLocationOverlay::class.java.simpleName)
            it.overlayManager.addOverlayNamed(mLandOverlay, OsmLandV4Overlay::class.java.simpleName)
        }
        requireView().findViewById<AppCompatImageButton>(R.id.iv_location).setOnClickListener { onLocateClick() }
    }

    /**
     * Sets up the grouped land list, whose clicks come through the adapter listener, and the
     * search result list, whose clicks come through a touch listener.
     */
    private fun initRecyclerViews() {
        mLandAdapter.bindHelper.choiceMode = 2
        requireView().findViewById<RecyclerView>(R.id.rv_landsV4).adapter = mLandAdapter
        mLandAdapter.setListener(object : ItemEventListener {
            // A header click selects or clears its whole month. The loop covers the header and its
            // count body rows: a header at 4 with count 3 covers rows 4 to 7. Body clicks toggle
            // one row. updateSelection then rebuilds the guid list either way.
            override fun onItemClick(view: View, position: Int) {
                val item = mLandAdapter.getItem(position) ?: return
                if (item is ItemDate) {
                    // The header's own state sets the direction: a selected header clears the
                    // month, an unselected one selects it.
                    val headerSelected = mLandAdapter.bindHelper.isSelected(position)
                    val end = position + item.count
                    for (idx in position..end) {
                        val row = mLandAdapter.getItem(idx)
                        // Details are requested only for rows that go from unselected to selected,
                        // so rows already chosen are not fetched twice.
                        if (!headerSelected && row is ItemBody && !mLandAdapter.bindHelper.isSelected(idx)) {
                            observeLandDetail(row.summary.guid)
                        }
                        mLandAdapter.bindHelper.setSelected(idx, !headerSelected)
                    }
                } else if (item is ItemBody) {
                    mLandAdapter.bindHelper.toggleSelected(position)
                    // position - offset is the month's header, for example row 7 with offset 3
                    // gives header 4. Every body toggle leaves the header unselected, so a later
                    // header click selects the whole month.
                    mLandAdapter.bindHelper.setSelected(position - item.offset, false)
                    if (mLandAdapter.bindHelper.isSelected(position)) {
                        observeLandDetail(item.summary.guid)
                    }
                }
                updateSelection()
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onItemPressed(view: View, position: Int) {

            }


        })

        mSearchAdapter.bindHelper.choiceMode = 2
        requireView().findViewById<RecyclerView>(R.id.rv_results).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                1,
                R.color.survey_color_1A000000,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_results).adapter = mSearchAdapter
        // Focus moves to the list before the toggle, which takes it from the search field and
        // hides the keyboard.
        requireView().findViewById<RecyclerView>(R.id.rv_results).addOnItemTouchListener(
            OnSimpleItemTouchListener(requireContext(), object : ItemEventListener {
                override fun onItemClick(view: View, position: Int) {
                    requireView().findViewById<RecyclerView>(R.id.rv_results).requestFocus()
                    toggleResult(position)
                }

                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }

                override fun onItemPressed(view: View, position: Int) {
                }


            })
        )
        // Any change of scroll state also pulls focus to the list, so scrolling the results hides
        // the keyboard.
        requireView().findViewById<RecyclerView>(R.id.rv_results).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                requireView().findViewById<RecyclerView>(R.id.rv_results).requestFocus()
            }
        })
    }

    /**
     * The progress bar shows while loading. Success merges the returned years into the list, and
     * an error is shown through the error helper. The fragment is the lifecycle owner of the
     * observation.
     */
    private fun observeLands() {
        vm.loadData().observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    it.data?.also { years -> updateLandList(years) }
                }
                Status.ERROR -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }
            }
        }
    }

    /**
     * Each call observes a new detail request for one land. On success the land is added to the
     * map only if it is still selected. The camera then fits the first boundary's points with 24
     * dp padding and moves to their bounding-box center. Loading states are ignored.
     */
    private fun observeLandDetail(landGuid: String) {
        vm.loadLandDetail(landGuid).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val land = it.data ?: return@observe
                    // Drops a response for a land that was deselected while its request was in
                    // flight.
                    if (!mSelectedLandGuids.contains(land.guid)) return@observe
                    mLands.add(land)
                    // Only the first boundary ring is used for framing the camera.
                    val latLngs = land.bounds[0].points.map { point -> LatLng(point.lat, point.lng) }
                    val center = ShapeBuilder.fromLatLngs(latLngs).center
                    mMap?.controller?.zoomToPoints(latLngs.toMutableList<GeoPoint2>(), AppKit.getKit().dpToPx(24F))
                    mMap?.controller?.animateTo2(center)
                }
                Status.ERROR -> {
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }
                else -> {
                }
            }

        }
    }

    /**
     * Merges one batch of years into mYears, flattens all of them into header and body rows, then
     * updates the empty hint, the list visibility and the search entry. A new year equal to the
     * last stored year is folded into it, and any other year is appended.
     */
    private fun updateLandList(years: List<LandV4SummaryBean.Year>) {
        // An empty batch leaves the rows unchanged, but the visibility updates below still run.
        if (years.isNotEmpty()) {
            if (mYears.isNotEmpty()) {
                val lastYear = mYears.last()
                for (newYear in years) {
                    // Compares only with the last stored year, captured before the loop.
                    if (lastYear.year == newYear.year) {
                        val lastMonth = lastYear.lands.last()
                        val newMonth = newYear.lands[0]
                        // If the stored year ends with month 5 and the new data starts with months
                        // 5 then 4, month 5's lands are appended and month 4 is added after it. If
                        // the months differ, every new month is appended.
                        if (lastMonth.month == newMonth.month) {
                            lastMonth.list.addAll(newMonth.list)
                            for (idx in 1 until newYear.lands.size) {
                                lastYear.lands.add(newYear.lands[idx])
                            }
                        } else {
                            lastYear.lands.addAll(newYear.lands)
                        }
                    } else {
                        mYears.add(newYear)
                    }
                }
            } else {
                mYears.addAll(years)
            }
            // Rows are rebuilt from all of mYears each time, not only from the new batch.
            val info = ArrayList<AdapterLandV4.ImportItem>()
            for (year in mYears) {
                // Years with null or empty month lists add no header.
                if (year.lands.isNullOrEmpty()) {
                    continue
                }
                val yearVal = year.year
                for (month in year.lands) {
                    val count: Int = month.list.size
                    // The header's count equals the number of body rows that follow it, which is
                    // the range the header click handler walks.
                    info.add(ItemDate(yearVal, month.month, count))
                    if (count == 1) {
                        val item = month.list.first()
                        // A month with one land gets a single-row shape code and offset 1.
                        info.add(ItemBody(1, item, 2565))
                    } else {
                        val end = count - 1
                        for (idx in 0..end) {
                            // Corner style: first, last or middle item of the month
                            val shape: Int
                            if (idx == 0) {
                                shape = 2562
                            } else if (idx == month.list.size - 1) {
                                shape = 2564
                            } else {
                                shape = 2563
                            }
                            // The offset idx + 1 is the row's distance from its header, so the
                            // click handlers reach the header with position - offset.
                            info.add(
                                ItemBody(
                                    idx + 1,
                                    month.list[idx],
                                    shape
                                )
                            )
                        }
                    }
                }
            }
            mLandAdapter.setData(info)
        }
        // An empty adapter shows the empty hint, hides the list and disables the search entry.
        requireView().findViewById<View>(R.id.tv_list_empty).visibility = if (mLandAdapter.itemCount == 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.rv_landsV4).visibility = if (mLandAdapter.itemCount > 0) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tv_search).isEnabled = mLandAdapter.itemCount > 0
    }

    /**
     * Clearing the text first lets the text listener hide old results. Open mode shows the search
     * bar and hides the title, cancel button, search entry and land list; closed mode does the
     * reverse. The field can take focus only while open.
     */
    private fun setSearchMode(open: Boolean) {
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).setText("")
        requireView().findViewById<View>(R.id.btn_close_search).visibility =
            if (open) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.et_search_input).visibility =
            if (open) View.VISIBLE else View.GONE
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).isFocusable = open
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).isFocusableInTouchMode = open
        if (open) {
            // Taking focus fires the focus listener, which shows the keyboard; clearFocus below
            // hides it.
            requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).requestFocus()
        } else {
            requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).clearFocus()
        }
        requireView().findViewById<View>(R.id.btn_cancel_import).visibility =
            if (open) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.tv_title).visibility =
            if (open) View.GONE else View.VISIBLE
        requireView().findViewById<View>(R.id.tv_search).visibility =
            if (open) View.GONE else View.VISIBLE

        requireView().findViewById<View>(R.id.rv_landsV4).visibility =
            if (open) View.GONE else View.VISIBLE
    }

    /**
     * More than 30 selected lands only shows a tip, whose callback clears the search text and
     * focus; 30 or fewer go on to confirmation.
     */
    private fun checkLimitAndConfirm() {
        if (mSelectedLandGuids.size > 30) {
            DialogFactory.showTip(
                childFragmentManager,
                title = null,
                msg = getString(R.string.survey_str_import_land_limit),
                txt = getString(R.string.survey_str_i_know),
                callback = {
                    requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).setText("")
                    requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).clearFocus()

                })
        } else {
            confirmImport()
        }
    }

    /**
     * Rebuilds the guid list from the selected positions, keeping only body rows: a header plus
     * its 3 rows selected gives 3 guids and a button labelled with 3. It then updates the OK
     * button, trims mLands to the selected guids and redraws the map.
     */
    private fun updateSelection() {
        mSelectedLandGuids.clear()
        for (it in mLandAdapter.bindHelper.selectedIds) {
            val current = mLandAdapter.getItem(it)
            if (current is ItemBody) {
                mSelectedLandGuids.add(current.summary.guid)
            }
        }
        mLandAdapter.notifyDataSetChanged()
        val selected = mSelectedLandGuids.size
        val text = if (selected == 0) {
            getString(R.string.survey_str_ok)
        } else {
            getString(R.string.survey_str_ok_txt, selected)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).text = text
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).isEnabled = selected > 0

        if (selected == 0) {
            // With nothing selected, the whole preview list is emptied.
            mLands.clear()
        } else {
            val iterator = mLands.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Kept lands are left in place; the others are removed through the iterator while
                // iterating.
                if (mSelectedLandGuids.any { it == next.guid }) {

                } else {
                    iterator.remove()
                }
            }
        }
        mMapView.invalidate()

    }

    /**
     * Toggles one search row and requests the land's details if the row is now selected. The same
     * state is copied onto each land row with the same guid, and the selection is rebuilt for each
     * match.
     */
    private fun toggleResult(position: Int) {
        val item = mSearchAdapter.getItem(position) ?: return
        mSearchAdapter.bindHelper.toggleSelected(position)
        mSearchAdapter.notifyDataSetChanged()
        val selected = mSearchAdapter.bindHelper.isSelected(position)
        if (selected) {
            observeLandDetail(item.guid)
        }
        // Search results are built from the land rows, so a result's guid is looked up among those
        // rows.
        val count = mLandAdapter.itemCount
        for (idx in 0 until count) {
            val current = mLandAdapter.getItem(idx)
            if (current is ItemBody) {
                if (current.summary.guid == item.guid) {
                    mLandAdapter.bindHelper.setSelected(idx, selected)
                    updateSelection()
                }
            }
        }
    }

    /**
     * Only Yes runs the callback; No leaves the fragment as it is.
     */
    private fun confirmQuitImport(callback: () -> Unit) {
        DialogFactory.showYesNo(childFragmentManager,
            title = null,
            msg = getString(R.string.survey_str_quit_import_land),
            noTxt = getString(R.string.survey_str_cancel),
            yesTxt = getString(R.string.survey_str_ok),
            listener = object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    callback()
                }

                override fun onNo() {
                }

            })
    }

    /**
     * Clears each selected row whose guid is listed, and its month header found through the
     * offset, then rebuilds the selection once.
     */
    private fun deselectGuids(guids: List<String>) {
        for (guid in guids) {
            for (idx in mLandAdapter.bindHelper.selectedIds) {
                val current = mLandAdapter.getItem(idx)
                if (current is ItemBody) {
                    if (guid == current.summary.guid) {
                        mLandAdapter.bindHelper.setSelected(idx, false)
                        mLandAdapter.bindHelper.setSelected(idx - current.offset, false)
                    }
                }
            }
        }
        updateSelection()
    }

    /**
     * The message shows the count selected when the confirmation opens; Yes starts the import.
     */
    private fun confirmImport() {
        val selected = mSelectedLandGuids.size
        DialogFactory.showYesNo(childFragmentManager,
            title = getString(R.string.survey_str_import_confirm),
            msg = getString(R.string.survey_str_import_land_msg, selected),
            noTxt = getString(R.string.survey_str_cancel),
            yesTxt = getString(R.string.survey_str_import),
            listener = object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    attemptImport()
                }

                override fun onNo() {
                }

            }
        )

    }

    /**
     * Does nothing when nothing is selected. Otherwise it sends all selected guids in one request
     * on the IO dispatcher, then back on the main thread hides the loading view and starts polling
     * for the result. Any other exception is shown and hides the loading view.
     */
    private fun attemptImport() {
        if (mSelectedLandGuids.isEmpty()) {
            return
        }
        showLoading()
        mImportJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    ResponseUnwrapper.unwrap(Cloud.cloud.importLands(ImportLandBody(mSelectedLandGuids)).execute())
                }
                dismissLoading()
                runImportWithProgress()
            } catch (e: Exception) {
                // A cancelled job, as from onDestroy, is rethrown so it ends without an error
                // message.
                if (e is CancellationException) throw e
                ErrorMessageHelper.handleError(requireContext(), e)
                dismissLoading()
            }
        }
    }

    /**
     * Shows a progress dialog out of the selected count. A background task polls the import
     * result, publishing the success count after each poll, and returns the last result once
     * unImport reaches 0. No failures leads to the completion dialog, otherwise the result dialog;
     * an error closes the progress dialog and shows the message.
     */
    private fun runImportWithProgress() {
        val selected = mSelectedLandGuids.size
        val dp = DialogProgress()
        dp.setTitle(getString(R.string.survey_str_importing))
        dp.setMaxProgress(selected)
        dp.setProgress(0)
        dp.setLabelTxt("0/$selected")
        dp.show(childFragmentManager, DialogProgress::class.java.simpleName)
        Tasks.createProgressTask<Int, ImportLandResultBean.Result> {
            var result: ImportLandResultBean.Result
            var unImport: Int
            // Poll once a second until no land is left to import
            do {
                val response = Cloud.cloud.getImportResult().execute()
                result = ResponseUnwrapper.unwrap(response).notNullBody.result
                unImport = result.unImport
                it.publishProgress(result.success)
                // The sleep follows every poll, the last one too, so the result is handled at
                // least a second after the last response.
                SystemClock.sleep(1000)
            } while (unImport > 0)
            result
        }.onProgress {
            // With 5 selected and 3 succeeded, the label reads 3/5 and the bar stands at 3.
            dp.setLabelTxt("$it/$selected")
            dp.setProgress(it)
        }.onResult {
            dp.dismiss()
            if (it.fail == 0) {
                showImportCompleted()
            } else {
                showImportResult(it)
            }
        }.onError {
            dp.dismiss()
            // Throwables that are not Exceptions are wrapped, since handleError is given an
            // Exception.
            ErrorMessageHelper.handleError(requireContext(), (it as? Exception) ?: Exception(it))
        }.start()
    }

    /**
     * Both buttons deselect the lands that succeeded, so only the failed ones stay selected. The
     * retry button then imports again: with 5 selected and 3 succeeded, the retry sends the
     * remaining 2.
     */
    private fun showImportResult(importResult: ImportLandResultBean.Result) {
        val title = getString(R.string.survey_str_import_result_title)
        val message = getString(R.string.survey_str_import_result_msg, importResult.success, importResult.fail)
        val above = getString(R.string.survey_str_retry_import_land)
        val under = getString(R.string.survey_str_cancel)

        DialogFactory.showTipsWithOperation(
            childFragmentManager,
            title = title,
            msg = message,
            aboveTxt = above,
            underTxt = under,
            listener = object : DialogTipsWithOperation.OperationListener {
                override fun onAbove() {
                    deselectGuids(importResult.success_land_guids)
                    attemptImport()
                }

                override fun onUnder() {
                    deselectGuids(importResult.success_land_guids)
                }

            }
        )

    }

    /**
     * Confirming resets everything: selection in both adapters, the guid list, the map preview and
     * the OK button. The reset sits in a try block because requireView throws once the view is
     * gone, and any failure is only printed.
     */
    private fun showImportCompleted() {
        val title = getString(R.string.survey_str_import_complete_title)
        val message = getString(R.string.survey_str_import_complete_msg)
        val confirm = getString(R.string.survey_complete)
        DialogFactory.showTip(childFragmentManager, title = title, msg = message, txt = confirm, callback = {
            try {
                mLandAdapter.bindHelper.clearSelection()
                mLandAdapter.notifyDataSetChanged()
                mSearchAdapter.bindHelper.clearSelection()
                mSearchAdapter.notifyDataSetChanged()
                mSelectedLandGuids.clear()
                mLands.clear()
                mMapView.invalidate()
                requireView().findViewById<AppCompatButton>(R.id.btn_ok).setText(R.string.survey_str_ok)
                requireView().findViewById<AppCompatButton>(R.id.btn_ok).isEnabled = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Moves the camera to the provider's last location; does nothing until the map is ready.
     */
    private fun onLocateClick() {
        val map = mMap
        if (map != null) {
            val location = mLocationManager.lastLocation
            map.controller.animateTo2(LatLng(location.latitude, location.longitude))
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView can return null, and then no hide request is made.
        val decorView = requireActivity().window.peekDecorView()
        if (decorView != null) {
            inputMethodManager.hideSoftInputFromWindow(decorView.windowToken, 0)
        }
    }

    private fun showKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view?.findViewById<View>(R.id.et_search_input), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Case-sensitive substring match on the names of the land rows. The search selection is
     * cleared and set again from mSelectedLandGuids, so lands already chosen show as selected. The
     * empty hint and the results panel follow the result count.
     */
    private fun filterSearchResults(text: String) {
        val result = ArrayList<LandV4DescBean>()
        val source = mLandAdapter.items
        for (land in source) {
            if (land is AdapterLandV4.ItemBody) {
                if (land.summary.name.contains(text)) {
                    result.add(land.summary)
                }
            }
        }
        mSearchAdapter.bindHelper.clearSelection()
        mSearchAdapter.setData(result)
        for (selected in mSelectedLandGuids) {
            for (idx in result.indices) {
                if (result[idx].guid == selected) {
                    mSearchAdapter.bindHelper.setSelected(idx, true)
                    // Stops at the first matching result for each guid.
                    break
                }
            }
        }
        mSearchAdapter.notifyDataSetChanged()
        requireView().findViewById<View>(R.id.tv_list_empty).visibility =
            if (mSearchAdapter.itemCount == 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.fl_result).visibility =
            if (mSearchAdapter.itemCount <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Every update moves the location marker. Only the first one also centers the map, and it uses
     * the provider's lastLocation rather than this update.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        val current = LatLng(location.latitude, location.longitude)
        mLocationOverlay.setPosition(current)
        if (!mCenterd) {
            mCenterd = true
            mMapView.withMapView {
                val last = mLocationManager.lastLocation
                it.controller.centerOn(LatLng(last.latitude, last.longitude))
            }
        }
    }

    /**
     * Location errors are ignored.
     */
    override fun onLocationError(code: Int, message: String) {
    }

}
