/*
 * Singleton that builds a fresh DsmApi client on every createApi call, with a fixed base URL, a
 * SignInterceptor that signs each request, and a logging interceptor provider.
 */
package app.dsm.api;

import app.dsm.api.signing.SignInterceptor;
import app.net.api2.ApiBuilder;
import app.net.api.logging.LoggingInterceptorProvider;

public final class DsmApiFactory {
    public static final DsmApiFactory INSTANCE = new DsmApiFactory();

    public final DsmApi createApi() {
        return new ApiBuilder("http://dsm.example:8080")
                .addInterceptor(new SignInterceptor("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"))
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(DsmApi.class);
    }
}
