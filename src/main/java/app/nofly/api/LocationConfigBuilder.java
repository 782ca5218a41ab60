/*
 * A fluent builder: baseUrl and debug store their values and return the builder for chaining, and
 * build creates the NoFlyApi client through ApiBuilder.
 */
package app.nofly.api;

import app.net.api2.ApiBuilder;

/** Builds the NoFlyApi client for a base URL; debug gives longer timeouts. */
public final class LocationConfigBuilder {
    private String baseUrl = "";
    private boolean debug;

    public final LocationConfigBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public final LocationConfigBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public final NoFlyApi build() {
        long timeout = debug ? 60000 : 15000;
        // Each call builds a new client; the builder keeps its settings and can be reused.
        return new ApiBuilder(baseUrl).connectTimeout(timeout).readTimeout(timeout).create2(NoFlyApi.class);
    }
}
