/*
 * Holds a dosage record as a HashMap with two Double entries, "flow" and "dosage", filled by the
 * constructor and replaceable through setValue. Typed String and Double overloads forward to
 * HashMap, and the Object-taking overrides check the runtime type first and delegate to them, so a
 * key of another type gives false, null or the default without a lookup.
 */
package com.ralranix.agri.v4.operation.log.details;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DosageDetail extends HashMap<String, Double> {
	public DosageDetail(double flow, double dosage) {
		super(2);
		setValue(flow, dosage);
	}

	/**
	 * The no-argument form stores 0.0 for both entries, so get("flow") returns 0.0 rather than
	 * null.
	 */
	public DosageDetail() {
		this(0.0, 0.0);
	}

	public Double remove(String key) {
		return super.remove(key);
	}

	/**
	 * Overwrites both entries in place, so calling it twice leaves size at 2.
	 */
	public final void setValue(double flow, double dosage){
		put("flow", flow);
		put("dosage", dosage);
	}

	public boolean containsKey(String key) {
		return (super.containsKey(key));
	}

	public Double get(String key) {
		return super.get(key);
	}

	public boolean containsValue(Double value) {
		return super.containsValue(value);
	}

	public boolean remove(String key, Double value) {
		return (super.remove(key, value));
	}

	public Double getOrDefault(String key, Double defaultValue) {
		return super.getOrDefault(key, defaultValue);
	}

	public int getSize() {
		return super.size();
	}

	public Set<String> getKeys() {
		return super.keySet();
	}

	public Collection<Double> getValues() {
		return super.values();
	}

	public Set<Map.Entry<String, Double>> getEntries() {
		return super.entrySet();
	}

	@Override
	public final boolean containsKey(Object key) {
		return key instanceof String ? this.containsKey((String)key) : false;
	}

	@Override
	public final boolean containsValue(Object value) {
		return value instanceof Double ? this.containsValue((Double)value) : false;
	}

	@Override
	public final Set<Map.Entry<String, Double>> entrySet() {
		return this.getEntries();
	}

	/**
	 * Stands in for get(Object): an Integer key returns null without a lookup, and a String key
	 * reads the map.
	 */
	public final Double getAny(Object key) {
		return key instanceof String ? this.get((String)key) : null;
	}

	public final Double getOrDefault(Object key, Double defaultValue) {
		return key instanceof String ? this.getOrDefault((String)key, defaultValue) : defaultValue;
	}

	@Override
	public final Set<String> keySet() {
		return this.getKeys();
	}

	public final Double removeAny(Object key) {
		return key instanceof String ? this.remove((String)key) : null;
	}

	@Override
	public final boolean remove(Object key, Object value) {
		// Removes only when the key is a String and the value a Double equal to the stored one;
		// remove("flow", 0) with an Integer returns false.
		return key instanceof String && value instanceof Double ? this.remove((String)key, (Double)value) : false;
	}

	@Override
	public final int size() {
		return this.getSize();
	}

	@Override
	public final Collection<Double> values() {
		return this.getValues();
	}
}
