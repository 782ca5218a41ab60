/*
 * Returns the body of a successful Retrofit response and throws HttpException otherwise. Code 0
 * marks a 2xx response with a null body; any other status passes on its HTTP code and message.
 */
package app.net.api3;

import com.ralranix.http.exception.HttpException;

import retrofit2.Response;

public final class ResponseUnwrapper {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    public final <T> T unwrap(Response<T> response) throws HttpException {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                throw new HttpException(0, "empty response body", null);
            }
            return body;
        } else {
            throw new HttpException(response.code(), response.message(), null);
        }
    }
}
