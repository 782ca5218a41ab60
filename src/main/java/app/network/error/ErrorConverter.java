/*
 * Turns a throwable from a network call into a CodedMessage of text and numeric code. Server and
 * IoT exceptions supply both directly. A Retrofit HTTP error has its error body parsed as
 * ApiResult, then as ApiTeamResult. Anything else, or an HTTP error whose body fails both parses,
 * uses the exception text with code 0.
 */
package app.network.error;

import app.core.GsonHolder;
import app.records.model.RecordState;
import app.records.model.ResultMessage;

import com.ralranix.agri.v4.user.config.UserConfig;
import com.ralranix.agri.v4.user.network.bean.ApiResult;
import com.ralranix.agri.v4.user.network.bean.ApiTeamResult;
import com.ralranix.agri.v4.user.network.interceptor.HttpServerException;
import com.ralranix.agri.v4.user.network.interceptor.IotServerException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ErrorConverter {
    public static final ErrorConverter instance = new ErrorConverter();

    /**
     * 转换为错误消息
     */
    @NotNull
    public final ResultMessage.CodedMessage toErrorResult(@NotNull Throwable e, @NotNull String apiTag) throws IOException {
        // 服务端错误:
        if (e instanceof HttpServerException) {
            HttpServerException exception = (HttpServerException) e;
            // Only codes 4302 and 4304 also publish a RecordStateDefault carrying that code to the
            // user state LiveData before the message is returned; other server codes just become a
            // message.
            if (exception.getHttpCode() == 4302 || exception.getHttpCode() == 4304){
                UserConfig.INSTANCE.getStateLiveData().setValue(new RecordState.RecordStateDefault(exception.getHttpCode()));
            }
            return new ResultMessage.CodedMessage(exception.getErrorMsg(), exception.getHttpCode(), null, 4, null);
        }

        // IoT 服务端错误:
        if (e instanceof IotServerException) {
            IotServerException exception = (IotServerException) e;
            return new ResultMessage.CodedMessage(exception.getErrorMsg(), exception.getHttpCode(), null, 4, null);
        }
        // HTTP 错误：解析错误响应体
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            Response<?> response = exception.response();
            String result = null;
            if (response != null) {
                final ResponseBody body = response.errorBody();
                // string() reads the error body to its end, which is why this method declares
                // IOException; a missing response or body leaves result null.
                result = body == null ? null : body.string();
            }
            if (result == null) {
                String message = e.getMessage();
                // With no body text, the exception message must be non-null here, or checkNotNull
                // throws.
                Intrinsics.checkNotNull(message);
                return new ResultMessage.CodedMessage(message, 0, null, 4, null);
            } else {
                try {
                    // If this parse or its getters throw, the team format is tried next; if that
                    // also throws, control drops out of the HTTP branch to the generic fallback
                    // below.
                    ApiResult apiResult = GsonHolder.instance.getGson().fromJson(result, ApiResult.class);
                    return new ResultMessage.CodedMessage(apiResult.getMessage(), apiResult.getStatus(), null, 4, null);
                } catch (Exception ex2) {
                    // 按团队接口格式解析
                    try {
                        ApiTeamResult apiTeamResult = GsonHolder.instance.getGson().fromJson(result, ApiTeamResult.class);
                        return new ResultMessage.CodedMessage(apiTeamResult.getMsg(), apiTeamResult.getCode(), null, 4, null);
                    } catch (Exception ex1) {
                    }
                }
            }
        }

        String message = e.getMessage();
        if (message == null) {
            // toString() at least gives the class name, so an exception without a message still
            // yields non-empty text with code 0.
            message = e.toString();
        }
        return new ResultMessage.CodedMessage(message, 0, null, 4, null);
    }

}
