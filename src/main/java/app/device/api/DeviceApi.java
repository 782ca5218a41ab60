/*
 * Retrofit interface for the device-home endpoints. Each method returns a Call that is run with
 * execute() or enqueue() and can be used only once. Every response is wrapped in AgriApiResult,
 * and methods whose reply data is not used declare Object as the payload type.
 */
package app.device.api;

import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceBean;
import com.ralranix.agri.v4.operation.device.api.model.AddDeviceResultBean;
import com.ralranix.agri.v4.operation.device.api.model.DeleteDeviceParamBean;
import com.ralranix.agri.v4.operation.device.api.model.DeviceDetailBean;
import com.ralranix.agri.v4.operation.device.api.model.DeviceStatusBean;
import com.ralranix.agri.v4.operation.device.api.model.DeviceTrafficBean;
import com.ralranix.agri.v4.operation.device.api.model.DevicesBean;
import com.ralranix.agri.v4.operation.device.api.model.ShareDeviceParamBean;
import com.ralranix.agri.v4.operation.device.api.model.StopShareDeviceParamBean;
import com.ralranix.agri.v4.operation.device.api.model.UpdateDeviceParamBean;
import com.ralranix.agri.v4.operation.device.api.model.UserInfoBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's devices on the device service (dservice, beside IotSessionApi): the user is the one
 * whose access token AgriApi sends in the "token" header.
 */
public interface DeviceApi {

    /**
     * Every method sends the same versioned vendor Accept type, which chooses version v1 of the
     * service's reply format.
     */
    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/searchDeviceStatus")
    Call<AgriApiResult<DeviceStatusBean>> searchDeviceStatus(@Query("serial_number") String serialNumber, @Query("lng") double lng, @Query("lat") double lat);

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/getMyDevices")
    Call<AgriApiResult<DevicesBean>> getMyDevices();

    @Headers("Accept:application/x.dservice.v1+json")
    @POST("/api/equipment/home/addDevice")
    Call<AgriApiResult<AddDeviceResultBean>> addDevice(@Body AddDeviceBean param);

    @Headers("Accept:application/x.dservice.v1+json")
    @POST("/api/equipment/home/updateDevice")
    Call<AgriApiResult<Object>> updateDevice(@Body UpdateDeviceParamBean param);

    @Headers("Accept:application/x.dservice.v1+json")
    @POST("/api/equipment/home/deleteDevice")
    Call<AgriApiResult<Object>> deleteDevice(@Body DeleteDeviceParamBean param);

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/getDeviceDetail")
    Call<AgriApiResult<DeviceDetailBean>> getDeviceDetail(@Query("serial_number") String serialNumber);

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/searchRate")
    Call<AgriApiResult<DeviceTrafficBean>> getTrafficInfo(@Query("serial_number") String serialNumber);

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/getUserByPhone")
    Call<AgriApiResult<UserInfoBean>> getUserByPhone(@Query("phone") String phone);

    @Headers("Accept:application/x.dservice.v1+json")
    @POST("/api/equipment/home/shareDevice")
    Call<AgriApiResult<Object>> shareDevice(@Body ShareDeviceParamBean param);

    @Headers("Accept:application/x.dservice.v1+json")
    @POST("/api/equipment/home/stopShareDevice")
    Call<AgriApiResult<Object>> stopShareDevice(@Body StopShareDeviceParamBean param);
}
