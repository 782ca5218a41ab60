/*
 * Pushes land plots and routes to a cloud service and then refreshes LandManager's local records.
 * Each public dispatcher (saveLand, saveRoute, deleteLand, saveLandsBatch, updateLand, renameLand)
 * reads the session's team flag on every call and routes to a personal variant on Cloud.getCloud()
 * or a team variant on Cloud.getTEAM(). The variants build request bodies through LandConverter or
 * RouteConverter, run the Retrofit call synchronously with execute(), and then pass the returned
 * or known guid to LandManager. Because execute() blocks, callers must stay off the Android main
 * thread. Lombok's @SneakyThrows lets checked IOExceptions escape without being declared.
 */
package app.land.sync;

import android.app.Application;

import app.account.session.SessionManager2;
import app.geo.GeoPoint2;
import app.land.api.ResponseUnwrapper;
import app.land.convert.BitmapUtils;
import app.land.convert.LandConverter;
import app.land.convert.RouteConverter;
import app.resource.ids.StringRes;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.account.network.exception.ApiException;
import com.ralranix.agri.v4.land.common.model.SurveyLand;
import com.ralranix.agri.v4.land.common.net.Cloud;
import com.ralranix.agri.v4.land.common.net.model.AddressBean;
import com.ralranix.agri.v4.land.common.viewModel.ShareViewModel;
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult;
import com.ralranix.agri.v4.land.personal.net.model.GuidBean;
import com.ralranix.agri.v4.land.personal.net.model.LandBody;
import com.ralranix.agri.v4.land.personal.net.model.LandCovertBody;
import com.ralranix.agri.v4.land.personal.net.model.LandGuidBean;
import com.ralranix.agri.v4.land.personal.net.model.LandImageBean;
import com.ralranix.agri.v4.land.personal.net.model.TeamLandBody;
import com.ralranix.agri.v4.land.team.net.model.ApiTeamData;
import com.ralranix.agri.v4.land.team.net.model.CreateTag;
import com.ralranix.agri.v4.land.team.net.model.LandIdBean;
import com.ralranix.agri.v4.land.team.net.model.TagBean;
import com.ralranix.http.exception.HttpException;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;
import com.ralranix.operation.land.model.LandImage;
import com.ralranix.operation.land.model.Route;
import com.ralranix.operation.land.model.Tag;
import com.ralranix.operation.land.net.model.LandApiException;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 同步地图信息到云端
 */
public final class LandSync {

    /**
     * Shared singleton with no fields of its own, so every piece of state it touches lives in
     * Cloud, LandManager, the session or the application.
     */
    public static final LandSync instance = new LandSync();

    /**
     * 保存单个land
     */
    public void saveLand(SurveyLand surveyLand,Land land){
        // isTeamMode() is read again on each call, so a change of team selection between two calls
        // sends the next request to the other backend.
        if (isTeamMode()) {
            uploadConvertedTeamLand(surveyLand,land);
        }else{
            uploadConvertedLand(surveyLand,land);
        }
    }

    /**
     * 上传经过转换的land数据
     */
    @SneakyThrows
    public void uploadConvertedLand(SurveyLand surveyLand, Land land){
        // Only the surveyed geometry is sent here: the body carries nothing but gis_data, and the
        // land argument is not read.
        LandBody.GisData data = LandConverter.instance.surveyToGisData(surveyLand);
        LandCovertBody body = new LandCovertBody();
        body.setGis_data(data);
        Response<AgriApiResult<LandGuidBean>> response = Cloud.INSTANCE.getCloud()
                .updateLandCover(body)
                .execute();
        // The land_guid returned by the server, not a locally known id, decides which record
        // LandManager fetches afterwards.
        String guid = ResponseUnwrapper.INSTANCE.unwrap(response).getNotNullBody().getLand_guid();
        LandManager.INSTANCE.fetchLandDetail(guid, 2);
    }

