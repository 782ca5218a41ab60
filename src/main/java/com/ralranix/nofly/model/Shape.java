/*
 * A plain holder that pairs a list of LatLng points with an int type. Both stay null and 0 until
 * their setters run.
 */
package com.ralranix.nofly.model;

import com.ralranix.support.geo.LatLng;

import java.util.List;

public final class Shape {
	public Shape() {
	}

	public final List<LatLng> getData() {
		return this.data;
	}

	public final void setData(List<LatLng> data) {
		this.data = data;
	}

	private List<LatLng> data;

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	private int type;
}
