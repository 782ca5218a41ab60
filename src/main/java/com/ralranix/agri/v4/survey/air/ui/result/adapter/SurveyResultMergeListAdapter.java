/*
 * Shows survey results as checkable rows, each wrapping a Fruit with its own checked flag in
 * FruitCheckItem. At construction the base adapter gets the row layout and a selection-helper
 * mode. bindItem writes the name, obstacle count and area into cached text views and copies the
 * item's flag into the row's check box. Unlike the plain result list, bindItem guards only against
 * a null item, because the item's constructor rejects a null Fruit.
 */
package com.ralranix.agri.v4.survey.air.ui.result.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.util.NumberFormatKt;
import app.util2.StringResUtils;

import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SurveyResultMergeListAdapter extends XAdapter<SurveyResultMergeListAdapter.FruitCheckItem, RVHolder> {

    /**
     * Pairs a Fruit with the selection state that bindItem shows; the flag is plain mutable state,
     * changed through setChecked or the public field.
     */
    public static final class FruitCheckItem {
        public Fruit fruit;
        public boolean checked;

        public FruitCheckItem(Fruit fruit, boolean checked) {
            // A null Fruit is rejected here, and bindItem relies on this when it calls getFruit()
            // without its own check.
            Intrinsics.checkNotNullParameter(fruit, "fruit");
            this.fruit = fruit;
            this.checked = checked;
        }

        public final Fruit getFruit() {
            return this.fruit;
        }

        public final boolean isChecked() {
            return this.checked;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        // Bit 2 of the mask selects the default "unchecked" state
        public FruitCheckItem(Fruit fruit, boolean checked, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, mask 2 with checked true builds an unchecked item, while mask 0 keeps
            // the given flag; no other mask bit has any effect.
            this(fruit, (mask & 2) != 0 ? false : checked);
        }
    }

    public SurveyResultMergeListAdapter() {
        super(LayoutRes2.air_survey_check_item_survey_result);
        getSelectionHelper().setMode(3);
    }

    @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
    public void bindItem(RVHolder rvHolder, int position, FruitCheckItem fruitCheckItem) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        // A null item leaves the row's views as they were, without clearing any text or the check
        // box.
        if (fruitCheckItem == null) {
            return;
        }
        int resultNameId = ResourceIds.tv_result_name;
        View view = rvHolder.getViews().get(Integer.valueOf(resultNameId));
        if (view == null || !(view instanceof TextView)) {
            view = rvHolder.itemView.findViewById(resultNameId);
            rvHolder.getViews().put(Integer.valueOf(resultNameId), view);
            Intrinsics.checkNotNullExpressionValue(view, "foundView");
        }
        ((TextView) view).setText(fruitCheckItem.getFruit().getName());
        int obstacleId = ResourceIds.tv_obstacle;
        View view2 = rvHolder.getViews().get(Integer.valueOf(obstacleId));
        if (view2 == null || !(view2 instanceof TextView)) {
            view2 = rvHolder.itemView.findViewById(obstacleId);
            rvHolder.getViews().put(Integer.valueOf(obstacleId), view2);
            Intrinsics.checkNotNullExpressionValue(view2, "foundView");
        }
        StringResUtils stringResUtils = StringResUtils.INSTANCE;
        StringBuilder obstacleText = new StringBuilder().append(stringResUtils.getString2(SurveyStrings.air_survey_obstacles_num)).append(':');
        // If the Fruit has no obstacle id list, the count part is null; otherwise it is the list
        // size, duplicates included.
        ArrayList<String> obstacleIdList = fruitCheckItem.getFruit().getObstacleIdList();
        ((TextView) view2).setText(obstacleText.append(obstacleIdList == null ? null : Integer.valueOf(obstacleIdList.size())).toString());
        // The area is the Fruit's identificationArea times 0.0015, formatted and followed by the
        // unit string; an area of 1000 gives 1.5.
        int areaId = ResourceIds.tv_area;
        View view3 = rvHolder.getViews().get(Integer.valueOf(areaId));
        if (view3 == null || !(view3 instanceof TextView)) {
            view3 = rvHolder.itemView.findViewById(areaId);
            rvHolder.getViews().put(Integer.valueOf(areaId), view3);
            Intrinsics.checkNotNullExpressionValue(view3, "foundView");
        }
        // square metres to mu
        ((TextView) view3).setText(Intrinsics.stringPlus(NumberFormatKt.formatDecimal(Double.valueOf(fruitCheckItem.getFruit().getIdentificationArea() * 0.0015d), 1), stringResUtils.getString2(SurveyStrings.air_survey_mu)));
        // The check box is only set from the item's flag, and no change listener is attached here,
        // so toggling it in the row does not update FruitCheckItem through this adapter.
        int checkBoxId = ResourceIds.cb_result;
        View view4 = rvHolder.getViews().get(Integer.valueOf(checkBoxId));
        if (view4 == null || !(view4 instanceof CheckBox)) {
            view4 = rvHolder.itemView.findViewById(checkBoxId);
            rvHolder.getViews().put(Integer.valueOf(checkBoxId), view4);
            Intrinsics.checkNotNullExpressionValue(view4, "foundView");
        }
        ((CheckBox) view4).setChecked(fruitCheckItem.isChecked());
    }
}
