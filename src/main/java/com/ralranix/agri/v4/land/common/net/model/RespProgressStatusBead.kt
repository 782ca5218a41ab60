/*
 * Immutable response holding an integer completion percentage plus status and description text.
 */
package com.ralranix.agri.v4.land.common.net.model

data class RespProgressStatusBead(
    val completionPercentage: Int,
    val status: String,
    val description: String
)
