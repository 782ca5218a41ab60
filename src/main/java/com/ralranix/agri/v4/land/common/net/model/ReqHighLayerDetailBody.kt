/*
 * Pairs a Page value with a workUuid string, and both are required and non-null.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqHighLayerDetailBody(
    val page : Page,
    val workUuid: String
)
