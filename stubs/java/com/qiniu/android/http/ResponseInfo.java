// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo (the SDK is not on Maven
// Central): the outcome of one upload request.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;
    public final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    /** 200 with no error, as the SDK reports a finished upload. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + ", key:" + key + "}";
    }
}
