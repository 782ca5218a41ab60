/*
 * Takes a Retrofit Response and returns its body, throwing HttpException either when the status is
 * not 2xx, with the HTTP code and reason, or when the body is null, with code 0.
 */
package app.land.api;

import com.ralranix.http.exception.HttpException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ResponseUnwrapper {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    public final <T> T unwrap(Response<T> response) throws HttpException {
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isSuccessful()) {
            int code = response.code();
            String msg = response.message();
            Intrinsics.checkNotNullExpressionValue(msg, "response.message()");
            throw new HttpException(code, msg);
        }
        T body = response.body();
        // Code 0 separates an empty successful reply from a real HTTP status failure.
        if (body == null) {
            throw new HttpException(0, "empty response body");
        } else {
            return body;
        }
    }
}
