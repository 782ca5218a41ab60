/*
 * Lets the user pick lands to share, from a list grouped by day or from a keyword search, while a
 * satellite map shows the user's position and the lands around the viewed area. Lands load once on
 * a background dispatcher and are split into date headers and body rows for LandSelectAdapter.
 * Every selection change ends in updateOkButton, which rebuilds selectedGuids from the adapter's
 * selected positions. The search list is built from the main list's rows and copies its selection
 * back into it by guid. Map scrolls are debounced on the app handler: one task may start a nearby
 * sync, the other reloads the drawn lands for a widened bounding box.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralranix.account.network.exception.AuthApiException
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import app.widget.selection.ItemEventListener
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.coroutine.MainScopeKt.cancelOnDestroy as bindLifecycle
import com.ralranix.agri.v4.land.common.coroutine.MainScopeKt.createScopeWithErrorHandler as mainScope
import app.map.land.overlay.LandOverlay
import app.map.land.overlay.MyLocationOverlay
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogFactory
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import f.n.b.c.b.a.feedback.Toaster
import app.land.convert.DateUtils
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.v4.land.personal.ui.land.adapter.ILandSelectItem
import com.ralranix.agri.v4.land.personal.ui.land.adapter.ItemBody
import com.ralranix.agri.v4.land.personal.ui.land.adapter.ItemDate
import com.ralranix.agri.v4.land.personal.ui.land.adapter.LandSearchResultAdapter
import com.ralranix.agri.v4.land.personal.ui.land.adapter.LandSelectAdapter
import com.ralranix.agri.v4.land.personal.ui.land.adapter.LandSelectData
import app.navigation.ActivityRouter
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit
import app.task.Tasks
import com.ralranix.support.geo.LatLng
import geo.spherical.SphericalGeo as GeoUtils
import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationInfo
import app.map.api.MapContainer
import app.map.api.MapView2 as MapView
import app.map.api.model.Bound
import app.map.api.listener.ScrollListener
import app.map.impl.OsmMapContainer
import app.map.tilesource.SatelliteTileSource
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listens for location only between onStart and onStop, and posts its two map runnables on the
 * shared AppKit handler, which onDestroyView clears.
 */
class FragmentLandSelect : SurveyBaseFragment(), LocationChangeListener {

    /**
     * Set only inside the withMapView callback, so it stays null until the map is ready;
     * moveMapCenter, onLocationClick and onScrollFinishedCenter return early while it is null.
     */
    private var map: MapView? = null
        get() = field
    private lateinit var mapView: MapContainer
    /**
     * This list is handed to LandOverlay when the overlay is built; postScrollFinish clears and
     * refills it in place instead of assigning a new list, then invalidates the map.
     */
    private val mapLands: MutableList<Land> = mutableListOf()
    private lateinit var landSelectOverlay: LandOverlay
    private lateinit var locationManager: AmapLocationProvider
    private lateinit var locationOverlay: MyLocationOverlay
    /**
     * Makes only the first location fix center the map; later fixes just move the marker.
     */
    private var locationCentered = false
    /**
     * The visible box scaled by 2, set only while zoom is above 10. At lower zoom it keeps its
     * last value, and while it is null postScrollFinish does no query.
     */
    private var bounds: Bound? = null

    private val landAdapter = LandSelectAdapter()
    private val searchResultAdapter = LandSearchResultAdapter()
    /**
     * Derived state rebuilt from scratch by updateOkButton; filterLands, onOkClick, confirmShare
     * and openShareFragment read it, so it is current only after updateOkButton has run.
     */
    private val selectedGuids = ArrayList<String>()
    /**
     * The center where the last nearby sync started, compared against the live center in
     * onScrollFinishedCenter; it starts as a default-constructed LatLng.
     */
    private val mapCenter = LatLng()

    override fun getLayoutId(): Int {
        return R.layout.survey_fragment_land_select
    }


    /**
     * Both runnables are kept as fields so the same instance can be removed before each re-post
     * and again in onDestroyView.
     */
    private val centerRunnable = Runnable {
        onScrollFinishedCenter(this)
    }

    private val scrollRunnable = Runnable { onScrollFinished(this) }

    /**
     * locationManager is created in initMap from onViewCreated, which runs before onStart, so the
     * lateinit is set by this point.
     */
    override fun onStart() {
        super.onStart()
        locationManager.addLocationListener(this)
        locationManager.startLocation()
    }

