/*
 * Extension helpers that start a subpath at, or draw a straight line to, a PlanePoint on an
 * Android Path, narrowing the point's coordinates to float.
 */
package app.survey.util;

import android.graphics.Path;

import app.geo.PlanePoint;

import kotlin.jvm.internal.Intrinsics;

public final class PathExtKt {
    public static final void moveTo(Path path, PlanePoint point) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(point, "point");
        path.moveTo((float) point.getX(), (float) point.getY());
    }

    public static final void addLine(Path path, PlanePoint point) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(point, "point");
        path.lineTo((float) point.getX(), (float) point.getY());
    }
}
