/*
 * Reduces the shared device's route mission and map-building flags to one integer state code.
 * Checks run in a fixed order and the first match wins, so moving a check changes the result.
 */
package app.module.registry;

import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Contents;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import kotlin.jvm.internal.Intrinsics;

public final class MissionStateResolver {

    public static final MissionStateResolver INSTANCE = new MissionStateResolver();

    /**
     * Any one of five independent checks is enough. Once the fly-map flag is set, checks four and
     * five alone return true whenever the process type is 104, 105 or 106, or the map service has
     * not started.
     */
    public final boolean isMapTaskActive(SurveyDevice device) {

        // 条件 1：飞行地图状态检查
        if (device.getFlyMapStatus().getProcessType() == 105 &&
                device.getFlyMapInfo().getAlgorithmState() == 1 &&
                device.getFlyMapInfo().getCamerastate() == 1 &&
                device.getFlyMapInfo().getXnetstate() == 1) {
            return true;
        }

        // 条件 2：地图服务状态检查
        if (device.getFlyMapStart() &&
                (Intrinsics.areEqual(device.getMapServiceStatus().getCode(), "00000") ||
                        Intrinsics.areEqual(device.getMapServiceTaskInfo().getStatus(), "B0303"))) {
            return true;
        }

        // 条件 3：HTTP 地图服务状态检查
        if (device.getFlyMapStart() &&
                device.getMsStart() &&
                (device.getHttpMapServiceStatus().getStatus() == 2 ||
                        device.getHttpMapServiceStatus().getStatus() == 3)) {
            return true;
        }

        // 条件 4：飞行地图状态检查（处理类型 104、105、106）
        if (device.getFlyMapStart() &&
                (device.getFlyMapStatus().getProcessType() == 104 ||
                        device.getFlyMapStatus().getProcessType() == 106 ||
                        device.getFlyMapStatus().getProcessType() == 105)) {
            return true;
        }

        // 条件 5：地图开始但服务未启动
        if (device.getFlyMapStart() &&
                !device.getMsStart()) {
            return true;
        }

        return false;
    }

    /**
     * A returning or landing event decides first: 2 when the map task is active, otherwise 6.
     * After that, the mission-state range yields 1. The map task or a completed map flight yields
     * 3. A failed mission while airborne yields 1. Anything else gives 0.
     */
    public final int resolveMissionState() {
        SurveyDevice uav = SurveyDeviceStore.INSTANCE.getDevice();
        // 1. 检查返航或降落事件
        if (uav.getRouteMissionStatus().getMissionEvent() == Contents.INSTANCE.getMission_Event_Returning() ||
                uav.getRouteMissionStatus().getMissionEvent() == Contents.INSTANCE.getMission_Event_Landing()) {
            return isMapTaskActive(uav) ? 2 : 6;
        }

        // 2. 检查任务状态是否在 2~9 且不是 Mission_State_Suspended
        long missionState = uav.getRouteMissionStatus().getMissionState();
        // A state from 2 to 9 counts as running unless it equals the suspended constant. For
        // example, 5 returns 1, while suspended falls through to the map checks.
        if (missionState >= 2L &&
                missionState <= 9L &&
                missionState != Contents.INSTANCE.getMission_State_Suspended()) {
            return 1;
        }

        // 3. 检查任务失败状态和飞行地图任务是否执行中
        if (uav.getRouteMissionStatus().getMissionState() != Contents.INSTANCE.getMission_State_Failure() &&
                isMapTaskActive(uav)) {
            return 3;
        }

        // 4. 检查任务状态是否完成且飞行地图已启动
        if (uav.getRouteMissionStatus().getMissionState() == Contents.INSTANCE.getMission_State_Completed() &&
                uav.getFlyMapStart()) {
            return 3;
        }

        // 5. 检查任务失败且飞行中
        if (uav.getRouteMissionStatus().getMissionState() == Contents.INSTANCE.getMission_State_Failure() &&
                uav.getFcData().isOnTheAir()) {
            return 1;
        }

        return 0;
    }
}