    /**
     * 上传经过转换的团队land数据
     */
    @SneakyThrows
    public void uploadConvertedTeamLand(SurveyLand surveyLand, Land land){
        LandBody.GisData data = LandConverter.instance.surveyToGisData(surveyLand);
        // Name, remark, tags and images come from the existing Land through landToTeamBody; only
        // gis_data is taken from the survey on the next line.
        TeamLandBody body = LandConverter.instance.landToTeamBody(land);
        body.setGis_data(data);
        Response<ApiTeamData<LandIdBean>> response = Cloud.INSTANCE.getTEAM()
                .updateLand(body)
                .execute();
        LandIdBean bean = ResponseUnwrapper.INSTANCE.unwrap(response).getData();
        // A missing data object and a missing geoGuid are treated alike, so both end in the
        // HttpException with code -2 below.
        String id = bean == null ? null : bean.getGeoGuid();
        if (id == null) {
            throw new HttpException(-2,
                    "未获取到响应id", null);
        }
        LandManager.INSTANCE.fetchLandDetail(id, 2);
    }

    @SneakyThrows
    public void uploadRoute(Route route) {
        // The route's server reply body is not read; only the HTTP status is checked.
        Response<AgriApiResult<String>> response = Cloud.INSTANCE.getCloud()
                .saveRoute(RouteConverter.instance.toGisBean(route))
                .execute();
        if (!response.isSuccessful()) {
            // On a non-2xx status the error body text becomes the exception message, and the HTTP
            // code travels with it in LandApiException.
            String msg = response.errorBody() != null ? response.errorBody().string() : Objects.toString(response.errorBody());
            throw new LandApiException(response.code(), msg);
        }
        // The refetch uses the route's own guid, because the success body is not inspected for a
        // new id.
        LandManager.INSTANCE.fetchRouteDetail(route.getGuid(), 0);
    }

    public void saveRoute(Route route) {
        if (isTeamMode()) {
            uploadTeamRoute(route);
        } else {
            uploadRoute(route);
        }
    }

    @SneakyThrows
    public void uploadTeamRoute(Route route) {
        Response<ApiTeamData<Object>> response = Cloud.INSTANCE.getTEAM()
                .saveRoute(RouteConverter.instance.toGisBean(route))
                .execute();
        if (!response.isSuccessful()) {
            String msg = response.errorBody() != null ? response.errorBody().string() : Objects.toString(response.errorBody());
            throw new LandApiException(response.code(), msg);
        }
        LandManager.INSTANCE.fetchRouteDetail(route.getGuid(), 0);
    }

    @SneakyThrows
    public void deleteLandPersonal(String guid) {
        GuidBean bean = new GuidBean();
        bean.setGuid(guid);
        // Local removal happens only after a 2xx status; a non-2xx reply leaves the local record
        // and raises nothing, while an IOException from execute() still escapes.
        if (Cloud.INSTANCE.getCloud()
                .deleteRoute(bean)
                .execute().isSuccessful()) {
            LandManager.INSTANCE.deleteRoute(guid);
        }
    }


    public void deleteLand(String routeGuid) {
        if (isTeamMode()) {
            deleteLandTeam(routeGuid);
        } else {
            deleteLandPersonal(routeGuid);
        }
    }

    @SneakyThrows
    public void deleteLandTeam(String guid) {
        GuidBean bean = new GuidBean();
        bean.setGuid(guid);
        // Same flow as the personal delete, with the only difference being the team backend.
        if (Cloud.INSTANCE.getTEAM()
                .deleteRoute(bean)
                .execute().isSuccessful()) {
            LandManager.INSTANCE.deleteRoute(guid);
        }
    }

    @SneakyThrows
    public String getDistrictName(GeoPoint2 latLng) {
        // Reverse geocoding: the point's latitude and longitude are sent to the AGRI service.
        Response<XagApiResult<AddressBean>> response = Cloud.INSTANCE.getAGRI().fetchAddress(
                latLng.getLatitude(), latLng.getLongitude()).execute();
        // An unsuccessful status, a null body, null data or an empty district name all fall
        // through to the empty string, so callers cannot tell these cases apart.
        if (response.isSuccessful() && response.body() != null) {
            AddressBean bean = response.body().getData();
            if (bean != null) {
                String district = bean.getDistrict().getName();
                if (!district.isEmpty()) {
                    return district;
                }
            }
        }
        return "";
    }

