/*
 * Wraps a list of WKT strings as a single value.
 */
package com.ralranix.agri.v4.survey.air.bean

data class MergeWKTs(val wkts: List<String>)
