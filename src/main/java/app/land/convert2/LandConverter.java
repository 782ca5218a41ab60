/*
 * Converts land and land-group records between the network beans, the stored database entities and
 * the in-app models. LandMapper does all the work and is reached through the static mapper
 * instance. Its methods call each other through that instance rather than through this. toLandData
 * turns a network LandBean into LandData and serializes the GIS payload to a JSON string. toLand
 * later parses that string with the shared Gson into a full Land with bounds, records, obstacles,
 * no-spray areas and markers. Group data goes from LandGroupBean to LandGroupData to LandGroup by
 * plain field copies.
 */
package app.land.convert2;

import com.google.gson.Gson;
import com.ralranix.operation.land.db.entity.LandData;
import com.ralranix.operation.land.db.entity.LandGroupData;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.LandGroup;
import com.ralranix.operation.land.model.LandImage;
import com.ralranix.operation.land.model.Tag;
import com.ralranix.operation.land.net.model.LandBean;
import com.ralranix.operation.land.net.model.LandGisBean;
import com.ralranix.operation.land.net.model.MyLandsBean;
import com.ralranix.operation.land.net.team.LandGroupBean;

import app.core.GsonHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


/**
 * Holds the single shared LandMapper and the Gson instance that toLand uses to parse stored GIS
 * JSON.
 */
public final class LandConverter {
    /**
     * Created through the marker constructor, which only delegates to the no-argument one;
     * toLandList and the shape loops in toLand reach toLand and toPoint through this instance.
     */
    public static final LandMapper mapper = new LandMapper(null);
    /**
     * Taken from GsonHolder once, when the class is initialized, and reused for every toLand call.
     */
    public static final Gson gson = GsonHolder.instance.getGson();

    public static final Gson getGson() {
        return gson;
    }

    /**
     * Holds no fields; each method builds new objects from its argument and returns them.
     */
    public static final class LandMapper {
        public LandMapper() {
        }

