/*
 * Turns exceptions from network calls and device commands into user-facing text. toErrorMessage
 * picks a string resource by exception type. For Retrofit HTTP errors it first asks
 * parseErrorResult, which reads the error body through readErrorBody and decodes it with the
 * shared Gson instance, and it prefers the message found there over a generic formatted one.
 */
package app.survey.error;

import com.google.gson.JsonSyntaxException;
import com.ralranix.agri.v4.survey.air.bean.XagErrorResult;
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException;
import com.ralranix.agri.v4.survey.air.exception.MissionException;
import com.ralranix.session.exception.CommandTimeoutException;

import app.core.GsonHolder;
import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ErrorMessages {
    public static final String toErrorMessage(Throwable throwable, String fallbackMessage) {
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        // A socket timeout and a refused connection (further down) both map to the same
        // check-network-and-retry text.
        if (throwable instanceof SocketTimeoutException) {
            return StringResUtils.instance.getString(SurveyStrings.air_survey_check_net_retry);
        }
        if (throwable instanceof HttpException) {
            // Codes below 500 use the app-error text and codes from 500 up use the server-error
            // text, each formatted with the code and HTTP status message; for example, a 404 whose
            // body gives no message yields the app-error text with 404.
            if (((HttpException) throwable).code() < 500) {
                XagErrorResult errorResult = parseErrorResult((HttpException) throwable);
                String message = errorResult != null ? errorResult.getMessage() : null;
                return message == null ? StringResUtils.instance.getFormattedString(SurveyStrings.air_survey_app_error, Integer.valueOf(((HttpException) throwable).code()), ((HttpException) throwable).message()) : message;
            }
            XagErrorResult errorResult = parseErrorResult((HttpException) throwable);
            String message = errorResult != null ? errorResult.getMessage() : null;
            return message == null ? StringResUtils.instance.getFormattedString(SurveyStrings.air_survey_server_error, Integer.valueOf(((HttpException) throwable).code()), ((HttpException) throwable).message()) : message;
        } else if (throwable instanceof ConnectException) {
            return StringResUtils.instance.getString(SurveyStrings.air_survey_check_net_retry);
        } else {
            if (throwable instanceof CommandTimeoutException) {
                return StringResUtils.instance.getString(SurveyStrings.air_survey_opt_no_response);
            }
            if (throwable instanceof MissionException) {
                // String.valueOf turns a null message into the text "null" rather than returning
                // null, and the same happens in the final fallback when no fallbackMessage is
                // passed.
                return String.valueOf(throwable.getMessage());
            }
            if (throwable instanceof DeviceAuthFailException) {
                return StringResUtils.instance.getString(SurveyStrings.air_survey_login_expire);
            }
            return fallbackMessage == null ? String.valueOf(throwable.getMessage()) : fallbackMessage;
        }
    }

    public static final String readErrorBody(HttpException exception) {
        try {
            Intrinsics.checkNotNullParameter(exception, "<this>");
            ResponseBody errorBody;
            Response<?> response = exception.response();
            // Returns null when the exception has no response or the response has no error body;
            // otherwise the whole body is read as one string.
            if (response == null || (errorBody = response.errorBody()) == null) {
                return null;
            }
            return errorBody.string();
        } catch (IOException e) {
            // An IOException while reading is rethrown unchanged and undeclared, so callers of
            // toErrorMessage may receive it.
            throw sneakyThrow(e);
        }
    }

    public static final XagErrorResult parseErrorResult(HttpException exception) {
        Intrinsics.checkNotNullParameter(exception, "<this>");
        String errorStr = readErrorBody(exception);
        String logLine = "errorResult:" + errorStr + " ";
        boolean hasBody = false;
        // A null or empty body yields null without calling Gson.
        if (errorStr != null && errorStr.length() != 0) {
            hasBody = true;
        }
        if (!hasBody) {
            return null;
        }
        try {
            // Malformed JSON also yields null, which sends toErrorMessage to its formatted
            // fallback text.
            return GsonHolder.instance.getGson().fromJson(errorStr, XagErrorResult.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
