/*
 * Contract each list item type fulfils: matching data, naming its layout and binding views.
 */
package app.ui.delegate;

import android.content.Context;

public interface ItemDelegate {
    void bind(Context context, int position, Object data, ItemViewHolder viewHolder);

    boolean matches(int viewType, Object data);

    int getLayoutRes();
}
