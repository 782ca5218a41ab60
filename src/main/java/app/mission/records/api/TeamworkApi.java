/*
 * Retrofit interface for the teamwork service; each call sends an org-id header and a JSON body.
 * It also holds the config whose base URL ApiProvider reads when building the client.
 */
package app.mission.records.api;

import com.ralranix.operation.land.net.team.ApiTeamData;
import com.ralranix.agri.v4.operation.mission.records.model.MissionLogModel;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TeamworkApi {

    /**
     * Constant alias for the singleton teamwork config.
     */
    TeamworkApiConfig config = TeamworkApiConfig.instance;
    /**
     * The org-id header is supplied per call, so one client can serve several organisations.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/xsas/v3/teamwork/work/missionlog/create")
    @NotNull
    Call<ApiTeamData<Object>> saveMissionLog(@Header("org-id") @NotNull String orgId, @Body @NotNull MissionLogModel log);

    /**
     * Sends a mission record as a device work entry for the given organisation.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/xsas/v3/device/works")
    @NotNull
    Call<ApiTeamData<Object>> createDeviceWork(@Header("org-id") @NotNull String orgId, @Body @NotNull MissionRecord record);
   /**
    * Settings holder with one static TeamworkUrlConfig shared by all readers.
    */
   static final class TeamworkApiConfig {
        public static final TeamworkApiConfig instance = new TeamworkApiConfig();

        public static final TeamworkUrlConfig settings = new TeamworkUrlConfig();

        @NotNull
        public final TeamworkUrlConfig getSettings() {
            return settings;
        }


        /**
         * Only getBaseUrl and setTestMode have accessors here; the other fields are public.
         */
        public static final class TeamworkUrlConfig {

            @NotNull
            public String token = "";

            @NotNull
            public String sessionId = "";

            public boolean testMode = false;

            public String testUrl = "http://203.0.113.20:7005";

            public String prodUrl = "https://sas3.example/h5/";


            /**
             * For example, with testMode false this returns prodUrl.
             */
            @NotNull
            public final String getBaseUrl() {
                return this.testMode ? this.testUrl : this.prodUrl;
            }

            public final void setTestMode(boolean testMode) {
                this.testMode = testMode;
            }

        }
    }
}
