package com.ralranix.faceverify.bean;

/**
 * The upload token of getQiNiuToken.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
