/*
 * Builds a new IotCloudApi on each call, using the base URL that IotCloudApi.CONFIG chooses at
 * that moment. Only logging is added, with no auth headers or custom SSL.
 */
package iot.command.http;

import app.net.api2.ApiBuilder;
import app.net.api.logging.LoggingInterceptorProvider;

public final class IotCloudApiFactory {

    public final static IotCloudApiFactory INSTANCE = new IotCloudApiFactory();

    public final IotCloudApi create() {
        IotCloudApi.CloudConfigHolder.CloudEnvironment environment = IotCloudApi.CONFIG.getEnvironment();
        return new ApiBuilder(environment.getBaseUrl())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(IotCloudApi.class);
    }
}
