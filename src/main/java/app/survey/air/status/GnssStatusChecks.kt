/*
 * Groups GNSS-related problem checks for a survey device into one checker whose detect runs every
 * child against the same device and reports whether any of them found a problem. The child checks
 * read either the flight-controller data or the RTK status, and return false while that data is
 * dirty. Each child supplies its own level, description text and problem id. The RTK enter and
 * resume checks keep timing state across calls, so their results depend on the sequence of earlier
 * calls on the same instance.
 */
package app.survey.air.status

import androidx.annotation.StringRes
import app.resources.drawable.SurveyStrings
import app.util5.Logger
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.support.basecompat.kit.AppKit

class GnssStatusChecks : DeviceProblemChecker() {
    /**
     * Children run in insertion order, and one NetStatusCheck is added for each net status code
     * below, each with its own message resource.
     */
    val checks: ArrayList<DeviceProblemChecker> = ArrayList()

    init {
        checks.add(SatelliteCountCheck())
        checks.add(RtkResumeCheck())
        checks.add(RtkEnterCheck())
        checks.add(RtkTimeoutCheck())
        checks.add(NetStatusCheck(800L, SurveyStrings.air_survey_gnss_net_status_800))
        checks.add(NetStatusCheck(801L, SurveyStrings.air_survey_gnss_net_status_801))
        checks.add(NetStatusCheck(802L, SurveyStrings.air_survey_gnss_net_status_802))
        checks.add(NetStatusCheck(804L, SurveyStrings.air_survey_gnss_net_status_804))
        checks.add(NetStatusCheck(805L, SurveyStrings.air_survey_gnss_net_status_805))
        checks.add(NetStatusCheck(806L, SurveyStrings.air_survey_gnss_net_status_806))
        checks.add(NetStatusCheck(807L, SurveyStrings.air_survey_gnss_net_status_807))
        checks.add(NetStatusCheck(810L, SurveyStrings.air_survey_gnss_net_status_810))
    }

    /**
     * Every child's check runs on each call, even after one has reported, so the stateful children
     * keep updating; find only latches the first true from isProblemFound, which makes the result
     * an OR over all children.
     */
    override fun detect(device: SurveyDevice): Boolean {
        var find: Boolean = false
        checks.forEach {
            it.check(device)
            if (!find) find = it.isProblemFound()
        }
        return find
    }

    /**
     * Matches one exact net RTK status code rather than a bit mask, and the codes added above are
     * distinct, so at most one NetStatusCheck instance matches a given sample.
     */
    class NetStatusCheck(private val netStatus: Long, @StringRes private val messageRes: Int) : DeviceProblemChecker() {

        override fun getLevel(device: SurveyDevice): Int = 3

        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(messageRes)

        /**
         * The id is per device, so a device with id A and code 805 gives A_3_805.
         */
        override fun getProblemId(device: SurveyDevice): String {
            return device.deviceId + "_3_" + netStatus
        }

        override fun detect(device: SurveyDevice): Boolean {
            val rtkStatus = device.rtkStatus
            if (rtkStatus.isDirty()) return false
            return rtkStatus.netRTKStatus.toLong() == netStatus
        }
    }

    class RtkTimeoutCheck : DeviceProblemChecker() {

        override fun getLevel(device: SurveyDevice): Int = 3
        override fun getCategory(device: SurveyDevice): Int = 3
        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(SurveyStrings.air_survey_gnss_status_0003)

        override fun getProblemId(device: SurveyDevice): String {
            return device.deviceId + "_3_RTK_TIME_OUT"
        }

        /**
         * Reports only while RTK mode is on and the differential age is above 10: a diffAge of
         * exactly 10 passes, while 11 reports.
         */
        override fun detect(device: SurveyDevice): Boolean {
            val fcData = device.fcData
            if (fcData.isDirty()) return false
            val diffAgeInvalid =  fcData.diffAge > 10
            return (fcData.isRtkMode && diffAgeInvalid)
        }
    }

    class SatelliteCountCheck : DeviceProblemChecker() {
        override fun getLevel(device: SurveyDevice): Int = 3

        /**
         * The id has no device prefix, so it is the same for every device.
         */
        override fun getProblemId(device: SurveyDevice): String = "GNSS_LACK_OF_SATELLITES"
        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(SurveyStrings.air_survey_gnss_status_0001)

        override fun detect(device: SurveyDevice): Boolean {
            val fcData = device.fcData
            if (fcData.isDirty()) return false
            // Fewer than six satellites is a problem: 5 reports and 6 does not.
            return fcData.satelliteNumber < 6
        }
    }

    class RtkResumeCheck : DeviceProblemChecker() {

        override fun getLevel(device: SurveyDevice): Int = 3

        override fun getCategory(device: SurveyDevice): Int = 0

        override fun getProblemId(device: SurveyDevice): String = "GNSS_ENTER_RTK"
        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(SurveyStrings.air_survey_gnss_status_0002_resume)

        /**
         * State carried across detect calls: lastSwitchMillis holds the time of the most recent
         * non-RTK sample, and retryCount counts reports since then.
         */
        private var inRtkMode: Boolean = false
        private var lastSwitchMillis: Long = 0
        private var retryCount = 0

        // Reports up to 10 times once RTK mode has held for more than 10 s
        override fun detect(device: SurveyDevice): Boolean {
            val fcData = device.fcData
            if (fcData.isDirty()) return false
            if (fcData.isRtkMode) {
                val now = System.currentTimeMillis()
                // Because lastSwitchMillis starts at 0, an RTK sample on the first call already
                // passes the 10 s test. The first report after a switch gets through because
                // inRtkMode is still false. Later reports need retryCount below 10, so a steady
                // RTK stream reports exactly 10 times. It then stays false until a non-RTK sample
                // resets the counters.
                if (now - lastSwitchMillis > 10000 && (!inRtkMode || retryCount < 10)) {
                    inRtkMode = true
                    retryCount++
                    Logger.instance.logLongDebug("ABC", "进入RTK")
                    return true
                }
            } else {
                lastSwitchMillis = System.currentTimeMillis()
                inRtkMode = false
                retryCount = 0
            }
            return false
        }
    }

    class RtkEnterCheck : DeviceProblemChecker() {

        override fun getLevel(device: SurveyDevice): Int = 3

        override fun getProblemId(device: SurveyDevice): String = "GNSS_ENTER_RTK"
        override fun getDescription(device: SurveyDevice): String =
            AppKit.instance.kit.getString(SurveyStrings.air_survey_gnss_status_0002)

        private var inRtkMode: Boolean = false
        private var lastSwitchMillis: Long = 0
        private var retryCount = 0

        // Reports up to 10 times once RTK mode has been off for more than 10 s
        override fun detect(device: SurveyDevice): Boolean {
            val fcData = device.fcData
            if (fcData.isDirty()) return false
            if (!fcData.isRtkMode) {
                val now = System.currentTimeMillis()
                // Mirrors RtkResumeCheck with the mode test inverted: the last RTK sample restarts
                // the 10 s wait, and the first report gets through because inRtkMode is still
                // true. After that the retryCount limit again allows 10 reports in all.
                if (now - lastSwitchMillis > 10000 && (inRtkMode || retryCount < 10)) {
                    inRtkMode = false
                    retryCount++
                    return true
                }
            } else {
                lastSwitchMillis = System.currentTimeMillis()
                inRtkMode = true
                retryCount = 0
            }
            return false
        }
    }
}
