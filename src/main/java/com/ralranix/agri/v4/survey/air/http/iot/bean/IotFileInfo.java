/*
 * Carries two strings, md5 and suffix, both null until set; the class stores and returns them
 * without checking their format.
 */
package com.ralranix.agri.v4.survey.air.http.iot.bean;

public final class IotFileInfo {


    private String md5;
    private String suffix;


    public final String getMd5() {


        return md5;
    }


    public final void setMd5(String md5) {

        this.md5 = md5;
    }


    public final String getSuffix() {


        return suffix;
    }


    public final void setSuffix(String suffix) {

        this.suffix = suffix;
    }
}
