/*
 * Gives survey screens short names for colour resource ids copied from R.color, including two
 * basecompat entries and one unprefixed white. Each field is an id to resolve through Resources or
 * ContextCompat, not an ARGB value.
 */
package app.resource.ids;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorRes2 {
    public static final int basecompat_text = R.color.basecompat_text;
    public static final int basecompat_text_light = R.color.basecompat_text_light;
    /**
     * Also exposed as ColorId.survey_color_1A000000 in this package. Both fields hold the same id,
     * so either can be used.
     */
    public static final int survey_color_1A000000 = R.color.survey_color_1A000000;
    public static final int survey_color_66000000 = R.color.survey_color_66000000;
    /**
     * Name suffixes are kept as they stand. The colour shown is whatever the res/values entry
     * defines.
     */
    public static final int survey_color_FFFAAD14 = R.color.survey_color_FFFAAD14;
    public static final int survey_color_FFFAAD14_30 = R.color.survey_color_FFFAAD14_30;
    public static final int survey_color_FFFAAD14_70 = R.color.survey_color_FFFAAD14_70;
    public static final int survey_color_FFFF4D4F = R.color.survey_color_FFFF4D4F;
    public static final int survey_color_FFFF4D4F_45 = R.color.survey_color_FFFF4D4F_45;
    public static final int survey_color_FFFF4D4F_70 = R.color.survey_color_FFFF4D4F_70;
    public static final int survey_color_FFFFCC00 = R.color.survey_color_FFFFCC00;
    public static final int survey_color_cc000000 = R.color.survey_color_cc000000;
    public static final int survey_color_white = R.color.survey_color_white;
    public static final int survey_color_white_20 = R.color.survey_color_white_20;
    public static final int survey_color_white_45 = R.color.survey_color_white_45;
    public static final int survey_color_white_60 = R.color.survey_color_white_60;
    public static final int survey_green = R.color.survey_green;
    public static final int survey_map_text_shadow = R.color.survey_map_text_shadow;
    public static final int survey_theme_1 = R.color.survey_theme_1;
    /**
     * Resolves to the app's own R.color.white entry, not to android.R.color.white.
     */
    public static final int white = R.color.white;
}
