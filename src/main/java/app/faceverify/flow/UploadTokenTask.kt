/*
 * Gets an upload token for the image on the IO dispatcher, then passes the path and token to the
 * fragment's upload on the caller's dispatcher; any error, including a missing body or data, calls
 * onSubmitFailed.
 */
package app.faceverify.flow

import app.faceverify.api.AuthApiHolder
import com.ralranix.faceverify.ui.UploadPhotoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a Qiniu upload token, then uploads the given image.
 */
internal class UploadTokenTask(
    private val fragment: UploadPhotoFragment,
    private val imagePath: String,
) {
    suspend fun run() {
        try {
            val token = withContext(Dispatchers.IO) {
                AuthApiHolder.service.getUploadToken(imagePath).execute().body()!!.data!!
            }.token
            fragment.uploadPhotos(imagePath, token)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.onSubmitFailed()
        }
    }
}
