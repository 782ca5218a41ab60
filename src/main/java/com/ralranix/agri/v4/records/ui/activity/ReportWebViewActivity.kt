/*
 * Shows the report for one record in a WebView and lets the user share a link to it through WeChat
 * or the clipboard. initObservers registers the WeChat API and reads the intent extras. When no
 * share id was passed and the version is "v0", it first fetches the id through the view model and
 * only then calls loadReportPage; in every other case it loads at once. loadReportPage builds the
 * report address from the version, record guid, start time, access token and Basic credentials,
 * then configures the WebView and loads it. Sharing starts from the top-bar ShareDialog or from
 * page JavaScript through ShareBridge. Both paths reach shareReport, which builds the share link,
 * and dispatchShare then maps the type code to a WeChat chat, the Moments timeline or the
 * clipboard.
 */
package com.ralranix.agri.v4.records.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import com.ralranix.account.api.AuthApi
import app.account.session.SessionManager2
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.records.base.RecordsBaseActivity
import app.network.ApiProvider
import com.ralranix.agri.v4.records.network.bean.report.ReportQueryBean
import com.ralranix.agri.v4.records.network.bean.report.ReportShareBean
import net.melsatia.ResultCallback
import ui.util.ShareUtils
import com.ralranix.agri.v4.records.ui.activity.viewmodel.RecordsReportViewModel
import ui.sharedialog.ShareDialog
import com.ralranix.tencent.sdk.WxApiHolder
import com.ralranix.support.basecompat.utils.TimeFormatter

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils


import okio.ByteString.Companion.encodeUtf8

