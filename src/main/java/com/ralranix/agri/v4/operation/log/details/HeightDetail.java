/*
 * Records a height both as a final double field and as the "height" entry of a one-entry HashMap.
 * Typed String and Double overloads forward to HashMap, and the Object overrides check the
 * argument's type before delegating, so a mismatched key or value returns false, null or the
 * default.
 */
package com.ralranix.agri.v4.operation.log.details;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HeightDetail extends HashMap<String, Double> {

    /**
     * Fixed at construction; setValue changes only the map entry, not this field.
     */
    private final double value;

    public HeightDetail(double value) {
		super(1);
		this.value = value;
		setValue(value);
	}

	public Double remove(String key) {
		return super.remove(key);
	}

	/**
	 * After new HeightDetail(5.0).setValue(8.0), get("height") is 8.0 while getValue() is still
	 * 5.0.
	 */
	public final void setValue(double height){
		put("height", height);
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

	/**
	 * Returns the primitive constructor value, so it never yields null, even after
	 * removeAny("height") empties the map.
	 */
	public final double getValue(){
		return value;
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
		// Requires a Double value: remove("height", 5) with an Integer returns false even if the
		// entry is 5.0.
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
