/*
 * Shows a web page inside an XWebViewFragment, under a top bar with a title and a back button.
 * Callers build the launch intent through createIntent, which stores the URL and an optional title
 * as extras. onCreate reads them back, sets the title and, when a URL is present, installs the
 * fragment with that URL. The system back key walks the web view's history first, while the top
 * bar button closes the activity at once.
 */
package com.ralranix.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.resource.drawable.LayoutIds;
import app.resource.drawable.ViewIds;

import com.tencent.smtt.sdk.WebView;
import com.ralranix.support.basecompat.app.BaseActivity;
import com.ralranix.support.webview.XWebViewFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WabActivity extends BaseActivity {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public final XWebViewFragment webFragment = new XWebViewFragment();

    @Override
    public void onBackPressed() {
        // If the fragment has no web view yet, the press is consumed and the activity stays open.
        WebView webView = webFragment.getXWebView();
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.auth_activity_web);
        ((AppCompatTextView) this.findViewById(ViewIds.topBar_title)).setText(this.getIntent().getStringExtra("title"));
        ((AppCompatImageButton) this.findViewById(ViewIds.topBar_back)).setOnClickListener((v) -> {
            onBackClick(this, v);
        });

        // Without a URL the method stops here, leaving only the top bar and no fragment.
        String stringExtra = this.getIntent().getStringExtra("webUrl");
        if(null==stringExtra){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", stringExtra);
        webFragment.setArguments(bundle);
        // commitNow carries out the replacement before onCreate returns, so the fragment is
        // already attached when onBackPressed later asks it for its web view.
        this.getSupportFragmentManager().beginTransaction().replace(ViewIds.fl_web, webFragment).commitNow();
    }

    /**
     * Finishes directly, skipping the web history that onBackPressed would walk.
     */
    public static void onBackClick(WabActivity activity, View view) {
        activity.finish();
    }

    public static Intent createIntent(Context context, String webUrl, String title) {
        return Companion.createIntent(context, webUrl, title);
    }

    public static Intent createIntent(Context context, String webUrl) {
        return Companion.createIntent(context, webUrl);
    }

    public static final class Companion {

        public final Intent createIntent(Context context, String webUrl, String title) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(webUrl, "webUrl");
            Intent intent = new Intent(context, WabActivity.class);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("title", title);
            return intent;
        }
        /**
         * Same as the three-argument form with a null title.
         */
        public final Intent createIntent(Context context, String webUrl) {
           return this.createIntent(context, webUrl,null);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
