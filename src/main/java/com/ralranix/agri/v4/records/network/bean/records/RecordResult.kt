/*
 * Holds a nullable list of RecordMineDay groups, each with its own records.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class RecordResult(
    val works: List<RecordMineDay>?
)
