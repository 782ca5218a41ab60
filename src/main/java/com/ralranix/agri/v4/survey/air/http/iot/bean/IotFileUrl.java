/*
 * Holds a pair of URL strings that Gson binds from the JSON keys read_url and write_url, while
 * Java code reaches them through camelCase accessors; both stay null until set.
 */
package com.ralranix.agri.v4.survey.air.http.iot.bean;

import com.google.gson.annotations.SerializedName;

public final class IotFileUrl {


    @SerializedName("read_url")
    private String readUrl;
    @SerializedName("write_url")
    private String writeUrl;


    public final String getReadUrl() {


        return readUrl;
    }


    public final void setReadUrl(String readUrl) {

        this.readUrl = readUrl;
    }


    public final String getWriteUrl() {


        return writeUrl;
    }


    public final void setWriteUrl(String writeUrl) {

        this.writeUrl = writeUrl;
    }
}
