/*
 * A WebView from the smtt SDK that draws a thin horizontal progress bar over the top of the page.
 * It reports load progress and page completion to one optional listener. initWebView runs from
 * both constructors: it creates and adds the bar, configures the settings and installs both inner
 * clients. The chrome client shows the bar and updates its progress below 100, and hides it at
 * 100. The view client hides the bar when a page finishes, cancels on SSL errors, and loads each
 * navigated URL in this same view.
 */
package com.ralranix.agri.v4.records.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressWebView extends WebView {
    public static final WebViewListener access$getListener(ProgressWebView webView) {
        return webView.listener;
    }

    public static final ProgressBar access$getProgressBar(ProgressWebView webView) {
        return webView.progressBar;
    }

    /**
     * Height of the bar in pixels, not dp.
     */
    public final int progressBarHeight = 5;
    /**
     * Stays null until setOnWebViewListener is called. Both clients skip the callback while it is
     * null.
     */
    public WebViewListener listener;
    public ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initWebView(context);
    }

    public ProgressWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.initWebView(context);
    }

    public final void initWebView(Context context) {
        this.getSettings().setJavaScriptEnabled(true);
        this.progressBar = new ProgressBar(context, (AttributeSet)null, 16842872);
        ProgressBar bar = this.progressBar;
        Intrinsics.checkNotNull(bar);
        // Width -1 is MATCH_PARENT. The bar is placed at x 0, y 0, so it spans the top edge.
        bar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, this.progressBarHeight, 0, 0));
        // Added as a child of the web view, so it is drawn over the top of the page.
        this.addView(bar);
        // Together with the overview mode below, pages are laid out at their viewport width and
        // zoomed out to fit the view.
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setSupportZoom(true);
        this.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works, but no on-screen zoom buttons appear.
        this.getSettings().setDisplayZoomControls(false);
        // Setting another client later replaces these, and the bar and listener updates then stop.
        this.setWebChromeClient((WebChromeClient)(new ProgressWebView.ProgressChromeClient()));
        this.setWebViewClient((WebViewClient)(new ProgressWebViewClient()));
    }

    /**
     * Passing null removes the listener.
     */
    public final void setOnWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    public interface WebViewListener {
        /**
         * Called after the bar is hidden, with the view whose page finished loading.
         */
        void onPageFinished2(WebView webView);

        void onProgress(WebView webView, int newProgress);
    }

    public final class ProgressWebViewClient extends WebViewClient {
        public ProgressWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            ProgressBar bar = ProgressWebView.access$getProgressBar(ProgressWebView.this);
            Intrinsics.checkNotNull(bar);
            // 8 is View.GONE; this hides the bar even if progress never reported 100.
            bar.setVisibility(8);
            if (ProgressWebView.access$getListener(ProgressWebView.this) != null) {
                WebViewListener webViewListener = ProgressWebView.access$getListener(ProgressWebView.this);
                Intrinsics.checkNotNull(webViewListener);
                webViewListener.onPageFinished2(view);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(handler, "handler");
            Intrinsics.checkNotNullParameter(error, "error");
            // Pages with an invalid certificate are not loaded
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Loading here and returning true keeps every link navigation inside this view.
            view.loadUrl(url);
            return true;
        }
    }

    public final class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Intrinsics.checkNotNullParameter(view, "view");
            // 100 means loading is complete, so the bar is hidden rather than left full.
            if (newProgress == 100) {
                ProgressBar bar = ProgressWebView.access$getProgressBar(ProgressWebView.this);
                Intrinsics.checkNotNull(bar);
                bar.setVisibility(8);
            } else {
                ProgressBar currentBar = ProgressWebView.access$getProgressBar(ProgressWebView.this);
                Intrinsics.checkNotNull(currentBar);
                ProgressBar bar;
                // A bar hidden by an earlier finished load is shown again when a new load starts
                // reporting progress.
                if (currentBar.getVisibility() == 8) {
                    bar = ProgressWebView.access$getProgressBar(ProgressWebView.this);
                    Intrinsics.checkNotNull(bar);
                    bar.setVisibility(0);
                }

                bar = ProgressWebView.access$getProgressBar(ProgressWebView.this);
                Intrinsics.checkNotNull(bar);
                bar.setProgress(newProgress);
            }

            // The listener receives every progress value, including 100.
            if (ProgressWebView.access$getListener(ProgressWebView.this) != null) {
                WebViewListener webViewListener = ProgressWebView.access$getListener(ProgressWebView.this);
                Intrinsics.checkNotNull(webViewListener);
                webViewListener.onProgress(view, newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }
}
