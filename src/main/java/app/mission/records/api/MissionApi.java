/*
 * Retrofit interface for the mission service: it posts a mission start record and a user operation
 * log as JSON. It also holds the shared config, whose token, session id and test flag the client
 * builder reads.
 */
package app.mission.records.api;

import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.mission.records.model.MissionLogModel;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MissionApi {

    /**
     * Constant alias for the singleton config, reached as MissionApi.config.
     */
    MissionApiConfig config = MissionApiConfig.instance;

    /**
     * Posts the mission record as the JSON body; the service reply is wrapped in AgriApiResult.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/work/home/start")
    @NotNull
    Call<AgriApiResult<Object>> startMission(@Body @NotNull MissionRecord record);

    /**
     * Posts one operation log entry using the same JSON body and result wrapper.
     */
    @Headers({"Content-Type:application/json"})
    @POST("/api/work/home/saveUserOperateLog")
    @NotNull
    Call<AgriApiResult<Object>> saveUserOperateLog(@Body @NotNull MissionLogModel log);

    /**
     * Holder for the mission service's connection settings, shared through static fields.
     */
    final class MissionApiConfig {

        public static final MissionApi.MissionApiConfig instance = new MissionApi.MissionApiConfig();

        /**
         * A single static UrlConfig, so setters called from anywhere change the values used by the
         * next client build.
         */
        public static final UrlConfig settings = new MissionApi.MissionApiConfig.UrlConfig();

        @NotNull
        public final UrlConfig getSettings() {
            return settings;
        }


        public static final class UrlConfig {

            /**
             * Defaults to empty, so the basic-auth header carries an empty token until one is set.
             */
            @NotNull
            public String token = "";

            @NotNull
            public String sessionId = "";

            /**
             * Picks which of the two URLs getBaseUrl returns.
             */
            public boolean testMode = false;

            public String testUrl = "http://203.0.113.10:9028";

            public String prodUrl = "https://dservice.example";

            @NotNull
            public final String getToken() {
                return this.token;
            }

            public final void setToken(@NotNull String token) {
                this.token = token;
            }

            @NotNull
            public final String getSessionId() {
                return this.sessionId;
            }

            public final void setSessionId(@NotNull String sessionId) {
                this.sessionId = sessionId;
            }

            @NotNull
            public final String getBaseUrl() {
                // For example, with testMode true this returns testUrl; otherwise it returns
                // prodUrl.
                return this.testMode ? this.testUrl : this.prodUrl;
            }

            public final void setTestMode(boolean testMode) {
                this.testMode = testMode;
            }

        }
    }


}
