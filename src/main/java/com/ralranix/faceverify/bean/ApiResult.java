/*
 * Wraps a server reply as a status, a message and a payload. getBody and getNotNullBody turn any
 * status other than 200 into an HttpServerException that carries that status and message.
 */
package com.ralranix.faceverify.bean;

/**
 * @desc 服务器返回内容通用对象
 */
public final class ApiResult<T> {
    /**
     * 请求状态码
     */
    private int status;
    /**
     * 服务器返回消息
     */
    private String message = "";
    /**
     * response.body
     */
    private T data;

    /**
     * For status 200 it returns data as is, even when it is null.
     */
    public final T getBody() {
        if (status == 200) {
            return data;
        } else {
            throw new HttpServerException(status, message);
        }
    }

    public final T getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Also rejects a 200 reply whose data is null, throwing with status 200 and the message empty
     * body.
     */
    public final T getNotNullBody() {
        if (status == 200) {
            if (data != null) {
                return (T) data;
            } else {
                throw new HttpServerException(status, "empty body");
            }
        } else {
            throw new HttpServerException(status, message);
        }
    }

    public final int getStatus() {
        return status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
