/*
 * Describes one Retrofit GET endpoint, declared in the shape of a Kotlin suspend function, that
 * sends a latitude and longitude and yields an address result.
 */
package app.survey.location.api;

import com.ralranix.agri.v4.survey.air.bean.XagApiResult;
import com.ralranix.agri.v4.survey.air.http.token.bean.AddressBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {
    @GET("/api/station/home/location")
    Object getHomeLocation(@Query("lat") double lat, @Query("lng") double lng, Continuation<? super XagApiResult<AddressBean>> continuation);
}
