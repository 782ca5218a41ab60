/*
 * Converts land geometry between several models. A map record whose work range is WKT text becomes
 * a Land with one boundary, and a Land or SurveyLand is flattened into the path-planning
 * parameters or the upload bodies. Each method builds a new target object and copies fields one at
 * a time, and no state is kept between calls, so the methods can be called in any order.
 * landToTeamBody calls landToGisData for its nested GIS payload. Running landToSurveyLand and then
 * surveyToGisData carries the same fields as landToGisData, apart from timestamps, which each
 * method takes from the clock when it runs.
 */
package app.land.convert;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Polygon;
import com.ralranix.agri.v4.land.common.model.HDMap;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.agri.v4.land.common.model.SurveyRoute;
import com.ralranix.agri.v4.land.common.net.model.StanderPathParamV3Bean;
import com.ralranix.agri.v4.land.personal.net.model.LandBody;
import com.ralranix.agri.v4.land.personal.net.model.LandImage;
import com.ralranix.agri.v4.land.personal.net.model.Tag;
import com.ralranix.agri.v4.land.personal.net.model.TeamLandBody;
import com.ralranix.operation.land.model.Land;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one shared Mapper; all of the conversion logic is in the nested class.
 */
public final class LandConverter {
    /**
     * The shared Mapper that callers use. Mapper has no fields, so using one instance everywhere
     * carries nothing from one conversion into the next.
     */
    public static final Mapper instance = new Mapper();

    /**
     * Each method rejects a null source through Kotlin's Intrinsics parameter check before reading
     * anything, then fills and returns a newly constructed target object.
     */
    public static final class Mapper {
        /**
         * Builds a Land from a map record. Identity, name and area are copied directly, and the
         * single boundary comes from parsing the record's WKT work range into a polygon. Geometry
         * failures never reach the caller: if parsing, the cast, the point building or the ring
         * handling fails, the land is still returned with its scalar fields set and without the
         * parsed bound.
         */
        public final Land hdMapToLand(HDMap hdMap) {
            // Kotlin's check throws at once when hdMap is null, and puts the parameter name in its
            // message.
            Intrinsics.checkNotNullParameter(hdMap, "hdMap");
            Land land = new Land();
            land.setGuid(hdMap.getUuid());
            land.setName(hdMap.getName());
            // Type is set to -1 for every land built from a map record, whatever the record holds.
            land.setType(-1);
            land.setBoundsAreaSize(hdMap.getAreaSize());
            // The work time is divided by 1000 before it is stored. This is the same scaling that
            // System.currentTimeMillis() / 1000 uses further down to produce epoch seconds.
            land.setUpdatedAt(hdMap.getWorkTime() / 1000);
            try {
                // All the bound-building steps are inside this try, and the bound is attached to
                // the land only as the last step. An exception at any earlier step therefore
                // leaves the land with no partly built bound.
                try {
                    Land.Bound bound = new Land.Bound();
                    // Every bound built from a map record gets type 2, whatever the geometry looks
                    // like.
                    bound.setType(2);
                    // The parsed geometry is cast to a JTS Polygon. A work range that parses to
                    // any other geometry kind throws ClassCastException here; the catch below
                    // absorbs it, and the land is returned without a bound.
                    Polygon boundaryPolygon = (Polygon) WktParser.companion.parse(hdMap.getWorkRange());
                    // For a JTS Polygon, getCoordinates returns the exterior ring followed by the
                    // coordinates of any interior rings, all in one flat array. Hole vertices
                    // therefore end up in the same point list as the outline. An empty polygon
                    // gives an empty array.
                    Coordinate[] coordinates = boundaryPolygon.getCoordinates();
                    Intrinsics.checkNotNullExpressionValue(coordinates, "boundaryPolygon.coordinates");
                    // Sized to the coordinate count, because each coordinate produces exactly one
                    // point.
                    Collection pointList = new ArrayList<>(coordinates.length);
                    for (Coordinate coordinate : coordinates) {
                        Land.Point point = new Land.Point();
                        // Source 4 and altitude 0.1 are fixed values for every parsed vertex. The
                        // coordinate's y becomes latitude and its x becomes longitude, following
                        // the x-then-y order that WKT geographic coordinates use.
                        point.setSource(4);
                        point.setLat(coordinate.y);
                        point.setLng(coordinate.x);
                        point.setAlt(0.1d);
                        // The clock is read separately for each point and stored in epoch seconds.
                        // Points in one ring can therefore differ by one second if the loop runs
                        // across a second boundary.
                        point.setCreateAt(System.currentTimeMillis() / 1000);
                        pointList.add(point);
                    }
                    // Copies the built points into a list, which is then appended to the bound's
                    // own point list.
                    List list = CollectionsKt.toList(pointList);
                    bound.getPoints().addAll(list);
                    // first and last throw NoSuchElementException on an empty list, which is what
                    // an empty geometry produces. That exception is caught below, and no bound is
                    // added.
                    Land.Point firstPoint = CollectionsKt.first(bound.getPoints());
                    Land.Point lastPoint = CollectionsKt.last(bound.getPoints());
                    // a closed ring repeats its first point at the end; drop that duplicate
                    if (firstPoint.getLat() == lastPoint.getLat() && firstPoint.getLng() == lastPoint.getLng()) {
                        // Example: POLYGON((0 0, 1 0, 1 1, 0 1, 0 0)) builds five points. The
                        // first and last both have lat 0 and lng 0, so the fifth is removed and
                        // four remain. The test uses exact double equality, so a last vertex that
                        // differs from the first by any amount is kept.
                        bound.getPoints().remove(CollectionsKt.getLastIndex(bound.getPoints()));
                    }
                    // Reached only when parsing and every point succeeded, so the land gets either
                    // one complete bound or none at all.
                    land.getBounds().add(bound);
                } catch (Exception e) {
                    // The exception is printed to standard error and then swallowed. The caller
                    // receives the land with no other sign that building the boundary failed.
                    e.printStackTrace();
                }
            } catch (Throwable ignored) {
                // any other failure still yields the land without a bound
            }
            // Returned on every path, with or without the bound.
            return land;
        }

