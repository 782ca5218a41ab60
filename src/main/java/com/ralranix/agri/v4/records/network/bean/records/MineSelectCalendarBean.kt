/*
 * Pairs a nullable count with a nullable list of SelectBeanList groups.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class MineSelectCalendarBean(
    val count: Int?,
    val lists: List<SelectBeanList>?
)
