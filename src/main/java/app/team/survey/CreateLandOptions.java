/*
 * Builds the fixed menu entries shown for creating a land or a land group. Each entry bundles a
 * view id, an icon, a label string and a white tint.
 */
package app.team.survey;

import com.ralranix.agri.v4.land.common.util.MoreOptionBean;

import app.resource.ids.ColorRes2;
import app.resource.ids.StringRes;
import app.resource.ids.SurveyIcons;
import app.resource.ids.ViewResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class CreateLandOptions {

    public static final CreateLandOptions INSTANCE = new CreateLandOptions();

    /**
     * Returns a new two-item list on every call, ordered land first and land group second, so
     * callers can modify their copy without affecting later calls.
     */
    public final List<MoreOptionBean> getCreateLandOptions() {
        List<MoreOptionBean> options = new ArrayList<>();
        options.add(new MoreOptionBean(ViewResourceIds.team_survey_item_create_land, SurveyIcons.team_survey_svg_explain_field_white, StringRes.team_survey_create_land, ColorRes2.white));
        options.add(new MoreOptionBean(ViewResourceIds.team_survey_item_create_land_group, SurveyIcons.team_survey_icon_explain_folder_white, StringRes.team_survey_create_land_group, ColorRes2.white));
        return options;
    }
}
