/*
 * Groups lands into a tree of years, where each year holds months and each month holds its lands,
 * alongside a separate count. The count is stored as set and is not computed from the lists.
 */
package com.ralranix.operation.land.model;

import java.util.ArrayList;
import java.util.List;

public final class DateLandBean {
    private int count;
    private List<Year> lists = new ArrayList();

    public static final class Month {
        private int month;
        private List<Land> list = new ArrayList();

        /**
         * Equality looks only at the month number and ignores the list, so list.contains or
         * indexOf finds an existing month bucket: two Month objects both with month 3 but
         * different lands are equal, and null or another type gives false.
         */
        @Override
        public boolean equals(Object obj) {
            Month month = obj instanceof Month ? (Month) obj : null;
            return month != null && this.month == month.month;
        }

        public final List<Land> getList() {
            return this.list;
        }

        public final int getMonth() {
            return this.month;
        }

        public final void setList(List<Land> list) {
            this.list = list;
        }

        public final void setMonth(int month) {
            this.month = month;
        }
    }

    public static final class Year {
        private int year;
        private List<Month> lands = new ArrayList();

        /**
         * Same rule as Month: only the year number is compared.
         */
        @Override
        public boolean equals(Object obj) {
            Year year = obj instanceof Year ? (Year) obj : null;
            return year != null && this.year == year.year;
        }

        public final List<Month> getLands() {
            return this.lands;
        }

        public final int getYear() {
            return this.year;
        }

        public final void setLands(List<Month> lands) {
            this.lands = lands;
        }

        public final void setYear(int year) {
            this.year = year;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final List<Year> getLists() {
        return this.lists;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLists(List<Year> lists) {
        this.lists = lists;
    }
}
