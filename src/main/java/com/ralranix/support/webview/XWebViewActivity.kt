/*
 * Hosts an XWebViewFragment that loads the URL taken from the intent data, shows page titles in a
 * title bar, and sends back presses into the web history first.
 */
package com.ralranix.support.webview

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.ralranix.support.basecompat.app.BaseActivity
import ids.Ids
import ids.Layouts

class XWebViewActivity : BaseActivity() {

    private val webViewFragment = XWebViewFragment()

    /**
     * Leaves the activity only when there is no web view yet or no history to go back to.
     */
    override fun onBackPressed() {
        val webView = webViewFragment.xWebView
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.webview_activity_webview)

        // A missing data URI becomes the string "null".
        val action = intent.data.toString()
        val arguments = Bundle()
        arguments.putString("url", action)
        webViewFragment.arguments = arguments
        fragmentKit.replaceWithFade(Ids.vg_webview_content, webViewFragment)

        // Each title reported by the fragment replaces the title text.
        webViewFragment.titleCallback = {
            val tvTitle = findViewById<TextView>(Ids.tv_webview_title)
            tvTitle.text = it
        }

        // back button
        findViewById<ImageButton>(Ids.btn_webview_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // home button
        findViewById<ImageButton>(Ids.btn_webview_home).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reloads the current page instead of navigating to a start page.
                webViewFragment.xWebView?.reload()
            }
        })
    }

}
