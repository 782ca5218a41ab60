/*
 * Declares the team-record HTTP endpoints as a Retrofit interface, plus a shared configuration
 * object for where and how they are called. Each endpoint takes the organisation id and a Cookie
 * value as headers, time-range and filter query parameters, and a Kotlin Continuation, so Retrofit
 * runs it as a suspending call whose result arrives wrapped in ApiTeamResultData. The nested
 * ApiConfig holds one static, mutable ApiEnvironment that stores host URLs, token, orgId and a
 * host switch. Callers read and change that environment through ApiConfig.INSTANCE or API_CONFIG.
 */
package team.records.network.api;

import com.ralranix.agri.v4.team.records.network.bean.ApiTeamResultData;
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordDayResult;
import com.ralranix.agri.v4.team.records.network.bean.TeamRecordsAllMember;
import com.ralranix.agri.v4.team.records.network.bean.TeamWorkCalendar;

import app.endpoints.Backend;
import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * 班组记录
 */
public interface TeamRecordsApi {

    /**
     * Interface fields are implicitly public static final, so this is the same object as
     * ApiConfig.INSTANCE.
     */
    ApiConfig API_CONFIG = ApiConfig.INSTANCE;

    /**
     * The query parameters here are boxed Longs, and Retrofit leaves out a query parameter whose
     * value is null, so any of them can be skipped. Unlike the other endpoints, this one sets no
     * custom Accept header.
     */
    @GET("/api/xsas/v3/device/works/list")
    Object listWorks(
            @Header("org-id") String orgId,
            @Header("Cookie") String token,
            @Query("beginDate") Long beginTime,
            @Query("endDate") Long endTime,
            @Query("pageNo") Long pageNo,
            @Query("pageSize") Long pageSize,
            @Query("userId") Long userId,
            Continuation<? super ApiTeamResultData<List<TeamRecordDayResult>>> continuation
    );


    /**
     * The page, size, searchAll and beginIndex parameters are primitives, so they are always sent,
     * and a zero is sent as "0".
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/xsas/v3/ag/auth/org/user/list")
    Object listOrgUsers(
            @Header("org-id") String orgId,
            @Header("Cookie") String token,
            @Query("pageNo") long page,
            @Query("pageSize") long pageSize,
            @Query("childOrgId") String childOrgId,
            @Query("searchAll") boolean searchAll,
            @Query("beginIndex") long beginIndex,
            Continuation<? super ApiTeamResultData<List<TeamRecordsAllMember>>> continuation
    );

    /**
     * The geoObjectId argument is sent under the query name "objectId".
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/xsas/v3/device/works/getShareCode")
    Object getShareCode(
            @Header("org-id") String orgId,
            @Header("Cookie") String token,
            @Query("beginDate") long beginTime,
            @Query("endDate") long endTime,
            @Query("objectId") String geoObjectId,
            Continuation<? super ApiTeamResultData<String>> continuation
    );


    /**
     * This differs from getShareCode by its path and by sending both projectId and geoObjectId.
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/xsas/v3/device/works/sandtable/getShareCode")
    Object getSandtableShareCode(
            @Header("org-id") String orgId,
            @Header("Cookie") String token,
            @Query("beginDate") long beginTime,
            @Query("endDate") long endTime,
            @Query("projectId") String projectId,
            @Query("geoObjectId") String geoObjectId,
            Continuation<? super ApiTeamResultData<String>> continuation
    );

    /**
     * userId is boxed, so passing null drops it from the query. The path segment is used exactly
     * as written and does not follow the Java method name.
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/xsas/v3/device/works/selectWorkDaly")
    Object selectWorkDaily(
            @Header("org-id") String orgId,
            @Header("Cookie") String token,
            @Query("beginDate") long beginTime,
            @Query("endDate") long endTime,
            @Query("userId") Long userId,
            Continuation<? super ApiTeamResultData<List<TeamWorkCalendar>>> continuation
    );

    /**
     * This is a singleton holder. The environment is static, so every ApiConfig reference,
     * including one got through getEnvironment(), sees the same mutable settings.
     */
    final class ApiConfig {

        public final static ApiConfig INSTANCE = new ApiConfig();
        /**
         * The fields are public and assigned directly, so a change made anywhere becomes visible
         * to all later readers of this object.
         */
        public final static ApiEnvironment environment = new ApiEnvironment();

        public static final class ApiEnvironment {
            public String farmApiUrl = "http://dev.example";
            public String h5Url = "https://portal.example/h5/";
            public String farmH5RouteUrl = "http://dev.example/h5/#/";
            public String h5RouteUrl = "https://portal.example/h5/#/";
            public boolean useFarmHost = true;
            public String token = "";
            public String orgId = "";

            /**
             * useFarmHost starts as true, so by default this returns farmApiUrl. Setting it to
             * false switches the result to h5Url.
             */
            public final String getBaseUrl() {
                return useFarmHost ? farmApiUrl : h5Url;
            }

            public final String getH5RouteUrl() {
                // HttpUrl.get throws IllegalArgumentException if h5RouteUrl is not a valid http or
                // https URL. The parsed URL is passed through Backend.url before being turned back
                // into a string.
                return Backend.url(HttpUrl.get(h5RouteUrl)).toString();
            }

            public final String getFarmH5RouteUrl() {
                return Backend.url(HttpUrl.get(farmH5RouteUrl)).toString();
            }

            public final boolean isUseFarmHost() {
                return useFarmHost;
            }

            public final void setUseFarmHost(boolean useFarmHost) {
                this.useFarmHost = useFarmHost;
            }
        }

        /**
         * This returns the static field, not state of this instance.
         */
        public final ApiEnvironment getEnvironment() {
            return environment;
        }
    }
}
