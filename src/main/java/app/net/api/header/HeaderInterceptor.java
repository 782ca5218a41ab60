package app.net.api.header;

import i.n.c.i_2;

import java.io.IOException;
import java.util.List;

import l.b0;
import l.v;
import l.z;

public final class HeaderInterceptor implements v {
    private final List<Header2> headers;

    public HeaderInterceptor(List<? extends Header2> headers) {
        i_2.e(headers, "headers");
        this.headers = (List<Header2>) headers;
    }

    @Override
    public b0 intercept(v.a_2 chain) throws IOException {
        i_2.e(chain, "chain");
        z.a_2 builder = chain.request().h();
        for (Header2 header : this.headers) {
            builder.a(header.getHeaderName(), header.getHeaderValue());
        }
        return chain.proceed(builder.b());
    }
}