        /**
         * Builds path-planning parameters from a land and route options. Four option values are
         * copied, then every bound, obstacle and no-spray zone becomes a polygon of latitude and
         * longitude pairs, in source order. Unlike the GIS conversions, this keeps all bounds,
         * drops altitude and all other point data, and still emits an empty polygon for a zone
         * that has no points. Example: two bounds and one obstacle with no points give two bound
         * polygons and one empty obstacle polygon.
         */
        public final StanderPathParamV3Bean landToPathParam(Land land, SurveyRoute.Option option) {
            Intrinsics.checkNotNullParameter(land, "land");
            Intrinsics.checkNotNullParameter(option, "option");
            StanderPathParamV3Bean paramBody = new StanderPathParamV3Bean();
            // Angle becomes direction and spray width becomes spray_wide. The two safe distances
            // are copied under the target's snake-case names.
            paramBody.setDirection(option.getAngle());
            paramBody.setSpray_wide(option.getSprayWidth());
            paramBody.setBounds_safe_distance(option.getBoundSafeDistance());
            paramBody.setObstacle_safe_distance(option.getObstacleSafeDistance());
            // Every bound is emitted, not only the first, and each point keeps its position within
            // its ring.
            for (Land.Bound bound : land.getBounds()) {
                StanderPathParamV3Bean.Polygon polygonBody = new StanderPathParamV3Bean.Polygon();
                // Only latitude and longitude are read from each point; source, altitude,
                // timestamps and base point are left out of the parameters.
                for (Land.Point point : bound.getPoints()) {
                    StanderPathParamV3Bean.Point pointBody = new StanderPathParamV3Bean.Point();
                    pointBody.setLat(point.getLat());
                    pointBody.setLng(point.getLng());
                    polygonBody.getPoints().add(pointBody);
                }
                paramBody.getBounds().add(polygonBody);
            }
            // Obstacles get the same point copying as bounds but go into their own list, so the
            // target can tell the two kinds of area apart.
            for (Land.Obstacle obstacle : land.getObstacles()) {
                StanderPathParamV3Bean.Polygon polygonBody2 = new StanderPathParamV3Bean.Polygon();
                for (Land.Point point2 : obstacle.getPoints()) {
                    StanderPathParamV3Bean.Point pointBody2 = new StanderPathParamV3Bean.Point();
                    pointBody2.setLat(point2.getLat());
                    pointBody2.setLng(point2.getLng());
                    polygonBody2.getPoints().add(pointBody2);
                }
                paramBody.getObstacles().add(polygonBody2);
            }
            // No-spray zones go into a third separate list. An obstacle, a bound and a no-spray
            // zone with identical points would still produce three distinct polygons.
            for (Land.NoSpray noSpray : land.getNosprays()) {
                StanderPathParamV3Bean.Polygon polygonBody3 = new StanderPathParamV3Bean.Polygon();
                for (Land.Point point3 : noSpray.getPoints()) {
                    StanderPathParamV3Bean.Point pointBody3 = new StanderPathParamV3Bean.Point();
                    pointBody3.setLat(point3.getLat());
                    pointBody3.setLng(point3.getLng());
                    polygonBody3.getPoints().add(pointBody3);
                }
                paramBody.getNo_sprays().add(polygonBody3);
            }
            // The option values and the three polygon lists are all the parameters carry; the
            // land's identity and name are not included.
            return paramBody;
        }

