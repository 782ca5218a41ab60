/*
 * Turns map editing callbacks into edits on the fragment's land edit helper, then refreshes the
 * tab state. Each point edit calls the helper. When mode is 1, it also announces the edit with a
 * toast and a log message. On a MappingException it shows an error chosen by the exception code
 * and undoes the last edit of that shape type. After success or failure alike, it hands a fragment
 * handler to runIfAlive. The overlay's isLandClose flags are indexed by type minus one; appending
 * clears them, and polygonClose sets or resets them.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.view.View
import android.widget.TextView
import app.ui.helper.runIfAlive
import app.survey.listener.MapEditListener
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.model.MappingException
import com.ralranix.support.geo.LatLng

internal class SurveyMapEditListener(
    private val fragment: SurveyHomeEditFragment
) : MapEditListener {
    override fun setEditable(editable: Boolean, type: Int) {
        fragment.updateTab()
    }

    override fun appendPolygon(type: Int, sources: LatLng, mode: Int) {
        // Mode 1 sends toBottom as true to the helper; only mode 0 is subject to the
        // addPointLocked guard below.
        val toBottom = mode == 1
        if (mode == 0) {
            if (fragment.addPointLocked) {
                return
            }
        }
        fragment.mLandEditHelper.addShape(type, sources, toBottom)
        // Appending reopens the shape: type 1 clears isLandClose[0], and type 4 clears
        // isLandClose[3].
        fragment.mNewEditOverlay.land.isLandClose[type - 1] = false
        if (mode == 1) {
            fragment.getString(R.string.survey_str_add_point).let {
                fragment.kit.logMessage(it)
                fragment.kit.showLongToast(it)
            }
        }
        fragment.updateTab()
    }

    override fun selectedPoint(type: Int, pointGroup: Int, pointIndex: Int, index2: Int) {
        fragment.mLandEditHelper.setSelection(type, pointGroup, pointIndex)
        fragment.updateTab()
    }

    /**
     * 在某个点上添加新的地块点
     */
    override fun addPoint(type: Int, groupIndex: Int, newPoint: LatLng, pointIndex: Int, mode: Int) {
        try {
            // The last argument is true only for mode 1, the same case that shows the added-point
            // toast.
            fragment.mLandEditHelper.insertPointInGroup(
                type, groupIndex, newPoint, pointIndex, mode == 1
            )
            if (mode == 1) {
                fragment.getString(R.string.survey_str_add_point).let {
                    fragment.kit.logMessage(it)
                    fragment.kit.showLongToast(it)
                }
            }
        } catch (e: MappingException) {
            // Codes -1, -6 and -7 map to localized add-point failure texts; any other code shows
            // the exception's own message.
            val tip = when (e.code) {
                -1 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_bounds_intersect)
                }

                -6 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_obstacle_intersect)
                }

                -7 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_nospray_intersect)
                }

                else -> e.msg
            }
            fragment.kit.showShortToast(tip)
            fragment.kit.logMessage(tip)
            // Undoes the last edit of this shape type after the failed insert, so the helper is
            // not left holding the rejected point.
            fragment.mLandEditHelper.undo(type, false)
        }
        // Reached after both success and failure; runIfAlive receives this listener and the
        // fragment's add-point handler.
        runIfAlive(this, SurveyHomeEditFragmentOnAddPointListener(fragment))
    }

    /**
     * 移动地段点
     */
    override fun movePoint(
        type: Int, groupIndex: Int, index: Int, latLng: LatLng, mode: Int
    ) {
        try {
            fragment.mLandEditHelper.updatePoint(
                type, groupIndex, index, latLng, mode == 1
            )
            if (mode == 1) {
                fragment.getString(R.string.survey_str_move_point).let {
                    fragment.kit.logMessage(it)
                    fragment.kit.showLongToast(it)
                }
            }
        } catch (e: MappingException) {
            // Move failures use their own texts for the same three codes, separate from the
            // add-point messages.
            val tip = when (e.code) {
                -1 -> fragment.getString(R.string.survey_str_bounds_not_intersect)
                -6 -> fragment.getString(R.string.survey_str_obstacle_not_intersect)
                -7 -> fragment.getString(R.string.survey_str_nospray_not_intersect)
                else -> e.msg
            }
            fragment.kit.showShortToast(tip)
            fragment.kit.logMessage(tip)
            fragment.mLandEditHelper.undo(type, false)
        }
        runIfAlive(this, SurveyHomeEditFragmentOnMovePointListener(fragment))
    }

    override fun selectedPolygon(type: Int, groupIndex: Int, index: Int) {
        // Passes -1 as the point index, unlike selectedPoint, which passes the tapped point's
        // index.
        fragment.mLandEditHelper.setSelection(type, groupIndex, -1)
        // 4：障碍物，5：禁喷区
        when (type) {
            // Both cases reuse the same delete bar and only change its text; other types leave the
            // bar as it is.
            4 -> {
                (fragment.view?.findViewById<View>(R.id.tv_delete_tip) as TextView)
                    .setText(R.string.survey_str_obstacle_delete)
                fragment.view?.findViewById<View>(R.id.ll_edit_delete_polygon)!!
                    .visibility = View.VISIBLE
            }
            5 -> {
                (fragment.view?.findViewById<View>(R.id.tv_delete_tip) as TextView).text =
                    fragment.getString(R.string.survey_str_nospray_delete)
                fragment.view?.findViewById<View>(R.id.ll_edit_delete_polygon)!!
                    .visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun selectedLine(type: Int, groupIndex: Int, index: Int) {
        fragment.updateTab()
    }

    override fun polygonClose(type: Int, isClose: Boolean, pos: Int) {
        // Open events (isClose false) are ignored entirely, including the runIfAlive call.
        if (isClose) {
            try {
                // The flag is set before closeGroup, so the overlay already reads as closed; the
                // catch clears it again if closing fails.
                fragment.mNewEditOverlay.land.isLandClose[type - 1] = true
                fragment.mLandEditHelper.closeGroup(type)
                // 1：地块，4：障碍物，5：禁喷区
                val tip = when (type) {
                    1 -> fragment.getString(R.string.survey_str_land)
                    4 -> fragment.getString(R.string.survey_str_obstacle)
                    5 -> fragment.getString(R.string.survey_str_nospray_zone)
                    else -> fragment.getString(R.string.survey_str_land)
                }
                fragment.kit.showLongToast(
                    fragment.getString(R.string.survey_str_closure, tip)
                )
                fragment.kit.logMessage(fragment.getString(R.string.survey_str_closure, tip))
            } catch (e: MappingException) {
                val tip = when (e.code) {
                    -1 -> {
                        fragment.getString(R.string.survey_str_add_point_fail_bounds_intersect)
                    }

                    -6 -> {
                        fragment.getString(R.string.survey_str_add_point_fail_obstacle_intersect)
                    }

                    -7 -> {
                        fragment.getString(R.string.survey_str_add_point_fail_nospray_intersect)
                    }

                    else -> e.msg
                }
                fragment.kit.showShortToast(tip)
                fragment.kit.logMessage(tip)
                fragment.mLandEditHelper.undo(type, false)
                // Undoes the flag set before closeGroup, so a failed close leaves the shape marked
                // open.
                fragment.mNewEditOverlay.land.isLandClose[type - 1] = false
            }
            runIfAlive(this, SurveyHomeEditFragmentOnPolygonCloseListener(fragment))
        }
    }

    override fun appendPoint(type: Int, groupIndex: Int, newPoint: LatLng, mode: Int) {
        // Same lock rule as appendPolygon: only mode 0 appends are dropped while addPointLocked is
        // set.
        if (mode == 0) {
            if (fragment.addPointLocked) {
                return
            }
        }
        try {
            fragment.mLandEditHelper.appendPoint(
                type, groupIndex, newPoint, mode == 1
            )
            if (mode == 1) {
                fragment.getString(R.string.survey_str_add_point).let {
                    fragment.kit.logMessage(it)
                    fragment.kit.showLongToast(it)
                }
            }
        } catch (e: MappingException) {
            val tip = when (e.code) {
                -1 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_bounds_intersect)
                }

                -6 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_obstacle_intersect)
                }

                -7 -> {
                    fragment.getString(R.string.survey_str_add_point_fail_nospray_intersect)
                }

                else -> e.msg
            }
            fragment.kit.showShortToast(tip)
            fragment.kit.logMessage(tip)
            // As in addPoint, a rejected append is undone for its shape type before the follow-up
            // handler runs.
            fragment.mLandEditHelper.undo(type, false)
        }
        runIfAlive(this, SurveyHomeEditFragmentOnAppendPointListener(fragment))
    }

    override fun clear() {
        // Resets the fragment's edit state first, then refreshes the tab and asks the map for a
        // throttled redraw.
        fragment.resetEditState()
        fragment.updateTab()
        fragment.mIMap.invalidateThrottled()
    }
}
