/*
 * Shows the results of one aerial survey mission. It loads the mission record and its result items
 * from the network, draws them over high-definition tiles on a map, and lets the user open an
 * item, merge several land items into one, or open a point cloud page. The hideBottomSlide flag
 * picks the mode: a compact summary (tree circles only for tree missions with the debug flag on),
 * or a result list with a land overlay and merging. Coroutines fill the shared fields flyMapTask,
 * allFruits and treeCircles, and onMapReady is called again after each load so the overlays pick
 * up the new data. Back stack listeners rewrite the header from which child panel is visible, and
 * the strings "update", "show" and "noShow" reaching onEventAction reload the items or toggle the
 * bottom bar.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.api.ApiFactory
import app.survey.support.FeatureFlags.INSTANCE as FeatureFlags
import app.survey.coroutine.ErrorListener
import app.map.overlay4.FruitLandOverlay2
import app.map.overlay4.TreeOverlay
import app.map.tilesource.HdTileSource
import app.ui.dialog.DialogFactory2
import f.n.b.c.g.j.z.model.GeoCircle
import app.util2.StringResUtils
import app.core.FragmentNavigator
import app.core.GsonHolder
import app.core.contract.FragmentRouter
import geo.factory.GeometryHolder
import location.client.LocationInfo
import app.map.api.MapView2
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.v4.survey.air.base.BaseMapFragment
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.bean.MergeWKTs
import com.ralranix.agri.v4.survey.air.bean.Page
import com.ralranix.agri.v4.survey.air.bean.PageTask
import com.ralranix.agri.v4.survey.air.bean.QueryResultParam
import com.ralranix.agri.v4.survey.air.bean.QueryTaskParam
import com.ralranix.agri.v4.survey.air.bean.XagApiResult
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import com.ralranix.agri.v4.survey.air.coroutine.createScopeWithErrorCallback
import com.ralranix.agri.v4.survey.air.http.flymap.bean.PointCloudParam
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import com.ralranix.agri.v4.survey.air.view.SurveyMapRightMenuView
import com.ralranix.support.geo.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** Debug trace hook; the message is built but not written anywhere. */
@Suppress("NOTHING_TO_INLINE")
private inline fun String.log() {
}

/**
 * Child panels are created once as fields and reused, so their isVisible and isAdded states decide
 * which panel is on screen and which header state applies.
 */
class SurveyResultsFragment : BaseMapFragment() {

    /**
     * Set in onAttach, so it must not be used before the fragment is attached. It places panels in
     * this fragment's child fragment manager, while dialogs go to parentFragmentManager.
     */
    private lateinit var childKit: FragmentRouter
    /**
     * Holds the first load started by initData so onDetach can cancel it; reloads from loadNetData
     * run in separate scopes and are not kept here.
     */
    private var initJob: Job? = null

    private val listFragment = SurveyResultsListFragment()
    /**
     * Result items of the mission, filled page by page and shared as one list object with the list
     * panel, the land overlay and the merge panel. A confirmed merge replaces the selected items
     * with the merged one.
     */
    private val allFruits = arrayListOf<Fruit>()
    private val itemDialogFragment = SurveyResultItemDialogFragment()
    /**
     * Mission record taken from the first record of the task query. It stays null until
     * fetchFlyMap gets a reply with records, and onMapReady does nothing while it is null.
     */
    private var flyMapTask: FlyMapTask? = null
    /**
     * Items ticked in the merge panel, copied in by the check listener, highlighted on the overlay
     * and sent for merging by goNext.
     */
    private var selectedFruits = arrayListOf<Fruit>()
    /**
     * Created only in list mode, on the first onMapReady that gets past the compact-mode return;
     * updateMapLayer adds it to the map or removes it.
     */
    private var fruitLayer: FruitLandOverlay2? = null

    /**
     * Tree crowns of a tree mission as center and radius. The overlay draws them, and the compact
     * summary shows how many there are.
     */
    private val treeCircles = ArrayList<GeoCircle>()
    private var centroid:Point?=null
    private var treeLayer: TreeOverlay? = null

    /**
     * Stays empty when the server returns no data, which keeps the point cloud menu entry hidden.
     */
    private var pointCloudUrl = ""

