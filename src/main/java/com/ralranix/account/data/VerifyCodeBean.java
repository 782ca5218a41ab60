/*
 * Carries the verify_code string returned by AuthApi.checkVerifyCode, empty rather than null until
 * set.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public final class VerifyCodeBean {

    public final String getVerify_code() {
        return verify_code;
    }
    public final void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
    private String verify_code = "";
}
