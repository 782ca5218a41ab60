/*
 * Binds land search results to list rows. Each row shows a selection checkbox, the land name, its
 * area with an id suffix, and a relative creation time. Each row view is looked up in the holder's
 * id-to-view map; on a miss it is found in the row container and stored in the map, so later binds
 * of the same holder skip findViewById. The checkbox state comes from the adapter's bind helper,
 * keyed by position.
 */
package com.ralranix.agri.v4.land.common.ui.importv4;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;
import com.ralranix.agri.v4.land.personal.net.model.LandV4DescBean;
import com.ralranix.support.basecompat.kit.AppKit;

import app.land.convert.DateUtils;
import app.land.convert.DistanceFormatter;
import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

public final class SearchResultAdapter extends XAdapter<LandV4DescBean, RVHolder> {

    public SearchResultAdapter() {
        super(LayoutRes.survey_land_import_item_search);
    }

    @Override
    public void onBindItem(RVHolder rvHolder, int position, LandV4DescBean bean) {

        // A null bean leaves the row unbound, so a recycled holder keeps its previous contents.
        if (bean != null) {
            // Views are looked up once and cached in the holder
            int selectId = ViewResourceIds.item_land_select;
            View selectView = rvHolder.getViews().get(selectId);
            // A missing entry, or an entry of the wrong view type, triggers a fresh lookup that
            // replaces the cached value. The same pattern repeats for the three text views below.
            if (selectView == null || !(selectView instanceof AppCompatImageView)) {
                selectView = rvHolder.getContainer().findViewById(selectId);
                rvHolder.getViews().put(selectId, selectView);
            }
            AppCompatImageView iv_select = (AppCompatImageView) selectView;

            int nameId = ViewResourceIds.item_land_name;
            View nameView = rvHolder.getViews().get(nameId);
            if (nameView == null || !(nameView instanceof AppCompatTextView)) {
                nameView = rvHolder.getContainer().findViewById(nameId);
                rvHolder.getViews().put(nameId, nameView);
            }
            AppCompatTextView tv_name = (AppCompatTextView) nameView;

            int sizeId = ViewResourceIds.item_land_AreaSize;
            View sizeView = rvHolder.getViews().get(sizeId);
            if (sizeView == null || !(sizeView instanceof AppCompatTextView)) {
                sizeView = rvHolder.getContainer().findViewById(sizeId);
                rvHolder.getViews().put(sizeId, sizeView);
            }
            AppCompatTextView tv_size = (AppCompatTextView) sizeView;

            int timeId = ViewResourceIds.item_land_createAt;
            View timeView = rvHolder.getViews().get(timeId);
            if (timeView == null || !(timeView instanceof AppCompatTextView)) {
                timeView = rvHolder.getContainer().findViewById(timeId);
                rvHolder.getViews().put(timeId, timeView);
            }
            AppCompatTextView tv_time = (AppCompatTextView) timeView;

            // The checked icon is shown only when the bind helper reports this position as
            // selected. The plain checkbox icon is shown otherwise.
            iv_select.setImageResource(getBindHelper().isSelected(position)
                    ? ResourceIds.survey_icon_checkbox_select
                    : ResourceIds.survey_icon_checkbox);

            tv_name.setText(bean.getName());

            // The formatted area is substituted into the area string resource, then " #" and the
            // land id are appended. For id 42, the text ends with " #42".
            tv_size.setText(AppKit.instance.getContext().getString(StringRes.survey_str_area_mu,
                    DistanceFormatter.formatArea(bean.getBound_area_size())) + " #" + bean.getId());

            // Second argument left at its default value
            tv_time.setText(DateUtils.DateHelper.formatRelativeWith$default(DateUtils.helper, bean.getCreated_at(), null, 2, null));
        }
    }

}
