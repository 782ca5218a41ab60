/*
 * Request body listing the uuids to merge, together with the merged item's name, range and
 * ownership fields.
 */
package com.ralranix.agri.v4.survey.air.bean

data class MergeFruit(
    var mergeUuidList: List<String>,
    var mergedName: String,
    var mergedRange: String,
    var sn: String,
    var userId: String,
    var workUuid: String,
    var source: String,
    var version: String
)
