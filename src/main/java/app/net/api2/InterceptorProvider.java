package app.net.api2;

import l.v;

public interface InterceptorProvider {

    v createInterceptor();

}
