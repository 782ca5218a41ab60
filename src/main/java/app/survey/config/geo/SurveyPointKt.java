/*
 * Converts a SurveyPoint into a new LatLng with the same coordinates, returned as GeoPoint2; a
 * null argument fails the Kotlin null check.
 */
package app.survey.config.geo;

import app.geo.GeoPoint2;

import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyPointKt {
    public static final GeoPoint2 toLatLng(SurveyPoint surveyPoint) {
        Intrinsics.checkNotNullParameter(surveyPoint, "<this>");
        return new LatLng(surveyPoint.getLatitude(), surveyPoint.getLongitude());
    }
}
