/*
 * Builds the two service clients on first use and caches them in static fields shared by every
 * caller. Each getter reads its interface's Holder settings only when the client is first built,
 * so later changes to base URL, token or region do not reach a cached client. The search client
 * adds basic-auth and token headers, while the public client adds only the response interceptor
 * and logging.
 */
package app.traffic.api;

import app.net.api.header.BasicAuthHeader;
import app.net.api.header.DynamicHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api2.ApiBuilder;
import app.traffic.api.service.SearchApi;
import app.traffic.api.service.TrafficApi;
import app.traffic.interceptor.ResponseInterceptor;

import kotlin.jvm.internal.Intrinsics;

public final class ApiProvider {
    public static final ApiProvider INSTANCE = new ApiProvider();

    public static TrafficApi publicService;
    public static SearchApi tokenService;

    public final SearchApi getTokenService() {
        if (tokenService == null) {
            SearchApi.Holder.Settings properties = SearchApi.INSTANCE.getSettings();
            // Token and region are copied into the basic-auth header at build time, while the
            // "token" header takes its value from TokenProvider.
            tokenService = new ApiBuilder(properties.getBaseUrl())
                    .addInterceptor(new ResponseInterceptor())
                    .addHeader(new BasicAuthHeader(properties.getToken(), properties.getRegion()))
                    .addHeader(new DynamicHeader("token", new TokenProvider()))
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(SearchApi.class);
        }

        Intrinsics.checkNotNull(tokenService);
        return tokenService;
    }

    public final TrafficApi getPublicService() {
        if (publicService == null) {
            publicService = new ApiBuilder(TrafficApi.INSTANCE.getSettings().getBaseUrl())
                    .addInterceptor(new ResponseInterceptor())
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(TrafficApi.class);
        }
        Intrinsics.checkNotNull(publicService);
        return publicService;
    }

}
