/*
 * Lays out an import list that mixes date header rows (ItemDate) with land rows (ItemBody) in one
 * RecyclerView. Each item's getType becomes its view type, and getItemLayout maps that type to one
 * of five layouts: date, first, middle, last and single. Binding, however, is chosen by the item's
 * class, so a row's type and its class must match for the right views to exist. Both row kinds
 * take their checkbox state from the bind helper's selection for the row's position.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.v4.land.common.adapter.MultiAdapter;
import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.support.basecompat.kit.AppKit;

import app.land.convert.DateUtils;
import app.land.convert.DistanceFormatter;
import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

/**
 * 导入adapter
 */
public final class LandSelectAdapter extends MultiAdapter<ILandSelectItem, RVHolder> {

    @Override
    public int getItemLayout(int viewType) {
        int layoutId;
        // view types of ILandSelectItem
        switch (viewType) {
            // Only 2561 to 2565 are mapped. Any other value throws, so every ILandSelectItem must
            // return one of these from getType.
            case 2561:
                layoutId = LayoutRes.survey_land_import_item_date;
                break;
            case 2562:
                layoutId = LayoutRes.survey_land_import_item_first;
                break;
            case 2563:
                layoutId = LayoutRes.survey_land_import_item_middle;
                break;
            case 2564:
                layoutId = LayoutRes.survey_land_import_item_last_v2;
                break;
            case 2565:
                layoutId = LayoutRes.survey_land_import_item_single;
                break;
            default:
                // Thrown while a view holder is being created, so an unknown type stops the list
                // as soon as such a row is built.
                throw new RuntimeException("找不到布局");
        }

        return layoutId;
    }

    @Override
    public int getItemViewType(int position) {
            // The adapter stores no view type of its own; the value comes straight from the item,
            // for example an ItemBody's itemType.
            return getItem(position).getType();
    }

    @Override
    public void onBindItem(RVHolder rvHolder, int position, ILandSelectItem item) {
        if (item != null) {
            // An ILandSelectItem that is neither ItemDate nor ItemBody passes through both checks
            // and binds nothing.
            if (item instanceof ItemDate) {
                bindDateHolder(rvHolder, (ItemDate)item, position);
            } else if (item instanceof ItemBody) {
                bindBodyHolder(rvHolder, (ItemBody)item, position);
            }
        }
    }

    /**
     * Binds a land row the same way LandSearchResultAdapter binds a search result, but reads the
     * record from the ItemBody wrapper.
     */
    public final void bindBodyHolder(RVHolder holder, ItemBody body, int position) {
        // reuse the cached view, look it up again when missing or of another type
        int selectId = ViewResourceIds.item_land_select;
        View found = holder.getViews().get(selectId);
        if (!(found instanceof AppCompatImageView)) {
            found = holder.getContainer().findViewById(selectId);
            holder.getViews().put(selectId, found);
        }
        AppCompatImageView selectIcon = (AppCompatImageView) found;
        int nameId = ViewResourceIds.item_land_name;
        found = holder.getViews().get(nameId);
        if (!(found instanceof AppCompatTextView)) {
            found = holder.getContainer().findViewById(nameId);
            holder.getViews().put(nameId, found);
        }
        TextView nameView = (AppCompatTextView) found;
        int areaId = ViewResourceIds.item_land_AreaSize;
        found = holder.getViews().get(areaId);
        if (!(found instanceof AppCompatTextView)) {
            found = holder.getContainer().findViewById(areaId);
            holder.getViews().put(areaId, found);
        }
        TextView areaView = (AppCompatTextView) found;
        int dateId = ViewResourceIds.item_land_createAt;
        found = holder.getViews().get(dateId);
        if (!(found instanceof AppCompatTextView)) {
            found = holder.getContainer().findViewById(dateId);
            holder.getViews().put(dateId, found);
        }
        TextView dateView = (AppCompatTextView) found;
        LandSelectData data = body.getData();
        // Selection is keyed by adapter position, and date headers take positions too, so the body
        // rows' positions include them.
        selectIcon.setImageResource(this.getBindHelper().isSelected(position)?ResourceIds.survey_icon_checkbox_select:ResourceIds.survey_icon_checkbox);
        nameView.setText(data.getName());
        areaView.setText(AppKit.Companion.getContext().getString(StringRes.survey_str_area_mu,
                DistanceFormatter.formatArea(data.getBound_area_size())) +" #"+data.getId());
        // The record time is passed unscaled, unlike the header time in bindDateHolder.
        dateView.setText(DateUtils.DateHelper.formatRelativeWith$default(DateUtils.helper, data.getTime(), null, 2, null));
    }

    /**
     * Shows the header's time in the year-month pattern from survey_str_year_month_format, with a
     * checkbox drawn before the text.
     */
    public final void bindDateHolder(RVHolder holder, ItemDate date, int position) {
        // reuse the cached view, look it up again when missing or of another type
        int dateId = ViewResourceIds.land_import_item_date;
        View found = holder.getViews().get(dateId);
        if (!(found instanceof AppCompatTextView)) {
            found = holder.getContainer().findViewById(dateId);
            holder.getViews().put(dateId, found);
        }
        AppCompatTextView dateView = (AppCompatTextView) found;
        DateUtils.DateHelper helper = DateUtils.helper;
        // The stored time is multiplied by 1000 before formatMillis; a stored value of 1234
        // becomes 1234000.
        long dateHelper = date.getTime() * 1000;
        String fmt =  AppKit.Companion.getContext().getString(StringRes.survey_str_year_month_format);

        dateView.setText(helper.formatMillis(dateHelper, fmt));
        int drawable = getBindHelper().isSelected(position)?ResourceIds.survey_icon_checkbox_select:ResourceIds.survey_icon_checkbox;
        // Passing 0 for the top, end and bottom slots sets no drawable there. The relative start
        // slot places the checkbox on the right in right-to-left layouts.
        dateView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,0,0,0);
    }
}
