package app.util4;

import com.blankj.utilcode.util.PermissionUtils;

import f.c.a.b.l_2;

import i.n.c.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Routes the request outcome to the two listeners given by PermissionHelper.
 */
public final class PermissionCallback implements PermissionUtils.b_2 {
    public final PermissionHelper.GrantedListener grantedListener;
    public final PermissionHelper.DeniedListener deniedListener;

    @Override
    public void a(@NotNull List<String> granted) {
        Intrinsics.e(granted, "granted");
        // The granted listener is called before the list is logged.
        grantedListener.onGranted();
        l_2.i(granted);
    }

    @Override
    public void b(@NotNull List<String> deniedForever, @NotNull List<String> denied) {
        Intrinsics.e(deniedForever, "deniedForever");
        Intrinsics.e(denied, "denied");
        // If any permission is in deniedForever, the settings rationale dialog is shown instead.
        // deniedListener runs only when that list is empty.
        if (!deniedForever.isEmpty()) {
            PermissionHelper.instance.showRationaleDialog();
        } else {
            deniedListener.onDenied();
        }
        l_2.i(deniedForever, denied);
    }

    public PermissionCallback(PermissionHelper.GrantedListener grantedListener, PermissionHelper.DeniedListener deniedListener) {
        this.grantedListener = grantedListener;
        this.deniedListener = deniedListener;
    }

}
