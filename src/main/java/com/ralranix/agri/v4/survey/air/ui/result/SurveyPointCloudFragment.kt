/*
 * Hosts the web page named by the "url" argument in an XWebView and lets that page upload files
 * from the camera, the gallery or any content provider. onCreate reads the url, onViewCreated
 * configures the settings and clients, and onResume loads the page only while nothing is loaded
 * yet; pause, resume and destroy are forwarded to the web view. When the page asks for a file, its
 * callback is stored in uploadMessage or uploadMessageArray and a chooser is started with request
 * code 3. onActivityResult routes that code to handleFileChooserResult, which answers the stored
 * callback once and clears it. JavaScript alerts and confirms appear as toasts, and tel, sms and
 * mailto links are handed to other apps.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import app.util5.Logger.instance as Logger
import app.core.info.AppInfo.instance as AppInfo
import com.ralranix.support.webview.XWebView
import java.io.File

class SurveyPointCloudFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.air_survey_fragment_survey_result_point_cloud

    companion object {

    }

    /**
     * Single-file callback stored by openFileChooser and answered in handleFileChooserResult.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-file callback stored by onShowFileChooser, answered with a one-element array or with
     * null.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Refreshed each time the chooser intent is built. It is the fallback result when the returned
     * intent has no data, because a camera that writes to EXTRA_OUTPUT returns none.
     */
    private var cameraImageUri: Uri? = null
    private var titleCallback: ((String) -> Unit)? = null

    /**
     * Stays empty when the arguments have no "url" entry.
     */
    var url = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Code 3 is the request code startFileChooser uses for the chooser.
            3 -> {
                handleFileChooserResult(resultCode, data, requestCode)
            }
            2 -> {
                handleCameraResult(resultCode, data)
            }
            else -> Unit
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleCameraResult(resultCode: Int, intent: Intent?) {
    }

    private fun handleFileChooserResult(
        resultCode: Int,
        intent: Intent?,
        requestCode: Int
    ) {
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves both stored
        // callbacks as they are.
        when {
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                3 -> {
                    if (uploadMessage != null) {
                        // A null intent sends null to the page.
                        val result =
                            if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
                        uploadMessage?.onReceiveValue(result)
                        uploadMessage = null
                    }
                    // Candidates are tried in order: intent data, then the camera output URI, then
                    // null. For example, after taking a photo the intent data is null, so
                    // cameraImageUri is sent.
                    if (uploadMessageArray != null) {
                        var result: Uri? = null
                        if (intent != null && resultCode == Activity.RESULT_OK) {
                            result = intent.data
                        }
                        if (result == null) {
                            result = cameraImageUri
                        }
                        if (result == null) {
                            uploadMessageArray?.onReceiveValue(null)
                            // Each callback is cleared after it is answered, so a later result
                            // cannot reach an old request.
                            uploadMessageArray = null
                            return
                        }
                        val results =
                            result
                        uploadMessageArray?.onReceiveValue(arrayOf(results))
                        uploadMessageArray = null
                    }

                }
            }
            resultCode == Activity.RESULT_CANCELED -> {
                // On cancel, whichever callbacks are pending are answered with null and cleared.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                uploadMessageArray?.onReceiveValue(null)
                uploadMessageArray = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, url keeps its empty default.
        arguments?.let {
            url = it.getString("url") ?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<XWebView>(R.id.webView).onPause()
    }

    /**
     * The page is loaded from url on the first resume only, so returning to this screen keeps the
     * current page.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<XWebView>(R.id.webView).onResume()
        Logger.logLongDebug("XWebViewFragment", "url=$url")
        if (requireView().findViewById<XWebView>(R.id.webView).url == null) {
            requireView().findViewById<XWebView>(R.id.webView).loadUrl(url)
        }
    }

    override fun onDestroyView() {
        // The view is destroyed here. A recreated fragment view gets a new XWebView, which
        // onViewCreated configures again.
        requireView().findViewById<XWebView>(R.id.webView).destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here, before onResume loads the url.
        val webView = requireView().findViewById<XWebView>(R.id.webView)
        setupWebView(webView)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setupWebView(webView: XWebView) {
        webView.isScrollContainer = true
        webView.settings.also {
            // The wide viewport together with overview mode lays the page out to fit the screen
            // width.
            it.useWideViewPort = true
            it.allowFileAccess = true
            it.allowContentAccess = true
            it.loadWithOverviewMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // mixed content in compatibility mode: passive content only
                it.mixedContentMode = 2
            }
            it.setGeolocationEnabled(true)
            // On API 30 this gives "com.ralranix.android.30." followed by the app version name.
            it.userAgentString =
                "com.ralranix.android." + Build.VERSION.SDK_INT + "." + AppInfo.getVersionName(requireContext())
            // App cache files go under the app's cache directory, in xaircraft/cache/web.
            it.setAppCachePath(requireContext().cacheDir.absolutePath + "/xaircraft/cache/web")
            // no cache
            it.cacheMode = 2
            it.domStorageEnabled = true
            it.databaseEnabled = true
            it.setAppCacheEnabled(true)
            it.javaScriptEnabled = true
        }

        // The chrome client turns page dialogs into toasts, reports load progress, and handles
        // file requests and console logging.
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onJsAlert(
                webView: WebView?,
                url: String?,
                message: String?,
                jsResult: JsResult?
            ): Boolean {
                // With any argument missing, returning false leaves the dialog to the web view's
                // default handling.
                if (url == null || message == null || jsResult == null) {
                    return false
                }
                Logger.logLongDebug("XWebViewFragment", message)
                kit.showLongToast(message)
                // The alert is dismissed at once, and returning true tells the web view it has
                // been handled.
                jsResult.cancel()
                return true
            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                if (title == null) {
                    return
                }
                super.onReceivedTitle(webView, title)
                if (title.contains("http") || title.contains(StringResUtils.getString(R.string.air_survey_404_find_page))) {
                    titleCallback?.invoke("Blank")
                } else {
                    titleCallback?.invoke(title)
                }
            }


            override fun onJsConfirm(
                webView: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                if (url == null || message == null || result == null) {
                    return false
                }
                kit.showLongToast(message)
                // Cancelling makes the page's confirm() return false, so every confirm the page
                // shows counts as declined.
                result.cancel()
                return true
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // The view may already be gone when progress arrives, so the lookup is null-safe.
                view?.findViewById<ProgressBar>(R.id.pb_webview_progress)?.progress = newProgress
            }

            override fun onShowFileChooser(
                webView: WebView?,
                valueCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Without an activity, returning false leaves the page without a file.
                val activity = activity ?: return false
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The permission request uses code 4 and the page's callback is not kept, so
                    // the page must ask again after permission is granted.
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        4
                    )
                    return false
                }
                // The callback is stored before the chooser starts, so the result handler can find
                // it.
                uploadMessageArray = valueCallback
                startFileChooser()
                return true
            }

            // Single-file path: unlike onShowFileChooser, it does not check the camera permission.
            override fun openFileChooser(
                valueCallback: ValueCallback<Uri>?,
                acceptType: String?,
                capture: String?
            ) {
                uploadMessage = valueCallback
                startFileChooser()
            }

            private fun startFileChooser() {
                startActivityForResult(createFileChooserIntent(), 3)
            }

            private fun createFileChooserIntent(): Intent {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "*/*"
                // The chooser's main intent picks any content type, and camera capture and gallery
                // pick are offered as extra choices. Building the camera intent here gives
                // cameraImageUri a new value for every request.
                val chooserIntent = createChooserIntent(createCameraIntent(), createPickImageIntent())
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent)
                return chooserIntent
            }

            private fun createPickImageIntent(): Intent {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                intent.type = "image/*"
                return intent
            }

            private fun createCameraIntent(): Intent {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val pictureDirectory = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val separator = File.separator
                File(pictureDirectory?.absolutePath + separator + "xair").mkdirs()
                // The file name is the current time in milliseconds, giving a path such as
                // <pictures dir>/<millis>.jpg.
                val filename = pictureDirectory?.absolutePath + separator + System.currentTimeMillis() + ".jpg"
                // Above API 23 the URI comes from inserting a MediaStore row whose DATA column is
                // the file path. On API 23 and below it is a file URI. If the insert returns null,
                // the chooser result later falls back to null.
                cameraImageUri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                    val file = File(filename)
                    if (!file.exists()) {
                        file.parentFile?.mkdirs()
                    }
                    val values = ContentValues(1)
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    activity?.application?.contentResolver?.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    Uri.fromFile(File(filename))
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                return intent
            }

            private fun createChooserIntent(vararg intents: Intent): Intent {
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                // The vararg array is passed as the initial intents, camera first and gallery
                // second.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)
                chooserIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    getString(R.string.webview_title_choose_your_file)
                )
                return chooserIntent
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                if (consoleMessage == null) {
                    return false
                }
                // Page console output goes to the debug log, and returning true marks the message
                // as handled.
                Logger.logLongDebug("XWebViewFragment", consoleMessage.message())
                return true
            }
        })
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (url == null) return false

                try {
                    // Only these three schemes leave the web view; every other URL returns false
                    // and loads inside it.
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If starting the other app throws, returning true keeps the web view from
                    // loading the link itself.
                    return true
                }
                return false
            }

            override fun onPageStarted(webView: WebView?, s: String?, favicon: Bitmap?) {
                // The progress bar is shown when a page starts loading and hidden when it
                // finishes.
                view?.findViewById<ProgressBar>(R.id.pb_webview_progress)?.visibility =
                    View.VISIBLE
            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                view?.findViewById<ProgressBar>(R.id.pb_webview_progress)?.visibility =
                    View.GONE
                // Cookies are synced after every finished page; if the fragment has no context,
                // the sync is skipped.
                CookieSyncManager.createInstance(context ?: return)
                CookieSyncManager.getInstance().sync()
            }
        })
        webView.saveWebArchive(url)
    }


    override fun initView() {
        super.initView()
        // The header's left button pops this fragment off the back stack.
        requireView().findViewById<SurveyHeadView>(R.id.ll_head).setLeftOnClickListener {
            kit3.popBackStack()
        }

    }
}
