/*
 * Collects five parameters, a mode, a timeout, a speed, a height and a waypoint list, into a
 * HashMap under "mode", "timeOut", "speed", "height" and "waypoints", and also keeps mode and
 * timeout as final int fields. get, remove and containsKey are overridden so String keys go to
 * HashMap and any other key gets null or false.
 */
package com.ralranix.agri.v4.operation.log.details;

import app.mission.plan.MissionWaypoint;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TapAndGoDetail extends HashMap<String, Object> {

	private final int mode;

	private final int timeOut;

	/**
	 * Values are boxed by parameter type: mode and timeOut as Integer, speed and height as Long,
	 * so (Double) get("speed") throws ClassCastException.
	 */
	public TapAndGoDetail(int mode, int timeOut, long speed, long height, List<MissionWaypoint> waypoints) {
		// Initial capacity 1 is only a hint; HashMap resizes as the five entries are put.
		super(1);
		this.mode = mode;
		this.timeOut = timeOut;
		put("mode", mode);
		put("timeOut", timeOut);
		put("speed", speed);
		put("height", height);
		// The waypoint list is stored as given, so later changes to it show through
		// get("waypoints").
		put("waypoints", waypoints);
	}

	public Object get(String key) {
		return (super.get(key));
	}

	public Object remove(String key) {
		return (super.remove(key));
	}

	public boolean containsKey(String key) {
		return (super.containsKey(key));
	}

	public Object getOrDefault(String key, Object defaultValue) {
		return (super.getOrDefault(key, defaultValue));
	}

	public boolean remove(String key, Object value) {
		return (super.remove(key, value));
	}

	public int getSize() {
		return super.size();
	}

	public Set<String> getKeys() {
		return super.keySet();
	}

	public Collection<Object> getValues() {
		return super.values();
	}

	public Set<Map.Entry<String, Object>> getEntries() {
		return super.entrySet();
	}

	/**
	 * Returns the constructor value; remove("mode") does not change it.
	 */
	public final int getMode(){
		return mode;
	}

	public final int getTimeOut(){
		return timeOut;
	}

	@Override
	public final boolean containsKey(Object key) {
		return key instanceof String ? this.containsKey((String)key) : false;
	}

	@Override
	public final Set<Map.Entry<String, Object>> entrySet() {
		return this.getEntries();
	}

	@Override
	public final Object get(Object key) {
		return key instanceof String ? this.get((String)key) : null;
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		return key instanceof String ? this.getOrDefault((String)key, defaultValue) : defaultValue;
	}

	@Override
	public final Set<String> keySet() {
		return this.getKeys();
	}

	@Override
	public final Object remove(Object key) {
		return key instanceof String ? this.remove((String)key) : null;
	}

	@Override
	public final boolean remove(Object key, Object value) {
		return key instanceof String && value != null ? this.remove((String)key, value) : false;
	}

	@Override
	public final int size() {
		return this.getSize();
	}

	@Override
	public final Collection<Object> values() {
		return this.getValues();
	}
}
