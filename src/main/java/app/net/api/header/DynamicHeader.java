/*
 * Defines a header whose value comes from a provider, so the value sent can change from one
 * request to the next once HeaderInterceptor holds the header.
 */
package app.net.api.header;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicHeader extends Header2 {
    private final ValueProvider valueProvider;

    public interface ValueProvider {
        String getValue();
    }

    public DynamicHeader(String headerName, ValueProvider valueProvider) {
        // The provider is also called once here, and Header2 rejects null, so it must return a
        // value already at construction; later reads through getHeaderValue skip this stored copy.
        super(headerName, valueProvider.getValue());
        Intrinsics.checkNotNullParameter(headerName, "headerName");
        Intrinsics.checkNotNullParameter(valueProvider, "callback");
        this.valueProvider = valueProvider;
    }

    // The value is asked for again on every request
    @Override
    public String getHeaderValue() {
        return this.valueProvider.getValue();
    }
}
