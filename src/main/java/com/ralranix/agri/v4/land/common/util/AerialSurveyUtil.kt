/*
 * Turns a flat list of aerial tasks into a year, then month, then tasks tree. A single pass keeps
 * the current YearData and MonthData together with their mutable backing lists. Adding a task to a
 * backing list grows an entry that is already in the result, and a change of month or year opens
 * fresh lists. Input order is kept, so the result is sorted only if the input already is.
 */
package com.ralranix.agri.v4.land.common.util

import androidx.annotation.Keep
import com.ralranix.agri.v4.land.common.net.model.AerialTaskInfo
import java.util.Calendar
import java.util.Date

class AerialSurveyUtil {
    @Keep
    data class YearData(
        val year: Int, val monthData: List<MonthData>
    )

    @Keep
    data class MonthData(
        val month: Int, val task: List<AerialTaskInfo>
    )

    companion object {
        // Groups consecutive tasks by the year and month of their work time.
        fun groupByYear(list: List<AerialTaskInfo>?): List<YearData> {
            if (list.isNullOrEmpty()) return emptyList()
            // Calendar.getInstance uses the default time zone, so a task near midnight at a month
            // boundary can fall into different months on devices set to different zones.
            val calendar = Calendar.getInstance()
            val yearDataList = mutableListOf<YearData>()
            var lastTask = list.first()
            calendar.time = Date(lastTask.workTime)

            var lastYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based; adding 1 gives 1 for January through 12 for December.
            var lastMonth = calendar.get(Calendar.MONTH) + 1

            var monthDataList = mutableListOf<AerialTaskInfo>()

            monthDataList.add(lastTask)

            var monthData = MonthData(
                month = lastMonth, task = monthDataList
            )

            var monthDataListWrap = mutableListOf<MonthData>()
            monthDataListWrap.add(monthData)

            var yearData = YearData(
                year = lastYear, monthData = monthDataListWrap
            )
            yearDataList.add(yearData)
            val listSize = list.size
            // Index 0 has already seeded the first year and month, so the loop starts at 1.
            for (i in 1 until listSize) {
                lastTask = list[i]
                calendar.clear()
                calendar.time = Date(lastTask.workTime)
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                // Only a change from the previous task counts. Months A, A, B, A within one year
                // give three MonthData entries, A, B and then A again, not two.
                if (year == lastYear) {
                    if (month == lastMonth) {
                        monthDataList.add(lastTask)
                    } else {
                        monthDataList = mutableListOf<AerialTaskInfo>()
                        monthDataList.add(lastTask)
                        monthData = MonthData(
                            month = month, task = monthDataList
                        )
                        monthDataListWrap.add(monthData)
                        lastYear = year
                        lastMonth = month
                    }
                } else {
                    // A year change always starts a new YearData and a new MonthData, even when
                    // the month number is the same as before.
                    monthDataList = mutableListOf<AerialTaskInfo>()
                    monthDataListWrap = mutableListOf<MonthData>()
                    monthDataList.add(lastTask)
                    monthData = MonthData(
                        month = month, task = monthDataList
                    )
                    monthDataListWrap.add(monthData)
                    yearData = YearData(
                        year = year, monthData = monthDataListWrap
                    )
                    yearDataList.add(yearData)
                    lastYear = year
                    lastMonth = month
                }
            }
            return yearDataList
        }
    }
}
