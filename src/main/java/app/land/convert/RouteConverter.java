/*
 * Copies route data between three shapes of one structure: Route, SurveyRoute and RouteGisBean,
 * the last using snake_case setters. It also rebuilds SurveyRoute references from a path-planning
 * result. Each conversion walks the route fields, then every reference with its extends block and
 * points, then the option block, creating fresh target objects at each level. The user uid in
 * every converted object comes from the current SessionManager2 user, not from the source, so a
 * session user must be present when these run. Results are appended to the lists returned by the
 * target's getters, which the code relies on being empty and mutable on a new object.
 */
package app.land.convert;

import app.account.session.SessionManager2;
import com.ralranix.agri.v4.land.common.model.SurveyRoute;
import com.ralranix.agri.v4.land.common.net.model.StanderPathResultBeanV3;
import com.ralranix.operation.land.model.Route;
import com.ralranix.operation.land.net.model.RouteGisBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 航线模型转换
 */
public final class RouteConverter {

    /**
     * Stateless shared instance; the methods read only their arguments and the session.
     */
    public static final RouteConverter instance = new RouteConverter();

    public final SurveyRoute toSurveyRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "<this>");
        SurveyRoute moi = new SurveyRoute();
        // Identity, timestamps, land ids, type and source are copied field for field.
        moi.setGuid(route.getGuid());
        moi.setName(route.getName());
        moi.setCreateAt(route.getCreateAt());
        moi.setUpdateAt(route.getUpdateAt());
        // The owner is taken from the logged-in user, so a route created by someone else gets the
        // current user's uid in the copy.
        moi.setUserUid(SessionManager2.Companion.getInstance().getUser().getGuid());
        moi.setLandUid(route.getLandUid());
        moi.setLandId(route.getLandId());
        moi.setType(route.getType());
        moi.setSource(route.getSource());

        // References are collected into a separate list, presized from the source or to 10 when
        // the size is unknown, and added in one addAll at the end.
        List<SurveyRoute.Reference> refs = moi.getReferences();
        Iterable<Route.Reference> sourceReferences = route.getReferences();
        Collection mappedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceReferences, 10));
        // index counts references only to trip the overflow guard once it wraps past
        // Integer.MAX_VALUE.
        int index = 0;
        for (Object item : sourceReferences) {
            int nextIndex = index + 1;
            // index overflow guard
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            Route.Reference it = (Route.Reference) item;
            SurveyRoute.Reference moiRef = new SurveyRoute.Reference();
            moiRef.setId(it.getId());
            moiRef.setName(it.getName());
            moiRef.setType(it.getType());

            //extends
            SurveyRoute.ReferenceExtend moiExtends = new SurveyRoute.ReferenceExtend();

            // getExtends() is read without a null check, so every source reference must carry an
            // extends block. The center inside it is optional and stays unset when absent.
            Route.ReferenceExtend sourceExtends = it.getExtends();
            moiExtends.setAreaSize(sourceExtends.getAreaSize());

            Route.Center center = sourceExtends.getCenter();
            if (center != null) {
                SurveyRoute.Center moiCenter = new SurveyRoute.Center();
                moiCenter.setAlt(center.getAlt());
                moiCenter.setLat(center.getLat());
                moiCenter.setLng(center.getLng());
                Unit unit = Unit.INSTANCE;
                moiExtends.setCenter(moiCenter);
            }
            // Length and radius are copied whether or not a center exists.
            moiExtends.setLength(sourceExtends.getLength());
            moiExtends.setRadius(sourceExtends.getRadius());
            Unit unit = Unit.INSTANCE;

            moiRef.setExtends(moiExtends);

            // Each point copies lat, lng and alt into latitude, longitude and altitude. A
            // reference with no points gets an empty points list.
            List<SurveyRoute.Point> moiPoints = moiRef.getPoints();
            Iterable<Route.Point> sourcePoints = it.getPoints();
            Collection mappedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourcePoints, 10));
            for (Route.Point point : sourcePoints) {
                SurveyRoute.Point moiPoint = new SurveyRoute.Point();
                moiPoint.setLatitude(point.getLat());
                moiPoint.setLongitude(point.getLng());
                moiPoint.setAltitude(point.getAlt());
                moiPoint.setCreateAt(point.getCreateAt());
                moiPoint.setCreateBy(point.getCreateBy());
                moiPoint.setSource(point.getSource());

                //Base
                SurveyRoute.Base moiBase = null;
                Route.Base basepoint = point.getBasepoint();
                if (basepoint != null) {
                    moiBase = new SurveyRoute.Base();
                    moiBase.setAccuracy(basepoint.getAccuracy());
                    moiBase.setAlt(basepoint.getAlt());
                    moiBase.setLat(basepoint.getLat());
                    moiBase.setLng(basepoint.getLng());
                    moiBase.setBaseId(basepoint.getBaseId());
                    moiBase.setBsId(basepoint.getBsId());
                    Unit unitBase = Unit.INSTANCE;
                    moiPoint.setBasepoint(moiBase);
                }
                mappedPoints.add(moiPoint);
            }
            moiPoints.addAll((List) mappedPoints);

            mappedReferences.add(moiRef);
            index = nextIndex;
        }
        // The mapped references reach moi only here, after every reference has converted. An
        // exception partway through propagates, and the half-built object is never returned.
        refs.addAll((List) mappedReferences);


        // The option block is also read without a check, so route.getOption() must be non-null.
        // Only the angle, the spray width and the two safe distances are copied.
        Route.Option option = route.getOption();
        SurveyRoute.Option moiOption = new SurveyRoute.Option();
        moiOption.setAngle(option.getAngle());
        moiOption.setSprayWidth(option.getSprayWidth());
        moiOption.setBoundSafeDistance(option.getBoundSafeDistance());
        moiOption.setObstacleSafeDistance(option.getObstacleSafeDistance());
        Unit unitOption = Unit.INSTANCE;
        moi.setOption(moiOption);

        return moi;
    }

    /**
     * Mirrors toSurveyRoute and builds a new Route, renaming latitude, longitude and altitude back
     * to lat, lng and alt. The user uid again comes from the session rather than from surveyRoute.
     */
    public final Route toRoute(SurveyRoute surveyRoute) {
        Intrinsics.checkNotNullParameter(surveyRoute, "<this>");
        Route moi = new Route();
        moi.setGuid(surveyRoute.getGuid());
        moi.setName(surveyRoute.getName());
        moi.setCreateAt(surveyRoute.getCreateAt());
        moi.setUpdateAt(surveyRoute.getUpdateAt());
        moi.setUserUid(SessionManager2.Companion.getInstance().getUser().getGuid());
        moi.setLandUid(surveyRoute.getLandUid());
        moi.setType(surveyRoute.getType());
        moi.setSource(surveyRoute.getSource());
        moi.setLandId(surveyRoute.getLandId());

        List<Route.Reference> refs = moi.getReferences();
        Iterable<SurveyRoute.Reference> sourceReferences = surveyRoute.getReferences();
        Collection mappedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceReferences, 10));
        int index = 0;
        for (Object item : sourceReferences) {
            int nextIndex = index + 1;
            // index overflow guard
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            SurveyRoute.Reference reference = (SurveyRoute.Reference) item;
            Route.Reference moiRef = new Route.Reference();
            moiRef.setId(reference.getId());
            moiRef.setName(reference.getName());
            moiRef.setType(reference.getType());

            //extends
            Route.ReferenceExtend moiExtends = new Route.ReferenceExtend();

            // As in toSurveyRoute, each reference needs a non-null extends block, while center and
            // base point are copied only when present.
            SurveyRoute.ReferenceExtend sourceExtends = reference.getExtends();
            moiExtends.setAreaSize(sourceExtends.getAreaSize());

            SurveyRoute.Center center = sourceExtends.getCenter();
            if (center != null) {
                Route.Center moiCenter = new Route.Center();
                moiCenter.setAlt(center.getAlt());
                moiCenter.setLat(center.getLat());
                moiCenter.setLng(center.getLng());
                Unit unit = Unit.INSTANCE;
                moiExtends.setCenter(moiCenter);
            }
            moiExtends.setLength(sourceExtends.getLength());
            moiExtends.setRadius(sourceExtends.getRadius());
            Unit unit = Unit.INSTANCE;

            moiRef.setExtends(moiExtends);

            List<Route.Point> moiPoints = moiRef.getPoints();
            Iterable<SurveyRoute.Point> sourcePoints = reference.getPoints();
            Collection mappedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourcePoints, 10));
            for (SurveyRoute.Point point : sourcePoints) {
                Route.Point moiPoint = new Route.Point();
                moiPoint.setLat(point.getLatitude());
                moiPoint.setLng(point.getLongitude());
                moiPoint.setAlt(point.getAltitude());
                moiPoint.setCreateAt(point.getCreateAt());
                moiPoint.setCreateBy(point.getCreateBy());
                moiPoint.setSource(point.getSource());

                //Base
                Route.Base moiBase = null;
                SurveyRoute.Base basepoint = point.getBasepoint();
                if (basepoint != null) {
                    moiBase = new Route.Base();
                    moiBase.setAccuracy(basepoint.getAccuracy());
                    moiBase.setAlt(basepoint.getAlt());
                    moiBase.setLat(basepoint.getLat());
                    moiBase.setLng(basepoint.getLng());
                    moiBase.setBaseId(basepoint.getBaseId());
                    moiBase.setBsId(basepoint.getBsId());
                    Unit unitBase = Unit.INSTANCE;
                    moiPoint.setBasepoint(moiBase);
                }
                mappedPoints.add(moiPoint);
            }
            moiPoints.addAll((List) mappedPoints);

            mappedReferences.add(moiRef);
            index = nextIndex;
        }
        refs.addAll((List) mappedReferences);

        // surveyRoute.getOption() must be non-null here as well.
        SurveyRoute.Option option = surveyRoute.getOption();
        Route.Option moiOption = new Route.Option();
        moiOption.setAngle(option.getAngle());
        moiOption.setSprayWidth(option.getSprayWidth());
        moiOption.setBoundSafeDistance(option.getBoundSafeDistance());
        moiOption.setObstacleSafeDistance(option.getObstacleSafeDistance());
        Unit unitOption = Unit.INSTANCE;
        moi.setOption(moiOption);


        return moi;
    }

    /**
     * Follows the same walk as toSurveyRoute but writes into the snake_case RouteGisBean fields,
     * for example createAt to create_at and landId to land_id.
     */
    public final RouteGisBean toGisBean(Route route) {
        Intrinsics.checkNotNullParameter(route, "<this>");
        RouteGisBean moi = new RouteGisBean();
        moi.setGuid(route.getGuid());
        moi.setName(route.getName());
        moi.setCreate_at(route.getCreateAt());
        moi.setUpdate_at(route.getUpdateAt());
        // The GIS bean's owner also comes from the session user.
        moi.setUser_uid(SessionManager2.Companion.getInstance().getUser().getGuid());
        moi.setLand_uid(route.getLandUid());
        moi.setType(route.getType());
        moi.setSource(route.getSource());
        moi.setLand_id(route.getLandId());

        List<RouteGisBean.Reference> refs = moi.getReferences();
        Iterable<Route.Reference> sourceReferences = route.getReferences();
        Collection mappedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceReferences, 10));
        int index = 0;
        for (Object item : sourceReferences) {
            int nextIndex = index + 1;
            // index overflow guard
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            Route.Reference reference = (Route.Reference) item;
            RouteGisBean.Reference moiRef = new RouteGisBean.Reference();
            moiRef.setId(reference.getId());
            moiRef.setName(reference.getName());
            moiRef.setType(reference.getType());

            //extends
            RouteGisBean.ReferenceExtend moiExtends = new RouteGisBean.ReferenceExtend();

            Route.ReferenceExtend sourceExtends = reference.getExtends();
            // areaSize maps to area_size; length and radius keep their names.
            moiExtends.setArea_size(sourceExtends.getAreaSize());

            // Center and base point follow the same optional rules as in toSurveyRoute, while
            // extends must be non-null.
            Route.Center center = sourceExtends.getCenter();
            if (center != null) {
                RouteGisBean.Center moiCenter = new RouteGisBean.Center();
                moiCenter.setAlt(center.getAlt());
                moiCenter.setLat(center.getLat());
                moiCenter.setLng(center.getLng());
                Unit unit = Unit.INSTANCE;
                moiExtends.setCenter(moiCenter);
            }
            moiExtends.setLength(sourceExtends.getLength());
            moiExtends.setRadius(sourceExtends.getRadius());
            Unit unit = Unit.INSTANCE;

            moiRef.setExtends(moiExtends);

            List<RouteGisBean.Point> moiPoints = moiRef.getPoints();
            Iterable<Route.Point> sourcePoints = reference.getPoints();
            Collection mappedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourcePoints, 10));
            for (Route.Point point : sourcePoints) {
                RouteGisBean.Point moiPoint = new RouteGisBean.Point();
                moiPoint.setLat(point.getLat());
                moiPoint.setLng(point.getLng());
                moiPoint.setAlt(point.getAlt());
                // Point timestamps and authors move to create_at and create_by; the coordinates
                // keep lat, lng and alt.
                moiPoint.setCreate_at(point.getCreateAt());
                moiPoint.setCreate_by(point.getCreateBy());
                moiPoint.setSource(point.getSource());

                //Base
                RouteGisBean.Base moiBase = null;
                Route.Base basepoint = point.getBasepoint();
                if (basepoint != null) {
                    // baseId and bsId map to base_id and bs_id; accuracy and coordinates keep
                    // their names.
                    moiBase = new RouteGisBean.Base();
                    moiBase.setAccuracy(basepoint.getAccuracy());
                    moiBase.setAlt(basepoint.getAlt());
                    moiBase.setLat(basepoint.getLat());
                    moiBase.setLng(basepoint.getLng());
                    moiBase.setBase_id(basepoint.getBaseId());
                    moiBase.setBs_id(basepoint.getBsId());
                    Unit unitBase = Unit.INSTANCE;
                    moiPoint.setBasepoint(moiBase);
                }
                mappedPoints.add(moiPoint);
            }
            moiPoints.addAll((List) mappedPoints);

            mappedReferences.add(moiRef);
            index = nextIndex;
        }
        refs.addAll((List) mappedReferences);

        Route.Option option = route.getOption();
        RouteGisBean.Option moiOption = new RouteGisBean.Option();
        moiOption.setAngle(option.getAngle());
        // The option fields are renamed to spray_width, bound_safe_distance and
        // obstacle_safe_distance, and route.getOption() must be non-null.
        moiOption.setSpray_width(option.getSprayWidth());
        moiOption.setBound_safe_distance(option.getBoundSafeDistance());
        moiOption.setObstacle_safe_distance(option.getObstacleSafeDistance());
        Unit unitOption = Unit.INSTANCE;
        moi.setOption(moiOption);

        return moi;
    }

    /**
     * 将v3接口的中转数据集 {@link StanderPathResultBeanV3} 填充到{@link SurveyRoute#getReferences()}中
     */
    public final SurveyRoute fillReferences(StanderPathResultBeanV3 result, SurveyRoute surveyRoute) {
        Intrinsics.checkNotNullParameter(result, "<this>");
        Intrinsics.checkNotNullParameter(surveyRoute, "route");

        // Existing references are discarded first, so the route ends up with exactly one reference
        // per air line. For example, two air lines of 3 and 5 segment points give two references
        // with 3 and 5 points.
        surveyRoute.getReferences().clear();
        List<SurveyRoute.Reference> joinRefs = surveyRoute.getReferences();
        Iterable<StanderPathResultBeanV3.AirLine> airLines = result.getAirLines();
        // Each air line becomes one reference, kept in the source order.
        Collection mappedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(airLines, 10));
        int index = 0;
        for (Object item : airLines) {
            int nextIndex = index + 1;
            // index overflow guard
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            StanderPathResultBeanV3.AirLine airLine = (StanderPathResultBeanV3.AirLine) item;
            // New references carry only points; id, name, type and extends keep whatever a new
            // SurveyRoute.Reference holds.
            SurveyRoute.Reference refer = new SurveyRoute.Reference();

            List<SurveyRoute.Point> referPoints = refer.getPoints();
            Iterable<StanderPathResultBeanV3.Point> segs = airLine.getSegs();
            Collection mappedPoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(segs, 10));
            // The coordinates come from segs, and an air line with no segs yields a reference with
            // an empty points list.
            for (StanderPathResultBeanV3.Point point : segs) {
                SurveyRoute.Point moiPoint = new SurveyRoute.Point();
                moiPoint.setLatitude(point.getLat());
                moiPoint.setLongitude(point.getLng());
                // Only coordinates are copied, each point gets source 1, and createAt, createBy
                // and basepoint are left unset.
                moiPoint.setAltitude(point.getAlt());
                moiPoint.setSource(1);
                mappedPoints.add(moiPoint);
            }
            referPoints.addAll((List) mappedPoints);

            mappedReferences.add(refer);
            index = nextIndex;
        }
        joinRefs.addAll((List) mappedReferences);

        // The passed route is changed in place and returned, not a copy.
        return surveyRoute;
    }

}
