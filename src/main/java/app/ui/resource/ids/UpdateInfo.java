/*
 * Describes one available update: a version string, a download url, a required flag and a list of
 * UpdateItem entries, each with its own metadata and an int status. All fields are public and also
 * have setters, so values can be changed either way; strings start empty and numbers start at
 * zero. hasPendingItem scans the items list through each entry's getStatus, so it relies on items
 * being a non-null list of non-null entries.
 */
package app.ui.resource.ids;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UpdateInfo {
    public String version = "";
    public String url = "";
    public boolean required = false;

    /**
     * A plain record for one entry of the update. Of its fields, the outer class reads only
     * status, through getStatus.
     */
    public static final class UpdateItem {
        public String name = "";
        public int order = 0;
        public String path = "";
        public String checksum = "";
        public String description = "";
        public String target = "";
        public long sizeBytes = 0L;
        public String hash = "";
        public String mimeType = "";
        public String iconUrl = "";
        public int status = 0;
        public long startTime = 0L;
        public long endTime = 0L;
        public String note = "";

        public final int getStatus() {
            return status;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOrder(int order) {
            this.order = order;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        public final void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setTarget(String target) {
            this.target = target;
        }

        public final void setSizeBytes(long sizeBytes) {
            this.sizeBytes = sizeBytes;
        }

        public final void setHash(String hash) {
            this.hash = hash;
        }

        public final void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public final void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final void setNote(String note) {
            this.note = note;
        }
    }


    /**
     * A raw ArrayList is assigned to a typed List and starts empty. setItems replaces it with the
     * caller's own list object, not a copy, so later changes the caller makes to that list show up
     * here.
     */
    public List<UpdateItem> items = new ArrayList();

    public final String getVersion() {
        return version;
    }

    public final boolean isRequired() {
        return required;
    }

    // True when any item has status 1.
    public final boolean hasPendingItem() {
        // Returns at the first item whose status is 1 and returns false for an empty list. A null
        // items reference or a null element throws NullPointerException. The raw Iterator makes
        // the cast to UpdateItem necessary.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            if (((UpdateItem) it.next()).getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    public final void setItems(List<UpdateItem> items) {
        this.items = items;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setRequired(boolean required) {
        this.required = required;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
