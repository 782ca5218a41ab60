/*
 * Defines a list adapter for help video rows. Each view holder inflates a row layout, and
 * VideoViewHolder looks up the cover image, time and name views once when the row is created. The
 * number of rows is the size of items.
 */
package com.ralranix.agri.v4.user.ui.fragment.help.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HelpVideoAdapter extends RecyclerView.Adapter<HelpVideoAdapter.VideoViewHolder> {
   /**
    * The row count comes only from this list's size.
    */
   public List<Object> items = new ArrayList<>();

   @Override
   public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.user_view_help_video_item, parent, false);
      return new VideoViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(VideoViewHolder holder, int position) {
   }

   public static final class VideoViewHolder extends RecyclerView.ViewHolder {
      public final ImageView coverImage;
      public final TextView timeView;
      public final TextView nameView;

      public VideoViewHolder(View v) {
         // Each lookup below is checked with requireNonNull, so a row layout missing any of the
         // three ids fails with NullPointerException as soon as the first row is created.
         super(v);
         View view = v.findViewById(ViewIds.video_item_image);
         Objects.requireNonNull(view);
         this.coverImage = (ImageView)view;
         view = v.findViewById(ViewIds.video_item_time);
         Objects.requireNonNull(view);
         this.timeView = (TextView)view;
         view = v.findViewById(ViewIds.video_item_name);
         Objects.requireNonNull(view);
         this.nameView = (TextView)view;
      }
   }
}
