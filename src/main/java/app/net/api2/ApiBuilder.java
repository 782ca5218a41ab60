package app.net.api2;

import com.google.gson.Gson;

import i.n.c.f_2;
import i.n.c.i_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.net.api.header.Header2;
import app.net.api.header.HeaderInterceptor;
import app.net.api.ssl.SslUtils;

import l.v;
import l.y;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiBuilder {

    public static final Companion Companion = new Companion((f_2) null);
    public static final Gson gson = new Gson();
    public final String baseUrl;
    public long connectTimeout;
    public final ArrayList<Header2> headers;
    public ArrayList<v> interceptors;
    public InterceptorProvider interceptorProvider;
    public long readTimeout;
    public ResultCallback resultCallback;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public long writeTimeout;

    public static final class Companion {
        public Companion() {
        }

        public Companion(f_2 marker) {
            this();
        }
    }

    public ApiBuilder(String baseUrl) {
        i_2.e(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        this.headers = new ArrayList<>();
        this.interceptors = new ArrayList<>();
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.writeTimeout = -1;
    }

    public final ApiBuilder addHeader(Header2 header) {
        i_2.e(header, "header");
        this.headers.add(header);
        return this;
    }

    public final ApiBuilder addInterceptor(v interceptor) {
        i_2.e(interceptor, "interceptor");
        this.interceptors.add(interceptor);
        return this;
    }

    public final <T> T create2(Class<T> service) {
        i_2.e(service, "service");
        y.a_2 builder = new y.a_2();
        builder.U(true);
        long connect = this.connectTimeout;
        if (connect > 0) {
            builder.e(connect, TimeUnit.MILLISECONDS);
        }
        long read = this.readTimeout;
        if (read > 0) {
            builder.T(read, TimeUnit.MILLISECONDS);
        }
        long write = this.writeTimeout;
        if (write > 0) {
            builder.W(write, TimeUnit.MILLISECONDS);
        }
        SSLSocketFactory socketFactory = this.sslSocketFactory;
        X509TrustManager x509TrustManager = this.trustManager;
        if (!(socketFactory == null || x509TrustManager == null)) {
            // With a custom SSL setup every hostname is accepted
            builder.O((hostname, session) -> acceptAllHostnames(hostname, session));
            builder.V(socketFactory, x509TrustManager);
        }
        builder.a(new HeaderInterceptor(this.headers));
        for (v interceptor : this.interceptors) {
            i_2.d(interceptor, "interceptor");
            builder.a(interceptor);
        }
        v providedInterceptor = null;
        InterceptorProvider provider = this.interceptorProvider;
        if (provider != null) {
            providedInterceptor = provider.createInterceptor();
        }
        if (providedInterceptor != null) {
            builder.a(providedInterceptor);
        }
        return new Retrofit.Builder().baseUrl(this.baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(Kit.converterFactory.create(gson, this.resultCallback)).client(builder.b()).build().create(service);
    }

    public final ApiBuilder connectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public final ApiBuilder readTimeout(long timeout) {
        this.readTimeout = timeout;
        return this;
    }

    public final ApiBuilder withInterceptorProvider(InterceptorProvider provider) {
        this.interceptorProvider = provider;
        return this;
    }

    public final ApiBuilder withResultCallback(ResultCallback callback) {
        i_2.e(callback, "interceptor");
        this.resultCallback = callback;
        return this;
    }

    public final ApiBuilder withSsl(SslUtils.SslConfig sslConfig) {
        i_2.e(sslConfig, "ssl");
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
