/*
 * Holds one module entry of the update lists, filled either by field name or from a device
 * component through a setData overload. Both overloads store the numeric type and a string
 * module_type, and both set version_name as four signed bytes. The BatteryCell overload takes the
 * version from the cell's remaining value; the RCModule overload takes it from the software
 * version.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import androidx.annotation.Keep;

import agri.battery.model.BatteryCell;
import com.ralranix.session.protocol.rc.model.RCModuleInfo;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ModuleListBean {
    /**
     * Numeric component type copied from the source by setData; module_type is its string key.
     */
    private int type;

    private String module_type = "";

    private String release_note = "";

    private String version_name = "";

    private String file_name = "";

    private String file_path = "";

    private String file_md5 = "";

    private String display_name = "";

    private String group_name = "";

    private String bind_name = "";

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

    public final String getModule_type() {
        return this.module_type;
    }

    public final String getRelease_note() {
        return this.release_note;
    }

    public final int getType() {
        return this.type;
    }

    public final String getVersion_name() {
        return this.version_name;
    }

    public final void setData(BatteryCell batteryCell) {
        Intrinsics.checkNotNullParameter(batteryCell, "it");
        this.type = batteryCell.getType();
        // Example: type 2 and use id 5 give fw_2_5.
        this.module_type = "fw_" + batteryCell.getType() + "_" + batteryCell.getUseId();
        long remaining = batteryCell.getRemaining();
        // Bytes are taken from high to low and cast to signed bytes, so 0x010203FF gives 1.2.3.-1.
        this.version_name = String.valueOf((((int) (byte) (remaining >> 24)) + "." + (((int) (byte) (remaining >> 16)) + "." + (((int) (byte) (remaining >> 8)) + "." + ((int) (byte) remaining)))));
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

    public final void setModule_type(String module_type) {
        Intrinsics.checkNotNullParameter(module_type, "<set-?>");
        this.module_type = module_type;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setVersion_name(String version_name) {
        Intrinsics.checkNotNullParameter(version_name, "<set-?>");
        this.version_name = version_name;
    }

    public final void setData(RCModuleInfo.RCModule rCModule) throws Exception {
        Intrinsics.checkNotNullParameter(rCModule, "it");
        // type is stored before the switch. An unknown type therefore throws with type already
        // updated, while module_type and version_name keep their earlier values.
        this.type = rCModule.getType();
        switch (rCModule.getType()) {
            case 1:
                this.module_type = "ACS2_RC";
                break;
            // Type 2 always gets com.xa.app.wlink; the hardware version is not read here.
            case 2:
                this.module_type = "com.xa.app.wlink";
                break;
            case 3:
                this.module_type = "ACS2_VOICE";
                break;
            case 4:
                this.module_type = "ACS2_BT";
                break;
            case 5:
                this.module_type = "ACS2_RTK";
                break;
            case 6:
                this.module_type = "ACS2_KEY";
                break;
            default:
                // Only types 1 to 6 are accepted; any other, such as 0 or 7, ends in this checked
                // Exception, which the method declares.
                throw new Exception("type is error");
        }
        long softwareVersion = rCModule.getSoftwareVersion();
        // Same signed-byte formatting as the BatteryCell overload: 0x01000080 gives 1.0.0.-128.
        this.version_name = String.valueOf((((int) (byte) (softwareVersion >> 24)) + "." + (((int) (byte) (softwareVersion >> 16)) + "." + (((int) (byte) (softwareVersion >> 8)) + "." + ((int) (byte) softwareVersion)))));
    }
}
