/*
 * Keeps a local Room database of lands, land groups and routes in step with two remote services,
 * one for a personal account and one for a selected team, and serves reads from that database as
 * model objects or LiveData. Each sync entry point records the hash code of the current database
 * instance in a thread-local holder. Every DAO access goes through a getter that compares against
 * that hash and throws DBInterruptedException if the instance was replaced, which stops the loop
 * and keeps the sync time from being saved. Most syncs page through summary lists from a stored
 * time, delete what the server marks deleted, and fetch full details only for items missing
 * locally or older than their summary. Sync times live in SharedPrefs under keys built from the
 * user or team, a suffix and the database name.
 */
package com.ralranix.operation.land.core;

import android.accounts.NetworkErrorException;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Transaction;

import com.ralranix.http.exception.HttpException;
import com.ralranix.operation.land.db.LandDatabase;
import com.ralranix.operation.land.db.entity.IdData;
import com.ralranix.operation.land.db.entity.LandData;
import com.ralranix.operation.land.db.entity.LandGroupData;
import com.ralranix.operation.land.db.entity.RouteData;
import com.ralranix.operation.land.model.DateLandBean;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.LandGroup;
import com.ralranix.operation.land.model.Route;
import com.ralranix.operation.land.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.DeleteLandGuidsBean;
import com.ralranix.operation.land.net.model.LandApiException;
import com.ralranix.operation.land.net.model.LandBean;
import com.ralranix.operation.land.net.model.LandDetailBean;
import com.ralranix.operation.land.net.model.MyLandsBean;
import com.ralranix.operation.land.net.model.MyRoutesBean;
import com.ralranix.operation.land.net.model.NearByLandsBean;
import com.ralranix.operation.land.net.model.RouteDetailBean;
import com.ralranix.operation.land.net.model.RouteGisBean;
import com.ralranix.operation.land.net.team.ApiTeamData;
import com.ralranix.operation.land.net.team.LandGroupBean;
import com.ralranix.operation.land.net.team.LandSimpleBean;
import com.ralranix.operation.land.net.team.LandsGroupBean;

import app.account.session.SessionManager2;
import app.core.GsonHolder;
import app.core.SharedPrefs;
import app.util5.Md5Kit;
import app.util5.HexUtils;
import app.land.convert2.LandConverter;
import app.land.convert2.RouteConverter;
import app.land.dao.LandDao;
import app.land.dao.LandGroupDao;
import app.land.dao.RouteDao;
import app.net.api3.ApiProvider;
import app.net.api3.ResponseUnwrapper;
import app.net.api.land.LandApi;
import app.net.api.land.TeamLandApi;
import app.land.lookup.LandQuery;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Response;

/**
 * Singleton reached through INSTANCE that also serves the LandQuery lookup through query(String).
 * Instance methods keep no per-instance state; the shared state is the static API clients, the
 * thread-local hash holder, the database and SharedPrefs.
 */
public final class LandManager implements LandQuery {

    public static final LandManager INSTANCE = new LandManager();

    /**
     * Client for the personal-account endpoints; every call to it here passes the user's access
     * token explicitly.
     */
    public static final LandApi landApi = ApiProvider.INSTANCE.getLandApi();

    /**
     * Client for the team endpoints; unlike landApi, none of its calls here pass a token.
     */
    public static final TeamLandApi teamApi = ApiProvider.INSTANCE.getTeamApi();

    // Hash code of the database instance a sync run started with.
    public static final ThreadLocal<Integer> dbHashHolder = new ThreadLocal<>();

    // Applies the default value of force when bit 2 of the mask is set.
    public static void loadGroupLandsDefault(LandManager landManager, String projectId, boolean force, int mask, Object marker) {
        if ((mask & 2) != 0) {
            force = false;
        }
        landManager.loadGroupLands(projectId, force);
    }

    /**
     * Signals that the database instance changed after the current thread saved its hash. It is
     * thrown from verifyDbUnchanged through sneakyThrow, so methods that never declare it can
     * still receive it.
     */
    public static final class DBInterruptedException extends Exception {

        private final String error;

        /**
         * The text is kept in its own field; the superclass constructor gets no message, so
         * getMessage() returns null.
         */
        public DBInterruptedException(String error) {
            this.error = error;
        }

        public final String getError() {
            return this.error;
        }
    }

    /**
     * Synchronized on this instance, as are the other inserts and initDatabase, so an insert
     * cannot overlap a database initialization made through this manager.
     */
    public final synchronized void insertLand(LandData landData) {
        getLandDao2().insertLand(landData);
    }

    public final synchronized void insertLands(List<LandData> landDatas) {
        getLandDao2().insertLands(landDatas);
    }

    public final synchronized void insertLandGroup(LandGroupData data) {
        Intrinsics.stringPlus("insertLandGroup: ", data.getId());
        getLandGroupDao2().insertLandGroup(data);
    }

    public final synchronized void insertLandGroups(List<LandGroupData> data) {
        Intrinsics.stringPlus("insertLandGroups size: ", Integer.valueOf(data.size()));
        getLandGroupDao2().insertLandGroups(data);
    }

