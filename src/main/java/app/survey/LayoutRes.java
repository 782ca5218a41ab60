package app.survey;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes {
    public static final int air_survey_fragment_steer_calibrate_by_phone = R.layout.air_survey_fragment_steer_calibrate_by_phone;
    public static final int air_survey_fragment_steer_calibrate_horizon_step1 = R.layout.air_survey_fragment_steer_calibrate_horizon_step1;
    public static final int air_survey_fragment_steer_calibrate_horizon_step2 = R.layout.air_survey_fragment_steer_calibrate_horizon_step2;
}
