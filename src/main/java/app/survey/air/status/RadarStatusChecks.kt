/*
 * Groups forward radar checks for a survey device into one checker that runs nine bit-mask error
 * checks and one offline check against the same device, and reports whether any of them found a
 * problem. Each child first requires the device to be online with collision avoidance enabled, so
 * no child reports while the link is down or avoidance is off. The error checks read only the
 * first radar status entry, while the offline check looks at the module list.
 */
package app.survey.air.status

import androidx.annotation.StringRes
import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.support.basecompat.kit.AppKit

class RadarStatusChecks : DeviceProblemChecker() {
    /**
     * Each mask from 2 to 512 is a single bit paired with its own error message.
     */
    val radarChecks: ArrayList<DeviceProblemChecker> = ArrayList()

    init {
        radarChecks.add(RadarErrorCheck(2, SurveyStrings.air_survey_radar_error_1))
        radarChecks.add(RadarErrorCheck(4, SurveyStrings.air_survey_radar_error_2))
        radarChecks.add(RadarErrorCheck(8, SurveyStrings.air_survey_radar_error_3))
        radarChecks.add(RadarErrorCheck(16, SurveyStrings.air_survey_radar_error_4))
        radarChecks.add(RadarErrorCheck(32, SurveyStrings.air_survey_radar_error_5))
        radarChecks.add(RadarErrorCheck(64, SurveyStrings.air_survey_radar_error_6))
        radarChecks.add(RadarErrorCheck(128, SurveyStrings.air_survey_radar_error_7))
        radarChecks.add(RadarErrorCheck(256, SurveyStrings.air_survey_radar_error_8))
        radarChecks.add(RadarErrorCheck(512, SurveyStrings.air_survey_radar_error_9))
        radarChecks.add(RadarOfflineCheck())
    }

    /**
     * Follows the same pattern as the GNSS group: all children run on each call, and the result is
     * true when any of them reported.
     */
    override fun detect(device: SurveyDevice): Boolean {
        var find: Boolean = false
        radarChecks.forEach {
            it.check(device)
            if (!find) find = it.isProblemFound()
        }
        return find
    }

    class RadarOfflineCheck : DeviceProblemChecker() {

        override fun getLevel(device: SurveyDevice): Int = 6

        override fun getCategory(device: SurveyDevice): Int = 2

        override fun getProblemId(device: SurveyDevice): String = "front_radar_Offline"
        override fun getDescription(device: SurveyDevice): String {
            return StringResUtils.getString(SurveyStrings.air_survey_radar) + StringResUtils.getString(SurveyStrings.air_survey_main_module_offline)
        }

        override fun detect(device: SurveyDevice): Boolean {
            if (!device.deviceLinkStatus.isOnLine) return false
            if (!device.collisionAvoidance) return false
            // An updateAt of zero or less is taken to mean no radar report has arrived yet, and
            // that case is not treated as offline.
            if (device.radarStatus.updateAt <= 0) return false
            val modules = device.radarStatus.modules
            // Once a report exists, an empty module list counts as offline, and so does module id
            // 1 with status 0.
            if (modules.isEmpty()) return true
            modules.forEach {
                if (it.id == 1 && it.status == 0) return true
            }
            return false
        }
    }

    class RadarErrorCheck(private val errorMask: Int, @StringRes private val messageRes: Int) : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            // Mask 16 is placed in category 1, and every other mask in category 2.
            if (errorMask == 16) {
                return 1
            } else {
                return 2
            }
        }

        override fun getLevel(device: SurveyDevice): Int = 6

        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(messageRes)

        override fun getProblemId(device: SurveyDevice): String {
            return "RADAR_STATUS_$errorMask"
        }

        override fun detect(device: SurveyDevice): Boolean {
            if (!device.deviceLinkStatus.isOnLine) return false
            if (!device.collisionAvoidance) return false
            if (device.radarStatus.isDirty()) return false
            val radarStatus = device.radarStatus
            if (radarStatus.isDirty()) return false
            val statusArray = radarStatus.radarStatus
            // With no status entry there is nothing to test, so no error is reported.
            if (statusArray.isEmpty()) return false
            val status = statusArray[0].radarErrorState
            // All bits of the mask must be set: a state of 18 (16 + 2) makes both the 16 and the 2
            // checks report, while the 8 check stays false.
            return (status and errorMask) == errorMask
        }
    }
}
