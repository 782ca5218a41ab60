package app.endpoints;

import okhttp3.HttpUrl;

/**
 * 后端地址设置：系统属性 "backend.url"（如 http://127.0.0.1:8080）设了时，每个基址保留路径，
 * 换成该服务器的协议、主机和端口；未设时用代码给的地址。
 */
public final class Backend {
    public static final String PROPERTY = "backend.url";

    private Backend() {
    }

    public static String url(String url) {
        String backend = System.getProperty(PROPERTY);
        HttpUrl to = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        if (to == null || from == null) {
            return url;
        }
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
