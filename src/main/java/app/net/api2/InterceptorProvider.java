/*
 * Supplies one interceptor, created on each build, which ApiBuilder adds after all the others.
 */
package app.net.api2;

import okhttp3.Interceptor;

public interface InterceptorProvider {

    Interceptor createInterceptor();

}
