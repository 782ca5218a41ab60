/*
 * Import progress snapshot with an Int percentage and free-form status and description strings;
 * nothing here limits the percentage to a range.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportStatusBean(
    val completionPercentage: Int,
    val status: String,
    val description: String
)