    public boolean isTeamMode() {
        // The team flag comes from the current user in SessionManager2, read fresh on each call.
        return SessionManager2.Companion.getInstance().getUser().isSelectTeam();
    }

    public void saveLandsBatch(Land land, List<SurveyLand> surveyLands) {
        if (isTeamMode()) {
            saveTeamLands(land, surveyLands);
        } else {
            savePersonalLands(land, surveyLands);
        }
    }

    public void updateLand(SurveyLand surveyLand, Land land) {
        if (isTeamMode()) {
            updateTeamLand(surveyLand, land);
        } else {
            updatePersonalLand(surveyLand, land);
        }
    }

    @SneakyThrows
    public void updatePersonalLand(SurveyLand surveyLand, Land land) {
        // The personal update posts a brand-new land through createLand, and the guid in the reply
        // is what gets fetched.
        LandBody.GisData data = LandConverter.instance.surveyToGisData(surveyLand);
        LandBody body = new LandBody();
        body.setGis_data(data);
        body.setName(surveyLand.getName());
        body.setRemark(surveyLand.getRemake());
        // Each label costs one createTag request before the land is created; three labels mean
        // three round trips, and the returned tag guids are collected in label order.
        for (String label : surveyLand.getLabels()) {
            AgriApiResult<GuidBean> tag = Cloud.INSTANCE.getCloud()
                    .createTag(label)
                    .execute().body();
            GuidBean data1 = tag.getData();
            body.getTags().add(data1.getGuid());
        }
        for (String img : surveyLand.getImageUrls()) {
            // Empty paths are skipped. Each other path is compressed and uploaded on its own, and
            // only the resulting image guid goes into the body.
            if (!img.isEmpty()) {
                LandImageBean bean = instance.uploadImage(img);
                body.getImage().add(bean.getGuid());
            }
        }
        AgriApiResult<LandGuidBean> result = Cloud.INSTANCE.getCloud()
                .createLand(body)
                .execute().body();
        LandGuidBean data1 = result.getData();
        LandManager.INSTANCE.fetchLandDetail(data1.getLand_guid(), 0);
    }

    /**
     * 保存分割后的同步到云端
     */
    @SneakyThrows
    public void savePersonalLands(Land land, List<SurveyLand> surveyLands){
        // index numbers the pieces from zero, and it is only used to suffix the names.
        int index = 0;
        for (SurveyLand surveyLand : surveyLands) {
            LandBody.GisData data = LandConverter.instance.surveyToGisData(surveyLand);
            LandBody body = new LandBody();
            // Each piece inherits the parent land's name with a 1-based suffix. A land named
            // "Field" split into three gives "Field 1", "Field 2" and "Field 3", set on both the
            // gis data and the body.
            data.setName(land.getName()+" "+(index+1));
            body.setName(land.getName()+" "+(index+1));
            body.setRemark(land.getRemark());
            body.setGis_data(data);
            // Every piece gets the parent's image and tag guids, so all pieces share the same
            // images and tags.
            body.getImage().addAll(CollectionsKt.map(land.getImage(),(item) ->item.getGuid()));
            body.getTags().addAll(CollectionsKt.map(land.getTags(),(item) ->item.getGuid()));
            Response<AgriApiResult<LandGuidBean>> response = Cloud.INSTANCE.getCloud()
                    .createLand(body)
                    .execute();
            // Pieces are created one by one. An exception stops the loop, and the pieces already
            // created on the server stay created.
            AgriApiResult<LandGuidBean> result = response.body();
            if(null==result){
                throw new ApiException(response.code(), "服务器无数据响应");
            }
            LandGuidBean data1 = result.getData();
            // A body without data is reported with the server's own status and message rather than
            // the HTTP code.
            if(null==data1){
                throw new ApiException(result.getStatus(), result.getMessage());
            }else{
                Application application = AppKit.instance.getApp2();
                try {
                    // Failures while refreshing locally or posting the title are rewrapped as
                    // ApiException -1, prefixed with the localized update-failure text.
                    LandManager.INSTANCE.fetchLandDetail(data1.getLand_guid(),2);
                    ShareViewModel viewModel = ShareViewModel.Companion.getOrCreate(application);
                    // postValue lets this background thread hand the new guid to observers of the
                    // shared ShareViewModel title.
                    viewModel.getTitleLiveData().postValue(data1.getLand_guid());
                } catch (Exception e) {
                    throw new ApiException(-1,
                            application.getString(StringRes.survey_str_local_data_update_fail)+":" + e.getMessage());
                }
            }
            index++;
        }
    }

