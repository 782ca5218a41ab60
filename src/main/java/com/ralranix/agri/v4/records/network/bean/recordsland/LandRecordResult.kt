/*
 * Wraps a nullable list of LandRecord groups as a single result.
 */
package com.ralranix.agri.v4.records.network.bean.recordsland

data class LandRecordResult(
    val works: List<LandRecord>?
)
