/*
 * Holds a task report that arrives as UTF-8 JSON and carries a list of progress entries. Gson maps
 * the JSON array under "data" into an ArrayList of MsDataProcess. setBuffer copies taskUuid, data,
 * msg and code from the parsed temporary object, and the list reference itself replaces the old
 * one. Failures are not caught.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.Iterator;

@Keep
public final class MsTaskStates implements BufferDeserializable {

    private String taskUuid = "";

    private String msg = "";

    private String code = "";

    /**
     * Starts as an empty list, and stays empty when the JSON has no "data" key. getData returns
     * this list itself, not a copy.
     */
    private ArrayList<MsDataProcess> data = new ArrayList<>();

    public final String getCode() {
        return this.code;
    }

    public final ArrayList<MsDataProcess> getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getTaskUuid() {
        return this.taskUuid;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        String json = new String(buffer, Charsets.UTF_8);
        Intrinsics.stringPlus("setBuffer: json = ", json);
        // An entry such as {"dataType":1,"process":50} in the "data" array becomes one
        // MsDataProcess; entry fields missing from the JSON stay 0.
        MsTaskStates msTaskStates = GsonHolder.instance.getGson().fromJson(json, MsTaskStates.class);
        this.taskUuid = msTaskStates.taskUuid;
        this.data = msTaskStates.data;
        this.msg = msTaskStates.msg;
        this.code = msTaskStates.code;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setData(ArrayList<MsDataProcess> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkNotNullParameter(msg, "<set-?>");
        this.msg = msg;
    }

    public final void setTaskUuid(String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "<set-?>");
        this.taskUuid = taskUuid;
    }

    @Override
    public String toString() {
        // Joins each element's toString with no separator, so two entries print as
        // "MsDataProcess(dataType=1, process=50)MsDataProcess(dataType=2, process=100)".
        StringBuffer stringBuffer = new StringBuffer();
        Iterator<MsDataProcess> iterator = this.data.iterator();
        while (iterator.hasNext()) {
            stringBuffer.append(iterator.next());
        }
        StringBuilder sb = new StringBuilder();
        // The output begins with the label "MsTaskState(", the same as the single-state class, and
        // ends directly after the joined entries.
        sb.append("MsTaskState(taskUuid='");
        sb.append(this.taskUuid);
        sb.append("', msg='");
        sb.append(this.msg);
        sb.append("', code='");
        sb.append(this.code);
        sb.append("',");
        sb.append("data = ");
        sb.append(stringBuffer);
        return sb.toString();
    }
}
