/*
 * Retrofit declarations for RTK station lookups: each method returns an unexecuted Call that
 * becomes a GET with the given query parameters, its body parsed into an RtkApiResult.
 */
package net.fenritor;

import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RTKStation;
import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RTKStationInfo;
import com.ralranix.agri.v4.operation.device.uav.rtk.api.model.RtkApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RtkApi {

  /**
   * Sends a search distance and type alongside token, station id and position, and expects a list
   * of stations.
   */
  @GET("api/get_nearly_stations")
  Call<RtkApiResult<List<RTKStation>>> getNearbyStations(
          @Query("token") String token,
          @Query("station_id") int stationId,
          @Query("lat") double lat,
          @Query("lng") double lng,
          @Query("distance") double distance,
          @Query("type") int type);

  @GET("api/station_info")
  Call<RtkApiResult<RTKStationInfo>> getStationInfo(
          @Query("token") String token,
          @Query("station_id") int stationId,
          @Query("lat") double lat,
          @Query("lng") double lng);
}
