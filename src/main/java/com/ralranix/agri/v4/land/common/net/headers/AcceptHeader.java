/*
 * Supplies a fixed Accept request header whose value names a vendor-specific JSON media type.
 */
package com.ralranix.agri.v4.land.common.net.headers;

import androidx.annotation.Keep;

import app.net.api.header.Header2;

/**
 * @Description: 农田 Accept
 */
@Keep
public final class AcceptHeader extends Header2 {
    public AcceptHeader() {
        super("Accept", "application/x.dservice.v1+json");
    }
}
