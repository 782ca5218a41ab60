/*
 * Maps string keys to activity classes and builds Intents from them, acting as a small in-process
 * router. A class must first be registered with registerPath; until then, createSurveyIntent and
 * createIntentForPath return null for that key. The static routeMap is shared by all callers, and
 * the path strings are exposed as the keys other code registers and looks up.
 */
package app.team.survey;

import android.content.Context;
import android.content.Intent;

import com.ralranix.support.geo.LatLng;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SurveyRouter {

    public static final String SURVEY_PACKAGE = "com.ralranix.v4.air.survey";
    public static final SurveyRouter INSTANCE = new SurveyRouter();




    /**
     * Mutable static keys with no code here that registers them, so a caller must registerPath a
     * class under each value before an Intent can be built for it.
     */
    public static String workRecordPath = "PATH_TO_WORK_OPERATION_RECORD";
    public static String teamWorkRecordPath = "PATH_TO_TEAM_WORK_OPERATION_RECORD";
    public static String missionReportPath =
            "PATH_TO_MISSION_REPORT";
    public static String reLoginPath = "PATH_TO_RE_LOGIN";

    /**
     * Needs SURVEY_PACKAGE registered in routeMap, otherwise returns null. The point list is sent
     * as a single JSON string extra under "surveyData", so the receiver must parse it back from
     * JSON.
     */
    public final Intent createSurveyIntent(Context context, String deviceId, String deviceSn, String deviceName, List<LatLng> latLngList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(latLngList, "latLngList");
        Class routeClass = routeMap.get(SURVEY_PACKAGE);
        if (routeClass == null) {
            return null;
        }
        Intent intent = new Intent(context, routeClass);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceSn", deviceSn);
        intent.putExtra("deviceName", deviceName);
        // The Gson instance comes from the shared GsonHolder, so the JSON form of LatLng follows
        // that instance's settings.
        intent.putExtra("surveyData", GsonHolder.instance.getGson().toJson(latLngList));

        return intent;
    }


    public final String getSurveyPackage() {
        return SURVEY_PACKAGE;
    }

    public final String getMissionReportPath() {
        return missionReportPath;
    }

    public final String getReLoginPath() {
        return reLoginPath;
    }

    public final String getTeamWorkRecordPath() {
        return teamWorkRecordPath;
    }

    /**
     * A generic lookup: returns an Intent with no extras for a registered path, or null when the
     * path is unknown.
     */
    public final Intent createIntentForPath(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(path, "path");
        Class routeClass = routeMap.get(path);
        if (routeClass == null) {
            return null;
        }
        return new Intent(context, routeClass);
    }

    /**
     * A plain HashMap with a single entry per key, so registering a path that already exists
     * replaces the earlier class.
     */
    public static HashMap<String, Class<?>> routeMap = new HashMap();

    /**
     * Must run before any Intent is requested for this path. For example, registering
     * SURVEY_PACKAGE with a class makes createSurveyIntent return an Intent for that class instead
     * of null.
     */
    public final void registerPath(String path, Class<?> clazz) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        routeMap.put(path, clazz);
    }

}
