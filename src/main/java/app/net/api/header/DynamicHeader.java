package app.net.api.header;

import i.n.c.i_2;

public final class DynamicHeader extends Header2 {
    private final ValueProvider valueProvider;

    public interface ValueProvider {
        String getValue();
    }

    public DynamicHeader(String headerName, ValueProvider valueProvider) {
        super(headerName, valueProvider.getValue());
        i_2.e(headerName, "headerName");
        i_2.e(valueProvider, "callback");
        this.valueProvider = valueProvider;
    }

    // The value is asked for again on every request
    @Override
    public String getHeaderValue() {
        return this.valueProvider.getValue();
    }
}
