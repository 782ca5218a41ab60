/*
 * Declares Retrofit requests to a team service: listing organisation users, listing copy logs for
 * a source guid, and copying an object from a personal account into an organisation. Unlike
 * LandApi, every request takes the Cookie header as an argument, and the copy also takes an org-id
 * header, so callers supply credentials on each call.
 */
package app.land.api2;

import com.ralranix.agri.v4.land.personal.net.model.RespShareTotTeamBody;
import com.ralranix.agri.v4.land.personal.net.model.TeamApiResult;
import com.ralranix.agri.v4.land.personal.net.model.TeamBean;

import kotlin.Unit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TeamApi {

    public final static TeamApiConfig holder = TeamApiConfig.INSTANCE;

    public final static class TeamApiConfig {
        /**
         * Static, so setUseTestServer on any TeamApiConfig instance changes getBaseUrl for all of
         * them; it starts false, which selects the non-test URL.
         */
        public static boolean useTestServer;

        public static final TeamApiConfig INSTANCE = new TeamApiConfig();

        public final String getBaseUrl() {
            return useTestServer ? "http://team-test.example/" : "https://team.example/h5/";
        }

        public final void setUseTestServer(boolean useTestServer) {
            TeamApiConfig.useTestServer = useTestServer;
        }
    }

    @GET("/api/xsas/v3/ag/auth/org/user")
    public Call<TeamApiResult<List<TeamBean>>> getOrgUsers(@Header("Cookie") String cookie);

    @GET("/api/xsas/v3/geoobj/agobject/listCopyLog")
    public Call<TeamApiResult<List<TeamBean>>> getCopyLog(@Header("Cookie") String cookie, @Query("fromGuid") String fromGuid);

    @POST("/api/xsas/v3/geoobj/agobject/copyFromPerson")
    @Headers({"Content-Type:application/json"})
    public Call<TeamApiResult<Unit>> copyAgObjectFromPerson(@Header("org-id") String orgId, @Header("Cookie") String cookie, @Body RespShareTotTeamBody bean);

}