class ReportWebViewActivity :
    RecordsBaseActivity<RecordsReportViewModel>() {
    /**
     * Each of these views is looked up with findViewById on every access, so they work only after
     * the layout is set.
     */
    private val web_top_view: android.view.View get() = findViewById(R.id.web_top_view)
    private val web_close_btn: android.view.View get() = findViewById(R.id.web_close_btn)
    private val web_share_btn: android.view.View get() = findViewById(R.id.web_share_btn)
    private val report_web_view: android.webkit.WebView get() = findViewById(R.id.report_web_view)

    companion object

    /**
     * Set only in loadReportPage.
     */
    private var webUrl: String? = null
    private var recordGuid: String = ""
    private var landName: String? = null
    private var startTime: Long = 0
    /**
     * Filled from the SHARED_GUID extra or from the getReportShareId result. shareReport appends
     * it to the share base address.
     */
    private var sharedGuid: String? = null
    /**
     * "v1" selects the v1 report and share addresses. Any other value, including the default "v0",
     * selects the plain ones.
     */
    private var version = "v0"

    override fun initObservers() {
        super.initObservers()
        observeLoadState()
        ///微信开放平台上申请的唯一appId
        WxApiHolder.apply {
            registerApp("YOUR_WECHAT_APP_ID")
            getApi(this@ReportWebViewActivity).register()
        }

        recordGuid = intent.getStringExtra("RECORD_GUID") ?: ""

        landName = intent.getStringExtra("LAND_NAME")
        startTime = intent.getLongExtra("START_TIME", 0)
        sharedGuid = intent.getStringExtra("SHARED_GUID")
        version = intent.getStringExtra("VERSION") ?: "v0"

        // A record guid is required: without one, a toast shows and the screen closes before
        // anything loads.
        if (recordGuid.isEmpty()) {
            ToastUtils.showShort(getString(R.string.mine_record_param_error))
            finish()
            return
        }
        // The share id is fetched only when none was passed and the version is "v0". A "v1" report
        // without SHARED_GUID loads at once, and sharedGuid stays null.
        if (sharedGuid.isNullOrEmpty() && version == "v0") {
            viewModel?.getReportShareId(
                ReportQueryBean(true, recordGuid),
                object : ResultCallback<ReportShareBean> {
                    // The page loads only after the share id arrives. On error, only a toast is
                    // shown and the page is never loaded.
                    override fun onResult(data: ReportShareBean) {
                        sharedGuid = data.share_guid
                        loadReportPage()
                    }

                    override fun onError(errCode: Int, errorMsg: String) {
                        ToastUtils.showShort(getString(R.string.mine_record_share_error) + errorMsg)
                    }
                })
            // Returning here stops the page loading a second time before the fetch completes.
            return
        }
        loadReportPage()
    }

    override fun onSetupViews(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, false)
        //状态栏背景默认透明背景
        BarUtils.setStatusBarColor(this, 0)
        super.onSetupViews(savedInstanceState)

        // Makes the top spacer exactly as tall as the status bar in pixels, so the content starts
        // below the transparent bar.
        val params = web_top_view.layoutParams
        params.height = BarUtils.getStatusBarHeight()
        web_top_view.layoutParams = params
        web_close_btn.setOnClickListener {
            finish()
        }
        // The dialog's options map to share codes: copy link to 1000, WeChat chat to 0 and Moments
        // to 1.
        web_share_btn.setOnClickListener {
            ShareDialog(
                this@ReportWebViewActivity,
                object : ShareDialog.ShareListener {
                    override fun onCopyLink() {
                        shareReport(1000)
                    }
                    override fun onWeChatShare() {
                        shareReport(0)
                    }
                    override fun onFriendsShare() {
                        shareReport(1)
                    }
                }).create()
                .show()
        }
    }

    private fun copyLink(text: String) {
        val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts the link on the clipboard as plain text with no label, then confirms with a toast.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text))
        ToastUtils.showShort(getString(R.string.mine_record_success_copy_link))
    }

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
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        webSettings.userAgentString += ":com.ralranix.agri.android"
        // Only the WeChat and Moments callbacks act here. onCopyLink is empty, and ShareBridge
        // exposes no method that calls it.
        report_web_view.addJavascriptInterface(
            ShareBridge(this, object : ShareDialog.ShareListener {
                override fun onCopyLink() {
                }

                override fun onWeChatShare() {
                    shareReport(0)
                }

                override fun onFriendsShare() {
                    shareReport(1)

                }
            }), "android")
    }

    /**
     *  加载URL
     */
    private fun loadReportPage() {
        // Joins clientId and clientSecret with a colon, encodes the result as UTF-8 and then
        // Base64, as HTTP Basic credentials do. For example, "a:b" becomes "YTpi".
        val authStr = "${AuthApi.Companion.config.clientId}:${AuthApi.Companion.config.clientSecret}".encodeUtf8().base64()

        // For "v1", the address is appV1Url + guid + "/" + startTime + "?token=" + token +
        // "&Authorization=Basic " + credentials. Otherwise it is appUrl + guid + "?token="
        // followed by the same parameters. For guid "g1" and startTime 1700, the v1 form gives
        // ".../g1/1700?token=…&Authorization=Basic YTpi".
        webUrl = if (version == "v1") {
            "${ApiProvider.instance.appV1Url}${recordGuid}/${startTime}?token=" +
                SessionManager2.getInstance().user.accessToken +
                "&Authorization=" + "Basic $authStr"
        } else
            "${ApiProvider.instance.appUrl}${recordGuid}?token=" +
                SessionManager2.getInstance().user.accessToken +
                "&Authorization=" + "Basic $authStr"
        // Settings and the bridge are applied before loadUrl so the first page already has
        // JavaScript and the "android" interface.
        initWebSetting()
        "mWebUrl ->" + webUrl
        report_web_view.loadUrl(webUrl ?: "")
    }

    /**
     * Code 0 shares to a WeChat chat and 1 to the Moments timeline, each with the icon, a title
     * built from landName, and text made of the copywriting line plus startTime formatted as
     * "yyyy-MM-dd HH:mm". Code 1000 copies the link. Any other code does nothing.
     */
    private fun dispatchShare(
        webUrl: String,
        shareType: Int
    ) {
        when (shareType) {
            0 -> {
                ShareUtils.INSTANCE.shareToSession(
                    this,
                    R.drawable.records_share_icon,
                    getString(
                        R.string.mine_record_de_task_report,
                        landName
                    ), getString(R.string.mine_record_share_copywriting) + " \n" +
                        TimeFormatter.instance.formatSecondsPattern(
                            startTime,
                            "yyyy-MM-dd HH:mm"
                        ), "$webUrl"
                )
            }
            1 -> {
                ShareUtils.INSTANCE.shareToTimeline(
                    this,
                    R.drawable.records_share_icon,
                    getString(
                        R.string.mine_record_de_task_report,
                        landName
                    ), getString(R.string.mine_record_share_copywriting) + " \n" +
                        TimeFormatter.instance.formatSecondsPattern(
                            startTime,
                            "yyyy-MM-dd HH:mm"
                        ), "$webUrl"
                )
            }
            1000 -> {
                copyLink(webUrl)
            }
        }
    }


    /**
     * The WeChat install check runs before every share code, including 1000, so copying the link
     * is also refused when WeChat is missing.
     */
    private fun shareReport(shareType: Int) {
        if (!WxApiHolder.getApi(this).isInstalled()) {
            ToastUtils.showShort(getString(R.string.mine_record_no_install_wx))
            return
        }
        // The link is the version's share base address followed directly by sharedGuid, for
        // example shareUrl + "abc".
        val url =
            if (version == "v1")
                ApiProvider.instance.shareV1Url
            else
                ApiProvider.instance.shareUrl
        dispatchShare(
            "${url}${sharedGuid}",
            shareType
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.records_fragment_report_web_view
    }

    override fun getViewModelClass(): Class<RecordsReportViewModel> {
        return RecordsReportViewModel::class.java
    }

    /**
     * Page JavaScript calls android.shareToWeChat() or android.shareToMoments(), which reach share
     * codes 0 and 1 through the listener set in initWebSetting.
     */
    class ShareBridge(
        private val context: Context,
        private val callback: ShareDialog.ShareListener
    ) {
        @JavascriptInterface
        fun shareToWeChat() {
            callback.onWeChatShare()
        }

        @JavascriptInterface
        fun shareToMoments() {
            callback.onFriendsShare()

        }
    }
}
