/*
 * A response envelope for the whitelist: a status, an optional message and the list of NoFlyWhite
 * entries. The list stays null when the response has no data field.
 */
package com.ralranix.nofly.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class NoFlyWhiteListResult {
	public final int getStatus() {
		return this.status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	private int status;
	@Nullable
	private String message;

	public final List<NoFlyWhite> getData() {
		return this.data;
	}

	public final void setData(List<NoFlyWhite> data) {
		this.data = data;
	}

	private List<NoFlyWhite> data;

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}
}
