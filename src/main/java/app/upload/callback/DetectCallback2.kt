package app.upload.callback

import app.res4.StringRes2
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.ralranix.faceverify.ui.InputIDCardFragment
import f.n.c.f.toast.ToastKit

/**
 * Ends MegLive's pre-detection for the ID card page: on success (1000) the liveness detection starts
 * and reports to the page; otherwise the loading closes with the biz token failure.
 */
internal class DetectCallback2(private val fragment: InputIDCardFragment) : PreCallback {
    override fun onPreStart() {}

    override fun onPreFinish(token: String?, errorCode: Int, errorMessage: String?) {
        if (errorCode == 1000) {
            MegLiveManager.getInstance().startDetect(fragment)
        } else {
            fragment.dismissLoading()
            ToastKit.companion.showToast(fragment.getString(StringRes2.id_auth_get_biztoken_fail), 0)
        }
    }
}
