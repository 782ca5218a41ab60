/*
 * Declares the two land route endpoints, one that saves a route and one that fetches a land's
 * previous work route, and both send fixed Accept and Content-Type headers. The nested config
 * singleton holds mutable settings that ApiClients reads once when it builds the client: base URL,
 * access token and team guid.
 */
package app.net.api;

import com.ralranix.agri.v4.operation.mission.api.model.RouteDetailBean;
import com.ralranix.operation.land.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.RouteGisBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LandRouteApi {
	/**
	 * Shared by every user of the interface; a change to its settings reaches only clients built
	 * after the change.
	 */
	LandRouteApi.LandRouteApiConfig config = LandRouteApi.LandRouteApiConfig.INSTANCE;

	@Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
	@POST("/api/land/route/save")
	Call<AgriApiResult<String>> saveRoute(@Body RouteGisBean bean);

	@Headers({"Accept:application/x.dservice.v1+json", "Content-Type:application/json"})
	@GET("/api/land/route/getLandPreviousWorkRoute")
	Call<AgriApiResult<RouteDetailBean>> getPreviousWorkRoute(@Query("land_guid") String landGuid);

	public static final class LandRouteApiConfig {
		public static final LandRouteApi.LandRouteApiConfig INSTANCE;
		public static final LandRouteApi.LandRouteApiConfig.LandRouteSettings settings;

		static {
			INSTANCE = new LandRouteApi.LandRouteApiConfig();
			settings = new LandRouteApi.LandRouteApiConfig.LandRouteSettings();
		}

		public final LandRouteApi.LandRouteApiConfig.LandRouteSettings getSettings() {
			return settings;
		}

		public static final class LandRouteSettings {
			public String accessToken = "";
			public String teamGuid = "";
			public String productionUrl = "https://service.example";
			public String testUrl = "http://203.0.113.10:9028";
			public boolean useTestServer;

			public final String getAccessToken() {
				return this.accessToken;
			}

			public final String getTeamGuid() {
				return this.teamGuid;
			}

			/**
			 * Returns the test URL only while useTestServer is true; the flag starts false, so
			 * production is the default.
			 */
			public final String getBaseUrl() {
				return this.useTestServer ? this.testUrl : this.productionUrl;
			}
		}
	}
}
