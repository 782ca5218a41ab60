/*
 * Task body that turns the selected device's reported status into the target location. It throws
 * XAException with code -4 when no device is selected and -5 when the device is not connected,
 * then runs the survey pre-checks. Only after these pass does it mark the locate as started and
 * move the current target point to the status coordinates, returning that point.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.session.protocol.xrtk.model.XRTKKeyDeviceStatus
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask
import com.ralranix.support.geo.LatLng

import com.ralranix.agri.operation.R
import app.survey.device.DeviceRegistry
import app.survey.device.SurveyPrecheck

internal class LocateFromDeviceCallback(
    private val fragment: SurveyHomeEditFragment,
    private val status: XRTKKeyDeviceStatus
) : (SingleTask<*>) -> LatLng {
    override fun invoke(task: SingleTask<*>): LatLng {
        // 1) Validate device connectivity
        val device = DeviceRegistry.getSelectedDevice()
            ?: throw XAException(
                -4,
                fragment.getString(R.string.survey_str_no_find_device)
            )
        if (!device.isConnected()) {
            throw XAException(
                -5,
                fragment.getString(R.string.survey_str_uav_offline)
            )
        }
        // If either check throws, the fragment is not marked as started and no point is moved,
        // since both steps come after this block.
        SurveyPrecheck.VALIDATOR.apply {
            requireSurveyReady(device)
            checkKeyDeviceStatus(status)
        }

        // 2) Mark the locate as started and move the point to the device location
        fragment.markLocateStarted()
        val ll = LatLng(status.latitude, status.longitude)
        //目标位置
        fragment.mLandEditHelper.setPointAtLocation(
            fragment.mNewEditOverlay.targetType,
            ll
        )
        return ll
    }
}
