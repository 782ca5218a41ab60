/*
 * Item decoration that pads items by a fixed spacing and picks the sides from the layout manager.
 * Grid children get left and top, plus right in the last column. Children of any other layout
 * manager get left, right and bottom.
 */
package com.ralranix.support.basecompat.app.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
   public final int spacing;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
      if (layoutManager instanceof GridLayoutManager) {
         int spanCount = ((GridLayoutManager)layoutManager).getSpanCount();
         // An item is in the last column when position % spanCount equals spanCount - 1. With 2
         // spans, positions 1 and 3 also get a right gap, which closes the row's outer edge.
         if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) {
            int space = this.spacing;
            outRect.top = space;
            outRect.left = space;
            outRect.right = space;
         } else {
            outRect.left = outRect.top = this.spacing;
         }
      } else {
         int space = this.spacing;
         outRect.left = space;
         outRect.right = space;
         outRect.bottom = space;
      }

   }

   public ItemSpaceDecoration(int spacing) {
      super();
      this.spacing = spacing;
   }
}
