/*
 * Market service screen with two entries: one opens SalesActivity, the other CouponActivity, and
 * the header's left button finishes this activity. onCreate sets the layout, makes the status bar
 * transparent with light-mode icons, and hands the application to AppKit before it wires the click
 * listeners.
 */
package com.ralranix.agri.v4.market

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.market.res.LayoutIds
import app.market.res.ViewIds
import com.ralranix.agri.v4.market.coupons.CouponActivity
import com.ralranix.agri.v4.market.sales.ui.SalesActivity
import com.ralranix.agri.v4.market.view.SurveyHeadView
import com.ralranix.support.basecompat.kit.AppKit
import com.blankj.utilcode.util.BarUtils

class CouponServiceActivity : AppCompatActivity() {

    /**
     * Each entry starts its activity with no extras, and this screen stays below it on the back
     * stack.
     */
    fun onSaleClicked(view: View) {
        val intent = Intent(this, SalesActivity::class.java)
        startActivity(intent)
    }

    fun onCouponClicked(view: View) {
        val intent = Intent(this, CouponActivity::class.java)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.coupon_activity_market_service)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        AppKit.instance.setApp(application)

        findViewById<LinearLayout>(ViewIds.ll_service_sale).setOnClickListener {
            onSaleClicked(it)
        }

        findViewById<LinearLayout>(ViewIds.ll_service_coupon).setOnClickListener {
            onCouponClicked(it)
        }

        // Back in the header only finishes this activity and sets no result.
        findViewById<SurveyHeadView>(ViewIds.ll_head).setLeftOnClickListener {
            finish()
        }
    }
}
