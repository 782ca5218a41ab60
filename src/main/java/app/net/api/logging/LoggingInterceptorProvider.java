/*
 * Supplies an OkHttp logging interceptor at BODY level, which logs request and response lines,
 * headers and bodies; a new one is made on each call.
 */
package app.net.api.logging;

import app.net.api2.InterceptorProvider;

import okhttp3.Interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements InterceptorProvider {
    @Override
    public Interceptor createInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
