/*
 * Builds the RtkApi service through ApiBuilder with error, language-header and logging hooks, and
 * keeps it in a static field.
 */
package net.fenritor;

import f.n.b.c.d.o.interceptors.HttpErrorInterceptor;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api2.ApiBuilder;

public final class RtkApiClient {
  public static final RtkApiClient instance = new RtkApiClient();

  public static RtkApi api = null;

  public final RtkApi createApi() {
    return new ApiBuilder("http://stations.example")
            .addInterceptor(new HttpErrorInterceptor())
            .addHeader(new LanguageHeader())
            .withInterceptorProvider(new LoggingInterceptorProvider())
            .create2(RtkApi.class);
  }

  /**
   * Creates the service on the first call only and reuses the stored api afterwards; the exception
   * fires only if createApi returned null.
   */
  public final RtkApi getApi() {
    if (api == null) {
      api = createApi();
    }
    if (api != null) {
      return api;
    } else {
      throw new RuntimeException("AgriApi not init");
    }
  }
}
