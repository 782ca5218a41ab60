/*
 * Holds a land list grouped in three levels: the bean keeps a count and a list of Year groups,
 * each Year holds Month groups, and each Month holds LandV4DescBean records. Every list starts
 * empty, so a fresh instance can be iterated without null checks. The setters replace a list with
 * whatever they are given, null included, and the getters return the live list, so adding to it
 * changes the bean.
 */
package com.ralranix.agri.v4.land.personal.net.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 地块列表
 */
public final class LandV4SummaryBean {
    /**
     * Stored apart from the lists; nothing here keeps it equal to the number of records.
     */
    private int count;
    private List<Year> lists = new ArrayList<>();

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final List<Year> getLists() {
        return lists;
    }

    public final void setLists(List<Year> lists) {
        this.lists = lists;
    }

    public static final class Year {
        private int year;
        /**
         * Despite its name, this list holds Month groups, not land records.
         */
        private List<Month> lands = new ArrayList<>();

        public final int getYear() {
            return year;
        }

        public final void setYear(int year) {
            this.year = year;
        }

        public final List<Month> getLands() {
            return lands;
        }

        public final void setLands(List<Month> lands) {
            this.lands = lands;
        }

    }

    public static final class Month {
        private int month;
        private List<LandV4DescBean> list = new ArrayList<>();

        public final int getMonth() {
            return month;
        }

        public final void setMonth(int month) {
            this.month = month;
        }

        public final List<LandV4DescBean> getList() {
            return list;
        }

        public final void setList(List<LandV4DescBean> list) {
            this.list = list;
        }
    }
}
