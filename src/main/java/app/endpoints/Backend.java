/*
 * Rewrites each request's target server from a system property so the whole client can be pointed
 * at a local backend.
 */
package app.endpoints;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后端地址设置：系统属性 "backend.url"（如 http://127.0.0.1:8080）设了时，每个请求保留路径和参数，
 * 换成该服务器的协议、主机和端口；未设时照发到代码给的地址。每次请求时读取，先建好的客户端也跟着走。
 */
public final class Backend implements Interceptor {
    public static final String PROPERTY = "backend.url";

    public static HttpUrl url(HttpUrl url) {
        String backend = System.getProperty(PROPERTY);
        // HttpUrl.parse returns null for a malformed value, so a bad property acts as if it were
        // unset.
        HttpUrl to = backend == null ? null : HttpUrl.parse(backend);
        if (to == null) {
            return url;
        }
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = url(request.url());
        // When the URL is unchanged, the original request is passed on without being rebuilt.
        return chain.proceed(url.equals(request.url()) ? request : request.newBuilder().url(url).build());
    }
}
