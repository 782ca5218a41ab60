// Stand-in for Megvii MegLive's com.megvii.meglive_sdk.manager.MegLiveManager (a vendor liveness
// engine with native code and its own server, not on Maven Central): a plain stand-in that lets the
// verification flow run. preDetect accepts a non-empty biz token (1000, as the SDK reports success;
// else 1001 with "INVALID_BIZ_TOKEN") and startDetect ends without a camera or liveness check,
// handing back as its data package the biz token of this session for the verification server to
// judge. Callbacks come on the main thread.
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public final class MegLiveManager {
    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String bizToken;

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        boolean ok = bizToken != null && !bizToken.isEmpty();
        this.bizToken = ok ? bizToken : null;
        main.post(() -> {
            callback.onPreStart();
            callback.onPreFinish(bizToken, ok ? 1000 : 1001, ok ? "SUCCESS" : "INVALID_BIZ_TOKEN");
        });
    }

    public void startDetect(DetectCallback callback) {
        String token = bizToken;
        main.post(() -> {
            if (token == null) {
                callback.onDetectFinish("", 1001, "INVALID_BIZ_TOKEN", null);
            } else {
                callback.onDetectFinish(token, 1000, "LIVENESS_FINISH", token);
            }
        });
    }
}
