/*
 * Holds a mutable quality value that defaults to 360 when not given.
 */
package com.ralranix.agri.v4.survey.air.http.fpv.bean

data class Quality(
    var quality:Int = 360
)
