/*
 * Pairs a data type with a progress value. It does no parsing of its own: Gson fills it as an
 * element of the data list in MsTaskStates, and its field names must match the JSON keys. toString
 * produces the text that MsTaskStates.toString joins together.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.ms.model;

public final class MsDataProcess {

    private int dataType;

    private int process;

    public final int getDataType() {
        return this.dataType;
    }

    public final int getProcess() {
        return this.process;
    }

    public final void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public final void setProcess(int process) {
        this.process = process;
    }

    @Override
    public String toString() {
        return "MsDataProcess(dataType=" + this.dataType + ", process=" + this.process + ')';
    }
}
