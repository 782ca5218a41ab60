/*
 * Shows the current multi-selection of lands in a panel. updateLands replaces the held list,
 * sorted newest-updated first, and initData pushes it into the RecyclerView adapter and rewrites
 * the title with counts split between HD maps and other lands. onContentViewCreated wires the
 * close button, row dividers and item clicks, then calls initData once. Row clicks and the close
 * button are passed to the one OnOverlayActionListener set from outside. SelectedLandAdapter binds
 * each row's icon, name, area and update time, formatted according to the session user's team
 * mode.
 */
package com.ralranix.agri.v4.land.common.ui.mapping

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.account.session.SessionManager2
import app.land.convert.DateUtils
import app.land.convert.DistanceFormatter
import app.widget.selection.ItemEventListener
import app.resource.ids.ColorRes2
import app.resource.ids.LayoutRes
import app.resource.ids.ResourceIds
import app.resource.ids.StringRes
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration
import com.ralranix.agri.v4.land.common.adapter.OnSimpleItemTouchListener
import com.ralranix.agri.v4.land.common.adapter.RVHolder
import com.ralranix.agri.v4.land.common.adapter.XAdapter
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

class MultiOverlaySelectedFragment : BehaviorBaseFragment() {
    /**
     * The fragment owns this list; updateLands replaces its contents and initData hands it to the
     * adapter.
     */
    private val selectedLands = mutableListOf<Land>()
    /**
     * Stays null until setOnOverlayActionListener is called, so clicks and close do nothing before
     * then.
     */
    private var listener: OnOverlayActionListener? = null

    override fun getLayoutId(): Int {
        return LayoutRes.survey_home_mult_overlay_selected
    }
    private val adapter = SelectedLandAdapter()

    /**
     * Needs the fragment's view, because every branch writes the title through view!!; it is
     * called from onContentViewCreated and from updateLands once the fragment is added.
     */
    fun initData() {
        adapter.setData(selectedLands)
        // An empty selection clears the list and shows a zero count in the title.
        if (selectedLands.isEmpty()) {
            view!!
                .findViewById<AppCompatTextView>(ViewResourceIds.select_multi_title)
                .text = getString(StringRes.survey_str_select_land_count, 0)
            return
        }
        // type -1 marks an HD map
        val list = selectedLands.asSequence().filter { it.type == -1 }.toList()
        val hdMapCount = list.size
        // Example: 5 lands, 2 of them with type -1, give hdMapCount 2 and count 3, which picks the
        // combined title built from 3 and 2.
        val count = selectedLands.size - hdMapCount

        if (hdMapCount > 0 && count > 0) {
            view!!
                .findViewById<AppCompatTextView>(ViewResourceIds.select_multi_title)
                .text = getString(
                StringRes.survey_str_select_land_hdmap_count,
                count,
                hdMapCount
            )
            return
        }

        // Only one kind is present here. For example, 2 HD maps and nothing else give count 0, so
        // the HD-map-only title is used.
        if (count > 0)
            view!!
                .findViewById<AppCompatTextView>(ViewResourceIds.select_multi_title)
                .text = getString(StringRes.survey_str_select_land_count, count)
        else if (hdMapCount > 0)
            view!!
                .findViewById<AppCompatTextView>(ViewResourceIds.select_multi_title)
                .text = getString(StringRes.survey_str_select_hdmap_count, hdMapCount)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.select_multi_close)
            .setOnClickListener(this::onCloseClick)

        val listView = requireView().findViewById<RecyclerView>(ViewResourceIds.rv_selected)
        val itemDecoration = DividerItemDecoration(
            requireContext(), 1,
            ColorRes2.survey_color_1A000000, false
        )
        listView.addItemDecoration(itemDecoration)
        listView.adapter = adapter
        // Only plain clicks are handled; presses do nothing, and returning false from a long click
        // leaves it unconsumed.
        listView.addOnItemTouchListener(OnSimpleItemTouchListener(requireContext(), object :
            ItemEventListener {
            override fun onItemPressed(view: View, position: Int) {

            }

            override fun onItemClick(view: View, position: Int) {
                // A position with no item is ignored, so no listener call is made.
                val land = adapter.getItem(position) ?: return
                listener?.onLandSelected(land)
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

        }))
        // Runs after the adapter is attached, so lands passed in before the view existed are shown
        // now.
        initData()
    }

