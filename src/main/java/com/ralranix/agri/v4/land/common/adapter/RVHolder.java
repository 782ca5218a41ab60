/*
 * A RecyclerView view holder that forwards clicks and long clicks on its whole item view to an
 * ItemEventListener, passing the item view and the holder's current adapter position. It also
 * records the checked and activated state that a selection helper pushes through SelectableItem.
 * While no listener is set, a click does nothing and a long click returns false.
 */
package com.ralranix.agri.v4.land.common.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.selection.ItemEventListener;
import app.widget.selection.SelectableItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class RVHolder extends RecyclerView.ViewHolder implements SelectableItem {
    public final View container;
    public ItemEventListener listener;
    /**
     * selected follows setChecked; enabled starts true and follows setActivated; this class never
     * reads either flag.
     */
    public boolean selected,enabled;
    /**
     * views and ids start empty, and nothing in this class adds to them.
     */
    public final SparseArray<View> views;
    public final List<Integer> ids;

    public RVHolder(View containerView){
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.container=containerView;
        this.enabled=true;
        this.views=new SparseArray<>();
        this.ids=new ArrayList<>();

        // The listener is read at click time through the dispatchers, so a later setListener on
        // the holder takes effect at once.
        getContainer().setOnClickListener(v->{
            dispatchClick(this,v);
        });
        getContainer().setOnLongClickListener(v->{
            return dispatchLongClick(this,v);
        });
    }

    private static final void dispatchClick(RVHolder holder, View view){
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemEventListener listener=holder.getListener();
        if(listener!=null){
            // getAdapterPosition is read at click time, so it reflects moves since binding and may
            // be -1 while a layout is pending.
            listener.onItemClick(holder.getContainer(),holder.getAdapterPosition());
        }
    }


    private static final boolean dispatchLongClick(RVHolder holder, View view){
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemEventListener listener=holder.getListener();
        if(listener!=null){
            // The listener's result is the long-click result: true consumes the event and false
            // lets the view treat it as not handled.
            return listener.onItemLongClick(holder.getContainer(),holder.getAdapterPosition());
        }
        return false;
    }



    @Override
    public void setChecked(boolean selected) {
        this.selected=selected;
        // Setting the view's selected state lets state-list drawables in the item layout show the
        // checked look.
        getContainer().setSelected(selected);

    }

    @Override
    public void setActivated(boolean enable) {
        // Only the flag is stored; the view's own enabled or activated state is left unchanged.
        this.enabled=enable;
    }

    public View getContainer() {
        return container;
    }

    public final ItemEventListener getListener() {
        return listener;
    }

    public final SparseArray<View> getViews() {
        return views;
    }

    public final void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

}
