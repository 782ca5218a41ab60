/*
 * Shows the user's coupons, filtered by a chosen sale entry, with pull-to-refresh and paged
 * loading. initView wires every click and list listener and then calls addNewData. addNewData
 * fetches the sale entries, picks the first one and passes it to loadData for page one. loadData
 * is the one fetch path shared by the first load, sale switching, refresh and load-more; each of
 * these sets pageIndex first and passes the current selectedSale. Failures during the first load
 * show errorFragment, whose retry calls addNewData again, while taps open record, add-coupon,
 * wallet or question-answer screens in the coupon_content container.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.Manifest
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.permission.AndPermission
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.base.ErrorFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.coupons.adapter.CouponAdapter
import com.ralranix.agri.v4.market.coupons.adapter.CouponSaleAdapter
import com.ralranix.agri.v4.market.coupons.cashout.WalletFragment
import com.ralranix.agri.v4.market.http.coupon.bean.Page
import f.n.b.c.c.l.a.view.ViewCallback
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import f.n.b.c.c.net.toXagErrorResult
import app.sale.info.SaleInfo
import com.ralranix.agri.v4.market.view.SurveyHeadView
import app.basecompat.dialog.DialogFactory2
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class CouponFragment : BaseFragment() {
    companion object

    /**
     * Set to the first entry by addNewData and replaced by each tap in the sale list; while it is
     * still null, loadData returns false without a request.
     */
    private var selectedSale: SaleInfo? = null // 当前选中的销售
    /**
     * Reset to the start index before every page-one load, and incremented before each load-more
     * and decremented if that load throws, so the next load-more asks for the same page again.
     */
    private var pageIndex = Page.PAGE_START_INDEX // 页码
    private val couponAdapter = CouponAdapter() // 一次性减免
    private val saleAdapter = CouponSaleAdapter() // 种类列表
    /**
     * The retry callback reruns the whole first load, loading dialog included.
     */
    private val errorFragment = ErrorFragment { addNewData() } // 网络异常

    private fun addNewData() {
        val tipsDialog = DialogFactory2.instance.createLoadingDialog(uiHelper.getString(R.string.market_loading))
        tipsDialog.show(parentFragmentManager)
        // The lambda handles failures of the block launched below: it closes the dialog and,
        // unless the job was cancelled, fills errorFragment with a title and message that depend
        // on the failure type.
        val job = createMainScope {
            it.printStackTrace()
            tipsDialog.dismiss()
            it.printStackTrace()
            if (it is CancellationException) return@createMainScope
            when (it) {
                is SocketTimeoutException -> {
                    errorFragment.setTitle(uiHelper.getString(R.string.market_load_timeout))
                    errorFragment.setMessage(uiHelper.getString(R.string.market_load_check_network))
                }
                is HttpException -> {
                    // For an HTTP error the parsed server message is preferred; when parsing gives
                    // null, the exception's own message is shown.
                    val result = it.toXagErrorResult()
                    val message = result?.message ?: it.message()
                    errorFragment.setTitle(uiHelper.getString(R.string.market_load_fail))
                    errorFragment.setMessage(message)
                }
                is ConnectException -> {
                    errorFragment.setTitle(uiHelper.getString(R.string.market_load_fail))
                    errorFragment.setMessage(uiHelper.getString(R.string.market_load_check_network))
                }
                else -> {
                    errorFragment.setTitle(uiHelper.getString(R.string.market_load_fail))
                    errorFragment.setMessage(it.message.toString())
                }
            }
            // Keeps a repeated failure after retry from adding the error page a second time.
            if (!errorFragment.isAdded) {
                fKit.addFragmentToStack(R.id.coupon_content, errorFragment)
            }
        }.launch {
            val api = ApiFactory.createCouponApi()
            val token = TokenProvider.getAccessToken()
            val result = api.productConsignmentList(token)
            // Dismissed before the result check so an unsuccessful result, which returns without
            // any message, does not leave the dialog open.
            tipsDialog.dismiss()
            if (!result.isSuccess) return@launch
            val data = result.data
            // A null or empty list shows the empty view and hides the sale selector, and no coupon
            // page is requested.
            if (data.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.view_coupon_empty).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.ll_sales).visibility = View.GONE
                return@launch
            }
            requireView().findViewById<View>(R.id.view_coupon_empty).visibility = View.GONE
            requireView().findViewById<View>(R.id.ll_sales).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.iv_sale_extend).visibility = View.VISIBLE
            // Tapping the selector bar only ever opens the sale panel and marks the arrow
            // selected; closing happens through a sale row or the panel's own click handler.
            requireView().findViewById<LinearLayout>(R.id.ll_sales)
                .setOnClickListener {
                    // 展开种类选择
                    val cl = requireView().findViewById<View>(R.id.cl_sale)
                    cl.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_sale_extend).isSelected =
                        cl.visibility == View.VISIBLE
                }
            saleAdapter.setData(data)
            // The list is non-empty here, so the first entry always exists and becomes the default
            // filter.
            selectedSale = data[0]
            requireView().findViewById<TextView>(R.id.tv_sale_name).text = data[0].saleName
            // Starting from the first index makes loadData clear the old rows before adding page
            // one.
            pageIndex = Page.PAGE_START_INDEX
            loadData(pageIndex, selectedSale)
        }
        job.cancelScopeOnDestroy(this)
    }

    /**
     * Requests one page of ten coupons for the sale and returns true only when the page is short,
     * meaning no more pages: a page of 7 returns true, a page of 10 returns false. A null sale, an
     * unsuccessful result or a missing body also returns false.
     */
    private suspend fun loadData(pageNo: Int, sale: SaleInfo?): Boolean {
        if (sale == null) return false

        // 传参
        val dealerGuid: String?
        val cooperatorId: String?
        if (sale.saleType == 1) {
            // Type 1 sends id as dealerGuid, type 2 sends id as cooperatorId, and any other type
            // sends saleGuId as dealerGuid; the other parameter stays null.
            dealerGuid = sale.id
            cooperatorId = null
        } else if (sale.saleType == 2) {
            dealerGuid = null
            cooperatorId = sale.id
        } else {
            dealerGuid = sale.saleGuId
            cooperatorId = null
        }

        // 数据
        val result = ApiFactory.createCouponApi().couponList(
            TokenProvider.getAccessToken(),
            pageNo, 10, dealerGuid, cooperatorId
        )
        if (!result.isSuccess) return false

        // 有数据
        val data = result.data ?: return false
        val list = data.data
        // Only the first page replaces the adapter contents; later pages are appended.
        if (pageNo == Page.PAGE_START_INDEX) couponAdapter.clearAll()
        // The empty view below follows the adapter's total count after appending, not the size of
        // this page alone.
        couponAdapter.addAll(list)

        // 空状态
        requireView().findViewById<View>(R.id.view_coupon_empty).visibility =
            if (couponAdapter.itemCount == 0) View.VISIBLE else View.GONE

        // 分页结束
        return list.size < 10
    }

    private fun openAddCoupon(sn: String) {
        fKit.addFragmentToStackSlide(R.id.coupon_content, AddCouponFragment(sn))
    }

    private fun showQuestionAnswer() {
        fKit.addFragmentToStackSlide(R.id.coupon_content, QuestionAnswerFragment())
    }

    override fun getLayoutId(): Int = R.layout.coupon_fragment_coupon_list

    /**
     * All listeners are set before addNewData runs at the end, so the first results have handlers
     * in place.
     */
    override fun initView() {
        super.initView()
        // The left header button finishes the whole activity, not just this fragment.
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            requireActivity().finish()
        }
        // The right header button toggles the question-answer link between visible and gone.
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setRightOnClickListener {
            val qx = requireView().findViewById<View>(R.id.tv_qa)
            qx.visibility =
                if (qx.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_qa).setOnClickListener {
                showQuestionAnswer()
        }
        requireView().findViewById<Button>(R.id.btn_coupon_info).setOnClickListener {
            showQuestionAnswer()
        }

        // 钱包
        requireView().findViewById<LinearLayout>(R.id.ll_wallet).setOnClickListener {
            fKit.addFragmentToStackSlide(R.id.coupon_content, WalletFragment())
        }

        // 选中的种类
        requireView().findViewById<RecyclerView>(R.id.rv_sales).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_sales).adapter = saleAdapter
        // Picking a sale stores it, updates the name label, hides the panel, syncs the arrow with
        // the now hidden panel and reloads page one for that sale.
        saleAdapter.setListener(object : ViewCallback {
            override fun onViewSelected(view: View, position: Int) {
                val sale = saleAdapter.getItem(position) ?: return
                saleAdapter.selectedId = sale.id
                selectedSale = sale
                this@CouponFragment.requireView().findViewById<TextView>(R.id.tv_sale_name).text =
                    sale.saleName
                this@CouponFragment.requireView().findViewById<View>(R.id.cl_sale).visibility = View.GONE
                this@CouponFragment.requireView().findViewById<ImageView>(R.id.iv_sale_extend).isSelected =
                    this@CouponFragment.requireView().findViewById<View>(R.id.cl_sale).visibility == View.VISIBLE
                // If this reload fails, the coupon list is emptied so rows of the previously
                // selected sale do not remain.
                createMainScope {
                    it.printStackTrace()
                    couponAdapter.clearAll()
                }.launch {
                    pageIndex = Page.PAGE_START_INDEX
                    loadData(pageIndex, selectedSale)
                }
            }
        })

        // 刷新状态
        val refreshLayout: SmartRefreshLayout = requireView().findViewById(R.id.refresh_coupons)
        refreshLayout.setReboundDuration(300)
        refreshLayout.setEnableLoadMore(true)
        // Refresh always restarts from page one of the currently selected sale.
        refreshLayout.setOnRefreshListener { refresh ->
            val job = createMainScope {
                // On failure the refresh ends after 1000 ms as unsuccessful, without marking the
                // end of data.
                refresh.finishRefresh(1000, false, false)
            }.launch {
                pageIndex = Page.PAGE_START_INDEX
                val noMore = loadData(pageIndex, selectedSale)
                // Passing noMore lets the layout stop offering load-more when page one already
                // came back short.
                refresh.finishRefresh(1000, true, noMore)
            }
            job.cancelScopeOnDestroy(this)
        }
        refreshLayout.setOnLoadMoreListener { refresh ->
            val job = createMainScope {
                it.printStackTrace()
                // Undoes the increment made in the block below so the failed page is requested
                // again.
                pageIndex--
                refresh.finishLoadMore(300, false, false)
            }.launch {
                // Advancing first means loadData sees an index past the start and appends instead
                // of clearing.
                pageIndex++
                val noMore = loadData(pageIndex, selectedSale)
                refresh.finishLoadMore(300, true, noMore)
            }
            job.cancelScopeOnDestroy(this)
        }

        // 详情列表
        requireView().findViewById<RecyclerView>(R.id.rv_coupons).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_coupons).adapter = couponAdapter
        // A plain row tap opens that coupon's record screen; taps on inner views arrive through
        // onViewUnselected, where only btn_activite is handled.
        couponAdapter.setListener(object : ViewCallback {
            override fun onViewSelected(view: View, position: Int) {
                val coupon = couponAdapter.getItem(position) ?: return
                fKit.addFragmentToStackSlide(
                    R.id.coupon_content,
                    RecordFragment(coupon)
                )
            }

            override fun onViewUnselected(view: View, position: Int) {
                val coupon = couponAdapter.getItem(position) ?: return
                if (view.id == R.id.btn_activite) {
                    // The add-coupon screen opens only with camera permission: right away if it is
                    // already held, otherwise after the runtime request is granted; a denial does
                    // nothing.
                    if(AndPermission.hasPermissions(requireActivity(), Manifest.permission.CAMERA)){
                        openAddCoupon(coupon.couponSn)
                    }else{
                        AndPermission.with(requireActivity())
                            .runtime()
                            .permission(Manifest.permission.CAMERA)
                            .onGranted {
                                openAddCoupon(coupon.couponSn)
                            }
                            .start()
                    }
                }
            }
        })

        // 点击外部取消种类选择
        requireView().findViewById<ConstraintLayout>(R.id.cl_sale)
            .setOnClickListener {
                // Tapping the panel's own area hides it and, because the panel is now gone, clears
                // the arrow's selected state.
                requireView().findViewById<View>(R.id.cl_sale).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_sale_extend).isSelected =
                    requireView().findViewById<View>(R.id.cl_sale).visibility == View.VISIBLE
            }

        // 销售列表
        addNewData()
    }
}
