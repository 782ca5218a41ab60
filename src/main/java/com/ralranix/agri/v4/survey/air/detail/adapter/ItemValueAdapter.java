/*
 * Fills a five-cell table row for one motor entry: the entry's name, then the motor's speed,
 * current, motor temperature and board temperature. It uses the same row layout as
 * ListValueAdapter and caches each cell view in the holder after its first lookup.
 */
package com.ralranix.agri.v4.survey.air.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.survey.air.ui.work.model.MotorInfo;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;

public final class ItemValueAdapter extends XAdapter<MotorInfo.ItemValue,RVHolder> {
  public ItemValueAdapter() {
    super(LayoutRes2.air_survey_table_item_detail_fc_state_h);
  }

  @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
  public void bindItem(RVHolder rvHolder, int position, MotorInfo.ItemValue value) {
    if (value == null) {
      return;
    }
    // Both the entry and its motor must be present; if either is null the method returns before
    // any cell changes, so a recycled row keeps its previous text.
    MotorInfo.Motor motor = value.getMotor();
    if (motor == null) {
      return;
    }
    // Look up each cell view, caching it in the holder.
    int cell1Id = ResourceIds.tv_cell1;
    View cell1View = rvHolder.views.get(cell1Id);
    // A cached view that is missing or not a TextView is looked up again, and its cache entry is
    // overwritten.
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
    tvCell1.setText(value.getName());
    // Numbers are shown through String.valueOf, with no unit, rounding or scaling, unlike the
    // battery row.
    tvCell2.setText(String.valueOf(motor.getSpeed()));
    tvCell3.setText(String.valueOf(motor.getCurr()));
    tvCell4.setText(String.valueOf(motor.getMotorTemp()));
    tvCell5.setText(String.valueOf(motor.getBoardTemp()));
  }
}
