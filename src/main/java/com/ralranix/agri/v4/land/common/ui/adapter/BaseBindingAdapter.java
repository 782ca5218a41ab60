/*
 * Backs a RecyclerView with one data-binding row layout. onCreateViewHolder inflates getLayoutId()
 * through DataBindingUtil and wraps the root in a plain holder. onBindViewHolder then gets that
 * binding back from the item view and passes it, with the item at that position, to the subclass's
 * bindItem. The items list is shared by getItemCount and onBindViewHolder, and setData replaces
 * all of it before redrawing.
 */
package com.ralranix.agri.v4.land.common.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<M, B extends ViewDataBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<M> items = new ArrayList<>();

    @LayoutRes
    public abstract int getLayoutId();

    public int getItemCount() {
        return this.items.size();
    }

    public abstract void bindItem(B binding, M item, int position, RecyclerView.ViewHolder viewHolder);

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getBinding returns the binding attached by the inflate in onCreateViewHolder; a view not
        // inflated that way gives null and its row is left unbound.
        ViewDataBinding binding = DataBindingUtil.getBinding(viewHolder.itemView);
        if (binding != null) {
            bindItem((B) binding, this.items.get(position), position, viewHolder);
            // Applies bindItem's changes right away rather than on the next frame, so the row
            // shows the new item when it is laid out.
            binding.executePendingBindings();
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), getLayoutId(), viewGroup, false);
        View root = inflate.getRoot();
        return new BaseBindingViewHolder(root);
    }

    public final void setData(List<? extends M> list) {
        // The list is cleared and refilled in place because items is final, and an empty list
        // leaves no rows.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public static final class BaseBindingViewHolder extends RecyclerView.ViewHolder {
        public BaseBindingViewHolder(View view) {
            super(view);
        }
    }
}
