/*
 * Callbacks for click, press and long-click on the item at a position.
 */
package app.widget.selection;

import android.view.View;

public interface ItemEventListener {
	void onItemClick(View v, int position);

	void onItemPressed(View v, int position);

	boolean onItemLongClick(View v, int position);
}
