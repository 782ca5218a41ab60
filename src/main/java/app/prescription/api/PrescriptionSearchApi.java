/*
 * Declares the search endpoint, which posts a PrescriptionDataParam as JSON and receives the body
 * as raw bytes. It has its own host holder and testMode flag, independent of PrescriptionApi's.
 */
package app.prescription.api;

import com.ralranix.agri.v4.prescription.http.bean.PrescriptionDataParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PrescriptionSearchApi {
    ServerEnvironment environment = ServerEnvironment.INSTANCE;

    @POST("/prescriptionMap/searchFromUuid")
    @Headers("Content-Type:application/json;charset=utf-8")
    Call<byte[]> searchFromUuid(@Body PrescriptionDataParam param);

    final class ServerEnvironment{
        public static final ServerEnvironment INSTANCE = new ServerEnvironment();
        @SuppressWarnings("all")
        public static boolean testMode = false;

        public final String baseUrl(){
            return testMode ?"http://203.0.113.10:8089" :  "http://prescription.example:8089";
        }
    }
}
