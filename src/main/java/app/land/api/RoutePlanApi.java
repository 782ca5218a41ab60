/*
 * Declares a single Retrofit POST that sends route-planning parameters and returns a planned path
 * wrapped in AgriApiResult, plus a holder whose static config picks a test or live server URL. The
 * token and session strings sit in public fields with no accessors here.
 */
package app.land.api;

import com.ralranix.agri.v4.land.common.net.model.StanderPathParamV3Bean;
import com.ralranix.agri.v4.land.common.net.model.StanderPathResultBeanV3;
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult;

public interface RoutePlanApi {
    /**
     * This path has no leading slash, so Retrofit appends it to any path already in the base URL
     * rather than resolving it from the host root.
     */
    @retrofit2.http.POST("field-cut/daejeon_mode/v1")
    retrofit2.Call<AgriApiResult<StanderPathResultBeanV3>> planRoute(
            @retrofit2.http.Body StanderPathParamV3Bean param);

    RoutePlanApiHolder holder = RoutePlanApiHolder.INSTANCE;

    final class RoutePlanApiHolder {
        public static final RoutePlanApiHolder INSTANCE = new RoutePlanApiHolder();
        public static final RoutePlanApiHolder.RoutePlanApiConfig config = new RoutePlanApiHolder.RoutePlanApiConfig();

        public final RoutePlanApiHolder.RoutePlanApiConfig getConfig() {
            return config;
        }

        public static final class RoutePlanApiConfig {
            public boolean useTestServer;
            public String authToken = "";
            public String sessionKey = "";
            public String testServerUrl = "http://test.route-plan.example:30022";
            public String serverUrl = "https://route-plan.example:30022";

            public final void setUseTestServer(boolean use) { this.useTestServer = use; }
            /**
             * With useTestServer false it returns the HTTPS live URL; set true it returns the
             * plain-HTTP test URL, and both use port 30022.
             */
            public final String getBaseUrl() {
                return useTestServer ? testServerUrl : serverUrl;
            }
        }
    }
}
