/*
 * Turns a Throwable into a user-facing message and, through handleError, either routes to a
 * re-login screen or shows that message as a toast. toErrorMessage dispatches by exception type:
 * land errors are looked up by numeric code, GIS errors use their own message, and all other
 * errors fall to a network or generic table. Every string comes from the application context held
 * by AppKit, so that context must be set up before any method here runs.
 */
package app.land.api;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;

import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.account.network.exception.HttpServerException;
import com.ralranix.agri.v4.land.common.net.exception.GisApiException;
import com.ralranix.operation.land.net.model.LandApiException;
import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.b.a.feedback.Toaster;
import app.navigation.ActivityRouter;
import app.resource.ids.StringRes;

import kotlin.jvm.internal.Intrinsics;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorMessageHelper {
    public static final ErrorMessageHelper INSTANCE = new ErrorMessageHelper();

    /**
     * Check order matters only if one exception type extends another; the land check runs first,
     * then the GIS check, and anything else gets the generic mapping.
     */
    public final String toErrorMessage(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        String tip;
        if (e instanceof LandApiException) {
            tip = landErrorMessage((LandApiException) e);
        } else if (e instanceof GisApiException) {
            tip = gisErrorMessage((GisApiException) e);
        } else {
            tip = genericErrorMessage(e);
        }
        return tip;
    }

    public final String gisErrorMessage(GisApiException e) {
        String msg = e.getMessage();
        if (msg == null) {
            // When the exception carries no message, the code is put into the unknown-error format
            // string, so code 1234 still tells the user which error occurred.
            msg = AppKit.Companion.getContext().getString(StringRes.survey_str_unknown_error_txt, e.getCode());
            Intrinsics.checkNotNullExpressionValue(msg, "AppKit.getContext().getString(R.string.survey_str_unknown_error_txt,e.code)");
        }
        return msg;
    }

    public final String landErrorMessage(LandApiException e) {
        Context context = AppKit.Companion.getContext();
        // Known codes map to fixed resource strings, and the exception's own message is ignored
        // for them; add new codes here as extra cases.
        switch (e.getCode()) {
            case 8000:
                return context.getString(StringRes.survey_str_land_save_fail);
            case 8001:
                return context.getString(StringRes.survey_str_land_existent);
            case 8002:
                return context.getString(StringRes.survey_str_land_share_fail);
            // 4302 is the only case whose string is asserted non-null before it is returned.
            case 4302:
                String s = context.getString(StringRes.survey_str_token_expired);
                Intrinsics.checkNotNullExpressionValue(s, "context.getString(R.string.survey_str_token_expired)");
                return s;
            case 8004:
                return context.getString(StringRes.survey_str_alread_add_land);
            case 8005:
                return context.getString(StringRes.survey_str_land_import_limit_50);
            case 8006:
                return context.getString(StringRes.survey_str_land_import_result_none);
            case 8007:
                return context.getString(StringRes.survey_str_non_existent);
            case 8008:
                return context.getString(StringRes.survey_str_land_none_delete_permission);
            case 8009:
                return context.getString(StringRes.survey_str_near_search_over_range);
            case 8010:
                return context.getString(StringRes.survey_str_job_land_not_delete);
            // An unlisted code such as 9999 keeps the server's message if there is one; otherwise
            // it gets the unknown-error string with 9999 filled in.
            default:
                String message = e.getMessage();
                return message != null ? message : context.getString(StringRes.survey_str_unknown_error_txt, e.getCode());
        }
    }

    /**
     * Only these four types get specific text; any other Throwable, including a null-message
     * RuntimeException, gets the plain unknown-error string.
     */
    public final String genericErrorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return AppKit.Companion.getContext().getString(StringRes.survey_str_net_timeout);
        } else if (e instanceof UnknownHostException) {
            return AppKit.Companion.getContext().getString(StringRes.survey_str_net_timeout);
        } else if (e instanceof NetworkErrorException) {
            return AppKit.Companion.getContext().getString(StringRes.survey_str_net_error);
        } else if (e instanceof HttpServerException) {
            // Message and code are joined, for example "Bad Gateway(502)"; a null message appears
            // as the text "null".
            return e.getMessage() + "(" + ((HttpServerException) e).getCode() + ")";
        } else {
            return AppKit.Companion.getContext().getString(StringRes.survey_str_unknown_error);
        }
    }

    /**
     * A null throwable is ignored, so callers may pass an optional error straight through.
     */
    public final void handleError(Context context, Throwable e) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (e == null) return;
        if (e instanceof AuthApiException) {
            // An auth failure opens the re-login screen when the router can build an intent for
            // it; only when it cannot is the token-expired text, or the exception's own message,
            // shown as a toast.
            Intent loginIntent = ActivityRouter.INSTANCE.createIntentForPath(context, ActivityRouter.INSTANCE.getReLoginPath());
            if (loginIntent != null) {
                context.startActivity(loginIntent);
            } else {
                String msg = ((AuthApiException) e).getMessage();
                if (msg == null) {
                    msg = AppKit.Companion.getContext().getString(StringRes.survey_str_token_expired);
                }
                // mask 6: duration and flag take their default values
                Toaster.Companion.showToast$default(Toaster.companion, msg, 0, false, 6, null);
            }
        } else {
            // Non-auth errors always end in a toast with the mapped text and never navigate.
            String msg = toErrorMessage(e);
            Intrinsics.stringPlus("handleError: msg = ", msg);
            Toaster.Companion.showToast$default(Toaster.companion, msg, 0, false, 6, null);
        }
    }
}
