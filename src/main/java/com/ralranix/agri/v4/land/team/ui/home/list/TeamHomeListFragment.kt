/*
 * Bottom-sheet fragment with two child list tabs, lands and HD maps, switched by a radio group; it
 * passes every selection from those tabs to the one TeamListListener the host sets.
 * onContentViewCreated builds or reuses the tab fragments, records which tab is visible, then
 * checks the land button, which goes through onTabChecked to selectTab(0). selectTab hides the
 * previous tab and adds or shows the new one in a synchronous child transaction.
 */
package com.ralranix.agri.v4.land.team.ui.home.list

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import app.cache.model.HdMapEntity
import app.resource.ids.LayoutRes
import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.ui.HDMap.HDMapListFragment
import com.ralranix.agri.v4.land.common.ui.base.BehaviorBaseFragment
import com.ralranix.operation.land.model.Land
import com.ralranix.operation.land.model.LandGroup

class TeamHomeListFragment : BehaviorBaseFragment() {

    interface TeamListListener {
        fun onLandSelected(land: Land)
        fun onHdMapSelected(hdMap: HdMapEntity)
        fun onLandGroupSelected(landGroup: LandGroup)
        fun onClose()
    }

    lateinit var tabFragments: Array<Fragment>
    /**
     * -1 means no tab is showing yet, so selectTab skips the hide step.
     */
    var currentTab: Int = -1
    /**
     * Nullable, so any selection or close event before setListener is silently dropped.
     */
    private var listener: TeamListListener? = null

    fun setListener(listener: TeamListListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int {
        return LayoutRes.survey_bottom_sheet_home_list
    }

    /**
     * Only the two tab buttons are accepted; any other id, including -1 from a cleared group,
     * throws.
     */
    private fun onTabChecked(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            ViewResourceIds.rb_land -> selectTab(0)
            ViewResourceIds.rb_HD_map -> selectTab(1)
            else -> throw RuntimeException()
        }
    }

    private fun onCloseClicked(view: View) {
        listener?.onClose()
    }

    /**
     * tabIndex must be 0 or 1 to fit tabFragments, and initFragment must run first because the
     * array is lateinit.
     */
    fun selectTab(tabIndex: Int) {
        val ft = childFragmentManager.beginTransaction()
        val prevTab = currentTab
        if (prevTab != -1) {
            ft.hide(tabFragments[prevTab])
        }
        val current = tabFragments[tabIndex]
        if (!current.isAdded) {
            // The "tab0"/"tab1" tags are the ones initFragment looks up, which is how it finds
            // these instances again after recreation.
            ft.add(ViewResourceIds.fl_list, current, "tab$tabIndex")
        } else {
            ft.show(current)
        }
        // commitNow makes isAdded true at once, so the next selectTab call shows the fragment
        // instead of adding it twice.
        ft.commitNow()
        this.currentTab = tabIndex
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // initFragment reuses tab fragments kept by the child fragment manager, so the visible one is the current tab.
        initFragment()
        // indexOfFirst gives -1 when no tab is added and visible, as on a first creation.
        currentTab = tabFragments.indexOfFirst { it.isAdded && !it.isHidden }

        // The group is cleared before the listener is attached, because clearing reports id -1 and
        // onTabChecked would throw on it.
        requireView().findViewById<RadioGroup>(ViewResourceIds.rg_tabs).clearCheck()
        requireView().findViewById<RadioGroup>(ViewResourceIds.rg_tabs)
            .setOnCheckedChangeListener { group, checkId ->
                onTabChecked(
                    group,
                    checkId
                )
            }
        // This fires selectTab(0), so the land tab always opens. If tab1 was visible, currentTab
        // is 1, and tab1 is hidden while tab0 is shown.
        requireView().findViewById<RadioButton>(ViewResourceIds.rb_land).isChecked = true
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.home_list_close)
            .setOnClickListener {
                onCloseClicked(it)
            }
    }

    fun initFragment() {
        // Listeners are set on the found or the new instance alike, so a reused tab also forwards
        // to this fragment's listener.
        val land = childFragmentManager.findFragmentByTag("tab0") as? LandsFragment ?: LandsFragment()
        land.setOnLandSelectedListener {
            listener?.onLandSelected(it)
        }
        land.setOnGroupSelectedListener {
            listener?.onLandGroupSelected(it)
        }

        val hdMap = childFragmentManager.findFragmentByTag("tab1") as? HDMapListFragment ?: HDMapListFragment()
        hdMap.setOnItemClickListener {
            listener?.onHdMapSelected(it)
        }

        tabFragments = arrayOf(land, hdMap)
    }

    override fun canCollapseOnHide(): Boolean {
        return false
    }
}
