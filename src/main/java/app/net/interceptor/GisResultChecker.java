/*
 * Checks a decoded response and reports each failure as GisApiException. Input that is not an
 * XagApiResult gets code 10001. Status 200 returns normally. Any other status is thrown with the
 * server's own status and message, with no separate handling for auth codes.
 */
package app.net.interceptor;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.land.common.net.exception.GisApiException;

import app.net.api2.ResultCallback;

public final class GisResultChecker implements ResultCallback {

    @Override
    public void onResult(Object data) {
        if (!(data instanceof XagApiResult)) {
            throw new GisApiException(10001, "Response Body Illegal");
        }
        XagApiResult result = (XagApiResult) data;
        int status = result.getStatus();
        String message = result.getMessage();
        if (status == 200) {
            return;
        }
        throw new GisApiException(status, message);

    }

}
