/*
 * Turns exceptions into user-facing Chinese messages. map hands the throwable to describe, which
 * prints its stack trace and dispatches by type: AuthApiException messages are parsed as JSON
 * error beans and mapped by status code, CustomException yields its own message, and anything else
 * is classed as a timeout, no network or unknown error.
 */
package app.account.error;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.ralranix.account.data.AuthErrorBean;
import com.ralranix.account.network.exception.AuthApiException;
import com.ralranix.account.network.exception.CustomException;
import com.ralranix.account.util.JsonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ErrorMapper {
    public static final Companion Companion = new Companion();

    public static String map(Throwable th) {
        return Companion.describe(th);
    }

    public static final class Companion {
        public Companion() {
        }

        public final String fromAuthApiException(AuthApiException authApiException) {
            // An empty or null message cannot be parsed, so the generic unknown-error text is
            // returned with the exception's string form appended.
            if (TextUtils.isEmpty(authApiException.getMessage())) {
                return "未知错误：" + authApiException;
            }
            try {
                AuthErrorBean authErrorBean = JsonUtils.INSTANCE.getGson().fromJson(authApiException.getMessage(), AuthErrorBean.class);
                String log = "authErrorBean=" + authErrorBean.getMessage();
                System.out.println(log);
                String message;
                // Example: a body with status 4303 maps to the same wrong-account-or-password text
                // as 4301, while an unlisted status such as 5000 returns the server's own message.
                switch (authErrorBean.getStatus()) {
                    case 4301:
                    case 4303:
                        message = "账号或者密码错误";
                        break;
                    case 4302:
                        message = "登录续期失败，请重新登录";
                        break;
                    case 4304:
                        message = "登录过期，请重新登录";
                        break;
                    case 4305:
                        message = "客户端验证失败";
                        break;
                    default:
                        message = authErrorBean.getMessage();
                        break;
                }
                return message;
            } catch (Exception e) {
                e.printStackTrace();
                return "解析出错";
            }
        }

        public final String fromCustomException(CustomException customException) {
            String message = customException.getMessage();
            return message == null ? "未知错误" : message;
        }

        public final String fromGenericException(Throwable th) {
            // Timeouts are checked first; UnknownHostException and NetworkErrorException share the
            // no-network message, and every other type gets the unknown-error text.
            if (!(th instanceof SocketTimeoutException)) {
                return (th instanceof UnknownHostException ? true : th instanceof NetworkErrorException) ? "没有网络，请检查网络是否开启" : "未知错误";
            }
            return "访问服务器超时，请检查网络";
        }

        public final String describe(Throwable th) {
            th.printStackTrace();
            if (th instanceof AuthApiException) {
                return fromAuthApiException((AuthApiException) th);
            }
            if (th instanceof CustomException) {
                return fromCustomException((CustomException) th);
            }
            return fromGenericException(th);
        }
    }
}
