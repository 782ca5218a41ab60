/*
 * Converts routes between the stored RouteData, whose GIS payload is held as a RouteGisBean
 * object, and the in-app Route model. RouteMapper is reached through the static mapper instance,
 * and toRoute calls toPoint through it for every reference point. toRouteData wraps a network
 * RouteGisBean into a RouteData, copying summary fields into columns and rebuilding the whole GIS
 * tree as new objects. toRoute reads that tree back into a Route, and no JSON parsing happens in
 * either direction.
 */
package app.land.convert2;

import com.ralranix.operation.land.db.entity.RouteData;
import com.ralranix.operation.land.model.Route;
import com.ralranix.operation.land.net.model.RouteGisBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class RouteConverter {
    /**
     * Created through the marker constructor, which only delegates to the no-argument one.
     */
    public static final RouteMapper mapper = new RouteMapper(null);

    public static final class RouteMapper {
        public RouteMapper() {
        }

        /**
         * Rebuilds one GIS point as a Route.Point; the base point is copied into a new Route.Base
         * only when present.
         */
        public final Route.Point toPoint(RouteGisBean.Point point) {
            Route.Point routePoint = new Route.Point();
            routePoint.setLat(point.getLat());
            routePoint.setLng(point.getLng());
            routePoint.setAlt(point.getAlt());
            routePoint.setSource(point.getSource());
            routePoint.setCreateAt(point.getCreate_at());
            routePoint.setCreateBy(point.getCreate_by());
            RouteGisBean.Base base = point.getBasepoint();
            if (base != null) {
                Route.Base basePoint = new Route.Base();
                basePoint.setLat(base.getLat());
                basePoint.setLng(base.getLng());
                basePoint.setAlt(base.getAlt());
                basePoint.setBaseId(base.getBase_id());
                basePoint.setAccuracy(base.getAccuracy());
                basePoint.setBsId(base.getBs_id());
                routePoint.setBasepoint(basePoint);
            }
            return routePoint;
        }

        /* Returns null if the route has no GIS data or the conversion fails. */
        public final Route toRoute(RouteData routeData) {
            // Every Route field comes from the GIS bean, not from the RouteData columns. A
            // RouteData whose gis is null therefore yields null even if its columns are set.
            Intrinsics.checkNotNullParameter(routeData, "routeData");
            try {
                RouteGisBean gis = routeData.getGis();
                if (gis == null) {
                    return null;
                }
                Route route = new Route();
                route.setVersion(gis.getVersion());
                route.setId(gis.getId());
                route.setGuid(gis.getGuid());
                route.setName(gis.getName());
                route.setCreateAt(gis.getCreate_at());
                route.setUpdateAt(gis.getUpdate_at());
                route.setUserUid(gis.getUser_uid());
                route.setLandUid(gis.getLand_uid());
                route.setType(gis.getType());
                route.setSource(gis.getSource());
                route.setLandId(gis.getLand_id());
                // A null references list makes the loop throw, which ends in the catch and a null
                // route.
                List<RouteGisBean.Reference> references = gis.getReferences();
                // references are numbered by their position
                long referenceId = 0L;
                for (RouteGisBean.Reference reference : references) {
                    Route.Reference routeReference = new Route.Reference();
                    // The stored reference id is ignored: with three references the ids become 0,
                    // 1 and 2 in list order.
                    routeReference.setId(referenceId);
                    routeReference.setName(reference.getName());
                    routeReference.setType(reference.getType());
                    Iterable<RouteGisBean.Point> referencePoints = reference.getPoints();
                    Collection<Route.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(referencePoints, 10));
                    for (RouteGisBean.Point point : referencePoints) {
                        points.add(RouteConverter.mapper.toPoint(point));
                    }
                    routeReference.setPoints(CollectionsKt.toList(points));
                    // Only the area size is taken from each reference's extends; length, radius
                    // and center are not carried into the Route.
                    routeReference.getExtends().setAreaSize(reference.getExtends().getArea_size());
                    route.getReferences().add(routeReference);
                    referenceId += 1L;
                }
                // Option values are written into the Route's own option object; a null GIS option
                // throws and gives a null route.
                route.getOption().setAngle(gis.getOption().getAngle());
                route.getOption().setSprayWidth(gis.getOption().getSpray_width());
                route.getOption().setBoundSafeDistance(gis.getOption().getBound_safe_distance());
                route.getOption().setObstacleSafeDistance(gis.getOption().getObstacle_safe_distance());
                return route;
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Stores a network route: id, guid, name, type, times and land id become RouteData
         * columns, and the gis becomes a new RouteGisBean built from the input. Unlike toRoute,
         * nothing here is caught, so a null list or nested object in the input throws to the
         * caller.
         */
        public final RouteData toRouteData(RouteGisBean route) {
            Intrinsics.checkNotNullParameter(route, "route");
            RouteData routeData = new RouteData();
            routeData.setId(route.getId());
            routeData.setGuid(route.getGuid());
            // The land guid column is filled from land_uid.
            routeData.setLandGuid(route.getLand_uid());
            routeData.setName(route.getName());
            routeData.setType(route.getType());
            routeData.setCreateAt(route.getCreate_at());
            routeData.setUpdateAt(route.getUpdate_at());
            routeData.setLandId(route.getLand_id());
            // A new GIS tree is built instead of storing the input bean, so later changes to the
            // input's lists, points or centers do not reach the stored RouteData.
            RouteGisBean entity = new RouteGisBean();
            entity.setVersion(route.getVersion());
            entity.setId(route.getId());
            entity.setGuid(route.getGuid());
            entity.setName(route.getName());
            entity.setCreate_at(route.getCreate_at());
            entity.setUpdate_at(route.getUpdate_at());
            entity.setUser_uid(route.getUser_uid());
            entity.setLand_uid(route.getLand_uid());
            entity.setType(route.getType());
            entity.setSource(route.getSource());
            entity.setLand_id(route.getLand_id());
            Iterable<RouteGisBean.Reference> references = route.getReferences();
            Collection<RouteGisBean.Reference> referenceList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(references, 10));
            for (RouteGisBean.Reference item : references) {
                RouteGisBean.Reference reference = new RouteGisBean.Reference();
                // The reference's own id is kept here, though toRoute later replaces it with the
                // list position.
                reference.setId(item.getId());
                reference.setName(item.getName());
                reference.setType(item.getType());
                Iterable<RouteGisBean.Point> itemPoints = item.getPoints();
                Collection<RouteGisBean.Point> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemPoints, 10));
                for (RouteGisBean.Point itemPoint : itemPoints) {
                    RouteGisBean.Point point = new RouteGisBean.Point();
                    point.setLat(itemPoint.getLat());
                    point.setLng(itemPoint.getLng());
                    point.setAlt(itemPoint.getAlt());
                    point.setSource(itemPoint.getSource());
                    point.setCreate_at(itemPoint.getCreate_at());
                    point.setCreate_by(itemPoint.getCreate_by());
                    RouteGisBean.Base basepoint = itemPoint.getBasepoint();
                    if (basepoint != null) {
                        RouteGisBean.Base base = new RouteGisBean.Base();
                        base.setLat(basepoint.getLat());
                        base.setLng(basepoint.getLng());
                        base.setAlt(basepoint.getAlt());
                        base.setBase_id(basepoint.getBase_id());
                        base.setAccuracy(basepoint.getAccuracy());
                        base.setBs_id(basepoint.getBs_id());
                        point.setBasepoint(base);
                    }
                    points.add(point);
                }
                reference.setPoints(CollectionsKt.toList(points));
                // All extends fields are copied here, including length, radius and, when present,
                // a new center.
                reference.getExtends().setArea_size(item.getExtends().getArea_size());
                reference.getExtends().setLength(item.getExtends().getLength());
                reference.getExtends().setRadius(item.getExtends().getRadius());
                RouteGisBean.Center center = item.getExtends().getCenter();
                if (center != null) {
                    RouteGisBean.Center extendsCenter = new RouteGisBean.Center();
                    extendsCenter.setAlt(center.getAlt());
                    extendsCenter.setLat(center.getLat());
                    extendsCenter.setLng(center.getLng());
                    reference.getExtends().setCenter(extendsCenter);
                }
                referenceList.add(reference);
            }
            entity.setReferences(CollectionsKt.toList(referenceList));
            // Options are set on the new bean's own option object, which must already exist for
            // these calls to succeed.
            entity.getOption().setAngle(route.getOption().getAngle());
            entity.getOption().setSpray_width(route.getOption().getSpray_width());
            entity.getOption().setBound_safe_distance(route.getOption().getBound_safe_distance());
            entity.getOption().setObstacle_safe_distance(route.getOption().getObstacle_safe_distance());
            routeData.setGis(entity);
            return routeData;
        }

        /**
         * Called with null by the static mapper field; the marker is ignored.
         */
        public RouteMapper(DefaultConstructorMarker marker) {
            this();
        }
    }
}
