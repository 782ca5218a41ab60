/*
 * Wraps one final, mutable list of string ids. There is no setter, so callers fill the list
 * through getIdList.
 */
package com.ralranix.agri.v4.land.team.net.model;

import java.util.ArrayList;

public final class LandIdListBean {

    private final ArrayList<String> idList = new ArrayList<>();

    public final ArrayList<String> getIdList() {
        return this.idList;
    }
}
