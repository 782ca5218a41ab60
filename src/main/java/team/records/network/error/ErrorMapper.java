/*
 * Turns any Throwable from an API call into a LogMessage.CodedMessage that carries a message and a
 * numeric code. Server errors keep their server code and message, and two specific codes are also
 * pushed into the shared day-info live state. Any other throwable is given code 0.
 */
package team.records.network.error;

import com.ralranix.agri.v4.team.records.network.interceptor.HttpServerException;

import team.records.state.RecordsLiveState;
import team.records.calendar.CodeHolder;
import team.records.calendar.LogMessage;

import kotlin.jvm.internal.Intrinsics;

/**
 * 错误信息处理
 */
public final class ErrorMapper {

    public final static ErrorMapper INSTANCE = new ErrorMapper();

    public final LogMessage.CodedMessage toApiResult(Throwable e, String apiTag) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(apiTag, "apiTag");
        if (e instanceof HttpServerException) {
            // Codes 4302 and 1008 are published to RecordsLiveState's day-info LiveData before
            // returning. Because setValue is used, this must run on the main thread.
            if (((HttpServerException) e).getHttpCode() == 4302 || ((HttpServerException) e).getHttpCode() == 1008) {
              RecordsLiveState.INSTANCE.getDayInfoLive().setValue(new CodeHolder.CodeHolderImpl(((HttpServerException) e).getHttpCode()));
            }
            return new LogMessage.CodedMessage(((HttpServerException) e).getErrorMsg(), ((HttpServerException) e).getHttpCode(), "");
        } else {
            String message = e.getMessage();
            // A throwable without a message falls back to its string form so that a result is
            // still returned.
            if (message == null) message = e.toString();
            // Code 0 separates local and transport failures from server-reported codes.
            return new LogMessage.CodedMessage(message, 0, "");
        }
    }


}
