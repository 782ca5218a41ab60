/*
 * Mutable result that holds one Boundary, a list of nested Obstacle entries and a work uuid.
 * Boundary and Obstacle each carry an area, a LatLng point list and a uuid; Boundary also has a
 * source and a version, which start as fixed default strings. Point and obstacle lists are final
 * and handed out live, so callers fill them through the getters, while the boundary can be
 * replaced as a whole.
 */
package com.ralranix.agri.v4.land.common.model;

import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class IdentifyResultLand {
    /**
     * Starts as an empty Boundary, and setBoundary rejects null, so getBoundary never returns
     * null.
     */
    private Boundary boundary = new Boundary();
    /**
     * Final list of the nested Obstacle type; entries are added through getObstacles.
     */
    private final List<Obstacle> obstacles = new ArrayList();
    private String workUuid = "";


    public static final class Boundary {
        private double areaSize;
        private final List<LatLng> points = new ArrayList();

        /**
         * These defaults hold until setSource or setVersion is called, and both setters reject
         * null.
         */
        private String source = "flyMap";
        private String uuid = "";
        private String version = "v0.0.0";

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final List<LatLng> getPoints() {
            return this.points;
        }

        public final String getSource() {
            return this.source;
        }

        public final String getUuid() {
            return this.uuid;
        }

        public final String getVersion() {
            return this.version;
        }

        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }

        public final void setSource(String source) {
            Intrinsics.checkNotNullParameter(source, "<set-?>");
            this.source = source;
        }

        public final void setUuid(String uuid) {
            Intrinsics.checkNotNullParameter(uuid, "<set-?>");
            this.uuid = uuid;
        }

        public final void setVersion(String version) {
            Intrinsics.checkNotNullParameter(version, "<set-?>");
            this.version = version;
        }

        @Override
        public String toString() {
            // Reads only the first point's latitude; an empty point list gives "first =null".
            return Intrinsics.stringPlus("first =", this.points.isEmpty() ? null : this.points.get(0).getLatitude());
        }
    }


    public static final class Obstacle {
        private double areaSize;
        /**
         * Unlike the top-level Obstacle model, this one holds LatLng points and also carries a
         * uuid and an area.
         */
        private final List<LatLng> points = new ArrayList();
        private String uuid = "";

        public final double getAreaSize() {
            return this.areaSize;
        }

        public final List<LatLng> getPoints() {
            return this.points;
        }

        public final String getUuid() {
            return this.uuid;
        }

        /**
         * Stored as given; nothing here derives it from the points.
         */
        public final void setAreaSize(double areaSize) {
            this.areaSize = areaSize;
        }

        public final void setUuid(String uuid) {
            Intrinsics.checkNotNullParameter(uuid, "<set-?>");
            this.uuid = uuid;
        }
    }

    public final Boundary getBoundary() {
        return this.boundary;
    }

    public final List<Obstacle> getObstacles() {
        return this.obstacles;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setBoundary(Boundary boundary) {
        Intrinsics.checkNotNullParameter(boundary, "<set-?>");
        this.boundary = boundary;
    }

    public final void setWorkUuid(String workUuid) {
        Intrinsics.checkNotNullParameter(workUuid, "<set-?>");
        this.workUuid = workUuid;
    }
}
