/*
 * Closes a DialogLoading when the WebView reports a finished page; it is called for every page
 * load, not just the first.
 */
package com.ralranix.agri.v4.care;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingDismissClient extends WebViewClient {
  private final DialogLoading loading;

  public LoadingDismissClient(DialogLoading loading) {
    this.loading = loading;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    loading.dismiss();
  }
}
