/*
 * Declares a Retrofit service with two JSON POST endpoints. One sends a DsmParam and returns a
 * point cloud URL, the other sends a DsmLandRange and returns a Boolean obstacle flag. Each call
 * comes back wrapped in XagApiResult and must be executed or enqueued by the caller.
 */
package app.dsm.api;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.operation.mission.dsm.api.bean.DsmLandRange;
import com.ralranix.agri.v4.operation.mission.dsm.api.bean.DsmParam;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.PointCloudUrl;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DsmApi {

    /**
     * 高度模型点云渲染
     * */
    @Headers("Content-Type:application/json")
    @POST("/apos/flightImage/render/3dLane/view/pointCloud")
    Call<XagApiResult<PointCloudUrl>> renderPointCloud(@Body DsmParam dsmParam);

    /**
     * 验证高度图坐标点是否存在障碍物
     * */
    @Headers("Content-Type:application/json")
    @POST("/apos/flightImage/render/check/3dHeight/obstacles")
    Call<XagApiResult<Boolean>> checkObstacles(@Body DsmLandRange param);
}
