// Stand-in for Megvii MegLive's com.megvii.meglive_sdk.listener.DetectCallback (a vendor library, not
// on Maven Central): told when liveness detection ends.
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