    private val mergeFragment = SurveyResultMergeFragment()
    private val pointCloudFragment = SurveyPointCloudFragment()
    private var setDialogFragment = SurveyResultSetDialogFragment()

    /**
     * Read by initData, so it has to be set before initData runs. True selects compact summary
     * mode and false selects list and merge mode. It also decides whether the point cloud request
     * asks for obstacles.
     */
    var hideBottomSlide = true

    init {
        setContentView(LayoutRes2.air_survey_fragment_survey_result)
    }

    companion object {}

    override fun getLayoutId(): Int = LayoutRes2.air_survey_fragment_survey_result

    /**
     * Looked up again on each access, so it works only while the view exists.
     */
    override val mapContainer: FrameLayout get() = requireView().findViewById<FrameLayout>(ResourceIds.fl_map)

    /**
     * Runs when the map is ready and again after every load, so each step must be safe to repeat.
     * The tile source is set again, the tree overlay is created once and refilled, and the land
     * overlay is created once and refilled. It returns early when no task is loaded, and in
     * compact mode it returns right after the tree step.
     */
    override fun onMapReady(map: MapView2) {
        if (flyMapTask == null) {
            return
        }
        val uuid = flyMapTask?.uuid ?: return
        val tileSource = HdTileSource(uuid)
        map.setTileSource(tileSource)
        // The work range is WKT text. The centroid's y and x become latitude and longitude, so the
        // map is centered on the surveyed area. A range that is not a polygon throws from
        // parsePolygon.
        if (flyMapTask?.workRange != null) {
            val originBounds = parsePolygon(flyMapTask?.workRange!!)
            map.controller.animateTo2(LatLng(originBounds.centroid.y,originBounds.centroid.x))
        }

        // Only tree missions get the tree overlay; a later call reuses it and only replaces its
        // circles.
        if (flyMapTask?.modal == "tree") {
            if (treeLayer == null) {
                treeLayer = TreeOverlay(map, true).also {
                    map.overlayManager.addOverlay(it)
                }
            }
            treeLayer?.setTrees(treeCircles)
        }

        // Compact mode stops here, so it gets no land overlay and no tap handling.
        if (hideBottomSlide) {
            return
        }

        if (fruitLayer == null) {
            fruitLayer = FruitLandOverlay2(map, true)
        }
        // A tap toggles the item in the merge selection while the merge panel is visible;
        // otherwise it opens the item's detail panel.
        fruitLayer?.setOnClick {
            if (mergeFragment.isVisible) {
                mergeFragment.toggleFruit(it)
            } else {
                showFruitItem(it)
            }
        }
        // The overlay gets its highlights and items here; updateMapLayer then uses the device flag
        // to decide whether the layer is on the map at all.
        fruitLayer?.setHighlighted(selectedFruits)
        fruitLayer?.setFruits(allFruits)
        updateMapLayer()
    }

    /**
     * The settings dialog also calls this back, so changing the flag there shows or hides the land
     * overlay without a reload.
     */
    private fun updateMapLayer() {
        fruitLayer?.also { layer ->
            if (device.resultFlyMapShow) {
                map?.overlayManager?.addOverlay(layer)
            } else {
                map?.overlayManager?.remove(layer.id)
            }
        }
    }

    /** Reads a WKT string that must describe a polygon. */
    private fun parsePolygon(wkt: String): Polygon {
        // Malformed WKT throws ParseException from the reader. Valid WKT for another geometry
        // type, such as a point, throws ParseException below with the input in the message.
        val geometry = WKTReader(GeometryHolder.factory).read(wkt)
        return geometry as? Polygon
            ?: throw ParseException("wkt:[" + wkt + "] cast [" + Polygon::class.java.name + "] is fail !")
    }

