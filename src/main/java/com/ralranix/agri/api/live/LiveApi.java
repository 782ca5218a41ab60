/*
 * Declares the call that fetches a device's live stream info, sending the session as a header and
 * the device id in the path.
 */
package com.ralranix.agri.api.live;

import com.ralranix.agri.v4.survey.air.http.fpv.bean.Live;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface LiveApi {


    @Headers({"Content-Type:application/json;charset=utf-8"})
    @GET("/v1/devices/{device_id}/live_url")
    Call<Live> getLiveUrl(@Header("Session") String session, @Path("device_id") String deviceId);
}
