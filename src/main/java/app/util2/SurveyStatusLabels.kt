/*
 * Maps raw device status numbers to AirSurveyIcons drawable ids, one bucket per icon, with -1
 * selecting an offline icon where one exists. Any value outside the listed cases falls back to a
 * default icon instead of failing.
 */
package app.util2

import app.resources.drawable.AirSurveyIcons
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice

object SurveyStatusLabels {
    /**
     * Bands are inclusive: 0 to 3 give level 0, 4 to 9 give level 1, and so on up to 18 to 20 for
     * level 4. -1 gives the offline icon, and any other value, such as 21 or -2, falls back to
     * level 0.
     */
    fun getSignalLevelRes(signalLevel: Int): Int {
        return when (signalLevel) {
            in 0..3 ->
                AirSurveyIcons.air_survey_signal_0
            in 4..9 ->
                AirSurveyIcons.air_survey_signal_1
            in 10..13 ->
                AirSurveyIcons.air_survey_signal_2
            in 14..17 ->
                AirSurveyIcons.air_survey_signal_3
            in 18..20 ->
                AirSurveyIcons.air_survey_signal_4
            -1 ->
                AirSurveyIcons.air_survey_signal_offline
            else ->
                AirSurveyIcons.air_survey_signal_0
        }
    }

    /**
     * Bands are ten values wide, but the top band 90 to 100 spans eleven. 101, or any negative
     * number other than -1, shows the 0 icon.
     */
    fun getBatteryRes(i: Int): Int {
        return when (i) {
            in 0..9 ->
                AirSurveyIcons.air_survey_buttery_0
            in 10..19 ->
                AirSurveyIcons.air_survey_buttery_10
            in 20..29 ->
                AirSurveyIcons.air_survey_buttery_20
            in 30..39 ->
                AirSurveyIcons.air_survey_buttery_30
            in 40..49 ->
                AirSurveyIcons.air_survey_buttery_40
            in 50..59 ->
                AirSurveyIcons.air_survey_buttery_50
            in 60..69 ->
                AirSurveyIcons.air_survey_buttery_60
            in 70..79 ->
                AirSurveyIcons.air_survey_buttery_70
            in 80..89 ->
                AirSurveyIcons.air_survey_buttery_80
            in 90..100 ->
                AirSurveyIcons.air_survey_buttery_90
            -1 ->
                AirSurveyIcons.air_survey_buttery_offline
            else ->
                AirSurveyIcons.air_survey_buttery_0
        }
    }



    /**
     * Only 6, 1, 2, 3 and -1 have their own icons. Every other value, including 0 and 4, shows the
     * fail icon.
     */
    fun getRtkRes(status: Int): Int {
        return when (status) {
            6 ->
                AirSurveyIcons.air_survey_rtk_normal
            1 ->
                AirSurveyIcons.air_survey_rtk_positioning
            2, 3 ->
                AirSurveyIcons.air_survey_rtk_warn
            -1 ->
                AirSurveyIcons.air_survey_rtk_offline
            else ->
                AirSurveyIcons.air_survey_rtk_fail
        }
    }

    fun getSignalRes(device: SurveyDevice) : Int {
        val gateWayStatus = device.gateWayStatus

        // A dirty gateway status shows level 0 before csq is read at all.
        if (gateWayStatus.isDirty()) {
            return AirSurveyIcons.air_survey_signal_0
        }
        val csq = gateWayStatus.csq

        // Example: csq 7 gives level 1 and 8 gives level 2. 24 still gives level 3 because that
        // bound is inclusive, and 25 gives level 4. 32 and above fall back to level 0.
        if (csq <= 0) {
            return AirSurveyIcons.air_survey_signal_0
        } else if (csq < 8) {
            return AirSurveyIcons.air_survey_signal_1
        } else if (csq < 16) {
            return AirSurveyIcons.air_survey_signal_2
        } else if (csq <= 24) {
            return AirSurveyIcons.air_survey_signal_3
        } else if (csq < 32) {
            return AirSurveyIcons.air_survey_signal_4
        }
        return AirSurveyIcons.air_survey_signal_0
    }
}
