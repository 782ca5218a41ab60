/*
 * A Gson-mapped record of one no-fly area: id and version, a type code, country and city, shape
 * text, raw text with its source code, lat, lng and radius. It also holds points and a white flag,
 * which are set through setters rather than parsed. The JSON keys city_name and raw_from map onto
 * city and rawFrom, and the other fields use their own names. Companion exposes the fixed codes 1
 * and 2 for type and for rawFrom.
 */
package com.ralranix.nofly.model;

import com.google.gson.annotations.SerializedName;

import app.geo.GeoPoint2;

import java.util.List;

public final class NoFlyArea {
	public static final Companion Companion = new Companion();
	/**
	 * Assigned in the static block at the end of the class and read through Companion. The type
	 * codes and the source codes both use 1 and 2, so a value alone does not show which set it
	 * belongs to.
	 */
	private final static int TYPE_POLYGON;
	private final static int TYPE_CIRCLE;
	private final static int FROM_AC;  // raw_from = 1
	private final static int FROM_OTHER; // raw_from = 2
	
	public final long getId() {
		return this.id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	private long id;

	public final long getVersion() {
		return this.version;
	}

	public final void setVersion(long version) {
		this.version = version;
	}

	private long version;

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	private int type;

	public final String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	private String country;

	public final String getCity() {
		return this.city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	@SerializedName("city_name")
	private String city;

	public final String getShape() {
		return this.shape;
	}

	public final void setShape(String shape) {
		this.shape = shape;
	}

	private String shape;

	public final String getRaw() {
		return this.raw;
	}

	public final void setRaw(String raw) {
		this.raw = raw;
	}

	private String raw;

	public final int getRawFrom() {
		return this.rawFrom;
	}

	public final void setRawFrom(int rawFrom) {
		this.rawFrom = rawFrom;
	}

	@SerializedName("raw_from")
	private int rawFrom;

	public final double getLat() {
		return this.lat;
	}

	public final void setLat(double lat) {
		this.lat = lat;
	}

	private double lat;

	public final double getLng() {
		return this.lng;
	}

	public final void setLng(double lng) {
		this.lng = lng;
	}

	private double lng;

	public final double getRadius() {
		return this.radius;
	}

	public final void setRadius(double radius) {
		this.radius = radius;
	}

	private double radius;
	/**
	 * transient keeps points and isWhite out of Gson parsing and output, so they stay null and
	 * false until set.
	 */
	transient private List<? extends GeoPoint2> points;
	transient private boolean isWhite;

	/**
	 * Returns the stored list itself through an unchecked cast, without a copy.
	 */
	public final List<GeoPoint2> getPoints() {
		return (List)this.points;
	}

	public final void setPoints(List<? extends GeoPoint2> points) {
		this.points = points;
	}

	public final boolean isWhite() {
		return this.isWhite;
	}

	public final void setWhite(boolean isWhite) {
		this.isWhite = isWhite;
	}


	/**
	 * Prints every field, including the points list, so many points make a long string.
	 */
	public String toString() {
		return "{id=" + this.id + ", version=" + this.version + ", type=" + this.type + ", country='" + this.country + "\', city='" + this.city + "\', shape='" + this.shape + "\', raw='" + this.raw + "\', rawFrom=" + this.rawFrom + ", lat=" + this.lat + ", lng=" + this.lng + ", radius=" + this.radius + ", points=" + this.points + ", white=" + this.isWhite + '}';
	}

	public static final class Companion {
		public final int getTYPE_POLYGON() {
			return NoFlyArea.TYPE_POLYGON;
		}

		public final int getTYPE_CIRCLE() {
			return NoFlyArea.TYPE_CIRCLE;
		}

		public final int getFROM_AC() {
			return NoFlyArea.FROM_AC;
		}

		public final int getFROM_OTHER() {
			return NoFlyArea.FROM_OTHER;
		}

		private Companion() {
		}
	}

	static {
		TYPE_POLYGON = 1;
		TYPE_CIRCLE = 2;
		FROM_AC = 1;
		FROM_OTHER = 2;
	}
}
