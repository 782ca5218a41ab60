/*
 * Groups battery fault checks for a survey device under one composite checker. The init block
 * registers one disconnect check and then bit-field checks, each holding a value, a mask and a
 * string resource. detect calls check on every child and returns true if any child found a
 * problem. The bit checks read each battery's status word from getButteryStatus, while the
 * disconnect check reads only the battery count. Every child reports category 2 and level 1, and
 * builds its problem id from the device id and its value.
 */
package app.survey.air.status

import androidx.annotation.StringRes
import app.resources.drawable.SurveyStrings
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class BatteryChecks : DeviceProblemChecker() {
    /**
     * Filled once in init, and detect walks it in insertion order, so the disconnect check is
     * always checked first.
     */
    val checks = ArrayList<DeviceProblemChecker>()

    init {
        checks.add(BatteryDisconnectCheck(0x100001L, 0x100001L))
        checks.add(BatteryBitCheck(1, 1, SurveyStrings.air_survey_battery_status_0001))
        checks.add(BatteryBitCheck(2, 2, SurveyStrings.air_survey_battery_status_0002))
        checks.add(BatteryBitCheck(4, 4, SurveyStrings.air_survey_battery_status_0004))
        // The 0x30 and 192 (0xC0) masks each cover two bits, so each two-bit field gets three
        // checks with distinct values. For a status of 0x35, 0x35 and 0x30 gives 0x30, so only the
        // 0x30 check matches, and a field value of zero matches none.
        checks.add(BatteryBitCheck(0x10, 0x30, SurveyStrings.air_survey_battery_status_0010))
        checks.add(BatteryBitCheck(0x20, 0x30, SurveyStrings.air_survey_battery_status_0020))
        checks.add(BatteryBitCheck(0x30, 0x30, SurveyStrings.air_survey_battery_status_0030))
        checks.add(BatteryBitCheck(0x40, 192, SurveyStrings.air_survey_battery_status_0040))
        checks.add(BatteryBitCheck(0x80, 192, SurveyStrings.air_survey_battery_status_0080))
        checks.add(BatteryBitCheck(0xC0, 192, SurveyStrings.air_survey_battery_status_00C0))
        checks.add(BatteryBitCheck(0x100, 0x100, SurveyStrings.air_survey_battery_status_0100))
        checks.add(BatteryBitCheck(0x400, 0x400, SurveyStrings.air_survey_battery_status_0400))
        checks.add(BatteryBitCheck(0x4000, 0x4000, SurveyStrings.air_survey_battery_status_4000))
        checks.add(BatteryBitCheck(0x10000, 0x10000, SurveyStrings.air_survey_battery_status_10000))
        checks.add(BatteryBitCheck(0x20000, 0x20000, SurveyStrings.air_survey_battery_status_20000))
        checks.add(BatteryBitCheck(0x40000, 0x40000, SurveyStrings.air_survey_battery_status_40000))
        checks.add(BatteryBitCheck(0x1000000, 0x1000000, SurveyStrings.air_survey_battery_status_1000000))
        checks.add(BatteryBitCheck(0x2000000, 0x2000000, SurveyStrings.air_survey_battery_status_2000000))
    }

    override fun detect(device: SurveyDevice): Boolean {
        var hasFault = false
        for (it in checks) {
            it.check(device)
            // Once a fault is seen the flag stops changing, but check is still called on every
            // later child in the same pass.
            if (!hasFault) {
                hasFault = it.isProblemFound()
            }
        }
        return hasFault
    }

    // Reports a fault when a battery's status, masked with mask, equals value
    inner class BatteryBitCheck(val value: Long, val mask: Long, @StringRes val messageId: Int) : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return 2
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 1
        }

        override fun getDescription(device: SurveyDevice): String {
            // The text is looked up on each call rather than stored in the check.
            return AppKit.getKit().getString(messageId)
        }

        override fun getProblemId(device: SurveyDevice): String {
            // value is appended in decimal, so the 0x30 check for device id X gives X_1_48.
            return device.deviceId + "_1_" + value
        }

        override fun detect(device: SurveyDevice): Boolean {
            val status = device.getButteryStatus()
            // With two batteries, a match on either one reports the fault. With one battery, only
            // singleBattery is tested. Any other count, including zero, gives false and leaves
            // that case to the disconnect check.
            return if (status.batNum == 2) {
                status.batterys[0].status.and(mask) == value || status.batterys[1].status.and(mask) == value
            } else {
                status.batNum == 1 && status.singleBattery.status.and(mask) == value
            }
        }
    }

    inner class BatteryDisconnectCheck(val value: Long, val mask: Long) : DeviceProblemChecker() {
        override fun getCategory(device: SurveyDevice): Int {
            return 2
        }

        override fun getLevel(device: SurveyDevice): Int {
            return 1
        }

        override fun getDescription(device: SurveyDevice): String {
            return StringResUtils.getString(SurveyStrings.air_survey_battery_disconnect)
        }

        override fun getProblemId(device: SurveyDevice): String {
            // 0x100001 prints as 1048577, so the id is X_1_1048577, which differs from every bit
            // check's id in this group.
            return device.deviceId + "_1_" + value
        }

        override fun detect(device: SurveyDevice): Boolean {
            val status = device.getButteryStatus()
            // The battery count is only judged from a status that is not dirty.
            if (status.isDirty()) {
                return false
            }
            return status.batNum == 0
        }
    }
}
