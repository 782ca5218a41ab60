/*
 * Lets the user split a surveyed land's boundary into several pieces by drawing a line on a map
 * overlay, then saves each piece as its own land. `onCreate` converts `land` into `surveyLand`.
 * `onViewCreated` then wraps that same `surveyLand`, together with the shared `history` list, in a
 * `DivisionHistory`, and hands both to an `OsmLandDivisionOverlay`, so all three work on the same
 * objects. Cut runs `computeDivisions` in a `Tasks` job and replaces `surveyLand.bounds` in place.
 * Save runs `fillLands` and a batch sync, then calls `saveCallback`. Callers must assign `land`
 * before `onCreate` and `mMapView` before `onViewCreated`, because both are `lateinit`.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account.session.SessionManager2
import app.basecompat.dialog.DialogFactory2.instance as DialogFactory
import app.core.AppMessenger
import app.core.SharedPrefs
import app.geo.MercatorProjection
import geo.spherical.SphericalGeo
import app.land.convert.DistanceFormatter
import app.land.convert.LandConverter.instance as LandConverter
import app.land.convert.SurveyGeometry.companion as SurveyGeometry
import app.land.sync.LandSync.instance as LandSync
import app.map.api.MapContainer
import app.map.api.MapView2
import app.map.land.overlay.OsmLandDivisionOverlay
import com.ralranix.agri.operation.R
import app.survey.land.edit.DivisionHistory
import app.survey.land.edit.SurveyPointFactory.instance as SurveyPointFactory
import app.task.Tasks
import app.ui.helper.runIfAlive
import com.vividsolutions.jts.geom.MultiPolygon
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.agri.v4.land.common.ui.dialog.DialogTip
import com.ralranix.agri.v4.land.common.ui.dialog.DialogYesNo
import com.ralranix.agri.v4.land.common.ui.mapping.SurveyDivisionTipsDialog
import com.ralranix.operation.land.model.Land
import com.ralranix.support.geo.LatLng
import java.util.LinkedList

class SurveyHomeDivisionFragment : Fragment() {
    companion object {
    }

    /**
     * Built from `land` in `onCreate`. Cut mutates its `bounds` list in place rather than
     * reassigning it, because `DivisionHistory` and the overlay each hold this same instance.
     */
    lateinit var surveyLand: SurveyLand
    lateinit var land: Land
    lateinit var mMapView: MapContainer
    private lateinit var mIMap: MapView2
    /**
     * Invoked only after the user confirms the back dialog. Choosing No leaves the fragment
     * untouched.
     */
    var cancelCallback: (() -> Unit)? = null
    /**
     * Receives the shared `surveyLand` once the batch save succeeds.
     */
    var saveCallback: ((SurveyLand) -> Unit)? = null
    lateinit var divisionOverlay: OsmLandDivisionOverlay
    private var guid:String = ""
    lateinit var landDivisionHelper: DivisionHistory
    /**
     * Plane projection whose origin is the first point of the first bound. `bindClickListeners`
     * assigns it, and `computeDivisions` and `fillLands` reuse it so that all polygons share one
     * coordinate frame.
     */
    lateinit var sp: MercatorProjection
    private lateinit var kit: AppMessenger
    /**
     * Pots of the drawn division line, shared by `DivisionHistory` and the overlay. It is emptied
     * after a successful cut so that the used line disappears from the map.
     */
    private val history = LinkedList<DivisionHistory.DivisionPot>()
    private fun onBackClick(view: View) {
        DialogYesNo()
                .setMessage(getString(R.string.survey_str_cancel_division_tip))
                .setYesText(getString(R.string.survey_str_ok))
                .setNoText(getString(R.string.survey_str_cancel))
                .setListener(object: DialogYesNo.OnYesNoListener {
                    override fun onYes() {
                        cancelCallback?.invoke()
                    }
                    override fun onNo() {

                    }
                })
                .show(childFragmentManager, "DialogYesNo")
    }


    /**
     * The title is formatted with the current number of bounds, so after a cut it shows how many
     * lands will be saved.
     */
    private fun onSaveClick(view: View) {
        DialogYesNo()
                .setTitle(getString(R.string.survey_str_division_tip_title, surveyLand.bounds.size))
                .setYesText(getString(R.string.survey_str_ok))
                .setNoText(getString(R.string.survey_str_cancel))
                .setMessage(getString(R.string.survey_str_division_msg))
                .setListener(object: DialogYesNo.OnYesNoListener {
                    override fun onYes() {
                        saveLands()
                    }
                    override fun onNo() {

                    }
                })
                .show(childFragmentManager, "DialogYesNo")
    }

    /**
     * `updateButtons` redraws the map again and re-reads undo/redo availability after the history
     * has moved.
     */
    private fun onUndoClick(view: View) {
        landDivisionHelper.undo()
        this.mMapView.redraw()
        updateButtons()
    }

    private fun onRedoClick(view: View) {
        landDivisionHelper.redo()
        this.mMapView.redraw()
        updateButtons()
    }

    /**
     * After confirmation, `reset` clears the drawn division line through `DivisionHistory`.
     * `onResetClick` instead calls `restoreInitial` to return the bounds to their starting state.
     */
    private fun onClearClick(view: View) {
        DialogYesNo()
                .setMessage(getString(R.string.survey_str_clear_division_line_tip))
                .setYesText(getString(R.string.survey_str_ok))
                .setNoText(getString(R.string.survey_str_cancel))
                .setListener(object: DialogYesNo.OnYesNoListener {
                    override fun onYes() {
                        landDivisionHelper.reset()
                        this@SurveyHomeDivisionFragment.mMapView.redraw()
                        updateButtons()
                    }

                    override fun onNo() {

                    }
                })
                .show(childFragmentManager, "DialogYesNo")

    }

    private fun onResetClick(view: View) {
        DialogYesNo()
                .setTitle(getString(R.string.survey_str_reset_title))
                .setYesText(getString(R.string.survey_str_ok))
                .setNoText(getString(R.string.survey_str_cancel))
                .setMessage(getString(R.string.survey_str_reset_msg))
                .setListener(object: DialogYesNo.OnYesNoListener {
                    override fun onYes() {
                        landDivisionHelper.restoreInitial()
                        this@SurveyHomeDivisionFragment.mMapView.redraw()
                        updateButtons()
                    }

                    override fun onNo() {

                    }
                })
                .show(childFragmentManager, "DialogYesNo")
    }

    /**
     * `basePolygon` is the first bound as it was when the listeners were bound. Every cut result
     * is clipped to it, even after earlier cuts have replaced the bounds.
     */
    private fun onCutClick(basePolygon: Polygon, view: View) {
        val dialog = DialogFactory.createLoadingDialogResDefault(DialogFactory, 0, 1, null)
        dialog.show(childFragmentManager)
        Tasks.create {
            return@create computeDivisions(sp, basePolygon)
        }.start()
                .setErrorAction { val error = this
                    dialog.dismiss()
                    error.printStackTrace()
                    DialogTip()
                            .setTitle(getString(R.string.survey_str_can_not_division))
                            .setMessage(getString(R.string.survey_str_can_not_division_msg))
                            .setButtonText(getString(R.string.survey_str_i_know))
                            .show(childFragmentManager,
                             "DivisionDialogTip")
                }
                .setSuccessAction { val list = this
                    dialog.dismiss()
                    // An empty list means no line was drawn, so the bounds stay as they are.
                    // Otherwise `pushUndo` must run before the bounds change so that undo can
                    // restore the previous set.
                    if (list.isNotEmpty()) {
                        landDivisionHelper.pushUndo()
                        this@SurveyHomeDivisionFragment.surveyLand.bounds.clear()
                        this@SurveyHomeDivisionFragment.surveyLand.bounds.addAll(list)
                        history.clear()
                    }
                    updateButtons()
                }
    }

    /**
     * `bounds.first()` and `points.first()` throw on an empty list, so at least one bound with at
     * least one point is required here.
     */
    private fun bindClickListeners() {
        requireView().findViewById<FrameLayout>( R.id.land_division_back).setOnClickListener { onBackClick(it) }
        requireView().findViewById<FrameLayout>(R.id.ll_land_edit_save).setOnClickListener { onSaveClick(it) }
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_undo).setOnClickListener { onUndoClick(it) }
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_redo).setOnClickListener { onRedoClick(it) }
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_clear).setOnClickListener { onClearClick(it) }
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_reset).setOnClickListener { onResetClick(it) }
        // base = old bound
        val point = surveyLand.bounds.first().points.first()
        sp = MercatorProjection(point.latitude, point.longitude)
        // 转化为平面坐标系
        val basePolygon = SurveyGeometry.toPolygon(sp, surveyLand.bounds.first().points)
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_cut).setOnClickListener { onCutClick(basePolygon, it) }

    }

    private fun persistLands(list: List<SurveyLand>) {
        LandSync.saveLandsBatch(land, list)
    }

    /**
     * Splitting into separate lands and the network save both run inside one task. The success
     * handler reports and calls back, while the error handler only dismisses the dialog and shows
     * a failure toast.
     */
    private fun saveLands() {
        val dialog = DialogFactory.createLoadingDialog(
            getString(R.string.survey_str_land_saving)
        )
        dialog.show(childFragmentManager)
         Tasks.create {
             val list = mutableListOf<SurveyLand>()
             // `fillLands` clears the list first, so calling it with a fresh list is not strictly
             // required.
             fillLands(list)
             persistLands(list)
         }
                .start()
                .setSuccessAction {
                    dialog.dismiss()
                    kit.showLongToast(getString(R.string.survey_str_save_success))
                    saveCallback?.invoke(surveyLand)
                }
                .setErrorAction {
                    dialog.dismiss()
                    printStackTrace()
                    kit.showShortToast(getString(R.string.survey_str_save_fail))
                }
    }

    /**
     * Reads every state flag from `DivisionHistory` and maps each one to a button. Save follows
     * `hasChangedBounds`, so it stays disabled until the bounds differ from the initial ones.
     */
    private fun updateButtons() {
        this.mMapView.redraw()
        val canUndo = this.landDivisionHelper.canUndo()
        val canRedo = this.landDivisionHelper.canRedo()
        val hasPots = this.landDivisionHelper.hasPots()
        val hasChangedBounds = this.landDivisionHelper.hasChangedBounds()
        val hasMultiplePots = this.landDivisionHelper.hasMultiplePots()
        // Every lookup goes through `requireView`, which throws once the view is destroyed, so
        // this method must only run while the view exists.
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_undo).isEnabled = canUndo
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_redo).isEnabled = canRedo
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_clear).isEnabled = hasPots
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_reset).isEnabled = hasChangedBounds
        requireView().findViewById<LinearLayout>(R.id.land_ll_division_cut).isEnabled = hasMultiplePots
        requireView().findViewById<FrameLayout>(R.id.ll_land_edit_save).isEnabled = landDivisionHelper.hasChangedBounds()
        // The label shows the land's stored total area and the current number of bounds. For
        // example, after a cut into 3 pieces the count reads 3.
        requireView().findViewById<TextView>(R.id.tv_bound_size).text = getString(
            R.string.survey_str_area_mu_land_count,
            DistanceFormatter.formatArea(surveyLand.bounds_area_size), surveyLand.bounds.size
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kit = AppMessenger(requireContext())
        this.surveyLand = LandConverter.landToSurveyLand(this.land)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.survey_land_division, container, false)
    }

    /**
     * Removes the division overlay so that the host map no longer draws the line after this
     * fragment leaves.
     */
    override fun onDetach() {
        super.onDetach()
        mIMap.overlayManager.removeOverlay(this.divisionOverlay)
        mIMap.invalidateThrottled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts every new view with an empty line, so a recreated view does not reuse stale pots.
        history.clear()
        // This local `sp` is a preferences store and shadows the projection field of the same name
        // inside this method.
        val sp = SharedPrefs(requireContext())
        // The tips dialog appears only once per install, because the flag is stored right after it
        // is shown.
        if(!sp.getBoolean("key_division_tip_show")) {
            SurveyDivisionTipsDialog().show(childFragmentManager, "SurveyDivisionTipsDialog")
            sp.putBoolean("key_division_tip_show",true)
        }

        requireView().findViewById<FrameLayout>(R.id.ll_land_edit_save).isEnabled = false
        guid = surveyLand.guid
        // Must be created before `bindClickListeners` and before the overlay callbacks, because
        // both call into it.
        landDivisionHelper = DivisionHistory(this.surveyLand, this.history)
        bindClickListeners()
        mMapView.withMapView { iMap ->
            this.mIMap = iMap
            // On view recreation the old overlay is removed first, so overlays are not stacked on
            // the map.
            if (this::divisionOverlay.isInitialized) {
                iMap.overlayManager.removeOverlay(this.divisionOverlay)
            }
            this.divisionOverlay = OsmLandDivisionOverlay(this.surveyLand, this.history)
            // Snapshots state before a drag begins, so one undo reverts the whole drag.
            this.divisionOverlay.setOnEditStart {
                landDivisionHelper.pushUndo()
            }
            this.divisionOverlay.setOnEditEnd {
                // Edit-end can fire asynchronously from the map. Because `updateButtons` calls
                // `requireView`, it is wrapped in `runIfAlive`.
                runIfAlive {
                    updateButtons()
                }
            }
            iMap.overlayManager.addOverlayNamed(this.divisionOverlay, "OsmLandDivisionOverlay")
            updateButtons()
        }
    }

    /**
     * Copies name, version, type and source from the source land, assigns the current session user
     * as owner, and stamps creation and modification times in seconds (milliseconds / 1000).
     * Bounds, obstacles, no-spray zones and records start empty for `fillLands` to fill.
     */
    private fun createLandCopy(land: Land): SurveyLand {
        val copy = SurveyLand()
        copy.name = land.name
        copy.user_uid = SessionManager2.getInstance().user.guid
        copy.version = land.version
        copy.createAt = System.currentTimeMillis() / 1000
        copy.type = land.type
        copy.source = land.source
        copy.extend.modify_at = System.currentTimeMillis() / 1000
        return copy
    }

    // Splits the bounds along the drawn division line; pieces smaller than 0.01 are dropped.
    private fun computeDivisions(sp:MercatorProjection ,basePolygon:Polygon): List<SurveyLand.Bound> {
        // Empty means nothing was drawn. The caller treats the resulting empty list as "no
        // change".
        val latLngs = this.divisionOverlay.latLngs
        if (latLngs.isEmpty()) {
            return ArrayList()
        }
        // Projects the line and every current bound into the same plane and merges the bounds into
        // one `MultiPolygon`. `unionPolygons` then combines it with the line and returns the
        // separate pieces.
        val linString = SurveyGeometry.toLineString(sp, latLngs)
        val bounds = surveyLand.bounds.map {
            SurveyGeometry.toPolygon(sp, it.points)
        }
        val geoA = MultiPolygon(bounds.toTypedArray(), basePolygon.factory)
        val result = SurveyGeometry.unionPolygons(linString, geoA, 1000.0)

        val size = result.numGeometries
        val finalList = mutableListOf<SurveyLand.Bound>()
        if(size > 0) {
            var index = -1
            while (++index < size) {
                val geometry = result.getGeometryN(index)

                // Each piece is clipped to `basePolygon`. Only results that are a single `Polygon`
                // are kept, so a clip that yields a `MultiPolygon` or a line is skipped.
                val geo = geometry.intersection(basePolygon)
                if (!geo.isEmpty) {
                    if(geo is Polygon) {

                        val geoLatLng = geo.coordinates.map {
                            // Converts back to geographic coordinates, so the area is measured on
                            // the sphere rather than in the projected plane.
                            sp.unprojectXY(it.x, it.y) as LatLng
                        }
                        val area_size = SphericalGeo.area(geoLatLng)
                        if (area_size < 0.01) {
                            continue
                        }
                        val bound = SurveyLand.Bound()
                        bound.extends.area_size = area_size
                        // Each bound gets fresh survey points built from the unprojected
                        // coordinates, and its computed area is stored on the bound.
                        val points = geoLatLng.map {
                            SurveyPointFactory.createPoint(it, false)
                        }
                        bound.points.addAll(points)
                        finalList.add(bound)
                    }
                }
            }
        }
        // The cut must increase the piece count. For example, with 2 existing bounds, a result of
        // 2 pieces throws, which `onCutClick` reports as a tip dialog.
        if(finalList.size <= surveyLand.bounds.size) {
            throw Exception(getString(R.string.survey_str_not_support_division))
        }
        return finalList
    }

    /**
     * Turns each bound into its own land that carries that bound's area.
     */
    private fun fillLands(list:MutableList<SurveyLand>) {
        list.clear()
        val lands = surveyLand.bounds.map {
            createLandCopy(this.land).apply {
                bounds.add(it)
                bounds_area_size = if(bounds.isEmpty()) 0.0 else bounds[0].extends.area_size
                val polygon = SurveyGeometry.toPolygon(sp, it.points)
                // Obstacles, no-spray zones and records are tested against the piece in the plane.
                // One that crosses the division line intersects several pieces and is added to
                // each of them.
                surveyLand.obstacles.forEach {
                    val obstaclePolygon = SurveyGeometry.toPolygon(sp, it.points)
                    if (obstaclePolygon.intersects(polygon)) {
                        obstacles.add(it)
                    }
                }

                surveyLand.nosprays.forEach {
                    val noSprayPolygon = SurveyGeometry.toPolygon(sp, it.points)
                    if (noSprayPolygon.intersects(polygon)) {
                        nosprays.add(it)
                    }
                }
                surveyLand.records.forEach {
                    val recordPolygon = SurveyGeometry.toPolygon(sp, it.points)
                    if (recordPolygon.intersects(polygon)) {
                        records.add(it)
                    }
                }
            }
        }
        list.addAll(lands)
    }
}
