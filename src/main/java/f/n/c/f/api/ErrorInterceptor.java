/*
 * Turns any response outside the 2xx range into an HttpServerException carrying its status code
 * and message.
 */
package f.n.c.f.api;

import com.ralranix.account.network.exception.HttpServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            return response;
        }
        // The failed response is never returned, so its body is closed here before throwing.
        response.close();
        throw new HttpServerException(response.code(), response.message());
    }
}
