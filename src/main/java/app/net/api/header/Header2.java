package app.net.api.header;

import i.n.c.i_2;

public class Header2 {

    private final String name;
    private String value;

    public Header2(String name, String value) {
        i_2.e(name, "name");
        i_2.e(value, "value");
        this.name = name;
        this.value = value;
    }

    public String getHeaderName() {
        return this.name;
    }

    public String getHeaderValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        i_2.e(value, "<set-?>");
        this.value = value;
    }
}
