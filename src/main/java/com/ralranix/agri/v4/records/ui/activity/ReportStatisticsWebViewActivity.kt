/*
 * Shows a web page in a WebView, taking its address from the "WEB_URL" intent extra, and keeps a
 * loading dialog up until a page reports that it has finished. launch builds the intent.
 * initObservers reads the extra, shows a toast and closes when it is empty, and otherwise shows
 * the dialog and calls loadWebUrl, which configures the WebView before loading. The page calls
 * back through a bridge registered as "android": getStatusBarHeight makes the activity pass the
 * bar height to the page's statusBarHeight function, and goAppBack closes the screen. The back key
 * walks the WebView history before leaving.
 */
package com.ralranix.agri.v4.records.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseActivity
import com.ralranix.agri.v4.records.ui.activity.viewmodel.RecordsReportViewModel
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import app.core.AppMessenger
import app.ui.helper.runIfAlive

import com.blankj.utilcode.util.BarUtils


class ReportStatisticsWebViewActivity :
    RecordsBaseActivity<RecordsReportViewModel>() {
    /**
     * Looked up with findViewById on every access, so it works only once the layout from
     * getLayoutId is the content view.
     */
    private val report_web_view: WebView get() = findViewById(R.id.report_web_view)

    companion object {
        fun launch(context: Context, url: String) {
            context.startActivity(
                Intent(context,
                    ReportStatisticsWebViewActivity::class.java
                ).apply {
                    // A start from a non-Activity context, such as an application context, needs
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is set whatever context is passed.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    // The key must match the one read in initObservers.
                    putExtra("WEB_URL", url)
                })
        }
    }

    /**
     * Kept non-null and defaulted to an empty string, so a missing extra and an empty one both
     * fail the same isEmpty check.
     */
    private var mWebUrl: String = ""
    private var loadingDialog: TipDialog? = null

    private var messageHelper: AppMessenger? = null

    override fun initObservers() {
        super.initObservers()

        observeLoadState()
        mWebUrl = intent.getStringExtra("WEB_URL") ?: ""
        if (TextUtils.isEmpty(mWebUrl)) {
            messageHelper?.showShortToast(getString(R.string.mine_records_url_null))
            finish()
            return
        }
        // The dialog is shown before loadWebUrl so it covers the whole load. onLoadFinished or
        // onDestroy dismisses it.
        loadingDialog = TipDialog.Builder(this)
            .setLoadingType(1)
            .withTipWord(getString(R.string.mine_records_loading)).createDialog(true, R.style.RecordsTipDialog)
        loadingDialog?.show()
        loadWebUrl()
    }

    override fun onSetupViews(savedInstanceState: Bundle?) {

        BarUtils.setStatusBarLightMode(this, true)
        //状态栏背景默认透明背景
        BarUtils.setStatusBarColor(this, 0)
        super.onSetupViews(savedInstanceState)
        messageHelper = AppMessenger(this)

    }

    /**
     * Settings, the client and the bridge must all be in place before loadUrl runs, which is why
     * loadWebUrl calls this first.
     */
    private fun initWebSetting() {
        val webSettings = report_web_view.settings
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = false
        webSettings.setSupportMultipleWindows(false)
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        // Appends a suffix to the existing user agent instead of replacing it, so requests carry
        // the default agent plus this marker.
        webSettings.userAgentString += ":com.ralranix.agri.android"
        // onPageFinished fires for every finished page, including later navigations, so dismiss
        // can run more than once.
        report_web_view.webViewClient =
            PageListenerWebViewClient(object : PageFinishedListener {
                override fun onLoadFinished() {
                    loadingDialog?.dismiss()
                }
            })
        // Page JavaScript reaches JsBridge's methods as android.getStatusBarHeight() and
        // android.goAppBack(). The WebView calls these on a background thread, not the UI thread.
        report_web_view.addJavascriptInterface(
            JsBridge(this, object : WebBridgeListener {
                override fun setStatusBarHeight() {
                    runIfAlive {
                        "====: ${BarUtils.getStatusBarHeight()}"
                        // Calls the page's global statusBarHeight function with the height in
                        // pixels as a quoted string, for example statusBarHeight('72').
                        report_web_view.loadUrl("javascript: statusBarHeight('${BarUtils.getStatusBarHeight()}')")

                    }
                }

                override fun onBackRequested() {
                    finish()
                }
            }), "android"
        )
    }

    /**
     *  加载URL
     */
    private fun loadWebUrl() {
        initWebSetting()
        if (!TextUtils.isEmpty(mWebUrl)) {
            report_web_view.loadUrl(mWebUrl)
            "===: mWebUrl  $mWebUrl"
        }
    }

    /**
     * 复写该方法，支持网页的返回
     */
    override fun onBackPressed() {
        // Goes back one page in the WebView history while one exists, and leaves the screen only
        // from the first page.
        if (report_web_view.canGoBack()) {
            report_web_view.goBack()
        } else {
            finish()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Dismissed here so a dialog still showing, because no page ever finished, is not left on
        // a destroyed activity.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.records_fragment_statistics_main
    }

    override fun getViewModelClass(): Class<RecordsReportViewModel> {
        return RecordsReportViewModel::class.java
    }

    interface PageFinishedListener {
        fun onLoadFinished()
    }

    /**
     * Only onPageFinished adds behaviour. Each other override only delegates to the default
     * WebViewClient.
     */
    class PageListenerWebViewClient(
        private var listener: PageFinishedListener
    ) :
        WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?
        ) {
            super.onPageFinished(view, url)
            listener.onLoadFinished()
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideKeyEvent(
            view: WebView?,
            event: KeyEvent?
        ): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    interface WebBridgeListener {
        fun setStatusBarHeight()
        fun onBackRequested()
    }

    class JsBridge(
        private val context: Context,
        private val callback: WebBridgeListener
    ) {
        @JavascriptInterface
        fun getStatusBarHeight() {
            callback.setStatusBarHeight()
        }

        @JavascriptInterface
        fun goAppBack() {
            callback.onBackRequested()

        }


    }
}