    override fun onStop() {
        super.onStop()
        locationManager.removeLocationListener(this)
        locationManager.stopLocation()
    }

    override fun onDestroyView() {
        // Pending map tasks are removed here so they cannot touch the destroyed view or its map
        // after the view is gone.
        val h = AppKit.instance.getHandler()
        h.removeCallbacks(centerRunnable)
        h.removeCallbacks(scrollRunnable)
        super.onDestroyView()
    }

    /**
     * initMap must run before initLists, because initLists calls updateOkButton, which invalidates
     * mapView. loadLands runs last, once the list views and adapter are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchBar()
        initMap()
        initLists()
        loadLands()
    }

    /**
     * Location errors are ignored; the marker keeps its last position.
     */
    override fun onLocationError(code: Int, message: String) {}

    /**
     * The marker follows each update's own coordinate, but the one-time centering reads
     * getLastLocation inside the withMapView callback, which may run later.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        val coord = LatLng(location.getLatitude(), location.getLongitude())
        locationOverlay.setLocation(coord)
        if (!locationCentered) {
            locationCentered = true

            mapView.withMapView { mapView ->
                val info = locationManager.getLastLocation()
                mapView.getController().centerOn(LatLng(info.getLatitude(), info.getLongitude()))
            }

        }

    }

    private fun initMap() {
        locationManager = AmapLocationProvider(requireContext())
        mapView = OsmMapContainer(requireActivity())
        requireView().findViewById<FrameLayout>(R.id.fl_map).addView(mapView.getView())
        locationOverlay = MyLocationOverlay(requireContext())
        landSelectOverlay = LandOverlay(mapLands)

        // The map may be delivered asynchronously; only here are the map field, the tile source
        // and both overlays set.
        mapView.withMapView { map ->
            this.map = map
            map.setTileSource(SatelliteTileSource())
            map.getOverlayManager().addOverlayNamed(locationOverlay, locationOverlay.javaClass.simpleName)
            map.getOverlayManager().addOverlayNamed(landSelectOverlay, landSelectOverlay.javaClass.simpleName)
        }

        // Debounce: each scroll event cancels the pending centerRunnable and reposts it, so it
        // runs once, 500 ms after the last scroll event.
        mapView.addScrollListener(object : ScrollListener {
            override fun onScroll(dx: Int, dy: Int) {
                val h = AppKit.instance.getHandler()
                h.removeCallbacks(centerRunnable)
                h.postDelayed(centerRunnable, 500)
            }
        })

        // A separate listener reloads the drawn lands. It records bounds and queues the 300 ms
        // reload only when zoom is above 10; at lower zoom scrolling loads nothing.
        mapView.addScrollListener(object : ScrollListener {
            override fun onScroll(dx: Int, dy: Int) {
                mapView.withMapView { map ->
                    if(map.getZoom() > 10){
                        val boundBox = map.getProjection().getBoundingBox2()
                        bounds = boundBox.scale(2f)
                        queueScrollFinish()
                    }
                }
            }
        })


        requireView().findViewById<AppCompatImageButton>(R.id.iv_location).setOnClickListener {
            this.onLocationClick(it)
        }
    }

    private fun initLists() {
        landAdapter.bindHelper.setChoiceMode(2)
        requireView().findViewById<RecyclerView>(R.id.rv_lands).adapter = landAdapter
        landAdapter.setListener(object : ItemEventListener {
            override fun onItemClick(view: View, position: Int) {
                val item = landAdapter.getItem(position) ?: return
                // The header's current state decides the new state for the whole group. For a
                // header at position 3 with count 2, positions 3, 4 and 5 are set to its opposite.
                // This relies on buildItems placing each group's rows right after its header.
                if (item is ItemDate) {
                    // a date header toggles itself and every land of its group
                    val select = landAdapter.bindHelper.isSelected(position)
                    for (i in position..position + item.count) {
                        landAdapter.bindHelper.setSelected(i, !select)
                    }
                } else if (item is ItemBody) {
                    // Toggles the tapped row, then clears the row getOffset() positions above it.
                    // A land is centered only when it becomes selected.
                    landAdapter.bindHelper.toggleSelected(position)
                    landAdapter.bindHelper.setSelected(position - item.getOffset(), false)
                    if (landAdapter.bindHelper.isSelected(position)) {
                        moveMapCenter(item.getData().centerLat, item.getData().centerLng)
                    }
                }
                // Redraws every row, since one tap can change several positions. false keeps
                // updateOkButton from re-centering on a different land.
                landAdapter.notifyDataSetChanged()
                updateOkButton(false)
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onItemPressed(view: View, position: Int) {

            }

        })

        searchResultAdapter.bindHelper.setChoiceMode(2)
        requireView().findViewById<RecyclerView>(R.id.rv_results).addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                RecyclerView.VERTICAL,
                R.color.survey_color_1A000000,
                false
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_results).adapter = searchResultAdapter
        // Result clicks come through a touch listener on the RecyclerView rather than through the
        // adapter's listener.
        requireView().findViewById<RecyclerView>(R.id.rv_results).addOnItemTouchListener(
            OnSimpleItemTouchListener(requireContext(), object : ItemEventListener {
                override fun onItemClick(view: View, position: Int) {
                    // When the list takes focus, focus leaves the search input, and
                    // onSearchFocusChange then hides the keyboard.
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
        requireView().findViewById<RecyclerView>(R.id.rv_results)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    requireView().findViewById<RecyclerView>(R.id.rv_results).requestFocus()
                }
            })

        // Sets the OK button's text and enabled state from whatever selection the adapter already
        // holds; true lets it center on the last selected land.
        updateOkButton(true)
    }

    private fun initSearchBar() {
        // Tapping empty space moves focus off the search input, which hides the keyboard through
        // the focus listener.
        requireView().findViewById<ConstraintLayout>(R.id.cl_root)
            .setOnClickListener { it.requestFocus() }
        requireView().findViewById<AppCompatButton>(R.id.land_select_cancel)
            .setOnClickListener { onCancelClick() }
        requireView().findViewById<AppCompatButton>(R.id.land_select_ok)
            .setOnClickListener { onOkClick() }
        requireView().findViewById<AppCompatImageButton>(R.id.land_select_close_search)
            .setOnClickListener { onSearchCloseClick() }
        requireView().findViewById<AppCompatTextView>(R.id.tv_search)
            .setOnClickListener { onSearchClick() }
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
            .setOnFocusChangeListener { view, hasFocus -> onSearchFocusChange(view, hasFocus) }
        // An empty or null keyword hides both the result panel and the empty text;
        // TextUtils.isEmpty treats null as empty, so the second branch only sees non-null text.
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
            .setOnTextChanged { keyword ->
                if (TextUtils.isEmpty(keyword)) {
                    requireView().findViewById<FrameLayout>(R.id.fl_result).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility =
                        View.GONE
                } else if (keyword != null) {
                    filterLands(keyword.toString())
                }
            }
    }

    private fun loadLands() {
        // The error handler hides the spinner and shows a toast. The job is tied to
        // viewLifecycleOwner through cancelOnDestroy, so it stops when the view is destroyed.
        val job = mainScope {
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            Toaster.show("\u6570\u636e\u89e3\u6790\u51fa\u9519\u4e86")
        }.launch {
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
            // Reading all lands and grouping them run on the IO dispatcher; the views are updated
            // only after control returns to the launching scope.
            val data = withContext(Dispatchers.IO) {
                val landList = LandManager.getAllLands()
                buildItems(landList)
            }
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            landAdapter.setData(data)
            requireView().findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility =
                if (landAdapter.getItemCount() == 0) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_lands).visibility =
                if (landAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
            // Search stays disabled when there are no lands, because filterLands searches only the
            // main list's rows.
            requireView().findViewById<AppCompatTextView>(R.id.tv_search).isEnabled =
                landAdapter.getItemCount() > 0
        }
        bindLifecycle(job, viewLifecycleOwner)
    }

    /**
     * Switching modes always clears the input. The input is made focusable only in search mode, so
     * it cannot hold focus while hidden. Requesting focus here shows the keyboard through
     * onSearchFocusChange.
     */
    private fun setSearchMode(searchMode: Boolean) {
        requireView().findViewById<AppCompatImageButton>(R.id.land_select_close_search).visibility =
            if (searchMode) View.VISIBLE else View.GONE
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
            .setText("")
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input).visibility =
            if (searchMode) View.VISIBLE else View.GONE
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input).isFocusable =
            searchMode
        requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input).isFocusableInTouchMode =
            searchMode
        if (searchMode) {
            requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
                .requestFocus()
        } else {
            requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
                .clearFocus()
        }
        requireView().findViewById<AppCompatButton>(R.id.land_select_cancel).visibility =
            if (searchMode) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_title).visibility =
            if (searchMode) View.GONE else View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_search).visibility =
            if (searchMode) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rv_lands).visibility =
            if (searchMode) View.GONE else View.VISIBLE
    }

    private fun onSearchClick() {
        setSearchMode(true)
    }

    private fun onSearchCloseClick() {
        setSearchMode(false)
    }

    private fun onSearchFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard(requireView().findViewById(R.id.land_select_search_input))
        } else {
            hideKeyboard()
        }
    }

    private fun onLocationClick(view: View) {
        // Returns before the map is ready; afterwards it animates to the last known fix, unlike
        // moveMapCenter, which jumps.
        map ?: return
        val info = locationManager.getLastLocation()
        map!!.getController().animateTo2(LatLng(info.getLatitude(), info.getLongitude()))
    }

    private fun onCancelClick() {
        confirmQuit();
    }

    private fun onOkClick() {
        // At most 30 lands can be shared: 31 shows the tip, while exactly 30 goes on to
        // confirmation. Dismissing the tip clears the search text and focus.
        if (selectedGuids.size > 30) {
            DialogFactory.showTip(
                childFragmentManager,
                null,
                getString(R.string.survey_str_land_share_limit),
                getString(R.string.survey_str_i_know)
            ) {
                requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
                    .setText("")
                requireView().findViewById<WatcherClearEditText>(R.id.land_select_search_input)
                    .clearFocus()
            }
        } else {
            confirmShare();
        }
    }

    private fun confirmQuit() {
        DialogFactory.showYesNo(
            childFragmentManager,
            null,
            getString(R.string.survey_str_quit_land_share),
            getString(R.string.survey_str_cancel),
            getString(R.string.survey_str_ok),
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    requireActivity().finish()
                }

                override fun onNo() {
                }
            })
    }

    private fun confirmShare() {
        // The count is formatted into the confirmation message.
        val num = selectedGuids.size;
        DialogFactory.showYesNo(
            childFragmentManager,
            getString(R.string.survey_str_share_confirm_title),
            getString(R.string.survey_str_share_confirm_msg, num),
            getString(R.string.survey_str_cancel),
            getString(R.string.survey_more_item_share),
            object : DialogYesNo.OnYesNoListener {
                override fun onYes() {
                    openShareFragment()
                }

                override fun onNo() {
                }
            })
    }

    private fun openShareFragment() {
        // Replaces the activity's fl_root container and adds the change to the back stack, so
        // pressing back returns to this selection screen.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fl_root, FragmentLandShare.Companion().newInstance(selectedGuids, true), null)
            .addToBackStack(null).commit()
    }

    /**
     * selectedIds holds positions, including any header rows; headers are skipped, so a group
     * header at 0 with both of its lands selected gives {0, 1, 2} but only 2 guids. lastSelect
     * ends as the last body row in the order selectedIds is iterated.
     */
    private fun updateOkButton(moveToData: Boolean) {
        selectedGuids.clear()
        var lastSelect: LandSelectData? = null
        val selectPos = landAdapter.bindHelper.selectedIds
        for (pos in selectPos) {
            val item = landAdapter.getItem(pos.toInt())
            item ?: continue
            if (item !is ItemBody) {
                continue
            }
            selectedGuids.add(item.getData().guid)
            lastSelect = item.getData();
        }
        val num = selectedGuids.size
        val txt = if (num == 0) {
            getString(R.string.survey_str_ok)
        } else {
            getString(R.string.survey_str_ok_txt, selectedGuids.size)
        }
        val button = requireView().findViewById<AppCompatButton>(R.id.land_select_ok)
        button.text = txt
        // With nothing selected, the button shows the plain OK text and is disabled.
        button.isEnabled = num > 0
        if (moveToData && lastSelect != null) {
            moveMapCenter(lastSelect.centerLat, lastSelect.centerLng)
        }
        // Redraws the map after any selection change.
        mapView.invalidate()
    }

    /**
     * Toggles the result, centers the map only when the result becomes selected, then gives every
     * main-list row with the same guid the same state. If no row matches, updateOkButton is not
     * called and selectedGuids stays as it was.
     */
    private fun toggleResult(position: Int) {
        val item = searchResultAdapter.getItem(position) ?: return
        searchResultAdapter.bindHelper.toggleSelected(position)
        searchResultAdapter.notifyDataSetChanged()
        val select = searchResultAdapter.bindHelper.isSelected(position)
        if (select) {
            moveMapCenter(item.centerLat, item.centerLng)
        }
        for (i in 0 until landAdapter.getItemCount()) {
            val land = landAdapter.getItem(i)
            if (land != null && land is ItemBody && land.getData().guid == item.guid) {
                landAdapter.bindHelper.setSelected(i, select)
                updateOkButton(false)
            }
        }
        landAdapter.notifyDataSetChanged()
    }

    // Groups the lands by day, newest first. Item types: 2562 first, 2563 middle,
    // 2564 last land of a group, 2565 a group's only land.
    private fun buildItems(lands: List<Land>): List<ILandSelectItem> {
        // No lands means no headers or rows, so loadLands then shows the empty text.
        if (lands.isEmpty()) {
            return emptyList()
        }
        val result = mutableListOf<ILandSelectItem>()
        // Sorting newest first keeps each day's lands next to each other, so a single pass can
        // close a group whenever the day changes.
        val sorted = lands.sortedWith(UpdatedAtComparator())
        val size = sorted.size
        // date is the updatedAt of the current group's first land; each later land is compared
        // against it, not against its neighbour.
        var date = sorted[0].updatedAt
        if (size == 1) {
            result.add(ItemDate(sorted[0].updatedAt, 1))
            result.add(ItemBody(1, sorted[0].toLandSelectData(), 2565))
            return result
        }
        var childLands = arrayListOf(sorted[0])
        for (i in 1 until size) {
            val land = sorted[i]
            val nextDate = land.updatedAt
            // updatedAt is scaled by 1000 before formatting, so it is treated as seconds. Two
            // lands join one group when their yyyyMMdd strings are equal.
            if (DateUtils.helper.formatMillis(date * 1000, "yyyyMMdd") == DateUtils.helper.formatMillis(nextDate * 1000, "yyyyMMdd")) {
                childLands.add(land)
                continue
            }
            // The day changed, so the finished group is written out. For lands A and B on one day
            // followed by C on another, this writes Date(2), Body(1,A,2562), Body(2,B,2564), and C
            // starts the next group.
            val dataSize = childLands.size
            result.add(ItemDate(date, dataSize))
            if (dataSize == 1) {
                result.add(ItemBody(1, childLands[0].toLandSelectData(), 2565))
            } else {
                for (j in 0 until dataSize) {
                    var p = 2563
                    if (j == 0) {
                        p = 2562
                    } else if (j == childLands.size - 1) {
                        p = 2564
                    }
                    // The first argument is the land's 1-based index within its group.
                    result.add(ItemBody(j + 1, childLands[j].toLandSelectData(), p))
                }
            }

            childLands = arrayListOf(land)
            date = nextDate
        }
        // The loop writes a group only when the day changes, so the last group is written out
        // here.
        val dataSize = childLands.size
        result.add(ItemDate(date, dataSize))
        if (dataSize == 1) {
            result.add(ItemBody(1, childLands[0].toLandSelectData(), 2565))
        } else {
            for (j in 0 until dataSize) {
                var p = 2563
                if (j == 0) {
                    p = 2562
                } else if (j == childLands.size - 1) {
                    p = 2564
                }
                result.add(ItemBody(j + 1, childLands[j].toLandSelectData(), p))
            }
        }
        return result
    }

    /**
     * Copies the fields the list and map need; boundsAreaSize goes into bound_area_size and
     * updatedAt into time.
     */
    private fun Land.toLandSelectData(): LandSelectData = LandSelectData().also {
        it.id = id
        it.guid = guid
        it.name = name
        it.bound_area_size = boundsAreaSize
        it.time = updatedAt
        it.centerLat = centerLat
        it.centerLng = centerLng
    }

    /**
     * A case-sensitive substring match on the name, run over the main list's rows, so every result
     * is a land already on screen.
     */
    private fun filterLands(text: String) {
        val data = mutableListOf<LandSelectData>()
        for (item in landAdapter.getItems()) {
            if (item is ItemBody) {
                if (item.getData().name.contains(text)) {
                    data.add(item.getData())
                }
            }
        }
        // Results are rebuilt, and their selection is restored from selectedGuids by guid. The
        // break marks only the first result with a matching guid.
        searchResultAdapter.bindHelper.clearSelection()
        searchResultAdapter.setData(data)
        for (guid in selectedGuids) {
            for (i in data.indices) {
                if (data[i].guid == guid) {
                    searchResultAdapter.bindHelper.setSelected(i, true)
                    break
                }
            }
        }
        searchResultAdapter.notifyDataSetChanged()
        requireView().findViewById<AppCompatTextView>(R.id.tv_list_empty).visibility =
            if (searchResultAdapter.getItemCount() == 0) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.fl_result).visibility =
            if (searchResultAdapter.getItemCount() > 0) View.VISIBLE else View.GONE
    }

    private fun moveMapCenter(lat: Double, lng: Double) {
        // Does nothing before the map is ready; otherwise it jumps to the point without animation.
        val mapView = map ?: return
        mapView.getController()?.centerOn(LatLng(lat, lng))
    }


    private fun showKeyboard(et: EditText) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView can return null when the window has no decor yet, and then the keyboard is
        // left alone.
        var view = requireActivity().window.peekDecorView()
        if (null != view) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Debounce: each call cancels the pending reload, so rapid scrolls lead to one query 300 ms
     * after the last one.
     */
    private fun queueScrollFinish() {
        val h = AppKit.instance.getHandler()
        h.removeCallbacks(scrollRunnable)
        h.postDelayed(scrollRunnable, 300)
    }

    private fun onScrollFinished(select: FragmentLandSelect) {
        select.postScrollFinish()
    }

    /**
     * Starts a background syncNearby around the new center only when the center has moved more
     * than 1000 from the last sync point and zoom is above 14. Only then is mapCenter updated, so
     * small moves add up until they pass the limit.
     */
    private fun onScrollFinishedCenter(select: FragmentLandSelect) {
        val map = select.map;
        map ?: return;
        val mapCenter = map.getCenter()
        val dis = GeoUtils.distance(mapCenter, select.mapCenter)
        if (dis > 1000) {
            val zoom = map.getZoom()
            if (zoom > 14.0) {
                Tasks.create {
                    LandManager.syncNearby(mapCenter.latitude, mapCenter.longitude, 10.0)
                }.start();
                select.mapCenter.setLatitude(mapCenter.latitude)
                select.mapCenter.setLongitude(mapCenter.longitude)
            }
        }
    }

    private fun postScrollFinish() {
        // The job runs on the main dispatcher, and bindLifecycle cancels it when the view is
        // destroyed, even though it is launched in GlobalScope.
        val job = GlobalScope.launch(Dispatchers.Main) {
            try {
                // When bounds is still null, the thrown exception goes straight to the catch
                // below, which ignores it.
                val b = bounds ?: throw XAException(0, "no bounds")
                coroutineScope {
                    val defLand = async(Dispatchers.IO) {
                        // The query takes the south and north latitudes, then the west and east
                        // longitudes, of the widened box, and runs on IO.
                        val result = LandManager.queryLandsInRect(b.minLatitude, b.maxLatitude, b.lngWest, b.lngEast)
                        result.toList()
                    }
                    val list = defLand.await()
                    // The list is refilled on the main dispatcher, in place, before the map is
                    // invalidated.
                    mapLands.clear()
                    mapLands.addAll(list)
                    mapView.invalidate()
                }
            } catch (e: Exception) {
                // Only an auth failure while the fragment is resumed opens the re-login screen,
                // and only when the router returns an intent; any other failure leaves the drawn
                // lands unchanged.
                if (e is AuthApiException && isResumed) {
                    val intent = ActivityRouter.INSTANCE.createIntentForPath(requireContext(), ActivityRouter.INSTANCE.reLoginPath)
                        ?: return@launch
                    startActivity(intent)
                }
            }
        }
        bindLifecycle(job, viewLifecycleOwner)
    }

    /**
     * Compares o2 to o1, so larger updatedAt values come first.
     */
    private class UpdatedAtComparator : Comparator<Land> {
        override fun compare(o1: Land, o2: Land): Int = o2.updatedAt.compareTo(o1.updatedAt)

    }
}
