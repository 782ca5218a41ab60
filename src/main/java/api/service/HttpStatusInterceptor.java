/*
 * Lets callers see only 2xx responses; any other status releases the response and reports its
 * status code and reason phrase through the thrown exception.
 */
package api.service;

import com.ralranix.faceverify.bean.HttpServerException;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

/** Turns every unsuccessful HTTP response into an HttpServerException. */
public final class HttpStatusInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        // Closing first frees the connection; code and message come from the status line, so they
        // stay readable afterwards.
        response.close();
        throw new HttpServerException(response.code(), response.message());
    }
}
