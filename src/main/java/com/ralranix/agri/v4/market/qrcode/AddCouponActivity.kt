/*
 * Shows a QR scanning screen whose back button finishes the activity. Scanning starts in onResume
 * and stops in onPause, so it runs only while the activity is resumed.
 */
package com.ralranix.agri.v4.market.qrcode

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.ralranix.agri.operation.R
import com.ralranix.support.qrcode.ui.QRCodeView
import com.blankj.utilcode.util.BarUtils

class AddCouponActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_activity_add_coupon)
        // Makes the status bar transparent so the layout can draw beneath it.
        BarUtils.transparentStatusBar(this)
        findViewById<ImageButton>(R.id.iv_activity_add_coupon_back).setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        // Scanning is stopped before super.onPause runs, so it ends while the activity is still in
        // the resumed state.
        findViewById<QRCodeView>(R.id.qr_code_zing_view).stopScanning()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<QRCodeView>(R.id.qr_code_zing_view).startScanning()
        // Scan results are not handled on this screen
        findViewById<QRCodeView>(R.id.qr_code_zing_view).setScanCallback { }
    }
}
