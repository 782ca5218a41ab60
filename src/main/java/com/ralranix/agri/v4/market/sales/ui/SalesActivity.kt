/*
 * Loads the user's consignments when the activity is created and shows one of two screens in the
 * coupon_sale_content container. If the list is empty, it shows UnBindSaleFragment. Otherwise it
 * stores the first entry in SharedViewModel and shows saleFragment. Any failure, including a
 * response that reports no success, goes to the lambda given to createMainScope. That lambda sets
 * a title and message on errorFragment and pushes it. The retry callback on errorFragment runs
 * loadNetData again, so the same dialog, request and error path repeat.
 */
package com.ralranix.agri.v4.market.sales.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ralranix.agri.v4.market.base.ErrorFragment
import com.ralranix.agri.v4.market.coroutine.cancelScopeOnDestroy
import com.ralranix.agri.v4.market.coroutine.createMainScope
import com.ralranix.agri.v4.market.sales.model.SharedViewModel
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.account.session.SessionManager2
import app.core.FragmentNavigator
import app.basecompat.dialog.DialogFactory2
import com.ralranix.agri.operation.R
import f.n.b.c.c.net.ApiFactory.instance as ApiFactory
import f.n.b.c.c.net.toXagErrorResult
import app.input.backpress.BackPressHelper
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException

class SalesActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the first loadNetData call, so the success path normally finds
     * it set.
     */
    private var sharedViewModel: SharedViewModel? = null
    val fragmentHelper = FragmentNavigator(supportFragmentManager)

    /**
     * A single instance kept for the activity's lifetime, so the isAdded checks tell whether a
     * retry must swap it in or can leave it in place.
     */
    private val saleFragment = SaleFragment()
    private val errorFragment = ErrorFragment {
        loadNetData()
    }

    /**
     * BackPressHelper gets the first chance; the default back action runs only when it returns
     * false.
     */
    override fun onBackPressed() {
        if (!BackPressHelper.instance.dispatchBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        setContentView(R.layout.coupon_activity_sales)
        sharedViewModel = ViewModelProvider(this)[SharedViewModel::class.java]
        loadNetData()
    }

    private fun loadNetData() {
        // The dialog is dismissed at the end of the success block and again at the start of the
        // error handler, so either outcome closes it.
        val dialog = DialogFactory2.instance.createLoadingDialog(getString(R.string.market_loading))
        dialog.show(supportFragmentManager)
        val job = createMainScope {
            dialog.dismiss()
            it.printStackTrace()
            // For example, an HttpException shows the message from toXagErrorResult, falling back
            // to it.message() when that is null.
            if (it is SocketTimeoutException) {
                errorFragment.setTitle(getString(R.string.market_load_timeout))
                errorFragment.setMessage(getString(R.string.market_load_check_network))
            } else if (it is HttpException) {
                val error = it.toXagErrorResult()?.message ?: it.message()
                errorFragment.setTitle(getString(R.string.market_load_fail))
                errorFragment.setMessage(error)
            } else if (it is ConnectException) {
                errorFragment.setTitle(getString(R.string.market_load_fail))
                errorFragment.setMessage(getString(R.string.market_load_check_network))
            } else {
                errorFragment.setTitle(getString(R.string.market_load_fail))
                errorFragment.setMessage(it.message.toString())
            }
            // This keeps a second failed retry from pushing the same errorFragment again.
            if (!errorFragment.isAdded) {
                fragmentHelper.pushWithFade(R.id.coupon_sale_content, errorFragment)
            }
        }.launch {
            val accessToken = SessionManager2.getInstance().user.accessToken
            val result = ApiFactory.createCouponApi().getConsignments(accessToken)
            if (result.isSuccess) {
                val list = result.data
                // A null list is treated like an empty one: the sale screen is removed if present,
                // then the unbound screen replaces the container.
                if (list.isNullOrEmpty()) {
                    if (saleFragment.isAdded) {
                        fragmentHelper.removeWithFade(saleFragment)
                    }
                    fragmentHelper.replaceWithFade(R.id.coupon_sale_content, UnBindSaleFragment())
                } else {
                    // Only the first consignment is used.
                    val sale = list[0]
                    sharedViewModel?.sale = sale
                    if (!saleFragment.isAdded) {
                        delay(5)
                        fragmentHelper.replaceWithFade(R.id.coupon_sale_content, saleFragment)
                    }
                }
            } else {
                // Turns a non-success response into an exception so it reaches the error handler's
                // last branch, with result.message and result.status formatted into the text.
                throw RuntimeException(getString(R.string.market_load_fail_detail, result.message, result.status))
            }
            dialog.dismiss()
        }
        // Links the launched job to this activity through cancelScopeOnDestroy.
        job.cancelScopeOnDestroy(this)
    }
}