        /* Builds a Land from stored data and its GIS JSON; returns null if the conversion fails. */
        public final Land toLand(LandData landData) {
            // Identity, project, name, update time, center and remark come from the LandData
            // columns. Version, creation time, user, type, source and bounds area size come from
            // the parsed GIS JSON, so the stored boundsAreaSize column is not read here.
            Intrinsics.checkNotNullParameter(landData, "landData");
            try {
                // If the stored string parses to null, the first gis access below throws and the
                // catch turns that into null; malformed JSON fails the same way through the parse
                // exception.
                LandGisBean gis = LandConverter.getGson().fromJson(landData.getGis(), LandGisBean.class);
                Land land = new Land();
                land.setId(landData.getId());
                land.setProjectId(landData.getProjectId());
                land.setProjectType(landData.getProjectType());
                land.setProjectName(landData.getProjectName());
                land.setVersion(gis.getVersion());
                land.setGuid(landData.getGuid());
                land.setName(landData.getName());
                land.setCreateAt(gis.getCreate_at());
                land.setUpdatedAt(landData.getUpdatedAt());
                land.setUserUid(gis.getUser_uid());
                land.setType(gis.getType());
                land.setSource(gis.getSource());
                land.setBoundsAreaSize(gis.getBounds_area_size());
                land.setCenterLat(landData.getCenterLat());
                land.setCenterLng(landData.getCenterLng());
                Iterable<LandImage> images = landData.getImages();
                // collectionSizeOrDefault presizes the list with the source size when the images
                // are a Collection and with 10 otherwise; it does not affect the contents.
                ArrayList<LandImage> imageList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                for (LandImage image : images) {
                    // Each image is rebuilt as a new LandImage carrying only its guid and origin
                    // URL, so the Land holds its own image objects.
                    LandImage landImage = new LandImage();
                    landImage.setGuid(image.getGuid());
                    landImage.setOrigin_url(image.getOrigin_url());
                    imageList.add(landImage);
                }
                Iterable<Tag> tags = landData.getTags();
                ArrayList<Tag> tagList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                for (Tag tag : tags) {
                    Tag landTag = new Tag();
                    landTag.setGuid(tag.getGuid());
                    landTag.setName(tag.getName());
                    tagList.add(landTag);
                }
                String remark = landData.getRemark();
                // A missing remark becomes an empty string, so the Land gets an empty remark
                // rather than null.
                if (remark == null) {
                    remark = "";
                }
                land.setRemark(remark);
                land.setTags(tagList);
                land.setImage(imageList);
                // All five GIS lists are read before any is walked. A null list makes its for-each
                // loop throw, which ends in the catch and a null result rather than a partial
                // Land.
                List<LandGisBean.Bound> bounds = gis.getBounds();
                List<LandGisBean.Record> records = gis.getRecords();
                List<LandGisBean.Obstacle> obstacles = gis.getObstacles();
                List<LandGisBean.NoSpray> nosprays = gis.getNosprays();
                List<LandGisBean.Marker> markers = gis.getMarkers();
                // Converted shapes are appended, in GIS order, to the lists the new Land already
                // holds. Bounds keep only the area size from their extends.
                for (LandGisBean.Bound bound : bounds) {
                    Land.Bound landBound = new Land.Bound();
                    landBound.setId(bound.getId());
                    landBound.setName(bound.getName());
                    landBound.setType(bound.getType());
                    Iterable<LandGisBean.Point> boundPoints = bound.getPoints();
                    Collection<Land.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));
                    for (LandGisBean.Point point : boundPoints) {
                        // Points go through toPoint, which also copies a base point when one is
                        // present.
                        points.add(LandConverter.mapper.toPoint(point));
                    }
                    // toList stores a separate list built from the collected points on the bound.
                    landBound.setPoints(CollectionsKt.toList(points));
                    landBound.getExtends().setAreaSize(bound.getExtends().getArea_size());
                    land.getBounds().add(landBound);
                }
                for (LandGisBean.Record record : records) {
                    Land.Record landRecord = new Land.Record();
                    landRecord.setId(record.getId());
                    landRecord.setName(record.getName());
                    landRecord.setType(record.getType());
                    Iterable<LandGisBean.Point> recordPoints = record.getPoints();
                    Collection<Land.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recordPoints, 10));
                    for (LandGisBean.Point point : recordPoints) {
                        points.add(LandConverter.mapper.toPoint(point));
                    }
                    landRecord.setPoints(CollectionsKt.toList(points));
                    // Records are the only shapes here whose extends also carry length, radius and
                    // an optional center, not just area size.
                    landRecord.getExtends().setAreaSize(record.getExtends().getArea_size());
                    landRecord.getExtends().setLength(record.getExtends().getLength());
                    landRecord.getExtends().setRadius(record.getExtends().getRadius());
                    // The center is copied into a new Land.Center only when the record has one;
                    // otherwise the new record's extends keeps its initial center.
                    if (record.getExtends().getCenter() != null) {
                        Land.Center landCenter = new Land.Center();
                        LandGisBean.Center center = record.getExtends().getCenter();
                        Intrinsics.checkNotNull(center);
                        landCenter.setAlt(center.getAlt());
                        LandGisBean.Center center2 = record.getExtends().getCenter();
                        Intrinsics.checkNotNull(center2);
                        landCenter.setLat(center2.getLat());
                        LandGisBean.Center center3 = record.getExtends().getCenter();
                        Intrinsics.checkNotNull(center3);
                        landCenter.setLng(center3.getLng());
                        landRecord.getExtends().setCenter(landCenter);
                    }
                    land.getRecords().add(landRecord);
                }
                // Obstacles, no-spray areas and markers follow the same pattern as bounds: id,
                // name, type, points through toPoint, and area size only.
                for (LandGisBean.Obstacle obstacle : obstacles) {
                    Land.Obstacle landObstacle = new Land.Obstacle();
                    landObstacle.setId(obstacle.getId());
                    landObstacle.setName(obstacle.getName());
                    landObstacle.setType(obstacle.getType());
                    Iterable<LandGisBean.Point> obstaclePoints = obstacle.getPoints();
                    Collection<Land.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(obstaclePoints, 10));
                    for (LandGisBean.Point point : obstaclePoints) {
                        points.add(LandConverter.mapper.toPoint(point));
                    }
                    landObstacle.setPoints(CollectionsKt.toList(points));
                    landObstacle.getExtends().setAreaSize(obstacle.getExtends().getArea_size());
                    land.getObstacles().add(landObstacle);
                }
                for (LandGisBean.NoSpray noSpray : nosprays) {
                    Land.NoSpray landNoSpray = new Land.NoSpray();
                    landNoSpray.setId(noSpray.getId());
                    landNoSpray.setName(noSpray.getName());
                    landNoSpray.setType(noSpray.getType());
                    Iterable<LandGisBean.Point> noSprayPoints = noSpray.getPoints();
                    Collection<Land.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(noSprayPoints, 10));
                    for (LandGisBean.Point point : noSprayPoints) {
                        points.add(LandConverter.mapper.toPoint(point));
                    }
                    landNoSpray.setPoints(CollectionsKt.toList(points));
                    landNoSpray.getExtends().setAreaSize(noSpray.getExtends().getArea_size());
                    land.getNosprays().add(landNoSpray);
                }
                for (LandGisBean.Marker marker : markers) {
                    Land.Marker landMarker = new Land.Marker();
                    landMarker.setId(marker.getId());
                    landMarker.setName(marker.getName());
                    landMarker.setType(marker.getType());
                    Iterable<LandGisBean.Point> markerPoints = marker.getPoints();
                    Collection<Land.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(markerPoints, 10));
                    for (LandGisBean.Point point : markerPoints) {
                        points.add(LandConverter.mapper.toPoint(point));
                    }
                    landMarker.setPoints(CollectionsKt.toList(points));
                    landMarker.getExtends().setAreaSize(marker.getExtends().getArea_size());
                    land.getMarkers().add(landMarker);
                }
                return land;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Converts each LandData with toLand and drops those that yield null. The result keeps the
         * input order but can be shorter, and an empty input gives an empty list.
         */
        public final List<Land> toLandList(List<LandData> list) {
            Intrinsics.checkNotNullParameter(list, "landDatas");
            List<Land> result = new ArrayList<>();
            for (LandData landData : list) {
                Land land = LandConverter.mapper.toLand(landData);
                if (land != null) {
                    result.add(land);
                }
            }
            return result;
        }

        /**
         * Prepares a network LandBean for storage: null tag or image lists become empty lists, and
         * the GIS object is serialized to JSON so toLand can parse it back later. The creation
         * time is not set here.
         */
        public final LandData toLandData(LandBean landBean) {
            Intrinsics.checkNotNullParameter(landBean, "landBean");
            List<LandBean.Tag> tags = landBean.getTags();
            List<Tag> tagList = new ArrayList<>();
            if (tags != null) {
                for (LandBean.Tag tag : tags) {
                    Tag tag2 = new Tag();
                    tag2.setGuid(tag.getGuid());
                    tag2.setName(tag.getName());
                    tagList.add(tag2);
                }
            }
            List<LandBean.Image> images = landBean.getImage();
            List<LandImage> imageList = new ArrayList<>();
            if (images != null) {
                for (LandBean.Image image : images) {
                    LandImage landImage = new LandImage();
                    landImage.setGuid(image.getGuid());
                    landImage.setOrigin_url(image.getOrigin_url());
                    imageList.add(landImage);
                }
            }
            // A missing gis_data is stored as an empty string instead of being serialized;
            // otherwise the Gson from GsonHolder writes it, the same source LandConverter.gson
            // reads with.
            String gisJson = landBean.getGis_data() == null ? "" : GsonHolder.instance.getGson().toJson(landBean.getGis_data());
            LandData data = new LandData();
            data.setId(landBean.getId());
            data.setGuid(landBean.getGuid());
            data.setName(landBean.getName());
            data.setBoundsAreaSize(landBean.getBound_area_size());
            data.setRemark(landBean.getRemark());
            data.setUpdatedAt(landBean.getUpdated_at());
            data.setTags(tagList);
            data.setCenterLat(landBean.getCenter_lat());
            data.setCenterLng(landBean.getCenter_lng());
            data.setImages(imageList);
            data.setGis(gisJson);
            data.setProjectId(landBean.getProjectId());
            data.setProjectType(landBean.getProjectType());
            data.setProjectName(landBean.getProjectName());
            return data;
        }

        /**
         * Builds summary LandData rows from a land list response. Only id, guid, name, area size,
         * creation time and center are filled, and tags, images, remark and GIS are left unset.
         * Order follows the input, and an empty input gives an empty list.
         */
        public final List<LandData> toLandDataList(List<MyLandsBean.LandDescBean> list) {
            Intrinsics.checkNotNullParameter(list, "beans");
            List<LandData> landList = new ArrayList<>();
            for (MyLandsBean.LandDescBean landDescBean : list) {
                LandData data = new LandData();
                data.setId(landDescBean.getId());
                data.setGuid(landDescBean.getGuid());
                data.setName(landDescBean.getName());
                data.setBoundsAreaSize(landDescBean.getBound_area_size());
                data.setCreateAt(landDescBean.getCreated_at());
                // Every summary row gets updatedAt 0, whatever the bean holds.
                data.setUpdatedAt(0L);
                data.setCenterLat(landDescBean.getCenter_lat());
                data.setCenterLng(landDescBean.getCenter_lng());
                Unit unit = Unit.INSTANCE;
                landList.add(data);
            }
            return landList;
        }

        /**
         * Copies twenty group fields one to one from the network bean onto a new LandGroupData.
         */
        public final LandGroupData toLandGroupData(LandGroupBean landGroupBean) {
            Intrinsics.checkNotNullParameter(landGroupBean, "landGroupBean");
            LandGroupData data = new LandGroupData();
            data.setId(landGroupBean.getId());
            data.setCreateTime(landGroupBean.getCreateTime());
            data.setProjectName(landGroupBean.getProjectName());
            data.setCreator(landGroupBean.getCreator());
            data.setCreatorId(landGroupBean.getCreatorId());
            data.setDeleted(landGroupBean.getDeleted());
            data.setGeoObjectAreaSum(landGroupBean.getGeoObjectAreaSum());
            data.setGeoObjectMarkAreaSum(landGroupBean.getGeoObjectMarkAreaSum());
            data.setGeoObjectMarkSum(landGroupBean.getGeoObjectMarkSum());
            data.setGeoObjectSum(landGroupBean.getGeoObjectSum());
            data.setMaxLat(landGroupBean.getMaxLat());
            data.setMaxLng(landGroupBean.getMaxLng());
            data.setMinLat(landGroupBean.getMinLat());
            data.setMinLng(landGroupBean.getMinLng());
            data.setModifiedTime(landGroupBean.getModifiedTime());
            data.setModifier(landGroupBean.getModifier());
            data.setModifierId(landGroupBean.getModifierId());
            data.setOrgId(landGroupBean.getOrgId());
            data.setProjectStatus(landGroupBean.getProjectStatus());
            data.setProjectType(landGroupBean.getProjectType());
            return data;
        }

        /**
         * Mirrors toLandGroupData: the same twenty fields go from LandGroupData to a new
         * LandGroup, so a network bean reaches the model through these two calls in turn.
         */
        public final LandGroup toLandGroup(LandGroupData landGroupData) {
            Intrinsics.checkNotNullParameter(landGroupData, "landGroupData");
            LandGroup group = new LandGroup();
            group.setId(landGroupData.getId());
            group.setCreateTime(landGroupData.getCreateTime());
            group.setProjectName(landGroupData.getProjectName());
            group.setCreator(landGroupData.getCreator());
            group.setCreatorId(landGroupData.getCreatorId());
            group.setDeleted(landGroupData.getDeleted());
            group.setGeoObjectAreaSum(landGroupData.getGeoObjectAreaSum());
            group.setGeoObjectMarkAreaSum(landGroupData.getGeoObjectMarkAreaSum());
            group.setGeoObjectMarkSum(landGroupData.getGeoObjectMarkSum());
            group.setGeoObjectSum(landGroupData.getGeoObjectSum());
            group.setMaxLat(landGroupData.getMaxLat());
            group.setMaxLng(landGroupData.getMaxLng());
            group.setMinLat(landGroupData.getMinLat());
            group.setMinLng(landGroupData.getMinLng());
            group.setModifiedTime(landGroupData.getModifiedTime());
            group.setModifier(landGroupData.getModifier());
            group.setModifierId(landGroupData.getModifierId());
            group.setOrgId(landGroupData.getOrgId());
            group.setProjectStatus(landGroupData.getProjectStatus());
            group.setProjectType(landGroupData.getProjectType());
            return group;
        }

        /**
         * Used for every shape point in toLand. The base point is copied into a new Land.BasePoint
         * only when present; otherwise the Land.Point keeps its initial base point.
         */
        public final Land.Point toPoint(LandGisBean.Point point) {
            Land.Point landPoint = new Land.Point();
            landPoint.setLat(point.getLat());
            landPoint.setLng(point.getLng());
            landPoint.setAlt(point.getAlt());
            landPoint.setSource(point.getSource());
            landPoint.setCreateAt(point.getCreate_at());
            landPoint.setCreateBy(point.getCreate_by());
            LandGisBean.Base base = point.getBasepoint();
            if (base != null) {
                Land.BasePoint basePoint = new Land.BasePoint();
                basePoint.setLat(base.getLat());
                basePoint.setLng(base.getLng());
                basePoint.setAlt(base.getAlt());
                basePoint.setBaseId(base.getBase_id());
                basePoint.setAccuracy(base.getAccuracy());
                basePoint.setBsId(base.getBs_id());
                landPoint.setBasepoint(basePoint);
            }
            return landPoint;
        }

        /**
         * Called with null by the static mapper field; the marker is ignored.
         */
        public LandMapper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
