/*
 * Mirrors nine colour ids from the app's R under the names the air-survey code uses. Each constant
 * is an int resource id, so it has to be resolved through Resources or ContextCompat to get an
 * actual colour value.
 */
package app.resources.drawable;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class AirSurveyColors {
    public static final int air_survey_color_def_txt_black = R.color.air_survey_color_def_txt_black;
    public static final int air_survey_color_gray_b2 = R.color.air_survey_color_gray_b2;
    public static final int air_survey_color_green = R.color.air_survey_color_green;
    public static final int air_survey_color_white = R.color.air_survey_color_white;
    /**
     * The _20, _45 and _60 suffixes belong to the R names. These fields carry ids only, and no
     * alpha is applied here.
     */
    public static final int air_survey_color_white_20 = R.color.air_survey_color_white_20;
    public static final int air_survey_color_white_45 = R.color.air_survey_color_white_45;
    public static final int air_survey_color_white_60 = R.color.air_survey_color_white_60;
    public static final int air_survey_warn_red = R.color.air_survey_warn_red;
    public static final int air_survey_warn_yellow = R.color.air_survey_warn_yellow;
}
