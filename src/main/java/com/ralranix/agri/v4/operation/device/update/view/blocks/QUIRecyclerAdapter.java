/*
 * Feeds a RecyclerView from a QUIAdapterData item source, with a QUIBinderAttacher mapping each
 * item to an ItemDelegate that supplies its layout and binds it. The index returned by
 * getItemViewType is reused by onCreateViewHolder to inflate that delegate's layout and by
 * onBindViewHolder to bind the item. Data changes become RecyclerView notifications, and row
 * clicks go to one optional listener.
 */
package com.ralranix.agri.v4.operation.device.update.view.blocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.delegate.ItemDelegate;

public final class QUIRecyclerAdapter extends RecyclerView.Adapter<QUIRecyclerHolder> {
    public final Context context;
    public OnItemClickListener itemClickListener;

    public final QUIBinderAttacher binderAttacher = new QUIBinderAttacher();
    /**
     * Only two outcomes: Change.SET redraws everything, and any other Change is reported as an
     * insert of itemCount rows at positionStart, so (3, 2) announces new rows at 3 and 4.
     */
    public final QUIAdapterData adapterData = new QUIAdapterData() {
        @Override
        public void notifyChanged(Change change, int positionStart, int itemCount) {
            if (change == Change.SET) {
                QUIRecyclerAdapter.this.notifyDataSetChanged();
            } else {
                QUIRecyclerAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }
        }
    };

    public QUIRecyclerAdapter(Context context) {
        super();
        this.context = context;
    }

    public final QUIBinderAttacher getBinderAttacher() {
        return binderAttacher;
    }

    public final QUIAdapterData getAdapterData() {
        return adapterData;
    }

    public final Context getContext() {
        return context;
    }

    public final void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void onBindViewHolder(QUIRecyclerHolder holder, int position) {
        // The view type is the attacher's index, so getDelegate must accept every value indexOf
        // can return.
        ItemDelegate delegate = binderAttacher.getDelegate(getItemViewType(position));
        // The handler is attached only while a listener is set, but it reads the listener again on
        // each click, so a later replacement takes effect without rebinding.
        if (itemClickListener != null) {
            holder.getItemView().setOnClickListener(
                    view -> dispatchItemClick(QUIRecyclerAdapter.this, holder, view)
            );
        }
		// 适配器数据
        Object data = adapterData.getItem(position);
        // A null item skips binding, so the holder keeps whatever it showed before.
        if (data != null) {
            delegate.bind(getContext(), position, data, holder);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData.count();
    }

    @Override
    public int getItemViewType(int position) {
        return binderAttacher.indexOf(position, adapterData.getItem(position));
    }

    @Override
    public QUIRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context)
                .inflate(binderAttacher.getDelegate(viewType).getLayoutRes(), parent, false);
        return new QUIRecyclerHolder(itemView);
    }

    private static void dispatchItemClick(QUIRecyclerAdapter adapter, QUIRecyclerHolder holder, View it) {
		// 分发点击
        OnItemClickListener listener = adapter.getItemClickListener();
        if (listener != null) {
            // The position is read at click time, so it follows moves since binding and is
            // RecyclerView.NO_POSITION once the item is gone.
            listener.onItemClick(holder.getBindingAdapterPosition(), it);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
