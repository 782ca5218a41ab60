/*
 * Shows land records for import under year-month headers, with each body row holding a checkbox,
 * name, area with id, and creation date. Every item reports its own view type: getItemViewType
 * passes it on, getItemLayout turns it into a layout, and onBindItem picks the binder by the
 * item's class. Both binders get the checkbox state from bindHelper by adapter position. Both also
 * cache found views in holder.views, keyed by view id, so later binds of a recycled holder skip
 * findViewById.
 */
package com.ralranix.agri.v4.land.common.ui.importv4

import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds as ResIds
import app.resource.ids.StringRes
import app.res.ids.ViewIds as ViewRes
import com.ralranix.agri.v4.land.common.adapter.MultiAdapter
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.personal.net.model.LandV4DescBean
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class AdapterLandV4 : MultiAdapter<AdapterLandV4.ImportItem, RVHolder>() {
    companion object {
        /**
         * The five view types are consecutive values from one base. Any value outside them makes
         * getItemLayout throw, so a new type needs a layout case there too.
         */
        const val VIEW_TYPE_DATE = 0xA01 + 0
        const val VIEW_TYPE_FIRST = 0xA01 + 1
        const val VIEW_TYPE_MIDDLE = 0xA01 + 2
        const val VIEW_TYPE_LAST = 0xA01 + 3
        const val VIEW_TYPE_SINGLE = 0xA01 + 4
    }

    @Keep
    interface ImportItem {
        /**
         * getItemViewType returns this value, so it becomes the viewType that getItemLayout
         * receives.
         */
        fun getType(): Int
    }

    @Keep
    data class ItemDate(val year: Int, val month: Int, val count: Int) : ImportItem {
        override fun getType() = VIEW_TYPE_DATE
    }

    @Keep
    class ItemBody(val offset: Int, val summary: LandV4DescBean, val itemType: Int) : ImportItem {
        override fun getType() = itemType
    }

    override fun getItemLayout(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_DATE -> LayoutRes.survey_land_import_item_date
            VIEW_TYPE_FIRST -> LayoutRes.survey_land_import_item_first
            VIEW_TYPE_MIDDLE -> LayoutRes.survey_land_import_item_middle
            VIEW_TYPE_LAST -> LayoutRes.survey_land_import_item_last_v2
            VIEW_TYPE_SINGLE -> LayoutRes.survey_land_import_item_single
            else -> throw RuntimeException("找不到布局")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item is asserted non-null, so a null entry at a bound position throws here before
        // any layout is chosen.
        val item: ImportItem = getItem(position)!!
        return item.getType()
    }

    override fun onBindItem(rvHolder: RVHolder, position: Int, item: ImportItem?) {
        // A null item binds nothing, and an ImportItem of any other class matches no branch and is
        // left unbound.
        item?.let {
            when (it) {
                is ItemDate -> {
                    bindDateItem(rvHolder, it, position)
                }

                is ItemBody -> {
                    bindBodyItem(rvHolder, it, position)
                }
            }
        }
    }

    private fun bindBodyItem(holder: RVHolder, body: ItemBody, position: Int) {
        // Cached views are looked up first and re-found when missing or of another type
        val selectId = ViewRes.item_land_select
        // The cache is checked first. It is filled on the first bind of this holder and reused on
        // later binds.
        var selectView: View? = holder.views.get(selectId)
        if (selectView == null || selectView !is AppCompatImageView) {
            val foundView: View = holder.container.findViewById(selectId)
            holder.views.put(selectId, foundView)
            selectView = foundView
        }
        // Each body layout must contain all four ids with these widget classes, or the cast or the
        // non-null assignment of findViewById fails at bind time.
        val itemImg: AppCompatImageView = selectView as AppCompatImageView

        val nameId = ViewRes.item_land_name
        var nameView: View? = holder.views.get(nameId)
        if (nameView == null || nameView !is AppCompatTextView) {
            val foundView: View = holder.container.findViewById(nameId)
            holder.views.put(nameId, foundView)
            nameView = foundView
        }
        val itemName: AppCompatTextView = nameView as AppCompatTextView

        val areaId = ViewRes.item_land_AreaSize
        var areaView: View? = holder.views.get(areaId)
        if (areaView == null || areaView !is AppCompatTextView) {
            val foundView: View = holder.container.findViewById(areaId)
            holder.views.put(areaId, foundView)
            areaView = foundView
        }
        val itemDesc: AppCompatTextView = areaView as AppCompatTextView

        val createAtId = ViewRes.item_land_createAt
        var createAtView: View? = holder.views.get(createAtId)
        if (createAtView == null || createAtView !is AppCompatTextView) {
            val foundView: View = holder.container.findViewById(createAtId)
            holder.views.put(createAtId, foundView)
            createAtView = foundView
        }
        val itemDate: AppCompatTextView = createAtView as AppCompatTextView

        val summary = body.summary
        itemImg.setImageResource(
            if (bindHelper.isSelected(position)) {
                ResIds.survey_icon_checkbox_select
            } else {
                ResIds.survey_icon_checkbox
            }
        )
        itemName.text = summary.name
        // The formatted area is inserted into the area string resource, and " #" plus the id is
        // appended; for id 42 the text ends in " #42".
        itemDesc.text = "${AppKit.context.getString(StringRes.survey_str_area_mu,DistanceFormatter.formatArea( summary.bound_area_size))} #${summary.id}"
        itemDate.text = DateUtils.helper.formatDate(summary.created_at)
    }

    private fun bindDateItem(holder: RVHolder, date: ItemDate, position: Int) {
        val dateId = ViewRes.land_import_item_date
        var dateView: View? = holder.views.get(dateId)
        if (dateView == null || dateView !is AppCompatTextView) {
            val foundView: View = holder.container.findViewById(dateId)
            holder.views.put(dateId, foundView)
            dateView = foundView
        }
        val dateText: AppCompatTextView = dateView as AppCompatTextView
        // Year and month are passed as format arguments in that order.
        dateText.text = AppKit.context.getString(StringRes.survey_str_year_month, date.year, date.month)
        // Only the start-side drawable is set, and the 0 values clear the top, end and bottom
        // drawables.
        dateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (bindHelper.isSelected(position)) {
                ResIds.survey_icon_checkbox_select
            } else {
                ResIds.survey_icon_checkbox
            }, 0, 0, 0
        )
    }
}
