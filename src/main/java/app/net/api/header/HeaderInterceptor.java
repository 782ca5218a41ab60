/*
 * Adds a configured list of headers to every outgoing OkHttp request, then passes the request on
 * down the chain.
 */
package app.net.api.header;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    private final List<Header2> headers;

    public HeaderInterceptor(List<? extends Header2> headers) {
        Intrinsics.checkNotNullParameter(headers, "headers");
        // The list is kept as given rather than copied, so headers added to it later also appear
        // on requests sent afterwards.
        this.headers = (List<Header2>) headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        for (Header2 header : this.headers) {
            // addHeader appends rather than replaces, so a name already present on the request
            // ends up with two values.
            builder.addHeader(header.getHeaderName(), header.getHeaderValue());
        }
        return chain.proceed(builder.build());
    }
}
