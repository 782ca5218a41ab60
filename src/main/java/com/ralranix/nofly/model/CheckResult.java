/*
 * Holds the areas from a check. getSafe is true when there are none.
 */
package com.ralranix.nofly.model;

import java.util.Collection;
import java.util.List;

public final class CheckResult {
	public CheckResult(List<NoFlyArea> areas) {
		this.areas = areas;
	}
	
	public final List<NoFlyArea> getAreas() {
		return areas;
	}
	
	/**
	 * Null and empty both count as safe; a list with one area gives false.
	 */
	public final boolean getSafe() {
		Collection areas = this.areas;
		return areas == null || areas.isEmpty();
	}
	
	public final void setAreas(List<NoFlyArea> areas) {
		this.areas = areas;
	}
	
	private List<NoFlyArea> areas;
}
