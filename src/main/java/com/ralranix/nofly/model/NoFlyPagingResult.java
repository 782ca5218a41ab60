/*
 * A response envelope for a page of no-fly areas: a status, an optional message and a Data block.
 * Data holds a version, a record count and a page count next to the list of areas, so the list is
 * reached as getData().getData().
 */
package com.ralranix.nofly.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class NoFlyPagingResult {
	public final int getStatus() {
		return this.status;
	}
	
	public final void setStatus(int status) {
		this.status = status;
	}
	
	private int status;
	@Nullable
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public final NoFlyPagingResult.Data getData() {
		return this.data;
	}

	public final void setData(NoFlyPagingResult.Data data) {
		this.data = data;
	}

	/**
	 * Null when the response has no data field, because nothing here sets a default.
	 */
	private NoFlyPagingResult.Data data;

	public static final class Data {
		public final long getVersion() {
			return this.version;
		}

		public final void setVersion(long version) {
			this.version = version;
		}

		private long version;

		public final int getRecordCount() {
			return this.recordCount;
		}

		public final void setRecordCount(int recordCount) {
			this.recordCount = recordCount;
		}

		private int recordCount;

		public final int getPageCount() {
			return this.pageCount;
		}

		public final void setPageCount(int pageCount) {
			this.pageCount = pageCount;
		}

		private int pageCount;

		public final List<NoFlyArea> getData() {
			return this.data;
		}

		public final void setData(List<NoFlyArea> data) {
			this.data = data;
		}

		private List<NoFlyArea> data;
	}
}
