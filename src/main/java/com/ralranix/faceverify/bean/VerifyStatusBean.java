/*
 * Holds two int codes for a verification, verify_type and verify_result. Each is 0 until set or
 * parsed, and the class itself gives their values no meaning.
 */
package com.ralranix.faceverify.bean;

/**
 * @desc 实名认证结果
 */
public class VerifyStatusBean {

    private int verify_type;

    public int getVerify_result() {
        return verify_result;
    }

    public int getVerify_type() {
        return verify_type;
    }

    public void setVerify_result(int verify_result) {
        this.verify_result = verify_result;
    }

    public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }

    private int verify_result;

}
