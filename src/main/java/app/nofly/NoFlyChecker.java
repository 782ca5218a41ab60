/*
 * Decides whether a point or a polyline falls inside a no-fly area stored in a local database.
 * Each check first calls queryAreas, which throws unless the database is open, fetches areas
 * within a radius and flags those matched by an active white-list entry for the access id; flagged
 * areas are then skipped. Coordinates go through a MercatorProjection centred on the query point
 * or the first line point, so polygon intersection and circle distance tests run in plane
 * coordinates with JTS. The first non-white area hit is returned in a CheckResult, otherwise a
 * CheckResult holding null. The static $default methods fill arguments whose mask bits are set.
 */
package app.nofly;

import android.content.Context;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;
import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.CheckResult;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.NoFlyWhite;
import com.ralranix.support.geo.LatLng;

import app.geo.GeoPoint2;
import app.geo.MercatorProjection;
import app.geo.PlanePoint;
import app.nofly.api.LocationConfigBuilder;
import app.nofly.api.NoFlyApi;
import app.nofly.loader.AreaLoader;
import app.nofly.loader.WhiteListLoader;
import geo.factory.GeometryHolder;
import nofly.db.NoFlyDatabase;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoFlyChecker {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final NoFlyDatabase database;
    public final NoFlyApi settings;

    /**
     * Starts empty, so a queryAreas call with requireAccessId true throws 10301 until setAccessId
     * supplies a value.
     */
    public String accessId = "";

    public NoFlyChecker(Context context, String databaseFilePath) {
        this.context = context;
        // NoFlyConfig.ready selects the release URL, otherwise the debug URL.
        this.settings = new LocationConfigBuilder().baseUrl(NoFlyConfig.INSTANCE.isReady() ? NoFlyApi.signer.getReleaseUrl() : NoFlyApi.signer.getDebugUrl()).debug(NoFlyConfig.INSTANCE.isDebug()).build();
        this.database = new NoFlyDatabase(databaseFilePath);
        try {
            // A failed open is rethrown unchecked, so the constructor fails instead of returning
            // an instance whose database is closed.
            this.database.open(context);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Bit 1 of mask means version was omitted and is replaced by getInstalledVersion(), which
     * itself throws if the database is closed.
     */
    public static AreaLoader createTask$default(NoFlyChecker noFlyChecker, long version, int mask, Object marker) {
        if ((mask & 1) != 0) {
            version = noFlyChecker.getInstalledVersion();
        }
        return noFlyChecker.createTask(version);
    }

    public static WhiteListLoader createAccessTask$default(NoFlyChecker noFlyChecker, String accessId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            accessId = noFlyChecker.accessId;
        }
        return noFlyChecker.createAccessTask(accessId);
    }

    /**
     * Bits 4, 8 and 16 replace radius, accessId and requireAccessId with the configured default
     * radius, the current accessId and true; latitude and longitude are always used as passed.
     */
    public static List<NoFlyArea> queryAreas$default(NoFlyChecker noFlyChecker, double latitude, double longitude, double radius, String accessId, boolean requireAccessId, int mask, Object marker) {
        if ((mask & 4) != 0) {
            radius = NoFlyConfig.INSTANCE.getDefaultRadius();
        }
        if ((mask & 8) != 0) {
            accessId = noFlyChecker.accessId;
        }
        if ((mask & 16) != 0) {
            requireAccessId = true;
        }
        return noFlyChecker.queryAreas(latitude, longitude, radius, accessId, requireAccessId);
    }

    public final void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    /**
     * Throws error 10001 when the database is not open; queryAreas and getInstalledVersion call
     * this first.
     */
    public final void checkInstalled() {
        if (!this.database.isOpen()) {
            throw new NoFlyException(10001, this.context.getString(NoFlyStrings.nofly_error_10001));
        }
    }

    public static CheckResult checkPoint$default(NoFlyChecker noFlyChecker, double latitude, double longitude, double radius, int mask, Object marker) {
        if ((mask & 4) != 0) {
            radius = NoFlyConfig.INSTANCE.getDefaultRadius();
        }
        return noFlyChecker.checkPoint(latitude, longitude, radius);
    }

    /**
     * No areas near the point short-circuits to an empty result; otherwise checkPointAgainstAreas
     * does the geometric test.
     */
    public final CheckResult checkPoint(double latitude, double longitude, double radius) {
        // mask 16 leaves requireAccessId at its default of true
        List<NoFlyArea> areas = queryAreas$default(this, latitude, longitude, radius, this.accessId, false, 16, null);
        return areas.isEmpty() ? new CheckResult(null) : checkPointAgainstAreas(latitude, longitude, areas);
    }

    public final NoFlyDatabase getDatabase() {
        return this.database;
    }

    public final AreaLoader createTask(long version) {
        return new AreaLoader(this.context, this, version);
    }

    /**
     * Bit 2 replaces radius with the configured default.
     */
    public static CheckResult checkLine$default(NoFlyChecker noFlyChecker, List list, double radius, int mask, Object marker) {
        if ((mask & 2) != 0) {
            radius = NoFlyConfig.INSTANCE.getDefaultRadius();
        }
        return noFlyChecker.checkLine(list, radius);
    }

    public final CheckResult checkLine(List<? extends GeoPoint2> line, double radius) {
        if (line.isEmpty()) {
            return new CheckResult(null);
        }
        // Projecting around the first point keeps plane distances small near the line.
        MercatorProjection mercatorProjection = new MercatorProjection(CollectionsKt.first(line));
        GeometryFactory factory = GeometryHolder.getFactory();
        // buildLine gives null for a single point, which yields an empty result.
        Geometry buildLine = buildLine(line, mercatorProjection, factory);
        if (buildLine == null) {
            return new CheckResult(null);
        }
        // Areas are looked up around the centroid of the line
        GeoPoint2 unprojectXY = mercatorProjection.unprojectXY(buildLine.getCentroid().getX(), buildLine.getCentroid().getY());
        // Only areas within radius of the centroid are candidates, so a long line needs a radius
        // large enough to reach its ends.
        List<NoFlyArea> areas = queryAreas$default(this, unprojectXY.getLatitude(), unprojectXY.getLongitude(), radius, this.accessId, false, 16, null);
        return areas.isEmpty() ? new CheckResult(null) : checkLineAgainstAreas(line, areas);
    }

    /**
     * Rebuilds the line with its own projection centred on the first point, so it works without
     * checkLine having run.
     */
    public final CheckResult checkLineAgainstAreas(List<? extends GeoPoint2> linePoints, List<NoFlyArea> areas) {
        if (linePoints.isEmpty()) {
            return new CheckResult(null);
        }
        MercatorProjection mercatorProjection = new MercatorProjection(linePoints.get(0));
        GeometryFactory factory = GeometryHolder.getFactory();
        Geometry buildLine = buildLine(linePoints, mercatorProjection, factory);
        if (buildLine == null) {
            return new CheckResult(null);
        }
        for (NoFlyArea noFlyArea : areas) {
            if (!noFlyArea.isWhite()) {
                // Polygons with fewer than three points make buildPolygon return null and are
                // skipped.
                if (noFlyArea.getType() == NoFlyArea.Companion.getTYPE_POLYGON()) {
                    GeometryFactory polygonFactory = GeometryHolder.getFactory();
                    Geometry buildPolygon = buildPolygon(noFlyArea.getPoints(), mercatorProjection, polygonFactory);
                    if (buildPolygon != null && buildPolygon.intersects(buildLine)) {
                        return new CheckResult(CollectionsKt.listOf(noFlyArea));
                    }
                } else if (noFlyArea.getType() == NoFlyArea.Companion.getTYPE_CIRCLE()) {
                    PlanePoint project = mercatorProjection.project(new LatLng(noFlyArea.getLat(), noFlyArea.getLng()));
                    Coordinate coordinate = new Coordinate(project.getX(), project.getY());
                    // Nearest points between the circle centre and the line; the distance is measured from the centre to the line
                    for (Coordinate nearest : DistanceOp.nearestPoints(GeometryHolder.getFactory().createPoint(coordinate), buildLine)) {
                        double distance = buildLine.distance(GeometryHolder.getFactory().createPoint(coordinate));
                        boolean isZero = false;
                        if (distance == 0.0d) {
                            isZero = true;
                        }
                        // Distance 0 (line through the centre) or any distance below the area
                        // radius counts as a hit; with radius 100, 99.9 hits and exactly 100 does
                        // not.
                        if (isZero || distance < noFlyArea.getRadius()) {
                            return new CheckResult(CollectionsKt.listOf(noFlyArea));
                        }
                    }
                    continue;
                } else {
                    // Area types other than polygon or circle are ignored.
                    continue;
                }
            }
        }
        return new CheckResult(null);
    }

    /**
     * Projects each point in order into a LineString; null or fewer than two points give null,
     * since a line string needs two coordinates.
     */
    public final Geometry buildLine(List<? extends GeoPoint2> points, MercatorProjection mercatorProjection, GeometryFactory geometryFactory) {
        if (points == null || points.size() < 2) {
            return null;
        }
        Coordinate[] coordinateArr = new Coordinate[points.size()];
        int last = points.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                PlanePoint project = mercatorProjection.project(points.get(index));
                coordinateArr[index] = new Coordinate(project.getX(), project.getY());
                if (next > last) {
                    break;
                }
                index = next;
            }
        }
        return geometryFactory.createLineString(coordinateArr);
    }

    public final Geometry buildPolygon(List<? extends GeoPoint2> points, MercatorProjection mercatorProjection, GeometryFactory geometryFactory) {
        if (points == null || points.size() < 3) {
            return null;
        }
        // One extra slot holds the closing coordinate: a triangle of 3 points gives 4 coordinates
        // with the last equal to the first, a closed ring as createPolygon needs.
        Coordinate[] coordinateArr = new Coordinate[points.size() + 1];
        int last = points.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                PlanePoint project = mercatorProjection.project(points.get(index));
                coordinateArr[index] = new Coordinate(project.getX(), project.getY());
                if (next > last) {
                    break;
                }
                index = next;
            }
        }
        // Close the ring with the first point
        coordinateArr[coordinateArr.length - 1] = coordinateArr[0];
        return geometryFactory.createPolygon(coordinateArr);
    }

    public final CheckResult checkPointAgainstAreas(double latitude, double longitude, List<NoFlyArea> areas) {
        // Centred on the query point itself, matching how checkLine centres on its first point.
        MercatorProjection mercatorProjection = new MercatorProjection(latitude, longitude);
        PlanePoint project = mercatorProjection.project(new LatLng(latitude, longitude));
        Point createPoint = GeometryHolder.getFactory().createPoint(new Coordinate(project.getX(), project.getY()));
        for (NoFlyArea noFlyArea : areas) {
            if (!noFlyArea.isWhite()) {
                if (noFlyArea.getType() == NoFlyArea.Companion.getTYPE_POLYGON()) {
                    GeometryFactory factory = GeometryHolder.getFactory();
                    Geometry buildPolygon = buildPolygon(noFlyArea.getPoints(), mercatorProjection, factory);
                    if (buildPolygon != null && buildPolygon.intersects(createPoint)) {
                        return new CheckResult(CollectionsKt.listOf(noFlyArea));
                    }
                } else if (noFlyArea.getType() == NoFlyArea.Companion.getTYPE_CIRCLE()) {
                    PlanePoint centerProjected = mercatorProjection.project(new LatLng(noFlyArea.getLat(), noFlyArea.getLng()));
                    Coordinate center = new Coordinate(centerProjected.getX(), centerProjected.getY());
                    // A Point holds a single coordinate, so this is one distance test from the
                    // circle centre; strict less-than puts a point exactly on the rim outside.
                    for (Coordinate pointCoordinate : createPoint.getCoordinates()) {
                        if (center.distance(pointCoordinate) < noFlyArea.getRadius()) {
                            return new CheckResult(CollectionsKt.listOf(noFlyArea));
                        }
                    }
                    continue;
                } else {
                    continue;
                }
            }
        }
        return new CheckResult(null);
    }

    public final List<NoFlyArea> queryAreas(double latitude, double longitude, double radius, String accessId, boolean requireAccessId) {
        checkInstalled();
        // Null or empty accessId throws 10301 only when requireAccessId is true; otherwise the
        // white-list lookup runs with that value.
        if (requireAccessId && (accessId == null || accessId.length() == 0)) {
            throw new NoFlyException(10301, this.context.getString(NoFlyStrings.nofly_error_10301));
        }
        List<NoFlyArea> findAreasWithin = this.database.getAreaTable().findAreasWithin(latitude, longitude, radius);
        // White list entries valid at the current time, in seconds
        List<NoFlyWhite> findWhiteListAt = this.database.getWhiteTable().queryActiveByUserGuid(accessId, Calendar.getInstance().getTimeInMillis() / 1000);
        // Every area whose id equals a white entry's area id is marked white on the returned
        // objects; duplicate entries just set the flag again.
        for (NoFlyArea noFlyArea : findAreasWithin) {
            for (NoFlyWhite noFlyWhite : findWhiteListAt) {
                if (noFlyArea.getId() == noFlyWhite.getAreaId()) {
                    noFlyArea.setWhite(true);
                }
            }
        }
        return findAreasWithin;
    }

    public final NoFlyApi getSettings() {
        return this.settings;
    }

    public final int getAreaCount() {
        return this.database.getAreaTable().count();
    }

    /**
     * An empty table gives version 0, which install treats as nothing installed; the first row's
     * version stands for the whole table.
     */
    public final long getInstalledVersion() {
        checkInstalled();
        NoFlyArea findFirst = this.database.getAreaTable().findFirst();
        return findFirst == null ? 0L : findFirst.getVersion();
    }

    public final WhiteListLoader createAccessTask(String accessId) {
        return new WhiteListLoader(this.context, this, accessId);
    }

    /**
     * Lists white entries for the current accessId without the time argument that queryAreas
     * passes.
     */
    public final List<NoFlyWhite> getWhiteList() {
        return this.database.getWhiteTable().queryByUserGuid(this.accessId);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds the path nofly/nofly.db under the app directory named nofly; getDir creates that
         * directory if needed, mode 0 being private.
         */
        public final String getDatabasePath(Context context) {
            File dir = context.getDir("nofly", 0);
            return dir.getAbsolutePath() + ((Object) File.separator) + "nofly" + ((Object) File.separator) + "nofly.db";
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
