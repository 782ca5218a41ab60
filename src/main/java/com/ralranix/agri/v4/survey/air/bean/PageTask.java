/*
 * Holds one page of records of type T together with page index, page size and a total count, all
 * stored without checks.
 */
package com.ralranix.agri.v4.survey.air.bean;

import java.util.ArrayList;

public final class PageTask<T> {

    private int pageIndex;
    private int pageSize;
    /**
     * Starts empty, so getRecords is non-null until setRecords stores null. total is stored on its
     * own and is not derived from records.size().
     */
    private ArrayList<T> records = new ArrayList<>();

    private int total;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final ArrayList<T> getRecords() {
        return this.records;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setRecords(ArrayList<T> records) {
        this.records = records;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
