/*
 * Declares the Retrofit endpoints for a user's own lands and routes: paged listings filtered by
 * updated_at, a nearby-lands query by coordinates and radius, single land and route details, and
 * the GUIDs of lands deleted since a timestamp. Every call sends the caller's token in a token
 * header and returns an AgriApiResult wrapper. DefaultImpls lets callers leave out the page size,
 * and 50 is substituted for it.
 */
package app.net.api.land;

import com.ralranix.operation.land.net.model.AgriApiResult;
import com.ralranix.operation.land.net.model.DeleteLandGuidsBean;
import com.ralranix.operation.land.net.model.LandDetailBean;
import com.ralranix.operation.land.net.model.MyLandsBean;
import com.ralranix.operation.land.net.model.MyRoutesBean;
import com.ralranix.operation.land.net.model.NearByLandsBean;
import com.ralranix.operation.land.net.model.RouteDetailBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LandApi {

    /**
     * The paging values and updated_at are passed through unchanged as query values.
     */
    @GET("/api/land/home/getMyLands")
    Call<AgriApiResult<MyLandsBean>> getMyLands(
        @Header("token") String token,
        @Query("updated_at") long updatedAt,
        @Query("page_index") int pageIndex,
        @Query("page_size") int pageSize
    );

    /**
     * radiusRange is sent under the query name radius.
     */
    @GET("/api/land/home/getMyNearbyLands")
    Call<AgriApiResult<NearByLandsBean>> getNearbyLands(
        @Header("token") String token,
        @Query("lat") double lat,
        @Query("lng") double lng,
        @Query("radius") double radiusRange
    );

    /**
     * 获取用户的作业
     */
    @GET("/api/land/route/getListForUser")
    Call<AgriApiResult<MyRoutesBean>> getMyRoutes(
        @Header("token") String token,
        @Query("updated_at") long updatedAt,
        @Query("page_index") int pageIndex,
        @Query("page_size") int pageSize
    );

    /**
     * 获取指定地块下的作业
     */
    @GET("/api/land/route/getListForLand")
    Call<AgriApiResult<MyRoutesBean>> getLandRoutes(
        @Header("token") String token,
        @Query("land_guid") String landGuid,
        @Query("updated_at") long updatedAt,
        @Query("page_index") int pageIndex,
        @Query("page_size") int pageSize
    );

    /**
     * Route detail is keyed by the route's guid, while land detail below uses land_guid.
     */
    @GET("/api/land/route/detail")
    Call<AgriApiResult<RouteDetailBean>> getRouteDetail(
        @Header("token") String token,
        @Query("guid") String guid
    );

    @GET("/api/land/home/detail")
    Call<AgriApiResult<LandDetailBean>> getLandDetail(
        @Header("token") String token,
        @Query("land_guid") String landGuid
    );

    /**
     * Apart from the token, only the timestamp is sent.
     */
    @GET("/api/land/home/getDeleteLandGuids")
    Call<AgriApiResult<DeleteLandGuidsBean>> getDeletedLandGuids(
        @Header("token") String token,
        @Query("timestamp") long timestamp
    );

    // Default-argument helpers: a set bit in mask selects the default value for that parameter
    final class DefaultImpls {
        /**
         * Bits follow parameter position: token 1, landGuid 2, updatedAt 4, pageIndex 8, pageSize
         * 0x10, and only the pageSize bit is read. For example, mask 0x10 with pageSize 0 sends
         * page_size 50, while mask 0 sends the given pageSize.
         */
        public static Call getLandRoutes$default(LandApi api, String token, String landGuid, long updatedAt,
                int pageIndex, int pageSize, int mask, Object marker) {
            // The helper throws whenever marker is non-null, so it must always be called with
            // null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandRoutes");
            }
            return api.getLandRoutes(token, landGuid, updatedAt, pageIndex, (mask & 0x10) != 0 ? 50 : pageSize);
        }

        /**
         * Here pageSize is the fourth parameter, so its bit is 8. For example, mask 8 sends
         * page_size 50 whatever pageSize holds.
         */
        public static Call getMyLands$default(LandApi api, String token, long updatedAt, int pageIndex,
                int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyLands");
            }
            return api.getMyLands(token, updatedAt, pageIndex, (mask & 8) != 0 ? 50 : pageSize);
        }

        public static Call getMyRoutes$default(LandApi api, String token, long updatedAt, int pageIndex,
                int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyRoutes");
            }
            // Same layout as getMyLands: bit 8 replaces pageSize with 50, and other bits are
            // ignored.
            return api.getMyRoutes(token, updatedAt, pageIndex, (mask & 8) != 0 ? 50 : pageSize);
        }
    }
}
