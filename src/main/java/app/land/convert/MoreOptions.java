/*
 * Builds the option lists shown in two "more" menus, each entry a MoreOptionBean that pairs a view
 * id, an icon resource, a label string and a color. The survey list holds two import entries plus
 * a third that depends on FeatureToggle, and the batch-share list holds a single entry.
 */
package app.land.convert;

import com.ralranix.agri.v4.land.common.util.MoreOptionBean;

import app.resource.ids.ColorRes2;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

import app.basecompat.config.FeatureToggle;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MoreOptions {

    public static final List<MoreOptionBean> buildSurveyMoreOptions() {
        List<MoreOptionBean> list = new ArrayList<>();
        list.add(new MoreOptionBean(ViewResourceIds.survey_home_more_item_Import_highLayer, ResourceIds.survey_icon_import_high_layer, StringRes.survey_import_highLayer, ColorRes2.white));
        list.add(new MoreOptionBean(ViewResourceIds.survey_home_more_item_Import_land, ResourceIds.survey_icon_import_land, StringRes.survey_import_plot, ColorRes2.white));
        // The toggle is read on every call, so the list has two or three entries and the by-id
        // import entry may be absent; callers should not rely on a fixed size.
        if (FeatureToggle.INSTANCE.getEnabled()) {
            list.add(new MoreOptionBean(ViewResourceIds.survey_home_more_item_Import_land_by_id, ResourceIds.survey_icon_import_land, StringRes.survey_import_plot_land, ColorRes2.white));
        }
        return list;
    }

    public static final List<MoreOptionBean> buildBatchShareOptions() {
        // Icon 0 is passed where the other entries give a resource id, and mutableListOf returns a
        // list callers may still add to.
        return CollectionsKt.mutableListOf(new MoreOptionBean[]{new MoreOptionBean(ViewResourceIds.survey_item_land_batch_share, 0, StringRes.land_batch_share, ColorRes2.survey_color_cc000000)});
    }
}
