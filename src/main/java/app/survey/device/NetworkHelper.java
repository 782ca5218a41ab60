package app.survey.device;

import app.resource.ids.ResourceIds;
import app.resource.ids.SurveyIcons;

/**
 * Maps numeric network codes and signal levels to display names and icon resources.
 */
public final class NetworkHelper {
    public static final NetworkHelper INSTANCE = new NetworkHelper();

    /**
     * Codes 8 and 16 both show "4G"; any unlisted code is shown as its number rather than failing.
     */
    public final String networkTypeName(int type) {
        String str;
        switch (type) {
            case 0:
                str = "NO-SERVICE";
                return str;
            case 1:
                str = "GSM";
                return str;
            case 2:
                str = "GPRS";
                return str;
            case 3:
                str = "EDGE";
                return str;
            case 4:
                str = "WCDMA";
                return str;
            case 5:
                str = "HSDPA";
                return str;
            case 6:
                str = "HSUPA";
                return str;
            case 7:
                str = "HSPA";
                return str;
            case 8:
                str = "4G";
                return str;
            case 9:
                str = "3G";
                return str;
            case 10:
                str = "TDS-HSDPA";
                return str;
            case 11:
                str = "TDS-HSUPA";
                return str;
            case 12:
                str = "TDS-HSPA";
                return str;
            case 13:
                str = "CDMA";
                return str;
            case 14:
                str = "EVDO";
                return str;
            case 15:
                str = "HYBRID";
                return str;
            case 16:
                str = "4G";
                return str;
            default:
                str = String.valueOf(type);
                return str;
        }
    }

    /**
     * Bands: up to 0, 1 to 5, 6 to 11, 12 to 18, 19 to 32. Anything above 32 (e.g. 99) gets the
     * offline icon instead of a strength bar.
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
     * Same bands as rssiIconRes, but values above 32 fall back to the empty-signal icon.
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
