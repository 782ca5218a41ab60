/*
 * Shows a device's details as swipeable pages with a custom icon-and-title tab strip above them,
 * and covers the screen with an offline notice while the device is not linked. initView fills the
 * page list, passes it to the lazily built adapter, wires up the ViewPager and the tab strip, and
 * then highlights the current tab. After that, each page change restyles the previous tab and the
 * new one. A status poller runs between onStart and onStop. The page list is emptied when the view
 * is destroyed, so the next initView starts again from zero pages.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralranix.agri.operation.R
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.survey.status.SurveyStatusPoller
import app.survey.work.EmptyLooper
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.base.BasePageFragment
import com.ralranix.agri.v4.survey.air.detail.adapter.SurveyDeviceDetailPageAdapter
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView

class SurveyDeviceDetailFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.air_survey_fragment_device_detail_state

    /**
     * Index of the highlighted tab. onPageSelected reads it to unstyle the old tab before storing
     * the new position, and it is not reset when the view is rebuilt.
     */
    private var selectedTab = 0
    private val pages = ArrayList<BasePageFragment>()

    /**
     * Built once per fragment around the same pages list object, so whatever addPages has put into
     * that list is what the pager shows.
     */
    private val adapter: SurveyDeviceDetailPageAdapter by lazy {
        SurveyDeviceDetailPageAdapter(childFragmentManager, pages)
    }
    private val monitor = SurveyStatusPoller()

    /**
     * Always adds six pages. Only the fourth page (position 3) depends on the device: it is the
     * V40 flight control page when isV40 is true. This is called from initView, so the list must
     * be empty first or the pages double up.
     */
    private fun addPages() {
        pages.add(LocationFragment())
        pages.add(ButteryFragment())
        pages.add(FlyMapFragment())

        if (SurveyDeviceStore.device.isV40) {
            pages.add(V40FlightControlFragment())
        } else {
            pages.add(FlightControlFragment())
        }
        pages.add(PerceptionFragment())
        pages.add(NetLinkFragment())
    }

    private fun createTabView(tabContainer: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.air_survey_device_detail_tab_item,
            tabContainer, false
        )
        val img = view.findViewById<ImageView>(R.id.tab_iv)
        val txt = view.findViewById<TextView>(R.id.tab_tv)
        // 根据实际情况设置宽高
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // 设置权重
        params.width = 0
        params.weight = 1f
        view.layoutParams = params
        // The icon and title come from this fragment's own adapter, not the adapter argument. A
        // page that is not a BasePageFragment keeps the layout's default image and text.
        val fragment = this.adapter.getItem(position)
        if (fragment is BasePageFragment) {
            val pageFragment = fragment as BasePageFragment
            img.setImageResource(pageFragment.icon)
            txt.text = pageFragment.title
        }
        return view
    }

    private fun setupTabs() {
        // The provider must be in place before setViewPager is called in initView, because that
        // call builds the tab views.
        requireView().findViewById<SmartTabLayout>(R.id.tabs).setCustomTabView(object :
            SmartTabLayout.TabProvider {
                override fun createTabView(
                    container: ViewGroup,
                    position: Int,
                    adapter: PagerAdapter
                ): View {
                    return this@SurveyDeviceDetailFragment.createTabView(container, position, adapter)
                }
            })
        requireView().findViewById<SmartTabLayout>(R.id.tabs).setDividerColors(Color.WHITE)
        requireView().findViewById<SmartTabLayout>(R.id.tabs).setDistributeEvenly(false)
    }

    private fun styleTab(layout:SmartTabLayout,position: Int, selected: Boolean) {
        // Returns without doing anything when the tab strip has no tab at that position.
        val v = layout?.getTabAt(position) ?: return
        val img = v.findViewById<ImageView>(R.id.tab_iv)
        val txt = v.findViewById<TextView>(R.id.tab_tv)
        val bg = v.findViewById<LinearLayout>(R.id.tab_bg)
        // 设置选中状态
        img.isSelected = selected
        // Selected tabs get the green background with white text, and the others get a white
        // background with black text. Both branches are needed because the same tab view is
        // restyled back and forth.
        if (selected) {
            bg.setBackgroundResource(R.drawable.air_survey_selector_btn_green)
            txt.setTextColor(Color.WHITE)
        } else {
            bg.setBackgroundColor(Color.WHITE)
            txt.setTextColor(Color.BLACK)
        }
        v.invalidate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter keeps pointing at this list. Without clearing it, a recreated view
        // would run addPages again and show twelve pages.
        pages.clear()
    }

    override fun onStart() {
        super.onStart()
        monitor.startPolling()
    }

    override fun onStop() {
        super.onStop()
        monitor.stopPolling()
    }

    /**
     * On every UI update, the tip and the offline cover are both shown while the device is offline
     * and both hidden once it is online.
     */
    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        requireView().findViewById<View>(R.id.tv_tips).visibility =
            if (!device.deviceLinkStatus.isOnLine) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_offline).visibility =
            if (device.deviceLinkStatus.isOnLine) View.GONE else View.VISIBLE
    }

    override fun initView() {
        super.initView()

        addPages()

        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            kit3.popBackStack()
        }
        requireView().findViewById<ViewPager>(R.id.view_pager)
            .setAdapter(adapter)
        requireView().findViewById<ViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    styleTab(
                        requireView().findViewById<SmartTabLayout>(R.id.tabs),
                        selectedTab,
                        false
                    )
                    styleTab(
                        requireView().findViewById<SmartTabLayout>(R.id.tabs),
                        position,
                        true
                    )
                    selectedTab = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        setupTabs()

        // The strip is attached only after the page listener and the custom tab provider are set.
        // The final call styles the remembered tab directly, because no page-selected event fires
        // for the initial page.
        requireView().findViewById<SmartTabLayout>(R.id.tabs)
            .setViewPager(requireView().findViewById(R.id.view_pager))
        styleTab(requireView().findViewById<SmartTabLayout>(R.id.tabs), selectedTab, true)
    }
}
