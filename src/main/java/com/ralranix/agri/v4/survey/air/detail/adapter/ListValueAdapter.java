/*
 * Fills the same five-cell table row from a list of strings, writing the first four entries into
 * cells one to four and hiding the fifth. Binding goes through the raw bindItem, which passes its
 * item to bindValues as a list; view lookups are cached in the holder as in the other adapters.
 */
package com.ralranix.agri.v4.survey.air.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;

import java.util.List;

public final class ListValueAdapter extends XAdapter {
  public ListValueAdapter() {
    super(LayoutRes2.air_survey_table_item_detail_fc_state_h);
  }

  @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
  public void bindItem(RVHolder holder, int position, Object item) {
    // The cast is unchecked: an item that is not a List throws ClassCastException here, outside
    // the try block in bindValues.
    bindValues(holder, position, (List) item);
  }

  public void bindValues(RVHolder rvHolder, int position, List<String> list) {
    if (list == null) {
      return;
    }
    // A null or empty list returns before any view changes, leaving a recycled row's previous text
    // and visibility as they were.
    if (list.isEmpty()) {
      return;
    }
    // The list must hold at least four entries, and entries past the fourth are ignored. With only
    // two, cells one and two are set, list.get(2) throws, the exception is printed, cells three
    // and four keep their old text, and the fifth cell's visibility is left unchanged.
    try {
      // Look up each cell view, caching it in the holder.
      int cell1Id = ResourceIds.tv_cell1;
      View cell1View = rvHolder.views.get(cell1Id);
      if (cell1View == null || !(cell1View instanceof TextView)) {
        cell1View = rvHolder.itemView.findViewById(cell1Id);
        rvHolder.views.put(cell1Id, cell1View);
      }
      TextView tvCell1 = (TextView) cell1View;
      int cell2Id = ResourceIds.tv_cell2;
      View cell2View = rvHolder.views.get(cell2Id);
      if (cell2View == null || !(cell2View instanceof TextView)) {
        cell2View = rvHolder.itemView.findViewById(cell2Id);
        rvHolder.views.put(cell2Id, cell2View);
      }
      TextView tvCell2 = (TextView) cell2View;
      int cell3Id = ResourceIds.tv_cell3;
      View cell3View = rvHolder.views.get(cell3Id);
      if (cell3View == null || !(cell3View instanceof TextView)) {
        cell3View = rvHolder.itemView.findViewById(cell3Id);
        rvHolder.views.put(cell3Id, cell3View);
      }
      TextView tvCell3 = (TextView) cell3View;
      int cell4Id = ResourceIds.tv_cell4;
      View cell4View = rvHolder.views.get(cell4Id);
      if (cell4View == null || !(cell4View instanceof TextView)) {
        cell4View = rvHolder.itemView.findViewById(cell4Id);
        rvHolder.views.put(cell4Id, cell4View);
      }
      TextView tvCell4 = (TextView) cell4View;
      int cell5Id = ResourceIds.tv_cell5;
      View cell5View = rvHolder.views.get(cell5Id);
      if (cell5View == null || !(cell5View instanceof TextView)) {
        cell5View = rvHolder.itemView.findViewById(cell5Id);
        rvHolder.views.put(cell5Id, cell5View);
      }
      TextView tvCell5 = (TextView) cell5View;
      tvCell1.setText(list.get(0));
      tvCell2.setText(list.get(1));
      tvCell3.setText(list.get(2));
      tvCell4.setText(list.get(3));
      // Nothing in this adapter makes the fifth cell visible again.
      tvCell5.setVisibility(View.GONE);
      return;
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
