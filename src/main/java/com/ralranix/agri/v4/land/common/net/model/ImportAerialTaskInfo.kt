/*
 * Immutable record of one imported aerial task, with every field non-null and all times held as
 * Long values.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportAerialTaskInfo(
    val uuid: String,
    val aerialUuid:String,
    val workName: String,
    val userId:String,
    val workArea:Double,
    val workTime:Long,
    val importTime:Long,
    val workRange:String,
)
