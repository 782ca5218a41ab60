/*
 * Base contract for data drawn as a home overlay. Subclasses must supply bounds, guid, name and
 * type. The id defaults to an empty string, and the no-spray, obstacle and record lists default to
 * empty.
 */
package com.ralranix.agri.v4.land.common.model;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class HomeOverlayData {
    public abstract List<Bound> getBounds();

    public abstract String getGuid();

    public String getId() {
        return "";
    }

    public abstract String getName();

    public List<NoSpray> getNoSpray() {
        return CollectionsKt.emptyList();
    }

    public List<Obstacle> getObstacles() {
        return CollectionsKt.emptyList();
    }

    public List<Record> getRecords() {
        return CollectionsKt.emptyList();
    }

    public abstract int getType();
}
