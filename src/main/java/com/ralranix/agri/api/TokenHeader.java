package com.ralranix.agri.api;

import app.net.api.header.Header2;

import i.n.c.i_2;

public final class TokenHeader extends Header2 {

    public TokenHeader(String value) {
        super("token", value);
        i_2.e(value, "value");
    }
}
