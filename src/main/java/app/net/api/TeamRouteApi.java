/*
 * Declares the team versions of the save and previous-work-route calls, which RouteSyncService
 * uses when the session user has a team selected. Also declares a config singleton whose base URL
 * ApiClients reads once when it builds the team client.
 */
package app.net.api;

import com.ralranix.operation.land.net.team.ApiTeamData;

import com.ralranix.agri.v4.operation.mission.api.model.RouteDetailBean;
import com.ralranix.operation.land.net.model.RouteGisBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Team endpoints, whose responses wrap data in ApiTeamData rather than AgriApiResult.
 */
public interface TeamRouteApi {
    /**
     * Only the base URL is read when the team client is built; request credentials come from
     * AuthInterceptor.
     */
    TeamRouteApi.TeamRouteApiConfig config = TeamRouteApi.TeamRouteApiConfig.INSTANCE;

    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    @POST("/api/xsas/v3/teamwork/land/route/save")
    Call<ApiTeamData<String>> saveTeamRoute(@Body RouteGisBean bean);

    @Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
    @GET("/api/xsas/v3/teamwork/land/route/getLandPreviousWorkRoute/{landguid}")
    Call<ApiTeamData<RouteDetailBean>> getTeamPreviousRoute(@Path("landguid") String landGuid);

    public static final class TeamRouteApiConfig {
        public static final TeamRouteApi.TeamRouteApiConfig INSTANCE;
        public static final TeamRouteApi.TeamRouteApiConfig.TeamRouteSettings settings;

        static {
            INSTANCE = new TeamRouteApi.TeamRouteApiConfig();
            settings = new TeamRouteApi.TeamRouteApiConfig.TeamRouteSettings();
        }

        public final TeamRouteApi.TeamRouteApiConfig.TeamRouteSettings getSettings() {
            return settings;
        }

        public static final class TeamRouteSettings {
            public String accessToken = "";
            public String teamGuid = "";
            public String productionUrl = "https://team.example/h5/";
            public String testUrl = "http://203.0.113.20:7005";
            public boolean useTestServer;

            /**
             * Returns the test URL only while useTestServer is true; the flag starts false.
             */
            public final String getBaseUrl() {
                return this.useTestServer ? this.testUrl : this.productionUrl;
            }
        }
    }
}
