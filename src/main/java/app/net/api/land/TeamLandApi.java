/*
 * Declares the Retrofit endpoints of the team land service: project groups within an extent, paged
 * land listings per project, land and project details by GUID or id, route lists for a land or
 * user, and route details. Unlike LandApi, these calls take no token parameter and return
 * ApiTeamData wrappers. The extent of getLandGroups is marked encoded, so Retrofit sends it
 * without URL-encoding. TeamUrls picks the base H5 URL from ServerConfig's sandbox flag, and
 * DefaultImpls fills in omitted arguments from a bit mask.
 */
package app.net.api.land;

import com.ralranix.operation.land.net.model.LandDetailBean;
import com.ralranix.operation.land.net.model.MyRoutesBean;
import com.ralranix.operation.land.net.model.RouteDetailBean;
import com.ralranix.operation.land.net.team.ApiTeamData;
import com.ralranix.operation.land.net.team.LandGroupBean;
import com.ralranix.operation.land.net.team.LandSimpleBean;
import com.ralranix.operation.land.net.team.LandsGroupBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TeamLandApi {

    /**
     * Interface fields are implicitly static and final, so this is one shared constant referring
     * to the single TeamUrls instance.
     */
    TeamUrls hostUrls = TeamUrls.INSTANCE;

    /**
     * 获取项目列表
     */
    @Headers("Content-Type:application/json")
    @GET("/api/xsas/v3/geoobj/object/groupProject")
    Call<ApiTeamData<List<LandsGroupBean>>> getLandGroups(
        @Query(value = "extent", encoded = true) String extent,
        @Query("distance") int distance
    );

    /**
     * 项目地块分页列表
     */
    @GET("/api/xsas/v3/geoobj/agobject/listWithExtentByPage")
    Call<ApiTeamData<List<LandSimpleBean>>> listLandsByPage(
        @Query("modifyTime") Long modifyTime,
        @Query("pageNo") int pageNum,
        @Query("pageSize") int pageSize,
        @Query("projectId") String projectGuid,
        @Query("returnDelete") boolean returnDeleted
    );

    /**
     * 根据地块guid获取地块详情
     */
    @Headers("Content-Type:application/json")
    @GET("/api/xsas/v3/ag/geoobj/agobject/getByGuid")
    Call<ApiTeamData<LandDetailBean>> getLandDetailByGuid(
        @Query("guid") String landGuid
    );

    /**
     * 根据地块id获取地块详情
     */
    @Headers("Content-Type:application/json")
    @GET("/api/xsas/v3/geoobj/agobject/{id}")
    Call<ApiTeamData<LandDetailBean>> getLandDetailById(
        @Path("id") String landId
    );

    /**
     * 获取地块下的作业列表
     */
    @GET("/api/xsas/v3/teamwork/land/route/getListForLand")
    Call<ApiTeamData<MyRoutesBean>> getLandRoutesForTeam(
        @Query("land_guid") String landGuid,
        @Query("updated_at") long updatedAt,
        @Query("page_index") int pageIndex,
        @Query("page_size") int pageSize
    );

    /**
     * 获取用户下的作业列表
     */
    @GET("/api/xsas/v3/teamwork/land/route/getListForUser")
    Call<ApiTeamData<MyRoutesBean>> getUserRoutes(
        @Query("updated_at") long updatedAt,
        @Query("page_index") int pageIndex,
        @Query("page_size") int pageSize
    );

    /**
     * 根据作业guid获取作业详情
     */
    @GET("/api/xsas/v3/teamwork/land/route/detail/{guid}")
    Call<ApiTeamData<RouteDetailBean>> getRouteDetailByGuid(
        @Path("guid") String routeGuid
    );

    /**
     * 获取所有的项目
     */
    @Headers("Content-Type:application/json")
    @GET("/api/xsas/v3/geoobj/project/listAllProject")
    Call<ApiTeamData<List<LandGroupBean>>> listAllProjects();

    /**
     * 根据id获取项目详情
     */
    @Headers("Content-Type:application/json")
    @GET("/api/xsas/v3/ag/geoobj/project/{id}")
    Call<ApiTeamData<LandGroupBean>> getProjectById(@Path("id") String projectId);

    final class TeamUrls {
        public static final TeamUrls INSTANCE = new TeamUrls();
        /**
         * Static, so the same H5Urls object is returned by getH5Urls on any TeamUrls reference.
         */
        public static final H5Urls h5Urls = new H5Urls();

        public final H5Urls getH5Urls() {
            return h5Urls;
        }

        public static final class H5Urls {
            /**
             * Both URL fields are public and non-final, so either can be reassigned before
             * getH5Url is read.
             */
            public String productionH5Url = "https://team.example/h5/";
            public String sandboxH5Url = "http://team-sandbox.example/";

            public final String getH5Url() {
                // The sandbox flag is read on each call, but ApiProvider calls this only once,
                // when it creates teamApi.
                return ServerConfig.INSTANCE.isUseSandbox() ? sandboxH5Url : productionH5Url;
            }
        }
    }

    // Default-argument helpers: a set bit in mask selects the default value for that parameter
    final class DefaultImpls {
        /**
         * Bits follow parameter position: landGuid 1, updatedAt 2, pageIndex 4, pageSize 8, and
         * only bit 8 is read. For example, mask 8 sends page_size 50.
         */
        public static Call getLandRoutesForTeam$default(TeamLandApi api, String landGuid, long updatedAt,
                int pageIndex, int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLandRoutes");
            }
            return api.getLandRoutesForTeam(landGuid, updatedAt, pageIndex, (mask & 8) != 0 ? 50 : pageSize);
        }

        /**
         * Bit 1 sends a null modifyTime, 4 sets pageSize to 50, 8 sends a null projectGuid and
         * 0x10 sets returnDeleted to true, while bit 2, for pageNum, is never read. Retrofit
         * leaves null query values out of the URL. For example, mask 0x15 with modifyTime 123,
         * pageSize 10 and returnDeleted false sends no modifyTime, pageSize 50 and returnDeleted
         * true, and keeps projectGuid.
         */
        public static Call listLandsByPage$default(TeamLandApi api, Long modifyTime, int pageNum, int pageSize,
                String projectGuid, boolean returnDeleted, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyLands");
            }
            return api.listLandsByPage((mask & 1) != 0 ? null : modifyTime, pageNum, (mask & 4) != 0 ? 50 : pageSize,
                    (mask & 8) != 0 ? null : projectGuid, (mask & 0x10) != 0 ? true : returnDeleted);
        }

        /**
         * updatedAt is bit 1, pageIndex 2 and pageSize 4, and only bit 4 is read. For example,
         * mask 4 sends page_size 50.
         */
        public static Call getUserRoutes$default(TeamLandApi api, long updatedAt, int pageIndex, int pageSize,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyRoutes");
            }
            return api.getUserRoutes(updatedAt, pageIndex, (mask & 4) != 0 ? 50 : pageSize);
        }
    }
}
