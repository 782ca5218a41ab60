/*
 * Declares the mapping service calls for flight image tasks and their land results: paged queries,
 * adding and updating tasks, batch adding and deleting of results, updating a result, merging
 * plots, fetching a plot's detail, and reading package progress and a point cloud address. Every
 * call is a POST with a JSON content type and takes a Continuation, so each one is a Kotlin
 * suspend call that returns an XagApiResult wrapper. ApiFactory builds this client with
 * SignatureInterceptor, so every request also carries the signed query parameters.
 */
package com.ralranix.agri.api.flymap;

import com.ralranix.agri.v4.survey.air.bean.FlyMapTask;
import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.agri.v4.survey.air.bean.MergeFruit;
import com.ralranix.agri.v4.survey.air.bean.MergeWKTs;
import com.ralranix.agri.v4.survey.air.bean.PageTask;
import com.ralranix.agri.v4.survey.air.bean.QueryResultParam;
import com.ralranix.agri.v4.survey.air.bean.QueryTaskParam;
import com.ralranix.agri.v4.survey.air.bean.UID;
import com.ralranix.agri.v4.survey.air.bean.XagApiResult;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.AddBatchParam;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.PointCloudParam;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.PointCloudUrl;
import com.ralranix.agri.v4.survey.air.http.flymap.bean.WorkProgress;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * There are two merge calls: mergeWkts posts a MergeWKTs body and returns a string map, while
 * mergeByUuid posts a MergeFruit body and returns a Fruit. getZipProgress sends no body and puts
 * workUuid in the path. deleteImageResults posts a bare list of uid strings and answers with a
 * list of UID objects, and getLandDetail posts its String argument as the whole body.
 */
public interface FlyMapApi {

    /**
     * 查询任务
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageTask/page")
    Object queryTaskPage(@Body QueryTaskParam param, Continuation<? super XagApiResult<PageTask<FlyMapTask>>> continuation);

    /**
     * 查询地块结果
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/page")
    Object queryResultPage(@Body QueryResultParam param, Continuation<? super XagApiResult<PageTask<Fruit>>> continuation);

    /**
     * 添加任务
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageTask/add")
    Object addFlightTask(@Body FlyMapTask task, Continuation<? super XagApiResult<UID>> continuation);

    /**
     * 更新任务
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageTask/update")
    Object updateFlightTask(@Body FlyMapTask task, Continuation<? super XagApiResult<UID>> continuation);


    /**
     * 添加任务结果
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/add/batch")
    Object addImageResults(@Body AddBatchParam param, Continuation<? super XagApiResult<?>> continuation);


    /**
     * 删除任务结果
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/deleteBatch")
    Object deleteImageResults(@Body ArrayList<String> uids, Continuation<? super XagApiResult<ArrayList<UID>>> continuation);

    /**
     * 更新地块
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/update")
    Object updateImageResult(@Body Fruit result, Continuation<? super XagApiResult<UID>> continuation);

    /**
     * 获取地块详情
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/get/landDetail")
    Object getLandDetail(@Body String args, Continuation<? super XagApiResult<Fruit>> continuation);


    /**
     * 合并地块
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/merge/wkts")
    Object mergeWkts(@Body MergeWKTs param, Continuation<? super XagApiResult<Map<String, String>>> continuation);

    /**
     * 合并地块
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImageResult/merge/byUuid")
    Object mergeByUuid(@Body MergeFruit param, Continuation<? super XagApiResult<Fruit>> continuation);

    /**
     * 查询打包进度
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flyMap/zip/handle/progress/dom/{workUuid}")
    Object getZipProgress(@Path("workUuid") String workUuid, Continuation<? super XagApiResult<WorkProgress>> continuation);


    /**
     * 获取点云地址
     */
    @Headers({"Content-Type:application/json"})
    @POST("/apos/flightImage/render/view/pointCloud")
    Object getPointCloudUrl(@Body PointCloudParam args, Continuation<? super XagApiResult<PointCloudUrl>> continuation);
}
