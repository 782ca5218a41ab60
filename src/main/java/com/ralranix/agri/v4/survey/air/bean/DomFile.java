/*
 * Describes one stored file entry: content type, etag, key, last-modified value, size, storage
 * type, thumbnail and url. All values are stored and returned by unguarded accessors. OssFileInfo
 * collects these entries in its fileInfos list.
 */
package com.ralranix.agri.v4.survey.air.bean;

public final class DomFile {

    private String contentType;
    private String etag;
    private String key;
    /**
     * Kept as a long, while size below is an int.
     */
    private long lastModified;
    /**
     * As an int, size cannot hold values above 2147483647.
     */
    private int size;
    private String storageType;
    /**
     * Typed as Object rather than String, so any value can be held and callers must check and cast
     * it before use.
     */
    private Object thumbnailUrl;
    private String url;

    public final String getContentType() {
        return this.contentType;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final String getKey() {
        return this.key;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getStorageType() {
        return this.storageType;
    }

    public final Object getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public final void setThumbnailUrl(Object thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
