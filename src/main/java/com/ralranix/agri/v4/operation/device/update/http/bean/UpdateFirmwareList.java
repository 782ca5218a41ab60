/*
 * Groups one channel name with the app entries and module entries of an update list. Both lists
 * start empty, but their setters take any list, null included. toString reports only the two list
 * sizes.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class UpdateFirmwareList {

    private String channel = "";

    private List<AppListBean> app_list = new ArrayList<>();

    private List<ModuleListBean> module_list = new ArrayList<>();

    public final List<AppListBean> getApp_list() {
        return this.app_list;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final List<ModuleListBean> getModule_list() {
        return this.module_list;
    }

    /**
     * There is no null check here, unlike setChannel, so getApp_list returns null after a null is
     * passed in; setModule_list behaves the same.
     */
    public final void setApp_list(List<AppListBean> list) {
        this.app_list = list;
    }

    public final void setChannel(String channel) {
        Intrinsics.checkNotNullParameter(channel, "<set-?>");
        this.channel = channel;
    }

    public final void setModule_list(List<ModuleListBean> list) {
        this.module_list = list;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DataBean(app_list.size=");
        // A null list prints as null: two apps and no module list give DataBean(app_list.size=2,
        // module_list.size=null).
        builder.append(this.app_list == null ? null : Integer.valueOf(this.app_list.size()));
        builder.append(", module_list.size=");
        builder.append(this.module_list == null ? null : Integer.valueOf(this.module_list.size()));
        builder.append(')');
        return builder.toString();
    }
}
