package com.ralranix.agri.v4.operation.log.details;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Non-String keys and non-Double values read as absent, null or false.
 */
public class SpeedDetail extends HashMap<String, Double> {

    /**
     * Fixed at construction. setValue only changes the "speed" entry, so getValue can differ from
     * get("speed") afterwards.
     */
    private final double value;

    public SpeedDetail(double value) {
		super(1);
		this.value = value;
		setValue(value);
	}

	public Double remove(String key) {
		return super.remove(key);
	}

	public final void setValue(double speed){
		put("speed", speed);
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

	public final double getValue(){
		return value;
	}
	@Override
	public final boolean containsKey(Object p1) {
		// The cast selects the String overload. Without it the call resolves back to this method
		// and recurses.
		return p1 instanceof String ? this.containsKey((String)p1) : false;
	}

	@Override
	public final boolean containsValue(Object p1) {
		return p1 instanceof Double ? this.containsValue((Double)p1) : false;
	}

	@Override
	public final Set<Map.Entry<String, Double>> entrySet() {
		return this.getEntries();
	}

	public final Double getAny(Object p1) {
		return p1 instanceof String ? this.get((String)p1) : null;
	}

	public final Double getOrDefault(Object p1, Double p2) {
		return p1 instanceof String ? this.getOrDefault((String)p1, p2) : p2;
	}

	@Override
	public final Set<String> keySet() {
		return this.getKeys();
	}

	/**
	 * Removing "speed" leaves getValue unchanged, because it reads the field rather than the map.
	 */
	public final Double removeAny(Object p1) {
		return p1 instanceof String ? this.remove((String)p1) : null;
	}

	@Override
	public final boolean remove(Object p1, Object p2) {
		return p1 instanceof String && p2 instanceof Double ? this.remove((String)p1, (Double)p2) : false;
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
