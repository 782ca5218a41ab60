/*
 * Pairs a nullable start_day value with a nullable list of LandRecordItem entries.
 */
package com.ralranix.agri.v4.records.network.bean.recordsland

data class LandRecord(
    val start_day: Long?,
    val work_lists: List<LandRecordItem>?
)
