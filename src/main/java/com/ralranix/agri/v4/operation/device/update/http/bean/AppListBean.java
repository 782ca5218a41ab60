/*
 * Holds one app or firmware entry of the update lists, filled either by field name or from a
 * device component through one of the two setData overloads. The BatteryCell overload builds a
 * package name from type and use id and takes a display name from the module name lookup. The
 * RCModule overload maps the module type to a fixed package name. Both store the raw packed number
 * in version_code and a four-part dotted form in version_name, but they format the bytes
 * differently.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import androidx.annotation.Keep;

import agri.battery.model.BatteryCell;
import app.update.state.ErrorMessages;
import com.ralranix.session.protocol.rc.model.RCModuleInfo;

import com.blankj.utilcode.util.GsonUtils;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AppListBean {
    private String pkg_name = "";
    private String app_name = "";
    private String version_name = "";
    /**
     * Raw packed version number; when setData fills it, version_name holds the same value as
     * dotted text.
     */
    private long version_code;
    private int app_type;

    private String release_note = "";

    private String display_name = "";

    private String group_name = "";

    private String bind_name = "";

    private String file_name = "";

    private String file_path = "";

    private String file_md5 = "";

    /** Formats a packed version as four dot-separated unsigned bytes. */
    private final String toString4(long version) {
        return String.valueOf((((version >> 24) & 255)) + "." + (((version >> 16) & 255)) + "." + (((version >> 8) & 255)) + "." + ((255 & version)));
    }

    public final String getApp_name() {
        return this.app_name;
    }

    public final int getApp_type() {
        return this.app_type;
    }

    public final String getBind_name() {
        return this.bind_name;
    }

    public final String getDisplay_name() {
        return this.display_name;
    }

    public final String getFile_md5() {
        return this.file_md5;
    }

    public final String getFile_name() {
        return this.file_name;
    }

    public final String getFile_path() {
        return this.file_path;
    }

    public final String getGroup_name() {
        return this.group_name;
    }

    public final String getPkg_name() {
        return this.pkg_name;
    }

    public final String getRelease_note() {
        return this.release_note;
    }

    public final long getVersion_code() {
        return this.version_code;
    }

    public final String getVersion_name() {
        return this.version_name;
    }

    public final void setApp_name(String app_name) {
        Intrinsics.checkNotNullParameter(app_name, "<set-?>");
        this.app_name = app_name;
    }

    public final void setApp_type(int i) {
        this.app_type = i;
    }

    public final void setData(BatteryCell batteryCell) {
        Intrinsics.checkNotNullParameter(batteryCell, "it");
        // Example: type 3 and use id 7 give fw_3_7.
        this.pkg_name = "fw_" + batteryCell.getType() + "_" + batteryCell.getUseId();
        this.app_name = ErrorMessages.instance.getAirModuleName(batteryCell.getType());
        // An empty name from the lookup falls back to the package name, which always starts with
        // fw_, so app_name is never empty after this.
        if (this.app_name.length() == 0) {
            this.app_name = this.pkg_name;
        }
        // The cell's remaining value serves as the packed version and is shown through toString4
        // as unsigned bytes.
        long remaining = batteryCell.getRemaining();
        this.version_code = remaining;
        this.version_name = toString4(remaining);
        String message = "app_name = " + this.app_name + " FCModule: " + GsonUtils.toJson(batteryCell);
    }

    public final void setFile_md5(String file_md5) {
        Intrinsics.checkNotNullParameter(file_md5, "<set-?>");
        this.file_md5 = file_md5;
    }

    public final void setFile_name(String file_name) {
        Intrinsics.checkNotNullParameter(file_name, "<set-?>");
        this.file_name = file_name;
    }

    public final void setFile_path(String file_path) {
        Intrinsics.checkNotNullParameter(file_path, "<set-?>");
        this.file_path = file_path;
    }

    public final void setPkg_name(String pkg_name) {
        Intrinsics.checkNotNullParameter(pkg_name, "<set-?>");
        this.pkg_name = pkg_name;
    }

    public final void setVersion_code(long j) {
        this.version_code = j;
    }

    public final void setVersion_name(String version_name) {
        Intrinsics.checkNotNullParameter(version_name, "<set-?>");
        this.version_name = version_name;
    }

    /**
     * Throws the checked Exception for any type outside 1 to 7, before any field is changed.
     */
    public final void setData(RCModuleInfo.RCModule rCModule) {
        String pkgName;
        Intrinsics.checkNotNullParameter(rCModule, "it");
        switch (rCModule.getType()) {
            case 1:
                pkgName = "ACS2_RC";
                break;
            case 2:
                // Only the low byte of the hardware version is used, as a signed value. A byte of
                // 1, 2 or 3 picks com.xa.app.wlink. Anything else picks com.xa.wlink.mtk,
                // including 0 and values from 128 to 255, which turn negative.
                byte hardwareVersion = (byte) rCModule.getHardwareVersion();
                boolean z = hardwareVersion >= 1 && hardwareVersion <= 3;
                StringBuilder sb = new StringBuilder();
                sb.append("setData: wmType = ");
                sb.append((int) hardwareVersion);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("setData: isMTK = ");
                sb2.append(z);
                if (z) {
                    pkgName = "com.xa.app.wlink";
                    break;
                } else {
                    pkgName = "com.xa.wlink.mtk";
                    break;
                }
            case 3:
                pkgName = "ACS2_VOICE";
                break;
            case 4:
                pkgName = "ACS2_BT";
                break;
            case 5:
                pkgName = "ACS2_GPS";
                break;
            case 6:
                pkgName = "ACS2_KEY";
                break;
            case 7:
                pkgName = "ACS2_RTK";
                break;
            default:
                // sneakyThrow lets this method throw the checked Exception without a throws
                // clause.
                throw sneakyThrow(new Exception("type is error"));
        }
        this.pkg_name = pkgName;
        // An existing app_name is kept, so a reused instance keeps its earlier name; only an empty
        // one takes the package name.
        if (this.app_name.length() == 0) {
            this.app_name = this.pkg_name;
        }
        this.version_code = rCModule.getSoftwareVersion();
        long softwareVersion = rCModule.getSoftwareVersion();
        // Unlike toString4, each byte is cast to a signed byte, so values from 128 to 255 print as
        // negatives: 0x0102C803 gives 1.2.-56.3.
        this.version_name = String.valueOf((((int) (byte) (softwareVersion >> 24)) + "." + (((int) (byte) (softwareVersion >> 16)) + "." + (((int) (byte) (softwareVersion >> 8)) + "." + ((int) (byte) softwareVersion)))));
    }

    /** Throws a checked exception without declaring it, as the Kotlin caller expects. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked at run time, so the throwable is rethrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...),
        // so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
