package app.pay.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Failures are raised unchecked, so callers get a RuntimeException rather than an
        // IOException.
        Response response = chain.proceed(chain.request());
        // An unsuccessful response is raised with its body as the message
        if (!response.isSuccessful()) {
            throw new RuntimeException(response.body() == null ? null : response.body().string());
        }
        return response;
    }
}
