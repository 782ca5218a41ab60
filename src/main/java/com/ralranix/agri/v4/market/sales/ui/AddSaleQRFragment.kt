/*
 * Scans a QR code and passes its text through Utils.getRedirectUrl. It reads the sn query
 * parameter from what that returns and asks the coupon API for the matching consignment. A found
 * consignment gets the scanned sn, is stored as the shared view model's sale, and a
 * BindSaleFragment is pushed over this page. Every failure path ends in the error dialog.
 */
package com.ralranix.agri.v4.market.sales.ui

import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.CouponException
import com.ralranix.agri.v4.market.coroutine.MainScopeKt.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.http.coupon.bean.Consignment
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import f.n.b.c.c.net.toErrorMessageOrDefault
import app.sale.info.SaleInfo
import com.ralranix.agri.v4.market.sales.model.SharedViewModel
import com.ralranix.agri.v4.market.utils.Utils
import app.basecompat.dialog.DialogFactory2
import com.ralranix.support.qrcode.ui.QRCodeView
import kotlinx.coroutines.launch

class AddSaleQRFragment : BaseFragment() {

    private var processing: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.coupon_activity_add_sale
    }

    override fun onDestroyView() {
        // The view is still non-null here because super.onDestroyView has not run yet.
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).stopScanning()
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        val model = getViewModel(SharedViewModel::class.java)


        view!!.findViewById<ImageButton>(R.id.iv_activity_add_sale_back).setOnClickListener {
            fKit.popBackStack()
        }
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).setScanCallback { result ->
            "initView: result = ${result.text}"
            // Results that arrive while one is being handled are dropped. The flag is cleared when
            // the error dialog is dismissed or the bind page is closed.
            if(processing)return@setScanCallback
            processing = true
            // Exceptions from the block are printed and shown through showErrorDialog. These
            // include the CouponException for a missing sn, and dismissing the dialog clears
            // processing.
            createMainScope { e ->
                //显示错误信息
                e.printStackTrace()
                showErrorDialog(e.toErrorMessageOrDefault())
            }.launch {
                // The sn is read from the resolved URL, not from the raw scanned text.
                val tx = Utils.getRedirectUrl(result.text)
                "qr_code_zing_view.onScan: ${tx}"
                val sn = Utils.getQueryParam(tx, "sn")
                "qr_code_zing_view: sn= $sn"
                // An empty sn is treated as an invalid code. The thrown CouponException reaches
                // the handler above, which shows its message.
                if(sn.isEmpty()){
                    throw CouponException(uiHelper.getString(R.string.market_qrcode_invalid))
                }
                val token = TokenProvider.getAccessToken()
                val httpResult = ApiFactory.createCouponApi().let { api ->
                    api.consignmentBySn(token,sn)
                }
                if(httpResult.isSuccess) {

                    // A successful reply with no data is shown as a not-found error, which again
                    // passes through the dialog that clears processing.
                    if(httpResult.data==null){
                        showErrorDialog(
                            uiHelper.getString(R.string.market_add_qrcode_not_find)
                        )
                    }else {
                        //设置检测到的sn码
                        val consignment = httpResult.data as Consignment
                        // The same data object is cast to both Consignment and SaleInfo. Setting
                        // sn first means the sale stored on the model carries the scanned sn.
                        consignment.sn = sn
                        model.sale = httpResult.data as SaleInfo
                        fKit.addFragmentToStack(
                            R.id.coupon_sale_content,
                            BindSaleFragment().apply {
                                // This page stays under the bind page, so scanning takes the next
                                // result again once the bind page is closed.
                                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        processing = false
                                        // A safe call is used because this fragment's view may
                                        // already be gone when the bind page is destroyed.
                                        this@AddSaleQRFragment.view?.findViewById<QRCodeView>(R.id.qr_code_zing_view)?.requestDecode()
                                    }
                                })
                            }
                        )
                    }
                } else {
                    showErrorDialog(
                        httpResult.message
                    )
                }
            }.let {
                // Registers the launched job with cancelScopeOnDestroy for this fragment, so a
                // running request is tied to its lifetime.
                cancelScopeOnDestroy(it, this@AddSaleQRFragment)
            }
        }
    }




    fun showErrorDialog(msg: String) {
        DialogFactory2.instance.createErrorDialog(msg)
            .withIconResId(0)
            .withOkText(uiHelper.getString(R.string.market_action_ok))
            .withCallback { dialog ->
                dialog.dismiss()
                processing = false
                view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).requestDecode()
            }.let {
                // The dialog cannot be cancelled, so OK is the only way to close it. That
                // guarantees the callback that clears processing and requests the next decode
                // runs.
                it.isCancelable = false
                it.show(parentFragmentManager)
            }
    }

    companion object {

    }

}
