/*
 * Declares a Retrofit call that posts an order number as a form field to the unified-order path;
 * the nested factory builds that service on the pay base URL.
 */
package app.pay.api;

import com.ralranix.agri.v4.care.model.CareApiResult;
import com.ralranix.agri.v4.care.model.WXPayInfoBean;

import app.endpoints.ServerUrls;
import app.net.api2.ApiBuilder;
import app.net.api.logging.LoggingInterceptorProvider;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WxPayApi {
	/**
	 * Interface fields are implicitly public static final, so this is the same shared factory as
	 * INSTANCE.
	 */
	static ServiceFactory creator = ServiceFactory.INSTANCE;

	@FormUrlEncoded
	@POST("/order/app/unify")
	Call<CareApiResult<WXPayInfoBean>> createUnifiedOrder(@Field("order_no") String orderNo);

	final class ServiceFactory {

		public static final ServiceFactory INSTANCE = new ServiceFactory();

		public final WxPayApi createService() {
			// The error interceptor turns any unsuccessful HTTP response into a RuntimeException
			// carrying the body text.
			return new ApiBuilder(ServerUrls.instance.getPayUrl())
					.withInterceptorProvider(new LoggingInterceptorProvider())
					.addInterceptor(new ApiErrorInterceptor())
					.create2(WxPayApi.class);
		}

	}
}
