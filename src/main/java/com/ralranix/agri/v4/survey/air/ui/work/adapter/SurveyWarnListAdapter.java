/*
 * Binds device status entries into a warning list and shows each message on a rounded background
 * whose colour follows the entry's level.
 */
package com.ralranix.agri.v4.survey.air.ui.work.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.survey.status2.DeviceStatus2;

public final class SurveyWarnListAdapter extends XAdapter<DeviceStatus2, RVHolder> {
    public SurveyWarnListAdapter() {
        super(LayoutRes2.air_survey_item_warn);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, DeviceStatus2 item) {
        // A null item binds nothing, so the row keeps its earlier contents.
        if (item != null) {
            int tvWarnId = ResourceIds.tv_warn;
            // Use the holder's cached view, looking it up and caching it when missing
            View view = rvHolder.getViews().get(tvWarnId);
            // The instanceof test also rejects a cached entry of the wrong type, which forces a
            // fresh lookup that then overwrites the cache entry.
            if (view == null || !(view instanceof TextView)) {
                view = rvHolder.itemView.findViewById(tvWarnId);
                rvHolder.getViews().put(tvWarnId, view);
            }
            TextView tvWarn = (TextView) view;
            tvWarn.setText(item.getMessage());
            // Level 0 gives green, levels 1 and 2 give orange, and level 3 gives red. Any other
            // level sets only the text and leaves the background as it was. For example, level 2
            // falls through case 1 to the orange drawable.
            switch (item.getLevel()) {
                case 0:
                    tvWarn.setBackgroundResource(DrawableIds.air_survey_bg_green_conner);
                    return;
                case 1:
                case 2:
                    tvWarn.setBackgroundResource(DrawableIds.air_survey_bg_orange_conner);
                    return;
                case 3:
                    tvWarn.setBackgroundResource(DrawableIds.air_survey_bg_red_conner);
                    return;
                default:
                    return;
            }
        }
    }
}
