/*
 * Carries the download details for one update file: URL, expected MD5, size, cache flag, tag and
 * file name. Every string defaults to empty and the size to 0. The string setters reject null
 * through Kotlin checks, and toString prints every field except file_size.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class UpdateFileUrl {
    private long file_size;

    private String file_md5 = "";

    private String file_url = "";

    /**
     * Stored as text rather than a boolean; whatever string is set is kept unchanged.
     */
    private String from_cache = "";

    private String tag_name = "";

    private String file_name = "";

    public final String getFile_md5() {
        return this.file_md5;
    }

    public final String getFile_name() {
        return this.file_name;
    }

    public final long getFile_size() {
        return this.file_size;
    }

    public final String getFile_url() {
        return this.file_url;
    }

    public final String getFrom_cache() {
        return this.from_cache;
    }

    public final String getTag_name() {
        return this.tag_name;
    }

    public final void setFile_md5(String file_md5) {
        Intrinsics.checkNotNullParameter(file_md5, "<set-?>");
        this.file_md5 = file_md5;
    }

    public final void setFile_name(String file_name) {
        Intrinsics.checkNotNullParameter(file_name, "<set-?>");
        this.file_name = file_name;
    }

    public final void setFile_size(long j) {
        this.file_size = j;
    }

    public final void setFile_url(String file_url) {
        Intrinsics.checkNotNullParameter(file_url, "<set-?>");
        this.file_url = file_url;
    }

    public final void setFrom_cache(String from_cache) {
        Intrinsics.checkNotNullParameter(from_cache, "<set-?>");
        this.from_cache = from_cache;
    }

    public final void setTag_name(String tag_name) {
        Intrinsics.checkNotNullParameter(tag_name, "<set-?>");
        this.tag_name = tag_name;
    }

    @Override
    public String toString() {
        // file_size is left out of this text, so two objects that differ only in size print the
        // same.
        return "UpdateFileUrl(file_md5='" + this.file_md5 + "', file_url='" + this.file_url + "', from_cache='" + this.from_cache + "', tag_name='" + this.tag_name + "', file_name='" + this.file_name + "')";
    }
}
