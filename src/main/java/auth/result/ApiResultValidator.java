/*
 * Accepts an ApiResult only when its status is 200. Null fails the instanceof check and so throws
 * code 10001, while a bad status throws with the result's own status and message.
 */
package auth.result;

import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.auth.ui.poster.ApiResult;

import app.net.api2.ResultCallback;

/**
 * 统一 API 结果校验：对非 ApiResult 类型或者状态码不正确的响应抛出 AuthApiException。
 */
public final class ApiResultValidator implements ResultCallback {

    @Override
    public void onResult(Object value) {
        if (!(value instanceof ApiResult)) {
            throw new AuthApiException(10001, "response body illegal");
        }

        ApiResult apiResult = (ApiResult) value;
        if (apiResult.getStatus() != 200) {
            throw new AuthApiException(apiResult.getStatus(), apiResult.getMessage());
        }
    }
}
