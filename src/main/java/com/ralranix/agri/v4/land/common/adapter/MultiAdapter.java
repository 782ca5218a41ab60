/*
 * A base RecyclerView adapter that keeps its rows in a public list and inflates each row from a
 * layout that subclasses choose per view type. It wraps each row in a plain RVHolder that carries
 * the adapter's item listener. Binding first registers the holder and position with a selection
 * helper set to choice mode 1, then hands the holder, position and item (null when out of range)
 * to the overridable onBindItem hook. setData replaces the list and clear empties it, and both
 * redraw every row; clear also drops the selection.
 */
package com.ralranix.agri.v4.land.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.selection.ItemEventListener;
import app.widget.selection.SelectionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局类型适配器
 */
public abstract class MultiAdapter<T,VH extends RVHolder>  extends RecyclerView.Adapter<VH> {

    /**
     * The list is public and can be changed directly, but only setData and clear notify the
     * RecyclerView, so any other change needs its own notify call.
     */
    public List<T> items=new ArrayList<>();
    public ItemEventListener listener;
    public SelectionHelper bindHelper=new SelectionHelper();

    public MultiAdapter() {
        bindHelper.setChoiceMode(1);
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
        // The selection is cleared after the redraw is requested, so no selected position points
        // past the now empty list.
        bindHelper.clearSelection();
    }

    public List<T> getItems() {
        return items;
    }
    public final ItemEventListener getListener() {
        return listener;
    }

    public final SelectionHelper getBindHelper() {
        return bindHelper;
    }

    @Override
    public void onBindViewHolder(VH viewHolder,int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        //绑定item管理
        bindHelper.register(viewHolder, position);
        // Subclasses get null here when the position is outside the list, so onBindItem overrides
        // must handle a null item.
        onBindItem(viewHolder,position,getItem(position));
    }

    public void onBindItem(VH rvHolder, int position,T data){
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
    }

    public T getItem(int position){
        if(items.isEmpty()){
            return null;
        }
        // Out-of-range positions return null instead of throwing: with 3 items, position 3 or -1
        // gives null and position 2 gives the last item.
        if(position < 0||position > items.size()-1){
            return null;
        }
        return items.get(position);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public VH onCreateViewHolder(ViewGroup parent,int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed only so the layout params resolve.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType),parent,false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Every view type gets a plain RVHolder, which is then cast to VH; the listener is copied
        // now, so a later setListener on the adapter does not reach holders that already exist.
        RVHolder rvHolder=new RVHolder(itemView);
        rvHolder.setListener(listener);
        return (VH) rvHolder;
    }

    public final void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @LayoutRes
    public abstract int getItemLayout(int viewType);

    public void setData(List<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        items.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        items.addAll(data);
        notifyDataSetChanged();
    }



}
