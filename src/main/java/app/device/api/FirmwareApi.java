package app.device.api;

import com.ralranix.agri.v4.operation.device.api.model.DeviceUpdateResult;
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateReply;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Firmware check for the "update available" badges: the body is a CheckDeviceUpdateParam (the
 * device's serial as channel, its apps and modules with their versions); the reply lists the
 * apps that have a newer version.
 */
public interface FirmwareApi {

    @POST("/api/firmware/checkUpdate")
    Call<UpdateReply<DeviceUpdateResult>> checkUpdate(@Header("app_key") String appKey, @Header("guid") String guid, @Header("language") String language, @Query("type") int type, @Body RequestBody body);
}
