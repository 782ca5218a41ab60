/*
 * Name/value pair with a boolean warm flag, all defaulting to empty or false.
 */
package com.ralranix.agri.v4.survey.air.bean

data class ItemValue(var name: String = "", var value: String = "", var warm: Boolean = false)
