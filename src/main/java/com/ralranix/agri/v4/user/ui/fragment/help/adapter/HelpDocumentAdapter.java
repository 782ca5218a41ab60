/*
 * Shows help documents as a list of title rows and reports taps back to a caller. setData replaces
 * the adapter's own list and redraws every row. onCreateViewHolder inflates a row whose views
 * DocumentViewHolder looks up once. onBindViewHolder fills in the title and wires a tap to
 * onItemClick, which passes the item and its position to the listener given to
 * setItemClickListener, if one is set.
 */
package com.ralranix.agri.v4.user.ui.fragment.help.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocListBeanItem;

import app.res3.LayoutIds;
import app.res3.ViewIds;
import app.ui.resources.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HelpDocumentAdapter extends RecyclerView.Adapter<HelpDocumentAdapter.DocumentViewHolder> {
   /**
    * Stays null until setItemClickListener is called; taps before that are dropped.
    */
   public IndexedCallback<UserHelpDocListBeanItem> itemClickListener;
   public List<UserHelpDocListBeanItem> items = new ArrayList<>();

   /**
    * Static so that the row click lambda can call it with the adapter passed in. It reads the
    * listener at tap time, so a listener set after binding still receives taps.
    */
   public static final void onItemClick(HelpDocumentAdapter adapter, UserHelpDocListBeanItem itemBean, int position, View view) {
      IndexedCallback<UserHelpDocListBeanItem> listener = adapter.getItemClickListener();
      if (listener != null) {
         listener.accept(itemBean, position);
      }
   }

   public final IndexedCallback<UserHelpDocListBeanItem> getItemClickListener() {
      return this.itemClickListener;
   }

   @Override
   public void onBindViewHolder(DocumentViewHolder holder, int position) {
      final UserHelpDocListBeanItem itemBean = this.items.get(position);
      holder.getTitleView().setText(itemBean.getTitle());
      // The lambda captures the position and item at bind time, so the listener gets the values
      // this row was bound with.
      holder.itemView.setOnClickListener((v) -> onItemClick(this, itemBean, position, v));
   }

   @Override
   public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.user_view_user_help_doc_item, parent, false);
      return new DocumentViewHolder(view);
   }

   public final void setItemClickListener(IndexedCallback<UserHelpDocListBeanItem> function) {
      this.itemClickListener = function;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public final void setData(List<UserHelpDocListBeanItem> docList) {
      // Removing the list from itself clears it
      List<UserHelpDocListBeanItem> items = this.items;
      items.removeAll(items);
      // Clearing first means a call replaces the contents instead of appending. The entries are
      // copied into the adapter's list, so later changes to docList's structure are not seen by
      // the adapter.
      this.items.addAll(docList);
      // No per-item diff is computed, so every visible row is rebound.
      this.notifyDataSetChanged();
   }

   public static final class DocumentViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleView;
      public final View splitLine;

      public DocumentViewHolder(View v) {
         super(v);
         View view = v.findViewById(ViewIds.doc_item_name);
         // Throws NullPointerException when the row is created if the inflated layout lacks this
         // id, instead of failing later on bind.
         Objects.requireNonNull(view);
         this.titleView = (TextView)view;
         view = v.findViewById(ViewIds.doc_item_split_line);
         Objects.requireNonNull(view);
         this.splitLine = view;
      }

      public final TextView getTitleView() {
         return this.titleView;
      }
   }
}
