/*
 * Requests a new biz token for a name and ID number on the IO dispatcher, then passes it to
 * MegLive pre-detection on the caller's dispatcher, with a DetectCallback2 bound to the fragment.
 * Any failure along the way dismisses the fragment's loading state and shows a failure toast.
 */
package app.faceverify.flow

import app.faceverify.api.AuthApiHolder
import app.res4.StringRes2
import com.megvii.meglive_sdk.manager.MegLiveManager
import com.ralranix.faceverify.ui.InputIDCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.upload.callback.DetectCallback2
import f.n.c.f.toast.ToastKit

/**
 * Fetches a new biz token for the given name and ID number, then starts MegLive
 * pre-detection.
 */
internal class BizTokenTask(
    private val fragment: InputIDCardFragment,
    private val name: String,
    private val idNumber: String,
) {
    suspend fun run() {
        try {
            val data = withContext(Dispatchers.IO) {
                // A missing body or data throws NullPointerException, which the catch below
                // handles like a network error.
                AuthApiHolder.service
                    .getNewBizToken(fragment.mAccessToken, name, idNumber)
                    .execute()
                    .body()!!.data!!
            }
            MegLiveManager.getInstance().preDetect(
                fragment.requireContext(),
                data.biz_token,
                "zh",
                "https://api.megvii.com",
                DetectCallback2(fragment)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissLoading()
            ToastKit.companion.showToast(fragment.getString(StringRes2.id_auth_get_biztoken_fail), 0)
        }
    }
}
