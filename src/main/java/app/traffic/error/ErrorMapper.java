/*
 * Converts a failure from a network call into an Outcome.Coded whose tag is empty in every branch.
 * Server HTTP errors keep their code and message and may also publish a session-expired state. IoT
 * server errors keep their code and message. Any other throwable gets code 0 and its message.
 */
package app.traffic.error;

import com.ralranix.agri.v4.traffic.network.interceptor.HttpServerException;
import com.ralranix.agri.v4.traffic.network.interceptor.IotServerException;

import app.result.Outcome;
import app.result.Status2;
import app.traffic.core.UserHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ErrorMapper {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public final Outcome.Coded mapError(@NotNull Throwable e, @NotNull String apiTag) {
        Intrinsics.checkNotNullParameter(e, "e");
        Intrinsics.checkNotNullParameter(apiTag, "apiTag");
        if (!(e instanceof HttpServerException)){
            if(e instanceof IotServerException){
                // Covers the failures ResponseInterceptor throws for non-200 responses, whose code
                // is the HTTP status.
                return new Outcome.Coded(((IotServerException) e).getErrorMsg(), ((IotServerException) e).getHttpCode(), "");
            }
            // An exception with a null message falls back to its string form so that a
            // result is still returned.
            String message = e.getMessage();
            if (message == null) message = e.toString();
            return new Outcome.Coded(message,0, "");
        }
        HttpServerException he = (HttpServerException)e;
        // 4302/4304 时发布会话过期状态
        if(he.getHttpCode() == 4302 || he.getHttpCode() == 4304){
            // The Coded result is still returned after the state is published, so callers get
            // both.
            UserHolder.INSTANCE.getUserLiveData().setValue(new Status2.SessionExpired(he.getHttpCode()));
        }
        return new Outcome.Coded(he.getErrorMsg(), he.getHttpCode(), "");

    }
}
