/*
 * Unchecked exception that pairs an integer code with a message. msg is also passed on as the
 * RuntimeException message, and as a data class two instances are equal when code and msg match.
 */
package com.ralranix.agri.v4.survey.air.exception

data class MappingException(val code: Int, val msg: String) : RuntimeException(msg) {
    companion object {
        const val ERROR_CODE_CLOSE_POLYGON = 1000
        const val ERROR_CODE_ROVER_NOT_CONNECTED = 1001
        const val ERROR_CODE_GETTING_ROVER_STATUS_FAIL = 1002

        const val ERROR_CODE_CONTAINS = 1015
        const val ERROR_CODE_TOO_SHORT = 1014
        const val ERROR_CODE_BOUND_INTERSECT = 1018
        const val ERROR_CODE_NON_WORK_AREA_NOT_CLOSED = 1019

        /**
         * Negative values, kept apart from the 1000-range error codes.
         */
        const val CODE_BOUND_INTERSECT = -1
        const val CODE_OBSTACLE_INTERSECT = -6
        const val CODE_NON_WORK_INTERSECT = -7
        const val ERROR_CODE_DELETE_POINT = 1016
        const val ERROR_CODE_OBSTACLE_NOT_CLOSED = 1017
    }
}
