/*
 * Shows one Fruit result: its name, its identification area converted to mu and its obstacle
 * count, with close, save and edit buttons. initData attaches the button handlers and then fills
 * the views through bindFruitInfo. bindFruitInfo reads the fruit once, so setFruit must be called
 * before initData runs; otherwise the empty Fruit from the constructor is shown. Save opens
 * SurveyCreateLandFragment and edit opens SurveyResultEditFragment, each given this fruit and
 * added to survey_content through getKit3. Close pops childKit's back stack.
 */
package com.ralranix.agri.v4.survey.air.ui.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.platform.agri.mobile.survey.air.LayoutIds;
import app.resources.drawable.ResourceIds;
import app.survey.util.NumberFormatKt;
import app.survey.fragment.FragmentNavigator;
import app.core.contract.FragmentRouter;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.agri.v4.survey.air.ui.land.SurveyCreateLandFragment;
import com.ralranix.agri.v4.survey.air.view.StatusItemView;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyResultItemDialogFragment extends BaseFragment {
    /**
     * There is no default value. setChildKit must be called before close is tapped, or getChildKit
     * throws.
     */
    public FragmentRouter childKit;

    /**
     * The constructor fills this with an empty Fruit, so it is set even when setFruit is never
     * called.
     */
    public Fruit fruit;

    public SurveyResultItemDialogFragment() {
        setFruit(new Fruit());
    }

    @Override
    public void initData() {
        // initData expects the view to exist. With a null view the cast yields null and setting
        // the listener throws.
        View view = getView();
        ((ImageView) (view == null ? null : view.findViewById(ResourceIds.iv_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyResultItemDialogFragment.onCloseClicked(SurveyResultItemDialogFragment.this, view2);
            }
        });
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(ResourceIds.btn_save))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view3) {
                SurveyResultItemDialogFragment.onSaveClicked(SurveyResultItemDialogFragment.this, view3);
            }
        });
        View view3 = getView();
        ((Button) (view3 != null ? view3.findViewById(ResourceIds.btn_edit) : null)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view4) {
                SurveyResultItemDialogFragment.onEditClicked(SurveyResultItemDialogFragment.this, view4);
            }
        });
        bindFruitInfo();
    }

    public static final void onCloseClicked(SurveyResultItemDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Close goes through childKit rather than getKit3, which the save and edit buttons use.
        this$0.getChildKit().popBackStack();
    }

    public static final void onSaveClicked(SurveyResultItemDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The new fragment is added to the survey_content container through getKit3. This dialog
        // is not popped here.
        SurveyCreateLandFragment fragment = new SurveyCreateLandFragment();
        fragment.setFruit(this$0.getFruit());
        FragmentNavigator.FragmentNavigatorDefaults.addFragment$default(this$0.getKit3(), ResourceIds.survey_content, fragment, 0, 0, 0, 0, 60, null);
    }

    public static final void onEditClicked(SurveyResultItemDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Edit follows the same path as save, with only the target fragment differing.
        SurveyResultEditFragment fragment = new SurveyResultEditFragment();
        fragment.setFruit(this$0.getFruit());
        FragmentNavigator.FragmentNavigatorDefaults.addFragment$default(this$0.getKit3(), ResourceIds.survey_content, fragment, 0, 0, 0, 0, 60, null);
    }

    public final Fruit getFruit() {
        Fruit fruit = this.fruit;
        // Reaching the throw requires the public field to have been set to null directly, since
        // the constructor assigns it.
        if (fruit != null) {
            return fruit;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fruit");
        throw null;
    }

    public final FragmentRouter getChildKit() {
        FragmentRouter fragmentRouter = this.childKit;
        if (fragmentRouter != null) {
            return fragmentRouter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("childKit");
        throw null;
    }

    public final void setChildKit(FragmentRouter fragmentRouter) {
        Intrinsics.checkNotNullParameter(fragmentRouter, "<set-?>");
        this.childKit = fragmentRouter;
    }

    public final void setFruit(Fruit fruit) {
        Intrinsics.checkNotNullParameter(fruit, "<set-?>");
        this.fruit = fruit;
    }

    /**
     * Each lookup repeats getView(), so the view must exist. The name, area and obstacle count are
     * read from the current fruit each time this runs.
     */
    public final void bindFruitInfo() {
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.tv_result_name))).setText(getFruit().getName());
        View view2 = getView();
        ((StatusItemView) (view2 == null ? null : view2.findViewById(ResourceIds.tv_area))).setValue(Intrinsics.stringPlus(NumberFormatKt.formatDecimal(getFruit().getIdentificationArea() * 0.0015d, 1), "亩"));
        View view3 = getView();
        ((StatusItemView) (view3 != null ? view3.findViewById(ResourceIds.tv_obstacle) : null)).setValue(String.valueOf(getFruit().getObstacleIdList().size()));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.air_survey_dialog_survey_result_item;
    }
}
