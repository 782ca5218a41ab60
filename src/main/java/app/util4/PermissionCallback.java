/*
 * Routes the outcome of a permission request to the granted and denied listeners given at
 * construction.
 */
package app.util4;

import com.blankj.utilcode.util.PermissionUtils;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PermissionCallback implements PermissionUtils.FullCallback {
    /**
     * Neither listener is checked for null here; requestPermissions checks both before it
     * constructs this callback.
     */
    public final PermissionHelper.GrantedListener grantedListener;
    public final PermissionHelper.DeniedListener deniedListener;

    @Override
    public void onGranted(@NotNull List<String> granted) {
        Intrinsics.checkNotNullParameter(granted, "granted");
        grantedListener.onGranted();
        LogUtils.i(granted);
    }

    @Override
    public void onDenied(@NotNull List<String> deniedForever, @NotNull List<String> denied) {
        Intrinsics.checkNotNullParameter(deniedForever, "deniedForever");
        Intrinsics.checkNotNullParameter(denied, "denied");
        // If any permission was denied permanently, the settings dialog is shown instead and the
        // denied listener is not called; only ordinary denials reach that listener.
        if (!deniedForever.isEmpty()) {
            PermissionHelper.instance.showRationaleDialog();
        } else {
            deniedListener.onDenied();
        }
        LogUtils.i(deniedForever, denied);
    }

    public PermissionCallback(PermissionHelper.GrantedListener grantedListener, PermissionHelper.DeniedListener deniedListener) {
        this.grantedListener = grantedListener;
        this.deniedListener = deniedListener;
    }

}
