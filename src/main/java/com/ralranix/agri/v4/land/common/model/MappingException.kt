/*
 * Runtime exception that pairs a numeric code with a message. The companion constants fall into
 * two groups: three negative intersection codes, and codes from 1000 upward for closing, point
 * deletion and unclosed-area cases.
 */
package com.ralranix.agri.v4.land.common.model

/**
 * msg is passed to RuntimeException, so message reads the same text. As a data class, two
 * exceptions with equal code and msg are equal.
 */
data class MappingException(val code: Int, val msg: String) : RuntimeException(msg) {

    companion object {

        /**
         * The negative codes are separate from the 1000-range codes below. None of the values
         * collide.
         */
        const val CODE_BOUND_INTERSECT = -1
        const val CODE_OBSTACLE_INTERSECT = -6
        const val CODE_NON_WORK_INTERSECT = -7

        // error: closePolygon
        const val ERROR_CODE_CLOSE_POLYGON = 1000
        const val ERROR_CODE_ROVER_NOT_CONNECTED = 1001
        const val ERROR_CODE_GETTING_ROVER_STATUS_FAIL = 1002
        const val ERROR_CODE_TOO_SHORT = 1014
        const val ERROR_CODE_CONTAINS = 1015

        // error: delete latlng
        const val ERROR_CODE_DELETE_POINT = 1016

        const val ERROR_CODE_OBSTACLE_NOT_CLOSED = 1017
        const val ERROR_CODE_BOUND_INTERSECT = 1018
        const val ERROR_CODE_NON_WORK_AREA_NOT_CLOSED = 1019
    }

}
