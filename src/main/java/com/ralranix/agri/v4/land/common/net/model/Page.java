/*
 * Paging parameters that default to index 1 and size 30; the setters accept any int, including
 * zero or negative values, without checks.
 */
package com.ralranix.agri.v4.land.common.net.model;

public final class Page {
    private int pageIndex = 1;
    private int pageSize = 30;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
