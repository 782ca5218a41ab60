/*
 * Firmware module record that implements IFirmwareItem and sorts by its numeric type in descending
 * order. Its string fields start empty rather than null, and the setters reject null. select
 * starts true, so a new module counts as selected. getName prefers a display name looked up by
 * type and falls back to module_type. getVersion returns version_name, and getContent returns
 * release_note.
 */
package com.ralranix.agri.v4.operation.device.update.device.model;

import androidx.annotation.Keep;

import app.update.state.ErrorMessages;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;

@Keep
public final class ModuleBean implements IFirmwareItem, Comparable<ModuleBean> {
    private String file_name = "";
    private String module_type = "";
    private String release_note = "";
    private boolean select = true;
    private int type;
    private String version_name = "";
    private String file_path = "";
    private String file_hash = "";

    @Override
    public String getName() {
        // If the lookup gives an empty string for this type, module_type is used instead. For
        // example, an unnamed type with module_type "m1" yields "m1".
        String name = ErrorMessages.instance.getAirModuleName(this.type);
        return name.length() == 0 ? this.module_type : name;
    }

    @Override
    public String getVersion() {
        return this.version_name;
    }

    public final String getVersion_name() {
        return this.version_name;
    }

    public final void setVersion_name(String version_name) {
        Intrinsics.checkNotNullParameter(version_name, "<set-?>");
        this.version_name = version_name;
    }

    @Override
    public String getGroup() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    public final String getFile_name() {
        return this.file_name;
    }

    public final void setFile_name(String file_name) {
        Intrinsics.checkNotNullParameter(file_name, "<set-?>");
        this.file_name = file_name;
    }

    public final String getFile_path() {
        return this.file_path;
    }

    public final void setFile_path(String file_path) {
        Intrinsics.checkNotNullParameter(file_path, "<set-?>");
        this.file_path = file_path;
    }

    public final String getFile_hash() {
        return this.file_hash;
    }

    public final void setFile_hash(String file_hash) {
        Intrinsics.checkNotNullParameter(file_hash, "<set-?>");
        this.file_hash = file_hash;
    }

    public final String getModule_type() {
        return this.module_type;
    }

    public final void setModule_type(String module_type) {
        Intrinsics.checkNotNullParameter(module_type, "<set-?>");
        this.module_type = module_type;
    }

    public final String getRelease_note() {
        return this.release_note;
    }

    public final void setRelease_note(String release_note) {
        Intrinsics.checkNotNullParameter(release_note, "<set-?>");
        this.release_note = release_note;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isSelect() {
        return this.select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The release note serves as the content text, because there is no separate content field.
     */
    @Override
    public String getContent() {
        return this.release_note;
    }

    @Override
    public String getBind() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public int compareTo(ModuleBean moduleBean) {
        Intrinsics.checkNotNullParameter(moduleBean, "other");
        int type = this.type;
        int otherType = moduleBean.type;
        if (type > otherType) {
            return -1;
        }
        return type < otherType ? 1 : 0;
    }
}
