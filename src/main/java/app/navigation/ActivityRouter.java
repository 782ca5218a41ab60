/*
 * Resolves string keys to screen classes so that code can build intents without referencing those
 * classes directly. Classes go into one static map through registerRoute, and each create method
 * looks up its key and returns null when nothing is registered, so registration has to come before
 * any intent is built. The mission-report and survey builders also attach fixed sets of extras to
 * the intent.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.ralranix.support.geo.LatLng;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class ActivityRouter {

    public static final ActivityRouter INSTANCE = new ActivityRouter();

    public static HashMap<String, Class<?>> routes = new HashMap<>();

    /**
     * The three non-final keys can be reassigned, and the builders read the current value at
     * lookup time, so changing one after registration makes it resolve to a different map entry.
     */
    public static String workOperationRecordPath = "PATH_TO_WORK_OPERATION_RECORD";
    public static String reLoginPath = "PATH_TO_RE_LOGIN";
    public static final String surveyPackage = "com.ralranix.v4.air.survey";
    public static String missionReportPath = "PATH_TO_MISSION_REPORT";

    public final String getSurveyPackage() {
        return surveyPackage;
    }

    public final String getMissionReportPath() {
        return missionReportPath;
    }


    public final String getReLoginPath() {
        return reLoginPath;
    }

    public final String getWorkOperationRecordPath() {
        return workOperationRecordPath;
    }

    public final Intent createIntentForPath(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class<?> clazz = routes.get(path);
        // A null result means no class was registered for path, so callers must check it before
        // starting the intent.
        return (clazz == null) ? null : new Intent(context, clazz);
    }


    public final Intent createMissionReportIntent(Context context, String recordGuid, String shareGuid, String landName, long startTime) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recordGuid, "recordGuid");
        Intrinsics.checkNotNullParameter(shareGuid, "shareGuid");
        Intrinsics.checkNotNullParameter(landName, "landName");
        Class<?> clazz = routes.get(missionReportPath);
        if (clazz == null) {
            return null;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("RECORD_GUID", recordGuid);
        intent.putExtra("SHARED_GUID", shareGuid);
        intent.putExtra("LAND_NAME", landName);
        intent.putExtra("START_TIME", startTime);
        intent.putExtra("VERSION", "v1");
        return intent;
    }

    public final Intent createSurveyIntent(Context context, String deviceId, String deviceSn, String deviceName, List<LatLng> latLngList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(latLngList, "latLngList");
        Class<?> clazz = routes.get(surveyPackage);
        if (clazz == null) {
            return null;
        }
        Intent intent = new Intent(context, clazz);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("deviceName", deviceName);
        // The coordinate list travels as one JSON string under surveyData, produced by the shared
        // Gson instance; an empty list becomes "[]".
        intent.putExtra("surveyData", GsonHolder.INSTANCE.getGson().toJson(latLngList));
        return intent;
    }

    public final void registerRoute(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // put replaces any class already registered under the same path, so the last registration
        // wins.
        routes.put(path, clazz);
    }
}
