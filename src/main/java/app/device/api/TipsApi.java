package app.device.api;

import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.device.api.model.TransferTipBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/** The device service's tip texts, e.g. the care-transfer notice shown before a used drone is added. */
public interface TipsApi {

    @Headers("Accept:application/x.dservice.v1+json")
    @GET("/api/equipment/home/getTipsInfo")
    Call<AgriApiResult<TransferTipBean>> getTipsInfo(@Query("guid") String guid, @Query("token") String token, @Query("code") int code);
}
