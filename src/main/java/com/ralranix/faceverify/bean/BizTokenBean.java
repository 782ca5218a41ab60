/*
 * Holds a single biz_token string, which stays null until set or parsed.
 */
package com.ralranix.faceverify.bean;

/**
 * @desc 业务token
 */
public class BizTokenBean {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }

    public void setBiz_token(String biz_token) {
        this.biz_token = biz_token;
    }
}
