/*
 * Listens for the X5 engine's initialization callbacks passed from initX5; it receives core and
 * view init completion, and neither changes app state.
 */
package app.startup;

import com.tencent.smtt.sdk.QbSdk;

import kotlin.jvm.internal.Intrinsics;

public final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public void onCoreInitFinished() {
    }

    @Override // com.tencent.smtt.sdk.QbSdk.PreInitCallback
    public void onViewInitFinished(boolean result) {
        Intrinsics.stringPlus(" onViewInitFinished is ", result);
    }
}
