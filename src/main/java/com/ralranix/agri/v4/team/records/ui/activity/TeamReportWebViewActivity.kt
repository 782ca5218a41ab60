/*
 * Shows a team record's report page in a WebView and lets the user share a link to it.
 * initListeners reads the intent extras and closes the screen if there is neither a record guid
 * nor a URL. It then sets the title, shows a loading dialog and calls loadReportUrl, which builds
 * the URL from session data when none was passed, configures the WebView and loads the page; the
 * WebView client dismisses the dialog once the page finishes. A share code is fetched through the
 * view model, either at start for project type 2 or when the page reports a geo object id through
 * the "android" JavaScript bridge, and sharing is refused until that code is set.
 */
package com.ralranix.agri.v4.team.records.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import app.account.session.SessionManager2
import app.core.AppMessenger
import app.ids.LayoutIds
import app.ids.StringIds
import app.ids.TeamRecordsResources
import app.ids.ViewIds
import app.team.records.sharedialog.ShareDialog
import com.ralranix.tencent.sdk.WxApiHolder
import com.ralranix.agri.v4.team.records.base.TeamRecordsBaseActivity
import com.ralranix.agri.v4.team.records.ui.activity.viewmodel.TeamRecordsReportViewModel
import com.ralranix.agri.v4.records.widget.dialog.TipDialog
import com.ralranix.agri.v4.team.records.widget.topbar.TeamRecordsTopBar
import com.ralranix.support.basecompat.utils.TimeFormatter.instance as TimeFormatter
import location.client.AmapLocationProvider
import location.client.LocationChangeListener
import location.client.LocationInfo
import location.client.LocationProvider
import team.records.network.callback.ApiCallback
import team.records.url.RecordsApiProvider.INSTANCE as RecordsApiProvider
import team.records.util.ShareUtils.INSTANCE as ShareUtils

/**
 * Also receives location updates from the provider started in initData, forwarding them into the
 * page as JavaScript calls.
 */