        /**
         * Flattens a Land into the GIS upload body. Scalar fields are copied, only the first bound
         * is carried over, and records, obstacles and no-spray zones are each copied only when
         * they have at least one point. Point copies carry altitude, position, source, creation
         * data and, when it is set, the base point. Example: a land with three bounds and two
         * records, one of them empty, gives a body with one bound and one record.
         */
        public final LandBody.GisData landToGisData(Land surveyLand) {
            Intrinsics.checkNotNullParameter(surveyLand, "surveyLand");
            LandBody.GisData landBody = new LandBody.GisData();
            landBody.setId(surveyLand.getId());
            landBody.setGuid(surveyLand.getGuid());
            landBody.setVersion(surveyLand.getVersion());
            landBody.setName(surveyLand.getName());
            landBody.setBounds_area_size(surveyLand.getBoundsAreaSize());
            // create_at is the conversion time in epoch seconds, not any creation time stored on
            // the land. Two calls on the same land can therefore produce different values.
            landBody.setCreate_at(System.currentTimeMillis() / 1000);
            landBody.setSource(surveyLand.getSource());
            landBody.setType(surveyLand.getType());
            landBody.setUser_uid(surveyLand.getUserUid());
            // The modification time is also taken from the clock at conversion time.
            landBody.getExtends().setModify_at(System.currentTimeMillis() / 1000);
            // Only index 0 is read. A land with several bounds uploads just its first one, and a
            // land with none uploads no bound.
            if (!surveyLand.getBounds().isEmpty()) {
                Land.Bound bound = (Land.Bound) surveyLand.getBounds().get(0);
                LandBody.Bound boundBody = new LandBody.Bound();
                boundBody.setId(bound.getId());
                boundBody.setName(bound.getName());
                boundBody.setType(bound.getType());
                // Area size is the only value copied from the bound's extends.
                boundBody.getExtends().setArea_size(bound.getExtends().getAreaSize());
                for (Land.Point point : bound.getPoints()) {
                    LandBody.Point pointBody = new LandBody.Point();
                    pointBody.setAlt(point.getAlt());
                    pointBody.setLat(point.getLat());
                    pointBody.setLng(point.getLng());
                    pointBody.setSource(point.getSource());
                    pointBody.setCreate_at(point.getCreateAt());
                    pointBody.setCreate_by(point.getCreateBy());
                    // The base point is copied only when it is set. A point without one leaves the
                    // body's base point as LandBody.Point was constructed.
                    if (point.getBasepoint() != null) {
                        LandBody.Base basePoint = new LandBody.Base();
                        Land.BasePoint basepoint = point.getBasepoint();
                        // Each base-point field reads getBasepoint again and asserts the result is
                        // non-null. The null test above only covers the first read.
                        Intrinsics.checkNotNull(basepoint);
                        basePoint.setAlt(basepoint.getAlt());
                        Land.BasePoint basepoint2 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint2);
                        basePoint.setLat(basepoint2.getLat());
                        Land.BasePoint basepoint3 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint3);
                        basePoint.setLng(basepoint3.getLng());
                        Land.BasePoint basepoint4 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint4);
                        basePoint.setAccuracy(basepoint4.getAccuracy());
                        Land.BasePoint basepoint5 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint5);
                        basePoint.setBase_id(basepoint5.getBaseId());
                        Land.BasePoint basepoint6 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint6);
                        basePoint.setBs_id(basepoint6.getBsId());
                        pointBody.setBasepoint(basePoint);
                    }
                    boundBody.getPoints().add(pointBody);
                }
                landBody.getBounds().add(boundBody);
            }
            // Records are copied in source order, so the body's record list keeps the land's order
            // minus any records that are skipped.
            if (!surveyLand.getRecords().isEmpty()) {
                for (Land.Record record : surveyLand.getRecords()) {
                    // A record with no points is skipped entirely, so its id, name and extends
                    // never reach the body.
                    if (!record.getPoints().isEmpty()) {
                        LandBody.Record recordBody = new LandBody.Record();
                        recordBody.setId(record.getId());
                        recordBody.setName(record.getName());
                        recordBody.setType(record.getType());
                        // Records also carry length and radius alongside area. The bound, obstacle
                        // and no-spray copies carry area only.
                        recordBody.getExtends().setArea_size(record.getExtends().getAreaSize());
                        recordBody.getExtends().setLength(record.getExtends().getLength());
                        recordBody.getExtends().setRadius(record.getExtends().getRadius());
                        Land.Center center = record.getExtends().getCenter();
                        // The center is optional; when it is missing, the record body's center is
                        // left as it was constructed.
                        if (center != null) {
                            LandBody.Center centerBody2 = new LandBody.Center();
                            centerBody2.setAlt(center.getAlt());
                            centerBody2.setLat(center.getLat());
                            centerBody2.setLng(center.getLng());
                            recordBody.getExtends().setCenter(centerBody2);
                        }
                        for (Land.Point point2 : record.getPoints()) {
                            LandBody.Point pointBody2 = new LandBody.Point();
                            pointBody2.setAlt(point2.getAlt());
                            pointBody2.setLat(point2.getLat());
                            pointBody2.setLng(point2.getLng());
                            pointBody2.setSource(point2.getSource());
                            pointBody2.setCreate_at(point2.getCreateAt());
                            pointBody2.setCreate_by(point2.getCreateBy());
                            if (point2.getBasepoint() != null) {
                                LandBody.Base basePoint2 = new LandBody.Base();
                                Land.BasePoint basepoint7 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint7);
                                basePoint2.setAlt(basepoint7.getAlt());
                                Land.BasePoint basepoint8 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint8);
                                basePoint2.setLat(basepoint8.getLat());
                                Land.BasePoint basepoint9 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint9);
                                basePoint2.setLng(basepoint9.getLng());
                                Land.BasePoint basepoint10 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint10);
                                basePoint2.setAccuracy(basepoint10.getAccuracy());
                                Land.BasePoint basepoint11 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint11);
                                basePoint2.setBase_id(basepoint11.getBaseId());
                                Land.BasePoint basepoint12 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint12);
                                basePoint2.setBs_id(basepoint12.getBsId());
                                pointBody2.setBasepoint(basePoint2);
                            }
                            recordBody.getPoints().add(pointBody2);
                        }
                        landBody.getRecords().add(recordBody);
                    }
                }
            }
            // Obstacles that have points are copied in source order, with the same per-point
            // copying as the bound.
            if (!surveyLand.getObstacles().isEmpty()) {
                for (Land.Obstacle obstacle : surveyLand.getObstacles()) {
                    // Skipping an obstacle with no points means its id and area are not uploaded
                    // either.
                    if (!obstacle.getPoints().isEmpty()) {
                        LandBody.Obstacle obstacleBody = new LandBody.Obstacle();
                        obstacleBody.setId(obstacle.getId());
                        obstacleBody.setName(obstacle.getName());
                        obstacleBody.setType(obstacle.getType());
                        // Obstacle extends carry only the area size.
                        obstacleBody.getExtends().setArea_size(obstacle.getExtends().getAreaSize());
                        for (Land.Point point3 : obstacle.getPoints()) {
                            LandBody.Point pointBody3 = new LandBody.Point();
                            pointBody3.setAlt(point3.getAlt());
                            pointBody3.setLat(point3.getLat());
                            pointBody3.setLng(point3.getLng());
                            pointBody3.setSource(point3.getSource());
                            pointBody3.setCreate_at(point3.getCreateAt());
                            pointBody3.setCreate_by(point3.getCreateBy());
                            if (point3.getBasepoint() != null) {
                                LandBody.Base basePoint3 = new LandBody.Base();
                                Land.BasePoint basepoint13 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint13);
                                basePoint3.setAlt(basepoint13.getAlt());
                                Land.BasePoint basepoint14 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint14);
                                basePoint3.setLat(basepoint14.getLat());
                                Land.BasePoint basepoint15 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint15);
                                basePoint3.setLng(basepoint15.getLng());
                                Land.BasePoint basepoint16 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint16);
                                basePoint3.setAccuracy(basepoint16.getAccuracy());
                                Land.BasePoint basepoint17 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint17);
                                basePoint3.setBase_id(basepoint17.getBaseId());
                                Land.BasePoint basepoint18 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint18);
                                basePoint3.setBs_id(basepoint18.getBsId());
                                pointBody3.setBasepoint(basePoint3);
                            }
                            obstacleBody.getPoints().add(pointBody3);
                        }
                        landBody.getObstacles().add(obstacleBody);
                    }
                }
            }
            // No-spray zones follow the obstacle pattern: zones with no points are skipped, and
            // area size is the only extends field copied.
            if (!surveyLand.getNosprays().isEmpty()) {
                for (Land.NoSpray noSpray : surveyLand.getNosprays()) {
                    if (!noSpray.getPoints().isEmpty()) {
                        LandBody.NoSpray noSprayBody = new LandBody.NoSpray();
                        noSprayBody.setId(noSpray.getId());
                        noSprayBody.setName(noSpray.getName());
                        noSprayBody.setType(noSpray.getType());
                        noSprayBody.getExtends().setArea_size(noSpray.getExtends().getAreaSize());
                        for (Land.Point point4 : noSpray.getPoints()) {
                            LandBody.Point pointBody4 = new LandBody.Point();
                            pointBody4.setAlt(point4.getAlt());
                            pointBody4.setLat(point4.getLat());
                            pointBody4.setLng(point4.getLng());
                            pointBody4.setSource(point4.getSource());
                            pointBody4.setCreate_at(point4.getCreateAt());
                            pointBody4.setCreate_by(point4.getCreateBy());
                            if (point4.getBasepoint() != null) {
                                LandBody.Base basePoint4 = new LandBody.Base();
                                Land.BasePoint basepoint19 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint19);
                                basePoint4.setAlt(basepoint19.getAlt());
                                Land.BasePoint basepoint20 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint20);
                                basePoint4.setLat(basepoint20.getLat());
                                Land.BasePoint basepoint21 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint21);
                                basePoint4.setLng(basepoint21.getLng());
                                Land.BasePoint basepoint22 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint22);
                                basePoint4.setAccuracy(basepoint22.getAccuracy());
                                Land.BasePoint basepoint23 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint23);
                                basePoint4.setBase_id(basepoint23.getBaseId());
                                Land.BasePoint basepoint24 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint24);
                                basePoint4.setBs_id(basepoint24.getBsId());
                                pointBody4.setBasepoint(basePoint4);
                            }
                            noSprayBody.getPoints().add(pointBody4);
                        }
                        landBody.getNosprays().add(noSprayBody);
                    }
                }
            }
            // The returned body holds at most one bound, plus one entry for each record, obstacle
            // and no-spray zone that has points.
            return landBody;
        }

        /**
         * Builds the team upload body. It copies identity, name and remark, maps tags and images
         * to the network types, and nests the full GIS payload from landToGisData.
         */
        public final TeamLandBody landToTeamBody(Land land) {
            Intrinsics.checkNotNullParameter(land, "land");
            TeamLandBody body = new TeamLandBody();
            body.setId(land.getId());
            body.setGuid(land.getGuid());
            body.setName(land.getName());
            body.setRemark(land.getRemark());
            // The mapped tags are appended with addAll to the list the body returns. They do not
            // replace that list.
            List<Tag> tags = body.getTags();
            Iterable landTags = land.getTags();
            // collectionSizeOrDefault uses the source's size when it is a Collection and 10
            // otherwise. It only sets the initial capacity; for example, three tags give a
            // capacity of three.
            Collection tagBodies = new ArrayList(CollectionsKt.collectionSizeOrDefault(landTags, 10));
            // Only guid and name are copied for each tag, in source order.
            for (com.ralranix.operation.land.model.Tag it : (Iterable<com.ralranix.operation.land.model.Tag>) landTags) {
                Tag tag = new Tag();
                tag.setGuid(it.getGuid());
                tag.setName(it.getName());
                tagBodies.add(tag);
            }
            tags.addAll(tagBodies);
            List<LandImage> image = body.getImage();
            Iterable landImages = land.getImage();
            // Images are mapped the same way as tags and appended to the body's image list.
            Collection imageBodies = new ArrayList(CollectionsKt.collectionSizeOrDefault(landImages, 10));
            for (com.ralranix.operation.land.model.LandImage landImage : (Iterable<com.ralranix.operation.land.model.LandImage>) landImages) {
                LandImage image2 = new LandImage();
                image2.setGuid(landImage.getGuid());
                // Only the guid and origin URL of each image are copied.
                image2.setOrigin_url(landImage.getOrigin_url());
                imageBodies.add(image2);
            }
            image.addAll(imageBodies);
            // The GIS data comes from landToGisData, so its first-bound-only rule, its skipping of
            // empty zones and its conversion-time timestamps all apply here.
            body.setGis_data(landToGisData(land));
            return body;
        }

        /**
         * Copies a Land into a SurveyLand using the same selection rules as landToGisData. Only
         * the first bound is kept, records, obstacles and no-spray zones with no points are
         * skipped, and base points and record centers are copied when present.
         */
        public final SurveyLand landToSurveyLand(Land land) {
            Intrinsics.checkNotNullParameter(land, "land");
            SurveyLand surveyLand = new SurveyLand();
            surveyLand.setId(land.getId());
            surveyLand.setGuid(land.getGuid());
            surveyLand.setName(land.getName());
            surveyLand.setBounds_area_size(land.getBoundsAreaSize());
            surveyLand.setUser_uid(land.getUserUid());
            surveyLand.setVersion(land.getVersion());
            // The creation time is taken from the clock in epoch seconds rather than from the
            // land.
            surveyLand.setCreateAt(System.currentTimeMillis() / 1000);
            surveyLand.setType(land.getType());
            surveyLand.setSource(land.getSource());
            // The survey model names this holder extend rather than extends. It receives the
            // conversion time as the modification time.
            surveyLand.getExtend().setModify_at(System.currentTimeMillis() / 1000);
            if (!land.getBounds().isEmpty()) {
                // Only the first bound is copied; any further bounds are dropped, and a land with
                // no bounds gives a survey land with none.
                Land.Bound bound = (Land.Bound) land.getBounds().get(0);
                SurveyLand.Bound boundBody = new SurveyLand.Bound();
                boundBody.setId(bound.getId());
                boundBody.setName(bound.getName());
                boundBody.setType(bound.getType());
                boundBody.getExtends().setArea_size(bound.getExtends().getAreaSize());
                for (Land.Point point : bound.getPoints()) {
                    SurveyLand.Point pointBody = new SurveyLand.Point();
                    // Survey points use altitude, latitude and longitude for the land's alt, lat
                    // and lng. Source and creation data keep their meaning.
                    pointBody.setAltitude(point.getAlt());
                    pointBody.setLatitude(point.getLat());
                    pointBody.setLongitude(point.getLng());
                    pointBody.setSource(point.getSource());
                    pointBody.setCreate_at(point.getCreateAt());
                    pointBody.setCreate_by(point.getCreateBy());
                    // The base point is copied field by field when it is set, with the same
                    // repeated non-null assertion as in landToGisData.
                    if (point.getBasepoint() != null) {
                        SurveyLand.Base basePoint = new SurveyLand.Base();
                        Land.BasePoint basepoint = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint);
                        basePoint.setAlt(basepoint.getAlt());
                        Land.BasePoint basepoint2 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint2);
                        basePoint.setLat(basepoint2.getLat());
                        Land.BasePoint basepoint3 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint3);
                        basePoint.setLng(basepoint3.getLng());
                        Land.BasePoint basepoint4 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint4);
                        basePoint.setAccuracy(basepoint4.getAccuracy());
                        Land.BasePoint basepoint5 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint5);
                        basePoint.setBase_id(basepoint5.getBaseId());
                        Land.BasePoint basepoint6 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint6);
                        basePoint.setBs_id(basepoint6.getBsId());
                        pointBody.setBasepoint(basePoint);
                    }
                    boundBody.getPoints().add(pointBody);
                }
                surveyLand.getBounds().add(boundBody);
            }
            if (!land.getRecords().isEmpty()) {
                for (Land.Record record : land.getRecords()) {
                    // Records with no points are left out, together with their extends and center.
                    if (!record.getPoints().isEmpty()) {
                        SurveyLand.Record recordBody = new SurveyLand.Record();
                        recordBody.setId(record.getId());
                        recordBody.setName(record.getName());
                        recordBody.setType(record.getType());
                        recordBody.getExtends().setArea_size(record.getExtends().getAreaSize());
                        recordBody.getExtends().setLength(record.getExtends().getLength());
                        // As in the GIS copy, records also keep length and radius, and a center
                        // when one is present.
                        recordBody.getExtends().setRadius(record.getExtends().getRadius());
                        Land.Center center = record.getExtends().getCenter();
                        if (center != null) {
                            SurveyLand.Center centerBody2 = new SurveyLand.Center();
                            centerBody2.setAlt(center.getAlt());
                            centerBody2.setLat(center.getLat());
                            centerBody2.setLng(center.getLng());
                            recordBody.getExtends().setCenter(centerBody2);
                        }
                        for (Land.Point point2 : record.getPoints()) {
                            SurveyLand.Point pointBody2 = new SurveyLand.Point();
                            pointBody2.setAltitude(point2.getAlt());
                            pointBody2.setLatitude(point2.getLat());
                            pointBody2.setLongitude(point2.getLng());
                            pointBody2.setSource(point2.getSource());
                            pointBody2.setCreate_at(point2.getCreateAt());
                            pointBody2.setCreate_by(point2.getCreateBy());
                            if (point2.getBasepoint() != null) {
                                SurveyLand.Base basePoint2 = new SurveyLand.Base();
                                Land.BasePoint basepoint7 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint7);
                                basePoint2.setAlt(basepoint7.getAlt());
                                Land.BasePoint basepoint8 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint8);
                                basePoint2.setLat(basepoint8.getLat());
                                Land.BasePoint basepoint9 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint9);
                                basePoint2.setLng(basepoint9.getLng());
                                Land.BasePoint basepoint10 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint10);
                                basePoint2.setAccuracy(basepoint10.getAccuracy());
                                Land.BasePoint basepoint11 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint11);
                                basePoint2.setBase_id(basepoint11.getBaseId());
                                Land.BasePoint basepoint12 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint12);
                                basePoint2.setBs_id(basepoint12.getBsId());
                                pointBody2.setBasepoint(basePoint2);
                            }
                            recordBody.getPoints().add(pointBody2);
                        }
                        surveyLand.getRecords().add(recordBody);
                    }
                }
            }
            if (!land.getObstacles().isEmpty()) {
                for (Land.Obstacle obstacle : land.getObstacles()) {
                    // Obstacles with no points are skipped; the rest keep their source order.
                    if (!obstacle.getPoints().isEmpty()) {
                        SurveyLand.Obstacle obstacleBody = new SurveyLand.Obstacle();
                        obstacleBody.setId(obstacle.getId());
                        obstacleBody.setName(obstacle.getName());
                        obstacleBody.setType(obstacle.getType());
                        obstacleBody.getExtends().setArea_size(obstacle.getExtends().getAreaSize());
                        for (Land.Point point3 : obstacle.getPoints()) {
                            SurveyLand.Point pointBody3 = new SurveyLand.Point();
                            pointBody3.setAltitude(point3.getAlt());
                            pointBody3.setLatitude(point3.getLat());
                            pointBody3.setLongitude(point3.getLng());
                            pointBody3.setSource(point3.getSource());
                            pointBody3.setCreate_at(point3.getCreateAt());
                            pointBody3.setCreate_by(point3.getCreateBy());
                            if (point3.getBasepoint() != null) {
                                SurveyLand.Base basePoint3 = new SurveyLand.Base();
                                Land.BasePoint basepoint13 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint13);
                                basePoint3.setAlt(basepoint13.getAlt());
                                Land.BasePoint basepoint14 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint14);
                                basePoint3.setLat(basepoint14.getLat());
                                Land.BasePoint basepoint15 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint15);
                                basePoint3.setLng(basepoint15.getLng());
                                Land.BasePoint basepoint16 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint16);
                                basePoint3.setAccuracy(basepoint16.getAccuracy());
                                Land.BasePoint basepoint17 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint17);
                                basePoint3.setBase_id(basepoint17.getBaseId());
                                Land.BasePoint basepoint18 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint18);
                                basePoint3.setBs_id(basepoint18.getBsId());
                                pointBody3.setBasepoint(basePoint3);
                            }
                            obstacleBody.getPoints().add(pointBody3);
                        }
                        surveyLand.getObstacles().add(obstacleBody);
                    }
                }
            }
            if (!land.getNosprays().isEmpty()) {
                for (Land.NoSpray noSpray : land.getNosprays()) {
                    // No-spray zones with no points are skipped; the rest keep their source order.
                    if (!noSpray.getPoints().isEmpty()) {
                        SurveyLand.NoSpray noSprayBody = new SurveyLand.NoSpray();
                        noSprayBody.setId(noSpray.getId());
                        noSprayBody.setName(noSpray.getName());
                        noSprayBody.setType(noSpray.getType());
                        noSprayBody.getExtends().setArea_size(noSpray.getExtends().getAreaSize());
                        for (Land.Point point4 : noSpray.getPoints()) {
                            SurveyLand.Point pointBody4 = new SurveyLand.Point();
                            pointBody4.setAltitude(point4.getAlt());
                            pointBody4.setLatitude(point4.getLat());
                            pointBody4.setLongitude(point4.getLng());
                            pointBody4.setSource(point4.getSource());
                            pointBody4.setCreate_at(point4.getCreateAt());
                            pointBody4.setCreate_by(point4.getCreateBy());
                            if (point4.getBasepoint() != null) {
                                SurveyLand.Base basePoint4 = new SurveyLand.Base();
                                Land.BasePoint basepoint19 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint19);
                                basePoint4.setAlt(basepoint19.getAlt());
                                Land.BasePoint basepoint20 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint20);
                                basePoint4.setLat(basepoint20.getLat());
                                Land.BasePoint basepoint21 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint21);
                                basePoint4.setLng(basepoint21.getLng());
                                Land.BasePoint basepoint22 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint22);
                                basePoint4.setAccuracy(basepoint22.getAccuracy());
                                Land.BasePoint basepoint23 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint23);
                                basePoint4.setBase_id(basepoint23.getBaseId());
                                Land.BasePoint basepoint24 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint24);
                                basePoint4.setBs_id(basepoint24.getBsId());
                                pointBody4.setBasepoint(basePoint4);
                            }
                            noSprayBody.getPoints().add(pointBody4);
                        }
                        surveyLand.getNosprays().add(noSprayBody);
                    }
                }
            }
            // Passing this result to surveyToGisData produces the same fields that landToGisData
            // produces for this land, apart from timestamps.
            return surveyLand;
        }

        /**
         * Converts a SurveyLand into the GIS upload body. It mirrors landToGisData field for
         * field, reading through the survey model's getter names. Only the first bound is kept,
         * empty zones are skipped, and both timestamps come from the clock.
         */
        public final LandBody.GisData surveyToGisData(SurveyLand surveyLand) {
            Intrinsics.checkNotNullParameter(surveyLand, "surveyLand");
            LandBody.GisData landBody = new LandBody.GisData();
            landBody.setId(surveyLand.getId());
            landBody.setGuid(surveyLand.getGuid());
            landBody.setVersion(surveyLand.getVersion());
            landBody.setName(surveyLand.getName());
            landBody.setBounds_area_size(surveyLand.getBounds_area_size());
            // create_at is taken from the clock; the survey land's own creation time is not
            // copied.
            landBody.setCreate_at(System.currentTimeMillis() / 1000);
            landBody.setSource(surveyLand.getSource());
            landBody.setType(surveyLand.getType());
            landBody.setUser_uid(surveyLand.getUser_uid());
            landBody.getExtends().setModify_at(System.currentTimeMillis() / 1000);
            if (!surveyLand.getBounds().isEmpty()) {
                // Only the first survey bound is read, so a survey land with several bounds
                // uploads one.
                SurveyLand.Bound bound = (SurveyLand.Bound) surveyLand.getBounds().get(0);
                LandBody.Bound boundBody = new LandBody.Bound();
                boundBody.setId(bound.getId());
                boundBody.setName(bound.getName());
                boundBody.setType(bound.getType());
                // Area size comes from getArea_size on the bound's extends and is the only extends
                // value copied.
                boundBody.getExtends().setArea_size(bound.getExtends().getArea_size());
                for (SurveyLand.Point point : bound.getPoints()) {
                    LandBody.Point pointBody = new LandBody.Point();
                    // The survey point's altitude, latitude and longitude map back to alt, lat and
                    // lng, reversing the naming used in landToSurveyLand.
                    pointBody.setAlt(point.getAltitude());
                    pointBody.setLat(point.getLatitude());
                    pointBody.setLng(point.getLongitude());
                    pointBody.setSource(point.getSource());
                    pointBody.setCreate_at(point.getCreate_at());
                    pointBody.setCreate_by(point.getCreate_by());
                    // The base point is copied only when set, and each field asserts a non-null
                    // re-read of getBasepoint.
                    if (point.getBasepoint() != null) {
                        LandBody.Base basePoint = new LandBody.Base();
                        SurveyLand.Base basepoint = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint);
                        basePoint.setAlt(basepoint.getAlt());
                        SurveyLand.Base basepoint2 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint2);
                        basePoint.setLat(basepoint2.getLat());
                        SurveyLand.Base basepoint3 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint3);
                        basePoint.setLng(basepoint3.getLng());
                        SurveyLand.Base basepoint4 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint4);
                        basePoint.setAccuracy(basepoint4.getAccuracy());
                        SurveyLand.Base basepoint5 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint5);
                        basePoint.setBase_id(basepoint5.getBase_id());
                        SurveyLand.Base basepoint6 = point.getBasepoint();
                        Intrinsics.checkNotNull(basepoint6);
                        basePoint.setBs_id(basepoint6.getBs_id());
                        pointBody.setBasepoint(basePoint);
                    }
                    boundBody.getPoints().add(pointBody);
                }
                landBody.getBounds().add(boundBody);
            }
            if (!surveyLand.getRecords().isEmpty()) {
                for (SurveyLand.Record record : surveyLand.getRecords()) {
                    // Survey records with no points are skipped, as in the land-based copy.
                    if (!record.getPoints().isEmpty()) {
                        LandBody.Record recordBody = new LandBody.Record();
                        recordBody.setId(record.getId());
                        recordBody.setName(record.getName());
                        recordBody.setType(record.getType());
                        recordBody.getExtends().setArea_size(record.getExtends().getArea_size());
                        recordBody.getExtends().setLength(record.getExtends().getLength());
                        recordBody.getExtends().setRadius(record.getExtends().getRadius());
                        SurveyLand.Center center = record.getExtends().getCenter();
                        // The center is copied only when present, after length and radius have
                        // been set.
                        if (center != null) {
                            LandBody.Center centerBody2 = new LandBody.Center();
                            centerBody2.setAlt(center.getAlt());
                            centerBody2.setLat(center.getLat());
                            centerBody2.setLng(center.getLng());
                            recordBody.getExtends().setCenter(centerBody2);
                        }
                        for (SurveyLand.Point point2 : record.getPoints()) {
                            LandBody.Point pointBody2 = new LandBody.Point();
                            pointBody2.setAlt(point2.getAltitude());
                            pointBody2.setLat(point2.getLatitude());
                            pointBody2.setLng(point2.getLongitude());
                            pointBody2.setSource(point2.getSource());
                            pointBody2.setCreate_at(point2.getCreate_at());
                            pointBody2.setCreate_by(point2.getCreate_by());
                            if (point2.getBasepoint() != null) {
                                LandBody.Base basePoint2 = new LandBody.Base();
                                SurveyLand.Base basepoint7 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint7);
                                basePoint2.setAlt(basepoint7.getAlt());
                                SurveyLand.Base basepoint8 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint8);
                                basePoint2.setLat(basepoint8.getLat());
                                SurveyLand.Base basepoint9 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint9);
                                basePoint2.setLng(basepoint9.getLng());
                                SurveyLand.Base basepoint10 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint10);
                                basePoint2.setAccuracy(basepoint10.getAccuracy());
                                SurveyLand.Base basepoint11 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint11);
                                basePoint2.setBase_id(basepoint11.getBase_id());
                                SurveyLand.Base basepoint12 = point2.getBasepoint();
                                Intrinsics.checkNotNull(basepoint12);
                                basePoint2.setBs_id(basepoint12.getBs_id());
                                pointBody2.setBasepoint(basePoint2);
                            }
                            recordBody.getPoints().add(pointBody2);
                        }
                        landBody.getRecords().add(recordBody);
                    }
                }
            }
            if (!surveyLand.getObstacles().isEmpty()) {
                for (SurveyLand.Obstacle obstacle : surveyLand.getObstacles()) {
                    // Survey obstacles with no points are skipped; area size is their only extends
                    // value.
                    if (!obstacle.getPoints().isEmpty()) {
                        LandBody.Obstacle obstacleBody = new LandBody.Obstacle();
                        obstacleBody.setId(obstacle.getId());
                        obstacleBody.setName(obstacle.getName());
                        obstacleBody.setType(obstacle.getType());
                        obstacleBody.getExtends().setArea_size(obstacle.getExtends().getArea_size());
                        for (SurveyLand.Point point3 : obstacle.getPoints()) {
                            LandBody.Point pointBody3 = new LandBody.Point();
                            pointBody3.setAlt(point3.getAltitude());
                            pointBody3.setLat(point3.getLatitude());
                            pointBody3.setLng(point3.getLongitude());
                            pointBody3.setSource(point3.getSource());
                            pointBody3.setCreate_at(point3.getCreate_at());
                            pointBody3.setCreate_by(point3.getCreate_by());
                            if (point3.getBasepoint() != null) {
                                LandBody.Base basePoint3 = new LandBody.Base();
                                SurveyLand.Base basepoint13 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint13);
                                basePoint3.setAlt(basepoint13.getAlt());
                                SurveyLand.Base basepoint14 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint14);
                                basePoint3.setLat(basepoint14.getLat());
                                SurveyLand.Base basepoint15 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint15);
                                basePoint3.setLng(basepoint15.getLng());
                                SurveyLand.Base basepoint16 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint16);
                                basePoint3.setAccuracy(basepoint16.getAccuracy());
                                SurveyLand.Base basepoint17 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint17);
                                basePoint3.setBase_id(basepoint17.getBase_id());
                                SurveyLand.Base basepoint18 = point3.getBasepoint();
                                Intrinsics.checkNotNull(basepoint18);
                                basePoint3.setBs_id(basepoint18.getBs_id());
                                pointBody3.setBasepoint(basePoint3);
                            }
                            obstacleBody.getPoints().add(pointBody3);
                        }
                        landBody.getObstacles().add(obstacleBody);
                    }
                }
            }
            if (!surveyLand.getNosprays().isEmpty()) {
                for (SurveyLand.NoSpray noSpray : surveyLand.getNosprays()) {
                    // Survey no-spray zones with no points are skipped; the others are appended in
                    // source order.
                    if (!noSpray.getPoints().isEmpty()) {
                        LandBody.NoSpray noSprayBody = new LandBody.NoSpray();
                        noSprayBody.setId(noSpray.getId());
                        noSprayBody.setName(noSpray.getName());
                        noSprayBody.setType(noSpray.getType());
                        noSprayBody.getExtends().setArea_size(noSpray.getExtends().getArea_size());
                        for (SurveyLand.Point point4 : noSpray.getPoints()) {
                            LandBody.Point pointBody4 = new LandBody.Point();
                            pointBody4.setAlt(point4.getAltitude());
                            pointBody4.setLat(point4.getLatitude());
                            pointBody4.setLng(point4.getLongitude());
                            pointBody4.setSource(point4.getSource());
                            pointBody4.setCreate_at(point4.getCreate_at());
                            pointBody4.setCreate_by(point4.getCreate_by());
                            if (point4.getBasepoint() != null) {
                                LandBody.Base basePoint4 = new LandBody.Base();
                                SurveyLand.Base basepoint19 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint19);
                                basePoint4.setAlt(basepoint19.getAlt());
                                SurveyLand.Base basepoint20 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint20);
                                basePoint4.setLat(basepoint20.getLat());
                                SurveyLand.Base basepoint21 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint21);
                                basePoint4.setLng(basepoint21.getLng());
                                SurveyLand.Base basepoint22 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint22);
                                basePoint4.setAccuracy(basepoint22.getAccuracy());
                                SurveyLand.Base basepoint23 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint23);
                                basePoint4.setBase_id(basepoint23.getBase_id());
                                SurveyLand.Base basepoint24 = point4.getBasepoint();
                                Intrinsics.checkNotNull(basepoint24);
                                basePoint4.setBs_id(basepoint24.getBs_id());
                                pointBody4.setBasepoint(basePoint4);
                            }
                            noSprayBody.getPoints().add(pointBody4);
                        }
                        landBody.getNosprays().add(noSprayBody);
                    }
                }
            }
            // The result matches landToGisData in shape: at most one bound and only zones that
            // have points.
            return landBody;
        }

        /**
         * No-argument constructor; Mapper has no fields to initialise.
         */
        public Mapper() {
        }
    }
}
