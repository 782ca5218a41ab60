/*
 * Wraps a RecyclerView item view and caches child views by id. Repeated findView calls for the
 * same id skip the view-tree search.
 */
package com.ralranix.agri.v4.operation.device.update.view.blocks

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.delegate.ItemViewHolder

@Suppress("UNCHECKED_CAST")
class QUIRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemViewHolder {

    private val views = SparseArray<View>(5)

    override fun <T : View> findView(viewId: Int): T {
        var view = views[viewId]
        if (view == null) {
            view = getItemView().findViewById(viewId)
            // Only found views are cached, so an id missing from the layout is searched again on
            // every call.
            if (view != null) {
                views.put(viewId, view)
            }
        }
        return view as T
    }

    override fun getItemView(): View {
        return itemView
    }
}
