/*
 * Scans a QR code, looks up the team it encodes through the view model and opens the join screen
 * with the result. resultFlag works as a one-shot latch: the first decoded result sets it, and
 * later scan callbacks are ignored while it is set. An error shows a dialog whose OK button clears
 * the latch and requests another decode. On success the latch stays set, and the scanned text and
 * team details are passed on in a Bundle.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.basecompat.dialog.DialogFactory2
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserMemberViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.TeamInfo
import com.ralranix.support.qrcode.ui.QRCodeView

class JoinTeamByQrCodeFragment : UserBaseFragment<UserMemberViewModel>() {

    /**
     * True while a scanned code is being looked up, or after one has succeeded.
     */
    private var resultFlag = false

    override fun getLayoutId(): Int {
        return LayoutIds.user_fragment_join_team_qrcode
    }

    override fun providerVMClass(): Class<UserMemberViewModel> = UserMemberViewModel::class.java

    override fun initView(view: View) {
        super.initView(view)

        (getView()?.findViewById<View>(ViewIds.iv_back) as ImageButton).setOnClickListener {
            popNav()
        }

        (getView()?.findViewById<View>(ViewIds.qr_code_zing_view) as QRCodeView).startScanning()

        // Reset on each view creation so a rebuilt view accepts results again.
        resultFlag = false

        (getView()?.findViewById<View>(ViewIds.qr_code_zing_view) as QRCodeView).setScanCallback { result ->
            if (resultFlag) {
                return@setScanCallback
            }
            resultFlag = true
            // The raw scanned text is the search key.
            mViewModel?.searchTeam(result.text, object : ResultCallback<TeamInfo> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    // A detached fragment cannot resolve strings or show the dialog, so the reply
                    // is dropped.
                    if (!isAdded) {
                        return
                    }
                    val message = getString(StringResources.user_rq_code_error, errorCode, errorMsg)
                    showErrorDialog(message)
                }

                override fun onResult(data: TeamInfo) {
                    //查询根据二维码查询团队成功,跳转到申请加入团队
                    if (!isAdded) {
                        return
                    }
                    // Plain string keys: any screen reading this bundle must use the same names.
                    val bundle = Bundle()
                    // The raw QR text is passed along as the code, not an id taken from the reply.
                    bundle.putString("code", result.text)
                    bundle.putString("joinOrgName", data.joinOrgName)
                    bundle.putString("creator", data.creator)
                    bundle.putString("phone", data.phone)
                    startNavigateNoOptions(
                        ViewIds.navi_join_team, bundle
                    )

                }
            })

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getView()?.findViewById<View>(ViewIds.qr_code_zing_view) as QRCodeView).stopScanning()
        getView()?.findViewById<View>(ViewIds.qr_code_zing_view)
    }

    /**
     * Nothing is shown when the fragment is not visible.
     */
    fun showErrorDialog(message: String) {
        if (!isVisible) {
            return
        }
        DialogFactory2.instance.createErrorDialog(message)
            .withIconResId(0)
            .withOkText(getString(StringResources.user_i_know))
            .withCallback { dialogX ->
                dialogX.dismiss()
                // Clearing the latch lets the next scan result through.
                resultFlag = false
                (getView()?.findViewById<View>(ViewIds.qr_code_zing_view) as QRCodeView).requestDecode()
            }
            .apply {
                // Back and outside taps cannot close it, so OK is the only way out, and OK is what
                // resets the latch.
                isCancelable = false
                show(this@JoinTeamByQrCodeFragment.parentFragmentManager)
            }
    }

}
