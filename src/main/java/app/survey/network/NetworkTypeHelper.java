/*
 * Converts a radio technology code and operator identifiers (mobile country code and network code)
 * into display text. getNetworkType names the technology, but for certain network codes under
 * country code 460 it gives a generation label instead. getOperatorName picks an operator string
 * resource for that country or formats any other pair as plain numbers. Both methods are stateless
 * and shared through INSTANCE.
 */
package app.survey.network;

import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;

public final class NetworkTypeHelper {
    public static final NetworkTypeHelper INSTANCE = new NetworkTypeHelper();

    // For MCC 460 some carriers report a generation name instead of the technology name
    public final String getNetworkType(int mcc, int mnc, int type) {
        // Codes 1 to 16 have fixed names; for example, type 8 gives "LTE", but with mcc 460 and
        // mnc 1 it gives "4G".
        switch (type) {
            case 1:
                return "GSM";
            case 2:
                return "GPRS";
            case 3:
                return "EDGE";
            case 4:
                return "WCDMA";
            case 5:
                return "HSDPA";
            case 6:
                return "HSUPA";
            case 7:
                // Under MCC 460 the MNCs of the 1/6 group report "3G".
                if (mcc == 460 && (mnc == 1 || mnc == 6)) {
                    return "3G";
                }
                return "HSPA";
            case 8:
                // Type 8 reports "4G" for network codes 0, 1, 2, 6 and 7 under 460, covering both
                // the 1/6 group used above and the 0/2/7 group used for type 9.
                return (mcc == 460 && (mnc == 1 || mnc == 6 || mnc == 0 || mnc == 2 || mnc == 7)) ? "4G" : "LTE";
            case 9:
                return (mcc == 460 && (mnc == 0 || mnc == 2 || mnc == 7)) ? "3G" : "TDS-CDMA";
            case 10:
                return "TDS-HSDPA";
            case 11:
                return "TDS-HSUPA";
            case 12:
                return "TDS-HSPA";
            case 13:
                // Types 13 to 16 share the 3/5/11 group, which gets "2G", "3G", "3G" and "4G"
                // respectively.
                return (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) ? "2G" : "CDMA";
            case 14:
                return (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) ? "3G" : "EVDO";
            case 15:
                return (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) ? "3G" : "HYBRID";
            case 16:
                return (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11)) ? "4G" : "1XLTE";
            default:
                if (type == 0) {
                    return "NO-SERVICE";
                }
                // Any other code, including negatives, comes back as its decimal text; for
                // example, 20 gives "20".
                return String.valueOf(type);
        }
    }

    public final String getOperatorName(int mcc, int mnc) {
        // Outside country 460 the pair is returned as text and no resource is read; for example,
        // mcc 310 and mnc 260 give "310/260".
        if (mcc != 460) {
            return mcc + "/" + mnc;
        }
        // Network codes 0, 2 and 7 share one operator string, 1 and 6 a second, 3, 5 and 11 a
        // third, 20 a fourth, and any other code gets the unknown-operator string; the first three
        // groups match those used by getNetworkType.
        if (mnc != 0) {
            if (mnc != 1) {
                if (mnc != 2) {
                    if (mnc != 3) {
                        if (mnc != 5) {
                            if (mnc != 6) {
                                if (mnc != 7) {
                                    if (mnc != 11) {
                                        if (mnc != 20) {
                                            return StringResUtils.instance.getString(SurveyStrings.air_survey_china_unknown);
                                        }
                                        return StringResUtils.instance.getString(SurveyStrings.air_survey_china_tietong);
                                    }
                                    return StringResUtils.instance.getString(SurveyStrings.air_survey_china_telecom);
                                }
                                return StringResUtils.instance.getString(SurveyStrings.air_survey_china_mobile);
                            }
                            return StringResUtils.instance.getString(SurveyStrings.air_survey_china_unicom);
                        }
                        return StringResUtils.instance.getString(SurveyStrings.air_survey_china_telecom);
                    }
                    return StringResUtils.instance.getString(SurveyStrings.air_survey_china_telecom);
                }
                return StringResUtils.instance.getString(SurveyStrings.air_survey_china_mobile);
            }
            return StringResUtils.instance.getString(SurveyStrings.air_survey_china_unicom);
        }
        return StringResUtils.instance.getString(SurveyStrings.air_survey_china_mobile);
    }
}
