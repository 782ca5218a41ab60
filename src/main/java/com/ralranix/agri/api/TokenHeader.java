/*
 * Header named token carrying the given string, which ApiFactory fills with the session user's
 * access token.
 */
package com.ralranix.agri.api;

import app.net.api.header.Header2;

import kotlin.jvm.internal.Intrinsics;

public final class TokenHeader extends Header2 {

    public TokenHeader(String value) {
        super("token", value);
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
