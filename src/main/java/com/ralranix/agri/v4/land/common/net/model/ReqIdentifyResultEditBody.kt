/*
 * Request body holding a uuid, an identification range string and the boundary points in
 * additionalInfo.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqIdentifyResultEditBody(
    val uuid: String,
    val identificationRange: String,
    val additionalInfo: AdditionalInfo
) {
    data class AdditionalInfo(
        val boundary: List<Boundary>
    )

    /**
     * One boundary vertex as an x, y pair of doubles.
     */
    data class Boundary(
        val x: Double,
        val y: Double,
    )
}
