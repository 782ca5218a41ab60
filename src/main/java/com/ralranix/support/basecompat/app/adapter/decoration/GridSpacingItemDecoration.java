/*
 * Item decoration that gives grid cells equal gaps by splitting spacing between neighbouring
 * columns; the vertical flag decides whether the outer edges also get spacing.
 */
package com.ralranix.support.basecompat.app.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int spanCount;
   public int spacing;
   public boolean vertical;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);
      // spanCount must be positive, or the modulo throws ArithmeticException.
      int column = position % this.spanCount;
      int space;
      if (this.vertical) {
         // Spacing also on the outer edges: first row gets a top gap, every row a bottom gap
         space = this.spacing;
         // With spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20 and 10/30, so
         // each inner gap is 10+20=30 and both edges get 30.
         outRect.left = space - column * space / this.spanCount;
         outRect.right = (column + 1) * space / this.spanCount;
         if (position < this.spanCount) {
            outRect.top = space;
         }

         outRect.bottom = space;
      } else {
         space = this.spacing;
         // Same split without outer edges: 0/20, 10/10 and 20/0. Only rows after the first get a
         // top gap.
         outRect.left = column * space / this.spanCount;
         outRect.right = space - (column + 1) * space / this.spanCount;
         if (position >= this.spanCount) {
            outRect.top = space;
         }
      }

   }
}
