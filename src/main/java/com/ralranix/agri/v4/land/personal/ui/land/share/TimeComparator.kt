/*
 * Compares share records by their time field in reverse order, casting each argument, so any
 * element that is not a ShareRecordData throws.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share

import com.ralranix.agri.v4.land.common.model.ShareRecordData

// Orders share records newest first
internal class TimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val value1 = (o1 as ShareRecordData).time
        val value2 = (o2 as ShareRecordData).time
        return compareValues(value2, value1)
    }
}
