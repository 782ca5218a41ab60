/*
 * Packs an entry option and a go-home option into a HashMap under "entry_option" and
 * "gohome_option". Unlike the numeric detail maps it overrides get and remove directly, each
 * routing a String key to the plain HashMap call and answering null or false for any other key
 * type.
 */
package com.ralranix.agri.v4.operation.log.details;

import app.mission.plan.MissionPlanAltA;
import app.mission.plan.MissionPlanAltB;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EntryOutDetail extends HashMap<String, Object> {
	/**
	 * Both options are stored as passed, including null; a null option still counts as a key, so
	 * containsKey("entry_option") stays true.
	 */
	public EntryOutDetail(MissionPlanAltA entryOption, MissionPlanAltB goHomeOption) {
		super(2);
		put("entry_option", entryOption);
		put("gohome_option", goHomeOption);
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
		// A non-String key returns null without a lookup, the same result as an absent key.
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
		// A null value is never matched, so remove("gohome_option", null) returns false even when
		// that entry holds null; remove(key) still clears it.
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
