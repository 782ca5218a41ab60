/*
 * Hosts a web view from the com.tencent.smtt SDK inside a fragment: it loads a URL passed in the
 * arguments, shows a progress bar and a spinning loading image while pages load, reports page
 * titles to a caller-supplied callback, and answers the page's file-upload requests through the
 * system chooser. onCreate sets the layout and reads the URL. onViewCreated builds the XWebView,
 * adds it to the content frame and calls configureWebView, which installs the settings and both
 * clients. onResume loads the URL only while nothing has been loaded yet. The upload callbacks and
 * camera target are kept in fields between the chooser launch and onActivityResult (request code
 * 3), and loadingAnimator is shared by page start, page finish and onPause.
 */
package com.ralranix.support.webview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralranix.support.basecompat.app.BaseFragment;

import com.tencent.smtt.export.external.interfaces.JsResult;
import app.util5.Logger;
import ids.Ids;
import common.support.kit.ids.Layouts;
import common.support.kit.ids.Strings;
import app.core.info.AppInfo;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.HashMap;

public final class XWebViewFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Maps view ids to views found in the current root view; created on first lookup and emptied
     * in onDestroyView so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or looks it up in getView() and caches it. A null lookup result is
     * stored too, but the view == null test means the next call searches again. Returns null
     * before the view exists or after it is destroyed, and every caller in this class casts and
     * uses the result directly.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
    
    /**
     * Single-Uri upload callback from openFileChooser; held until handleFileChooserResult answers
     * it, then set back to null.
     */
    public ValueCallback<Uri> uploadMessage;
    
    /**
     * Multi-Uri upload callback from onShowFileChooser; answered and cleared the same way, with
     * cameraUri as a fallback result.
     */
    public ValueCallback<Uri[]> uploadMessages;
    
    /**
     * Camera output target, replaced each time a chooser intent is built; used when the chooser
     * returns no data, as when the camera app saves to the output Uri.
     */
    public Uri cameraUri;
    
    /**
     * Rotation animator for the loading image: recreated on each page start and cancelled on page
     * finish and in onPause.
     */
    public ValueAnimator loadingAnimator;
    
    public Function1<? super String, Unit> titleCallback;
    
    /**
     * Loaded on the first onResume; onCreate turns a missing value into "" so it is not null
     * afterwards.
     */
    public String url = "";
    
    /**
     * Set only in onViewCreated, so onPause, onResume and getXWebView depend on the view having
     * been created.
     */
    public XWebView xWebView;
    
    /**
     * Needs an attached fragment because of requireContext(), and runs after the view is placed in
     * its frame. The user agent joins the SDK level and the app version name: on SDK 30 with
     * version "1.2" it becomes "com.example.android.30.1.2".
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void configureWebView(XWebView view) {
        view.setScrollContainer(true);
        WebSettings settings = view.getSettings();
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadWithOverviewMode(true);
        int sdkInt = Build.VERSION.SDK_INT;
        // setMixedContentMode is only available from API 21, so older devices skip it.
        if (sdkInt >= 21) {
            settings.setMixedContentMode(1);
        }

        settings.setGeolocationEnabled(true);
        AppInfo appInfo = AppInfo.instance;
        Context context = this.requireContext();
        settings.setUserAgentString("com.example.android." + sdkInt + "." + appInfo.getVersionName(context));
        // The app cache lives under the app's private cache directory, at
        // <cacheDir>/example/cache/web.
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath() + "/example/cache/web");
        settings.setCacheMode(2);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        // The chrome client handles file choosing, progress, JavaScript dialogs, console output
        // and titles.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Without an activity, neither a permission request nor a chooser can be started,
                // so false is returned and the callback is not kept.
                FragmentActivity activity = XWebViewFragment.this.getActivity();
                if (activity != null) {
                    // Without the camera permission it is requested first and the chooser is not shown
                    if (ContextCompat.checkSelfPermission(XWebViewFragment.this.requireContext(), "android.permission.CAMERA") != 0) {
                        String[] permissions = new String[]{"android.permission.CAMERA"};
                        // The callback is not stored on this path, so this upload request is not
                        // answered here; a later request made after the permission is granted goes
                        // through the else branch.
                        ActivityCompat.requestPermissions(activity, permissions, 4);
                        return false;
                    } else {
                        // Stored before the chooser starts so that handleFileChooserResult can
                        // deliver the chosen Uri to it.
                        XWebViewFragment.this.uploadMessages = callback;
                        this.launchFileChooser();
                        return true;
                    }
                } else {
                    return false;
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // This older single-file path stores the callback and opens the chooser without
                // any camera permission check.
                XWebViewFragment.this.uploadMessage = callback;
                this.launchFileChooser();
            }

            public final void launchFileChooser() {
                // Request code 3 is the value onActivityResult routes to handleFileChooserResult.
                XWebViewFragment.this.startActivityForResult(this.createFileChooserIntent(),3);
            }

            // The chooser's main target is a GET_CONTENT picker for any type of openable file, and
            // camera capture and gallery picking are offered as extra entries. Building the camera
            // intent also resets cameraUri, so each launch gets a new photo target.
            public final Intent createFileChooserIntent() {
                Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                contentIntent.addCategory("android.intent.category.OPENABLE");
                contentIntent.setType("*/*");
                Intent chooserIntent = this.createChooserIntent(new Intent[]{this.createCameraIntent(), this.createPickImageIntent()});
                chooserIntent.putExtra("android.intent.extra.INTENT", contentIntent);
                return chooserIntent;
            }

            public final Intent createChooserIntent(Intent... initialIntents) {
                Intent intent = new Intent("android.intent.action.CHOOSER");
                intent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
                intent.putExtra("android.intent.extra.TITLE", XWebViewFragment.this.getString(Strings.webview_title_choose_your_file));
                return intent;
            }

            public final Intent createPickImageIntent() {
                // Picks from the shared external image collection, limited to image types.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                return intent;
            }

            // Builds the photo path <pictures dir>/<current millis>.jpg; with millis 123456 this
            // gives ".../123456.jpg".
            public final Intent createCameraIntent() {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                File picturesDir = XWebViewFragment.this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                String dirPath = picturesDir != null ? picturesDir.getAbsolutePath() : null;
                String separator = File.separator;
                (new File(dirPath + separator + "example")).mkdirs();
                String basePath = picturesDir != null ? picturesDir.getAbsolutePath() : null;
                String photoPath = basePath + separator + System.currentTimeMillis() + ".jpg";
                XWebViewFragment fragment = XWebViewFragment.this;
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    File photoFile = new File(photoPath);
                    if (!photoFile.exists()) {
                        photoFile.getParentFile().mkdirs();
                    }

                    ContentValues values = new ContentValues(1);
                    values.put("_data", photoFile.getAbsolutePath());
                    Activity activity = XWebViewFragment.this.getActivity();
                    if (activity != null) {
                        Application application = activity.getApplication();
                        if (application != null) {
                            ContentResolver contentResolver = application.getContentResolver();
                            if (contentResolver != null) {
                                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                    }
                } else {
                    uri = Uri.fromFile(new File(photoPath));
                }

                fragment.cameraUri = uri;
                // "output" is the MediaStore extra the camera app writes the full-size image to.
                intent.putExtra("output", XWebViewFragment.this.cameraUri);
                return intent;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Mirrors load progress, 0 to 100, onto the bar; it is looked up without checking
                // that the view still exists.
                ProgressBar progressBar = (ProgressBar)XWebViewFragment.this._$_findCachedViewById(Ids.pb_webview_progress);
                progressBar.setProgress(progress);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // confirm() dialogs are shown only as a long toast. cancel() makes the page's
                // confirm() return false, and returning true tells the web view the dialog was
                // handled.
                if (url != null && message != null && result != null) {
                    XWebViewFragment.this.getKit().showLongToast(message);
                    result.cancel();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // alert() text is logged and shown as a toast instead of a dialog. cancel()
                // dismisses it so the page's script can continue.
                if (url != null && message != null && result != null) {
                    Logger.instance.logLongDebug("XWebViewFragment", message);
                    XWebViewFragment.this.getKit().showLongToast(message);
                    result.cancel();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Non-null console messages go to the debug log, and returning true marks them as
                // handled.
                if (consoleMessage == null) {
                    return false;
                } else {
                    Logger logger = Logger.instance;
                    String message = consoleMessage.message();
                    logger.logLongDebug("XWebViewFragment", message);
                    return true;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title == null) {
                    return;
                }
                super.onReceivedTitle(view, title);
                // Titles that look like a URL or the not-found page are reported as "Blank"
                if (!title.contains("http") && !title.contains("找不到网页")) {
                    Function1<? super String, Unit> callback = XWebViewFragment.this.titleCallback;
                    if (callback != null) {
                        callback.invoke(title);
                    }

                } else {
                    Function1<? super String, Unit> callback = XWebViewFragment.this.titleCallback;
                    if (callback != null) {
                        callback.invoke("Blank");
                    }

                }
            }
        });
        // The view client shows or hides the loading UI around each page load and hands some URL
        // schemes to other apps.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page events can arrive after the fragment's view is destroyed, so they are
                // ignored when getView() is null.
                if (XWebViewFragment.this.getView() == null) {
                    return;
                }
                ProgressBar progressBar = (ProgressBar)XWebViewFragment.this._$_findCachedViewById(Ids.pb_webview_progress);
                progressBar.setVisibility(View.VISIBLE);
                ImageView loadingImage = (ImageView)XWebViewFragment.this._$_findCachedViewById(Ids.iv_fragment_webview_loading);
                loadingImage.setVisibility(View.VISIBLE);
                TextView loadingMessage = (TextView)XWebViewFragment.this._$_findCachedViewById(Ids.tv_fragment_webview_loading_message);
                loadingMessage.setVisibility(View.VISIBLE);
                // Cancelling the previous animator keeps repeated page starts from leaving several
                // endless animators running.
                if (XWebViewFragment.this.loadingAnimator != null) {
                    XWebViewFragment.this.loadingAnimator.cancel();
                }
                XWebViewFragment.this.loadingAnimator = ObjectAnimator.ofFloat(new float[]{0.0F, 360.0F});
                ValueAnimator animator = XWebViewFragment.this.loadingAnimator;
                if (animator != null) {
                    // Restart mode with repeat count -1 (infinite) loops the 0 to 360 rotation
                    // until onPageFinished or onPause cancels it.
                    animator.setRepeatMode(1);
                }

                animator = XWebViewFragment.this.loadingAnimator;
                if (animator != null) {
                    animator.setRepeatCount(-1);
                }

                animator = XWebViewFragment.this.loadingAnimator;
                if (animator != null) {
                    animator.start();
                }

                animator = XWebViewFragment.this.loadingAnimator;
                if (animator != null) {
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            // Ticks can arrive after the fragment is detached, so the rotation is
                            // only applied while it is added; a value that is not a Float rotates
                            // to 0.
                            if (XWebViewFragment.this.isAdded()) {
                                ImageView loadingView = (ImageView)XWebViewFragment.this._$_findCachedViewById(Ids.iv_fragment_webview_loading);
                                Object animatedValue = animation.getAnimatedValue();
                                Float rotation = (Float)(animatedValue instanceof Float ? animatedValue : null);
                                loadingView.setRotation(rotation != null ? rotation.floatValue() : 0.0F);
                            }
                        }
                    });
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (XWebViewFragment.this.getView() == null) {
                    return;
                }
                ProgressBar progressBar = (ProgressBar)XWebViewFragment.this._$_findCachedViewById(Ids.pb_webview_progress);
                progressBar.setVisibility(View.GONE);
                ImageView loadingImage = (ImageView)XWebViewFragment.this._$_findCachedViewById(Ids.iv_fragment_webview_loading);
                loadingImage.setVisibility(View.GONE);
                TextView loadingMessage = (TextView)XWebViewFragment.this._$_findCachedViewById(Ids.tv_fragment_webview_loading_message);
                loadingMessage.setVisibility(View.GONE);
                // Stopping the animator ends its updates; otherwise it would keep running after
                // the image is hidden.
                ValueAnimator animator = XWebViewFragment.this.loadingAnimator;
                if (animator != null) {
                    animator.cancel();
                }
                // createInstance comes before getInstance so that an instance exists; sync then
                // persists cookies the finished page set.
                CookieSyncManager.createInstance(XWebViewFragment.this.requireContext());
                CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
                cookieSyncManager.sync();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the URL itself. A "tel:", "sms:" or
                // "mailto:" link such as "tel:123" is opened with a VIEW intent instead. If no app
                // can take it, the error is printed, and true is still returned so the web view
                // does not try to load the scheme.
                if (url == null) {
                    return false;
                } else if (!url.startsWith("tel:") && !url.startsWith("sms:") && !url.startsWith("mailto:")) {
                    return false;
                } else {
                    // Phone, SMS and mail links are handed to other apps
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        XWebViewFragment.this.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            }
        });
    }
    

    public final void handleImageResult(int resultCode, Intent data) {
    }
    
    /**
     * Only result codes -1 (RESULT_OK) and 0 (RESULT_CANCELED) are handled; any other code leaves
     * both callbacks pending. On success a gallery or file pick returns a data Uri, which wins. A
     * camera capture returning no data falls back to cameraUri, so the multi callback gets
     * [cameraUri].
     */
    public final void handleFileChooserResult(int resultCode, Intent data, int requestCode) {
        if (resultCode == -1) {
            if (requestCode == 3) {
                // The single-Uri callback gets the data Uri or null, with no camera fallback.
                if (this.uploadMessage != null) {
                    Uri result = data != null && resultCode == -1 ? data.getData() : null;
                    ValueCallback<Uri> callback = this.uploadMessage;
                    if (callback != null) {
                        callback.onReceiveValue(result);
                    }

                    this.uploadMessage = null;
                }

                if (this.uploadMessages != null) {
                    Uri result = data != null && resultCode == -1 ? data.getData() : null;
                    if (result == null) {
                        result = this.cameraUri;
                    }
                    // When there is neither a data Uri nor a camera target, the callback is
                    // answered with null and cleared, so every stored callback is answered once.
                    if (result == null) {
                        this.uploadMessages.onReceiveValue(null);
                        this.uploadMessages = null;
                        return;
                    }

                    ValueCallback<Uri[]> callbacks = this.uploadMessages;
                    if (callbacks != null) {
                        callbacks.onReceiveValue(new Uri[]{result});
                    }

                    this.uploadMessages = null;
                }
            }
        } else if (resultCode == 0) {
            // On cancel, both callbacks receive null and are cleared, so the page sees that no
            // file was chosen.
            ValueCallback<Uri> callback = this.uploadMessage;
            if (callback != null) {
                callback.onReceiveValue(null);
            }

            this.uploadMessage = null;
            if (this.uploadMessages != null) {
                this.uploadMessages.onReceiveValue(null);
            }
            this.uploadMessages = null;
        }

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the file chooser started by launchFileChooser()
        switch(requestCode) {
            case 2:
                this.handleImageResult(resultCode, data);
                break;
            case 3:
                this.handleFileChooserResult(resultCode, data, requestCode);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.webview_fragment_webview);
        Bundle arguments = this.getArguments();
        // The "url" argument defaults to "" when the key is absent; when there are no arguments
        // the value is null and is set to "" below.
        this.url = arguments != null ? arguments.getString("url", "") : null;
        if (this.url == null) {
            this.url = "";
        }

    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the spinner and pausing the web view together stop animation and page work
        // while the fragment is in the background.
        ValueAnimator animator = this.loadingAnimator;
        if (animator != null) {
            animator.cancel();
        }

        this.xWebView.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.xWebView.onResume();
        Logger logger = Logger.instance;
        StringBuilder message = (new StringBuilder()).append("url=");
        String currentUrl = this.url;
        logger.logLongDebug("XWebViewFragment", message.append(currentUrl).toString());
        // getUrl() is null only until something has been loaded, so coming back from the file
        // chooser or another activity does not reload the page and lose its upload state.
        if (this.xWebView.getUrl() == null) {
            this.xWebView.loadUrl(this.url);
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The web view is created in code, added to the layout's content frame, and only then
        // configured, so the clients are in place before onResume loads the URL.
        Context context = this.requireContext();
        this.xWebView = new XWebView(context);
        FrameLayout contentLayout = (FrameLayout)this._$_findCachedViewById(Ids.vg_web_view_fragment_content);
        XWebView webView = this.xWebView;
        contentLayout.addView(webView);
        XWebView configuredView = this.xWebView;
        this.configureWebView(configuredView);
    }
    

    /**
     * The callback receives each non-null page title, or "Blank" for titles containing "http" or
     * the not-found text.
     */
    public final void setTitleCallback(Function1<? super String, Unit> callback) {
        this.titleCallback = callback;
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public final WebView getXWebView() {
        return this.xWebView;
    }

    
    public static final class Companion {

    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache first stops later lookups from returning views of the destroyed
        // hierarchy; the web view is then destroyed to release its resources.
        this._$_clearFindViewByIdCache();
        if (this.xWebView != null) {
            this.xWebView.destroy();
        }
    }

}
