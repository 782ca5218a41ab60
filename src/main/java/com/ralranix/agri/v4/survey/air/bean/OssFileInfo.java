/*
 * Holds a list of DomFile entries together with marker and nextMarker strings. The list starts
 * empty and both markers start as empty strings.
 */
package com.ralranix.agri.v4.survey.air.bean;

import java.util.ArrayList;

public final class OssFileInfo {

    private ArrayList<DomFile> fileInfos = new ArrayList<>();
    private String marker = "";
    private String nextMarker = "";

    /**
     * Returns the live list, so a caller that adds to or clears it changes this object.
     */
    public final ArrayList<DomFile> getFileInfos() {
        return this.fileInfos;
    }

    public final String getMarker() {
        return this.marker;
    }

    public final String getNextMarker() {
        return this.nextMarker;
    }

    public final void setFileInfos(ArrayList<DomFile> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public final void setMarker(String marker) {
        this.marker = marker;
    }

    public final void setNextMarker(String nextMarker) {
        this.nextMarker = nextMarker;
    }
}
