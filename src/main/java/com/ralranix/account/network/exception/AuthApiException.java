package com.ralranix.account.network.exception;

/** 认证接口错误：服务端状态码（或 HTTP 码）及其消息（可为整个响应体）。 */
public final class AuthApiException extends RuntimeException {
    private final int code;

    public AuthApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
