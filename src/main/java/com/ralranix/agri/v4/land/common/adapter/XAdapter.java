/*
 * A single-layout RecyclerView adapter: every row is inflated from the layout id given to the
 * constructor and wrapped in a plain RVHolder holding the adapter's listener at that moment.
 * Binding registers the holder and position with a selection helper in choice mode 1, then calls
 * onBindItem with the item from getItem. setData replaces the rows, addItems appends them and
 * notifies only the new range, removeItem drops one row and tells the helper, and clear empties
 * the list and the selection.
 */
package com.ralranix.agri.v4.land.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.selection.ItemEventListener;
import app.widget.selection.SelectionHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 单数据源 适配器
 */
public class XAdapter<T,VH extends RVHolder> extends RecyclerView.Adapter<VH> {
    public final int layoutRes;
    public ItemEventListener listener;
    public List<T> items;
    public SelectionHelper bindHelper;

    public XAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
        this.items=new ArrayList<>();
        this.bindHelper=new SelectionHelper();
        this.bindHelper.setChoiceMode(1);
    }

    public void addItems(List<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // With 3 items, adding 2 inserts at index 3 and notifies range (3, 2), so the existing
        // rows are not rebound.
        int start=items.size();
        items.addAll(start,data);
        notifyItemRangeInserted(start,data.size());
    }



    public void clear(){
        // An empty list returns early, skipping both the redraw and clearSelection.
        if(items.isEmpty()){
            return;
        }
        this.items.clear();
        notifyDataSetChanged();
        bindHelper.clearSelection();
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
        onBindItem(viewHolder,position,getItem(position));
    }

    public T getItem(int position){
        if(items.isEmpty()){
            return null;
        }
        // With 3 items, positions 3 and -1 return null and position 2 returns the last item.
        if(position < 0||position > items.size()-1){
            return null;
        }
        return items.get(position);
    }

    public void removeItem(int position){
        // List.remove throws IndexOutOfBoundsException for a bad position before the helper is
        // touched; the helper is told next so its positions stay in step with the list, and the
        // full refresh rebinds every row at its new position.
        items.remove(position);
        bindHelper.removeItem(position);
        notifyDataSetChanged();
    }

    public void onBindItem(VH rvHolder, int position,T data){
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent,int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every row uses the same layout.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(layoutRes,parent,false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        RVHolder rvHolder=new RVHolder(itemView);
        // The listener is copied when the holder is created, so setListener must be called before
        // rows are first shown to reach every holder.
        rvHolder.setListener(this.listener);
        return (VH) rvHolder;
    }



    public final void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    public void setData(List<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.items.addAll(data);
        notifyDataSetChanged();
    }


}
