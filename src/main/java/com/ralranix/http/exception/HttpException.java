/*
 * An IOException that carries an integer code alongside its message. The two-argument constructor
 * passes a null cause.
 */
package com.ralranix.http.exception;

public final class HttpException extends java.io.IOException {
	private final int code;
	private final String msg;
	
	public HttpException(int code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
		this.msg = msg;
	}
	
	public HttpException(int code, String msg) {
		this(code, msg, null);
	}

	public final int getCode() {
		return this.code;
	}
	
	/**
	 * Returns the same string that getMessage returns.
	 */
	public final String getMsg() {
		return this.msg;
	}
}
