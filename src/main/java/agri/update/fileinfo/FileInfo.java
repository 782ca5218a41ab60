/*
 * Holds the metadata of one update file and fills it from an UpdateFileUrl. loadFrom copies the
 * string and size fields, derives a display size through FileSizeFormatter, and prints the result
 * of toString to standard output. String fields start empty rather than null, and fid is never set
 * by this class, so it stays 0.
 */
package agri.update.fileinfo;

import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFileUrl;

import app.update.util.FileSizeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {
    public int fid;
    public String file_md5 = "";
    public String file_url = "";
    public String from_cache = "";
    public String tag_name = "";
    public String file_name = "";
    public long file_size;
    public String file_size_format = "";

    public final String getFile_md5() {
        return this.file_md5;
    }

    public final String getFile_name() {
        return this.file_name;
    }

    public final long getFile_size() {
        return this.file_size;
    }

    public final String getFile_size_format() {
        return this.file_size_format;
    }

    public final String getFile_url() {
        return this.file_url;
    }

    /**
     * The formatted size is computed from file_size after that field is copied, so the two agree
     * right after loading.
     */
    public final void loadFrom(UpdateFileUrl updateFileUrl) {
        Intrinsics.checkNotNullParameter(updateFileUrl, "data");
        this.file_md5 = updateFileUrl.getFile_md5();
        this.file_url = updateFileUrl.getFile_url();
        this.from_cache = updateFileUrl.getFrom_cache();
        this.tag_name = updateFileUrl.getTag_name();
        this.file_name = updateFileUrl.getFile_name();
        this.file_size = updateFileUrl.getFile_size();
        this.file_size_format = FileSizeFormatter.INSTANCE.format(this.file_size);
        System.out.println(toString());
    }

    /**
     * Changes only file_size; file_size_format keeps its previous text until setFile_size_format
     * is called.
     */
    public final void setFile_size(long fileSize) {
        this.file_size = fileSize;
    }

    /**
     * The Kotlin null check throws on a null argument, keeping the field non-null.
     */
    public final void setFile_size_format(String fileSizeFormat) {
        Intrinsics.checkNotNullParameter(fileSizeFormat, "<set-?>");
        this.file_size_format = fileSizeFormat;
    }

    @Override
    public String toString() {
        return "FileInfo(fid=" + this.fid + ", file_md5='" + this.file_md5 + "', file_url='" + this.file_url
                + "', from_cache='" + this.from_cache + "', tag_name='" + this.tag_name + "', file_name='"
                + this.file_name + "', file_size=" + this.file_size + ", file_size_format='"
                + this.file_size_format + "')";
    }
}
