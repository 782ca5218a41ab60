/*
 * Pairs a land_guid with a list of image strings; both fields are required.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean

data class SetImageBody(
    val land_guid: String,
    val image: List<String>
)
