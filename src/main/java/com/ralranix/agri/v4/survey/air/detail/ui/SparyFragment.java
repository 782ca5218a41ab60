/*
 * Spraying page of the detail view. It only supplies its icon, layout and title to
 * BasePageFragment and adds no data loading or update handling of its own.
 */
package com.ralranix.agri.v4.survey.air.detail.ui;

import com.ralranix.agri.v4.survey.air.base.BasePageFragment;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;

public final class SparyFragment extends BasePageFragment {

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getIcon() {
        return DrawableIds.air_survey_svg_dialog_descend_round;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_detail_spary;
    }

    @Override
    public String getTitle() {
        return StringResUtils.INSTANCE.getString2(SurveyStrings.air_survey_spraying);
    }
}
