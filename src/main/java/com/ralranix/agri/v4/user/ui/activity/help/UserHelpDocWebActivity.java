/*
 * Shows one help document in an XWebView. onRestoreState wires the top bar's back button to
 * finish() and configures the web view. onInitView then reads the WEB_DOC_URL extra, which
 * UserServiceHelpActivity.openDocument supplies, and either loads it or shows a toast and closes
 * the activity.
 */
package com.ralranix.agri.v4.user.ui.activity.help;

import android.os.Bundle;

import com.tencent.smtt.sdk.WebSettings;
import com.ralranix.agri.v4.user.base.UserBaseActivity;
import com.ralranix.agri.v4.user.base.UserBaseViewModel;
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar;
import com.ralranix.support.webview.XWebView;

import app.res3.LayoutIds;
import app.res3.ViewIds;
import com.blankj.utilcode.util.ToastUtils;

public final class UserHelpDocWebActivity extends UserBaseActivity<UserBaseViewModel> {
    public static final Companion Companion = new Companion();

    /**
     * Public and assigned only when the extra is non-null; otherwise it keeps its previous value,
     * null unless set elsewhere.
     */
    public String url;

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);

        ((UserTopBar) findViewById(ViewIds.web_top_bar)).showLeftButton(view -> finish());

        configureWebSettings();
    }

    @Override
    public Class<UserBaseViewModel> getViewModelClass() {
        return null;
    }

    public final void configureWebSettings() {
        // The settings object belongs to the XWebView itself, so changes apply to that view
        // directly. Zoom support is off while built-in zoom controls are on, and file access, app
        // cache, DOM storage and geolocation are all enabled.
        WebSettings webSettings = ((XWebView) findViewById(ViewIds.doc_web_view)).getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.user_fragment_user_help_doc_web;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        if (getIntent().getStringExtra("WEB_DOC_URL") != null) {
            url = getIntent().getStringExtra("WEB_DOC_URL");
        }

        // A missing or zero-length URL triggers the toast, which says the page address is empty.
        // The return after finish() keeps loadUrl from running.
        if (url == null || url.length() == 0) {
            ToastUtils.showShort("网页地址为空");
            finish();
            return;
        }

        ((XWebView) findViewById(ViewIds.doc_web_view)).loadUrl(url);
    }

    public static final class Companion {
        private Companion() {}
    }
}
