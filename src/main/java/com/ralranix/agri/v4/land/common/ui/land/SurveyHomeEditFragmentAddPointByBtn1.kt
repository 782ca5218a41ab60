/*
 * Works out where a new point goes when the task runs and returns it. If the selected device has
 * an RTK fix, the point is the position that device reports; otherwise it is the map's center. The
 * edit helper then adds the point.
 */
package com.ralranix.agri.v4.land.common.ui.land

import app.survey.device.DeviceRegistry
import app.survey.device.SurveyPrecheck
import com.ralranix.support.executor.SingleTask
import com.ralranix.support.geo.LatLng
import kotlin.jvm.internal.Ref

/**
 * SurveyHomeEditFragment 的回调：按 RTK 位置或地图中心加点。
 */
class SurveyHomeEditFragmentAddPointByBtn1(
    private val isRtk: Ref.BooleanRef,
    private val fragment: SurveyHomeEditFragment,
) : (SingleTask<*>) -> LatLng {
    /**
     * Run the function.
     */
    override operator fun invoke(it: SingleTask<*>): LatLng {
        val device = DeviceRegistry.selectedDevice
        // Taking the RTK path needs a selected device and a fixed solution, so a null device falls
        // to the map-center branch. The flag is set before the readiness and status checks run.
        val latLng = if (device != null && SurveyPrecheck.VALIDATOR.isRtkFixed(device)) {
            isRtk.element = true
            SurveyPrecheck.VALIDATOR.requireSurveyReady(device)
            val status = fragment.readDeviceStatus(device)
            SurveyPrecheck.VALIDATOR.checkDeviceStatus(status)
            fragment.refreshViews()
            LatLng(status.latitude, status.longitude)
        } else {
            isRtk.element = false
            fragment.refreshViews()
            val center = fragment.mIMap.center
            LatLng(center.latitude, center.longitude)
        }

        // The flag chooses the helper method. An RTK point is added directly at its coordinates,
        // while a map-center point is added through the map's screen projection.
        if (isRtk.element) {
            fragment.mLandEditHelper.addPointAt(fragment.mNewEditOverlay.targetType, latLng)
        } else {
            fragment.mLandEditHelper.addPointByScreen(
                fragment.mNewEditOverlay.targetType,
                latLng,
                fragment.mIMap.projection
            )
        }

        return latLng
    }
}
