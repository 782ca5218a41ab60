package app.endpoints;

import okhttp3.HttpUrl;

/** 服务地址集中配置。 */
   public final class ServerUrls {
    public static final ServerUrls instance = new ServerUrls();
    /**
     * This is a shared static read on every call. setDebug switches both URLs for all callers at
     * once.
     */
    public static boolean debug = false;

    public ServerUrls() {
    }

    public final String getPayUrl() {
        return debug ? "http://203.0.113.10:9106" : "https://pay.service.example";
    }

    public final String getServiceUrl() {
        String url = debug ? "http://203.0.113.11:9088" : "https://agri-front.service.example";
        // The H5 pages load in a WebView, past the OkHttp clients' Backend interceptor.
        return Backend.url(HttpUrl.get(url)).toString().replaceAll("/$", "");
    }

    public final void setDebug(boolean enabled) {
        debug = enabled;
    }
}
