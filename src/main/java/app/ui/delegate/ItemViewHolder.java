/*
 * Exposes an item's root view and a typed lookup of its child views by id.
 */
package app.ui.delegate;

import android.view.View;

public interface ItemViewHolder {
    View getItemView();

    <T extends View> T findView(int id);
}
