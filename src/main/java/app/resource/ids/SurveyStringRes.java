package app.resource.ids;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class SurveyStringRes {
    public static final int survey_str_connect_error = R.string.survey_str_connect_error;
}
