/*
 * Translates TPS status codes and mission event/action pairs into localized messages through
 * StringResUtils. getTpsErrorMessage always returns text, and falls back to a formatted message
 * that carries the raw code. getMissionEventMessage picks a branch by comparing the event with the
 * constants in Contents, then maps the action code within that branch. Idle and landing events can
 * end with no message, while returning and hovering events always have a fallback.
 */
package app.survey.support;

import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Contents;

import app.util2.StringResUtils;
import app.resources.drawable.SurveyStrings;

public final class TpsErrorMessages {
    public static final TpsErrorMessages INSTANCE = new TpsErrorMessages();

    public final String getTpsErrorMessage(long code) {
        // The long is narrowed to int before matching, which keeps only its low 32 bits. For
        // example, 4294967298 (2^32 + 2) narrows to 2 and gets the battery-offline message, while
        // the fallback below still formats the full long.
        int value = (int) code;
        if (value == 2) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_offline);
        }
        if (value == 3) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_voltage_over_big);
        }
        if (value == 4) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_aging);
        }
        if (value == 5) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_single_not_allow_take_off);
        }
        if (value == 16385) {
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_un_load_task);
        }
        // This test is inverted: 16386 falls through to the check-fail message below. Any code
        // other than 2, 3, 4, 5, 16385 and 16386 gets the formatted string with the original code;
        // for example, 7 gives air_survey_tps_ex_format filled with 7.
        if (value != 16386) {
            return StringResUtils.INSTANCE.getFormattedString(SurveyStrings.air_survey_tps_ex_format, Long.valueOf(code));
        }
        return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_check_fail);
    }

    // Returns null when the event/action pair has no message.
    public final String getMissionEventMessage(long missionEvent, long actionCode) {
        // The event is tested against the Contents getters in a fixed order: idle, self-checking,
        // landing, returning, hovering. If two getters returned the same value, the earlier branch
        // would win.
        Contents contents = Contents.INSTANCE;
        // Stays null unless a branch assigns it. Idle and landing assign it only for their listed
        // action codes, and an event that matches no constant leaves it null too.
        String message = null;
        if (missionEvent == contents.getMISSION_EVENT_IDLE()) {
            // Idle covers two runs of codes. 12293 to 12299 give overload messages, with 12293 and
            // 12294 sharing one string, and 12801 to 12822 give numbered sensor, RTK, power, GPS
            // and motor faults. Any other action code leaves message null.
            if (actionCode == 12295) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_m1);
            } else if (actionCode == 12296) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_m2);
            } else if (actionCode == 12297) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_m3);
            } else if (actionCode == 12298) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_m4);
            } else if (actionCode == 12293) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_too_big);
            } else if (actionCode == 12294) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_too_big);
            } else if (actionCode == 12299) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_distance_or_overload_too_big);
            } else if (actionCode == 12801) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sensor_error);
            } else if (actionCode == 12802) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sensor_error_reboot_1102);
            } else if (actionCode == 12803) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sensor_error_reboot_1103);
            } else if (actionCode == 12804) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_rtk_pos_abrupt_1104);
            } else if (actionCode == 12805) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_not_enter_rtk_1105);
            } else if (actionCode == 12806) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_config_mode_reboot_1106);
            } else if (actionCode == 12807) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_voltage_low_1107);
            } else if (actionCode == 12808) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_secure_error_1108);
            } else if (actionCode == 12809) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_secure_error_1109);
            } else if (actionCode == 12810) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_power_sys_error_1110);
            } else if (actionCode == 12811) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_power_sys_error_1111);
            } else if (actionCode == 12812) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sins_sensor_fail_reboot_1112);
            } else if (actionCode == 12813) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_gps_lack_1113);
            } else if (actionCode == 12821) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_motor_boot_fail_1121);
            } else if (actionCode == 12822) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_motor_boot_fail_1122);
            } else if (actionCode == 12814) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_rtk_fail_1114);
            } else if (actionCode == 12815) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sins_speed_ex_1115);
            } else if (actionCode == 12816) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_sins_speed_ex_1116);
            } else if (actionCode == 12817) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_course_precision_low_1117);
            } else if (actionCode == 12818) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_take_off_slope_big_1118);
            } else if (actionCode == 12819) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_gps_ex_1119);
            } else if (actionCode == 12820) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_gps_course_ex_1120);
            }
        } else if (missionEvent == contents.getMission_Event_Self_Checking()) {
            // Self-checking ignores actionCode; every action code gives the same self-inspection
            // message.
            message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_self_inspec);
        } else if (missionEvent == contents.getMission_Event_Landing()) {
            // Landing reuses the idle overload codes 12293 to 12299 but maps them to landing
            // strings, again with 12293 and 12294 sharing one. The sensor fault codes get no
            // message here.
            if (actionCode == 12295) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_landing_m1);
            } else if (actionCode == 12296) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_landing_m2);
            } else if (actionCode == 12297) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_landing_m3);
            } else if (actionCode == 12298) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_landing_m4);
            } else if (actionCode == 12293) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_big_landing);
            } else if (actionCode == 12294) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_overload_big_landing);
            } else if (actionCode == 12299) {
                message = StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_dist_or_overload_too_big_landing);
            }
        } else if (missionEvent == contents.getMission_Event_Returning()) {
            // This branch returns directly instead of assigning message, and any unlisted code
            // falls to the aerial-finish message, so a returning event never yields null. For
            // example, 12321 gives the battery-temperature message, and so do 12320, 12322 and
            // 12323.
            if (actionCode == 12289) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_low_electricity_back);
            }
            if (actionCode == 12290) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_medicine_empty_back);
            }
            if (actionCode == 12337) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_container_empty_back);
            }
            if (actionCode == 12320) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_temperature_back);
            }
            if (actionCode == 12321) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_temperature_back);
            }
            if (actionCode == 12322) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_temperature_back);
            }
            if (actionCode == 12323) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_temperature_back);
            }
            if (actionCode == 12416) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_fuselage_unstable_back);
            }
            // Here 12325 gives the battery-output-too-big message, but under hovering it gives
            // battery-output-difference-big, so the same action code reads differently depending
            // on the event.
            if (actionCode == 12325) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_out_over_big);
            }
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_aerial_finish_back);
        } else if (missionEvent == contents.getMission_Event_Hovering()) {
            // Hovering also never yields null: 12291, 12292, 12353 and 12325 have their own
            // messages, and every other code gets the generic hover message.
            if (actionCode == 12291) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_find_obstacle);
            }
            if (actionCode == 12292) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_communication_timeout);
            }
            if (actionCode == 12353) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_route_planning_fail);
            }
            if (actionCode == 12325) {
                return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_battery_out_diff_big);
            }
            return StringResUtils.INSTANCE.getString(SurveyStrings.air_survey_tps_uav_hover);
        }
        // Reached only for idle, self-checking, landing or an event that matched nothing, because
        // the returning and hovering branches have already returned.
        return message;
    }
}
