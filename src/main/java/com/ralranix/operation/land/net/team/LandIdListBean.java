/*
 * Holds a list of id strings, and that final list is filled in place through getIdList.
 */
package com.ralranix.operation.land.net.team;

import java.util.ArrayList;

public final class LandIdListBean {
    private final ArrayList<String> idList = new ArrayList<>();

    public final ArrayList<String> getIdList() {
        return this.idList;
    }
}
