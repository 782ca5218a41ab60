package app.startup;

import com.tencent.smtt.sdk.QbSdk;

import i.n.c.Intrinsics;

/**
 * Passed to QbSdk.initX5Environment, which reports initialization progress through these methods.
 */
public final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public void onCoreInitFinished() {
    }

    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public void onViewInitFinished(boolean result) {
        Intrinsics.l(" onViewInitFinished is ", result);
    }
}
