/*
 * Turns raw update data into localized text: error codes, service package names, firmware group
 * keys, module ids and device name prefixes each map to a string resource. getFirmwareType instead
 * maps a package or "fw_" name to a small int category. Resources are fetched from AppKit on every
 * call, not cached. Some labels depend on the shared UpdateSession: the current step picks the
 * spraying module names, and the model picks the control group label. So the same input can read
 * differently as the session changes.
 */
package app.update.state;

import com.ralranix.support.basecompat.kit.AppKit;

import app.ui.helper.ContextResources;
import app.ui.resource.ids.StringIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class ErrorMessages {

    public static final ErrorMessages instance = new ErrorMessages();

    /**
     * Looks up a fixed resource for each known code in the 0x30xx to 0x33xx set.
     */
    public final String getErrorMessage(int errorCode) {
        ContextResources resources = AppKit.instance.getKit();
        String message;
        switch (errorCode) {
            case 0x3001:
                message = resources.getString(StringIds.device_update_asc_err_0x3001);
                break;
            case 0x3002:
                message = resources.getString(StringIds.device_update_asc_err_0x3002);
                break;
            case 0x3003:
                message = resources.getString(StringIds.device_update_asc_err_0x3003);
                break;
            case 0x3101:
                message = resources.getString(StringIds.device_update_asc_err_0x3101);
                break;
            case 0x3201:
                message = resources.getString(StringIds.device_update_asc_err_0x3201);
                break;
            case 0x3202:
                message = resources.getString(StringIds.device_update_asc_err_0x3202);
                break;
            case 0x3203:
                message = resources.getString(StringIds.device_update_asc_err_0x3203);
                break;
            case 0x3301:
                message = resources.getString(StringIds.device_update_asc_err_0x3301);
                break;
            case 0x3302:
                message = resources.getString(StringIds.device_update_asc_err_0x3302);
                break;
            case 0x3303:
                message = resources.getString(StringIds.device_update_asc_err_0x3303);
                break;
            case 0x3304:
                message = resources.getString(StringIds.device_update_asc_err_0x3304);
                break;
            case 0x3305:
                message = resources.getString(StringIds.device_update_asc_err_0x3305);
                break;
            // Any other code, including 0 or a negative value, falls through to one formatted
            // string that takes the raw code as its argument. For example, 0x3004 is passed in as
            // the int 12292.
            default:
                message = resources.getFormattedString(StringIds.device_update_asc_err_other, errorCode);
                break;
        }
        return message;
    }

    /**
     * Matching is exact and case-sensitive on the full package name. A prefix or a different
     * letter case falls to the default.
     */
    public final String getServiceName(String pkgName) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        ContextResources resources = AppKit.instance.getKit();
        switch (pkgName) {
            case "com.xa.app.xagdlm":
                return resources.getString(StringIds.device_update_service_xagdlm);
            case "com.xa.app.radar_app":
                return resources.getString(StringIds.device_update_service_radar_app);
            case "com.xa.app.sprayspread":
                return resources.getString(StringIds.device_update_service_sprayspread);
            case "com.xa.app.xnet":
                return resources.getString(StringIds.device_update_service_xnet);
            case "com.xa.app.ms":
                return resources.getString(StringIds.device_update_service_ms);
            case "com.xa.app.bms":
                return resources.getString(StringIds.device_update_service_bms);
            case "com.xa.app.dls":
                return resources.getString(StringIds.device_update_service_dls);
            case "com.xa.app.fpv":
                return resources.getString(StringIds.device_update_service_fpv);
            case "com.xa.app.nav":
                return resources.getString(StringIds.device_update_service_nav);
            case "com.xa.app.tps":
                return resources.getString(StringIds.device_update_service_tps);
            case "com.xa.app.cloudlog":
                return resources.getString(StringIds.device_update_service_cloudlog);
            case "com.xa.app.fpvfw":
                return resources.getString(StringIds.device_update_service_fpvfw);
            case "com.xa.app.wlink":
                return resources.getString(StringIds.device_update_service_wlink);
            case "com.xa.app.xpack":
                return resources.getString(StringIds.device_update_service_xpack);
            case "com.xa.app.flymap":
                return resources.getString(StringIds.device_update_service_flymap);
            case "com.xa.app.radar_firmware":
                return resources.getString(StringIds.device_update_service_radar_firmware);
            case "com.xa.app.rc_app":
                return resources.getString(StringIds.device_update_service_rc_app);
            case "com.xa.app.router":
                return resources.getString(StringIds.device_update_service_router);
            // Unknown packages get an empty string rather than null, so callers can display the
            // result directly but need an emptiness check to detect a miss.
            default:
                return "";
        }
    }

    /**
     * Returns 0 when nothing matches. Names starting with the case-sensitive prefix "fw_" are
     * classified by their numeric id, and anything else is compared against three exact package
     * names.
     */
    public final int getFirmwareType(String pkgName) {
        Intrinsics.checkNotNullParameter(pkgName, "pkgName");
        int type = 0;
        if (StringsKt.startsWith(pkgName, "fw_", false)) {
            // "fw_<id>": the numeric id follows the first underscore
            int parseInt = Integer.parseInt((String) StringsKt.split(pkgName, new String[]{"_"}, false, 0).get(1));
            // Id 1 maps to 2, id 10 to 3, and ids 19 or 20 to 1. Every other id stays 0, so "fw_5"
            // returns 0.
            if (parseInt == 1) {
                type = 2;
            } else if (parseInt != 10) {
                if (parseInt == 19 || parseInt == 20) {
                    type = 1;
                }
            } else {
                type = 3;
            }
        } else {
            int hashCode = pkgName.hashCode();
            // The hash comparison only narrows the choice; a value is set only when equals also
            // matches. "com.xa.app.sprayspread" gives 4, "com.xa.app.nav" gives 5 and
            // "com.xa.app.tps" gives 6. Any other string, even one with a colliding hash, stays 0.
            if (hashCode != -687430501) {
                if (hashCode != -155349922) {
                    if (hashCode == -155343694 && pkgName.equals("com.xa.app.tps")) {
                        type = 6;
                    }
                } else if (pkgName.equals("com.xa.app.nav")) {
                    type = 5;
                }
            } else if (pkgName.equals("com.xa.app.sprayspread")) {
                type = 4;
            }
        }
        return type;
    }

    /**
     * Group keys must match exactly, and an unknown key returns an empty string.
     */
    public final String getFwGroupName(String group) {
        Intrinsics.checkNotNullParameter(group, "group");
        ContextResources resources = AppKit.instance.getKit();
        switch (group) {
            case "_GG_FIX_1_CTRL":
                // The control group label is chosen at call time: isAcs2 on the shared session
                // picks the ACS2 string when the model starts with "ACS2", and otherwise the
                // alternate string.
                return UpdateStateHolder.instance.getSession().isAcs2() ? resources.getString(StringIds.device_update_fw_acs2) : resources.getString(StringIds.device_update_fw_airplay);
            case "_GG_FIX_2_FLY_MAP":
                return resources.getString(StringIds.device_update_fw_flymap);
            case "_GG_FIX_3_BATTERY":
                return resources.getString(StringIds.device_update_fw_battery);
            case "_GG_FIX_4_CHARGE":
                return resources.getString(StringIds.device_update_fw_cm);
            case "_GG_FIX_5_OVER_CHARGE":
                return resources.getString(StringIds.device_update_fw_battery_super);
            case "_GG_FIX_6_RTK":
                return resources.getString(StringIds.device_update_fw_rtk);
            default:
                return "";
        }
    }

    /**
     * Module ids are matched exactly and their order here has no effect. Two ids depend on session
     * state, and unknown ids return an empty string.
     */
    public final String getAirModuleName(int moduleId) {
        ContextResources resources = AppKit.instance.getKit();
        String name;
        switch (moduleId) {
            case 0x01:
                name = resources.getString(StringIds.device_update_air_module_fc);
                break;
            case 0x02:
                name = resources.getString(StringIds.device_update_air_module_ahrs);
                break;
            case 0x03:
                name = resources.getString(StringIds.device_update_air_module_gnss);
                break;
            case 0x05:
                name = resources.getString(StringIds.device_update_air_module_xlink);
                break;
            case 0x07:
                name = resources.getString(StringIds.device_update_air_module_blackbox);
                break;
            case 0x0A: {
                // The label follows the session's current step: step 1 gives the spray name, step
                // 2 the spread name, and any other value gives the combined name. That includes
                // the initial 0 and a reset session.
                int step = UpdateStateHolder.instance.getSession().getCurrentStep();
                if (step == 1) {
                    name = resources.getString(StringIds.device_update_air_module_system_spray);
                } else if (step != 2) {
                    name = resources.getString(StringIds.device_update_air_module_system_spray_spread);
                } else {
                    name = resources.getString(StringIds.device_update_air_module_system_spread);
                }
                break;
            }
            case 0x0B:
                name = resources.getString(StringIds.device_update_air_module_sonar);
                break;
            case 0x0C:
                name = resources.getString(StringIds.device_update_air_module_name_battery);
                break;
            case 0x0E:
                name = resources.getString(StringIds.device_update_air_module_camera);
                break;
            case 0x0F:
                name = resources.getString(StringIds.device_update_air_module_debugger);
                break;
            case 0x11:
                name = resources.getString(StringIds.device_update_air_module_nfc);
                break;
            case 0x12:
                name = resources.getString(StringIds.device_update_air_module_hub);
                break;
            case 0x1B:
                name = resources.getString(StringIds.device_update_air_module_name_0x1B);
                break;
            case 0x16:
                name = resources.getString(StringIds.device_update_air_module_name_0x16);
                break;
            case 0x17:
                name = resources.getString(StringIds.device_update_air_module_name_0x17);
                break;
            case 0x13:
                name = resources.getString(StringIds.device_update_air_module_name_0x13);
                break;
            case 0x14:
                name = resources.getString(StringIds.device_update_air_module_name_0x13);
                break;
            case 0x0A10:
                name = resources.getString(StringIds.device_update_air_module_name_0x0A10);
                break;
            case 0x0A30:
                name = resources.getString(StringIds.device_update_air_module_name_0x0A30);
                break;
            case 0x0303:
                name = resources.getString(StringIds.device_update_air_module_name_0x0303);
                break;
            case 0x006A:
                name = resources.getString(StringIds.device_update_air_module_name_0x006A);
                break;
            case 0x006B:
                name = resources.getString(StringIds.device_update_air_module_name_0x006B);
                break;
            case 0x42:
                name = resources.getString(StringIds.device_update_air_module_nav);
                break;
            case 0x0A20: {
                // Same step rule as for 0x0A, but with a separate set of spray, spread and
                // combined strings.
                int step = UpdateStateHolder.instance.getSession().getCurrentStep();
                if (step == 1) {
                    name = resources.getString(StringIds.device_update_air_module_spray);
                } else if (step != 2) {
                    name = resources.getString(StringIds.device_update_air_module_spray_spread);
                } else {
                    name = resources.getString(StringIds.device_update_air_module_spread);
                }
                break;
            }
            default:
                name = "";
                break;
            }
            return name;
    }

    /**
     * Maps a device name to a localized label by its leading text. The first matching prefix wins,
     * and matching is case-sensitive, so "battery1" is not matched by "BATTERY".
     */
    public final  String getDeviceDisplayName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ContextResources resources = AppKit.instance.getKit();
        if (StringsKt.startsWith(name, "S_CONTAINER", false)) {
            name = resources.getString(StringIds.device_update_name_S_CONTAINER);
        } else if (StringsKt.startsWith(name, "BATTERY", false)) {
            name = resources.getString(StringIds.device_update_name_BATTERY);
        } else if (StringsKt.startsWith(name, "FLOW", false)) {
            name = resources.getString(StringIds.device_update_name_FLOW);
        } else if (StringsKt.startsWith(name, "GPS", false)) {
            name = resources.getString(StringIds.device_update_name_GPS);
        } else if (StringsKt.startsWith(name, "ESC", false)) {
            name = resources.getString(StringIds.device_update_name_ESC);
        } else if (StringsKt.startsWith(name, "STEER", false)) {
            name = resources.getString(StringIds.device_update_name_STEER);
        } else if (StringsKt.startsWith(name, "FC_P", false)) {
            name = resources.getString(StringIds.device_update_name_FC_P);
        } else if (StringsKt.startsWith(name, "FC_V", false)) {
            name = resources.getString(StringIds.device_update_name_FC_V);
        } else if (StringsKt.startsWith(name, "M_SPRAY", false)) {
            name = resources.getString(StringIds.device_update_name_M_SPRAY);
        } else if (StringsKt.startsWith(name, "S_SPRAY_ESC", false)) {
            name = resources.getString(StringIds.device_update_name_S_SPRAY_ESC);
        } else if (StringsKt.startsWith(name, "FC_M", false)) {
            name = resources.getString(StringIds.device_update_name_FC_M);
        } else if (StringsKt.startsWith(name, "S_MATERIAL", false)) {
            name = resources.getString(StringIds.device_update_name_S_MATERIAL);
        } else if (StringsKt.startsWith(name, "BMS", false)) {
            // From here on, several prefixes reuse the service-name strings shared with
            // getServiceName, so a device and its service package show the same label.
            name = resources.getString(StringIds.device_update_service_bms);
        } else if (StringsKt.startsWith(name, "cloudlog", false)) {
            name = resources.getString(StringIds.device_update_service_cloudlog);
        } else if (StringsKt.startsWith(name, "DLS", false)) {
            name = resources.getString(StringIds.device_update_service_dls);
        } else if (StringsKt.startsWith(name, "FPV", false)) {
            name = resources.getString(StringIds.device_update_service_fpv);
        } else if (StringsKt.startsWith(name, "MS", false)) {
            name = resources.getString(StringIds.device_update_service_ms);
        } else if (StringsKt.startsWith(name, "NAV", false)) {
            name = resources.getString(StringIds.device_update_service_nav);
        } else if (StringsKt.startsWith(name, "XNET", false)) {
            name = resources.getString(StringIds.device_update_service_xnet);
        } else if (StringsKt.startsWith(name, "radar_app", false)) {
            name = resources.getString(StringIds.device_update_name_radar_app);
        } else if (StringsKt.startsWith(name, "rc_app", false)) {
            name = resources.getString(StringIds.device_update_service_rc_app);
        } else if (StringsKt.startsWith(name, "ROUTER", false)) {
            name = resources.getString(StringIds.device_update_service_router);
        } else if (StringsKt.startsWith(name, "SPRAY_SPREAD", false)) {
            name = resources.getString(StringIds.device_update_service_sprayspread);
        } else if (StringsKt.startsWith(name, "TPS", false)) {
            name = resources.getString(StringIds.device_update_service_tps);
        } else if (StringsKt.startsWith(name, "XAGDLM", false)) {
            name = resources.getString(StringIds.device_update_name_XAGDLM);
        } else if (StringsKt.startsWith(name, "Xpack", false)) {
            name = resources.getString(StringIds.device_update_service_xpack);
        } else if (StringsKt.startsWith(name, "FLYMAPPER", false)) {
            name = resources.getString(StringIds.device_update_name_FLYMAPPER);
        } else if (StringsKt.startsWith(name, "WLINK", false)) {
            name = resources.getString(StringIds.device_update_name_WLINK);
        } else if (StringsKt.startsWith(name, "radar_firmware", false)) {
            name = resources.getString(StringIds.device_update_service_radar_firmware);
        }
        // A name with no matching prefix is returned unchanged, never as an empty string.
        return name;
    }
}
