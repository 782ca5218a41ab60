package api.service;

import com.ralranix.faceverify.bean.HttpServerException;

import java.io.IOException;

import l.b0;
import l.v;

/** Turns every unsuccessful HTTP response into an HttpServerException. */
public final class HttpStatusInterceptor implements v {
    @Override
    public b0 intercept(v.a_2 chain) throws IOException {
        b0 response = chain.proceed(chain.request());
        if (response.n()) {
            return response;
        }
        // Failed responses never reach callers as bodies; they surface as this exception.
        throw new HttpServerException(response.f(), response.r());
    }
}
