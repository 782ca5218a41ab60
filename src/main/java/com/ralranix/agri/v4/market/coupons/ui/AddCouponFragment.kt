/*
 * Scans a coupon QR code and activates that coupon for the product serial passed in. The scan
 * callback resolves the scanned text through a redirect, reads its sn query parameter and calls
 * the coupon API inside a main-scope coroutine. A returned coupon opens AddCouponSubsidyFragment
 * in the coupon_content container. The resultHandled flag blocks further scan results while a
 * request or error dialog is pending. It is cleared again by the error dialog's OK button or by a
 * failed response with an empty message. onDestroyView stops the scanner and cancels the pending
 * request.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.widget.ImageButton
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseFragment
import com.ralranix.agri.v4.market.coroutine.CouponException
import com.ralranix.agri.v4.market.coroutine.createMainScope
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import f.n.b.c.c.net.toErrorMessage
import com.ralranix.agri.v4.market.utils.Utils
import app.basecompat.dialog.DialogFactory2
import com.ralranix.support.qrcode.ui.QRCodeView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 添加优惠券
 */
class AddCouponFragment(
    private val productSn: String
) : BaseFragment(){
    /**
     * Set when a scan result is taken; later results are ignored until something clears it.
     */
    private var resultHandled = false
    private var activateJob: Job? = null
    override fun getLayoutId(): Int {
        return R.layout.coupon_activity_add_coupon
    }

    override fun onDestroyView() {
        // Stops the scanner and cancels any running activation before the view is torn down, so
        // neither keeps working on a destroyed view.
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).stopScanning()
        activateJob?.cancel()
        activateJob = null
        super.onDestroyView()
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<ImageButton>(R.id.iv_activity_add_coupon_back).setOnClickListener {
            // Pops this fragment if the back stack has an entry; otherwise it falls back to the
            // activity's own back handling.
            if(!requireActivity().supportFragmentManager.popBackStackImmediate()) {
                requireActivity().onBackPressed()
            }
        }
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
        resultHandled = false
        view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).setScanCallback{ result ->

            if (resultHandled) return@setScanCallback
            resultHandled = true

            activateJob = createMainScope {
                it.printStackTrace()
                // Errors thrown in the launch block, including both CouponException cases, land
                // here, with the invalid-QR string passed as fallback text.
                showErrorDialog(it.toErrorMessage(uiHelper.getString(R.string.market_qrcode_invalid)))
            }.launch {

                val url = Utils.getRedirectUrl(result.text)

                val couponSn = Utils.getQueryParam(url, "sn")
                val coupon = ApiFactory.createCouponApi().activeCoupon(TokenProvider.getAccessToken(), couponSn, productSn)
                if (coupon.isSuccess) {
                    if (coupon.data == null) {
                        throw CouponException(uiHelper.getString(R.string.market_qrcode_pesticide_invalid))
                    }
                    fKit.addFragmentToStackSlide(R.id.coupon_content, AddCouponSubsidyFragment(productSn, coupon.data!!))
                    return@launch
                } else if (coupon.message.isNotEmpty()) {
                    throw CouponException(coupon.message)
                }
                // Reached only when the call failed with an empty message: no dialog is shown and
                // scanning resumes.
                resultHandled = false
                view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
            }
        }

    }

    private fun showErrorDialog(message: String) {
        val dialog = DialogFactory2.instance
            .createErrorDialog(message)
            .withIconResId(0)
            .withOkText(uiHelper.getString(R.string.market_action_ok))
            .withCallback {
                it.dismiss()
                // Clearing the flag before requestDecode lets the next decoded result be
                // processed.
                resultHandled = false
                view!!.findViewById<QRCodeView>(R.id.qr_code_zing_view).requestDecode()
            }
        dialog.isCancelable = false
        dialog.show(parentFragmentManager)
    }

}
