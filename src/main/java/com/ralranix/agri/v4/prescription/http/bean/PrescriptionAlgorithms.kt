/*
 * Holds one prescription map's name, Chinese name and description, plus a list of algorithms, each
 * with those fields and a version.
 */
package com.ralranix.agri.v4.prescription.http.bean

class PrescriptionAlgorithms {

    var prescriptionMap: PrescriptionMap? = null
    var algorithms: List<Algorithm> = ArrayList()

    data class PrescriptionMap(
        val name: String,
        val chineseName: String,
        val description: String
    )

    data class Algorithm(
        val name: String,
        val chineseName: String,
        val description: String,
        val version: String
    )
}
