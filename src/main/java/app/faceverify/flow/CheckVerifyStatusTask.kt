/*
 * Looks up the user's verify status and routes the auth flow from it: finish the activity, open
 * the waiting-review page, or open ID card input. start launches run in GlobalScope on the main
 * dispatcher, and only the status request moves to IO, so navigation and activity calls run on the
 * main thread.
 */
package app.faceverify.flow

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.faceverify.api.AuthApiHolder
import app.res4.ResourceIds
import com.ralranix.faceverify.ui.IdentityAuthDescFragment
import com.ralranix.http.exception.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks the user's current verify status: approved (1) finishes the activity with
 * result 200, in review (result 0, type 1) jumps to the waiting page, otherwise goes
 * to input ID card. The request runs on [Dispatchers.IO].
 */
internal class CheckVerifyStatusTask(
    private val fragment: IdentityAuthDescFragment,
    private val token: String,
) {
    fun start() = GlobalScope.launch(Dispatchers.Main) { run() }

    suspend fun run() {
        try {
            val response = withContext(Dispatchers.IO) {
                AuthApiHolder.service.getVerifyStatus(token).execute()
            }
            // Loading is dismissed before any check, so success and the HttpExceptions thrown
            // below all leave no spinner; the catch dismisses again for errors from the request
            // itself.
            fragment.dismissLoading()
            if (!response.isSuccessful) throw HttpException(response.code(), response.message())
            val result = response.body() ?: throw HttpException(0, "empty response body")
            val data = result.notNullBody
            val verifyResult = data.verify_result
            val verifyType = data.verify_type

            // Example: result 0 with type 1 opens waiting review, while result 0 with type 2 falls
            // through to ID card input.
            if (verifyResult == 1) {
                fragment.requireActivity().setResult(200)
                fragment.requireActivity().finish()
            } else if (verifyResult == 0 && verifyType == 1) {
                val bundle = Bundle()
                bundle.putBoolean("single", false)
                fragment.findNavController().navigate(
                    ResourceIds.action_identityAuthDescFragment_to_waitingReviewFragment,
                    bundle
                )
            } else {
                fragment.findNavController().navigate(
                    ResourceIds.action_identityAuthDescFragment_to_inputIDCardFragment
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.dismissLoading()
        }
    }
}
