/*
 * Shows a FlyMapTask summary: the work area in mu, the formatted work time and the tree count,
 * with the tree-count row visible only when the task's modal matches the air_survey_tree text. The
 * task, childKit and treeCount must be set before initData calls bindResultViews, which reads them
 * once. Later changes appear only after it runs again.
 */
package com.ralranix.agri.v4.survey.air.ui.result;

import android.view.View;

import app.platform.agri.mobile.survey.air.LayoutIds;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.util.NumberFormatKt;
import app.util2.StringResUtils;
import app.util2.TimeUtils;
import app.core.contract.FragmentRouter;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask;
import com.ralranix.agri.v4.survey.air.view.LineItemView;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyResultSummaryFragment extends BaseFragment {
    public FragmentRouter childKit;

    public FlyMapTask fruit;

    /**
     * This defaults to 0, and "0" is shown unless setTreeCount is called before binding.
     */
    public int treeCount;

    public SurveyResultSummaryFragment() {
        // The no-argument constructor supplies an empty task and leaves childKit null.
        setFruit(new FlyMapTask());
    }

    /**
     * Both arguments must be non-null, and they are stored through the same setters that enforce
     * this.
     */
    public SurveyResultSummaryFragment(FlyMapTask flyMapTask, FragmentRouter childKit) {
        super();
        Intrinsics.checkNotNullParameter(flyMapTask, "fruit");
        Intrinsics.checkNotNullParameter(childKit, "childKit");
        setFruit(flyMapTask);
        setChildKit(childKit);
    }

    @Override
    public void initData() {
        bindResultViews();
    }

    public final void bindResultViews() {
        // Work area is converted to mu (1 m² = 0.0015 mu)
        double humanReadableArea = getFruit().getWorkArea() * 0.0015d;
        View view = getView();
        View freeBindingView = view == null ? null : view.findViewById(ResourceIds.liv_result_size);
        LineItemView liv_result_size = (LineItemView) freeBindingView;
        // For example, a workArea of 10000 gives 15, formatted to one decimal before the localized
        // mu text is appended.
        String formatDecimal = NumberFormatKt.formatDecimal(humanReadableArea, 1);
        StringResUtils stringUtils = StringResUtils.instance;
        String mu = stringUtils.getString(SurveyStrings.air_survey_mu);
        liv_result_size.setValue(Intrinsics.stringPlus(formatDecimal, mu));
        View view2 = getView();
        View freeBindingView2 = view2 == null ? null : view2.findViewById(ResourceIds.liv_result_time);
        LineItemView liv_result_time = (LineItemView) freeBindingView2;
        TimeUtils timeUtils = TimeUtils.instance;
        // workTime is passed unchanged to TimeUtils.formatTimestamp, which sets the displayed
        // format.
        String formatTimestamp = timeUtils.formatTimestamp(getFruit().getWorkTime());
        liv_result_time.setValue(formatTimestamp);
        View view3 = getView();
        ((LineItemView) (view3 == null ? null : view3.findViewById(ResourceIds.liv_result_tree))).setValue(String.valueOf(this.treeCount));
        View view4 = getView();
        View liv_result_tree = view4 != null ? view4.findViewById(ResourceIds.liv_result_tree) : null;
        Intrinsics.checkNotNullExpressionValue(liv_result_tree, "liv_result_tree");
        // The comparison is against the localized air_survey_tree text, so modal must hold exactly
        // that text for the row to show.
        liv_result_tree.setVisibility(Intrinsics.areEqual(getFruit().getModal(), stringUtils.getString(SurveyStrings.air_survey_tree)) ? View.VISIBLE : View.GONE);
    }

    public final FlyMapTask getFruit() {
        FlyMapTask fruit = this.fruit;
        if (fruit != null) {
            return fruit;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fruit");
        throw null;
    }

    public final void setChildKit(FragmentRouter fragmentRouter) {
        Intrinsics.checkNotNullParameter(fragmentRouter, "<set-?>");
        this.childKit = fragmentRouter;
    }

    public final void setFruit(FlyMapTask flyMapTask) {
        Intrinsics.checkNotNullParameter(flyMapTask, "<set-?>");
        this.fruit = flyMapTask;
    }

    /**
     * This only stores the value. It reaches the screen at the next bindResultViews.
     */
    public final void setTreeCount(int treeCount) {
        this.treeCount = treeCount;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.air_survey_dialog_survey_result_summary;
    }
}
