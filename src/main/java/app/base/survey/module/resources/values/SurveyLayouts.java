package app.base.survey.module.resources.values;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class SurveyLayouts {
    public static final int air_survey_x_dialog_horizontal_yesno = R.layout.air_survey_x_dialog_horizontal_yesno;
}
