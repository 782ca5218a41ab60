/*
 * Groups three fly map checks for a survey device under one composite checker, which calls check
 * on each child in order and returns true if any child found a problem. The install and camera
 * checks need fly map info that is not dirty and reports isNoReset, and then they test the install
 * state or the camera state. The timeout check needs the opposite: an online device whose fly map
 * info and fly map status are both dirty. So within one pass the timeout check never reports
 * together with the other two. All three report category 2 and level 5 and build their ids from
 * the device id.
 */
package app.survey.air.status

import app.resources.drawable.SurveyStrings
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class FlyMapFaultChecks : DeviceProblemChecker() {
    val checks = ArrayList<DeviceProblemChecker>()

    init {
        checks.add(FlyMapInstallCheck())
        checks.add(FlyMapCameraCheck())
        checks.add(FlyMapTimeoutCheck())
    }

    override fun detect(device: SurveyDevice): Boolean {
        var hasFault = false
        for (it in checks) {
            it.check(device)
            if (!hasFault) {
                hasFault = it.isProblemFound()
            }
        }
        return hasFault
    }

    /**
     * These checks are nested rather than inner, so they can be created without a
     * FlyMapFaultChecks instance.
     */
    class FlyMapInstallCheck : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return 2
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 5
        }

        override fun getDescription(device: SurveyDevice): String {
            return AppKit.getKit().getString(SurveyStrings.air_survey_flymap_install_error)
        }

        override fun getProblemId(device: SurveyDevice): String {
            return device.deviceId + "_5_FLY_MAP_INSTALL_ERROR"
        }

        override fun detect(device: SurveyDevice): Boolean {
            val flyMapInfo = device.getFlyMapInfo()
            if(flyMapInfo.isDirty()){
                return false;
            }
            // Any install state other than 0x31 counts, but only while isNoReset is true. A dirty
            // info returns false before either value is read.
            return flyMapInfo.getFlymapinstallstate() != 0x31 && flyMapInfo.isNoReset()
        }
    }

    class FlyMapCameraCheck : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return 2
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 5
        }

        override fun getDescription(device: SurveyDevice): String {
            return AppKit.getKit().getString(SurveyStrings.air_survey_flymap_camera_error)
        }

        override fun getProblemId(device: SurveyDevice): String {
            return device.deviceId + "_5_FLY_MAP_CAMERA_ERROR"
        }

        override fun detect(device: SurveyDevice): Boolean {
            val flyMapInfo = device.getFlyMapInfo()
            if(flyMapInfo.isDirty()){
                return false;
            }
            // All three conditions must hold: no reset, a camera state other than 1, and a camera
            // status that is still dirty. A clean camera status suppresses this fault even when
            // the camera state is not 1.
            return flyMapInfo.isNoReset() && flyMapInfo.getCamerastate() != 1 && device.getCameraStatus().isDirty()
        }
    }

    class FlyMapTimeoutCheck : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return 2
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 5
        }

        override fun getDescription(device: SurveyDevice): String {
            return AppKit.getKit().getString(SurveyStrings.air_survey_flymap_timeout)
        }

        override fun getProblemId(device: SurveyDevice): String {
            return device.deviceId + "_5_FLY_MAP_TIME_OUT"
        }

        // Online, but neither fly map info nor fly map status has been refreshed
        override fun detect(device: SurveyDevice): Boolean {
            if(!device.getDeviceLinkStatus().isOnLine()) return false
            val flyMapData = device.getFlyMapInfo()
            // A clean fly map info leaves the judging to the install and camera checks, so this
            // check returns false.
            if(!flyMapData.isDirty()) {
                return false
            }
            val flyMapStatus = device.getFlyMapStatus()
            return flyMapStatus.isDirty()
        }
    }

}
