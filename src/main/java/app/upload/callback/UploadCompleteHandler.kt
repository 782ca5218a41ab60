/*
 * Counts finished photo uploads in IntRef counters that several handlers can share. The third
 * completion either starts manual verification, if all three uploads succeeded, or reports
 * failure.
 */
package app.upload.callback

import app.faceverify.flow.manualVerify
import app.faceverify.prefs.UserPrefs
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.ralranix.faceverify.ui.UploadPhotoFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class UploadCompleteHandler(
    private val totalCount: Ref.IntRef,
    private val okCount: Ref.IntRef,
    private val fragment: UploadPhotoFragment,
    private val guid: String
) : UpCompletionHandler {
    override fun complete(key: String, info: ResponseInfo, response: JSONObject) {
        val s = "complete key==$key isOK==${info.isOK} $response"
        // Every completion counts here, failed or not, so the total-equals-3 check runs once, on
        // the third callback.
        totalCount.element++
        if (info.isOK) {
            okCount.element++
        }
        // Verification is submitted only once all three photos have finished uploading successfully
        if (totalCount.element == 3) {
            if (okCount.element == 3) {
                val name = UserPrefs.getInstance().getPrefs().getString("name", "")
                val number = UserPrefs.getInstance().getPrefs().getString("number", "")
                // The three uploaded names (face, emblem, group) as a JSON array string, for
                // example ["a","b","c"].
                val photos = "[\"${fragment.photos[0]}\",\"${fragment.photos[1]}\",\"${fragment.photos[2]}\"]"
                // The coroutine starts on Main because manualVerify touches the fragment and
                // navigation after its IO call returns.
                GlobalScope.launch(Dispatchers.Main) {
                    manualVerify(fragment, guid, name, number, photos)
                }
            } else {
                // This runs when some upload failed, for example okCount 2 with totalCount 3.
                fragment.onSubmitFailed()
            }
        }
    }
}
