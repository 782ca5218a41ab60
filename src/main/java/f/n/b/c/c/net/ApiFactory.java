/*
 * Builds API clients for two services with the same chain: the base URL from the service's config,
 * a basic-auth header from its client id and secret, a language header, then a logging
 * interceptor, before create2 produces the interface. The shared instance has no fields, so every
 * call builds a new client.
 */
package f.n.b.c.c.net;

import com.ralranix.account.api.AuthApi;
import com.ralranix.agri.v4.market.http.coupon.CouponApi;

import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;

public final class ApiFactory {
    public static final ApiFactory instance = new ApiFactory();

    public final AuthApi createAuthApi() {
        ApiBuilder apiBuilder = new ApiBuilder(AuthApi.Companion.config.getUrl());
        ApiBuilder withAuthHeader = apiBuilder.addHeader(new BasicAuthHeader(AuthApi.Companion.config.getClientId(), AuthApi.Companion.config.getClientSecret()));
        ApiBuilder withLanguageHeader = withAuthHeader.addHeader(new LanguageHeader());
        return withLanguageHeader.withInterceptorProvider(new LoggingInterceptorProvider()).create2(AuthApi.class);
    }

    public final CouponApi createCouponApi() {
        // Same chain as createAuthApi, but the URL, id and secret come from CouponApi's config,
        // read through getConfig() once per value.
        ApiBuilder apiBuilder = new ApiBuilder(CouponApi.Companion.getConfig().getBaseUrl());
        ApiBuilder withAuthHeader = apiBuilder.addHeader(new BasicAuthHeader(CouponApi.Companion.getConfig().getClientId(), CouponApi.Companion.getConfig().getClientSecret()));
        ApiBuilder withLanguageHeader = withAuthHeader.addHeader(new LanguageHeader());
        return withLanguageHeader.withInterceptorProvider(new LoggingInterceptorProvider()).create2(CouponApi.class);
    }
}
