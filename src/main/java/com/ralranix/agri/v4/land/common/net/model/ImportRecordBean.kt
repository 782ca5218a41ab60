/*
 * Describes one import record; unlike ImportAerialTaskInfo, it has no importTime or workRange
 * field.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportRecordBean(
    val uuid: String,
    val aerialUuid: String,
    val userId: String,
    val workName:String,
    val workArea: Double,
    val workTime: Long,
)
