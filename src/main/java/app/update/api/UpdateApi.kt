package app.update.api

import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFileUrl
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFirmwareList
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateReply
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The firmware update server: firmwareList takes the device's apps and modules with their
 * versions (an UpdateFirmwareList with the model as channel) and answers the newer firmware for
 * them; fileUrl and requestUpdateFileUrl take the chosen firmware and answer the package to
 * download. The headers are GetApi.headers (guid, access_token, area, sn, force).
 */
interface UpdateApi {

    @POST("/api/firmware/list")
    fun firmwareList(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<UpdateReply<UpdateFirmwareList>>

    @POST("/api/firmware/fileUrl")
    fun fileUrl(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<UpdateReply<UpdateFileUrl>>

    @POST("/api/firmware/fileUrl")
    fun requestUpdateFileUrl(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Call<UpdateReply<UpdateFileUrl>>

    companion object {
        val environment = Environment()
    }

    class Environment {
        var baseUrl = "https://fwupdate.example"
    }
}
