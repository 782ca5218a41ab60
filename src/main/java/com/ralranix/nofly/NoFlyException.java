/*
 * An unchecked exception that carries a mutable integer error code next to the usual message and
 * cause.
 */
package com.ralranix.nofly;

public final class NoFlyException extends RuntimeException {
	/**
	 * No message is passed to super, so getMessage returns null.
	 */
	public NoFlyException(int errorCode) {
		this.errorCode = errorCode;
	}
	
	private int errorCode;
	
	public final int getErrorCode() {
		return errorCode;
	}
	
	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	/**
	 * Leaves errorCode at 0, the int default, because only the message is set.
	 */
	public NoFlyException(String message) {
		super(message);
	}
	
	public NoFlyException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	
	public NoFlyException(int errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}
	
	public NoFlyException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}
	
}
