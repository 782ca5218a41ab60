/*
 * A bottom sheet offering two route types that reports the choice as an integer through
 * onTypeSelected: the go-back image sends 0 and the free image sends 1. The close image dismisses
 * the sheet. The type images do not dismiss it, so closing after a choice is left to whoever owns
 * the callback. The callback is read at tap time and null-checked, so taps before it is set do
 * nothing.
 */
package com.ralranix.agri.v4.land.common.ui.route;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurveySelectRouteTypeFragment extends BaseDialogBottomSheet {
    /**
     * Receives 0 or 1 from the two type images; setOnTypeSelected replaces it.
     */
    public Function1<? super Integer, Unit> onTypeSelected;

    public static final void onCloseClick$lambda$1(SurveySelectRouteTypeFragment surveySelectRouteTypeFragment, View view) {
        surveySelectRouteTypeFragment.dismiss();
    }

    /**
     * Sends 1 and leaves the sheet open.
     */
    public static final void onFreeClick$lambda$3(SurveySelectRouteTypeFragment surveySelectRouteTypeFragment, View view) {
        Function1<Integer, Unit> onTypeSelected = surveySelectRouteTypeFragment.getOnTypeSelected();
        if (onTypeSelected != null) {
            onTypeSelected.invoke(1);
        }
    }

    /**
     * Sends 0 and leaves the sheet open.
     */
    public static final void onGoBackClick$lambda$2(SurveySelectRouteTypeFragment surveySelectRouteTypeFragment, View view) {
        Function1<Integer, Unit> onTypeSelected = surveySelectRouteTypeFragment.getOnTypeSelected();
        if (onTypeSelected != null) {
            onTypeSelected.invoke(0);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_dialog_route_select_type;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // All three images are found by id in the view after super.onViewCreated, so the layout
        // from getLayoutId must contain each id.
        super.onViewCreated(view, bundle);
        ((ImageView) (getView() == null ? null : getView().findViewById(ViewResourceIds.iv_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveySelectRouteTypeFragment.onCloseClick$lambda$1(SurveySelectRouteTypeFragment.this, view2);
            }
        });
        ((ImageView) (getView() == null ? null : getView().findViewById(ViewResourceIds.iv_go_back_type))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveySelectRouteTypeFragment.onGoBackClick$lambda$2(SurveySelectRouteTypeFragment.this, view2);
            }
        });
        ((ImageView) (getView() == null ? null : getView().findViewById(ViewResourceIds.iv_free_type))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveySelectRouteTypeFragment.onFreeClick$lambda$3(SurveySelectRouteTypeFragment.this, view2);
            }
        });
    }

    /**
     * Returns the stored callback typed as taking Integer, for the click handlers to invoke.
     */
    public final Function1<Integer, Unit> getOnTypeSelected() {
        return (Function1<Integer, Unit>) this.onTypeSelected;
    }

    public final void setOnTypeSelected(Function1<? super Integer, Unit> onTypeSelected) {
        this.onTypeSelected = onTypeSelected;
    }
}
