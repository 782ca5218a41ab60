/*
 * Declares a Retrofit GET that asks for nearby RTK stations around a point and passes the token,
 * station id, distance and type as query parameters.
 */
package app.land.api;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.land.common.net.model.RTKStationBean;

import java.util.List;

public interface RtkStationApi {
    @retrofit2.http.GET("api/get_nearly_stations")
    retrofit2.Call<XagApiResult<List<RTKStationBean>>> getNearbyStations(
            @retrofit2.http.Query("token") String token,
            @retrofit2.http.Query("station_id") int stationId,
            @retrofit2.http.Query("lat") double lat,
            @retrofit2.http.Query("lng") double lng,
            @retrofit2.http.Query("distance") double distance,
            @retrofit2.http.Query("type") int type);
}
