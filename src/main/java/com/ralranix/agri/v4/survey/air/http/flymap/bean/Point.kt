/*
 * Holds a coordinate as x and y, with z optional and null when left out.
 */
package com.ralranix.agri.v4.survey.air.http.flymap.bean

data class Point(val x: Double, val y: Double, val z: Double? = null)
