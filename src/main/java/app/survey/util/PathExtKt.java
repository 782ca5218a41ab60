package app.survey.util;

import android.graphics.Path;

import app.geo.PlanePoint;

import kotlin.jvm.internal.Intrinsics;

public final class PathExtKt {
    public static final void moveTo(Path $this$moveTo, PlanePoint point) {
        Intrinsics.checkNotNullParameter($this$moveTo, "<this>");
        Intrinsics.checkNotNullParameter(point, "point");
        // Double coordinates are narrowed to float, keeping about seven significant digits.
        $this$moveTo.moveTo((float) point.getX(), (float) point.getY());
    }

    public static final void addLine(Path $this$addLine, PlanePoint point) {
        Intrinsics.checkNotNullParameter($this$addLine, "<this>");
        Intrinsics.checkNotNullParameter(point, "point");
        // Same float narrowing as moveTo.
        $this$addLine.lineTo((float) point.getX(), (float) point.getY());
    }
}
