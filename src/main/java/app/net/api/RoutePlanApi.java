/*
 * Declares the route planning endpoints, each posting a parameter bean and returning a
 * RouteApiResult wrapper. The nested settings singleton supplies the base URL that ApiClients
 * reads when it builds this client, which has no auth headers.
 */
package app.net.api;

import com.ralranix.agri.v4.operation.mission.api.model.CustomPathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.CustomPathResultBean;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathBean;
import com.ralranix.agri.v4.operation.mission.api.model.OptimizePathParamBean;
import com.ralranix.agri.v4.operation.mission.api.model.RouteApiResult;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.SegmentPathResultBeanV3;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathParamV3Bean;
import com.ralranix.agri.v4.operation.mission.api.model.StanderPathResultBeanV3;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoutePlanApi {
	RoutePlanApiConfig config = RoutePlanApiConfig.INSTANCE;

	/**
	 * An absolute URL in the annotation makes Retrofit ignore the client's base URL for this call,
	 * so the test server switch has no effect here.
	 */
	@POST("https://free-route.example:30020/field-cut/free_route_mode")
	Call<RouteApiResult<CustomPathResultBean>> requestFreeRoute(@Body CustomPathParamBean body);

	@POST("/field-cut/daejeon_mode/v1")
	Call<RouteApiResult<StanderPathResultBeanV3>> requestDaejeonPath(@Body StanderPathParamV3Bean param);

	@POST("/field-cut/bypass_obstacles/v1")
	Call<RouteApiResult<OptimizePathBean>> requestBypassObstacles(
			@Body OptimizePathParamBean param);

	@POST("/field-cut/flight_segment_mode")
	Call<RouteApiResult<SegmentPathResultBeanV3>> requestSegmentPath(
			@Body SegmentPathParamV3Bean param);

	/**
	 * Created once in the static block; every caller gets the same settings object through
	 * getSettings.
	 */
	public static final class RoutePlanApiConfig {
		public static final RoutePlanApiConfig INSTANCE;
		public static final RoutePlanSettings settings;

		static {
			INSTANCE = new RoutePlanApiConfig();
			settings = new RoutePlanSettings();
		}

		public final RoutePlanSettings getSettings() {
			return settings;
		}

		public static final class RoutePlanSettings {
			public boolean useTestServer;
			public String accessToken = "";
			public String teamGuid = "";
			public String testUrl = "http://test.route-plan.example:30022";
			public String productionUrl = "https://route-plan.example:30022";


			/**
			 * Returns the production URL unless setUseTestServer(true) was called.
			 */
			public final String getBaseUrl() {
				return this.useTestServer ? this.testUrl : this.productionUrl;
			}

			/**
			 * Takes effect only for clients built afterwards, since ApiClients reads the base URL
			 * at build time; initApis must run again after switching.
			 */
			public final void setUseTestServer(boolean useTestServer) {
				this.useTestServer = useTestServer;
			}
		}
	}
}
