/*
 * View holder that caches child views by id, mirrors a selected flag onto the item view, and
 * forwards clicks to a TouchCallback with the current adapter position. A tap on the row goes to
 * onDragStart and a long press goes to consumeDrag. A tap on a child registered with bindClick
 * goes to onDragEnd. Each handler reads listener when the event happens, so setListener can be
 * called after construction.
 */
package com.ralranix.support.basecompat.app.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.basecompat.touch.TouchCallback;
import app.ui.selection.SelectionItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class RVHolder extends RecyclerView.ViewHolder implements SelectionItem {

    public final SparseArray<View> views;

    public boolean clickEnabled = true;

    public final List<Integer> positions;

    public boolean selected;

    public TouchCallback listener;

    public RVHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray< View >();
        this.positions = new ArrayList<Integer>();

        itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDragStart(itemView, getAdapterPosition());
            }
        });

        itemView.setOnLongClickListener(view -> {
            // The long click counts as consumed only when a listener is set and consumeDrag yields
            // true; a null or false result leaves it unhandled.
            return Boolean.TRUE.equals(listener == null ? null : listener.consumeDrag(itemView, getAdapterPosition()));
        });
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        itemView.setSelected(selected);
    }

    @Override
    public void setSelectable(boolean enable) {
        this.clickEnabled = enable;
    }

    public final void bindClick(int viewId) {
        // Looks the child up once and caches it in views. Each call also appends viewId to
        // positions, so binding the same id twice stores it twice.
        View cacheView = this.views.get(viewId);
        if (cacheView == null) {
            cacheView = itemView.findViewById(viewId);
            this.views.put(viewId, cacheView);
            Intrinsics.checkNotNullExpressionValue(cacheView, "foundView");
        }
        cacheView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDragEnd(v, getAdapterPosition());
            }
        });
        positions.add(viewId);
    }

    public final TouchCallback getListener() {
        return listener;
    }

    public final SparseArray<View> getViewCache() {
        return views;
    }

    public final SparseArray<View> getViews() {
        return views;
    }

    public final void setListener(TouchCallback listener) {
        this.listener = listener;
    }
}
