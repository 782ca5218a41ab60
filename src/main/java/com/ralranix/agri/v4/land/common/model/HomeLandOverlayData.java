/*
 * Adapts a Land to the HomeOverlayData contract. Guid, name and type come straight from the
 * wrapped Land, and the id is its text form. Each geometry getter walks the matching Land shapes
 * and rebuilds them as Bound, NoSpray, Obstacle or Record objects, whose points are new LatLng
 * values made from each Land.Point's latitude and longitude. Nothing is cached, so every call
 * builds fresh lists and reflects what the Land holds at that moment.
 */
package com.ralranix.agri.v4.land.common.model;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeLandOverlayData extends HomeOverlayData {
    /**
     * The only state, held by reference, so later changes to the Land show up in the next getter
     * call.
     */
    private final Land land;

    public HomeLandOverlayData(Land land) {
        super();
        Intrinsics.checkNotNullParameter(land, "land");
        this.land = land;
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public List<Bound> getBounds() {
        // One Bound per Land bound, in the same order; a Land with no bounds gives an empty list.
        ArrayList list = new ArrayList();
        for (Land.Bound bound : this.land.getBounds()) {
            Bound overlayBound = new Bound();
            for (Land.Point point : bound.getPoints()) {
                // Coordinates are copied into new LatLng objects, so the result shares no point
                // objects with the Land.
                overlayBound.getPoints().add(new LatLng(point.getLat(), point.getLng()));
            }
            list.add(overlayBound);
        }
        return list;
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public String getGuid() {
        return this.land.getGuid();
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public String getId() {
        // The Land id is turned into text with String.valueOf, so an id of 42 becomes "42".
        return String.valueOf(this.land.getId());
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public String getName() {
        return this.land.getName();
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public List<NoSpray> getNoSpray() {
        ArrayList list = new ArrayList();
        // Reads the Land's nosprays list and copies its points in the same way as getBounds.
        for (Land.NoSpray noSpray : this.land.getNosprays()) {
            NoSpray overlayNoSpray = new NoSpray();
            for (Land.Point point : noSpray.getPoints()) {
                overlayNoSpray.getPoints().add(new LatLng(point.getLat(), point.getLng()));
            }
            list.add(overlayNoSpray);
        }
        return list;
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public List<Obstacle> getObstacles() {
        ArrayList list = new ArrayList();
        // Same per-shape, per-point copy as getBounds, applied to the Land's obstacles.
        for (Land.Obstacle obstacle : this.land.getObstacles()) {
            Obstacle overlayObstacle = new Obstacle();
            for (Land.Point point : obstacle.getPoints()) {
                overlayObstacle.getPoints().add(new LatLng(point.getLat(), point.getLng()));
            }
            list.add(overlayObstacle);
        }
        return list;
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public int getType() {
        // Passed through unchanged; its meaning comes from the Land.
        return this.land.getType();
    }

    @Override // com.ralranix.agri.v4.land.common.model.HomeOverlayData
    public List<Record> getRecords() {
        ArrayList list = new ArrayList();
        // Same per-shape, per-point copy, applied to the Land's records.
        for (Land.Record record : this.land.getRecords()) {
            Record overlayRecord = new Record();
            for (Land.Point point : record.getPoints()) {
                overlayRecord.getPoints().add(new LatLng(point.getLat(), point.getLng()));
            }
            list.add(overlayRecord);
        }
        return list;
    }
}
