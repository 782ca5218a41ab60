/*
 * Declares the Retrofit endpoints for creating a prescription map, generating its image and
 * looking up an image URL by key, each returning a Call wrapping XagApiResult. The nested host
 * holder chooses the base URL from its static testMode flag. The factory reads that URL once when
 * it builds the client, so the flag must be set before the API is created.
 */
package app.prescription.api;

import com.ralranix.agri.v4.prescription.http.bean.PrescriptionCreateParam;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionCreateResult;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImage;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImageParam;
import com.ralranix.agri.v4.prescription.http.bean.PrescriptionImageUrl;
import com.ralranix.agri.v4.prescription.http.bean.XagApiResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 开具处方图请求接口
 */
public interface PrescriptionApi {
    /**
     * Interface fields are implicitly public static final, so callers reach the shared host holder
     * through the interface itself.
     */
    PrescriptionApiHost environment = PrescriptionApiHost.INSTANCE;

    @POST("/prescriptionMapV2/createPrescriptionMap")
    @Headers("Content-Type:application/json")
    Call<XagApiResult<PrescriptionCreateResult>> createPrescriptionMap(@Body PrescriptionCreateParam bean);

    /**
     * @param bean 图片相关数据
     */
    @POST("/prescriptionMapV2/createImage")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<XagApiResult<PrescriptionImage>> createImage(@Body PrescriptionImageParam bean);

    /**
     * The key is sent as a query parameter, so a key of abc becomes ?key=abc on the URL.
     */
    @GET("/prescriptionMap/cvi/getImageUrl4key")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<XagApiResult<PrescriptionImageUrl>> getImageUrlByKey(@Query("key") String key);

    final class PrescriptionApiHost{
        public static final PrescriptionApiHost INSTANCE = new PrescriptionApiHost();
        /**
         * Static and mutable, so one setting applies across the whole process; APIs built earlier
         * keep whatever host they were given.
         */
        @SuppressWarnings("all")
        public static boolean testMode = false;

        /**
         * The host is chosen on each call from the current flag value, not cached.
         */
        public final String baseUrl(){
            return testMode ?"http://203.0.113.10:8089" :  "http://prescription.example:8089";
        }
    }
}
