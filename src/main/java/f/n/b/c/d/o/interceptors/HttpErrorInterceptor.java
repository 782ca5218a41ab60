/*
 * OkHttp interceptor that sends each request down the chain, returns only responses with a 2xx
 * status and raises an exception for any other status.
 */
package f.n.b.c.d.o.interceptors;

import com.ralranix.http.exception.HttpException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns every unsuccessful response into an {@link HttpException}.
 */
public final class HttpErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        } else {
            // The body is closed before throwing because this response is never returned to the
            // caller; the code and message are still readable after close.
            response.close();
            throw new HttpException(response.code(), response.message());
        }
    }

}
