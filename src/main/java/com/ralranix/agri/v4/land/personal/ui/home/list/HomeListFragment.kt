/*
 * Shows a bottom-sheet home list with two tabs, lands and HD maps, each a child fragment placed in
 * one frame and switched by a radio group. When the content view is created, the tab fragments are
 * built or reused and the visible one becomes the current tab. The land radio button is then
 * checked, which runs selectTab(0). Taps from either child list, and the close button, are
 * forwarded to the single HomeListSelectListener. The listener is read when each event fires, so
 * setSelectListener may be called before or after the view exists.
 */
package com.ralranix.agri.v4.land.personal.ui.home.list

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

class HomeListFragment : BehaviorBaseFragment() {

    /**
     * Index 0 holds the lands list and index 1 the HD map list; these positions match the
     * "tab0"/"tab1" tags and the radio-button mapping.
     */
    lateinit var tabFragments: Array<Fragment>
    private var listener: HomeListSelectListener? = null
    /**
     * -1 means no tab is shown yet, so selectTab then has nothing to hide.
     */
    var currentTab = -1
    override fun getLayoutId(): Int {
        return LayoutRes.survey_bottom_sheet_home_list
    }

    override fun canCollapseOnHide(): Boolean {
        return false
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // initFragments reuses tab fragments kept by the child fragment manager, so the visible one
        // is the current tab.
        initFragments()
        currentTab = tabFragments.indexOfFirst { it.isAdded && !it.isHidden }
        // Clearing the check before the listener is attached makes the later isChecked = true a
        // real change, so the listener fires even when rb_land was restored as checked.
        requireView().findViewById<RadioGroup>(ViewResourceIds.rg_tabs).clearCheck()
        requireView().findViewById<RadioGroup>(ViewResourceIds.rg_tabs)
            .setOnCheckedChangeListener { _, checkedId ->
                val index = if (checkedId == ViewResourceIds.rb_land) 0
                else if (checkedId == ViewResourceIds.rb_HD_map) 1
                else throw RuntimeException()
                selectTab(index)
            }
        // Setting this runs the listener with index 0, so the lands tab is shown each time the
        // content view is created, whatever tab was visible before.
        requireView().findViewById<RadioButton>(ViewResourceIds.rb_land).isChecked = true
        requireView().findViewById<AppCompatImageButton>(ViewResourceIds.home_list_close)
            .setOnClickListener {
                listener?.onClose()
            }
    }

    /**
     * Hides the current tab, then either adds the target under the tag "tab<index>" on first use
     * or shows it, all in one transaction. commitNow applies it at once, so isAdded is already
     * true on the next call. Picking the current index hides and shows the same fragment in that
     * transaction.
     */
    fun selectTab(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        if (currentTab != -1) {
            transaction.hide(tabFragments[currentTab])
        }
        val targetFragment = tabFragments[index]
        if (!targetFragment.isAdded) {
            transaction.add(ViewResourceIds.fl_list, targetFragment, "tab$index")
        } else {
            transaction.show(targetFragment)
        }
        transaction.commitNow()
        currentTab = index
    }

    fun setSelectListener(listener: HomeListSelectListener) {
        this.listener = listener
    }

    /**
     * Looks each tab up by tag first, so fragments already held by the child fragment manager are
     * reused instead of added a second time. The listeners are set on every call, on reused and
     * new instances alike.
     */
    fun initFragments() {
        tabFragments = arrayOf(
            (childFragmentManager.findFragmentByTag("tab0") as? LandsFragment ?: LandsFragment()).apply {
                setOnLandSelectedListener {
                    listener?.onLandSelected(it)
                }
            },
            (childFragmentManager.findFragmentByTag("tab1") as? HDMapListFragment ?: HDMapListFragment()).apply {
                setOnItemClickListener { listener?.onHdMapSelected(it) }
            },
        )
    }

    interface HomeListSelectListener {
        fun onLandSelected(land: Land)
        fun onHdMapSelected(data: HdMapEntity)
        fun onClose()
    }
}
