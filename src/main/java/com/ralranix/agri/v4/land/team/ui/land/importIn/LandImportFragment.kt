/*
 * Shows a slide-in screen where the user ticks lands from a list grouped by year and month,
 * previews each ticked land's boundary on a satellite map, and copies the ticked lands through
 * Cloud.TEAM.copyLandsFromPerson. Loading starts only when the enter animation ends. Pages from
 * the view model are merged into yearSummaries and flattened into date header and body rows for
 * landAdapter. Every selection change, from the main list or the search results, goes through
 * updateSelection, which rebuilds selectedGuids from list positions and trims the map's lands
 * list. Import runs the copies one by one in a coroutine with a progress dialog and stops at the
 * first failure.
 */
package com.ralranix.agri.v4.land.team.ui.land.importIn

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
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
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider
import location.client.AmapLocationProvider
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.api.model.Bound.Companion as Bound
import app.geo.GeoPoint2
import app.map.impl.OsmMapContainer
import app.map.tilesource.SatelliteTileSource
import com.ralranix.agri.operation.R
import app.widget.selection.ItemEventListener
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.map.land.overlay.MyLocationOverlay
import app.map.land.overlay.LandV4Overlay as OsmLandV4Overlay
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.model.Status
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogProgress
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.ui.importv4.AdapterLandV4
import com.ralranix.agri.v4.land.common.ui.importv4.LandImportViewModel
import com.ralranix.agri.v4.land.common.ui.importv4.SearchResultAdapter
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.v4.land.personal.net.model.LandV4Bean
import com.ralranix.agri.v4.land.personal.net.model.LandV4DescBean
import com.ralranix.agri.v4.land.personal.net.model.LandV4SummaryBean
import com.ralranix.agri.v4.land.team.net.model.TeamImportLand
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create it through Builder, the only way to set exitCallback. The no-arg constructor is public
 * so the framework can recreate the fragment; a recreated one has no exitCallback.
 */
class LandImportFragment : SurveyBaseFragment(), LocationChangeListener {

    /**
     * Created in onCreate, so it exists before the animation or click handlers attach any
     * observer.
     */
    private lateinit var vm: LandImportViewModel
    /**
     * Invoked when the exit animation ends. Only Builder sets it, so a recreated fragment leaves
     * it null and nothing is invoked on exit.
     */
    private var exitCallback: (() -> Unit)? = null
    /**
     * Stays null until withMapView hands over the map, so every use goes through ?. or let.
     */
    private var map: MapView2? = null
    private lateinit var mMapView: MapContainer
    private lateinit var mLocationManager: LocationProvider
    private lateinit var mLocationOverlay: MyLocationOverlay
    private lateinit var mLandOverlay: OsmLandV4Overlay
    /**
     * Guards the one-time camera move to the user on the first location fix.
     */
    private var locationInitialized: Boolean = false
    /**
     * Full details of the lands to draw. It is given to the land overlay in initMap, appended to
     * by observeLandDetail and cut back to the selected guids by updateSelection.
     */
    private val lands = mutableListOf<LandV4Bean>()

