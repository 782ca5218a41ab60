/*
 * Maps device type strings to drawable ids, and any unknown or null type gets the UAV13 drawables.
 * Station-name requests run on a background task. The result is written to a device's
 * rtkStatus.label. Both request methods share one task slot, so starting either cancels whatever
 * request is still pending.
 */
package com.ralranix.agri.v4.operation.device.util

import androidx.annotation.DrawableRes
import app.resource.DrawableIds
import app.resource.StringResources
import net.fenritor.RtkApiClient
import app.device.model.Acs2Device
import app.device.model.Uav
import f.n.b.c.d.o.contracts.DeviceProfile
import app.task.Tasks as TaskRunner
import com.ralranix.agri.v4.operation.device.model.DeviceType
import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RTKStationInfo
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit
import com.ralranix.support.executor.SingleTask

object DeviceResHelper {

    /**
     * ACS2 and ACS2_21 share one entry here and in the other icon and background mappings.
     */
    @DrawableRes
    fun iconRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_icon_uav_p40
          "UAV14" -> DrawableIds.operation_icon_uav_p80
          "UAV15" -> DrawableIds.operation_icon_uav_v40
          "ACS2", "ACS2_21"-> DrawableIds.operation_icon_rc_acs2
            else -> DrawableIds.operation_icon_uav_p40
        }
    }

    @DrawableRes
    fun disabledIconRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_icon_uav_p40_disable
          "UAV14" -> DrawableIds.operation_icon_uav_p80_disable
          "UAV15" -> DrawableIds.operation_icon_uav_v40_disable
          "ACS2", "ACS2_21"-> DrawableIds.operation_icon_rc_acs2_disable
            else -> DrawableIds.operation_icon_uav_p40_disable
        }
    }

    @DrawableRes
    fun bgRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_bg_uav_p40
          "UAV14" -> DrawableIds.operation_bg_uav_p80
          "UAV15" -> DrawableIds.operation_bg_uav_v40
          "ACS2", "ACS2_21"-> DrawableIds.operation_bg_rc_acs2
            else -> DrawableIds.operation_bg_uav_p40
        }
    }

    @DrawableRes
    fun disabledBgRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_bg_uav_p40_disable
          "UAV14" -> DrawableIds.operation_bg_uav_p80_disable
          "UAV15" -> DrawableIds.operation_bg_uav_v40_disable
          "ACS2", "ACS2_21"-> DrawableIds.operation_bg_rc_acs2_disable
            else -> DrawableIds.operation_bg_uav_p40_disable
        }
    }

    /**
     * There is no ACS2 case in this mapping or in spreadRes, so those types get the UAV13
     * drawable.
     */
    @DrawableRes
    fun sprayRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_spray_p40_2021_spray
          "UAV14" -> DrawableIds.operation_spray_p80_2021_spray
          "UAV15" -> DrawableIds.operation_spray_v40_2021_spray
            else -> DrawableIds.operation_spray_p40_2021_spray
        }
    }

    @DrawableRes
    fun spreadRes(type: String?): Int {
        return when (type) {
          "UAV13" -> DrawableIds.operation_spread_p40_2021_spread
          "UAV14" -> DrawableIds.operation_spread_p80_2021_spread
          "UAV15" -> DrawableIds.operation_spread_v40_2021_spread
            else -> DrawableIds.operation_spread_p40_2021_spread
        }
    }

    fun isUav14(type: String?): Boolean {
        return type == "UAV14"
    }

    fun isNotAcs2(device: DeviceProfile): Boolean {
        return device.type == DeviceType.UAV_P.type ||
                device.type == DeviceType.UAV_V.type ||
                device.type != DeviceType.ACS2.type
    }

    /**
     * Shared by the UAV and ACS2 request methods; it holds at most one in-flight request.
     */
    private var task: SingleTask<RTKStationInfo>? = null

    /**
     * A stationId of zero or below clears the label at once and sends no request. Otherwise the
     * blocking API call runs inside the task body.
     */
    fun dispatchUpdateStationInfo(uav: Uav, stationId: Int) {
        if (stationId <= 0) {
            uav.rtkStatus.label = ""
            return
        }
        task?.cancel()
        task = TaskRunner.create {
            val result = RtkApiClient.instance.api.getStationInfo(
                "diVHDI@dkfhv%+sd=0vtTqC", stationId, uav.rtkStatus.latitude, uav.rtkStatus.longitude
            ).execute().body()
            // A null body or a status outside 200..299 ends the task through the error path. For
            // example, a status of 404 gives the request-error message.
            if (result == null) {
                throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_rtk_none))
            }
            if (result.status !in 200..299) {
                throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_request_error))
            }
            val data = result.data ?: throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_rtk_none))
            // The label is set only if controllerStatus.rcSignal still equals the requested
            // stationId when the reply is handled. Otherwise it is cleared, so a reply for a
            // station that no longer matches is not shown.
            if (uav.controllerStatus.rcSignal == stationId) {
                // Strips leading and trailing NUL characters from the returned name.
                uav.rtkStatus.label = data.name.trim('\u0000')
            } else {
                uav.rtkStatus.label = ""
            }
            return@create data
        }
            .setSuccessAction {
                task = null
            }
            .setErrorAction {
                task = null
                uav.rtkStatus.label = ""
            }
            .start()
    }

    /**
     * Follows the same flow as the UAV method, but checks the reply against rtkStatus.stage
     * instead of the controller signal.
     */
    fun dispatchACS2UpdateStationInfo(device: Acs2Device, stationId: Int) {
        if (stationId <= 0) {
            device.rtkStatus.label = ""
            return
        }
        // Because the task slot is shared, this call also cancels a pending UAV request.
        task?.cancel()
        task = TaskRunner.create {
            val result = RtkApiClient.instance.api.getStationInfo(
                "diVHDI@dkfhv%+sd=0vtTqC", stationId, device.rtkStatus.latitude, device.rtkStatus.longitude
            ).execute().body()
            if (result == null) {
                throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_rtk_none))
            }
            if (result.status !in 200..299) {
                throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_request_error))
            }
            val data = result.data ?: throw XAException(0, AppKit.instance.kit.getString(StringResources.operation_dev_rtk_none))
            if (device.rtkStatus.stage == stationId) {
                device.rtkStatus.label = data.name.trim('\u0000')
            } else {
                device.rtkStatus.label = ""
            }
            return@create data
        }
            .setSuccessAction {
                task = null
            }
            .setErrorAction {
                task = null
                device.rtkStatus.label = ""
            }
            .start()
    }
}
