/*
 * Holds one non-null pointCloudPageUrl string and does not check its format.
 */
package com.ralranix.agri.v4.land.common.net.model

data class PointCloudBean(
    val pointCloudPageUrl: String
)
