/*
 * Opens other app screens through a table that maps paths to activities. A screen class is first
 * registered under a route path. Each open method then resolves its path to an Intent, attaches
 * device or user extras and starts the activity. A path with no registered class yields no Intent,
 * and the open methods then return without launching anything. openSurveyByTeam picks the plain or
 * the team survey route from the current user's team selection. openDeviceUpdate derives a numeric
 * device type and an adjusted model name from the model string.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.account.session.SessionManager2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TrafficPurchaseHelper {
    public static final TrafficPurchaseHelper INSTANCE = new TrafficPurchaseHelper();
    /**
     * Every caller shares this map through the static field; registering a path a second time
     * replaces the earlier class.
     */
    public static final HashMap<String, Class<?>> routes = new HashMap<>();

    /**
     * Registers the activity class opened for a route path.
     */
    public void registerRoute(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        routes.put(path, clazz);
    }

    /**
     * Resolves an Intent for a route path, or null if no class is registered for it.
     */
    public Intent resolveIntent(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class<?> clazz = routes.get(path);
        // A miss returns null rather than throwing, which is why each open method checks for null
        // before adding extras.
        if (clazz == null) return null;
        return new Intent(context, clazz);
    }

    public final void openTrafficBuy(Context context, String deviceId, String deviceSn) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        // The traffic routes use the underscore keys device_id and device_sn, while the care,
        // survey and update routes use camelCase keys; each target screen must read the matching
        // spelling.
        Intent intent = resolveIntent(context, "com.ralranix.v4.traffic.buy");
        if (intent == null) return;
        intent.putExtra("device_id", deviceId);
        intent.putExtra("device_sn", deviceSn);
        context.startActivity(intent);
    }

    public final void openCare(Activity activity, String deviceSn, String deviceName, String userToken, double lastLat, double lastLng, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intent intent = resolveIntent(activity, "com.ralranix.v4.care");
        if (intent == null) return;
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("userToken", userToken);
        // Coordinates go in as double extras, so the receiving screen has to read them with the
        // double getter.
        intent.putExtra("userLat", lastLat);
        intent.putExtra("userLng", lastLng);
        // The result comes back to this activity's onActivityResult with the given requestCode;
        // the other open methods use startActivity and get no result.
        activity.startActivityForResult(intent, requestCode);
    }

    public final void openCareDetail(Context context, String deviceSn, String userToken) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(userToken, "userToken");
        Intent intent = resolveIntent(context, "com.ralranix.v4.care.detail");
        if (intent == null) return;
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("userToken", userToken);
        context.startActivity(intent);
    }

    public final void openSurvey(Context context, String deviceId) {
        Intent intent = resolveIntent(context, "com.ralranix.v4.survey.go");
        if (intent == null) return;
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public final void openSurveyByTeam(Context context, String deviceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Reads the current user's team selection at the moment of the call: a selected team opens
        // the team survey route, otherwise the plain survey route.
        if (SessionManager2.Companion.getInstance().getUser().isSelectTeam()) {
            openTeamSurvey(context, deviceId);
        } else {
            openSurvey(context, deviceId);
        }
    }

    public final void openTeamSurvey(Context context, String deviceId) {
        Intent intent = resolveIntent(context, "com.ralranix.v4.survey.team.go");
        if (intent == null) return;
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    public final void openTraffic(Context context, String deviceId, String deviceSn) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intent intent = resolveIntent(context, "com.ralranix.v4.traffic");
        if (intent == null) return;
        intent.putExtra("device_id", deviceId);
        intent.putExtra("device_sn", deviceSn);
        context.startActivity(intent);
    }

    public final void openDeviceUpdate(Context context, String deviceId, String deviceSn, String deviceModel) {
        int deviceType;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intent intent = resolveIntent(context, "com.ralranix.v4.device.update");
        if (intent == null) return;
        String str = deviceModel;
        // Maps the model to a device type by switching on its hash and confirming with equals, so
        // a string that shares a hash with a known model still falls to 0. FC4 and UAV13 give 2,
        // UAV14 gives 3, UAV15 gives 1, ACS2 gives 4, and anything else gives 0.
        switch (str.hashCode()) {
            case 69399:
                if (!str.equals("FC4")) {
                    deviceType = 0;
                    break;
                }
                deviceType = 2;
                break;
            case 2003425:
                if (!str.equals("ACS2")) {
                    deviceType = 0;
                    break;
                } else {
                    deviceType = 4;
                    break;
                }
            case 80519916:
                if (!str.equals("UAV13")) {
                    deviceType = 0;
                    break;
                }
                deviceType = 2;
                break;
            case 80519917:
                if (!str.equals("UAV14")) {
                    deviceType = 0;
                    break;
                }
                deviceType = 3;
                break;
            case 80519918:
                if (!str.equals("UAV15")) {
                    deviceType = 0;
                    break;
                }
                deviceType = 1;
                break;
            default:
                deviceType = 0;
                break;
        }
        // Any model starting with FC is sent as UAV14, while its device type still comes from the
        // switch: FC4 goes out as UAV14 with type 2, and FC9 as UAV14 with type 0.
        String newDeviceModel = deviceModel.startsWith("FC") ? "UAV14" : str;
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("deviceModel", newDeviceModel);
        context.startActivity(intent);
    }
}
