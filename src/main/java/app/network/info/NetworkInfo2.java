/*
 * Turns raw cellular readings into display values: an ASU signal level into dBm, a network type
 * code into a label, and an MCC/MNC pair into an operator name. Only MCC 460 changes the result;
 * elsewhere the generic type name and the plain "mcc/mnc" pair are used. Operator names for MCC
 * 460 come from localized string resources.
 */
package app.network.info;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.StringResources;

public final class NetworkInfo2 {
    public static final NetworkInfo2 INSTANCE = new NetworkInfo2();

    // Converts an ASU level to dBm
    public final int mapCode(int code) {
        int dbm = 0;
        switch (code) {
            case 0:
                dbm = -113;
                return dbm;
            case 1:
                dbm = -111;
                return dbm;
            case 31:
                dbm = -51;
                return dbm;

        }
        // The other levels map linearly at 2 dBm per step from -109 at level 2, because (code - 2)
        // * 56 is always divisible by 28. For example, level 10 gives 16 - 109 = -93. Level 31
        // would also give -51 by this formula.
        return dbm = (code - 2) * 56 / 28 - 109;
    }

    // Mobile country code 460 is China; there some types are reported by generation instead
    public final String networkTypeName(int mcc, int mnc, int networkType) {
        // Codes outside 0 to 16 come back as the number in text; for example, 20 gives "20".
        switch (networkType) {
            case 0:
                return "NONE";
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
                // Only MCC 460 with MNC 1 or 6 gives "3G".
                if (mcc == 460 && (mnc == 1 || mnc == 6))
                    return "3G";
                return "HSPA";
            case 8:
                if (mcc == 460 && (mnc == 1 || mnc == 6 || mnc == 0 || mnc == 2 || mnc == 7))
                    return "4G";
                return "LTE";
            case 9:
                if (mcc == 460 && (mnc == 0 || mnc == 2 || mnc == 7))
                    return "3G";
                return "TDS-CDMA";
            case 10:
                return "TDS-HSDPA";
            case 11:
                return "TDS-HSUPA";
            case 12:
                return "TDS-HSPA";
            case 13:
                // Read as: anything other than MCC 460 with MNC 3, 5 or 11 is "CDMA", and only
                // that combination gives "2G". Case 16 uses the same test to choose "4G".
                if (mcc != 460 || mnc != 3 && mnc != 5 && mnc != 11)
                    return "CDMA";
                return  "2G";
            case 14:
                if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11))
                    return "3G";
                return "EVDO";
            case 15:
                if (mcc == 460 && (mnc == 3 || mnc == 5 || mnc == 11))
                    return "3G";
                return "HYBRID";
            case 16:
                if (mcc != 460 || mnc != 3 && mnc != 5 && mnc != 11)
                    return "1XLTE";
                return "4G";
            default:
                return String.valueOf(networkType);
        }

    }

    public final String operatorName(int mcc, int mnc) {
        // Any MCC other than 460 keeps this label, for example "310/260".
        String operatorName = mcc + "/" + mnc;
        if (mcc == 460) {
            switch (mnc) {
                case 0:
                case 2:
                case 4:
                case 7:
                case 8:
                case 13:
                    operatorName = AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_china_tele_1);
                    break;
                case 6:
                case 1:
                case 9:
                case 10:
                    operatorName =AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_china_tele_2);
                    break;
                case 3:
                case 5:
                case 11:
                case 12:
                    operatorName = AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_china_tele_3);
                    break;
                // For MCC 460 the numeric label is always replaced, and any MNC not listed above
                // gets the none string.
                default:
                    operatorName = AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_china_tele_none);
                    break;
            }
        }
        return operatorName;
    }


}
