/*
 * Mutable record of an image url, a name, a description, an int placeholder and a long time. Its
 * setters do no null check, unlike the string setters in the other models, so a string getter can
 * return null once null has been set.
 */
package com.ralranix.agri.v4.land.common.model;

public final class ShareRecordData {
    private String imageUrl = "";
    private String name = "";
    private String desc = "";

    private int placeholder;
    private long time;

    public final String getDesc() {
        return this.desc;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPlaceholder() {
        return this.placeholder;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
