/*
 * Base for login-state values that carry an integer code; ErrorMapper publishes SessionExpired
 * with the server's 4302 or 4304 code.
 */
package app.result;

/**
 * 登录状态
 */
public abstract class Status2 /*sealed*/ {

    public final int code;

    public Status2(int code){
        this.code=code;
    }

    final public static class SessionExpired extends Status2{
        public SessionExpired(int code) {
            super(code);
        }
    }
}
