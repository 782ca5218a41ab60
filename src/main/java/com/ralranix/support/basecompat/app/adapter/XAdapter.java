/*
 * Generic single-layout RecyclerView adapter that owns a mutable item list and a SelectionManager.
 * Each mutator changes data and then sends the matching notify call, keeping RecyclerView in step
 * with the list. Each bind registers the holder with the selection manager before passing the item
 * to bindItem, which subclasses override. The adapter's TouchCallback is handed to every holder
 * when it is created.
 */
package com.ralranix.support.basecompat.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.basecompat.touch.TouchCallback;
import app.ui.selection.SelectionManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class XAdapter<T, VH extends RVHolder> extends RecyclerView.Adapter<VH> {
   public final int layoutId;
   public TouchCallback listener;
   public List<T> data;
   public SelectionManager selectionHelper;

   public void setData(List<? extends T> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // Copies first, so passing this adapter's own list (from getData2) survives the clear below.
      List<T> copy = new ArrayList<T>(data);
      this.data.clear();
      this.data.addAll(copy);
      this.notifyDataSetChanged();
   }

   public void addFirst(T data) {
      this.insert(0, data);
   }

   public void insert(int index, T data) {
      this.data.add(index, data);
      this.notifyItemInserted(index);
   }

   public void add(T data) {
      this.insert(this.data.size(), data);
   }

   public void addAll(List<? extends T> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      // Appends at the old end and notifies that range: with 5 items and 3 new ones, positions 5
      // to 7 are reported as inserted.
      int start = this.data.size();
      this.data.addAll(start, data);
      this.notifyItemRangeInserted(start, data.size());
   }

   public void addAllFirst(List<? extends T> data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.data.addAll(0, data);
      this.notifyItemRangeInserted(0, data.size());
   }

   public void bindItem(VH rvHolder, int position, T data) {
      Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
   }

   public void clearAll() {
      this.data.clear();
      this.notifyDataSetChanged();
      this.selectionHelper.clearSelection();
   }

   public T getItem(int position) {
      if (this.data.isEmpty()) {
         return (T)null;
      } else {
         // Out-of-range positions give null instead of throwing: with 3 items, position 3 or -1
         // returns null.
         return (T)(position >= 0 && position <= this.data.size() - 1 ? this.data.get(position) : null);
      }
   }

   @Override
   public int getItemCount() {
      return this.data.size();
   }

   public List<T> getData2() {
      return this.data;
   }

   public final SelectionManager getSelectionHelper() {
      return this.selectionHelper;
   }

   @Override
   public void onBindViewHolder(VH viewHolder, int position) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      this.selectionHelper.register(viewHolder, position);
      this.bindItem(viewHolder, position, this.getItem(position));
   }

   @Override
   public VH onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
      RVHolder holder = new RVHolder(itemView);
      // Holders only get a listener that was set before they are created; setListener does not
      // update holders that already exist.
      holder.setListener(this.listener);
      return (VH)holder;
   }

   public void removeAt(int position) {
      this.data.remove(position);
      // The selection manager is told about the removed position before a full refresh rebinds and
      // re-registers every visible holder.
      this.selectionHelper.removeSelection(position);
      this.notifyDataSetChanged();
   }

   public void remove(T data) {
      // Finds the first equal item. It must be present, because an index of -1 goes straight to
      // removeAt.
      this.removeAt(this.data.indexOf(data));
   }

   public void replaceAt(int position, T data) {
      this.data.set(position, data);
      this.notifyItemChanged(position);
   }

   public final void setListener(TouchCallback onItemTouchListener) {
      Intrinsics.checkNotNullParameter(onItemTouchListener, "onItemTouchListener");
      this.listener = onItemTouchListener;
   }

   public XAdapter(int layoutId) {
      super();
      this.layoutId = layoutId;
      this.data = (List)(new ArrayList());
      this.selectionHelper = new SelectionManager();
      this.selectionHelper.setMode(1);
   }
}
