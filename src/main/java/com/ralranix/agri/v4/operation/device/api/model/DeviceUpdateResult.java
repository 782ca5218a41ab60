/*
 * Describes an update offer for a device: a channel string plus two lists, one of AppListBean
 * entries for installable packages and one of ModuleListBean entries for module files. Both lists
 * start as empty ArrayLists and channel starts empty, so a freshly built instance holds no
 * entries. Each entry carries a download location, a checksum and version fields. This code only
 * stores them and performs no download, comparison or verification, so any ordering by
 * update_index or version_code has to be done by the caller.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeviceUpdateResult {

    private String channel = "";
    /**
     * The list is mutable, and getApp_list returns this same instance, so callers that add or
     * remove through the getter change this result directly; the same holds for module_list.
     */
    private List<AppListBean> app_list = new ArrayList();
    private List<ModuleListBean> module_list = new ArrayList();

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
     * Unlike setChannel, this setter and setModule_list perform no null check. After a null is
     * passed, getApp_list or getModule_list returns null, and callers iterating it must guard
     * against that.
     */
    public final void setApp_list(List<AppListBean> app_list) {
        this.app_list = app_list;
    }

    public final void setChannel(String channel) {
        Intrinsics.checkNotNullParameter(channel, "<set-?>");
        this.channel = channel;
    }

    public final void setModule_list(List<ModuleListBean> module_list) {
        this.module_list = module_list;
    }

    /**
     * One installable package entry; every String field starts empty and each String setter
     * rejects null, while the numeric fields start at 0.
     */
    public static final class AppListBean {

        private String release_note = "";
        private String app_name = "";
        private int app_type;
        private String app_uuid = "";
        private String app_version_uuid = "";
        /**
         * file_md5 is only stored here; comparing it against a downloaded file is left to the
         * caller.
         */
        private String file_md5 = "";
        private String file_path = "";
        /**
         * file_size, update_index and version_code are long while app_type and required are int,
         * so values above the int range can only be held by the long fields.
         */
        private long file_size;
        private String file_url = "";
        private String pkg_name = "";
        private int required;
        private long update_index;
        private long version_code;
        private String version_name = "";

        public final String getApp_name() {
            return this.app_name;
        }

        public final int getApp_type() {
            return this.app_type;
        }

        public final String getApp_uuid() {
            return this.app_uuid;
        }

        public final String getApp_version_uuid() {
            return this.app_version_uuid;
        }

        public final String getFile_md5() {
            return this.file_md5;
        }

        public final String getFile_path() {
            return this.file_path;
        }

        public final long getFile_size() {
            return this.file_size;
        }

        public final String getFile_url() {
            return this.file_url;
        }

        public final String getPkg_name() {
            return this.pkg_name;
        }

        public final String getRelease_note() {
            return this.release_note;
        }

        public final int getRequired() {
            return this.required;
        }

        public final long getUpdate_index() {
            return this.update_index;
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

        public final void setApp_type(int app_type) {
            this.app_type = app_type;
        }

        public final void setApp_uuid(String app_uuid) {
            Intrinsics.checkNotNullParameter(app_uuid, "<set-?>");
            this.app_uuid = app_uuid;
        }

        public final void setApp_version_uuid(String app_version_uuid) {
            Intrinsics.checkNotNullParameter(app_version_uuid, "<set-?>");
            this.app_version_uuid = app_version_uuid;
        }

        public final void setFile_md5(String file_md5) {
            Intrinsics.checkNotNullParameter(file_md5, "<set-?>");
            this.file_md5 = file_md5;
        }

        public final void setFile_path(String file_path) {
            Intrinsics.checkNotNullParameter(file_path, "<set-?>");
            this.file_path = file_path;
        }

        public final void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public final void setFile_url(String file_url) {
            Intrinsics.checkNotNullParameter(file_url, "<set-?>");
            this.file_url = file_url;
        }

        public final void setPkg_name(String pkg_name) {
            Intrinsics.checkNotNullParameter(pkg_name, "<set-?>");
            this.pkg_name = pkg_name;
        }

        /**
         * required is an int with no range check; any value is stored as given.
         */
        public final void setRequired(int required) {
            this.required = required;
        }

        public final void setUpdate_index(long update_index) {
            this.update_index = update_index;
        }

        public final void setVersion_code(long version_code) {
            this.version_code = version_code;
        }

        public final void setVersion_name(String version_name) {
            Intrinsics.checkNotNullParameter(version_name, "<set-?>");
            this.version_name = version_name;
        }
    }

    /**
     * One module file entry with the same empty-string defaults; type is an int kept separate from
     * the String module_type, and nothing here ties the two together.
     */
    public static final class ModuleListBean {
        private int type;
        private String module_type = "";
        private String version_name = "";
        private String file_name = "";
        private String file_path = "";
        private String file_md5 = "";

        private String release_note = "";

        public final String getFile_md5() {
            return this.file_md5;
        }

        public final String getFile_name() {
            return this.file_name;
        }

        public final String getFile_path() {
            return this.file_path;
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

        public final void setType(int type) {
            this.type = type;
        }

        public final void setVersion_name(String version_name) {
            Intrinsics.checkNotNullParameter(version_name, "<set-?>");
            this.version_name = version_name;
        }
    }
}
