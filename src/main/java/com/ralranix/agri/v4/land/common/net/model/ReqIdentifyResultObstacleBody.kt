/*
 * Request body for obstacle results under one workUuid; callers set workUuid and append Result
 * items, each pairing a wkt string with a Data payload.
 */
package com.ralranix.agri.v4.land.common.net.model

class ReqIdentifyResultObstacleBody {
    val resultType: String = "obstacles"
    var workUuid: String = ""
    val result: MutableList<Result> = mutableListOf()

    class Result {
        var wkt: String = ""
        val version: String = "1.0.0"
        val source: String = "cloud"
        var data: Data = Data()

        class Data {
            // Left null unless a caller assigns it; being Any?, any type is accepted.
            var height: Any? = null
            var radius: Any? = null
            var center: DoubleArray = doubleArrayOf()
            val label: String = "obstacles"
            var hull: List<Hull> = mutableListOf()
        }

        data class Hull(
            val x: Double,
            val y: Double,
            val z: Double,
        )
    }
}
