package com.ralranix.agri.v4.operation.log.details;

import app.mission.plan.MissionPlanAltA;
import app.mission.plan.MissionPlanAltB;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds "entry_option" and "gohome_option". Either one is stored as given, including null.
 */
public final class EntryOutDetail extends HashMap<String, Object> {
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
	public final boolean containsKey(Object p1) {
		return p1 instanceof String ? this.containsKey((String)p1) : false;
	}

	@Override
	public final Set<Map.Entry<String, Object>> entrySet() {
		return this.getEntries();
	}

	@Override
	public final Object get(Object p1) {
		// The cast selects the String overload. Without it the call resolves back to this method
		// and recurses.
		return p1 instanceof String ? this.get((String)p1) : null;
	}

	@Override
	public final Object getOrDefault(Object p1, Object p2) {
		return p1 instanceof String ? this.getOrDefault((String)p1, p2) : p2;
	}

	@Override
	public final Set<String> keySet() {
		return this.getKeys();
	}

	@Override
	public final Object remove(Object p1) {
		return p1 instanceof String ? this.remove((String)p1) : null;
	}

	@Override
	public final boolean remove(Object p1, Object p2) {
		// A null value never matches, so an entry that holds null cannot be removed by key and
		// value. Use remove(key) for that.
		return p1 instanceof String && p2 != null ? this.remove((String)p1, p2) : false;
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
