/*
 * Supplies a fixed Content-Type request header that declares request bodies as plain JSON.
 */
package com.ralranix.agri.v4.land.common.net.headers;

import androidx.annotation.Keep;

import app.net.api.header.Header2;

/**
 * @Description: 农田 Content-Type
 */
@Keep
public final class ContentHeader extends Header2 {
    public ContentHeader() {
        super("Content-Type", "application/json");
    }
}
