package app.net.api.logging;

import app.net.api2.InterceptorProvider;

import l.v;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements InterceptorProvider {
    @Override
    public v createInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        httpLoggingInterceptor.b(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