    /**
     * 保存分割后的同步到云端
     */
    @SneakyThrows
    public void saveTeamLands(Land land, List<SurveyLand> surveyLands){
        int index = 0;
        for (SurveyLand surveyLand : surveyLands) {
            // Same splitting and naming as the personal batch, but the team body carries image and
            // tag objects instead of bare guids.
            TeamLandBody body = new TeamLandBody();
            LandBody.GisData data = LandConverter.instance.surveyToGisData(surveyLand);
            data.setName(land.getName()+" "+(index+1));
            body.setName(land.getName()+" "+(index+1));
            body.setRemark(land.getRemark());
            body.setGis_data(data);
            List<com.ralranix.agri.v4.land.personal.net.model.LandImage> image = body.getImage();
            List<LandImage> image1 = land.getImage();
            // The list capacity is the source size when it is a collection, otherwise 10.
            List<com.ralranix.agri.v4.land.personal.net.model.LandImage> arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(image1, 10));
            for (LandImage image2 : image1) {
                LandImage it = image2;
                // Each stored image is copied into the network model with its guid and origin_url;
                // other fields are not carried over.
                com.ralranix.agri.v4.land.personal.net.model.LandImage image3 = new com.ralranix.agri.v4.land.personal.net.model.LandImage();
                image3.setGuid(it.getGuid());
                image3.setOrigin_url(it.getOrigin_url());
                arrayList.add(image3);
            }
            image.addAll(arrayList);
            List<com.ralranix.agri.v4.land.personal.net.model.Tag> tags = body.getTags();
            List<Tag> tags2 = land.getTags();
            List<com.ralranix.agri.v4.land.personal.net.model.Tag> arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags2, 10));
            for (Tag tag : tags2) {
                Tag it = tag;
                // Tags are copied with guid and name only.
                com.ralranix.agri.v4.land.personal.net.model.Tag tag2 = new com.ralranix.agri.v4.land.personal.net.model.Tag();
                tag2.setGuid(it.getGuid());
                tag2.setName(it.getName());
                arrayList2.add(tag2);
            }
            tags.addAll(arrayList2);
            Application application = AppKit.instance.getApp2();
            // The body may be null here, which is why the null checks below cover both body and
            // data.
            ApiTeamData<LandIdBean> data1 = Cloud.INSTANCE.getTEAM()
                    .createLand(body)
                    .execute().body();
            // When the response has no body or no id, this is reported as an error, as on the
            // personal path, so the caller does not count the piece as saved.
            LandIdBean landIdBean = data1 == null ? null : data1.getData();
            if (landIdBean != null) {
                try {
                    LandManager.INSTANCE.fetchLandDetail(landIdBean.getGeoGuid(), 2);
                    ShareViewModel.Companion.getOrCreate(application).getTitleLiveData().postValue(landIdBean.getGeoGuid());
                } catch (Exception e) {
                    throw new ApiException(-1,
                            application.getString(StringRes.survey_str_local_data_update_fail) + ":" + e.getMessage());
                }
            } else {
                throw new ApiException(data1 == null ? -1 : data1.getCode(), data1 == null ? "服务器无数据响应" : data1.getMsg());
            }
            index++;
        }
    }

    @SneakyThrows
    public void updateTeamLand(SurveyLand surveyLand, Land land) {
        LandConverter.Mapper mapper = LandConverter.instance;
        LandBody.GisData data = mapper.surveyToGisData(surveyLand);
        TeamLandBody body = mapper.landToTeamBody(land);
        body.setName(surveyLand.getName());
        body.setGis_data(data);
        body.setRemark(surveyLand.getRemake());
        // Tags copied from the land are dropped, so the survey labels become the complete tag set.
        body.getTags().clear();
        for (String label : surveyLand.getLabels()) {
            CreateTag createTag = new CreateTag();
            createTag.setLabelName(label);
            ApiTeamData<TagBean> result = Cloud.INSTANCE.getTEAM()
                    .createTag(createTag)
                    .execute().body();
            // A missing body or missing tag data aborts the whole update with a bare
            // RuntimeException before createLand is sent.
            TagBean tag = result != null ? result.getData() : null;
            if (tag == null) {
                throw new RuntimeException();
            }
            com.ralranix.agri.v4.land.personal.net.model.Tag tag1 = new com.ralranix.agri.v4.land.personal.net.model.Tag();
            // The team tag id becomes the guid, so the body refers to the tag the server just
            // created.
            tag1.setGuid(tag.getId());
            tag1.setName(tag.getLabelName());
            body.getTags().add(tag1);
        }
        boolean imagesCleared = false;
        for (String img : surveyLand.getImageUrls()) {
            if (!img.isEmpty()) {
                // The list is cleared before the first non-empty URL only, so the uploaded images
                // replace the ones landToTeamBody copied from the land. If every URL is empty,
                // the land's images are kept.
                if (!imagesCleared) {
                    body.getImage().clear();
                    imagesCleared = true;
                }
                LandImageBean bean = instance.uploadImage(img);
                com.ralranix.agri.v4.land.personal.net.model.LandImage landImage = new com.ralranix.agri.v4.land.personal.net.model.LandImage();
                landImage.setGuid(bean.getGuid());
                landImage.setOrigin_url(bean.getOrigin_url());
                body.getImage().add(landImage);
            }
        }
        // The team update also goes through createLand, with a body built from the existing land
        // and overridden by the survey's name, remark, geometry, tags and images.
        Response<ApiTeamData<LandIdBean>> response = Cloud.INSTANCE.getTEAM()
                .createLand(body)
                .execute();
        // On a non-2xx status nothing is fetched and nothing is thrown.
        if (response.isSuccessful()) {
            LandIdBean data1 = response.body().getData();
            LandManager.INSTANCE.fetchLandDetail(data1.getGeoGuid(), 2);
        }
    }

    public void renameLand(String guid, String newName) {
        if (isTeamMode()) {
            renameTeamLand(guid, newName);
        } else {
            renamePersonalLand(guid, newName);
        }
    }

    @SneakyThrows
    public void renamePersonalLand(String guid, String newName) {
        // The reply is not examined; the land is fetched by the same guid in any case.
        Cloud.INSTANCE.getCloud()
                .setName(guid, newName)
                .execute();
        LandManager.INSTANCE.fetchLandDetail(guid, 2);
    }

    @SneakyThrows
    public void renameTeamLand(String guid, String newName) {
        LandManager landManager = LandManager.INSTANCE;
        // The team rename needs the locally stored land, because the whole team body is rebuilt
        // from it.
        Land land = landManager.query(guid);
        if (land == null) {
            throw new Exception(AppKit.instance.getContext().getString(StringRes.survey_str_non_existent));
        }
        // Every field other than the name is sent as LandManager currently holds it.
        TeamLandBody body = LandConverter.instance.landToTeamBody(land);
        body.setName(newName);
        LandBody.GisData gis_data = body.getGis_data();
        // The name is written into gis_data too when present, keeping both copies of the name
        // equal.
        if (gis_data != null) {
            gis_data.setName(newName);
        }
        Cloud.INSTANCE.getTEAM()
                .updateLand(body)
                .execute();
        landManager.fetchLandDetail(guid, 2);
    }

    public LandImageBean uploadImage( String path) throws IOException {
        // The image is first compressed to a file, and that file, not the original path, is
        // uploaded.
        File file = new File(BitmapUtils.Companion.compressImageFile(path));
        RequestBody requestBody = RequestBody.Companion.create(MediaType.Companion.parse("image/jpg"), file);
        // The multipart field is named "image" and carries the compressed file's name.
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("image",
                file.getName(), requestBody);
        AgriApiResult<LandImageBean> result = Cloud.INSTANCE
                .getCloud()
                .uploadImage(part)
                .execute()
                .body();
        // A reply without data ends in NullPointerException here, so callers either get a
        // guid-bearing bean or an exception.
        return Objects.requireNonNull(result.getData());
    }
}
