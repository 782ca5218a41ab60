/*
 * Request body carrying only a list of wkt strings for a merged preview.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqMergedPreviewBody(
    val wkts: List<String>,
)