class TeamReportWebViewActivity : TeamRecordsBaseActivity<TeamRecordsReportViewModel>(),
    LocationChangeListener {

    /**
     * Callback the WebView client uses to tell the activity that a page load has completed.
     */
    interface PageFinishedListener {
        fun onFinished()
    }

    interface GeoObjectListener {
        fun onGeoObjectReceived(geoObjectId: String)
    }

    /**
     * Calls the listener after the default handling, once per finished page load, so every
     * completed load dismisses the loading dialog.
     */
    class ReportWebViewClient(
        private val pageListener: PageFinishedListener
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            pageListener.onFinished()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
    }

    /**
     * Object exposed to page JavaScript; hostContext is kept but not read by the method shown.
     */
    class JsBridge(
        private val hostContext: Context,
        private val geoListener: GeoObjectListener
    ) {
        /**
         * Without this annotation the method cannot be reached from page JavaScript; WebView
         * invokes such methods on its own background thread, not the main thread.
         */
        @JavascriptInterface
        fun getGeoObjectId(geoObjectId: String) {
            geoListener.onGeoObjectReceived(geoObjectId)
        }
    }

    /**
     * Zero means no record was passed, which together with an empty webUrl makes initListeners
     * close the screen.
     */
    private var recordGuid: Long = 0
    private var landName: String? = null
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Defaults to 1; the value 2 makes initListeners use the record guid as the geo object id.
     */
    private var projectType: Int = 1

    /**
     * Empty until the page calls the bridge or project type 2 fills it; it is sent with every
     * share code request.
     */
    private var geoObjectId = ""
    private var locationEnabled = false

    private lateinit var locationProvider: LocationProvider

    /**
     * An empty value means loadReportUrl builds the URL from the session and the record fields.
     */
    private var webUrl: String = ""
    /**
     * An empty value means no share code has arrived yet, so shareByType shows a toast instead of
     * sharing.
     */
    private var shareCode: String = ""

    private var loadingDialog: TipDialog? = null
    private var toaster: AppMessenger? = null
    /**
     * When true, the built report URL gets a userId query parameter.
     */
    private var recordSelf: Boolean = false



    /**
     * Starts location tracking and wires the top bar; the share icon opens a dialog whose choices
     * map to types 1000 (copy link), 0 (session) and 1 (timeline).
     */
    @RequiresApi(23)
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toaster = AppMessenger(this)

        // locationProvider is lateinit and onDestroy reads it, so it has to be created here.
        locationProvider = AmapLocationProvider(this)
        locationProvider.startLocation()
        locationProvider.addLocationListener(this)

        findViewById<TeamRecordsTopBar>(ViewIds.top_bar).setTitle("")
        findViewById<TeamRecordsTopBar>(ViewIds.top_bar).setLeftImage(
            TeamRecordsResources.team_records_system_close_icon
        ) {
            finish()
        }

        findViewById<TeamRecordsTopBar>(ViewIds.top_bar).setRightImage(
            TeamRecordsResources.team_records_system_share_icon
        ) {
            val shareDialog = ShareDialog(this, object : ShareDialog.ShareListener {
                override fun onCopyLink() {
                    shareByType(1000)
                }

                override fun onWeChat() {
                    shareByType(0)
                }

                override fun onFriends() {
                    shareByType(1)
                }
            })

            shareDialog.create().show()

        }
    }

    /**
     * Copies the share URL as plain text with no label, then confirms it with a long toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        toaster?.showLongToast(getString(StringIds.team_records_copy_link))
    }

    /**
     * Clears the old code first, so a code for an earlier geo object cannot be shared while the
     * new request is pending; on error the code stays empty.
     */
    private fun loadShareCode() {
        shareCode = ""
        viewModel?.getReportShareId(startTime, endTime, geoObjectId,
            object : ApiCallback<String> {
                override fun onResult(data: String) {
                    shareCode = data
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    toaster?.showShortToast(getString(StringIds.team_records_response_share_code) + " errorMsg:${errorMsg}")
                }
            }
        )
    }

    /**
     * Must run before loadUrl, so that the client and the bridge are already attached for the
     * first page load.
     */
    private fun setupWebView() {
        val webSettings = findViewById<WebView>(ViewIds.report_web_view).settings
        webSettings.setAllowFileAccess(false)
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

        val originalUA = webSettings.userAgentString
        // Appends an app marker to the stock user agent after a colon, so the page can tell it
        // runs inside this app.
        webSettings.userAgentString = "$originalUA:com.ralranix.agri.android"

        findViewById<WebView>(ViewIds.report_web_view).webViewClient = ReportWebViewClient(object : PageFinishedListener {
            override fun onFinished() {
                loadingDialog?.dismiss()
            }
        })

        // Because it is registered as "android", page scripts call
        // window.android.getGeoObjectId(id), which stores the id and requests a new share code.
        findViewById<WebView>(ViewIds.report_web_view).addJavascriptInterface(
            JsBridge(this, object : GeoObjectListener {
                override fun onGeoObjectReceived(geoObjectId: String) {
                    this@TeamReportWebViewActivity.geoObjectId = geoObjectId
                    loadShareCode()
                }
            }), "android"
        )
    }

    /**
     * With teamAppUrl ending in a slash, team T1, token tk, record 42, times 1000 and 2000 and
     * type 1, the result is teamAppUrl + "T1/tk/42/1000/2000/1", plus "?userId=" and the user id
     * when recordSelf is true.
     */
    private fun loadReportUrl() {
        if(TextUtils.isEmpty(webUrl)) {
            if(recordSelf){
                webUrl = RecordsApiProvider.teamAppUrl + SessionManager2.sessionStore.user.team.guid + "/" +
                        SessionManager2.sessionStore.user.accessToken + "/" + recordGuid + "/" + startTime + "/" +
                        endTime + "/" + projectType + "?userId=" + SessionManager2.sessionStore.user.id
            }else {
                webUrl =
                    RecordsApiProvider.teamAppUrl + SessionManager2.sessionStore.user.team.guid + "/" +
                            SessionManager2.sessionStore.user.accessToken + "/" + recordGuid + "/" + startTime + "/" +
                            endTime + "/" + projectType
            }
        }
        // Configures the WebView even when a URL was passed in, so the client and the bridge are
        // always in place.
        setupWebView()
        if(!TextUtils.isEmpty(webUrl)) {
            findViewById<WebView>(ViewIds.report_web_view).loadUrl(webUrl)
            "===: mWebUrl  $webUrl"
        }
    }

    // platform: 0 = WeChat session, 1 = WeChat timeline, 1000 = copy link
    private fun shareReport(shareUrl: String, platform: Int) {
        // startTime is in milliseconds and is divided by 1000 for the formatter, so 90000 becomes
        // 90 seconds; the share title uses the full land name.
        when (platform) {
            0 -> ShareUtils.shareWebpageToSession(
                this,
                TeamRecordsResources.team_records_share_icon,
                getString(StringIds.team_records_de_task_report, landName),
                getString(StringIds.team_records_share_copywriting) + " \n" + TimeFormatter.formatSecondsPattern(
                    startTime / 1000, "yyyy-MM-dd HH:mm"
                ),
                shareUrl
            )


            1 -> ShareUtils.shareWebpageToTimeline(
                this,
                TeamRecordsResources.team_records_share_icon,
                getString(StringIds.team_records_de_task_report, landName),
                getString(StringIds.team_records_share_copywriting) + " \n" + TimeFormatter.formatSecondsPattern(
                    startTime / 1000, "yyyy-MM-dd HH:mm"
                ),
                shareUrl
            )

            1000 -> {
                copyToClipboard(shareUrl)
            }

            else -> Unit
        }
    }

    /**
     * The installed check runs for every type, including 1000, so copying a link also needs the
     * app that ShareUtils shares to.
     */
    private fun shareByType(type: Int) {
        if (!WxApiHolder.getApi(this).isInstalled()) {
            toaster?.showLongToast(getString(StringIds.team_records_no_install_wx))
            return
        }
        if (TextUtils.isEmpty(shareCode)) {
            toaster?.showShortToast(getString(StringIds.team_records_share_code) + " NULL")
            return
        }

        // The share link is teamShareUrl followed directly by the share code.
        val shareUrl = RecordsApiProvider.teamShareUrl + shareCode
        "===========shareUrl :  $shareUrl"

        shareReport(shareUrl, type)
    }

    override fun initListeners() {
        super.initListeners()
        observeLoadState()

        WxApiHolder.registerApp("YOUR_WECHAT_APP_ID")
        WxApiHolder.getApi(this).init()

        // The keys match those written by Launcher.start; WEB_URL is not set there, so launches
        // through start build the URL themselves.
        recordGuid = intent.getLongExtra("RECORD_GUID", 0)
        landName = intent.getStringExtra("LAND_NAME")
        startTime = intent.getLongExtra("START_TIME", 0)
        endTime = intent.getLongExtra("END_TIME", 0)
        projectType = intent.getIntExtra("PROJECT_TYPE", 1)
        recordSelf = intent.getBooleanExtra("RECORD_SELF", false)
        webUrl = intent.getStringExtra("WEB_URL") ?: ""

        if(recordGuid == 0L && TextUtils.isEmpty(webUrl)){
            toaster?.showShortToast(getString(StringIds.team_records_param_error))
            finish()
            return
        }

        if (!landName.isNullOrEmpty()) {
            val tempLand = landName
            // Only the title is shortened; the full land name is kept for sharing
            val titleLand = if (tempLand?.length?:0 > 6) tempLand?.substring(0, 5) + "..." else tempLand
            findViewById<TeamRecordsTopBar>(ViewIds.top_bar).setTitle(
                getString(StringIds.team_records_de_task_report, titleLand)
            )
        }
        // For type 2 the share code can be requested at once, without waiting for the page to
        // supply a geo object id.
        if (projectType == 2) {
            geoObjectId = recordGuid.toString()
            loadShareCode()
        }


        loadingDialog = TipDialog.Builder(this)
            .setLoadingType(1)
            .withTipWord(getString(StringIds.team_records_loading))
            .show()
        loadingDialog?.show()

        // Loading the page last means the loading dialog already exists when the page-finished
        // callback dismisses it.
        loadReportUrl()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.team_records_fragment_report_web_view
    }

    override fun getViewModelClass(): Class<TeamRecordsReportViewModel> {

        return TeamRecordsReportViewModel::class.java
    }

    /**
     * Passes latitude and longitude as quoted strings to the page's onLocationChange function, and
     * only while locationEnabled is true.
     */
    override fun onLocationUpdate(location: LocationInfo) {
        if (locationEnabled) {
            findViewById<WebView>(ViewIds.report_web_view).loadUrl("javascript:onLocationChange('${location.latitude}','${location.longitude}')")
        }
    }

    override fun onLocationError(errorCode: Int, message: String) {

    }

    /**
     * The dialog is dismissed before super.onDestroy so its window does not outlive the activity;
     * location tracking is then stopped and this listener removed.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
        locationProvider.stopLocation()
        locationProvider.removeLocationListener(this)
    }

    /**
     * The new-task flag lets callers start the screen from a context that is not an activity.
     */
    companion object Launcher {
        fun start(
            context: Context,
            recordGuid: Long,
            landName: String,
            startTime: Long,
            endTime: Long,
            projectType: Int,
            recordSelf: Boolean
        ) {
            val intent = Intent(context, TeamReportWebViewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("RECORD_GUID", recordGuid)
            intent.putExtra("LAND_NAME", landName)
            intent.putExtra("START_TIME", startTime)
            intent.putExtra("END_TIME", endTime)
            intent.putExtra("PROJECT_TYPE", projectType)
            intent.putExtra("RECORD_SELF", recordSelf)
            context.startActivity(intent)
        }
    }
}