    /**
     * Sorts a copy of src with UpdatedAtComparator; src itself is not reordered.
     */
    fun updateLands(src: List<Land>) {
        // The clear and the refill happen under this lock, so another updateLands call on the same
        // fragment cannot run between them.
        synchronized(this) {
            selectedLands.clear()
            selectedLands += src.sortedWith(UpdatedAtComparator())
            // Before the fragment is added, the lands are only stored; onContentViewCreated shows
            // them later.
            if (isAdded) {
                initData()
            }
        }
    }

    fun setOnOverlayActionListener(listener: OnOverlayActionListener) {
        this.listener = listener
    }

    private fun onCloseClick(view: View) {
        listener?.onClose()
    }

    interface OnOverlayActionListener {
        fun onLandSelected(land: Land)
        fun onClose()
    }


    class UpdatedAtComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The arguments are swapped, so the order is descending: updatedAt 200 sorts before
            // updatedAt 100.
            return compareValues((o2 as Land).updatedAt, (o1 as Land).updatedAt)
        }
    }

    /**
     * Each row uses the survey_my_lands_item layout and fills it from one Land.
     */
    class SelectedLandAdapter :
        XAdapter<Land, RVHolder>(LayoutRes.survey_my_lands_item) {

        override fun onBindItem(vh: RVHolder, position: Int, item: Land?) {
            item ?: return
            // views come from the holder's cache and are looked up again when missing or of another type
            val nameId = ViewResourceIds.item_land_name
            var nameView = vh.views[nameId]
            if (nameView == null || nameView !is AppCompatTextView) {
                val foundView = vh.container.findViewById<View>(nameId)
                vh.views.put(nameId, foundView)
                nameView = foundView
            }
            val titleView = nameView as AppCompatTextView
            val areaSizeId = ViewResourceIds.item_land_AreaSize
            var areaSizeView = vh.views[areaSizeId]
            if (areaSizeView == null || areaSizeView !is AppCompatTextView) {
                val foundView = vh.container.findViewById<View>(areaSizeId)
                vh.views.put(areaSizeId, foundView)
                areaSizeView = foundView
            }
            val sizeView = areaSizeView as AppCompatTextView
            val createAtId = ViewResourceIds.item_land_createAt
            var createAtView = vh.views[createAtId]
            if (createAtView == null || createAtView !is AppCompatTextView) {
                val foundView = vh.container.findViewById<View>(createAtId)
                vh.views.put(createAtId, foundView)
                createAtView = foundView
            }
            val timeView = createAtView as AppCompatTextView
            val iconId = ViewResourceIds.item_iv_icon
            var iconView = vh.views[iconId]
            if (iconView == null || iconView !is AppCompatImageView) {
                val foundView = vh.container.findViewById<View>(iconId)
                vh.views.put(iconId, foundView)
                iconView = foundView
            }
            val imageView = iconView as AppCompatImageView
            // Uses the same type -1 test as initData's HD map count, so the icons match the
            // title's split.
            imageView.setImageResource(
                if (item.type == -1) ResourceIds.survey_icon_hd_map else ResourceIds.survey_icon_explain_field
            )
            titleView.text = item.name
            // The area comes from boundsAreaSize, passed through DistanceFormatter.formatArea and
            // placed into the survey_str_area_mu string.
            sizeView.text = AppKit.context.getString(
                StringRes.survey_str_area_mu,
                DistanceFormatter.formatArea(item.boundsAreaSize)
            )

            // Both branches show updatedAt. Team mode uses formatRelative, and otherwise
            // formatRelativeWith gets a yyyy-MM-dd pattern.
            if (isSelectTeamMode()) {
                timeView.text = DateUtils.helper.formatRelative(item.updatedAt)
            }else {
                timeView.text = DateUtils.helper.formatRelativeWith(item.updatedAt, "yyyy-MM-dd")
            }
        }

        /**
         * Reads the session user again on every call, so each bind follows the current team mode.
         */
        fun isSelectTeamMode(): Boolean {
            return SessionManager2.instance.user.isSelectTeam()
        }

    }

}
