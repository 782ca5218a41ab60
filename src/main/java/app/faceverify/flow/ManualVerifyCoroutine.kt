/*
 * Sends the manual verification request on the IO dispatcher, then hides loading and navigates to
 * the waiting-review screen with "single" set to true. Any exception instead prints its trace and
 * calls the fragment's failure handler.
 */
package app.faceverify.flow

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.faceverify.api.AuthApiHolder
import app.res4.ResourceIds
import com.ralranix.faceverify.ui.UploadPhotoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun manualVerify(
    fragment: UploadPhotoFragment,
    guid: String,
    name: String?,
    number: String?,
    photos: String
) {
    try {
        withContext(Dispatchers.IO) {
            // A null name or number throws here, and the catch turns that into onSubmitFailed.
            AuthApiHolder.service.manualVerify(guid, name!!, number!!, "0", photos)
                .execute()
        }
        fragment.dismissLoading()
        val bundle = Bundle()
        bundle.putBoolean("single", true)
        fragment.findNavController().navigate(
            ResourceIds.action_uploadPhotoFragment_to_waitingReviewFragment, bundle
        )
    } catch (e: Exception) {
        e.printStackTrace()
        fragment.onSubmitFailed()
    }
}
