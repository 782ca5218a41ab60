/*
 * Groups a list of AddFruitItemParam items with a result type and a work uuid; the list and both
 * strings start empty.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean;

import java.util.ArrayList;

public final class AddBatchParam {
    /**
     * The setter stores the caller's list reference, and the getter returns that same list.
     */
    private ArrayList<AddFruitItemParam> result = new ArrayList<>();
    private String resultType = "";
    private String workUuid = "";

    public final ArrayList<AddFruitItemParam> getResult() {
        return this.result;
    }

    public final String getResultType() {
        return this.resultType;
    }

    public final String getWorkUuid() {
        return this.workUuid;
    }

    public final void setResult(ArrayList<AddFruitItemParam> result) {
        this.result = result;
    }

    public final void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public final void setWorkUuid(String workUuid) {
        this.workUuid = workUuid;
    }
}
