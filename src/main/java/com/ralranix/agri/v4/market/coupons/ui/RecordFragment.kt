/*
 * Shows a coupon's usage records as two swipeable pages, activation and exchange, both keyed by
 * the coupon's couponSn, under a tab strip with custom title views. Tab highlighting is done by
 * hand: the pager's page listener restyles the old and new tab using currentPosition. A date
 * picker sends a zero-padded year-month string to every page. initData must fill pages before the
 * adapter is first used, and must set the custom tab view before binding the tab strip to the
 * pager.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.market.res.DrawableIds
import app.market.res.LayoutIds
import app.market.res.ViewIds
import f.n.b.c.c.l.a.model.CouponInfo
import app.input.DateFormatter.instance as DateFormatter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.base.BasePageFragment
import com.ralranix.agri.v4.market.coupons.adapter.RecordPageAdapter

class RecordFragment(private val coupon: CouponInfo) : BaseFragment() {

    /**
     * Filled only by addRecordPages. The lazy adapter keeps this same list, so the pages must be
     * added before the adapter is first read.
     */
    private var pages = ArrayList<BasePageFragment>()

    /**
     * Index of the tab that is styled as selected. onPageSelected reads it to un-style the old tab
     * before storing the new one.
     */
    private var currentPosition = 0

    override fun getLayoutId(): Int {
        return LayoutIds.coupon_fragment_coupon_record_page
    }

    private val adapter : RecordPageAdapter by lazy {
        RecordPageAdapter(childFragmentManager,pages)
    }

    override fun initData() {
        super.initData()

        view?.requestFocus()

        // The share tip shows only when isShare() returns exactly 1; any other value hides it.
        requireView().findViewById<View>(ViewIds.tv_share_tips).visibility = if(coupon.isShare()==1){
            View.VISIBLE
        }else{
            View.GONE
        }

        addRecordPages()
        requireView().findViewById<ViewPager>(ViewIds.view_pager).adapter = adapter

        requireView().findViewById<ViewPager>(ViewIds.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Un-styles the previous tab, then styles the new one. Without the first call, two
                // tabs would look selected.
                requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setTabSelected(currentPosition,false)
                requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setTabSelected(position,true)
                currentPosition = position
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        // The custom tab view is set before setViewPager so the tabs are built from it.
        // setTabSelected then finds tv_record_title in them.
        initTabs()

        requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setViewPager(requireView().findViewById(ViewIds.view_pager))
        // Styles the first tab by hand, since the page listener has not fired for the starting
        // page.
        requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setTabSelected(currentPosition,true)

        //日期选择
        requireView().findViewById<TextView>(ViewIds.tv_time).setOnClickListener {
            requireView().findViewById<TextView>(ViewIds.tv_time).isSelected = true
            val dateDialog = DateSelectBottomDialogFragment()
            dateDialog.destroyCallback = {
                requireView().findViewById<TextView>(ViewIds.tv_time).isSelected = false
            }
            dateDialog.dateSelectCallback = { year: Int, month: Int ->
                pages.forEach {
                    // Pads months below 10 to two digits: month 3 gives "year-03", month 11 gives
                    // "year-11".
                    val time = if(month<10){
                        "$year-0${month}"
                    }else{
                        "$year-$month"
                    }
                    it.onYearMonthChanged(time)
                    requireView().findViewById<TextView>(ViewIds.tv_time).text = time
                }
            }
            dateDialog.show(parentFragmentManager,"DateSelectBottomDialogFragment")
        }

        //返回
        requireView().findViewById<ImageView>(ViewIds.head_iv_left).setOnClickListener {
            fKit.popBackStack()
        }
        //问题
        requireView().findViewById<ImageView>(ViewIds.head_iv_right).setOnClickListener {
            showQuestionAnswer()
        }

        // Shows the current year-month as the starting text. The pages are not told about it here.
        requireView().findViewById<TextView>(ViewIds.tv_time).text = DateFormatter.currentYearMonth()
    }

    fun initTabs(){
        requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setCustomTabView { container, position, _ ->
            val inflater = LayoutInflater.from(requireContext())
            val itemView = inflater.inflate(LayoutIds.coupon_item_record_title_view, container, false)
            // The title comes from the page at the tab's position; if that item is not a
            // BasePageFragment, the layout's default text stays.
            itemView.findViewById<TextView>(ViewIds.tv_record_title).also {
                (adapter.getItem(position) as? BasePageFragment)?.also { page ->
                    it.text = page.title
                }
            }
            itemView
        }
        requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setDividerColors(Color.WHITE)
        requireView().findViewById<SmartTabLayout>(ViewIds.tabs).setDistributeEvenly(false)
    }

    private fun SmartTabLayout.setTabSelected(position: Int,selected : Boolean){
        // Returns without doing anything when the strip has no tab at this position.
        val tab =  getTabAt(position) ?: return
        val tv_title = tab.findViewById<TextView>(ViewIds.tv_record_title)
        // Both states use black text; only the background differs, a drawable when selected and
        // transparent otherwise.
        if(selected){
            tv_title.setBackgroundResource(DrawableIds.coupon_shape_rectangle_8)
            tv_title.setTextColor(Color.BLACK)
        }else{
            tv_title.setBackgroundColor(Color.TRANSPARENT)
            tv_title.setTextColor(Color.BLACK)
        }
        tab.invalidate()
    }

    private fun showQuestionAnswer(){
        fKit.addFragmentToStackSlide(ViewIds.coupon_content, QuestionAnswerFragment())
    }


    private fun addRecordPages(){
        val couponSn = coupon.couponSn
        pages.add(ActivateRecordFragment(couponSn))
        pages.add(ExchangeRecordFragment(couponSn))
    }
}
