/*
 * Turns a Retrofit Response into its body. A non-2xx response throws HttpException with its status
 * and message. A successful response without a body throws HttpException with code 0, which tells
 * it apart from an HTTP failure.
 */
package iot.command.http;

import com.ralranix.http.exception.HttpException;

import retrofit2.Response;

public final class ApiResponseParser {

    public final static ApiResponseParser INSTANCE = new ApiResponseParser();

    public final <T> T unwrap(Response<T> response) throws HttpException {
        if (!response.isSuccessful()) {
            int code = response.code();
            String message = response.message();
            throw new HttpException(code, message, null);
        }
        T body = response.body();
        if (body == null) {
            throw new HttpException(0, "empty response body", null);
        }
        return body;
    }
}
