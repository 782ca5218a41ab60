/*
 * Shows a paged list of "NDT-TimeRent" orders for one device, fetched through the view model 20 at
 * a time. initView reads the device id, wires the pull-to-refresh layout's delegate and attaches
 * the list adapter, then initData starts the first refresh. Both delegate callbacks share offset,
 * page and pageCount, and updatePagination recomputes them from each response. Tapping an order
 * navigates to the order screen with that item.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment
import app.traffic.res.callback.ValueCallback2
import app.traffic.callback.ResultCallback
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderBean
import com.ralranix.agri.v4.traffic.network.bean.traffic.TrafficOrderItemBean
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.adapter.TrafficSourceAdapter
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel.TrafficDetailSourceViewModel
import app.util3.DensityUtils.INSTANCE as DensityUtils
import com.ralranix.agri.v4.traffic.widget.EmptyDataView
import com.ralranix.support.basecompat.app.adapter.decoration.ItemSpaceDecoration
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficDetailSourceFragment : TrafficBaseFragment<TrafficDetailSourceViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.traffic_fragment_user_traffic_detail_source
    }

    override fun providerVMClass(): Class<TrafficDetailSourceViewModel> = TrafficDetailSourceViewModel::class.java


    override fun initView(view: View) {
        super.initView(view)

        // A missing argument becomes an empty string, which shows the failure toast and finishes
        // the host activity.
        val id1 = arguments?.getString("device_id") ?: ""
        if (id1.isEmpty()) {
            kit.showShortToast(uiHelper.getString(R.string.traffic_load_fail))
            activity?.finish()
        }
        this.deviceId = id1


        val viewHolder = BGANormalRefreshViewHolder(activity, true)
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).setRefreshViewHolder(viewHolder)
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout?) {
                // A refresh always restarts from the first page, so the request asks for the first
                // pageSize orders.
                offset = 0 //重置偏移量
                viewModel?.getOrderList(pageSize, offset, "NDT-TimeRent", deviceId, object : ResultCallback<TrafficOrderBean> {
                    override fun onResult(data: TrafficOrderBean) {
                        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
                        data.apply {
                            // A null items list shows the empty view instead of the list. A
                            // non-null list replaces the adapter contents and sets page back to 1,
                            // because a refresh loads only the first page.
                            if (items != null) {
                                requireView().findViewById<RecyclerView>(R.id.traffic_source_rv).visibility = View.VISIBLE
                                requireView().findViewById<EmptyDataView>(R.id.empty_view).visibility = View.GONE
                                updatePagination(this)
                                page = 1
                                adapter.setData(items!!)
                            } else {
                                requireView().findViewById<RecyclerView>(R.id.traffic_source_rv).visibility = View.GONE
                                requireView().findViewById<EmptyDataView>(R.id.empty_view).visibility = View.VISIBLE
                            }

                        }
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endRefreshing()
                        ToastUtils.showShort(uiHelper.getFormattedString(R.string.traffic_fetch_fail, errorMsg))
                    }

                })
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout?): Boolean {
                // Once page reaches pageCount, no request is made. The no-more toast and
                // endLoadingMore run 300 ms later in a coroutine tied to the fragment's lifecycle.
                if (page >= pageCount) {
                    lifecycleScope.launch {
                        delay(300)
                        ToastUtils.showShort(uiHelper.getString(R.string.traffic_load_no_more))
                        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endLoadingMore()
                    }
                } else {
                    // The next start is pageSize times the pages loaded so far; with page 2 the
                    // request starts at 40.
                    offset = pageSize * page
                    viewModel?.getOrderList(pageSize, offset, "NDT-TimeRent", deviceId, object : ResultCallback<TrafficOrderBean> {
                        override fun onResult(data: TrafficOrderBean) {
                            requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endLoadingMore()
                            data.apply {
                                if (items != null) {
                                    updatePagination(this)
                                    // page only advances when items arrived, and the new orders
                                    // are appended after the existing ones.
                                    page += 1
                                    adapter.addOrders(items!!)
                                }
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).endLoadingMore()
                            ToastUtils.showShort(uiHelper.getFormattedString(R.string.traffic_fetch_fail, errorMsg))
                        }

                    })
                }
                // Every branch above ends loading more itself, either in the callbacks or in the
                // delayed coroutine.
                return true
            }
        })


        requireView().findViewById<RecyclerView>(R.id.traffic_source_rv).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.traffic_source_rv).adapter = adapter
        // Items are spaced 12 dp apart, converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.traffic_source_rv).addItemDecoration(ItemSpaceDecoration(DensityUtils.dpToPx(12)))


        adapter.setItemClickListener(object : ValueCallback2<TrafficOrderItemBean> {
            override fun onResult(item: TrafficOrderItemBean, position: Int) {
                val bundle = Bundle()
                // The destination gets the whole item as a Parcelable and its sn as a separate
                // string.
                bundle.putParcelable("ORDER_BEAN", item)
                bundle.putString("ORDER_SN", item.sn)
                startNavigateNoOptions(R.id.navi_user_traffic_source_to_order, bundle)
            }
        })
    }

    /**
     * offset is copied from the response, and pageCount is a ceiling division of total by
     * pageSize. For example, a total of 45 gives 2 remainder 5, so pageCount is 3. A total of 40
     * gives exactly 2, and a total of 0 gives 0, which makes the first load-more stop at once.
     */
    private fun updatePagination(response: TrafficOrderBean) {
        offset = response.offset
        total = response.total
        pageCount = if (response.total % pageSize == 0) {
            response.total / pageSize //是pageSize的倍数
        } else {
            response.total / pageSize + 1 //不是pageSize的倍数, 需要多一页
        }
    }


    /**
     * Start index for the next request; updatePagination overwrites it with the offset the server
     * returns.
     */
    var offset: Int = 0
    var total = 0 //总数据量
    var pageCount = 0 //总页数
    val pageSize = 20 //每页展示的个数
    /**
     * Counts the pages loaded so far and is compared with pageCount before each load-more.
     */
    var page = 1 //当前页数

    var deviceId: String = ""

    /**
     * A single adapter is kept for the fragment's lifetime: setData replaces its rows on refresh
     * and addOrders appends on load-more.
     */
    val adapter = TrafficSourceAdapter()

    override fun initData() {
        super.initData()
        // beginRefreshing makes the layout invoke the delegate's refresh callback, which issues
        // the first request.
        requireView().findViewById<BGARefreshLayout>(R.id.refresh_layout).beginRefreshing()
    }

}
