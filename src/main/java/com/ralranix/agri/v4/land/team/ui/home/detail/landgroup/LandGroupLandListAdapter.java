/*
 * A RecyclerView adapter that shows each Land of a group as a row with its name, formatted area
 * and a relative time. To avoid repeated lookups, bindItem finds each TextView once and caches it
 * in the holder's view map.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail.landgroup;

import android.view.View;
import android.widget.TextView;

import com.ralranix.operation.land.model.Land;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import app.land.convert.DateUtils;
import app.land.convert.DistanceFormatter;
import com.ralranix.agri.operation.R;

public final class LandGroupLandListAdapter extends XAdapter<Land, RVHolder> {
    public LandGroupLandListAdapter() {
        super(R.layout.team_survey_item_team_land_list);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, Land item) {
        // For a null item the row is left as it is, so a recycled holder keeps the text of
        // whatever item it showed before.
        if (item != null) {
            // each view is taken from the holder's cache, looked up and cached on first use
            int itemLandName = R.id.item_land_name;
            View nameView = rvHolder.views.get(itemLandName);
            // The lookup is redone when the cached entry is missing or is not a TextView. The
            // result of findViewById then replaces that cache entry.
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = rvHolder.itemView.findViewById(itemLandName);
                rvHolder.views.put(itemLandName, nameView);
            }
            ((TextView) nameView).setText(item.getName());
            // The area goes through formatArea and is then placed into the survey_str_area_mu
            // string resource, using the application context from AppKit.
            int itemLandAreaSize = R.id.item_land_AreaSize;
            View areaSizeView = rvHolder.views.get(itemLandAreaSize);
            if (areaSizeView == null || !(areaSizeView instanceof TextView)) {
                areaSizeView = rvHolder.itemView.findViewById(itemLandAreaSize);
                rvHolder.views.put(itemLandAreaSize, areaSizeView);
            }
            ((TextView) areaSizeView)
                    .setText(AppKit.instance.getContext().getString(R.string.survey_str_area_mu, DistanceFormatter.Companion.formatArea(item.getBoundsAreaSize())));
            // The third field shows the update time, not the creation time, even though its id
            // says createAt.
            int itemLandCreateAt = R.id.item_land_createAt;
            View createAtView = rvHolder.views.get(itemLandCreateAt);
            if (createAtView == null || !(createAtView instanceof TextView)) {
                createAtView = rvHolder.itemView.findViewById(itemLandCreateAt);
                rvHolder.views.put(itemLandCreateAt, createAtView);
            }
            ((TextView) createAtView)
                    .setText(DateUtils.DateHelper.formatRelativeWith$default(DateUtils.helper, item.getUpdatedAt() / 1000, (String)null, 2, (Object)null));
        }
    }
}
