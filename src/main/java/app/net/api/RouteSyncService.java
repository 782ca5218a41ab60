/*
 * Sends routes to the server and finds the route last worked on a land. For each call it chooses
 * between the land API and the team API by whether the session user has a team selected. Saving
 * converts the local Route into a RouteGisBean, posts it, and on success asks LandManager to fetch
 * the route detail again. Failures become a LandApiException carrying the HTTP code and the error
 * body. Every network call uses execute(), so it blocks the calling thread and requires
 * ApiClients.initApis to have run.
 */
package app.net.api;

import app.account.session.SessionManager2;
import com.ralranix.operation.land.net.team.ApiTeamData;

import com.ralranix.agri.v4.operation.mission.api.model.RouteDetailBean;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Route;
import com.ralranix.operation.land.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.LandApiException;
import com.ralranix.operation.land.net.model.RouteGisBean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


import retrofit2.Response;

public final class RouteSyncService {
	public static final RouteSyncService INSTANCE;

	public RouteSyncService() {
	}

	/**
	 * Blocks until the response arrives. A non-2xx status throws a LandApiException, and network
	 * failures surface as IOException from execute.
	 */
	public final void uploadRoute(Route _route) throws LandApiException, IOException {
		Response<AgriApiResult<String>> response = ApiClients.INSTANCE.getLandRouteApi().saveRoute(this.toRouteGisBean(_route)).execute();
		if (response.isSuccessful()) {
			LandManager.INSTANCE.fetchRouteDetail(_route.getGuid(), 0);
		} else {
			// String.valueOf on a null body yields the text null, so the exception message is
			// never a null reference.
			String message = response.errorBody() != null ? response.errorBody().string() : String.valueOf(response.errorBody());
			throw new LandApiException(response.code(), message);
		}
	}

	/**
	 * Sends the save to the team endpoint when a team is selected and to the land endpoint
	 * otherwise; both paths convert the route in the same way.
	 */
	public final void saveRoute(Route route) throws LandApiException, IOException {
		Intrinsics.checkNotNullParameter(route, "route");
		if (this.isSelectTeam2()) {
			this.uploadTeamRoute(route);
		} else {
			this.uploadRoute(route);
		}

	}


	/**
	 * Same flow as uploadRoute, but the response comes wrapped in ApiTeamData and the request
	 * passes through the team client's AuthInterceptor.
	 */
	public final void uploadTeamRoute(Route _route) throws LandApiException, IOException {
		Response<ApiTeamData<String>> response = ApiClients.INSTANCE.getTeamRouteApi().saveTeamRoute(this.toRouteGisBean(_route)).execute();
		if (response.isSuccessful()) {
			LandManager.INSTANCE.fetchRouteDetail(_route.getGuid(), 0);
		} else {
			String message = response.errorBody() != null ? response.errorBody().string() : String.valueOf(response.errorBody());
			throw new LandApiException(response.code(), message);
		}
	}