    private val landAdapter = AdapterLandV4()
    private val searchAdapter = SearchResultAdapter()
    /**
     * Merged pages of year summaries; updateLandList rebuilds all adapter rows from it on every
     * page.
     */
    private val yearSummaries = mutableListOf<LandV4SummaryBean.Year>()
    /**
     * Guids of the ticked body rows, rebuilt from landAdapter's selection by updateSelection. It
     * drives the OK button text, the limit check and the import loop.
     */
    private val selectedGuids = mutableListOf<String>()
    /**
     * Held so onDestroy can cancel an import that is still running.
     */
    private var importJob: Job? = null
    override fun getLayoutId(): Int = R.layout.survey_fragment_land_import

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this).get(LandImportViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        // initMap must run here, before onStart, because onStart uses mLocationManager, which
        // initMap creates.
        initMap()
        initLandList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // GlobalScope does not stop with the fragment, so the import job is cancelled by hand.
        importJob?.cancel()
        lands.clear()
        yearSummaries.clear()
    }

    override fun onStart() {
        super.onStart()
        // Location updates run only while the fragment is started; onStop undoes both calls as a
        // pair.
        mLocationManager.addLocationListener(this)
        mLocationManager.startLocation()
    }

    override fun onStop() {
        super.onStop()
        mLocationManager.removeLocationListener(this)
        mLocationManager.stopLocation()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val anim: Animation = when (transit) {
            // Open and close transitions slide vertically by the fragment's own height. Entering
            // moves from one height below (Y 1f) up into place (0f), and leaving moves from place
            // down by one height. Any other transit gets a zero translation, which still carries
            // the listener below.
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN, FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> if (enter) TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            ) else TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f
            )

            else -> TranslateAnimation(0f, 0f, 0f, 0f)
        }
        // 300 ms in both directions.
        anim.duration = 300
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Runs for every transit, including the zero-distance one. So loading on enter and
            // exitCallback on leave always wait for the animation to end.
            override fun onAnimationEnd(animation: Animation?) {
                if (enter) {
                    observeLands() //开启动画后再获取数据
                } else {
                    exitCallback?.invoke() //退出动画结束后回调
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        return anim
    }

    override fun onLocationUpdate(location: LocationInfo) {
        val myLocation = LatLng(
            location.latitude,
            location.longitude,
        )
        // The marker follows every fix. The camera moves only on the first fix, and it goes to the
        // provider's lastLocation rather than to the passed location.
        mLocationOverlay.setPosition(myLocation)
        if (!locationInitialized) {
            locationInitialized = true
            mMapView.withMapView {
                val loc = mLocationManager.lastLocation
                it.controller.animateTo2(
                    LatLng(
                        loc.latitude,
                        loc.longitude,
                    )
                )
            }
        }
    }

    override fun onLocationError(code: Int, message: String) {

    }


    private fun bindListeners() {
        // Asks for focus on the root so the search field can lose it; the field's focus listener
        // then hides the keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener {
            it.requestFocus()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_cancel_import).setOnClickListener {
            showQuitDialog {
                // The removal uses TRANSIT_FRAGMENT_OPEN with enter false, which onCreateAnimation
                // plays as the slide-down exit before invoking exitCallback. commitNow applies the
                // removal at once.
                parentFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .remove(this)
                    .commitNow()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).setOnClickListener {
            checkImportLimit()
        }
        requireView().findViewById<AppCompatImageButton>(R.id.btn_close_search).setOnClickListener {
            setSearchMode(false)
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_search).setOnClickListener {
            setSearchMode(true)
        }

        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input)
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showSearchKeyboard()
                } else {
                    hideKeyboard()
                }
            }
        // An empty query hides both the results and the empty-state text instead of showing no
        // results; any other text re-filters.
        requireView().findViewById<WatcherClearEditText>(R.id.et_search_input)
            .setOnTextChanged { text ->
                if (text.isNullOrEmpty()) {
                    requireView().findViewById<FrameLayout>(R.id.fl_result).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility = View.GONE
                } else {
                    filterSearchResults(text.toString())
                }
            }

    }

    private fun checkImportLimit() {
        // Up to 30 selections go on to the confirm dialog. With 31 or more, only the limit tip
        // appears, and its button clears the search text and focus.
        if (selectedGuids.size > 30) {
            val title = getString(R.string.survey_str_import_land_limit)
            val confirm = getString(R.string.survey_str_i_know)
            DialogFactory.showTip(
                childFragmentManager,
                null,
                title,
                confirm
            ) {
                requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).setText("")
                requireView().findViewById<WatcherClearEditText>(R.id.et_search_input).clearFocus()

            }
        } else {
            showImportConfirmDialog()
        }
    }

    private fun setSearchMode(use: Boolean) {
        val v = requireView()

        // Cleared both when entering and when leaving, so a previous query never carries over.
        v.findViewById<WatcherClearEditText>(R.id.et_search_input).setText("")
        v.findViewById<View>(R.id.btn_close_search).visibility =
            if (use) View.VISIBLE else View.GONE

        v.findViewById<WatcherClearEditText>(R.id.et_search_input).visibility =
            if (use) View.VISIBLE else View.GONE
        // The hidden field is made unfocusable so focus changes elsewhere cannot land on it.
        v.findViewById<WatcherClearEditText>(R.id.et_search_input).isFocusable = use
        v.findViewById<WatcherClearEditText>(R.id.et_search_input).isFocusableInTouchMode = use
        if (use) {
            v.findViewById<WatcherClearEditText>(R.id.et_search_input).requestFocus()
        } else {
            v.findViewById<WatcherClearEditText>(R.id.et_search_input).clearFocus()
        }

        v.findViewById<AppCompatButton>(R.id.btn_cancel_import).visibility =
            if (use) View.GONE else View.VISIBLE
        v.findViewById<View>(R.id.tv_title).visibility = if (use) View.GONE else View.VISIBLE
        v.findViewById<AppCompatTextView>(R.id.tv_search).visibility =
            if (use) View.GONE else View.VISIBLE

        // Search mode hides the main list. The results frame appears only once filterSearchResults
        // finds matches.
        v.findViewById<View>(R.id.rv_landsV4).visibility = if (use) View.GONE else View.VISIBLE

    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView gives null while the window has no decor yet; in that case nothing is
        // hidden.
        val view = requireActivity().window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun initMap() {
        mLocationManager = AmapLocationProvider(requireContext())
        mMapView = OsmMapContainer(requireActivity())
        requireView().findViewById<FrameLayout>(R.id.fl_map).addView(mMapView.view)
        mLocationOverlay = MyLocationOverlay(requireContext())
        mLandOverlay = OsmLandV4Overlay(lands)
        // Both overlays are added by name. map is captured here for the location button and for
        // observeLandDetail.
        mMapView.withMapView {
            map = it
            it.setTileSource(SatelliteTileSource())
            it.overlayManager.addOverlayNamed(mLocationOverlay, MyLocationOverlay::class.java.simpleName)
            it.overlayManager.addOverlayNamed(mLandOverlay, OsmLandV4Overlay::class.java.simpleName)
        }
        requireView().findViewById<AppCompatImageButton>(R.id.iv_location).setOnClickListener {
            // Does nothing until the map is ready, then centres without animation on the
            // provider's last fix.
            map?.let { map ->
                val loc = mLocationManager.lastLocation
                map.controller.centerOn(LatLng(loc.latitude, loc.longitude))
            }
        }
    }

    private fun initLandList() {
        landAdapter.getBindHelper().choiceMode = 2
        requireView().findViewById<RecyclerView>(R.id.rv_landsV4).adapter = landAdapter
        landAdapter.setListener(object : ItemEventListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(itemView: View, position: Int) {
                val item = landAdapter.getItem(position) ?: return
                // A date header toggles its whole group: the header itself and the item.count body
                // rows after it. All of them are set to the opposite of the header's current
                // state. Example: a header at 4 with count 3 sets rows 4 through 7.
                if (item is AdapterLandV4.ItemDate) {
                    val selected = landAdapter.getBindHelper().isSelected(position)
                    val endPosition = position + item.count
                    for (i in position..endPosition) {
                        landAdapter.getBindHelper().setSelected(i, !selected)
                    }

                } else if (item is AdapterLandV4.ItemBody) {
                    // A body row toggles itself and then clears the row item.offset places above
                    // it. Its detail loads only if the toggle left it selected.
                    landAdapter.getBindHelper().toggleSelected(position)
                    landAdapter.getBindHelper().setSelected(position - item.offset, false)
                    val selected = landAdapter.getBindHelper().isSelected(position)
                    if (selected) {
                        observeLandDetail(item.summary.guid)
                    }
                }
                // Both branches end here, so selectedGuids, the OK button and the map follow the
                // new selection.
                updateSelection()
            }

            override fun onItemLongClick(itemView: View, position: Int): Boolean {
                return false
            }

            override fun onItemPressed(itemView: View, position: Int) {

            }

        })

        searchAdapter.getBindHelper().choiceMode = 2
        requireView().findViewById<RecyclerView>(R.id.rv_results).apply {
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    R.color.survey_color_1A000000,
                    false
                )
            )
            adapter = searchAdapter
        }
        // Result clicks arrive through a touch listener on the RecyclerView. The list takes focus
        // first so the search field loses it.
        requireView().findViewById<RecyclerView>(R.id.rv_results).addOnItemTouchListener(
            OnSimpleItemTouchListener(
                requireContext(),
                object : ItemEventListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        requireView().findViewById<RecyclerView>(R.id.rv_results).requestFocus()
                        onSearchResultClick(position)
                    }

                    override fun onItemLongClick(itemView: View, position: Int): Boolean {
                        return false
                    }

                    override fun onItemPressed(itemView: View, position: Int) {
                    }

                })
        )
        requireView().findViewById<RecyclerView>(R.id.rv_results).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Scrolling the results also pulls focus away from the search field.
                requireView().findViewById<RecyclerView>(R.id.rv_results).requestFocus()
            }

        })
    }

    private fun showQuitDialog(callback: () -> Unit) {
        val title = getString(R.string.survey_str_quit_import_land)
        val no = getString(R.string.survey_str_cancel)
        val yes = getString(R.string.survey_str_ok)
        // Only onYes runs the callback; onNo leaves the screen as it is.
        DialogFactory.showYesNo(
            childFragmentManager,
            null,
            title,
            no,
            yes,
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    callback()
                }

                override fun onNo() {
                }
            })
    }

    private fun showSearchKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view?.findViewById<View>(R.id.et_search_input), InputMethodManager.SHOW_IMPLICIT)
    }

    private fun filterSearchResults(text: String) {
        val temp = mutableListOf<LandV4DescBean>()
        landAdapter.items.forEach {
            // Only body rows are searched, with case-sensitive substring matching on the name, so
            // headers are never results.
            if (it is AdapterLandV4.ItemBody && it.summary.name.contains(text)) {
                temp.add(it.summary)
            }
        }
        // Selection is cleared before setData and then restored by guid, because positions in the
        // filtered list differ from the old ones. Example: a guid in selectedGuids found at index
        // 2 of temp marks row 2.
        searchAdapter.getBindHelper().clearSelection()
        searchAdapter.setData(temp)
        selectedGuids.forEach {
            val index = temp.indexOfFirst { l -> l.guid == it }
            if (index >= 0) {
                searchAdapter.getBindHelper().setSelected(index, true)
            }
        }
        searchAdapter.notifyDataSetChanged()
        // Exactly one of the empty text and the results frame is visible, chosen by whether
        // itemCount is 0.
        requireView().findViewById<View>(R.id.tv_list_empty).visibility =
            if (searchAdapter.itemCount == 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.fl_result).visibility =
            if (searchAdapter.itemCount > 0) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSearchResultClick(position: Int) {
        // Toggles the row in the results list and loads its detail if it is now selected. It then
        // mirrors the state onto every main-list body with the same guid.
        val item = searchAdapter.getItem(position) ?: return
        searchAdapter.getBindHelper().toggleSelected(position)
        searchAdapter.notifyDataSetChanged()
        val selected = searchAdapter.getBindHelper().isSelected(position)
        if (selected) {
            observeLandDetail(item.guid)
        }

        for (i in 0 until landAdapter.itemCount) {
            val landItem = landAdapter.getItem(i)
            if (landItem is AdapterLandV4.ItemBody && landItem.summary.guid == item.guid) {
                landAdapter.getBindHelper().setSelected(i, selected)
                // Called once per matching row, so selectedGuids and the map update inside the
                // loop.
                updateSelection()
            }
        }

    }

    private fun observeLands() {
        // Adds an observer bound to the fragment's lifecycle; this happens once the enter
        // animation ends.
        vm.loadData().observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }

                Status.SUCCESS -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    // A SUCCESS with null data leaves the list untouched.
                    var lands = it.data
                    if (null != lands) {
                        updateLandList(lands)
                    }
                }

                Status.LOADING -> {
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }


    private fun observeLandDetail(guid: String) {
        // Each selection adds its own observer. A successful load appends the land and fits the
        // map to its first boundary.
        vm.loadLandDetail(guid).observe(this) {
            when (it.status) {
                Status.ERROR -> {
                    ErrorMessageHelper.handleError(requireContext(), it.err)
                }

                Status.SUCCESS -> {
                    var data = it.data
                    if (null != data) {
                        // Appended without a guid check; updateSelection later removes entries
                        // whose guid is no longer selected.
                        lands.add(data)
                        // Only the first boundary, bounds[0], is used to frame the map.
                        val latLngs = data.bounds[0].points.map { p -> LatLng(p.lat, p.lng) }
                        //根据地块边界点集合更新地图显示
                        val bounds = Bound.fromLatLngs(latLngs)
                        val point = bounds.center
                        // Zooms to fit all points with 24 dp, converted to pixels, as the second
                        // argument, then centres on the middle of their bounding box.
                        map?.controller?.zoomToPoints(latLngs.toMutableList<GeoPoint2>(), AppKit.kit.dpToPx(24f))
                        map?.controller?.centerOn(point)
                    }
                }

                else -> {}
            }
        }
    }

    private fun updateLandList(lands: List<LandV4SummaryBean.Year>) {

        // An empty page changes no data, but the visibility updates below still run.
        if (lands.isNotEmpty()) {
            if (yearSummaries.isNotEmpty()) {
                // Only the last stored year can merge with incoming years, and lastYear is read
                // once before the loop. Example: stored 2023 ends with month 5 holding 2 lands; an
                // incoming 2023 with months [5 holding 1, 4] gives month 5 three lands and appends
                // month 4 after it. Any other year is appended as a new year.
                val lastYear = yearSummaries.last()
                for (year in lands) {
                    if (lastYear.year == year.year) {
                        val month = lastYear.lands.last()
                        // year.lands[0] is read without a size check, so a matching incoming year
                        // must hold at least one month.
                        if (month.month == year.lands[0].month) {
                            month.list.addAll(year.lands[0].list)
                            if (year.lands.size > 1) {
                                for (i in 1 until year.lands.size) {
                                    lastYear.lands.add(year.lands[i])
                                }
                            }
                        } else {
                            lastYear.lands.addAll(year.lands)
                        }
                    } else {
                        yearSummaries.add(year)
                    }
                }
            } else {
                yearSummaries.addAll(lands)
            }

            // Rows are rebuilt from all of yearSummaries on each page, not only from the new page.
            val temp: MutableList<AdapterLandV4.ImportItem> = mutableListOf()
            yearSummaries.forEach { year ->
                if (!year.lands.isNullOrEmpty()) {
                    val y = year.year
                    year.lands.forEach { month ->
                        temp.add(AdapterLandV4.ItemDate(y, month.month, month.list.size))
                        // Body rows get a 1-based index and an id chosen by place: a lone item
                        // gets 2565; otherwise the first gets 2562, the last 2564 and the rest
                        // 2563. Example: three lands give 2562, 2563, 2564.
                        if (month.list.size == 1) {
                            val first = month.list.first()
                            temp.add(
                                AdapterLandV4.ItemBody(
                                    1,
                                    first,
                                    2565
                                )
                            )
                        } else {
                            for (i in 0..month.list.size - 1) {
                                val id = when (i) {
                                    0 -> {
                                        2562
                                    }

                                    month.list.lastIndex -> {
                                        2564
                                    }

                                    else -> {
                                        2563
                                    }
                                }
                                temp.add(
                                    AdapterLandV4.ItemBody(
                                        i + 1,
                                        month.list[i],
                                        id
                                    )
                                )
                            }
                        }
                    }
                }
            }
            landAdapter.setData(temp)
        }
        requireView().findViewById<View>(R.id.tv_list_empty).visibility =
            if (landAdapter.itemCount == 0) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.rv_landsV4).visibility =
            if (landAdapter.itemCount > 0) View.VISIBLE else View.GONE
        // Search opens only when the list has rows.
        requireView().findViewById<AppCompatTextView>(R.id.tv_search).isEnabled = landAdapter.itemCount > 0
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateSelection() {
        // Rebuilt from scratch. Each selected id is read as a row position, and only body rows add
        // a guid, so selected headers contribute nothing.
        selectedGuids.clear()
        landAdapter.getBindHelper().selectedIds.forEach {
            val key = it
            val item = landAdapter.getItem(key.toInt())
            if (item is AdapterLandV4.ItemBody) {
                selectedGuids.add(item.summary.guid)
            }
        }
        landAdapter.notifyDataSetChanged()
        val size = selectedGuids.size
        val text = if (size == 0) getString(R.string.survey_str_ok) else getString(
            R.string.survey_str_ok_txt,
            size
        )
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).text = text
        requireView().findViewById<AppCompatButton>(R.id.btn_ok).isEnabled = size > 0
        // Trims the map's lands to those still selected, walking backwards so removals do not
        // shift indices still to be checked. An empty selection clears the list.
        if (size == 0) {
            lands.clear()
        } else {
            for (i in lands.lastIndex downTo 0) {
                if (selectedGuids.find { it == lands[i].guid } == null) {
                    lands.remove(lands[i])
                }
            }
        }
        // Redraws the map so the land overlay shows the trimmed list.
        mMapView.invalidate()
    }


    private fun showImportConfirmDialog() {
        val size = selectedGuids.size
        val title = getString(R.string.survey_str_import_confirm)
        val message = getString(R.string.survey_str_import_land_msg, size)
        val no = getString(R.string.survey_str_cancel)
        val yes = getString(R.string.survey_str_import)
        DialogFactory.showYesNo(
            childFragmentManager,
            title,
            message,
            no,
            yes,
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    attemptImport()
                }

                override fun onNo() {
                }

            })
    }

    private fun attemptImport() {
        // Nothing to import when nothing is selected.
        if (selectedGuids.isEmpty()) return

        // Launched on Main in GlobalScope, so it is not tied to the fragment; onDestroy cancels it
        // through importJob.
        importJob = GlobalScope.launch(Dispatchers.Main) {
            val dialog = DialogProgress()
            try {
                val total = selectedGuids.size
                dialog.setMaxProgress(total)
                dialog.setProgress(0)
                dialog.setLabelTxt("0/$total")
                // The progress dialog starts at 0 of total and is shown before the first copy.
                dialog.show(childFragmentManager, dialog.javaClass.simpleName)
                // Copies run one after another. The first failure ends the loop, and lands already
                // copied stay copied.
                for ((index, it) in selectedGuids.withIndex()) {
                    // A random UUID with its dashes removed, 32 hex characters, is sent as the new
                    // guid.
                    val newGuid = UUID.randomUUID().toString().replace("-", "")
                    val api = Cloud.TEAM
                    val ti = TeamImportLand()
                    ti.fromGuid = it
                    ti.newGuid = newGuid
                    ti.fromType = "2"
                    // Called on the Main dispatcher; only the success check and the detail fetch
                    // run on IO.
                    val resp = api.copyLandsFromPerson(ti)
                    withContext(Dispatchers.IO) {
                        try {
                            if (resp.success) {
                                // Prefers the returned geoGuid and falls back to the generated
                                // guid when data or geoGuid is null.
                                val guid = resp.data?.geoGuid ?: newGuid
                                LandManager.fetchLandDetail(guid, 0)
                            } else {
                                throw IllegalStateException("Copy failed for land $it")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Rethrown after logging, so the exception leaves withContext and the
                            // outer catch stops the import and reports it.
                            throw e
                        }

                    }
                    // Progress counts finished copies, so the label reads 1/total after the first
                    // copy.
                    val progress = index + 1
                    dialog.setLabelTxt("${progress}/$total")
                    dialog.setProgress(progress)
                }

                showImportCompleteDialog()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the job is not reported as an error.
                throw e
            } catch (e: Exception) {
                ErrorMessageHelper.handleError(requireContext(), e)
            } finally {
                // Runs on success, error and cancellation alike; the dialog is dismissed only
                // while the fragment is still added.
                if (isAdded) dialog.dismiss()
            }
        }
    }

    private fun showImportCompleteDialog() {
        val title = getString(R.string.survey_str_import_complete_title)
        val message = getString(R.string.survey_str_import_complete_msg)
        val confirm = getString(R.string.survey_complete)
        DialogFactory.showTip(
            childFragmentManager,
            title,
            message,
            confirm
        ) {
            // Confirming resets both selections, the map and the OK button. The try catches
            // requireView throwing when the view is already gone.
            try {
                landAdapter.getBindHelper().clearSelection()
                landAdapter.notifyDataSetChanged()
                searchAdapter.getBindHelper().clearSelection()
                searchAdapter.notifyDataSetChanged()
                selectedGuids.clear()
                lands.clear()
                mMapView.invalidate()
                requireView().findViewById<AppCompatButton>(R.id.btn_ok).setText(R.string.survey_str_ok)
                requireView().findViewById<AppCompatButton>(R.id.btn_ok).isEnabled = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Collects an exit callback and gives it to a new fragment in build; setCallback returns the
     * builder so calls can be chained.
     */
    class Builder {
        private var callback: (() -> Unit)? = null

        fun setCallback(callback: () -> Unit) = apply {
            this.callback = callback
        }

        fun build(): LandImportFragment {
            val fragment = LandImportFragment()
            fragment.exitCallback = callback
            return fragment
        }
    }

}
