/*
 * Moves HD map metadata between three shapes: server Records, the HDMap model and the HdMapEntity
 * rows of the local cache. Each Record's JSON taskInfo is parsed into a task-specific info object
 * chosen by its taskType. HDMapRepository uses mapToEntity when saving and entityToMap when
 * reading rows back. Only mapToEntity derives new data: a centre point taken from the WKT work
 * range.
 */
package app.land.convert;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.v4.land.common.model.HDMap;
import com.ralranix.agri.v4.land.common.net.model.FlyMapTaskInfo;
import com.ralranix.agri.v4.land.common.net.model.ImportAerialTaskInfo;
import com.ralranix.agri.v4.land.common.net.model.Record;
import com.ralranix.support.geo.LatLng;

import app.cache.model.HdMapEntity;
import app.core.GsonHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HDMapConverter {
    public static final HDMapConverter INSTANCE = new HDMapConverter();
    
    public final List<HDMap> recordsToMaps(@NotNull List<Record> list) {
        Intrinsics.checkNotNullParameter(list, "source");
        // An empty input returns Kotlin's immutable empty list rather than a new ArrayList, so
        // callers must not add to the result.
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        ArrayList hdMaps = new ArrayList();
        Iterator<Record> it = list.iterator();
        while (it.hasNext()) {
            Record ebsRecord = it.next();
            // Only the exact string flyMap takes this branch; every other task type, null
            // included, is read as an imported aerial task.
            if (Intrinsics.areEqual(ebsRecord.getTaskType(), "flyMap")) {
                Gson gson = GsonHolder.INSTANCE.getGson();
                com.google.gson.JsonElement taskInfo = ebsRecord.getTaskInfo();
                FlyMapTaskInfo flyMapTaskInfo = gson.fromJson(taskInfo, FlyMapTaskInfo.class);
                HDMap hDMap = new HDMap();
                String taskType = ebsRecord.getTaskType();
                hDMap.setTaskType(taskType);
                hDMap.setName(flyMapTaskInfo.getName());
                hDMap.setUuid(flyMapTaskInfo.getUuid());
                // Fly-map tasks reuse their own uuid as the work uuid, while imported tasks take
                // the aerial uuid instead.
                hDMap.setWorkUuid(flyMapTaskInfo.getUuid());
                hDMap.setUserId(flyMapTaskInfo.getUserId());
                hDMap.setAreaSize(flyMapTaskInfo.getWorkArea());
                hDMap.setWorkTime(flyMapTaskInfo.getWorkTime());
                hDMap.setWorkRange(flyMapTaskInfo.getWorkRange());
                Unit unit = Unit.INSTANCE;
                hdMaps.add(hDMap);
            } else {
                Gson gson2 = GsonHolder.INSTANCE.getGson();
                com.google.gson.JsonElement taskInfo2 = ebsRecord.getTaskInfo();
                ImportAerialTaskInfo importAerialTaskInfo = gson2.fromJson(taskInfo2, ImportAerialTaskInfo.class);
                HDMap hDMap2 = new HDMap();
                String taskType2 = ebsRecord.getTaskType();
                hDMap2.setTaskType(taskType2);
                hDMap2.setName(importAerialTaskInfo.getWorkName());
                hDMap2.setUuid(importAerialTaskInfo.getUuid());
                hDMap2.setWorkUuid(importAerialTaskInfo.getAerialUuid());
                hDMap2.setUserId(importAerialTaskInfo.getUserId());
                hDMap2.setAreaSize(importAerialTaskInfo.getWorkArea());
                // For imported tasks the import time fills the workTime field.
                hDMap2.setWorkTime(importAerialTaskInfo.getImportTime());
                hDMap2.setWorkRange(importAerialTaskInfo.getWorkRange());
                Unit unit2 = Unit.INSTANCE;
                hdMaps.add(hDMap2);
            }
        }
        return hdMaps;
    }
    
    /**
     * Copies the map's fields, storing uuid as mapId, then adds a centre point. If the work range
     * fails to parse or is not a polygon, the error is swallowed and the centre latitude and
     * longitude stay unset.
     */
    @NotNull
    public final HdMapEntity mapToEntity(@NotNull HDMap hDMap) {
        Intrinsics.checkNotNullParameter(hDMap, "hdMap");
        HdMapEntity hdMapEntity = new HdMapEntity();
        hdMapEntity.setMapId(hDMap.getUuid());
        hdMapEntity.setName(hDMap.getName());
        hdMapEntity.setAreaSize(hDMap.getAreaSize());
        hdMapEntity.setTaskType(hDMap.getTaskType());
        hdMapEntity.setUserId(hDMap.getUserId());
        hdMapEntity.setWorkRange(hDMap.getWorkRange());
        hdMapEntity.setWorkTime(hDMap.getWorkTime());
        hdMapEntity.setWorkUuid(hDMap.getWorkUuid());
        try {
            Geometry parse = (Polygon) WktParser.companion.parse(hDMap.getWorkRange());
            Point centroid = parse.getCentroid(); // 几何质心
            // Y becomes latitude and X longitude, so the WKT must list each coordinate as
            // longitude then latitude.
            LatLng latLng = new LatLng(centroid.getY(), centroid.getX());
            hdMapEntity.setCenterLat(latLng.getLatitude());
            hdMapEntity.setCenterLng(latLng.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return hdMapEntity;
    }
    
    /**
     * Reverses mapToEntity for the copied fields: mapId goes back to uuid, and the derived centre
     * coordinates are not carried onto the HDMap.
     */
    @NotNull
    public final HDMap entityToMap(@NotNull HdMapEntity hdMapEntity) {
        Intrinsics.checkNotNullParameter(hdMapEntity, "entity");
        HDMap hDMap = new HDMap();
        hDMap.setUuid(hdMapEntity.getMapId());
        hDMap.setName(hdMapEntity.getName());
        hDMap.setAreaSize(hdMapEntity.getAreaSize());
        hDMap.setTaskType(hdMapEntity.getTaskType());
        hDMap.setUserId(hdMapEntity.getUserId());
        hDMap.setWorkRange(hdMapEntity.getWorkRange());
        hDMap.setWorkTime(hdMapEntity.getWorkTime());
        hDMap.setWorkUuid(hdMapEntity.getWorkUuid());
        return hDMap;
    }
}
