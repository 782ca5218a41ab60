/*
 * Scans a QR code and sends its raw text as a serial number to the coupon API's consignmentBySn
 * call. On success it sets a result and finishes; otherwise the server message is shown in an
 * error dialog. Scanning runs between onResume and onPause. Each result starts a coroutine whose
 * Job is kept in scanJob, so onDestroy can cancel a request that is still running.
 */
package com.ralranix.agri.v4.market.qrcode

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.coroutine.createMainScope
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.TokenProvider.instance as TokenProvider
import app.basecompat.dialog.DialogFactory2
import com.ralranix.support.qrcode.ui.QRCodeView
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AddSaleActivity : AppCompatActivity() {
    companion object {
        /**
         * Passed to setResult as the result code when the server accepts a scanned code.
         */
        val requestCode = 1001
    }

    private var scanJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_activity_add_sale)
        BarUtils.transparentStatusBar(this)
        findViewById<ImageButton>(R.id.iv_activity_add_sale_back).setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        findViewById<QRCodeView>(R.id.qr_code_zing_view).stopScanning()
        super.onPause()
    }

    override fun onDestroy() {
        scanJob?.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
        // Scanning stops on each result so one code is sent once. It restarts after a reply,
        // whether it succeeded or not, and also after an exception.
        findViewById<QRCodeView>(R.id.qr_code_zing_view).setScanCallback { result ->
            findViewById<QRCodeView>(R.id.qr_code_zing_view).stopScanning()

            // createMainScope takes an error handler, so exceptions from the request show their
            // message and scanning restarts. A null exception message is shown as the text "null",
            // because toString on null gives that string.
            scanJob = createMainScope { e ->
                //显示错误信息
                showErrorDialog(e.message.toString())
                findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
            }.launch {
                // The token is fetched inside the coroutine on each scan rather than once in
                // onCreate.
                val token = TokenProvider.getAccessToken()
                val httpResult = ApiFactory.createCouponApi().let { api ->
                    api.consignmentBySn(token, result.text)
                }
                if(httpResult.isSuccess){
                    setResult(requestCode)
                    finish()
                }else{
                    showErrorDialog(httpResult.message)
                }
                findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
            }
        }
    }

    /**
     * Shows the message with no icon and an OK button. The button only dismisses the dialog;
     * scanning is restarted by the caller, not here.
     */
    fun showErrorDialog(msg: String) {
        DialogFactory2.instance.createErrorDialog(msg)
            .withIconResId(0)
            .withOkText(getString(R.string.market_action_ok))
            .withCallback { dialog ->
                dialog.dismiss()
            }
            .show(supportFragmentManager)
    }

}
