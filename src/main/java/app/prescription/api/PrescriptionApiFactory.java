/*
 * Builds the two Retrofit clients used for prescription endpoints. The main API goes through
 * ApiBuilder with a logging interceptor. The search API is assembled directly, with the local
 * converter, so its response stays as raw bytes. Each call builds a fresh client and reads the
 * host flag at that moment, so a later testMode change affects only APIs created afterwards.
 */
package app.prescription.api;

import app.net.api2.ApiBuilder;

import app.net.api.logging.LoggingInterceptorProvider;

import app.prescription.api.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 处方图相关数据接口工厂类
 */
public final class PrescriptionApiFactory {

    public static final PrescriptionApiFactory INSTANCE = new PrescriptionApiFactory();

    public PrescriptionApi createPrescriptionApi() {
        return new ApiBuilder(PrescriptionApi.environment.baseUrl())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(PrescriptionApi.class);
    }

    public PrescriptionSearchApi createSearchApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true);
        String baseUrl = PrescriptionSearchApi.environment.baseUrl();
        PrescriptionSearchApi api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.createDefault())
                .client(builder.build())
                .build()
                .create(PrescriptionSearchApi.class);
        return api;
    }
}
