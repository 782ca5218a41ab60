/*
 * Pairs a user id with a land range string; @Keep exempts it from code shrinking.
 */
package com.ralranix.agri.v4.operation.mission.dsm.api.bean

import androidx.annotation.Keep

@Keep
data class DsmLandRange(
    val userId: String,
    val landRange: String
)
