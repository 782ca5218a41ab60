/*
 * Shows a care web page in a WebView and links it to WeChat Pay. onCreate builds the page URL from
 * intent extras and the status bar height. setupWebView then loads the page and exposes a
 * JavaScript object, and initWXPay starts listening for pay results. When the page calls onPay,
 * attemptCallWX fetches an order from the server off the main thread and passes its fields to the
 * WeChat SDK. A later success result is sent back into the page through its paySuccess function.
 * onSuccess and onFail return a status to the caller and close the activity.
 */
package com.ralranix.agri.v4.care

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.Observer
import com.ralranix.agri.operation.R
import app.endpoints.ServerUrls.instance as ServerUrls
import app.agri.base.ui.care.CareWebHelper
import app.pay.api.WxPayApi
import com.ralranix.tencent.sdk.WxApiHolder
import com.tencent.mm.opensdk.modelpay.PayReq
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.tencent.sdk.WXPayStatus
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CareActivity : BaseActivity() {
    /**
     * Set in onCreate before setupWebView reads it, so setupWebView must not run earlier.
     */
    private lateinit var mUrl: String
    private var loadingDialog: DialogLoading? = null
    /**
     * Records the text the current dialog was built with, so showLoading can tell whether it can
     * reuse that dialog.
     */
    private var loadingText: String? = null
    /**
     * Kept so onDestroy can cancel a pending order request.
     */
    private var payJob: Job? = null

    /**
     * Called from the page's onPay, and starts on the main thread so it can show toasts and
     * dialogs.
     */
    private fun attemptCallWX(orderNo: String) {
        payJob = GlobalScope.launch(Dispatchers.Main) {
            val wxApi = WxApiHolder.get(this@CareActivity)
            // If WeChat is not installed, it shows a toast and sends no server request.
            if (!wxApi.isInstalled()) {
                Toast.makeText(this@CareActivity, getString(R.string.care_not_instanlled_wechat), Toast.LENGTH_SHORT).show()
            } else {
                try {
                    showLoading(getString(R.string.care_waiting))
                    // The blocking execute() runs on the IO dispatcher, and only the response body
                    // is returned to the main thread.
                    val result = withContext(Dispatchers.IO) {
                        val service = WxPayApi.creator.createService()
                        service.createUnifiedOrder(orderNo).execute().body()
                    }
                    // The dialog is closed before the status is checked, so it closes on both the
                    // success and the error path.
                    dismissLoading()
                    if (result?.status == 200) {
                        // A 200 status with no data ends the coroutine quietly, without a toast.
                        val wxPayInfoBean = result?.data ?: return@launch
                        val wxApi1 = WxApiHolder.get(this@CareActivity)
                        // Each signing field is copied from the server's prepay response, so the
                        // order is signed on the server and not here.
                        val req = PayReq()
                        req.appId = "WECHAT_APP_ID"
                        req.partnerId = wxPayInfoBean.mchId
                        req.prepayId = wxPayInfoBean.prepayId
                        req.packageValue = wxPayInfoBean.packageVal
                        req.nonceStr = wxPayInfoBean.nonceStr
                        req.timeStamp = wxPayInfoBean.timeStamp
                        req.sign = wxPayInfoBean.paySign
                        req.signType = wxPayInfoBean.signType
                        // The pay outcome does not come back here; it arrives later through the
                        // payResult observer set up in initWXPay.
                        wxApi1.sendPayReq(req)
                    } else {
                        Toast.makeText(this@CareActivity, result?.message, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // The cancellation is rethrown so that cancelling from onDestroy stops the
                    // coroutine instead of showing an error toast.
                    if (e is CancellationException) throw e
                    e.printStackTrace()
                    dismissLoading()
                    e.message?.let { Toast.makeText(this@CareActivity, it, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    private fun initWXPay() {
        WxApiHolder.registerApp("WECHAT_APP_ID")
        val wxApi = WxApiHolder.get(this)
        wxApi.init()
        // The observer is bound to this activity's lifecycle. Only PAY_SUCCESS and PAY_ERROR cause
        // a reaction.
        WxApiHolder.payResult.observe(this, Observer { t ->
            t?.run {
                when (status) {
                    WXPayStatus.PAY_SUCCESS -> {
                        notifyPaySuccess()
                    }
                    WXPayStatus.PAY_ERROR -> {
                        Toast.makeText(this@CareActivity, getString(R.string.care_pay_fail), Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    @SuppressLint("JavascriptInterface")
    private fun setupWebView() {
        findViewById<WebView>(R.id.care_web)?.settings?.let {
            //设置Web页面支持文件访问
            it.allowFileAccess = true
            //设置Web页面是否支持缩放
            it.setSupportZoom(true)
            //设置Web页内置缩放功能是否可用
            it.builtInZoomControls = false
            //设置是否使用宽视口
            it.useWideViewPort = false
            //设置是否允许WebView使用多窗口
            it.setSupportMultipleWindows(false)
            //开启DOM storage的API功能
            it.domStorageEnabled = true
            //设置Web页面是否允许JavaScript执行
            it.javaScriptEnabled = true
            //设置是否启用地理定位
            it.setGeolocationEnabled(true)
            //设置插件的状态
            it.pluginState = WebSettings.PluginState.ON_DEMAND
            // The app marker is added to the end of the existing user agent, so the page can
            // detect that it is running in this app.
            it.userAgentString = "${it.userAgentString}:com.ralranix.agri.android"
        }
        findViewById<WebView>(R.id.care_web).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This fires when the page finishes loading and closes the dialog opened just
                // before loadUrl.
                dismissLoading()
            }
        }
        // The loading dialog is shown before loadUrl, so onPageFinished always has a dialog to
        // close.
        showLoading(getString(R.string.care_loading))
        findViewById<WebView>(R.id.care_web).loadUrl(mUrl)
        // Bridge exposed to the page's JavaScript as "android"
        findViewById<WebView>(R.id.care_web).addJavascriptInterface(object {
            @JavascriptInterface
            fun onBack() {
                finish()
            }

            @JavascriptInterface
            fun onFail(s: String?) {
                val intent = Intent()
                intent.putExtra("status", 0)
                intent.putExtra("fail", s)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            @JavascriptInterface
            fun onPay(orderNo: String) {
                attemptCallWX(orderNo)
            }

            @JavascriptInterface
            fun onSuccess(s: String?) {
                val intent = Intent()
                intent.putExtra("status", 1)
                intent.putExtra("json", s)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }, "android")
    }

    private fun showLoading(s: String) {
        // A dialog is rebuilt only when there is none or the text changed. For example,
        // care_loading followed by care_waiting replaces the dialog, while repeating the same text
        // reuses it.
        if (loadingDialog == null || loadingText != s) {
            loadingDialog?.dismiss()
            loadingDialog = DialogLoading.FACTORY.create(s)
            loadingText = s
        }
        loadingDialog?.show(supportFragmentManager, "LOADING")
    }

    private fun notifyPaySuccess() {
        // This calls the page's paySuccess function with the argument 'kotlin'.
        findViewById<WebView>(R.id.care_web).loadUrl("javascript:paySuccess('kotlin')")
    }

    override fun onBackPressed() {
        // The back button steps through the web history first and leaves the activity only when
        // there is no history left.
        if (findViewById<WebView>(R.id.care_web).canGoBack()) {
            findViewById<WebView>(R.id.care_web).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFF5F6F8"))
        // The height is passed to the page as the height query parameter, because the status bar
        // is transparent and the page draws beneath it.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        setContentView(R.layout.care_activity_web)
        CareWebHelper(this)
        val token = intent.getStringExtra("userToken")
        val deviceSn = intent.getStringExtra("deviceSn")
        val deviceName = intent.getStringExtra("deviceName")
        // A missing latitude or longitude is sent as 0.0.
        val userLat = intent.getDoubleExtra("userLat", 0.0)
        val userLng = intent.getDoubleExtra("userLng", 0.0)
        // Only deviceName is percent-encoded, so spaces or ampersands in the name cannot split the
        // query string.
        mUrl = "${ServerUrls.serviceUrl}/#/?sn=${deviceSn}&token=${token}&name=${Uri.encode(deviceName)}&lat=${userLat}&lng=${userLng}&client=android&height=${statusBarHeight}"
        setupWebView()
        initWXPay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending order request before it can touch the destroyed
        // activity's views.
        payJob?.cancel()
        WxApiHolder.get(this).release()
    }

    companion object
}
