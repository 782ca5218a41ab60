// Stand-in for Megvii MegLive's com.megvii.meglive_sdk.listener.PreCallback (a vendor library, not on
// Maven Central): told when pre-detection starts and ends.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
