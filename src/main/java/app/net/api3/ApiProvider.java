/*
 * Builds the two Retrofit clients once, when the class is first loaded, and hands out those same
 * instances. The land client takes its base URL, token and team GUID from ServerConfig at that
 * moment, and adds HTTP-error and result-status checks. The team client uses the H5 URL and gets
 * its auth headers from the session on each request.
 */
package app.net.api3;

import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api.interceptor.ApiResultValidator;
import app.net.api.interceptor.AuthHeaderInterceptor;
import app.net.api.interceptor.ServerErrorInterceptor;
import app.net.api.land.LandApi;
import app.net.api.land.ServerConfig;
import app.net.api.land.TeamLandApi;

public final class ApiProvider {
    public static final ApiProvider INSTANCE = new ApiProvider();

    /**
     * Static initialisers run in textual order, so INSTANCE must stay declared above these two
     * fields or the calls would be made on a null reference. ServerConfig is read as it stands
     * when ApiProvider is first loaded.
     */
    public static final LandApi landApi = ApiProvider.INSTANCE.createLandApi();
    public static final TeamLandApi teamApi = ApiProvider.INSTANCE.createTeamApi();

    public final LandApi createLandApi() {
        ServerConfig config = ServerConfig.INSTANCE;
        return new ApiBuilder(config.getBaseUrl())
            .addHeader(new BasicAuthHeader(config.getAccessToken(), config.getTeamGuid()))
            .addInterceptor(new ServerErrorInterceptor())
            .withResultCallback(new ApiResultValidator())
            .withInterceptorProvider(new LoggingInterceptorProvider())
            .create2(LandApi.class);
    }

    /**
     * Unlike the land client, no result callback or ServerErrorInterceptor is attached, and
     * credentials come from AuthHeaderInterceptor on each request.
     */
    public final TeamLandApi createTeamApi() {
        return new ApiBuilder(TeamLandApi.hostUrls.getH5Urls().getH5Url())
            .addInterceptor(new AuthHeaderInterceptor())
            .withInterceptorProvider(new LoggingInterceptorProvider())
            .create2(TeamLandApi.class);
    }

    public final LandApi getLandApi() {
        return landApi;
    }

    public final TeamLandApi getTeamApi() {
        return teamApi;
    }
}
