/*
 * Fills each row of a survey-result list with a Fruit's name, its obstacle count and its
 * identified area. The row layout is handed to the base adapter, and bindItem resolves each text
 * view through the holder's view map, searching the row only on a miss or a type mismatch. Every
 * field tolerates a null Fruit: the name becomes null text, the count is left unset and the area
 * is computed from 0.0.
 */
package com.ralranix.agri.v4.survey.air.ui.result.adapter;

import android.view.View;
import android.widget.TextView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.util.NumberFormatKt;
import app.util2.StringResUtils;

import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SurveyResultListAdapter extends XAdapter<Fruit, RVHolder> {
    public SurveyResultListAdapter() {
        super(LayoutRes2.air_survey_item_survey_result);
    }

    @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
    public void bindItem(RVHolder rvHolder, int position, Fruit fruit) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        int resultNameId = ResourceIds.tv_result_name;
        View view = rvHolder.getViews().get(Integer.valueOf(resultNameId));
        if (view == null || !(view instanceof TextView)) {
            view = rvHolder.itemView.findViewById(resultNameId);
            rvHolder.getViews().put(Integer.valueOf(resultNameId), view);
            Intrinsics.checkNotNullExpressionValue(view, "foundView");
        }
        ((TextView) view).setText(fruit == null ? null : fruit.getName());
        // Stays null unless both the Fruit and its obstacle id list exist; otherwise it holds the
        // list's size.
        Integer obstacleCount = null;
        int obstacleId = ResourceIds.tv_obstacle;
        View view2 = rvHolder.getViews().get(Integer.valueOf(obstacleId));
        if (view2 == null || !(view2 instanceof TextView)) {
            view2 = rvHolder.itemView.findViewById(obstacleId);
            rvHolder.getViews().put(Integer.valueOf(obstacleId), view2);
            Intrinsics.checkNotNullExpressionValue(view2, "foundView");
        }
        StringResUtils stringResUtils = StringResUtils.INSTANCE;
        // The label is the localized obstacle-count string followed by a colon, and the count is
        // appended after the null checks below.
        StringBuilder obstacleText = new StringBuilder().append(stringResUtils.getString2(SurveyStrings.air_survey_obstacles_num)).append(':');
        if (fruit != null) {
            ArrayList<String> obstacleIdList = fruit.getObstacleIdList();
            if (obstacleIdList != null) {
                // Only the list's size is taken, so duplicate ids are each counted.
                obstacleCount = obstacleIdList.size();
            }
        }
        ((TextView) view2).setText(obstacleText.append(obstacleCount).toString());
        // The area is multiplied by 0.0015 before formatting, and the localized unit string is
        // appended; for example an identificationArea of 2000 gives 3.0, and a null Fruit gives
        // 0.0.
        int areaId = ResourceIds.tv_area;
        View view3 = rvHolder.getViews().get(Integer.valueOf(areaId));
        if (view3 == null || !(view3 instanceof TextView)) {
            view3 = rvHolder.itemView.findViewById(areaId);
            rvHolder.getViews().put(Integer.valueOf(areaId), view3);
            Intrinsics.checkNotNullExpressionValue(view3, "foundView");
        }
        // square metres to mu
        ((TextView) view3).setText(Intrinsics.stringPlus(NumberFormatKt.formatDecimal(Double.valueOf((fruit != null ? fruit.getIdentificationArea() : 0.0d) * 0.0015d), 1), stringResUtils.getString2(SurveyStrings.air_survey_mu)));
    }
}
