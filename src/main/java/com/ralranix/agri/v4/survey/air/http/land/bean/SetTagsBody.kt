/*
 * Pairs a land_guid with a list of tag strings; both fields are required.
 */
package com.ralranix.agri.v4.survey.air.http.land.bean

data class SetTagsBody(
    val land_guid: String,
    val tags: List<String>
)
