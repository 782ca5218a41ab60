/*
 * Shows a device care web page in a WebView, passing the device serial, user token and status bar
 * height from the launching intent as query parameters. A full-screen loading dialog stays up
 * until a page finishes loading. A JavaScript bridge named android lets the page close this screen
 * or open a link in another app.
 */
package com.ralranix.agri.v4.care;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import app.agri.base.ui.care.CareWebHelper;
import app.agri.base.ui.care.LayoutIds;
import app.agri.base.ui.care.ResourceIds;
import app.endpoints.ServerUrls;
import app.endpoints.StringResources;

import com.ralranix.support.basecompat.app.BaseActivity;

import com.blankj.utilcode.util.BarUtils;

public final class CareDetailActivity extends BaseActivity {
  @Override
  public void onBackPressed() {
    // Back walks the WebView's history first; the activity closes only when there is no history
    // left.
    WebView it = (WebView) findViewById(ResourceIds.care_web);
    if (it.canGoBack()) {
        it.goBack();
    }else{
        super.onBackPressed();
    }

  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    BarUtils.transparentStatusBar(this);
    BarUtils.setStatusBarLightMode(this, true);
    BarUtils.setStatusBarColor(this, Color.parseColor("#FFF5F6F8"));

    setContentView(LayoutIds.care_activity_web);

    new CareWebHelper(this);


    // Either extra may be null; string concatenation then puts the text null into the URL.
    final String token = getIntent().getStringExtra("userToken");
    String deviceSn = getIntent().getStringExtra("deviceSn");

    // Sent to the page as the height parameter, since the status bar above the page is made
    // transparent.
    int height = BarUtils.getStatusBarHeight();

    String service = ServerUrls.instance.getServiceUrl();

    // The parameters sit after the hash, inside the URL fragment, for example service +
    // /#/guarantee?sn=ABC&token=T&client=android&height=63.
    final String url = service + "/#/guarantee?sn=" + deviceSn + "&token=" + token + "&client=android&height=" + height;

    WebView it = (WebView) findViewById(ResourceIds.care_web);
    if (it != null) {
        WebSettings webSettings = it.getSettings();
        if (webSettings != null) {
            webSettings.setAllowFileAccess(false);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setUseWideViewPort(false);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ":" + "com.ralranix.agri.android");
        }
    }


    // Shown before loading starts; LoadingDismissClient dismisses it from onPageFinished.
    DialogLoading.Factory factory = DialogLoading.FACTORY;
    String string = getString(StringResources.care_loading);
    final DialogLoading create = factory.create(string);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    create.show(supportFragmentManager);

    WebViewClient client = new LoadingDismissClient(create);
    ((WebView) findViewById(ResourceIds.care_web)).setWebViewClient(client);

    ((WebView) findViewById(ResourceIds.care_web)).loadUrl(url);

    ((WebView) findViewById(ResourceIds.care_web)).addJavascriptInterface(new Object(){

        @android.webkit.JavascriptInterface
        public void onBack() {
            // Called from the page's script to close this screen.
            finish();
        }

        @android.webkit.JavascriptInterface
        public void onLoad(String url) {
            // Null or empty URLs are ignored; any other string goes to an ACTION_VIEW intent with
            // the browsable category, so an app outside this WebView opens it.
            boolean isEmpty = TextUtils.isEmpty(url);
            if (!isEmpty) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri data = Uri.parse(url);
                intent.setData(data);
                startActivity(intent);
            }
        }
    },"android");
  }

}
