/*
 * Collects flight-controller fault checks for a survey device under one composite checker. The
 * init block adds a remote-control check first, then one error-code check per listed code, each
 * with a category number and a message resolved from string resources at construction. detect
 * calls check on every child in order and returns true if any child found a problem. The
 * error-code checks compare the device status's single fc error value for equality, so with
 * distinct codes at most one of them matches in a pass. The remote-control check reads the link
 * status and the fc data instead.
 */
package app.survey.air.status

import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice

class FcFaultChecks : DeviceProblemChecker() {
    val checks = ArrayList<DeviceProblemChecker>()

    init {
        checks.add(RcControlCheck())
        // The message becomes text here, once per FcFaultChecks instance, and getDescription
        // returns that stored text. The second argument is returned by getCategory, while getLevel
        // is fixed at 4 for every error-code check.
        checks.add(FcErrorCheck(0x2, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_course_1003)))
        checks.add(FcErrorCheck(0x3, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_battery_1003)))
        checks.add(FcErrorCheck(0x4, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1004)))
        checks.add(FcErrorCheck(0x8, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1008)))
        checks.add(FcErrorCheck(0x9, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1009)))
        checks.add(FcErrorCheck(0xa, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1010)))
        checks.add(FcErrorCheck(0xc, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1012)))
        checks.add(FcErrorCheck(0xe, 1, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1014)))
        checks.add(FcErrorCheck(0xf, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1015)))
        checks.add(FcErrorCheck(0x10, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1016)))
        checks.add(FcErrorCheck(0x16, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1022)))
        checks.add(FcErrorCheck(0x17, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1023)))
        checks.add(FcErrorCheck(0x18, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1024)))
        checks.add(FcErrorCheck(0x1b, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1027)))
        checks.add(FcErrorCheck(0x1c, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1028)))
        checks.add(FcErrorCheck(0x1d, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1029)))
        checks.add(FcErrorCheck(0x1e, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1030)))
        checks.add(FcErrorCheck(0x1f, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1031)))
        checks.add(FcErrorCheck(0x20, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1032)))
        checks.add(FcErrorCheck(0x27, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1039)))
        checks.add(FcErrorCheck(0x28, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1040)))
        checks.add(FcErrorCheck(0x29, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1041)))
        checks.add(FcErrorCheck(0x2a, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1042)))
        checks.add(FcErrorCheck(0x2b, 2, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1043)))
        checks.add(FcErrorCheck(0x2c, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1044)))
        checks.add(FcErrorCheck(0x2d, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1045)))
        checks.add(FcErrorCheck(0x2e, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1046)))
        checks.add(FcErrorCheck(0x2f, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1047)))
        checks.add(FcErrorCheck(0x30, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1048)))
        checks.add(FcErrorCheck(0x31, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1049)))
        checks.add(FcErrorCheck(0x32, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1050)))
        checks.add(FcErrorCheck(0x33, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1051)))
        checks.add(FcErrorCheck(0x34, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1052)))
        checks.add(FcErrorCheck(0x35, 3, StringResUtils.getString(SurveyStrings.air_survey_fc_message_1053)))
    }

    override fun detect(device: SurveyDevice): Boolean {
        var hasFault = false
        for (it in checks) {
            it.check(device)
            // Only the first problem found sets the flag, yet every later child still has check
            // called on it in this pass.
            if (!hasFault) {
                hasFault = it.isProblemFound()
            }
        }
        return hasFault
    }

    inner class RcControlCheck : DeviceProblemChecker() {
        override fun getLevel(device: SurveyDevice): Int {
            return 4
        }

        override fun getProblemId(device: SurveyDevice): String {
            // The id is a constant with no device id in it, so every device yields the same id for
            // this problem.
            return "RC_Control"
        }

        override fun getDescription(device: SurveyDevice): String {
            return StringResUtils.getString(SurveyStrings.air_survey_0228_110)
        }

        override fun detect(device: SurveyDevice): Boolean {
            // An offline device or dirty fc data never reports, so only a clean reading with
            // flight status 0 counts.
            if(!device.getDeviceLinkStatus().isOnLine()) return false
            val fcData = device.getFcData()
            if(fcData.isDirty())return false
            return fcData.getFlightStatus() == 0
        }
    }

    /**
     * code is matched by exact equality, not as a bit mask, and level is what getCategory returns.
     */
    inner class FcErrorCheck(private val code: Int, private val level: Int, private val message: String) : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return level
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 4
        }

        override fun getDescription(device: SurveyDevice): String {
            return message
        }

        override fun getProblemId(device: SurveyDevice): String {
            // code is formatted in decimal, so the 0x1b check gives FC_ERROR_27. Like RC_Control,
            // this id carries no device id.
            return "FC_ERROR_$code"
        }

        override fun detect(device: SurveyDevice): Boolean {
            val status = device.getDeviceStatus()
            // The error value is only compared once the status is not dirty.
            if(status.isDirty()){
                return false;
            }
            // The codes registered in init are all distinct, so for any one error value at most
            // one FcErrorCheck returns true.
            return status.getFcErrorStatus() == code
        }
    }

}