    /**
     * Saves the database hash before choosing the team or personal route sync, so both paths
     * compare against the same starting instance.
     */
    public final void syncRoutes(Context context) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        if (isTeamSelected()) {
            syncTeamRoutes(context);
        } else {
            syncMyRoutes(context);
        }
    }

    /**
     * Personal route sync: pages through routes changed since the stored time, fetches details for
     * stale ones, removes deleted guids, and only then advances the stored time.
     */
    public final void syncMyRoutes(Context context) {
        try {
            SharedPrefs sharedPrefs = new SharedPrefs(context);
            // Example: user guid U and database name D give the key "U_RouteUpdateAtD", so each
            // user and database keeps its own sync time. A missing key yields 0.
            String key = new StringBuilder().append(getUserGuid()).append("_RouteUpdateAt").append(LandDatabase.getDatabaseName()).toString();
            long longWithDefault = sharedPrefs.getLongWithDefault(key, 0L);
            List<MyRoutesBean.RouteDescBean> routes = new ArrayList<>();
            List<String> deletedGuids = new ArrayList<>();
            // Taken before paging starts and in seconds; this value, not the time at the end of
            // the run, becomes the next starting point.
            long nowSeconds = System.currentTimeMillis() / 1000;
            int count = 0;
            int i = 1;
            // Pages from 1 until the summed list sizes reach the total the server reports; pages
            // of 10, 10 and 5 items against a total of 25 stop after the third page.
            while (true) {
                Response body = LandApi.DefaultImpls.getMyRoutes$default(landApi, getAccessToken2(), longWithDefault, i, 0, 8, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                MyRoutesBean myRoutesBean = (MyRoutesBean) ((AgriApiResult) unwrapper.unwrap(body)).getNotNullBody();
                count += myRoutesBean.getLists().size();
                routes.addAll(myRoutesBean.getLists());
                deletedGuids.addAll(myRoutesBean.getDeleted_route_guids());
                if (count >= myRoutesBean.getCount()) {
                    break;
                } else {
                    i++;
                }
            }
            // A DBInterruptedException raised while fetching details lands in the catch below, so
            // the stored time is not advanced; deleteRoutesByGuids logs its own failures.
            fetchStaleRoutes(routes);
            deleteRoutesByGuids(deletedGuids);
            // The new time is written only if the database instance is still the one saved when
            // the run started.
            if (isDbUnchanged()) {
                sharedPrefs.putLong(key, nowSeconds);
            }
        } catch (Exception e) {
            // Every failure, network or database switch, is only logged; the caller sees a normal
            // return.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as syncMyRoutes against the team service; the key uses the hashed team-and-user
     * value instead of the user guid, so each team and user pair keeps its own time.
     */
    public final void syncTeamRoutes(Context context) {
        try {
            SharedPrefs sharedPrefs = new SharedPrefs(context);
            String key = new StringBuilder().append(getTeamCacheKey()).append("_RouteUpdateAt").append(LandDatabase.getDatabaseName()).toString();
            long longWithDefault = sharedPrefs.getLongWithDefault(key, 0L);
            List<MyRoutesBean.RouteDescBean> routes = new ArrayList<>();
            List<String> deletedGuids = new ArrayList<>();
            long nowSeconds = System.currentTimeMillis() / 1000;
            int count = 0;
            int i = 1;
            while (true) {
                Response body = TeamLandApi.DefaultImpls.getUserRoutes$default(teamApi, longWithDefault, i, 0, 4, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                MyRoutesBean myRoutesBean = (MyRoutesBean) ((ApiTeamData) unwrapper.unwrap(body)).getNotNullBody();
                count += myRoutesBean.getLists().size();
                routes.addAll(myRoutesBean.getLists());
                deletedGuids.addAll(myRoutesBean.getDeleted_route_guids());
                if (count >= myRoutesBean.getCount()) {
                    break;
                } else {
                    i++;
                }
            }
            fetchStaleRoutes(routes);
            deleteRoutesByGuids(deletedGuids);
            if (isDbUnchanged()) {
                sharedPrefs.putLong(key, nowSeconds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes lands the server lists as deleted since the stored time, then stores the server's
     * current time rather than the device clock.
     */
    public void syncDeletedLands(Context context) {
        SharedPrefs sharedPrefs = new SharedPrefs(context);
        String key = new StringBuilder().append(getUserGuid()).append("_DeletedGuidsUpdateAt").append(LandDatabase.getDatabaseName()).toString();
        long longWithDefault = sharedPrefs.getLongWithDefault(key, 0L);
        try {
            DeleteLandGuidsBean notNullBody = ResponseUnwrapper.INSTANCE.unwrap(landApi.getDeletedLandGuids(getAccessToken2(), longWithDefault).execute()).getNotNullBody();
            List<String> delete_land_guids = notNullBody.getDelete_land_guids();
            // Checked first: deleteLandsByGuids saves the current database's hash.
            boolean unchanged = isDbUnchanged();
            deleteLandsByGuids(delete_land_guids);
            if (unchanged) {
                sharedPrefs.putLong(key, notNullBody.getCurrent_time());
            }
        } catch (Exception e) {
            // On failure the stored time stays as it was, so the same deletions are requested
            // again on the next run.
            e.printStackTrace();
        }
    }

    /**
     * Compares each summary's update time with the local row and fetches the full route when the
     * row is missing or older; retryCount 0 gives a single attempt. A failure on one route is
     * logged and the loop moves on, except for a database switch.
     */
    public final void fetchStaleRoutes(List<MyRoutesBean.RouteDescBean> list) {
        try {
            if (list.isEmpty()) {
                return;
            }
            for (MyRoutesBean.RouteDescBean routeDescBean : list) {
                try {
                    // Lets the catch below compile; the DAO getters throw it undeclared.
                    if (false) {
                        throw (DBInterruptedException) null;
                    }
                    // The checking getter runs on each iteration, so a database switch is noticed
                    // before the next route is handled.
                    RouteData data = getRouteDao2().query(routeDescBean.getGuid());
                    if (data == null || data.getUpdateAt() < routeDescBean.getUpdated_at()) {
                        fetchRouteDetail(routeDescBean.getGuid(), 0);
                    }
                } catch (DBInterruptedException e) {
                    // Rethrown so the whole run stops instead of continuing against a replaced
                    // database.
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            // Passes the caught throwable on unchanged without declaring it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Land counterpart of fetchStaleRoutes comparing updatedAt with the summary's updated_at;
     * fetchLandDetail also loads that land's routes in both of its branches.
     */
    public final void fetchStaleLands(List<MyLandsBean.LandDescBean> list) {
        try {
            if (list.isEmpty()) {
                return;
            }
            for (MyLandsBean.LandDescBean landDescBean : list) {
                try {
                    // Lets the catch below compile; the DAO getters throw it undeclared.
                    if (false) {
                        throw (DBInterruptedException) null;
                    }
                    LandData data = getLandDao2().query(landDescBean.getGuid());
                    if (data == null || data.getUpdatedAt() < landDescBean.getUpdated_at()) {
                        fetchLandDetail(landDescBean.getGuid(), 0);
                    }
                } catch (DBInterruptedException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Collects every route summary for one land across all pages with the same count-based stop as
     * syncMyRoutes, then fetches only the routes that are missing or stale locally.
     */
    public final void fetchRoutesForLand(String guid) {
        try {
            List<MyRoutesBean.RouteDescBean> routes = new ArrayList<>();
            int count = 0;
            int i = 1;
            while (true) {
                Response body = LandApi.DefaultImpls.getLandRoutes$default(landApi, getAccessToken2(), guid, 0L, i, 0, 16, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                MyRoutesBean myRoutesBean = (MyRoutesBean) ((AgriApiResult) unwrapper.unwrap(body)).getNotNullBody();
                count += myRoutesBean.getLists().size();
                routes.addAll(myRoutesBean.getLists());
                if (count >= myRoutesBean.getCount()) {
                    break;
                } else {
                    i++;
                }
            }
            fetchStaleRoutes(routes);
        } catch (Exception e) {
            // Errors, including a database switch rethrown by fetchStaleRoutes, are logged here,
            // so a land's detail fetch is not failed by its routes.
            e.printStackTrace();
        }
    }

    /**
     * Team version of fetchRoutesForLand with the same paging and error handling.
     */
    public final void fetchTeamRoutesForLand(String guid) {
        try {
            List<MyRoutesBean.RouteDescBean> routes = new ArrayList<>();
            int count = 0;
            int i = 1;
            while (true) {
                Response body = TeamLandApi.DefaultImpls.getLandRoutesForTeam$default(teamApi, guid, 0L, i, 0, 8, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                MyRoutesBean myRoutesBean = (MyRoutesBean) ((ApiTeamData) unwrapper.unwrap(body)).getNotNullBody();
                count += myRoutesBean.getLists().size();
                routes.addAll(myRoutesBean.getLists());
                if (count >= myRoutesBean.getCount()) {
                    break;
                } else {
                    i++;
                }
            }
            fetchStaleRoutes(routes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure in the delete transaction is logged rather than passed to the sync that called
     * this.
     */
    public final void deleteRoutesByGuids(List<String> routeGuids) {
        try {
            deleteRoutesTransaction(routeGuids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The session's team selection decides which service each dispatching method uses.
     */
    public final boolean isTeamSelected() {
        return SessionManager2.Companion.getSessionStore().getUser().isSelectTeam();
    }

    /**
     * Loads every land of one team project page by page: deleted entries are removed locally,
     * others are fetched in full when missing, older than the server's modified time, or whenever
     * force is set.
     */
    public final void loadGroupLands(String projectId, boolean force) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        try {
            Intrinsics.stringPlus("loadGroupLands: projectId = ", projectId);
            int loadedCount = 0;
            // Starts at 50 and is then replaced by each page's actual size; the loop runs on while
            // a page is full. For 120 lands the pages return 50, 50 and 20, and the third ends the
            // loop; for exactly 100 a fourth, empty page ends it.
            int pageSize = 50;
            int page = 1;
            do {
                Response body = TeamLandApi.DefaultImpls.listLandsByPage$default(teamApi, null, page, pageSize, projectId, false, 17, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                List<LandSimpleBean> lands = (List<LandSimpleBean>) ((ApiTeamData) unwrapper.unwrap(body)).getNotNullBody();
                pageSize = lands.size();
                loadedCount += lands.size();
                Intrinsics.stringPlus("loadGroupLands: query getMyLands count= ", Integer.valueOf(pageSize));
                for (LandSimpleBean landSimpleBean : lands) {
                    if (landSimpleBean.getDeleted()) {
                        // Deletion and the local lookup below are keyed by geo guid, while the
                        // detail request uses the server id.
                        INSTANCE.deleteLands(landSimpleBean.getGeoGuid());
                    } else {
                        try {
                            // Lets the catch below compile; the DAO getters throw it undeclared.
                            if (false) {
                                throw (DBInterruptedException) null;
                            }
                            LandData data = INSTANCE.getLandDao2().query(landSimpleBean.getGeoGuid());
                            // force skips the time comparison, but a row is still written only
                            // after a successful detail response.
                            if (data == null || data.getUpdatedAt() < landSimpleBean.getModifiedTime() || force) {
                                // One attempt per land; a failure is logged and the next land is
                                // processed.
                                INSTANCE.updateLandDetail(landSimpleBean.getId(), 1);
                            }
                        } catch (DBInterruptedException e) {
                            throw e;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                page++;
            } while (pageSize >= 50);
        } catch (Exception e3) {
            // This catch takes Exception, so a DBInterruptedException rethrown above ends here too
            // and is only logged.
            e3.printStackTrace();
        }
    }

    /**
     * Fetches groups within a radius of a point from the team service and refreshes each one that
     * is stale locally. The point is sent as text with longitude first, and the distance is
     * multiplied by 1000 and truncated, so 1.25 becomes 1250.
     */
    public final void syncLandGroupsNearby(double latitude, double longitude, double distance) {
        try {
            Response<ApiTeamData<List<LandsGroupBean>>> body = teamApi.getLandGroups("POINT(" + longitude + ' ' + latitude + ')', (int) (distance * 1000)).execute();
            ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
            List<LandsGroupBean> groups = (List<LandsGroupBean>) unwrapper.unwrap(body).getNotNullBody();
            Intrinsics.stringPlus("updateAt list size : ", Integer.valueOf(groups.size()));
            for (LandsGroupBean landsGroupBean : groups) {
                try {
                    // Lets the catch below compile; the DAO getters throw it undeclared.
                    if (false) {
                        throw (DBInterruptedException) null;
                    }
                    // Items of project type 2 are stored as lands keyed by their group id; every
                    // other type is stored as a land group.
                    if (landsGroupBean.getProjectType() == 2) {
                        updateGroupLandIfStale(landsGroupBean);
                    } else {
                        updateLandGroupIfStale(landsGroupBean);
                    }
                } catch (DBInterruptedException e) {
                    throw e;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable t) {
            // Unlike loadGroupLands, nothing here swallows a database switch or a failed list
            // request; both reach the caller through this rethrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Uses the group id both as the local land key and as the id for the detail request, with one
     * attempt.
     */
    public final void updateGroupLandIfStale(LandsGroupBean groupBean) {
        LandData data = getLandDao2().query(groupBean.getGroupId());
        if (data == null || data.getUpdatedAt() < groupBean.getModifiedTime()) {
            updateLandDetail(groupBean.getGroupId(), 1);
        }
    }

    /**
     * A missing group, or one whose modified time is older than the server's, is reloaded with a
     * single attempt.
     */
    public final void updateLandGroupIfStale(LandsGroupBean groupBean) {
        LandGroup landGroup = getLandGroup(groupBean.getGroupId());
        if (landGroup == null || landGroup.getModifiedTime() < groupBean.getModifiedTime()) {
            fetchLandGroupDetail(groupBean.getGroupId(), 1);
        }
    }

    /**
     * Fetches a team land by server id and stores it, making at most retryCount attempts. A
     * response that is not success with code 200 consumes an attempt without throwing, so if every
     * attempt is rejected the method returns without writing anything. With retryCount 1, one
     * rejection returns quietly while one exception is rethrown.
     */
    public final void updateLandDetail(String projectId, int retryCount) {
        try {
            Intrinsics.stringPlus("updateLandDetail: id=", projectId);
            do {
                try {
                    Response<ApiTeamData<LandDetailBean>> body = teamApi.getLandDetailById(projectId).execute();
                    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                    ApiTeamData apiTeamData = (ApiTeamData) unwrapper.unwrap(body);
                    if (apiTeamData.getSuccess() && apiTeamData.getCode() == 200) {
                        LandDetailBean landDetailBean = (LandDetailBean) apiTeamData.getData();
                        // A successful response with no data means the land is gone, so the local
                        // row with this id is removed.
                        if (landDetailBean == null) {
                            deleteLandsById(projectId);
                            return;
                        }
                        LandBean land = landDetailBean.getLand();
                        if (land == null) {
                            // Thrown inside the attempt, so it is handled like a network failure
                            // and consumes an attempt.
                            throw new LandApiException(0, "land is null");
                        }
                        land.update();
                        insertLand(LandConverter.mapper.toLandData(land));
                        return;
                    }
                    // A rejected response uses up an attempt as well.
                    retryCount--;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    // Rethrows only once attempts are used up; retryCount 0 or 1 therefore both
                    // mean a single attempt.
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Team project counterpart of updateLandDetail with the same retry rules, storing a land group
     * instead of a land.
     */
    public void fetchLandGroupDetail(String projectId, int retryCount) {
        try {
            Intrinsics.stringPlus("updateLandGroupDetail: guid=", projectId);
            do {
                try {
                    Response<ApiTeamData<LandGroupBean>> response = teamApi.getProjectById(projectId).execute();
                    // The body is read directly rather than through ResponseUnwrapper; a missing
                    // body becomes an HttpException carrying the HTTP status and message, which
                    // then consumes an attempt.
                    ApiTeamData<LandGroupBean> responseBody = response.body();
                    if (responseBody == null) {
                        int code = response.code();
                        String message = response.message();
                        throw new HttpException(code, message, null);
                    }
                    if (responseBody.getSuccess() && responseBody.getCode() == 200) {
                        LandGroupBean data = responseBody.getData();
                        // A missing or deleted project removes the local group, using the id the
                        // server returned when present and the requested id otherwise.
                        if (data == null || data.getDeleted()) {
                            String groupId = projectId;
                            if (data != null) {
                                String id = data.getId();
                                if (id != null) {
                                    groupId = id;
                                }
                            }
                            deleteLandGroup(groupId);
                            return;
                        }
                        Intrinsics.stringPlus("updateLandDetail: ", GsonHolder.instance.getGson().toJson(data));
                        insertLandGroup(LandConverter.mapper.toLandGroupData(data));
                        return;
                    }
                    // A rejected response uses up an attempt as well.
                    retryCount--;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Saves the database hash, then loads the route from the team or personal service depending on
     * the session.
     */
    public final void fetchRouteDetail(String routeGuid, int retryCount) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        if (isTeamSelected()) {
            loadRouteGisWithRetry(routeGuid, retryCount);
        } else {
            fetchRouteDetailRemote(routeGuid, retryCount);
        }
    }

    /**
     * Retries as updateLandDetail does, except that every path without an exception writes the
     * route, so only exceptions consume attempts.
     */
    public final void fetchRouteDetailRemote(String routeGuid, int retryCount) {
        try {
            do {
                try {
                    Response<AgriApiResult<RouteDetailBean>> body = LandManager.landApi.getRouteDetail(getAccessToken2(), routeGuid).execute();
                    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                    RouteGisBean gis_data = ((RouteDetailBean) unwrapper.unwrap(body).getNotNullBody()).getGis_data();
                    // A response without GIS data counts as a failed attempt.
                    if (gis_data == null) {
                        throw new LandApiException(0, "route is null");
                    }
                    insertRoute(RouteConverter.mapper.toRouteData(gis_data));
                    return;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Saves the database hash and dispatches like fetchRouteDetail; both branches load the land's
     * routes after storing the land.
     */
    public void fetchLandDetail(String landGuid, int retryCount) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        if (isTeamSelected()) {
            fetchLandDetailTeam(landGuid, retryCount);
        } else {
            fetchLandDetailRemote(landGuid, retryCount);
        }
    }

    public final void fetchLandDetailRemote(String landGuid, int retryCount) {
        try {
            do {
                try {
                    Response<AgriApiResult<LandDetailBean>> body = LandManager.landApi.getLandDetail(getAccessToken2(), landGuid).execute();
                    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                    LandBean land = ((LandDetailBean) unwrapper.unwrap(body).getNotNullBody()).getLand();
                    if (land == null) {
                        throw new LandApiException(0, "land is null");
                    }
                    insertLand(LandConverter.mapper.toLandData(land));
                    // Route loading catches its own exceptions, so it cannot turn this land
                    // attempt into a failure or undo the stored land.
                    fetchRoutesForLand(landGuid);
                    return;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void fetchLandDetailTeam(String landGuid, int retryCount) {
        try {
            do {
                try {
                    // A land already stored locally is requested by its stored id, otherwise by
                    // guid; the lookup is repeated on every attempt.
                    LandData localLand = getLandDao2().query(landGuid);
                    Response<ApiTeamData<LandDetailBean>> body = localLand != null ? LandManager.teamApi.getLandDetailById(String.valueOf(localLand.getId())).execute() : LandManager.teamApi.getLandDetailByGuid(landGuid).execute();
                    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                    LandBean land = ((LandDetailBean) unwrapper.unwrap(body).getNotNullBody()).getLand();
                    if (land == null) {
                        throw new LandApiException(0, "land is null");
                    }
                    land.update();
                    insertLand(LandConverter.mapper.toLandData(land));
                    fetchTeamRoutesForLand(landGuid);
                    return;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Team route detail loader with the same retry rules as fetchRouteDetailRemote.
     */
    public final void loadRouteGisWithRetry(String routeGuid, int retryCount) {
        try {
            do {
                try {
                    RouteGisBean gis_data = ((RouteDetailBean) ResponseUnwrapper.INSTANCE.unwrap(teamApi.getRouteDetailByGuid(routeGuid).execute()).getNotNullBody()).getGis_data();
                    if (gis_data == null) {
                        throw new LandApiException(0, "route is null");
                    }
                    insertRoute(RouteConverter.mapper.toRouteData(gis_data));
                    return;
                } catch (Exception e) {
                    retryCount--;
                    e.printStackTrace();
                    if (retryCount <= 0) {
                        throw e;
                    }
                }
            } while (retryCount > 0);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Incremental team land sync: pages of 50 summaries changed since the stored time, deleting or
     * refreshing each, then stores the device time in milliseconds if the database instance was
     * not switched.
     */
    public final void syncLandGroups(Context context) {
        try {
            try {
                SharedPrefs sharedPrefs = new SharedPrefs(context);
                String key = new StringBuilder().append(getTeamCacheKey()).append("_LandGroupUpdateAt").append(LandDatabase.getDatabaseName()).toString();
                long longWithDefault = sharedPrefs.getLongWithDefault(key, 0L);
                int loadedCount = 0;
                int page = 1;
                while (true) {
                    // The last argument is true only once an earlier successful run has stored a
                    // time.
                    Response<ApiTeamData<List<LandSimpleBean>>> body = teamApi.listLandsByPage(longWithDefault, page, 50, null, longWithDefault != 0L).execute();
                    ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                    List<LandSimpleBean> lands = (List<LandSimpleBean>) unwrapper.unwrap(body).getNotNullBody();
                    loadedCount += lands.size();
                    Intrinsics.stringPlus("updateAt: query getMyLands count= ", Integer.valueOf(lands.size()));
                    for (LandSimpleBean landSimpleBean : lands) {
                        if (landSimpleBean.getDeleted()) {
                            INSTANCE.deleteLands(landSimpleBean.getGeoGuid());
                        } else {
                            try {
                                // Lets the catch below compile; the DAO getters throw it undeclared.
                                if (false) {
                                    throw (DBInterruptedException) null;
                                }
                                LandData data = INSTANCE.getLandDao2().query(landSimpleBean.getGeoGuid());
                                if (data == null || data.getUpdatedAt() < landSimpleBean.getModifiedTime()) {
                                    INSTANCE.updateLandDetail(landSimpleBean.getId(), 1);
                                }
                            } catch (DBInterruptedException e) {
                                throw e;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // A page shorter than 50 is the last one; for exactly 100 lands a third, empty
                    // page is requested before stopping.
                    if (lands.size() < 50) {
                        break;
                    } else {
                        page++;
                    }
                }
                long now = System.currentTimeMillis();
                if (isDbUnchanged()) {
                    sharedPrefs.putLong(key, now);
                }
            } catch (Exception e3) {
                // Timeouts, unknown hosts and NetworkErrorException are rethrown to the caller;
                // every other failure, a database switch included, is only logged.
                if (!(e3 instanceof SocketTimeoutException)) {
                    if (!(e3 instanceof UnknownHostException)) {
                        if (e3 instanceof NetworkErrorException) {
                            throw e3;
                        }
                        e3.printStackTrace();
                    } else {
                        throw e3;
                    }
                } else {
                    throw e3;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rebuilds the local team project list in two steps: deletes the projects the server flags
     * deleted, by id, then inserts the rest. Does nothing when no team is selected.
     */
    public final void syncLandGroupList() {
        try {
            if (!isTeamSelected()) {
                return;
            }
            dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
            Response<ApiTeamData<List<LandGroupBean>>> body = teamApi.listAllProjects().execute();
            ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
            List<LandGroupBean> groups = (List<LandGroupBean>) unwrapper.unwrap(body).getNotNullBody();
            ArrayList<LandGroupBean> deletedGroups = new ArrayList<>();
            for (LandGroupBean groupBean : groups) {
                if (groupBean.getDeleted()) {
                    deletedGroups.add(groupBean);
                }
            }
            ArrayList<IdData> deletedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deletedGroups, 10));
            for (LandGroupBean groupBean : deletedGroups) {
                deletedIds.add(new IdData(groupBean.getId()));
            }
            // Deletion runs before insertion; an exception in either step reaches the caller
            // through sneakyThrow.
            deleteLandGroups(deletedIds);
            ArrayList<LandGroupBean> activeGroups = new ArrayList<>();
            for (LandGroupBean groupBean : groups) {
                if (!groupBean.getDeleted()) {
                    activeGroups.add(groupBean);
                }
            }
            ArrayList<LandGroupData> groupDatas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeGroups, 10));
            for (LandGroupBean groupBean : activeGroups) {
                groupDatas.add(LandConverter.mapper.toLandGroupData(groupBean));
            }
            insertLandGroups(groupDatas);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Personal land sync: applies server deletions first, then pages through lands changed since
     * the stored time, storing each page's summaries at once, then fetches details for stale ones
     * and stores the server's current time.
     */
    public final void syncLandsFromMy(Context context) {
        try {
            SharedPrefs sharedPrefs = new SharedPrefs(context);
            String key = new StringBuilder().append(getUserGuid()).append("_LandUpdateAt").append(LandDatabase.getDatabaseName()).toString();
            long longWithDefault = sharedPrefs.getLongWithDefault(key, 0L);
            int count = 0;
            List<MyLandsBean.LandDescBean> lands = new ArrayList<>();
            // Starts as the stored time and ends as the current_time of the last page received.
            long serverTime = longWithDefault;
            // A successful deletion saves a new hash, so the check at the end of this method
            // compares against the instance seen at that point.
            syncDeletedLands(context);
            int i = 1;
            while (true) {
                Response body = LandApi.DefaultImpls.getMyLands$default(landApi, getAccessToken2(), longWithDefault, i, 0, 8, null).execute();
                ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
                MyLandsBean myLandsBean = (MyLandsBean) ((AgriApiResult) unwrapper.unwrap(body)).getNotNullBody();
                serverTime = myLandsBean.getCurrent_time();
                count += myLandsBean.getLists().size();
                lands.addAll(myLandsBean.getLists());
                // Summaries are written page by page before any detail request, so lands appear
                // locally even if detail fetching later fails.
                insertLands(LandConverter.mapper.toLandDataList(myLandsBean.getLists()));
                if (count >= myLandsBean.getCount()) {
                    break;
                } else {
                    i++;
                }
            }
            fetchStaleLands(lands);
            if (isDbUnchanged()) {
                sharedPrefs.putLong(key, serverTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the database hash, then runs the team or personal land sync.
     */
    public void syncLands(Context context) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        if (isTeamSelected()) {
            syncLandGroups(context);
        } else {
            syncLandsFromMy(context);
        }
    }

    /**
     * The personal branch fetches lands within the distance; the team branch fetches nearby
     * groups.
     */
    public void syncNearby(double latitude, double longitude, double distance) {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
        if (isTeamSelected()) {
            syncLandGroupsNearby(latitude, longitude, distance);
        } else {
            loadNearbyLands(latitude, longitude, distance);
        }
    }

    /**
     * Key for team data: the MD5 of the team guid followed by the user guid, written as hex with
     * no separator.
     */
    public final String getTeamCacheKey() {
        String teamGuid = SessionManager2.Companion.getSessionStore().getUser().getTeam().getGuid();
        String userGuid = SessionManager2.Companion.getSessionStore().getUser().getGuid();
        return HexUtils.bytesToHex(Md5Kit.instance.md5(Intrinsics.stringPlus(teamGuid, userGuid)), "");
    }

    public final String getUserGuid() {
        return SessionManager2.Companion.getSessionStore().getUser().getGuid();
    }

    public final String getAccessToken2() {
        return SessionManager2.Companion.getSessionStore().getUser().getAccessToken();
    }

    /**
     * True when no hash was saved on this thread, so code that never saved one passes; otherwise
     * true only if the current database instance has the saved hash code.
     */
    public final boolean isDbUnchanged() {
        Integer savedHash = dbHashHolder.get();
        return savedHash == null || getLandDatabase().hashCode() == savedHash.intValue();
    }

    /**
     * Rebases the check on the current instance, so a hash left on the thread by an earlier run
     * cannot make the following DAO calls throw.
     */
    public final void saveDbHash() {
        dbHashHolder.set(Integer.valueOf(getLandDatabase().hashCode()));
    }

    /**
     * Called by every DAO getter; throws DBInterruptedException without declaring it.
     */
    public final void verifyDbUnchanged() {
        try {
            boolean unchanged = isDbUnchanged();
            Intrinsics.stringPlus("checkHashCode: flag = ", Boolean.valueOf(unchanged));
            if (!unchanged) {
                throw new DBInterruptedException("db is change");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final RouteDao getRouteDao2() {
        verifyDbUnchanged();
        return getLandDatabase().getRouteDao();
    }

    public final LandGroupDao getLandGroupDao2() {
        verifyDbUnchanged();
        return getLandDatabase().getLandGroupDao();
    }

    public final LandDao getLandDao2() {
        verifyDbUnchanged();
        return getLandDatabase().getLandDao();
    }

    /**
     * Looked up on every call, so the hash check always compares against whichever instance is
     * current at that moment.
     */
    public final LandDatabase getLandDatabase() {
        return LandDatabase.Companion.getDatabase();
    }

    /**
     * Locks this instance so initialization cannot overlap the synchronized insert methods.
     */
    public final void initDatabase(Context context, String dbName) {
        synchronized (this) {
            LandDatabase.Companion.init(context, dbName);
        }
    }

    /**
     * Personal nearby sync: lists nearby lands and fetches details, with two attempts each, for
     * those missing or stale locally; a database switch stops the loop and reaches the caller.
     */
    public final void loadNearbyLands(double latitude, double longitude, double distance) {
        try {
            Response<AgriApiResult<NearByLandsBean>> body = landApi.getNearbyLands(getAccessToken2(), latitude, longitude, distance).execute();
            ResponseUnwrapper unwrapper = ResponseUnwrapper.INSTANCE;
            for (NearByLandsBean.NearByLand nearByLand : ((NearByLandsBean) unwrapper.unwrap(body).getNotNullBody()).getLands()) {
                try {
                    // Lets the catch below compile; the DAO getters throw it undeclared.
                    if (false) {
                        throw (DBInterruptedException) null;
                    }
                    LandData data = getLandDao2().query(nearByLand.getGuid());
                    if (data == null || data.getUpdatedAt() < nearByLand.getUpdated_at()) {
                        fetchLandDetail(nearByLand.getGuid(), 2);
                    }
                } catch (DBInterruptedException e) {
                    throw e;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Loads the lands inside the bounds and drops any that the converter maps to null.
     */
    public List<Land> queryLandsInRect(double minLng, double minLat, double maxLng, double maxLat) {
        ArrayList<Land> lands = new ArrayList<>();
        Iterator<LandData> it = getLandDao2().findLandsInBounds(minLng, minLat, maxLng, maxLat).iterator();
        while (it.hasNext()) {
            Land land = LandConverter.mapper.toLand(it.next());
            if (land != null) {
                lands.add(land);
            }
        }
        return lands;
    }

    /**
     * Saves the hash first so this lookup cannot throw because of a hash left on the thread by an
     * earlier sync.
     */
    @Override
    public Land query(String guid) {
        saveDbHash();
        LandData data = getLandDao2().query(guid);
        if (data == null) {
            return null;
        }
        return LandConverter.mapper.toLand(data);
    }

    /**
     * The hash is checked once, when the LiveData is created; later emissions come straight from
     * the DAO and are mapped through toLandList.
     */
    public LiveData<List<Land>> getAllLandsLive() {
        return Transformations.map(getLandDao2().observeAllLands(), list -> toLandList(list));
    }

    public List<Land> getAllLands() {
        return LandConverter.mapper.toLandList(getLandDao2().getAllLands());
    }

    /**
     * Saves the hash, skips guids without a local row, and deletes the rest in one DAO call; if
     * none match, the delete call gets an empty list.
     */
    public void deleteLandsByGuids(List<String> guids) {
        saveDbHash();
        ArrayList<LandData> lands = new ArrayList<>();
        for (String guid : guids) {
            LandData data = getLandDao2().query(guid);
            if (data != null) {
                lands.add(data);
            }
        }
        deleteLandEntities(lands);
    }

    /**
     * Varargs form of deleteLandsByGuids with the same hash save and skipping of unknown guids.
     */
    public void deleteLands(String... guids) {
        saveDbHash();
        ArrayList<LandData> lands = new ArrayList<>();
        int length = guids.length;
        int i = 0;
        while (i < length) {
            String guid = guids[i];
            i++;
            LandData data = getLandDao2().query(guid);
            if (data != null) {
                lands.add(data);
            }
        }
        deleteLandEntities(lands);
    }

    /**
     * Looks rows up by id rather than guid and, unlike the guid variants, does not save a new hash
     * first.
     */
    public final void deleteLandsById(String... ids) {
        ArrayList<LandData> lands = new ArrayList<>();
        int length = ids.length;
        int i = 0;
        while (i < length) {
            String id = ids[i];
            i++;
            LandData data = getLandDao2().getLandById(id);
            if (data != null) {
                lands.add(data);
            }
        }
        deleteLandEntities(lands);
    }

    public final void deleteLandGroup(String groupId) {
        getLandGroupDao2().deleteLandGroupById(groupId);
    }

    public final void deleteLandGroups(List<IdData> guids) {
        getLandGroupDao2().deleteLandGroups(guids);
    }

    public final void deleteLandEntities(ArrayList<LandData> landList) {
        getLandDao2().deleteLands(landList);
    }

    public final void deleteRouteEntities(ArrayList<RouteData> routeList) {
        getRouteDao2().deleteRoutes(routeList);
    }

    public void deleteRoute(String routeGuid) {
        getRouteDao2().deleteRouteByGuid(routeGuid);
    }

    public final void insertRoute(RouteData route) {
        getRouteDao2().insertRoute(route);
    }

    /**
     * Collects the stored routes for the given guids, skipping unknown ones, and deletes them in
     * one call.
     */
    @Transaction
    public void deleteRoutesTransaction(List<String> guids) {
        ArrayList<RouteData> routes = new ArrayList<>();
        for (String guid : guids) {
            RouteData data = getRouteDao2().query(guid);
            if (data != null) {
                routes.add(data);
            }
        }
        deleteRouteEntities(routes);
    }

    /**
     * Routes of one land, with any that the converter maps to null dropped.
     */
    public List<Route> getRoutes(String landGuid) {
        ArrayList<Route> routes = new ArrayList<>();
        Iterator<RouteData> it = getRouteDao2().getRoutesByLand(landGuid).iterator();
        while (it.hasNext()) {
            Route route = RouteConverter.mapper.toRoute(it.next());
            if (route != null) {
                routes.add(route);
            }
        }
        return routes;
    }

    /**
     * Emits null while no group has this id, since toNullableLandGroup passes null through.
     */
    public final LiveData<LandGroup> getLandGroupLive(String groupId) {
        return Transformations.map(getLandGroupDao2().observeLandGroupById(groupId), landGroupData -> toNullableLandGroup(landGroupData));
    }

    public LandGroup getLandGroup(String groupId) {
        LandGroupData data = getLandGroupDao2().query(groupId);
        if (data == null) {
            return null;
        }
        return LandConverter.mapper.toLandGroup(data);
    }

    public final LiveData<List<LandGroup>> getLandGroupsLive() {
        return Transformations.map(getLandGroupDao2().observeLandGroupsByType(), list -> toLandGroupList(list));
    }

    public final LiveData<List<Land>> getLandsLive() {
        return Transformations.map(getLandDao2().observeLandsByType(), list -> toLandsLive(list));
    }

    public final LiveData<List<Land>> getLandsLiveByGroup(String groupId) {
        return Transformations.map(getLandDao2().observeLandsByProject(groupId), list -> toLandsOfDataLive(list));
    }

    public List<Land> searchLands(String keyword) {
        return LandConverter.mapper.toLandList(getLandDao2().searchLandsByName(keyword));
    }

    public final List<LandGroup> searchLandGroups(String keyword) {
        List<LandGroupData> listSearchLandGroups = getLandGroupDao2().searchLandGroups(keyword);
        ArrayList<LandGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listSearchLandGroups, 10));
        for (LandGroupData landGroupData : listSearchLandGroups) {
            groups.add(LandConverter.mapper.toLandGroup(landGroupData));
        }
        return groups;
    }

    public final LiveData<List<Route>> getRoutesLive(String landGuid) {
        return Transformations.map(getRouteDao2().observeRoutesByLand(landGuid), list -> toRouteList(list));
    }

    /**
     * Groups all lands by year and month: reads the distinct month keys, parses each into two
     * integers and attaches that month's lands under its year. Returns null when the DAO gives no
     * month list; a key without two numbers around a dot throws.
     */
    public DateLandBean queryLandsByDate() {
        List months = getLandDao2().getMonths();
        if (months == null) {
            return null;
        }
        Intrinsics.stringPlus("queryMonths: ", Integer.valueOf(months.size()));
        DateLandBean dateLandBean = new DateLandBean();
        Iterator it = CollectionsKt.distinct(months).iterator();
        while (it.hasNext()) {
            String monthKey = (String) it.next();
            Intrinsics.stringPlus("queryByDate: ", monthKey);
            // Month keys have the form "year.month".
            List parts = StringsKt.split(monthKey, new String[]{"."}, false, 0);
            int yearValue = Integer.parseInt((String) parts.get(0));
            int monthValue = Integer.parseInt((String) parts.get(1));
            DateLandBean.Year year = new DateLandBean.Year();
            year.setYear(yearValue);
            DateLandBean.Month month = new DateLandBean.Month();
            month.setMonth(monthValue);
            List<LandData> monthLandDatas = INSTANCE.getLandDao2().queryLandsByMonth(monthKey);
            if (monthLandDatas != null) {
                Intrinsics.stringPlus("queryLandData: ", Integer.valueOf(monthLandDatas.size()));
                List<Land> monthLands = LandConverter.mapper.toLandList(monthLandDatas);
                // The total counts every land added, summed over all months.
                dateLandBean.setCount(dateLandBean.getCount() + monthLandDatas.size());
                month.getList().addAll(monthLands);
                // Finding an existing year or month relies on indexOf, and therefore on the
                // equality that DateLandBean.Year and Month define.
                int indexYear = dateLandBean.getLists().indexOf(year);
                Intrinsics.stringPlus("queryByDate: indexYear = ", Integer.valueOf(indexYear));
                if (indexYear >= 0) {
                    int indexMonth = ((DateLandBean.Year) dateLandBean.getLists().get(indexYear)).getLands().indexOf(month);
                    if (indexMonth >= 0) {
                        ((DateLandBean.Month) ((DateLandBean.Year) dateLandBean.getLists().get(indexYear)).getLands().get(indexMonth)).getList().addAll(monthLands);
                    } else {
                        ((DateLandBean.Year) dateLandBean.getLists().get(indexYear)).getLands().add(month);
                    }
                } else {
                    // A year not yet present is added with this month as its first entry.
                    year.getLands().add(month);
                    dateLandBean.getLists().add(year);
                }
            }
        }
        return dateLandBean;
    }

    /**
     * Static mappers used by the LiveData transformations above to turn database rows into model
     * objects.
     */
    public static final List<Land> toLandList(List<LandData> receiver) {
        return LandConverter.mapper.toLandList(receiver);
    }

    public static final List<LandGroup> toLandGroupList(List<LandGroupData> receiver) {
        ArrayList<LandGroup> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        for (LandGroupData landGroupData : receiver) {
            groups.add(LandConverter.mapper.toLandGroup(landGroupData));
        }
        return groups;
    }

    public static final List<Route> toRouteList(List<RouteData> receiver) {
        ArrayList<Route> routes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        for (RouteData routeData : receiver) {
            routes.add(RouteConverter.mapper.toRoute(routeData));
        }
        return routes;
    }

    public static final List<Land> toLandsLive(List<LandData> receiver) {
        ArrayList<Land> lands = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        for (LandData landData : receiver) {
            lands.add(LandConverter.mapper.toLand(landData));
        }
        return lands;
    }

    public static final List<Land> toLandsOfDataLive(List<LandData> receiver) {
        ArrayList<Land> lands = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receiver, 10));
        for (LandData landData : receiver) {
            lands.add(LandConverter.mapper.toLand(landData));
        }
        return lands;
    }

    public static final LandGroup toNullableLandGroup(LandGroupData receiver) {
        return receiver == null ? null : LandConverter.mapper.toLandGroup(receiver);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
