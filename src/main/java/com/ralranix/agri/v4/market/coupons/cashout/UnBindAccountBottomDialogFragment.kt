/*
 * Reports both button taps through one listener, leaving dismissal and the unbind request to the
 * caller.
 */
package com.ralranix.agri.v4.market.coupons.cashout

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralranix.agri.operation.R
import app.market.res.ViewIds
import com.ralranix.agri.v4.market.base.BaseBottomDialogFragment

/**
 * Bottom sheet asking whether to unbind the WeChat account: the listener gets true for unbind,
 * false for cancel.
 */
class UnBindAccountBottomDialogFragment : BaseBottomDialogFragment() {
    /**
     * Null until setResultListener is called, so taps before that do nothing.
     */
    private var resultListener: ((DialogFragment, Boolean) -> Unit)? = null

    fun setResultListener(listener: (DialogFragment, Boolean) -> Unit) {
        resultListener = listener
    }

    override fun getLayoutId(): Int = R.layout.coupon_fragment_unbind_account

    override fun initView(view: View) {
        super.initView(view)
        // Neither button dismisses the sheet; the listener receives the fragment so it can dismiss
        // it itself.
        view.findViewById<TextView>(ViewIds.tv_unbind).setOnClickListener { resultListener?.invoke(this, true) }
        view.findViewById<TextView>(ViewIds.tv_cancel).setOnClickListener { resultListener?.invoke(this, false) }
    }
}
