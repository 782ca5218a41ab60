/*
 * Declares Retrofit calls to the face verification backend, each sending the caller's session
 * token in a "token" header and returning its payload wrapped in ApiResult. Lookups are GETs, name
 * and ID number travel in form-encoded POST bodies, and images go as a single multipart part. Each
 * method only builds a Call, which must be executed or enqueued before anything is sent.
 */
package api.service;

import com.ralranix.faceverify.bean.ApiResult;
import com.ralranix.faceverify.bean.BizTokenBean;
import com.ralranix.faceverify.bean.OcrIdCardBean;
import com.ralranix.faceverify.bean.TokenBean;
import com.ralranix.faceverify.bean.VerifyStatusBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FaceVerifyApi {

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root and drops any path
     * segment of the base URL.
     */
    @GET("/common/upload/getQiNiuToken")
    Call<ApiResult<TokenBean>> getUploadToken(@Header("token") String token);


    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("/app/certify/getNewBizToken")
    Call<ApiResult<BizTokenBean>> getNewBizToken(
            @Header("token") String token,
            @Field("name") String name,
            @Field("number") String cardIdNum
    );

    @GET("/app/certify/getVerifyStatus")
    Call<ApiResult<VerifyStatusBean>> getVerifyStatus(@Header("token") String token);

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @FormUrlEncoded
    @POST("/app/certify/manualVerify")
    Call<ApiResult<Object>> manualVerify(@Header("token") String token,
                                 @Field("name") String name,
                                 @Field("number") String number,
                                 @Field("id_type") String idType,
                                 @Field("photos") String photos
    );

    @Multipart
    @POST("/app/certify/faceIdNewVerify")
    Call<ApiResult<Object>> faceIdNewVerify(
            @Header("token") String token,
            @Part MultipartBody.Part params
    );

    @Multipart
    @POST("/app/certify/ocrIdCard")
    Call<ApiResult<OcrIdCardBean>> ocrIdCard(
            @Header("token") String token,
            @Part MultipartBody.Part params
    );
}
