package app.platform.agri.mobile.survey.air;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int air_survey_dialog_survey_result_item = R.layout.air_survey_dialog_survey_result_item;
    public static final int air_survey_view_lable = R.layout.air_survey_view_lable;
    public static final int air_survey_dialog_result_merge = R.layout.air_survey_dialog_result_merge;
    public static final int air_survey_dialog_survey_result_setting = R.layout.air_survey_dialog_survey_result_setting;
    public static final int air_survey_dialog_survey_result_summary = R.layout.air_survey_dialog_survey_result_summary;
}
