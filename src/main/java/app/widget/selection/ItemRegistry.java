package app.widget.selection;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ItemRegistry {
	/**
	 * Weak references keep the registry from holding items alive; dead or rebound entries are
	 * removed lazily by getItem.
	 */
	public final SparseArray<WeakReference<SelectableItem>> items = new SparseArray();

	public final void put(SelectableItem item, int position) {
		this.items.put(position, new WeakReference(item));
	}

	public final SelectableItem getItem(int position) {
		SelectableItem item;
		WeakReference ref = (WeakReference)this.items.get(position);
		if (ref == null) {
			return null;
		} else {
			item = (SelectableItem)ref.get();
			// An entry is stale if its item was collected or now reports another position; it is
			// dropped.
			if (item != null && item.getPosition() == position) {
				return item;
			} else {
				this.items.remove(position);
				return null;
			}
		}
	}

	public final List<SelectableItem> getAllItems() {
		List all = (List)(new ArrayList());
		int i = 0;

		// A removal shifts later keys down one index, so the same index is visited again.
		for(int size = this.items.size(); i < size; ++i) {
			// getItem may drop stale entries, so the array can shrink while iterating
			if (i >= this.items.size()) {
				break;
			}
			int before = this.items.size();
			SelectableItem item = this.getItem(this.items.keyAt(i));
			if (item != null) {
				all.add(item);
			} else if (this.items.size() < before) {
				--i;
			}
		}

		return all;
	}
}
