/*
 * Declares the Retrofit endpoints for team land work: projects, lands, routes, tags, daily work
 * records and copying lands from a personal account. Endpoints returning Call must be executed or
 * enqueued by the caller, while those taking a Continuation are called as Kotlin suspend
 * functions. Every response is wrapped in ApiTeamData. A nested singleton holds one shared,
 * mutable environment whose flag picks which base URL getBaseUrl reports.
 */
package app.team.api;

import com.ralranix.agri.v4.land.personal.net.model.GuidBean;
import com.ralranix.agri.v4.land.personal.net.model.TeamLandBody;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamData;
import com.ralranix.agri.v4.land.team.net.model.CreateTag;
import com.ralranix.agri.v4.land.team.net.model.LandGroupBean;
import com.ralranix.agri.v4.land.team.net.model.LandIdBean;
import com.ralranix.agri.v4.land.team.net.model.LandIdListBean;
import com.ralranix.agri.v4.land.team.net.model.LandWorkRecord;
import com.ralranix.agri.v4.land.team.net.model.MoveLandsBean;
import com.ralranix.agri.v4.land.team.net.model.TagBean;
import com.ralranix.agri.v4.land.team.net.model.TeamImportLand;
import com.ralranix.agri.v4.land.team.net.model.TeamImportLandResult;
import com.ralranix.operation.land.net.model.RouteGisBean;

import kotlin.coroutines.Continuation;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeamLandApi {
    /**
     * Exposes the singleton holder as an interface constant, so any code can reach it through
     * TeamLandApi.CONFIG.
     */
    ApiEnvironments CONFIG = ApiEnvironments.INSTANCE;

    final class ApiEnvironments {
        public static final ApiEnvironments INSTANCE = new ApiEnvironments();
        /**
         * Static and created once, so every reader of getEnvironment or CONFIG sees and mutates
         * the same object.
         */
        public static final ApiEnvironment environment = new ApiEnvironment();

        public final ApiEnvironment getEnvironment() {
            return environment;
        }

        public static final class ApiEnvironment {
            /**
             * Defaults to true, so getBaseUrl returns farmBaseUrl until setUseFarmServer(false) is
             * called. The fields are plain public fields with no locking, so a change is visible
             * only through this shared instance.
             */
            public boolean useFarmServer = true;
            /**
             * Both start as empty strings rather than null, so callers reading them without
             * setting them get "" instead of a null.
             */
            public String loginToken = "";
            public String accountName = "";

            public String h5BaseUrl = "https://server-a.example/h5/";
            public String farmBaseUrl = "https://server-b.example/";


            public final void setUseFarmServer(boolean useFarmServer) {
                this.useFarmServer = useFarmServer;
            }


            /**
             * Chooses between the two URL fields at call time, so flipping useFarmServer changes
             * the result of later calls without rebuilding anything here.
             */
            public final String getBaseUrl() {
                return this.useFarmServer ? this.farmBaseUrl : this.h5BaseUrl;
            }
        }
    }


    /**
     * Takes a prebuilt RequestBody, so the caller must serialize the JSON itself; the header only
     * declares the content type.
     */
    @POST("/api/xsas/v3/geoobj/project")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<LandGroupBean>> createProject(@Body RequestBody body);

    /**
     * The body is a flat string map, so every project field sent in an update must be given as a
     * String.
     */
    @PUT("/api/xsas/v3/ag/geoobj/project")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<LandGroupBean>> updateProject(@Body HashMap<String, String> body);


    @POST("/api/xsas/v3/ag/geoobj/agobject")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<LandIdBean>> createLand(@Body TeamLandBody body);


    @PUT("/api/xsas/v3/ag/geoobj/agobject")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<LandIdBean>> updateLand(@Body TeamLandBody body);


    /**
     * Returns only a Boolean result inside ApiTeamData.
     */
    @PUT("/api/xsas/v3/ag/geoobj/agobject/moveOtherProject")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<Boolean>> moveLands(@Body MoveLandsBean body);


    /**
     * The route endpoints send a custom Accept media type in addition to the JSON content type;
     * dropping it changes what the server is asked to return.
     */
    @POST("/api/xsas/v3/teamwork/land/route/save")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    Call<ApiTeamData<Object>> saveRoute(@Body RouteGisBean body);

    @POST("/api/xsas/v3/teamwork/land/route/delete")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    Call<ApiTeamData<Object>> deleteRoute(@Body GuidBean body);


    /**
     * Same path as queryProjectDailyWorks; the two differ only in sending geoObjectId instead of
     * projectId. The result maps each key to that key's work records in a TreeMap, which keeps the
     * keys in sorted order.
     */
    @GET("/api/xsas/v3/device/works/groupToDailyGeo")
    @Headers(value = "Accept:application/x.dservice.v1+json")
    Object queryGeoObjectDailyWorks(@Query("geoObjectId") String geoObjectId, @Query("beginDate") String beginDate, @Query("endDate") String endDate, Continuation<? super ApiTeamData<TreeMap<String, List<LandWorkRecord>>>> continuation);


    @GET("/api/xsas/v3/device/works/groupToDailyGeo")
    @Headers(value = "Accept:application/x.dservice.v1+json")
    Object queryProjectDailyWorks(@Query("projectId") String projectId, @Query("beginDate") String beginDate, @Query("endDate") String endDate, Continuation<? super ApiTeamData<TreeMap<String, List<LandWorkRecord>>>> continuation);


    /**
     * A suspend call, so it must be invoked from a coroutine and its result arrives through the
     * Continuation.
     */
    @POST("/api/xsas/v3/geoobj/agobject/copyFromPerson")
    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    Object copyLandsFromPerson(@Body TeamImportLand body, Continuation<? super ApiTeamData<TeamImportLandResult>> continuation);


    @POST("/api/xsas/v3/ag/geoobj/geolabel")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<TagBean>> createTag(@Body CreateTag body);


    /**
     * The project id is substituted into the {id} segment of the path.
     */
    @DELETE("/api/xsas/v3/ag/geoobj/project/softDelete/{id}")
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<Boolean>> deleteProject(@Path("id") String projectId);

    @HTTP(method="DELETE",path = "/api/xsas/v3/geoobj/object/batch",hasBody = true)
    @Headers({"Content-Type:application/json"})
    Call<ApiTeamData<Boolean>> deleteLands(@Body LandIdListBean projectId);
}
