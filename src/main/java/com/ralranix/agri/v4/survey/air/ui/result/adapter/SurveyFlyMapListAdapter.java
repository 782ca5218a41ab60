/*
 * Binds one fly-map report per row of a list: the base adapter is given the row layout, and
 * bindItem fills three text views with the report's title, formatted timestamp and summary. Each
 * view is fetched through the holder's id-to-view map, and only on a miss does it fall back to
 * findViewById and store the result, so later binds of the same holder skip the tree search. A
 * null report is allowed: title and summary become null text, and the time shows a localized
 * unknown-time string.
 */
package com.ralranix.agri.v4.survey.air.ui.result.adapter;

import android.view.View;
import android.widget.TextView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import f.n.b.c.g.j.z.model.ReportInfo;
import app.util2.StringResUtils;
import app.util2.TimeUtils;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyFlyMapListAdapter extends XAdapter<ReportInfo, RVHolder> {
    public SurveyFlyMapListAdapter() {
        super(LayoutRes2.air_survey_item_survey_flymap);
    }

    @Override // com.ralranix.support.basecompat.app.adapter.XAdapter
    public void bindItem(RVHolder rvHolder, int position, ReportInfo reportInfo) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        int nameId = ResourceIds.tv_name;
        // The cached entry is reused only if it is a TextView; a missing or differently typed
        // entry is looked up in the row and overwrites the map slot.
        View view = rvHolder.getViews().get(Integer.valueOf(nameId));
        if (view == null || !(view instanceof TextView)) {
            view = rvHolder.itemView.findViewById(nameId);
            rvHolder.getViews().put(Integer.valueOf(nameId), view);
            // Throws if the layout has no view with this id; by then the map entry has already
            // been written.
            Intrinsics.checkNotNullExpressionValue(view, "foundView");
        }
        ((TextView) view).setText(reportInfo == null ? null : reportInfo.getTitle());
        StringResUtils stringResUtils = StringResUtils.INSTANCE;
        int timeId = ResourceIds.tv_time;
        // Unlike title and summary, a null report here gets a fallback string instead of null
        // text.
        View view2 = rvHolder.getViews().get(Integer.valueOf(timeId));
        if (view2 == null || !(view2 instanceof TextView)) {
            view2 = rvHolder.itemView.findViewById(timeId);
            rvHolder.getViews().put(Integer.valueOf(timeId), view2);
            Intrinsics.checkNotNullExpressionValue(view2, "foundView");
        }
        ((TextView) view2).setText(reportInfo != null ? TimeUtils.instance.formatTimestamp(reportInfo.getTime()) : stringResUtils.getString2(SurveyStrings.air_survey_unknown_time));
        int uuidId = ResourceIds.tv_uuid;
        View view3 = rvHolder.getViews().get(Integer.valueOf(uuidId));
        if (view3 == null || !(view3 instanceof TextView)) {
            view3 = rvHolder.itemView.findViewById(uuidId);
            rvHolder.getViews().put(Integer.valueOf(uuidId), view3);
            Intrinsics.checkNotNullExpressionValue(view3, "foundView");
        }
        ((TextView) view3).setText(reportInfo == null ? null : reportInfo.getSummary());
    }
}
