/*
 * Builds a request header named token from a value the caller supplies, and rejects a null value
 * after the superclass has received it.
 */
package com.ralranix.agri.v4.land.common.net.headers;

import androidx.annotation.Keep;

import app.net.api.header.Header2;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description: 农田 token
 */
@Keep
public final class TokenHeader extends Header2 {
    public TokenHeader(String value) {
        super("token", value);
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
