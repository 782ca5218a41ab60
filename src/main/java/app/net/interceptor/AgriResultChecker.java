/*
 * Turns a decoded response object into either a normal return or an exception, so callers of
 * onResult only go on when the call succeeded. Input that is not an XagApiResult, including null,
 * raises AgriApiException with code 10001. Status 200 returns. Any other status raises an
 * exception that carries the server status and message.
 */
package app.net.interceptor;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.agri.v4.land.common.net.exception.AgriApiException;

import app.net.api2.ResultCallback;

/**
 * 响应结果解析实现类
 */
public final class AgriResultChecker implements ResultCallback {

    @Override
    public void onResult(Object data) {
        if (!(data instanceof XagApiResult)) {
            throw new AgriApiException(10001, "Response Body Illegal");
        }
        XagApiResult result = (XagApiResult) data;
        int status = result.getStatus();
        String message = result.getMessage();
        if (status == 200) {
            return;
        }
        // Statuses 4301 through 4305 raise AuthApiException, and every other non-200 status raises
        // AgriApiException. For example, status 4303 with message m throws AuthApiException(4303,
        // m).
        switch (status) {
            case 4301:
                throw new AuthApiException(status, message);
            case 4302:
                throw new AuthApiException(status, message);
            case 4303:
                throw new AuthApiException(status, message);
            case 4304:
                throw new AuthApiException(status, message);
            case 4305:
                throw new AuthApiException(status, message);
            default:
                throw new AgriApiException(status, message);
        }

    }


}
