/*
 * Shows the amount and runs the caller's action only when the user confirms.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.view.View
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseDialogFragment
import com.ralranix.support.basecompat.kit.AppKit

/**
 * Asks to confirm a cash-out of money to the bound WeChat account; confirm runs confirmAction.
 */
class CashOutDialog(private val money: String) : BaseDialogFragment() {
    /**
     * Set by the caller after construction.
     */
    var confirmAction: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.coupon_dialog_cash_out

    override fun initView(view: View) {
        super.initView(view)
        // The text is the localized label with money appended exactly as given, so the caller must
        // format the amount.
        view.findViewById<TextView>(R.id.tv_money).text = AppKit.instance.kit.getString(R.string.market_cash_out_value) + money
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The dialog is dismissed before the action runs; if confirmAction is unset, confirm
            // behaves like cancel.
            dismiss()
            confirmAction?.invoke()
        }
    }
}
