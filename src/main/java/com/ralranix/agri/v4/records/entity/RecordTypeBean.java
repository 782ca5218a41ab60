package com.ralranix.agri.v4.records.entity;

/**
 * The records screen's current selection: type 0 = mine, 1 = one land (subtitle holds its guid),
 * 2 = one UAV (title holds its id).
 */
public final class RecordTypeBean {
    private int type;
    private String title;
    private String subtitle;

    public RecordTypeBean(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setGuid(String guid) {
        this.subtitle = guid;
    }

    public void setUavId(String uavId) {
        this.title = uavId;
    }
}
