package com.ralranix.tencent.sdk

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's one WeChat entry (share and pay), over the WeChat open SDK. The app id is registered
 * before use; pay results reach payResult from the WeChat callback. Without the WeChat app no
 * request goes out, so an order stays unpaid.
 */
object WxApiHolder {
    var appId: String = ""
    val payResult = MutableLiveData<WxPayResult?>()
    private var holder: Api? = null

    fun registerApp(appId: String) {
        this.appId = appId
    }

    fun getApi(context: Context): Api = get(context)

    fun get(context: Context): Api {
        val current = holder
        if (current != null && current.appId == appId) return current
        return Api(context.applicationContext, appId).also { holder = it }
    }

    class Api(context: Context, val appId: String) {
        val api: IWXAPI? = WXAPIFactory.createWXAPI(context, appId, true)

        fun register() = api?.registerApp(appId) ?: false

        fun init() = register()

        fun isInstalled() = api?.isWXAppInstalled ?: false

        fun sendPayReq(req: PayReq) = api?.sendReq(req) ?: false

        /** Opens the mini program (its original id) at the page path in the WeChat app. */
        fun launchMiniProgram(userName: String, path: String) = api?.sendReq(WXLaunchMiniProgram.Req().also {
            it.userName = userName
            it.path = path
        }) ?: false

        fun release() {
            api?.unregisterApp()
            api?.detach()
        }
    }
}

enum class WXPayStatus { PAY_SUCCESS, PAY_CANCEL, PAY_ERROR }

class WxPayResult(val status: WXPayStatus, val errorMsg: String?)
