/*
 * Accepts only an XagApiResult whose status is 200. A null or wrongly typed result throws
 * AuthApiException with code 10001, and any other status throws with the result's own status and
 * message.
 */
package auth.network;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.account.network.exception.AuthApiException;

import app.net.api2.ResultCallback;

/** 认证模块回调结果验证器 */
public final class ResponseValidator implements ResultCallback {

    @Override
    public void onResult(Object result) {
        if (!(result instanceof XagApiResult)) {
            throw new AuthApiException(10001, "response body illegal");
        }

        XagApiResult xagApiResult = (XagApiResult) result;
        if (xagApiResult.getStatus() == 200) {
            return;
        }

        throw new AuthApiException(xagApiResult.getStatus(), xagApiResult.getMessage());
    }
}
