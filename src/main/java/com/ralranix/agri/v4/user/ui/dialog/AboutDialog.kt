/*
 * Shows a full-screen about dialog. onCreate sets the layout and loads AppBuildInfo, and
 * onViewCreated then builds the app name and version text from that info. The policy and agreement
 * links come from UserConfig and each is shown only when both its text and url are non-empty.
 * Tapping a link opens XWebViewActivity with that url as the intent data, and the back button
 * dismisses the dialog.
 */
package com.ralranix.agri.v4.user.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.core.info.AppBuildInfo.instance as AppBuildInfo
import com.ralranix.agri.v4.user.base.TranslucentDialog
import com.ralranix.agri.v4.user.config.UserConfig
import com.ralranix.support.webview.XWebViewActivity
import java.util.Locale

class AboutDialog : TranslucentDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.user_dialog_about)
        setFullScreen()
        // Loading here means the build info fields are filled before onViewCreated reads them,
        // since onCreate runs first.
        AppBuildInfo.load(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ViewIds.tv_app_name).text = getString(StringResources.app_name)

        AppBuildInfo.apply {
            // For example, versionPrefix 1.2 and versionCode 34 give "V1.2", a blank line, "Build
            // 34", another blank line, and then the update time.
            var versionString = "V${versionPrefix}\n\nBuild ${versionCode}\n\n"
            // The trailing space here and the leading space added below leave two spaces before
            // any suffix, as in "<time>  DEBUG".
            versionString += "${formattedUpdateTime} "
            // Non-release builds show their build type in upper case
            if (AppBuildInfo.versionSuffix != "release") {
                versionString += " ${versionSuffix.uppercase(Locale.getDefault())}"
            }
            requireView().findViewById<TextView>(ViewIds.tv_app_version).text = versionString
        }

        UserConfig.run {
            val policyTxt = agreementPolicy.policyTxt
            val policyUrl = agreementPolicy.policyUrl
            // If either the text or the url is empty, the view is set to GONE so it takes no
            // layout space.
            if (policyTxt.isNotEmpty() && policyUrl.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.tv_policy).apply {
                    text = policyTxt
                    visibility = View.VISIBLE
                }.setOnClickListener {
                    val intent = Intent(requireContext(), XWebViewActivity::class.java)
                    // The url is read again from UserConfig when the link is tapped, not taken
                    // from the value captured above.
                    intent.data = Uri.parse(UserConfig.agreementPolicy.policyUrl)
                    startActivity(intent)
                }
            } else {
                requireView().findViewById<View>(ViewIds.tv_policy).visibility = View.GONE
            }

            val agreementTxt = agreementPolicy.agreementTxt
            val agreementUrl = agreementPolicy.agreementUrl
            // The agreement link follows the same rule as the policy link above.
            if (agreementTxt.isNotEmpty() && agreementUrl.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.tv_agreement).apply {
                    text = agreementTxt
                    visibility = View.VISIBLE
                }.setOnClickListener {
                    val intent = Intent(requireContext(), XWebViewActivity::class.java)
                    intent.data = Uri.parse(UserConfig.agreementPolicy.agreementUrl)
                    startActivity(intent)
                }
            } else {
                requireView().findViewById<View>(ViewIds.tv_agreement).visibility = View.GONE
            }
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_about_back).setOnClickListener {
            dismiss()
        }
    }
}
