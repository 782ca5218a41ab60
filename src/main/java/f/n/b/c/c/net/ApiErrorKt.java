/*
 * Turns network and HTTP failures into message strings for the user. For an HTTP error it reads
 * the raw error body, parses it as XagErrorResult JSON through the shared Gson, and prefers the
 * server's message over a generated one that carries the status code.
 */
package f.n.b.c.c.net;

import com.google.gson.JsonSyntaxException;
import com.ralranix.agri.v4.market.coroutine.CouponException;
import com.ralranix.agri.v4.market.http.XagErrorResult;

import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import app.core.GsonHolder;

public final class ApiErrorKt {
    /**
     * Returns null when the body is missing, empty or not valid JSON, so callers fall back to
     * generated text instead of failing.
     */
    public static final XagErrorResult toXagErrorResult(HttpException httpException) {
        Intrinsics.checkNotNullParameter(httpException, "<this>");
        String errorBody = readErrorBody(httpException);
        String logMessage = "errorResult:" + errorBody + " ";
        if (!(errorBody != null && errorBody.length() != 0)) {
            return null;
        }
        try {
            return GsonHolder.instance.getGson().fromJson(errorBody, XagErrorResult.class);
        } catch (JsonSyntaxException unused) {
            return null;
        }
    }

    /**
     * The error body is a one-shot stream, so string() consumes it and a second read on the same
     * exception does not return the text again. Each branch of toErrorMessage reads it once.
     */
    public static final String readErrorBody(HttpException httpException) {
        try {
            ResponseBody errorBody;
            Intrinsics.checkNotNullParameter(httpException, "<this>");
            Response<?> response = httpException.response();
            if (response == null || (errorBody = response.errorBody()) == null) {
                return null;
            }
            return errorBody.string();
        } catch (Throwable th) {
            // Any failure while reading, an IOException included, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Bit 1 of the mask sets fallbackMessage to null.
     */
    public static String toErrorMessageOrDefault$default(final Throwable th, String fallbackMessage, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fallbackMessage = null;
        }
        return toErrorMessage(th, fallbackMessage);
    }

    public static final String toErrorMessage(final Throwable th, String fallbackMessage) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        // Timeouts and refused connections are checked first and get one fixed text, whatever
        // fallbackMessage is.
        if ((th instanceof SocketTimeoutException) || (th instanceof ConnectException)) {
            return "请检查手机网络后重试";
        }
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            // Status 500 and above takes the server's wording. For example, a 503 whose body has
            // no message yields the server-error prefix with 503 and the HTTP reason in brackets,
            // and codes below 500 follow the same path with the client-error prefix.
            if (httpException.code() >= 500) {
                XagErrorResult serverErrorResult = toXagErrorResult(httpException);
                String serverMessage = serverErrorResult != null ? serverErrorResult.getMessage() : null;
                return serverMessage != null ? serverMessage : "服务器错误[" + httpException.code() + "][" + httpException.message() + "]";
            }
            XagErrorResult clientErrorResult = toXagErrorResult(httpException);
            String clientMessage = clientErrorResult != null ? clientErrorResult.getMessage() : null;
            return clientMessage != null ? clientMessage : "客户端错误[" + httpException.code() + "][" + httpException.message() + "]";
        } else if (th instanceof CouponException) {
            // String.valueOf turns a null message into the text "null" instead of throwing.
            return String.valueOf(th.getMessage());
        } else {
            // fallbackMessage overrides the message only in this last branch.
            if (fallbackMessage == null) {
                fallbackMessage = String.valueOf(th.getMessage());
            }
            return fallbackMessage;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so no ClassCastException occurs, and the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
