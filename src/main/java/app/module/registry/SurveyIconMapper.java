/*
 * Chooses a drawable resource id for a drone icon from the aircraft model string.
 */
package app.module.registry;

import app.resources.drawable.AirSurveyIcons;

public final class SurveyIconMapper {

    public static final SurveyIconMapper INSTANCE = new SurveyIconMapper();

    public final int iconForModel(String aircraftModel) {
        // A null model, like any unknown model, falls back to the p40 icon.
        if (aircraftModel == null) return AirSurveyIcons.air_survey_icon_uav_p40;

        switch (aircraftModel) {
            case "UAV13":
                return AirSurveyIcons.air_survey_icon_uav_p40;
            case "UAV14":
                return AirSurveyIcons.air_survey_icon_uav_p80;
            case "UAV15":
                return AirSurveyIcons.air_survey_icon_uav_v40;
            default:
                return AirSurveyIcons.air_survey_icon_uav_p40;
        }
    }
}
