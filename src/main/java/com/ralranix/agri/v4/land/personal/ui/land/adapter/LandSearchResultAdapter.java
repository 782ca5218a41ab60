/*
 * Binds a flat list of LandSelectData records into search result rows that share one layout. Each
 * row shows a checkbox, the name, an area text followed by the record id, and a relative time. Row
 * views are looked up once by id and cached in the holder's view map, so later binds of a recycled
 * holder reuse them. The checkbox state comes from the bind helper's selection for the row's
 * position, not from the data, so selection follows positions when the list changes.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import app.land.convert.DateUtils;
import app.land.convert.DistanceFormatter;
import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

public final class LandSearchResultAdapter extends XAdapter<LandSelectData, RVHolder> {

    public LandSearchResultAdapter() {
        super(LayoutRes.survey_land_import_item_search);
    }

    @Override
    public void onBindItem(RVHolder rvHolder, int position, LandSelectData data) {
        // A null item binds nothing, and the views keep whatever they showed before.
        if (data != null) {
                // reuse the cached view, look it up again when missing or of another type
                int selectId = ViewResourceIds.item_land_select;
                View found = rvHolder.getViews().get(selectId);
                // The instanceof test covers both a missing entry (null) and a cached view of
                // another type. Either way the view is found in the container and stored for later
                // binds.
                if (!(found instanceof AppCompatImageView)) {
                    found = rvHolder.getContainer().findViewById(selectId);
                    rvHolder.getViews().put(selectId, found);
                }
                AppCompatImageView selectIcon = (AppCompatImageView) found;
                int nameId = ViewResourceIds.item_land_name;
                found = rvHolder.getViews().get(nameId);
                if (!(found instanceof AppCompatTextView)) {
                    found = rvHolder.getContainer().findViewById(nameId);
                    rvHolder.getViews().put(nameId, found);
                }
                TextView nameView = (AppCompatTextView) found;
                int areaId = ViewResourceIds.item_land_AreaSize;
                found = rvHolder.getViews().get(areaId);
                if (!(found instanceof AppCompatTextView)) {
                    found = rvHolder.getContainer().findViewById(areaId);
                    rvHolder.getViews().put(areaId, found);
                }
                TextView areaView = (AppCompatTextView) found;
                int dateId = ViewResourceIds.item_land_createAt;
                found = rvHolder.getViews().get(dateId);
                if (!(found instanceof AppCompatTextView)) {
                    found = rvHolder.getContainer().findViewById(dateId);
                    rvHolder.getViews().put(dateId, found);
                }
                TextView dateView = (AppCompatTextView) found;
                // The checkbox reflects the bind helper's selection for this position only.
                selectIcon.setImageResource(getBindHelper().isSelected(position)?ResourceIds.survey_icon_checkbox_select:ResourceIds.survey_icon_checkbox);
                nameView.setText(data.getName());
                // The area text fills the survey_str_area_mu template with the formatted area,
                // then appends " #" and the id; for id 42 it ends with " #42".
                areaView.setText(AppKit.Companion.getContext().getString(StringRes.survey_str_area_mu,
                        DistanceFormatter.formatArea(data.getBound_area_size()))+" #"+data.getId());
                // The time is passed as stored, without the ×1000 scaling LandSelectAdapter
                // applies to its date headers.
                dateView.setText(DateUtils.DateHelper.formatRelativeWith$default(DateUtils.helper, data.getTime(), null, 2, null));

        }

    }
}
