/*
 * A response envelope that holds a status, an optional message, a list of NoFlyArea and a version
 * number. toString summarises the list by its size.
 */
package com.ralranix.nofly.model;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 接口返回的数据内容
 */
public final class Result {


	public final int getStatus() {
		return this.status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	private int status;
	@Nullable
	private String message;

	public final List<NoFlyArea> getData() {
		return this.data;
	}

	public final void setData(List<NoFlyArea> data) {
		this.data = data;
	}

	private List<NoFlyArea> data;

	public final long getVersion() {
		return this.version;
	}

	public final void setVersion(long version) {
		this.version = version;
	}

	private long version;

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}


	public String toString() {
		int status = this.status;
		long version = this.version;
		List data = this.data;
		// toString reports null when data is null. It reports only the record
		// count, not the areas.
		String records = data == null ? "null" : data.size() + " records";
		// With status 0, version 5, three areas and a null message, this prints {status=0,
		// version=5, data=3 records, message='null'}.
		return "{status=" + status + ", version=" + version + ", data=" + records + ", message='" + message + "\'}";
	}
}
