/*
 * Turns any response outside the 2xx range into an HttpServerException carrying its status code
 * and message, so later stages only receive successful responses.
 */
package app.net.api.interceptor;

import com.ralranix.agri.v4.user.network.interceptor.HttpServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ServerErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // The response is never handed back, so it is closed here to release its connection.
            response.close();
            throw new HttpServerException(response.code(), response.message());
        }
        return response;
    }
}
