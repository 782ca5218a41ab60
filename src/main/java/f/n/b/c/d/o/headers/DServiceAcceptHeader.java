/*
 * Header2 subclass preset with the Accept header name and a versioned vendor JSON media type.
 */
package f.n.b.c.d.o.headers;

import app.net.api.header.Header2;

public final class DServiceAcceptHeader extends Header2 {
    public DServiceAcceptHeader() {
        super("Accept", "application/x.dservice.v1+json");
    }
}
