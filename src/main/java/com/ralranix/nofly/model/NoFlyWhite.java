/*
 * A Gson-mapped whitelist entry that links an area id, a start value, an end value and a user id
 * string. The JSON keys nid, start_date, end_date and mguid fill areaId, startDate, endDate and
 * userGuid. A Java field can be renamed safely, but changing an annotation changes the key that is
 * parsed.
 */
package com.ralranix.nofly.model;

import com.google.gson.annotations.SerializedName;

/**
 * 白名单数据结构
 */
public final class NoFlyWhite {
	public final long getAreaId() {
		return this.areaId;
	}

	public final void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	@SerializedName("nid")
	private long areaId;

	public final long getStartDate() {
		return this.startDate;
	}

	public final void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	@SerializedName("start_date")
	private long startDate;

	public final long getEndDate() {
		return this.endDate;
	}

	public final void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	@SerializedName("end_date")
	private long endDate;

	public final String getUserGuid() {
		return this.userGuid;
	}

	public final void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	@SerializedName("mguid")
	private String userGuid;
}
