/*
 * Requests runtime permissions through PermissionUtils and drives the two dialogs around the
 * request. requestPermissions wires in a rationale hook that shows the denied dialog, whose answer
 * decides whether the request is retried. It also attaches a PermissionCallback that shows the
 * settings dialog when any permission is denied permanently. Both dialogs attach to the current
 * top activity and are skipped when there is none.
 */
package app.util4;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    /**
     * Permission Grant Listener.
     */
    public interface GrantedListener {

        /**
         * On Granted.
         */
        public void onGranted();
    }

    /**
     * Permission Deny Listener.
     */
    public interface DeniedListener {

        /**
         * Request Permission Failed.
         */
        public void onDenied();
    }

    /**
     * 请求权限
     *
     * @param grantedListener Granted Listener
     * @param deniedListener  Denied Listener
     * @param permissions     权限
     */
    public final void requestPermissions(GrantedListener grantedListener, DeniedListener deniedListener, @NotNull String... permissions) {
        Intrinsics.checkNotNullParameter(grantedListener, "grantedListener");
        Intrinsics.checkNotNullParameter(deniedListener, "deniedListener");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The varargs array is copied before it is passed on, so later changes to the caller's
        // array do not reach the request.
        PermissionUtils.permission(Arrays.copyOf(permissions, permissions.length)).rationale(
                (activity, shouldRequest) -> handlePermissionRequest(activity, shouldRequest))
                .callback(new PermissionCallback(grantedListener, deniedListener))
                .request();
    }

    /**
     * Static bridge from the rationale lambda to the shared instance, which shows the dialog on
     * the top activity.
     */
    public static final void handlePermissionRequest(final UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        PermissionHelper helper = instance;
        Intrinsics.checkNotNullExpressionValue(shouldRequest, "shouldRequest");
        helper.showDeniedDialog(shouldRequest);
    }

    /**
     * 提示用户前往设置页面手动授权
     */
    public final void showRationaleDialog() {
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Without a foreground activity there is nothing to attach a dialog to, so no dialog is
        // shown.
        if (topActivity == null) {
            return;
        }
        (new AlertDialog.Builder(topActivity)).setTitle(17039380).setMessage("我们需要一些您拒绝的权限或系统未能应用失败的权限，请手动在设置页面授权，否则该功能将无法正常使用!").setPositiveButton(17039370, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                PermissionHelper.onPositiveClick(dialog, which);
            }
        })).setNegativeButton(17039360, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                PermissionHelper.onCancelClick(dialog, which);
            }
        })).setCancelable(false).create().show();
    }

    /**
     * 权限被拒绝后询问是否再次申请
     *
     * @param shouldRequest Request
     */
    public final void showDeniedDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        (new AlertDialog.Builder(topActivity)).setTitle(17039380).setMessage("您已拒绝我们申请授权，相关功能无法使用，请同意授权").setPositiveButton(17039370, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                PermissionHelper.onDeniedConfirm(shouldRequest, dialog, which);
            }
        })).setNegativeButton(17039360, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                PermissionHelper.onDeniedCancel(shouldRequest, dialog, which);
            }
        })).setCancelable(false).create().show();
    }

    /**
     * The negative choice in the settings dialog only lets the dialog close.
     */
    public static final void onCancelClick(DialogInterface dialog, int which) {
    }

    public static final void onPositiveClick(DialogInterface dialog, int which) {
        // Opens the system settings page for this app so the user can grant the permission by
        // hand.
        PermissionUtils.launchAppDetailsSettings();
    }

    public static final void onDeniedConfirm(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(shouldRequest, "$shouldRequest");
        // true asks PermissionUtils to request the permissions again.
        shouldRequest.again(true);
    }

    public static final void onDeniedCancel(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(shouldRequest, "$shouldRequest");
        // false tells PermissionUtils not to request them again.
        shouldRequest.again(false);
    }
}
