/*
 * Groups four non-null Int settings that a Work carries as work_params.
 */
package com.ralranix.agri.v4.records.network.bean.workreport

data class WorkParams(
    val atomization: Int,
    val broadcast: Int,
    val height: Int,
    val speed: Int
)
