/*
 * Collects the settings for one Retrofit service and builds it in create2: timeouts, headers,
 * extra interceptors, an optional interceptor provider, a result callback and an optional TLS
 * setup. Each setter stores a value and returns the builder so calls can be chained. Nothing is
 * built until create2, which reads all fields at that moment and makes a new OkHttp client on
 * every call. Requests pass through the Backend interceptor, then HeaderInterceptor, then the
 * added interceptors in order, then the provided one.
 */
package app.net.api2;

import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.endpoints.Backend;
import app.net.api.header.Header2;
import app.net.api.header.HeaderInterceptor;
import app.net.api.ssl.SslUtils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiBuilder {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A single Gson instance is shared by all builders and the services they create.
     */
    public static final Gson gson = new Gson();
    public final String baseUrl;
    public long connectTimeout;
    public final ArrayList<Header2> headers;
    public ArrayList<Interceptor> interceptors;
    public InterceptorProvider interceptorProvider;
    public long readTimeout;
    public ResultCallback resultCallback;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public long writeTimeout;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ApiBuilder(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        this.headers = new ArrayList<>();
        this.interceptors = new ArrayList<>();
        // A value of -1 marks a timeout as unset; create2 applies only values above zero, so 0 or
        // a negative value leaves OkHttp's own default in place.
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.writeTimeout = -1;
    }

    public final ApiBuilder addHeader(Header2 header) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.headers.add(header);
        return this;
    }

    public final ApiBuilder addInterceptor(Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.interceptors.add(interceptor);
        return this;
    }

    /**
     * Each call builds a separate OkHttpClient and service instance from the fields as they stand
     * now.
     */
    public final <T> T create2(Class<T> service) {
        Intrinsics.checkNotNullParameter(service, "service");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        long connect = this.connectTimeout;
        // Timeouts are in milliseconds; for example, connectTimeout(15000) gives a 15 second
        // connect limit.
        if (connect > 0) {
            builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        }
        long read = this.readTimeout;
        if (read > 0) {
            builder.readTimeout(read, TimeUnit.MILLISECONDS);
        }
        long write = this.writeTimeout;
        if (write > 0) {
            builder.writeTimeout(write, TimeUnit.MILLISECONDS);
        }
        SSLSocketFactory socketFactory = this.sslSocketFactory;
        X509TrustManager x509TrustManager = this.trustManager;
        // Both the socket factory and the trust manager are needed; if either is null, the client
        // keeps OkHttp's default TLS setup.
        if (!(socketFactory == null || x509TrustManager == null)) {
            // With a custom SSL setup the host name is still checked against the certificate
            builder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            builder.sslSocketFactory(socketFactory, x509TrustManager);
        }
        // Application interceptors run in the order they are added, so Backend sees each request
        // before the configured headers are attached.
        builder.addInterceptor(new Backend());
        // The header list is passed without copying, so headers added through addHeader after this
        // call also go out on this client's requests.
        builder.addInterceptor(new HeaderInterceptor(this.headers));
        for (Interceptor interceptor : this.interceptors) {
            Intrinsics.checkNotNullExpressionValue(interceptor, "interceptor");
            builder.addInterceptor(interceptor);
        }
        Interceptor providedInterceptor = null;
        InterceptorProvider provider = this.interceptorProvider;
        if (provider != null) {
            // A provider may return null, and then nothing is added.
            providedInterceptor = provider.createInterceptor();
        }
        if (providedInterceptor != null) {
            builder.addInterceptor(providedInterceptor);
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so that check happens
        // here rather than in the constructor. The converter factory gets the shared Gson and the
        // result callback, which is null if withResultCallback was never called.
        return new Retrofit.Builder().baseUrl(this.baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(Kit.converterFactory.create(gson, this.resultCallback)).client(builder.build()).build().create(service);
    }

    public final ApiBuilder connectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public final ApiBuilder readTimeout(long timeout) {
        this.readTimeout = timeout;
        return this;
    }

    /**
     * Passing null removes a provider set earlier.
     */
    public final ApiBuilder withInterceptorProvider(InterceptorProvider provider) {
        this.interceptorProvider = provider;
        return this;
    }

    public final ApiBuilder withResultCallback(ResultCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "interceptor");
        this.resultCallback = callback;
        return this;
    }

    /**
     * Copies both fields from the config; if either is null, create2 falls back to the default TLS
     * setup.
     */
    public final ApiBuilder withSsl(SslUtils.SslConfig sslConfig) {
        Intrinsics.checkNotNullParameter(sslConfig, "ssl");
        this.sslSocketFactory = sslConfig.socketFactory;
        this.trustManager = sslConfig.trustManager;
        return this;
    }

    public final ApiBuilder writeTimeout(long timeout) {
        this.writeTimeout = timeout;
        return this;
    }

    public static final boolean acceptAllHostnames(String hostname, SSLSession session) {
        return true;
    }
}
