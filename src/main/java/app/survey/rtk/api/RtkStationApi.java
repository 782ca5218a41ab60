/*
 * Describes two Retrofit calls that send a token, station id and coordinates as query parameters.
 * One returns a single station's info, and the other returns a list of nearby stations for a given
 * distance and type.
 */
package app.survey.rtk.api;

import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStation;
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RTKStationInfo;
import com.ralranix.agri.v4.survey.air.http.rtk.bean.RtkApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RtkStationApi {
    /**
     * With no leading slash, Retrofit resolves this path under the base URL's own path.
     */
    @GET("api/station_info")
    Call<RtkApiResult<RTKStationInfo>> getStationInfo(@Query("token") String token, @Query("station_id") int stationId, @Query("lat") double lat, @Query("lng") double lng);

    @GET("api/get_nearly_stations")
    Call<RtkApiResult<List<RTKStation>>> getNearbyStations(@Query("token") String token, @Query("station_id") int stationId, @Query("lat") double lat, @Query("lng") double lng, @Query("distance") double distance, @Query("type") int type);
}
