/*
 * Wraps exactly one non-null Work and has no other fields.
 */
package com.ralranix.agri.v4.records.network.bean.workreport

data class WorkReport(
    val work: Work
)
