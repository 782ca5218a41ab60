/*
 * Wraps one on/off flag as a HashMap with the single Boolean entry "enable", set by the
 * constructor and overwritten by setValue. String and Boolean overloads call HashMap directly, and
 * the Object overrides test the argument's runtime type before delegating to them, so a wrongly
 * typed key or value gives false, null or the default without touching the map.
 */
package com.ralranix.agri.v4.operation.log.details;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EnableDetail extends HashMap<String, Boolean> {
	/**
	 * There is no no-argument constructor, so every instance starts with "enable" present.
	 */
	public EnableDetail(boolean enable) {
		super(1);
		setValue(enable);
	}

	public Boolean remove(String key) {
		return super.remove(key);
	}

	/**
	 * Replaces the existing entry, so size stays 1.
	 */
	public final void setValue(boolean enable){
		put("enable", enable);
	}

	public boolean containsKey(String key) {
		return (super.containsKey(key));
	}

	public Boolean get(String key) {
		return super.get(key);
	}

	public boolean containsValue(Boolean value) {
		return super.containsValue(value);
	}

	public boolean remove(String key, Boolean value) {
		return (super.remove(key, value));
	}

	public Boolean getOrDefault(String key, Boolean defaultValue) {
		return super.getOrDefault(key, defaultValue);
	}

	public int getSize() {
		return super.size();
	}

	public Set<String> getKeys() {
		return super.keySet();
	}

	public Collection<Boolean> getValues() {
		return super.values();
	}

	public Set<Map.Entry<String, Boolean>> getEntries() {
		return super.entrySet();
	}

	@Override
	public final boolean containsKey(Object key) {
		// containsKey(1) is false because an Integer key never reaches the map.
		return key instanceof String ? this.containsKey((String)key) : false;
	}

	@Override
	public final boolean containsValue(Object value) {
		return value instanceof Boolean ? this.containsValue((Boolean)value) : false;
	}

	@Override
	public final Set<Map.Entry<String, Boolean>> entrySet() {
		return this.getEntries();
	}

	public final Boolean getAny(Object key) {
		return key instanceof String ? this.get((String)key) : null;
	}

	public final Boolean getOrDefault(Object key, Boolean defaultValue) {
		return key instanceof String ? this.getOrDefault((String)key, defaultValue) : defaultValue;
	}

	@Override
	public final Set<String> keySet() {
		return this.getKeys();
	}

	public final Boolean removeAny(Object key) {
		// Goes through remove(String); after removeAny("enable") the map is empty and
		// get("enable") returns null.
		return key instanceof String ? this.remove((String)key) : null;
	}

	@Override
	public final boolean remove(Object key, Object value) {
		return key instanceof String && value instanceof Boolean ? this.remove((String)key, (Boolean)value) : false;
	}

	@Override
	public final int size() {
		return this.getSize();
	}

	@Override
	public final Collection<Boolean> values() {
		return this.getValues();
	}
}
