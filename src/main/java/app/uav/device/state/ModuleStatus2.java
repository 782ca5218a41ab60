/*
 * Holds a module's name with the drawable IDs for its online and offline icons; the one-argument
 * constructor keeps the common module icons, and the three-argument one replaces both.
 */
package app.uav.device.state;

import app.resource.DrawableIds;

public final class ModuleStatus2 {
    public int onlineCode = DrawableIds.p_uav_ic_module_common;
    public int offlineCode = DrawableIds.p_uav_ic_module_common_offline;
    public String name;

    public ModuleStatus2(String name) {
        this.name = name;
    }

    public ModuleStatus2(String name, int onlineCode, int offlineCode) {
        this.name = name;
        this.onlineCode = onlineCode;
        this.offlineCode = offlineCode;
    }

    public final int getOfflineCode() {
        return this.offlineCode;
    }

    public final int getOnlineCode() {
        return this.onlineCode;
    }

    public final String getName() {
        return this.name;
    }
}