	/**
	 * Returns the guid of the previous work route's GIS data. It returns null when the response is
	 * unsuccessful, when the body, data or gis data is null, or when any exception occurs.
	 * Exceptions are printed and swallowed, so callers cannot tell a missing route from a failed
	 * call.
	 */
	public final String getPreviousRouteGuid(String landGuid) {
		try {
			if (this.isSelectTeam2()) {
				Response<ApiTeamData<RouteDetailBean>> response = ApiClients.INSTANCE.getTeamRouteApi()
						.getTeamPreviousRoute(landGuid).execute();
				if (response.isSuccessful()) {
					ApiTeamData<RouteDetailBean> body = response.body();
					if (body == null) {
						return null;
					}

					RouteDetailBean detail = body.getData();
					if (detail == null) {
						return null;
					}

					com.ralranix.agri.v4.operation.mission.api.model.RouteGisBean gisData = detail.getGis_data();
					if (gisData == null) {
						return null;
					}

					return gisData.getGuid();
				}
			} else {
				Response<AgriApiResult<RouteDetailBean>> response = ApiClients.INSTANCE.getLandRouteApi()
						.getPreviousWorkRoute(landGuid).execute();
				if (response.isSuccessful()) {
					AgriApiResult<RouteDetailBean> result = response.body();
					if (result == null) {
						return null;
					}

					RouteDetailBean detail = result.getData();
					if (detail == null) {
						return null;
					}

					com.ralranix.agri.v4.operation.mission.api.model.RouteGisBean gisData = detail.getGis_data();
					if (gisData == null) {
						return null;
					}

					return gisData.getGuid();
				}
			}
		} catch (Exception e) {
			String message = "getLandPreviousWorkRoute: " + e.getMessage();
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Picks the local route whose guid matches the server's previous work route. With local guids
	 * A, B, C and a server answer of B it returns B; a null answer, or an unknown guid such as D,
	 * gives C, the last route. An empty local list returns null without any network call.
	 */
	public final Route getLastRoute(String landGuid) {
		Intrinsics.checkNotNullParameter(landGuid, "landGuid");

		try {
			List<Route> routes = LandManager.INSTANCE.getRoutes(landGuid);
			if (routes.isEmpty()) {
				return null;
			}

			String preGuid = this.getPreviousRouteGuid(landGuid);
			if (preGuid == null) {
				return CollectionsKt.last(routes);
			}

			Iterator<Route> iterator = routes.iterator();
			Route candidate;

			// Stops at the first match, so with duplicate guids the earliest route wins; candidate
			// ends up null when nothing matches.
			do {
				if (!iterator.hasNext()) {
					candidate = null;
					break;
				}

				candidate = iterator.next();
			} while (!Intrinsics.areEqual(candidate.getGuid(), preGuid));

			Route route = candidate;
			if (route != null) {
				return route;
			}

			// Falls back to the last route when the server's guid is not among the local routes.
			return CollectionsKt.last(routes);
		} catch (Exception e) {
			String message = "getLastRoute: " + e.getMessage();
			e.printStackTrace();
			// Any exception, including one from LandManager, is printed and turned into null.
			return null;
		}
	}

	/**
	 * Copies a Route into the request bean field by field, keeping the order of references and
	 * points. The user uid comes from the current session, not from the route. The route's option
	 * and each reference's extends are read without null checks, so they must be non-null; a
	 * missing center or basepoint is simply left unset.
	 */
	public final RouteGisBean toRouteGisBean(Route route) {
		RouteGisBean bean = new RouteGisBean();
		bean.setGuid(route.getGuid());
		bean.setName(route.getName());
		bean.setCreate_at(route.getCreateAt());
		bean.setUpdate_at(route.getUpdateAt());
		bean.setUser_uid(SessionManager2.Companion.getSessionStore().getUser().getGuid());
		bean.setLand_uid(route.getLandUid());
		bean.setType(route.getType());
		bean.setSource(route.getSource());
		bean.setLand_id(route.getLandId());
		List references = bean.getReferences();

		Iterable sourceReferences = route.getReferences();
		// The capacity is taken from the source when it is a Collection and is 10 otherwise; it is
		// only a sizing hint.
		Collection convertedReferences = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceReferences, 10));
		Iterator iterator = sourceReferences.iterator();
		int index = 0;

		while (iterator.hasNext()) {
			Route.Reference refer = (Route.Reference) iterator.next();
			// index only feeds the overflow guard and is never written into the bean.
			int nextIndex = index + 1;
			// index overflow guard of an indexed mapping
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			Route.Reference sourceReference = refer;
			RouteGisBean.Reference targetReference = new RouteGisBean.Reference();
			targetReference.setId(sourceReference.getId());
			targetReference.setName(sourceReference.getName());
			targetReference.setType(sourceReference.getType());
			RouteGisBean.ReferenceExtend extend = new RouteGisBean.ReferenceExtend();
			Route.ReferenceExtend tmp = sourceReference.getExtends();
			extend.setArea_size(tmp.getAreaSize());
			Route.Center cn = tmp.getCenter();
			if (cn != null) {
				RouteGisBean.Center center = new RouteGisBean.Center();
				center.setAlt(cn.getAlt());
				center.setLat(cn.getLat());
				center.setLng(cn.getLng());
				extend.setCenter(center);
			}

			extend.setLength(tmp.getLength());
			extend.setRadius(tmp.getRadius());
			targetReference.setExtends(extend);
			List<RouteGisBean.Point> point = targetReference.getPoints();
			Iterable pts = sourceReference.getPoints();
			Collection tgt = new ArrayList(
					CollectionsKt.collectionSizeOrDefault(pts, 10));
			for (Object o : pts) {
				Route.Point sourcePoint = (Route.Point) o;
				RouteGisBean.Point targetPoint = new RouteGisBean.Point();
				targetPoint.setLat(sourcePoint.getLat());
				targetPoint.setLng(sourcePoint.getLng());
				targetPoint.setAlt(sourcePoint.getAlt());
				targetPoint.setCreate_at(sourcePoint.getCreateAt());
				targetPoint.setCreate_by(sourcePoint.getCreateBy());
				targetPoint.setSource(sourcePoint.getSource());
				Route.Base basepoint = sourcePoint.getBasepoint();
				if (basepoint != null) {
					RouteGisBean.Base base = new RouteGisBean.Base();
					base.setAccuracy(basepoint.getAccuracy());
					base.setAlt(basepoint.getAlt());
					base.setLat(basepoint.getLat());
					base.setLng(basepoint.getLng());
					base.setBase_id(basepoint.getBaseId());
					base.setBs_id(basepoint.getBsId());
					targetPoint.setBasepoint(base);
				}
				tgt.add(targetPoint);
			}
			point.addAll((Collection) tgt);
			convertedReferences.add(targetReference);
			index = nextIndex;
		}
		// Converted references are appended only after the loop, so a throw partway through leaves
		// the bean's list unchanged.
		references.addAll(convertedReferences); //add reference

		Route.Option option = route.getOption();
		RouteGisBean.Option targetOption = new RouteGisBean.Option();
		targetOption.setAngle(option.getAngle());
		targetOption.setSpray_width(option.getSprayWidth());
		targetOption.setBound_safe_distance(option.getBoundSafeDistance());
		targetOption.setObstacle_safe_distance(option.getObstacleSafeDistance());
		bean.setOption(targetOption);
		return bean;
	}

	/**
	 * Reads the flag from the session on each call, so switching teams changes the endpoint on the
	 * next request.
	 */
	public final boolean isSelectTeam2() {
		return SessionManager2.Companion.getSessionStore().getUser().isSelectTeam();
	}

	static {
		RouteSyncService service = new RouteSyncService();
		INSTANCE = service;
	}
}
