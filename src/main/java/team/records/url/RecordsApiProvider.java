/*
 * Supplies the team records API client, built once through ApiBuilder and cached in a static
 * field, and six page URLs composed from the current environment's route.
 */
package team.records.url;

import team.records.network.api.TeamRecordsApi;
import team.records.network.intercept.ResponseInterceptor;
import app.net.api2.ApiBuilder;
import app.net.api.logging.LoggingInterceptorProvider;

public final class RecordsApiProvider {
    public static TeamRecordsApi cachedApi;
    public static final RecordsApiProvider INSTANCE = new RecordsApiProvider();

    // Builds the API client on first use and reuses it afterwards.
    public final TeamRecordsApi getApi() {
        if (cachedApi == null) {
            // The base URL is read only when the client is first built, so a later environment
            // switch does not reach the cached client until cachedApi is reset to null.
            String baseUrl = TeamRecordsApi.API_CONFIG.getEnvironment().getBaseUrl();

            cachedApi = new ApiBuilder(baseUrl)
                    .addInterceptor(new ResponseInterceptor())
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(TeamRecordsApi.class);

        }
        return cachedApi;
    }

    // The page URLs below use the farm host's route when the environment asks for it.
    public final String getTeamAppUrl() {
        // Unlike getApi, every URL method re-reads the environment on each call. The suffix is
        // appended with no separator, so the route must end in a slash; for example a route ending
        // in "/h5/" yields ".../h5/team/app/".
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "team/app/";
    }

    public final String getWelcomeUrl() {
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "sandtable/welcome/";
    }

    public final String getEntryShareUrl() {
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "sandtable/entry/share/";
    }

    public final String getEntryAppUrl() {
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "sandtable/entry/app/";
    }

    public final String getTeamShareUrl() {
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "team/share/";
    }

    public final String getStatisticsUrl() {
        return (TeamRecordsApi.API_CONFIG.getEnvironment().isUseFarmHost() ? TeamRecordsApi.API_CONFIG.getEnvironment().getFarmH5RouteUrl() : TeamRecordsApi.API_CONFIG.getEnvironment().getH5RouteUrl()) + "statistics/team/";
    }
}
