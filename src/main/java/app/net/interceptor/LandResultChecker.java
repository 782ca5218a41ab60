/*
 * Validates a decoded AgriApiResult and turns failures into exceptions. Input that is not an
 * AgriApiResult raises LandApiException with code 10001, and status 200 returns. Statuses 4302 and
 * 4305 raise AuthApiException, and every other status raises LandApiException with the server
 * status and message.
 */
package app.net.interceptor;

import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.LandApiException;

import app.net.api2.ResultCallback;

public final class LandResultChecker implements ResultCallback {

    @Override
    public void onResult(Object data) {
        // Each throw inside the try is caught and passed to sneakyThrow, which throws the same
        // object again. The caller therefore sees the original exception type, and the status-200
        // return never reaches the catch.
        try {
            if (!(data instanceof AgriApiResult)) {
                throw new LandApiException(10001, "Response Body Illegal");
            }
            AgriApiResult result = (AgriApiResult) data;
            int status = result.getStatus();
            String message = result.getMessage();
            if (status == 200) {
                return;
            }
            switch (status) {
                case 4302:
                case 4305:
                    throw new AuthApiException(status, message);
                default:
                    throw new LandApiException(status, message);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    // 原样抛出异常，无需在接口方法上声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
