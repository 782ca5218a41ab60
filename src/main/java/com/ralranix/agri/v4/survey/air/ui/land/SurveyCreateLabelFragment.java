/*
 * Screen fragment whose only logic is to report the create-land layout through getLayoutId; it
 * caches no views, so its cache-clearing hook is empty.
 */
package com.ralranix.agri.v4.survey.air.ui.land;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;

import app.resources.drawable.LayoutRes2;

public final class SurveyCreateLabelFragment extends BaseFragment {
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_create_land;
    }
}
