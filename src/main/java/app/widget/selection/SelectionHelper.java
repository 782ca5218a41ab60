/*
 * Keeps checked state per position and pushes it onto items found through a weakly held registry
 * keyed by position. Each change calls refreshItem, which sets activated from enabled and checked
 * from the stored flag. Choice modes 1 and 3 keep one position checked, mode 2 allows many, and
 * changing mode clears everything.
 */
package app.widget.selection;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectionHelper {
	public static final Defaults defaults = new Defaults();
	public final ItemRegistry itemRegistry;
	/**
	 * When false, setSelected ignores every call; refreshItem copies it into each item's activated
	 * state.
	 */
	public boolean enabled;
	public int choiceMode;
	/**
	 * Entries set to false stay present, which is why getSelectedIds filters on the value.
	 */
	public final SparseBooleanArray checkedStates;

	public final void register(SelectableItem item, int position) {
		this.itemRegistry.put(item, position);
		this.refreshItem(item);
	}

	public final void clearSelection() {
		this.checkedStates.clear();
		this.refreshAll();
	}

	public final int getSelectedCount() {
		return this.getSelectedIds().size();
	}

	public final List<Integer> getSelectedIds() {
		List ids = (List<Integer>)(new ArrayList());
		int i = 0;
		for( int size = this.checkedStates.size(); i < size; ++i) {
			if (this.checkedStates.valueAt(i)) {
				ids.add(this.checkedStates.keyAt(i));
			}
		}

		return ids;
	}

	/**
	 * Returns -1 when nothing is checked, otherwise the lowest checked position, since keys are
	 * iterated in ascending order.
	 */
	public final int getFirstSelectedId() {
		List ids = this.getSelectedIds();
		return ids.size() < 1 ? -1 : (Integer)ids.get(0);
	}

	public final boolean isSelected(int id) {
		return this.checkedStates.get(id);
	}

	public final void refreshAll() {
		// getAllItems also drops entries whose item was collected or now reports a different
		// position.
		if (this.itemRegistry.getAllItems().isEmpty()) {
			return;
		}

		Iterator iterator = this.itemRegistry.getAllItems().iterator();
		while(iterator.hasNext()) {
			SelectableItem item = (SelectableItem)iterator.next();
			this.refreshItem(item);
		}
	}

	public final void refreshItem(SelectableItem item) {
		if (item == null) {
			return;
		} else {
			item.setActivated(this.enabled);
			item.setChecked(this.checkedStates.get(item.getPosition()));
		}
	}

	public final void removeItem(int position) {
		// Only this key is removed; later positions keep their keys and are not shifted.
		this.checkedStates.delete(position);
		this.refreshAll();
	}

	public final void setChoiceMode(int choiceMode) {
		if (this.choiceMode != choiceMode) {
			this.choiceMode = choiceMode;
			this.clearSelection();
		}
	}

	public final void setSelected(int position, boolean selected) {
		if (!this.enabled) {
			return;
		}

		int mode = this.choiceMode;
		// Mode 1 is single choice that can be unset, mode 2 is multiple choice, mode 3 always
		// checks the position even when selected is false, and any other mode does nothing. For
		// example, in mode 1 with {2} checked, setSelected(5, true) unchecks 2 and then checks 5.
		if (mode != 1) {
			if (mode != 2) {
				if (mode == 3) {
					if (selected) {
						// getSelectedIds returns a new list, so writing to checkedStates inside
						// this loop is fine.
						Iterator others = this.getSelectedIds().iterator();
						while(others.hasNext()) {
							int id = ((Number)others.next()).intValue();
							if (id != position) {
								this.checkedStates.put(id, false);
								this.refreshItem(this.itemRegistry.getItem(id));
							}
						}
					}

					// this mode always keeps the given position selected
					this.checkedStates.put(position, true);
					this.refreshItem(this.itemRegistry.getItem(position));
				}
			} else {
				this.checkedStates.put(position, selected);
				this.refreshItem(this.itemRegistry.getItem(position));
			}
		} else {

			if (selected) {
				Iterator others = this.getSelectedIds().iterator();

				while(others.hasNext()) {
					int id = ((Number)others.next()).intValue();
					if (id != position) {
						this.checkedStates.put(id, false);
						this.refreshItem(this.itemRegistry.getItem(id));
					}
				}
			}

			this.checkedStates.put(position, selected);
			this.refreshItem(this.itemRegistry.getItem(position));
		}

	}

	public final void toggleSelected(int position) {
		this.setSelected(position, !this.isSelected(position));
	}

	public SelectionHelper(int choiceMode) {
		this.choiceMode = choiceMode;
		this.checkedStates = new SparseBooleanArray();
		this.itemRegistry = new ItemRegistry();
		this.enabled = true;
	}

	public SelectionHelper() {
		// The default choice mode is 1, single choice.
		this(1);
	}

	public static final class Defaults {
	}
}
