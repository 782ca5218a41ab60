/*
 * Holds one HTTP header as a name and a value that can be changed. HeaderInterceptor reads it
 * through getHeaderName and getHeaderValue, which subclasses may override, while the final getName
 * and getValue always return the stored fields.
 */
package app.net.api.header;

import kotlin.jvm.internal.Intrinsics;

public class Header2 {

    private final String name;
    private String value;

    public Header2(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    public String getHeaderName() {
        return this.name;
    }

    /**
     * This is the read used when requests are sent; DynamicHeader overrides it, so for that
     * subclass the stored value is not what goes out.
     */
    public String getHeaderValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Lets a subclass replace the value after construction, as LanguageHeader does; null is
     * rejected.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
