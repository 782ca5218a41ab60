/*
 * Shows a sand-table web page in a WebView and lets that page drive native actions through a
 * JavaScript bridge registered as "android". The page can close the screen, open a report, toggle
 * location forwarding, pick what to share and open a share dialog. When the page reports a share
 * selection, the selection is written to RecordsFilterStore and a share code is requested from the
 * view model. The code is later appended to the share base URL and sent to WeChat or the
 * clipboard. shareCode, landName, startDate and endDate are written by fetchShareCode and read
 * when sharing, and isStartLocation decides whether location updates reach the page.
 */
package com.ralranix.agri.v4.team.records.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.TeamRecordsResources
import app.ids.ViewIds
import app.team.records.sharedialog.ShareDialog
import app.core.AppMessenger
import app.ui.helper.runIfAlive

import com.ralranix.agri.v4.team.records.base.TeamRecordsBaseActivity
import com.ralranix.agri.v4.team.records.ui.activity.viewmodel.TeamRecordsReportViewModel
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import com.ralranix.support.basecompat.utils.TimeFormatter

import com.blankj.utilcode.util.BarUtils
import com.ralranix.tencent.sdk.WxApiHolder

import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider

import team.records.network.callback.ApiCallback
import team.records.state.RecordsFilterStore.INSTANCE as RecordsFilterStore
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.util.ShareUtils.INSTANCE as ShareUtils

/**
 * Listens to the location provider created in initData and forwards updates into the page only
 * after the page has turned forwarding on.
 */
