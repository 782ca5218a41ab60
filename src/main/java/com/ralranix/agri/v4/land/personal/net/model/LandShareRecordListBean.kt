/*
 * Share log entries paired with a separate Int count field.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class LandShareRecordListBean(
    val logs:List<LandShareRecordData>,
    val count:Int,
)