    /**
     * Queries the task page for the mission id and keeps only the first record. It returns null
     * when the reply has no data, no records or no work range. On success it also stores the
     * centroid and pans the map to it. Exceptions are printed and rethrown, so the launching
     * scope's error callback runs.
     */
    private suspend fun fetchFlyMap(missionId: String): FlyMapTask? {
        try {
            val body = QueryTaskParam()
            body.uuid = missionId
            val downFlyMap = ApiFactory.instance.createFlyMapApi().queryTaskPage(body)
            "downFlyMap: $downFlyMap".log()
            val data = downFlyMap.data ?: return null
            "data: $data".log()
            val records = data.records
            "records size : ${records.size}".log()
            if (records.isEmpty()) {
                return null
            }
            // Stored before the work range check, so callers see the new record even when this
            // call then returns null.
            flyMapTask = records[0]
            "records : ${GsonHolder.instance.gson.toJson(records[0])}".log()
            if (records[0].workRange != null) {
                "workRange: ${records[0].workRange}".log()
                val poly = parsePolygon(records[0].workRange!!)
                centroid = poly.centroid
                map?.controller?.animateTo2(LatLng(poly.centroid.y,poly.centroid.x))
            } else {
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return flyMapTask
    }

    /**
     * Downloads every result page, 100 items each, into allFruits after clearing it. For a total
     * of 250, pages 1, 2 and 3 are requested. After page 3 the next index is 4, and (4−1)×100 =
     * 300 ≥ 250 ends the loop. A total of 0 still costs one request.
     */
    private suspend fun fetchResultList(uuid: String) {
        val pageSize = 100
        var pageIndex = 1
        "downResultList: uuid = $uuid".log()
        allFruits.clear()
        /** 下载到页面数据 */
        suspend fun downPageFruit(): XagApiResult<PageTask<Fruit>> {
            // Reads the enclosing pageIndex at call time, so each call asks for the page number
            // the loop has just set.
            var param = QueryResultParam()
            param.workUuid = uuid
            param.page = Page().apply {
                this.pageIndex = pageIndex         //当前页
                this.pageSize = pageSize           //每页大小
            }
            return ApiFactory.instance.createFlyMapApi().queryResultPage(param)
        }

        var downPageFruit = downPageFruit()
        while (true) {
            val pageFruit = downPageFruit.data ?: return
            val totalSize = pageFruit.total
            pageIndex = pageFruit.pageIndex //当前页
            pageIndex++
            "downResultList: pageFruit.records size = ${pageFruit.records.size}".log()
            allFruits.addAll(pageFruit.records)
            // pageIndex now holds the next page number, taken from the server's reply plus one, so
            // the next request follows the server's numbering. The loop ends once the pages read
            // cover the total; a reply with null data ends it and keeps the pages already added.
            if ((pageIndex - 1) * pageSize >= totalSize) {
                break
            }
            downPageFruit = downPageFruit()
        }
    }

    /**
     * Same paging as fetchResultList, with 200 items per page. It keeps only tree items, each
     * turned into a circle from its additional info, and drops items without that info. It clears
     * allFruits but does not fill it. The tree overlay is updated after each page, so circles
     * appear while later pages are still loading.
     */
    private suspend fun fetchTreeList(uuid: String) {
        val pageSize = 200
        var pageIndex = 1
        "downTreeList: uuid = $uuid".log()
        allFruits.clear()
        treeCircles.clear()
        /** 下载到页面数据 */
        suspend fun downPageFruit(): XagApiResult<PageTask<Fruit>> {
            var param = QueryResultParam()
            param.workUuid = uuid
            param.page = Page().apply {
                this.pageIndex = pageIndex //当前页
                this.pageSize = pageSize   //每页大小
            }
            return ApiFactory.instance.createFlyMapApi().queryResultPage(param)
        }

        var downPageFruit = downPageFruit()
        while (true) {
            val pageFruit = downPageFruit.data ?: return
            val totalSize = pageFruit.total
            pageIndex = pageFruit.pageIndex //当前页
            pageIndex++
            val size = pageFruit.records.size
            for (fruit in pageFruit.records) {
                if (fruit.isTree()) {
                    val additionalInfo = fruit.additionalInfo
                    if (additionalInfo != null) {
                        // center_y is passed first, the same y-then-x order this file uses when
                        // building LatLng.
                        treeCircles.add(
                            GeoCircle(additionalInfo.center_y, additionalInfo.center_x, additionalInfo.radius)
                        )
                    }
                } else if (fruit.isObs()) {
                }
            }
            treeLayer?.setTrees(treeCircles)
            // Pauses after every page, the last one included: 1000 trees at 200 per page take 5
            // pages and add 0.5 s.
            delay(100)
            // Same stop rule as the result list: the pages read cover the server's total.
            if ((pageIndex - 1) * pageSize >= totalSize) {
                break
            }
            downPageFruit = downPageFruit()
        }
    }

    /**
     * Requests the point cloud page for the current mission, sending its uuid as both ids, and
     * asks for obstacles only in list mode. A reply without data keeps the previous url. It calls
     * requireView, so it must run while the view exists.
     */
    private suspend fun fetchPointCloudUrl() {
        val flyMapApi = ApiFactory.instance.createFlyMapApi()
        val param = PointCloudParam()
        param.workUuid = device.missionInfo.uuid
        param.uuid = device.missionInfo.uuid
        param.renderObstacles = !hideBottomSlide
        val pointCloudUrlV2 = flyMapApi.getPointCloudUrl(param)
        pointCloudUrlV2.data?.let { pointCloudUrl = it.pointCloudPageUrl }
        "initView: getPointCloudUrl is $pointCloudUrl".log()
        val mapMenu = requireView().findViewById<SurveyMapRightMenuView>(ResourceIds.map_menu)
        mapMenu.setPointCloudShow(pointCloudUrl.isNotEmpty())
    }

    /**
     * Reloads the result items behind a loading dialog. The dialog closes after success, or
     * through the scope's error listener on failure. The mission type already in flyMapTask picks
     * the download, and the task itself is not fetched again.
     */
    private fun loadNetData() {
        val create = DialogFactory2.instance.createLoadingDialog(StringResUtils.instance.getString2(SurveyStrings.air_survey_loading))
        create.show(parentFragmentManager)
        val scope = createScope(object : ErrorListener {
            override fun onError(throwable: Throwable) {
                create.dismiss()
            }
        })
        scope.launch {
            allFruits.clear()
            if (flyMapTask?.modal == "tree") {
                fetchTreeList(device.missionInfo.uuid)
            } else {
                fetchResultList(device.missionInfo.uuid)
            }
            // Re-sends the new items and circles to the overlays. If the map is not ready yet,
            // nothing is drawn until onMapReady runs on its own.
            map?.let { onMapReady(it) }
            listFragment.task = flyMapTask
            listFragment.fruitList = allFruits
            listFragment.reloadData()
            
            create.dismiss()
        }
    }

    /**
     * Header right button. Outside merge mode, or in compact mode, it opens the completion dialog
     * for the loaded task, and does nothing when no task is loaded. In merge mode it asks the
     * server to merge the selected land ranges. An unsuccessful reply, or one without data, shows
     * a message.
     */
    private fun goNext() {
        if (!mergeFragment.isVisible || hideBottomSlide) {
            val taskTemp = flyMapTask ?: return
            val completeDialogFragment = SurveyResultCompleteDialogFragment()
            completeDialogFragment.task = taskTemp
            completeDialogFragment.show(parentFragmentManager,"SurveyResultCompleteDialogFragment")
            return
        }
        val scope = createScope()

        scope.launch {
            // Only land items with a non-empty range take part, so the list sent can be shorter
            // than selectedFruits. The check listener enables confirm only for two or more ticked
            // items.
            val mergeWktList = selectedFruits.filter { fruit -> fruit.isLand() && !TextUtils.isEmpty(fruit.identificationRange) }
                .map { fruit -> fruit.identificationRange!! }
            "initView: mergeFruits size = ${selectedFruits.size}".log()
            val flyMapApi = ApiFactory.instance.createFlyMapApi()
            val xagApiResult = flyMapApi.mergeWkts(MergeWKTs(mergeWktList))
            if (!xagApiResult.isSuccess() ) {
                showMessage(StringResUtils.instance.getString2(SurveyStrings.air_survey_over_merge_scope),
                    StringResUtils.instance.getString2(SurveyStrings.air_survey_recognition_distance_far)
                    )
                return@launch
            }
            val data = xagApiResult.data
            if (data == null) {
                showMessage(StringResUtils.instance.getString2(SurveyStrings.air_survey_merge_fail),
                    StringResUtils.instance.getString2(SurveyStrings.air_survey_recognition_distance_far))
                return@launch
            }
            "initView: data = $data".log()
            // Missing or null mergedWkt ends here without any message.
            val mergedWkt = data["mergedWkt"] as String? ?: return@launch
            val newFragment = SurveyResultMergeDialogFragment()
            // Code 0 with a Fruit means the merge was confirmed. Items sharing a uuid with any
            // selected item are removed, the merged item is appended, the selection is cleared,
            // the merge panel is popped, and "update" is posted so onEventAction reloads from the
            // server.
            newFragment.setOnCompletionListener { code: Int, value: Any? ->
                if (code != 0) return@setOnCompletionListener
                if (value is Fruit) {
                    selectedFruits.forEach { fruit ->
                        allFruits.removeAll(allFruits.filter { it.uuid == fruit.uuid })
                    }
                    allFruits.add(value)
                    selectedFruits.clear()
                    if (mergeFragment.isVisible) {
                        childKit.popBackStack()
                    }
                    EventBus.getDefault().post("update")
                }
            }
            // The dialog gets the same list object as selectedFruits, which the listener above
            // clears after confirmation.
            newFragment.mergeFruits = selectedFruits
            newFragment.mergeWkt = mergedWkt
            // Falls back to the device's mission uuid when no task has loaded.
            newFragment.uuid = flyMapTask?.uuid?:device.missionInfo.uuid
            newFragment.show(parentFragmentManager, "SurveyResultMergeDialogFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childKit = FragmentNavigator(childFragmentManager)
    }

    /**
     * Follows goNext outside merge mode: back opens the completion dialog instead of leaving. It
     * returns false only when no task is loaded, so the caller handles back. In merge mode it pops
     * the merge panel.
     */
    override fun onBackPressed(): Boolean {
        if (!mergeFragment.isVisible || hideBottomSlide) {
            val taskTemp = flyMapTask ?: return false
            val completeDialogFragment = SurveyResultCompleteDialogFragment()
            completeDialogFragment.task = taskTemp
            completeDialogFragment.show(parentFragmentManager, "SurveyResultCompleteDialogFragment")
            return true
        }
        childKit.popBackStack()
        return true
    }


    override fun onLocationUpdate(location: LocationInfo) {
    }

    override fun onLocationError(errorCode: Int, message: String) {
    }

    /**
     * Cancels the initial load so its later requireView calls and panel changes do not run after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        initJob?.cancel()
    }

    /**
     * "update", posted after a merge, reloads the items; "show" and "noShow" set the bottom bar's
     * visibility. Other strings are ignored.
     */
    @Subscribe
    fun onEventAction(action: String) {
        when (action) {
            "update" -> {
                loadNetData()
            }

            "show" -> {
                requireView().findViewById<LinearLayout>(ResourceIds.ll_bottom).visibility = View.VISIBLE
            }

            "noShow" -> {
                requireView().findViewById<LinearLayout>(ResourceIds.ll_bottom).visibility = View.GONE
            }
        }
    }

    /**
     * Centers the map on the item's range and selects it on the overlay. On first use it adds the
     * detail panel and hides the slide list; if the panel is already added, it rebinds it. An item
     * without a range only clears the overlay selection.
     */
    private fun showFruitItem(fruit: Fruit) {
        fruit.identificationRange?.also {
            val poly = parsePolygon(it)
            map?.controller?.animateTo2(LatLng(poly.centroid.y,poly.centroid.x))
            fruitLayer?.setSelected(fruit)
            itemDialogFragment.setFruit(fruit)
            itemDialogFragment.childKit = childKit
            if (!itemDialogFragment.isAdded) {
                requireView().findViewById<View>(ResourceIds.survey_bottom_slide_content).visibility = View.GONE
                childKit.addWithFade(ResourceIds.survey_bottom_content, itemDialogFragment)
            } else {
                itemDialogFragment.bindFruitInfo()
            }
        } ?: fruitLayer?.setSelected(null)
    }

    /**
     * Wires the header, menu, merge button, settings callback and both back stack listeners, then
     * starts the first load for the chosen mode. The device's fly map state is reset before any of
     * it.
     */
    override fun initData() {
        device.resetFlyMap()

        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftVisibility(false)
        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightOnClickListener {
            goNext()
        }
        requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftOnClickListener {
            // The left button closes merge mode when it is open; otherwise it finishes the whole
            // activity.
            if (mergeFragment.isVisible && !hideBottomSlide) {
                childKit.popBackStack()
            } else {
                requireActivity().finish()
            }
        }

        // Passes the current pointCloudUrl under "url" and adds the point cloud panel only when it
        // is not added yet, so repeated taps do not stack it.
        requireView().findViewById<SurveyMapRightMenuView>(ResourceIds.map_menu).setPointCloudClickListener {
            val bundle = Bundle()
            pointCloudFragment.arguments = bundle
            bundle.putString("url", pointCloudUrl)
            if (!pointCloudFragment.isAdded) {
                kit3.addFragmentToStackWithAnim(ResourceIds.survey_content,pointCloudFragment)
            }
        }
        // Each change replaces selectedFruits with the ticked items and shows the count on the
        // confirm label, for example "(3)". Confirm is enabled only from two items up.
        mergeFragment.setOnCheckListener(object : SurveyResultMergeFragment.OnCheckListener {
            override fun onCheckedChanged(mergeFruitList: List<Fruit>) {
                val size = mergeFruitList.size
                "onCheck: $size".log()
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_confirm) + "($size)")
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(size > 1)
                selectedFruits.clear()
                selectedFruits.addAll(mergeFruitList)
                fruitLayer?.setHighlighted(selectedFruits)
            }
        })
        // Enters merge mode. The header shows the merge title, a disabled confirm with count 0 and
        // the back arrow. The merge panel gets allFruits and is added over the content on first
        // use, with the slide list hidden.
        requireView().findViewById<Button>(ResourceIds.btn_merge).setOnClickListener {
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setTitle(StringResUtils.instance.getString2(SurveyStrings.air_survey_merge_reco_result))
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_confirm) + "(" + 0 + ")")
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(false)
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightShow(2)
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftVisibility(true)
            mergeFragment.setFruitList(allFruits)
            if (!mergeFragment.isAdded) {
                requireView().findViewById<View>(ResourceIds.survey_bottom_slide_content).visibility = View.GONE
                childKit.addWithFade(ResourceIds.survey_bottom_content, mergeFragment)
            }
        }
        // On any parent back stack change, resets the header to the merge state or the results
        // state, depending on whether the merge panel is visible. The merge button is hidden while
        // the merge or settings panel is visible.
        parentFragmentManager?.addOnBackStackChangedListener {
            if (mergeFragment.isVisible) {
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setTitle(StringResUtils.instance.getString2(SurveyStrings.air_survey_merge_reco_result))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_confirm) + "(" + 0 + ")")
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(false)
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightShow(2)
            } else {
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setTitle(StringResUtils.instance.getString2(SurveyStrings.air_survey_aerial_high_precision_results))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_complete))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightShow(1)
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(true)
            }
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftVisibility(mergeFragment.isVisible)
            requireView().findViewById<View>(ResourceIds.btn_merge).visibility = if (mergeFragment.isVisible || setDialogFragment.isVisible) View.GONE else View.VISIBLE
        }

        // Same header reset for the child back stack, where popping the merge or detail panel
        // lands. It also clears the overlay selection once the detail panel is gone, and shows the
        // slide list again when no child panel is visible.
        childFragmentManager?.addOnBackStackChangedListener {
            if (mergeFragment.isVisible) {
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setTitle(StringResUtils.instance.getString2(SurveyStrings.air_survey_merge_reco_result))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_confirm) + "(" + 0 + ")")
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(false)
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightShow(2)
            } else {
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setTitle(StringResUtils.instance.getString2(SurveyStrings.air_survey_aerial_high_precision_results))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRight(StringResUtils.instance.getString2(SurveyStrings.air_survey_complete))
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightShow(1)
                requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setRightEnable(true)
            }
            requireView().findViewById<SurveyHeadView>(ResourceIds.ll_head).setLeftVisibility(mergeFragment.isVisible)
            if (!itemDialogFragment.isVisible) {
                fruitLayer?.setSelected(null)
            }
            if (!itemDialogFragment.isVisible && !mergeFragment.isVisible && !setDialogFragment.isVisible) {
                requireView().findViewById<View>(ResourceIds.survey_bottom_slide_content).visibility = View.VISIBLE
            }
            requireView().findViewById<View>(ResourceIds.btn_merge).visibility = if (mergeFragment.isVisible || setDialogFragment.isVisible) View.GONE else View.VISIBLE
        }
        // The settings dialog calls back to apply the overlay visibility flag again.
        setDialogFragment.setCallback { updateMapLayer() }

        //点击重试
        listFragment.retryAction = {
            loadNetData()
        }

        // In list mode the list panel fills the slide area. In compact mode that area stays
        // hidden, and the summary later goes into the bottom content instead.
        requireView().findViewById<View>(ResourceIds.survey_bottom_slide_content).visibility = if (hideBottomSlide) View.GONE else View.VISIBLE
        listFragment.task = flyMapTask
        listFragment.fruitList = allFruits
        if (!hideBottomSlide) {
            childKit.replaceWithFade(ResourceIds.survey_bottom_slide_content, listFragment)
        }
        requireView().findViewById<TextView>(ResourceIds.tv_task_guid).text = device.missionInfo.uuid

        /**精简模式*/
        if (hideBottomSlide) {
            // Loads the task once, and stops there when it has no work range. Tree circles are
            // loaded only for tree missions with the debug flag on. Then come the point cloud
            // link, the overlays and a summary with the tree count, which is 0 when no circles
            // were loaded.
            initJob = createScopeWithErrorCallback {
                it.printStackTrace()
            }.launch {
                val uuid = device.missionInfo.uuid
                val simpleMissionInfo = fetchFlyMap(uuid) ?: return@launch
                if (simpleMissionInfo.modal == "tree" && FeatureFlags.getDebugFlag().value) {
                    fetchTreeList(uuid)
                }
                fetchPointCloudUrl()
                map?.let { onMapReady(it) }
                val fragment = SurveyResultSummaryFragment(simpleMissionInfo, childKit)
                fragment.setTreeCount(treeCircles.size)
                childKit.replaceWithFade(ResourceIds.survey_bottom_content, fragment)
            }
        } else {
            // On failure the list is reloaded with whatever task has been loaded so far.
            initJob = createScopeWithErrorCallback {
                it.printStackTrace()
                listFragment.task = flyMapTask
                listFragment.reloadData()
            }.launch {
                "initView: time = ${java.lang.System.currentTimeMillis()}".log()
                listFragment.updateEmptyState(0)
                val uuid = device.missionInfo.uuid
                var fruitMission = fetchFlyMap(uuid)
                var loopTimes = 0
                // Polls the task every 200 ms until its workArea is positive, then downloads the
                // items once. loopTimes caps the wait: the 11th pass downloads anyway, after at
                // most ten delays, about 2 s plus request time. A null task on any pass ends the
                // load.
                while (true) {
                    if (fruitMission == null) return@launch
                    // Set on every pass so onMapReady and the list see the newest record.
                    flyMapTask = fruitMission
                    val workArea = fruitMission.workArea
                    val landOverTime = workArea > 0
                    "initView: ${flyMapTask?.workArea},flag = $landOverTime".log()
                    if (landOverTime || ++loopTimes > 10) {
                        "initView: load land over time = ${java.lang.System.currentTimeMillis()}".log()
                        if (flyMapTask?.modal == "tree") {
                            fetchTreeList(uuid)
                        } else {
                            fetchResultList(uuid)
                        }
                        break
                    }
                    delay(200)
                    fruitMission = fetchFlyMap(uuid)
                }
                map?.let { onMapReady(it) }
                listFragment.setOnItemClickListener {
                    "setListener: ${it.identificationRange}".log()
                    showFruitItem(it)
                }
                // Only land items count. For tree missions fetchTreeList leaves allFruits empty,
                // so the empty state is set. The bottom bar appears only when there are two or
                // more land items, the fewest a merge accepts.
                val listLands = ArrayList<Fruit>()
                allFruits.forEach { if (it.isLand()) listLands.add(it) }
                if (listLands.isEmpty()) {
                    listFragment.updateEmptyState(1)
                } else {
                    if (listLands.size > 1) {
                        requireView().findViewById<View>(ResourceIds.ll_bottom).visibility = View.VISIBLE
                    }
                    "initView: workArea = ${flyMapTask?.workArea}".log()
                }

                listFragment.task = flyMapTask
                listFragment.reloadData()
                // The point cloud link is fetched last, after the list has been shown.
                fetchPointCloudUrl()
            }
        }
    }
}
