/*
 * Turns raw network-type and signal-level numbers into display values: a type name and two kinds
 * of icon resource id. Both icon methods use the same bands: 0 or below, 1 to 5, 6 to 11, 12 to
 * 18, and 19 to 32. Levels above 32 get a different fallback icon in each method.
 */
package app.survey.device;

import app.resource.ids.ResourceIds;
import app.resource.ids.SurveyIcons;

public final class NetworkHelper {
    public static final NetworkHelper INSTANCE = new NetworkHelper();

    /**
     * Codes 8 and 16 both give 4G; any code outside 0 to 16 is returned as its decimal text, so 20
     * gives "20".
     */
    public final String networkTypeName(int type) {
        String name;
        switch (type) {
            case 0:
                name = "NO-SERVICE";
                return name;
            case 1:
                name = "GSM";
                return name;
            case 2:
                name = "GPRS";
                return name;
            case 3:
                name = "EDGE";
                return name;
            case 4:
                name = "WCDMA";
                return name;
            case 5:
                name = "HSDPA";
                return name;
            case 6:
                name = "HSUPA";
                return name;
            case 7:
                name = "HSPA";
                return name;
            case 8:
                name = "4G";
                return name;
            case 9:
                name = "3G";
                return name;
            case 10:
                name = "TDS-HSDPA";
                return name;
            case 11:
                name = "TDS-HSUPA";
                return name;
            case 12:
                name = "TDS-HSPA";
                return name;
            case 13:
                name = "CDMA";
                return name;
            case 14:
                name = "EVDO";
                return name;
            case 15:
                name = "HYBRID";
                return name;
            case 16:
                name = "4G";
                return name;
            default:
                name = String.valueOf(type);
                return name;
        }
    }

    /**
     * Example: 10 falls in the 6 to 11 band and gives rssi2; 40 exceeds 32 and gives the net
     * offline icon.
     */
    public final int rssiIconRes(int level) {
        if (level <= 0) {
            return ResourceIds.survey_icon_rc_net_rssi0;
        } else if (level < 6) {
            return ResourceIds.survey_icon_rc_net_rssi1;
        } else if (level < 12) {
            return ResourceIds.survey_icon_rc_net_rssi2;
        } else if (level <= 18) {
            return ResourceIds.survey_icon_rc_net_rssi3;
        } else {
            return level <= 32 ? ResourceIds.survey_icon_rc_net_rssi4 : ResourceIds.survey_icon_net_offline;
        }
    }

    /**
     * Same bands as rssiIconRes, but levels above 32 fall back to survey_signal_0, the icon also
     * used for level 0 and below.
     */
    public final int signalIconRes(int level) {
        if (level <= 0) {
            return SurveyIcons.survey_signal_0;
        } else if (level < 6) {
            return SurveyIcons.survey_signal_1;
        } else if (level < 12) {
            return SurveyIcons.survey_signal_2;
        } else if (level <= 18) {
            return SurveyIcons.survey_signal_3;
        } else {
            return level <= 32 ? SurveyIcons.survey_signal_4 : SurveyIcons.survey_signal_0;
        }
    }
}
