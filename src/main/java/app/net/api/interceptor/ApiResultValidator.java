/*
 * Checks each decoded API result and turns anything other than an AgriApiResult with status 200
 * into an exception thrown from the callback. The callback returns normally only for a status-200
 * result.
 */
package app.net.api.interceptor;

import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.operation.land.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.LandApiException;

import app.net.api2.ResultCallback;

public final class ApiResultValidator implements ResultCallback {
    @Override
    public void onResult(Object result) {
        // A body of any other type, including null, is rejected with code 10001 before the cast
        // below is reached.
        if (!(result instanceof AgriApiResult)) {
            throw rethrow(new LandApiException(10001, "Response Body Illegal"));
        }
        AgriApiResult<?> apiResult = (AgriApiResult<?>) result;
        int statusCode = apiResult.getStatus();
        if (statusCode == 200) {
            return;
        }
        String message = apiResult.getMessage();
        // Codes 4305 and 4302 raise AuthApiException, and every other non-200 status becomes a
        // LandApiException carrying the server's message.
        switch (statusCode) {
            case 4305:
            case 4302:
                throw rethrow(new AuthApiException(statusCode, message));
        }
        throw rethrow(new LandApiException(statusCode, message));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(...), but the method
        // never returns, because the cast only widens the generic type.
        throw (T) thrown;
    }
}