class TeamSandTableWebViewActivity : TeamRecordsBaseActivity<TeamRecordsReportViewModel>(),
    LocationChangeListener {
    companion object Launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch this screen; the URL travels
         * under "WEB_URL", the key initListeners reads back.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, TeamSandTableWebViewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("WEB_URL", url)
            context.startActivity(intent)
        }

    }

    private var toast: AppMessenger? = null
    private var mLoadingDialog: TipDialog? = null
    private var mWebUrl: String? = null
    /**
     * startDate and endDate hold milliseconds as sent by the page; shareByType divides them by
     * 1000 before formatting.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Stays empty until the view model answers, and shareToWeChat refuses to share while it is
     * empty.
     */
    private var shareCode: String = ""
    /**
     * Set only from the page's startLocation bridge call and checked by onLocationUpdate.
     */
    private var isStartLocation: Boolean = false
    /**
     * Assigned in initData; onDestroy uses it unguarded, so initData must have run before the
     * activity is destroyed.
     */
    lateinit var mLocation: LocationProvider
    /**
     * Used as the prefix of the shared title, e.g. the land name followed by the sand-table report
     * string.
     */
    private var landName: String = ""
    override fun getLayoutId(): Int {
        return LayoutIds.team_records_fragment_sand_table_web_view
    }

    override fun getViewModelClass(): Class<TeamRecordsReportViewModel> {
        return TeamRecordsReportViewModel::class.java
    }

    override fun initListeners() {
        super.initListeners()
        observeLoadState()
        WxApiHolder.registerApp("YOUR_WECHAT_APP_ID")
        WxApiHolder.get(this).register()

        // A missing extra becomes "" so the single isEmpty check below handles both the absent and
        // the blank URL.
        mWebUrl= intent.getStringExtra("WEB_URL") ?: ""
        if (TextUtils.isEmpty(mWebUrl)) {
            toast?.showShortToast(getString(StringIds.team_records_url_null))
            finish()
            return
        }
        // The loading dialog stays up until PageFinishWebViewClient reports onPageFinished through
        // the listener set in initWebSetting.
        mLoadingDialog = TipDialog.Builder(this)
            .setLoadingType(1)
            .withTipWord(getString(StringIds.team_records_loading))
            .show()
        mLoadingDialog?.show()
        loadWebUrl()
    }

    /**
     * Errors are ignored, so the page just receives no coordinates until a successful update
     * arrives.
     */
    override fun onLocationError(errorCode: Int, message: String) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        super.initData(savedInstanceState)
        toast =  AppMessenger(this)

        // Tracking starts right away, but onLocationUpdate only pushes coordinates into the page
        // while isStartLocation is true.
        mLocation = AmapLocationProvider(this)
        mLocation.startLocation()
        mLocation.addLocationListener(this)
    }

    /**
     * Puts the share URL on the clipboard as a plain-text clip with no label, then confirms with a
     * long toast.
     */
    private fun copyToClipboard(shareUrl: String?) {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val content = shareUrl
        // 将内容放置到ClipData
        val clipData = ClipData.newPlainText(null, content)
        cm.setPrimaryClip(clipData)

        toast?.showLongToast(getString(StringIds.team_records_success_copy_link))
    }

    /**
     * Clears shareCode before the request so that a share attempt made while the request is
     * pending is rejected instead of reusing the previous selection's code; landName and the dates
     * are kept for the share title and description.
     */
    private fun fetchShareCode(landName: String, groupGeoId: String, startTime: Long, endTime: Long) {
        this.landName = landName
        shareCode = ""
        endDate = endTime
        startDate = startTime
        viewModel?.getSandTableShareId(
            startTime,
            endTime,
            groupGeoId,
            "",
            object : ApiCallback<String>{
                // On failure shareCode stays empty, so later share attempts show the "select share
                // group" toast.
                override fun onError(errorCode: Int, errorMsg: String) {
                    toast?.showShortToast(
                        getString(StringIds.team_records_response_share_code)
                                + " errorMsg:"
                                + errorMsg
                    )
                }

                override fun onResult(data: String) {
                    this@TeamSandTableWebViewActivity.shareCode = data
                }
            }
        )
    }

    /**
     * Callbacks JsBridge forwards to; the activity implements them inline in initWebSetting.
     */
    interface SandTableBridgeListener {
        fun onStatusBarHeightRequested()
        fun onCloseRequested()
        fun onLocationToggled(enable: Boolean)
        fun onSandDiscShare(
            geoObjectName: String,
            geoObjectId: String,
            startDate: Long,
            endDate: Long
        )
        fun onReportRequested(
            groupGeoId: Long,
            landName: String,
            startDate: Long,
            endDate: Long,
            type: Int,
            unionEndLonLat: Boolean
        )
        fun onShareRequested()
    }

    class JsBridge(
        private val context: Context,
        private val listener: SandTableBridgeListener
    ) {
        @JavascriptInterface
        fun getStatusBarHeight() {
            listener.onStatusBarHeightRequested()
        }

        @JavascriptInterface
        fun goAppBack() {
            listener.onCloseRequested()
        }

        @JavascriptInterface
        fun sandDiscShareParam(
            objectName: String,
            objectId: String,
            startDate: Long,
            endDate: Long
        ) {
            listener.onSandDiscShare(objectName, objectId, startDate, endDate)
        }

        /**
         * The page passes the numbers as strings. toLong and toInt throw NumberFormatException on
         * text like "12a", while "1700000000000" parses to a Long.
         */
        @JavascriptInterface
        fun skipTeamRecordsReport(
            groupGeoId: String,
            landName: String,
            startTime: String,
            endTime: String,
            projectType: String,
            unionEndLonLat: Boolean
        ) {
            listener.onReportRequested(
                groupGeoId.toLong(),
                landName,
                startTime.toLong(),
                endTime.toLong(),
                projectType.toInt(),
                unionEndLonLat
            )
        }

        @JavascriptInterface
        fun startLocation(enable: Boolean) {
            listener.onLocationToggled(enable)
        }

        @JavascriptInterface
        fun shareAction() {
            listener.onShareRequested()
        }
    }

    /**
     * Installed so the activity learns when a load ends; the other overrides keep the default
     * WebViewClient behaviour.
     */
    class PageFinishWebViewClient(private val listener: PageLoadListener) : WebViewClient() {
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideKeyEvent(webView: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(webView, event)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            "==============onPageStartedurl : $url"
        }

        /**
         * Fires for each completed page load, not only the first, and each time the listener
         * dismisses the loading dialog.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            listener.onPageLoaded()
        }
    }

    interface PageLoadListener {
        fun onPageLoaded()
    }

    /**
     * Configures the WebView and installs the client and the bridge; loadWebUrl calls this before
     * loadUrl so the first load already sees the bridge and the client.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSetting() {
        findViewById<WebView>(ViewIds.report_web_view).settings.apply {
            allowFileAccess = true
            setSupportZoom(true)
            builtInZoomControls = false
            useWideViewPort = false
            setSupportMultipleWindows(false)
            setAppCacheEnabled(true)
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setAppCacheMaxSize(Long.MAX_VALUE)
            pluginState = WebSettings.PluginState.ON_DEMAND
            // Keeps the existing agent string and appends ":com.example.agri.android" to it.
            var userAgent = userAgentString
            userAgent = "$userAgent" + ":" + "com.example.agri.android"
            userAgentString = userAgent
        }
        findViewById<WebView>(ViewIds.report_web_view).webViewClient = PageFinishWebViewClient(object : PageLoadListener {
            override fun onPageLoaded() {
                mLoadingDialog?.dismiss()
            }
        })
        findViewById<WebView>(ViewIds.report_web_view).addJavascriptInterface(
            JsBridge(this, object : SandTableBridgeListener {
                override fun onStatusBarHeightRequested() {
                    runIfAlive {
                        "====: ${BarUtils.getStatusBarHeight()}"

                        // Calls the page's global statusBarHeight with the height in pixels as a
                        // quoted string, e.g. statusBarHeight('72').
                        findViewById<WebView>(ViewIds.report_web_view).loadUrl("javascript: statusBarHeight('" + BarUtils.getStatusBarHeight() + "')")
                    }
                }

                override fun onCloseRequested() {
                    finish()
                }

                override fun onLocationToggled(enable: Boolean) {
                    isStartLocation = enable
                }

                override fun onSandDiscShare(
                    geoObjectName: String,
                    geoObjectId: String,
                    startDate: Long,
                    endDate: Long
                ) {
                    // The selection is written to the shared filter store before the share code is
                    // requested, so other readers of the store see it even if the request fails.
                    RecordsFilterStore.getGeoObjectName().setValue(geoObjectName)
                    RecordsFilterStore.getGeoObjectId().setValue(geoObjectId)
                    RecordsFilterStore.getStartTime().setValue(startDate)
                    RecordsFilterStore.getEndTime().setValue(endDate)
                    fetchShareCode(geoObjectName, geoObjectId, startDate, endDate)
                }

                override fun onReportRequested(
                    groupGeoId: Long,
                    landName: String,
                    startDate: Long,
                    endDate: Long,
                    type: Int,
                    unionEndLonLat: Boolean
                ) {
                    // Opens the report screen with the values the bridge has already parsed from
                    // strings.
                    TeamReportWebViewActivity.start(
                        this@TeamSandTableWebViewActivity,
                        groupGeoId,
                        landName,
                        startDate,
                        endDate,
                        type,
                        unionEndLonLat
                    )
                }

                override fun onShareRequested() {
                    // The dialog is built on the UI thread because this callback comes from the
                    // bridge thread.
                    runOnUiThread {
                    // The options map to type codes: copy link is 1000, chat session is 0 and
                    // timeline is 1. Copying also goes through shareToWeChat, so it too needs
                    // WeChat installed and a non-empty shareCode.
                    ShareDialog(this@TeamSandTableWebViewActivity, object : ShareDialog.ShareListener {
                        override fun onCopyLink() {
                            shareToWeChat(1000)
                        }

                        override fun onWeChat() {
                            shareToWeChat(0)
                        }

                        override fun onFriends() {
                            shareToWeChat(1)
                        }

                    }).create().show()
                    }
                }
            }), "android"
        )
    }

    /**
     * Settings are applied first; the non-empty check repeats the one in initListeners before
     * mWebUrl is force-unwrapped.
     */
    private fun loadWebUrl() {
        initWebSetting()
        if (!TextUtils.isEmpty(mWebUrl)) {
            findViewById<WebView>(ViewIds.report_web_view).loadUrl(mWebUrl!!)
            "===: mWebUrl  $mWebUrl"
        }
    }

    // 0: share to session, 1: share to timeline, 1000: copy the link
    private fun shareByType(shareUrl: String?, type: Int) {
        // Both WeChat branches use landName plus the report string as the title. The description
        // is the copywriting text, a newline and the date range, where startDate 1700000000000
        // becomes 1700000000 seconds before formatting as yyyy-MM-dd. Any other type code does
        // nothing.
        when (type) {
            0 -> ShareUtils.shareWebpageToSession(
                this,
                TeamRecordsResources.team_records_share_icon,
                landName + getString(StringIds.team_records_sand_table_report),
                (getString(StringIds.team_records_share_copywriting)
                        + " \n"
                        + TimeFormatter.instance.formatSecondsPattern(
                    startDate / 1000,
                    "yyyy-MM-dd"
                ) + " ~ " + TimeFormatter.instance.formatSecondsPattern(endDate / 1000, "yyyy-MM-dd")),
                shareUrl
            )

            1 -> ShareUtils.shareWebpageToTimeline(
                this,
                TeamRecordsResources.team_records_share_icon,
                landName + getString(StringIds.team_records_sand_table_report),
                (getString(StringIds.team_records_share_copywriting)
                        + " \n"
                        + TimeFormatter.instance.formatSecondsPattern(
                    startDate / 1000,
                    "yyyy-MM-dd"
                ) + " ~ " + TimeFormatter.instance.formatSecondsPattern(endDate / 1000, "yyyy-MM-dd")),
                shareUrl
            )

            1000 -> copyToClipboard(shareUrl)
        }
    }
    /**
     * Checks in order that WeChat is installed and that a share code exists, stopping with a toast
     * at the first failure.
     */
    private fun shareToWeChat(type: Int) {
        val wxApi = WxApiHolder.get(this)
        if (!wxApi.isInstalled()) {
            toast?.showLongToast(getString(StringIds.team_records_no_install_wx))
            return
        }
        if (TextUtils.isEmpty(shareCode)) {
            toast?.showShortToast(getString(StringIds.team_records_select_share_group))
            return
        }
        // The code is appended directly with no separator, so a base ending in "/s/" and code
        // "abc" give ".../s/abc".
        val shareUrl: String = RecordsApiProvider.getEntryShareUrl() + shareCode
        "===========shareUrl :  $shareUrl"
        shareByType(shareUrl, type)
    }

    /**
     * Walks back through the WebView's history first and leaves the screen only when there is no
     * page to return to.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(ViewIds.report_web_view).canGoBack()) {
            findViewById<WebView>(ViewIds.report_web_view).goBack()
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Stopping tracking and removing the listener ends the onLocationUpdate calls that would
     * otherwise keep calling loadUrl on this WebView.
     */
    override fun onDestroy() {
        mLoadingDialog?.dismiss()
        super.onDestroy()
        mLocation.stopLocation()
        mLocation.removeLocationListener(this)
    }

    /**
     * Calls the page's onLocationChange with latitude and longitude as two quoted strings, only
     * while the page has enabled forwarding.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        if (isStartLocation) {
            findViewById<WebView>(ViewIds.report_web_view).loadUrl(
                "javascript:onLocationChange('" + location.latitude + "','" + location.longitude + "')"
            )
        }
    }
}
